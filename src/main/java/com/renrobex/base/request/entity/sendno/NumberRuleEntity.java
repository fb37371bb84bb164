/*
 * Describes one pickup-code rule offered for selection, with pin and selected flags stored as ints
 * where 1 means true. copyToNumberConfigEntity turns the chosen rule into a NumberConfigEntity
 * that carries only the rule's id, types and next-day mode.
 */
package com.renrobex.base.request.entity.sendno;

import com.alibaba.android.arouter.utils.TextUtils;
import com.renrobex.base.constant.Enums;

import java.io.Serializable;

/**
 * @description :取件码规则
 */
public class NumberRuleEntity implements Serializable {

    private int id;
    private String title;
    private int top; // 是否置顶
    /**
     * Read and written only through getNextDayMode and setNextDayMode, so it plays the role of
     * nextDayMode in NumberConfigEntity.
     */
    private int sencodeIncrease; // 次日从1开始
    private int selected; // 1为选中
    private Enums.NumberType numberType = Enums.NumberType.NONE;
    private Enums.NumberDateType dateType = Enums.NumberDateType.NONE;
    private int isUseShelfNo; //是否使用格口号，0:否,1:是

    /**
     * 将取件码规则转为取件码配置
     */
    public NumberConfigEntity copyToNumberConfigEntity() {
        // The new config gets no dayWeek, shelf number or number, so they stay null until set.
        // Title, top, selected and isUseShelfNo are not carried over.
        NumberConfigEntity cfgEntity = new NumberConfigEntity();
        cfgEntity.setId(getId());
        cfgEntity.setDateType(getDateType());
        cfgEntity.setNumberType(getNumberType());
        cfgEntity.setNextDayMode(getNextDayMode());
        return cfgEntity;
    }

    public String getRuleDisplayName() {
        // Example: a date name "A" and a number name "B" give "A+B". An empty date name gives just
        // "B".
        StringBuilder builder = new StringBuilder(dateType.getDisplayName());
        if (!TextUtils.isEmpty(dateType.getDisplayName())) {
            builder.append("+");
        }
        return builder.append(numberType.getDisplayName()).toString();
    }

    public Enums.NumberDateType getDateType() {
        return dateType;
    }

    public int getId() {
        return id;
    }

    public int getIsUseShelfNo() {
        return isUseShelfNo;
    }

    public int getNextDayMode() {
        return sencodeIncrease;
    }

    public String getNextDayModeMsg() {
        return sencodeIncrease == 0 ? "次日继续累加" : "次日从1开始";
    }

    public Enums.NumberType getNumberType() {
        return numberType;
    }

    public String getTitle() {
        return title;
    }


    /**
     * 判断取件码是否包含手机号或者运单号
     */
    public boolean isLastFourMode() {
        return Enums.NumberType.LAST_FOUR_MOBILE == numberType || Enums.NumberType.LAST_FOUR_WAYBILLNO == numberType;
    }

    public boolean isSelected() {
        // Only the value 1 counts as selected. setSelected writes 1 or 0, but a value set
        // elsewhere, such as 2, reads as false.
        return selected == 1;
    }

    public boolean isTop() {
        return top == 1;
    }

    public void setDateType(Enums.NumberDateType dateType) {
        this.dateType = dateType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUseShelfNo(int isUseShelfNo) {
        this.isUseShelfNo = isUseShelfNo;
    }

    public void setNextDayMode(int nextDayMode) {
        this.sencodeIncrease = nextDayMode;
    }

    public void setNumberType(Enums.NumberType numberType) {
        this.numberType = numberType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected ? 1 : 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
