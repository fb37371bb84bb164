/*
 * Runs a scan screen for pickup stock-out or return stock-out. Codes come from the embedded camera
 * scan view or from the scan-gun path through BarManager. Each code may first need a confirmation
 * dialog and then passes a photo quota check before it goes to the view model. The view model's
 * LiveData results come back here: a successful record is spoken aloud, may have its frame bitmap
 * saved as a photo, and either opens the merge screen or is added to the recycler list. List rows
 * offer cancel, view-photo and retake actions that lead to the camera launcher, and its result
 * uploads the photos. stockStatus is read from the arguments in initView and sets the wording and
 * the merge behaviour.
 */
package com.renrobex.home.ui.stockout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BarManager;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentStockOutBarScanBinding;
import com.renrobex.home.databinding.ItemStockOutListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockout.StockOutScanViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.camera.widget.camera.CameraAreaView;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.custom.manager.PowerWakeManager;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockOutBarScanFragment extends BaseFragment<FragmentStockOutBarScanBinding, StockOutScanViewModel> {

    /**
     * Argument key holding the StockStatus int value; newInstance writes it and initView turns it
     * back into the enum with typeOf.
     */
    public static final String KEY_STOCK_STATUS = "ARGS_KEY_STOCK_STATUS";

    /**
     * 出库和退件两种状态
     */
    public Enums.StockStatus stockStatus;
    /**
     * Created in initView, so onStockOutResult, onStockOutCanceled and onOpResult need initView to
     * have run before any result arrives.
     */
    public TextToSpeechManager ttsManager;
    /**
     * Opens the merge screen from onStockOutResult; its result goes to onMergeResult.
     */
    public ActivityResultLauncher<Intent> mergeLauncher;
    /**
     * Created in setupRecycler. Its item list is changed in place by the view model's
     * mergeDataList and addIfAbsent and by the removal in onStockOutCanceled.
     */
    public SimpleMultiTypeAdapter<StockOutDataEntity> adapter;
    /**
     * Opens the camera screen from openCamera; its result goes to onPhotoResult.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    /**
     * Shared by the system settings screen and the baScan screen. Any return, whatever the result
     * code, runs initScanDevice again.
     */
    public ActivityResultLauncher<Intent> settingLauncher;
    public ImageDownloadManager imageDownloadManager;
    /**
     * Last device mode loaded by initScanDevice; it decides whether the camera layout or the gun
     * layout is shown.
     */
    public Enums.ScanDevice scanDevice;
    /**
     * Built in initView with a BarScanResultListener for this fragment and set to null in
     * onDestroy.
     */
    public BarManager barManager;

    /**
     * Stores the status as its int value, not as the enum, so initView must map it back with
     * typeOf.
     */
    public static StockOutBarScanFragment newInstance(Enums.StockStatus status) {
        StockOutBarScanFragment stockOutBarScanFragment = new StockOutBarScanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STOCK_STATUS, status.getValue());
        stockOutBarScanFragment.setArguments(bundle);
        return stockOutBarScanFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_out_bar_scan;
    }

    /**
     * Each button click is throttled through RxUtils. The two RxBus streams are delivered on the
     * main thread and disposed on destroy. observeProgress subscribes here, so the view model must
     * already exist when initListener runs.
     */
    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clickThrottle(this, binding.ivFlash, o -> toggleFlash(o));
        RxUtils.clickThrottle(this, binding.ivSetting, o -> openSettings(o));
        RxUtils.clickThrottle(this, binding.llClose, o -> finishActivity(o));
        RxUtils.clickThrottle(this, binding.llSwitchIn, o -> openBaScan(o));
        observeProgress();
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(event -> onMsgEvent(event), throwable -> onMsgError(throwable));
        RxBus.getInstance().from(this)
                .observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(event -> onUploadEvent(event), throwable -> onUploadError(throwable));
    }

    /**
     * Fills one list row from a record. A null mobile shows as an empty text, and the photo button
     * reads view photos when the out-photo count is above zero and retake otherwise. A new click
     * listener is set on every bind, and it captures this row's entity, so clicks always act on
     * the record currently shown.
     */
    private void bindItem(ItemStockOutListBinding binding, StockOutDataEntity entity, int position) {
        // 取件码
        binding.textSix.setText(String.format("取件码：%s", entity.getSendNo()));
        // 运单号
        binding.noteText.setText(String.format("运单号：%s %s ",
                entity.getExpressName(), entity.getWaybillNo()));
        // 手机号
        binding.textFour.setText(String.format("手机号：%s", entity.getMobile() == null ? "" : entity.getMobile()));

        // 头像
        bindCustomerInfo(binding, entity);

        // 在库天数
        binding.textSeven.setText(String.format("在库天数：%s天 ", String.valueOf(entity.getInStockDay())));
        // 入库时间
        binding.textThree.setText(String.format("入库时间：%s", entity.getCreateTime()));

        // 操作
        binding.actionText.setVisibility(View.VISIBLE);

        // 按钮
        binding.textFive.setText(entity.getOutPicCount() > 0 ? "查看图片" : "重新拍照");
        // rowOne shows only for exactly one photo with a non-null list. For example, count 1 with
        // a list shows it, count 2 hides it, and count 1 with a null list hides it.
        if (entity.getPicList() != null && entity.getOutPicCount() == 1) {
            // 存在图片，且张数为1
            binding.rowOne.setVisibility(View.VISIBLE);
        } else {
            binding.rowOne.setVisibility(View.GONE);
        }
        // 事件
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View v, @NonNull final BaseBindViewHolder holder) {
                // Tapping the customer block passes the row's mobile to BusinessHelper to enter or
                // create a customer name.
                if (R.id.ll_customer_info == v.getId()) {
                    BusinessHelper.inputCustomerNameOrCreate(getContext(), entity.getMobile(), null, null);
                } else if (R.id.tv_cancel == v.getId()) {
                    // 取消
                    DialogUtils.showReminderDialog(getContext(), null, StockUtils.buildCancelConfirmMessage(getContext(), entity), "取消", "撤销", DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                            () -> cancelStockOut(entity), null);
                } else if (R.id.tv_picture == v.getId()) {
                    // The count is read once here and handed to the permission callback. With
                    // photos present the viewer opens on a StockEntity copy; otherwise PhotoHelper
                    // checks first and requestPhotoAfterPermission opens the camera.
                    int count = entity.getOutPicCount();
                    if (count > 0) {
                        // 查看图片
                        ImageViewerUtils.showStockImagesInFragment(StockOutBarScanFragment.this,
                                entity.copyToStockEntity(),
                                imageDownloadManager, true);
                    } else {
                        // 拍照
                        PhotoHelper.requestPhotoNumWithCallback(getContext(),
                                viewModelOfPhoto(StockOutBarScanFragment.this),
                                (isAllow, state, errorMsg) -> requestPhotoAfterPermission(entity, count, isAllow, state, errorMsg));
                    }
                } else if (R.id.tv_continue == v.getId()) {
                    // Continue always goes through the photo request with the current count, even
                    // when photos exist; requestPhoto then works out how many slots are left and
                    // returns when none are.
                    int cancel = 0;
                    cancel = entity.getOutPicCount();
                    final int count = cancel;
                    PhotoHelper.requestPhotoNumWithCallback(getContext(),
                            viewModelOfContinue(StockOutBarScanFragment.this),
                            (isAllow, state, errorMsg) -> requestPhotoAfterPermissionContinue(entity, count, isAllow, state, errorMsg));
                }
            }
        });
    }

    /**
     * Binds three LiveData streams to the fragment lifecycle: the stock-out record goes to
     * onStockOutResult, the cancel result to onStockOutCanceled and the op type to onOpResult.
     */
    @Override
    public void initData() {
        super.initData();

        getViewModel().getStockOut().observe(this, new Observer<StockOutEntity>() {
            @Override
            public void onChanged(StockOutEntity stockOutEntity) {
                onStockOutResult(stockOutEntity);
            }
        });
        getViewModel().getStockOutData().observe(this, new Observer<StockOutDataEntity>() {
            @Override
            public void onChanged(StockOutDataEntity stockOutDataEntity) {
                onStockOutCanceled(stockOutDataEntity);
            }
        });
        getViewModel().getOpType().observe(this, new Observer<Enums.OpType>() {
            @Override
            public void onChanged(Enums.OpType opType) {
                onOpResult(opType);
            }
        });
    }

    public void onEmptyAction() {
    }

    /**
     * initScanDevice runs before stockStatus is read from the arguments. The activity-result
     * launchers are registered here because AndroidX only allows registerForActivityResult before
     * the fragment is started.
     */
    @Override
    public void initView() {
        super.initView();
        initScanDevice();
        if (getArguments() != null) {
            stockStatus = Enums.StockStatus.typeOf(getArguments().getInt(KEY_STOCK_STATUS));
        }
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onPhotoResult(result);
            }
        });
        // Used by the image viewer that opens from a row's view-photo action.
        imageDownloadManager = new ImageDownloadManager(requireContext(), "yzzyb");
        mergeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onMergeResult(result);
            }
        });

        settingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onSettingResult(result);
            }
        });
        ttsManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
        new PowerWakeManager(BaseApplication.getInstance(), requireActivity());

        // 扫描视图
        binding.scanView.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onResult(@NonNull DetectorResultEntity detectorResultEntity) {
                // Passes the camera detector's barcode and its frame bitmap into the upload flow.
                // A result is dropped when the fragment is detached and getContext returns null.
                String barcode = detectorResultEntity.getBarcode();
                Context context = getContext();
                if (context != null) {
                    uploadBitmap(context, barcode, stockStatus, OssImageHelper.detectorResultToBitmap(detectorResultEntity));
                }
            }

            // Both arguments are ignored; every message shows the same initialization-failure
            // toast.
            @Override
            public void onMessage(boolean hasError, String msg) {
                ToasterHelper.showError("初始化失败");
            }
        });

        // Creates the adapter that the LiveData observers and the RxBus handlers write into.
        setupRecycler();

        // 扫描器
        barManager = new BarManager(this, requireActivity(), binding.scanView, ScanType.BARCODE, false, false, new BarScanResultListener(this));
    }

    /**
     * 退件出库时先弹窗确认
     */
    public final void uploadBitmap(Context context, String barcode, Enums.StockStatus stockStatus, Bitmap bitmap) {
        // reminder is 1 only when the status is RETURN_OUT and StorageUtils.isReminder() is true.
        // In that case the confirmation dialog is posted to the main thread after 100 ms. For
        // example, PICKUP_OUT always goes straight to captureBitmap, whatever the reminder
        // setting.
        int reminder = 1;
        reminder = Enums.StockStatus.RETURN_OUT == stockStatus && StorageUtils.isReminder() ? 1 : 0;
        if (reminder == 1) {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showBitmapDialog(context, barcode, stockStatus, bitmap);
                }
            }, 100L);
        } else {
            captureBitmap(context, barcode, stockStatus, bitmap);
        }
    }

    /**
     * 退件出库时先弹窗确认
     */
    public final void uploadText(Context context, String barcode, Enums.StockStatus stockStatus, String imagePath) {
        // Same rule as uploadBitmap but for a saved image path, which is null when the gun gave no
        // image. Confirmed or direct calls end in captureText.
        int reminder = 1;
        reminder = Enums.StockStatus.RETURN_OUT == stockStatus && StorageUtils.isReminder() ? 1 : 0;
        if (reminder == 1) {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showTextDialog(context, barcode, stockStatus, imagePath);
                }
            }, 100L);
        } else {
            captureText(context, barcode, stockStatus, imagePath);
        }
    }

    /**
     * 退件出库确认弹窗（图片路径）
     */
    private void showTextDialog(Context context, String barcode, Enums.StockStatus stockStatus, String imagePath) {
        // Confirm continues to captureText; cancel calls setDelayNone on the view model, so no
        // scan request is made for this code.
        DialogUtils.showConfirmDialog(getContext(), "是否需要退件出库？", "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                () -> confirmTextUpload(context, barcode, stockStatus, imagePath),
                () -> resetScanState());
    }

    private void confirmTextUpload(Context context, String barcode, Enums.StockStatus stockStatus, String imagePath) {
        captureText(context, barcode, stockStatus, imagePath);
    }

    /**
     * Dismissing the return dialog only resets the view model's delay state.
     */
    private void resetScanState() {
        getViewModel().setDelayNone();
    }

    /**
     * 退件出库确认弹窗（图片）
     */
    private void showBitmapDialog(Context context, String barcode, Enums.StockStatus stockStatus, Bitmap bitmap) {
        // Confirm continues to captureBitmap; cancel only resets the view model's delay through
        // setDelayNone.
        DialogUtils.showConfirmDialog(getContext(), "是否需要退件出库？", "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                () -> onBitmapConfirmed(context, barcode, stockStatus, bitmap),
                () -> resetBitmapState());
    }

    private void onBitmapConfirmed(Context context, String barcode, Enums.StockStatus stockStatus, Bitmap bitmap) {
        captureBitmap(context, barcode, stockStatus, bitmap);
    }

    private void resetBitmapState() {
        getViewModel().setDelayNone();
    }

    /**
     * 拍照逻辑
     */
    public final void captureBitmap(Context context, String barcode, Enums.StockStatus stockStatus, Bitmap bitmap) {
        // PhotoHelper checks the outbound photo quota for this status and decides whether the
        // callback runs and hands the bitmap to the view model.
        PhotoHelper.checkOutboundPhotoQuota(getContext(), getViewModel(), stockStatus,
                () -> saveBitmap(context, barcode, stockStatus, bitmap));
    }

    /**
     * Same quota gate as captureBitmap, ending in scanImagePath with the path, which may be null.
     */
    public final void captureText(Context context, String barcode, Enums.StockStatus stockStatus, String imagePath) {
        PhotoHelper.checkOutboundPhotoQuota(getContext(), getViewModel(), stockStatus,
                () -> saveText(context, barcode, stockStatus, imagePath));
    }

    private void saveText(Context context, String barcode, Enums.StockStatus stockStatus, String imagePath) {
        getViewModel().scanImagePath(context, barcode, stockStatus, imagePath);
    }

    private void saveBitmap(Context context, String barcode, Enums.StockStatus stockStatus, Bitmap bitmap) {
        getViewModel().scanBitmap(context, barcode, stockStatus, bitmap);
    }

    private void finishActivity(Object o) throws Exception {
        requireActivity().finish();
    }

    /**
     * 撤销出库
     *
     * @param entity
     */
    private void cancelStockOut(StockOutDataEntity entity) {
        // Returns without a request when the view model is gone. The result comes back through
        // getStockOutData into onStockOutCanceled, which removes the row.
        if (getViewModel() == null) {
            return;
        }
        getViewModel().loadStockOutData(entity.getId());
    }

    /**
     * Only isAllow matters; state and errorMsg are not read. The entity is copied into a
     * StockEntity before requestPhoto.
     */
    private void requestPhotoAfterPermission(StockOutDataEntity entity, int count, boolean isAllow, Boolean state, String errorMsg) {
        if (isAllow) {
            requestPhoto(entity.copyToStockEntity(), count);
        }
    }

    private void requestPhotoAfterPermissionContinue(StockOutDataEntity entity, int count, boolean isAllow, Boolean state, String errorMsg) {
        if (isAllow) {
            requestPhoto(entity.copyToStockEntity(), count);
        }
    }

    /**
     * 补拍出库图片，最多两张
     */
    public void requestPhoto(@NonNull StockEntity stockEntity, int count) {
        // request is 2 when the entity has no picture list or an empty one, otherwise 2 minus the
        // count. For example, count 1 with pictures gives 1, count 0 with an empty list gives 2,
        // and count 2 gives 0 and returns. Camera permission is requested next, and the callback
        // gets the request count and the entity.
        int request = 2;
        request = (stockEntity.getPicList() == null || stockEntity.getPicList().isEmpty()) ? 2 : 2 - count;
        if (request == 0) {
            // 无需补拍
            return;
        }
        AppHelper.requestPermissions(requireContext(), new String[]{Manifest.permission.CAMERA},
                new StockOutBarScanPermissionGrantedCallback(this, request, stockEntity));
    }

    /**
     * 观察取消出库
     *
     * @param entity
     */
    private void onStockOutCanceled(StockOutDataEntity entity) {
        // Ignores null results, then speaks the cancel message for the current status. It removes
        // the first list item whose id matches and notifies only that position; nothing changes
        // when no item matches.
        if (entity == null) {
            return;
        }
        ttsManager.speak(Enums.StockStatus.PICKUP_OUT == stockStatus ? "撤销出库成功" : "撤销退件成功");
        // 删除数据
        int index = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            StockOutDataEntity entityLocal = adapter.getItems().get(i);
            if (entity.getId() == entityLocal.getId()) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            adapter.getItems().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * Static entry that restarts barcode scanning on the camera scan view.
     */
    public static void refreshScanner(StockOutBarScanFragment fragment) {
        fragment.startBarcodeScan();
    }

    private void startBarcodeScan() {
        binding.scanView.startScan(ScanType.BARCODE);
    }

    /**
     * 扫描管理器的回调
     *
     * @param barcodeResult
     */
    private void onBarcodeResult(BarcodeResult barcodeResult) {
        // Both branches call uploadText; an empty image path is turned into null, so captureText
        // never gets an empty string.
        if (!TextUtils.isEmpty(barcodeResult.imagePath)) {
            uploadText(getContext(), barcodeResult.rawText, stockStatus, barcodeResult.imagePath);
        } else {
            uploadText(getContext(), barcodeResult.rawText, stockStatus, null);
        }
    }

    /**
     * 上传拍照返回的图片
     *
     * @param urls
     * @param stockEntity
     * @param picIndex
     */
    public final void uploadPhotos(@NonNull List<String> urls, StockEntity stockEntity, int picIndex) {
        // Returns when the entity is null, is already marked photoOut, or the fragment is
        // detached. A picIndex above 0 saves only the first URL into that slot; for example,
        // openCamera sets index 2 for a one-photo request, so that photo goes to slot 2. Otherwise
        // all URLs are saved together.
        if (stockEntity == null) {
            return;
        }
        if (stockEntity.isPhotoOut()) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        if (picIndex > 0) {
            if (!urls.isEmpty()) {
                // 补充拍照
                OssImageHelper.saveStockPhoto(context, urls.get(0), picIndex, stockEntity);
            }
        } else {
            // 批量上传拍照
            OssImageHelper.saveStockPhotos(context, urls, stockEntity);
        }
    }


    /**
     * 合并出库界面返回
     *
     * @param mergeResult
     */
    private void onMergeResult(ActivityResult mergeResult) {
        // Acts only on RESULT_OK with data. mergeDataList merges the selected records into the
        // adapter's list and reports a change, and only then is the list refreshed and scrolled to
        // its last item.
        int flag = Activity.RESULT_OK == mergeResult.getResultCode() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (Activity.RESULT_OK == flag && mergeResult.getData() != null) {
            ArrayList<StockOutDataEntity> list = CompatUtils.getSerializableArrayListExtra(mergeResult.getData(), "INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST");
            if (getViewModel().mergeDataList(list, adapter.getItems())) {
                // 变化了
                adapter.notifyDataSetChanged();
                AppHelper.scrollRecyclerViewDeferred(binding.recyclerView, adapter.getItemCount() - 1);
            }
        }
    }


    /**
     * 处理拍照的结果
     *
     * @param result
     */
    private void onPhotoResult(ActivityResult result) {
        // A canceled or data-less result is ignored. picIndex defaults to -1 when the extra is
        // missing, which sends uploadPhotos down the batch path.
        int flag = Activity.RESULT_OK == result.getResultCode() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (Activity.RESULT_OK != flag) {
            return;
        }
        if (result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
        String[] urls = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
        int picIndex = data.getIntExtra("INTENT_KEY_PHOTO_INDEX", -1);
        StockEntity stockEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
        // The upload is posted to the UI thread.
        AppExecutors.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadPhotos(Arrays.asList(urls), stockEntity, picIndex);
            }
        });
    }

    /**
     * The item binder sends each row to bindItem, and the divider takes its spacing from
     * applyItemSpacing.
     */
    public final void setupRecycler() {
        SimpleDataBindingItemViewBinder<StockOutDataEntity, ItemStockOutListBinding> itemViewBinder =
                new SimpleDataBindingItemViewBinder<>(R.layout.item_stock_out_list,
                        (binding, item, position) -> bindItem(binding, item, position));
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StockOutDataEntity.class, itemViewBinder);
        DividerSpaceDecoration divider = new DividerSpaceDecoration((index, size, rect) -> applyItemSpacing(index, size, rect));
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 头像
     * @param binding
     * @param entity
     */
    public final void bindCustomerInfo(ItemStockOutListBinding binding, StockOutDataEntity entity) {
        // Null binding or entity leaves the row's customer block untouched; otherwise
        // CustomerUtils fills icon, name and group views from the mobile and customer name.
        if (binding == null || entity == null) {
            return;
        }
        CustomerUtils.bindCustomerInfo(getContext(), binding.customerInfo.rootLayout, binding.customerInfo.iconView, binding.customerInfo.customerNameView, binding.customerInfo.groupFirstView, entity.getMobile(), entity.getCustomerName());
    }

    /**
     * Subscribes to the view model's delay stream through RxJavaHelper.ioToMainEmptyOnError and
     * disposes it on destroy; each value goes to updateProgress.
     */
    public final void observeProgress() {
        getViewModel().getDelay().compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycleToDestroy())
                .subscribe(progressValue -> updateProgress(progressValue));
    }

    private void updateProgress(Long progressValue) throws Exception {
        // Negative values are ignored; zero and positive values both resume scanning with that
        // value, for example 0 gives resumeScanning(0) and 500 gives resumeScanning(500).
        if (progressValue < 0) {
            return;
        }
        if (progressValue == 0){
            binding.scanView.resumeScanning(0L);
        }else {
            binding.scanView.resumeScanning(progressValue);
        }
    }

    /**
     * 添加或合并
     *
     * @param stockOutEntity
     */
    private void onStockOutResult(StockOutEntity stockOutEntity) {
        // Handles a successful scan result: it logs, saves or drops the view model's bitmap, may
        // open the merge screen, speaks success and adds the record to the list when no merge
        // screen was opened.
        if (stockOutEntity == null) {
            return;
        }
        boolean needPhoto = ConfigUtils.isOutAutoPhotoEnabled();
        String opName = Enums.StockStatus.PICKUP_OUT == stockStatus ? "出库" : "退件";
        Object[] opParams = new Object[]{
                StorageUtils.getUid(),
                stockOutEntity.getStockInfo() == null ? "" : stockOutEntity.getStockInfo().getWaybillNo(),
                opName,
                needPhoto ? "自动" : "手动"
        };
        // The format has four slots: uid, waybill number (empty when stockInfo is null), operation
        // name, and automatic or manual photo mode.
        LogUtils.writeLog(String.format("(UID:%s)%s，巴枪%s成功，当前是%s", opParams), Enums.LogType.UPLOAD);
        // Every branch clears the view model's bitmap. It is saved only when auto photo is on, a
        // bitmap exists, the fragment is attached and stockInfo is non-null, so a stale frame
        // cannot carry over to the next scan.
        if (ConfigUtils.isOutAutoPhotoEnabled()) {
            if (getViewModel().hasBitmap()) {
                // 开启自动拍照
                Context context = getContext();
                if (context != null && stockOutEntity.getStockInfo() != null) {
                    OssImageHelper.saveStockBitmap(context, getViewModel().getBitmap(),
                            stockOutEntity.getStockInfo().copyToStockEntity());
                }
                getViewModel().clearBitmap();
            } else {
                getViewModel().clearBitmap();
            }
        } else {
            // 不自动拍照，图片要清掉
            getViewModel().clearBitmap();
        }
        // Merging applies only to PICKUP_OUT with merge enabled. The scanned record is marked as
        // merge head, and each page is sent only when its flag is set. The merge screen opens when
        // at least one page is non-null and the route builds an intent.
        boolean mergeLaunched = false;
        if (Enums.StockStatus.PICKUP_OUT == stockStatus && ConfigUtils.isMergeOutEnabled()) {
            // 出库的场合合并
            if (stockOutEntity.getStockInfo() != null) {
                stockOutEntity.getStockInfo().setMergeHead(true);
            }
            HttpListResult<StockOutDataEntity> samePage =
                    stockOutEntity.hasSameInStockList() ? stockOutEntity.getSamePage() : null;
            HttpListResult<StockOutDataEntity> suspectedPage =
                    stockOutEntity.hasSuspectedMultiple() ? stockOutEntity.getSuspectedPage() : null;
            if (Enums.StockStatus.PICKUP_OUT == stockStatus) {
                if (samePage != null || suspectedPage != null) {
                    // 需要进入合并界面
                    Intent mergeIntent = ArouterUtils.buildIntent(getActivity(), "/home/stock/outMerge");
                    if (mergeIntent != null) {
                        mergeIntent.putExtra("INTENT_KEY_OUT_STOCK_NEED_PHOTO", false);
                        mergeIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_FIRST_DATA", stockOutEntity.getStockInfo());
                        mergeIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_SAME_PAGE", samePage);
                        mergeIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SUSPECTED_DATA_PAGE", suspectedPage);
                        mergeLauncher.launch(mergeIntent);
                        mergeLaunched = true;
                    }
                }
            }
        }
        // The spoken text is an optional customer nickname plus a comma, then the success word;
        // for example, nickname A gives "A,出库成功". When the merge screen was opened the record is
        // not added here, because onMergeResult adds the selection. addIfAbsent reports whether it
        // added the record.
        if (stockOutEntity.getStockInfo() != null) {
            StringBuilder sb = new StringBuilder();
            if (ConfigUtils.isTipCustomerNameEnabled()) {
                CustomerEntity customerEntity = CustomerUtils.getCustomerByMobile(stockOutEntity.getStockInfo().getMobile());
                if (customerEntity != null && !TextUtils.isEmpty(customerEntity.getNickName())) {
                    sb.append(customerEntity.getNickName())
                            .append(",");
                }
            }
            if (Enums.StockStatus.PICKUP_OUT == stockStatus) {
                sb.append("出库成功");
            } else {
                sb.append("退件成功");
            }
            ttsManager.speak(sb.toString());
            if (!mergeLaunched) {
                if (getViewModel().addIfAbsent(stockOutEntity.getStockInfo(), adapter.getItems())) {
                    adapter.notifyDataSetChanged();
                    AppHelper.scrollRecyclerViewDeferred(binding.recyclerView, adapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * 观察操作
     * @param opType
     */
    private void onOpResult(Enums.OpType opType) {
        // Only CANCEL is spoken; other op types do nothing here.
        if (Enums.OpType.CANCEL == opType) {
            ttsManager.speak(Enums.StockStatus.PICKUP_OUT == stockStatus ? "撤销出库成功" : "撤销退件成功");
        }
    }

    /**
     * Toggles the torch and swaps the icon, so the icon always shows the action the next tap will
     * take.
     */
    private void toggleFlash(Object o) throws Exception {
        if (binding.scanView.isFlashOn()) {
            binding.scanView.setFlashMode(false);
            binding.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.scanView.setFlashMode(true);
            binding.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    /**
     * Uses settingLauncher, so returning from the baScan screen reloads the scan device.
     */
    private void openBaScan(Object o) throws Exception{
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/stock/in/baScan");
        if (intent != null) {
            settingLauncher.launch(intent);
        }
    }

    /**
     * The result itself is not read; any return reapplies the scan device layout.
     */
    private void onSettingResult(ActivityResult settingResult) {
        initScanDevice();
    }

    private void openSettings(Object o) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/mine/setting/system");
        if (intent != null) {
            // Passes 17 as the id extra for PICKUP_OUT and 18 for any other status.
            int id = Enums.StockStatus.PICKUP_OUT == stockStatus ? 17 : 18;
            intent.putExtra("INTENT_KEY_ID_VALUE", id);
            settingLauncher.launch(intent);
        }
    }

    /**
     * A customer change rebinds every row, so bindCustomerInfo shows the updated names; other
     * flags are ignored.
     */
    private void onMsgEvent(MsgEvent msgEvent) throws Exception {
        if (msgEvent.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A pending upload is applied to the adapter's rows; a server callback is matched by business
     * id and applied with its body. Other flags are ignored.
     */
    private void onUploadEvent(UploadEvent uploadEvent) throws Exception {
        switch (uploadEvent.getFlag()) {
            case UploadEvent.FLAG_PENDING_UPLOAD:
                OssUploadHelper.applyUploadBean(uploadEvent.getPendingUpload(), adapter);
                break;
            case UploadEvent.FLAG_CALLBACK:
                OssUploadHelper.applyServerCallback(uploadEvent.getBusinessId(), adapter, uploadEvent.getServerCallbackBody());
                break;
        }
    }

    /**
     * The photo count goes into the intent, and only a one-photo request pins the index to 2.
     * photoOut is set to false before the entity is put in the intent, so uploadPhotos does not
     * return early for it.
     */
    private void openCamera(int request, StockEntity stockEntity) {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(getContext());
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", request);
        if (request == 1) {
            intent.putExtra("INTENT_KEY_PHOTO_INDEX", 2);
        }
        stockEntity.setPhotoOut(false);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", stockEntity);
        photoLauncher.launch(intent);
    }

    /**
     * Releases the BarManager reference with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        barManager = null;
    }

    /**
     * 设置扫描界面
     */
    public void initScanDevice() {
        RxBus.getInstance().postWithoutCache(new MsgEvent(MsgEvent.MSG_CODE_REFRESH_SCAN_DEVICE));
        scanDevice = getViewModel().loadScanDevice();
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            binding.scanView.setVisibility(View.VISIBLE);
            binding.ivFlash.setVisibility(View.VISIBLE);
            binding.flGun.setVisibility(View.GONE);
            AppHelper.requestPermissions(requireContext(), new String[]{Manifest.permission.CAMERA}, new StockOutBarScanPermissionDeniedCallback(StockOutBarScanFragment.this));
            // 设置区域
            UiUtils.post(binding.flArea, new Runnable() {
                @Override
                public void run() {
                    setupCameraArea();
                }
            });
        } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            binding.scanView.setVisibility(View.GONE);
            binding.ivFlash.setVisibility(View.GONE);
            binding.flGun.setVisibility(View.VISIBLE);
            GunAreaView.AreaConfig config = new GunAreaView.AreaConfig();
            config.setCornerColor(Color.GREEN);
            config.setCornerStrokeWidth(UiUtils.dp2px(getContext(), 2));
            config.setCornerStrokeLength(getResources().getDimension(R.dimen.m_dp_20));
            binding.gunView.setAreaConfig(config);
        }
    }

    /**
     * 设置扫描区域
     */
    private void setupCameraArea() {
        // The scan rectangle is flArea's bounds inset by the margin on every side, in its parent's
        // coordinates. For example, left 0, top 100, width 600, height 400 and margin 20 give
        // Rect(20, 120, 580, 480). It runs posted from initScanDevice so that width and height are
        // already measured.
        int margin = (int) getResources().getDimension(R.dimen.m_dp_10);
        final int width = binding.flArea.getWidth();
        final int height = binding.flArea.getHeight();
        final int left = binding.flArea.getLeft() + margin;
        final int top = binding.flArea.getTop() + margin;
        final int right = left + width - 2 * margin;
        final int bottom = top + height - 2 * margin;
        Rect rect = new Rect(left, top, right, bottom);
        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setEnabled(true);
        config.setDrawCorners(true);
        config.setCornerColor(Color.GREEN);
        config.setStrokeWidth(getResources().getDimension(R.dimen.m_dp_2));
        config.setCornerLength(getResources().getDimension(R.dimen.m_dp_20));
        config.setRoundCorners(false);
        binding.scanView.setCameraAreaRect(rect, config);
    }

    /**
     * Static forwarders to the instance's fields and private methods, called with the fragment as
     * the first argument.
     */
    public static void delegateBitmapUpload(StockOutBarScanFragment fragment, Context context, String barcode, Enums.StockStatus stockStatus, Bitmap bitmap) {
        fragment.uploadBitmap(context, barcode, stockStatus, bitmap);
    }

    public static Enums.StockStatus getStockStatus(StockOutBarScanFragment fragment) {
        return fragment.stockStatus;
    }

    public static void onBarcodeStatic(StockOutBarScanFragment fragment, BarcodeResult barcodeResult) {
        fragment.onBarcodeResult(barcodeResult);
    }

    public static void openCameraStatic(StockOutBarScanFragment fragment, int request, StockEntity stockEntity) {
        fragment.openCamera(request, stockEntity);
    }

    public static ImageDownloadManager getImageDownloadManager(StockOutBarScanFragment fragment) {
        return fragment.imageDownloadManager;
    }

    /**
     * Each of these returns the same fragment view model, typed as BaseViewModel.
     */
    public static BaseViewModel viewModelOfPhoto(StockOutBarScanFragment fragment) {
        return fragment.getViewModel();
    }

    public static BaseViewModel viewModelOfContinue(StockOutBarScanFragment fragment) {
        return fragment.getViewModel();
    }

    public static BaseViewModel viewModelOfCheck(StockOutBarScanFragment fragment) {
        return fragment.getViewModel();
    }

    public static BaseViewModel viewModelOfCustomer(StockOutBarScanFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * The RxBus error callbacks do nothing, so a stream error ends that subscription silently.
     */
    public static void onMsgError(Throwable throwable) throws Exception {
    }

    public static void onUploadError(Throwable throwable) throws Exception {
    }

    /**
     * Every item except the last gets top spacing of m_dp_8; for example, with size 3, indices 0
     * and 1 get it and index 2 does not.
     */
    private void applyItemSpacing(int index, int size, Rect rect) {
        if (index != size - 1) {
            rect.top = (int) getResources().getDimension(R.dimen.m_dp_8);
        }
    }

}
