/*
 * Mutable model for one recognised item: polygon points, indices, text, angle, label, score and
 * ratio. Both lists start empty, so the add methods never meet null. The getters return the live
 * lists, so changes to them change the model.
 */
package com.pelvaren.ocr.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class OcrResultModel {
    public List<Point> points = new ArrayList<Point>();
    public float ratio;
    public List<Integer> indices = new ArrayList<Integer>();
    public String text;
    public float angle;
    public String label;
    public float score;

    /**
     * Each call appends one corner, so the order of calls defines the polygon order.
     */
    public void addPoint(int x, int y) {
        Point point = new Point(x, y);
        points.add(point);
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Indices are kept in call order, and duplicates are allowed.
     */
    public void addIndex(int index) {
        indices.add(index);
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    public List<Point> getPoints() {
        return points;
    }

    public List<Integer> getIndices() {
        return indices;
    }
}
