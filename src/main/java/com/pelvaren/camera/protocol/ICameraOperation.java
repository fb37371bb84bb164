/*
 * Operations on an open camera: zooming by a ratio, flash control, taking a picture through a
 * callback, preparing, starting and stopping video recording, and switching which camera is in
 * use.
 */
package com.pelvaren.camera.protocol;

import com.pelvaren.camera.callback.ITakePictureCallBack;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.camera.enums.CameraFacing;

/**
 * 相机操作接口
 */
public interface ICameraOperation {
    /**
     * 修改缩放比例
     */
    boolean zoomBy(float ratio);

    void startVideoRecord();

    /**
     * 调起闪关灯
     */
    void setFlashEnabled(boolean enabled);

    boolean isFlashEnabled();

    void takePicture(ITakePictureCallBack iTakePictureCallBack);

    void prepareVideoRecord(IVideoRecordCallBack iVideoRecordCallBack);

    void switchToNextFacing();

    /**
     * 停止录像
     */
    void stopVideoRecord();

    void switchFacing(CameraFacing newFacing);

    CameraFacing getFacing();
}
