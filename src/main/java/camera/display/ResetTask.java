/*
 * Rebuilds rendering after a preview-size change: drops pixelBuffer and the filter texture so
 * onDrawFrame reallocates them, restarts the preview, resizes the pipeline for the swapped
 * portrait size, requests a layout, then unpauses and asks for a frame.
 */
package camera.display;

import android.opengl.GLES20;

import com.bytedance.labcv.bytedcertsdk.activities.RequestLayoutRunnable;
import com.bytedance.labcv.bytedcertsdk.activities.SybeRoSDKActivity;

public class ResetTask implements Runnable {
    public final CameraDisplay renderer;
    @Override
    public void run() {
        if (renderer.pixelBuffer !=null){
            renderer.pixelBuffer.clear();
        }
        renderer.pixelBuffer = null;
        if (this.renderer.filterTextures != null) {
            GLES20.glDeleteTextures(1, renderer.filterTextures, 0);
            renderer.filterTextures = null;
        }
        renderer.startPreview();
        renderer.filterPipeline.initFrameBuffers(renderer.height, renderer.width);
        renderer.filterPipeline.adjustDisplaySize(renderer.surfaceWidth, renderer.surfaceHeight, renderer.height, renderer.width);
        if (renderer.listener != null) {
            // listener must be a PreviewLayoutCallback or this cast throws; the layout request is
            // posted because views may only change on the UI thread.
            SybeRoSDKActivity.PreviewLayoutCallback mActivityLayoutHolder = (SybeRoSDKActivity.PreviewLayoutCallback) renderer.listener;
            mActivityLayoutHolder.activity.runOnUiThread(new RequestLayoutRunnable(mActivityLayoutHolder));
        }
        renderer.paused = false;
        renderer.glView.requestRender();
    }

    public ResetTask(CameraDisplay renderer){
        this.renderer = renderer;
    }
}
