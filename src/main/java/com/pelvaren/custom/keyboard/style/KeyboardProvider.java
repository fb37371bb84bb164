package com.pelvaren.custom.keyboard.style;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import com.pelvaren.custom.keyboard.type.KeyboardType;

/**
 * 为不同类型的键盘提供布局与切换规则。
 */
public interface KeyboardProvider extends KeyStyleProvider {
    /**
     * 返回承载键盘的 ViewGroup。
     */
    ViewGroup getKeyboardView();

    /**
     * 返回指定键盘类型对应的 XML 布局资源。
     */
    @XmlRes
    int getXmlLayoutRes(@NonNull KeyboardType type);

    /**
     * 返回指定键盘类型的下一个键盘类型，可能为 {@code null}。
     */
    @Nullable
    KeyboardType getNextKeyboardType(@NonNull KeyboardType type);
}
