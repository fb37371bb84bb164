package com.pelvaren.custom.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Accepts only characters listed in allowedChars; an empty or null list allows everything.
 */
public class DigitsInputFilter implements InputFilter {
    public final String allowedChars;

    public DigitsInputFilter(String allowedChars) {
        this.allowedChars = allowedChars;
    }
    /**
     *
     * @param source      输入框中即将键入的字符source
     * @param start       字符串的起始位置下标
     * @param end         即下标的终点
     * @param dest        当前显示的内容
     * @param dstart      将要存放新字符的位置
     * @param dend        将要被替换内容的结束位置
     * @return            含有不允许的字符时返回空串，否则返回null
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!TextUtils.isEmpty(allowedChars)) {
            for (int i = start; i < end; i++) {
                if (allowedChars.contains(String.valueOf(source.charAt(i)))) {
                    continue;
                }
                // One disallowed character rejects the whole inserted chunk, so a paste of "12a"
                // inserts nothing.
                return "";
            }
        }
        return null;
    }
}
