/*
 * Drives a barcode-scanning outbound screen for parcels, working as pickup out or return out
 * according to the status in the fragment arguments. Each detected barcode goes through
 * handlePhoto, an optional return confirmation and a photo-quota check, and then reaches the view
 * model's scanBitmap. The view model's LiveData reports back through onStockOutResult,
 * onStockOutCancelled and onOpTypeChanged, which speak the outcome and edit the adapter's item
 * list. A successful record is either appended to that list or sent to a merge screen, and the
 * records that screen returns are merged back into the list. Photos come from the scan frame's
 * bitmap held in the view model or from a camera activity, and upload events arriving over RxBus
 * are applied to the adapter.
 */
package com.renrobex.home.ui.stockout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.ToasterHelper;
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
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentStockOutScanBinding;
import com.renrobex.home.databinding.IncludeCustomerInfoBinding;
import com.renrobex.home.databinding.ItemStockOutListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockout.StockOutScanViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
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
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockOutScanFragment extends BaseFragment<FragmentStockOutScanBinding, StockOutScanViewModel> {

    /**
     * Bundle key holding the int from StockStatus.getValue(); initView turns it back into the enum
     * with typeOf.
     */
    public static final String STOCK_STATUS_ARG_KEY = "ARGS_KEY_STOCK_STATUS";
    /**
     * Stays null when the fragment has no arguments. Every PICKUP_OUT comparison is then false, so
     * a null status takes the return-out branches for speech, the log text and the settings value.
     */
    public Enums.StockStatus stockStatus;
    /**
     * Launched by jumpToCamera; its result goes to onPhotoResult.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    /**
     * Passed to the image viewer when a row already has outbound photos.
     */
    public ImageDownloadManager imageDownloadManager;
    /**
     * Launched from onStockOutResult when merge candidates exist; its result goes to
     * onMergeResult.
     */
    public ActivityResultLauncher<Intent> mergeLauncher;
    /**
     * Speaks the success and cancel messages for stock-out, return and undo.
     */
    public TextToSpeechManager textToSpeechManager;
    /**
     * Its item list is the shared list of outbound rows: the view model's addIfAbsent and
     * mergeDataList and the upload helpers all work on it. It is null until setupAdapter runs.
     */
    public SimpleMultiTypeAdapter<StockOutDataEntity> adapter;

    /**
     * Stores only the enum's int value, so passing a null status throws a NullPointerException at
     * getValue.
     */
    public static StockOutScanFragment newInstance(Enums.StockStatus stockStatus) {
        StockOutScanFragment fragment = new StockOutScanFragment();
        Bundle args = new Bundle();
        args.putInt(STOCK_STATUS_ARG_KEY, stockStatus.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    // Entry points for the camera permission callbacks
    public static void requestBarcodeScan(StockOutScanFragment fragment) {
        fragment.startBarcodeScan();
    }

    /**
     * Counterpart of requestBarcodeScan for the photo flow. takePhoto builds its permission
     * callback with the same count and entity that this forwards to jumpToCamera.
     */
    public static void requestCamera(StockOutScanFragment fragment, int photoCount, StockEntity entity) {
        fragment.jumpToCamera(photoCount, entity);
    }

    @Override
    public void initData() {
        super.initData();

        // The observers are bound to this fragment's lifecycle. A null stock-out value is ignored
        // inside onStockOutResult.
        getViewModel().getStockOut().observe(this, stockOutEntity -> onStockOutResult(stockOutEntity));
        getViewModel().getStockOutData().observe(this, stockOutDataEntity -> onStockOutCancelled(stockOutDataEntity));
        getViewModel().getOpType().observe(this, opType -> onOpTypeChanged(opType));
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clicks(this, binding.ivFlash, o -> toggleFlash(o));
        RxUtils.clicks(this, binding.ivSetting, o -> openSystemSetting(o));
        RxUtils.clicks(this, binding.llClose, o -> finishActivity(o));
        RxUtils.clicks(this, binding.llSwitchIn, o -> openStockIn(o));
        RxUtils.clicks(this, binding.dvQuery, o -> openStockQuery(o));
        subscribeCount();
        // Events are delivered on the main thread, so the handlers may touch the adapter.
        // bindLifecycleToDestroy disposes the subscription when the fragment is destroyed.
        RxBus.getInstance().from(this).observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(msgEvent -> onMsgEvent(msgEvent), throwable -> onMsgError(throwable));

        // Same threading and lifecycle binding as the MsgEvent subscription, but for upload
        // progress and server callbacks.
        RxBus.getInstance().from(this).observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(uploadEvent -> onUploadEvent(uploadEvent),
                        throwable -> onUploadError(throwable));
    }

    public static void onMsgError(Throwable throwable) throws Exception {

    }

    /**
     * Each Long that the view model's delay stream emits is passed to refreshCountLabel. The
     * stream goes through RxJavaHelper.ioToMainEmptyOnError and is disposed on destroy.
     */
    public final void subscribeCount() {
        getViewModel().getDelay()
                .compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycleToDestroy())
                .subscribe(along -> refreshCountLabel(along));
    }

    private void finishActivity(Object o) throws Exception {
        requireActivity().finish();
    }

    /**
     * Opens the stock-in scan route on top of this screen without finishing the current activity.
     */
    private void openStockIn(Object o) throws Exception {
        XbdRouter.forPath("/home/stock/in/scan")
                .navigate(getActivity());
    }

    private void openStockQuery(Object o) throws Exception {
        XbdRouter.forPath("/home/stock/query")
                .navigate(getActivity());
    }

    /**
     * Only the customer-changed flag is handled. Every row is rebound so that bindCustomerInfo
     * shows the updated customer data. The null check covers events that arrive before
     * setupAdapter has created the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onMsgEvent(MsgEvent msgEvent) throws Exception {
        if (msgEvent.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static void onUploadError(Throwable throwable) throws Exception {

    }

    /**
     * Both flags hand the adapter to OssUploadHelper along with the event payload. A pending
     * upload passes its pending-upload bean, and a server callback passes the business id and the
     * callback body. Any other flag is ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onUploadEvent(UploadEvent uploadEvent) throws Exception {
        switch (uploadEvent.getFlag()) {
            case UploadEvent.FLAG_PENDING_UPLOAD:
                OssUploadHelper.applyUploadBean(uploadEvent.getPendingUpload(), adapter);
                break;
            case UploadEvent.FLAG_CALLBACK:
                OssUploadHelper.applyServerCallback(uploadEvent.getBusinessId(), adapter, uploadEvent.getServerCallbackBody());
                break;
            default:
                break;
        }
    }

    /**
     * Negative values leave scanning paused. Zero resumes with 0L, and a positive value is passed
     * through unchanged, so an emission of 1500 calls resumeScanning(1500).
     */
    private void refreshCountLabel(Long along) throws Exception {
        if (along < 0) {
            return;
        }
        if (along == 0) {
            binding.scanView.resumeScanning(0L);
        } else {
            binding.scanView.resumeScanning(along);
        }
    }

    @Override
    public void initView() {
        super.initView();

        if (getArguments() != null) {
            stockStatus = Enums.StockStatus.typeOf(getArguments().getInt(STOCK_STATUS_ARG_KEY));
        }

        // Both result launchers are registered here, during view setup, before either one can be
        // launched.
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onPhotoResult(result));

        imageDownloadManager = new ImageDownloadManager(requireContext(), "yzzyb");

        mergeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onMergeResult(result));

        textToSpeechManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
        new PowerWakeManager(BaseApplication.getInstance(), requireActivity());

        // Each detection is turned into a bitmap and passed to handlePhoto with the current
        // stockStatus. A result that arrives while the fragment has no context is dropped before
        // the bitmap is built.
        binding.scanView.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onResult(@NonNull DetectorResultEntity detectorResultEntity) {
                String barcode = detectorResultEntity.getBarcode();
                Context context = getContext();
                if (context == null) {
                    return;
                }
                Bitmap bitmap = OssImageHelper.detectorResultToBitmap(detectorResultEntity);
                handlePhoto(context, barcode, stockStatus, bitmap);
            }

            @Override
            public void onMessage(boolean success, String errorMessage) {
                ToasterHelper.showError("初始化失败");
            }
        });

        UiUtils.doOnLayout(binding.rlArea, () -> updateScanArea());
        setupAdapter();

        // Camera permission is requested once during setup. onResume starts scanning on its own
        // whenever the permission is already held.
        AppHelper.requestPermissions(requireActivity(),
                new String[]{"android.permission.CAMERA"},
                new StockOutScanPermissionGrantedCallback(this));

        // The stock query entry is shown only in pickup-out mode and otherwise keeps its layout
        // visibility.
        if (Enums.StockStatus.PICKUP_OUT.equals(stockStatus)) {
            binding.dvQuery.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning is paused whenever the fragment leaves the foreground. onResume or
        // refreshCountLabel starts it again.
        binding.scanView.pauseScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning restarts only when the permission is held, so resuming after a denial never
        // opens the camera.
        if (AppUtils.hasPermissions(requireActivity(), new String[]{"android.permission.CAMERA"})) {
            binding.scanView.startScan(ScanType.BARCODE);
        }
    }

    private void startBarcodeScan() {
        // 启动扫码
        binding.scanView.startScan(ScanType.BARCODE);
    }

    private void toggleFlash(Object o) throws Exception {
        // 开关闪光灯
        if (binding.scanView.isFlashOn()) {
            binding.scanView.setFlashMode(false);
            binding.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.scanView.setFlashMode(true);
            binding.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    private void openSystemSetting(Object o) throws Exception {
        // Passes 17 in pickup-out mode and 18 otherwise, including a null status, under
        // INTENT_KEY_ID_VALUE to the system settings route.
        int status = Enums.StockStatus.PICKUP_OUT == stockStatus ? 17 : 18;
        XbdBundle bundle = new XbdBundle()
                .putInt("INTENT_KEY_ID_VALUE", status);
        XbdRouter.forPath("/mine/setting/system")
                .withBundle(bundle)
                .navigate(getActivity());
    }

    private void updateScanArea() {
        // The scan rectangle is the scan area view inset by 10dp on every side, e.g. a 300x200
        // view at (0,0) with a 10px margin gives (10,10)-(290,190). It needs laid-out sizes, hence
        // the doOnLayout call.
        int margin = (int) getResources().getDimension(R.dimen.m_dp_10);
        int rectWidth = binding.rlArea.getWidth();
        int rectHeight = binding.rlArea.getHeight();
        int rectLeft = binding.rlArea.getLeft() + margin;
        int rectTop = binding.rlArea.getTop() + margin;
        int rectRight = rectLeft + rectWidth - 2 * margin;
        int rectBottom = rectTop + rectHeight - 2 * margin;
        Rect scanRect = new Rect(rectLeft, rectTop, rectRight, rectBottom);

        CameraAreaView.CameraAreaConfig cameraAreaConfig = new CameraAreaView.CameraAreaConfig();
        cameraAreaConfig.setEnabled(true);
        cameraAreaConfig.setDrawCorners(true);
        cameraAreaConfig.setPositionRatioY(0f);
        binding.scanView.setCameraAreaRect(scanRect, cameraAreaConfig);
    }

    private void onPhotoResult(ActivityResult activityResult) {
        // Cancelled results and results without data are ignored. A missing photo index becomes
        // -1, which sends uploadPhotos down its batch path.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                int photoIndex = data.getIntExtra("INTENT_KEY_PHOTO_INDEX", -1);
                StockEntity stockEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
                // The upload starts from a runnable posted through AppExecutors onto the UI
                // thread.
                AppExecutors.getInstance().runOnUiThread(() -> onPhotoTaken(photoArray, stockEntity, photoIndex));
            }
        }
    }

    private void onPhotoTaken(String[] photoArray, StockEntity stockEntity, int photoIndex) {
        // A camera result without INTENT_KEY_PHOTO_ARRAY uploads nothing.
        if (photoArray == null) return;
        uploadPhotos(Arrays.asList(photoArray), stockEntity, photoIndex);
    }

    /**
     * Nothing is uploaded for a null entity, an entity already flagged photoOut, or a detached
     * fragment. A positive filterNum saves only the first path under that index: for example,
     * index 2 with paths [a, b] saves only a as index 2. A zero or negative filterNum saves the
     * whole list.
     */
    public final void uploadPhotos(@NonNull List<String> photoList, StockEntity stockEntity, int filterNum) {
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
        if (filterNum > 0) {
            if (photoList.isEmpty() == false) {
                OssImageHelper.saveStockPhoto(context, photoList.get(0), filterNum, stockEntity);
            }
        } else {
            OssImageHelper.saveStockPhotos(context, photoList, stockEntity);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onMergeResult(ActivityResult activityResult) {
        if (Activity.RESULT_OK != activityResult.getResultCode()) {
            return;
        }
        if (activityResult.getData() != null) {
            ArrayList<StockOutDataEntity> mergeList = CompatUtils.getSerializableArrayListExtra(activityResult.getData(), "INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST");
            if (getViewModel().mergeDataList(mergeList, adapter.getItems())) {
                adapter.notifyDataSetChanged();
                AppHelper.scrollRecyclerViewDeferred(binding.recyclerView, adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * A null binding or item leaves the row unchanged. The context may be null after detach and is
     * passed on as it is.
     */
    public final void bindCustomerInfo(ItemStockOutListBinding itemBinding, StockOutDataEntity item) {
        if (itemBinding == null) {
            return;
        }
        if (item == null) {
            return;
        }
        Context context = getContext();
        IncludeCustomerInfoBinding bindingCustomerInfo = itemBinding.customerInfo;
        CustomerUtils.bindCustomerInfo(context,
                bindingCustomerInfo.rootLayout,
                bindingCustomerInfo.iconView,
                bindingCustomerInfo.customerNameView,
                bindingCustomerInfo.groupFirstView,
                item.getMobile(),
                item.getCustomerName());
    }

    /**
     * Binds each outbound record into an item_stock_out_list row and routes clicks on that row by
     * view id. It must run before any LiveData or bus handler that reads the adapter.
     */
    public final void setupAdapter() {
        SimpleDataBindingItemViewBinder<StockOutDataEntity, ItemStockOutListBinding> itemViewBinder;
        itemViewBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_stock_out_list,
                (itemBinding, item, position) -> {
                    itemBinding.textSix.setText(String.format("取件码：%s", item.getSendNo()));
                    itemBinding.noteText.setText(String.format("运单号：%s %s ", item.getExpressName(), item.getWaybillNo()));
                    // A null mobile is shown as an empty value rather than the text "null".
                    itemBinding.textFour.setText(String.format("手机号：%s", item.getMobile() == null ? "" : item.getMobile()));
                    bindCustomerInfo(itemBinding, item);
                    itemBinding.textSeven.setText(String.format("在库天数：%s天 ", item.getInStockDay() + ""));
                    itemBinding.textThree.setText(String.format("入库时间：%s", item.getCreateTime()));
                    itemBinding.textOne.setVisibility(View.VISIBLE);
                    // The photo button gets one label when the record has outbound photos and
                    // another when it has none.
                    itemBinding.textFive.setText(item.getOutPicCount() > 0 ? "查看图片" : "重新拍照");

                    // The row is shown only when a pic list exists and the record has exactly one
                    // outbound photo. A record with 0 or 2 photos hides it.
                    if (item.getPicList() != null && item.getOutPicCount() == 1) {
                        itemBinding.rowOne.setVisibility(View.VISIBLE);
                    } else {
                        itemBinding.rowOne.setVisibility(View.GONE);
                    }

                    itemBinding.setItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                            // A tap on the customer block opens name input or creation for the
                            // row's mobile number.
                            if (R.id.ll_customer_info == view.getId()) {
                                BusinessHelper.inputCustomerNameOrCreate(getContext(), item.getMobile(), null, null);
                            } else if (R.id.tv_cancel == view.getId()) {
                                // The undo button asks for confirmation first. Only the confirming
                                // button calls cancelStockOut, and the other button does nothing.
                                DialogUtils.showReminderDialog(getContext(),
                                        null,
                                        StockUtils.buildCancelConfirmMessage(getContext(), item),
                                        "取消", "撤销",
                                        DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                                        () -> cancelStockOut(item),
                                        null);
                            } else if (R.id.tv_picture == view.getId()) {
                                int count = item.getOutPicCount();
                                if (count > 0) {
                                    // When photos exist, the picture button opens the viewer on a
                                    // StockEntity copy of the row.
                                    ImageViewerUtils.showStockImagesInFragment(StockOutScanFragment.this, item.copyToStockEntity(), imageDownloadManager, true);
                                } else {
                                    PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModel(), (continuePhoto, requestCamera, photoCount) -> {
                                        if (continuePhoto) {
                                            // count is 0 on this branch, so takePhoto asks for two
                                            // photos whether or not the copied pic list is empty.
                                            takePhoto(item.copyToStockEntity(), count);
                                        }
                                    });
                                }
                            } else if (R.id.tv_continue == view.getId()) {
                                int count = item.getOutPicCount();
                                PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModel(), (continuePhoto, requestCamera, photoCount) -> {
                                    if (continuePhoto) {
                                        // takePhoto subtracts count only when the copied pic list
                                        // is non-empty. For example, count 1 leaves one photo to
                                        // take, and count 2 makes takePhoto return without asking
                                        // for the camera.
                                        takePhoto(item.copyToStockEntity(), count);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onItemClick(Object item, View view) {
                            OnItemClickListener.super.onItemClick(item, view);
                        }

                        @Override
                        public void onItemPositionClick(ViewGroup parent, View view, int position) {
                            OnItemClickListener.super.onItemPositionClick(parent, view, position);
                        }
                    });
                });

        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StockOutDataEntity.class, itemViewBinder);
        // Every row except the last gets an 8dp top offset. With three rows, positions 0 and 1 are
        // offset and position 2 is not.
        final DividerSpaceDecoration divider = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            if (position != itemCount - 1) {
                outRect.top = (int) getResources().getDimension(R.dimen.m_dp_8);
            }
        });
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onStockOutResult(StockOutEntity stockOutEntity) {
        if (stockOutEntity == null) {
            return;
        }

        // The log line records the UID, the waybill (empty when the stock info is missing), the
        // operation, and whether automatic photos are on.
        boolean auto = ConfigUtils.isOutAutoPhotoEnabled();
        String operation = Enums.StockStatus.PICKUP_OUT == stockStatus ? "出库" : "退件";
        String mode = auto ? "自动" : "手动";
        String message = String.format("(UID:%s)%s，%s成功，当前是%s", StorageUtils.getUid(), stockOutEntity.getStockInfo() == null ? "" : stockOutEntity.getStockInfo().getWaybillNo(), operation, mode);
        LogUtils.writeLog(message, Enums.LogType.UPLOAD);

        // When automatic photos are on, the scan frame kept by the view model is saved against a
        // copy of the stock info. The bitmap is cleared on both branches, so a frame is never
        // reused for the next scan.
        if (ConfigUtils.isOutAutoPhotoEnabled() && getViewModel().hasBitmap()) {
            Context context = getContext();
            if (context != null && stockOutEntity.getStockInfo() != null) {
                OssImageHelper.saveStockBitmap(context, getViewModel().getBitmap(),
                        stockOutEntity.getStockInfo().copyToStockEntity());
            }
            getViewModel().clearBitmap();
        } else {
            getViewModel().clearBitmap();
        }

        boolean isOut = Enums.StockStatus.PICKUP_OUT == stockStatus;
        boolean isMergeServed = false;
        // Merge handling applies only in pickup-out mode with merge enabled. The scanned record is
        // marked as the merge head. A page is sent only when its flag is set, otherwise null.
        if (isOut && ConfigUtils.isMergeOutEnabled()) {
            if (stockOutEntity.getStockInfo() != null) {
                stockOutEntity.getStockInfo().setMergeHead(true);
            }
            HttpListResult<StockOutDataEntity> samePage = stockOutEntity.hasSameInStockList() ? stockOutEntity.getSamePage() : null;
            HttpListResult<StockOutDataEntity> suspectedPage = stockOutEntity.hasSuspectedMultiple() ? stockOutEntity.getSuspectedPage() : null;
            // The merge screen opens only when at least one page exists and the route produced an
            // intent. In that case isMergeServed stops the record from being added here, and
            // onMergeResult adds the selected records instead.
            if (isOut && (samePage != null || suspectedPage != null)) {
                Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/stock/outMerge");
                if (intent != null) {
                    intent.putExtra("INTENT_KEY_OUT_STOCK_NEED_PHOTO", false);
                    intent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_FIRST_DATA", stockOutEntity.getStockInfo());
                    intent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_SAME_PAGE", samePage);
                    intent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SUSPECTED_DATA_PAGE", suspectedPage);
                    mergeLauncher.launch(intent);
                    isMergeServed = true;
                }
            }
        }

        // A result without stock info is only logged and clears the bitmap. It is neither spoken
        // nor added to the list.
        if (stockOutEntity.getStockInfo() != null) {
            StringBuilder sb = new StringBuilder();
            // With name tips enabled, a stored nickname is spoken first. For example, nickname X
            // in pickup-out mode produces "X,出库成功".
            if (ConfigUtils.isTipCustomerNameEnabled()) {
                CustomerEntity customerEntity = CustomerUtils.getCustomerByMobile(stockOutEntity.getStockInfo().getMobile());
                if (customerEntity != null && TextUtils.isEmpty(customerEntity.getNickName()) == false) {
                    sb.append(customerEntity.getNickName()).append(",");
                }
            }
            if (isOut) {
                sb.append("出库成功");
            } else {
                sb.append("退件成功");
            }
            textToSpeechManager.speak(sb.toString());
            if (isMergeServed == false) {
                // addIfAbsent reports whether it changed the list. When the record is already
                // present, the list stays as it is, with no refresh or scroll.
                boolean updated = getViewModel().addIfAbsent(stockOutEntity.getStockInfo(), adapter.getItems());
                if (updated) {
                    adapter.notifyDataSetChanged();
                    AppHelper.scrollRecyclerViewDeferred(binding.recyclerView, adapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Speaks the undo message, then removes the first row whose id equals the cancelled record's
     * id. When no row matches, nothing is removed. Only that one position is notified, so the
     * other rows are not rebound.
     */
    private void onStockOutCancelled(StockOutDataEntity stockOutDataEntity) {
        if (stockOutDataEntity == null) {
            return;
        }
        textToSpeechManager.speak(Enums.StockStatus.PICKUP_OUT == stockStatus ? "撤销出库成功" : "撤销退件成功");
        int position = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            StockOutDataEntity itemView = adapter.getItems().get(i);
            if (stockOutDataEntity.getId() == itemView.getId()) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            adapter.getItems().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    public void onCameraReady() {

    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Only the CANCEL operation type is spoken, and every other type is ignored.
        if (Enums.OpType.CANCEL == opType) {
            textToSpeechManager.speak(Enums.StockStatus.PICKUP_OUT == stockStatus ? "撤销出库成功" : "撤销退件成功");
        }
    }

    /**
     * Only asks the view model to load the record by id. Removing the row happens in
     * onStockOutCancelled when getStockOutData emits.
     */
    private void cancelStockOut(StockOutDataEntity data) {
        if (getViewModel() != null) {
            getViewModel().loadStockOutData(data.getId());
        }
    }

    /**
     * In return-out mode with the reminder setting on, the confirmation dialog is posted to the
     * main thread after 100 ms. Every other case goes straight to the quota check.
     */
    public final void handlePhoto(Context context, String barcode, Enums.StockStatus status, Bitmap bitmap) {
        if (Enums.StockStatus.RETURN_OUT == status && StorageUtils.isReminder()) {
            AppExecutors.getInstance().postToMainThreadDelayed(() -> showReturnOutConfirm(context, barcode, status, bitmap), 100L);
        } else {
            checkPhotoAndStockOut(context, barcode, status, bitmap);
        }
    }

    /**
     * Confirming continues with the same barcode and bitmap. Cancelling calls setDelayNone on the
     * view model instead of scanning.
     */
    private void showReturnOutConfirm(Context context, String barcode, Enums.StockStatus status, Bitmap bitmap) {
        DialogUtils.showConfirmDialog(getContext(),
                "是否需要退件出库？",
                "取消", "确认",
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                () -> checkPhotoAndStockOut(context, barcode, status, bitmap),
                () -> getViewModel().setDelayNone());
    }

    /**
     * scanBitmap runs only from the quota callback, using the context captured when the barcode
     * was detected.
     */
    public final void checkPhotoAndStockOut(Context context, String barcode, Enums.StockStatus status, Bitmap bitmap) {
        PhotoHelper.checkOutboundPhotoQuota(getContext(), getViewModel(), status,
                () -> getViewModel().scanBitmap(context, barcode, status, bitmap));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void jumpToCamera(int photoCount, StockEntity entity) {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(getContext());
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", photoCount);
        if (photoCount == 1) {
            intent.putExtra("INTENT_KEY_PHOTO_INDEX", 2);
        }
        entity.setPhotoOut(false);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", entity);
        photoLauncher.launch(intent);
    }

    /**
     * Works out how many photos are still missing, out of two. It stays 2 when the pic list is
     * null or empty, and otherwise is 2 minus count. For example, count 1 with one stored picture
     * gives 1, and count 2 returns early without a permission request.
     */
    public void takePhoto(@NonNull StockEntity stockEntity, int count) {
        int integer = 2;
        if (stockEntity.getPicList() != null && stockEntity.getPicList().isEmpty() == false) {
            integer = 2 - count;
        }

        if (integer == 0) {
            return;
        }

        // After permission is granted, the callback receives the remaining count and the entity,
        // matching the arguments of requestCamera.
        AppHelper.requestPermissions(requireContext(),
                new String[]{"android.permission.CAMERA"},
                new StockOutScanEntityPermissionCallback(this,
                        integer,
                        stockEntity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_out_scan;
    }

}
