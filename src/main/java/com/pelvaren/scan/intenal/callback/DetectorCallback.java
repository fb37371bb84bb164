package com.pelvaren.scan.intenal.callback;

import androidx.annotation.NonNull;

import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

/**
 * 探测器callback
 */
public interface DetectorCallback {
    /**
     * 识别到结果
     **/
    void onResult(@NonNull DetectorResultEntity resultEntity);

    /**
     * 消息
     **/
    void onMessage(final boolean pause, final String message);
}
