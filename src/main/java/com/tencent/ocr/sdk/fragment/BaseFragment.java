/*
 * Runs a camera capture screen that turns a card or document in the preview into a base64 image
 * for the SDK callback, either found automatically by a detection state machine or taken as a
 * manual shot. Subclasses supply the views, preview sizing, frame conversion and camera settings
 * through the abstract methods. setFragmentView must assign the buttons, maskView and textureView
 * before initViewListeners dereferences them. Shared state lives in the OcrSdkManager singleton
 * (config, OCR type, double-side state, callbacks), which is read throughout and reset after each
 * result or error. The usual path is startPreview, permission check, startCamera, the camera
 * callbacks onCameraSucceed and onPreviewSucceed, then preview frames into processFrame until an
 * image reaches sendImageToServer.
 */
package com.tencent.ocr.sdk.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tencent.could.aicamare.CameraHolder;
import com.tencent.could.aicamare.callback.CameraEventListener;
import com.tencent.could.aicamare.callback.CameraLoggerCallBack;
import com.tencent.could.aicamare.entity.CameraConfig;
import com.tencent.could.component.common.ai.clipphoto.ClipPhotoEventListener;
import com.tencent.could.component.common.ai.clipphoto.ClipPhotoHolder;
import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.could.component.common.ai.utils.GZipUtils;
import com.tencent.could.component.common.ai.utils.ImageCompressUtils;
import com.tencent.ocr.sdk.activity.PermissionsHandler;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipCallback;
import com.tencent.ocr.sdk.clip.ClipImageActivity;
import com.tencent.ocr.sdk.clip.ClipSession;
import com.tencent.ocr.sdk.clip.HttpUtils;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.DouSideStateEntity;
import com.tencent.ocr.sdk.common.DoubleSideConfig;
import com.tencent.ocr.sdk.common.EventCallback;
import com.tencent.ocr.sdk.common.ISDKDoubleSideListener;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit.SdkEventHandler;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.common.OcrStartupConfig;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.common.ScanMode;
import com.tencent.ocr.sdk.common.SdkCallback;
import com.tencent.ocr.sdk.common.SdkReporter;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.LoadingDialog;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;
import com.tencent.ocr.sdk.component.PermissionDialog;
import com.tencent.ocr.sdk.component.ProgressDialog;
import com.tencent.ocr.sdk.holder.DetectEventListener;
import com.tencent.ocr.sdk.holder.SurfaceListener;
import com.tencent.ocr.sdk.holder.YouTuFrameTask;
import com.tencent.ocr.sdk.holder.YouTuSdkHolder;
import com.tencent.ocr.sdk.utils.DebugConfig;
import com.tencent.ocr.sdk.utils.FrameBuffer;
import com.tencent.ocr.sdk.utils.LoadingDialogData;
import com.tencent.youtu.sdkkitframework.pub.common.YtLogger;
import com.tencent.youtu.sdkkitframework.pub.framework.YtConfigHelper;
import com.tencent.youtu.sdkkitframework.pub.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.pub.framework.YtFrameworkManager;
import com.tencent.youtu.sdkkitframework.pub.framework.YtFsmManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for capture screens. The subclass decides layout, sizes and frame conversion, and
 * this class owns the camera, detector, dialog and permission lifecycle around them.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Only the camera permission is listed. startPreview and askForPermission both walk this
     * array, so any entry added here becomes required by both checks.
     */
    public static final String[] requiredPermissions = {"android.permission.CAMERA"};
    public Dialog changeModeDialog;
    public Dialog loadingDialog;
    public ProgressDialog progressDialog;
    public Dialog doubleSideDialog;
    public PermissionDialog permissionDialog;

    public ImageButton takePictureButton;
    public ImageButton albumButton;
    public ImageButton flashButton;
    public ImageView backButton;
    public OcrDetectTipsView tipsView;
    public CameraMaskView maskView;
    public TextureView textureView;

    public CameraHolder cameraHolder;
    public LinearLayout container;
    public LayoutInflater inflater;
    public YouTuSdkHolder youTuSdkHolder;
    public ClipPhotoHolder clipPhotoHolder;

    /**
     * Starts at 2 and is then read from OcrSDKConfig. Value 0 shows the shutter button and sets
     * manualMode once the preview is laid out. Value 1 ends the activity with an error when auto
     * detection times out. Value 2 offers the change-mode dialog on timeout instead.
     */
    public int modeType;
    public SurfaceListener surfaceListener;

    public int frameColor;
    public int successTextColor;
    public int lightOnResId;
    public int lightOffResId;

    public SurfaceTexture previewTexture;

    /**
     * These volatile flags gate processFrame, which drops a frame while autoDetectTimedOut,
     * clipWaiting, manualMode or isFocusing is set. Being volatile, a write on one thread is seen
     * by the frame path on another. isCloseFinished is set once a final image has been sent, and
     * it stops openCameraSafely from reopening the camera.
     */
    public volatile boolean autoDetectTimedOut = false;
    public volatile boolean isCloseFinished = false;
    public volatile boolean clipWaiting = false;
    /**
     * youTuInited makes initYtSdkFramework do its setup once, and it lets onResume and onPause
     * touch the detector only after that setup has happened.
     */
    public boolean youTuInited = false;
    public boolean flashOn = false;
    /**
     * The first onResume skips reopening the camera because the first open goes through
     * startPreview and startCamera. Later resumes reopen it after onPause closed it.
     */
    public boolean firstResume = true;
    public volatile boolean manualMode = false;
    public volatile boolean isFocusing = false;

    /**
     * Called from applyPreviewLayout before the preview starts, so the mask and preview rectangles
     * exist before the CenterMarkRect event is sent.
     */
    public abstract void setCurrentSize();

    public abstract void setFragmentView();

    public abstract void bindActivityEventListener(boolean needUnbind);

    /**
     * Must return frame bytes sized to maskView's preview rectangle, because takeOneShot and
     * processFrame read width and height from that rectangle, not from the camera size. A null
     * return is tolerated, and the result is always handed to FrameBuffer.recycle afterwards.
     */
    public abstract byte[] changeCurrentFrame(byte[] originData, Camera.Size resolution);

    public abstract CameraConfig createCameraConfig();

    public abstract Context getCurrentActivityContext();

    public abstract void updateStatusBar(int color);

    /**
     * Inflates only the base shell. The inflater and the txy_avd_contain container are kept
     * because setView later adds the subclass layout into that container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        View layout = inflater.inflate(R.layout.txy_base_fragment_layout, container, false);
        this.container = layout.findViewById(R.id.txy_avd_contain);

        return layout;
    }

    /**
     * Inflates a subclass layout with no parent, so MATCH_PARENT params are set by hand before it
     * is added. The container is returned in every case, not the child. onViewAdded fires only
     * when customConfigUi sets a custom layout for at least one orientation, meaning the two ids
     * are not both -2.
     */
    public View setView(int layoutResId) {
        View childView = this.inflater.inflate(layoutResId, null);
        childView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container.addView(childView);

        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        if (customConfigUi == null ||
                (customConfigUi.getLandscapeLayoutResId() == -2 &&
                        sdkManager.customConfigUi.getPortraitLayoutResId() == -2)) {
            return container;
        }
        EventCallback eventCallback = sdkManager.eventCallback;
        if (eventCallback != null) {
            eventCallback.onViewAdded(childView);
        }
        return container;
    }

    /**
     * Looks only inside the container, so it finds views of the base shell or views added through
     * setView. It returns null, the standard findViewById result, when no view matches.
     */
    public <T extends View> T findViewByXmlId(int id) {
        return container.findViewById(id);
    }

    /**
     * Called after onCreateView has filled the container. It reads modeType, lets the subclass
     * bind its views, wires detection callbacks and button listeners, applies custom UI settings
     * over the defaults, picks the mask detect mode, then publishes this fragment to the manager.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.modeType = 2;
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        OcrSDKConfig sdkConfig = sdkManager.sdkConfig;
        if (sdkConfig != null) {
            this.modeType = sdkConfig.getModeType();
        }
        // Must run before initViewListeners, which calls methods on takePictureButton,
        // flashButton, albumButton and maskView with no null checks.
        this.setFragmentView();

        // An existing holder is reused, but its listener is always replaced. Success goes to the
        // clip flow, timeout goes to onAutoDetectTimeout, takePhoto goes to a one-shot capture,
        // and logMessage writes debug output.
        if (this.youTuSdkHolder == null) {
            this.youTuSdkHolder = new YouTuSdkHolder();
        }
        this.youTuSdkHolder.detectEventListener = new DetectEventListener() {
            @Override
            public void eventSuccess(String imageBase64) {
                processCapturedImageOnUi(imageBase64);
            }

            @Override
            public void eventTimeout() {
                onAutoDetectTimeout();
                // In progress mode the timeout still marks the scan timed out through
                // onAutoDetectTimeout, but no TimeoutStatus event reaches the host.
                if (OcrSdkManager.Holder.instance.progressMode) {
                    return;
                }
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("TimeoutStatus", "timeout");
                EventCallback eventCallback = OcrSdkManager.Holder.instance.eventCallback;
                if (eventCallback != null) {
                    eventCallback.onEvent(eventMap);
                }
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.debug("BaseFragment", "eventTimeoutStart!");
                }
            }

            @Override
            public void takePhoto() {
                requestOneShotPhoto();
            }

            @Override
            public void logMessage(String tag, String msg) {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.debug("BaseFragment", tag + " : " + msg);
                }
            }
        };

        // The view listeners read modeType, so this runs after modeType is resolved from the
        // config.
        this.initViewListeners();

        // These defaults stand unless customConfigUi overrides them below. Throughout that block a
        // value of -2 means "not set" and keeps the default. successTextColor starts as a copy of
        // the frame color.
        this.frameColor = getResources().getColor(R.color.txy_blue);
        this.lightOnResId = R.drawable.txy_ocr_light_on;
        this.lightOffResId = R.drawable.txy_ocr_light_off;
        this.successTextColor = this.frameColor;

        // Without custom UI the dialogs are built in portrait. Otherwise the landscape flag comes
        // from the config, and every optional override below is applied.
        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        if (customConfigUi == null) {
            this.createDialogs(false);
        } else {
            this.createDialogs(customConfigUi.isLandscape());

            if (customConfigUi.isRemoveAlbum() && this.albumButton != null) {
                this.albumButton.setVisibility(View.GONE);
            }

            if (customConfigUi.isRemoveFlash() && this.flashButton != null) {
                this.flashButton.setVisibility(View.GONE);
            }

            if (this.tipsView != null && !customConfigUi.isShowTips()) {
                this.tipsView.setVisibility(View.GONE);
            }

            String showTipsText = customConfigUi.getShowTipsText();
            if (this.tipsView != null && !TextUtils.isEmpty(showTipsText)) {
                this.tipsView.setShowText(showTipsText);
            }

            if (this.tipsView != null) {
                this.tipsView.setShowBackground(customConfigUi.isShowTipsBackground());
                this.tipsView.setShowIcon(customConfigUi.isShowTipsIcon());
                this.tipsView.setShowTextColor(customConfigUi.getShowTipsTextColor());
                this.tipsView.setShowTextSize(customConfigUi.getShowTipsTextSize());
            }

            // singleMode hides the tips with INVISIBLE rather than GONE, so the tips keep their
            // space in the layout. This overrides the isShowTips setting above.
            if (sdkManager.singleMode && this.tipsView != null) {
                this.tipsView.setVisibility(View.INVISIBLE);
            }

            // A custom frame color also changes frameColor, and it is pushed straight to the mask
            // if one exists.
            if (customConfigUi.getCardFrameColor() != -2) {
                int cardFrameColor = customConfigUi.getCardFrameColor();
                this.frameColor = cardFrameColor;
                if (this.maskView != null) {
                    this.maskView.cardFrameColor = cardFrameColor;
                }
            }

            if (!TextUtils.isEmpty(customConfigUi.getBottomTipsContext()) && this.maskView != null) {
                this.maskView.bottomTipsText = customConfigUi.getBottomTipsContext();
            }

            int takePicturesResId = customConfigUi.getTakePicturesResId();
            if (this.takePictureButton != null && takePicturesResId != -2) {
                this.takePictureButton.setBackgroundResource(customConfigUi.getTakePicturesResId());
            }

            int imageSelectResId = customConfigUi.getImageSelectResId();
            if (this.albumButton != null && imageSelectResId != -2) {
                this.albumButton.setBackgroundResource(customConfigUi.getImageSelectResId());
            }

            int backActionIconResId = customConfigUi.getBackActionIconResId();
            if (this.backButton != null && backActionIconResId != -2) {
                this.backButton.setImageResource(customConfigUi.getBackActionIconResId());
            }

            // Both light images must be set before either one replaces the default. This keeps the
            // on and off icons a matching pair. The button is reset to the off image.
            if (customConfigUi.getLightImageOnResId() != -2 && customConfigUi.getLightImageOffResId() != -2) {
                this.lightOffResId = customConfigUi.getLightImageOffResId();
                this.lightOnResId = customConfigUi.getLightImageOnResId();
                if (this.flashButton != null) {
                    this.flashButton.setBackgroundResource(this.lightOffResId);
                }
            }

            if (customConfigUi.getSuccessRemindTextColor() != -2) {
                int successRemindTextColor = customConfigUi.getSuccessRemindTextColor();
                this.successTextColor = successRemindTextColor;
                if (this.maskView != null) {
                    this.maskView.setMaskTipsLightColor(successRemindTextColor);
                }
            }

            // The status bar color is applied only when custom UI is present. The subclass decides
            // how to use the value.
            this.updateStatusBar(customConfigUi.getStatusBarColor());
        }

        // Edge detect mode hides the tips whether or not custom UI exists, and it runs after the
        // custom tips settings so it wins over them.
        if (sdkManager.edgeDetectMode && this.tipsView != null) {
            this.tipsView.setVisibility(View.INVISIBLE);
        }

        // Runs after all overrides, so the custom no-card text or the default text for the current
        // OCR type reaches the mask.
        this.updateMaskTips();

        Activity activity = this.getActivity();
        if (activity != null && this.maskView != null) {
            OcrType ocrType = sdkManager.getOcrType();
            if (ocrType == null) {
                // finishHostActivity only posts the finish to the UI thread, so the rest of this
                // method still runs.
                this.finishHostActivity();
            } else {
                // The ordinal position of the OCR type picks the detect mode passed to the mask.
                // Any ordinal not listed keeps the mask's own mode. Because ordinal() is used,
                // reordering the OcrType constants changes which types land in these cases.
                switch (ocrType.ordinal()) {
                    case 4:
                    case 11:
                        maskView.setDetectMode(activity, 3);
                        break;
                    case 12:
                        maskView.setDetectMode(activity, 2);
                        break;
                    case 13:
                    case 14:
                        maskView.setDetectMode(activity, 4);
                        break;
                    case 15:
                    case 16:
                        maskView.setDetectMode(activity, 5);
                        break;
                    default:
                        break;
                }
            }
        }
        // Binds the subclass's activity events. onDestroy calls it again with true to unbind.
        this.bindActivityEventListener(false);

        // Held weakly, so the manager's pointer does not keep a destroyed fragment alive.
        sdkManager.fragmentRef = new WeakReference<>(this);
        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.error("BaseFragment", "onViewCreated!");
        }
        // When a double-side config exists, the state moves to 1 at view creation.
        // sendImageToServer treats state 1 as the first side and state 2 as the second.
        DouSideStateEntity douSideState = sdkManager.doubleSideState;
        if (douSideState != null && douSideState.getDoubleSideConfig() != null) {
            sdkManager.doubleSideState.updateState(1);
        }
    }

    /**
     * Builds the change-mode dialog, plus either the progress dialog or the loading dialog, chosen
     * by progressMode. Only the one matching progressMode is created, and showLoadingDialog relies
     * on that.
     */
    public final void createDialogs(boolean isLandscape) {
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        Context tipsContext = sdkManager.getUiContext();
        if (tipsContext == null) {
            tipsContext = getActivity().getBaseContext();
        }
        boolean ifNeedChangeButtonMode = false;
        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        // When the change-mode text is not on the left, the two button texts and the two listeners
        // swap together. Each text keeps the same action and only their order changes.
        if (customConfigUi != null && !customConfigUi.isRemindDialogChangeModeTextOnLeft()) {
            ifNeedChangeButtonMode = true;
        }
        String changeModeString = ifNeedChangeButtonMode ?
                tipsContext.getString(R.string.txy_ocr_cancel) : tipsContext.getString(R.string.txy_ocr_change_mode);
        String cancelString = ifNeedChangeButtonMode ?
                tipsContext.getString(R.string.txy_ocr_change_mode) : tipsContext.getString(R.string.txy_ocr_cancel);

        // Copied into a final local so the anonymous listeners below can read it.
        final boolean finalIfNeedChangeButtonMode = ifNeedChangeButtonMode;
        this.changeModeDialog = HttpUtils.createDialog(getActivity(),
                tipsContext.getString(R.string.txy_ocr_tips),
                tipsContext.getString(R.string.txy_ocr_change_mode_info),
                changeModeString,
                cancelString, isLandscape, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalIfNeedChangeButtonMode) {
                            switchToManualMode(BaseFragment.this);
                        } else {
                            if (youTuSdkHolder != null) {
                                youTuSdkHolder.resetDetect();
                            }
                            dismissDialog(changeModeDialog);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalIfNeedChangeButtonMode) {
                            if (youTuSdkHolder != null) {
                                youTuSdkHolder.resetDetect();
                            }
                            dismissDialog(changeModeDialog);
                        } else {
                            switchToManualMode(BaseFragment.this);
                        }
                    }
                });

        // A cancel callback is attached only when the config exists and allows cancelling. With a
        // null config, or with isCanCancelWaiting false, the dialog gets a null callback.
        if (sdkManager.progressMode) {
            int maxRetryTimes = sdkManager.maxRetryTimes;
            OcrSDKConfig sdkConfig = sdkManager.sdkConfig;
            if (sdkConfig == null) {
                progressDialog = HttpUtils.createProgressDialog(getActivity(), maxRetryTimes, null);
            } else if (!sdkConfig.isCanCancelWaiting()) {
                progressDialog = HttpUtils.createProgressDialog(getActivity(), maxRetryTimes, null);
            } else {
                progressDialog = HttpUtils.createProgressDialog(getActivity(), maxRetryTimes, new ProgressDialog.ProgressCancelCallBack() {
                    @Override
                    public void onCancelProgress() {
                        if (DebugConfig.DebugConfigHolder.instance.enabled) {
                            AiLog.debug("BaseFragment", "manual cancel progressDialog dismissed!");
                        }
                        finishHostActivity();
                    }
                });
            }
        } else {
            LoadingDialogData loadingDialogData = new LoadingDialogData();
            loadingDialogData.text = tipsContext.getString(R.string.txy_ocr_loading);
            OcrSDKConfig sdkConfig = sdkManager.sdkConfig;
            if (sdkConfig == null) {
                loadingDialog = HttpUtils.createLoadingDialog(getActivity(), loadingDialogData, null);
            } else if (!sdkConfig.isCanCancelWaiting()) {
                loadingDialog = HttpUtils.createLoadingDialog(getActivity(), loadingDialogData, null);
            } else {
                // Cancelling the wait has two outcomes. In manual mode it closes the screen. In
                // auto mode it drops into manual mode, so the user can still shoot by hand.
                loadingDialog = HttpUtils.createLoadingDialog(getActivity(), loadingDialogData, new LoadingDialog.CancelCallBack() {
                    @Override
                    public void onCancel() {
                        if (manualMode) {
                            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                                AiLog.debug("BaseFragment", "manual cancel loadingDialog dismissed!");
                            }
                            finishHostActivity();
                        } else {
                            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                                AiLog.debug("BaseFragment", "auto cancel loadingDialog dismissed, set manual mode!");
                            }
                            switchToManualMode(BaseFragment.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows whichever dialog createDialogs built for the same progressMode. If the flag has
     * changed since then, the chosen field is null and showDialog only logs.
     */
    public void showLoadingDialog() {
        if (OcrSdkManager.Holder.instance.progressMode) {
            showDialog(progressDialog);
        } else {
            showDialog(loadingDialog);
        }
    }

    /**
     * Moves the bar one step on the UI thread, and only while the dialog is showing. Example:
     * progress 90 with step 15 gives 105, which is clamped to 100.
     */
    public void updateProgressWaitingDialogData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    ProgressDialog dialog = progressDialog;
                    dialog.progress += dialog.progressStep;
                    if (dialog.progress > 100) {
                        dialog.progress = 100;
                    }
                    ProgressBar progressBar = dialog.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress(dialog.progress);
                    }
                }
            }
        });
    }

    /**
     * Applied on the UI thread, and only while the progress dialog is showing. A call while it is
     * hidden is dropped.
     */
    public void updateProgressWaitingMaxRetryTimes(final int maxRetryTimes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMaxRetryTimes(maxRetryTimes);
                }
            }
        });
    }

    /**
     * Posts through maskView's handler, so the delay is measured on the UI thread. With no
     * maskView the task is silently dropped.
     */
    public void runOnUiThreadDelay(Runnable runnableTask, long delay) {
        if (runnableTask == null) {
            return;
        }
        if (this.maskView != null) {
            this.maskView.postDelayed(runnableTask, delay);
        }
    }

    /**
     * Does nothing once the fragment is detached, because there is no activity to post to.
     */
    public void runOnUiThread(Runnable runnableTask) {
        if (runnableTask == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(runnableTask);
    }

    /**
     * First button of the double-side dialog: ends the screen and closes the activity UI.
     */
    private void onCancelClick(View view) {
        this.finishHostActivity();
        HttpUtils.closeActivityUi(this.getActivity());
    }

    /**
     * Second button of the double-side dialog: returns the mask to scanning for the other side.
     */
    private void onRestoreClick(View view) {
        this.restoreMaskViewOnUi();
    }

    /**
     * The dialog is built once and then reused. Later calls show the same instance even if the
     * landscape setting has changed.
     */
    public void showDoubleSideDialog() {
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        boolean isLandscape = false;
        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        if (customConfigUi != null) {
            isLandscape = customConfigUi.isLandscape();
        }

        Context tipsContext = sdkManager.getUiContext();
        if (tipsContext == null) {
            tipsContext = getActivity().getBaseContext();
        }
        if (this.doubleSideDialog == null) {
            this.doubleSideDialog = HttpUtils.createDialog(getActivity(),
                    tipsContext.getString(R.string.txy_doubule_side_dialog_title),
                    tipsContext.getString(R.string.txy_doubule_side_dialog_title_info),
                    tipsContext.getString(R.string.txy_ocr_ok),
                    tipsContext.getString(R.string.txy_ocr_cancel), isLandscape, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment.this.onCancelClick(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment.this.onRestoreClick(v);
                        }
                    });
        }
        this.doubleSideDialog.show();
    }

    /**
     * Must run on the UI thread, and applyPreviewLayoutOnUi does that after the camera opens.
     * Sizing comes first so the mask rectangle exists before the CenterMarkRect event is sent.
     */
    private void applyPreviewLayout() {
        this.setCurrentSize();
        if (this.modeType == 0) {
            this.manualMode = true;
        }

        // Starts only after startPreview has stored the surface texture. If the camera opens
        // before that, nothing is started here.
        if (this.previewTexture != null && this.cameraHolder != null && this.textureView != null) {
            this.cameraHolder.startPreviewWithTexture(this.textureView, this.previewTexture);
        }

        if (this.maskView != null) {
            Rect currentMarkRect = this.maskView.getCenterMarkRect();
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("CenterMarkRect", currentMarkRect);
            EventCallback eventCallback = OcrSdkManager.Holder.instance.eventCallback;
            if (eventCallback != null) {
                eventCallback.onEvent(eventMap);
            }
        }
    }

    public final void applyPreviewLayoutOnUi() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.applyPreviewLayout();
                }
            });
        }
    }

    private void restoreMaskView() {
        if (this.maskView != null) {
            // The mask type is recomputed from the current OCR type. After the first side of a
            // double-side capture, sendImageToServer has already switched ocrType to the second
            // type, so the mask and tips now describe the second side.
            this.maskView.setMaskViewType(HttpUtils.getMaskViewType(OcrSdkManager.Holder.instance.getOcrType()));
            this.maskView.postInvalidate();
            this.maskView.setScanState(0);
            this.updateMaskTips();
            if (this.doubleSideDialog != null) {
                this.dismissDialog(this.doubleSideDialog);
            }
            // resetScanState runs 500 ms later, after the redraw, and restarts detection unless
            // the screen is in manual mode.
            this.maskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.resetScanState();
                }
            }, 500L);
        }
    }

    public final void restoreMaskViewOnUi() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.restoreMaskView();
                }
            });
        }
    }

    /**
     * Acts only while the animator exists and the mask reports it as animating. Clearing animating
     * first and invalidating afterwards lets the mask redraw without the animation frame.
     */
    private void cancelMaskAnimation() {
        if (this.maskView != null) {
            ValueAnimator maskAnimator = this.maskView.maskAnimator;
            if (maskAnimator != null && this.maskView.animating) {
                this.maskView.animating = false;
                maskAnimator.cancel();
                this.maskView.invalidate();
            }
        }
    }

    /**
     * Cancelling an animator has to happen on its own thread, so this posts to the UI thread. It
     * is called from processCapturedImage and from the clip loading callback.
     */
    public final void stopMaskAnimationOnUi() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.cancelMaskAnimation();
                }
            });
        }
    }

    /**
     * Asks for the opposite of flashOn. changeFlashMode then flips flashOn when the camera accepts
     * the change.
     */
    private void onFlashClick(View view) {
        if (this.flashOn) {
            this.changeFlashMode(this.flashButton, false);
        } else {
            this.changeFlashMode(this.flashButton, true);
        }
    }

    /**
     * The finish is posted, not done directly, so callers keep running after this returns and can
     * still report errors. It does nothing when the fragment is detached.
     */
    public void finishHostActivity() {
        if (this.getActivity() != null) {
            Activity activity = this.getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Wires the flash, album and shutter buttons and sets the mask type for the current OCR type.
     * The shutter is visible only when modeType is 0.
     */
    public final void initViewListeners() {
        this.takePictureButton.setVisibility(View.GONE);
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.this.onFlashClick(v);
            }
        });
        this.albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.this.onAlbumClick(v);
            }
        });
        this.takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.this.onTakePictureClick(v);
            }
        });
        if (this.modeType == 0) {
            this.takePictureButton.setVisibility(View.VISIBLE);
        } else {
            this.takePictureButton.setVisibility(View.GONE);
        }
        // Any NullPointerException in the lookup, such as one from a view the subclass left null,
        // falls back to mask view type 0.
        try {
            OcrType ocrType = OcrSdkManager.Holder.instance.getOcrType();
            if (ocrType == null) {
                this.finishHostActivity();
            }
            this.maskView.setMaskViewType(HttpUtils.getMaskViewType(ocrType));
        } catch (NullPointerException e) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "error in switch e: " + e.getLocalizedMessage());
            }
            this.maskView.setMaskViewType(0);
        }
    }

    private void onTakePictureClick(View view) {
        this.requestOneShotPhoto();
    }

    /**
     * Turns the flash off, then opens album selection. The chosen URI goes to the clip activity,
     * and a failed selection becomes an SDK error. A TimeoutStatus "stop" event is sent first, so
     * the host can stop its timeout handling while the album is open.
     */
    private void onAlbumClick(View view) {
        this.changeFlashMode(this.flashButton, false);
        if (this.clipPhotoHolder == null) {
            this.clipPhotoHolder = new ClipPhotoHolder();
        }
        this.clipPhotoHolder.setClipPhotoEventListener(new ClipPhotoEventListener() {
            @Override
            public void onPhotoSelect(Uri uri) {
                callStartClipToolWith(BaseFragment.this, uri);
            }

            @Override
            public void onPhotoSelectError() {
                onSdkError("OcrSdk.InnerOcrError", "album select error!");
            }
        });

        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "eventTimeoutStop!");
        }
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("TimeoutStatus", "stop");
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        EventCallback eventCallback = sdkManager.eventCallback;
        if (eventCallback != null) {
            eventCallback.onEvent(eventMap);
        }
        if (this.clipPhotoHolder != null) {
            OcrSDKConfig sdkConfig = sdkManager.sdkConfig;
            // Compress level ordinal 1 maps to 2, and every other ordinal maps to 1, the same
            // mapping processYuvImage uses for shots.
            if (sdkConfig == null) {
                // 默认裁图
                this.clipPhotoHolder.startSelectAlbum(getActivity(), true);
            } else {
                // 设置压缩质量
                this.clipPhotoHolder.setCompressLevel(sdkConfig.getCompressLevel().ordinal() != 1 ? 1 : 2);
                // Without a configured minimum size the target falls back to 516 by 380.
                Point targetSize = sdkConfig.getMinCompressSize();
                if (targetSize == null) {
                    targetSize = new Point(516, 380);
                }
                this.clipPhotoHolder.setCompressImageSize(targetSize);

                // The system clipper is used only when clipping is enabled and system clip is
                // chosen. Otherwise the holder is told to return only the URI, which onPhotoSelect
                // then hands to ClipImageActivity.
                boolean clip = sdkConfig.isOpenClipImage();
                if (clip && sdkConfig.isUseSystemClip()) {
                    this.clipPhotoHolder.startSelectAlbum(getActivity(),
                            true, sdkConfig.getMinCompressUpperLimitKb());
                } else {
                    this.clipPhotoHolder.startSelectAlbum(getActivity(),
                            false, sdkConfig.getMinCompressUpperLimitKb());
                }
                if (sdkConfig.isUseSystemClip()) {
                    this.clipPhotoHolder.setReturnOnlyUri(false);
                } else {
                    this.clipPhotoHolder.setReturnOnlyUri(true);
                }
            }
        }
    }

    /**
     * Passes the picked image URI as the intent data of ClipImageActivity. When the fragment is
     * detached it only logs and returns.
     */
    public static void callStartClipToolWith(BaseFragment baseFragment, Uri uri) {
        Activity activity = baseFragment.getActivity();
        if (activity == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "error! callStartClipToolWith activity == null");
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent startIntent = new Intent(activity, ClipImageActivity.class);
                startIntent.setData(uri);
                activity.startActivity(startIntent);
            }
        });
    }

    /**
     * Cancelled results, such as leaving the album picker, never reach the clip holder. Every
     * other result is forwarded to it before the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (this.clipPhotoHolder != null) {
            this.clipPhotoHolder.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The surface listener is created before any view exists, so onStart can attach it to
     * textureView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.surfaceListener = new SurfaceListener(this);
    }

    /**
     * textureView must already be set by setFragmentView, because it is dereferenced with no null
     * check.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.surfaceListener != null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "add startCameraSurfaceHolder!");
            }
            this.textureView.setSurfaceTextureListener(this.surfaceListener);
        }
    }

    /**
     * Reached only once the camera permission has passed. initCamera must come first, because
     * openCameraSafely opens whatever holder it configured.
     */
    public final void startCamera() {
        OcrSDKConfig sdkConfig = OcrSdkManager.Holder.instance.sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.isShowPrivacyPolicyDialog();
        }
        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "customConfigUi is null or not oversea!");
        }
        this.initCamera();
        this.openCameraSafely();
    }

    /**
     * Same camera setup as startCamera, without the config read or the log.
     */
    public static void initAndOpenCamera(BaseFragment fragment) {
        fragment.initCamera();
        fragment.openCameraSafely();
    }

    /**
     * Dismisses both wait dialogs, whichever exists, then finishes the activity.
     */
    public void closeAllUi() {
        dismissDialog(loadingDialog);
        dismissDialog(progressDialog);
        finishHostActivity();
    }

    /**
     * Sets up the detection framework once a camera holder exists. It builds the config JSON from
     * the shared config, adds the per-type thresholds and the id-card options, then initializes
     * youTuSdkHolder with that JSON and the camera.
     */
    public final void initYtSdkFramework() {
        if (this.cameraHolder == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "initYtSDKKitFramework cameraHolder is null!");
            }
            return;
        }
        // Guards against a second setup, since onPreviewSucceed may fire again after the camera
        // reopens.
        if (this.youTuInited) {
            return;
        }

        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        OcrSDKConfig sdkConfig = sdkManager.sdkConfig;
        // A missing SDK config ends the screen with a license error before any detector setup.
        if (sdkConfig == null) {
            this.onSdkError("OcrSdk.AuthLicenseError", "get license is null");
            this.finishHostActivity();
            return;
        }

        sdkConfig.getLicenseFile();

        if (this.youTuSdkHolder == null) {
            this.onSdkError("OcrSdk.AuthLicenseError", "find youtuhelper is null");
            this.finishHostActivity();
            return;
        }

        ScanMode scanMode = sdkManager.scanMode;
        JSONObject youTuConfigJson = null;
        boolean configReady = true;
        // The shared config is loaded lazily from the app context. With no context,
        // youTuConfigJson stays null and is passed on as null.
        if (sdkManager.youTuConfigJson == null) {
            Context appContext = sdkManager.getContext();
            if (appContext != null) {
                sdkManager.initYoutuConfig(appContext);
            } else {
                configReady = false;
            }
        }
        if (configReady) {
            // Only scan mode ordinal 1 selects the OCR framework type. Every other mode gets the
            // unknown type.
            YtFrameworkManager.FrameworkType frameworkType = scanMode.ordinal() == 1
                    ? YtFrameworkManager.FrameworkType.YT_FW_OCR_TYPE
                    : YtFrameworkManager.FrameworkType.YT_FW_UNKNOWN;
            youTuConfigJson = YtConfigHelper.getConfig(frameworkType, sdkManager.youTuConfigJson);
        }

        // 添加参数
        try {
            // Per-type thresholds go in first, and the keys below are added on top. A
            // JSONException in any step is only logged, and setup carries on with whatever was
            // written.
            this.putOcrTypeConfig(youTuConfigJson);
            if (youTuConfigJson != null) {
                youTuConfigJson.put("edge_detect_mode", sdkManager.edgeDetectMode);
                OcrSDKConfig currentConfig = sdkManager.sdkConfig;
                if (currentConfig != null) {
                    youTuConfigJson.put("auto_timeout_ms", currentConfig.getAutoTimeout());
                    this.modeType = currentConfig.getModeType();
                    youTuConfigJson.put("mode_type", this.modeType);
                } else {
                    this.modeType = 2;
                }
            }
            // Any result other than the id-card model explicitly writes idcard_only false, so the
            // key is always present.
            boolean useIdCardModel = this.applyIdCardModel(youTuConfigJson);
            if (!useIdCardModel) {
                // 非身份证模型，关闭身份证快速模式
                youTuConfigJson.put("idcard_only", false);
            }
            String typeLog = "youTuConfig type: " + youTuConfigJson.getString("ocrtype");
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", typeLog);
            }
        } catch (JSONException e) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "changeYouTuOcrType fail e: " + e.getMessage());
            }
        }
        // Prefers the activity's application context, and falls back to getAppContext when the
        // fragment is detached.
        Activity activity = this.getActivity();
        Context context = activity != null ? activity.getApplicationContext() : this.getAppContext();
        // 初始化
        if (this.youTuSdkHolder != null) {
            this.youTuSdkHolder.initialize(context, this.cameraHolder, youTuConfigJson,
                    OcrSdkManager.Holder.instance.youTuHolderConfig.frameworkConfig.params,
                    sdkConfig.isOpenDebugLog());
        }
        // Set even when a JSON step failed above, so later resumes reset detection instead of
        // retrying setup.
        this.youTuInited = true;
    }

    /**
     * Turns on the id-card-only model only when all four checks pass in order: custom UI exists,
     * id-card mode is on, models/OcrModels holds subject_idcard.iap, and the OCR type is ID card
     * front or back. It returns true only in that case, after writing the idcard_only_config
     * block.
     */
    public final boolean applyIdCardModel(JSONObject youTuConfigJson) throws JSONException {
        CustomConfigUi customConfigUi = OcrSdkManager.Holder.instance.customConfigUi;
        if (customConfigUi == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.debug("BaseFragment", "updateByModelType customConfigUi is null");
            }
            return false;
        }
        if (!customConfigUi.isOnIdCardMode()) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "updateByModelType not use id card mode!");
            }
            return false;
        }
        Context context = getAppContext();
        boolean hasIdCardModel = false;
        if (context != null) {
            AssetManager am = context.getAssets();
            try {
                // 检查modal文件是否存在
                String[] names = am.list("models/OcrModels");
                // A failed asset listing is only logged, and it leaves hasIdCardModel false.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals("subject_idcard.iap")) {
                        hasIdCardModel = true;
                        break;
                    }
                }
            } catch (IOException e) {
                DebugConfig.DebugConfigHolder.instance.log("e: " + e.getLocalizedMessage());
            }
        }
        if (!hasIdCardModel) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "updateByModelType not has model file");
            }
            return false;
        }
        OcrType curOcrType = OcrSdkManager.Holder.instance.getOcrType();
        if (curOcrType != OcrType.IDCardOCR_FRONT && curOcrType != OcrType.IDCardOCR_BACK) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "updateByModelType current type is not id card!");
            }
            return false;
        }
        // 使用身份证快速模式
        youTuConfigJson.put("idcard_only", true);
        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "updateByModelType use idcard_only mode!");
        }

        JSONObject idCardOnlyConfig = new JSONObject();
        idCardOnlyConfig.put("model_name", "subject_idcard.iap");
        // Direction 1 for the front side and 2 for the back. The 0 branch cannot be reached after
        // the type check above.
        idCardOnlyConfig.put("direction", curOcrType == OcrType.IDCardOCR_BACK ? 2 : curOcrType == OcrType.IDCardOCR_FRONT ? 1 : 0);
        JSONObject warningConfig = new JSONObject();
        warningConfig.put("cover", true);
        warningConfig.put("miss", true);
        warningConfig.put("copy", false);
        warningConfig.put("remake", false);
        warningConfig.put("reflect", false);
        idCardOnlyConfig.put("warning", warningConfig);
        youTuConfigJson.put("idcard_only_config", idCardOnlyConfig);
        return true;
    }

    /**
     * Called from onPreviewSucceed, so setup runs on the UI thread. When detached it runs on the
     * calling thread instead.
     */
    public final void initYtSdkAsync() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.initYtSdkFramework();
                }
            });
        } else {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "get activity is null And try init youtu in current thread!");
            }
            this.initYtSdkFramework();
        }
    }

    /**
     * Creates the holder once and keeps it across reopens. Each call replaces the logger and event
     * listener, then initializes the holder with the subclass's config and context. Opening
     * happens separately, in openCameraSafely.
     */
    public final void initCamera() {
        if (this.cameraHolder == null) {
            this.cameraHolder = new CameraHolder();
        }

        this.cameraHolder.setLoggerCallBack(new CameraLoggerCallBack() {
            @Override
            public void logger(String tag, String param) {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.debug("BaseFragment", param);
                }
            }
        });
        this.cameraHolder.setEventListener(new CameraEventListener() {
            private void showError(String err) {
                finishHostActivity();
                onSdkError("OcrSdk.InnerOcrError", err);
            }

            @Override
            public void onAutoFocusSucceed() {
                // isFocusing is cleared 1000 ms after focus succeeds, so processFrame keeps
                // dropping frames for that second.
                if (maskView != null) {
                    maskView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isFocusing = false;
                            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                                AiLog.error("BaseFragment", "isFocusing = false");
                            }
                        }
                    }, 1000L);
                }
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("BaseFragment", "on auto focus succeed!");
                }
            }

            @Override
            public void onCameraClosed() {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.debug("BaseFragment", "Camera close success!");
                }
            }

            @Override
            public void onEventError(int code, String msg) {
                // Codes 4, 5 and 6 are only logged and clear isFocusing. Any other code ends the
                // screen with a localized message. Code 2 uses the close-error text, code 3 uses
                // the preview-error text, and code 1 or any other code uses the open-error text.
                if (code != 4 && code != 5 && code != 6) {
                    Activity activity = BaseFragment.this.getActivity();
                    if (activity != null) {
                        Context context = OcrSdkManager.Holder.instance.getUiContext();
                        if (context == null) {
                            context = BaseFragment.this.getAppContext();
                        }
                        String errMsg;
                        if (context == null) {
                            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                                AiLog.error("CommonUtils", "create error msg, but context is null");
                            }
                            errMsg = "error";
                        } else {
                            int errorResId = R.string.txy_ai_camera_open_error;
                            if (code == 2) {
                                errorResId = R.string.txy_ai_camera_close_error;
                            } else if (code == 3) {
                                errorResId = R.string.txy_ai_camera_preview_error;
                            } else if (code != 1) {
                                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                                    AiLog.error("CommonUtils", "error code");
                                }
                            }
                            errMsg = context.getResources().getString(errorResId);
                        }
                        final String finalErrMsg = errMsg;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showError(finalErrMsg);
                            }
                        });
                    }
                    return;
                }
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("BaseFragment", msg);
                }
                isFocusing = false;
            }

            @Override
            public void onPreviewSucceed() {
                // The detector is set up only after the preview runs, because initYtSdkFramework
                // needs the camera holder in place.
                initYtSdkAsync();
                if (cameraHolder != null) {
                    String cameraIdLog = "current camera id: " + cameraHolder.getCameraId();
                    if (DebugConfig.DebugConfigHolder.instance.enabled) {
                        AiLog.debug("BaseFragment", cameraIdLog);
                    }
                }
            }

            // Layout and preview start wait for the camera to open, and they are posted to the UI
            // thread.
            @Override
            public void onCameraSucceed() {
                BaseFragment.this.applyPreviewLayoutOnUi();
            }

            @Override
            public void onDataFrameCallBack(byte[] data) {
                processFrame(data);
            }
        });
        CameraConfig config = this.createCameraConfig();
        Context context = this.getCurrentActivityContext();
        this.cameraHolder.initCameraHolder(context, config);
    }

    /**
     * Uses the crop screen when attached. With no activity the image skips cropping and is sent
     * directly.
     */
    public final void processCapturedImageOnUi(final String bitmapBase64String) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startClipWithImage(bitmapBase64String, activity);
                }
            });
        } else {
            this.processCapturedImage(bitmapBase64String);
        }
    }

    /**
     * Hands the image to ClipImageActivity through the ClipSession singleton. The callback decides
     * what is sent: the cropped image on success, the original on error, nothing on cancel. Each
     * path clears clipWaiting and resets the session.
     */
    private void startClipWithImage(final String bitmapBase64String, final Activity activity) {
        ClipSession clipSession = ClipSession.Holder.instance;
        clipSession.callback = new ClipCallback() {
            @Override
            public void onCancel() {
                clipWaiting = false;
                dismissDialog(loadingDialog);
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("BaseFragment", "use cancel");
                }
                showToast(R.string.txy_clip_cancel);
                ClipSession.Holder.instance.reset();
            }

            @Override
            public void onError(String errorMsg) {
                clipWaiting = false;
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("BaseFragment", "Clip Error!: " + errorMsg);
                }
                processCapturedImage(bitmapBase64String);
                ClipSession.Holder.instance.reset();
            }

            @Override
            public void onSuccess(String imageBase64) {
                clipWaiting = false;
                processCapturedImage(imageBase64);
                ClipSession.Holder.instance.reset();
            }

            @Override
            public void showLoading() {
                BaseFragment.this.stopMaskAnimationOnUi();
                clipWaiting = true;
                showDialog(loadingDialog);
            }
        };
        // The image is decoded back to bytes for the crop screen, and autoCrop is turned off so
        // the user adjusts the crop.
        clipSession.autoCrop = false;
        clipSession.imageBytes = Base64.decode(bitmapBase64String, Base64.NO_WRAP);
        activity.startActivity(new Intent(activity, ClipImageActivity.class));
    }

    /**
     * Final step before sending: hides the loading dialog and stops the scan animation, then
     * sends.
     */
    public final void processCapturedImage(String bitmapBase64String) {
        dismissDialog(loadingDialog);
        stopMaskAnimationOnUi();
        this.sendImageToServer(bitmapBase64String);
        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.error("BaseFragment", "image size:" + bitmapBase64String.getBytes().length);
        }
    }

    /**
     * Sends the image on by capture stage. The first side of a double-side capture is stored and
     * the second side requested. The second side returns both images to the double-side listener.
     * A single capture goes to the SDK network call. With gzip on, the base64 text is compressed
     * and then base64-encoded again. A compression failure leaves an empty string, which is
     * reported as an error.
     */
    public void sendImageToServer(String bitmapBase64String) {
        boolean needGzip = OcrSdkManager.Holder.instance.sdkConfig.isOpenGzip();
        if (needGzip) {
            try {
                // 压缩base64数据
                bitmapBase64String = Base64.encodeToString(GZipUtils.compress(bitmapBase64String), Base64.NO_WRAP);
            } catch (Exception e) {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("BaseFragment", "");
                }
                bitmapBase64String = "";
            }
        }
        if (TextUtils.isEmpty(bitmapBase64String)) {
            onSdkError("OcrSdk.InnerOcrError", "base64 image error!");
        }

        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        int curState = 0;
        if (sdkManager.doubleSideState != null) {
            curState = sdkManager.doubleSideState.getCurrentState();
        }

        DoubleSideConfig doubleSideConfig = null;
        if (sdkManager.doubleSideState != null) {
            doubleSideConfig = sdkManager.doubleSideState.getDoubleSideConfig();
        }

        // 双面拍摄需要先拍另一面
        if (curState == 1 && doubleSideConfig != null) {
            // Stage 1: store the first image, move to stage 2, switch the OCR type to the second
            // side, then ask the user to continue. Nothing is uploaded yet.
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.debug("BaseFragment", "double finish first");
            }
            DouSideStateEntity douSideState = sdkManager.doubleSideState;
            if (douSideState != null) {
                douSideState.setBase64Image(bitmapBase64String);
            }
            if (sdkManager.doubleSideState != null && sdkManager.doubleSideState.getDoubleSideConfig() != null) {
                sdkManager.doubleSideState.updateState(2);
            }
            sdkManager.ocrType = doubleSideConfig.getSecondType();
            this.showDoubleSideDialog();
            return;
        }

        // In single mode the screen closes here for every stage except stage 1, which has already
        // returned.
        if (sdkManager.singleMode) {
            this.dismissDialog(loadingDialog);
            this.finishHostActivity();
        }

        // Stage 2: the second image is stored, and both images go to the listener keyed by side.
        // The manager is reset only in single mode.
        if (curState == 2) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.debug("BaseFragment", "double second first");
            }
            DouSideStateEntity douSideState = sdkManager.doubleSideState;
            if (douSideState != null) {
                douSideState.setBase64Image(bitmapBase64String);
            }

            ISDKDoubleSideListener doubleSideListener = sdkManager.doubleSideListener;
            if (doubleSideListener != null) {
                HashMap<String, String> resultMap = new HashMap<>();
                resultMap.put("onSuccessFirstImage",
                        sdkManager.doubleSideState != null ? sdkManager.doubleSideState.getBase64Image(1) : "");
                resultMap.put("onSuccessSecondImage",
                        sdkManager.doubleSideState != null ? sdkManager.doubleSideState.getBase64Image(2) : "");
                doubleSideListener.onProcessSucceed(resultMap);
            }
            if (sdkManager.singleMode) {
                sdkManager.reset();
            }
            return;
        }

        SdkCallback sdkCallback = sdkManager.sdkCallback;
        if (sdkCallback != null) {
            // The callback is cast to SdkEventHandler, so any other SdkCallback type here throws
            // ClassCastException. progressMode picks the asynchronous send over the synchronous
            // one.
            SdkEventHandler eventHandler = (SdkEventHandler) sdkCallback;
            String bestImageLog = "get best image! " + bitmapBase64String.length();
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("OcrSDKKit", bestImageLog);
            }
            SdkReporter.getInstance().reportBestImage();
            if (sdkManager.progressMode) {
                eventHandler.ocrSDKKit.sendAysnNetWork(bitmapBase64String, "");
            } else {
                eventHandler.ocrSDKKit.sendSyncNetWork(bitmapBase64String);
            }
        }
        // The manager is reset after every plain capture, even when no callback was set.
        sdkManager.reset();
    }

    /**
     * Notifies the host callback, reports the error, then resets the manager. Callers that also
     * need the screen closed call finishHostActivity themselves.
     */
    public void onSdkError(String code, String desc) {
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        SdkCallback sdkCallback = sdkManager.sdkCallback;
        if (sdkCallback != null) {
            sdkCallback.onError(code, desc);
        }
        SdkReporter.getInstance().reportError(code, desc);
        sdkManager.reset();
    }

    /**
     * The first resume does not reopen the camera, because startPreview does that. While the crop
     * screen is pending, detection is not reset, so the cropped result is not raced by a fresh
     * scan.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.cameraHolder != null && !this.firstResume) {
            this.cameraHolder.openCamera(getCurrentActivityContext());
        }
        this.firstResume = false;

        if (this.clipWaiting) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "isShowingClipWait!");
            }
            return;
        }

        if (this.youTuInited) {
            this.resetScanState();
        }
    }

    /**
     * Sets the flash and the button image to match. Torch is preferred because it stays lit during
     * preview; "on" is the fallback. flashOn flips only after setParameters succeeds. A
     * RuntimeException leaves both flashOn and the icon unchanged.
     */
    public final void changeFlashMode(ImageButton flashButton, boolean open) {
        if (this.cameraHolder == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "changFlashMode cameraHolder is null!");
            }
            return;
        }

        Camera tempCamera = this.cameraHolder.getCurrentCamera();
        if (tempCamera == null) {
            return;
        }

        try {
            Camera.Parameters parameter = tempCamera.getParameters();
            if (!open) {
                parameter.setFlashMode("off");
                tempCamera.setParameters(parameter);
                flashButton.setBackgroundResource(this.lightOffResId);
            } else {
                if (parameter.getSupportedFlashModes().contains("torch")) {
                    parameter.setFlashMode("torch");
                } else {
                    parameter.setFlashMode("on");
                }
                tempCamera.setParameters(parameter);
                flashButton.setBackgroundResource(this.lightOnResId);
            }
            this.flashOn = !this.flashOn;
        } catch (RuntimeException e) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "open flash error!");
            }
        }
    }

    /**
     * Asks the camera for the next preview frame once, and handles it in takeOneShot. Camera
     * runtime errors are only logged.
     */
    public final void requestOneShotPhoto() {
        if (this.cameraHolder == null) {
            return;
        }
        try {
            Camera camera = this.cameraHolder.getCurrentCamera();
            if (camera != null) {
                camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        takeOneShot(data, camera);
                    }
                });
            }
        } catch (RuntimeException e) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "sendEventTakePhoto error, e: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Clears the timeout, converts the frame, and wraps it as a YuvImage sized to maskView's
     * preview rectangle. It posts a frame task to the detector, then compresses and sends the
     * image. The converted buffer is recycled on every path, including the early return.
     */
    private void takeOneShot(byte[] data, Camera camera) {
        this.autoDetectTimedOut = false;
        if (this.cameraHolder == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "take one shot for cameraHolder is null!");
            }
            return;
        }
        byte[] newData = this.changeCurrentFrame(data, this.cameraHolder.getCameraSize());
        Rect previewRect = this.maskView.getPreViewRect();
        if (previewRect == null || newData == null) {
            FrameBuffer.Holder.instance.recycle(newData);
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "previewRect or newData is null!");
            }
            return;
        }

        // 17 为 NV21 格式
        YuvImage image = new YuvImage(newData, 17, previewRect.width(), previewRect.height(),
                null);
        if (this.youTuSdkHolder != null) {
            YtFsmManager.getInstance().postFrameTask(new YouTuFrameTask(this.youTuSdkHolder));
        } else {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "take one shot for youTuSdkHolder is null!");
            }
        }
        processYuvImage(image);
        FrameBuffer.Holder.instance.recycle(newData);
    }

    /**
     * Auto-detect path for each preview frame. It drops the frame in manual mode, after a timeout,
     * while focusing, without a camera, or while cropping. Otherwise the converted frame is
     * written into the state machine's frame data and passed to its current state under stateLock.
     */
    public final void processFrame(byte[] data) {
        if (this.manualMode || this.autoDetectTimedOut || this.isFocusing ||
                this.cameraHolder == null || this.clipWaiting) {
            return;
        }
        byte[] newData = this.changeCurrentFrame(data, this.cameraHolder.getCameraSize());
        Rect previewRect = this.maskView.getPreViewRect();
        if (this.youTuSdkHolder != null && previewRect != null && newData != null) {
            int width = previewRect.width();
            int height = previewRect.height();
            YtFsmManager fsmManager = YtFsmManager.getInstance();
            try {
                YtLogger.log("b", (Object) ("update isstarted:" + fsmManager.started));
                // The lock is held while frameData and the current state are touched. onDestroy
                // unloads states under the same lock, so a frame cannot reach a state being torn
                // down.
                fsmManager.stateLock.lock();
                if (fsmManager.started) {
                    YtFsmManager.FrameData frameData = fsmManager.frameData;
                    frameData.data = newData;
                    frameData.width = width;
                    frameData.height = height;
                    frameData.frameType = 1;
                    YtFSMBaseState currentState = fsmManager.currentState;
                    if (currentState != null) {
                        currentState.update(newData, width, height, 1);
                    }
                }
            } finally {
                fsmManager.stateLock.unlock();
            }
        }
        // Recycled whether or not the frame was used, including when it was null.
        FrameBuffer.Holder.instance.recycle(newData);
    }

    /**
     * Restarts auto detection and closes the change-mode dialog. It does nothing in manual mode,
     * so a user who switched to manual is never put back into auto scanning.
     */
    public final void resetScanState() {
        if (this.manualMode) {
            return;
        }

        this.manualMode = false;
        this.autoDetectTimedOut = false;
        if (this.youTuSdkHolder != null) {
            this.youTuSdkHolder.resetDetect();
        }
        if (this.changeModeDialog != null && this.changeModeDialog.isShowing()) {
            this.dismissDialog(this.changeModeDialog);
        }
    }

    /**
     * Stops frames from reaching the detector. In mode 2 it offers the manual-mode dialog. In mode
     * 1 it ends the screen with an auto-mode timeout error. In mode 0 only the flag is set.
     */
    public void onAutoDetectTimeout() {
        this.autoDetectTimedOut = true;
        if (this.modeType == 2 && this.getActivity() != null && this.changeModeDialog != null) {
            this.showDialog(this.changeModeDialog);
        }
        if (this.modeType == 1) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "Auto State error, time out!");
            }
            this.finishHostActivity();
            onSdkError("OcrSdk.AutoModeTimeOut", this.getString(R.string.txy_auto_mode_time_out_error));
        }
    }

    /**
     * Compresses the frame, base64-encodes it and sends it. The double-side stage is read before
     * sending, because sendImageToServer moves stage 1 to 2. Example: at stage 1 the camera stays
     * open for the second side. At stage 0 or 2 the camera is closed and isCloseFinished blocks
     * reopening.
     */
    public final void processYuvImage(YuvImage yuvImage) {
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        OcrSDKConfig sdkConfig = sdkManager.sdkConfig;
        // Compress level ordinal 1 maps to 2. Any other ordinal, or no config, maps to 1.
        byte[] compressBestImageData = ImageCompressUtils.doCompressYuvImage(yuvImage,
                sdkConfig != null && sdkConfig.getCompressLevel().ordinal() == 1 ? 2 : 1);
        if (compressBestImageData == null) {
            onSdkError("OcrSdk.InnerOcrError", "error for get CompressYuvImage!");
            return;
        }
        String bitmapBase64Str = Base64.encodeToString(compressBestImageData, Base64.NO_WRAP);

        int curState = 0;
        DouSideStateEntity douSideState = sdkManager.doubleSideState;
        if (douSideState != null) {
            curState = douSideState.getCurrentState();
        }
        sendImageToServer(bitmapBase64Str);
        if (curState == 0 || curState == 2) {
            this.isCloseFinished = true;
            this.closeCamera();
        }
    }

    public void closeCamera() {
        if (this.cameraHolder != null) {
            this.cameraHolder.closeCamera();
        } else {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "can not close camera! cameraHolder is null!");
            }
        }
    }

    /**
     * Posted to the UI thread, and isShowing is checked again when the task runs, so a dialog
     * closed in the meantime is left alone. A null dialog or a detached fragment only drops the
     * call.
     */
    public final void dismissDialog(final Dialog needDismissDialog) {
        if (needDismissDialog == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "want dismiss, dialog is null!");
            }
            return;
        }
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (needDismissDialog != null && needDismissDialog.isShowing()) {
                    needDismissDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posted to the UI thread. A null dialog only logs, and a detached fragment drops the call.
     */
    public final void showDialog(final Dialog needShowDialog) {
        if (needShowDialog == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "want show dialog\uff0c dialog is null!");
            }
            return;
        }
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (needShowDialog != null) {
                    needShowDialog.show();
                }
            }
        });
    }

    /**
     * Tries the manager's context first, then the activity's application context, and returns null
     * only when both are missing.
     */
    public Context getAppContext() {
        Context context = OcrSdkManager.Holder.instance.getContext();
        if (context != null) {
            return context;
        }
        DebugConfig debugConfig = DebugConfig.DebugConfigHolder.instance;
        if (debugConfig.enabled) {
            AiLog.error("BaseFragment", "SdkCommonCache getContext is null!");
        }
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        if (debugConfig.enabled) {
            AiLog.error("BaseFragment", "current activity is null! Will return context is null");
        }
        return null;
    }

    /**
     * Refuses to reopen once a final image has been sent, so closing the camera in processYuvImage
     * stays closed for this screen.
     */
    public final void openCameraSafely() {
        if (this.isCloseFinished) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "close camera already!");
            }
            return;
        }
        if (this.cameraHolder != null) {
            this.cameraHolder.openCamera(getCurrentActivityContext());
        }
    }

    /**
     * Stores the surface texture for applyPreviewLayout, then checks every required permission.
     * When all are granted the camera starts at once. Otherwise a check with a request runs after
     * 600 ms on maskView's handler. With no maskView the screen ends with a permission error.
     */
    public void startPreview(SurfaceTexture surface) {
        this.previewTexture = surface;
        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.error("BaseFragment", "startPreview !");
        }

        boolean permissionPassed = false;
        Activity activity = this.getActivity();
        String[] permissions = requiredPermissions;
        if (activity == null || permissions == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("PermissionsHandler", "checkPermissions context or permissions is null");
            }
        } else {
            PackageManager pm = activity.getPackageManager();
            if (pm == null) {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("PermissionsHandler", "checkPermissions packageManager is null");
                }
            } else {
                String packageName = activity.getPackageName();
                int permissionSize = permissions.length;
                int i;
                // The loop breaks on the first permission not granted, so i reaches the array
                // length only when all are granted. With just CAMERA granted, i ends at 1, which
                // equals the size.
                for (i = 0; i < permissionSize; ++i) {
                    String permission = permissions[i];
                    if (pm.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                }
                if (i == permissionSize) {
                    permissionPassed = true;
                }
            }
        }

        // 首先检查权限
        if (permissionPassed) {
            // 权限检查通过，进行下一步
            this.startCamera();
        } else {
            // 延迟600ms判断
            if (this.maskView != null) {
                maskView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkPermissionsFor(BaseFragment.this);
                    }
                }, 600L);
            } else {
                this.finishHostActivity();
                this.onSdkError("OcrSdk.PermissionError", "mask view is null!");
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("BaseFragment", "mask view is null!");
                }
            }
        }
    }

    /**
     * Runtime permission requests start at API 23 (M). Older versions are granted at install, so
     * the camera starts directly.
     */
    public static void checkPermissionsFor(BaseFragment baseFragment) {
        int ver = Build.VERSION.SDK_INT;
        if (ver >= Build.VERSION_CODES.M) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.debug("BaseFragment", "begin askForPermission the sdk version is" + ver);
            }
            baseFragment.askForPermission();
        } else {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.debug("BaseFragment", "no need to askForPermission the sdk version is" + ver);
            }
            baseFragment.startCamera();
        }
    }

    /**
     * Optionally shows an explanation dialog, then registers a callback with PermissionsHandler
     * and requests any missing permission with request code 100. If everything is already granted,
     * the callback passes at once and the camera starts.
     */
    public void askForPermission() {
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        // Title and detail fall back to the built-in strings only when empty and when a context
        // exists. Otherwise the dialog gets whatever the config gave.
        if (customConfigUi != null && customConfigUi.isShowCustomPermissionDialog()) {
            Context context = sdkManager.getUiContext();
            if (context == null) {
                context = this.getAppContext();
            }
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "res context == null: " + (context == null));
            }
            String title = customConfigUi.getCustomPermissionDialogTitle();
            String detail = customConfigUi.getCustomPermissionDialogDetail();
            if (TextUtils.isEmpty(title) && context != null) {
                title = context.getString(R.string.txy_permission_dialog_title);
            }
            if (TextUtils.isEmpty(detail) && context != null) {
                detail = context.getString(R.string.txy_permission_dialog_detail);
            }
            permissionDialog = new PermissionDialog(this.getActivity(), title, detail, false);
            permissionDialog.show();
        }
        PermissionsHandler permissionsHandler = PermissionsHandler.Holder.instance;
        Activity activity = getActivity();
        String[] permissions = requiredPermissions;
        PermissionsHandler.PermissionCallback permissionCallback = new PermissionsHandler.PermissionCallback() {
            @Override
            public void forbidPermissions() {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("[ocr-log]", "forbidPermissions");
                }
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                // With album-only mode supported, a refusal keeps the screen open so the album can
                // still be used. Otherwise the screen ends with a permission error.
                OcrSDKConfig sdkConfig = OcrSdkManager.Holder.instance.sdkConfig;
                if (sdkConfig != null && sdkConfig.isSupportOnlyAlbumMode()) {
                    return;
                }
                finishHostActivity();
                onSdkError("OcrSdk.PermissionError", "OcrSdk.PermissionError");
            }

            @Override
            public void goSettingPermissions() {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("[ocr-log]", "goSettingPermissions");
                }
                // Only reported; the screen stays open.
                onSdkError("OcrSdk.PermissionError_GoSetting", "OcrSdk.PermissionError_GoSetting");
            }

            @Override
            public void passPermissions() {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                startCamera();
            }
        };
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.passPermissions();
        } else if (activity == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("PermissionsHandler", "checkPermissions context is null");
            }
        } else {
            PackageManager pm = activity.getPackageManager();
            if (pm == null) {
                if (DebugConfig.DebugConfigHolder.instance.enabled) {
                    AiLog.error("PermissionsHandler", "checkPermissions packageManager is null");
                }
            } else {
                // The callback is registered before requestPermissions, so it is in place when the
                // result comes back.
                permissionsHandler.permissionCallback = permissionCallback;
                ArrayList<String> deniedPermissions = new ArrayList<>();
                String packageName = activity.getPackageName();
                for (int i = 0; i < permissions.length; i++) {
                    if (pm.checkPermission(permissions[i], packageName) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.size() > 0) {
                    activity.requestPermissions(permissions, 100);
                } else {
                    permissionCallback.passPermissions();
                }
            }
        }
    }

    /**
     * Closes a showing change-mode dialog when the screen leaves the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.changeModeDialog.isShowing()) {
            this.dismissDialog(changeModeDialog);
        }
    }

    /**
     * Closes the camera, which onResume reopens after the first resume. It also pauses every
     * detector state, but only once setup has run and only in auto mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.cameraHolder != null) {
            this.cameraHolder.closeCamera();
        }
        if (this.youTuInited && !this.manualMode && this.youTuSdkHolder != null) {
            DetectEventListener detectEventListener = this.youTuSdkHolder.detectEventListener;
            if (detectEventListener != null) {
                detectEventListener.logMessage("YouTuSdkHolder", "YtSDKKitFramework doPause");
            }
            for (YtFSMBaseState state : YtFsmManager.getInstance().states.values()) {
                state.onPause();
            }
        }
    }

    /**
     * Dismisses the dialogs tied to this view. loadingDialog and changeModeDialog are dropped, but
     * doubleSideDialog is kept, so showDoubleSideDialog would reuse it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.dismissDialog(this.changeModeDialog);
        this.changeModeDialog = null;

        this.dismissDialog(loadingDialog);
        this.dismissDialog(this.doubleSideDialog);
        this.loadingDialog = null;
    }

    /**
     * Tears down in order: unbind activity events, clear the cached frame, end the mask animation,
     * release the camera, detach the detector callbacks, unload all states under the lock, clear
     * the manager singleton, release the album holder, and reset the SDK manager. onRelease is
     * sent only when a custom layout was used, mirroring onViewAdded in setView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.error("BaseFragment", "YtSDKKitFramework deInit");
        }
        this.dismissDialog(this.changeModeDialog);
        this.changeModeDialog = null;

        bindActivityEventListener(true);

        FrameBuffer frameBuffer = FrameBuffer.Holder.instance;
        // The cached frame is cleared under the FrameBuffer class lock.
        synchronized (FrameBuffer.class) {
            frameBuffer.cachedFrame = null;
        }

        //删除动画
        if (this.maskView != null) {
            ValueAnimator mAnimation = this.maskView.maskAnimator;
            if (mAnimation != null) {
                mAnimation.end();
                this.maskView.maskAnimator.removeAllListeners();
                this.maskView.maskAnimator = null;
            }
        }

        if (this.cameraHolder != null) {
            this.cameraHolder.release();
        }
        if (this.youTuSdkHolder != null) {
            if (this.youTuSdkHolder.detectEventListener != null) {
                this.youTuSdkHolder.detectEventListener = null;
            }
            if (this.youTuSdkHolder.frameCallback != null) {
                this.youTuSdkHolder.frameCallback = null;
            }
            YtFsmManager fsmManager = YtFsmManager.getInstance();
            try {
                fsmManager.stateLock.lock();
                // States are unloaded only if the manager was started. started is cleared first,
                // so processFrame stops feeding frames once it gets the lock.
                if (fsmManager.started) {
                    fsmManager.started = false;
                    for (YtFSMBaseState state : fsmManager.states.values()) {
                        state.unload();
                    }
                    fsmManager.states.clear();
                }
            } finally {
                fsmManager.stateLock.unlock();
            }
            YtLogger.logListener = null;
            // Setting the static instance to null means the next getInstance call does not hand
            // back this torn-down manager.
            synchronized (YtFsmManager.class) {
                if (YtFsmManager.instance != null) {
                    YtFsmManager.instance = null;
                }
            }
        }
        if (this.clipPhotoHolder != null) {
            this.clipPhotoHolder.release();
        }
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        sdkManager.reset();

        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        if (customConfigUi != null &&
                (customConfigUi.getLandscapeLayoutResId() != -2 ||
                        sdkManager.customConfigUi.getPortraitLayoutResId() != -2)) {
            EventCallback eventCallback = sdkManager.eventCallback;
            if (eventCallback != null) {
                eventCallback.onRelease();
            }
        }
    }

    /**
     * Sets the mask text. Custom no-card tips win. Otherwise the text is "please" plus the OCR
     * type name plus "hold in frame". With no UI context the tips are cleared to empty.
     */
    public final void updateMaskTips() {
        if (this.maskView == null) {
            return;
        }
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        Context context = sdkManager.getUiContext();
        OcrType ocrType = sdkManager.getOcrType();
        String tips = "";
        if (context == null) {
            this.maskView.setMaskTips(tips);
            return;
        }
        boolean noncardCustom = false;
        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        if (customConfigUi != null && !TextUtils.isEmpty(customConfigUi.getNoCardTips())) {
            noncardCustom = true;
        }
        if (noncardCustom) {
            tips = customConfigUi.getNoCardTips();
        } else {
            tips = context.getString(R.string.txy_ocr_tip_please) +
                    HttpUtils.getOcrTypeName(context, ocrType) +
                    context.getString(R.string.txy_ocr_tip_hold_in_kuang);
        }
        this.maskView.setMaskTips(tips);
    }

    /**
     * Swaps the generic orientation error for a side-specific message, but only for ID card front
     * or back with id-card mode on. Front gets the head-side text and back gets the badge-side
     * text. Every other input comes back unchanged.
     */
    public static int adjustOrientationTips(BaseFragment fragment, int tipsResId) {
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        OcrType ocrType = sdkManager.getOcrType();
        if (ocrType != null && (ocrType == OcrType.IDCardOCR_FRONT || ocrType == OcrType.IDCardOCR_BACK)) {
            CustomConfigUi customConfigUi = sdkManager.customConfigUi;
            if (customConfigUi != null && customConfigUi.isOnIdCardMode()
                    && tipsResId == R.string.ocr_card_orientation_error) {
                if (ocrType == OcrType.IDCardOCR_FRONT) {
                    tipsResId = R.string.ocr_card_orientation_head_side;
                } else {
                    tipsResId = R.string.ocr_card_orientation_badge_side;
                }
            }
        }
        return tipsResId;
    }

    /**
     * Sets manual mode, clears the timeout, tells the host, and optionally shows a toast. It
     * resets the mask, shows the shutter button and closes the change-mode dialog. The manual-mode
     * text is looked up by name in the host package's string resources.
     */
    public static void switchToManualMode(BaseFragment fragment) {
        fragment.manualMode = true;
        fragment.autoDetectTimedOut = false;
        if (DebugConfig.DebugConfigHolder.instance.enabled) {
            AiLog.debug("BaseFragment", "SwitchToManualMode!");
        }
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("SwitchToManualMode", "SwitchToManualMode");
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        EventCallback eventCallback = sdkManager.eventCallback;
        if (eventCallback != null) {
            eventCallback.onEvent(eventMap);
        }
        CustomConfigUi customConfigUi = sdkManager.customConfigUi;
        if (customConfigUi != null && customConfigUi.isShowSwitchToManualToast()) {
            fragment.showToast(R.string.txy_ocr_change_mode_manual);
        }
        fragment.maskView.setScanState(0);
        fragment.maskView.setMaskTips(fragment.getResources()
                .getString(fragment.getResources()
                        .getIdentifier("ocr_switch_to_manual", "string", fragment.getActivity().getPackageName())));
        fragment.takePictureButton.setVisibility(View.VISIBLE);
        fragment.dismissDialog(fragment.changeModeDialog);
    }

    /**
     * Picks a context for the text, preferring the UI context. When attached, the toast sits a
     * quarter of the screen height below the top, e.g. 600 px on a 2400 px tall screen. When
     * detached it uses the manager's app context and the default position, or shows nothing
     * without one.
     */
    public final void showToast(int stringResId) {
        Activity activity = getActivity();
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        Context context = sdkManager.getUiContext();
        if (context == null && activity != null) {
            context = activity.getBaseContext();
        }
        if (activity == null) {
            Context appContext = sdkManager.getContext();
            if (appContext != null) {
                Context textContext = context != null ? context : appContext;
                Toast.makeText(appContext, textContext.getString(stringResId), Toast.LENGTH_SHORT).show();
            }
        } else {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int screenHeight = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels).y;
            Toast toast = Toast.makeText(activity.getApplicationContext(), context.getString(stringResId), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, screenHeight / 4);
            toast.show();
        }
    }

    /**
     * Writes the ocrtype key and the detection thresholds for the current type. A null type is
     * treated as COMMON_OCR. Each branch passes its own defaults to putStartupConfig. The
     * DriverLicenseOCR_BACK branch leaves ocrtype as the JSON already has it.
     */
    public final void putOcrTypeConfig(JSONObject youTuConfigJson) throws JSONException {
        OcrSdkManager sdkManager = OcrSdkManager.Holder.instance;
        OcrType ocrType = sdkManager.getOcrType();
        if (ocrType == null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.error("BaseFragment", "getCurrentOcrType currentType is null");
            }
            ocrType = OcrType.COMMON_OCR;
        }
        OcrStartupConfig startupConfig = sdkManager.startupConfig;
        // Example: VIN with no startup config gives blur 0.1, valid count 4, and target area
        // between 0.29 and 1.76.
        if (ocrType == OcrType.VinOCR || ocrType == OcrType.GENERAL_VIN) {
            youTuConfigJson.put("ocrtype", "vin");
            putStartupConfig(youTuConfigJson, startupConfig,
                    OcrStartupConfig.builder().setBlurThreshold(0.1F).setValidCountThreshold(4)
                            .setTargetAreaLowerRatio(0.29F).setTargetAreaUpperRatio(1.76F).build());
            return;
        }
        if (ocrType == OcrType.LicensePlateOCR) {
            youTuConfigJson.put("ocrtype", "carcard");
            putStartupConfig(youTuConfigJson, startupConfig,
                    OcrStartupConfig.builder().setBlurThreshold(0.01F).setValidCountThreshold(4)
                            .setTargetAreaLowerRatio(0.16F).setTargetAreaUpperRatio(1.65F).build());
            return;
        }
        if (ocrType == OcrType.DriverLicenseOCR_BACK) {
            putStartupConfig(youTuConfigJson, startupConfig,
                    OcrStartupConfig.builder().setBlurThreshold(0.3F).setValidCountThreshold(3)
                            .setTargetAreaLowerRatio(0.35F).setTargetAreaUpperRatio(1.55F).build());
            return;
        }
        if (ocrType == OcrType.BusinessCardOCR || ocrType == OcrType.COMMON_OCR
                || ocrType == OcrType.HMT_RESIDENT_PERMIT_OCR || ocrType == OcrType.Exit_Entry_HK_Macao_Card
                || ocrType == OcrType.IDCardOCR_HK03 || ocrType == OcrType.IDCardOCR_HK18
                || ocrType == OcrType.DriverLicenseOCR_KOREA || ocrType == OcrType.DriverLicenseOCR_PHI
                || ocrType == OcrType.IDCardOCR_INDONESIA || ocrType == OcrType.IDCardOCR_ML
                || ocrType == OcrType.IDCardOCR_KOREA || ocrType == OcrType.IDCardOCR_TH
                || ocrType == OcrType.SSSID_PHI || ocrType == OcrType.UMID_PHI || ocrType == OcrType.TinID_PHI
                || ocrType == OcrType.VoteID_PHI || ocrType == OcrType.DriverLicenseOCR_ML
                || ocrType == OcrType.DriverLicenseOCR_THAI || ocrType == OcrType.DriverLicenseOCR_INDONESIA
                || ocrType == OcrType.IDCardOCR_SINGAPORE || ocrType == OcrType.DriverLicenseOCR_SINGAPORE
                || ocrType == OcrType.IDCardOCR_JAPAN || ocrType == OcrType.DriverLicenseOCR_JAPAN
                || ocrType == OcrType.IDCardOCR_MACAU) {
            youTuConfigJson.put("ocrtype", "business_card");
            putStartupConfig(youTuConfigJson, startupConfig,
                    OcrStartupConfig.builder().setBlurThreshold(0.28F).setValidCountThreshold(5)
                            .setTargetAreaLowerRatio(0.35F).setTargetAreaUpperRatio(1.2F).build());
            return;
        }
        if (ocrType == OcrType.MLID_PASSPORT) {
            youTuConfigJson.put("ocrtype", "business_card");
            putStartupConfig(youTuConfigJson, startupConfig,
                    OcrStartupConfig.builder().setBlurThreshold(0.25F).setValidCountThreshold(3)
                            .setTargetAreaLowerRatio(0.35F).setTargetAreaUpperRatio(1.35F).build());
            return;
        }
        if (ocrType == OcrType.BankCardOCR) {
            youTuConfigJson.put("ocrtype", "creditcard");
        } else {
            youTuConfigJson.put("ocrtype", "idcard");
        }
        // Bank cards get creditcard, and every type not matched above gets idcard. Both share
        // these defaults: blur 0.3, valid count 5, area 0.35 to 1.2.
        OcrStartupConfig defaultConfig = OcrStartupConfig.builder().setBlurThreshold(0.3F).setValidCountThreshold(5)
                .setTargetAreaLowerRatio(0.35F).setTargetAreaUpperRatio(1.2F).build();
        putStartupConfig(youTuConfigJson, startupConfig, defaultConfig);
        if (startupConfig != null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.debug("BaseFragment", "ocrStartupConfig : " + startupConfig.toString());
            }
        }
        if (defaultConfig != null) {
            if (DebugConfig.DebugConfigHolder.instance.enabled) {
                AiLog.debug("BaseFragment", "defaultConfig : " + defaultConfig.toString());
            }
        }
    }

    /**
     * Writes five detector keys. With no startup config each key comes from the defaults.
     * Otherwise a zero threshold or ratio, or a padding of exactly 10, counts as unset and is
     * replaced by the default. Example: user blur 0 with the bank card defaults gives 0.3, while
     * user valid count 7 stays 7.
     */
    public final void putStartupConfig(JSONObject youTuConfigJson, OcrStartupConfig startupConfig,
                                       OcrStartupConfig globalStartupConfig) throws JSONException {
        if (startupConfig == null) {
            youTuConfigJson.put("blur_threshold", globalStartupConfig.getBlurThreshold());
            youTuConfigJson.put("valid_count_threshold", globalStartupConfig.getValidCountThreshold());
            youTuConfigJson.put("target_area_lower_ratio", globalStartupConfig.getTargetAreaLowerRatio());
            youTuConfigJson.put("target_area_upper_ratio", globalStartupConfig.getTargetAreaUpperRatio());
            youTuConfigJson.put("edge_detect_inner_padding", globalStartupConfig.getEdgeDetectInnerPadding());
        } else {
            float blurThreshold = (startupConfig.getBlurThreshold() == 0) ? globalStartupConfig.getBlurThreshold() :
                    startupConfig.getBlurThreshold();
            youTuConfigJson.put("blur_threshold", blurThreshold);

            int validCntTh = (startupConfig.getValidCountThreshold() == 0) ? globalStartupConfig.getValidCountThreshold() :
                    startupConfig.getValidCountThreshold();
            youTuConfigJson.put("valid_count_threshold", validCntTh);

            float areaLower = (startupConfig.getTargetAreaLowerRatio() == 0) ? globalStartupConfig.getTargetAreaLowerRatio() :
                    startupConfig.getTargetAreaLowerRatio();
            youTuConfigJson.put("target_area_lower_ratio", areaLower);

            float areaUpper = (startupConfig.getTargetAreaUpperRatio() == 0) ? globalStartupConfig.getTargetAreaUpperRatio() :
                    startupConfig.getTargetAreaUpperRatio();
            youTuConfigJson.put("target_area_upper_ratio", areaUpper);

            int paddingPx = (startupConfig.getEdgeDetectInnerPadding() == 10) ?
                    globalStartupConfig.getEdgeDetectInnerPadding() : startupConfig.getEdgeDetectInnerPadding();
            youTuConfigJson.put("edge_detect_inner_padding", paddingPx);
        }
    }

}
