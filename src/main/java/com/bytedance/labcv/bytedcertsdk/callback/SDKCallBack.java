/*
 * Groups the callback interfaces through which the SDK returns results: SybeRo and generic request
 * responses, OCR output, JSON and string results, video upload outcome and token results. The two
 * permission interfaces work as a pair: the implementer of RequestPermissionsCallback gets the
 * activity and the permission names, and answers through the supplied
 * RequestPermissionsResultCallback by calling allow or deny.
 */
package com.bytedance.labcv.bytedcertsdk.callback;

import android.app.Activity;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONObject;

public interface SDKCallBack {
    /**
     * 活体接口回调
     */
    interface SybeRoCallback {
        void onSybeRoFinish(BDResponse result);
    }
    interface CommonRequestCallback {
        void onRequestFinish(BDResponse result);
    }
    /**
     * OCR接口回调
     */
    interface OcrCallback {
        void onOcrFinish(int code, String msg ,String front, String back, String name, String no);
    }
    interface ResultCallback {
        void onResultFinish(int code, String error_msg, JSONObject result);
    }
    interface StringResultCallback{
        void onResultFinish(String result);
    }
    /**
     * Uservideo接口回调
     */
    interface UploadVideoCallback {
        void onUploadFinsh(String path, int code, String logId, String error);
    }
    /**
     * BytedToken接口回调
     */
    interface BytedTokenCallback {
        /**
         * Delivers the token request outcome along with an H5 URL, a log id and the raw JSON
         * result.
         */
        void onBytedTokenFinish(int code, String msg, String h5Url, String logId, JSONObject result);
    }
    interface RequestPermissionsCallback {
        void requestPermissions(Activity activity,String permissions[],RequestPermissionsResultCallback callback);
    }
    interface RequestPermissionsResultCallback {
        void allow();
        void deny();
    }
}
