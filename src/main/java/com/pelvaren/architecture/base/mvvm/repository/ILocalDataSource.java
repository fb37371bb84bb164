package com.pelvaren.architecture.base.mvvm.repository;

/**
 * 用于获取本地数据的接口
 */
public interface ILocalDataSource {
}
