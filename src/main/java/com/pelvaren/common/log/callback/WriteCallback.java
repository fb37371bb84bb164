package com.pelvaren.common.log.callback;

/**
 * 单条日志写入回调
 */
public interface WriteCallback {
}
