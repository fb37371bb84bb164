/*
 * A stateless interceptor, shared through one lazily created instance, that forwards each request
 * unchanged.
 */
package com.pelvaren.http.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RewriteCacheControlInterceptor implements Interceptor {
    public static final long MAX_AGE_SECONDS = 30;
    /**
     * Two days in seconds: 60 × 60 × 24 × 2 = 172800.
     */
    public static final long MAX_STALE_SECONDS = 60 * 60 * 24 * 2;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }

    //构造方法私有，防止实例化
    private RewriteCacheControlInterceptor() {
    }

    // 获取唯一实例 (静态内部类 单例模式)
    public static RewriteCacheControlInterceptor getInstance() {
        return RewriteCacheControlInterceptor.SingletonInstance.getInstance();
    }

    /**
     * INSTANCE is created when this nested class is first initialized, normally on the first
     * getInstance call; JVM class initialization makes that happen once without explicit locking.
     */
    public static class SingletonInstance {
        public static final RewriteCacheControlInterceptor INSTANCE = new RewriteCacheControlInterceptor();

        public static RewriteCacheControlInterceptor getInstance() {
            return INSTANCE;
        }
    }
}
