package com.pelvaren.custom.callback;

/**
 * 操作结果回调：是否成功及说明（如保存后的路径或失败原因）
 */
public interface ResultCallback {
    void onResult(boolean success, String message);
}
