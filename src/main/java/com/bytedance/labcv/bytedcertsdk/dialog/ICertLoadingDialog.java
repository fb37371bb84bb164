package com.bytedance.labcv.bytedcertsdk.dialog;

/**
 * SDK 加载框，可通过 BytedSybeRoManager.setLoadingDialog 替换
 */
public interface ICertLoadingDialog {
    void show();

    void dismiss();
}
