/*
 * Runs cloud dictation for an activity and hands the recognized text to a caller's listener. The
 * constructor registers the manager as a lifecycle observer, initializes the SDK once per process
 * from the static appId, and builds a configured recognizer. startRecognitionAt checks the
 * record-audio permission, shows the dialog and starts listening, or defers the start through a
 * main-looper message if the last stop was under a second ago. Each end of speech restarts
 * listening while the permission is held, so dictation runs until stopListening, a dialog button
 * or release. setAppId must be called before construction; with an empty appId the caller's
 * listener is not kept and no recognizer is built until startListening creates one.
 */
package com.pelvaren.iflytek;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pelvaren.iflytek.utils.DialogUtil;
import com.pelvaren.iflytek.utils.IflyUtils;
import com.pelvaren.iflytek.utils.ParseUtils;
import com.pelvaren.iflytek.voice.VoiceDialog;

import java.io.File;

/**
 * 普通点听写功能入口类
 */
public class SpeechRecognizerManager implements DefaultLifecycleObserver {

  /**
   * Passed as both themeId and gravity; DialogUtil reads -1 as the theme-less dialog constructor
   * and Gravity.TOP.
   */
  public static final int DEFAULT_VALUE = -1;

  /**
   * Static and shared by every instance, so it must be set before any manager is constructed.
   */
  public static String appId;
  /**
   * Set only once a utility has been created, which turns later initSpeechUtility calls into
   * no-ops.
   */
  public static boolean sdkInitialized = false;

  public final boolean useDialog;
  /**
   * Minimum gap between a stop and the next start of listening.
   */
  public final long minIntervalMillis = 1000L; // 1s
  public Context context;
  public SpeechRecognizer recognizer;
  public VoiceDialog dialog;
  public OnSpeechRecognizerListener listener;
  public RecognizerListener recognizerListener;
  public RecognizerDialogListener recognizerDialogListener;
  public Handler handler;
  /**
   * Wall-clock millis written by stopListening; starting at 0 means the first start is never
   * delayed.
   */
  public long lastStopTime = 0;

  public static void setAppId(String appId) {
    SpeechRecognizerManager.appId = appId;
  }

  public SpeechRecognizerManager(FragmentActivity context, OnSpeechRecognizerListener listener) {
    this(context, false, listener);
  }

