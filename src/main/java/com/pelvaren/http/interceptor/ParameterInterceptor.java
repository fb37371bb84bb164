/*
 * Adds configured default parameters to outgoing requests: for GET into the query string, for POST
 * into a url-encoded form body, skipping any name the request already carries. Multipart POSTs,
 * other methods and a null or empty parameter map leave the request's content as it was. Each
 * parameter value is converted with toString, so a null value throws.
 */
package com.pelvaren.http.interceptor;

import androidx.annotation.NonNull;

import com.pelvaren.http.utils.UrlParseUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class ParameterInterceptor implements Interceptor {
    public final Map<String, Object> params;

    public ParameterInterceptor(Map<String, Object> params) {
        this.params = params;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request origin = chain.request();
        Request newRequest = origin;
        if (params != null && !params.isEmpty()) {
            if ("GET".equals(origin.method())) {
                // Starts from the original URL, so path, existing query and fragment are kept, and
                // new parameters are appended after the existing ones.
                HttpUrl.Builder httpUrlBuilder = origin.url()
                        .newBuilder()
                        .scheme(origin.url().scheme())
                        .host(origin.url().host());
                Set<String> originParamName = origin.url().queryParameterNames();
                if (!params.isEmpty()) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (!originParamName.contains(entry.getKey())) {
                            httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue().toString());
                        }
                    }
                }
                // Keeps the method and body, replacing only the URL.
                newRequest = origin.newBuilder().method(origin.method(), origin.body()).url(httpUrlBuilder.build()).build();
            } else if ("POST".equals(origin.method())) {
                if (origin.body() instanceof FormBody) {
                    FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
                    // This local set of existing form field names shadows the field, hence
                    // this.params below.
                    Set<String> params = UrlParseUtil.getFormParamNames((FormBody) origin.body());
                    if (!this.params.isEmpty()) {
                        for (Map.Entry<String, Object> entry : this.params.entrySet()) {
                            if (!params.contains(entry.getKey())) {
                                newFormBodyBuilder.add(entry.getKey(), entry.getValue().toString());
                            }
                        }
                    }

                    // Built before the original fields are appended, so it holds only the missing
                    // defaults; it is sent only when the original form is empty.
                    FormBody originFormBody = newFormBodyBuilder.build();
                    FormBody formBody = (FormBody) origin.body();
                    // Defaults go first, then every original field in its order: defaults
                    // {token=x, page=1} with form page=2 give token=x&page=2, since page is
                    // already present.
                    if (formBody != null && formBody.size() != 0) {
                        for (int i = 0; i < formBody.size(); i++) {
                            newFormBodyBuilder.add(formBody.name(i), formBody.value(i));
                        }
                        newRequest = origin.newBuilder().post(newFormBodyBuilder.build()).build();
                    } else {
                        //replace body end
                        newRequest = origin.newBuilder().post(originFormBody).build();
                    }
                } else if (origin.body() instanceof MultipartBody) {
                    // MultipartBody
                    MultipartBody multipartBody = (MultipartBody) origin.body();
                    MultipartBody.Builder builderMultipartBody = new MultipartBody.Builder();
                    for (int i = 0, size = multipartBody.size(); i < size; ++i) {
                        MultipartBody.Part part = multipartBody.part(i);
                        builderMultipartBody.addPart(part);
                    }
                    // Default parameters are not added to multipart bodies; the request is posted
                    // again with its original body.
                    newRequest = origin.newBuilder().post(multipartBody).build();
                }
            }
        }
        return chain.proceed(newRequest);
    }
}
