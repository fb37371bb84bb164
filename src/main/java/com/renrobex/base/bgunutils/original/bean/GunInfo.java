/*
 * Holds one scan result: the decoded text, an integer code type and decode state, a timestamp, raw
 * bytes with a width and height, and float coordinates cx, cy, x1, x2, y1 and y2. Each field is
 * public and also has a plain getter and setter, so callers may use either form. Nothing here
 * checks values or keeps the fields consistent with one another.
 */
package com.renrobex.base.bgunutils.original.bean;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 扫码信息
 */
public class GunInfo {
    public String code;
    public int codeType;
    public float cx;
    public float cy;
    public byte[] data;
    public int decodeState;
    public int height;
    public long timestamp;
    public int width;
    public float x1;
    public float x2;
    public float y1;
    public float y2;

    /**
     * Prints every field. Arrays.toString lists each byte of data, so a large buffer makes the
     * string very long, and a null array or null code prints as null.
     */
    @NonNull
    @Override
    public String toString() {
        return "GunInfo{" +
                "code='" + code + '\'' +
                ", codeType=" + codeType +
                ", cx=" + cx +
                ", cy=" + cy +
                ", data=" + Arrays.toString(data) +
                ", decodeState=" + decodeState +
                ", height=" + height +
                ", timestamp=" + timestamp +
                ", width=" + width +
                ", x1=" + x1 +
                ", x2=" + x2 +
                ", y1=" + y1 +
                ", y2=" + y2 +
                '}';
    }

    public String getCode() {
        return this.code;
    }

    public int getCodeType() {
        return this.codeType;
    }

    public float getCx() {
        return this.cx;
    }

    public float getCy() {
        return this.cy;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show in this object.
     */
    public byte[] getData() {
        return this.data;
    }

    public int getDecodeState() {
        return this.decodeState;
    }

    public int getHeight() {
        return this.height;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getWidth() {
        return this.width;
    }

    public float getX1() {
        return this.x1;
    }

    public float getX2() {
        return this.x2;
    }

    public float getY1() {
        return this.y1;
    }

    public float getY2() {
        return this.y2;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setCx(float cx) {
        this.cx = cx;
    }

    public void setCy(float cy) {
        this.cy = cy;
    }

    /**
     * Stores the caller's array by reference without copying, so both sides share one buffer.
     */
    public void setData(byte[] datas) {
        this.data = datas;
    }

    public void setDecodeState(int decodeState) {
        this.decodeState = decodeState;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }
}
