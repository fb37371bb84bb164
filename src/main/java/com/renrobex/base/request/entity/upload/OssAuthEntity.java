/*
 * Holds the signed upload authorization for OSS (key id, policy, signature, target directory,
 * host, callback and expiry) and moves it between Android components as a Parcelable or through
 * Java serialization. writeToParcel and the Parcel constructor work as a pair. Parcel strings are
 * read back by position, so both must list the fields in the same order. CREATOR is the hook the
 * platform calls to rebuild an instance or an array. fileName has no getter or setter, yet it
 * still travels through the parcel.
 */
package com.renrobex.base.request.entity.upload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 授权信息（OSS上传）
 */
public class OssAuthEntity implements Serializable, Parcelable {

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Seven of these writes must stay in step with the reads in the Parcel constructor. A
        // field added here must be read at the same position there, or every later field shifts
        // into the wrong slot. Null strings survive the round trip as null.
        dest.writeString(accessKeyId);
        dest.writeString(policy);
        dest.writeString(signature);
        dest.writeString(dir);
        dest.writeString(host);
        dest.writeString(callback);
        dest.writeString(fileName);
        dest.writeString(expireDate);
    }

    public static final Creator<OssAuthEntity> CREATOR = new Creator<OssAuthEntity>() {
        @Override
        public OssAuthEntity createFromParcel(Parcel in) {
            return new OssAuthEntity(in);
        }

        @Override
        public OssAuthEntity[] newArray(int size) {
            return new OssAuthEntity[size];
        }
    };

    public OssAuthEntity(Parcel in) {
        accessKeyId = in.readString();
        policy = in.readString();
        signature = in.readString();
        dir = in.readString();
        host = in.readString();
        callback = in.readString();
        // fileName is read seventh, before expireDate, to mirror writeToParcel. Moving either line
        // alone would swap the two values.
        fileName = in.readString();
        expireDate = in.readString();
    }

    private String accessKeyId;
    private String policy;
    private String signature;
    private String dir;
    private String host;
    private String callback;
    private String expireDate;

    /**
     * 阿里云文件名
     * @deprecated 字段已无意义
     */
    @Deprecated
    private String fileName;

    /**
     * Leaves every field null. All fields except fileName can then be filled through the setters.
     */
    public OssAuthEntity() {
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getCallback() {
        return callback;
    }

    public String getDir() {
        return dir;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getHost() {
        return host;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a plain String and none is a file descriptor.
        return 0;
    }
}
