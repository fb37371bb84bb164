/*
 * Intercepts the back key on the SDK web screen: on key-down it steps back through the WebView
 * history, and when there is none it notifies the page through the JS module instead.
 */
package sybero;

import android.view.KeyEvent;
import android.view.View;

import com.bytedance.labcv.bytedcertsdk.activities.SDKWebActivity;
import com.bytedance.labcv.bytedcertsdk.js.JSModule;

public class WebBackKeyListener implements View.OnKeyListener {
    public final SDKWebActivity activity;

    public WebBackKeyListener(SDKWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                JSModule jsModule = activity.jsApi;
                // With no JS module the press is still consumed and does nothing.
                if (jsModule != null) {
                    jsModule.sendBackPressedEvent();
                }
            }
            // Back is consumed on key-down in both branches, so the default back handling does not
            // run; key-up and other keys return false and pass through.
            return true;
        }
        return false;

    }
}
