package com.pelvaren.architecture.base.mvvm.repository;

/**
 * 统一数据获取的接口，本地或远程
 */
public interface IRepository {
}
