/*
 * Holds one item in a batch stock-in list: phone and virtual phone, express, waybill, shelf and
 * send numbers, a re-entry flag, an OSS status and the item's pictures. It exposes a MultiSelect
 * checked flag for selection. It also picks the stock-in picture URL out of picList and builds an
 * upload business id from its id. imgPath and imgFileName are plain settable fields kept alongside
 * the picture list.
 */
package com.renrobex.base.request.entity.stock;

import com.renrobex.base.other.MultiSelect;

import java.io.Serializable;
import java.util.List;

public class StockBatchInEntity implements Serializable, MultiSelect {
    /**
     * Transient, so Java serialization drops it and a deserialized item comes back unchecked.
     */
    public transient boolean checked;

    private int id;
    private String mobile;
    private int eid;
    private String expressName;
    private String waybillNo;
    private String shelfNo;
    private String virtualMobile;
    private String sendNo;
    private int mobileType;
    private String number;
    private int reenter; // 1-可重新进
    private int ossStatus;
    private int stockId;
    private int uid;
    private List<PicListData> picList; // 入库图片从中获取
    private String imgPath;
    private String imgFileName;

    public String getStockInImage() {
        String stockImg = null;
        // A null or empty picList returns null without looping.
        if (picList == null || picList.isEmpty()) return stockImg;
        // Walks picList in order and stops at the first entry whose inOutType is 1, so when there
        // are several stock-in pictures the earliest one wins. If no entry matches, null is
        // returned.
        for (PicListData picListData : picList) {
            if (picListData.isInStock()) {
                stockImg = picListData.getImgUrl();
                break;
            }
        }
        return stockImg;
    }

    /**
     * @return true - 可重新进 ; false - 不可重新进
     */
    public boolean canReenter() {
        // Only exactly 1 allows re-entry; 0 or any other value gives false.
        return reenter == 1;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public int getId() {
        return id;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMobileType() {
        return mobileType;
    }

    public String getNumber() {
        return number;
    }

    public int getOssStatus() {
        return ossStatus;
    }

    public List<PicListData> getPicList() {
        return picList;
    }

    public int getReenter() {
        return reenter;
    }

    public String getSendNo() {
        return sendNo;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public String getUploadBusinessId() {
        // Prefixes the id, so id 42 gives "batch-42", and an unset id gives "batch-0".
        return "batch-" + id;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    @Override
    public boolean isCheck() {
        // MultiSelect reads and writes only the transient checked flag, never the data fields.
        return this.checked;
    }

    @Override
    public void setCheck(boolean check) {
        this.checked = check;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileType(int mobileType) {
        this.mobileType = mobileType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOssStatus(int ossStatus) {
        this.ossStatus = ossStatus;
    }

    public void setPicList(List<PicListData> picList) {
        this.picList = picList;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
