/*
 * Full-screen camera page that takes one or more photos and returns their file paths to the
 * caller. A CameraView shows the preview and a CaptureView supplies the buttons. Button taps reach
 * onEvent, and capture gestures reach CaptureButtonListener, which calls takePicture. The picture
 * arrives through TakePictureCallback, is saved to a file and shown, and stays in mFilePath until
 * CONTINUE or CONFIRM moves it into photoPaths or CANCEL deletes it. CONFIRM returns every kept
 * path in the KEY_PHOTO_ARRAY extra.
 */
package com.pelvaren.camera.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvaren.camera.callback.ITakePictureCallBack;
import com.pelvaren.camera.listener.OnCaptureListener;
import com.pelvaren.camera.listener.OnEventListener;
import com.pelvaren.camera.widget.camera.CameraView;
import com.pelvaren.camera.widget.capture.CaptureLayout;
import com.pelvaren.camera.widget.capture.CaptureView;
import com.pelvaren.custom.common.utils.FileUtils;
import com.pelvaren.custom.utils.AndroidFileUtils;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.ImageCompressUtils;
import com.pelvaren.library.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/***
 * 相机拍照预览&录屏页
 */
public class CapturePreviewActivity extends AppCompatActivity implements OnEventListener {

    /**
     * Intent extras: the preview size mode for the CameraView, the number of photos wanted, and,
     * on return, the array of saved photo paths.
     */
    public static final String KEY_PREVIEW_MODE = "INTENT_KEY_PREVIEW_MODE";
    public static final String KEY_PHOTO_COUNT = "INTENT_KEY_PHOTO_COUNT";
    public static final String KEY_PHOTO_ARRAY = "INTENT_KEY_PHOTO_ARRAY";

    /**
     * CAMERA while the live preview is shown and PREVIEW_RESULT after a photo is saved; CONTINUE
     * acts only in PREVIEW_RESULT.
     */
    public CaptureState captureState = CaptureState.CAMERA;


    public CameraView previewView;
    public CaptureView captureView;
    /**
     * Path of the latest photo not yet accepted. It is cleared after CONTINUE or CANCEL, so a
     * photo already kept is never deleted by a later CANCEL.
     */
    public String mFilePath;
    /**
     * Target number of photos, read from KEY_PHOTO_COUNT with a default of 1; maybeResetCapture
     * compares against it.
     */
    public int photoCount = 1;
    public List<String> photoPaths;


    public CapturePreviewActivity() {
    }

    public final void initViews(){
        previewView = findViewById(R.id.view_preview);
        captureView = findViewById(R.id.view_capture);
        // Mode 0 is used when the caller passes no KEY_PREVIEW_MODE extra.
        int previewMode = getIntent().getIntExtra(KEY_PREVIEW_MODE, 0);
        previewView.setPreviewSizeMode(previewMode);
        captureView.setEventListener(this);
        captureView.setCaptureListener(new CaptureButtonListener(this));
    }

    /**
     * 初始化安卓相关参数
     */
    public void initData() {
        photoCount = getIntent().getIntExtra(KEY_PHOTO_COUNT, 1);
        photoPaths = new ArrayList<>();
        // The app cache is cleared on each creation, before this session saves any photo.
        AndroidFileUtils.clearCache(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_preview);
        //全屏显示，隐藏导航栏
        ImmersionBar.with(this).statusBarColor(R.color.transparent_camera).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // Both calls run after setContentView so findViewById can find the views, and views are
        // bound before data is read.
        initViews();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the page leaves the foreground; onResume here only
        // clears the overlay.
        previewView.releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        previewView.clearOverlay();
    }

    @Override
    public void onEvent(CaptureLayout.EventType type) {
        switch (type) {
            case FLASH_SWITCH:
                // The current on state is read from isFlashOn, and the flash is then set to the
                // opposite.
                boolean isFlashOn = previewView.isFlashOn();
                previewView.setFlashMode(!isFlashOn);
                captureView.updateFlashIcon(!isFlashOn);
                break;
            case CONTINUE:
                if (captureState != CaptureState.PREVIEW_RESULT) break;
                if (!TextUtils.isEmpty(mFilePath)) photoPaths.add(mFilePath);
                mFilePath = null;
                previewView.restartPreview();//重置相机
                setCaptureState(CaptureState.CAMERA); //重置显示界面
                captureView.resetState(1);
                break;
            case CANCEL:
                previewView.restartPreview();//重置相机
                setCaptureState(CaptureState.CAMERA); //重置显示界面
                // Only the unaccepted photo is deleted; paths already moved into photoPaths are
                // kept.
                FileUtils.delete(mFilePath);//删除单独拍摄图片
                mFilePath = null;
                captureView.resetState(1);
                break;
            case CONFIRM:
                // The pending photo is added first, so confirming right after a shot returns it
                // together with the earlier ones.
                if (!TextUtils.isEmpty(mFilePath)) photoPaths.add(mFilePath);
                //返回结果
                String[] localMedias = photoPaths.toArray(new String[]{});
                // The result array is stored in the activity's own launch intent, which is then
                // handed back as the result data.
                getIntent().putExtra(KEY_PHOTO_ARRAY, localMedias);
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case LEFT:
            case RETURN:
                finish();
                break;
        }
    }


