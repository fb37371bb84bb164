/*
 * Pairs one recognized word with its bounding Rect and a float probability; toString prints all
 * three.
 */
package com.pelvaren.ocr.expressreceipt.bean;

public class RecgWordInfo {
    public Rect rect;
    public String word;
    public float prob;

    @Override
    public String toString() {
        return "RecgWordInfo{" +
                "rect=" + rect +
                ", word='" + word + '\'' +
                ", prob=" + prob +
                '}';
    }
}
