package com.renrobex.base.update;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;

/**
 * 自定义网络框架
 *
 */
public class UpdateHttpService implements IUpdateHttpService {
    /**
     * Only stored here; the no-argument constructor leaves it null.
     */
    public String baseUrl;

    public UpdateHttpService() {

    }

    /**
     * The address is kept exactly as passed, with no check for null or empty.
     */
    public UpdateHttpService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 异步get请求
     *
     * @param url
     * @param params   请求参数
     * @param callBack 请求返回
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {

    }

    /**
     * 异步post请求
     *
     * @param url
     * @param params   请求参数
     * @param callBack 请求返回
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {

    }

    /**
     * 异步下载文件
     *
     * @param url
     * @param path     文件保存路径
     * @param fileName 文件保存名称
     * @param callback
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callback) {

    }

    /**
     * 取消使用Tag为tag的请求（非必须）
     *
     * @param url
     */
    @Override
    public void cancelDownload(@NonNull String url) {

    }
}
