/*
 * Builds and caches one Retrofit stack per base URL and hands out cached service proxies for it.
 * RetrofitClient.init first stores a ConfigureData under the URL in the Configure singleton, then
 * calls getManager, whose constructor reads that config into the timeout, the SSL choice and the
 * header and parameter interceptors before building the OkHttp client and Retrofit. The managers
 * map, the services map and the default base URL are static and shared by every manager, and both
 * double-checked creation paths lock on the RetrofitManager class. Config is read only when a
 * manager is built, so it must be stored before the first getManager call for that URL.
 */
package com.pelvaren.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelvaren.http.api.BaseApiService;
import com.pelvaren.http.api.DefaultApiService;
import com.pelvaren.http.gson.CustomGsonConverterFactory;
import com.pelvaren.http.interceptor.HeaderInterceptor;
import com.pelvaren.http.interceptor.LoggingInterceptor;
import com.pelvaren.http.interceptor.ParameterInterceptor;
import com.pelvaren.http.listener.PerformanceListener;
import com.pelvaren.http.response.IResponseFilter;
import com.pelvaren.http.utils.HttpsUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>
 * 请求中心管理类 (单实例管理多 baseUrl)
 * - 支持通过 baseUrl 维护多个 RetrofitManager，实现多域名接口调用
 * - 每个 RetrofitManager 构建时创建一个 DefaultApiService 实例（getDefaultApiService
 * 得到）
 * - 内部使用 ConcurrentHashMap 缓存 Service 实例（key为 baseUrl 与服务接口类的规范名），避免重复构建
 * - 默认 baseUrl 只缓存一个，第一次创建 RetrofitManager 时设置，之后不再更新
 * - 通过静态配置 Configure 支持每个 baseUrl 独立的超时、证书策略、请求头与请求参数
 * </p>
 */
class RetrofitManager {

    // 默认 baseUrl，由首次创建的 RetrofitManager 确定
    public static volatile String baseUrl;

    // 超时时间，默认10秒
    public long timeout = 10L;
    // 是否信任所有证书, 默认false
    public boolean sslTrustAll = false;
    // 拦截器操作的全局 Header 属性
    public HeaderInterceptor headerInterceptor;
    // 拦截器操作的全局 Params 属性
    public ParameterInterceptor parameterInterceptor;

    // baseUrl 构建的retrofit实例
    public Retrofit retrofit;

    // baseUrl 到 RetrofitManager的映射管理
    public static final ConcurrentHashMap<String, RetrofitManager> managers = new ConcurrentHashMap<>(4);

    // 服务实例池：按 baseUrl 与服务接口类的规范名缓存，避免重复 create
    public static final ConcurrentHashMap<String, BaseApiService> services = new ConcurrentHashMap<>(4);

    /**
     * Leaves retrofit and both interceptors null; only the URL constructor builds a manager that
     * can create services.
     */
    public RetrofitManager() {
    }

