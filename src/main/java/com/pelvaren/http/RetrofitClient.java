package com.pelvaren.http;

import android.app.Application;
import android.content.Context;

import androidx.annotation.RestrictTo;

import com.google.gson.Gson;
import com.pelvaren.http.api.BaseApiService;
import com.pelvaren.http.listener.PerformanceListener;
import com.pelvaren.http.response.IResponseFilter;
import com.pelvaren.http.scheduler.AppScheduler;
import com.pelvaren.http.scheduler.DefaultAppScheduler;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * <p>
 * 网络框架管理类
 * 支持多 baseUrl 管理、自定义 AppScheduler 以及线程安全的初始化
 * </p>
 */
public class RetrofitClient {

    // WeakReference 避免长期持有 Application
    public static WeakReference<Context> contextRef;

    // 使用接口 AppScheduler，允许外部注入自定义调度器
    public static volatile AppScheduler appScheduler;

    // 空的 Map 复用以减少内存分配
    public static final Map<String, Object> emptyMap = Collections.emptyMap();

    // 全局默认 ResponseFilter
    public static IResponseFilter responseFilter;

    // 单例模式
    public static volatile RetrofitClient instance;

    // 性能统计回调 - 仅框架内部使用
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static PerformanceMonitorCallBack performanceMonitor;

    // 日志开关（默认关闭）
    public static boolean loggingEnabled = false;

    // 复用 Gson 实例
    public static final Gson gson = new Gson();

    /**
     * Only fills the scheduler when none is set, so a setScheduler call made before the first
     * getInstance is kept. A later setScheduler still replaces it.
     */
    public RetrofitClient() {
        if (appScheduler == null) {
            appScheduler = new DefaultAppScheduler();
        }
    }

    /**
     * 初始化 RetrofitClient
     * 
     * <p>
     * 完整参数的初始化方法，支持所有自定义配置
     * </p>
     *
     * @param context        应用上下文（会转为弱引用存储，防止内存泄漏）
     * @param baseUrl        基础URL，不能为null
     * @param timeout        超时时间（秒）
     * @param sslTrustAll    是否信任所有证书（true: 跳过证书验证, false:
     *                       使用系统默认证书验证）
     * @param headers        默认请求头
     * @param params         默认请求参数
     * @param responseFilter 响应拦截器
     *
     * @throws NullPointerException 如果 baseUrl 为 null
     */
    public static void init(Application context, String baseUrl, long timeout, boolean sslTrustAll,
            Map<String, Object> headers, Map<String, Object> params,
            IResponseFilter responseFilter) {
        // 参数校验
        Objects.requireNonNull(baseUrl, "baseUrl == null");

        // A null context, as the initWithoutApplication paths pass, leaves any earlier contextRef
        // in place instead of clearing it.
        if (context != null) {
            RetrofitClient.contextRef = new WeakReference<>(context);
        }
        // The filter is global and overwritten by every init, including with null, so the last
        // init wins for all base URLs. The config must be stored before getManager because the
        // RetrofitManager constructor reads it only once. If a manager already exists for this
        // baseUrl, a repeated init updates the stored config but not the live client. An empty
        // baseUrl passes the null check, is ignored by putConfigData and gets no manager.
        RetrofitClient.responseFilter = responseFilter;

        // 配置数据存储
        RetrofitManager.Configure.getInstance().putConfigData(baseUrl,
                new RetrofitManager.Configure.ConfigureData(timeout, sslTrustAll, headers, params));

        // 预初始化 Manager 并进行线程安全的首次赋值
        RetrofitManager.getManager(baseUrl);
    }

    // ===================== Convenience Methods =====================

    /**
     * 性能统计回调接口
     */
    public interface PerformanceMonitorCallBack {
        /**
         * 回调
         *
         * @param listener 性能统计监听实例
         */
        void onPerformanceListener(PerformanceListener listener);
    }

    /**
     * 简化初始化 - 默认使用系统证书验证
     * 
     * @param context 应用实例
     * @param baseUrl 基础URL
     * @param timeout 超时时间（秒）
     * @param headers 默认请求头
     * @param params  默认请求参数
     */
    public static void initDefault(Application context, String baseUrl, long timeout,
            Map<String, Object> headers,
            Map<String, Object> params) {
        initWithOptions(context, baseUrl, timeout, false, headers, params);
    }

    /**
     * 初始化配置（带自定义配置选项）
     *
     * @param context        应用实例
     * @param baseUrl        基础URL
     * @param timeout        超时时间（秒）
     * @param sslTrustAll    是否信任所有证书（true: 跳过证书验证, false:
     *                       使用系统默认证书验证）
     * @param headers        默认请求头
     * @param params         默认请求参数
     */
    public static void initWithOptions(Application context, String baseUrl, long timeout,
            boolean sslTrustAll, Map<String, Object> headers,
            Map<String, Object> params) {
        // Passes a null filter, which clears any filter set by an earlier init.
        init(context, baseUrl, timeout, sslTrustAll, headers, params, null);
    }

