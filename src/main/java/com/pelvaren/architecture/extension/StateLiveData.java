package com.pelvaren.architecture.extension;

/**
 * 状态存储和管理(状态改变时UI的响应)，例如：LOADING，DONE等。及页面的撤销后还原也可以使用
 */
public class StateLiveData<T> extends SingleLiveData<T> {
}
