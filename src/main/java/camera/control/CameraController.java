package camera.control;

import android.content.Context;
import android.hardware.Camera;

import com.bytedance.labcv.bytedcertsdk.utils.BLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体预览用的相机：持有打开的 Camera 与其 CameraInfo
 */
public class CameraController {
    public final Context context;
    public Camera camera;
    public Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    public CameraController(Context context) {
        this.context = context;
    }

    /**
     * 对焦、帧率等预览参数；mirrored 为前置镜像预览
     */
    public void initParameters(boolean mirrored) {
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            BLog.e("CameraController", "initParameters fail: " + e.getMessage());
        }
    }

    /**
     * 候选尺寸中相机支持的，保持候选顺序
     */
    public ArrayList<String> getSupportedPreviewSizes(String[] candidates) {
        ArrayList<String> result = new ArrayList<>();
        if (camera == null) return result;
        List<Camera.Size> sizes;
        try {
            sizes = camera.getParameters().getSupportedPreviewSizes();
        } catch (RuntimeException e) {
            return result;
        }
        if (sizes == null) return result;
        for (String candidate : candidates) {
            for (Camera.Size size : sizes) {
                if (candidate.equals(size.width + "x" + size.height)) {
                    result.add(candidate);
                    break;
                }
            }
        }
        return result;
    }

    public void releaseCamera() {
        if (camera == null) return;
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        } catch (RuntimeException e) {
            BLog.e("CameraController", "releaseCamera fail: " + e.getMessage());
        }
        camera = null;
    }
}
