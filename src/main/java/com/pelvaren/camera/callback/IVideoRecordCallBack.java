package com.pelvaren.camera.callback;

//录像回调
public interface IVideoRecordCallBack {

    /**
     * 开始录制
     *
     * @param file 录制的文件
     */
    void onRecordStart(String file);

    /**
     * 录制完成
     *
     * @param file 录制的文件
     */
    void onRecordFinish(String file);
}
