/*
 * Lets the user view and replace three station photos, a shop front and two identity card sides,
 * and submit them for review. initData subscribes to the view model's photo entity and operation
 * type and requests the current photos. showPicEntity then renders them, sets the submit button
 * from the review status and decides whether all three photos are required. Tapping an editable
 * photo opens a dialog that requests camera or media permission. Capture results come back through
 * onActivityResult (request codes 2, 4, 5) and picker results through photoLauncher, and both
 * paths end in uploadImage, whose callback stores the uploaded path for that type and updates the
 * button. submitInfo checks the stored paths and sends them with the entity's yuid.
 */
package com.renrobex.mine.ui.station;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.station.StationIdCardPicEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityStationImproveBinding;
import com.renrobex.mine.viewmodel.station.StationImproveViewModel;
import com.pelvaren.camera.embed.PhotoSelectDialog;
import com.pelvaren.custom.common.utils.UriUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TakePhotoUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 完善服务点照片
 */
@Route(path = "/mine/station/improve")
public class StationImproveActivity extends BaseActivity<ActivityStationImproveBinding, StationImproveViewModel> {

    /**
     * Set to true when the loaded entity has no review status or has no photo URLs at all. In that
     * case submitInfo demands all three new photos instead of at least one. Nothing in this class
     * sets it back to false.
     */
    public boolean needsUpload;
    /**
     * Uploaded paths for each photo type (0 shop front, 1 back, 2 front), filled only by
     * onUploadResult. An empty value means that photo is not being replaced.
     */
    public String shopPicPath;
    public String backPicPath;
    public String frontPicPath;

    /**
     * Registered in initView, which has to run before launchPhotoPicker uses it.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    /**
     * Null until the first load arrives. Every photo click and submitInfo return early while it is
     * null.
     */
    public StationIdCardPicEntity stationPicEntity;

