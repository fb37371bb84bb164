/*
 * Reacts to the user's answer in the ConfirmDialog built by BaseFragmentConfirmRunnable. Cancel
 * finishes the host activity and cancels the fragment activity's HttpUtils requests. confirmOk
 * reinitializes the fragment's camera through reinitCameraFor. Both log at debug level only when
 * debug config is enabled.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.clip.HttpUtils;
import com.tencent.ocr.sdk.component.ConfirmDialog.ConfirmListener;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

public class BaseFragmentConfirmListener implements ConfirmListener {
    private final BaseFragmentConfirmRunnable parent;

    public BaseFragmentConfirmListener(BaseFragmentConfirmRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void cancel() {
        if (DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "Confirm user cancel!");
        }
        parent.owner.finishHostActivity();
        HttpUtils.cancelAll(parent.owner.getActivity());
    }

    @Override
    public void confirmOk() {
        if (DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "confirmOk!");
        }
        BaseFragment.reinitCameraFor(parent.owner);
    }
}
