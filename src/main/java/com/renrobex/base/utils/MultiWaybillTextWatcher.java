/*
 * Reformats an EditText that holds several waybill numbers. Commas become line breaks, other
 * characters are removed, each entry is colored by whether it is 9 to 20 letters, digits or
 * hyphens, and a listener is told the results. afterTextChanged calls formatText, which rebuilds
 * the whole text as a Spannable and writes it back with setText. validCount and validWaybills are
 * recomputed on every edit before the listener reads them.
 */
package com.renrobex.base.utils;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 多运单号智能文本监听器
 * 功能：监听文本变化，自动格式化运单号（换行分隔），验证9到20位格式，实时统计运单数量。
 * 设计模式：采用观察者模式，通过回调接口实时通知UI更新。
 */
public class MultiWaybillTextWatcher implements TextWatcher {

    /**
     * 运单数量与有效运单列表变化时的回调接口
     */
    public interface OnWaybillChangedListener {
        /**
         * @param count        非空运单数量
         * @param validOrders  有效运单列表
         */
        void onWaybillsChanged(int count, @NonNull List<String> validOrders);
    }

    public final EditText editText;
    public final int validColor;
    public final int invalidColor;
    public final Pattern waybillPattern;
    public final OnWaybillChangedListener listener;

    /**
     * The LinkedHashSet keeps the first-seen order and merges repeated numbers, so the list can be
     * shorter than validCount.
     */
    public final Set<String> validWaybills = new LinkedHashSet<>();
    /**
     * validCount counts every non-empty entry, valid or not, as step 9 shows.
     */
    public int validCount;

    /**
     * 构造函数
     *
     * @param editText 目标EditText
     * @param validColor 有效内容颜色（使用调用方传入的颜色值）
     * @param invalidColor 无效内容颜色（使用调用方传入的颜色值）
     * @param listener 数量与有效列表变化回调
     */
    public MultiWaybillTextWatcher(EditText editText, int validColor, int invalidColor,
                                   OnWaybillChangedListener listener) {
        this.editText = editText;
        this.validColor = validColor;
        this.invalidColor = invalidColor;
        this.listener = listener;
        // 支持字母、数字和中划线，长度9到20位
        waybillPattern = Pattern.compile("^[a-zA-Z0-9-]{9,20}$");
    }

    /**
     * The flag, together with removing the listener during setText, keeps the watcher from running
     * again on its own write.
     */
    public boolean updating = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 预留处理
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 预留处理
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) return;
        updating = true;
        formatText(s);
        updating = false;
        // The listener runs after formatting, so it sees the count and list for the new text.
        if (listener != null) {
            listener.onWaybillsChanged(validCount, getValidWaybills());
        }
    }

    /**
     * 格式化文本
     * <p>适用于多运单号录入场景：为每个完整运单号单独一行显示，并对验证结果上色</p>
     */
    public final void formatText(Editable editable) {
        // 1. 只保留字母、数字和中划线，逗号和换行
        String cleaned = editable.toString().replaceAll("[^a-zA-Z0-9-,\n]", "");
        
        // 2. 按逗号和换行符分割
        String[] parts = cleaned.split("[,\n]", -1);
        
        // 3. 清空有效运单号列表，准备重新计算
         validWaybills.clear();
        
        // 4. 构建新的文本内容
        SpannableStringBuilder sb = new SpannableStringBuilder();
        validCount = 0;
        
        int start = 0;
        // With limit -1, split keeps trailing empty entries. For "ABC123456,xy\n", the parts are
        // "ABC123456", "xy" and "", so the text becomes "ABC123456\nxy\n", validCount is 2 and the
        // list holds only ABC123456. A just-typed trailing newline therefore survives.
        for (String part : parts) {
            // 5. 验证当前运单号是否符合格式要求
            boolean isValid = waybillPattern.matcher(part).matches();
            
            // 6. 添加文本并设置颜色
            sb.append(part);
            int end = start + part.length();
            
            // 7. 设置文字颜色：有效与无效分别使用对应颜色
            if (!part.isEmpty()) {
                int color = isValid ? validColor : invalidColor;
                sb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                
                // 8. 收集有效的运单号
                if (isValid) {
                     validWaybills.add(part);
                }
                
                // 9. 统计非空运单号数量
                validCount++;
            }
            
            // 10. 每个部分后面都添加换行符
            sb.append('\n');
            // Adding one accounts for the '\n' appended after each part, which keeps span offsets
            // in line with the built text.
            start = end + 1;
        }
        
        // 11. 移除最后一个多余的换行符
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            // Removing one final newline undoes the extra break added after the last part. Empty
            // input therefore becomes "" with a count of 0.
            sb.delete(sb.length() - 1, sb.length());
        }
        
        // 12. 保存光标位置，避免格式化后光标跳动
        int selectionStart = editText.getSelectionStart();
        // The watcher is detached around setText so the programmatic replacement does not call
        // afterTextChanged again.
        editText.removeTextChangedListener(this);
        editText.setText(sb);
        // 13. 恢复光标位置（确保不超出文本长度）
        editText.setSelection(Math.min(selectionStart, sb.length()));
        editText.addTextChangedListener(this);
    }

    /**
     * 获取非空运单号数量
     */
    public int getValidCount() {
        return validCount;
    }

    /**
     * 获取有效运单号列表
     */
    public List<String> getValidWaybills() {
        // A new list is returned each time, so callers can change it without affecting the
        // watcher's set.
        return new ArrayList<>(validWaybills);
    }
}
