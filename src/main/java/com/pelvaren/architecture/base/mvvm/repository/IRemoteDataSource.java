package com.pelvaren.architecture.base.mvvm.repository;

/**
 * 用于获取远程数据的接口
 */
public interface IRemoteDataSource {

}
