/*
 * Logs page start and finish for the WebView of an SDK web activity and reacts to load and SSL
 * errors. A load error sets the activity's shared resultPending flag. An SSL error shows a
 * confirmation dialog whose two buttons both cancel the request, and only the negative one also
 * closes the activity.
 */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.labcv.bytedcertsdk.utils.BLog;

public class SdkWebViewClient extends WebViewClient {

    public final SDKWebActivity activity;

    public SdkWebViewClient(SDKWebActivity activity) {
        super();

        this.activity = activity;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BLog.e("onPageFinished", url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        BLog.e("onPageStarted", url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any main load error reported through this callback marks the activity as pending a
        // result.
        activity.resultPending = true;
        new StringBuilder().append(errorCode).append(description);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog is built from the WebView's own context, so it appears over the hosting
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage("SSL认证失败，无法继续访问。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        // The negative button cancels the load and also finishes the activity, while the positive
        // one only cancels it and leaves the activity open.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
                activity.finish();
            }
        });
        builder.create().show();
        // The default WebViewClient implementation cancels the handler, so the load is cancelled
        // at once, before the user taps either button; the buttons cancel it again.
        super.onReceivedSslError(view, handler, error);
    }
}