    /**
     * Static entry points that let outside code reach the private onPhotoTaken and takePicture.
     */
    public static void notifyPhotoTaken(CapturePreviewActivity activity, byte[] data, int width, int height, int rotation) {
        activity.onPhotoTaken(data, width, height, rotation);
    }

    public static void triggerCapture(CapturePreviewActivity activity) {
        activity.takePicture();
    }

    private void resetCapture() {
        captureView.resetCaptureButton();
    }

    private void stopPreview() {
        previewView.stopCameraPreview();
    }

    private void takePicture() {
        previewView.takePicture(new TakePictureCallback(this));
    }

    /**
     * Left empty so the back key does not close the page; the LEFT, RETURN and CONFIRM events call
     * finish.
     */
    @Override
    public void onBackPressed() {
    }

    private void onPhotoTaken(byte[] data, int width, int heigh, int rotation) {
        // Stopping the preview is queued on the preview view rather than called directly.
        previewView.post(this::stopPreview);
        setCaptureState(CaptureState.PREVIEW_RESULT);
         // Only the rotation is passed on; width and height are not used here.
         mFilePath = AndroidImageUtils.saveImageBytes(this,data,rotation,"Photo",true);
        // The image shown is read back from the saved file, and its display is posted to
        // captureView.
        Bitmap bitmap = ImageCompressUtils.decodeExistingFile(mFilePath);
        captureView.post(()->showPhotoResult(bitmap));
        maybeResetCapture();
    }

    /**
     * 图片拍照结束后相机进行重置操作
     */
    public final void maybeResetCapture() {
        // photoPaths does not yet hold the photo just taken, so size()+1 counts it. With
        // photoCount 3 and two kept paths, 3 equals 3 and the button is not reset. With one kept
        // path, 3 differs from 2, so the button is reset for another shot.
        if (photoCount != photoPaths.size() + 1) {
            captureView.post(this::resetCapture);
        }
    }

    private void showPhotoResult(Bitmap photo) {
        captureView.showPicture(photo, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setCaptureState(CaptureState state) {
        this.captureState = state;
    }

    /***
     * 监听摄像头状态,控制拍照和录视频
     */
    public static class CaptureButtonListener implements OnCaptureListener {
        /**
         * Held weakly so the listener does not keep the activity reachable; each callback returns
         * early once the reference is cleared.
         */
        private WeakReference<CapturePreviewActivity> captureRef;
        /**
         * Set by onRecordStart and cleared by stop or cancel; nothing else in this class reads it.
         */
        private boolean hasRecordStarted;

        public CaptureButtonListener(CapturePreviewActivity viewHolder) {
            this.captureRef = new WeakReference<>(viewHolder);
        }

        @Override
        public void onTakePicture() {
            CapturePreviewActivity activity = captureRef.get();
            if (activity == null) return;
            activity.takePicture();
        }

        @Override
        public void onRecordStart(long videoDuration) {
            hasRecordStarted = true;
        }

        @Override
        public void onRecordStop() {
            if (!hasRecordStarted) return;
            hasRecordStarted = false;
        }

        @Override
        public void onZoom(float zoom) {
            CapturePreviewActivity activity = captureRef.get();
            if (activity == null) return;
            // Negative values zoom in by 5% per call and all other values zoom out by 5%, so a
            // zoom of 0 zooms out.
            if (zoom < 0) {
                activity.previewView.zoomBy(1.05F);//放大
            } else {
                activity.previewView.zoomBy(0.95F);//缩小
            }
        }

        @Override
        public void onRecordShort(long time) {
        }

        @Override
        public void onRecordCancel() {
            if (!hasRecordStarted) return;
            hasRecordStarted = false;
        }
    }

    public static class TakePictureCallback implements ITakePictureCallBack {
        /**
         * Uses the same weak-reference pattern as CaptureButtonListener.
         */
        private WeakReference<CapturePreviewActivity> captureRef;

        public TakePictureCallback(CapturePreviewActivity viewHolder) {
            this.captureRef = new WeakReference<>(viewHolder);
        }

        @Override
        public void onPictureData(byte[] picture, int rotation, int width, int height) {
            CapturePreviewActivity activity = captureRef.get();
            if (activity == null) return;
            // The argument order differs from this callback's own: width and height move before
            // rotation.
            activity.onPhotoTaken(picture,width,height,rotation);
        }

        @Override
        public void onPictureSaved(String imageFile) {
        }

        public void onShutterCallback() {
        }

        public void onError(String msg, Exception exception) {
        }
    }

    public enum CaptureState {
        CAMERA, PREVIEW_RESULT;

        CaptureState() {
        }

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static CaptureState[] allStates() {
            return new CaptureState[]{CAMERA, PREVIEW_RESULT};
        }
    }
}
