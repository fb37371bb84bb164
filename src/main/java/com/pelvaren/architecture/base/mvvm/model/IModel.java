package com.pelvaren.architecture.base.mvvm.model;

/**
 * Model层接口
 */
public interface IModel {
    /**
     * 释放Model持有的订阅等资源
     */
    void onCleared();
}
