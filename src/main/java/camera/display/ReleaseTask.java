/*
 * Frees the renderer's GL resources: drops pixelBuffer, deletes the camera and filter textures,
 * and releases the pipeline; the deletes need the GL context current on the running thread.
 */
package camera.display;

import android.opengl.GLES20;

public class ReleaseTask implements Runnable {
    public final CameraDisplay renderer;

    public ReleaseTask(CameraDisplay renderer){
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.pixelBuffer = null;
        if (renderer.textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{renderer.textureId}, 0);
        }
        renderer.textureId = -1;
        if (renderer.filterTextures != null) {
            GLES20.glDeleteTextures(1, renderer.filterTextures, 0);
            renderer.filterTextures = null;
        }
        renderer.filterPipeline.release();
    }
}
