/*
 * Shows one page-able list of stock entries for the stock status passed in the fragment arguments,
 * and lets the user act on single rows or on checked rows in a batch. reloadData merges the
 * status, the shared static message status and the current filter map into one query for the view
 * model, and the LiveData observers feed the result back into the adapter. Selection lives only in
 * each entity's check flag, so updateSelectionState, getSelectedIds and the batch actions all read
 * the adapter's items. selectMode is fixed once in initView, while printMode is switched on and
 * off later. The photo flow goes requestCameraPermission, then a capture screen through
 * photoLauncher, then onPhotoResult and uploadImages, which either marks the entry as picked up or
 * uploads the photos. RxBus upload and customer events update rows without reloading the list.
 */
package com.renrobex.home.ui.stock;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssBeanHelper;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentStockManagerBinding;
import com.renrobex.home.databinding.IncludeCustomerInfoBinding;
import com.renrobex.home.databinding.ItemStockManagerListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.custom.manager.TextToSpeechManager;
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
 * 驿站管理Fragment
 */
public class StockManagerFragment extends BaseFragment<FragmentStockManagerBinding, StockManagerViewModel> {

    /**
     * Argument key that newInstance writes the status's int value under and that initView reads
     * back through StockStatus.typeOf.
     */
    private static final String STOCK_STATUS_ARGS_KEY = "ARGS_KEY_STOCK_STATUS";

    /**
     * Stays NONE when the fragment has no arguments, and NONE leaves the stockStatus parameter out
     * of every query built by reloadData.
     */
    private Enums.StockStatus stockStatus = Enums.StockStatus.NONE;
    /**
     * Static, so a value set through setMsgStatus is shared by every instance of this fragment and
     * is used at each one's next reloadData; UNSENT leaves the msgStatus parameter out of the
     * query.
     */
    private static Enums.MsgStatus msgStatus = Enums.MsgStatus.UNSENT;
    /**
     * Replaced as a whole by setFilter and merged last in reloadData, so its keys override the
     * status keys.
     */
    private Map<String, Object> filterParams = new HashMap<>();
    /**
     * Its items carry the check flags that hold the whole selection state; no separate selection
     * set exists.
     */
    private SimpleMultiTypeAdapter<StockEntity> adapter;
    /**
     * True only for PENDING_OUT, PICKUP_OUT and RETURN_OUT, and never changed after initView; it
     * shows each row's check area and lets the bottom right button open the batch mark menu.
     */
    private boolean selectMode;
    /**
     * Set by enterPrintMode and cleared by onBatchClick; while true, any row click only toggles
     * that row's check, and the bottom right button opens print settings instead of the mark menu.
     */
    private boolean printMode;
    private ActivityResultLauncher<Intent> mulPackageLauncher;
    private ActivityResultLauncher<Intent> detailLauncher;
    private ActivityResultLauncher<Intent> reminderLauncher;
    /**
     * Results of the capture screen go to onPhotoResult, which starts either a photo outbound or a
     * plain photo upload.
     */
    private ActivityResultLauncher<Intent> photoLauncher;
    private ImageDownloadManager imageDownloadManager;
    /**
     * Speaks a short confirmation after outbound and undo actions.
     */
    private TextToSpeechManager ttsManager;


    // ========== Fragment生命周期与基础方法 ==========

