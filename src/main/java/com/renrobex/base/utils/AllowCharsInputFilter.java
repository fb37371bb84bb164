/*
 * An Android InputFilter that accepts an insertion only when every character in it is a letter or
 * digit, a newline, or one of the characters passed to the constructor; otherwise the whole
 * inserted span is dropped.
 */
package com.renrobex.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * 自定义EditText输入字符过滤器
 *
 * @Description: 自定义输入过滤器，允许数字、英文字母、汉字、换行和指定的特殊字符
 *
 * 支持的字符包括：
 * 1. 所有字母数字字符（使用Character.isLetterOrDigit检查，包括扩展Unicode字符）
 * 2. 换行符（\n）
 * 3. 自定义允许的特殊字符
 *
 */
public class AllowCharsInputFilter implements InputFilter {

    // 额外允许的特殊字符
    public final Set<Character> allowedChars = new HashSet<>();

    /**
     * 构造函数，可传入额外允许的特殊字符
     *
     * @param extraAllowedChars 额外允许的特殊字符字符串
     */
    public AllowCharsInputFilter(String extraAllowedChars) {
        // A null argument leaves the set empty, so only letters, digits and newlines pass;
        // repeated characters collapse into one set entry.
        if (extraAllowedChars != null) {
            for (char c : extraAllowedChars.toCharArray()) {
                allowedChars.add(c);
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // 如果不是新增内容（如删除、格式化等操作），不过滤
        if (source == null || source.length() == 0) {
            return null;
        }

        // 遍历输入的每个字符
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);

            // 检查字符是否允许：
            // 1. 字母和数字
            // 2. 换行符
            // 3. 构造时传入的特殊字符
            if (!Character.isLetterOrDigit(c) &&
                    c != '\n' &&
                    !allowedChars.contains(c)) {
                // One disallowed character rejects the whole range: pasting "ab#" when '#' is not
                // allowed inserts nothing, not "ab".
                return ""; // 不允许的字符直接过滤掉
            }
        }
        return null; // 允许的字符正常显示
    }
}
