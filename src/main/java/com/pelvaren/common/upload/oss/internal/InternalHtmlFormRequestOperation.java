/*
 * Runs HTML form POST uploads against OSS through the Alibaba SDK. A constructor resolves the
 * endpoint, the executor and the OkHttp client. postObjectAsync then copies a
 * FormPostObjectRequest into a FormRequestMessage, adds callback and metadata headers, fills
 * defaults and CRC settings through prepareMessage, and submits an OSSHtmlFormRequestTask with a
 * FormPostObjectResponseParser to the executor. On success, the wrapped callback runs
 * handleResult, which checks the CRC before reporting; postObject does the same check after
 * blocking on the task's result. prepareMessage writes the resolved CRC choice back into the
 * request, and checkResultCrc depends on that.
 */
package com.pelvaren.common.upload.oss.internal;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.common.utils.VersionInfoUtils;
import com.alibaba.sdk.android.oss.exception.InconsistentException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.internal.RequestMessage;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.network.ExecutionContext;
import com.pelvaren.common.upload.oss.bean.FormPostObjectRequest;
import com.pelvaren.common.upload.oss.bean.FormPostObjectResult;
import com.pelvaren.common.upload.oss.bean.FormRequestMessage;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * 表单上传主类
 */

public class InternalHtmlFormRequestOperation {

