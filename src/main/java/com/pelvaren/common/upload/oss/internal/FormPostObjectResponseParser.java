/*
 * Fills a FormPostObjectResult from the upload response: the ETag header without quotes, and the
 * body text as the server callback reply.
 */
package com.pelvaren.common.upload.oss.internal;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.internal.ResponseMessage;
import com.alibaba.sdk.android.oss.internal.ResponseParsers;
import com.pelvaren.common.upload.oss.bean.FormPostObjectResult;

import okhttp3.ResponseBody;

public final class FormPostObjectResponseParser extends AbstractFormResponseParser<FormPostObjectResult> {

    @Override
    public FormPostObjectResult parseBody(ResponseMessage response, FormPostObjectResult result) throws Exception {
        result.setETag(ResponseParsers.trimQuotes((String) response.getHeaders().get("ETag")));

        String serverCallbackResponse = null;
        // The body can be read only once, and try-with-resources closes it after the string is
        // taken. An empty or missing body leaves serverCallbackReturnBody null.
        try (ResponseBody body = response.getResponse().body()) {
            if (body != null) {
                serverCallbackResponse = body.string();
            }
        }

        if (!TextUtils.isEmpty(serverCallbackResponse)) {
            result.setServerCallbackReturnBody(serverCallbackResponse);
        }
        return result;
    }

}
