package com.pelvaren.camera.callback;

//聚焦操作回调
public interface IFocusCallback {

    /**
     * 聚焦结果
     *
     * @param complete true-聚焦成功 false-失败
     */
    void onFocusResult(boolean complete);
}
