/*
 * Request message with two extra values for form uploads: the file name taken from the object key,
 * and the full key, which is kept here because postObjectAsync sets the inherited object key to
 * null.
 */
package com.pelvaren.common.upload.oss.bean;

import com.alibaba.sdk.android.oss.internal.RequestMessage;

public class FormRequestMessage extends RequestMessage {
    public String formFileName;
    public String objectKeyValue;

    public String getFormFileName() {
        return formFileName;
    }

    public String getObjectKeyValue() {
        return objectKeyValue;
    }

    public void setFormFileName(String formFileName) {
        this.formFileName = formFileName;
    }

    public void setObjectKeyValue(String objectKeyValue) {
        this.objectKeyValue = objectKeyValue;
    }
}
