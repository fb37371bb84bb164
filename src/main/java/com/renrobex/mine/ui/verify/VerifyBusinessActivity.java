/*
 * Collects up to five shop verification photos (storefront, two interior shots, business license
 * and a filing record), shows any that were already submitted, and sends the new ones to the view
 * model. A VerifyInfoEntity read from the intent supplies the submitted image URLs, the review
 * status and whether this is a first submission. Tapping a photo area opens a source dialog, then
 * a permission request, then either the in-app picker (result in onPhotoPicked) or the camera
 * (result in onActivityResult). Both results run through uploadImage and onPhotoUploaded, which
 * store the processed local path in the matching field and redraw that image. The screen finishes
 * once the view model reports ADD_EDIT_AUTO.
 */
package com.renrobex.mine.ui.verify;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.VerifyUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityVerifyBusinessBinding;
import com.renrobex.mine.viewmodel.verify.VerifyViewModel;
import com.pelvaren.camera.embed.PhotoSelectDialog;
import com.pelvaren.common.bean.ImageData;
import com.pelvaren.custom.common.utils.UriUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TakePhotoUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Opened by route path; the caller may pass a VerifyInfoEntity under INTENT_KEY_VERIFY_INFO, and
 * without it the screen treats the submission as new.
 */
@Route(path = "/mine/verify/business")
public class VerifyBusinessActivity extends BaseActivity<ActivityVerifyBusinessBinding, VerifyViewModel> {

    /**
     * Request codes 512 to 516 pick the photo slot. Each one is sent as the picker tag or camera
     * request code, comes back with the result, and selects which path field and which image view
     * are updated.
     */
    public static final int TYPE_STORE_OUT = 512;
    public static final int TYPE_STORE_IN_ONE = 513;
    public static final int TYPE_STORE_IN_TWO = 514;
    public static final int TYPE_BUSINESS_LICENSE = 515;
    public static final int TYPE_END_RECORD = 516;

    /**
     * Registered in initView, so launchPhotoPicker needs initView to have run; it delivers its
     * results to onPhotoPicked.
     */
    public ActivityResultLauncher<Intent> photoPickerLauncher;

