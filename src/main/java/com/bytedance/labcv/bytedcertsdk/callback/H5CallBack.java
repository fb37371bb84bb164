package com.bytedance.labcv.bytedcertsdk.callback;

import org.json.JSONObject;

/**
 * H5 页面结果回调
 */
public interface H5CallBack {
    void onResult(JSONObject result);

    /**
     * 流程结束后关闭 H5 页面
     */
    interface Finish {
        void onFinish();
    }
}
