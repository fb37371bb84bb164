package focus;

import com.pelvaren.camera.callback.IFocusCallback;
import com.pelvaren.camera.protocol.ICameraInterface;

/**
 * @Description 提供 {@link ICameraInterface#focusAtPoint} 的默认实现
 */
public final class CameraFocusHelper {

    /**
     * 点击对焦：默认不处理，由具体相机实现
     */
    public static void focusAtPoint(ICameraInterface camera, float x, float y, IFocusCallback callback) {

    }
}
