/*
 * Wraps a form-style OSS request operation. The constructor normalizes the endpoint into a URI and
 * settles on a client configuration. It then builds one InternalHtmlFormRequestOperation, which
 * every later upload call delegates to. uploadAsync and uploadSync hand a FormPostObjectRequest to
 * that operation. getPublicUrl builds a public-read URL from the stored endpoint and
 * configuration.
 */
package com.pelvaren.common.upload.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.internal.ObjectURLPresigner;
import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.common.upload.oss.bean.FormPostObjectRequest;
import com.pelvaren.common.upload.oss.bean.FormPostObjectResult;
import com.pelvaren.common.upload.oss.internal.InternalHtmlFormRequestOperation;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * <p>
 * 使用OSSFormClient可以以表单的形式发送请求到OSS。
 */
public class OSSFormClient {

    public final ClientConfiguration configuration;
    // 请求的服务地址
    public URI endpointUri;

    public final InternalHtmlFormRequestOperation operation;

    public OSSFormClient(Context applicationContext, String endpoint){
        this(applicationContext,endpoint,null);
    }

    public OSSFormClient(Context applicationContext,String endpoint,ClientConfiguration configuration){
        // A null or empty endpoint skips all parsing and leaves endpointUri null.
        if (!TextUtils.isEmpty(endpoint)){
            try {
                String uriString = endpoint.trim();
                final String scheme = "http://";
                if (!uriString.startsWith("http")){
                    uriString = scheme + uriString;
                }
                endpointUri = new URI(uriString);
            }catch (URISyntaxException e){
                throw new IllegalArgumentException("Endpoint must be a string like 'http://oss-cn-****.aliyuncs.com',or your cname like 'http://image.cnamedomain.com'!");
            }
            Boolean isIp = false;
            // If the IP check throws, the exception goes to CompatUtils and the host is treated as
            // not an IP.
            try{
                isIp = OSSUtils.isValidateIP(endpointUri.getHost());
            }catch (Exception ex){
                CompatUtils.handleThrowable(ex);
            }
            // An https endpoint whose host is an IP address is rejected, while an http endpoint
            // with an IP host is accepted.
            if ("https".equals(endpointUri.getScheme()) && isIp){
                throw new IllegalArgumentException("endpoint should not be format with https://ip.");
            }
        }

        // A null configuration falls back to the SDK default, which is always the case for the
        // two-argument constructor.
        if (configuration == null) {
            configuration = ClientConfiguration.getDefaultConf();
        }
        this.configuration = configuration;

        // Without an endpoint, the operation is built with no endpoint URI at all.
        if (endpointUri != null) {
            operation = new InternalHtmlFormRequestOperation(applicationContext.getApplicationContext(), endpointUri,  configuration);
        } else {
            //endpointUri为null，则取默认的endpint
            operation = new InternalHtmlFormRequestOperation(applicationContext.getApplicationContext(), configuration);
        }

    }

    public OSSAsyncTask<FormPostObjectResult> uploadAsync(FormPostObjectRequest request,
                                                          OSSCompletedCallback<FormPostObjectRequest, FormPostObjectResult> completedCallback) {
        return operation.postObjectAsync(request, completedCallback);
    }

    public FormPostObjectResult uploadSync(FormPostObjectRequest request) throws ClientException, ServiceException {
        return operation.postObject(request);
    }

    /**
     * 获取对象的URL，为公共读的object。
     * @param bucketName 待访问bucket的名字
     * @param objectKey 待访问object的名字
     * @return
     */
    @Deprecated
    public String getPublicUrl(String bucketName, String objectKey) {
        // The presigner gets the stored endpointUri and no credential provider, and endpointUri is
        // null here if no endpoint was given.
        ObjectURLPresigner presigner = new ObjectURLPresigner(endpointUri, null, configuration);

        return presigner.presignPublicURL(bucketName, objectKey);
    }
}
