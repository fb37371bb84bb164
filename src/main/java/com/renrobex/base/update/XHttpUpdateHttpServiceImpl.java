/*
 * Connects the update library's HTTP contract to XHttp: GET checks and file downloads are sent
 * through XHttp builders, and their callbacks are forwarded one to one into the library's Callback
 * and DownloadCallback. Each download is registered with XHttpSDK under its URL, and
 * cancelDownload uses that same string as the tag to stop it.
 */
package com.renrobex.base.update;

import androidx.annotation.NonNull;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.FileUtils;

import java.util.Map;

/**
 * xhttpv2网络框架
 */
public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {

    /**
     * 异步get请求
     *
     * @param url
     * @param params   请求参数
     * @param callback 请求返回
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callback) {
        // The query map, such as the versionCode and appKey set in XUpdateInit, is sent as GET
        // parameters; keepJson(true) makes the response body reach onSuccess as unparsed text.
        XHttp.get(url)
                .headers("", "")
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(String t) {
                        callback.onSuccess(t);
                    }
                });
    }

    /**
     * 异步post请求
     *
     * @param url
     * @param params   请求参数
     * @param callBack 请求返回
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {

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
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        // The URL doubles as the request tag, so cancelDownload must be given the same URL string;
        // isUseBaseUrl(false) keeps the full download URL instead of resolving it against the base
        // URL set in XUpdateInit.
        XHttpSDK.addRequest(url, XHttp.downLoad(url)
                .savePath(path)
                .saveName(fileName)
                .isUseBaseUrl(false)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onComplete(String path) {
                        // XHttp reports the saved file's path while the library expects a File, so
                        // the path is converted before success is signalled.
                        callback.onSuccess(FileUtils.getFileByPath(path));
                    }

                    @Override
                    public void update(long downLoadSize, long totalSize, boolean done) {
                        // The cast to float avoids integer division: 512 of 2048 bytes gives 0.25,
                        // where long division would give 0.
                        callback.onProgress((float) downLoadSize / totalSize, totalSize);
                    }
                })
        );
    }

    /**
     * 取消使用Tag为tag的请求（非必须）
     *
     * @param tag
     */
    @Override
    public void cancelDownload(@NonNull String tag) {
        XHttpSDK.cancelRequest(tag);
    }
}
