/*
 * Two pixel layouts, whose ordinals are zero for NV21 and one for RGBA.
 */
package com.pelvaren.ocr.entity;

public enum  DataFormat {
    NV21,//0
    RGBA//1
}
