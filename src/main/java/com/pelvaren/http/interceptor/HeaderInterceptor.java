/*
 * Adds a configured set of default headers to each outgoing request, leaving any header the
 * request already carries untouched, then forwards the rebuilt request.
 */
package com.pelvaren.http.interceptor;

import androidx.annotation.NonNull;

import com.pelvaren.http.utils.RequestUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public Map<String, Object> headers;

    public HeaderInterceptor() {
    }

    public HeaderInterceptor(Map<String, Object> headers) {
        this.headers = headers;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request origin = chain.request();
        Request.Builder builder = origin.newBuilder();
        Set<String> headerNames = origin.headers().names();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                // Names already on the request win, so a caller's explicit header is never
                // replaced; each value passes through RequestUtils.toHeaderValue, and a null map
                // value throws when toString is called on it.
                if (!headerNames.contains(entry.getKey())) {
                    builder.addHeader(entry.getKey(), String.valueOf(RequestUtils.toHeaderValue(entry.getValue().toString())));
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
