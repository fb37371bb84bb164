/*
 * Serializable holder for the server's version-check reply, with one getter and setter per field;
 * toUpdateEntity in XUpdateInit reads it and turns it into the update library's entity.
 */
package com.renrobex.base.update;

import java.io.Serializable;

public class VersionUpdateEntity implements Serializable {
    /**
     * Only a value of 1 lets toUpdateEntity report an update, and then only when versionCode is
     * also greater than the installed version code.
     */
    private int remindUpdate;
    private int forcedUpdate;
    private String msgContent;
    private String version;
    private int versionCompare;
    private int versionCode;
    /**
     * A null or empty URL makes toUpdateEntity return null, so no update entity is built from this
     * reply.
     */
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getRemindUpdate() {
        return remindUpdate;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getVersionCompare() {
        return versionCompare;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setRemindUpdate(int remindUpdate) {
        this.remindUpdate = remindUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionCompare(int versionCompare) {
        this.versionCompare = versionCompare;
    }
}
