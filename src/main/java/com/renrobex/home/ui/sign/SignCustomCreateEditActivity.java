/*
 * Lets the user add or edit a personal signature made of a Chinese-only name and a business
 * licence photo, which can be submitted only once identity authentication is approved. The
 * operation type comes from the intent and defaults to ADD; EDIT also reads the existing signature
 * and prefills the form. A photo comes either from the capture screen through photoLauncher or
 * from the album through onActivityResult with request code 2, and both paths go to uploadImage,
 * whose callback stores the returned address in ossUrl. Verify info is loaded through the view
 * model and reloaded after returning from identity auth with request code 528; when the view model
 * reports an op type, the activity closes with finishOk.
 */
package com.renrobex.home.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.VerifyUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySignCustomCreateEditBinding;
import com.renrobex.home.viewmodel.sign.SignCreateEditCustomViewModel;
import com.pelvaren.camera.embed.PhotoSelectDialog;
import com.pelvaren.custom.common.utils.UriUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TakePhotoUtils;

import java.io.File;

/**
 * 添加或修改个性签名
 */
@Route(path = "/home/sign/createOrEditCustom")
public class SignCustomCreateEditActivity extends BaseActivity<ActivitySignCustomCreateEditBinding, SignCreateEditCustomViewModel> {
    /**
     * Stays null until the view model delivers it; while null, or while its auth info is not
     * approved, submission opens the auth prompt instead.
     */
    public VerifyInfoEntity verifyInfo;
    public String ossUrl; // 上传后的图片地址
    /**
     * A non-empty intent URL counts as an existing photo, so submitting does not require a fresh
     * upload.
     */
    public String url; // 传入的图片地址

    /**
     * Only set in EDIT mode; if it is null there, submitting the edit does nothing.
     */
    public SignDataEntity.SignEntity signEntity;
    public Enums.OpType opType;

