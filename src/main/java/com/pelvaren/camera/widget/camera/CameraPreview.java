/*
 * Hosts a camera preview inside a ViewGroup, creating one child surface and one CameraBase backend
 * chosen by CameraVersion: a SurfaceView for V1, a TextureView for V2 and a CameraX PreviewView
 * for CameraX. Starting needs two signals: startPreview sets startRequested, and a surface
 * callback (or, for CameraX, a posted visibility check) sets surfaceReady. Whichever comes second
 * runs startCameraIfReady, which opens the camera, starts preview, records the sizes and requests
 * layout. Surface destruction releases the camera and clears the cached sizes and mapped rect. The
 * remaining public methods forward to the backend behind null checks, and several also require
 * started.
 */
package com.pelvaren.camera.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.pelvaren.camera.aspect.AspectSurfaceView;
import com.pelvaren.camera.aspect.AspectTextureView;
import com.pelvaren.camera.base.CameraBase;
import com.pelvaren.camera.callback.ICameraInterfaceCallBack;
import com.pelvaren.camera.callback.ICameraPreviewCallback;
import com.pelvaren.camera.callback.IFocusCallback;
import com.pelvaren.camera.callback.ITakePictureCallBack;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.camera.camerav1.CameraV1;
import com.pelvaren.camera.camerav2.CameraV2;
import com.pelvaren.camera.camerax.CameraX;
import com.pelvaren.camera.entity.PreviewSizeMode;
import com.pelvaren.camera.entity.Size;
import com.pelvaren.camera.protocol.ICameraInterface;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.CompatUtils;

public class CameraPreview extends ViewGroup {

    /**
     * Also returned by getTagName.
     */
    public static final String TAG = CameraPreview.class.getSimpleName();

