/*
 * Hosts the web verification page: the 'web_url' extra, with a language parameter added, is loaded
 * into a WebView whose JavaScript bridge is a JSModule. Activity results and permission results
 * reach the JSModule first. A file chooser opened by the page is answered through
 * filePathCallback. Back presses go to the page unless resultPending is set; in that case an
 * error3008 result goes to the manager and the screen closes. onDestroy releases the bridge and
 * destroys the WebView.
 */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.labcv.bytedcertsdk.R;
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfig;
import com.bytedance.labcv.bytedcertsdk.js.JSModule;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;
import com.bytedance.labcv.bytedcertsdk.utils.UiUtils;

import app.config.ErrorCodes;
import sybero.SDKWebChromeClient;
import sybero.WebBackKeyListener;

import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class SDKWebActivity extends AppCompatActivity {
    /**
     * Callback for a file chooser still waiting for its answer; cleared once a result is
     * delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String webUrl;
    public WebView webView = null;
    public JSModule jsApi = null;
    /**
     * When true, a back press ends the flow with error3008 instead of passing the key to the page.
     */
    public boolean resultPending = false;
    /**
     * Storage permission requested after the camera one: READ_MEDIA_IMAGES from API 33 on,
     * WRITE_EXTERNAL_STORAGE below that.
     */
    public static final String storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Logs the camera grant as camera_permit "1" or "0", with detection_type fixed to "motion".
     */
    public final void reportCameraPermission(boolean hasPermission) {
        HashMap<String, String> params = new HashMap<>();
        params.put("camera_permit", hasPermission ? "1" : "0");
        params.put("detection_type", "motion");
        EventLogUtils.onEvent("face_detection_camera_permit", params);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Image picks started through the JSModule take priority, and only request code 2 is
        // treated as the page's file chooser.
        if (this.jsApi != null && this.jsApi.isStartSelectImage) {
            this.jsApi.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (requestCode != 2) {
            return;
        }
        ValueCallback<Uri[]> valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            // Delivering null tells the page that the choice was cancelled.
            if (intent == null) {
                valueCallback.onReceiveValue(null);
                return;
            }
            intent.getStringArrayListExtra("data");
            this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared so a later result is not sent to a callback that has already answered.
            this.filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        JSModule module = this.jsApi;
        if (module != null) {
            if (this.resultPending) {
                // Builds a JSON result from error3008's code and message through the JSModule,
                // then closes without asking the page.
                BytedSybeRoManager.getInstance().onH5ResultCallback(this.jsApi.getJsonObject(ErrorCodes.error3008.first.intValue(), ErrorCodes.error3008.second), null);
                finish();
                return;
            }
            // Otherwise the page decides what back does, and the activity is not finished here.
            module.sendBackPressedEvent();
            return;
        }
        super.onBackPressed();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.byted_activity_web);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.web_activity_web_container);
        ThemeConfig themeConfig = BytedSybeRoManager.getInstance().getThemeConfig();
        UiUtils.setStatusBarColor(this, themeConfig.sybeRoScreenBgColor());
        UiUtils.setNavBarColor(this, Color.TRANSPARENT);
        ((FrameLayout) findViewById(R.id.root_layout)).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        linearLayout.setBackgroundColor(themeConfig.sybeRoScreenBgColor());
        String stringExtra = getIntent().getStringExtra("web_url");
        this.webUrl = stringExtra;
        if (stringExtra == null || TextUtils.isEmpty(stringExtra)) {
            finish();
        }
        // The language tag sets the lng parameter. "zh-Hant-TW" or "zh-HK" gives zh-Hant, "zh-CN"
        // gives zh, "en-US" gives en, and other languages add nothing. The parameter is appended
        // with '&', so the URL is expected to carry a query string already.
        String languageTag = Locale.getDefault().toLanguageTag();
        BLog.e("SDKWebActivity", "system lan : " + languageTag);
        if (languageTag.contains("zh")) {
            if (languageTag.contains("TW") || languageTag.contains("HK") || languageTag.contains("MO") || languageTag.contains("Hant")) {
                this.webUrl += "&lng=zh-Hant";
            } else {
                this.webUrl += "&lng=zh";
            }
        } else if (languageTag.contains("en")) {
            this.webUrl += "&lng=en";
        }
        BytedSybeRoManager.getInstance();
        if (this.webView == null) {
            WebView webView = (WebView) findViewById(R.id.webview);
            this.webView = webView;
            WebSettings settings = webView.getSettings();
            // JavaScript and DOM storage are enabled for the page and its bridge; from Lollipop
            // on, mixed HTTP content is blocked.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            BytedSybeRoManager.getInstance().getThemeConfig();
            // The suffix ";AppTheme/light" is added to the stock user agent.
            settings.setUserAgentString(settings.getUserAgentString() + ";AppTheme/light");
        }
        if (this.jsApi == null) {
            // The bridge is created only once and bound to this WebView.
            this.jsApi = new JSModule(this.webView, this);
        }
        String url = this.webUrl;
        // Cache and history are cleared before each load. The view is made transparent so the
        // themed container color shows through.
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.requestFocus();
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.webView.getBackground().setAlpha(0);
        this.webView.setWebViewClient(new SdkWebViewClient(this));
        this.webView.setWebChromeClient(new SDKWebChromeClient(this));
        this.webView.setOnKeyListener(new WebBackKeyListener(this));
        this.webView.loadUrl(url);
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        JSModule module = this.jsApi;
        if (module != null) {
            module.isCloseFromWeb();
            this.jsApi.onDestroy();
            this.jsApi = null;
        }
        WebView webView = this.webView;
        if (webView != null) {
            // The clients are detached and the view is removed from its parent before destroy().
            // destroy() runs only when the parent is a ViewGroup, and any error it throws is
            // ignored.
            webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            ViewParent parent = this.webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.webView);
                try {
                    this.webView.destroy();
                } catch (Throwable unused) {
                }
            }
            this.webView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // Every result is passed to the JSModule; request code 2, the camera request, is also
        // logged here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JSModule module = this.jsApi;
        if (module != null) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (requestCode != 2) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            reportCameraPermission(true);
            // When the camera is granted on API 23 or later, the storage permission is requested
            // next with code 1 if it is still missing. Code 1 results reach only the JSModule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(storagePermission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{storagePermission}, 1);
                    return;
                }
                return;
            }
            return;
        }
        reportCameraPermission(false);
    }
}
