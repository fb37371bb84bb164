/*
 * Connects detection events to a fragment's UI and state. Tip keys arrive as string resource names
 * and become text on the mask view. Card events set mask states 0, 1 or 2. Timeout begin and end
 * events update the fragment's flags and go to the global EventCallback as a TimeoutStatus map.
 * Frames are forwarded only while auto detection has not timed out. Inner errors finish the host
 * activity and report an SDK error.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.YuvImage;
import android.text.TextUtils;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.HttpUtils;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.EventCallback;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.common.OcrSdkManager.OcrSdkManagerHolder;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.holder.DetectEventListener;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

import java.util.HashMap;

public class BaseFragmentDetectEventListener implements DetectEventListener {
    private final BaseFragment owner;

    public BaseFragmentDetectEventListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void updateUiTips(String messageTips) {
        Activity activity = owner.getActivity();
        // getIdentifier needs a package name: the activity's is tried first, then the app
        // context's. If both are missing the name is empty and the tips stay unchanged.
        String pkName;
        if (activity != null) {
            pkName = activity.getPackageName();
        } else {
            Context context = owner.getAppContext();
            if (context != null) {
                pkName = context.getPackageName();
            } else {
                pkName = "";
            }
        }
        if (TextUtils.isEmpty(pkName)) {
            return;
        }
        // getIdentifier yields 0 when messageTips names no string; the id then passes through
        // adjustErrorStringRes before it is used.
        int res = owner.getResources().getIdentifier(messageTips, "string", pkName);
        res = BaseFragment.adjustErrorStringRes(owner, res);

        // Once auto detection has timed out, tips are no longer updated.
        if (!owner.autoDetectTimedOut) {
            OcrSdkManager sdkManager = OcrSdkManagerHolder.instance;
            Context appContext = sdkManager.getContext();
            // The SDK manager's context is preferred for the text, with the fragment's resources
            // as fallback.
            String tips = appContext != null ? appContext.getString(res) : owner.getResources().getString(res);
            // 由于具体卡片需要动态确定，所以这里单独做处理
            if (res == R.string.ocr_no_card) {
                CustomConfigUi customConfigUi = sdkManager.customConfigUi;
                // A non-empty custom no-card tip replaces the text outright. Otherwise a card name
                // is appended to the resolved tip: "Card" when the SDK has no context, the name
                // from HttpUtils.getCardName when there is one, and "证件" when that name is empty.
                if (customConfigUi != null && !TextUtils.isEmpty(customConfigUi.getNoCardTips())) {
                    tips = customConfigUi.getNoCardTips();
                } else {
                    OcrType ocrType = sdkManager.getOcrType();
                    String cardName;
                    Context context = sdkManager.getContext();
                    if (context == null) {
                        cardName = "Card";
                    } else {
                        cardName = HttpUtils.getCardName(context, ocrType);
                        if (TextUtils.isEmpty(cardName)) {
                            cardName = "证件";
                        }
                    }
                    tips += cardName;
                }
            }

            owner.maskView.setMaskTips(tips);
        }
    }

    @Override
    public void isRstFail() {
        // Only modeType 1 treats a failed result as fatal, finishing the host activity and
        // reporting "OcrSdk.AutoModeTimeOut"; other modes ignore it.
        if (owner.modeType == 1) {
            if (DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "Auto State error, time out!");
            }
            owner.finishHostActivity();
            String tips = owner.getString(R.string.txy_auto_mode_time_out_error);
            owner.onSdkError("OcrSdk.AutoModeTimeOut",tips);
        }
    }

    @Override
    public void eventCardNotFound() {
        owner.maskView.setState(0);
    }

    @Override
    public void eventCheckPass() {
        // The pass state is suppressed after timeout, while states 0 and 2 are always applied.
        if (!owner.autoDetectTimedOut) {
            owner.maskView.setState(1);
        }
    }

    @Override
    public void eventCheckNoPass() {
        owner.maskView.setState(2);
    }

    @Override
    public void onEventAutoDetectTimeout() {
        // The fragment handles the timeout first, and only then is a new map with TimeoutStatus
        // "end" sent to the global callback, if one is set.
        owner.onAutoDetectTimeout();
        if (DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "eventTimeoutEnd!");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("TimeoutStatus", "end");
        EventCallback eventCallback = OcrSdkManagerHolder.instance.eventCallback;
        if (eventCallback != null) {
            eventCallback.onEvent(params);
        }
    }

    @Override
    public void eventTimeoutBegin() {
        // Manual mode is cleared only when modeType is not 0. The timeout flag is always reset, so
        // tips, the pass state and frames flow again until the next timeout.
        if (owner.modeType != 0) {
            BaseFragment.setManualMode(owner, false);
        }
        BaseFragment.setAutoDetectTimedOut(owner, false);
        if (DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "eventTimeoutBegin!");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("TimeoutStatus", "start");
        EventCallback eventCallback = OcrSdkManagerHolder.instance.eventCallback;
        if (eventCallback != null) {
            eventCallback.onEvent(params);
        }
    }

    @Override
    public void logMessage(String format, String msg) {
        // Logged at error level, with format used as the log tag.
        String info = "logMessage：" + msg;
        if (DebugConfigHolder.instance.enabled) {
            AiLog.error(format, info);
        }
    }

    @Override
    public void needAskForFocus() {
        // A focus request is ignored when there is no camera holder or a focus is already in
        // progress. The flag is set before doFocus so repeated requests meanwhile are dropped.
        if (owner.cameraHolder != null) {
            if (!owner.focusing) {
                BaseFragment.setFocusing(owner, true);
                owner.cameraHolder.doFocus(true);
            }
        }
    }

    @Override
    public void sendTouTuErrorMsg(int code, String msg) {
        // code and msg are not used; the user gets the generic inner OCR error text under
        // "OcrSdk.InnerOcrError".
        owner.finishHostActivity();
        String errorTips = owner.getString(R.string.txt_inner_sdk_ocr);
        owner.onSdkError("OcrSdk.InnerOcrError",errorTips);
    }

    @Override
    public void sendYouTuFrameYuvImage(YuvImage src) {
        // After an auto-detect timeout, frames are dropped instead of processed.
        if (owner.autoDetectTimedOut) {
            if (DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "is auto error， do not need send image!");
            }
        } else {
            owner.processYuvImage(src);
        }
    }

}
