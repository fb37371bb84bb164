/*
 * Behaves the same as BaseFragmentCancelListener: a dialog cancel logs under debug config,
 * finishes the host activity, then cancels every HttpUtils request for the fragment's activity.
 */
package com.tencent.ocr.sdk.fragment;

import android.content.DialogInterface;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.clip.HttpUtils;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

public class BaseFragmentCancelListenerAlt implements DialogInterface.OnCancelListener {
    private final BaseFragment owner;

    public BaseFragmentCancelListenerAlt(BaseFragment owner) {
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
