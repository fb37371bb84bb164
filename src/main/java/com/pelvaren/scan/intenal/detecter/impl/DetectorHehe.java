/*
 * Detector for the BARCODE_MOBILE_MIXED type that produces no results: detectYuv and
 * convertResults each return an empty list, and the other detect calls go to the base class
 * helper. initialize returns false in every case and reports a repeat-initialization failure only
 * when ready is already set and a callback is given. release just clears ready.
 */
package com.pelvaren.scan.intenal.detecter.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.scan.intenal.DetectorType;
import com.pelvaren.scan.intenal.callback.DetectorInitCallback;
import com.pelvaren.scan.intenal.detecter.base.DetectorBase;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;

import java.util.Collections;
import java.util.List;

public class DetectorHehe extends DetectorBase {


    public DetectorHehe(Context context) {
        super(context);
        detectorType = DetectorType.BARCODE_MOBILE_MIXED;
    }

    @Override
    public boolean initialize(DetectorInitCallback callback) {
        if (ready && callback != null) {
            callback.onFailure(new IllegalStateException("重复初始化"));
            return false;
        }
        return false;
    }

    @Override
    public void release() {
        ready = false;
    }

    @Override
    public List<DetectorDataEntity> detectYuv(@NonNull byte[] data, int width, int height, int rotation, YuvTargetFormat targetFormat) {
        return Collections.emptyList();
    }


    @Override
    public List<DetectorDataEntity> convertResults(Object results) {
        return Collections.emptyList();
    }


}
