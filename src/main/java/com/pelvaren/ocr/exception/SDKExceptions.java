package com.pelvaren.ocr.exception;

/**
 * 面单识别 SDK 的异常
 */
public class SDKExceptions {

    /** 授权无效 */
    public static class IlleagleLicense extends Exception {
    }

    /** 未初始化 */
    public static class NotInit extends Exception {
    }

    /** RGBA 数据长度与宽高不符 */
    public static class RGBABytesLengthNotMatch extends Exception {
    }

    /** NV21 数据长度与宽高不符 */
    public static class NV21BytesLengthNotMatch extends Exception {
    }

    /** assets 中缺少模型文件 */
    public static class MissingModleFileInAssetFolder extends Exception {
    }

    /** 授权库加载失败 */
    public static class LoadLicenseLibraryError extends Exception {
    }

    /** 本地库加载失败 */
    public static class LoadNativeLibraryError extends Exception {
    }
}
