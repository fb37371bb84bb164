package com.pelvaren.common.upload.oss.internal;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.ResponseMessage;
import com.alibaba.sdk.android.oss.internal.ResponseParser;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.network.ExecutionContext;
import com.pelvaren.common.upload.oss.bean.FormRequestMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 表单直传（PostObject）：表单字段在前，文件字段 file 在最后，按 maxRetry 重试网络错误。
 */
public class OSSHtmlFormRequestTask<T extends OSSResult> implements java.util.concurrent.Callable<T> {

    public final FormRequestMessage message;
    public final ResponseParser<T> parser;
    public final ExecutionContext context;
    public final int maxRetry;

    public OSSHtmlFormRequestTask(FormRequestMessage message, ResponseParser<T> parser, ExecutionContext context, int maxRetry) {
        this.message = message;
        this.parser = parser;
        this.context = context;
        this.maxRetry = maxRetry;
    }

    @Override
    public T call() throws Exception {
        IOException lastError = null;
        for (int attempt = 0; attempt <= maxRetry; attempt++) {
            if (context.getCancellationHandler().isCancelled()) {
                throw new ClientException("任务已取消");
            }
            Response response;
            try {
                response = context.getClient().newCall(buildRequest()).execute();
            } catch (IOException e) {
                lastError = e;
                continue;
            }
            ResponseMessage responseMessage = new ResponseMessage();
            responseMessage.setRequest(message);
            responseMessage.setResponse(response);
            responseMessage.setStatusCode(response.code());
            for (String name : response.headers().names()) {
                responseMessage.addHeader(name, response.header(name));
            }
            if (response.body() != null) {
                responseMessage.setContentLength(response.body().contentLength());
                responseMessage.setContent(response.body().byteStream());
            }
            if (!response.isSuccessful()) {
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                throw new ServiceException(response.code(), body, null, response.header("x-oss-request-id"), null, body);
            }
            return parser.parse(responseMessage);
        }
        throw new ClientException(lastError);
    }

    public final Request buildRequest() throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> fields = message.getParameters();
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        if (message.getObjectKeyValue() != null) {
            form.addFormDataPart("key", message.getObjectKeyValue());
        }
        String contentType = message.getHeaders().get("Content-Type");
        MediaType mediaType = MediaType.parse(contentType == null ? "application/octet-stream" : contentType);
        RequestBody fileBody;
        if (message.getUploadData() != null) {
            fileBody = RequestBody.create(mediaType, message.getUploadData());
        } else if (message.getUploadFilePath() != null) {
            fileBody = RequestBody.create(mediaType, new File(message.getUploadFilePath()));
        } else if (message.getUploadUri() != null) {
            try (InputStream in = context.getApplicationContext().getContentResolver().openInputStream(message.getUploadUri())) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while (in != null && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                fileBody = RequestBody.create(mediaType, out.toByteArray());
            }
        } else {
            fileBody = RequestBody.create(mediaType, new byte[0]);
        }
        form.addFormDataPart("file", message.getFormFileName(), fileBody);

        Request.Builder builder = new Request.Builder().url(message.getEndpoint().toString()).post(form.build());
        for (Map.Entry<String, String> header : message.getHeaders().entrySet()) {
            if (!"Content-Type".equalsIgnoreCase(header.getKey())) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }
}
