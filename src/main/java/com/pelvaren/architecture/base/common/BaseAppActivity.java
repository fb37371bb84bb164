package com.pelvaren.architecture.base.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.pelvaren.architecture.base.manager.ActivityManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 所有 Activity 的基类：设置布局，依次调用 initView、initData、initListener，提供生命周期绑定
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // 子类未自行设置布局时，直接使用 getLayoutId
        if (!initBinding(null)) {
            setContentView(getLayoutId());
        }
        initView();
        initData();
        initListener();
    }

    /**
     * 返回 true 表示子类已设置好内容布局
     */
    public boolean initBinding(View rootView) {
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 订阅随页面生命周期自动解除（在对应的相反事件解除）
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    /**
     * 订阅在页面销毁时解除
     */
    public <T> AutoDisposeConverter<T> bindLifecycleToDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
