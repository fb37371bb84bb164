/*
 * Decides whether to show a ConfirmDialog for the fragment. It does nothing when getActivity is
 * null. It builds the dialog with a BaseFragmentConfirmListener. If the dialog reports the
 * activity as already confirmed, it dismisses any showing dialog and calls confirmOk directly, so
 * the camera is reinitialized without asking. Otherwise it shows the dialog and the listener acts
 * on the user's answer.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSdkManager.OcrSdkManagerHolder;
import com.tencent.ocr.sdk.component.ConfirmDialog;
import com.tencent.ocr.sdk.component.ConfirmDialog.ConfirmListener;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

public class BaseFragmentConfirmRunnable implements Runnable {
    final BaseFragment owner;

    public BaseFragmentConfirmRunnable(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.getActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, new BaseFragmentConfirmListener(this));
        CustomConfigUi customConfigUi = OcrSdkManagerHolder.instance.customConfigUi;
        // The custom UI config is global; without it, or in portrait, the dialog keeps its default
        // size.
        if (customConfigUi != null && customConfigUi.isLandscape()){
            // 横屏时弹窗按屏幕尺寸的 80% 设置宽高
            WindowManager wm = activity.getWindowManager();
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                Window window = confirmDialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Sized to 80% of the display, truncated by the int cast: a 2400x1080 display
                // gives 1920x864. The attributes are set before show, so the dialog opens at this
                // size.
                layoutParams.width = (int) (point.x * 0.8f);
                layoutParams.height = (int) (point.y * 0.8f);
                window.setAttributes(layoutParams);
            }
        }
        // The already-confirmed path never calls show; the listener is read back from the dialog
        // and checked for null before confirmOk.
        if (confirmDialog.isConfirmed(activity)) {
            if (DebugConfigHolder.instance.enabled){
                AiLog.debug("OcrConfirmDialog", "checkIsConfirmed success!");
            }
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            ConfirmListener confirmListener = confirmDialog.confirmListener;
            if (confirmListener != null) {
                confirmListener.confirmOk();
            }
        } else {
            confirmDialog.show();
        }
    }
}
