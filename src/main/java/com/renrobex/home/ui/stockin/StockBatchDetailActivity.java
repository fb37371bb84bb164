/*
 * Edits a single stock-in batch record: its waybill number, mobile number, last four digits, shelf
 * number, courier and photo. The record comes in through the launch intent and is then reloaded by
 * id from the view model, whose emissions refill every view. Each edit goes to a view model call
 * together with a callback, and the cached batchEntity is changed only when that callback reports
 * success. The shelf dialog is built once and reused. The shelf add and manage screens both return
 * under request code 0x10, which reloads the list in that same dialog.
 */
package com.renrobex.home.ui.stockin;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssBeanHelper;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockInBatchDetailBinding;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.viewmodel.stockin.BatchDetailViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.upload.internal.IUploadCallback;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 编辑入库单号详情
 */
@Route(path = "/home/stock/in/batchDetail")
public class StockBatchDetailActivity extends BaseActivity<ActivityStockInBatchDetailBinding, BatchDetailViewModel> {
    /**
     * Cached copy of the record. It is first read from the intent in initView and replaced on each
     * view model emission. Success callbacks change it in place, and most handlers check it for
     * null before using it.
     */
    public StockBatchInEntity batchEntity;
    /**
     * Created on the first shelf click and reused afterwards. onActivityResult passes it back to
     * the view model to refresh its list.
     */
    public SelectShelfNoDialog shelfNoDialog;
    /**
     * AndroidX requires activity result launchers to be registered before the activity is started,
     * which is why initView registers this one.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    public ImageDownloadManager imageDownloadManager;
    /**
     * Stays null when the custom keyboard setting is off.
     */
    public XbdKeyboardManager keyboardManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_in_batch_detail;
    }

    @Override
    public void initData() {
        super.initData();

        // 监听批量单号
        getViewModel().getBatchDetail().observe(this, this::onEntityLoaded);
        // 查询批量单号
        getViewModel().loadBatchDetail(batchEntity.getId());
    }

    @Override
    public void initListener() {
        super.initListener();

        // 返回
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        // 修改运单号
        binding.etExpressNo.setOnEditListener(this::onWaybillNoChanged);

        // 修改手机号
        binding.etMobile.setOnEditListener(this::onMobileChanged);

        // 修改手机后4位
        binding.etNumber.setOnEditListener(this::onNumberChanged);

        // 快递信息
        RxUtils.onClick(this, binding.clExpress, this::onExpressClick);

        // 货架号
        RxUtils.onClick(this, binding.clShelfNo, this::onShelfNoClick);

        // 拍照（权限检测）
        RxUtils.onClick(this, binding.llTakePhoto, this::onCameraClick);

        // 预览大图
        RxUtils.onClick(this, binding.flImage, this::onImageClick);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("编辑入库单号详情");

        // 批量单号
        batchEntity = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STOCK_IN_BATCH_DATA", StockBatchInEntity.class);
        // Defaults to false when the extra is absent. When true, the mobile row is hidden and the
        // view model switches repository. The same flag is later read back through
        // isUseApiRepository to build the upload bean.
        boolean isOnlyWaybillNoIn = getIntent().getBooleanExtra("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", false);

        // 不带手机号
        if (isOnlyWaybillNoIn) {
            binding.clMobile.setVisibility(View.GONE);
        }

        // 是否不带手机号
        getViewModel().setUseApiRepository(isOnlyWaybillNoIn);

        // 键盘
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            // The waybill field gets the OTHER layout and both phone fields get NUMERIC.
            // createKeyboard is called only after all three fields are attached.
            keyboardManager.attach(binding.etExpressNo, KeyboardType.OTHER);
            keyboardManager.attach(binding.etMobile, KeyboardType.NUMERIC);
            keyboardManager.attach(binding.etNumber, KeyboardType.NUMERIC);
            keyboardManager.createKeyboard();
        }

        // 图片下载辅助类
        imageDownloadManager = new ImageDownloadManager(this, "yzzyb");

        // 拍照
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is RESULT_OK and 1 is RESULT_FIRST_USER, and both are accepted as success here.
        if (-1 == resultCode || 1 == resultCode) {
            // 0x10 is the request code used by both the add-shelf and manage-shelf navigations in
            // the dialog listener, so the dialog exists by the time this runs.
            if (requestCode == 0x10) { // 添加货架（成功），刷新货架列表
                getViewModel().selectShelfNo(shelfNoDialog);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        keyboardManager = null;
    }


    // ==============================
    /**
     * 返回（监听系统返回）
     */
    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        // System back and the toolbar back button both end in releaseResources. The callback
        // argument is not used.
        releaseResources();
    }

    /**
     * 返回（监听左上返回）
     */
    private void onBackClick(Object o) throws Exception {
        releaseResources();
    }

    public final void releaseResources() {
        finishOk();

        imageDownloadManager = null;
    }

    // ==============================

    /**
     * 拍照（权限检测）
     */
    private void onCameraClick(Object o) throws Exception {
        requestCameraPermission();
    }

    /**
     * 拍照（权限检测）
     */
    public void requestCameraPermission() {
        // openCamera is passed as the callback for the camera permission request, so the capture
        // screen is only opened by way of this request.
        AppHelper.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                this::openCamera);
    }

    void openCamera() {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        // Asks the capture screen for a single photo.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoLauncher.launch(intent);
    }

    /**
     * 拍照（返回）
     */
    private void onPhotoResult(ActivityResult result) {
        // Cancelled captures and results without data are ignored without any message.
        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);

        if (batchEntity == null) {
            return;
        }

        String[] photos = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");

        // 上传照片
        showLoading("上传中...", false, false);
        // The upload bean is built from the current batch and the repository flag chosen in
        // initView. The loading dialog stays up until one of the two result callbacks hides it.
        OssImageHelper.uploadPickedPhotos(this, Arrays.asList(photos),
                OssBeanHelper.createBatchInUploadBean(batchEntity, getViewModel().isUseApiRepository()),
                new IUploadCallback() {
                    @Override
                    public void onUploadSuccess(@Nullable String objectKey, @Nullable String fileName,
                                                @Nullable String bucket, @Nullable String imageUrl) {
                        hideLoading();

                        // 清空上一张图片
                        runOnUiThread(() -> binding.ivImage.setImageResource(0));

                        String newImageUrl = OssUploadHelper.parsePictureUrl(imageUrl);
                        if (!TextUtils.isEmpty(newImageUrl)) {
                            // 更新图片
                            runOnUiThread(() -> GlideUtils.loadRoundedImageForActivity(
                                    StockBatchDetailActivity.this, binding.ivImage, newImageUrl, 0, 0, false)
                            );
                        }

                    }

                    @Override
                    public void onUploadFailed(int errorCode, @Nullable String errorCodeStr, @Nullable String errorMsg, String imagePath) {
                        hideLoading();
                    }

                    @Override
                    public void onProgress(@Nullable String businessId, String objectKey, long currentSize, long totalSize) {
                    }

                    @Override
                    public void onBeanUpdated(OssPendingUploadBean ossPendingUploadBean) {
                    }
                });
    }

    /**
     * 运单号变化 监听
     */
    void onWaybillNoChanged(String s, boolean editFinished) {
        // Skips unfinished edits and unchanged values. Only numbers that pass
        // RegexUtils.isWaybillNo reach the view model. Empty input is dropped silently, and
        // non-empty invalid input shows a toast.
        if (!editFinished) {
            return;
        }

        if (batchEntity == null) {
            return;
        }

        if (batchEntity.getWaybillNo().equals(s)) {
            return;
        }

        // 验证单号
        if (RegexUtils.isWaybillNo(s)) {
            // updateWaybillNo stores the new number only on success. If the request fails, the
            // field keeps showing the typed text while the cache keeps the old value, so entering
            // the same text again sends another request.
            getViewModel().removeBatchItem(batchEntity.getId(), s,
                    this::updateWaybillNo);
        } else {
            if (!TextUtils.isEmpty(s)) {
                // 提示输入正确运单号
                ToasterHelper.showInfo("运单号格式不正确");
            }
        }
    }

    /**
     * 手机号变化 监听
     */
    void onMobileChanged(String s, boolean editFinished) {
        if (!editFinished) {
            return;
        }

        if (batchEntity == null) {
            return;
        }

        if (batchEntity.getMobile().equals(s)) {
            return;
        }

        // 验证手机号
        if (RegexUtils.isMobile(s)) {
            // Works the same way as the waybill path: only a valid mobile number is sent, and the
            // cache changes only when updateMobile receives success.
            getViewModel().checkBatchCode(batchEntity.getId(), s,
                    this::updateMobile);
        } else {
            if (!TextUtils.isEmpty(s)) {
                // 提示输入正确手机号
                ToasterHelper.showInfo("手机号格式不正确");
            }
        }
    }

    /**
     * 手机后4位变化 监听
     */
    void onNumberChanged(String s, boolean editFinished) {
        if (!editFinished) {
            return;
        }

        if (batchEntity == null) {
            return;
        }

        // 记录事件
        boolean tempIsEmpty = TextUtils.isEmpty(batchEntity.getNumber());
        boolean tempIsTrue = TextUtils.isEmpty(s);

        // 如果原先为空，且修改为空了
        if (tempIsEmpty && tempIsTrue) {
            return;
        }

        // 修改后4位和原先的4位一样
        if (!tempIsTrue) {
            if (s.equals(batchEntity.getNumber())) {
                return;
            }
        }

        // The current shelf number is sent along with the new digits so both fields go in one
        // request.
        getViewModel().updateBatchField(batchEntity.getId(), batchEntity.getShelfNo(), s,
                this::updateNumber);
    }


    // ==============================

    /**
     * 批量单号数据变化
     */
    private void onEntityLoaded(StockBatchInEntity entity) {
        // Replaces the whole cached record and refills every field. Text typed but not yet saved
        // is overwritten by the loaded values.
        batchEntity = entity;

        // 刷新UI
        fillViews(entity);
    }

    /**
     * 运单号更新回调
     */
    private void updateWaybillNo(boolean success, String s) {
        // Only the cache is updated, because the edit field already shows the new text.
        if (success) {
            batchEntity.setWaybillNo(s);
        }
    }

    private void updateMobile(boolean success, String s) {
        if (success) {
            batchEntity.setMobile(s);
        }
    }

    private void updateNumber(boolean success, String s) {
        if (success) {
            batchEntity.setNumber(s);
        }
    }

    /**
     * 刷新视图
     */
    @MainThread
    public final void fillViews(StockBatchInEntity batchEntity) {
        if (batchEntity == null) {
            return;
        }

        binding.etExpressNo.setText(batchEntity.getWaybillNo());
        binding.tvExpressName.setText(batchEntity.getExpressName());
        // 图标
        ExpressEntity tempEntity = ExpressUtils.getExpressById(batchEntity.getEid());
        if (tempEntity != null) {
            String logUrl = tempEntity.getIconUrl();
            GlideUtils.loadImageForActivity(StockBatchDetailActivity.this, binding.ivExpress,
                    logUrl, 0);
        }


        binding.etMobile.setText(batchEntity.getMobile());

        binding.tvShelfNo.setText(batchEntity.getShelfNo());
        binding.etNumber.setText(batchEntity.getNumber());

        // 图片
        String imageUrl = batchEntity.getStockInImage();
        // With an empty URL the image view is left as it is, not cleared.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.loadRoundedImageForActivity(StockBatchDetailActivity.this, binding.ivImage,
                    imageUrl, 0, 0, false);
        }
    }

    // ==============================

    private void onImageClick(Object o) throws Exception {
        if (batchEntity == null) {
            return;
        }

        // 查看图片
        List<String> imageUrls = ImageViewerUtils.buildBatchInImageUrls(batchEntity);
        if (!imageUrls.isEmpty()) {
            ImageViewerUtils.showImageUrls(this, imageUrls, imageDownloadManager);
        }
    }

    // ==============================
    // 货架号（加载 选择 提交）

    /**
     * 选择货架号
     */
    private void onShelfNoClick(Object o) throws Exception {
        // Opens the dialog with the shelf label currently shown selected, then asks the view model
        // to fill it.
        showShelfNoDialog(binding.tvShelfNo.getText().toString());
        getViewModel().selectShelfNo(shelfNoDialog);
    }

    public final void showShelfNoDialog(String selectedShelfNo) {
        // Dialog
        if (null == shelfNoDialog) {
            shelfNoDialog = new SelectShelfNoDialog(StockBatchDetailActivity.this);
            shelfNoDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onItemSelected(ShelfNoEntity shelfNoEntity) {
                    // 上传修改货架号
                    applyShelfNo(shelfNoEntity);
                }

                @Override
                public void onAction(int action) {
                    // Action 0 opens shelf creation in ADD mode. Action 1 opens shelf management
                    // with all of the dialog's items. Other action values do nothing. Both screens
                    // return under 0x10.
                    if (action == 0) {
                        // 添加货架
                        XbdBundle bundle = new XbdBundle();
                        bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit")
                                .withBundle(bundle)
                                .navigateForResult(StockBatchDetailActivity.this, 0x10);
                    } else if (action == 1) {
                        // 管理列表 // 删除 修改 添加
                        XbdBundle bundle = new XbdBundle();
                        bundle.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList) shelfNoDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager")
                                .withBundle(bundle)
                                .navigateForResult(StockBatchDetailActivity.this, 0x10);
                    }
                }
            });
        }

        shelfNoDialog.showWithSelected(selectedShelfNo);
    }

    public final void applyShelfNo(ShelfNoEntity selectedItem) {
        if (selectedItem != null) {
            if (null != batchEntity) {
                // Sends the selected shelf's whole number together with the current digits. A null
                // selection or a null batch sends nothing.
                getViewModel().updateBatchValue(batchEntity.getId(), selectedItem.getWholeNo(), batchEntity.getNumber(),
                        this::updateShelfNo);
            }
        }
    }

    private void updateShelfNo(boolean success, String s) {
        if (success) {
            // The label is set here because, unlike the edit fields, the shelf TextView is not
            // typed into by the user.
            binding.tvShelfNo.setText(s);
            batchEntity.setShelfNo(s);
        }
    }

    // ==============================
    // 快递公司（加载 选择 提交）

    /**
     * 更换快递
     */
    private void onExpressClick(Object o) throws Exception {
        // 验证
        if (null == batchEntity) {
            return;
        }

        // The courier dialog is shown from the list callback, and only when a batch is loaded.
        getViewModel().loadExpressList(expressList -> showExpressDialog(expressList));
    }

    private void showExpressDialog(List<ExpressEntity> expressList) throws Exception {
        // The batch's current eid is passed in so the dialog can mark the current courier.
        new SelectExpressDialog(StockBatchDetailActivity.this)
                .showExpresses(batchEntity.getEid(),
                        false,
                        expressList,
                        selectedItem -> {
                            // 修改快递公司
                            updateExpress(selectedItem);
                        });
    }

    private void updateExpress(ExpressEntity selectedItem) {
        // 请求修改
        getViewModel().changeBatchState(batchEntity.getId(), selectedItem.getId(),
                (success, integer) -> {
                    // 更改界面UI
                    onExpressSelected(selectedItem, success, integer);
                });
    }

    private void onExpressSelected(ExpressEntity selectedItem, boolean success, Integer integer) {
        if (success) {
            // 数据中快递公司 更换
            batchEntity.setEid(selectedItem.getId());
            batchEntity.setExpressName(selectedItem.getName());
            // 刷新UI
            runOnUiThread(this::refreshViews);
        }
    }

    private void refreshViews() {
        // 刷新UI
        fillViews(batchEntity);
    }

}