    /**
     * 初始化配置（再带自定义响应过滤器）
     *
     * @param context        应用实例
     * @param baseUrl        基础URL
     * @param timeout        超时时间（秒）
     * @param headers        默认请求头
     * @param params         默认请求参数
     * @param responseFilter 响应拦截器
     */
    public static void initWithFilter(Application context, String baseUrl, long timeout,
            Map<String, Object> headers,
            Map<String, Object> params,
            IResponseFilter responseFilter) {
        init(context, baseUrl, timeout, false, headers, params, responseFilter);
    }

    /**
     * 初始化方法（不需要 Context,某些场景下可用）
     *
     * @param baseUrl 基础URL
     * @param timeout 超时时间（秒）
     * @param headers 默认请求头
     * @param params  默认请求参数
     */
    public static void initWithoutApplication(String baseUrl, long timeout,
            Map<String, Object> headers,
            Map<String, Object> params) {
        initDefault(null, baseUrl, timeout, headers, params);
    }

    /**
     * 初始化方法，不需要 Application（再带自定义响应过滤器）
     *
     * @param baseUrl        基础URL
     * @param timeout        超时时间（秒）
     * @param headers        默认请求头
     * @param params         默认请求参数
     * @param responseFilter 响应拦截器
     */
    public static void initWithoutApplicationAndFilter(String baseUrl, long timeout,
            Map<String, Object> headers,
            Map<String, Object> params,
            IResponseFilter responseFilter) {
        initWithFilter(null, baseUrl, timeout, headers, params, responseFilter);
    }

    /**
     * 获取单例（线程安全：使用 Double-Checked Locking）
     *
     * @return RetrofitClient 实例
     */
    public static RetrofitClient getInstance() {
        // The volatile field keeps other threads from seeing a reference to a half-built instance.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * 获取默认 baseUrl 的 Service 实例
     *
     * @param <T>            Service 类型
     * @return 始终返回 null
     * @throws NullPointerException 如果 RetrofitClient 未初始化
     */
    public static <T extends BaseApiService> T getDefaultService() {
        String url = RetrofitManager.getBaseUrl();
        // The default base URL is set by the first non-empty getManager call, so this throws until
        // some init or getService has run.
        Objects.requireNonNull(url, "need init first");
        if (instance == null) {
            getInstance();
        }
        return null;
    }

    /**
     * 获取指定 baseUrl 的 Service 实例（线程安全）
     *
     * @param baseUrl        API 基础 URL
     * @param serviceApiCls Service 接口类
     * @param <T>           Service 类型
     * @return 已配置的 Service 实例，baseUrl 为空时返回 null
     * @throws NullPointerException 如果 baseUrl 为 null
     */
    public static <T extends BaseApiService> T getService(String baseUrl, Class<T> serviceApiCls) {
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        // 设置了系统属性 station.api（如 http://127.0.0.1:8080）时，所有 API 主机都换成它
        String stationApi = System.getProperty("station.api");
        if (stationApi != null && !stationApi.isEmpty()) {
            baseUrl = baseUrl.replaceFirst("^[A-Za-z]+://[^/]+", stationApi.replaceFirst("/+$", ""));
        }
        // Runs the constructor so that a default scheduler exists before parseResponse reads it.
        if (instance == null) {
            getInstance();
        }
        RetrofitManager manager = RetrofitManager.getManager(baseUrl);
        // Null only for an empty baseUrl.
        if (manager == null) {
            return null;
        }
        return manager.createService(serviceApiCls);
    }

    /**
     * 获取 AppScheduler（用于调用者在需要时切换线程）
     *
     * @return AppScheduler 实例
     */
    public static AppScheduler getScheduler() {
        // After this, the result is null only if setScheduler(null) was called.
        if (instance == null) {
            getInstance();
        }
        return appScheduler;
    }

    /**
     * 获取 Gson 实例
     *
     * @return Gson 单例实例
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * 获取全局默认 ResponseFilter
     *
     * @return 默认 ResponseFilter，可能为 null
     */
    @Deprecated
    public static IResponseFilter getResponseFilter() {
        return responseFilter;
    }

    /**
     * 设置性能统计回调
     */
    public static void setPerformanceMonitor(PerformanceMonitorCallBack monitor) {
        // Each client checks the monitor once, when its manager is built, so managers created
        // before this call never get the event listener.
        RetrofitClient.performanceMonitor = monitor;
    }

    /**
     * 注入自定义 AppScheduler
     *
     * <p>
     * 此方法用于替换默认的 AppScheduler 实现（DefaultAppScheduler）。
     * </p>
     *
     * @param scheduler 自定义 AppScheduler 实现
     */
    public static void setScheduler(AppScheduler scheduler) {
        // parseResponse reads the scheduler while the chain is being built, so this only affects
        // observables built afterwards.
        RetrofitClient.appScheduler = scheduler;
    }
}
