/*
 * Screen that lists stock-out records passed in by intent, lets the user stock out or undo a
 * stock-out per row, and returns to its caller the records that ended up out of stock. The
 * incoming page is loaded into StockOutSelectViewModel, whose LiveData list, total, more flag and
 * stock-out and undo results drive the adapter rows, header total and footer text. A row button
 * goes through the view model. A successful stock-out may open the merge screen with request code
 * 1, whose returned list onActivityResult folds into the result, or start the camera permission
 * and photo upload path. notInStockList and the adapter items together hold the out-of-stock
 * records that returnMergeSelection sends back.
 */
package com.renrobex.home.ui.stockout;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.HttpListResult;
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
import com.renrobex.home.R;
import com.renrobex.home.bean.StockOutHeadFootBean;
import com.renrobex.home.databinding.ActivityStockOutSelectBinding;
import com.renrobex.home.databinding.IncludeCustomerInfoBinding;
import com.renrobex.home.databinding.ItemStockOutSelectListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockout.StockOutSelectViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter2;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.SlideMenuScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import recyclerlistener.ItemClickListeners;

@Route(path = "/home/stock/outSelect")
public class StockOutSelectActivity extends BaseActivity<ActivityStockOutSelectBinding, StockOutSelectViewModel> {

    /**
     * Holds the stock-out rows plus a header and a footer, both StockOutHeadFootBean, told apart
     * by getItemViewType.
     */
    public SimpleMultiTypeAdapter2<StockOutDataEntity, StockOutHeadFootBean> adapter;
    public TextToSpeechManager ttsManager;

    public ActivityResultLauncher<Intent> activityResultLauncher;
    public ImageDownloadManager imageDownloadManager;
    /**
     * Out-of-stock rows saved from the adapter before a refresh reload, so returnMergeSelection
     * can still report them; the same id may appear more than once here, and returnMergeSelection
     * drops the repeats.
     */
    public List<StockOutDataEntity> notInStockList;
    /**
     * Which out-flow the screen runs: it picks the button wording, the spoken message and the
     * status set on a row after a successful stock-out, and only PICKUP_OUT can open the merge
     * screen.
     */
    public Enums.StockStatus stockStatus;
    public Enums.QueryUiMode queryUiMode;
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_out_select;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("选择出库");

        ttsManager = new TextToSpeechManager(BaseApplication.getInstance(), this);

        imageDownloadManager = new ImageDownloadManager(this, "yzzyb");

