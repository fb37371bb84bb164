package com.pelvaren.architecture.base.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment：第一次可见（onResume）时调用 lazyLoad
 */
public abstract class BaseLazyFragment extends Fragment {

    public View mRootView;
    public boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 布局 id 为 0 时由 createContentView 在代码中创建
        mRootView = getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false)
                : createContentView(inflater.getContext());
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public View createContentView(@NonNull Context context) {
        return null;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void initView() {
    }

    public abstract void lazyLoad();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRootView = null;
    }
}
