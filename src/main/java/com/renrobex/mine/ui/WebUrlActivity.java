/*
 * Hosts a web view whose URL, title, zoom and full-screen mode come from intent extras. Every
 * navigation the page makes goes through handleUrl, which treats a few custom-scheme URLs as
 * commands (back, share, close, copy toast) and reloads all other URLs itself after appendToken.
 * The first load, through appendToken(true), records the host and the tutorial flag. Later URLs
 * get the user token only when they carry put_token=1 and share that host. The toolbar back button
 * and system back both go through handleBackAction.
 */
package com.renrobex.mine.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityWebUrlBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.custom.x5.X5WebView;
import com.pelvaren.umeng.Platform;
import com.pelvaren.umeng.ShareListenerDefaults;
import com.pelvaren.umeng.UmengShare;
import com.pelvaren.umeng.ui.ShareDialog;

import java.util.Set;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/webView/url")
public class WebUrlActivity extends BaseActivity<ActivityWebUrlBinding, NoneViewModel> {

    public int webFlag;
    /**
     * Set only on the first load, from is_tutorial=1; it switches back handling to ask the page
     * first.
     */
    public boolean isTutorial;
    /**
     * Host of the initial URL; later URLs receive the token only when their host matches it,
     * ignoring case.
     */
    private String mTokenHost;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_url;
    }

    @Override
    public void initView() {
        super.initView();
        String url = getIntent().getStringExtra("INTENT_KEY_WEB_DATA_URL");
        String title = getIntent().getStringExtra("INTENT_KEY_WEB_DATA_TITLE");
        boolean zoom = getIntent().getBooleanExtra("INTENT_KEY_WEB_SUPPORT_ZOOM", false);
        boolean screen = getIntent().getBooleanExtra("INTENT_KEY_WEB_FULL_SCREEN", false);
        webFlag = getIntent().getIntExtra("INTENT_KEY_WEB_FLAG", 0);
        // In full-screen mode the web view is pinned to the parent top so it runs under the status
        // bar, and the now-transparent toolbar is placed one m_dp_44 dimension down over the page.
        if (screen) {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.container);
            set.connect(binding.webView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            binding.toolbar.getRoot().setBackgroundColor(Color.TRANSPARENT);
            set.connect(binding.toolbar.getRoot().getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.m_dp_44));
            set.applyTo(binding.container);
        }

        binding.toolbar.titleText.setText(title);
        binding.webView.applySettings(false, zoom);
        // Switches the window's full-screen flag whenever the web view reports entering or leaving
        // full screen.
        binding.webView.setScreenListener(new X5WebView.ScreenListener() {
            @Override
            public void onEnterFullScreen() {
                WebUrlActivity.this.enterFullScreen();
            }

            @Override
            public void onExitFullScreen() {
                WebUrlActivity.this.exitFullScreen();
            }
        });
        if (!TextUtils.isEmpty(url)) {
            // Passing true makes this load record mTokenHost and isTutorial and always allows the
            // token when put_token=1.
            url = appendToken(true, url);
            binding.webView.loadUrl(url);
        }
        // Both overloads feed handleUrl; a true result stops the web view loading the URL itself,
        // while an empty URL returns false and gets the default handling.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void onBackClick(Object o) throws Exception {
        handleBackAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final boolean handleUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Prefix checks, so command URLs may carry extra path or query text.
            if (url.startsWith("xbdyzzyb://goBack")) {
                handleBackAction();
            } else if (url.startsWith("xbdyzzyb://goShare")) {
                Uri uri = Uri.parse(url);

                if (null != uri) {
                    String title = null;
                    String desc = null;
                    String link = null;
                    // Only title, desc and link are read; missing ones stay null, and shareContent
                    // ignores the request when link is empty.
                    Set<String> names = uri.getQueryParameterNames();
                    for (String key : names) {
                        if ("title".equals(key)) {
                            title = uri.getQueryParameter(key);
                        } else if ("desc".equals(key)) {
                            desc = uri.getQueryParameter(key);
                        } else if ("link".equals(key)) {
                            link = uri.getQueryParameter(key);
                        }
                    }
                    shareContent(title, desc, link);
                }
            } else if (RegexUtils.isMatch("yzxbd://([a-zA-Z]+_)?coll_agree", url)) {
                finish();
            } else if (url.startsWith("xbd://copySuccess")) {
                ToasterHelper.showSuccess("复制成功");
            } else {
                // Any other URL is reloaded by hand so appendToken(false) can add the token for
                // the recorded host; returning true keeps the default load from running as well.
                binding.webView.loadUrl(appendToken(false, url));
            }
            return true;
        }
        return false;
    }

    public final void handleBackAction() {
        if (isTutorial) {
            WebUrlActivity activity = this;
            // In tutorial mode the page decides: its function's result string arrives in
            // onConfirmExitResult, and history navigation is never tried.
            binding.webView.evaluateJavascript("isShowConfirmCancelTutorial()", result -> activity.onConfirmExitResult(result));
        } else {
            goBackOrFinish();
        }
    }

    private void onConfirmExitResult(String result) {
        // Only "true" defers closing to the confirm dialog, which gets finish as its action; every
        // other result, "null" included, closes at once.
        if ("null".equals(result)) {
            finish();
        } else if ("true".equals(result)) {
            DialogUtils.showConfirmDialog(this, "观看时间暂未完成，返回则无积分奖励，是否返回", "取消", "确定", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::finish, null);
        } else {
            finish();
        }
    }

    // 返回或者退出
    public final void goBackOrFinish() {
        // Steps back through page history first, and finishes only when there is none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    public final String appendToken(boolean tutorial, String url) {
        // Example: first load h/p?put_token=1&is_tutorial=1 records host h, sets isTutorial and
        // gains &token=…; later h/q?put_token=1 gains the token, other/q?put_token=1 does not. Any
        // put_token value other than exactly "1" adds nothing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (null != uri) {
            if (tutorial) {
                mTokenHost = uri.getHost();
            }
            boolean putToken = false;
            Set<String> names = uri.getQueryParameterNames();
            for (String key : names) {
                if ("put_token".equals(key)) {
                    String value = uri.getQueryParameter(key);
                    putToken = "1".equals(value);
                } else if ("is_tutorial".equals(key) && tutorial) {
                    String value = uri.getQueryParameter(key);
                    isTutorial = "1".equals(value);
                }
            }

            if (putToken && (tutorial || isTokenHost(uri))) {
                // 添加token
                url = String.format("%s&token=%s", url, StorageUtils.getUserTokenApi());
            }
        }
        return url;
    }

    private boolean isTokenHost(Uri uri) {
        String host = uri.getHost();
        // A URL without a host, or no host recorded on the first load, never matches.
        return host != null && host.equalsIgnoreCase(mTokenHost);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.destroyWebView();
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        // System back takes the same path as the toolbar back button, including the tutorial
        // confirmation.
        handleBackAction();
    }

    public final void shareContent(String title, String desc, final String link) {
        // An empty or null link shows nothing; title and desc may be null.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // The share dialog uses the launcher icon as its image and reports success, failure or
        // cancel with a toast.
        new ShareDialog.Builder(this, ShareDialog.ShareStyle.WECHAT)
                .setShareData(link, title, desc, null, R.mipmap.ic_launcher)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onStart(Platform platform) {
                        ShareListenerDefaults.onStart(this, platform);
                    }

                    @Override
                    public void onSucceed(Platform platform) {
                        ToasterHelper.showBlack("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable throwable) {
                        ToasterHelper.showBlack("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        ToasterHelper.showBlack("分享取消");
                    }
                })
                .create()
                .show();
    }

    public final void enterFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void exitFullScreen() {
        // 取消全屏设置
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears FLAG_FULLSCREEN through the window attributes, then also clears
        // FLAG_LAYOUT_NO_LIMITS.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }
}
