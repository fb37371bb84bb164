/*
 * Extends the SDK WebView with three helpers. One empties the view and detaches it before
 * destroying it. One applies a shared set of page settings. One installs a chrome client that
 * swaps the view for a page's full-screen content and back. The full-screen swap works inside the
 * parent ViewGroup the web view sits in at the time.
 */
package com.pelvaren.custom.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
	
	public X5WebView(Context context) {
		super(context);
	}
	
	public X5WebView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	public X5WebView(Context context, AttributeSet attributeSet, int def) {
		super(context, attributeSet, def);
	}
	
	/**
	 * 销毁Webview
	 */
	public void destroyWebView() {
		// Clients are detached first, so the clearing and blank-page load below raise no callbacks
		// into app code.
		setWebChromeClient(null);
		setWebViewClient(null);
		this.clearCache(true);
		this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		this.clearHistory();
		this.clearFormData();
		ViewParent parent = getParent();
		if (parent != null) ((ViewGroup) parent).removeView(this);
		this.stopLoading();
		this.getSettings().setJavaScriptEnabled(false);
		this.removeAllViews();
		this.destroy();
	}
	
	/**
	 * 设置公共的参数
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void applySettings(boolean cacheEnable, boolean zoomEnable) {
		WebSettings webSetting = this.getSettings();
		webSetting.setJavaScriptEnabled(true);
		//解决webview里面图片自适应屏幕
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//设置对手势缩放的支持
		webSetting.setSupportZoom(zoomEnable);
		// Pinch zoom stays built in while the on-screen zoom buttons are hidden; whether zoom is
		// allowed at all follows zoomEnable.
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDisplayZoomControls(false);
		//设置webview的缓存机制
		if (cacheEnable) {
			// cacheEnable picks one of two cache modes; only this branch also turns on the app
			// cache, with Long.MAX_VALUE as its size limit.
			webSetting.setCacheMode(-1);
			webSetting.setAppCacheEnabled(true);
			webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		} else {
			webSetting.setCacheMode(2);
		}
		webSetting.setAllowFileAccess(true);
		// 设置是否可访问Content Provider资源,即可加载本地文件
		webSetting.setAllowContentAccess(true);
		// 设置是否允许通过file URL加载的Js代码读取其他本地文件
		webSetting.setAllowFileAccessFromFileURLs(false);
		// 设置是否允许通过file URL加载的Js代码访问其他源（包括http和https）
		webSetting.setAllowUniversalAccessFromFileURLs(false);
		// 设置是否允许JS自动打开新窗口
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setLoadsImagesAutomatically(true);
		webSetting.setDefaultTextEncodingName("utf-8");
		// 是否打开地理位置访问（允许访问位置）
		webSetting.setGeolocationEnabled(true);
		// 是否允许弹窗
		webSetting.setSupportMultipleWindows(false);
		webSetting.setDomStorageEnabled(true);
		// 关闭网络图片阻塞
		webSetting.setBlockNetworkImage(false);
		webSetting.setDatabaseEnabled(true);
	}
	
	public void setScreenListener(final ScreenListener screenListener) {
		setWebChromeClient(new WebChromeClient() {
			// Shared by the two callbacks below: it is non-null exactly while a full-screen view
			// is showing, so a hide without an earlier show does nothing.
			public View customView = null;
			
			@Override
			public void onHideCustomView() {
				super.onHideCustomView();
				if (customView != null) {
					ViewGroup parent = (ViewGroup) customView.getParent();
					if (parent != null) {
						parent.removeView(customView);
						// The web view is added back as the parent's last child, so its earlier
						// index among its siblings is not restored.
						parent.addView(X5WebView.this);
					}
					customView = null;
					if (screenListener != null) screenListener.onExitFullScreen();
				}
			}
			
			@Override
			public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
				super.onShowCustomView(view, customViewCallback);
				ViewGroup parent = (ViewGroup) X5WebView.this.getParent();
				parent.removeView(X5WebView.this);
				view.setBackgroundColor(Color.BLACK);
				// The full-screen view takes the web view's place in the same parent, filling it
				// on a black background.
				parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				customView = view;
				if (screenListener != null) screenListener.onEnterFullScreen();
			}
		});
	}
	
	public interface ScreenListener {
		
		void onEnterFullScreen();
		
		void onExitFullScreen();
	}
	
}
