/*
 * Measures SMS template length and converts each template variable between its regex form
 * (getRegex) and its bracketed display form (getDisplayName). countTextLength drops the first
 * display-form copy of each of seven variables and adds that variable's fixed getCount in its
 * place. replaceTemplateVars swaps every copy of every variable in one direction.
 * toHighlightedSpanned converts to display form and then colours bracketed Chinese text for HTML
 * rendering. All three depend on containsTemplateVar for the presence check.
 */
package com.renrobex.home.utils;

import android.text.Spanned;
import android.text.TextUtils;

import com.renrobex.base.constant.Enums;
import com.pelvaren.custom.utils.CompatUtils;

public class TemplateUtils {

    /**
     * Each listed variable is counted at most once, because replaceFirst removes only its first
     * copy. A second copy stays in the text and is counted by its characters. For example, with
     * text "A" + SEND_NO display + "B" + SEND_NO display + "C", the result is SEND_NO.getCount() +
     * 3 + the display name's length.
     */
    public static int countTextLength(String template) {
        if (TextUtils.isEmpty(template)) {
            return 0;
        }

        int result = 0;
        // 判断 模板是否为空
        if (!TextUtils.isEmpty(template)) {
            // 判断 是否含编号变量
            if (containsTemplateVar(template, Enums.TemplateVar.SEND_NO, false)) {
                // Removing the name before the next check keeps its characters out of the final
                // length sum.
                template = template.replaceFirst(Enums.TemplateVar.SEND_NO.getDisplayName(), "");
                result += Enums.TemplateVar.SEND_NO.getCount();
            }
            // 判断 是否含快递公司变量
            if (containsTemplateVar(template, Enums.TemplateVar.EXPRESS, false)) {
                template = template.replaceFirst(Enums.TemplateVar.EXPRESS.getDisplayName(), "");
                result += Enums.TemplateVar.EXPRESS.getCount();
            }
            // 判断 是否含运单号变量
            if (containsTemplateVar(template, Enums.TemplateVar.WAYBILL_NO, false)) {
                template = template.replaceFirst(Enums.TemplateVar.WAYBILL_NO.getDisplayName(), "");
                result += Enums.TemplateVar.WAYBILL_NO.getCount();
            }
            // 判断 是否含收货地址变量
            if (containsTemplateVar(template, Enums.TemplateVar.ADDRESS, false)) {
                template = template.replaceFirst(Enums.TemplateVar.ADDRESS.getDisplayName(), "");
                result += Enums.TemplateVar.ADDRESS.getCount();
            }
            // 判断 是否含联系电话变量
            if (containsTemplateVar(template, Enums.TemplateVar.CONTACT_NUMBER, false)) {
                template = template.replaceFirst(Enums.TemplateVar.CONTACT_NUMBER.getDisplayName(), "");
                result += Enums.TemplateVar.CONTACT_NUMBER.getCount();
            }
            // 判断 是否含营业时间变量
            if (containsTemplateVar(template, Enums.TemplateVar.BUSINESS_HOURS, false)) {
                template = template.replaceFirst(Enums.TemplateVar.BUSINESS_HOURS.getDisplayName(), "");
                result += Enums.TemplateVar.BUSINESS_HOURS.getCount();
            }
            // 判断 是否含运单号后四位变量
            if (containsTemplateVar(template, Enums.TemplateVar.WAYBILL_NO_LAST_FOUR, false)) {
                template = template.replaceFirst(Enums.TemplateVar.WAYBILL_NO_LAST_FOUR.getDisplayName(), "");
                result += Enums.TemplateVar.WAYBILL_NO_LAST_FOUR.getCount();
            }
            // Only literal text remains here, so each removed variable contributes its count
            // rather than its display-name length.
            result += template.length();
        }

        return result;
    }

    /**
     * 变量替换
     *
     * @param template   短信模板
     * @param fromToView true: 正则形式转显示形式; false: 显示形式转正则形式
     * @return 模板
     */
    public static String replaceTemplateVars(String template, boolean fromToView) {
        // A null input comes back as null and an empty input as empty, unchanged.
        if (TextUtils.isEmpty(template)) {
            return template;
        }

        // Variables are visited in enum declaration order, and String.replace swaps every
        // occurrence, not just the first. The contains check only skips calls that would change
        // nothing.
        if (fromToView) {
            // regex form to display form 【XXX】
            for (Enums.TemplateVar templateVar : Enums.TemplateVar.values()) {
                if (containsTemplateVar(template, templateVar, true)) {
                    template = template.replace(templateVar.getRegex(), templateVar.getDisplayName());
                }
            }
        } else {
            // display form 【XXX】 to regex form
            for (Enums.TemplateVar templateVar : Enums.TemplateVar.values()) {
                if (containsTemplateVar(template, templateVar, false)) {
                    template = template.replace(templateVar.getDisplayName(), templateVar.getRegex());
                }
            }
        }

        return template;
    }

    /**
     * 高亮 展示 变量 【请输入变量名】
     *
     * @param str 变量内容
     * @return 模板
     */
    public static Spanned toHighlightedSpanned(String str) {
        // Empty or null input gives null rather than an empty Spanned, so callers must handle
        // null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        str = replaceTemplateVars(str, true);
        // The pattern matches 【, then one or more characters in U+4E00–U+9FA5, then 】. $1 keeps
        // the inner text, and the brackets stay inside the font tag. Any such bracketed Chinese
        // text is highlighted, variable or not. Brackets holding digits or Latin letters are not
        // highlighted.
        return CompatUtils.fromHtml(str.replaceAll("【([\\u4e00-\\u9fa5]+)】", "<font color=\"#5879F2\">【$1】</font>"));
    }

    /**
     * 检查模板中 是否含 指定变量值
     *
     * @param template      变量内容
     * @param templateVar   变量
     * @param fromToViewDB  true: 检查正则形式; false: 检查显示形式
     * @return  是否检测到
     */
    public static boolean containsTemplateVar(String template, Enums.TemplateVar templateVar, boolean fromToViewDB) {
        // A null or empty template, or a null variable, yields false.
        if (TextUtils.isEmpty(template) || templateVar == null) {
            return false;
        }

        // This is a plain substring test, not regex matching, even when checking the regex form.
        if (fromToViewDB) {
            return template.contains(templateVar.getRegex());
        } else {
            return template.contains(templateVar.getDisplayName());
        }
    }

}
