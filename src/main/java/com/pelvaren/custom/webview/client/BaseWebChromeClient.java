package com.pelvaren.custom.webview.client;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pelvaren.custom.webview.CommonWebView;
import com.pelvaren.custom.webview.callback.DefaultWebViewFileChooser;
import com.pelvaren.custom.webview.callback.IWebViewCallBack;

/**
 * 把进度、标题转给 IWebViewCallBack，文件选择交给 DefaultWebViewFileChooser
 */
public class BaseWebChromeClient extends WebChromeClient {

    public final Context context;
    public final DefaultWebViewFileChooser fileChooser;
    public final IWebViewCallBack callBack;

    public BaseWebChromeClient(Context context, DefaultWebViewFileChooser fileChooser, IWebViewCallBack callBack) {
        this.context = context;
        this.fileChooser = fileChooser;
        this.callBack = callBack;
    }

    /**
     * 进度条：加载完成后隐藏
     */
    public static void updateProgress(ProgressBar progressBar, int newProgress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (callBack != null && view instanceof CommonWebView) {
            callBack.onProgressChanged((CommonWebView) view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callBack != null && view instanceof CommonWebView) {
            callBack.onReceivedTitle((CommonWebView) view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooser == null) {
            return false;
        }
        return fileChooser.onShowFileChooser(filePathCallback, fileChooserParams);
    }
}
