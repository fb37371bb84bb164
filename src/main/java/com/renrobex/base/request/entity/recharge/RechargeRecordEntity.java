/*
 * Serializable record of one recharge order: product id and name, the order status as both a
 * numeric code and a display name, and a creation time kept as a string. It also holds the paid
 * and gift amounts as BigDecimal. All members are plain accessors, and the status code and status
 * name are stored separately, so neither is derived from the other.
 */
package com.renrobex.base.request.entity.recharge;

import java.io.Serializable;
import java.math.BigDecimal;

public class RechargeRecordEntity implements Serializable {
    private int orderStatus;// 订单状态
    private int productId;// 产品Id
    private String productName;// 产品名称
    /**
     * The timestamp text is not parsed or validated here.
     */
    private String createTime;
    private String orderStatusName;
    /**
     * BigDecimal keeps the amount exact; when values may differ in scale, compareTo treats equal
     * amounts as equal where equals does not.
     */
    private BigDecimal money;// 充值金额
    private BigDecimal giftMoney;// 赠送金额

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getGiftMoney() {
        return giftMoney;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftMoney(BigDecimal giftMoney) {
        this.giftMoney = giftMoney;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
