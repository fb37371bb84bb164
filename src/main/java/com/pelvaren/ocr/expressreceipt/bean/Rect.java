/*
 * Float box given by its left/top corner plus width and height, with a toString that prints all
 * four values.
 */
package com.pelvaren.ocr.expressreceipt.bean;

public class Rect {
    public float left, top, width, height ;

    @Override
    public String toString() {
        return "Rect{" +
                "left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