    /**
     * Routes the dialog choice. Index 0 requests camera permission, index 1 requests
     * READ_MEDIA_IMAGES with a callback that carries picType, and any other index does nothing.
     * The view argument is not used.
     */
    private void onPermissionResult(int picType, View view, int stateIndex     /* 0-拍照，1-相册 */) {
        if (0 == stateIndex) {
            requestCameraPermission(picType);
        } else if (1 == stateIndex) {
            AppHelper.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES"},
                    new StationPermissionCallback(this, picType));
        }
    }

    private void onShopPicClick(Object o) throws Exception {
        if (null != stationPicEntity) {
            // A photo can only be replaced when the entity allows editing; otherwise the tap is
            // ignored. The three handlers differ only in type: shop 0, front 2, back 1.
            if (stationPicEntity.isCanEditPic()) {
                showPhotoSelectDialog(0);
            }
        }
    }

    private void onFrontPicClick(Object o) throws Exception {
        if (null != stationPicEntity) {
            if (stationPicEntity.isCanEditPic()) {
                showPhotoSelectDialog(2);
            }
        }
    }

    private void onBackPicClick(Object o) throws Exception {
        if (null != stationPicEntity) {
            if (stationPicEntity.isCanEditPic()) {
                showPhotoSelectDialog(1);
            }
        }
    }

    public final void showPhotoSelectDialog(int pickType) {
        PhotoSelectDialog dialog = PhotoSelectDialog.newInstance();
        // The lambda captures the chosen type so the permission step knows which photo to replace.
        dialog.setOnActionClickListener((v, stateIndex) -> onPermissionResult(pickType, v, stateIndex));
        dialog.showDialog(getSupportFragmentManager());
    }

    public final void showPicEntity(StationIdCardPicEntity picEntity) {
        if (null == picEntity) {
            return;
        }
        stationPicEntity = picEntity;
        // Each image loads only when its URL is non-empty, so a missing photo keeps the layout's
        // placeholder. The back URL goes to ivIdentityAvatar and the front URL to ivIdentityFront.
        if (!TextUtils.isEmpty(picEntity.getShopPicUrl())) {
            GlideUtils.loadCachedRoundedImageForActivity(this, binding.ivStationDoor, picEntity.getShopPicUrl(),
                    R.drawable.bg_station_door, 0);
        }
        if (!TextUtils.isEmpty(picEntity.getBackPicUrl())) {
            GlideUtils.loadCachedRoundedImageForActivity(this, binding.ivIdentityAvatar, picEntity.getBackPicUrl(),
                    R.drawable.bg_identity_avatar, 0);
        }
        if (!TextUtils.isEmpty(picEntity.getFrontPicUrl())) {
            GlideUtils.loadCachedRoundedImageForActivity(this, binding.ivIdentityFront, picEntity.getFrontPicUrl(),
                    R.drawable.bg_identity_back, 0);
        }

        // The reason line is hidden first, and only the rejected branch shows it again.
        binding.tvReason.setVisibility(View.GONE);
        // The button state follows the review status. With no status the user can save; reviewing
        // and approved disable the button; rejected keeps it enabled, turns it red and shows the
        // rejection reason.
        if (null == picEntity.getIsUrlExamine()) {
            binding.tvSubmit.setText("保存资料");
            binding.tvSubmit.setEnabled(true);
        } else if (picEntity.getIsUrlExamine() == Enums.ExamineStatus.REVIEWING) {
            binding.tvSubmit.setText("审核中...");
            binding.tvSubmit.setEnabled(false);
        } else if (picEntity.getIsUrlExamine() == Enums.ExamineStatus.APPROVED) {
            binding.tvSubmit.setText("审核通过");
            binding.tvSubmit.setEnabled(false);
        } else if (picEntity.getIsUrlExamine() == Enums.ExamineStatus.REJECTED) {
            binding.tvSubmit.setText("审核未通过");
            binding.tvSubmit.setEnabled(true);

            int colorFailed = CompatUtils.getColorSafe(this, R.color.state_red_D92D2D);
            binding.tvSubmit.getShapeDrawableBuilder().setSolidColor(colorFailed).intoBackground();

            String failedReason = String.format("失败原因：%s", picEntity.getUrlReason());
            binding.tvReason.setText(failedReason);
            binding.tvReason.setVisibility(View.VISIBLE);
        }

        // For example, an entity that has a status but has all three URLs empty still requires a
        // full set, the same as an entity with no status.
        if (null == picEntity.getIsUrlExamine() ||
                (TextUtils.isEmpty(picEntity.getShopPicUrl())
                        && TextUtils.isEmpty(picEntity.getBackPicUrl())
                        && TextUtils.isEmpty(picEntity.getFrontPicUrl()))) {
            needsUpload = true;
        }
    }

    private void onPicEntityChanged(StationIdCardPicEntity idCardPicEntity) {
        if (null != idCardPicEntity) {
            showPicEntity(idCardPicEntity);
        }
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // When the view model reports the EDIT operation type, the page closes through finishOk.
        if (Enums.OpType.EDIT == opType) {
            finishOk();
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The observers are registered before the load so its result reaches showPicEntity.
        getViewModel().getIdCardPic().observe(this, this::onPicEntityChanged);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        // 加载请求
        getViewModel().loadIdCardPic();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Clicks keep only the first tap in each 800 ms window. ivIdentityAvatar maps to the back
        // handler and ivIdentityFront to the front handler.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(binding.ivStationDoor)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onShopPicClick);
        RxView.clicks(binding.ivIdentityAvatar)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackPicClick);
        RxView.clicks(binding.ivIdentityFront)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onFrontPicClick);
        RxView.clicks(binding.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_improve;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("完善服务点");
        // Registered in initView because the Activity Result API requires registration before the
        // activity is started.
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only the first returned path is used.
                    if (RESULT_OK == result.getResultCode()) {
                        Intent data = result.getData();
                        if (null != data) {
                            String[] paths = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                            String path = null;
                            if (null != paths && paths.length >= 1) {
                                path = paths[0];
                            }
                            // The picker echoes back the photo type sent by launchPhotoPicker. If
                            // the extra is absent the value is -1, and uploadImage then returns
                            // without uploading.
                            int pickType = data.getIntExtra("INTENT_KEY_TAKE_PHOTO_INT", -1);
                            String pickedPath = path;
                            // Picker images are uploaded without compression, unlike the camera
                            // path.
                            AppExecutors.getInstance().runOnUiThread(() -> uploadPickedImage(pickedPath, pickType));
                        }
                    }
                });
    }

    private void onBackClick(Object ignored) throws Exception {
        finish();
    }

    private void onSubmitClick(Object ignored) throws Exception {
        submitInfo();
    }

    private void uploadPickedImage(String path, int pickType) {
        uploadImage(path, pickType, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results arrive with the request codes chosen in takePhoto: 2 shop front, 4 back,
        // 5 front. Each URI string is turned into a File and uploaded with compression. A null
        // intent, an empty string or a file that cannot be resolved is dropped.
        if (RESULT_OK == resultCode) {
            if (5 == requestCode) {
                if (null != data) {
                    String path = data.getDataString();
                    if (!TextUtils.isEmpty(path)) {
                        File file = UriUtils.uri2File(this, Uri.parse(path));
                        if (null != file) {
                            AppExecutors.getInstance().runOnUiThread(() -> uploadFrontPicFile(file));
                        }
                    }
                }
            } else if (2 == requestCode) {
                if (null != data) {
                    String path = data.getDataString();
                    if (!TextUtils.isEmpty(path)) {
                        File file = UriUtils.uri2File(this, Uri.parse(path));
                        if (null != file) {
                            AppExecutors.getInstance().runOnUiThread(() -> uploadShopPicFile(file));
                        }
                    }
                }
            } else if (4 == requestCode) {
                if (null != data) {
                    String path = data.getDataString();
                    if (!TextUtils.isEmpty(path)) {
                        File file = UriUtils.uri2File(this, Uri.parse(path));
                        if (null != file) {
                            AppExecutors.getInstance().runOnUiThread(() -> uploadBackPicFile(file));
                        }
                    }
                }
            }
        }
    }

    private void uploadBackPicFile(File file) {
        uploadImage(file.getPath(), 1, true);
    }

    private void uploadFrontPicFile(File file) {
        uploadImage(file.getPath(), 2, true);
    }

    private void uploadShopPicFile(File file) {
        uploadImage(file.getPath(), 0, true);
    }

    private void onUploadResult(int picType, String path) {
        // Loading is hidden even when no path came back, so a failed upload leaves the stored path
        // for that type unchanged.
        hideLoading();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Only types 0 to 2 are stored. For example, type 1 sets backPicPath and reloads
        // ivIdentityAvatar from the returned path.
        if (picType == 0) {
            shopPicPath = path;
            runOnUiThread(() -> showShopPic(path));
        } else if (picType == 1) {
            backPicPath = path;
            runOnUiThread(() -> showBackPic(path));
        } else if (picType == 2) {
            frontPicPath = path;
            runOnUiThread(() -> showFrontPic(path));
        }
        // Runs for any non-empty path and relabels the button to resubmit.
        runOnUiThread(this::updateSubmitButton);
    }

    private void showShopPic(String path) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.ivStationDoor, path, R.drawable.bg_station_door, 0);
    }

    private void showBackPic(String path) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.ivIdentityAvatar, path, R.drawable.bg_identity_avatar, 0);
    }

    private void showFrontPic(String path) {
        GlideUtils.loadCachedRoundedImageForActivity(this, binding.ivIdentityFront, path, R.drawable.bg_identity_back, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the saved upload files.
        OssImageHelper.clearUploadingFiles(this);
    }

    /**
     * These static entry points let other classes start capture or picking for a given photo type
     * on this activity.
     */
    public static void takePhotoFor(StationImproveActivity activity, int pickType) {
        activity.takePhoto(pickType);
    }

    public static void pickPhotoFor(StationImproveActivity activity, int pickType) {
        activity.launchPhotoPicker(pickType);
    }

    private void takePhoto(int pickType) {
        // Maps the photo type to a camera request code (0→2, 1→4, 2→5), the reverse of the mapping
        // in onActivityResult. Any other type passes -1.
        int actionType = -1;
        switch (pickType) {
            case 0:
                actionType = 2;
                break;
            case 1:
                actionType = 4;
                break;
            case 2:
                actionType = 5;
                break;
        }
        TakePhotoUtils.takeTempPhoto(this, actionType);
    }

    private void launchPhotoPicker(int pickType) {
        // Asks the picker for one photo and passes the type so the result handler knows which slot
        // to fill.
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        intent.putExtra("INTENT_KEY_TAKE_PHOTO_INT", pickType);
        photoLauncher.launch(intent);
    }

    /**
     * 上传照片
     *
     * @param photoPath 照片路径
     * @param pickType  照片类型：0-门头照,1-背面,2-正面
     * @param compress  是否压缩，从Camera 拍照需要压缩
     */
    public void uploadImage(@Nullable String photoPath, int pickType, boolean compress) {
        // Both checks return before showLoading, so a negative type or an empty path leaves no
        // loading dialog to hide.
        if (pickType < 0) {
            return;
        }
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        showLoading("上传图片...", false, false);
        // The callback goes to onUploadResult, which hides the loading dialog and stores the
        // returned path.
        OssImageHelper.saveUploadPhotoWithCallback(this, photoPath, compress, pickType,
                path -> onUploadResult(pickType, path));
    }

    /**
     * 提交完善资料
     */
    public final void submitInfo() {
        // The checks run in the order shop front, national emblem side, portrait side, so only the
        // first missing photo is reported.
        if (null == stationPicEntity) {
            return;
        }
        if (needsUpload && TextUtils.isEmpty(shopPicPath)) {
            ToasterHelper.showInfo("请选择上传门头照");
            return;
        }
        if (needsUpload && TextUtils.isEmpty(backPicPath)) {
            ToasterHelper.showInfo("请选择上传身份证国徽面");
            return;
        }
        if (needsUpload && TextUtils.isEmpty(frontPicPath)) {
            ToasterHelper.showInfo("请选择上传身份证头像面");
            return;
        }

        // This check also applies when needsUpload is false. For example, with only frontPicPath
        // set it passes, and the shop and back paths are sent unchanged, null or empty.
        if (TextUtils.isEmpty(shopPicPath) && TextUtils.isEmpty(backPicPath) && TextUtils.isEmpty(frontPicPath)) {
            ToasterHelper.showInfo("请选择至少上传一张新照片");
            return;
        }

        // The callback hides loading and closes the page with an OK result only on success. On
        // failure the page stays open, and msg is not shown here.
        getViewModel().submitImprove(stationPicEntity.getYuid(), shopPicPath, frontPicPath, backPicPath,
                (success, msg) -> {
                    hideLoading();
                    if (success) {
                        finishOk();
                    }
                });
    }

    private void updateSubmitButton() {
        // The button is enabled as soon as any of the three paths is set.
        boolean canSubmit = !TextUtils.isEmpty(shopPicPath) || !TextUtils.isEmpty(backPicPath) ||
                !TextUtils.isEmpty(frontPicPath);
        binding.tvSubmit.setText("重新提交");
        binding.tvSubmit.setEnabled(canSubmit);
    }

    /**
     * Requests CAMERA with a callback that carries the photo type on to the capture step.
     */
    public void requestCameraPermission(int pickType) {
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"},
                new StationImprovePermissionCallback(this, pickType));
    }
}
