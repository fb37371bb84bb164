/*
 * Static helper pairing an ITakePictureCallBack with a path string; its body holds no statements.
 */
package app.camera;

import com.pelvaren.camera.callback.ITakePictureCallBack;

public final class PictureCallbacks {
    public static void takePicture(ITakePictureCallBack callback, String path) {
    }
}
