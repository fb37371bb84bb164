package sybero;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.labcv.bytedcertsdk.activities.SDKWebActivity;

/**
 * H5 页面选图（结果在 SDKWebActivity.onActivityResult 的请求码 2 中返回）与相机权限
 */
public class SDKWebChromeClient extends WebChromeClient {
    public final SDKWebActivity activity;

    public SDKWebChromeClient(SDKWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open gets cancelled, so the page never waits on two callbacks.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(), 2);
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                activity.reportCameraPermission(true);
                request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                return;
            }
        }
        request.deny();
    }
}
