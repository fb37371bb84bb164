/*
 * Plain mutable holder for one scan result: decoded text, image, type, raw data and status. Each
 * is exposed both as a public field and through a matching getter and setter, so the two routes
 * read and write the same value.
 */
package com.renrobex.base.bar.bean;

import android.graphics.Bitmap;

public class ScanResult {
    public String text;
    public Bitmap image;
    public int type;
    public byte[] data;
    public int status;

    public String getText() {
        return text;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
