package com.pelvaren.http.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志：BASIC 输出请求方法、地址、响应码和耗时，NONE 不输出
 */
public class LoggingInterceptor implements Interceptor {

    public static final String TAG = "OkHttp";
    public static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

    public volatile Level level = Level.NONE;

    public static LoggingInterceptor getInstance() {
        return INSTANCE;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }

    public enum Level {
        NONE, BASIC
    }
}
