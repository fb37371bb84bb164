/*
 * Source-only constants for the bit set dispatchLog reads as its output type.
 */
package com.pelvaren.common.log.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogModel {

    int MODEL_RELEASE = 0x00000010;

    /**
     * Adds bit 0x01, so both paths run.
     */
    int MODEL_DEBUG = 0x00000011;

}
