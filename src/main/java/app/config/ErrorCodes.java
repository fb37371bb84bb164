/*
 * Holds error codes paired with Chinese user-facing messages as android.util.Pair values, with the
 * code in first and the message in second. The public fields expose some of the pairs. The static
 * blocks and field initialisers run once, in source order, when the class is initialised.
 */
package app.config;

import android.util.Pair;

public class ErrorCodes {

    /**
     * Field names follow the code's absolute value, so error1000.first is -1000. The fields are
     * public static and not final, so any caller can replace a pair. This message reports a
     * network problem and asks the user to retry later.
     */
    public static Pair<Integer, String> error1000 = new Pair<>(-1000, "网络异常，请稍后再试.");
    public static Pair<Integer, String> error1001 = new Pair<>(-1001, "未知错误");

    // Codes that are constructed but not kept in a field
    static {
        new Pair<>(-1002, "活体中断");
        new Pair<>(-1003, "活体识别失败，请再试一次");
    }

    public static Pair<Integer, String> error1004 = new Pair<>(-1004, "算法初始化失败");
    public static Pair<Integer, String> error1005 = new Pair<>(-1005, "活体参数设置失败");
    /**
     * The message for -1006 reports that the user cancelled the operation.
     */
    public static Pair<Integer, String> error1006 = new Pair<>(-1006, "用户取消操作");

    static {
        new Pair<>(-1007, "用户取消证件识别");
    }

    public static Pair<Integer, String> error1008 = new Pair<>(-1008, "比对数据异常");

    static {
        new Pair<>(-1101, "超过活体最大次数");
        new Pair<>(-2101, "调用类型类型校验失败，请检查有源/无源/仅活体类型设置。（全流程调用不支持仅活体）");
        new Pair<>(-1009, "人脸质量超时");
        new Pair<>(-3000, "无法使用相机，请检查是否打开相机权限");
    }

    public static Pair<Integer, String> error3001 = new Pair<>(-3001, "数据包解析失败");
    public static Pair<Integer, String> error3002 = new Pair<>(-3002, "请退出多屏模式，再重试一次");
    /**
     * Carries the same message text as the -3000 pair built in the static block above.
     */
    public static Pair<Integer, String> error3003 = new Pair<>(-3003, "无法使用相机，请检查是否打开相机权限");
    public static Pair<Integer, String> error3004 = new Pair<>(-3004, "活体设置任务失败");
    public static Pair<Integer, String> error3006 = new Pair<>(-3006, "相册图片获取失败");
    public static Pair<Integer, String> error3007 = new Pair<>(-3007, "拍照失败");
    public static Pair<Integer, String> error3008 = new Pair<>(-3008, "H5加载失败");

    static {
        new Pair<>(-3009, "GLSurfaceView is null");
        new Pair<>(-4001, "网络请求注入失败 please call method setCertMonitorConfig or depend on byted_cert_adapter");
        new Pair<>(-4002, "网络请求注入失败 please call method setNetWork or depend on byted_cert_adapter");
    }

    public static Pair<Integer, String> error4003 = new Pair<>(-4003, "操作太频繁，请稍后再试");

    static {
        new Pair<>(-5000, "下载解压模型失败");
        new Pair<>(-5001, "无可用下载");
        new Pair<>(-5003, "未下载");
        new Pair<>(-5004, " 对应模型不存在");
        new Pair<>(-5005, "模型校验失败");
        new Pair<>(-5010, "静默初始化失败");
        new Pair<>(-5011, "静默失败");
        new Pair<>(-5020, "比对初始化失败");
    }

    public static Pair<Integer, String> error5021 = new Pair<>(-5021, "比对失败");

    /**
     * Last of the negative codes; the fields that follow hold positive codes.
     */
    public static Pair<Integer, String> error6000 = new Pair<>(-6000, "tos信息错误, 请检查tos配置");

    /**
     * Positive from here on: error7000.first is 7000, not -7000, and error50200.first is 50200.
     */
    public static Pair<Integer, String> error7000 = new Pair<>(7000, "视频活体失败");
    public static Pair<Integer, String> error7001 = new Pair<>(7001, "视频比对失败");

    static {
        new Pair<>(7003, "视频上传失败");
    }

    public static Pair<Integer, String> error50200 = new Pair<>(50200, "输入参数错误");

    static {
        new Pair<>(50201, "缺少参数");
        new Pair<>(50204, "参数类型错误/参数缺失");
        new Pair<>(50205, "图像尺寸超过限制");
        new Pair<>(50206, "请求参数中没有获取到图像");
        new Pair<>(50207, "图像解码错误");
        new Pair<>(50215, "由于输入的图片、视频、参数等不满足要求，导致认证失败");
        new Pair<>(50400, "权限校验失败，没有接口权限/时间戳参数不正确/签名字段错误");
        new Pair<>(60301, "输入图片错误");
    }

}
