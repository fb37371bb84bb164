/*
 * Hosts a WebView for a verification page and answers the page's file-upload requests with a
 * camera capture or a gallery pick. A page file request reaches showFileChooser, which saves the
 * page's ValueCallback in filePathCallback and shows a two-item dialog. The choice triggers a
 * permission request whose callback class re-enters through a static *FromPermission bridge, then
 * an activity is started for a result under one of four request codes. onActivityResult routes
 * each code to a handler that passes URIs, or null on failure, to that saved callback, the state
 * the whole flow shares.
 */
package com.renrobex.mine.ui.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityWebAuthBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.custom.common.utils.UriUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidFileUtils;
import com.pelvaren.custom.utils.TakePhotoUtils;

import java.io.File;

@Route(path = "/mine/webView/auth")
public class WebAuthActivity extends BaseActivity<ActivityWebAuthBinding, NoneViewModel> {

    /**
     * Compared as exact strings against the page's first accept type; in showFileChooser any other
     * value, such as "image/png", opens no dialog.
     */
    public static final String imageMimeType = "image/*";
    public static final String videoMimeType = "video/*";
    /**
     * Request codes dispatched in onActivityResult: 1001 and 2001 are parsed as chooser results,
     * 2002 is read from the intent's data URI, and 1002 is read from a path array extra.
     */
    public static final int pickImageRequest = 1001;
    public static final int capturePreviewRequest = 1002;
    public static final int pickVideoRequest = 2001;
    public static final int captureVideoRequest = 2002;
    /**
     * Page callback saved by showFileChooser and answered by the result handlers; only
     * deliverFileResult with a non-null file sets it back to null, so other paths leave it in
     * place.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Item 0 is the camera branch and needs CAMERA; any other index is the gallery branch and
     * needs READ_MEDIA_IMAGES. Nothing more happens until the callback's onPermissionGranted runs.
     */
    private void onImageSourceChosen(String mimeType, DialogInterface dialog, int which) {
        if (which == 0) {
            AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, new CameraImagePermissionCallback(this, mimeType));
        } else {
            AppHelper.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new MediaImagePermissionCallback(this, mimeType));
        }
    }

    private void onVideoSourceChosen(String mimeType, DialogInterface dialog, int which) {
        if (which == 0) {
            AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, new CameraVideoPermissionCallback(this, mimeType));
        } else {
            AppHelper.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_VIDEO"}, new MediaVideoPermissionCallback(this, mimeType));
        }
    }

    /**
     * Opens the capture-preview screen from MainService limited to one photo; its result returns
     * under code 1002.
     */
    private void launchCapturePreview() {
        Intent targetIntent = MainService.createCapturePreviewIntent(this);
        targetIntent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        startActivityForResult(targetIntent, capturePreviewRequest);
    }

    /**
     * Only the first entry of the path array is used; a missing or empty array leaves the path
     * null, and deliverCapturedFile then returns without answering the page.
     */
    private void handleCapturePreviewResult(Intent intent) {
        String capturedPath = null;
        String[] imagePaths = intent.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
        if (imagePaths != null && imagePaths.length >= 1) {
            capturedPath = imagePaths[0];
        }
        String finalCapturedPath = capturedPath;
        AppExecutors.getInstance().runOnUiThread(() -> deliverCapturedPath(finalCapturedPath));
    }

    /**
     * Wraps the single data URI in a one-element array; onActivityResult has already let through
     * only results that carry one.
     */
    private void handleFileResult(Intent intent) {
        Uri[] results = null;
        Uri data = intent.getData();
        if (data != null) {
            results = new Uri[]{data};
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
        }
    }

    private void handleChooserResult(int resultCode, Intent data) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }

    /**
     * Shared by the toolbar back button and the system back press: steps back in page history when
     * there is any, otherwise closes the screen.
     */
    public final void goBackOrFinish() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * A null accept type returns before the callback is stored. Cancelling either dialog answers
     * the page with null through deliverFileResult.
     */
    public void showFileChooser(@Nullable String acceptType, ValueCallback<Uri[]> valueCallback) {
        if (acceptType == null) return;
        filePathCallback = valueCallback;
        switch (acceptType) {
            case videoMimeType: {
                new AlertDialog.Builder(this).setItems(new String[]{"\u62cd\u6444", "\u76f8\u518c"}, (dialog, which) -> onVideoSourceChosen(acceptType,dialog,which)).setOnCancelListener(dialog -> onVideoSourceCancelled(dialog)).show();
                break;
            }
            case imageMimeType: {
                new AlertDialog.Builder(this).setItems(new String[]{"\u62cd\u7167", "\u76f8\u518c"}, (dialog, which) -> onImageSourceChosen(acceptType, dialog,which)).setOnCancelListener(dialog -> onImageSourceCancelled(dialog)).show();
                break;
            }
        }
    }

    public final boolean handleAuthUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.startsWith("auth://goBack")) {
            finish();
        } else {
            binding.webView.loadUrl(url);
        }
        return true;
    }

    private void onImageSourceCancelled(DialogInterface dialogInterface) {
        deliverFileResult(null);
    }

    private void onVideoSourceCancelled(DialogInterface dialogInterface) {
        deliverFileResult(null);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clicks(this, binding.toolbar.backLayout, o -> onBackClicked(o));
    }

    private void onBackClicked(Object object) throws Exception {
        goBackOrFinish();
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("\u5b9e\u540d\u8ba4\u8bc1");
        String urlString = getIntent().getStringExtra("INTENT_KEY_WEB_DATA_URL");
        binding.webView.applySettings(false, false);
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The chrome client sends page file and camera-permission requests back into this
        // activity.
        WebChromeClient webChromeClient = new WebAuthChromeClient(this);
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return WebAuthActivity.handleAuthUrlFromClient(WebAuthActivity.this,url);
            }
        });
        binding.webView.loadUrl(urlString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // noResult stays 1 unless the request is the capture preview or a RESULT_OK result with a
        // data URI. For example, code 1001 with RESULT_CANCELED gives noResult 1 and the page gets
        // null; code 1002 with RESULT_OK gives noResult 0 and previewCancelled false, so it
        // reaches the preview handler.
        int noResult = 1;
        boolean previewCancelled = capturePreviewRequest == requestCode && resultCode != RESULT_OK;
        // Apart from the capture preview, only a successful result carrying a data URI is handled
        if (capturePreviewRequest == requestCode || (resultCode == RESULT_OK && data != null && data.getData() != null)) {
            noResult = 0;
        }
        if (previewCancelled || noResult != 0) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            return;
        }
        switch (requestCode) {
            case capturePreviewRequest: {
                runOnUiThread(() -> handleCapturePreviewResult(data));
                return;
            }
            case captureVideoRequest: {
                runOnUiThread(() -> handleFileResult(data));
                return;
            }
            case pickVideoRequest:
            case pickImageRequest: {
                runOnUiThread(() -> handleChooserResult(resultCode, data));
                return;
            }
        }
    }

    /**
     * These static bridges let the WebViewClient and the permission callback classes reach this
     * activity's private methods.
     */
    public static boolean handleAuthUrlFromClient(WebAuthActivity activity, String url) {
        return activity.handleAuthUrl(url);
    }

    public static void captureImageFromPermission(WebAuthActivity activity, String mimeType) {
        activity.captureImageByType(mimeType);
    }

    public static void launchCapturePreviewFromPermission(WebAuthActivity activity) {
        activity.launchCapturePreview();
    }

    public static void captureVideoFromPermission(WebAuthActivity activity, String mimeType) {
        activity.captureVideoByType(mimeType);
    }

    public static void pickVideoFromPermission(WebAuthActivity activity, String mimeType) {
        activity.pickVideoByType(mimeType);
    }

    public static void pickImageFromPermission(WebAuthActivity activity, String mimeType) {
        activity.pickImageByType(mimeType);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView, then clears the file cache through AndroidFileUtils.
        binding.webView.destroyWebView();
        AndroidFileUtils.clearCache(this);
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        goBackOrFinish();
    }

    /**
     * Second step of the image-capture path: after the dialog's CAMERA grant, launchCaptureByType
     * lands here and CameraPermissionCallback then opens the capture preview.
     */
    public void requestCameraPermission() {
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, new CameraPermissionCallback(this));
    }

    private void deliverCapturedPath(String path) {
        deliverCapturedFile(path, false);
    }

    /**
     * With a file, sends its file URI and nulls filePathCallback so it is not answered twice. With
     * null, sends null and swallows any Throwable the callback raises, but keeps the field set.
     */
    public void deliverFileResult(@Nullable File cameraFile) {
        if (filePathCallback == null) return;
        if (cameraFile != null) {
            Uri[] uriArray = new Uri[]{Uri.fromFile(cameraFile)};
            filePathCallback.onReceiveValue(uriArray);
            filePathCallback = null;
            return;
        }
        try {
            filePathCallback.onReceiveValue(null);
        }
        catch (Throwable throwable) {
        }
    }

    private void captureVideoByType(String mimeType) {
        launchCaptureByType(mimeType);
    }

    private void captureImageByType(String mimeType) {
        launchCaptureByType(mimeType);
    }

    private void pickVideoByType(String mimeType) {
        launchPickerByType(mimeType);
    }

    private void pickImageByType(String mimeType) {
        launchPickerByType(mimeType);
    }

    public final void launchCaptureByType(String mimeType) {
        switch (mimeType) {
            case imageMimeType: {
                requestCameraPermission();
                break;
            }
            case videoMimeType: {
                TakePhotoUtils.startVideoCapture(this, false, captureVideoRequest);
                break;
            }
            default: {
                deliverFileResult(null);
            }
        }
    }

    /**
     * An empty path returns without calling the callback; otherwise UriUtils.file2Uri converts the
     * file, and a null URI is delivered as null.
     */
    public void deliverCapturedFile(@Nullable String path, boolean bl) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        Uri uri = UriUtils.file2Uri(this, file);
        Uri[] uriArray = null;
        if (uri != null) {
            uriArray = new Uri[]{uri};
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uriArray);
        }
    }

    /**
     * Without mounted external storage the page gets null at once; otherwise image and video open
     * the pickers under codes 1001 and 2001, and any other type answers null.
     */
    public void launchPickerByType(String mimeType) {
        if (!AndroidFileUtils.isExternalStorageMounted()) {
            deliverFileResult(null);
            return;
        }
        if (imageMimeType.equals(mimeType)) {
            TakePhotoUtils.pickImage(this, pickImageRequest);
            return;
        }
        if (videoMimeType.equals(mimeType)) {
            TakePhotoUtils.pickVideo(this, pickVideoRequest);
            return;
        }
        deliverFileResult(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_auth;
    }
}