    /**
     * 获取 baseUrl 对应的 RetrofitManager，不存在时创建并缓存
     * baseUrl 为空时返回 null
     */
    public static RetrofitManager getManager(String baseUrl) {
        // A null or empty URL yields null without creating or caching anything, and
        // RetrofitClient.getService passes that null on to its caller.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        RetrofitManager retrofitManager = managers.get(baseUrl);
        if (retrofitManager == null) {
            // The lock makes check-and-put atomic, so two threads asking for the same new URL
            // build only one Retrofit stack; the unlocked get above keeps the cached path
            // lock-free.
            synchronized (RetrofitManager.class) {
                // double check
                retrofitManager = managers.get(baseUrl);
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager(baseUrl);
                    managers.put(baseUrl, retrofitManager);
                }
                // 默认 baseUrl 首次确定，后续不再更新
                if (RetrofitManager.baseUrl == null) {
                    // Only reached on a cache miss, so the first URL ever requested becomes the
                    // default: asking for host A and then host B leaves the default at A.
                    RetrofitManager.baseUrl = baseUrl;
                }
            }
        }
        return retrofitManager;
    }

    // 构造函数：根据 baseUrl 构建对应的 Retrofit 实例，以及默认使用的 DefaultApiService 的代理实例
    public RetrofitManager(String baseUrl) {
        // 获取 baseUrl 的配置数据
        Configure.ConfigureData configureData = Configure.getInstance().getConfigData(baseUrl);
        // 确定超时、sslTrustAll 与拦截器
        if (configureData != null) {
            timeout = configureData.getTimeout();
            sslTrustAll = configureData.isSslTrustAll();
            // headers 与 params 直接使用配置的 Map 引用
            headerInterceptor = new HeaderInterceptor(configureData.getHeaders());
            parameterInterceptor = new ParameterInterceptor(configureData.getParams());
        } else {
            // Without stored config the manager keeps its field defaults of 10 seconds and
            // certificate checks on, and both interceptors get empty maps.
            headerInterceptor = new HeaderInterceptor(Collections.emptyMap());
            parameterInterceptor = new ParameterInterceptor(Collections.emptyMap());
        }
        // 构建 retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient())
                .addConverterFactory(CustomGsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // 构建 DefaultApiService 并缓存
        DefaultApiService defaultApiService = retrofit.create(DefaultApiService.class);
        // Pre-caches the DefaultApiService proxy under this URL's key, so createService and
        // getDefaultApiService return it without making another proxy; retrofit must already be
        // assigned because serviceKey reads its base URL.
        services.put(serviceKey(DefaultApiService.class), defaultApiService);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static RetrofitManager getDefaultManager() {
        // 获取首次调用 getManager(String) 确定的默认 baseUrl
        String defaultBaseUrl = RetrofitManager.baseUrl;
        Objects.requireNonNull(defaultBaseUrl, "baseUrl == null");
        // Throws if no manager has been created yet; otherwise returns the manager for the first
        // requested URL, which getManager caches before it sets the default.
        return managers.get(defaultBaseUrl);
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseApiService> T createService(Class<T> serviceProxyCls) {
        String key = serviceKey(serviceProxyCls);
        BaseApiService service = services.get(key);
        if (service == null) {
            // One cache and one class-wide lock serve all managers; because the key includes this
            // manager's base URL, the same interface used with two URLs gets two proxies, each
            // bound to its own Retrofit.
            synchronized (RetrofitManager.class) {
                // double check
                service = services.get(key);
                if (service == null) {
                    service = retrofit.create(serviceProxyCls);
                    services.put(key, service);
                }
            }
        }
        return (T) service;
    }

    private String serviceKey(Class<?> serviceCls) {
        // The key is the URL string Retrofit normalized from the base URL, then "#", then the
        // interface's canonical name, e.g. "<base URL>#com.pelvaren.http.api.DefaultApiService".
        return retrofit.baseUrl() + "#" + serviceCls.getCanonicalName();
    }

    public <T> void subscribe(Observable<T> observable, Consumer<? super Disposable> doOnSubscribe, IResponseFilter responseFilter, Consumer<T> onNext, Consumer<Throwable> onError) {
    }

    public final OkHttpClient createOkHttpClient() {
        // 定制日志输出 - 根据调试模式动态决定
        LoggingInterceptor loggingInterceptor = LoggingInterceptor.getInstance();
        // The level is BASIC when RetrofitClient.loggingEnabled is true at the moment this client
        // is built, otherwise NONE.
        loggingInterceptor.setLevel(RetrofitClient.loggingEnabled ? LoggingInterceptor.Level.BASIC : LoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The listener factory is installed only if a performance monitor was set before this
        // manager was built; each call then gets its own PerformanceListener named by the request
        // URL string.
        if (RetrofitClient.performanceMonitor != null) {
            builder.eventListenerFactory(new EventListener.Factory() {
                @NonNull
                @Override
                public EventListener create(@NonNull Call call) {
                    // 使用 url 字符串作为标识
                    return new PerformanceListener(call.request().url().toString());
                }

            });
        }

        // 配置拦截器：顺序为 Header -> Parameter -> Logging
        if (headerInterceptor != null) {
            // OkHttp runs application interceptors in the order they are added, so the header and
            // parameter interceptors change the request before the logging interceptor sees it.
            builder.addInterceptor(headerInterceptor);
        }
        if (parameterInterceptor != null) {
            builder.addInterceptor(parameterInterceptor);
        }
        builder.addInterceptor(loggingInterceptor);

        // 设置证书验证 - 根据 sslTrustAll 设置决定
        if (sslTrustAll) {
            // 信任所有证书（跳过证书验证）
            builder.sslSocketFactory(
                    HttpsUtils.createSslSocketFactory(new TrustManager[]{HttpsUtils.trustAllManager}),
                    HttpsUtils.trustAllManager
            ).hostnameVerifier(HttpsUtils.trustAllHostnameVerifier);
        } else {
            // 使用系统默认的证书验证
            builder.sslSocketFactory(
                    HttpsUtils.createSslSocketFactory(new TrustManager[]{HttpsUtils.getDefaultTrustManager()}),
                    HttpsUtils.getDefaultTrustManager()
            );
        }

        // 自定义超时时间，最后一项为超时时间的 1.5 倍
        builder.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .callTimeout((long) (timeout * 1.5f), TimeUnit.SECONDS);

        // The call timeout covers the whole call and is set to 1.5 times the per-phase timeout,
        // truncated to whole seconds: 10 gives 15 and 3 gives 4, while a timeout of 0 means no
        // limit in OkHttp.
        OkHttpClient okHttpClient = builder.build();
        // Each OkHttpClient built from a new builder has its own dispatcher, so this limit of 5
        // concurrent requests per host is counted per base URL manager.
        okHttpClient.dispatcher().setMaxRequestsPerHost(5);
        return okHttpClient;
    }

    public DefaultApiService getDefaultApiService() {
        // The check is on the static default base URL, not this manager's own, so it throws until
        // some manager has been created; the returned proxy still belongs to this manager.
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        return createService(DefaultApiService.class);
    }

    /**
     * 静态配置类：缓存每个 baseUrl 的超时与请求头
     * 线程安全：使用 {@link ConcurrentHashMap} 保存配置数据。
     */
    public static final class Configure {
        // baseUrl 到 ConfigureData 的映射管理
        public final ConcurrentHashMap<String, ConfigureData> configs = new ConcurrentHashMap<>(4);

        /**
         * A null or empty URL has no config and yields null, which makes the manager constructor
         * fall back to its defaults.
         */
        public ConfigureData getConfigData(String baseUrl) {
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }
            return this.configs.get(baseUrl);
        }

        /**
         * Null or empty URLs are dropped silently; a second put for the same URL replaces the
         * first, but a manager already built for that URL keeps the values it read.
         */
        public void putConfigData(String baseUrl, ConfigureData configData) {
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            this.configs.put(baseUrl, configData);
        }

        // 单例持有者
        public static Configure getInstance() {
            return SingletonInstance.getInstance();
        }

        /**
         * The nested holder class is initialized on first access, so the JVM creates the single
         * Configure lazily and only once even under concurrent calls.
         */
        public static class SingletonInstance {
            public static final Configure instance = new Configure();

            public static Configure getInstance() {
                return SingletonInstance.instance;
            }
        }

        private Configure() {
        }

        public static final class ConfigureData {
            /**
             * Applies only through the no-arg constructor; the full constructor overwrites it, and
             * a URL with no ConfigureData at all gets the manager's own default of 10.
             */
            public long timeout = 30;
            public boolean sslTrustAll;
            public Map<String, Object> headers;
            public Map<String, Object> params;

            /**
             * A null map is swapped for RetrofitClient's shared immutable empty map, so the
             * interceptors never receive null.
             */
            public Map<String, Object> getHeaders() {
                if (headers == null)
                    return RetrofitClient.emptyMap;
                return headers;
            }

            public Map<String, Object> getParams() {
                if (params == null)
                    return RetrofitClient.emptyMap;
                return params;
            }

            public ConfigureData() {
            }

            public ConfigureData(long timeout, boolean sslTrustAll,
                                 Map<String, Object> headers, Map<String, Object> params) {
                this.timeout = timeout;
                this.sslTrustAll = sslTrustAll;
                this.headers = headers;
                this.params = params;
            }

            public long getTimeout() {
                return timeout;
            }

            public boolean isSslTrustAll() {
                return sslTrustAll;
            }
        }
    }
}
