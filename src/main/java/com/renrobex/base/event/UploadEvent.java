/*
 * Describes one upload step by flag, and each constructor fixes its own flag: the bean form means
 * pending upload, the id-and-body form means server callback, and the no-argument form means
 * failure. Each getter returns its field only when the event's flag matches the constructor that
 * fills that field, and returns null otherwise. A reader must therefore check getFlag or handle
 * null results.
 */
package com.renrobex.base.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrobex.base.upload.OssUploadImpl;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.rxbus.BaseEvent;

/**
 * 上传。
 */
public class UploadEvent extends BaseEvent {

    /**
     * 上传前的事件
     */
    public static final int FLAG_PENDING_UPLOAD = 17;
    /**
     * 上传后回调的事件
     */
    public static final int FLAG_CALLBACK = 18;
    /**
     * 无参构造使用的事件
     */
    public static final int FLAG_FAILED = 19;

    /**
     * These fields are public, so reading them directly skips the flag check that the getters
     * apply.
     */
    public String businessId;
    public OssPendingUploadBean pendingUpload;
    public String serverCallbackResult;
    public String serverCallbackBody;

    /* 构造器 **********************************************************************************************************/

    public UploadEvent() {
        super(FLAG_FAILED, null);
    }

    public UploadEvent(OssPendingUploadBean pendingUpload) {
        super(FLAG_PENDING_UPLOAD, null);
        this.pendingUpload = pendingUpload;
    }

    /**
     * A non-empty body is parsed once here by OssUploadImpl.parseCallbackUrl; with a null or empty
     * body, serverCallbackResult stays null.
     */
    public UploadEvent(String businessId, @Nullable String serverCallbackBody) {
        super(FLAG_CALLBACK, null);
        this.businessId = businessId;
        this.serverCallbackBody = serverCallbackBody;
        if (!TextUtils.isEmpty(serverCallbackBody)) {
            this.serverCallbackResult = OssUploadImpl.parseCallbackUrl(serverCallbackBody);
        }
    }

    /* Getter **********************************************************************************************************/

    @Nullable
    public String getBusinessId() {
        if (getFlag() == FLAG_CALLBACK) {
            return businessId;
        } else {
            return null;
        }
    }

    @Nullable
    public String getCallbackResult() {
        if (getFlag() == FLAG_CALLBACK) {
            return serverCallbackResult;
        } else {
            return null;
        }
    }

    @Nullable
    public OssPendingUploadBean getPendingUpload() {
        if (getFlag() == FLAG_PENDING_UPLOAD) {
            return pendingUpload;
        } else {
            return null;
        }
    }

    @Nullable
    public String getServerCallbackBody() {
        if (getFlag() == FLAG_CALLBACK) {
            return serverCallbackBody;
        } else {
            return null;
        }
    }
}
