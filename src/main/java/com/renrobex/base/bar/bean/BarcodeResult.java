/*
 * Carries one decoded barcode: its type, text, raw bytes, position data, image path and timing.
 * The constructors fill different subsets of the fields, and each one that takes text also copies
 * it into rawText. A static lastDecodeRecord is shared by every instance, and updateDecodeRecord
 * uses it to stamp start and end times. Equality uses both text and codeType, while hashing uses
 * text alone.
 */
package com.renrobex.base.bar.bean;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public class BarcodeResult {

    public static final String TYPE_CODE_128 = "128";
    public static final String TYPE_CODE_64 = "64";
    /**
     * Shared mutable state for all instances. Its text is what updateDecodeRecord compares
     * incoming text against, and its time is what the stamped times are copied from.
     */
    public static DecodeRecord lastDecodeRecord = new DecodeRecord(System.currentTimeMillis(), "");
    public long startTime = 0;
    public long endTime = 0;
    public String codeType;
    public String symbology;
    public String text;
    public String note = "";
    public String rawText;
    public String extra;
    public Rect rect;
    public float[] points;
    public BarcodeBounds bounds;
    public byte[] rawBytes;
    public int width;
    public int height;
    public String imagePath;
    public String source;

    public int format;
    public long timestamp;

    public BarcodeResult() {
        super();
    }

    public BarcodeResult(byte[] rawBytes, String codeType, String text) {
        this.codeType = codeType;
        this.text = text;
        this.rawText = text;
        this.rawBytes = rawBytes;
    }

    public BarcodeResult(byte[] rawBytes, String codeType, String text, int width, int height, String imagePath) {
        this.codeType = codeType;
        this.text = text;
        this.rawText = text;
        this.rawBytes = rawBytes;
        this.width = width;
        this.height = height;
        this.imagePath = imagePath;
    }

    public BarcodeResult(byte[] rawBytes, String codeType, String text, long timestamp, String imagePath) {
        this(rawBytes, codeType, text);
        // Only startTime is set here, and endTime stays 0.
        this.startTime = timestamp;


        this.imagePath = imagePath;
    }

    public BarcodeResult(String codeType, String text, long startTime, long endTime) {
        this(codeType, text);
        // The startTime and endTime arguments are not stored directly. Both fields receive the
        // shared record's time.
        updateDecodeRecord(text, startTime, endTime);
    }

    public BarcodeResult(String codeType, String text, long startTime, long endTime, byte[] rawBytes) {
        this(codeType, text);
        // These two assignments are immediately replaced by updateDecodeRecord on the next line.
        this.startTime = startTime;
        this.endTime = endTime;
        updateDecodeRecord(text, startTime, endTime);
        this.rawBytes = rawBytes;
    }

    public BarcodeResult(byte[] rawBytes, String codeType, String text, Rect rect) {
        this.codeType = codeType;
        this.text = text;
        this.rawText = text;
        this.rawBytes = rawBytes;
        this.rect = rect;
    }

    public BarcodeResult(String codeType, String text, float[] points) {
        this(codeType, text);
        this.points = points;
    }

    public BarcodeResult(String codeType, String text) {
        this.codeType = codeType;
        this.text = text;
        this.rawText = text;
    }

    public static String codeTypeName(int type) {
        // Returns "128" whatever type value is passed.
        return "128";

    }

    public final void updateDecodeRecord(String text, long startTime, long endTime) {
        // When the text differs from the record's text, the record time moves to endTime.
        // Otherwise the earlier time is kept. For example, with the record at text "" and time
        // 100, a call with "B" and end 250 sets the record time to 250, and then both fields
        // become 250. A null text also counts as different.
        if (!lastDecodeRecord.text.equals(text)) {
            lastDecodeRecord.time = endTime;
        }
        this.startTime = lastDecodeRecord.time;
        this.endTime = lastDecodeRecord.time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BarcodeResult that = (BarcodeResult) o;

        // Texts must match, with two nulls counting as equal, and codeType is then compared the
        // same way.
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        return codeType != null ? codeType.equals(that.codeType) : that.codeType == null;
    }

    @Override
    public int hashCode() {
        // Hashes text only, which stays consistent with equals because equal objects share the
        // same text. A null text throws NullPointerException here, even though equals accepts
        // null.
        return text.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return codeType + ":" + text + ",imagePath" + ":" + imagePath;
    }
}
