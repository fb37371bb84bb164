/*
 * Shows a non-cancelable dialog at 85% of screen width that loads an asset HTML page into a
 * CommonWebView and reports the user's choice through OnCloseListener. Cancel and submit both
 * dismiss the dialog and then call onClose with false or true. The constructor registers an
 * application-wide lifecycle callback for the hosting activity. dismiss destroys the web view and
 * unregisters that callback, and the callback in turn dismisses the dialog if that activity is
 * destroyed first.
 */
package com.selroren.main.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renrobex.base.router.service.MineService;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.webview.CommonWebView;
import com.pelvaren.custom.webview.callback.IWebViewCallBack;
import com.selroren.main.R;

public class PrivacyDialog extends BaseDialog<PrivacyDialog> {


    public final Context context;
    public PrivacyDialog.OnCloseListener onCloseListener;

    public TextView tvCancel;
    public TextView tvSubmit;
    public CommonWebView webView;

    /**
     * 需要监听activity生命周期，当关联的activity被销毁时，dialog也销毁，防止WindowLeaked
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * 关联的activity
     */
    public Activity activity;

    public PrivacyDialog(Context context) {
        super(context);
        this.context = context;
        // Back press and outside touches are both disabled, so the dialog closes through its two
        // buttons, an explicit dismiss, or destruction of its activity.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // If CommonHelper finds no Activity for the context, no callback is registered and dismiss
        // has nothing to unregister.
        registerLifecycleCallbacks(context);
    }

    @Override
    public View onCreateView() {
        // The web view must be found before loadAgreementPage runs, because that method calls it
        // directly.
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.dialog_privacy, null);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvSubmit = inflate.findViewById(R.id.tv_submit);
        webView = inflate.findViewById(R.id.web_content);
        loadAgreementPage();
        // Fills the background white with 6dp rounded corners.
        inflate.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(6)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvCancel.setOnClickListener(this::onCancelClick);
        tvSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onCancelClick(View v) {
        // Dismiss runs first, so the listener sees a dialog that is already closed and whose web
        // view is already destroyed.
        dismiss();
        if (onCloseListener != null) {
            onCloseListener.onClose(this, false);
        }
    }

    private void onSubmitClick(View v) {
        // Same order as cancel, but reports true.
        dismiss();
        if (onCloseListener != null) {
            onCloseListener.onClose(this, true);
        }
    }

    /**
     * Destroys the web view if it was created, and unregisters the lifecycle callback only once: the fields
     * are nulled afterwards, so a second dismiss from onActivityDestroyed skips unregistration.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (webView != null) {
            webView.destroyWebView();
        }
        if (lifecycleCallbacks != null && activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
            activity = null;
        }
    }

    public final void registerLifecycleCallbacks(Context context) {
        Activity currentActivity = CommonHelper.getActivity(context);
        if (currentActivity != null) {
            this.activity = currentActivity;
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    // Compares by identity with the activity captured at registration, because the
                    // callback fires for every activity in the application.
                    if (currentActivity == activity) {
                        PrivacyDialog.this.dismiss();
                    }
                }
            };
            // Registered on the Application, so it outlives the activity unless dismiss removes
            // it.
            currentActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 加载用户协议页面
     */
    public final void loadAgreementPage() {
        webView.loadPage("file:///android_asset/ysxy.html", new IWebViewCallBack() {
            @Override
            public void onReceivedError(CommonWebView webView, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(CommonWebView webView, String url) {

            }

            @Override
            public void onPageStarted(CommonWebView webView, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(CommonWebView webView, String url) {
                if (url.startsWith("xbd://")) {
                    if (url.contains("ysxy")) {
                        MineService.openWebPage(context, "https://app.example/file/agreement.html", "\u9690\u79c1\u653f\u7b56");
                    } else if (url.contains("yhxy")) {
                        MineService.openWebPage(context, "https://app.example/file/agreement.html", "\u7528\u6237\u534f\u8bae");
                    }
                } else {
                    PrivacyDialog.this.webView.loadUrl(url);

                }
                return true;
            }

            @Override
            public void onProgressChanged(CommonWebView webView, int newProgress) {

            }

            @Override
            public void onReceivedTitle(CommonWebView webView, String title) {

            }
        });
    }

    /**
     * Replaces any earlier listener; with none set, the buttons only dismiss.
     */
    public void setOnCloseListener(PrivacyDialog.OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public interface OnCloseListener {
        void onClose(Dialog dialog, boolean confirm);
    }


}