        //拍照
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onPhotoResult(result));

        initAdapter();

        notInStockList = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();

        // Missing extras fall back to status code 2 and UI mode 0; stockStatus, queryUiMode and
        // keyword are reused for every later loadPage call from the footer.
        stockStatus = Enums.StockStatus.typeOf(getIntent().getIntExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_STOCK_STATUS", 2));
        queryUiMode = Enums.QueryUiMode.modeOf(getIntent().getIntExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_UI_MODE", 0));
        keyword = getIntent().getStringExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_KEYWORD");

        HttpListResult<StockOutDataEntity> page = CompatUtils.getSerializableExtra(getIntent(),
                "INTENT_KEY_STOCK_OUT_MERGE_SELECT_COMMON_PAGE", HttpListResult.class);
        // The header showing the total is added only when a page was passed in; without one the
        // list starts with no header.
        if (page != null) {
            getViewModel().appendPage(page);
            adapter.addHeader(new StockOutHeadFootBean(getViewModel().getTotalCount()));
        }

        // List changes replace the adapter items wholesale, while total changes only rebind the
        // header, because bindHeader reads the count straight from the view model.
        getViewModel().getHasMore().observe(this, b -> updateLoadMore(b));
        getViewModel().getList().observe(this, list -> onListLoaded(list));
        getViewModel().getTotalLive().observe(this, integer -> onCountChanged(integer));
        getViewModel().getStockOut().observe(this, entity -> onStockOutResult(entity));
        getViewModel().getStockOutData().observe(this, entity -> onCancelStockOutResult(entity));
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst drops further taps within 800 ms, so returnMergeSelection and the finish
        // it triggers run once per burst of taps.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onConfirmClick(o));

        // Both bus subscriptions deliver on the main thread because their handlers touch the
        // adapter, and they end when the activity is destroyed; errors go to the empty handlers
        // below and are dropped.
        RxBus.getInstance()
                .from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(msgEvent -> handleMsgEvent(msgEvent), throwable -> onSubscribeError(throwable));

        RxBus.getInstance().from(this)
                .observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(uploadEvent -> handleUploadEvent(uploadEvent), throwable -> onUploadSubscribeError(throwable));
    }

    private void onConfirmClick(Object o) throws Exception {
        returnMergeSelection(null);
    }

    //返回已出库的记录列表
    public final void returnMergeSelection(@Nullable Intent data) {
        // Builds the result from three sources in priority order, each filtered to out-of-stock
        // records and de-duplicated by id through idList: the merge screen's returned list, then
        // the rows saved before refreshes, then the current adapter rows. For example, merge ids 5
        // and 7, saved ids 7 and 9, and current ids 9 and 11 give 5, 7, 9, 11. An empty result
        // finishes with no extra.
        List<StockOutDataEntity> dataList = new ArrayList<>();
        List<Integer> idList = new ArrayList<>();

        //合单页返回的记录
        if (data != null) {
            ArrayList<StockOutDataEntity> outList = CompatUtils.getSerializableArrayListExtra(data, "INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST");
            if (outList != null) {
                for (StockOutDataEntity out : outList) {
                    if (!out.isInStock() && !idList.contains(out.getId())) {
                        dataList.add(out);
                        idList.add(out.getId());
                    }
                }
            }
        }

        //刷新前记录的已出库记录
        for (StockOutDataEntity stockOutDataEntity : notInStockList) {
            if (!stockOutDataEntity.isInStock() && !idList.contains(stockOutDataEntity.getId())) {
                dataList.add(stockOutDataEntity);
                idList.add(stockOutDataEntity.getId());
            }
        }

        //当前列表里已出库的
        for (int i = 0; i < adapter.getItems().size(); i++) {
            StockOutDataEntity entity = adapter.getItems().get(i);
            if (!entity.isInStock() && !idList.contains(entity.getId())) {
                dataList.add(entity);
                idList.add(entity.getId());
            }
        }

        if (!dataList.isEmpty()) {
            finishWithExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST", dataList);
        } else {
            finish();
        }
    }

    //返回键/返回按钮走选择结果返回
    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        // Back press does not simply close the screen; like the toolbar back button, it returns
        // the collected out-of-stock records.
        returnMergeSelection(null);
    }

    public final void initAdapter() {
        // Rows bind through data binding, while header and footer share the StockOutHeadFootBean
        // class and are split by the one-to-many registration below.
        SimpleDataBindingItemViewBinder<StockOutDataEntity, ItemStockOutSelectListBinding> stockItemViewBinder = new SimpleDataBindingItemViewBinder<>(
                R.layout.item_stock_out_select_list, (binding, item, position) -> bindItem(binding, item, position)
        );
        SimpleItemViewBinder<StockOutHeadFootBean> headerViewBinder = new SimpleItemViewBinder<>(
                R.layout.header_stock_out_total,
                (helper, item, position) -> bindHeader(helper, item, position)
        );
        SimpleItemViewBinder<StockOutHeadFootBean> footerViewBinder = new SimpleItemViewBinder<>(
                R.layout.footer_stock_out_load_more,
                (helper, item, position) -> bindFooter(helper, item, position)
        );

        adapter = new SimpleMultiTypeAdapter2<>();
        adapter.register(StockOutDataEntity.class, stockItemViewBinder);
        // The value from getItemViewType is an index into the delegates in the order given, so
        // type 0 uses the header binder and any other type uses the footer binder.
        adapter.registerOneToMany(StockOutHeadFootBean.class)
                .withDelegates(headerViewBinder, footerViewBinder)
                .register((position, item) -> getItemViewType(position, item));

        binding.list.setAdapter(adapter);
    }

    /**
     * 更多数据和刷新数据操作
     */
    private void bindFooter(ViewHolderHelper helper, final StockOutHeadFootBean footBean, final int position) {
        // The footer text doubles as its state: onFooterClick reads it back to choose between
        // loading more and reloading.
        helper.setTextValue(R.id.tv_load_text, footBean.getText());
        helper.setVisible(R.id.rl_footer);

        helper.setOnItemChildClickListener((parent, view, pos) ->  onFooterClick(footBean, parent, view, pos ));
    }

    private void onFooterClick(StockOutHeadFootBean footBean, ViewGroup parent, View view, int position) {
        // Only taps on the footer layout act, and text other than the two known labels does
        // nothing. A refresh first saves the current out-of-stock rows into notInStockList, so the
        // reload does not lose them from the returned selection.
        if (R.id.rl_footer == view.getId()) {
            String text = footBean.getText();
            //加载更多
            if ("更多数据".equals(text)) {
                getViewModel().loadPage(true, this, queryUiMode, keyword, stockStatus);
                //刷新数据
            } else if ("刷新数据".equals(text)) {
                collectNotInStock();
                getViewModel().loadPage(false, this, queryUiMode, keyword, stockStatus);
            }
        }
    }

    /**
     * 将不在库的记录添加到集合中
     */
    public final void collectNotInStock() {
        // Appends without checking for ids already saved, so repeated refreshes can add the same
        // record again; returnMergeSelection removes such repeats by id.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            StockOutDataEntity entity = adapter.getItems().get(i);
            if (!entity.isInStock()) {
                notInStockList.add(entity);
            }
        }
    }

    private void bindHeader(ViewHolderHelper helper, StockOutHeadFootBean data, int position) {
        // Reads the live total from the view model rather than from the bean, so
        // notifyHeaderChanged alone is enough to show a new count.
        helper.setTextValue(R.id.tv_count, getViewModel().getTotalCount() + "");
    }

    private void bindItem(ItemStockOutSelectListBinding binding, StockOutDataEntity data, int position) {
        binding.sendNoText.setText(String.format("取件码：%s", data.getSendNo()));
        binding.mobileText.setText(String.format("联系人：%s", AppHelper.formatPhoneNumber(data.getMobile())));
        bindCustomerInfo(binding, data);

        binding.waybillNoText.setText(String.format("运单号：%s %s ", data.getExpressName(), data.getWaybillNo()));

        binding.stayDaysText.setText(String.format("在库天数：%s天 ", data.getInStockDay() + ""));

        StockUtils.bindStockOutStatus(this, data, binding.pickupStatusText);

        // The button text encodes the row's state. An in-stock row shows the out action for the
        // current flow: stock out for PICKUP_OUT, return out otherwise. An out-of-stock row shows
        // undo. The click handler below matches on this exact text, so changing these labels means
        // changing its comparisons too.
        String pickupName;
        if (Enums.StockStatus.PICKUP_OUT == stockStatus) {
            pickupName = "出库";
        } else {
            pickupName = "退件出库";
        }
        //根据是否在库设置按钮文字
        binding.pickupButton.setText(data.isInStock() ? pickupName : "撤销出库");

        //开启侧滑
        binding.itemScrollView.setSlideEnabled(true);
        // A new listener is set on every bind, so it refers to the data and binding of the row
        // currently shown in this holder.
        binding.itemScrollView.setOnMenuStateChangeListener(
                new StockOutSelectMenuStateListener(this, data, binding)
        );
        // Dispatches by the clicked view id. The customer block opens customer name entry for the
        // row's mobile number, the submit button acts on its current text, and the photo view
        // opens the row's stock images.
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View itemView, @NonNull BaseBindViewHolder holder) {
                if (R.id.ll_customer_info == itemView.getId()) {
                    BusinessHelper.inputCustomerNameOrCreate(StockOutSelectActivity.this, data.getMobile(), null, null);
                } else if (R.id.tv_submit == itemView.getId()) {
                    String text = binding.pickupButton.getText().toString();
                    if ("出库".equals(text) || "退件出库".equals(text)) {
                        BaseViewModel viewModel = getPhotoViewModel(StockOutSelectActivity.this);

                        // The stock-out request is sent only from inside the outbound photo quota
                        // check's callback, so nothing reaches the view model unless PhotoHelper
                        // lets the check through.
                        PhotoHelper.checkOutboundPhotoQuota(StockOutSelectActivity.this, viewModel, getStockStatus(StockOutSelectActivity.this), () -> {
                            requestMergeCheck(data);
                        });


                    } else if ("撤销出库".equals(text)) {
                        // Undo asks for confirmation first. Confirming loads the record's
                        // stock-out data by id, and that result arrives through getStockOutData at
                        // onCancelStockOutResult.
                        DialogUtils.showReminderDialog(
                                StockOutSelectActivity.this,
                                null,
                                StockUtils.buildCancelConfirmMessage(StockOutSelectActivity.this, data),
                                "取消",
                                "撤销",
                                DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                                () -> onDeleteEntity(data), null
                        );
                    }
                } else if (R.id.iv_photo == itemView.getId()) {
                    ImageViewerUtils.showStockImages(StockOutSelectActivity.this, data.copyToStockEntity(), getImageDownloader(StockOutSelectActivity.this));
                }
            }

            private void requestMergeCheck(StockOutDataEntity data) {
                StockOutSelectViewModel viewModel = (StockOutSelectViewModel) getMergeViewModel(StockOutSelectActivity.this);
                
                // Sends the row with true and the screen's status; the callback's success flag and
                // StockOutEntity go on to handleMergeCheck, which chooses between the merge screen
                // and the photo flow.
                viewModel.confirmStockOut(StockOutSelectActivity.this, data, true, getStockStatus(StockOutSelectActivity.this), (success, stockOutEntity) -> {
                            onMergeCheckResult(data, success, stockOutEntity);
                        }
                );
            }

            private void onMergeCheckResult(StockOutDataEntity data, boolean success, StockOutEntity stockOutEntity) {
                forwardMergeCheck(StockOutSelectActivity.this, success, data, stockOutEntity);
            }

            private void onDeleteEntity(StockOutDataEntity data) {
                //判断viewmodel是否为空
                BaseViewModel viewModel = getNullCheckViewModel(StockOutSelectActivity.this);
                if (viewModel != null) {
                    ((StockOutSelectViewModel) getSelectViewModel(StockOutSelectActivity.this)).loadStockOutData(data.getId());
                }
            }

            @Override
            public void onItemClick(Object item, View anchorView) {
                ItemClickListeners.onFooterClick(this, item, anchorView);
            }

            @Override
            public void onItemPositionClick(ViewGroup parent, View view, int position) {
                ItemClickListeners.onGroupItemClick(this, parent, view, position);
            }
        });
    }

    public final void bindCustomerInfo(ItemStockOutSelectListBinding binding, StockOutDataEntity data) {
        // Skips binding when either argument is null; otherwise fills the included customer block
        // from the row's mobile number and customer name.
        if (binding == null || data == null) {
            return;
        }
        IncludeCustomerInfoBinding includeInfo = binding.customerInfo;
        CustomerUtils.bindCustomerInfo(
                this,
                includeInfo.rootLayout,
                includeInfo.iconView,
                includeInfo.customerNameView,
                includeInfo.groupFirstView,
                data.getMobile(),
                data.getCustomerName()
        );
    }

    private void showStockInfo(StockOutDataEntity data, ItemStockOutSelectListBinding binding, SlideMenuScrollView itemView) {
        StockUtils.showOutEntityPicForActivity(this, getViewModel(), data, binding.selectIcon);
    }

    private void handleMsgEvent(MsgEvent msgEvent) throws Exception {
        // A customer change can alter the name shown on any row, so every row is rebound.
        if (msgEvent.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void handleUploadEvent(UploadEvent uploadEvent) throws Exception {
        // Pending-upload events and server callbacks are both applied to the adapter's items; any
        // other flag is ignored.
        switch (uploadEvent.getFlag()) {
            case UploadEvent.FLAG_PENDING_UPLOAD:
                OssUploadHelper.applyUploadBean(uploadEvent.getPendingUpload(), adapter);
                break;
            case UploadEvent.FLAG_CALLBACK:
                OssUploadHelper.applyServerCallback(uploadEvent.getBusinessId(), adapter, uploadEvent.getServerCallbackBody());
                break;
        }
    }

    public static void onSubscribeError(Throwable throwable) throws Exception {
        //忽略异常
    }

    public static void onUploadSubscribeError(Throwable throwable) throws Exception {
        //忽略异常
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        // Request code 1 is the merge screen opened in handleMergeCheck. Its returned list is
        // merged into this screen's result; with no data, setResultOk is called instead. Non-OK
        // results are ignored above.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    returnMergeSelection(data);
                } else {
                    setResultOk();
                }
                break;
        }
    }

    public void requestCameraPermission(@NonNull StockEntity stock, int outCount) {
        // Starts at two photos. When the record already has pictures, the count becomes 2 minus
        // outCount. For example, a record with pictures and an outCount of 2 gives 0 and returns
        // without asking for the camera, while an outCount of 1 gives 1 and continues.
        int showPhotoCount = 2;
        if (stock.getPicList() != null && !stock.getPicList().isEmpty()) {
            showPhotoCount = 2 - outCount;
        }
        if (0 == showPhotoCount) {
            //不拍照
            return;
        }

        // On grant, the nested callback opens the camera for this stock record; on denial,
        // PermissionDenyHandler shows the message.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                new StockOutSelectPermissionGrantedCallback(this, stock));
    }

    /**
     * 启动相机拍照
     */
    private void startCamera(StockEntity stockEntity) {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);

        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 2);
        // photoOut is cleared before the record goes to the capture screen; uploadPhotos later
        // skips the returned record if that flag is set on it.
        stockEntity.setPhotoOut(false);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", stockEntity);
        activityResultLauncher.launch(intent);
    }

    /**
     * 处理拍照返回的结果
     */
    private void onPhotoResult(ActivityResult result) {
        // Cancelled captures and results without an intent are ignored.
        if (RESULT_OK != result.getResultCode()) {
            return;
        }
        Intent data = result.getData();
        if (null == data) {
            return;
        }

        LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);

        // The record is read back from the result intent rather than taken from the one sent, and
        // the upload is posted to the UI thread.
        String[] photoUrlArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
        StockEntity stockEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
        AppExecutors.getInstance().runOnUiThread(() -> uploadPhotoArray(photoUrlArray, stockEntity));
    }

    /**
     * 处理拍照返回的图片并上传
     */
    private void uploadPhotoArray(String[] photoUrlArray, StockEntity stockEntity) {
        uploadPhotos(Arrays.asList(photoUrlArray), stockEntity);
    }

    /***
     * 上传图片到OSS
     */
    public final void uploadPhotos(@NonNull List<String> photoUrlList, StockEntity stockEntity) {
        // A missing record, or one marked photoOut, is not uploaded; otherwise the paths and
        // record go to OssImageHelper.saveStockPhotos.
        if (null == stockEntity) {
            return;
        }
        if(stockEntity.isPhotoOut()){
            return;
        }
        OssImageHelper.saveStockPhotos(this, photoUrlList, stockEntity);
    }

    /**
     * Camera-permission callback created by requestCameraPermission, holding the activity and the
     * stock record; a grant calls startCamera with that record.
     */
    private static class StockOutSelectPermissionGrantedCallback implements XOnPermissionsCallBack {
        private final StockOutSelectActivity activity;
        private final StockEntity entity;

        StockOutSelectPermissionGrantedCallback(StockOutSelectActivity activity, StockEntity entity) {
            this.activity = activity;
            this.entity = entity;
        }

        @Override
        public void onPermissionDenied(List permission, String message, boolean cancel) {
            PermissionDenyHandler.showDenyMessage(this, permission, message, cancel);
        }

        @Override
        public void onPermissionGranted() {
            activity.startCamera(entity);
        }
    }


    private void updateLoadMore(java.lang.Boolean hasMore) {
        if (hasMore){
            adapter.removeFooter(0);
        }else {
            if (adapter.hasFooter()) {
                adapter.removeFooter(0);
            }
            adapter.addFooter(new StockOutHeadFootBean("更多数据"));
        }
    }

    private void onListLoaded(java.util.List list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    private void onCountChanged(java.lang.Integer totalCount) {
        adapter.notifyHeaderChanged(0);
    }

    private void onStockOutResult(StockOutEntity data) {
        // Responses without stock info are ignored entirely, so no message is spoken and the
        // footer is not touched.
        if (data == null || data.getStockInfo() == null) {
            return;
        }
        String msg = (Enums.StockStatus.PICKUP_OUT == stockStatus) ? "出库成功" : "退件成功";
        ttsManager.speak(msg);

        //设置新的在库状态
        int position = -1;
        // Matches by stock info id and stops at the first match. The total is adjusted and the row
        // redrawn only when a row was found. For example, a record not on the loaded pages still
        // speaks the message and refreshes the footer, but leaves the count unchanged.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            StockOutDataEntity entity = adapter.getItems().get(i);
            if (data.getStockInfo().getId() == entity.getId()) {
                entity.setStockStatus(stockStatus);
                position = i;
                break;
            }
        }

        if (position >= 0) {
            adapter.notifyRealItemChanged(position);
            getViewModel().adjustTotal(true);
        }
        refreshFooter();
    }

    /**
     * 处理取消出库结果
     *
     * @param data 取消出库后的快递数据
     */
    private void onCancelStockOutResult(StockOutDataEntity data) {
        // Undo result: the matching row goes back to PENDING_OUT and the total is adjusted with
        // false, the reverse of onStockOutResult.
        if (data == null) {
            return;
        }
        String msg = (Enums.StockStatus.PICKUP_OUT == stockStatus) ? "撤销出库成功" : "撤销退件成功";
        ttsManager.speak(msg);

        //设置新的在库状态
        int position = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            StockOutDataEntity entity = adapter.getItems().get(i);
            if (data.getId() == entity.getId()) {
                //取消出库后,改为待出库状态
                entity.setStockStatus(Enums.StockStatus.PENDING_OUT);
                position = i;
                break;
            }
        }

        if (position >= 0) {
            adapter.notifyRealItemChanged(position);
            getViewModel().adjustTotal(false);
        }
        refreshFooter();
    }

    /**
     * 根据列表刷新“更多数据”和“刷新数据”
     */
    public final void refreshFooter() {
        // Without a footer there is nothing to relabel. Any out-of-stock row switches the label to
        // refresh data, which makes the next footer tap save those rows before reloading; with
        // none, it offers more data.
        if (!adapter.hasFooter()) {
            return;
        }
        StockOutHeadFootBean headFootBean = adapter.getFooterExtension().getItem(0);

        boolean isOut = false;
        for (StockOutDataEntity stockOutDataEntity : adapter.getItems()) {
            if (!stockOutDataEntity.isInStock()) {
                isOut = true;
            }
        }

        headFootBean.setText(isOut ? "刷新数据" : "更多数据");
        adapter.notifyFooterChanged(0);
    }

    public static void onMenuSlide(StockOutSelectActivity activity, StockOutDataEntity entity,
            ItemStockOutSelectListBinding binding, SlideMenuScrollView slideView) {
        activity.showStockInfo(entity, binding, slideView);
    }

    /**
     * All four view-model accessors here return the same getViewModel() instance; the item handler
     * casts the merge and select ones to StockOutSelectViewModel.
     */
    public static BaseViewModel getPhotoViewModel(StockOutSelectActivity activity) {
        return activity.getViewModel();
    }

    public static Enums.StockStatus getStockStatus(StockOutSelectActivity activity) {
        return activity.stockStatus;
    }

    public static ImageDownloadManager getImageDownloader(StockOutSelectActivity activity) {
        return activity.imageDownloadManager;
    }

    public static BaseViewModel getNullCheckViewModel(StockOutSelectActivity activity) {
        return activity.getViewModel();
    }

    public static BaseViewModel getSelectViewModel(StockOutSelectActivity activity) {
        return activity.getViewModel();
    }

    public static BaseViewModel getMergeViewModel(StockOutSelectActivity activity) {
        return activity.getViewModel();
    }

    public static void forwardMergeCheck(StockOutSelectActivity activity, boolean success, StockOutDataEntity data, StockOutEntity stockOutEntity) {
        activity.handleMergeCheck(success, data, stockOutEntity);
    }

    public static void onStartCamera(StockOutSelectActivity activity, StockEntity entity) {
        activity.startCamera(entity);
    }

    /**
     * Nothing happens after a failed stock-out. With merge-out enabled, the stock info is marked
     * as merge head. A PICKUP_OUT screen that has a same-record or suspected-duplicate page then
     * opens the merge screen with request code 1 instead of taking photos. In every other
     * successful case, the camera flow runs only when auto photo on stock-out is enabled, using
     * the row's out picture count.
     */
    public final void handleMergeCheck(boolean success, @NonNull StockOutDataEntity data, StockOutEntity stockOutEntity) {
        if (!success) {
            return;
        }
        if (ConfigUtils.isMergeOutEnabled()) {
            if (stockOutEntity.getStockInfo() != null) {
                stockOutEntity.getStockInfo().setMergeHead(true);
            }
            // Each page is passed only when its has-flag is set; otherwise null goes into the
            // bundle, and if both are null the merge screen is not opened.
            HttpListResult<StockOutDataEntity> samePage = stockOutEntity.hasSameInStockList() ? stockOutEntity.getSamePage() : null;
            HttpListResult<StockOutDataEntity> suspectedPage = stockOutEntity.hasSuspectedMultiple() ? stockOutEntity.getSuspectedPage() : null;
            if (Enums.StockStatus.PICKUP_OUT == stockStatus && (samePage != null || suspectedPage != null)) {
                XbdBundle bundleMergeOut = new XbdBundle()
                        .putSerializable("INTENT_KEY_OUT_STOCK_NEED_PHOTO", Boolean.TRUE)
                        .putSerializable("INTENT_KEY_OUT_STOCK_IS_SELECT", Boolean.TRUE)
                        .putSerializable("INTENT_KEY_STOCK_OUT_MERGE_FIRST_DATA", stockOutEntity.getStockInfo())
                        .putSerializable("INTENT_KEY_STOCK_OUT_MERGE_SELECT_SAME_PAGE", samePage)
                        .putSerializable("INTENT_KEY_STOCK_OUT_MERGE_SUSPECTED_DATA_PAGE", suspectedPage);
                XbdRouter.forPath("/home/stock/outMerge")
                        .withBundle(bundleMergeOut)
                        .navigateForResult(this, 1);
            } else {
                if (ConfigUtils.isOutAutoPhotoEnabled()) {
                    requestCameraPermission(data.copyToStockEntity(), data.getOutPicCount());
                }
            }
        } else {
            //走默认流程
            if (ConfigUtils.isOutAutoPhotoEnabled()) {
                requestCameraPermission(data.copyToStockEntity(), data.getOutPicCount());
            }
        }
    }

    public static int getItemViewType(int position, StockOutHeadFootBean item) {
        if (item.getType() == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
