/*
 * Drives a camera preview through OpenGL ES 2.0 and feeds each frame to a liveness detector.
 * startPreview creates an external OES texture with its SurfaceTexture, sets the preview size,
 * zoom and rotated texture coordinates, and starts the camera; each camera frame then asks the
 * view to render. onDrawFrame draws the camera texture into an offscreen framebuffer, reads it
 * back into pixelBuffer, can swap in a one-time RenderScript blur for display, passes the pixels
 * and device direction to the detector, and draws to screen. filterPipeline must be set before
 * startPreview; the release, reset and start tasks work on these same public fields.
 */
package camera.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.model.LiveInfo;
import com.bytedance.labcv.bytedcertsdk.utils.Accelerometer;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import camera.control.CameraController;
import face.liveness.ActionLivenessDetector;
import face.liveness.LivenessDetector;
import gl.GlErrorChecker;
import liveness.FaceLivenessController;
import gl.TextureMatrix;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraDisplay implements GLSurfaceView.Renderer, SurfaceHolder.Callback {

    public int displayMode = 1;
    /**
     * Heap buffer of width*height*4 RGBA bytes, allocated lazily in onDrawFrame and filled by
     * glReadPixels; being heap-backed lets array() hand its bytes straight to the detector. The
     * reset and release tasks null it so the next frame reallocates it.
     */
    public ByteBuffer pixelBuffer;
    /**
     * When true, onSurfaceCreated, onSurfaceChanged and onDrawFrame do no GL work.
     */
    public boolean released = false;
    /**
     * initTask must have set this before the first drawn frame, since onDrawFrame calls detect on
     * it.
     */
    public LivenessDetector liveTask = null;
    public interface RenderListener {}

    public RenderListener listener;
    public SurfaceTexture surfaceTexture;
    /**
     * Supplies the shader programs, coordinate buffers and framebuffers; it is not assigned in
     * this class, so it must be set before startPreview runs, and while it is null the
     * surface-change and draw callbacks skip all work.
     */
    public CameraFrameHandler filterPipeline;
    public CameraController cameraHolder;
    public Context context;
    public boolean mirrored;
    public GLSurfaceView glView;
    public int width, height; // 相机参数设置的宽高（相机原始图像数据宽高）
    public int surfaceWidth;
    public int surfaceHeight;
    public ArrayList<String> previewSizes;
    /**
     * One RGBA texture of height x width, created on the first drawn frame and deleted and nulled
     * by the reset and release tasks.
     */
    public int[] filterTextures;
    /**
     * Stops frameListener from requesting renders and makes onDrawFrame draw nothing; ResetTask
     * sets it back to false.
     */
    public boolean paused = false;
    /**
     * Index into previewSizes; values outside the list fall back to 640x480 in startPreview.
     */
    public int previewIndex = 0;
    /**
     * -1 means no external texture or SurfaceTexture exists yet; startPreview creates both only in
     * that case, and ReleaseTask sets it back to -1.
     */
    public int textureId = -1;

    /**
     * The constructor passes mirrored = false, so onDrawFrame clears to opaque white.
     */
    public CameraDisplay(Context mContext, RenderListener listener, GLSurfaceView surfaceView, Bundle bundle) {
        init(mContext, listener, surfaceView, bundle, false);
    }

    /**
     * Forwards the live info to the current task and returns its result, or -1 when initTask has
     * not created one.
     */
    public int setParams(LiveInfo info) {
        if (liveTask == null) {
            BLog.i("CameraDisplay", "Task set Params error");
            return -1;
        }
        int ret = liveTask.setLiveInfo(info);
        BLog.i("CameraDisplay", "Task set Params ret : " + ret);
        return ret;
    }

    /**
     * Reads the type from the manager's current live info; "video" selects the action detector.
     * The task's init gets a null second argument, and its return is kept in initResult.
     */
    public void initTask() {
        String taskType = BytedSybeRoManager.getInstance().getLiveInfo().liveType;
        if ("reflection".equals(taskType)) {
            liveTask = new FaceLivenessController();
        } else if ("video".equals(taskType)) {
            liveTask = new ActionLivenessDetector();
        } else {
            liveTask = new FaceLivenessController();
        }
        initResult = liveTask.init(context, null);
        BLog.i("EltaTo", "InitTask " + taskType + "finish | result : " + initResult);
    }

    /**
     * Return of the task's init from the last initTask call; 0 until then.
     */
    public int initResult = 0;

    public int flags = 0;


    public final void init(Context context, RenderListener listener, GLSurfaceView gLSurfaceView, Bundle bundle, boolean mirrored) {
        cameraHolder = new CameraController(context);
        this.glView = gLSurfaceView;
        this.listener = listener;
        this.context = context;
        this.mirrored = mirrored;
        // GLSurfaceView requires the client version before setRenderer, and ES 2 is what the
        // GLES20 programs below need.
        this.glView.setEGLContextClientVersion(2);
        this.glView.getHolder().addCallback(this);
        this.glView.setRenderer(this);
        // Frames are drawn only on requestRender, issued by frameListener for each camera frame
        // and by ResetTask.
        this.glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(TextureMatrix.DEFAULT_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).
                        asFloatBuffer().put(TextureMatrix.DEFAULT_COORDS);
        floatBuffer.position(0);
        // startPreview picks an entry by previewIndex and parses it as "widthxheight".
        this.previewSizes = cameraHolder.getSupportedPreviewSizes(new String[]{"1280x720", "640x480"});
        // Runs at construction, so the live type from the manager must already be set; unknown or
        // missing types fall back to FaceLivenessController.
        this.initTask();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A released renderer leaves the new context untouched; otherwise the clear color,
        // dithering and depth test are set once for the context.
        if (!this.released) {
            GLES20.glEnable(GLES20.GL_DITHER);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        }
    }


    /**
     * Called when the camera delivers a frame to surfaceTexture; since the view renders only when
     * dirty, each request here yields one onDrawFrame, and pausing drops frames simply by not
     * requesting.
     */
    public SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (!CameraDisplay.this.paused) {
                CameraDisplay.this.glView.requestRender();
            }
        }
    };

    /**
     * Makes GL calls, so it must run on a thread with the GL context current; StartPreviewTask and
     * ResetTask call it. Running it again keeps the existing texture but re-applies size, zoom,
     * coordinates and preview.
     */
    public final void startPreview() {
        String previewSize;
        if (this.textureId == -1) {
            // GL_TEXTURE_EXTERNAL_OES，用于接收相机帧
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            this.textureId = textures[0];

            this.surfaceTexture = new SurfaceTexture(this.textureId);
            this.surfaceTexture.setOnFrameAvailableListener(this.frameListener);
        }
        // An empty list or any index outside it uses 640x480.
        if (this.previewIndex < 0 || this.previewSizes.size() <= this.previewIndex) {
            previewSize = "640x480";
        } else {
            previewSize = this.previewSizes.get(this.previewIndex);
        }
        // Example: "1280x720" has 'x' at index 4, giving width 1280 and height 720.
        int separator = previewSize.indexOf('x');
        this.width = Integer.parseInt(previewSize.substring(0, separator));
        this.height = Integer.parseInt(previewSize.substring(separator + 1));
        Camera camera = this.cameraHolder.camera;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Scales the current zoom to 70 percent, truncated: zoom 10 becomes 7, zoom 1 becomes
            // 0.
            double zoom = parameters.getZoom();
            parameters.setZoom((int) (zoom * 0.7));
            parameters.setPreviewSize(this.width, this.height);
            try {
                this.cameraHolder.camera.setParameters(parameters);
            } catch (RuntimeException e) {
                // 参数不被支持时忽略
            }
        }
        Camera.CameraInfo cameraInfo = this.cameraHolder.cameraInfo;
        // A missing camera info counts as a back camera with orientation 0.
        boolean frontFacing = cameraInfo != null && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        CameraFrameHandler cameraFilterHelper = this.filterPipeline;
        Camera.CameraInfo cameraInfo2 = this.cameraHolder.cameraInfo;
        int cameraOrientation = cameraInfo2 == null ? 0 : cameraInfo2.orientation;
        // Both draw passes set identity matrices, so these coordinates alone decide the rotation
        // and front-camera flip of the image.
        float[] textureCoords = TextureMatrix.getRotation(cameraOrientation, true, frontFacing);
        // The buffer is allocated once and refilled in place; position(0) lets
        // glVertexAttribPointer read from its start.
        if (cameraFilterHelper.textureBuffer == null) {
            cameraFilterHelper.textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        cameraFilterHelper.textureBuffer.clear();
        cameraFilterHelper.textureBuffer.put(textureCoords);
        cameraFilterHelper.textureBuffer.position(0);
        try {
            Camera previewCamera = this.cameraHolder.camera;
            // Without an opened camera the coordinates are still updated but no preview starts.
            if (previewCamera == null) {
                return;
            }
            // The preview texture must be attached before startPreview so frames reach textureId
            // through surfaceTexture.
            previewCamera.setPreviewTexture(this.surfaceTexture);
            this.cameraHolder.camera.startPreview();
        } catch (IOException e) {
            BLog.e("EltaTo", "Camera startPreview error , msg: " + e.getMessage());
        } catch (Exception e) {
            BLog.e("EltaTo", "Camera startPreview error , msg: " + e.getMessage());
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int newWidth, int newHeight) {
        // Skipped until filterPipeline exists; ResetTask later repeats the same sizing.
        if (this.released || this.filterPipeline == null) {
            return;
        }
        this.surfaceHeight = newHeight;
        this.surfaceWidth = newWidth;
        GLES20.glViewport(0, 0, newWidth, newHeight);
        CameraFrameHandler cameraFilterHelper = this.filterPipeline;
        int viewWidth = this.surfaceWidth;
        int viewHeight = this.surfaceHeight;
        // Preview width and height are swapped to give the portrait size: a 1280x720 preview
        // becomes 720x1280 for the framebuffers and display fit.
        int portraitWidth = this.height;
        int portraitHeight = this.width;
        cameraFilterHelper.adjustDisplaySize(viewWidth, viewHeight, portraitWidth, portraitHeight);
        cameraFilterHelper.initFrameBuffers(portraitWidth, portraitHeight);

        System.currentTimeMillis();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        BLog.i("CameraDisplay", "GLSurface surfaceDestroyed!!");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        boolean clearWhite = true;
        if (!this.paused && !this.released && this.filterPipeline != null && this.cameraHolder.camera != null) {
            // Allocated only while null, so a size change relies on ResetTask nulling it; 1280x720
            // gives 3,686,400 bytes.
            if (this.pixelBuffer == null) {
                this.pixelBuffer = ByteBuffer.allocate(this.width * this.height * 4);
            }
            // Created once with no pixel data, at the portrait size of height by width.
            if (this.filterTextures == null) {
                this.filterTextures = new int[1];
                int textureWidth = this.height;
                int textureHeight = this.width;
                GLES20.glGenTextures(1, this.filterTextures, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.filterTextures[0]);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, textureWidth, textureHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            }
            // Latches the newest camera frame into textureId; this must come before the offscreen
            // draw samples it.
            this.surfaceTexture.updateTexImage();
            System.currentTimeMillis();
            System.currentTimeMillis();
            // The value goes into alpha too: opaque white normally, transparent black when
            // mirrored.
            if (this.mirrored) {
                clearWhite = false;
            }
            float clearValue = clearWhite ? 1.0f : 0.0f;
            GLES20.glClearColor(clearValue, clearValue, clearValue, clearValue);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            this.pixelBuffer.rewind();
            // 相机纹理渲染到离屏帧缓冲并读回像素
            CameraFrameHandler cameraFilterHelper = this.filterPipeline;
            int cameraTexture = this.textureId;
            ByteBuffer readBuffer = this.pixelBuffer;
            // Texture shown by the display pass: -2 until the offscreen pass succeeds, then
            // frameBufferTextures[0], or a blur texture below; -1 makes the display pass bind no
            // texture.
            int filterProcess = -2;
            // The offscreen pass runs only when the pipeline's framebuffers, both coordinate
            // buffers and initialized flag are ready; otherwise pixelBuffer keeps whatever it
            // held.
            if (cameraFilterHelper.frameBuffers != null && cameraFilterHelper.vertexBuffer != null
                    && cameraFilterHelper.textureBuffer != null && cameraFilterHelper.initialized) {
                GLES20.glUseProgram(((Integer) cameraFilterHelper.programs.get(0).get("program")).intValue());
                boolean programInUse = true;
                // A RuntimeException from the error check skips the whole pass, leaving
                // filterProcess at -2.
                try {
                    GlErrorChecker.checkGlError("glUseProgram");
                } catch (RuntimeException e) {
                    programInUse = false;
                }
                if (programInUse) {
                    cameraFilterHelper.vertexBuffer.position(0);
                    int positionLocation = ((Integer) cameraFilterHelper.programs.get(0).get("position")).intValue();
                    GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cameraFilterHelper.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(positionLocation);
                    cameraFilterHelper.textureBuffer.position(0);
                    int coordinateLocation = ((Integer) cameraFilterHelper.programs.get(0).get("inputTextureCoordinate")).intValue();
                    GLES20.glVertexAttribPointer(coordinateLocation, 2, GLES20.GL_FLOAT, false, 0, cameraFilterHelper.textureBuffer);
                    GLES20.glEnableVertexAttribArray(coordinateLocation);
                    int stMatrixLocation = ((Integer) cameraFilterHelper.programs.get(0).get("uSTMatrix")).intValue();
                    // Identity texture matrix: orientation comes only from the coordinates set in
                    // startPreview.
                    Matrix.setIdentityM(cameraFilterHelper.stMatrix, 0);
                    GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, cameraFilterHelper.stMatrix, 0);
                    if (cameraTexture != -1) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
                        GLES20.glUniform1i(((Integer) cameraFilterHelper.programs.get(0).get("inputImageTexture")).intValue(), 0);
                    }
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, cameraFilterHelper.frameBuffers[0]);
                    GlErrorChecker.checkGlError("glBindFramebuffer");
                    // The viewport switches to the framebuffer's output size; the display pass
                    // restores the surface size.
                    GLES20.glViewport(0, 0, cameraFilterHelper.outputWidth, cameraFilterHelper.outputHeight);
                    int mvpMatrixLocation = ((Integer) cameraFilterHelper.programs.get(0).get("uMVPMatrix")).intValue();
                    Matrix.setIdentityM(cameraFilterHelper.mvpMatrix, 0);
                    GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, cameraFilterHelper.mvpMatrix, 0);
                    GlErrorChecker.checkGlError("glUniformMatrix4fv");
                    // Four vertices as a triangle strip cover the full quad.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    if (readBuffer != null) {
                        // Reads outputWidth x outputHeight RGBA pixels into a buffer of
                        // width*height*4 bytes, so the output size must not exceed the preview
                        // area.
                        GLES20.glReadPixels(0, 0, cameraFilterHelper.outputWidth, cameraFilterHelper.outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, readBuffer);
                    }
                    // Unbinding returns drawing to the default framebuffer so the display pass
                    // reaches the screen.
                    GLES20.glDisableVertexAttribArray(positionLocation);
                    GLES20.glDisableVertexAttribArray(coordinateLocation);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GLES20.glUseProgram(0);
                    filterProcess = cameraFilterHelper.frameBufferTextures[0];
                }
            }
            // Reallocated when the portrait size changes: frameWidth takes the preview height and
            // frameHeight the width, so 1280x720 gives 720x1280 and 3,686,400 bytes.
            if (this.frameBytes == null || this.frameHeight != this.width || this.frameWidth != this.height) {
                this.frameWidth = this.height;
                this.frameHeight = this.width;
                this.frameBytes = new byte[(this.frameWidth * this.frameHeight * 4)];
            }
            ////////////姿态角逻辑//////////
            int dirFlag = Accelerometer.getDirection();
            // Shifts the direction down by one; only when that goes negative is the raw value
            // XORed with 3, so 0 becomes 3 while 1, 2 and 3 become 0, 1 and 2.
            int dir = dirFlag - 1;
            if(dir < 0){
                dir = dirFlag ^ 3;
            }
            /////////模糊前置处理逻辑///////////////
            boolean blurEnable = this.blurEnabled;
            // This frame's read-back pixels are blurred and uploaded once, and the texture id is
            // cached; later frames reuse it, so the screen shows a still blurred image while
            // detection keeps getting live pixels.
            if (blurEnable && !this.blurred){//若开启模糊效果，并未创建模糊图层
                CameraFrameHandler blurHandler = this.filterPipeline;
                ByteBuffer blurSource = this.pixelBuffer;
                // With no framebuffers -1 is stored; blurred is still set, so later frames show
                // the offscreen result until blurred is cleared.
                if (blurHandler.frameBuffers == null) {
                    filterProcess = -1;
                } else {
                    // texImage2D below writes into the texture bound to GL_TEXTURE_2D, which is
                    // frameBufferTextures[1] from this bind.
                    if (blurHandler.frameBufferTextures[1] != -1) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurHandler.frameBufferTextures[1]);
                    }
                    // The bitmap size must match the read-back size so copyPixelsFromBuffer takes
                    // the RGBA bytes row by row.
                    Bitmap sourceBitmap = Bitmap.createBitmap(blurHandler.outputWidth, blurHandler.outputHeight, Bitmap.Config.ARGB_8888);
                    sourceBitmap.copyPixelsFromBuffer(blurSource);
                    Context blurContext = blurHandler.context;
                    Bitmap blurredBitmap = Bitmap.createBitmap(sourceBitmap);
                    // A RenderScript context is created and destroyed around this single blur;
                    // radius 20 lies within the intrinsic's limit of 25.
                    RenderScript renderScript = RenderScript.create(blurContext);
                    Allocation input = Allocation.createFromBitmap(renderScript, sourceBitmap,
                            Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                    Allocation output = Allocation.createTyped(renderScript, input.getType());
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    blur.setInput(input);
                    blur.setRadius(20.0f);
                    blur.forEach(output);
                    output.copyTo(blurredBitmap);
                    blur.destroy();
                    renderScript.destroy();
                    input.destroy();
                    output.destroy();
                    sourceBitmap.recycle();
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, blurHandler.frameBuffers[1]);
                    GLES20.glViewport(0, 0, blurHandler.outputWidth, blurHandler.outputHeight);
                    GLES20.glUseProgram(((Integer) blurHandler.programs.get(1).get("program")).intValue());
                    // Uploads the blurred image at the bitmap's size into the bound texture; the
                    // bitmap is recycled once the upload is done.
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, blurredBitmap, 0);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    blurredBitmap.recycle();
                    filterProcess = blurHandler.frameBufferTextures[1];
                }
                // Caching the id and setting blurred keeps the blur from running again on every
                // frame.
                this.blurTextureResult = filterProcess;
                this.blurred = true;
            }else if(blurEnable && this.blurred && this.blurTextureResult >=0){
                filterProcess = this.blurTextureResult;

            }
            // Detection gets the latest read-back RGBA bytes through the heap array, the mapped
            // direction, and frameBytes with its portrait size.
            this.liveTask.detect(pixelBuffer.array(), dir, this.frameBytes, this.frameWidth, this.frameHeight);
            // Restores the on-screen viewport that the offscreen pass changed.
            GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
            CameraFrameHandler displayHandler = this.filterPipeline;
            if (displayHandler.initialized) {
                GLES20.glUseProgram(((Integer) displayHandler.programs.get(1).get("program")).intValue());
                displayHandler.displayVertexBuffer.position(0);
                int positionLocation = ((Integer) displayHandler.programs.get(1).get("position")).intValue();
                GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, displayHandler.displayVertexBuffer);
                GLES20.glEnableVertexAttribArray(positionLocation);
                displayHandler.displayTextureBuffer.position(0);
                int coordinateLocation = ((Integer) displayHandler.programs.get(1).get("inputTextureCoordinate")).intValue();
                GLES20.glVertexAttribPointer(coordinateLocation, 2, GLES20.GL_FLOAT, false, 0, displayHandler.displayTextureBuffer);
                GLES20.glEnableVertexAttribArray(coordinateLocation);
                // With -1 no texture is bound for the display program.
                if (filterProcess != -1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterProcess);
                    GLES20.glUniform1i(((Integer) displayHandler.programs.get(1).get("inputImageTexture")).intValue(), 0);
                }
                Matrix.setIdentityM(displayHandler.stMatrix, 0);
                GLES20.glUniformMatrix4fv(((Integer) displayHandler.programs.get(1).get("uSTMatrix")).intValue(), 1, false, displayHandler.stMatrix, 0);
                int mvpMatrixLocation = ((Integer) displayHandler.programs.get(1).get("uMVPMatrix")).intValue();
                Matrix.setIdentityM(displayHandler.mvpMatrix, 0);
                GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, displayHandler.mvpMatrix, 0);
                GlErrorChecker.checkGlError("glUniformMatrix4fv");
                int intensityLocation = ((Integer) displayHandler.programs.get(1).get("intensity")).intValue();
                // Theme beauty intensity divided by 100: a setting of 60 gives 0.6 for the
                // shader's intensity uniform.
                GLES20.glUniform1f(intensityLocation, (float) ((BytedSybeRoManager.getInstance().getThemeConfig().getBeautyIntensity())) / 100.0f);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(positionLocation);
                GLES20.glDisableVertexAttribArray(coordinateLocation);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
        }
    }

    /**
     * Portrait size of frameBytes: frameWidth is the preview height and frameHeight the preview
     * width; both 0 until the first drawn frame.
     */
    public int frameHeight =0;
    public int frameWidth =0;
    public byte[] frameBytes =null;
    /**
     * Set from outside to turn on the one-time blur in onDrawFrame.
     */
    public boolean blurEnabled = false;
    /**
     * True once a blur attempt has run; onDrawFrame never clears it.
     */
    public boolean blurred = false;
    /**
     * Texture id of the blurred frame, or -1 if none; reused only while it is at least 0.
     */
    public int blurTextureResult = -1;

}
