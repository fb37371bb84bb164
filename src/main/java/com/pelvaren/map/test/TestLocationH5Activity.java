/*
 * Test screen that loads a bundled HTML page into a WebView and attaches the AMap location
 * client's assistant location to that WebView. onCreate asks for location permissions, sets the
 * AMap privacy flags, creates the client, binds it to the WebView and then configures and loads
 * the page. onDestroy releases the client first and then the WebView.
 */
package com.pelvaren.map.test;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocationClient;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.library.R;
import com.pelvaren.map.location.LocationManager;

/**
 * H5辅助定位测试界面
 */
public class TestLocationH5Activity extends AppCompatActivity{
    public AMapLocationClient locationClient = null;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_location_test);
        this.setTitle("H5辅助定位");
        if (!AppUtils.hasPermissions(this, LocationManager.locationPermissions)) {
            // The request is asynchronous, so onCreate carries on and creates the client before
            // the user answers. Request code 1 is matched in onRequestPermissionsResult.
            AppUtils.requestPermissions(this, LocationManager.locationPermissions, 1);
        }

        // Both privacy flags are set before the client is constructed below.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        //初始化定位
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            webView = findViewById(R.id.webView);
            // The client is bound to the WebView before initWebView loads the page.
            locationClient.startAssistantLocation(webView);//初始化H5辅助定位相关数据
            initWebView();
        } catch (Exception e) {
            // Any failure here is only printed. locationClient or webView may stay null, which
            // onDestroy checks for.
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != locationClient ) {
            // Assistant location is stopped before the client itself is destroyed.
            locationClient.stopAssistantLocation();
            locationClient.onDestroy();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. The array is empty when the request was interrupted,
        // which the length test skips.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(TestLocationH5Activity.this, "权限被拒绝！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载H5页面到WebView中
     */
    public final void initWebView() {
        webView.loadUrl("file:///android_asset/gd_sdkLoc.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs 0 to 100, while window progress runs 0 to 10000, so 50 becomes
                // 5000.
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants geolocation to every origin without showing a prompt. The false retain
                // flag means the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed without any dialog, and returning true tells the WebView
                // it was handled.
                result.confirm();
                return true;
            }


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Every JavaScript confirm() is cancelled at once, so the page always sees false.
                result.cancel();
                return true;
            }
        });
    }

}
