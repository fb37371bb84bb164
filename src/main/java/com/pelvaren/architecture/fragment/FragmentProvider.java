package com.pelvaren.architecture.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Supplies the page count that bounds FragmentHelper's indices, and builds a fresh fragment for an
 * index that no tag lookup found.
 */
public interface FragmentProvider {
    /**
     * 页面总数
     */
    int getCount();

    /**
     * 获取指定位置的页面
     */
    @NonNull
    Fragment createFragment(int index);
}
