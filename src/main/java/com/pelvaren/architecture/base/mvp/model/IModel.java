package com.pelvaren.architecture.base.mvp.model;

/**
 * MVP Model层接口
 */
public interface IModel {
    /**
     * 在 Presenter 销毁时释放资源
     */
    void onDestroy();
}
