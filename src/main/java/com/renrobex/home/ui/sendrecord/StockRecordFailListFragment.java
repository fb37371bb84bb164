/*
 * Shows stock records whose messages failed, as a paged pull-to-refresh list whose rows can be
 * checked and resent as reminders. initView reads the send detail type, registers three result
 * launchers and builds the adapter. initData wires the refresh layout and the view model LiveData,
 * and limits the filter to failed, not-picked-up records. Data flows from loadData through the
 * view model's stocks LiveData into updateList, which also redraws the bottom selection bar. Row
 * actions edit the customer name, open details, view photos or take photos, and the photos then go
 * through the OSS helpers.
 */
package com.renrobex.home.ui.sendrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssBeanHelper;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentStockRecordFailListBinding;
import com.renrobex.home.databinding.ItemStockRecordFailListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.sendrecord.SendRecordFailListViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.SlideMenuScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送失败的寄件记录列表
 */
public class StockRecordFailListFragment
        extends BaseFragment<FragmentStockRecordFailListBinding, SendRecordFailListViewModel> {

    /**
     * Bundle key under which newInstance stores the send detail type as an int and initView reads
     * it back.
     */
    public static final String ARGS_KEY_SEND_DETAIL_TYPE = "ARGS_KEY_SEND_DETAIL_TYPE";
    /**
     * Stays null until initView finds arguments; initData passes it to the view model's filter
     * helper.
     */
    public Enums.SendDetailType sendDetailType;

    public SimpleMultiTypeAdapter<StockEntity> adapter;
    public ActivityResultLauncher<Intent> refreshLauncher;
    public ActivityResultLauncher<Intent> reminderLauncher;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ImageDownloadManager imageDownloadManager;
    /**
     * Extra query conditions sent with every loadData call; setFilter replaces the whole map.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    /**
     * Only the enum's int value goes into the arguments, and initView turns it back into the enum
     * through typeOf.
     */
    public static StockRecordFailListFragment newInstance(Enums.SendDetailType sendDetailType) {
        StockRecordFailListFragment sendRecordStockListFragment = new StockRecordFailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_KEY_SEND_DETAIL_TYPE, sendDetailType.getValue());
        sendRecordStockListFragment.setArguments(bundle);
        return sendRecordStockListFragment;
    }

    @Override
    public void initData() {
        super.initData();
        // 上啦加载更多，下拉刷新
        binding.srlList.setEnableRefresh(true);
        // Pull-down reloads from the first page; load-more asks the view model for the next page.
        binding.srlList.setOnRefreshListener(refreshLayout -> {
            onRefreshData(refreshLayout);
        });
        binding.srlList.setEnableLoadMore(true);
        binding.srlList.setOnLoadMoreListener(refreshLayout -> {
            onLoadMoreData(refreshLayout);
        });

        // Each new stock list replaces the adapter contents and recomputes the bottom bar.
        getViewModel().getStocks().observe(this, stockEntities -> {
            updateList(stockEntities);
        });
        getViewModel().getRefreshStyle().observe(this, refreshLayoutStyle -> {
            applyRefreshStyle(refreshLayoutStyle);
        });
        // An EDIT operation triggers autoRefresh, which fires the refresh listener above and
        // reloads the first page.
        getViewModel().getOpType().observe(this, opType -> {
            onOpType(opType);
        });
        // Fixes the query to failed messages of this send detail type that are not picked up;
        // loadData adds filterParams on top of these.
        getViewModel().getFilterHelper().setMsgStatus(Enums.MsgStatus.FAILURE);
        getViewModel().getFilterHelper().setSendDetailType(sendDetailType);
        getViewModel().getFilterHelper().setStockPickedStatus(Enums.StockPickedStatus.NOT_PICKED_UP);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 全选
        RxView.clicks(binding.includeBottomTotal3.llTotal)
                .as(bindLifecycleToDestroy()).subscribe(o -> {
                    // Select-all calls toggleSelectAll(false), which checks every row unless all
                    // rows are already checked.
                    onSelectAllClick(o);
                });
        // 全不选
        RxView.clicks(binding.includeBottomTotal3.tvCancel)
                .as(bindLifecycleToDestroy()).subscribe(o -> {
                    // Cancel calls toggleSelectAll(true), which always clears every check.
                    onDeselectAllClick(o);
                });
        // 提醒寄件
        RxView.clicks(binding.includeBottomTotal3.tvSubmit)
                .as(bindLifecycleToDestroy()).subscribe(o -> {
                    // The relabelled submit button opens the reminder screen with the checked
                    // records.
                    openReminder(o);
                });
        // 消息事件
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class).observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(msgEvent -> onMsgEvent(msgEvent), e -> ignoreRxError(e));
        // 上传事件
        RxBus.getInstance().from(this)
                .observe(UploadEvent.class).observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(uploadEvent -> onUploadEvent(uploadEvent), e -> ignoreUploadError(e));
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments sendDetailType stays null.
        if (getArguments() != null) {
            sendDetailType = Enums.SendDetailType.typeOf(getArguments().getInt(ARGS_KEY_SEND_DETAIL_TYPE));
        }
        // AndroidX requires registerForActivityResult before the fragment reaches STARTED, so all
        // three launchers are registered here and launched later from clicks.
        refreshLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onRefreshResult(result);
        });
        reminderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onReminderResult(result);
        });
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onPhotoResult(result);
        });
        imageDownloadManager = new ImageDownloadManager(requireContext(), "yzzyb");
        adapter = new SimpleMultiTypeAdapter<>();
        // Each row is drawn by bindItem, which sets texts, the check icon and customer info from
        // the StockEntity and installs the row's click and slide-menu listeners.
        SimpleDataBindingItemViewBinder<StockEntity, ItemStockRecordFailListBinding> itemViewBinder = new SimpleDataBindingItemViewBinder<StockEntity, ItemStockRecordFailListBinding>(R.layout.item_stock_record_fail_list, (binding, item, position) -> {
            bindItem(binding, item, position);
        });
        adapter.register(StockEntity.class, itemViewBinder);
        // Row spacing comes from setItemOffset.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            setItemOffset(position, itemCount, outRect);
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);

        // The shared bottom bar's submit button is relabelled for resending; its click goes to
        // openReminder.
        binding.includeBottomTotal3.tvSubmit.setText("重新发送");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_record_fail_list;
    }

    private void onRefreshData(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onLoadMoreData(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * 加载数据
     */
    public void loadData(boolean isLoadMore) {
        // false reloads the first page and true fetches the next one; results and the refresh
        // style come back through the view model's LiveData.
        getViewModel().loadStocks(filterParams, isLoadMore);
    }

    /**
     * 设置筛选条件，条件变化且 refreshNow 为 true 时重新加载
     */
    public void setFilter(@NonNull Map<String, Object> filterParams, boolean refreshNow) {
        // The old and new maps are compared before the field is replaced. The new map is stored
        // even when no reload happens, so the next loadData uses it. The caller's map object
        // itself is kept.
        boolean isChange = FilterUtils.mapsDiffer(this.filterParams, filterParams);
        this.filterParams = filterParams;
        if (isChange && refreshNow) {
            loadData(false);
        }
    }

    /**
     * 更新数据
     */
    private void updateList(List<StockEntity> entities) {
        // The rows are replaced first, then the bottom bar is recomputed from their check flags,
        // and the record count (0 for a null list) is posted on RxBus without caching.
        adapter.setItems(entities);
        updateSelectionState();
        // 发送查询结果
        RxBus.getInstance().postWithoutCache(new MsgEvent(MsgEvent.MSG_CODE_TOTAL_COUNT, entities == null ? 0 : entities.size()));
    }

    /**
     * 更新选择状态
     */
    public final void updateSelectionState() {
        List<StockEntity> source = adapter.getItems();
        int sourceCount = source.size();
        int selectedCount = 0;
        for (StockEntity entity : source) {
            if (entity.isCheck()) {
                selectedCount++;
            }
        }
        // Select-all shows only when every row is checked and at least one row exists: 0 rows
        // gives false, 3 of 3 gives true, 2 of 3 gives false.
        boolean isSelectAll = selectedCount == sourceCount ? selectedCount != 0 : false;
        binding.includeBottomTotal3.ivCheck.setSelected(isSelectAll);
        // With 2 rows checked the label reads 已选(2); with none it reads 全选 and the cancel area is
        // hidden.
        binding.includeBottomTotal3.tvTotal.setText(selectedCount > 0 ? String.format("已选(%s)", selectedCount + "") : "全选");
        binding.includeBottomTotal3.llCancel.setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.applyRefreshStyle(binding.srlList, refreshLayoutStyle);
    }

    private void onOpType(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            binding.srlList.autoRefresh();
        }
    }

    private void onMsgEvent(MsgEvent event) throws Exception {
        if (event.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            // A customer change redraws every row, so bindItem runs updateCustomerInfo again for
            // each one.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passing an error consumer keeps RxJava from routing the error to its global handler; the
     * error is dropped here.
     */
    public static void ignoreRxError(Throwable throwable) throws Exception {
        // 不处理RxBus事件异常
    }

    private void onUploadEvent(UploadEvent uploadEvent) throws Exception {
        // The OSS helper applies pending-upload beans and server callbacks to the matching adapter
        // items; other flags are ignored.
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
     * Same role as ignoreRxError, for the upload event stream.
     */
    public static void ignoreUploadError(Throwable throwable) throws Exception {
        // 不处理上传事件异常
    }

    /**
     * 选择全部
     */
    private void onSelectAllClick(Object o) throws Exception {
        // false is the select path of toggleSelectAll.
        toggleSelectAll(false);
    }

    /**
     * 取消全部选择
     */
    private void onDeselectAllClick(Object o) throws Exception {
        toggleSelectAll(true);
    }

    /**
     * 提醒
     */
    private void openReminder(Object o) throws Exception {
        // Only checked rows are sent; with none, a toast asks for a selection and nothing opens.
        List<StockEntity> stockEntities = getCheckedEntities();
        if (stockEntities.isEmpty()) {
            ToasterHelper.showBlack("请先选择需要发送的件！");
            return;
        }
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/notify/reminder");
        // A null intent means the route could not be built, so nothing is launched.
        if (intent == null) {
            return;
        }
        // getCheckedEntities returns an ArrayList, which is Serializable, so this cast holds.
        intent.putExtra("INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST", (Serializable) stockEntities);
        reminderLauncher.launch(intent);
    }

    public static void onReminderResult(ActivityResult result) {
    }

    private void onRefreshResult(ActivityResult result) {
        // Only RESULT_OK from the detail screen reloads the first page.
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadData(false);
        }
    }

    /**
     * 点击拍照回调
     */
    private void onPhotoResult(ActivityResult result) {
        // The camera screen returns the photo paths and the StockEntity that openCamera put in,
        // including the photoOut flag set there.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                StockEntity result_stockEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
                AppExecutors.getInstance().runOnUiThread(() -> uploadPhotoArray(photoArray, result_stockEntity));
            }
        }
    }

    /**
     * 上传拍照返回的图片
     */
    private void uploadPhotoArray(String[] photoArray, StockEntity entity) {
        // Arrays.asList wraps the array as a fixed-size list without copying it.
        uploadPhotos(Arrays.asList(photoArray), entity);
    }

    /**
     * 上传照片
     *
     * @param photoArray 图片路径
     * @param entity     库存记录
     */
    public void uploadPhotos(@NonNull List<String> photoArray, StockEntity entity) {
        // Without an entity there is nothing to attach the photos to.
        if (entity == null) {
            return;
        }
        // Entities marked photoOut are skipped entirely, refresh included. In-stock records upload
        // to OSS with a bean built from the entity; others go to saveStockPhotos, and that path
        // stops when the fragment has no context.
        if (!entity.isPhotoOut()) {
            if (entity.isInStock()) {
                OssImageHelper.uploadPhotosWithFragment(this, photoArray, null, null, OssBeanHelper.createStockUploadBean(entity));
            } else {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                OssImageHelper.saveStockPhotos(context, photoArray, entity);
            }
            // After either path, the list reloads through the refresh layout.
            AppExecutors.getInstance().runOnUiThread(() -> finishRefresh());
        }
    }

    /**
     * 获取选中的数据
     */
    public final List<StockEntity> getCheckedEntities() {
        // The list is new, but it holds the adapter's own entity objects, in adapter order.
        List<StockEntity> list = new ArrayList<>();
        List<StockEntity> source = adapter.getItems();
        for (StockEntity item : source) {
            if (item.isCheck()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 选择所有
     */
    public final void toggleSelectAll(boolean isSelectAll) {
        List<StockEntity> source = adapter.getItems();
        // sum is 0 on the clear path and the row count on the select path; it feeds the 已选 label.
        int sum = isSelectAll ? 0 : source.size();
        // true (cancel) always ends with every row unchecked.
        if (isSelectAll) {
            isSelectAll = false;
        } else if (!isSelectAll) {
            isSelectAll = true;
            // Counts checked rows from the top and stops at the first unchecked one, so count
            // reaches sum only when every row is checked.
            int count = 0;

            for (StockEntity item : source) {
                if (item.isCheck()) {
                    ++count;
                } else {
                    break;
                }
            }

            // If all rows are already checked, or the list is empty (0 >= 0), the action turns
            // into unchecking all. Example: checked, checked, unchecked gives count 2 < 3, so all
            // three rows get checked and the label reads 已选(3).
            if (count >= sum) {
                isSelectAll = false;
            }
        }

        boolean finalIsSelectAll = isSelectAll;
        for (StockEntity item : source) {
            item.setCheck(finalIsSelectAll);
        }

        binding.includeBottomTotal3.ivCheck.setSelected(isSelectAll);
        binding.includeBottomTotal3.tvTotal.setText(isSelectAll ? String.format("已选(%s)", sum + "") : "全选");
        binding.includeBottomTotal3.llCancel.setVisibility(!isSelectAll ? View.GONE : View.VISIBLE);
        // Every row is redrawn, so each check icon follows the new flags.
        adapter.notifyDataSetChanged();
    }

    private void bindItem(ItemStockRecordFailListBinding binding, StockEntity data, int pos) {
        binding.secondIcon.setVisibility(View.VISIBLE);
        binding.secondIcon.setSelected(data.isCheck());
        binding.secondButton.setText(data.getSendNo());
        binding.subtitleText.setText(data.getCreateTime());
        binding.firstButton.setText(data.getExpressName());
        binding.fourthButton.setText(data.getWaybillNo());
        // Status, quantity, date and price texts are filled by StockUtils from the entity.
        StockUtils.bindStockEntityStatus(getActivity(), data, binding.remarkText, binding.quantityText, binding.dateText, binding.priceText);
        binding.titleText.setText(data.getCollDisplayText());
        String operatorStr = String.format("操作人：%s", data.getUpdateName());
        binding.thirdButton.setText(operatorStr);
        // Only pickup-out or return-out records give the four text buttons their selected look.
        boolean canSelect = data.getStockStatus() == Enums.StockStatus.PICKUP_OUT || data.getStockStatus() == Enums.StockStatus.RETURN_OUT;
        binding.secondButton.setSelected(canSelect);
        binding.firstButton.setSelected(canSelect);
        binding.fourthButton.setSelected(canSelect);
        binding.thirdButton.setSelected(canSelect);
        // Customer name, icon and tags come from updateCustomerInfo.
        updateCustomerInfo(binding, data);

        binding.itemScrollView.setSlideEnabled(true);
        // The menu listener is created anew on every bind, so it refers to this row's current
        // entity and binding.
        binding.itemScrollView.setOnMenuStateChangeListener(new StockMenuStateListener(this, data, binding));
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                // One listener serves several child views, told apart by view id; other ids do
                // nothing.
                if (R.id.ll_customer_info == view.getId()) {
                    // The name is entered first, then the view model saves it through stockIn; the
                    // row changes only if the save succeeds.
                    BusinessHelper.inputCustomerNameOrCreate(getContext(), data.getMobile(), data.getCustomerName(), customerName -> {
                        // 保存客户信息
                        requestCustomerName(data, binding, customerName);
                    });
                } else if (R.id.iv_icon == view.getId()) {
                    // Toggles only this row, recomputes the bottom bar and redraws the row at the
                    // holder's position.
                    data.setCheck(!data.isCheck());
                    dispatchUpdateSelection(StockRecordFailListFragment.this);
                    getAdapterOf(StockRecordFailListFragment.this).notifyItemChanged(holder.getPosition());
                } else if (R.id.content_layout == view.getId()) {
                    // Details open through refreshLauncher, so a RESULT_OK return reloads the
                    // list.
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/stock/detail");
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("INTENT_KEY_STOCK_ID", data.getId());
                    getRefreshLauncherOf(StockRecordFailListFragment.this).launch(intent);
                } else if (R.id.iv_photo == view.getId()) {
                    StockRecordFailListFragment fragment = StockRecordFailListFragment.this;
                    ImageViewerUtils.showStockImagesFromFragment(fragment, data, getImageDownloadManagerOf(fragment));
                } else if (R.id.iv_camera == view.getId()) {
                    // The camera permission is requested only after the photo-count check reports
                    // true. Rows always ask with photoOut false, so openCamera requests 1 photo
                    // for in-stock records and 2 otherwise.
                    PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModelForPhoto(StockRecordFailListFragment.this),
                            (result, isShowDialog, msg) -> retryCameraPermission(data, result, isShowDialog, msg));
                }
            }

            private void retryCameraPermission(StockEntity data, boolean result, Boolean isShowDialog, String msg) {
                if (result) {
                    requestCameraPermission(data, false);
                }
            }

            /**
             * 修改客户名称
             */
            private void requestCustomerName(StockEntity data, ItemStockRecordFailListBinding binding, String name) {
                ((SendRecordFailListViewModel) getViewModelForCustomer(StockRecordFailListFragment.this)).stockIn(data, name, (isOk, result) -> applyCustomerName(data, name, binding, isOk, result));
            }

            // On failure, the entity and the row stay unchanged.
            private void applyCustomerName(StockEntity data, String name, ItemStockRecordFailListBinding binding, boolean isOk, HttpResult result) {
                if (isOk) {
                    data.setCustomerName(name);
                    dispatchUpdateCustomerInfo(StockRecordFailListFragment.this, binding, data);
                }
            }
        });
    }

    /**
     * These static bridges let the inner click listener and the separate listener classes reach
     * the fragment's members.
     */
    public static void dispatchUpdateSelection(StockRecordFailListFragment fragment) {
        fragment.updateSelectionState();
    }

    public static SimpleMultiTypeAdapter getAdapterOf(StockRecordFailListFragment fragment) {
        return fragment.adapter;
    }

    public static ActivityResultLauncher getRefreshLauncherOf(StockRecordFailListFragment fragment) {
        return fragment.refreshLauncher;
    }

    public static ImageDownloadManager getImageDownloadManagerOf(StockRecordFailListFragment fragment) {
        return fragment.imageDownloadManager;
    }

    public static BaseViewModel getViewModelForPhoto(StockRecordFailListFragment fragment) {
        return fragment.getViewModel();
    }

    public static BaseViewModel getViewModelForCustomer(StockRecordFailListFragment fragment) {
        return fragment.getViewModel();
    }

    public static void dispatchUpdateCustomerInfo(StockRecordFailListFragment fragment, ItemStockRecordFailListBinding binding, StockEntity data) {
        fragment.updateCustomerInfo(binding, data);
    }

    public final void updateCustomerInfo(ItemStockRecordFailListBinding binding, StockEntity data) {
        // A null binding or entity is ignored.
        if (binding == null || data == null) {
            return;
        }
        Context context = getContext();
        // CustomerUtils fills the customer views from the mobile number and name, and returns the
        // customer whose tags both tag views then show, with true for the first and false for the
        // second.
        CustomerEntity customerEntity = CustomerUtils.bindCustomerInfo(context, binding.customerInfo.rootLayout,
                binding.customerInfo.iconView, binding.customerInfo.customerNameView,
                binding.customerInfo.groupFirstView, data.getMobile(), data.getCustomerName());
        binding.secondTagView.updateTags(customerEntity, false);
        binding.firstTagView.updateTags(customerEntity, true);
    }

    /**
     * autoRefresh fires the refresh listener, which reloads the first page.
     */
    private void finishRefresh() {
        binding.srlList.autoRefresh();
    }

    // 除最后一项外，每项底部留出间距
    private void setItemOffset(int position, int itemCount, Rect outRect) {
        // Every row but the last gets a bottom gap: with 3 rows, positions 0 and 1 get it and
        // position 2 does not.
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    public Enums.SendDetailType getSendDetailType() {
        return sendDetailType;
    }

    /**
     * Opening a row's slide menu lets StockUtils show the entity's picture into thirdIcon.
     */
    private void onMenuAction(StockEntity data, ItemStockRecordFailListBinding binding, SlideMenuScrollView slideView) {
        StockUtils.showEntityPicForFragment(this, getViewModel(), data, binding.thirdIcon);
    }

    public static void dispatchMenuAction(StockRecordFailListFragment fragment, StockEntity data, ItemStockRecordFailListBinding binding, SlideMenuScrollView slideView) {
        fragment.onMenuAction(data, binding, slideView);
    }

    /**
     * 申请相机权限
     */
    public void requestCameraPermission(@NonNull StockEntity data, boolean photoOut) {
        // Results go to CameraPermissionCallback, which calls dispatchOpenCamera only on grant.
        AppHelper.requestPermissions(requireContext(), new String[]{"android.permission.CAMERA"}, new CameraPermissionCallback(this, photoOut, data));
    }

    public static void dispatchOpenCamera(StockRecordFailListFragment fragment, boolean photoOut, StockEntity data) {
        fragment.openCamera(photoOut, data);
    }

    /**
     * 打开相机，photoOut为false且在库时拍1张，否则拍2张
     */
    private void openCamera(boolean photoOut, StockEntity data) {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(requireContext());
        // Photo count: when photoOut is false and the record is in stock the camera asks for 1
        // photo; every other combination asks for 2.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", !photoOut && data.isInStock() ? 1 : 2);
        // The flag is stored on the entity before it goes to the camera screen, because
        // uploadPhotos reads it back from the returned entity to decide whether to save the
        // photos.
        data.setPhotoOut(photoOut);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", data);
        cameraLauncher.launch(intent);
    }

}
