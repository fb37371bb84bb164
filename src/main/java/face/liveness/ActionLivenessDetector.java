/*
 * Drives an action-liveness check. The native FaceLiveness code scores camera frames, taking at
 * most one every 500 ms, and prompt index 6 starts a video recording while the digits of
 * readNumber appear one per second under the face circle. init creates the native handle, loads
 * the model and places the two text views; detect is then fed frames, and release frees the
 * handle. The shared state field goes from IDLE to RECORDING on index 6, to SUCCESS when the
 * recorder reports its start, and to FAIL on a 6-second timeout or on any other index. After FAIL,
 * finishDetection stops the recorder and onRecordStop returns the state to IDLE.
 */
package face.liveness;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bytedance.labcv.bytedcertsdk.R;
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfig;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.FaceLiveness;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.model.LiveInfo;
import com.bytedance.labcv.bytedcertsdk.utils.FileUtils;
import com.bytedance.labcv.bytedcertsdk.utils.UiUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.config.ErrorCodes;
import app.listener.StatusListener;
import ui.CountDownListener;
import recorder.RecorderBase;
import recorder.VideoEncoder;
import recorder.VideoRecorder;
import recorder.VideoWriter;

/**
 * 动作活体检测实现。
 */
public class ActionLivenessDetector extends LivenessDetector {
    public FaceLiveness faceLiveness = null;

    /**
     * Native handle, where 0 means not created or already released; each public method that calls
     * native code checks it first.
     */
    public volatile long handle = 0;
    public Context context;

    /**
     * Gates detect, which returns RESULT_UNKNOWN while this is false; the timeout, the end of the
     * digit reveal and the failure dialog clear it, and init, reset and a lost-pose retry set it
     * again.
     */
    public volatile boolean running = false;
    /**
     * Counts failures after recording has started; more than 5 ends the session with the cause-2
     * dialog.
     */
    public volatile int failCount = 0;//失败的次数
    /**
     * Time of the last accepted frame; init and reset set it 500 ms ahead, so the first frame is
     * taken about 1 s later.
     */
    public long lastFrameTime = 0;
    /**
     * Time of the first accepted frame, 0 until then; the 30-second limits are measured from it.
     */
    public long startTime = 0;

    public String[] mFaceLivenessPrompt;
    public TextView taskBoard, tipView;
    public CountDownListener callback;
    public StatusListener uiCallback;
    /**
     * Index of the last digit of readNumber shown; the reveal stops once it passes the last index.
     */
    public int typedIndex = 0;
    /**
     * Digits shown to the user; setLiveInfo replaces them only with a non-empty value.
     */
    public String readNumber = "0000";
    /**
     * Kept so the pending timeout and the next reveal step can be cancelled with removeCallbacks.
     */
    public Runnable timeoutTask, typingTask;

    // 上一次上报的检测结果
    public Boolean promptResult = null;
    // 当前提示语
    public String currentPrompt = "";
    // 所有提示语ID的列表
    public List<Integer> promptHistory = new ArrayList<>();

    /**
     * Returns RESULT_ERROR when there is no handle, so a second call after a release fails;
     * otherwise it cancels the pending timeout before the native handle is freed and zeroed.
     */
    @Override
    public int release() {
        if (handle == 0) {
            return RESULT_ERROR;
        }
        if (tipView != null) {
            tipView.removeCallbacks(timeoutTask);
        }
        int ret = faceLiveness.native_FL_ReleaseHandle(handle, false, "");
        handle = 0;
        return ret;
    }