    /**
     * Local paths returned by OssImageHelper.saveVerifyImage, one per slot; each stays null until
     * a photo for that slot has been processed, and submit sends all five as they are.
     */
    public String storeOutPath;
    public String storeInOnePath;
    public String storeInTwoPath;
    public String businessLicensePath;
    public String endRecordPath;
    public VerifyInfoEntity verifyInfo;
    // true when no photo was submitted before, so the required photos must all be uploaded
    public boolean newRecord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_business;
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the extra is missing, which leads to the new-record path below.
        verifyInfo = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_VERIFY_INFO", VerifyInfoEntity.class);
        if (verifyInfo != null) {
            refreshImages();
        }
        // A record counts as new when there is no cert or all five URLs are empty. For example, a
        // cert holding only an end-record URL is not new, so submit skips its four required-photo
        // checks.
        if (verifyInfo == null || verifyInfo.getAuthInfoCert() == null) {
            newRecord = true;
        } else {
            VerifyInfoEntity.AuthInfoCert authInfoCert = verifyInfo.getAuthInfoCert();
            if (TextUtils.isEmpty(authInfoCert.getStoreOut())
                    && TextUtils.isEmpty(authInfoCert.getStoreInOne())
                    && TextUtils.isEmpty(authInfoCert.getStoreInTwo())
                    && TextUtils.isEmpty(authInfoCert.getBusinessLicense())
                    && TextUtils.isEmpty(authInfoCert.getEndRecord())) {
                newRecord = true;
            }
        }
        // The view model reports the result of a submit through this LiveData; onOpTypeChanged
        // closes the screen on success.
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("经营信息认证");
        // The result callback must be registered here, during setup, because it cannot be
        // registered after the activity has started.
        photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoPicked);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps the first tap and drops any further taps within 800 ms, so a double
        // tap cannot open two dialogs or submit twice.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onBackClick);
        // Each slot has two targets: tapping the image previews it, tapping the surrounding layout
        // starts choosing a new photo.
        RxView.clicks(binding.outsideImage).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::previewStoreOut);
        RxView.clicks(binding.outsideLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onStoreOutClick);
        RxView.clicks(binding.insideImage).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::previewStoreInOne);
        RxView.clicks(binding.insideLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onStoreInOneClick);
        RxView.clicks(binding.inside2Image).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::previewStoreInTwo);
        RxView.clicks(binding.inside2Layout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onStoreInTwoClick);
        RxView.clicks(binding.licenseImage).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::previewBusinessLicense);
        RxView.clicks(binding.licenseLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onBusinessLicenseClick);
        RxView.clicks(binding.filingImage).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::previewEndRecord);
        RxView.clicks(binding.filingLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onEndRecordClick);
        RxView.clicks(binding.submitButton).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onSubmitClick);
    }

    /**
     * 刷新认证图片
     */
    public final void refreshImages() {
        // Each submitted URL is loaded 100 ms later through its own view's post queue, and each
        // lambda captures the cert. Empty URLs are skipped, so those views keep the drawables set
        // in the layout.
        if (verifyInfo != null && verifyInfo.getAuthInfoCert() != null) {
            VerifyInfoEntity.AuthInfoCert authInfoCert = verifyInfo.getAuthInfoCert();
            if (!TextUtils.isEmpty(authInfoCert.getStoreOut())) {
                binding.outsideImage.postDelayed(() -> loadStoreOut(authInfoCert), 100L);
            }
            if (!TextUtils.isEmpty(authInfoCert.getStoreInOne())) {
                binding.insideImage.postDelayed(() -> loadStoreInOne(authInfoCert), 100L);
            }
            if (!TextUtils.isEmpty(authInfoCert.getStoreInTwo())) {
                binding.inside2Image.postDelayed(() -> loadStoreInTwo(authInfoCert), 100L);
            }
            if (!TextUtils.isEmpty(authInfoCert.getBusinessLicense())) {
                binding.licenseImage.postDelayed(() -> loadBusinessLicense(authInfoCert), 100L);
            }
            if (!TextUtils.isEmpty(authInfoCert.getEndRecord())) {
                binding.filingImage.postDelayed(() -> loadEndRecord(authInfoCert), 100L);
            }
        }

        // The submit button's state comes from the review status, and only a rejection shows the
        // reason text. Any other status leaves the reason text as it was.
        if (verifyInfo == null || verifyInfo.getAuthInfoCert() == null) {
            VerifyUtils.setSubmitButton(null, binding.submitButton);
            binding.reasonText.setVisibility(View.GONE);
        } else {
            VerifyInfoEntity.AuthInfoCert authInfoCert = verifyInfo.getAuthInfoCert();
            VerifyUtils.setSubmitButton(authInfoCert.getExamineStatus(), binding.submitButton);
            if (authInfoCert.getExamineStatus() == Enums.ExamineStatus.REVIEWING) {
                binding.reasonText.setVisibility(View.GONE);
            } else if (authInfoCert.getExamineStatus() == Enums.ExamineStatus.APPROVED) {
                binding.reasonText.setVisibility(View.GONE);
            } else if (authInfoCert.getExamineStatus() == Enums.ExamineStatus.REJECTED) {
                binding.reasonText.setVisibility(View.VISIBLE);
                binding.reasonText.setText(authInfoCert.getReason());
            }
        }
    }

    private void onSubmitClick(Object o) throws Exception {
        submit();
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void previewStoreOut(Object o) throws Exception {
        // Both the new local path and the submitted URL go to the viewer, and nothing opens when
        // both are empty. The same pattern repeats for the other four slots.
        String storeOutUrl = null;
        if (verifyInfo != null && verifyInfo.getAuthInfoCert() != null &&
                !TextUtils.isEmpty(verifyInfo.getAuthInfoCert().getStoreOut())) {
            storeOutUrl = verifyInfo.getAuthInfoCert().getStoreOut();
        }
        if (TextUtils.isEmpty(storeOutPath) && TextUtils.isEmpty(storeOutUrl)) {
            return;
        }
        ImageViewerUtils.showImage(this, new ImageData(storeOutPath, storeOutUrl), null);
    }

    private void onStoreOutClick(Object o) throws Exception {
        // Picking is allowed only while the submit button is enabled, which
        // VerifyUtils.setSubmitButton decides from the review status. The other four slots use the
        // same check.
        if (!binding.submitButton.isEnabled()) {
            return;
        }
        showPhotoDialog(TYPE_STORE_OUT);
    }

    private void previewStoreInOne(Object o) throws Exception {
        String storeInOneUrl = null;
        if (verifyInfo != null && verifyInfo.getAuthInfoCert() != null &&
                !TextUtils.isEmpty(verifyInfo.getAuthInfoCert().getStoreInOne())) {
            storeInOneUrl = verifyInfo.getAuthInfoCert().getStoreInOne();
        }
        if (TextUtils.isEmpty(storeInOnePath) && TextUtils.isEmpty(storeInOneUrl)) {
            return;
        }
        ImageViewerUtils.showImage(this, new ImageData(storeInOnePath, storeInOneUrl), null);
    }

    private void onStoreInOneClick(Object o) throws Exception {
        if (!binding.submitButton.isEnabled()) {
            return;
        }
        showPhotoDialog(TYPE_STORE_IN_ONE);
    }

    private void previewStoreInTwo(Object o) throws Exception {
        String storeInTwoUrl = null;
        if (verifyInfo != null && verifyInfo.getAuthInfoCert() != null &&
                !TextUtils.isEmpty(verifyInfo.getAuthInfoCert().getStoreInTwo())) {
            storeInTwoUrl = verifyInfo.getAuthInfoCert().getStoreInTwo();
        }
        if (TextUtils.isEmpty(storeInTwoPath) && TextUtils.isEmpty(storeInTwoUrl)) {
            return;
        }
        ImageViewerUtils.showImage(this, new ImageData(storeInTwoPath, storeInTwoUrl), null);
    }

    private void onStoreInTwoClick(Object o) throws Exception {
        if (!binding.submitButton.isEnabled()) {
            return;
        }
        showPhotoDialog(TYPE_STORE_IN_TWO);
    }

    private void previewBusinessLicense(Object o) throws Exception {
        String businessLicenseUrl = null;
        if (verifyInfo != null && verifyInfo.getAuthInfoCert() != null &&
                !TextUtils.isEmpty(verifyInfo.getAuthInfoCert().getBusinessLicense())) {
            businessLicenseUrl = verifyInfo.getAuthInfoCert().getBusinessLicense();
        }
        if (TextUtils.isEmpty(businessLicensePath) && TextUtils.isEmpty(businessLicenseUrl)) {
            return;
        }
        ImageViewerUtils.showImage(this, new ImageData(businessLicensePath, businessLicenseUrl), null);
    }

    private void onBusinessLicenseClick(Object o) throws Exception {
        if (!binding.submitButton.isEnabled()) {
            return;
        }
        showPhotoDialog(TYPE_BUSINESS_LICENSE);
    }

    private void previewEndRecord(Object o) throws Exception {
        String endRecordUrl = null;
        if (verifyInfo != null && verifyInfo.getAuthInfoCert() != null &&
                !TextUtils.isEmpty(verifyInfo.getAuthInfoCert().getEndRecord())) {
            endRecordUrl = verifyInfo.getAuthInfoCert().getEndRecord();
        }
        if (TextUtils.isEmpty(endRecordPath) && TextUtils.isEmpty(endRecordUrl)) {
            return;
        }
        ImageViewerUtils.showImage(this, new ImageData(endRecordPath, endRecordUrl), null);
    }

    private void onEndRecordClick(Object o) throws Exception {
        if (!binding.submitButton.isEnabled()) {
            return;
        }
        showPhotoDialog(TYPE_END_RECORD);
    }

    public final void showPhotoDialog(int type) {
        PhotoSelectDialog photoSelectDialog = PhotoSelectDialog.newInstance();
        // The lambda captures type, so the choice made in the dialog is tied to the slot that
        // opened it.
        photoSelectDialog.setOnActionClickListener((v, position) -> onPhotoSourceSelected(type, v, position));
        photoSelectDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Photo source: camera (after camera permission), gallery (after READ_MEDIA_IMAGES).
     */
    private void onPhotoSourceSelected(int type, View view, int position) {
        // Position 0 is the camera and position 1 is the gallery; any other position does nothing.
        if (position == 0) {
            requestCameraPermission(type);
        } else if (1 == position) {
            // Gallery access requests READ_MEDIA_IMAGES; the callback gets this activity and the
            // slot type.
            AppHelper.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new MediaPermissionCallback(this, type));
        }
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Only ADD_EDIT_AUTO closes the screen with an OK result; other op types are ignored.
        if (Enums.OpType.ADD_EDIT_AUTO == opType) {
            finishOk();
        }
    }

    public final void resetSubmitButton() {
        // Only an existing record is relabelled for resubmission and has its rejection reason
        // hidden. With no cert the button keeps the state set in refreshImages.
        if (verifyInfo != null && verifyInfo.getAuthInfoCert() != null) {
            binding.submitButton.setText("重新提交");
            binding.submitButton.setSelected(false);
            binding.reasonText.setVisibility(View.GONE);
        }
    }

    private void onPhotoPicked(ActivityResult activityResult) {
        // Cancelled results and results without data are dropped without any message.
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                String[] pickedArray = intent.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                // Only the first path is used. For example, ["a.jpg","b.jpg"] gives "a.jpg", while
                // a null or empty array gives null, which uploadImage then ignores.
                String selectedPath = (pickedArray != null && pickedArray.length >= 1) ? pickedArray[0] : null;
                // A missing tag becomes -1. That matches no slot, so onPhotoUploaded stores
                // nothing and showPhoto draws nothing.
                int requestCode = intent.getIntExtra("INTENT_KEY_PHOTO_TAG", -1);
                AppExecutors.getInstance().runOnUiThread(() -> uploadPickedPhoto(selectedPath, requestCode));
            }
        }
    }

    /**
     * Picker results are plain paths, so fromFile is false.
     */
    private void uploadPickedPhoto(String selectedPath, int requestCode) {
        uploadImage(selectedPath, requestCode, false);
    }

    /**
     * Camera results arrive as a File, so its path goes on with fromFile true.
     */
    private void uploadFile(File file, int requestCode) {
        uploadImage(file.getPath(), requestCode, true);
    }

    private void loadStoreOut(VerifyInfoEntity.AuthInfoCert authInfoCert) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.outsideImage, authInfoCert.getStoreOut(), R.drawable.bg_business_outside, 0);
    }

    private void loadStoreInOne(VerifyInfoEntity.AuthInfoCert authInfoCert) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.insideImage, authInfoCert.getStoreInOne(), R.drawable.bg_business_inside, 0);
    }

    private void loadStoreInTwo(VerifyInfoEntity.AuthInfoCert authInfoCert) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.inside2Image, authInfoCert.getStoreInTwo(), R.drawable.bg_business_inside2, 0);
    }

    private void loadBusinessLicense(VerifyInfoEntity.AuthInfoCert authInfoCert) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.licenseImage, authInfoCert.getBusinessLicense(), R.drawable.bg_business_license, 0);
    }

    private void loadEndRecord(VerifyInfoEntity.AuthInfoCert authInfoCert) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.filingImage, authInfoCert.getEndRecord(), R.drawable.bg_business_filing, 0);
    }

    private void launchPhotoPicker(int requestCode) {
        // The picker is asked for one photo and carries the slot as its tag, which onPhotoPicked
        // reads back from the result.
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        intent.putExtra("INTENT_KEY_PHOTO_TAG", requestCode);
        photoPickerLauncher.launch(intent);
    }

    public final void requestCameraPermission(int requestCode) {
        // Camera permission is requested first; the callback gets this activity and the slot.
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, new VerifyPermissionCallback(this, requestCode));
    }

    private void showPhoto(int requestCode, String photoPath) {
        // Resetting the button first turns a rejected record into a resubmission as soon as any
        // new photo is shown.
        resetSubmitButton();
        switch (requestCode) {
            case TYPE_STORE_OUT:
                GlideUtils.loadCachedRoundedImageForActivity(this, binding.outsideImage, photoPath, R.drawable.bg_business_outside, 0);
                break;

            case TYPE_STORE_IN_ONE:
                GlideUtils.loadCachedRoundedImageForActivity(this, binding.insideImage, photoPath, R.drawable.bg_business_inside, 0);
                break;

            case TYPE_STORE_IN_TWO:
                GlideUtils.loadCachedRoundedImageForActivity(this, binding.inside2Image, photoPath, R.drawable.bg_business_inside2, 0);
                break;

            case TYPE_BUSINESS_LICENSE:
                GlideUtils.loadCachedRoundedImageForActivity(this, binding.licenseImage, photoPath, R.drawable.bg_business_license, 0);
                break;

            case TYPE_END_RECORD:
                GlideUtils.loadCachedRoundedImageForActivity(this, binding.filingImage, photoPath, R.drawable.bg_business_filing, 0);
                break;
        }
    }

    /**
     * 图片选择后的上传处理
     *
     * @param requestCode 请求码TYPE_*
     */
    public void uploadImage(@Nullable String photoPath, int requestCode, boolean fromFile) {
        // An empty path returns before the loading dialog appears, so there is nothing to hide.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        showLoading("图片处理...", false, false);
        // Processing runs through OssImageHelper, which hands the new local path to
        // onPhotoUploaded along with the slot captured here.
        OssImageHelper.saveVerifyImage(this, photoPath, fromFile, newPhotoPath -> onPhotoUploaded(requestCode, newPhotoPath));
    }

    private void onPhotoUploaded(int requestCode, String newPhotoPath) {
        // The loading dialog is hidden before the empty check, so a failed save still clears it.
        hideLoading();
        if (TextUtils.isEmpty(newPhotoPath)) {
            return;
        }
        // An unknown request code stores nothing, but the delayed showPhoto below still runs and
        // resets the submit button.
        switch (requestCode) {
            case TYPE_STORE_OUT:
                storeOutPath = newPhotoPath;
                break;

            case TYPE_STORE_IN_ONE:
                storeInOnePath = newPhotoPath;
                break;

            case TYPE_STORE_IN_TWO:
                storeInTwoPath = newPhotoPath;
                break;

            case TYPE_BUSINESS_LICENSE:
                businessLicensePath = newPhotoPath;
                break;

            case TYPE_END_RECORD:
                endRecordPath = newPhotoPath;
                break;
        }
        // The image is drawn 100 ms later on the main thread. The field is already set, so a
        // submit before then still includes the photo.
        AppExecutors.getInstance().postToMainThreadDelayed(() -> showPhoto(requestCode, newPhotoPath), 100L);
    }

    /**
     * Static entry points that let the permission callbacks start the camera or the picker for a
     * slot.
     */
    public static void startTakePhoto(VerifyBusinessActivity activity, int requestCode) {
        activity.takePhoto(requestCode);
    }

    public static void startPhotoPicker(VerifyBusinessActivity activity, int requestCode) {
        activity.launchPhotoPicker(requestCode);
    }

    private void takePhoto(int requestCode) {
        // The camera result comes back through onActivityResult with the same request code.
        TakePhotoUtils.takeTempPhoto(this, requestCode);
    }

    public final void submit() {
        // For a new record the four photos are checked in a fixed order and only the first missing
        // one is reported. For example, with only storeOutPath set the toast asks for the interior
        // photo. The end record is never required.
        if (newRecord && TextUtils.isEmpty(storeOutPath)) {
            ToasterHelper.showInfo("请选择上传门头照片");
            return;
        }
        if (newRecord && TextUtils.isEmpty(storeInOnePath)) {
            ToasterHelper.showInfo("请选择上传店内照片");
            return;
        }
        if (newRecord && TextUtils.isEmpty(storeInTwoPath)) {
            ToasterHelper.showInfo("请选择上传店内照片2");
            return;
        }
        if (newRecord && TextUtils.isEmpty(businessLicensePath)) {
            ToasterHelper.showInfo("请选择上传营业执照照片");
            return;
        }
        // Every record needs at least one new photo. For an existing record this is the only
        // check, so a lone new license photo passes.
        if (TextUtils.isEmpty(storeOutPath) && TextUtils.isEmpty(storeInOnePath) && TextUtils.isEmpty(storeInTwoPath) && TextUtils.isEmpty(businessLicensePath) && TextUtils.isEmpty(endRecordPath)) {
            ToasterHelper.showInfo("请选择至少上传一张新照片");
            return;
        }
        // Unset slots are passed as null; the result comes back through getOpType.
        getViewModel().submitBusinessInfo(storeOutPath, storeInOnePath, storeInTwoPath, businessLicensePath, endRecordPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the five slot codes are handled; all others are left to the
        // superclass.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case TYPE_STORE_OUT:
            case TYPE_STORE_IN_ONE:
            case TYPE_STORE_IN_TWO:
            case TYPE_BUSINESS_LICENSE:
            case TYPE_END_RECORD:
                if (data != null) {
                    String dataString = data.getDataString();
                    if (!TextUtils.isEmpty(dataString)) {
                        // The returned data string is parsed as a Uri and turned into a File. A
                        // null file stops the flow here without any message.
                        File file = UriUtils.uri2File(this, Uri.parse(dataString));
                        if (file != null) {
                            AppExecutors.getInstance().runOnUiThread(() -> uploadFile(file, requestCode));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Deletes the verify images this screen saved.
        OssImageHelper.clearVerifyFiles(this);
        super.onDestroy();
    }

}
