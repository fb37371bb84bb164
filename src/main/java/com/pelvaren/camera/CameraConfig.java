package com.pelvaren.camera;

/**
 * 相机配置：预览帧率范围
 */
public class CameraConfig {

    /**
     * 全屏预览的默认配置
     */
    public static final CameraConfig FullScreen = new CameraConfig(15, 30);

    public final int frameMinRate;
    public final int frameMaxRate;

    public CameraConfig(int frameMinRate, int frameMaxRate) {
        this.frameMinRate = frameMinRate;
        this.frameMaxRate = frameMaxRate;
    }

    public int getFrameMinRate() {
        return frameMinRate;
    }

    public int getFrameMaxRate() {
        return frameMaxRate;
    }
}
