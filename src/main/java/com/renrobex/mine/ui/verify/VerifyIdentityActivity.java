/*
 * Collects three identity photos (the ID card's portrait side and emblem side, captured through
 * the OCR SDK, plus a hand-held photo from the camera or the custom picker), uploads each through
 * OssImageHelper, and submits the resulting URLs with the OCR-read name and ID number through the
 * view model. Existing verification info comes from the intent or, when absent, from the view
 * model. That info decides which stored images are shown and whether all three new images are
 * required. Upload URLs and OCR fields are shared between the callbacks and submitVerify. The OCR
 * SDK is initialised in initData and released in onDestroy, so recognition has to run between
 * those two calls.
 */
package com.renrobex.mine.ui.verify;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.tencent.ocr.sdk.entity.OcrProcessResult;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.VerifyUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityVerifyIdentityBinding;
import com.renrobex.mine.viewmodel.verify.VerifyViewModel;
import com.pelvaren.camera.embed.PhotoSelectDialog;
import com.pelvaren.custom.common.utils.UriUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidFileUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TakePhotoUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 实名认证 - 身份认证
 * 上传照片，然后提交到后台接口
 */
@Route(path = "/mine/verify/identity")
public class VerifyIdentityActivity extends BaseActivity<ActivityVerifyIdentityBinding, VerifyViewModel> {

    /**
     * Set by applyVerifyInfo and null until the intent or the view model supplies it. Null info or
     * a null auth info is treated as a first submission by the refresh and resubmit logic.
     */
    public VerifyInfoEntity verifyInfo;
    /**
     * Starts false and applyVerifyInfo only ever sets it to true, never back to false. Once any
     * info without stored images arrives, all three uploads stay mandatory for the life of the
     * screen.
     */
    public boolean needsAllImages; // 是否需要上传所有照片（false表示可以只上传一张）
    /**
     * Registered in initView, before the activity is started, as registerForActivityResult
     * requires. It is launched by launchPhotoPicker and answered by onPhotoPicked.
     */
    public ActivityResultLauncher<Intent> photoPickerLauncher;
    /**
     * The three URL fields hold only images uploaded during this session, not the stored ones in
     * verifyInfo. submitVerify sends whichever are set and passes null for the rest.
     */
    public String frontImageUrl;     // 身份证头像面图片地址
    public String backImageUrl;      // 身份证国徽面图片地址
    public String handHeldImageUrl;  // 手持身份证照片地址

