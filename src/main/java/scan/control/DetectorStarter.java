package scan.control;

import com.pelvaren.scan.intenal.callback.DetectorCallback;

/**
 * @Description Detector启动器
 */
public final class DetectorStarter {

    /***
     * 启动Detector，默认为空实现
     * @param callback 检测回调
     */
    public static void startDetector(DetectorCallback callback, boolean isTracking, String resultFormat) {
    }
}
