/*
 * Replaces an EditText's whole text in place and moves the cursor to the end.
 */
package com.pelvaren.custom.utils;

import android.text.Editable;
import android.widget.EditText;

public class EditTextUtils {

    /**
     * 替换 EditText 中的文本内容，并将光标移到末尾
     */
    public static void replaceText(EditText editText, CharSequence target) {
        if (editText == null ) return;

        // 获取当前文本缓冲区
        Editable editable = editText.getText();
        if (editable == null ) return;

        // 处理空值情况（替换为空字符串）
        String newText = target != null ? target.toString() : "";

        // 直接替换 Editable 内容
        editable.replace(0, editable.length(), newText);
        // After the replace the length is that of the new content, so the cursor lands after its
        // last character.
        editText.setSelection(editable.length());
    }

}