    /**
     * Shared by every instance whose configuration supplies no executor, so at most five uploads
     * from all such instances run at once. Every thread gets the same name.
     */
    public static final ExecutorService defaultExecutor = Executors.newFixedThreadPool(5, new ThreadFactory() {

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "oss-android-api-form-thread");
        }

    });

    /**
     * The value 2 holds only until a constructor replaces it with conf.getMaxErrorRetry(). It is
     * then passed to each task.
     */
    public int maxErrorRetry = 2;
    public final URI endpoint;
    public final ClientConfiguration conf;
    public final Context context;
    public final URI serviceUri;
    public final ExecutorService executor;
    public final OkHttpClient httpClient;

    public InternalHtmlFormRequestOperation(Context context, URI endpoint, ClientConfiguration conf) {

        this.context = context;
        this.endpoint = endpoint;
        // With a caller endpoint, endpoint and serviceUri are the same URI, and the HTTP client is
        // built for its host.
        this.serviceUri = endpoint;
        this.conf = conf;
        this.maxErrorRetry = conf.getMaxErrorRetry();
        if (conf.getExecutorService() != null) {
            this.executor = conf.getExecutorService();
        } else {
            executor = defaultExecutor;
        }
        this.httpClient = buildHttpClient(endpoint.getHost(), conf);

    }

    /**
     * Builds fixed URIs from the configured protocol instead of taking a caller endpoint. The HTTP
     * client is tied to the host of serviceUri, while messages get endpoint. Any URI error becomes
     * an IllegalArgumentException.
     */
    public InternalHtmlFormRequestOperation(Context context, ClientConfiguration conf) {
        try {
            this.serviceUri = new URI(conf.getHttpProtocol().toString() + "://oss.aliyuncs.com");
            this.endpoint = new URI(conf.getHttpProtocol().toString() + "://127.0.0.1");
        } catch (Exception e) {
            throw new IllegalArgumentException("Endpoint must be a string like 'http://oss-cn-****.aliyuncs.com',"
                    + "or your cname like 'http://image.cnamedomain.com'!");
        }

        this.context = context;
        this.conf = conf;
        this.maxErrorRetry = conf.getMaxErrorRetry();
        if (conf.getExecutorService() != null) {
            this.executor = conf.getExecutorService();
        } else {
            executor = defaultExecutor;
        }

        this.httpClient = buildHttpClient(serviceUri.getHost(), conf);
    }

    /**
     * A client supplied by the configuration is returned as is, so none of the redirect, timeout,
     * dispatcher or proxy settings below apply to it.
     */
    public final OkHttpClient buildHttpClient(final String host, ClientConfiguration conf) {
        if (conf.getOkHttpClient() != null) {
            return conf.getOkHttpClient();
        } else {
            // OkHttp's connection-failure retry and its cache are both off. Redirects follow the
            // configuration for both plain and SSL redirects.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().followRedirects(conf.isFollowRedirectsEnable())
                    .followSslRedirects(conf.isFollowRedirectsEnable()).retryOnConnectionFailure(false).cache(null)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Verify against the configured host, since the connection may target a resolved IP
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                        }
                    });
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(conf.getMaxConcurrentRequest());
            // A zero or negative per-host limit leaves the OkHttp dispatcher default in place.
            if (conf.getMaxConcurrentRequestsPerHost() > 0) {
                dispatcher.setMaxRequestsPerHost(conf.getMaxConcurrentRequestsPerHost());
            }
            // Timeouts are in milliseconds, and the socket timeout is used for both reads and
            // writes.
            httpClientBuilder.connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS).readTimeout(
                    conf.getSocketTimeout(), TimeUnit.MILLISECONDS).writeTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher);

            // A proxy is set only when a host and a non-zero port are both configured.
            if (conf.getProxyHost() != null && conf.getProxyPort() != 0) {
                httpClientBuilder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(conf.getProxyHost(), conf.getProxyPort())));
            }
            return httpClientBuilder.build();
        }
    }

    /**
     * Fills default headers and flags on a message before it is sent. It must run after the
     * caller's headers are set, because it adds Date and Content-Type only when they are missing.
     */
    public final void prepareMessage(RequestMessage message, OSSRequest request) {
        Map<String, String> headers = message.getHeaders();
        if (headers.get("Date") == null) {
            headers.put("Date", DateUtil.currentFixedSkewedTimeInRFC822Format());
        }

        // For form posts the message object key is null, so the Content-Type guess rests on the
        // upload file path.
        if ((message.getMethod() == HttpMethod.POST || message.getMethod() == HttpMethod.PUT)
                && OSSUtils.isEmptyString(headers.get("Content-Type"))) {
            // Set the default value of 'Content-Type' header.
            headers.put("Content-Type",
                    OSSUtils.determineContentType(null, message.getUploadFilePath(), message.getObjectKey()));
        }
        // HttpDNS is applied only when isHttpDnsUsable agrees, even if the configuration enables
        // it.
        boolean isHttpdnsEnable = isHttpDnsUsable(conf.isHttpDnsEnable());
        message.setHttpDnsEnable(isHttpdnsEnable);
        message.setPathStyleAccessEnable(conf.isPathStyleAccessEnable());
        message.setCustomPathPrefixEnable(conf.isCustomPathPrefixEnable());
        message.setIpWithHeader(conf.getIpWithHeader());

        // Add agent to the "User-Agent".
        message.getHeaders().put("User-Agent", VersionInfoUtils.getUserAgent(conf.getCustomUserMark()));

        // Disable CRC64 check when a Range header or an x-oss-process parameter is set
        if (message.getHeaders().containsKey("Range") ||
                message.getParameters().containsKey("x-oss-process")) {
            message.setCheckCRC64(false);
        }

        // Records whether the endpoint host is in the configured custom CNAME exclude list.
        message.setIsInCustomCnameExcludeList(OSSUtils.isInCustomCnameExcludeList(endpoint.getHost(),
                conf.getCustomCnameExcludeList()));

        // 为了让外部可以拿到真实的CRC开关，先把真实开关保存起来。如果CRC64是未指定，则根据全局默认配置决定是否开启CRC64
        boolean checkCRC64 = false;

        // A per-request YES or NO wins, and NULL falls back to conf.isCheckCRC64(). The result is
        // written back as YES or NO, so later reads of request.getCRC64() never see NULL;
        // checkResultCrc relies on this.
        if (request.getCRC64() != OSSRequest.CRC64Config.NULL) {
            checkCRC64 = request.getCRC64() == OSSRequest.CRC64Config.YES ? true : false;
        } else {
            checkCRC64 = conf.isCheckCRC64();
        }

        message.setCheckCRC64(checkCRC64);

        request.setCRC64(checkCRC64 ? OSSRequest.CRC64Config.YES : OSSRequest.CRC64Config.NO);
    }

    /**
     * Compares the client and server CRC only when the request resolved to YES, and turns a
     * mismatch into a ClientException.
     */
    public final <Request extends OSSRequest, Result extends OSSResult> void checkResultCrc(Request request, Result result) throws ClientException {
        if (request.getCRC64() == OSSRequest.CRC64Config.YES) {
            try {
                OSSUtils.checkChecksum(result.getClientCRC(), result.getServerCRC(), result.getRequestId());
            } catch (InconsistentException e) {
                throw new ClientException(e.getMessage(), e);
            }
        }
    }

    /**
     * A CRC mismatch reaches the callback as onFailure, with a ClientException and a null
     * ServiceException, in place of onSuccess.
     */
    public final <Request extends OSSRequest, Result extends OSSResult> void handleResult(Request request, Result result, OSSCompletedCallback<Request, Result> completedCallback) {
        try {
            checkResultCrc(request, result);
            if (completedCallback != null) {
                completedCallback.onSuccess(request, result);
            }
        } catch (ClientException e) {
            if (completedCallback != null) {
                completedCallback.onFailure(request, e, null);
            }
        }
    }

    /**
     * Returns true only when HttpDNS is on in the configuration, a Context exists, no proxy host
     * is configured, and the http.proxyHost system property is empty. A configured proxy host
     * makes it false whatever the system property holds.
     */
    public final boolean isHttpDnsUsable(boolean isHttpdnsEnableFromClientConf) {
        // 如果不使用httpdns，则不需要检查其他httpdns条件.
        if (!isHttpdnsEnableFromClientConf) {
            return false;
        }

        // 没有Context，则返回false.
         if (context == null) {
            return false;
         }

        String systemProxyHost = System.getProperty("http.proxyHost");
        String configProxyHost = conf.getProxyHost();

        boolean result;

        if (!TextUtils.isEmpty(configProxyHost)) {
            result = TextUtils.isEmpty(configProxyHost);
        } else {
            result = TextUtils.isEmpty(systemProxyHost);
        }

        return result;
    }

    /**
     * Starts one form upload and returns a handle to the submitted task at once. The callback, if
     * one is given, is reached through the ExecutionContext built below.
     */
    public OSSAsyncTask<FormPostObjectResult> postObjectAsync(final FormPostObjectRequest request,
                                                              final OSSCompletedCallback<FormPostObjectRequest, FormPostObjectResult> callback) {
        OSSLog.logDebug(" Internal putObject Start ");
        final FormRequestMessage message = new FormRequestMessage();
        // The file name comes from the last segment of the key, while the full key goes into
        // objectKeyValue. The bucket and the inherited object key are both cleared.
        message.setFormFileName(request.getFileName());
        message.setIsAuthorizationRequired(false);
        message.setEndpoint(endpoint);
        message.setMethod(HttpMethod.POST);
        message.setBucketName(null);
        message.setObjectKey(null);
        message.setObjectKeyValue(request.getObjectKey());

        // Each non-null source is copied, so a request with more than one source passes all of
        // them to the message.
        if (request.getUploadData() != null) {
            message.setUploadData(request.getUploadData());
        }

        if (request.getUploadFilePath() != null) {
            message.setUploadFilePath(request.getUploadFilePath());
        }

        if(request.getUploadUri() != null){
            message.setUploadUri(request.getUploadUri());
        }

        if (request.getParameters() != null) {
            message.setParameters(request.getParameters());
        }

        // The callback maps become Base64 JSON headers before prepareMessage runs, so they are
        // already present when the message is finalized.
        if (request.getCallbackParam() != null) {
            message.getHeaders().put("x-oss-callback",
                    OSSUtils.populateMapToBase64JsonString(request.getCallbackParam()));
        }

        if (request.getCallbackVars() != null) {
            message.getHeaders().put("x-oss-callback-var",
                    OSSUtils.populateMapToBase64JsonString(request.getCallbackVars()));
        }

        OSSLog.logDebug(" populateRequestMetadata ");
        OSSUtils.populateRequestMetadata(message.getHeaders(), null);

        OSSLog.logDebug(" canonicalizeRequestMessage ");
        prepareMessage(message, request);

        OSSLog.logDebug(" ExecutionContext ");
        // The context binds the HTTP client, the request and the Android Context for the task; the
        // callbacks are attached to it next.
        ExecutionContext context = new ExecutionContext<>(getHttpClient(),
                request, this.context);
        // With no callback, no completed callback is set. With one, success goes through
        // handleResult for the CRC check, while failures are passed straight through.
        if (callback != null) {
            final OSSCompletedCallback<FormPostObjectRequest, FormPostObjectResult> finalCallback = callback;
            context.setCompletedCallback(new OSSCompletedCallback<FormPostObjectRequest, FormPostObjectResult>() {
                @Override
                public void onSuccess(FormPostObjectRequest request, FormPostObjectResult result) {
                    handleResult(request, result, finalCallback);
                }

                @Override
                public void onFailure(FormPostObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    finalCallback.onFailure(request, clientException, serviceException);
                }
            });
        }

        if (request.getRetryCallback() != null) {
            context.setRetryCallback(request.getRetryCallback());
        }

        // The progress callback is set even when it is null.
        context.setProgressCallback(request.getProgressCallback());
        FormPostObjectResponseParser parser = new FormPostObjectResponseParser();

        OSSHtmlFormRequestTask task = new OSSHtmlFormRequestTask<>(message, parser, context,
                maxErrorRetry);

        OSSLog.logDebug(" call OSSRequestTask ");
        // Submits the task to the chosen executor and wraps the Future with the context, so
        // getResult can block on it.
        return OSSAsyncTask.wrapRequestTask(executor.submit(task), context);
    }

    /**
     * Blocking form of postObjectAsync: it waits on getResult, then runs the CRC check, which
     * throws a ClientException on a mismatch because no callback is there to report it.
     */
    public FormPostObjectResult postObject(FormPostObjectRequest request) throws ClientException, ServiceException {
        OSSAsyncTask task = postObjectAsync(request, null);
        FormPostObjectResult result = (FormPostObjectResult) task.getResult();
        checkResultCrc(request, result);
        return result;
    }

    public final String getSystemProxyHost() {
        return android.net.Proxy.getHost(context);
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

}
