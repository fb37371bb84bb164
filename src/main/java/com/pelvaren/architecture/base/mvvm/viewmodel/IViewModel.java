/*
 * Lifecycle-observer contract with two RxBus hooks, which BaseViewModel implements as empty
 * methods.
 */
package com.pelvaren.architecture.base.mvvm.viewmodel;

import androidx.lifecycle.LifecycleObserver;

/**
 * 如果页面绑定ViewModel则必须用IViewModel来观察ViewModel生命周期
 */
public interface IViewModel extends LifecycleObserver {

    void registerRxBus();

    void removeRxBus();
}