    /**
     * Used when the constructor receives a null version.
     */
    public CameraVersion version = CameraVersion.CAMERAV1;
    public SurfaceView surfaceView;
    public TextureView textureView;
    public PreviewView previewView;
    /**
     * Stays null for V2 and CameraX below API 21, which is why each forwarding method checks it.
     */
    public CameraBase camera;
    /** 请求开启预览 */
    public boolean startRequested;
    /** Surface 是否已就绪 */
    public boolean surfaceReady;
    /** 预览是否已启动 */
    public boolean started;
    /** 摄像头原始预览尺寸 **/
    public Point cameraDeviceSize;
    /**
     * Backend camera size captured at start; together with cameraDeviceSize it drives mapRect, and
     * releaseCamera clears it.
     */
    public Size previewSize;
    /**
     * Result of the first mapRect call made after sizes are known.
     */
    public Rect cachedRect;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null);
    }

    public CameraPreview(CameraVersion version, Context context) {
        this(context, null, 0, version);
    }

    /**
     * Every constructor ends here; the three-argument and shorter forms pass a null version, which
     * keeps CAMERAV1.
     */
    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr, final CameraVersion cameraVersion) {
        super(context, attrs, defStyleAttr);
        setupCamera(context, cameraVersion);
    }

    /**
     * 初始化底层Camera
     */
    public final void setupCamera(Context context, final CameraVersion cameraVersion) {
        if (cameraVersion != null)
            version = cameraVersion;
        // Both flags are reset, so a start needs a fresh startPreview call and a fresh surface
        // signal.
        startRequested = false;
        surfaceReady = false;

        // The backend gets the application context when given an Activity, while the child views
        // still use the original context.
        final Context appContext = context instanceof Activity ? context.getApplicationContext() : context;
        switch (version) {
            case CAMERAV1: {
                surfaceView = new MySurfaceView(context);
                addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                camera = new CameraV1(appContext, surfaceView, null);
                break;
            }

            case CAMERAV2: {
                textureView = new MyTextureView(context);
                addView(textureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Below API 21, the TextureView is still added but no backend is created.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    camera = new CameraV2(appContext, textureView, null);
                }
                break;
            }
            case CAMERAX: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // When the context is not a FragmentActivity, the backend receives null for
                    // the activity.
                    FragmentActivity activity = (context instanceof FragmentActivity) ? ((FragmentActivity) context) : null;
                    previewView = new PreviewView(context);
                    addView(previewView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    camera = new CameraX(appContext, activity, previewView, null);

                    // CameraX has no surface callback here, so startWhenShown, scheduled through
                    // UiUtils.post, is the only place surfaceReady is set for this version. If the
                    // view is not shown at that moment, the flag stays false.
                    UiUtils.post(this.previewView, this::startWhenShown);
                }
                break;
            }
        }
    }

    /**
     * Exceptions from a backend in a bad state are swallowed, so the posted task does not throw.
     */
    private void startWhenShown() {
        if (this.previewView.isShown()) {
            surfaceReady = true;

            try {
                startCameraIfReady();
            }
            catch (IllegalStateException e) {
                // 底层Camera状态异常时忽略
            }
        }
    }

    /**
     * 启动底层Camera设备
     */
    public final void startCameraIfReady() throws IllegalStateException {
        // Makes repeated calls harmless once the camera runs.
        if (started) return;

        // Both the request and the surface are required; the first of the two to arrive returns
        // here and the second proceeds.
        if (!startRequested || !surfaceReady) return;

        // On failure, startRequested stays true, so a later surface event or startPreview call
        // tries again.
        if (!camera.openCamera()) return;

        camera.startPreview();

        // These are the sizes mapRect scales with.
        cameraDeviceSize = camera.getScreenSize();
        previewSize = camera.getCameraSize();

        // The request is consumed; requestLayout lets the children be measured and placed again
        // now that sizes are known.
        startRequested = false;
        started = true;
        requestLayout();
    }

    /**
     * 启动预览
     * @throws IllegalStateException 底层摄像头实例非正常状态
     *
     * @see ICameraInterface#startPreview()
     */
    public void startPreview() throws IllegalStateException {
        // With no backend, the request is not even recorded.
        if (null != camera) {
            startRequested = true;

            startCameraIfReady();
        }
    }

    /**
     * The mapped rect is computed once and then returned for every later call whatever the
     * arguments, until clearMappedRect or releaseCamera. An all-zero rect is returned uncached before
     * sizes are known.
     */
    public Rect mapRect(int left, int top, int right, int bottom) {
        if (null == cachedRect) {
            Point ss = this.cameraDeviceSize;

            // This result is not cached, so a call made after the camera starts computes the real
            // rect.
            if (previewSize == null || ss == null) {
                return new Rect(0, 0, 0, 0);
            }

            // X values are scaled by the shorter preview side over ss.x and Y values by the longer
            // side over ss.y, i.e. the preview is taken as portrait. E.g. preview 1920×1080 and
            // device size (1080, 2340): top 1170 becomes 1170 × 1920 / 2340 = 960, while left 540
            // stays 540. Multiplication happens first in int, then integer division truncates.
            Rect ret = new Rect(left, top, right, bottom);
            int w = Math.max(previewSize.getWidth(), previewSize.getHeight());
            int h = Math.min(previewSize.getWidth(), previewSize.getHeight());
            ret.left = ret.left * h / ss.x;
            ret.right = ret.right * h / ss.x;
            ret.top = ret.top * w / ss.y;
            ret.bottom = ret.bottom * w / ss.y;

            cachedRect = ret;
        }

        return cachedRect;
    }

    /**
     * SurfaceView child used for V1; its holder callback drives surfaceReady and the release.
     */
    public class MySurfaceView extends AspectSurfaceView {
        public SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // If startPreview has not been called yet, this only marks the surface ready and
                // the start waits for that call.
                surfaceReady = true;
                try {
                    tryStart(CameraPreview.this);
                }
                catch (IllegalStateException e) {
                    // 底层Camera状态异常时忽略
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
                surfaceHolder.getSurface();
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                // releaseCamera leaves startRequested false, so a recreated surface does not
                // restart the camera until startPreview is called again.
                surfaceReady = false;

                releaseCamera();

                Surface surface = surfaceHolder.getSurface();
                if (surface != null) {
                    // The surface is released only after the camera that drew into it has been
                    // released.
                    surface.release();
                }
            }
        };

        public MySurfaceView(Context context) {
            super(context);

            getHolder().addCallback(this.holderCallback);
        }
    }

    /**
     * TextureView child used for V2, with the same start and release flow as the SurfaceView
     * child.
     */
    public class MyTextureView extends AspectTextureView {
        public final TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                surfaceReady = true;
                try {
                    tryStart(CameraPreview.this);
                }
                catch (IllegalStateException e) {
                    // 底层Camera状态异常时忽略
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Same release as the SurfaceView path; returning true tells TextureView that no
                // more rendering will happen into this texture.
                surfaceReady = false;

                releaseCamera();

                surface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        };

        public MyTextureView(@NonNull Context context) {
            super(context);
            // A texture that already exists starts the flow at once; otherwise the listener is
            // registered to wait for one.
            if (isAvailable() && (null != getSurfaceTexture())) {
                this.listener.onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
            }
            else {
                setSurfaceTextureListener(this.listener);
            }
        }

        /**
         * Builds a matrix mapping the camera buffer onto the view; the buffer rect swaps width and
         * height, e.g. a 1920×1080 camera size gives a 1080×1920 buffer. For ROTATION_90 and
         * ROTATION_270, the buffer is centred on the view and mapped with FILL. It is then scaled
         * by the larger of the two view/camera ratios so it covers the view, and rotated by 90 ×
         * (rotation − 2): −90° for ROTATION_90 (value 1) and 90° for ROTATION_270 (value 3).
         * ROTATION_180 only rotates by 180°, and ROTATION_0 leaves the identity matrix.
         */
        public final void applyTransform(int width, int height) {
            if (camera == null || camera.getCameraSize() == null) return;

            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0, 0, width, height);
            RectF bufferRect = new RectF(0, 0, camera.getCameraSize().getHeight(), camera.getCameraSize().getWidth());
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            if (Surface.ROTATION_90 == camera.getDisplayRotation() || Surface.ROTATION_270 == camera.getDisplayRotation()) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                float scale = Math.max(height / ((float) camera.getCameraSize().getHeight()), width / ((float) camera.getCameraSize().getWidth()));

                matrix.postScale(scale, scale, centerX, centerY);
                matrix.postRotate(90 * (camera.getDisplayRotation() - 2) % 360, centerX, centerY);
            }
            else if (Surface.ROTATION_180 == camera.getDisplayRotation()) {
                matrix.postRotate(180, centerX, centerY);
            }
            setTransform(matrix);
        }
    }

    /**
     * The V1 and V2 children are placed at the origin with their own measured size rather than the
     * group's; the CameraX view always fills the group.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        switch (version) {
            case CAMERAV1:
            case CAMERAV2: {
                if (surfaceView != null) {
                    surfaceView.layout(0, 0, surfaceView.getMeasuredWidth(), surfaceView.getMeasuredHeight());
                }

                if (textureView != null) {
                    textureView.layout(0, 0, textureView.getMeasuredWidth(), textureView.getMeasuredHeight());
                }
                break;
            }
            case CAMERAX: {
                if (previewView != null) {
                    previewView.layout(0, 0, w, h);
                }
                break;
            }
        }
    }

    /**
     * Static entry point used by the inner surface callbacks; exceptions propagate to them.
     */
    public static void tryStart(CameraPreview cameraPreview) throws IllegalStateException {
        cameraPreview.startCameraIfReady();
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setSurfaceReady(CameraPreview cameraPreview, boolean surfaceReady) {
        return cameraPreview.surfaceReady = surfaceReady;
    }

    public static CameraBase getCamera(CameraPreview cameraPreview) {
        return cameraPreview.camera;
    }

    /**
     * Children are measured with the same specs, and the group takes the spec sizes whatever the
     * mode, e.g. an AT_MOST spec of 1080 gives a width of 1080.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        super.setMeasuredDimension(w, h);
    }

    /**
     * 重新开始底层Camera预览
     */
    public void restartPreview() {
        // Calls only the backend's startPreview, without opening the camera, refreshing sizes or
        // requesting layout, then sets started. It relies on a camera that is still open, e.g.
        // after stopPreview.
        if (camera != null) {
            camera.startPreview();
            started = true;
        }
    }

    /**
     * 获取摄像头原始预览尺寸
     *
     * @return 底层Camera设备暴露的原始宽、高数值
     */
    @Nullable
    public Point getCameraDeviceSize() {
        return cameraDeviceSize;
    }

    /**
     * 开启视频拍摄（录制）。在创建 CameraPreview 实例并启动预览正常后再开启视频录制
     * @param callback 执行回调
     */
    public void startVideoRecording(final IVideoRecordCallBack callback) {
        // Ignored silently unless the preview has started and a callback is given; the recording
        // is prepared before it is started.
        if (null != this.camera && started && callback != null) {
            camera.prepareVideoRecord(callback);
            camera.startVideoRecord();
        }
    }

    /**
     * 停止录制。请在拍摄视频结束时调用该方法
     */
    public void stopRecording() {
        // Has no started check, unlike starting a recording.
        if (null != camera) {
            camera.stopVideoRecord();
        }
    }

    /**
     * 关闭预览
     * @see ICameraInterface#stopPreview()
     */
    public void stopPreview() {
        // The camera stays open, and the cached sizes and mapped rect are kept; only releaseCamera
        // clears them.
        if (null != camera) {
            camera.stopPreview();
            started = false;
        }
    }

    /**
     * 闪光灯是否已打开；预览未启动时返回 false
     */
    public boolean isFlashOn() {
        // Both a preview that has not started and a missing backend report false.
        if (!started) {
            return false;
        }

        if (null != camera) {
            return camera.isFlashEnabled();
        } else {
            return false;
        }
    }

    /**
     * 关闭底层Camera设备，并清除尺寸缓存
     *
     * @see ICameraInterface#stopPreview()
     * @see ICameraInterface#releaseCamera()
     */
    public void releaseCamera() {
        // The preview is stopped before the camera is released. Afterwards, mapRect returns an
        // all-zero rect until the next start records sizes again, and startRequested is left as it
        // is.
        if (null != camera) {
            camera.stopPreview();
            camera.releaseCamera();
        }

        cameraDeviceSize = null;
        previewSize = null;
        cachedRect = null;
        started = false;
    }

    /**
     * 清除预览区域缓存
     */
    public void clearMappedRect() {
        // The next mapRect call computes the rect again from its arguments.
        cachedRect = null;
    }

    /**
     * 在指定点进行对焦
     * @param x 对焦点横坐标
     * @param y 对焦点纵坐标
     * @param callback 对焦回调
     */
    public void focusAt(float x, float y, IFocusCallback callback) {
        // The coordinates go to the backend unchanged, not through mapRect.
        if (null != camera) {
            CompatUtils.runSafely(() -> doFocus(x, y, callback));
        }
    }

    private void doFocus(float x, float y, IFocusCallback callback) {
        camera.focusAtPoint(x, y, callback);
    }

    /**
     * 切换到下一个摄像头
     */
    public void switchToNextFacing() {
        // Ignored until the preview has started.
        if (started && (null != camera)) {
            camera.switchToNextFacing();
        }
    }

    /**
     * 需要在 {@link CameraPreview} 正常启动后调用 {@code takePicture} 方法
     * @param callBack 拍照回调
     */
    public void takePicture(ITakePictureCallBack callBack) {
        // Silently ignored before the preview starts.
        if (!started) {
            return;
        }
        if (null != camera) {
            camera.takePicture(callBack);
        }
    }

    /**
     * 修改底层Camera预览尺寸匹配方式
     * @param modeValue 预览尺寸匹配方式的取值
     * @see PreviewSizeMode
     */
    public void setPreviewSizeMode(int modeValue) {
        // The int is converted with PreviewSizeMode.modeOf before it reaches the backend.
        if (null != camera) {
            camera.setPreviewSizeMode(PreviewSizeMode.modeOf(modeValue));
        }
    }

    /**
     * 缩放
     * @param scale 缩放大小
     */
    public void setZoom(float scale) {
        // Values below 1 are raised to 1, e.g. 0.5 zooms by 1.0; larger values pass through
        // unchanged.
        if (scale < 1.0f) {
            scale = 1.0f;
        }
        if (null != camera) {
            camera.zoomBy(scale);
        }
    }

    public void setFlashMode(boolean isTurnToTorch) {
        // Ignored before the preview starts, so the flash state cannot be set ahead of time.
        if (!started) {
            return;
        }
        if (null != this.camera) {
            this.camera.setFlashEnabled(isTurnToTorch);
        }
    }

    /**
     * Unlike flash, callbacks can be set before start; with no backend they are dropped.
     */
    public void setCameraInterfaceCallBack(ICameraInterfaceCallBack callBack) {
        if (null != this.camera) {
            this.camera.setInterfaceCallBack(callBack);
        }
    }

    public void setCameraPreviewCallback(ICameraPreviewCallback callback) {
        if (null != this.camera) {
            this.camera.setPreviewCallback(callback);
        }
    }

    public static String getTagName() {
        return TAG;
    }

    /**
     * {@link CameraPreview} 使用的底层Camera封装库版本
     */
    public enum CameraVersion {
        CAMERAV1,
        CAMERAV2,
        CAMERAX;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static CameraVersion[] getAll() {

            return new CameraVersion[]{
                    CAMERAV1,
                    CAMERAV2,
                    CAMERAX,
            };
        }
    }
}
