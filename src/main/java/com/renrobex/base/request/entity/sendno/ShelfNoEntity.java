/*
 * Holds one shelf record (base number, layer number and full number) and lets it cross Android
 * components as a Parcel or be stored through Java serialization. The Parcel constructor and
 * writeToParcel must handle the same eleven fields in the same order. isCheck and opType are
 * transient and are never parcelled, so they come back as false and null. The integer flags
 * hasLayer and top count as true only when they equal 1.
 */
package com.renrobex.base.request.entity.sendno;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

/**
 * 货架实体类
 */
public class ShelfNoEntity implements Serializable, Parcelable {

    /**
     * id : 1
     * uid : 0，门店ID
     * shelf_no : 1，字母+数字 ，货架基础号
     * layer_no : 01，两位数字 ，货架层号
     * whole_no : 货架全号，取决于是否带货架层号
     * create_time : 自动生成
     * update_time : 自动生成
     * hasLayer=1 有层号
     */

    private int id;
    private int uid;
    /**
     * Any value other than 1, including the default 0, makes hasLayer() and isHasLayer() return
     * false.
     */
    private int hasLayer;// 0无层号，1有层号
    private String shelfNo;
    private String layerNo;
    /**
     * If this is null or empty, getShelfDisplayName returns the fixed no-shelf label instead.
     */
    private String wholeNo;
    @Deprecated
    private String name;
    private String createTime;
    private String updateTime;
    private int top;// 0不置顶，1置顶
    private int yuid;

    /**
     * This is a UI check flag only; because it is transient and absent from the Parcel, a copy
     * rebuilt from a Parcel always starts unchecked.
     */
    private transient boolean isCheck;
    private transient Enums.OpType opType;

    /**
     * Reads fields in exactly the order writeToParcel writes them, ints and strings alike. Moving
     * one read without the matching write shifts every later value into the wrong field.
     */
    public ShelfNoEntity(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        hasLayer = in.readInt();
        shelfNo = in.readString();
        layerNo = in.readString();
        wholeNo = in.readString();
        name = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        top = in.readInt();
        yuid = in.readInt();
    }

    /**
     * Parcelable needs this to rebuild instances; newArray returns an array of nulls for the
     * framework to fill.
     */
    public static final Creator<ShelfNoEntity> CREATOR = new Creator<ShelfNoEntity>() {
        @Override
        public ShelfNoEntity createFromParcel(Parcel in) {
            return new ShelfNoEntity(in);
        }

        @Override
        public ShelfNoEntity[] newArray(int size) {
            return new ShelfNoEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeInt(hasLayer);
        dest.writeString(shelfNo);
        dest.writeString(layerNo);
        dest.writeString(wholeNo);
        dest.writeString(name);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(top);
        dest.writeInt(yuid);
    }

    /**
     * Gives the same answer as isHasLayer; only the stored value 1 yields true.
     */
    public boolean hasLayer() {
        return hasLayer == 1;
    }

    public boolean isHasLayer() {
        return hasLayer == 1;
    }

    /**
     * Only 1 means pinned, so 0 or any other value reads as not pinned.
     */
    public boolean isTop() {
        return top == 1;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public Enums.OpType getOpType() {
        return opType;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public String getLayerNo() {
        return layerNo;
    }

    public String getWholeNo() {
        return wholeNo;
    }

    /**
     * For example, wholeNo "A1-01" is returned as is, while null or "" gives the Chinese no-shelf
     * label.
     */
    public String getShelfDisplayName() {
        return TextUtils.isEmpty(wholeNo) ? "不使用货架" : wholeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getYuid() {
        return yuid;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setLayerNo(String layerNo) {
        this.layerNo = layerNo;
    }

    public void setWholeNo(String wholeNo) {
        this.wholeNo = wholeNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Stores the raw int without checking it, so a value such as 2 reads as having no layer.
     */
    public void setHasLayer(int hasLayer) {
        this.hasLayer = hasLayer;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }

    public void setOpType(Enums.OpType opType) {
        this.opType = opType;
    }
}
