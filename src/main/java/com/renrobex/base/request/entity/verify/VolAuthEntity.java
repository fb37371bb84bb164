/*
 * Maps a credentials reply to Java fields. It holds temporary access credentials (key id, secret,
 * session token, expiry and current-time strings) plus a flag saying whether ID pictures are
 * needed. Gson's @SerializedName binds the JSON keys, which lets the fields sts and needIdPic read
 * "credentials" and "isNeedIdPicBool".
 */
package com.renrobex.base.request.entity.verify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VolAuthEntity implements Serializable {

    @SerializedName("credentials")
    private VolAuthStsEntity sts;
    @SerializedName("isNeedIdPicBool")
    private boolean needIdPic;

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * VolAuthEntity.
     */
    public class VolAuthStsEntity implements Serializable {

        @SerializedName("accessKeyId")
        private String accessKeyId;
        @SerializedName("secretAccessKey")
        private String secretAccessKey;
        @SerializedName("sessionToken")
        private String sessionToken;
        /**
         * The expiry and current times stay as strings. Any expiry comparison is left to the
         * caller.
         */
        @SerializedName("expiredTime")
        private String expiredTime;
        @SerializedName("currentTime")
        private String currentTime;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public String getSecretAccessKey() {
            return secretAccessKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }

    public VolAuthStsEntity getSts() {
        return sts;
    }

    public boolean isNeedIdPic() {
        return needIdPic;
    }

}
