package com.pelvaren.ocr.entity;

import android.graphics.Rect;

import java.io.Serializable;

/**
 * 一行识别结果（由本地 OCR 引擎填充）：文字、置信度和文本框顶点（x,y 交替）
 */
public class Response implements Serializable {
    public String result;
    public float score;
    public int[] points;

    /**
     * 包含全部顶点的最小矩形；没有顶点时为空矩形
     */
    public Rect getBoundingBox() {
        Rect rect = new Rect();
        if (points == null || points.length < 2) {
            return rect;
        }
        rect.set(points[0], points[1], points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            rect.union(points[i], points[i + 1]);
        }
        return rect;
    }
}
