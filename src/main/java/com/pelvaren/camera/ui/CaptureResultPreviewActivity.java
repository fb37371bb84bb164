/*
 * Shows a captured photo or video from a file path passed in the intent and lets the user keep or
 * discard it. initData reads the path and media type, onResume shows the image or starts looping
 * playback, and onPause releases the player in video mode. Submit returns RESULT_OK, while cancel
 * deletes the file on a background thread and closes the page. Video setup and player release
 * synchronize on the activity, so they do not overlap.
 */
package com.pelvaren.camera.ui;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.custom.utils.ImageCompressUtils;
import com.pelvaren.library.R;

import java.io.File;
import java.io.IOException;

public class CaptureResultPreviewActivity extends AppCompatActivity {

    /**
     * Extras holding the media type, which is one of the TYPE_ values, and the path of the file to
     * show.
     */
    public static final String KEY_MEDIA_TYPE = "INTENT_KEY_MDEIA_TYPE";
    public static final String KEY_FILE_PATH = "INTENT_KEY_FILE_PATH";
    /**
     * Photo and photo-result are displayed the same way; any other value shows neither view.
     */
    public final int TYPE_PHOTO = 0;
    public final int TYPE_VIDEO = 1;
    public final int TYPE_PHOTO_RESULT = 2;

    public ImageView previewImage;
    public VideoView videoView;
    public ImageView cancelButton;
    public ImageView submitButton;

    public int mediaType;
    public String filePath;

    public MediaPlayer mediaPlayer;
    public CountDownTimer countDownTimer;

    public final void initViews() {
        previewImage = findViewById(R.id.iv_preview);
        videoView = findViewById(R.id.vv_preview);
        cancelButton = findViewById(R.id.iv_cancel);
        submitButton = findViewById(R.id.iv_submit);
        cancelButton.setOnClickListener(this::onCancelClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    public final void updateDisplay() {
        if (mediaType == TYPE_PHOTO || mediaType == TYPE_PHOTO_RESULT) {
            previewImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            showImage(filePath);
        } else if (mediaType == TYPE_VIDEO) {
            previewImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            playVideo(filePath);
        }

    }


    public void initData() {
        filePath = getIntent().getStringExtra(KEY_FILE_PATH);
        // Defaults to TYPE_PHOTO when no type is given.
        mediaType = getIntent().getIntExtra(KEY_MEDIA_TYPE, TYPE_PHOTO);
        // Without a path there is nothing to show, so the page is closed.
        if (TextUtils.isEmpty(filePath)) finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_result_preview);
        initViews();
        // Data is read after the views are bound, and the display is filled in onResume so it is
        // redone each time the page returns.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only video mode uses a player, so photos skip the release.
        if (mediaType==TYPE_VIDEO)
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDisplay();
    }

    private void onCancelClick(View v) {
        discardAndFinish();
    }

    private void onSubmitClick(View v) {
      submitResult();
    }


    public final void submitResult() {
        setResult(RESULT_OK);
        finish();
    }

    public final void discardAndFinish() {
        deleteFile();
        finish();
    }


    public void playVideo(final String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return;
        // Setup runs on a new thread because MediaPlayer.prepare() blocks until the source is
        // ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This block shares the activity's monitor with the synchronized releasePlayer, so
                // the player cannot be released midway through setup.
                synchronized (CaptureResultPreviewActivity.this) {
                    try {
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        } else {
                            // An existing player is reset to its idle state so that setDataSource
                            // can be called again.
                            mediaPlayer.reset();
                        }
                        mediaPlayer.setDataSource(videoPath);
                        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                            @Override
                            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                                adjustVideoLayout(mp.getVideoWidth(), mp.getVideoHeight());
                            }
                        });
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // The surface is attached only once the player is prepared, and
                                // then playback starts; setLooping below makes it repeat.
                                mp.setSurface(videoView.getHolder().getSurface());
                                mp.start();
                            }
                        });
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        // A failed data source or prepare leaves the player unstarted and passes
                        // the exception to the shared handler.
                        CompatUtils.handleThrowable(e);
                    }
                }
            }
        }).start();
    }

    /**
     * Sizes videoView to keep the video's aspect ratio while covering the whole view, and centers
     * it by constraining all four sides to the parent.
     */
    public final void adjustVideoLayout(float videoW, float videoH) {
        int vw = videoView.getWidth();  //控件宽
        int vh = videoView.getHeight();  //控件高
        ConstraintLayout.LayoutParams ll = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
        ll.bottomToBottom = ConstraintSet.PARENT_ID;
        ll.topToTop = ConstraintSet.PARENT_ID;
        ll.leftToLeft = ConstraintSet.PARENT_ID;
        ll.rightToRight = ConstraintSet.PARENT_ID;
        //缩放画面以充满全屏 控件高和宽计算
        if ((double) vw / vh < (double) videoW * 1.0 / videoH) {
            ll.height = vh;
            ll.width = (int) (1.0 * vh * videoW / videoH);
        } else {
            ll.width = vw;
            ll.height = (int) (1.0 * vw * videoH / videoW);
        }
        videoView.setLayoutParams(ll);
    }

    public void showImage(String path) {
        // A null bitmap leaves the current image in place.
        Bitmap bitmap = ImageCompressUtils.decodeExistingFile(path);
        if (bitmap != null)
            previewImage.setImageBitmap(bitmap);
    }

    public final void deleteFile(){
        if (TextUtils.isEmpty(filePath))return;
        // Deletion runs on its own thread, so the caller can finish at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(filePath);
                    file.delete();
                } catch (Exception e) {
                    CompatUtils.handleThrowable(e);
                }
            }
        }).start();
    }

    /**
     * Synchronized with playVideo's setup. Only a player that is currently playing is stopped and
     * released, and the field is then nulled so the next playVideo creates a new one.
     */
    public synchronized void releasePlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
