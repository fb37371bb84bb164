// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served): base address and running requests by tag.
package com.xuexiang.xhttp2;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

public final class XHttpSDK {

    private static final Map<Object, Disposable> REQUESTS = new ConcurrentHashMap<>();
    private static String baseUrl = "";

    private XHttpSDK() {
    }

    public static void init(Application application) {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** A relative address is taken from the base address. */
    public static String resolve(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
    }

    public static void addRequest(Object tag, Disposable disposable) {
        REQUESTS.put(tag, disposable);
    }

    public static void cancelRequest(Object tag) {
        Disposable disposable = REQUESTS.remove(tag);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
