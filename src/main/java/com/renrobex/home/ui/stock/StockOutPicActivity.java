/*
 * Shows the two out-of-stock photos of a stock record and lets the user replace either one with a
 * new camera shot. The record arrives as a serializable intent extra, and photos on it that are
 * not in-stock pictures are loaded into slot 1 or 2 by their picture index. Each tap passes
 * through PhotoHelper, then a camera permission request, then a capture screen launched with the
 * record and the target slot. The first returned photo is saved through OssImageHelper and shown
 * in that slot.
 */
package com.renrobex.home.ui.stock;

import android.Manifest;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.stock.PicListData;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockOutPicBinding;
import com.renrobex.home.utils.StockUtils;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/outPic")
public class StockOutPicActivity extends BaseActivity<ActivityStockOutPicBinding, NoneViewModel> {

    /**
     * Registered during view setup, since activity-result launchers must be registered before the
     * activity is started.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    /**
     * Record read from the intent; when it is null, existing pictures are not loaded and the
     * camera is not opened.
     */
    public StockEntity stockEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_out_pic;
    }

    @Override
    public void initData() {
        super.initData();
        loadExistingPics();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        // pic1Image and takePhoto1Button both end up requesting the camera for slot 1; pic2Image
        // and takePhoto2Button both do so for slot 2.
        RxView.clicks(binding.pic1Image)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onPic1ChooseClick);

        RxView.clicks(binding.takePhoto1Button)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onPic1CaptureClick);

        RxView.clicks(binding.pic2Image)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onPic2CaptureClick);

        RxView.clicks(binding.takePhoto2Button)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onPic2ChooseClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("出库图片");
        stockEntity = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);

        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onCameraResult
        );
    }

    /**
     * Acts only on RESULT_OK with data. The record is read back from the result intent, which
     * carries the picIndex set before launch, and handling is posted to the UI thread.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                StockEntity stockEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
                AppExecutors.getInstance().runOnUiThread(() -> onCameraPhotosReturned(photoArray, stockEntity));
            }
        }
    }

    public final void loadExistingPics() {
        // Only pictures not flagged as in-stock are shown; index 1 or 2 picks the slot, and any
        // other index is skipped.
        if (stockEntity == null) return;
        if (stockEntity.getPicList() != null && !stockEntity.getPicList().isEmpty()) {
            for (PicListData picList : stockEntity.getPicList()) {
                if (!(picList.isInStock())) {
                    if (picList.getPicIndex() == 1) {
                        StockUtils.loadImageForActivity(this, picList.getImgUrl(), binding.pic1Image, false);
                    } else if (picList.getPicIndex() == 2) {
                        StockUtils.loadImageForActivity(this, picList.getImgUrl(), binding.pic2Image, false);
                    }
                }
            }
        }
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    /**
     * Each PhotoHelper callback ignores model and msg and, on success, requests the camera
     * permission for its own slot.
     */
    private void onPic1PhotoPicked(boolean isSuccess, Boolean model, String msg) {
        if (isSuccess) {
            requestCameraPermission(stockEntity, 1);
        }
    }

    private void onPic1ChooseClick(Object obj) throws Exception {
        PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), this::onPic1PhotoPicked);
    }

    private void onPic1PhotoTaken(boolean isSuccess, Boolean model, String msg) {
        if (isSuccess) {
            requestCameraPermission(stockEntity, 1);
        }
    }

    private void onPic1CaptureClick(Object obj) throws Exception {
        PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), this::onPic1PhotoTaken);
    }

    private void onPic2PhotoTaken(boolean isSuccess, Boolean model, String msg) {
        if (isSuccess) {
            requestCameraPermission(stockEntity, 2);
        }
    }

    private void onPic2CaptureClick(Object obj) throws Exception {
        PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), this::onPic2PhotoTaken);
    }

    private void onPic2PhotoPicked(boolean isSuccess, Boolean model, String msg) {
        if (isSuccess) {
            requestCameraPermission(stockEntity, 2);
        }
    }

    private void onPic2ChooseClick(Object obj) throws Exception {
        PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), this::onPic2PhotoPicked);
    }

    /**
     * Asks for the CAMERA permission; StockOutPicPermissionCallback is given this activity, the
     * record and the slot.
     */
    public void requestCameraPermission(StockEntity stockEntity, int flag) {
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new StockOutPicPermissionCallback(this, stockEntity, flag));
    }

    /**
     * Static entry so code holding only the activity reference can open the camera for a slot.
     */
    public static void startCamera(StockOutPicActivity activity, StockEntity stockEntity, int flag) {
        activity.openCamera(stockEntity, flag);
    }

    /**
     * Stores the slot on the record as picIndex before the record is put in the intent, and asks
     * the capture screen for exactly one photo.
     */
    private void openCamera(StockEntity stockEntity, int flag) {
        if (stockEntity == null) {
            return;
        }

        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        stockEntity.setPicIndex(flag);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", stockEntity);
        cameraLauncher.launch(intent);
    }

    private void onCameraPhotosReturned(String[] photoArray, StockEntity stockEntity) {
        List<String> pathList = Arrays.asList(photoArray);
        uploadPhotos(pathList, stockEntity);
    }

    /**
     * Only a record not yet marked photo-out is handled, and only the first path is used, since
     * one photo was requested. The photo is saved under the record's picIndex, the OK result is
     * set, and the slot is updated afterwards.
     */
    public void uploadPhotos(@NonNull List<String> pathList, StockEntity stockEntity) {
        if (stockEntity != null && !pathList.isEmpty()) {
            if (!stockEntity.isPhotoOut()) {
                String savePicPath = OssImageHelper.saveStockPhoto(this, pathList.get(0), stockEntity.getPicIndex(), stockEntity);
                setResultOk();
                AppExecutors.getInstance().executeOnDiskIO(() -> uploadPicAndShow(stockEntity, savePicPath));
            }
        }
    }

    /**
     * Runs on the disk IO executor and posts the view update back to the UI thread, since views
     * may only be touched on the main thread.
     */
    private void uploadPicAndShow(StockEntity stockEntity, String savePicPath) {
        AppExecutors.getInstance().runOnUiThread(() -> loadPicIntoView(stockEntity, savePicPath));
    }

    private void loadPicIntoView(StockEntity stockEntity, String savePicPath) {
        // picIndex 1 fills pic1Image; any other value fills pic2Image.
        StockUtils.loadImageForActivity(this, savePicPath, stockEntity.getPicIndex() == 1 ? binding.pic1Image : binding.pic2Image, false);
    }
}
