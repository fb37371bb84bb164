// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served): a GET request whose response body text is
// handed to the callback.
package com.xuexiang.xhttp2.request;

import android.net.Uri;
import android.text.TextUtils;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetRequest {

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Object> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest headers(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            headers.put(key, value);
        }
        return this;
    }

    public GetRequest params(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    /** The body is always handed over as it came (JSON text). */
    public GetRequest keepJson(boolean keepJson) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Disposable execute(SimpleCallBack<T> callBack) {
        return Observable.fromCallable(this::load)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> callBack.onSuccess((T) body), e -> callBack.onError(new ApiException(e)));
    }

    private String load() throws IOException {
        Uri.Builder uri = Uri.parse(XHttpSDK.resolve(url)).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            uri.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        int code = connection.getResponseCode();
        if (code >= 400) {
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