    /**
     * Precondition: context must be an Activity that also implements CountDownListener and
     * StatusListener, or the casts throw; returns 1 if no native handle is created, the native
     * code if model setup fails, else 0.
     */
    @Override
    public int init(Context context, Bundle settings) {
        // 确保相关handle已被初始化。
        BytedSybeRoManager.getInstance();
        this.context = context;
        callback = (CountDownListener) context;
        uiCallback = (StatusListener) context;
        Resources mResources = context.getResources();
        // 获取动作活体多语言文字。
        mFaceLivenessPrompt = mResources.getStringArray(R.array.byted_liveness_prompt_info);

        faceLiveness = new FaceLiveness();
        handle = faceLiveness.native_FL_CreateHandler();
        if (handle == 0) {
            return 1;
        }

        // The model name comes from the native library; the file is copied under this relative
        // path before its absolute path goes to native_FL_SetModle.
        String modelRelativePath = "res/action_liveness/" + faceLiveness.native_FL_GetModelName();
        FileUtils.copyFileIfNeed(context, modelRelativePath);

        String modelPath = FileUtils.getFilePath(context, modelRelativePath);
        int result = faceLiveness.native_FL_SetModle(handle, modelPath);
        if (0 != result) {
            // 模型设置返回-5时删除已拷贝的模型文件
            if (result == -5) {
                File file = new File(modelPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            return result;
        }

        // 设置悬浮窗。
        Activity mActivity = (Activity) context;
        taskBoard = mActivity.findViewById(R.id.tv_task_board);
        float textSizeSp = BytedSybeRoManager.getInstance().getThemeConfig().sybeRoTextSize();
        if (textSizeSp > 0) {
            taskBoard.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        float circleRadius = UiUtils.getCircleRadius(context);
        // The height/width ratio picks the gap: 2340/1080 ≈ 2.17 is at least 1.6, so the board
        // moves up by 82 dp plus the circle radius, while a ratio of 1.5 uses 50 dp.
        float screenRatio = 1.0f * UiUtils.getScreenHeight(context) / UiUtils.getScreenWidth(context);
        float offset;
        if (screenRatio < 1.6F) {
            offset = UiUtils.dp2px(context, 50);
        } else {
            offset = UiUtils.dp2px(context, 50 + 32);
        }
        offset += circleRadius;
        taskBoard.setTranslationY(-(int) offset);
        taskBoard.setVisibility(View.VISIBLE);

        ThemeConfig themeConfig = BytedSybeRoManager.getInstance().getThemeConfig();
        taskBoard.setTextColor(themeConfig.sybeRoTextColor());

        // 读数字
        tipView = mActivity.findViewById(R.id.tv_tip_under_cicle);
        // The tip view moves down by the circle radius plus 50 dp, placing it below the circle
        // opposite the task board.
        offset = circleRadius + UiUtils.dp2px(context, 50);
        tipView.setTranslationY((int) offset);
        tipView.setVisibility(View.VISIBLE);
        tipView.setTextColor(themeConfig.sybeRoTextColor());

        running = true;
        recorder = new VideoRecorder();
        // Frame timing and counters restart here; startTime stays 0 until detect accepts a frame.
        lastFrameTime = System.currentTimeMillis() + 500;
        startTime = 0;
        typedIndex = 0;
        failCount = 0;
        shouldUpload = false;
        ((VideoRecorder) recorder).recordListener = new RecorderBase.RecordListener() {
            // On stop, the video is kept only if finishDetection set shouldUpload, otherwise it is
            // deleted; IDLE then lets the next index-6 frame start a new recording.
            @Override
            public void onRecordStop() {
                if (shouldUpload) {
                    if (!FileUtils.isVideoAvailable(videoPath)) {
                        tipView.postDelayed(new NoOpTask(ActionLivenessDetector.this), 1000L);
                    }
                } else {
                    FileUtils.deleteFileByPath(videoPath);
                }
                state = STATE_IDLE;
            }

            // Starts the digit reveal after 1 s and a 6 s timeout that stops recording with
            // upload; SUCCESS is what lets showTypingPrompt run and lets a non-6 index count as a
            // failure.
            @Override
            public void onRecordStart() {
                tipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTypingPrompt();
                    }
                }, 1000);
                // For four digits they appear at 1, 2, 3 and 4 s, running is cleared at 5 s, and
                // this timeout at 6 s stops recording with shouldUpload true.
                final long timeoutMillis = 6000L;
                timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        running = false;
                        state = STATE_FAIL;
                        finishDetection(true);
                    }
                };
                tipView.postDelayed(timeoutTask, timeoutMillis);
                state = STATE_SUCCESS;
            }
        };
        return 0;
    }

    /**
     * readNumber is taken even when no handle exists; the liveInfo timeout goes into the native
     * parameters, and a nonzero native result is returned as is.
     */
    @Override
    public int setLiveInfo(LiveInfo liveInfo) {
        if (!TextUtils.isEmpty(liveInfo.readNumber)) {
            readNumber = liveInfo.readNumber;
        }
        int timeout = liveInfo.liveTimeout;
        if (handle == 0) {
            return RESULT_ERROR;
        }
        int result = faceLiveness.native_FL_SetParamFromBytes(handle, 1, 1, timeout, 0, 0, 0);
        if (result != 0) {
            return result;
        }
        return 0;
    }

    /**
     * Pairs types[i] with config[i], so config must be at least as long as types; null or empty
     * arrays count as success, and the first nonzero native result stops the loop.
     */
    @Override
    public int setConfig(int[] types, float[] config) {
        if (handle == 0) {
            return RESULT_ERROR;
        }
        if (types == null || types.length == 0 || config == null || config.length == 0) {
            return RESULT_SUCCESS;
        }
        for (int i = 0; i < types.length; i++) {
            int res = faceLiveness.native_FL_SetConfig(handle, types[i], config[i]);
            if (res != 0) {
                return res;
            }
        }
        return RESULT_SUCCESS;
    }

    /**
     * Returns RESULT_UNKNOWN when stopped, throttled, without a handle or with an out-of-range
     * prompt index, and a nonzero quality code as is; otherwise it returns the native face status,
     * with recording and failure handling done as side effects.
     */
    @Override
    public int detect(byte[] imageData, int format, byte[] params, int width, int height) {
        if (!running) {
            return RESULT_UNKNOWN;
        }
        long currentTime = System.currentTimeMillis();
        // A frame accepted at 1000 ms means one at 1400 ms is dropped and one at 1500 ms is
        // processed.
        if (currentTime - lastFrameTime < 500) {
            return RESULT_UNKNOWN;
        }
        lastFrameTime = currentTime;
        if (startTime == 0) {
            startTime = currentTime;
        }
        // The row stride assumes four bytes per pixel, so 720 px wide gives 2880.
        int stride = width * 4;
        if (handle == 0) {
            return RESULT_UNKNOWN;
        }
        // The native call fills face[0] with the status returned at the end and face[1] with a
        // prompt code offset by 101.
        int[] face = new int[2];
        int quality = faceLiveness.native_FL_doFaceQuality(handle, imageData, 0, width, height, stride, format, face);
        if (quality != 0) {
            return quality;
        }
        int faceStatus = face[0];
        // A code of 107 becomes index 6; codes outside the array leave currentPrompt empty and
        // return before the task board is updated.
        int status = face[1] - 101;
        currentPrompt = "";
        if (status < 0 || status >= mFaceLivenessPrompt.length) {
            return RESULT_UNKNOWN;
        }
        currentPrompt = mFaceLivenessPrompt[status];
        // 添加提示语ID到集合中
        if (promptHistory.isEmpty() || promptHistory.get(promptHistory.size() - 1) != status) {
            promptHistory.add(status);
        }
        // Index 6 starts a recording when idle and replaces the task board text with the
        // read-number instruction; any other index can fail a recording that has started.
        if (status == 6) {
            reportResult(true);
            if (state == STATE_IDLE) {
                state = STATE_RECORDING;
                // A millisecond timestamp gives each recording its own file name.
                timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
                        .format(new Date());
                videoPath = FileUtils.getFilePath(context, timestamp + "_src.mp4");
                VideoRecorder videoRecorder = (VideoRecorder) recorder;
                // An IOException is only printed; the recorder is started either way.
                try {
                    videoRecorder.writer = new VideoWriter(videoPath);
                    new VideoEncoder(videoRecorder.writer,
                            videoRecorder.encoderCallback, width, height, 15);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((VideoRecorder) recorder).start();
            }
            currentPrompt = context.getString(R.string.byted_detect_read_number);
        } else {
            // Only once recording has really started: the timeout is cancelled, recording stops
            // without upload, and running is set true again so a later index-6 frame can retry.
            if (state == STATE_SUCCESS) {
                tipView.removeCallbacks(timeoutTask);
                state = STATE_FAIL;
                tipView.post(new Runnable() {
                    @Override
                    public void run() {
                        running = true;
                        finishDetection(false);
                    }
                });
                failCount++;
                // The sixth failure, or any failure more than 30 s after the first accepted frame,
                // ends the session with the cause-2 dialog.
                long duration = System.currentTimeMillis() - startTime;
                if (failCount > 5 || duration > 30000L) {
                    tipView.post(new Runnable() {
                        @Override
                        public void run() {
                            running = false;
                            String title = getFailTitle(2);
                            String message = getFailMessage(2);
                            callback.showDetectFailure((Activity) context, title, message, 2);
                        }
                    });
                }
            } else if (state == STATE_IDLE) {
                // With no recording, the 30 s limit alone ends the session.
                if (System.currentTimeMillis() - startTime > 30000L) {
                    tipView.post(new Runnable() {
                        @Override
                        public void run() {
                            running = false;
                            String title = getFailTitle(2);
                            String message = getFailMessage(2);
                            callback.showDetectFailure((Activity) context, title, message, 2);
                        }
                    });
                }
            }
            // Reported for every index other than 6, including in RECORDING, where nothing else
            // happens here.
            reportResult(false);
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (taskBoard != null) {
                    taskBoard.setText(currentPrompt);
                }
            }
        });

        return faceStatus;
    }

    /**
     * Acts only when the result differs from the previous one, so the first call always runs; it
     * stores the new value and builds parameters with the history as a JSON array such as [3,6,2],
     * or an empty string when there is no history.
     */
    public final void reportResult(boolean currentResult) {
        if (promptResult != null && currentResult == promptResult) {
            return; // 本次测量结果与上次相同，不进入事件
        }
        // 本次测量结果与上次不同，记录本次测量结果
        promptResult = currentResult;

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("video_prompt_result", currentResult ? "success" : "fail");
        String videoInfo = "";
        if (promptHistory == null || promptHistory.isEmpty()) {
            videoInfo = "";
        } else {
            JSONArray videoPromptInfo = new JSONArray();
            final int count = promptHistory.size();
            for (int i = 0; i < count; i++) {
                Integer item = promptHistory.get(i);
                if (item != null) {
                    videoPromptInfo.put(item);
                }
            }
            videoInfo = videoPromptInfo.toString();
        }
        eventParams.put("video_prompt_info", videoInfo);
    }

    /**
     * Stops the reveal and hides the digits at once, then after 500 ms stores shouldUpload and
     * stops the recorder; the flag is set before stop because onRecordStop reads it.
     */
    public final void finishDetection(final boolean shouldUpload) {
        // 清除打字机效果的回调
        tipView.removeCallbacks(typingTask);
        // 重置已打印调字符个数
        typedIndex = 0;
        // 隐藏提示
        tipView.post(new HideTipTask(this));
        // 延迟后停止录制
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionLivenessDetector.this.shouldUpload = shouldUpload;
                ((VideoRecorder) recorder).stop();
            }
        }, 500);
    }

    /**
     * Causes other than 2 and 3 get the generic video-failure title.
     */
    @Override
    public String getFailTitle(int finishCause) {
        int resId;
        switch (finishCause) {
            case 2: // 超时
                resId = R.string.byted_detect_over_time_title;
                break;
            case 3: // 上传失败
                resId = R.string.byted_detect_upload_fail_title;
                break;
            default:
                resId = R.string.byted_detect_video_fail_title;
                break;
        }
        return context.getString(resId);
    }

    /**
     * Causes 2 and 3 map directly; any other cause is matched against the first values of
     * ErrorCodes.error7000 and error7001, and the rest get the video-failure title string.
     */
    public String getFailMessage(int finishCause) {
        int resId;
        switch (finishCause) {
            case 2: // 超时
                resId = R.string.byted_detect_over_time_msg;
                break;
            case 3: // 上传失败
                resId = R.string.byted_detect_upload_fail_msg;
                break;
            default:
                if (finishCause == ErrorCodes.error7000.first.intValue()) {
                    resId = R.string.byted_detect_video_liveness_fail_msg;
                } else if (finishCause == ErrorCodes.error7001.first.intValue()) {
                    resId = R.string.byted_detect_verify_fail_msg;
                } else {
                    resId = R.string.byted_detect_video_fail_title;
                }
                break;
        }
        return context.getString(resId);
    }

    @Override
    public void onResult(boolean result) {
    }

    /**
     * Restarts frame timing and counters as init does and resets the native handle; state,
     * promptHistory and promptResult keep their values.
     */
    @Override
    public int reset() {
        if (handle == 0) {
            return RESULT_ERROR;
        }
        running = true;
        lastFrameTime = System.currentTimeMillis() + 500;
        startTime = 0;
        typedIndex = 0;
        failCount = 0;
        shouldUpload = false;
        return faceLiveness.native_FL_ResetHandle(handle, false, "");
    }

    /**
     * Shows readNumber one digit per second while state stays SUCCESS; each call shows digits up
     * to typedIndex and schedules the next step, and once every digit is shown it clears running
     * so detect stops.
     */
    public void showTypingPrompt() {
        if (state != STATE_SUCCESS) {
            return;
        }
        if (typedIndex > readNumber.length() - 1) {
            running = false;
            return;
        }
        tipView.post(new Runnable() {
            @Override
            public void run() {
                // For "1234" at typedIndex 1 this gives "1 2 · ·": the digits shown so far, then
                // dots, separated by single spaces.
                String input = readNumber.substring(0, typedIndex + 1);
                int maxLength = readNumber.length();

                final StringBuilder prompt = new StringBuilder();
                for (int i = 0; i < maxLength; i++) {
                    char ch = i < input.length() ? input.charAt(i) : '·';
                    prompt.append(ch);
                    if (i != maxLength - 1) {
                        prompt.append(" ");
                    }
                }
                final String promptStr = prompt.toString();
                tipView.setText(promptStr);
                tipView.setVisibility(View.VISIBLE);
            }
        });
        // Stored so finishDetection can cancel the next step; each call replaces it with the
        // newest pending task.
        typingTask = new Runnable() {
            @Override
            public void run() {
                typedIndex++;
                showTypingPrompt();
            }
        };
        tipView.postDelayed(typingTask, 1000);
    }
}