    public static StockManagerFragment newInstance(Enums.StockStatus status) {
        // The enum is stored as its int value and turned back into the enum in initView, so typeOf
        // must map every value that getValue can return.
        StockManagerFragment fragment = new StockManagerFragment();
        Bundle args = new Bundle();
        args.putInt(STOCK_STATUS_ARGS_KEY, status.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_manager;
    }

    @Override
    public void initView() {
        super.initView();

        // Without arguments the status stays NONE, selectMode stays false and the list is not
        // filtered by status.
        if (getArguments() != null) {
            stockStatus = Enums.StockStatus.typeOf(getArguments().getInt(STOCK_STATUS_ARGS_KEY));
        }

        // Any other status falls through the switch unchanged and leaves selectMode false.
        switch (stockStatus) {
            case PENDING_OUT:
            case PICKUP_OUT:
            case RETURN_OUT:
                selectMode = true;
                break;
        }

        // AndroidX rejects registerForActivityResult once the fragment has moved past CREATED, so
        // these four registrations must stay in this early setup step and not move into a click
        // handler.
        mulPackageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMulPackageResult);
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDetailResult);
        // onPrintSettingResult does nothing, so coming back from the reminder screen does not
        // reload the list.
        reminderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), StockManagerFragment::onPrintSettingResult);
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);

        imageDownloadManager = new ImageDownloadManager(requireContext(), "yzzyb");

        ttsManager = new TextToSpeechManager(BaseApplication.getInstance(), this);

        adapter = new SimpleMultiTypeAdapter<>();
        // The binder calls bindItem on every bind, including the rebinds caused by
        // notifyItemChanged and notifyDataSetChanged, so each row's listeners are rebuilt each
        // time.
        SimpleDataBindingItemViewBinder<StockEntity, ItemStockManagerListBinding> itemViewBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_stock_manager_list, this::bindItem);
        adapter.register(StockEntity.class, itemViewBinder);
        // getItemOffsets decides the gap below each row.
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration(this::getItemOffsets);
        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null); // 不要动画

        // At start the bar is shown only in select mode; updateSelectionState later hides it
        // whenever no row is checked.
        binding.bottomTotal.rlBottom.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        binding.bottomTotal.btnRight.setText("批量标记");
        binding.bottomTotal.btnRight2.setText("催件通知");
    }


    @Override
    public void initData() {
        super.initData();

        // Pull-to-refresh calls reloadData(false) to replace the list, and load-more calls
        // reloadData(true) to append the next page.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Each new list replaces the adapter items, and the bottom bar is then recomputed from
        // their check flags.
        getViewModel().getStockList().observe(this, this::updateList);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        // An EDIT op type sets off a full refresh through finishRefresh.
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
    }

    @Override
    public void initListener() {
        super.initListener();

        // All four click streams are bound to the destroy lifecycle, so they stop when the
        // fragment is destroyed.
        RxView.clicks(binding.bottomTotal.llTotal).as(bindLifecycleToDestroy()).subscribe(this::onSelectAllClick);
        // The cancel control runs onBatchClick, which leaves print mode and clears every check.
        RxView.clicks(binding.bottomTotal.tvCancel).as(bindLifecycleToDestroy()).subscribe(this::onBatchClick);
        RxView.clicks(binding.bottomTotal.btnRight2).as(bindLifecycleToDestroy()).subscribe(this::onRemindClick);
        RxView.clicks(binding.bottomTotal.btnRight).as(bindLifecycleToDestroy()).subscribe(this::onPrintClick);

        // Events are delivered on the main thread because both handlers touch adapter views; an
        // error reaching either empty error handler ends that subscription.
        RxBus.getInstance().from(this).observe(MsgEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy()).subscribe(this::onMsgEvent, StockManagerFragment::onRxBusError);
        RxBus.getInstance().from(this).observe(UploadEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy()).subscribe(this::onUploadEvent, StockManagerFragment::onUploadRxError);
    }


    // ========== 公共方法 ==========

    public static void setMsgStatus(Enums.MsgStatus status) {
        // Only stores the value; no instance reloads until its next reloadData.
        msgStatus = status;
    }

    public void setFilter(@NonNull Map<String, Object> filters, boolean reload) {
        // The new map is kept even when nothing differs or reload is false, so a later refresh
        // still uses it; a reload of the first page happens only when both diff and reload are
        // true.
        boolean diff = FilterUtils.mapsDiffer(filterParams, filters);
        filterParams = filters;
        if (diff && reload) {
            reloadData(false);
        }
    }

    /**
     * 进入打印模式
     */
    public void enterPrintMode() {
        // Repeated calls do nothing; the bottom bar is shown even outside select mode, the remind
        // button is hidden, and the right button's label changes to match what onPrintClick does
        // in print mode.
        if (!this.printMode) {
            this.printMode = true;
            binding.bottomTotal.rlBottom.setVisibility(View.VISIBLE);
            binding.bottomTotal.btnRight2.setVisibility(View.GONE);
            binding.bottomTotal.btnRight.setText("补打取件码");
        }
    }

    public void reloadData(boolean append) {
        // A new map is built on every call, and filterParams is merged last, so for example a
        // filter holding its own "stockStatus" replaces the fragment's status value.
        Map<String, Object> params = new HashMap<>();
        if (stockStatus != Enums.StockStatus.NONE) {
            params.put("stockStatus", stockStatus.getValue());
        }
        if (msgStatus != Enums.MsgStatus.UNSENT) {
            params.put("msgStatus", msgStatus.getValue());
        }
        if (filterParams != null) {
            params.putAll(filterParams);
        }
        // append is true only from load-more; every other caller asks for the first page again.
        getViewModel().loadExpressPushPage(params, append);
    }

    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }


    // ========== 内部方法 ==========

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData(false);
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        reloadData(true);
    }

    /**
     * Calls autoRefresh rather than stopping a refresh, which fires onRefresh and so reloads the
     * first page.
     */
    private void finishRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    private void updateList(List<StockEntity> list) {
        // Selection state after a reload comes only from the check flags of the new entities.
        adapter.setItems(list);
        updateSelectionState();
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void getItemOffsets(int position, int itemCount, Rect outRect) {
        // Every row except the last gets the bottom gap; a list of one row gets none, and the top,
        // left and right are left unchanged.
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void onMulPackageResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            reloadData(false);
        }
    }

    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            reloadData(false);
        }
    }

    /**
     * Fills one row and attaches a single click listener that captures this row's item and
     * binding, so clicks always act on the entity last bound here.
     */
    private void bindItem(ItemStockManagerListBinding binding, StockEntity item, int position) {
        // In select mode the check area's selected state mirrors the entity's check flag.
        binding.llBottom.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            binding.llBottom.setSelected(item.isCheck());
        }
        binding.sendNoText.setText(item.getSendNo());
        binding.createTimeText.setText(item.getCreateTime());
        binding.expressNameText.setText(item.getExpressName());
        binding.waybillNoText.setText(item.getWaybillNo());
        // Only the remark's visibility is set here; it is hidden when the remark is null or empty.
        binding.remarkText.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);

        // StockUtils fills the pickup status, message status, days in stock and mobile views from
        // the entity.
        StockUtils.bindStockEntityStatus(getActivity(), item, binding.pickupStatusText, binding.msgStatusText, binding.stockDaysText, binding.mobileText);

        if (!TextUtils.isEmpty(item.getLabelName())) {
            binding.tagNameText.setVisibility(View.VISIBLE);
            binding.tagNameText.setText(item.getLabelName());
        } else {
            binding.tagNameText.setVisibility(View.GONE);
        }

        binding.collStatusText.setText(item.getCollDisplayText());

        String content = String.format("操作人：%s", item.getUpdateName());
        binding.updateNameText.setText(content);

        // The count is shown only when it is above one; INVISIBLE keeps the row's layout space, so
        // a single package leaves a blank slot rather than shifting the other actions.
        content = String.format("待取包裹(%s)", item.getMultiPackagesCount() + "");
        binding.actionTextB.setText(content);
        binding.actionTextB.setVisibility(item.getMultiPackagesCount() > 1 ? View.VISIBLE : View.INVISIBLE);

        // Picked-up and returned entries hide action C and turn action D into "撤销出库"; the
        // tv_submit branch below compares this exact text to choose its action, so both places
        // must keep the same strings.
        boolean outOrder = item.getStockStatus() == Enums.StockStatus.PICKUP_OUT || item.getStockStatus() == Enums.StockStatus.RETURN_OUT;
        if (outOrder) {
            binding.actionTextC.setVisibility(View.INVISIBLE);
            binding.actionTextD.setText("撤销出库");
        } else {
            binding.actionTextC.setVisibility(View.VISIBLE);
            binding.actionTextD.setText("拍照出库");
        }

        // These four views take outOrder as their selected state, so their look follows whether
        // the entry is out.
        binding.sendNoText.setSelected(outOrder);
        binding.expressNameText.setSelected(outOrder);
        binding.waybillNoText.setSelected(outOrder);
        binding.updateNameText.setSelected(outOrder);

        // Customer name, icon and tags are bound last so they use the current customer name on the
        // item.
        bindCustomerInfo(binding, item);

        // 打开滑动菜单
        binding.scrollView.setSlideEnabled(true);
        // 菜单状态变化监听
        binding.scrollView.setOnMenuStateChangeListener(new StockManagerMenuStateListener(this, item, binding));

        // One listener serves every clickable view in the row and branches on the clicked view's
        // id.
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                // Print mode takes over every click in the row: it only toggles the check,
                // refreshes the bottom bar and rebinds just this row.
                if (printMode) {
                    item.setCheck(!item.isCheck());
                    updateSelectionState();
                    adapter.notifyItemChanged(holder.getPosition());
                    return;
                }

                // Asks for a customer name, saves it through the view model, and on success
                // updates the item and rebinds only the customer part of the row without
                // reloading.
                if (R.id.ll_customer_info == view.getId()) {
                    String nickname = item.getCustomerName();
                    BusinessHelper.inputCustomerNameOrCreate(getContext(), item.getMobile(), nickname, editNickname -> {
                        getViewModel().submitStockInfo(item, editNickname, (success, result) -> {
                            if (success) {
                                item.setCustomerName(editNickname);
                                bindCustomerInfo(binding, item);
                            }
                        });
                    });
                } else if (R.id.iv_icon == view.getId()) {
                    item.setCheck(!item.isCheck());
                    updateSelectionState();
                    adapter.notifyItemChanged(holder.getPosition());
                } else if (R.id.tv_more == view.getId()) {
                    List<String> list = StockUtils.getEntityActionOptions(item);
                    SelectFuncListPopupWindow window = new SelectFuncListPopupWindow(getActivity(), list);
                    window.setOnSelectFuncListener(option -> onMenuAction(option, true, item));
                    window.setPopupGravity(Gravity.TOP);
                    window.showPopupWindow(binding.actionTextA);
                } else if (R.id.tv_mulpack == view.getId()) {
                    // buildIntent may return null, in which case the click does nothing.
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/stock/mulPackage");
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("INTENT_KEY_STOCK_USER_MOBILE", item.getMobile());
                    mulPackageLauncher.launch(intent);
                } else if (R.id.tv_out == view.getId()) {
                    // 取件出库
                    List<Integer> ids = new ArrayList<>();
                    // Marks this one entry as picked up; the spoken confirmation happens only when
                    // the callback reports it confirmed.
                    ids.add(item.getId());
                    getViewModel().outStock(getContext(), Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, ids, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), item.isShowSmPsDialog(), (confirmed, result) -> {
                        if (confirmed) {
                            ttsManager.speak("出库成功");
                        }
                    });
                } else if (R.id.tv_submit == view.getId()) {
                    // The button's current text, set in bindItem from the entry's status, decides
                    // between photo outbound and undo.
                    String text = ((TextView) view).getText().toString();
                    if ("拍照出库".equals(text)) {
                        onMenuAction("拍照出库", true, item);
                    } else if ("撤销出库".equals(text)) {
                        List<Integer> ids = new ArrayList<>();
                        ids.add(item.getId());
                        getViewModel().updateSingleStock(ids, (confirmed, result) -> {
                            ttsManager.speak("撤销出库成功");
                        });
                    }
                } else if (R.id.content_layout == view.getId()) {
                    // Opens the detail screen; an OK result reloads the first page through
                    // onDetailResult.
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/stock/detail");
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("INTENT_KEY_STOCK_ID", item.getId());
                    detailLauncher.launch(intent);
                } else if (R.id.iv_photo == view.getId()) {
                    ImageViewerUtils.showStockImagesFromFragment(StockManagerFragment.this, item, imageDownloadManager);
                } else if (R.id.iv_camera == view.getId()) {
                    // The camera opens only after PhotoHelper reports a photo number, and it opens
                    // with outbound false, so this only retakes photos.
                    PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModel(), (hasPhotoNum, photoNum, imageTextSet) -> {
                        if (hasPhotoNum) {
                            requestCameraPermission(item, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Either argument being null skips the update; the customer returned by CustomerUtils feeds
     * both tag views, with the second flag true for the top one.
     */
    private void bindCustomerInfo(ItemStockManagerListBinding binding, StockEntity item) {
        if (binding != null && item != null) {
            Context context = getContext();
            IncludeCustomerInfoBinding customerInfo = binding.customerInfo;
            CustomerEntity customer = CustomerUtils.bindCustomerInfo(context, customerInfo.rootLayout, customerInfo.iconView, customerInfo.customerNameView, customerInfo.groupFirstView, item.getMobile(), item.getCustomerName());
            binding.tagView.updateTags(customer, false);
            binding.tagTopView.updateTags(customer, true);
        }
    }

    /**
     * Shared action dispatcher: single-row calls must pass an item, while the batch path passes
     * null and works on the checked entries; text that matches no case does nothing.
     */
    private void onMenuAction(String menuText, boolean singleItem, StockEntity item) {
        if (singleItem && item == null) {
            return;
        }
        switch (menuText) {
            case "拍照出库":
                // Same prerequisite as the camera icon, but with outbound true, so the capture
                // result leads to an outbound in uploadImages.
                PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModel(), (hasPhotoNum, photoNum, imageTextSet) -> {
                    if (hasPhotoNum) {
                        requestCameraPermission(item, true);
                    }
                });
                break;
            case "转自提":
                if (singleItem) {
                    getViewModel().rejectStock(item.getId());
                }
                break;
            case "转上门":
                if (singleItem) {
                    getViewModel().confirmStock(item.getId());
                }
                break;
            case "取件出库":
                if (singleItem) {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(item.getId());
                    // The batch path asks for the dialog when any checked entry needs it, as
                    // computed by hasSmPsDialogSelected.
                    getViewModel().outStock(getContext(), Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, ids, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), item.isShowSmPsDialog(), (confirmed, result) -> {
                        ttsManager.speak("出库成功");
                    });
                } else {
                    getViewModel().outStock(getContext(), Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, getSelectedIds(), ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), hasSmPsDialogSelected(), (confirmed, result) -> {
                        ttsManager.speak("出库成功");
                    });
                }
                break;
            case "退件出库":
                // Returns go through checkAndSubmitStocks with entities rather than ids; the batch
                // path gathers the checked entities in adapter order.
                if (singleItem) {
                    List<StockEntity> list = new ArrayList<>();
                    list.add(item);
                    getViewModel().checkAndSubmitStocks(getContext(), list, (confirmed, result) -> {
                        ttsManager.speak("出库成功");
                    });
                } else {
                    List<StockEntity> list = new ArrayList<>();
                    for (StockEntity stockEntity : adapter.getItems()) {
                        if (stockEntity.isCheck()) {
                            list.add(stockEntity);
                        }
                    }
                    getViewModel().checkAndSubmitStocks(getContext(), list, (confirmed, result) -> {
                        ttsManager.speak("出库成功");
                    });
                }
                break;
            case "撤销出库":
                if (singleItem) {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(item.getId());
                    getViewModel().updateSingleStock(ids, (confirmed, result) -> {
                        ttsManager.speak("撤销出库成功");
                    });
                } else {
                    // Batch undo uses the ids of all checked entries, in adapter order.
                    getViewModel().updateSingleStock(getSelectedIds(), (confirmed, result) -> {
                        ttsManager.speak("撤销出库成功");
                    });
                }
                break;
            case "重发短信":
                if (item == null) {
                    return;
                }
                // Sends just this entry to the reminder screen through the router, not through
                // reminderLauncher, so no result comes back here.
                List<StockEntity> list = new ArrayList<>();
                list.add(item);
                XbdBundle xbdBundle = new XbdBundle().putSerializable("INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST", (Serializable) list);
                XbdRouter.forPath("/home/notify/reminder").withBundle(xbdBundle).navigate(getActivity());
                break;
            case "打印取件码":
                // printPickupCode itself returns on a null item and checks the printer connection
                // first.
                printPickupCode(item);
                break;
            case "重新拍照":
                // Same as the photo outbound case but with outbound false, so only new photos are
                // taken.
                PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModel(), (hasPhotoNum, photoNum, imageTextSet) -> {
                    if (hasPhotoNum) {
                        requestCameraPermission(item, false);
                    }
                });
                break;
            case "问题件":
                if (singleItem) {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(item.getId());
                    // Problem marking takes ids, either this row's or every checked row's.
                    getViewModel().pushStocks(ids);
                } else {
                    getViewModel().pushStocks(getSelectedIds());
                }
                break;
            case "查看底单":
                ImageViewerUtils.showStockImagesFromFragment(StockManagerFragment.this, item, imageDownloadManager);
                break;
            case "查看相邻包裹":
                // The neighbouring-parcel screen gets only this entry's id.
                XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", item.getId());
                XbdRouter.forPath("/home/stock/close").withBundle(bundle).navigate();
                break;
        }
    }

    /**
     * Every flag other than the one below is ignored.
     */
    private void onMsgEvent(MsgEvent event) throws Exception {
        switch (event.getFlag()) {
            // Flag 18 on MsgEvent redraws every row in place, without reloading the list; the same
            // number on UploadEvent is a finished upload's callback.
            case MsgEvent.MSG_CODE_CUSTOMER_CHANGED:
                RecyclerView.Adapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * A pending-upload event and a server callback are both applied to the adapter's rows by
     * OssUploadHelper; any other flag is ignored.
     */
    private void onUploadEvent(@NonNull UploadEvent event) throws Exception {
        switch (event.getFlag()) {
            case UploadEvent.FLAG_PENDING_UPLOAD:
                OssUploadHelper.applyUploadBean(event.getPendingUpload(), adapter);
                break;

            case UploadEvent.FLAG_CALLBACK:
                OssUploadHelper.applyServerCallback(event.getBusinessId(), adapter, event.getServerCallbackBody());
                break;
        }
    }

    private static void onRxBusError(Throwable throwable) throws Exception {
    }

    private static void onUploadRxError(Throwable throwable) throws Exception {
    }

    /**
     * Only EDIT is acted on, and it starts a full refresh.
     */
    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            finishRefresh();
        }
    }

    /**
     * Counts checked rows and derives the bottom bar from the count: with 4 rows and 2 checked it
     * shows "已选(2)", the all-check off and the bar visible; with an empty list the count is 0, so
     * the all-check stays off, "全选" is shown and the bar is hidden.
     */
    private void updateSelectionState() {
        List<StockEntity> list = adapter.getItems();
        int size = list.size();
        int count = 0;
        for (StockEntity stockEntity : list) {
            if (stockEntity.isCheck()) {
                count++;
            }
        }

        boolean allSelected = count == size && count != 0;
        binding.bottomTotal.ivCheck.setSelected(allSelected);
        binding.bottomTotal.tvTotal.setText(count > 0 ? String.format("已选(%s)", count + "") : "全选");

        binding.bottomTotal.rlBottom.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Ids of checked entries in adapter order; empty when nothing is checked.
     */
    private List<Integer> getSelectedIds() {
        List<Integer> result = new ArrayList<>();
        for (StockEntity e : adapter.getItems()) {
            if (e.isCheck()) {
                result.add(e.getId());
            }
        }
        return result;
    }

    /**
     * Same selection as getSelectedIds but returns the entities themselves.
     */
    private List<StockEntity> getSelectedEntities() {
        List<StockEntity> result = new ArrayList<>();
        for (StockEntity e : adapter.getItems()) {
            if (e.isCheck()) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     * With printMode true the counting is skipped, so select stays false and count stays 0: every
     * check is cleared and the bar is hidden.
     */
    private void selectAll(boolean printMode) {
        List<StockEntity> list = adapter.getItems();
        int count = 0;
        boolean select = false;
        if (!printMode) {
            count = list.size();
            int selCount = 0;
            // Counting stops at the first unchecked row, so selCount equals count only when every
            // row is checked; for example, [checked, unchecked, checked] gives 1 < 3 and selects
            // all, while three checked rows give 3 and clear all.
            for (StockEntity e : list) {
                if (e.isCheck()) {
                    selCount++;
                    continue;
                }
                break;
            }
            select = selCount < count;
        }

        for (StockEntity e : list) {
            e.setCheck(select);
        }

        binding.bottomTotal.ivCheck.setSelected(select);
        // The label uses the full list size, since every row is now checked; for example, 5 rows
        // show "已选(5)".
        binding.bottomTotal.tvTotal.setText(select ? String.format("已选(%s)", count + "") : "全选");
        binding.bottomTotal.rlBottom.setVisibility(select ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles between all checked and none checked, as traced in selectAll.
     */
    private void onSelectAllClick(Object o) throws Exception {
        selectAll(false);
    }

    /**
     * Leaves print mode and restores the remind button and the mark label, then clears every check
     * through selectAll(true).
     */
    private void onBatchClick(Object o) throws Exception {
        if (printMode) {
            printMode = false;
            binding.bottomTotal.btnRight2.setVisibility(View.VISIBLE);
            binding.bottomTotal.btnRight.setText("批量标记");
        }
        selectAll(true);
    }

    /**
     * Needs at least one checked entry, and every checked entry must have a mobile; one entry
     * without a mobile stops the whole batch.
     */
    private void onRemindClick(Object o) throws Exception {
        List<StockEntity> list = getSelectedEntities();
        if (list.isEmpty()) {
            ToasterHelper.showInfo("请先选择需要催件的件！");
            return;
        }
        for (StockEntity item : list) {
            if (TextUtils.isEmpty(item.getMobile())) {
                ToasterHelper.showInfo("列表中有无手机号的件，不能进行催件！");
                return;
            }
        }

        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/notify/reminder");
        if (intent == null) {
            return;
        }
        // The list is an ArrayList, so it can be passed as a Serializable extra.
        intent.putExtra("INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST", (Serializable) list);
        reminderLauncher.launch(intent);
    }

    /**
     * Print mode is checked first and wins over select mode; when neither mode is on, the click
     * does nothing.
     */
    private void onPrintClick(Object o) throws Exception {
        if (printMode) {
            List<StockEntity> list = getSelectedEntities();
            if (list.isEmpty()) {
                ToasterHelper.showInfo("请先选择需要打印的件");
                return;
            }
            // The checked entities go to print settings through the router, so no result returns
            // to this fragment.
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", 2).putSerializable("INTENT_KEY_PRINT_STOCK_BATCH_DATA_LIST", (Serializable) list);
            XbdRouter.forPath("/home/print/setting").withBundle(bundle).navigate(getActivity());
        } else if (selectMode) {
            if (getSelectedIds().isEmpty()) {
                ToasterHelper.showInfo("请先选择需要标记的件！");
                return;
            }

            // The mark options depend on the fragment's own status, and the chosen one runs as a
            // batch action through onPopupMenuSelect.
            List<String> list = StockUtils.getStatusOperationOptions(stockStatus);
            SelectFuncListPopupWindow window = new SelectFuncListPopupWindow(getActivity(), list);
            window.setOnSelectFuncListener(this::onPopupMenuSelect);
            window.setPopupGravity(Gravity.TOP);
            window.showPopupWindow(binding.bottomTotal.btnRight);
        }
    }

    /**
     * A batch call: singleItem is false and no item is passed, so onMenuAction works on the
     * checked rows.
     */
    private void onPopupMenuSelect(String option) {
        onMenuAction(option, false, null);
    }

    private void printPickupCode(StockEntity item) {
        if (item == null) {
            return;
        }

        // Printing needs a connected Bluetooth printer; otherwise a dialog whose positive button
        // opens print settings is shown, and nothing is printed.
        if (!BTConnectManager.getInstance(BaseApplication.getInstance()).isConnected()) {
            DialogUtils.showConfirmDialog(getContext(), "当前还未连接打印机，请线连接打印机。", "取消", "去设置", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, StockManagerFragment::openPrintSettings, null);
            return;
        }

        // A name is passed only when the mobile passes RegexUtils.isMobile and a stored customer
        // matches it; otherwise null goes to the printer.
        String name = null;
        if (RegexUtils.isMobile(item.getMobile())) {
            CustomerEntity customer = CustomerUtils.getCustomerByMobile(item.getMobile());
            if (customer != null) {
                name = customer.getNickName();
            }
        }

        StockUtils.printPickupCode(StorageUtils.getPrintSetting(), item.getShelfNo(), item.getNumber(), item.getExpressName(), item.getWaybillNo(), name);
    }

    /**
     * Static so it can serve as the dialog callback; it navigates without a context argument.
     */
    private static void openPrintSettings() {
        XbdRouter.forPath("/home/print/setting").navigate();
    }

    /**
     * Results from the reminder screen are received here and dropped.
     */
    private static void onPrintSettingResult(ActivityResult result) {
    }

    /**
     * Loads the entity's picture into the row's imageSecond view through StockUtils, using this
     * fragment and its view model.
     */
    void bindSlideMenu(StockEntity item, ItemStockManagerListBinding binding, SlideMenuScrollView menuScrollView) {
        StockUtils.showEntityPicForFragment(this, getViewModel(), item, binding.imageSecond);
    }

    /**
     * True when any checked entry needs the dialog; false when nothing is checked.
     */
    private boolean hasSmPsDialogSelected() {
        List<StockEntity> list = adapter.getItems();
        for (StockEntity item : list) {
            if (item.isCheck() && item.isShowSmPsDialog()) {
                return true;
            }
        }
        return false;
    }

    public void requestCameraPermission(@NonNull StockEntity item, boolean shouldOutbound) {
        // Asks only for the camera permission; the callback receives this fragment, the outbound
        // flag and the item.
        AppHelper.requestPermissions(requireContext(), new String[]{Manifest.permission.CAMERA}, new ManagerPermissionCallback(this, shouldOutbound, item));
    }

    /**
     * 开启拍照
     *
     * @param outbound true 拍照后出库
     * @param item     包裹
     */
    void startPhotoOut(boolean outbound, StockEntity item) {
        LogUtils.writeLog("跳转相机>" + this.getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(requireContext());
        // 在库且不出库时拍一张底单，否则两张
        int photoCount = (!outbound && item.isInStock()) ? 1 : 2;
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", photoCount);
        // The flag is stored on the item before it goes into the intent, because onPhotoResult
        // reads the entity back from the result under the same key and uploadImages branches on
        // it.
        item.setPhotoOut(outbound);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", item);
        photoLauncher.launch(intent);
    }

    /**
     * 上传图片，并出库成功提示
     *
     * @param imagePaths 图片
     * @param item       包裹
     * @param confirmed  是否出库成功
     */
    private void onPhotoOutDone(List<String> imagePaths, StockEntity item, boolean confirmed, Boolean result) {
        // Photos are saved and the confirmation spoken only when the outbound was confirmed and
        // the fragment still has a context.
        if (confirmed) {
            Context context = getContext();
            if (context != null) {
                OssImageHelper.saveStockPhotos(context, imagePaths, item);
                ttsManager.speak("出库成功");
            }
        }
    }

    // 拍照返回后上传底单
    private void onPhotoResult(ActivityResult result) {
        // A cancelled capture or a result without data leaves everything unchanged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }

        LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
        // The paths and the returned entity, carrying its photoOut flag, both come from the
        // capture screen's result extras.
        String[] photoPathArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
        StockEntity item = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
        AppExecutors.getInstance().runOnUiThread(() -> uploadPhotos(photoPathArray, item));
    }

    private void uploadPhotos(String[] photoPathArray, StockEntity item) {
        uploadImages(Arrays.asList(photoPathArray), item);
    }

    /**
     * A photo outbound marks the entry as picked up with the PHOTO out type and saves the photos
     * in onPhotoOutDone once confirmed; otherwise in-stock entries upload through OssImageHelper
     * with an upload bean, out entries only save the photos, and a refresh follows.
     */
    public void uploadImages(@NonNull List<String> imagePaths, StockEntity item) {
        if (item == null) {
            return;
        }
        if (item.isPhotoOut()) {
            List<Integer> ids = new ArrayList<>();
            ids.add(item.getId());
            getViewModel().outStock(getContext(), Enums.StockStatus.PICKUP_OUT, Enums.OutType.PHOTO, ids, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), item.isShowSmPsDialog(), (confirmed, result) -> onPhotoOutDone(imagePaths, item, confirmed, result));
        } else {
            if (item.isInStock()) {
                OssImageHelper.uploadPhotosWithFragment(this, imagePaths, null, null, OssBeanHelper.createStockUploadBean(item));
            } else {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                OssImageHelper.saveStockPhotos(context, imagePaths, item);
            }
            // Only the non-outbound path refreshes here; the outbound path gives its result
            // through the outStock callback.
            AppExecutors.getInstance().runOnUiThread(this::finishRefresh);
        }
    }
}
