/*
 * Turns text with <red>…</red> markers into a SpannableString with the markers removed and the
 * marked parts coloured with R.color.red.
 */
package com.renrobex.base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.renrobex.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextColorParser {
    /**
     * 将字符串中的指定部分标记为红色
     *
     * @param text 原始字符串，其中包含需要标记为红色的部分
     * @return 包含红色标记的字符串
     */
    @NonNull
    public static SpannableString applyRedColor(@NonNull Context context, String text) {
        // 定义要匹配的标签
        String startTag = "<red>";
        String endTag = "</red>";

        // 定义正则表达式
        Pattern pattern = Pattern.compile("(?i)" + startTag + "(.*?)" + endTag);
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }

        // 获取颜色
        int color = ContextCompat.getColor(context, R.color.red);

        // 匹配字符串
        Matcher matcher = pattern.matcher(text);
        StringBuilder sb = new StringBuilder();
        int lastEnd = 0;
        List<int[]> spans = new ArrayList<>();

        // 遍历所有匹配的部分
        while (matcher.find()) {
            // 添加未匹配的部分到StringBuilder
            sb.append(text, lastEnd, matcher.start());

            // 记录起始位置
            int start = sb.length();
            // Span offsets point into the tag-free builder. For example, "a<red>bc</red>d" becomes
            // "abcd" with a span from 1 to 3.
            sb.append(matcher.group(1));

            // 记录样式应用范围
            spans.add(new int[]{start, sb.length()});

            // 更新lastEnd为当前匹配的结束位置
            lastEnd = matcher.end();
        }
        // Appends the tail after the last match, or the whole text when nothing matched.
        sb.append(text.substring(lastEnd));

        // 创建SpannableString对象
        SpannableString spannableString = new SpannableString(sb.toString());

        // 应用样式
        for (int[] span : spans) {
            spannableString.setSpan(new ForegroundColorSpan(color), span[0], span[1], SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