    /**
     * Filled only when a portrait-side scan is recognised successfully. Otherwise they stay null
     * and are passed to the view model as they are.
     */
    public String idNumber;  // 证件号码
    public String realName;  // 真实姓名

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_identity;
    }

    @Override
    public void initData() {
        super.initData();

        // 尝试从Intent获取verifyInfo
        VerifyInfoEntity entity = CompatUtils.getSerializableExtra(getIntent(),
                "INTENT_KEY_VERIFY_INFO",
                VerifyInfoEntity.class);
        // The intent extra takes precedence. The observer and the network load are only set up
        // when the extra is missing.
        if (entity != null) {
            // 如果Intent中有verifyInfo，直接使用
            applyVerifyInfo(entity);
        } else {
            // 如果Intent中没有，则从接口获取
            getViewModel().getVerifyInfo().observe(this, this::applyVerifyInfo);
            // 加载认证信息
            getViewModel().loadVerifyInfo();
        }

        getViewModel().getOpType().observe(this, this::handleOpType);

        initOcrSdk();
    }

    /**
     * Example: an auth info holding only a hand-held URL keeps the flag false, so one new image is
     * enough later. A null info, a null auth info, or one whose three URLs are all empty sets the
     * flag to true.
     */
    public final void applyVerifyInfo(VerifyInfoEntity verifyInfo) {
        this.verifyInfo = verifyInfo;
        // 更新UI显示
        if (this.verifyInfo != null) {
            refreshVerifyViews();
        }
        // 如果authInfo为空或所有照片字段都为空，则需要全部上传
        if (this.verifyInfo != null && this.verifyInfo.getAuthInfo() != null) {
            VerifyInfoEntity.AuthInfo authInfo = this.verifyInfo.getAuthInfo();
            if (TextUtils.isEmpty(authInfo.getBackPicUrl())
                    && TextUtils.isEmpty(authInfo.getFrontPicUrl())
                    && TextUtils.isEmpty(authInfo.getHandIdCard())) {
                this.needsAllImages = true;
            }
        } else {
            this.needsAllImages = true;
        }
    }

    /**
     * Finishes with an OK result when the view model reports ADD_EDIT_AUTO; every other op type is
     * ignored.
     */
    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.ADD_EDIT_AUTO == opType) {
            finishOk();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("实名认证");

        // 初始化照片选择器
        photoPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoPicked
        );
    }

    @Override
    public void initListener() {
        super.initListener();

        // 关闭
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);
        // 身份证头像面识别
        RxView.clicks(binding.frontImage)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onFrontScanClick);
        // 身份证国徽面识别
        RxView.clicks(binding.backImage)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackScanClick);
        // 点击手持照片区域
        RxView.clicks(binding.holdImage)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onShowPhotoDialog);
        // 提交认证
        RxView.clicks(binding.submitButton)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);
    }

    /**
     * 初始化腾讯OCR SDK
     */
    public final void initOcrSdk() {
        OcrModeType ocrModeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        OcrType ocrType = OcrType.BankCardOCR;
        // Each call in startIdCardOcr passes its own side-specific OcrType, independent of the
        // type set here.
        OcrSDKConfig config = OcrSDKConfig.newBuilder("YOUR_SECRET_ID",
                "YOUR_SECRET_KEY", null)
                .setOcrType(ocrType)
                .setModeType(ocrModeType)
                .build();
        OcrSDKKit.getInstance().initWithConfig(getApplicationContext(), config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照或选择图片
        if (RESULT_OK == resultCode
                && requestCode == 2) {
            String uri;
            if (null != data) {
                uri = data.getDataString();
                if (!TextUtils.isEmpty(uri)) {
                    File file = UriUtils.uri2File(this, Uri.parse(uri));
                    if (null != file) {
                        // The hand-off goes through the main thread so that uploadImage, which
                        // shows a loading dialog, runs on the UI thread.
                        AppExecutors.getInstance().runOnUiThread(() -> onCapturedFilePicked(file));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // 释放OCR
        OcrSDKKit.getInstance().release();
        // 删除保存的认证图片
        OssImageHelper.clearVerifyFiles(this);
        super.onDestroy();
    }

    private void onFrontScanClick(Object object) throws Exception {
        // 判断是否可点击
        if (!binding.submitButton.isEnabled()) {
            return;
        }

        String[] PERMISSION_MEDIA = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        // Both camera and media-image permissions must be granted before startFrontOcr runs as the
        // grant callback.
        AppHelper.requestPermissions(this, PERMISSION_MEDIA, this::startFrontOcr);
    }

    private void onBackScanClick(Object object) throws Exception {
        // 判断是否可点击
        if (!binding.submitButton.isEnabled()) {
            return;
        }

        String[] PERMISSION_MEDIA = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        // Same permission pair as the portrait side, with startBackOcr as the callback.
        AppHelper.requestPermissions(this, PERMISSION_MEDIA, this::startBackOcr);
    }

    /**
     * 保存并上传OCR返回的身份证图片
     *
     * @param isBack         是否国徽面
     * @param imageBase64Str 图片
     */
    public final void onOcrImageReady(boolean isBack, String imageBase64Str) {
        // Empty image data ends the flow without saving, uploading or showing a message.
        if (TextUtils.isEmpty(imageBase64Str)) {
            return;
        }
        // Saving and upload are moved onto the UI thread because uploadCardImage shows a loading
        // dialog, so the file write runs there as well.
        runOnUiThread(() -> {
            // 保存照片文件
            String absolutePath = saveImageFile(imageBase64Str);
            // 上传图片
            uploadCardImage(isBack, absolutePath);
        });
    }

    public final void uploadCardImage(boolean isBack, String absolutePath) {
        // The loading dialog stays up until saveVerifyImage calls back. An empty URL hides it and
        // keeps the earlier URL for that side.
        showLoading("图片处理...", false, false);
        OssImageHelper.saveVerifyImage(this, absolutePath, false, url -> {
            hideLoading();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The side flag picks which URL field is replaced, so scanning the same side again
            // overwrites the earlier URL.
            if (isBack) {
                backImageUrl = url;
            } else {
                frontImageUrl = url;
            }

            // Display waits 100 ms and goes through showIdCardImage, which also switches the
            // button to the resubmit state.
            AppExecutors.getInstance().postToMainThreadDelayed(() -> showIdCardImage(isBack, url), 100);
        });
    }

    /**
     * 将身份证图片保存到文件中
     */
    private String saveImageFile(String imageBase64Str) {
        // 生成图片文件名
        String fileName = AndroidFileUtils.createImageFileName();
        // 图片文件保存路径
        String filePath = AndroidFileUtils.createFilePath(this, "verify", fileName, false);
        // 将base64图像字符串转存成文件
        AppHelper.saveBase64Image(imageBase64Str, filePath);
        // The returned path is the upload source that onOcrImageReady passes to uploadCardImage.
        return filePath;
    }

    private void onShowPhotoDialog(Object object) throws Exception {
        // 判断是否可点击
        if (!binding.submitButton.isEnabled()) {
            return;
        }
        // Only the media-image permission is asked for here, and only for option 1 (takePhoto).
        // Option 0 asks for the camera permission inside requestPhotoPicker.
        String[] PERMISSION_MEDIA = new String[]{Manifest.permission.READ_MEDIA_IMAGES};

        // 创建照片选择对话框
        PhotoSelectDialog dialog = PhotoSelectDialog.newInstance();
        // 设置选项点击监听器
        dialog.setOnActionClickListener((view, position) -> {
            // Position 0 opens the custom capture/preview picker and position 1 runs takePhoto;
            // any other position does nothing.
            if (0 == position) {
                requestPhotoPicker();
            } else if (1 == position) {
                // 动态权限申请
                AppHelper.requestPermissions(this, PERMISSION_MEDIA, this::takePhoto);
            }
        });
        // 显示照片选择对话框
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Request code 2 must match the check in onActivityResult, which turns the returned URI
        // into a file.
        TakePhotoUtils.pickImage(this, 2);
    }

    /**
     * 调用自定义照片选择器
     */
    private void launchPhotoPicker() {
        Intent intent = MainService.createCapturePreviewIntent(this);
        // Limits the picker to one photo, and onPhotoPicked reads only the first entry of the
        // result.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoPickerLauncher.launch(intent);
    }

    /**
     * 照片选择结果回调
     */
    private void onPhotoPicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String[] photoPaths = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                String imagePath = null;
                // A null or empty photo array leaves the path null. uploadImage rejects a null
                // path, so nothing is uploaded.
                if (photoPaths != null && photoPaths.length >= 1) {
                    imagePath = photoPaths[0];
                }
                final String finalImagePath = imagePath;
                AppExecutors.getInstance().runOnUiThread(() -> onGalleryPhotoPicked(finalImagePath));
            }
        }
    }

    /**
     * 处理调用拍照控件返回的文件
     *
     * @param capturedFile 调用拍照控件产生的文件
     */
    private void onCapturedFilePicked(File capturedFile) {
        // 上传图片
        uploadImage(capturedFile.getPath(), true);
    }

    /**
     * 处理图库中照片选择结果
     */
    private void onGalleryPhotoPicked(String imagePath) {
        // Gallery results pass false as the request flag and camera results pass true.
        // OssImageHelper receives the flag unchanged.
        uploadImage(imagePath, false);
    }

    /**
     * 上传手持身份证照片
     *
     * @param localUrl 图片路径
     */
    public void uploadImage(@Nullable String localUrl, boolean isRequest) {
        // Only the hand-held slot uses this path; both ID-card sides go through uploadCardImage.
        if (TextUtils.isEmpty(localUrl)) {
            return;
        }
        showLoading("图片处理...", false, false);
        // Whatever URL comes back always lands in the hand-held field, never in either card side.
        OssImageHelper.saveVerifyImage(this, localUrl, isRequest, url -> {
            // 处理手持照片上传结果
            onHandHeldImageUploaded(url);
        });
    }

    private void onHandHeldImageUploaded(String url) {
        // Loading is hidden before the URL check so a failed upload does not leave the dialog up.
        // An empty URL keeps any earlier hand-held URL.
        hideLoading();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        handHeldImageUrl = url;
        AppExecutors.getInstance().postToMainThreadDelayed(() -> {
            showHandHeldImage(url);
        }, 100);
    }

    private void showHandHeldImage(String url) {
        // The resubmit switch only has an effect when stored auth info exists.
        showResubmitState();
        // 设置图片
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.holdImage, url, R.drawable.bg_id_holding, 0);
    }

    /**
     * 提交认证信息
     */
    private void onSubmitClick(Object object) throws Exception {
        submitVerify();
    }

    /**
     * Example: on a first submission with front and back uploaded but no hand-held photo, the
     * third check shows a toast and returns. On a resubmission with only a new back image, the
     * check passes and front and hand-held go to the view model as null. idNumber and realName are
     * sent as they are, possibly null.
     */
    public final void submitVerify() {
        // 检查是否需要上传所有照片
        if (needsAllImages) {
            // 首次认证，需要上传所有照片
            if (TextUtils.isEmpty(frontImageUrl)) {
                ToasterHelper.showInfo("请选择上传身份证头像面");
                return;
            }
            if (TextUtils.isEmpty(backImageUrl)) {
                ToasterHelper.showInfo("请选择上传身份证国徽面");
                return;
            }
            if (TextUtils.isEmpty(handHeldImageUrl)) {
                ToasterHelper.showInfo("请选择上传手持身份证照片");
                return;
            }
        } else {
            // 重新提交，至少需要传一张照片
            if (TextUtils.isEmpty(frontImageUrl) && TextUtils.isEmpty(backImageUrl) && TextUtils.isEmpty(handHeldImageUrl)) {
                ToasterHelper.showInfo("请选择至少上传一张新照片");
                return;
            }
        }
        // 调用viewModel的submitVerify方法
        getViewModel().submitVerify(idNumber, realName, frontImageUrl, backImageUrl, handHeldImageUrl);
    }

    private void onCloseClick(Object object) throws Exception {
        // Closes without setting a result, unlike finishOk in handleOpType.
        finish();
    }

    private void startFrontOcr() {
        startIdCardOcr(false);
    }

    private void startBackOcr() {
        startIdCardOcr(true);
    }

    /**
     * Shows only the stored images whose URLs are non-empty, each posted 100 ms later on its own
     * view. The button and status line are then set from the examine status.
     */
    public final void refreshVerifyViews() {
        // 显示照片
        if (verifyInfo != null && verifyInfo.getAuthInfo() != null) {
            VerifyInfoEntity.AuthInfo authInfo = verifyInfo.getAuthInfo();

            if (!TextUtils.isEmpty(authInfo.getBackPicUrl())) {
                binding.backImage.postDelayed(() -> {
                    showBackImage(authInfo);
                }, 100);
            }

            if (!TextUtils.isEmpty(authInfo.getFrontPicUrl())) {
                binding.frontImage.postDelayed(() -> {
                    showFrontImage(authInfo);
                }, 100);
            }

            if (!TextUtils.isEmpty(authInfo.getHandIdCard())) {
                binding.holdImage.postDelayed(() -> {
                    showHandHeldAuthImage(authInfo);
                }, 100);
            }
        }

        // 更新提交按钮状态和错误信息
        if (verifyInfo != null && verifyInfo.getAuthInfo() != null) {
            VerifyInfoEntity.AuthInfo authInfo = verifyInfo.getAuthInfo();
            VerifyUtils.setSubmitButton(authInfo.getExamineStatus(), binding.submitButton);

            // 根据审核状态显示或隐藏错误信息
            if (authInfo.getExamineStatus() == Enums.ExamineStatus.REVIEWING) {
                // 审核中：不显示错误信息
                binding.statusText.setVisibility(View.GONE);
            } else if (authInfo.getExamineStatus() == Enums.ExamineStatus.APPROVED) {
                // 审核通过：不显示错误信息
                binding.statusText.setVisibility(View.GONE);
            } else if (authInfo.getExamineStatus() == Enums.ExamineStatus.REJECTED) {
                // 审核失败：显示失败原因
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(authInfo.getReason());
            }
        } else {
            // 未提交：不显示错误信息
            VerifyUtils.setSubmitButton(null, binding.submitButton);
            binding.statusText.setVisibility(View.GONE);
        }
    }

    private void showBackImage(VerifyInfoEntity.AuthInfo authInfo) {
        // 显示身份证背面照片
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.backImage, authInfo.getBackPicUrl(), R.drawable.bg_id_back, 0);
    }

    private void showFrontImage(VerifyInfoEntity.AuthInfo authInfo) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.frontImage, authInfo.getFrontPicUrl(), R.drawable.bg_id_front, 0);
    }

    private void showHandHeldAuthImage(VerifyInfoEntity.AuthInfo authInfo) {
        // 显示手持身份证照片
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.holdImage, authInfo.getHandIdCard(), R.drawable.bg_id_holding, 0);
    }

    /**
     * Shows a freshly uploaded card side, passing that side's background drawable to Glide.
     */
    private void showIdCardImage(boolean isBack, String imageUrl) {
        showResubmitState();
        if (isBack) {
            GlideUtils.loadCachedRoundedImageForActivity(this, binding.backImage, imageUrl, R.drawable.bg_id_back, 0);
        } else {
            GlideUtils.loadCachedRoundedImageForActivity(this, binding.frontImage, imageUrl, R.drawable.bg_id_front, 0);
        }
    }

    /**
     * 显示"重新提交"按钮，隐藏错误信息
     */
    public final void showResubmitState() {
        // A first-time submission has no auth info, so the button text and status line stay
        // unchanged.
        if (verifyInfo == null || verifyInfo.getAuthInfo() == null) {
            return;
        }
        binding.submitButton.setText("重新提交");
        binding.submitButton.setSelected(false);
        binding.statusText.setVisibility(View.GONE);
    }

    /**
     * The side flag selects the SDK's front or back ID-card type, and the listener captures the
     * same flag to route results. Both success and failure hand the SDK's base64 image to
     * onOcrImageReady, so a photo can be uploaded even when recognition fails.
     */
    public final void startIdCardOcr(boolean isBack) {
        CustomConfigUi customConfigUi = new CustomConfigUi();
        customConfigUi.setStatusBarColor(Color.TRANSPARENT);
        customConfigUi.setShowTitleBar(false);
        OcrSDKKit.getInstance().startProcessOcrResultEntity(VerifyIdentityActivity.this,
                isBack ? OcrType.IDCardOCR_BACK : OcrType.IDCardOCR_FRONT, customConfigUi, IdCardOcrResult.class, new ISdkOcrEntityResultListener<IdCardOcrResult>() {
            @Override
            public void onProcessSucceed(IdCardOcrResult idCardOcrResult, OcrProcessResult ocrProcessResult) {
                if (!isBack) {
                    // 保存识别出的证件号码和姓名
                    idNumber = idCardOcrResult.getIdNum();
                    realName = idCardOcrResult.getName();
                }
                onOcrImageReady(isBack, ocrProcessResult.imageBase64Str);
            }

            @Override
            public void onProcessFailed(String errorCode, String errorMessage, OcrProcessResult ocrProcessResult) {
                // A failed scan leaves the name and ID number from any earlier successful scan in
                // place.
                onOcrImageReady(isBack, ocrProcessResult.imageBase64Str);
            }
        });
    }

    public void requestPhotoPicker() {
        // The custom picker opens only after the camera permission is granted.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, this::launchPhotoPicker);
    }
}
