package com.pelvaren.custom.widget.edittext;

/**
 * EditText 获取焦点 以及 监听 String输出使用接口
 */
public interface OnEditListener {
    /**
     * 输出EditText的String
     */
    void onTextChanged(String text, boolean bHasFocus);

    /**
     * 完成编辑
     */
    default void onEditFinished() {
    }
}
