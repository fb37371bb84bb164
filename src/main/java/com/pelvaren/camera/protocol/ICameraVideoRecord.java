package com.pelvaren.camera.protocol;

import android.view.Surface;

import com.pelvaren.camera.base.CameraBase;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.camera.entity.Size;

/**
 * 视频录屏接口
 */
public interface ICameraVideoRecord {
    /**
     * 停止录屏；discard 为 true 时删除录像文件
     */
    void stopRecording(boolean discard);

    /**
     * 配置录屏（创建并设置 MediaRecorder）
     */
    void setUpRecording(CameraBase preview, Size cameraConfig,
                        int inputRotation, IVideoRecordCallBack videoRecordCallBack);

    /**
     * 开始录屏
     */
    void startRecording();

    /**
     * 设置预览界面
     */
    void setPreviewSurface(Surface previewFullScreenSurface);
}
