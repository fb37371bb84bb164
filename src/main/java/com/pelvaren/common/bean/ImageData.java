package com.pelvaren.common.bean;

import java.io.Serializable;

/**
 * 预览图片：本地路径、OSS 地址和水印文字
 */
public class ImageData implements Serializable {
    private String imagePath;
    private String imageOssUrl;
    private String waterMark;

    public ImageData() {
    }

    public ImageData(String imagePath, String imageOssUrl) {
        this.imagePath = imagePath;
        this.imageOssUrl = imageOssUrl;
    }

    public ImageData(String imagePath, String imageOssUrl, String waterMark) {
        this(imagePath, imageOssUrl);
        this.waterMark = waterMark;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageOssUrl() {
        return imageOssUrl;
    }

    public void setImageOssUrl(String imageOssUrl) {
        this.imageOssUrl = imageOssUrl;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }
}
