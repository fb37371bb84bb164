/*
 * Handles events from the photo-selection component for a fragment. When compression starts, it
 * stops the mask animation, marks clip waiting and shows loading. When a base64 image arrives, the
 * global OcrSDKConfig decides whether it goes straight to processCapturedImageStatic or through
 * processCapturedImageFor. A selected Uri opens the in-app clip tool only when system clip is off.
 * An error dismisses loading, finishes the host activity and reports an SDK error.
 */
package com.tencent.ocr.sdk.fragment;

import android.net.Uri;

import com.tencent.could.component.common.ai.clipphoto.ClipPhotoEventListener;
import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSdkManager.OcrSdkManagerHolder;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

public class BaseFragmentClipPhotoListener implements ClipPhotoEventListener {
        private final BaseFragment owner;

    public BaseFragmentClipPhotoListener(BaseFragment owner) {
            this.owner = owner;
        }

        @Override
        public void doStartCompressImage() {
            BaseFragment.stopMaskAnimationFor(owner);
            BaseFragment.setClipWaiting(owner, true);
            owner.showDialog(owner.loadingDialog);
        }

        @Override
        public void sendBitmapWithBase64(String base64ImageString) {
            // Routing: a null config sends the image direct, clip off sends it direct, clip on
            // with system clip sends it direct, and only clip on without system clip goes through
            // processCapturedImageFor.
            OcrSDKConfig ocrSDKConfig = OcrSdkManagerHolder.instance.ocrSDKConfig;
            if (ocrSDKConfig == null) {
                BaseFragment.processCapturedImageStatic(owner, base64ImageString);
                return;
            }
            if (!ocrSDKConfig.isOpenClipImage()) {
                // 如果未开启调用裁切，则不考虑 isUseSystemClip 参数
                BaseFragment.processCapturedImageStatic(owner, base64ImageString);
                return;
            }
            //isUseSystemClip 若不需要使用系统裁切，彻底改为使用默认裁切
            if (ocrSDKConfig.isUseSystemClip()) {
                BaseFragment.processCapturedImageStatic(owner, base64ImageString);
            } else {
                if (DebugConfigHolder.instance.enabled) {
                    AiLog.error("BaseFragment", "use local clip!");
                }
                BaseFragment.processCapturedImageFor(owner, base64ImageString);
            }
        }

    @Override
    public void getSelectPhotoUri(Uri uri) {
        // Without a config the Uri is ignored apart from a debug log, so this selection leads
        // nowhere.
        OcrSDKConfig ocrSDKConfig = OcrSdkManagerHolder.instance.ocrSDKConfig;
        if (ocrSDKConfig == null) {
            if (DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "getSelectPhotoUri ocrSDKConfig is null");
            }
            return;
        }
        //isUseSystemClip 若不需要使用系统裁切，彻底改为使用默认裁切
        if (!ocrSDKConfig.isUseSystemClip()) {
            // With system clip on, the Uri is not used here at all; it is only logged.
            BaseFragment.startClipTool(owner, uri);
        } else {
            if (DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "getSelectPhotoUri isUseSystemClip() is true");
            }
        }

    }

        @Override
        public void sendClipPhotoError(String errorMsg) {
            owner.dismissDialog(owner.loadingDialog);
            if (DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "clipPhotoHolder error: " + errorMsg);
            }
            owner.finishHostActivity();
            String errorTips = owner.getString(R.string.txt_select_image_error);
            // Reported with the code "OcrSdk.InnerOcrErrorClipError" and the localized
            // select-image error text, after the host activity has been asked to finish.
            owner.onSdkError("OcrSdk.InnerOcrErrorClipError",errorTips);
        }
    }