    /**
     * Registered in initView; AndroidX requires this registration before the activity reaches
     * STARTED.
     */
    public ActivityResultLauncher<Intent> photoLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_custom_create_edit;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or mistyped extra falls back to ADD.
        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_OP_TYPE",
                Enums.OpType.class, Enums.OpType.ADD);
        // The default branch covers ADD; only EDIT loads and prefills an existing signature.
        switch (opType) {
            default:
                binding.toolbar.titleText.setText("添加个性签名");
                binding.submitButton.setText("确认添加");
                break;
            case EDIT:
                binding.toolbar.titleText.setText("修改个性签名");
                signEntity = CompatUtils.getSerializableExtra(getIntent(),
                        "INTENT_KEY_SIGN_DATA", SignDataEntity.SignEntity.class);
                fillSignData(signEntity);
                break;
        }
        // Observers are attached before loadVerifyInfo so that the first result reaches
        // setVerifyInfo.
        getViewModel().getVerifyInfo().observe(this, entity -> setVerifyInfo(entity));
        getViewModel().getOpType().observe(this, opType -> onOpTypeChanged(opType));
        // 加载认证信息
        getViewModel().loadVerifyInfo();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clicks(this, binding.toolbar.backLayout, o -> onBackClick(o));
        // Every text change recomputes the submit button's enabled state and, in EDIT mode, its
        // label.
        RxUtils.textChanges(this, binding.editTitle, s -> onNameChanged(s));
        RxUtils.clicks(this, binding.identityLayout, o -> onVerifyClick(o));
        RxUtils.clicks(this, binding.verifyIcon, o -> showPhotoSelectDialog(o));
        RxUtils.clicks(this, binding.submitButton, o -> onSubmitClick(o));
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("添加个性签名");

        url = getIntent().getStringExtra("INTENT_KEY_URL");
        // The existing image is loaded in a runnable posted to the icon view with a 100 ms delay,
        // not loaded immediately.
        if (!TextUtils.isEmpty(url)) {
            binding.verifyIcon.postDelayed(() -> loadExistingImage(), 100);
        }

        // Restricts the name field to Chinese characters.
        AppHelper.addChineseOnlyFilter(binding.editTitle);

        photoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (Activity.RESULT_OK == result.getResultCode()) {
                        Intent data = result.getData();
                        if (data != null) {
                            String[] paths = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                            // Only the first returned path is used; a missing or empty array gives
                            // null, and uploadImage ignores it because TextUtils.isEmpty(null) is
                            // true.
                            String path = paths != null && paths.length >= 1 ? paths[0] : null;
                            // The upload is started on the UI thread.
                            AppExecutors.getInstance().runOnUiThread(() -> uploadPickedImage(path));
                        }
                    }
                });
    }

    private void uploadPickedImage(String path) {
        // Paths from the capture screen are passed with isFile false.
        uploadImage(path, false);
    }

    private void uploadFile(File file) {
        // Album results are already resolved to a File, so the path is passed with isFile true.
        uploadImage(file.getPath(), true);
    }

    /**
     * Static entry point that forwards to the private camera opener, so code outside this class
     * can reach it.
     */
    public static void openPhotoPicker(SignCustomCreateEditActivity paramActivity) {
        paramActivity.openPhotoPicker();
    }

    /**
     * Static entry point that forwards to the private album opener.
     */
    public static void openAlbum(SignCustomCreateEditActivity paramActivity) {
        paramActivity.openAlbum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 相册选图
                case 2:
                    // Request 2 matches openAlbum: the returned data string is parsed as a Uri and
                    // turned into a File, and a null file is dropped without any message.
                    if (data != null) {
                        final String filePath = data.getDataString();
                        if (!TextUtils.isEmpty(filePath)) {
                            Uri uri = Uri.parse(filePath);
                            File file = UriUtils.uri2File(this, uri);
                            if (file != null) {
                                AppExecutors.getInstance().runOnUiThread(() -> uploadFile(file));
                            }
                        }
                    }
                    break;
                // 528 is the request code passed to openIdentityAuth; returning from it reloads the
                // auth status.
                case 528:
                    // 更新认证状态
                    getViewModel().loadVerifyInfo();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the verify image files this activity saved before the base teardown.
        OssImageHelper.clearVerifyFiles(this);
        super.onDestroy();
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onNameChanged(CharSequence text) throws Exception {
        updateSubmitButton();
    }

    private void onVerifyClick(Object o) throws Exception {
        MineService.openIdentityAuth(this, getViewModel(), 528, verifyInfo);
    }

    private void onSubmitClick(Object o) throws Exception {
        // The checks run in order: a rejected-state label blocks, then an empty name, then the
        // auth check, then the photo check.
        String title = binding.submitButton.getText().toString();
        // This is the label fillSignData sets for a rejected signature; editing the name makes
        // updateSubmitButton relabel it, which unblocks submission.
        if ("审核未通过".equals(title)) {
            return;
        }
        String name = AppHelper.getEditTextString(binding.editTitle);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // 实名认证已通过
        if (verifyInfo != null && verifyInfo.getAuthInfo() != null
                && Enums.ExamineStatus.APPROVED == verifyInfo.getAuthInfo().getExamineStatus()) {
            // 未上传图片
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(ossUrl)) {
                ToasterHelper.showError("请上传营业执照照片");
                return;
            }
            // Either the intent URL or the uploaded ossUrl is enough, and both are passed on to
            // the view model.
            switch (opType) {
                case ADD:
                    // 添加个性签名
                    getViewModel().addSign(name, ossUrl, url);
                    break;
                case EDIT:
                    // 修改个性签名
                    if (signEntity != null) {
                        getViewModel().editSign(signEntity.getId(), name, ossUrl, url);
                    }
                    break;
            }
        } else {
            // Runs when verifyInfo or its auth info is null, or when the status is anything other
            // than approved; the confirm action opens auth with the same request code 528.
            DialogUtils.showConfirmDialog(SignCustomCreateEditActivity.this,
                    "申请个性签名需要实名认证通过后才支持",
                    "取消", "去认证", DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                    () -> MineService.openIdentityAuth(SignCustomCreateEditActivity.this, getViewModel(), 528, verifyInfo),
                    null);
        }
    }

    /**
     * 选择照片来源（拍照，相册）
     */
    private void showPhotoSelectDialog(Object o) throws Exception {
        PhotoSelectDialog photoSelectDialog = PhotoSelectDialog.newInstance();
        photoSelectDialog.setOnActionClickListener((view, position) -> {
            // Position 0 is the camera and 1 is the album; any other position does nothing.
            if (position == 0) {
                // 拍照权限
                requestCameraPermission();
            } else if (1 == position) {
                // The album path asks for READ_MEDIA_IMAGES before continuing in the callback.
                AppHelper.requestPermissions(this,
                        new String[]{"android.permission.READ_MEDIA_IMAGES"},
                        new SignCustomCreateEditAlbumPermissionCallback(this));
            }
        });
        photoSelectDialog.showDialog(getSupportFragmentManager());
    }

    public void requestCameraPermission() {
        // The camera path asks for CAMERA before continuing in the callback.
        AppHelper.requestPermissions(this,
                new String[]{"android.permission.CAMERA"},
                new SignCustomCreateEditCameraPermissionCallback(this));
    }

    private void openAlbum() {
        // This request code must match case 2 in onActivityResult.
        int akRequestCode = 2;
        TakePhotoUtils.pickImage(this, akRequestCode);
    }

    private void openPhotoPicker() {
        Intent photo = MainService.createCapturePreviewIntent(this);
        // Limits the capture screen to one photo, whose result arrives in the photoLauncher
        // callback.
        photo.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoLauncher.launch(photo);
    }

    private void setVerifyInfo(VerifyInfoEntity entity) {
        verifyInfo = entity;
        // 显示认证信息
        showVerifyStatus();
    }

    public final void showVerifyStatus() {
        // A null entity leaves the status views unchanged.
        if (verifyInfo == null) {
            return;
        }
        if (verifyInfo.getAuthInfo() != null) {
            VerifyInfoEntity.AuthInfo authInfo = verifyInfo.getAuthInfo();
            VerifyUtils.setStatusText(authInfo.getExamineStatus(), binding.identityStatusText);
            binding.manageText.setText(authInfo.getIdName());
        } else {
            // A null status is passed to VerifyUtils for the unauthenticated case.
            VerifyUtils.setStatusText(null, binding.identityStatusText);
            // 未认证，默认显示
        }
    }

    public final void updateSubmitButton() {
        // The button is enabled only while the name is non-empty; ADD stops here, while EDIT also
        // relabels the button and clears its selected (rejected) look.
        binding.submitButton.setEnabled(binding.editTitle.length() > 0);
        if (Enums.OpType.EDIT != opType) {
            return;
        }
        binding.submitButton.setText("重新提交");
        binding.submitButton.setSelected(false);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // The parameter shadows the field; ADD and EDIT both close with finishOk, and other values
        // are ignored.
        switch (opType) {
            case ADD:
                finishOk();
                break;
            case EDIT:
                finishOk();
                break;
            default:
                break;
        }
    }

    private void loadExistingImage() {
        // Uses the URL field from the intent, with the licence drawable as placeholder.
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.verifyIcon, url,
                R.drawable.bg_verify_business, 0);
    }

    public void uploadImage(@Nullable String uri, boolean isFile) {
        // A null or empty path is ignored, and no loading indicator is shown for it.
        if (!TextUtils.isEmpty(uri)) {
            showLoading("图片处理...", false, false);
            // The callback's url parameter is the saved address, not the url field.
            OssImageHelper.saveVerifyImage(this, uri, isFile, url -> onImageUploaded(url));
        }
    }

    private void onImageUploaded(final String url) {
        // Loading is hidden whether or not the save succeeded; an empty result keeps the previous
        // ossUrl.
        hideLoading();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // ossUrl is set at once, while the button refresh and the image display run 100 ms later
        // on the main thread.
        ossUrl = url;
        // 加载营业执照图
        AppExecutors.getInstance().postToMainThreadDelayed(() -> {
            // 更新提交按钮
            updateSubmitButton();
            // 显示上传图片
            GlideUtils.loadCachedRoundedImageForActivity(SignCustomCreateEditActivity.this, binding.verifyIcon,
                    url, R.drawable.bg_verify_business, 0);
        }, 100);
    }

    public final void fillSignData(SignDataEntity.SignEntity entity) {
        // A null entity leaves the form empty, with the ADD labels still showing.
        if (entity == null) {
            return;
        }
        binding.editTitle.setText(entity.getName());
        // A rejected signature shows its reason and the blocking label with the button selected;
        // any other status hides the reason and offers resubmission.
        if (Enums.ExamineStatus.REJECTED == entity.getExamineStatus()) {
            binding.reasonText.setVisibility(View.VISIBLE);
            // A reason of X gives 原因：X, and a null reason is formatted as the text null.
            String text = String.format("原因：%s", entity.getReason());
            binding.reasonText.setText(text);
            binding.submitButton.setText("审核未通过");
            binding.submitButton.setSelected(true);
        } else {
            binding.reasonText.setVisibility(View.GONE);
            binding.submitButton.setText("重新提交");
        }
    }
}
