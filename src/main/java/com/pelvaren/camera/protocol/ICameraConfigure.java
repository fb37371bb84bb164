package com.pelvaren.camera.protocol;

import android.graphics.Rect;
import android.util.Range;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.base.CameraBase;

/**
 * 相机参数配置接口
 */
public interface ICameraConfigure {
    /**
     * 创建相机参数
     */
    public <T> void applyDefaults(T params);

    /**
     * 配置相机参数
     */
    public <T> void setCameraType(T params,CameraBase.CameraType type);

    /**
     * 配置自动对焦和展示
     */
    public <T> void setAutoFocus(T params,boolean autoFocus);

    /**
     * 配置相机缩放
     */
    public <T> void setZoom(T params,float percent);

    /**
     * 构造对焦区域
     */
    public Rect computeFocusRect(final float touchX,
                                        final float touchY,
                                        final int touchMajor, final float scaleExposureMapping,
                                        final int sensorOrientation,
                                        final int viewWidth, final int viewHeight);

    /**
     * 配置闪关灯参数
     */
    public <T> void setFlashMode(T params,boolean enable);

    /**
     * 配置相机fps
     */
    public <T> void setFpsRange(T params, Range<Integer>[] fpsRangeList, CameraConfig cameraConfig);
}
