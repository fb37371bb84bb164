/*
 * A template variable with a name, two fixed ints and a selection flag. getValue returns
 * selectedValue while selected and defaultValue otherwise, and getTemplateVar maps the name to an
 * Enums.TemplateVar constant.
 */
package com.renrobex.home.bean;

import android.text.TextUtils;

import com.renrobex.base.constant.Enums;

public class TemplateVarBean {
    public final String name;
    /**
     * 选中时使用的值
     */
    public final int selectedValue;
    /**
     * 默认值
     */
    public final int defaultValue;
    /**
     * 是否选中
     */
    public transient boolean selected;

    public TemplateVarBean(String name, int selectedValue, int defaultValue) {
        this.name = name;
        this.selectedValue = selectedValue;
        this.defaultValue = defaultValue;
    }

    public Enums.TemplateVar getTemplateVar() {
        // A null or empty name gives UNKNOWN here, which also keeps a null out of the string
        // switch, where it would throw NullPointerException.
        if (TextUtils.isEmpty(name)) {
            return Enums.TemplateVar.UNKNOWN;
        }
        return switch (name) {
            case "\u5feb\u9012\u516c\u53f8" -> Enums.TemplateVar.EXPRESS;
            case "\u53d6\u4ef6\u5730\u5740" -> Enums.TemplateVar.ADDRESS;
            case "\u53d6\u4ef6\u7801" -> Enums.TemplateVar.SEND_NO;
            case "\u5355\u53f7" -> Enums.TemplateVar.WAYBILL_NO;
            case "\u5355\u53f7\u540e\u56db\u4f4d" -> Enums.TemplateVar.WAYBILL_NO_LAST_FOUR;
            case "\u8054\u7cfb\u65b9\u5f0f" -> Enums.TemplateVar.CONTACT_NUMBER;
            case "\u8425\u4e1a\u65f6\u95f4" -> Enums.TemplateVar.BUSINESS_HOURS;
            // Matching is exact, so any other name, including one with extra spaces, maps to
            // UNKNOWN.
            default -> Enums.TemplateVar.UNKNOWN;
        };
    }

    /**
     * Example: with selectedValue 5 and defaultValue 1, this returns 1 until setSelected(true) and
     * 5 after it.
     */
    public int getValue() {
        return isSelected() ? getSelectedValue() : getDefaultValue();
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public String getName() {
        return name;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
