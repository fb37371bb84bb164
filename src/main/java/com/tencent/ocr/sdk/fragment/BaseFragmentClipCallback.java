/*
 * Receives the outcome of the clip session that BaseFragmentClipRunnable starts and reports it to
 * that runnable's fragment. showLoading sets the fragment's clip-waiting flag and shows the
 * loading dialog. Each ending callback (cancel, error, success) clears the flag and resets the
 * shared ClipSession so the next clip starts empty.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipCallback;
import com.tencent.ocr.sdk.clip.ClipSession.ClipSessionHolder;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

public class BaseFragmentClipCallback implements ClipCallback {
    private final BaseFragmentClipRunnable parent;

    public BaseFragmentClipCallback(BaseFragmentClipRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        BaseFragment.setClipWaiting(parent.owner, false);
        parent.owner.dismissDialog(parent.owner.loadingDialog);
        if (DebugConfigHolder.instance.enabled) {
            AiLog.error("BaseFragment", "use cancel");
        }
        // Only cancel shows the user a toast; an error is just logged.
        parent.owner.showToast(R.string.txy_clip_cancel);
        ClipSessionHolder.instance.reset();
    }

    @Override
    public void onError(String error) {
        BaseFragment.setClipWaiting(parent.owner, false);
        parent.owner.dismissDialog(parent.owner.loadingDialog);
        if (DebugConfigHolder.instance.enabled) {
            AiLog.error("BaseFragment", "Clip Error!: " + error);
        }
        ClipSessionHolder.instance.reset();
    }

    @Override
    public void onSuccess(String base64) {
        BaseFragment.setClipWaiting(parent.owner, false);
        // The clipped base64 goes into the fragment's normal captured-image processing; unlike
        // cancel and error, the loading dialog is not dismissed here.
        BaseFragment.processCapturedImageStatic(parent.owner, base64);
        ClipSessionHolder.instance.reset();
    }

    @Override
    public void showLoading() {
        BaseFragment.setClipWaiting(parent.owner, true);
        parent.owner.showDialog(parent.owner.loadingDialog);
    }
}
