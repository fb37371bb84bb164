package com.pelvaren.custom.webview.callback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.pelvaren.custom.webview.CommonWebView;

/**
 * 网页中 &lt;input type="file"&gt; 的文件选择：打开系统选择器，结果交回网页
 */
public class DefaultWebViewFileChooser {

    public static final int REQUEST_CODE_FILE_CHOOSER = 0x1F01;

    public final Activity activity;
    public ValueCallback<Uri[]> filePathCallback;

    public DefaultWebViewFileChooser(Activity activity) {
        this.activity = activity;
    }

    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            this.filePathCallback = null;
            return false;
        }
    }

    public void onActivityResult(CommonWebView webView, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
