/*
 * Mutable result record holding a bar data string together with a byte array, an image path, a
 * phone string, width, height and a creation timestamp. Every field is public and also has a
 * getter and setter, and the two constructors differ in which path and timestamp they record.
 */
package com.renrobex.base.barrunner;

public class BarResult {

    public byte[] bitmap;
    public String barData;
    public String phone;
    public String imagePath;
    public int width;
    public int height;
    public long createAt;

    /**
     * Keeps the path even when bitmap is non-null and takes createAt from the caller. Phone, width
     * and height stay null or 0 until their setters run.
     */
    public BarResult(String barData, String resizedImgPath, byte[] bitmap, long createAt) {
        this.barData = barData;
        this.bitmap = bitmap;
        imagePath = resizedImgPath;
        this.createAt = createAt;
    }

    public BarResult(String barData, byte[] bitmap, String imgPath) {
        this.barData = barData;
        this.bitmap = bitmap;
        // The path is stored only when no byte array is given, so with a non-null bitmap imagePath
        // stays null; createAt is the construction time.
        if (bitmap == null)
            this.imagePath = imgPath;
        createAt = System.currentTimeMillis();
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    public String getBarData() {
        return barData;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getHeight() {
        return height;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPhone() {
        return phone;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }

    public void setBarData(String code) {
        barData = code;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImagePath(String imgPath) {
        imagePath = imgPath;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
