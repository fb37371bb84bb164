package com.pelvaren.camera.callback;

//录像回调
public interface IVideoRecordCallBack {

    /**
     * 录制出错
     *
     * @param message 错误信息
     */
    void onRecordError(String message);

    /**
     * 录制完成
     *
     * @param file 录制的文件
     */
    void onRecordFinish(String file);
}
