/*
 * Serializable photo package offer holding an id, name, description, price and photo count, plus a
 * client-side selection flag. getUnitPrice derives a display string from the price and the count.
 * Everything else is a plain accessor.
 */
package com.renrobex.base.request.entity.photo;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.math.BigDecimal;

public class PhotoPackageEntity implements Serializable {
    private int id;// 套餐id
    private String name;// 名称
    private String remark;// 描述
    private BigDecimal money;// 金额
    private int num;// 拍照次数

    /**
     * The selection flag is set through setSelected and is not transient, so Java serialization
     * writes it along with the server fields.
     */
    private boolean isSelected;

    /**
     * Returns money divided by num and scaled by 1000, formatted to one decimal with the 厘/次
     * suffix. For example, money 10 and num 500 give 10/500*1000 = 20.0. When num is zero or
     * negative, or money is null, it returns null, so callers must handle that. Formatting uses
     * the default locale, so the decimal separator follows the device setting.
     */
    @SuppressLint("DefaultLocale")
    public String getUnitPrice() {
        if (num > 0 && money != null) {
            // 每千次的价格
            double price = (money.doubleValue() / num) * 1000;
            return String.format("%.1f厘/次", price);
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