  public SpeechRecognizerManager(FragmentActivity context,
                                 boolean useDialog,
                                 OnSpeechRecognizerListener listener) {
    recognizerDialogListener = new RecognizerDialogListener() {
      @Override
      public void onError(SpeechError speechError) {

      }

      @Override
      public void onResult(RecognizerResult result, boolean isLast) {

      }
    };
    this.context = context;
    this.useDialog = useDialog;
    // Registering here is what makes the activity's destruction call onDestroy and so release.
    context.getLifecycle().addObserver(this);
    if (!TextUtils.isEmpty(appId)) {
      this.listener = listener;
      initSpeechUtility(appId);
      initRecognizer();
    }
    // Message 1 is the delayed start posted by startRecognitionAt; stopListening removes it so a
    // pending start cannot fire after a stop. Returning false leaves the message to the Handler's
    // own handleMessage.
    handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
      @SuppressLint("MissingPermission")
      @Override
      public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
          startListening();
        }
        return false;
      }
    });
  }


  /**
   * @param gravity 默认值{@link android.view.Gravity#TOP}
   */
  public final void showDialog(int themeId, int gravity) {
    // The dialog is built once, with the first themeId and gravity; later calls reuse it and
    // ignore new arguments.
    if (dialog == null) {
      dialog = DialogUtil.createDialog(context, themeId, gravity);
      // Both buttons dismiss, report onCancel through runSafely, then stop listening, which also
      // records the stop time.
      dialog.setCallback(new VoiceDialog.ViewCallback() {
        @Override
        public void onConfirm() {
          dialog.dismiss();
          if (listener != null) {
            IflyUtils.runSafely(this::cancelOnConfirm);
          }
          stopListening();
        }

        private void cancelOnConfirm() {
          listener.onCancel();
        }

        @Override
        public void onCancel() {
          dialog.dismiss();
          if (listener != null) {
            IflyUtils.runSafely(this::cancelOnBackground);
          }
          stopListening();
        }

        private void cancelOnBackground() {
          listener.onCancel();
        }
      });
    }
    if (!dialog.isShowing()) {
      dialog.show();
    }
  }

  public final void dismissDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public void initSpeechUtility(String appId) {
    if (sdkInitialized) {
      return;
    }
    // For an appId of "abc" the parameter string is "appid=abc,force_login=true".
    SpeechUtility utility = SpeechUtility.createUtility(
        context.getApplicationContext(),
        String.format("%s=%s,%s=true", "appid", appId, "force_login"));
    // A null utility leaves the flag false, so the next construction tries again.
    if (utility != null) {
      sdkInitialized = true;
    }
  }

  public final void initRecognizer() {
    // onInitError is handed to the SDK as its init callback and reports any nonzero code.
    recognizer =
        SpeechRecognizer.createRecognizer(context.getApplicationContext(), this::onInitError);
    if (recognizer != null) {
      // Clearing "params" first resets earlier settings before the ones below are applied.
      recognizer.setParameter("params", null);
      recognizer.setParameter("engine_type", "cloud");
      recognizer.setParameter("result_type", "json");
      recognizer.setParameter("language", "zh_cn");
      recognizer.setParameter("accent", "mandarin");
      recognizer.setParameter("vad_bos", "4000");
      recognizer.setParameter("vad_eos", "2500");
      recognizer.setParameter("asr_ptt", "0");
      // getExternalFilesDir returns null when external storage is unavailable; then no audio file
      // is written. Otherwise every session writes to the same iat.wav path.
      File externalFile = context.getExternalFilesDir("msc");
      if (externalFile != null) {
        recognizer.setParameter("audio_format", "wav");
        recognizer.setParameter("asr_audio_path",
            externalFile.getAbsolutePath() + "/iat.wav");
      }
    }
    if (recognizer != null) {
      this.recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {
          // Restarting here makes dictation continuous: each time the speaker pauses, a new
          // session begins.
          if (context != null
              && (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
              == PackageManager.PERMISSION_GRANTED)) {
            startListening();
          }
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
          // parseResult accumulates chunks in the static ParseUtils map, so text is the joined
          // transcript of the current utterance so far, not only this chunk.
          String text = ParseUtils.parseResult(result, null);
          if (listener != null && !TextUtils.isEmpty(text)) {
            listener.onSpeechResult(text);
          }
          // In dialog mode the first result ends listening and closes the dialog.
          if (useDialog) {
            stopListening();
          }
        }

        @Override
        public void onError(SpeechError speechError) {
          Toast.makeText(context, speechError.getPlainDescription(false), Toast.LENGTH_SHORT)
              .show();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }
      };
    }
  }

  /**
   * Zero means success; only other codes are shown.
   */
  private void onInitError(int code) {
    if (code != 0) {
      Toast.makeText(context, "初始化失败(" + code + ")", Toast.LENGTH_LONG).show();
    }
  }

  public void startRecognitionAt(int themeId, int gravity) {
    // Without the record-audio permission, or after release has nulled the context, the call does
    // nothing.
    if (context != null
        && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED) {
      showDialog(themeId, gravity);
      // If the last stop was 300 ms ago, diff is 300 and the start is posted with a 700 ms delay.
      long diff = System.currentTimeMillis() - lastStopTime;
      // 距上次停止不足间隔时延迟启动
      if (diff < minIntervalMillis) {
        handler.sendEmptyMessageDelayed(1, minIntervalMillis - diff);
      } else {
        startListening();
      }
    }
  }

  public void startRecognition() {
    startRecognitionAt(DEFAULT_VALUE, DEFAULT_VALUE);
  }

  /**
   * Creates the recognizer here if construction skipped it; a nonzero start code is shown as a
   * toast.
   */
  @RequiresPermission(Manifest.permission.RECORD_AUDIO)
  public final void startListening() {
    if (recognizer == null) {
      initRecognizer();
    }
    if (recognizer != null) {
      int code = recognizer.startListening(recognizerListener);
      if (code != 0) {
        Toast.makeText(context, "听写失败(" + code + ")", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(context, "听写失败", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Cancels any pending delayed start before stopping, so a queued message cannot restart
   * listening after this call.
   */
  public void stopListening() {
    if (handler != null) {
      handler.removeMessages(1);
    }
    if (recognizer != null && recognizer.isListening()) {
      recognizer.stopListening();
    }
    dismissDialog();
    // Stamped even when nothing was listening, so any stop delays the next start.
    lastStopTime = System.currentTimeMillis();
  }

  /**
   * Pending messages are cleared first so no delayed start runs against a destroyed recognizer.
   */
  public void release() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null); // 清除待处理消息
    }
    stopListening();
    dismissDialog();
    if (recognizer != null) {
      if (recognizer.isListening()) {
        recognizer.cancel();
      }
      recognizer.destroy();
      recognizer = null;
    }
    // With the context null, later startRecognitionAt calls return without doing anything.
    this.context = null;
    this.dialog = null;
    this.listener = null;
    this.handler = null;
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onDestroy(owner);
    // Removing the observer drops the lifecycle's reference to this manager before everything is
    // released.
    owner.getLifecycle().removeObserver(this);
    release();
  }

  /**
   * onSpeechResult receives the cumulative text of the current utterance; onCancel fires from
   * either dialog button.
   */
  public interface OnSpeechRecognizerListener {
    void onSpeechResult(String result);

    void onCancel();
  }
}
