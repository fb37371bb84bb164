/*
 * Carries one finished scan result: a barcode and/or three forms of mobile number, plus optional
 * image bytes, frame size and two region rectangles. ResultFilerBarcode.getResult fills only
 * barcode. For combined scan types, ResultFilerManager.getResult copies the barcode and mobile
 * fields into a fresh instance. Fields that are never set stay null or 0.
 */
package com.pelvaren.scan.intenal.entity;

import android.graphics.Rect;

/**
 * 检测结果实体信息
 */
public class DetectorResultEntity {
    /**
     * toString leaves out imageData, so logging a result never prints the raw bytes.
     */
    public byte[] imageData;
    public String barcode;
    /**
     * ResultFilerManager.getResult copies mobile, privacyMobile and virtualMobile together, so any
     * of them may be null when the mobile filter filled only some.
     */
    public String mobile;
    public String privacyMobile;
    public String virtualMobile;

    /**
     * width and height stay 0 until a setter is called.
     */
    public int width;
    public int height;

    /**
     * 两种区域的边界坐标。
     */
    public Rect roiArea;
    public Rect roiInnerArea;

    public String getBarcode() {
        return barcode;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getHeight() {
        return height;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrivacyMobile() {
        return privacyMobile;
    }

    public Rect getRoiArea() {
        return roiArea;
    }

    public Rect getRoiInnerArea() {
        return roiInnerArea;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public int getWidth() {
        return width;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrivacyMobile(String privacyMobile) {
        this.privacyMobile = privacyMobile;
    }

    public void setRoiArea(Rect roiArea) {
        this.roiArea = roiArea;
    }

    public void setRoiInnerArea(Rect roiInnerArea) {
        this.roiInnerArea = roiInnerArea;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "DetectorResultEntity{" + "barcode='" + barcode + '\'' + ", mobile='" + mobile + '\'' + ", privacyMobile='" + privacyMobile + '\'' + ", virtualMobile='" + virtualMobile + '\'' + ", width=" + width + ", height=" + height + ", roiArea=" + roiArea + ", roiInnerArea=" + roiInnerArea + '}';
    }
}
