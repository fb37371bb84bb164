/*
 * Preview sizing choice stored as an int: getValue gives the ordinal and modeOf maps it back.
 */
package com.pelvaren.camera.entity;

public enum PreviewSizeMode {

    DEVICE_SIZE,
    P720;

    PreviewSizeMode() {
    }

    public int getValue() {
        return ordinal();
    }

    public static PreviewSizeMode[] getAll() {
        return new PreviewSizeMode[] { DEVICE_SIZE, P720 };
    }

    /**
     * Only 1 yields P720; 0 and any unknown value, such as -1 or 7, fall back to DEVICE_SIZE.
     */
    public static PreviewSizeMode modeOf(int mode) {
        switch (mode) {
            case 1:
                return P720;
            default:
                return DEVICE_SIZE;
        }
    }

}
