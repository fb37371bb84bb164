/*
 * Hands out SimpleDateFormat instances cached per thread and per pattern, so each thread reuses
 * its own formatter instead of sharing one. The constructor registers the object as a lifecycle
 * observer and builds the ThreadLocal, and getFormat lazily fills the calling thread's map.
 * onDestroy unregisters and calls release, which clears the shared cache in DateFormatUtils and
 * drops the ThreadLocal.
 */
package com.pelvaren.custom.manager;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelvaren.custom.other.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/***************************************************************
 * @desc   ：解决线程并发问题的时间格式化管理类
 *             SimpleDateFormat 并不是线程安全的，这里为每个线程缓存各自的格式化器
 *
 * 使用说明：
 *
 *           创建 DateFormatManager 对象时需要传递一个 LifecycleOwner 对象，用于形成 LifeCycle 绑定，
 *           在 onDestroy 时自动释放
 *
 **************************************************************/

public class DateFormatManager implements DefaultLifecycleObserver {

    public ThreadLocal<Map<String, SimpleDateFormat>> formatters;

    public DateFormatManager(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
        initFormatters();
    }

    public final void initFormatters() {
        // Java 8 and above use ThreadLocal.withInitial()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each thread's first formatters.get() yields an empty HashMap, so getFormat gets a
            // non-null map while formatters is set.
            formatters = ThreadLocal.withInitial(HashMap::new);
        }
        // For older versions, use ThreadLocal with overridden initialValue()
        else {
            formatters = new ThreadLocal<Map<String, SimpleDateFormat>>() {
                @Override
                public Map<String, SimpleDateFormat> initialValue() {
                    return new HashMap<>();
                }
            };
        }
    }

    /**
     * 释放 / 清理内存
     */
    public final void release() {
        DateFormatUtils.formatCache.clear();
        if (formatters != null) {
            // remove() discards only the map of the thread calling release; because the field is
            // then nulled, getFormat must not be called after release.
            formatters.remove();
            formatters = null;
        }
    }

    /**
     * 获取时间格式化器
     *
     * @param pattern 日期格式
     */
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat getFormat(String pattern) {
        Map<String, SimpleDateFormat> formatMap = formatters.get();
        SimpleDateFormat format = formatMap.get(pattern);
        // Formatters are cached by exact pattern string, so "yyyy-MM-dd" and "yyyy-MM-d" get
        // separate instances within one thread.
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            formatMap.put(pattern, format);

        }

        return format;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        release();
    }
}
