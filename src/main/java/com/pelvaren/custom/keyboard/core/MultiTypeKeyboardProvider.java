/*
 * Routes every keyboard style query either to a default provider or to an optional override
 * provider. Once enableForTypes or enableForAllTypes sets an override, bold text, the keyboard
 * view and the icon scale divisor come from the override for every type. Text size, key background
 * and text color also come from the override, but they fall back to the default when the override
 * returns a non-positive size or a zero value. The layout resource and the next keyboard type come
 * from the override only for types held in overrideTypes. Each enable call replaces both the
 * provider and the type set together.
 */
package com.pelvaren.custom.keyboard.core;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.custom.keyboard.style.KeyStyleProvider;
import com.pelvaren.custom.keyboard.style.KeyboardProvider;
import com.pelvaren.custom.keyboard.type.KeyboardType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 多类型键盘提供者
 *
 * <p>在默认 {@link KeyboardProvider} 的基础上，可设置另一套 {@link KeyboardProvider} 实现进行覆盖；
 * 键盘布局与下一键盘类型仅对指定的键盘类型覆盖。</p>
 */
public class MultiTypeKeyboardProvider implements KeyboardProvider {

    /**
     * 默认提供者
     */
    public final KeyboardProvider defaultProvider;

    /**
     * 当前生效的覆盖提供者
     */
    public KeyboardProvider overrideProvider;

    /**
     * 哪些类型启用覆盖
     */
    public final Set<KeyboardType> overrideTypes = new HashSet<>();

    /**
     * 构造函数
     *
     * @param defaultProvider 默认键盘提供者
     */
    public MultiTypeKeyboardProvider(@NonNull KeyboardProvider defaultProvider) {
        // The default stays fixed for the object's lifetime, and every query falls back to it.
        this.defaultProvider = defaultProvider;
    }

    /**
     * 为指定类型启用覆盖提供者
     *
     * @param types    需要覆盖的键盘类型
     * @param provider 要使用的覆盖提供者
     */
    public void enableForTypes(@NonNull Collection<KeyboardType> types, @NonNull KeyboardProvider provider) {
        // Replaces any earlier override and its types; an empty collection still routes style
        // queries to the provider, but never layout or next-type lookups.
        this.overrideProvider = provider;
        this.overrideTypes.clear();
        this.overrideTypes.addAll(types);
    }

    /**
     * 为所有类型启用覆盖提供者
     *
     * @param provider 覆盖提供者
     */
    public void enableForAllTypes(@NonNull KeyboardProvider provider) {
        this.overrideProvider = provider;
        this.overrideTypes.clear();
        // Fills the set with every KeyboardType constant, so layout and next-type lookups also go
        // to the override.
        Collections.addAll(overrideTypes, KeyboardType.values());
    }

    /* =========================================================
     *                    KeyboardProvider 实现
     * ========================================================= */

    @Override
    public boolean isBoldText(@NonNull KeyboardType type) {
        // Only the presence of an override is checked here, not overrideTypes, so it answers for
        // every type.
        if (Objects.nonNull(overrideProvider)) {
            return overrideProvider.isBoldText(type);
        }
        return defaultProvider.isBoldText(type);
    }

    @Override
    public ViewGroup getKeyboardView() {
        if (Objects.nonNull(overrideProvider)) {
            return overrideProvider.getKeyboardView();
        }
        return defaultProvider.getKeyboardView();
    }

    @Override
    public float getTextSize(@NonNull KeyboardType type, @NonNull Keyboard.Key key) {
        if (Objects.nonNull(overrideProvider)) {
            float size = overrideProvider.getTextSize(type, key);
            // A size of 0 or below means the override gives no value; for example, an override
            // returning 0 lets the default's size be used.
            if (size > 0) return size;
        }
        return defaultProvider.getTextSize(type, key);
    }

    @Override
    public KeyboardType getNextKeyboardType(@NonNull KeyboardType currentType) {
        // 仅对覆盖类型生效
        if (Objects.nonNull(overrideProvider) && overrideTypes.contains(currentType)) {
            return overrideProvider.getNextKeyboardType(currentType);
        }
        return defaultProvider.getNextKeyboardType(currentType);
    }

    @Override
    public int getXmlLayoutRes(@NonNull KeyboardType type) {
        // 仅对覆盖类型生效
        if (Objects.nonNull(overrideProvider) && overrideTypes.contains(type)) {
            return overrideProvider.getXmlLayoutRes(type);
        }
        return defaultProvider.getXmlLayoutRes(type);
    }

    @Override
    public int getKeyBackgroundRes(@NonNull KeyboardType type, @NonNull Keyboard.Key key) {
        if (Objects.nonNull(overrideProvider)) {
            int resId = overrideProvider.getKeyBackgroundRes(type, key);
            // A resource id of 0 means no resource, so the default background is used instead.
            if (resId != 0) return resId;
        }
        return defaultProvider.getKeyBackgroundRes(type, key);
    }

    @Override
    public int getTextColor(@NonNull KeyboardType type, @NonNull Keyboard.Key key) {
        if (Objects.nonNull(overrideProvider)) {
            int color = overrideProvider.getTextColor(type, key);
            // A color of 0 falls through to the default's color.
            if (color != 0) return color;
        }
        return defaultProvider.getTextColor(type, key);
    }

    /**
     * 获取图标尺寸除数
     */
    @Override
    public int getIconScaleDivisor(@NonNull KeyboardType type) {
        if (Objects.nonNull(overrideProvider)) {
            return overrideProvider.getIconScaleDivisor(type);
        }
        return defaultProvider.getIconScaleDivisor(type);
    }

    /**
     * 判断指定类型是否已启用覆盖
     *
     * @param type 键盘类型
     * @return 已启用返回 {@code true}
     */
    public boolean isTypeOverridden(@NonNull KeyboardType type) {
        // Checks set membership only; it does not check whether overrideProvider is currently
        // non-null.
        return overrideTypes.contains(type);
    }

}
