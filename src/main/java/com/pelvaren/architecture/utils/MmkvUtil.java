/*
 * Wraps MMKV's default instance as a key-value store for booleans, numbers, bytes, strings, string
 * sets and Parcelables. The MMKV handle is a static field shared by all instances. Every accessor
 * first calls ensureInitialized, which fetches the default instance if the field is null, so the
 * store still works after clear. Reads with an empty key return the given default and writes with
 * an empty key are skipped; the exceptions are putString, which rejects only null, and contains
 * and remove, which pass the key straight to MMKV.
 */
package com.pelvaren.architecture.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MmkvUtil {

    public MmkvUtil() {
        // Fetches MMKV's default instance into the shared static field; MMKV itself must already
        // be initialized for this call to succeed.
        mmkv = MMKV.defaultMMKV();
    }

    public static MmkvUtil instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static MmkvUtil getInstance() {
        if (instance == null) {
            synchronized (MmkvUtil.class) {
                if (instance == null) {
                    instance = new MmkvUtil();
                }
            }
        }
        return instance;
    }

    public static MMKV mmkv;

    public final void ensureInitialized() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        // Assert statements run only when assertions are enabled, so on a normal Android runtime
        // this line has no effect.
        assert mmkv != null;
    }


    public void clear() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        if (mmkv != null) {
            // clearAll erases every key in the default store, not only keys written through this
            // class.
            mmkv.clearAll();
        }
        // Setting the handle to null makes the next accessor fetch the default instance again
        // through ensureInitialized.
        mmkv = null;
    }

    /**
     * BOOL
     */

    public void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, value);
    }

    public boolean getBoolean(String key) {
        // A key that is missing or empty reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        ensureInitialized();
        return mmkv.decodeBool(key, defaultValue);
    }

    public boolean contains(String key) {
        ensureInitialized();
        // The key is not checked for emptiness here and goes to MMKV as given.
        return mmkv.contains(key);
    }

    public boolean remove(String key) {
        ensureInitialized();
        mmkv.removeValueForKey(key);
        return false;
    }

    /**
     * Bytes
     */

    public void putBytes(String key, byte[] bytes) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, bytes);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        ensureInitialized();
        // Returns defaultValue when the key is empty or has no stored bytes.
        return mmkv.decodeBytes(key, defaultValue);
    }

    /**
     * DOUBLE
     */

    public void putDouble(String key, double value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, value);
    }

    public double getDouble(
            String key,
            double defaultValue
    ) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        ensureInitialized();
        return mmkv.decodeDouble(key, defaultValue);
    }

    /**
     * INT
     */
    public void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, value);
    }

    public int getInt(String key) {
        // A key that is missing or empty reads as 0.
        return getInt(key, 0);
    }


    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        ensureInitialized();
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * LONG
     */

    public void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, value);
    }

    public long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        ensureInitialized();
        // Unlike the other getters, getLong takes no default and gives 0 for an empty or missing
        // key.
        return mmkv.decodeLong(key, 0L);
    }

    /**
     * Parcelable
     */
    public void putParcelable(String key, Parcelable parcelable) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, parcelable);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ensureInitialized();
        // decodeParcelable needs the class to rebuild the stored object; an empty or missing key
        // gives null.
        return mmkv.decodeParcelable(key, tClass);
    }

    /**
     * String
     */
    public void putString(String key, String value) {
        // Only null is rejected here, so unlike the other put methods, an empty key or empty value
        // reaches MMKV.
        if (hasNull(key, value)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, value);
    }


    public String getString(String key) {
        // A missing or empty key reads as an empty string.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        ensureInitialized();
        return mmkv.decodeString(key, defaultValue);
    }

    public final boolean hasNull(String key, String value) {
        return key == null || value == null;
    }

    /**
     * StringSet
     */
    public void putStringSet(String key, Set<String> value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureInitialized();
        mmkv.encode(key, value);
    }

    public Set<String> getStringSet(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ensureInitialized();
        // An empty key, or one never stored, gives null rather than an empty set.
        return mmkv.decodeStringSet(key);
    }

}
