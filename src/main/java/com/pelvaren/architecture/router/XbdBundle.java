/*
 * Builds an Android Bundle through chained put calls, each returning the same builder, and exposes
 * the wrapped Bundle through getBundle or the public field. The object-valued puts skip null
 * values, and putString also skips empty strings, so a skipped key stays absent rather than being
 * stored as null. The primitive puts always write.
 */
package com.pelvaren.architecture.router;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description:
 * Bundle构造类
 */
public class XbdBundle {

    public Bundle bundle = new Bundle();

    /**
     * 空字符串不写入
     */
    public XbdBundle putString(
            String key,
            String value) {
        // TextUtils.isEmpty is true for both null and empty text, so such a key is never written
        // and a reader gets its own default instead.
        if (TextUtils.isEmpty(value)) {
            return this;
        }
        this.bundle.putString(key, value);
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public XbdBundle putInt(
            String key,
            int value) {
        this.bundle.putInt(key, value);
        return this;
    }

    public XbdBundle putBoolean(
            String key,
            boolean value) {
        this.bundle.putBoolean(key, value);
        return this;
    }

    public XbdBundle putLong(
            String key,
            long value) {
        this.bundle.putLong(key, value);
        return this;
    }

    public XbdBundle putParcelable(
            String key,
            Parcelable value) {
        // Skipping null leaves any earlier value under the same key in place rather than clearing
        // it; the same holds for every null-checking put below.
        if (value == null) {
            return this;
        }
        this.bundle.putParcelable(key, value);
        return this;
    }

    public XbdBundle putSerializable(
            String key,
            Serializable value) {
        if (value == null) {
            return this;
        }
        this.bundle.putSerializable(key, value);
        return this;
    }

    public XbdBundle putParcelableArrayList(
            String key,
            ArrayList<? extends Parcelable> value) {
        if (value == null) {
            return this;
        }
        this.bundle.putParcelableArrayList(key, value);
        return this;
    }

    public XbdBundle putStringArray(
            String key,
            String[] value) {
        if (value == null) {
            return this;
        }
        this.bundle.putStringArray(key, value);
        return this;
    }

}
