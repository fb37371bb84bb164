/*
 * Connects the WebView's page requests to WebAuthActivity: file-upload requests go to
 * showFileChooser with the first accept type, and page camera requests wait for the app's CAMERA
 * permission through WebPermissionRequestCallback before grantVideoCapture answers them.
 */
package com.renrobex.mine.ui.auth;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.renrobex.base.AppHelper;

class WebAuthChromeClient
extends WebChromeClient {
    public final WebAuthActivity activity;

    public WebAuthChromeClient(WebAuthActivity webAuthActivity) {
        this.activity = webAuthActivity;
    }

    /**
     * Grants only the video-capture resource, and only when the page asked for it; a request
     * without it, for example audio alone, is denied.
     */
    public static void grantVideoCapture(PermissionRequest req) {
        for (String resource : req.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                req.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                return;
            }
        }
        req.deny();
    }

    public static void grantPermissionRequest(PermissionRequest req) {
        WebAuthChromeClient.grantVideoCapture(req);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (request == null) return;
        AppHelper.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, new WebPermissionRequestCallback(request));
    }

    @TargetApi(value=Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String acceptType = null;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (null != acceptTypes) {
                if (acceptTypes.length > 0) {
                    acceptType = acceptTypes[0];
                }
            }
            this.activity.showFileChooser(acceptType, valueCallback);
        }
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        super.openFileChooser(valueCallback, acceptType, capture);
    }
}
