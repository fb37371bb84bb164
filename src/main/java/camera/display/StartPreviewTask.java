/*
 * Runnable that calls the renderer's startPreview, which needs a current GL context.
 */
package camera.display;

public class StartPreviewTask implements Runnable{
    public final CameraDisplay renderer;

    public StartPreviewTask(CameraDisplay cameraDisplay){
        this.renderer = cameraDisplay;
    }

    @Override
    public void run() {
        renderer.startPreview();
    }
}
