/*
 * When the dialog it is attached to is cancelled, finishes the fragment's host activity and then
 * cancels all HttpUtils requests tied to the fragment's activity, logging only when debug config
 * is enabled.
 */
package com.tencent.ocr.sdk.fragment;

import android.content.DialogInterface;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.clip.HttpUtils;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

public class BaseFragmentCancelListener implements DialogInterface.OnCancelListener {
    private final BaseFragment owner;

    public BaseFragmentCancelListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (DebugConfigHolder.instance.enabled) {
            AiLog.error("BaseFragment", "cancel by use!");
        }
        owner.finishHostActivity();
        HttpUtils.cancelAll(owner.getActivity());
    }
}
