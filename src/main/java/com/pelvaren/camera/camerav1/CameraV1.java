/*
 * Drives a legacy android.hardware.Camera that renders into a SurfaceView and hands NV21 preview
 * frames to previewCallback on a worker thread. openCamera must succeed first: it picks the camera
 * for cameraFacing, runs configureParameters to choose rotation, flash, zoom and the preview,
 * picture and video sizes, and then sets opened. startPreview registers four callback buffers,
 * binds the surface, and starts both the preview and the FrameProcessingRunnable thread. The
 * camera callback passes each filled buffer to that runnable, which keeps only the newest frame,
 * copies it under the outer lock, reports it and gives the buffer back to the camera. stopPreview
 * stops and joins the worker before detaching the camera, and releaseCamera frees the device.
 */
package com.pelvaren.camera.camerav1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.SimpleLog;
import com.pelvaren.camera.entity.Size;
import com.pelvaren.camera.enums.CameraFacing;
import com.pelvaren.camera.utils.CameraOrientationUtils;
import com.pelvaren.camera.utils.CameraUtils;
import com.pelvaren.camera.utils.PreviewUtils;
import com.pelvaren.camera.utils.YuvImageUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraV1 extends CameraV1Base {

    public static final String TAG = CameraV1.class.getSimpleName();

    // 原始视频帧字节与其缓冲区的映射。
    public final IdentityHashMap<byte[], ByteBuffer> byteBufferMap = new IdentityHashMap<>();

    /**
     * Holds the worker thread between startFrameProcessing and stopFrameProcessing; it is null
     * when no worker has been started or after a join.
     */
    public Thread frameThread;

    // 原始字节帧的框架处理器runnable。
    public final FrameProcessingRunnable frameProcessor = new FrameProcessingRunnable();

    public CameraV1(Context context, @NonNull View view, @Nullable CameraConfig config) {
        super(context, view, config);
    }

    /**
     * Must run after cameraId is set and before addPreviewBuffers, because the buffer size comes
     * from the preview size stored here. It only modifies the parameters object; openCamera
     * applies it afterwards with setParameters.
     */
    public final void configureParameters(CameraFacing facing, Camera.Parameters parameters) {
        // Rotation is computed even when parameters is null, because openCamera passes
        // rotateDegree.getSensorDegree() to setDisplayOrientation and the picture callback reads
        // its display degree.
        sensorOrientation = CameraOrientationUtils.getCameraOrientation(cameraId);
        rotateDegree = CameraOrientationUtils.getRotateDegree(facing, displayRotation, sensorOrientation);

        if (parameters != null) {
            parameters.setPreviewFormat(ImageFormat.NV21);

            // flashSupported records whether the device reports a flash mode; the flash getters and
            // setters in the base class return early when it is false.
            flashSupported = parameters.getFlashMode() != null;
            // autoFocusSupported is true only when more than one focus mode is offered.
            autoFocusSupported = parameters.getSupportedFocusModes().size() > 1;
            // zoomRatio receives getMaxZoom, the highest zoom index, while maxZoomRatio below
            // receives the last entry of the zoom ratio list, so the two use different scales.
            zoomRatio = parameters.getMaxZoom();

            List<Integer> zoomRatios = parameters.getZoomRatios();
            // maxZoomRatio keeps its default of 1 when the device returns no ratio list or an
            // empty one.
            if (zoomRatios != null && !zoomRatios.isEmpty()) {
                maxZoomRatio = zoomRatios.get(zoomRatios.size() - 1);
            }

            cameraConfigure.setFlashMode(parameters, flashSupported);
            cameraConfigure.setCameraType(parameters, cameraType);

            // A zero or negative zoomLevel leaves the device's zoom untouched.
            if (zoomLevel > 0.0f) {
                cameraConfigure.setZoom(parameters, zoomLevel);
            }

            // All three sizes are matched against the same requested previewWidth and
            // previewHeight, so the picture size follows the preview request rather than a
            // separate one.
            Camera.Size previewSize = PreviewUtils.findBestCameraSize(
                    parameters.getSupportedPreviewSizes(),
                    previewWidth,
                    previewHeight);
            // Stored here because addPreviewBuffers sizes each buffer from getCameraSize, and the
            // worker reports the same size as each frame's width and height.
            setCameraSize(previewSize.width, previewSize.height);
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            Camera.Size pictureSize = PreviewUtils.findBestCameraSize(
                    parameters.getSupportedPictureSizes(),
                    previewWidth,
                    previewHeight);
            setPictureSize(pictureSize.width, pictureSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);

            // getSupportedVideoSizes can return null, and the preview size list is used instead in
            // that case.
            Camera.Size videoSize = PreviewUtils.findBestCameraSize(
                    parameters.getSupportedVideoSizes() != null ? parameters.getSupportedVideoSizes() : parameters.getSupportedPreviewSizes(),
                    previewWidth,
                    previewHeight);
            setVideoSize(videoSize.width, videoSize.height);
        }
    }

    /**
     * 创建预览回调使用的帧数据缓冲区
     */
    @SuppressLint("InlinedApi")
    public final byte[] createCallbackBuffer(Size size) {
        int bytesPerPixel = ImageFormat.getBitsPerPixel(PREVIEW_FORMAT);
        // The size is computed in long so that width times height times bits per pixel cannot
        // overflow int. For NV21 at 640x480 this gives 640*480*12 = 3,686,400 bits, then 460,800
        // bytes, then 460,801 after the extra byte.
        long sizeInBits = (long) size.getHeight() * size.getWidth() * bytesPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // The worker hands data.array() back to the camera, and enqueueFrame looks buffers up by
        // array identity, so the wrapper must be backed by exactly this array.
        if (!buffer.hasArray() || buffer.array() != byteArray) {
            throw new IllegalStateException("Failed to create valid buffer for camera source.");
        }
        // Registering the array lets enqueueFrame accept frames delivered in it; arrays missing
        // from the map, such as after stopPreview clears it, are skipped.
        byteBufferMap.put(byteArray, buffer);
        return byteArray;
    }

    /**
     * With setPreviewCallbackWithBuffer the camera only fills buffers it has been given. The four
     * buffers therefore bound how many frames can be in flight, and each must come back through
     * addCallbackBuffer or delivery stops once all four are held.
     */
    public final void addPreviewBuffers() {
        camera.setPreviewCallbackWithBuffer(new CameraV1PreviewCallback());
        camera.addCallbackBuffer(createCallbackBuffer(getCameraSize()));
        camera.addCallbackBuffer(createCallbackBuffer(getCameraSize()));
        camera.addCallbackBuffer(createCallbackBuffer(getCameraSize()));
        camera.addCallbackBuffer(createCallbackBuffer(getCameraSize()));
    }

    /**
     * startPreview calls this right after camera.startPreview. Each call starts a new thread;
     * startPreview's previewing guard limits it to one per preview session.
     */
    public final void startFrameProcessing() {
        frameThread = new Thread(frameProcessor);
        // running is reset to true before the thread starts because stopPreview leaves it false,
        // and run would otherwise return at once.
        frameProcessor.setRunning(true);
        frameThread.start();
    }

    /**
     * Blocks until the worker's run returns, so setRunning(false) must be called first or the join
     * never finishes. An interrupt is only logged, and the reference is cleared either way.
     */
    public final void stopFrameProcessing() {
        if (frameThread != null) {
            try {
                frameThread.join();
            } catch (InterruptedException e) {
                SimpleLog.log(TAG + " Frame processing thread interrupted on release.", debug);
            }
            frameThread = null;
        }
    }

    @Override
    public void releaseCamera() {
        SimpleLog.log(TAG + " releaseCamera", debug);
        // Clearing opened first makes startPreview, stopPreview and the gated base-class calls
        // return early from here on. cameraType goes back to SCAN, the mode in which preview
        // frames reach the worker.
        opened = false;
        cameraType = CameraType.SCAN;
        // A recording still running is stopped and its file discarded.
        if (videoRecord != null && videoRecord.isRecording()) {
            videoRecord.stopRecording(true);
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // The listener's onCameraReleased fires only after the device is released and camera is
        // null.
        if (interfaceCallBack != null) {
            interfaceCallBack.onCameraReleased();
        }
        YuvImageUtil.releaseBuffer();
    }

    /**
     * Returns false without opening anything when the view is not a SurfaceView, which
     * startPreview later casts it to, or when no camera matches cameraFacing.
     */
    @RequiresPermission(allOf = "android.permission.CAMERA")
    @Override
    public boolean openCamera() {
        SimpleLog.log(TAG + " openCamera", debug);
        if (!(getView() instanceof SurfaceView)) {
            SimpleLog.log(TAG + " openCamera failed, error previewView", debug);
            return false;
        }
        cameraId = CameraUtils.getLegacyCameraId(cameraFacing);
        // A negative id from getLegacyCameraId means no camera has the requested facing.
        if (cameraId < 0) {
            SimpleLog.log(TAG + " openCamera failed, Could not find requested camera.", debug);
            return false;
        }
        try {
            // Any failure from opening or configuring lands in the catch and reports false,
            // releasing any camera already opened.
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            configureParameters(cameraFacing, parameters);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(rotateDegree.getSensorDegree());
            // onCameraOpened runs while opened is still false, so a listener that calls
            // startPreview from inside it sees that call return early.
            if (interfaceCallBack != null) {
                interfaceCallBack.onCameraOpened();
            }
            // opened is the flag that gates preview, picture, zoom and focus calls.
            opened = true;
            SimpleLog.log(TAG + " openCamera success", debug);
            return true;
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return false;
        }
    }

    /**
     * Does nothing before openCamera succeeds or after releaseCamera. Clearing previewing lets a
     * later startPreview run again, and the worker is stopped and joined before the camera is
     * detached.
     */
    @Override
    public synchronized void stopPreview() {
        SimpleLog.log(TAG + " stopPreview", debug);
        if (!opened) return;
        previewing = false;
        frameProcessor.setRunning(false);
        // Joined before taking the outer lock, which the worker also takes per frame, so the
        // worker can finish its current frame.
        stopFrameProcessing();

        synchronized (lock) {
            // 清理相机预览
            if (camera != null) {
                camera.stopPreview();
                // Removing the callback stops further frames from reaching enqueueFrame before the
                // buffer map is cleared.
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewTexture(null);
                    previewTexture = null;
                    camera.setPreviewDisplay(null);
                } catch (Exception e) {
                    SimpleLog.log(TAG + " Failed to clear camera preview: " + e, debug);
                }
            }
            // Clearing the map drops the buffers added by addPreviewBuffers, and a later
            // startPreview queues four fresh ones.
            byteBufferMap.clear();
        }
    }

    @Override
    public synchronized void startPreview() {
        SimpleLog.log(TAG + " startPreview", debug);
        // Returns early unless the camera is open and not already previewing, which keeps a second
        // worker thread from starting.
        if (!opened || previewing) return;
        // previewing is set before the camera null check, so a null camera also blocks later calls
        // until stopPreview runs.
        previewing = true;
        if (camera != null) {
            try {
                // Buffers are queued before camera.startPreview so the first frames have somewhere
                // to land. An IOException while binding the surface is only printed, and preview
                // still starts.
                addPreviewBuffers();
                SurfaceView surfaceView = (SurfaceView) getView();
                if (surfaceView != null) {
                    camera.setPreviewDisplay(surfaceView.getHolder());
                }
            } catch (IOException e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
            camera.startPreview();
            startFrameProcessing();
            if (interfaceCallBack != null) {
                interfaceCallBack.onPreviewStarted();
            }
        }
    }

    /**
     * 将帧数据从预览回调放入字节缓冲区中
     */
    public class CameraV1PreviewCallback implements Camera.PreviewCallback {

        /**
         * Only created inside addPreviewBuffers.
         */
        private CameraV1PreviewCallback() {
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // 仅在扫描模式下处理预览帧
            if (cameraType != CameraType.SCAN) {
                // Outside SCAN mode the buffer goes straight back to the camera, so the
                // four-buffer pool is not drained.
                camera.addCallbackBuffer(data);
                return;
            }
            // In SCAN mode the worker takes over data and returns it to the camera after
            // processing.
            frameProcessor.enqueueFrame(data, camera);
        }
    }

    /**
     * 这个运行创建于{@link #startFrameProcessing()}
     */
    public class FrameProcessingRunnable implements Runnable {
        // 同步锁对象
        public final Object lock = new Object();
        /**
         * Read and written only while holding lock, and true until setRunning(false) is called.
         */
        public boolean running = true;
        /**
         * A single slot: at most one frame waits for the worker, and null means none is waiting.
         */
        public ByteBuffer pendingBuffer;

        public void setRunning(boolean isRunning) {
            synchronized (lock) {
                running = isRunning;
                // notifyAll wakes a worker blocked in wait so it sees the new running value and
                // returns when it is false.
                lock.notifyAll();
            }
        }

        // 生产者将待处理的帧数据放入缓冲区
        public void enqueueFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                if (pendingBuffer != null) {
                    // An older frame that has not been processed is replaced, and its buffer goes
                    // back to the camera first. For example, if frames A and B both arrive while
                    // the worker is busy, A's buffer is requeued and B is processed next.
                    camera.addCallbackBuffer(pendingBuffer.array());
                    pendingBuffer = null;
                }
                // Frames whose array is not in byteBufferMap, such as ones delivered after
                // stopPreview cleared it, are logged and dropped.
                if (!byteBufferMap.containsKey(data)) {
                    SimpleLog.log(TAG + " Skipping frame. Could not find ByteBuffer associated with the image data from the camera.", debug);
                    return;
                }
                pendingBuffer = byteBufferMap.get(data);
                lock.notifyAll();
            }
        }

        /**
         * Loops until running is false or the wait is interrupted. It takes the pending buffer
         * under the runnable's lock and leaves that lock before copying, so enqueueFrame can keep
         * replacing the slot while a frame is processed.
         */
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // 如果该线程是关闭状态，则销毁解码操作
            while (true) {
                ByteBuffer data;
                synchronized (lock) {
                    while (running && pendingBuffer == null) {
                        try {
                            // 等待下一帧(生产者通知一个非空数据已经被放入数据队列中)
                            lock.wait();
                        } catch (InterruptedException e) {
                            SimpleLog.log(TAG + " Frame processing loop terminated -> " + e.getMessage(), debug);
                            return;
                        }
                    }
                    // Stopping takes priority over a pending frame, so the loop exits without
                    // processing it.
                    if (!running) {
                        return;
                    }
                    // 处理缓冲区中的等待数据
                    data = pendingBuffer;
                    pendingBuffer = null;
                }
                try {
                    // The copy and delivery happen under CameraV1.this.lock, the lock stopPreview
                    // takes for its cleanup.
                    synchronized (CameraV1.this.lock) {
                        // 将缓冲区中的帧数据转换为字节数组
                        byte[] imageBuffer = YuvImageUtil.copyBufferToBytes(data, true, true);
                        // The frame is copied even when no previewCallback is set; only the
                        // delivery is skipped.
                        if (previewCallback != null) {
                            // 回调预览帧
                            previewCallback.onPreviewFrame(imageBuffer, getCameraSize().getWidth(), getCameraSize().getHeight());
                        }
                    }
                } catch (Exception e) {
                    // An exception from the copy or the listener is logged, and the loop goes on
                    // to the next frame.
                    SimpleLog.log(TAG + " Exception thrown from receiver -> " + e.getMessage(), debug);
                } finally {
                    // The finally returns the buffer to the camera on both the normal and the
                    // exception path, keeping the pool of four buffers in use.
                    camera.addCallbackBuffer(data.array());
                }
            }
        }
    }
}
