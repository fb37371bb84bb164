// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served): result of a request, on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(ApiException e);
}
