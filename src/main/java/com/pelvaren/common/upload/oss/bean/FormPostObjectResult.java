/*
 * Result of a form POST upload: the ETag with its surrounding quotes removed, and the response
 * body text when the server returned a non-empty one, both filled by FormPostObjectResponseParser.
 */
package com.pelvaren.common.upload.oss.bean;

import com.alibaba.sdk.android.oss.model.OSSResult;

public class FormPostObjectResult extends OSSResult {
    public String eTag;
    public String serverCallbackReturnBody;

    public String getETag() {
        return eTag;
    }

    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setServerCallbackReturnBody(String serverCallbackReturnBody) {
        this.serverCallbackReturnBody = serverCallbackReturnBody;
    }
}
