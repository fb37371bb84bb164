/*
 * Describes one stored picture by its URL, its in/out type and its 1-based index, and can build
 * itself from a pending upload bean. Two pictures match when type and index are equal, whatever
 * their URLs.
 */
package com.renrobex.base.request.entity.stock;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;

import java.io.Serializable;

public class PicListData implements Serializable {
    private String imgUrl;
    private int inOutType; // 1-入库
    private int picIndex; // 图片序号，从1开始

    @Nullable
    public static PicListData copyFromOssPendingUploadBean(OssPendingUploadBean bean) {
        // A missing bean or an empty picture path gives null rather than an entry with no image.
        if (bean == null || TextUtils.isEmpty(bean.getPicturePath())) return null;
        PicListData picListData = new PicListData();
        picListData.setImgUrl(bean.getPicturePath());
        picListData.setInOutType(bean.getUploadType());
        String uploadTag = bean.getUploadTag();
        if (!TextUtils.isEmpty(uploadTag)) {
            int picIndex = -1;
            // A tag that is not an integer leaves picIndex at -1, so it reaches the null return
            // below. For example, tag "3" gives index 3, while "0" or "x" give null.
            try {
                picIndex = Integer.parseInt(uploadTag);
            } catch (NumberFormatException e) {
                // 转换出错
            }
            if (picIndex < 1) return null;// 序号无效，直接返回空
            picListData.setPicIndex(picIndex);
        } else {
            // 为空默认一张图
            picListData.setPicIndex(1);
        }
        return picListData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInOutType() {
        return inOutType;
    }

    public int getPicIndex() {
        return picIndex;
    }

    /**
     * Type 1 marks the stock-in picture; StockBatchInEntity.getStockInImage relies on this to
     * choose its image.
     */
    public boolean isInStock() {
        return inOutType == 1;
    }

    public boolean isPicMatch(@NonNull PicListData picListData) {
        return picListData.getInOutType() == getInOutType() &&
                picListData.getPicIndex() == getPicIndex();
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInOutType(int inOutType) {
        this.inOutType = inOutType;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }
}
