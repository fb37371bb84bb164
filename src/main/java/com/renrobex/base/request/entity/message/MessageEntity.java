/*
 * Serializable notification message with ids, read state, title, body, image, URL, ratio, creation
 * time string and a MessageType. Only isUnRead derives anything, and it treats an isSee of 0 as
 * unread. ratio and img have getters but no setters here, so they stay null unless they are filled
 * some other way.
 */
package com.renrobex.base.request.entity.message;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.math.BigDecimal;

public class MessageEntity implements Serializable {

    private int businessId;
    private int id;
    /**
     * isSee is an int flag: 0 means unread to isUnRead, and any other value, for example 1 or 2,
     * counts as read.
     */
    private int isSee;
    private int subType;
    private BigDecimal ratio;
    private String createTime;
    private String title;
    private String url;
    private String body;
    private String img;
    private Enums.MessageType type;

    public String getBody() {
        return body;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsSee() {
        return isSee;
    }

    /**
     * BigDecimal keeps the ratio exact. A ratio that was never filled is returned as null, so
     * callers must check it before doing arithmetic.
     */
    public BigDecimal getRatio() {
        return ratio;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * No default is applied here, unlike StockInterceptEntity.getType, so a missing type returns
     * null.
     */
    public Enums.MessageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns true only when isSee is exactly 0; negative values count as read.
     */
    public boolean isUnRead() {
        return isSee == 0;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSee(int isSee) {
        this.isSee = isSee;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Enums.MessageType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
