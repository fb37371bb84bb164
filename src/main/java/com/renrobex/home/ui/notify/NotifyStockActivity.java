/*
 * Shows the stock parcels for one notification status taken from the launching intent, and lets
 * the user narrow them by filters, a search box or a scanned waybill before sending notifications
 * to a chosen station address. Filter selections are kept in filterParams, and the search mode is
 * kept in queryType. reloadNotifyList combines both into a view-model request, and the results
 * come back through LiveData observers that refill the adapters. Pages opened for a result
 * (position select, notify setting, set-not-notify, scan, recharge) are told apart by request code
 * in onActivityResult, and most of them end in a reload. Submitting checks the notify setting
 * first, then the checked address, and only then hands every listed id to the view model.
 */
package com.renrobex.home.ui.notify;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.auth.AuthUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectAddressDialog;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.notify.NotifyListEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNotifyStockBinding;
import com.renrobex.home.databinding.ItemNotifyStockListBinding;
import com.renrobex.home.dialog.ChargeCountDialog;
import com.renrobex.home.utils.NotifyUtils;
import com.renrobex.home.utils.QueryUtils;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterDropDownPopupWindow;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 库存通知中心
 */
@Route(path = "/home/notify/stock")
public class NotifyStockActivity extends BaseActivity<ActivityNotifyStockBinding, NotifyStockViewModel> {
    /**
     * Query built from filterEntity's current selection. onFilterChanged replaces it as a whole
     * and reloads only when the new map differs from this one.
     */
    public Map<String, Object> filterParams = new HashMap<>();
    /**
     * Its items are the list on screen, and they are reused as the source of ids for submitting,
     * for the privacy/normal scan and for the set-not-notify page.
     */
    public SimpleMultiTypeAdapter<NotifyListEntity> notifyAdapter;
    /**
     * Horizontal station chips. They are filled only when more than one address exists.
     */
    public SimpleMultiTypeAdapter<ThirdInfoEntity> addressAdapter;
    /**
     * Full filter (time, courier and account groups) shown by the tree popup when the overlay is
     * cancelled.
     */
    public FilterEntity filterEntity;
    /**
     * Created lazily on the first overlay cancel and then reused.
     */
    public FilterTreePopupWindow filterTreePopup;
    /**
     * Tabs for the filter overlay. Each tab is given the same group objects that were added to
     * filterEntity.
     */
    public List<FilterEntity> filterEntities;
    /**
     * Read from the intent in initData. When it is null the activity finishes.
     */
    public Enums.MsgSendStatus msgSendStatus;
    /**
     * Entries for the "more" popup. onMoreMenuItemSelected only acts on "设置不通知".
     */
    public final List<String> popupMenuItems = new ArrayList<>();
    /**
     * NONE means the search text is ignored and only filterParams are sent.
     */
    public Enums.QueryType queryType = Enums.QueryType.NONE;
    /**
     * Holds the search-mode choices shown by the dropdown next to the search box.
     */
    public FilterEntity dropdownFilter;
    /**
     * Set once an ADD result arrives. From then on, an empty list opens the send record page.
     */
    public boolean addPending;
    /**
     * Setting returned by NotifyUtils.showNotifySetting. It is checked before submit and passed to
     * the submit calls.
     */
    public NotifySettingEntity notifySetting;
    /**
     * Stays null when the custom keyboard is disabled in storage, and is cleared in onDestroy.
     */
    public XbdKeyboardManager keyboardManager;

    /*初始化键盘*/
    private void initKeyboard() {
        // Returning early leaves keyboardManager null, so the search box keeps the system
        // keyboard.
        if (!StorageUtils.isKeyboardEnabled()) return;
        // Tied to the activity lifecycle, so the manager follows this screen's lifecycle events.
        keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
        keyboardManager.attach(binding.searchBinding.searchContent, KeyboardType.OTHER);
        keyboardManager.createKeyboard();
    }

    /**
     * The decoration asks applyVerticalSpacing for each item's gap, so every row except the last
     * gets a bottom margin.
     */
    public final void initNotifyList() {
        SimpleDataBindingItemViewBinder<NotifyListEntity, ItemNotifyStockListBinding> itemViewBinder
                = new SimpleDataBindingItemViewBinder<>(R.layout.item_notify_stock_list, this::bindNotifyItem);
        notifyAdapter = new SimpleMultiTypeAdapter<>();
        notifyAdapter.register(NotifyListEntity.class, itemViewBinder);
        // The same pattern as the address list, but with vertical rather than horizontal spacing.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::applyVerticalSpacing);
        binding.secondRecyclerView.addItemDecoration(decoration);
        binding.secondRecyclerView.setAdapter(notifyAdapter);
    }

    /**
     * Builds the horizontal chip list. Each chip is bound by bindAddressItem, and spacing comes
     * from applyHorizontalSpacing.
     */
    public final void initAddressList() {
        SimpleItemViewBinder<ThirdInfoEntity> itemBinder = new SimpleItemViewBinder<>(R.layout.item_notify_stock_address_list, this::bindAddressItem);
        addressAdapter = new SimpleMultiTypeAdapter<>();
        addressAdapter.register(ThirdInfoEntity.class, itemBinder);
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration(this::applyHorizontalSpacing);
        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(addressAdapter);
        // With no item animator, the chips redraw without animation whenever setItems is called.
        binding.recyclerView.setItemAnimator(null);
    }

    /**
     * Builds the full filter, picks a default time item by status, and splits the groups into
     * overlay tabs. For NOT_NOTIFIED the item titled "一周内" is selected; every other status selects
     * "今天".
     */
    public final void initFilterData() {
        filterEntity = new FilterEntity();
        FilterEntity.FilterGroupData timeGroupData = FilterEntityHelper.buildStockTimeGroup();
        filterEntity.addGroupData(timeGroupData);
        FilterEntity.FilterGroupData courierGroupData = FilterEntityHelper.buildExpressGroup(StorageUtils.getExpressList());
        filterEntity.addGroupData(courierGroupData);
        AccountSelectEntity accountSelect = StorageUtils.getAccountSelect();
        List<FilterEntity.FilterGroupData> accountGroupList = FilterEntityHelper.getStationFilterGroups(accountSelect, Enums.FilterPageType.STOCK_MANAGE);
        filterEntity.addGroupList(accountGroupList);

        // The tab title stays "时间" when no time item matches the wanted title. If one does match,
        // the tab shows that item's title instead.
        String selectedTimeTitle = "时间";
        // For example, NOT_NOTIFIED with items [今天, 一周内] leaves 今天 unselected, selects 一周内, and
        // makes the tab read "一周内".
        if (Enums.MsgSendStatus.NOT_NOTIFIED == msgSendStatus) {
            if (!timeGroupData.getItemList().isEmpty()) {
                for (FilterEntity.FilterItemData itemData : timeGroupData.getItemList()) {
                    if ("一周内".equals(itemData.getTitle())) {
                        itemData.setSelected(true);
                        selectedTimeTitle = "一周内";
                    } else {
                        itemData.setSelected(false);
                    }
                }
            }
        } else {
            if (!timeGroupData.getItemList().isEmpty()) {
                for (FilterEntity.FilterItemData itemData : timeGroupData.getItemList()) {
                    if ("今天".equals(itemData.getTitle())) {
                        itemData.setSelected(true);
                        selectedTimeTitle = "今天";
                    } else {
                        itemData.setSelected(false);
                    }
                }
            }
        }

        // Read after the default is selected, so the first load already uses the default time
        // range.
        filterParams = filterEntity.getFilterResult();

        filterEntities = new ArrayList<>();
        // timeGroupData, the same object added to filterEntity above, is handed to this tab.
        FilterEntity timeFilter = new FilterEntity(selectedTimeTitle);
        timeFilter.addGroupData(timeGroupData);
        filterEntities.add(timeFilter);

        FilterEntity courierFilter = new FilterEntity("快递公司");
        courierFilter.addGroupData(courierGroupData);
        filterEntities.add(courierFilter);
        // The account tab is added only with station permission. The account groups stay in
        // filterEntity either way, so the tree popup always carries them.
        if (FilterEntityHelper.hasStationPermission(accountSelect, Enums.FilterPageType.STOCK_MANAGE)) {
            FilterEntity accountFilter = new FilterEntity("账号");
            accountFilter.addGroupList(accountGroupList);
            filterEntities.add(accountFilter);
        }

        // The search-mode group that the dropdown popup shows. switchQueryMode keeps its selection
        // in step with the mode.
        dropdownFilter = new FilterEntity();
        FilterEntity.FilterGroupData dropdownFilterGroupData = FilterEntityHelper.buildQueryModeNotifyGroup();
        dropdownFilter.addGroupData(dropdownFilterGroupData);
    }

    /**
     * Writes the saved setting into sendTypeText and keeps the returned entity for submit. It then
     * refreshes the station label.
     */
    public final void loadNotifySetting() {
        notifySetting = NotifyUtils.showNotifySetting(binding.sendTypeText, null);
        updateStationName();
    }

    /**
     * With queryType NONE, only filters are sent. With a mode set, an empty search box sends no
     * request at all and the current list stays.
     */
    public final void reloadNotifyList() {
        String queryInput = AppHelper.getText(binding.searchBinding.searchContent);
        if (Enums.QueryType.NONE == queryType) {
            getViewModel().loadStockList(filterParams, msgSendStatus, null);
        } else {
            if (!TextUtils.isEmpty(queryInput)) {
                // For example, mobile mode with typed text "1234" sends {type: MOBILE's value,
                // value: "1234"} next to the filter map.
                Map<String, Object> map = new HashMap<>();
                map.put("type", queryType.getValue());
                map.put("value", queryInput);
                getViewModel().loadStockList(filterParams, msgSendStatus, map);
            }
        }
    }

    /**
     * Opens the position picker in SELECT mode. Request code 306 brings the chosen address back to
     * onActivityResult.
     */
    public final void navigateToPositionSelect() {
        XbdBundle xbdBundle = new XbdBundle()
                .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT);
        XbdRouter.forPath("/home/position/main").withBundle(xbdBundle).navigateForResult(this, 306);
    }

    @Override
    public void initData() {
        super.initData();
        // Without a status there is nothing to list, so the screen finishes before any setup or
        // load.
        msgSendStatus = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_MSG_SEND_STATUS", Enums.MsgSendStatus.class);
        if (msgSendStatus == null) {
            finish();
            return;
        }

        switch (msgSendStatus) {
            // Only this status gets the search and more icons in the toolbar. Both are sized to
            // m_dp_20.
            case NOT_NOTIFIED://库存未通知件
                binding.toolbarBinding.titleText.setText("库存未通知件");
                //顶部搜索更多显示
                binding.toolbarBinding.rightOpIcon.setVisibility(View.VISIBLE);
                binding.toolbarBinding.rightOpIcon.setBackgroundResource(R.drawable.icon_search_white2);
                // This single size is applied to the second icon as well.
                int sizeSearch = (int) getResources().getDimension(R.dimen.m_dp_20);
                LinearLayout.LayoutParams paramsSearch = (LinearLayout.LayoutParams) binding.toolbarBinding.rightOpIcon.getLayoutParams();
                paramsSearch.width = sizeSearch;
                paramsSearch.height = sizeSearch;
                binding.toolbarBinding.rightOpIcon.setLayoutParams(paramsSearch);

                binding.toolbarBinding.rightOpIcon2.setVisibility(View.VISIBLE);
                binding.toolbarBinding.rightOpIcon2.setBackgroundResource(R.drawable.icon_more_white);
                LinearLayout.LayoutParams paramsMore = (LinearLayout.LayoutParams) binding.toolbarBinding.rightOpIcon2.getLayoutParams();
                paramsMore.width = sizeSearch;
                paramsMore.height = sizeSearch;
                binding.toolbarBinding.rightOpIcon2.setLayoutParams(paramsMore);
                // The icons' words sit before them in the toolbar; a tap on a word is a tap on its icon.
                binding.toolbarBinding.rightOpText.setText("搜索");
                binding.toolbarBinding.rightOpText.setOnClickListener(v -> binding.toolbarBinding.rightOpIcon.performClick());
                binding.toolbarBinding.rightOpText2.setText("更多");
                binding.toolbarBinding.rightOpText2.setOnClickListener(v -> binding.toolbarBinding.rightOpIcon2.performClick());
                break;
            case DO_NOT_NOTIFY://库存不通知件
                binding.toolbarBinding.titleText.setText("库存不通知件");
                break;
            case MOVE_NOT_NOTIFIED://移库未通知件
                binding.toolbarBinding.titleText.setText("移库未通知件");
                break;
            case NOTIFIED://库存已通知件
                binding.toolbarBinding.titleText.setText("库存已通知件");
                break;
            case SCHEDULED_TASK://草稿定时
                binding.toolbarBinding.titleText.setText("草稿定时");
                break;
        }

        // Pull-to-refresh reloads the whole list. Load-more stays off because the list is loaded
        // in one request.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(false);

        // 初始化发送类型
        loadNotifySetting();

        // 数据绑定
        getViewModel().getRefreshStyleLive().observe(this, this::onRefreshStyleChanged);
        // Each observer maps one view-model output onto the UI. Stock records refill the list, and
        // the address list drives the chip bar.
        getViewModel().getStockRecordsLive().observe(this, this::onNotifyListChanged);
        getViewModel().getTopAddressesLive().observe(this, this::onAddressListChanged);
        getViewModel().getOpResultLive().observe(this, this::onOpTypeChanged);
        getViewModel().getEditResultLive().observe(this, this::onEditOpType);
        getViewModel().getAuthInfoLive().observe(this, this::onAuthInfoChanged);
        // A charge-count result opens the dialog that leads to submitStockAdd or to recharge.
        getViewModel().getChargeCountLive().observe(this, this::showChargeCountDialog);

        // 初始化筛选器数据
        initFilterData();
        // 将筛选器数据与相关控件绑定
        binding.filterOverlay.setFilterData(filterEntities);

        // 加载通知列表
        reloadNotifyList();

        getViewModel().submitSettingsIds();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Throttled to 800 ms so that repeated taps on back do not finish the screen more than
        // once.
        RxView.clicks(binding.toolbarBinding.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);

        RxView.clicks(binding.toolbarBinding.rightOpIcon)
                .as(bindLifecycle())
                .subscribe(this::onMobileQueryClick);

        RxView.clicks(binding.toolbarBinding.rightOpIcon2)
                .as(bindLifecycle())
                .subscribe(this::onMoreMenuClick);

        RxView.clicks(binding.searchBinding.searchModeLayout)
                .as(bindLifecycle())
                .subscribe(this::onFilterDropdownClick);

        // The edit listener reloads only when its force flag is set and the text is non-empty; see
        // refreshIfInputPresent.
        binding.searchBinding.searchContent.setOnEditListener(this::refreshIfInputPresent);

        RxView.clicks(binding.searchBinding.scanLayout)
                .as(bindLifecycle())
                .subscribe(this::onScanClick);

        RxView.clicks(binding.searchBinding.searchCancelLayout)
                .as(bindLifecycle())
                .subscribe(this::onClearQueryClick);

        RxView.clicks(binding.positionLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onAddAddressClick);

        RxView.clicks(binding.nextIcon)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSelectAddressClick);

        RxView.clicks(binding.settingText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onNotifySettingClick);

        RxView.clicks(binding.submitText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onNotifyButtonClick);

        // Cancelling the overlay opens the full tree popup. In the tree popup, onCheckFilter
        // validates the time range, and a result resets the overlay tabs before it is applied.
        binding.filterOverlay.setOnFilterSelectListener(new OnFilterSelectListener() {
            @Override
            public void onCancel() {
                if (filterTreePopup == null) {
                    filterTreePopup = new FilterTreePopupWindow(NotifyStockActivity.this);
                }
                filterTreePopup.show(filterEntity, new OnFilterSelectListener() {
                    @Override
                    public void onResult(@NonNull Map<String, Object> filterResult, @NonNull List<FilterEntity.FilterItemData> itemDataList) {
                        binding.filterOverlay.onFilterReset();
                        onFilterChanged(filterResult);
                    }

                    @Override
                    public boolean onCheckFilter(@Nullable Map<String, Object> filterResult) {
                        return FilterEntityHelper.checkTimeRange(filterResult);
                    }
                });
            }

            @Override
            public void onResult(@NonNull Map<String, Object> filterResult, @NonNull List<FilterEntity.FilterItemData> itemDataList) {
                // The passed map is ignored. The query is reread from filterEntity, which holds
                // the group objects that the tabs edit.
                onFilterChanged(filterEntity.getFilterResult());
            }
        });

        RxView.clicks(binding.filterLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onAddressSelectClick);

        // Keeps the station label in step with every change to the checked address.
        observeStation();
    }

    @Override
    public void initView() {
        super.initView();
        // The more popup shows exactly these items.
        popupMenuItems.add("设置不通知");
        initKeyboard();
        initNotifyList();
        initAddressList();
    }

    /**
     * Maps the UI mode to queryType and a label, and sets up the search input for that mode. A
     * mode outside these four leaves queryType as it was and sets the label to null. With
     * syncItems, the dropdown item whose title equals the label becomes the only selected one; the
     * dropdown's own callbacks pass false.
     */
    public final void switchQueryMode(@NonNull Enums.QueryUiMode mode, boolean syncItems) {
        String newMode = null;
        switch (mode) {
            case MOBILE_MIXED:
                queryType = Enums.QueryType.MOBILE;
                newMode = "手机号";
                break;
            case WAYBILL_NO_MIXED:
                queryType = Enums.QueryType.WAYBILL_NO;
                newMode = "运单号";
                break;
            case SEND_NO:
                queryType = Enums.QueryType.SEND_NO;
                newMode = "取件码";
                break;
            case SHELF_NO:
                queryType = Enums.QueryType.SHELF_NO;
                newMode = "货架号";
                break;
        }
        QueryUtils.setupFullQueryInput(this, mode, binding.searchBinding.searchContent);
        binding.searchBinding.searchModeText.setText(newMode);
        if (syncItems) {
            for (FilterEntity.FilterGroupData group : dropdownFilter.getGroupList()) {
                for (FilterEntity.FilterItemData itemData : group.getItemList()) {
                    itemData.setSelected(itemData.getTitle().equals(newMode));
                }
            }
        }
    }

    /**
     * A null map is ignored. Otherwise the map is always stored, but a reload happens only when
     * its entries differ, so reselecting the same time range sends no request.
     */
    public void onFilterChanged(Map<String, Object> newFilterParams) {
        if (newFilterParams == null) {
            return;
        }
        boolean changed = FilterUtils.mapsDiffer(filterParams, newFilterParams);
        filterParams = newFilterParams;
        if (changed) {
            reloadNotifyList();
        }
    }

    /**
     * Shows the checked station's name, or clears the text when the subject holds an empty
     * RxNullable.
     */
    public final synchronized void updateStationName() {
        if (!getViewModel().getCheckedAddressSubject().getValue().isNull()) {
            binding.itemPositionText.setText(getViewModel().getCheckedAddressSubject().getValue().getValue().getStationName());
        } else {
            binding.itemPositionText.setText(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // A scan result is posted to the UI thread, where handleWaybillScan validates it
                // before using it.
                case 1280:
                    if (data != null) {
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        runOnUiThread(() -> handleWaybillScan(barcode));
                    }
                    break;
                // Position picker result: the chosen address becomes the checked one, and the list
                // is reloaded for it.
                case 306:
                    if (data != null) {
                        ThirdInfoEntity thirdInfo = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                        getViewModel().setCheckedAddress(thirdInfo);
                        reloadNotifyList();
                    }
                    break;
                // Set-not-notify page result: the affected items may have left this status, so the
                // list is reloaded.
                case 321:
                    reloadNotifyList();
                    break;
                // Notify setting page result: it sends the address back, so the address, the list
                // and the setting are all refreshed.
                case 336:
                    if (data != null) {
                        ThirdInfoEntity thirdInfo = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                        getViewModel().setCheckedAddress(thirdInfo);
                        reloadNotifyList();
                        loadNotifySetting();
                    }
                    break;
                // Recharge result: it only marks this screen's result as OK.
                case 368:
                    setResultOk();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference after super.onDestroy.
        keyboardManager = null;
    }

    /**
     * Binds one parcel row. The slide-out delete button sends only this row's id to
     * editStockRecords.
     */
    private void bindNotifyItem(ItemNotifyStockListBinding binding, NotifyListEntity entity, int position) {
        binding.mobileView.setText(entity.getMobile());
        binding.sendNoView.setText(entity.getSendNo());
        binding.waybillNoView.setText(entity.getWaybillNo());
        binding.scrollView.setSlideEnabled(true);
        binding.setListener(new OnItemClickListener() {

            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder vh) {
                int id = view.getId();
                // Any other clicked view in the row is ignored.
                if (R.id.tv_delete == id) {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(entity.getId());
                    getViewModel().editStockRecords(ids);
                }
            }
        });
    }

    /**
     * The chip's boolean value reflects isCheck. Tapping the title selects the address in the view
     * model with a false flag.
     */
    private void bindAddressItem(ViewHolderHelper vh, ThirdInfoEntity address, int position) {
        vh.setBooleanValue(R.id.tv_title, address.isCheck()).setTextValue(R.id.tv_title, address.getStationName());
        vh.setVisible(R.id.tv_title);
        vh.setOnItemChildClickListener((recyclerView, itemView, viewType) -> onAddressItemClick(address, recyclerView, itemView, viewType));
    }

    private void onAddressItemClick(ThirdInfoEntity address, ViewGroup recyclerView, View itemView, int viewType) {
        if (R.id.tv_title == itemView.getId()) {
            getViewModel().selectAddress(address, false);
        }
    }

    /**
     * A null setting fails at once. Otherwise the listed items are scanned for privacy and normal
     * mobile types, and the scan stops once both are seen. For example, [PRIVACY, NORMAL, NORMAL]
     * stops after the second item with both flags true.
     */
    public final boolean checkNotifySettings(NotifySettingEntity notifySetting) {
        if (notifySetting == null) {
            return false;
        }

        boolean hasPrivacy = false;
        boolean hasCommon = false;
        for (NotifyListEntity entity : notifyAdapter.getItems()) {
            if (entity.getMobileType() == Enums.MobileType.PRIVACY) {
                hasPrivacy = true;
            } else if (entity.getMobileType() == Enums.MobileType.NORMAL) {
                hasCommon = true;
            }
            if (hasPrivacy && hasCommon) {
                break;
            }
        }
        // NotifyUtils decides validity from the setting and which mobile types the list contains.
        return NotifyUtils.isNotifySettingValid(notifySetting, hasPrivacy, hasCommon, false);
    }

    /**
     * Repeats the privacy/normal scan from checkNotifySettings so the setting page knows which
     * templates apply. It asks for the address to be sent back under request code 336.
     */
    public final void navigateToNotifySetting() {
        boolean hasPrivacy = false;
        boolean hasCommon = false;
        for (NotifyListEntity entity : notifyAdapter.getItems()) {
            if (entity.getMobileType() == Enums.MobileType.PRIVACY) {
                hasPrivacy = true;
            } else if (entity.getMobileType() == Enums.MobileType.NORMAL) {
                hasCommon = true;
            }
            if (hasPrivacy && hasCommon) {
                break;
            }
        }

        XbdBundle xbdBundle = new XbdBundle()
                .putSerializable("INTENT_KEY_NOTIFY_SETTING_HAS_PRIVACY", hasPrivacy)
                .putSerializable("INTENT_KEY_NOTIFY_SETTING_HAS_NORMAL", hasCommon)
                .putSerializable("INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_SEND_BACK", true);
        // The checked address is passed only when one is present. The setting page then opens
        // without one.
        if (!getViewModel().getCheckedAddressSubject().getValue().isNull()) {
            xbdBundle.putSerializable("INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_DATA", getViewModel().getCheckedAddressSubject().getValue().getValue());
        }
        XbdRouter.forPath("/home/notify/setting").withBundle(xbdBundle).navigateForResult(this, 336);
    }

    /**
     * Sends the whole current list to the set-not-notify page. Its result (321) reloads the list.
     */
    public final void onMoreMenuItemSelected(String selected) {
        if ("设置不通知".equals(selected)) {
            XbdBundle xbdBundle = new XbdBundle()
                    .putSerializable("INTENT_KEY_NOTIFY_DATA_LIST", (Serializable) notifyAdapter.getItems());
            XbdRouter.forPath("/home/notify/setNot").withBundle(xbdBundle).navigateForResult(this, 321);
        }
    }

    /**
     * A null entity shows nothing. Submit dismisses the dialog and sends every listed id with the
     * current setting. Charge opens recharge with code 368, which onActivityResult answers with
     * setResultOk.
     */
    private void showChargeCountDialog(ChargeCountDataEntity entity) {
        if (entity != null) {
            ChargeCountDialog dialog = new ChargeCountDialog(NotifyStockActivity.this, entity);
            dialog.setClickListener(new ChargeCountDialog.OnClickListener() {
                @Override
                public void onSubmit() {
                    dialog.dismiss();
                    List<Integer> ids = new ArrayList<>();
                    for (NotifyListEntity entity : notifyAdapter.getItems()) {
                        ids.add(entity.getId());
                    }
                    getViewModel().submitStockAdd(ids, notifySetting);
                }

                @Override
                public void onCharge() {
                    MineService.openRecharge(NotifyStockActivity.this, 368, null);
                }
            });
            dialog.show();
        }
    }

    /**
     * For example, with three rows, positions 0 and 1 get an m_dp_10 bottom gap and position 2
     * gets none.
     */
    private void applyVerticalSpacing(int position, int size, Rect rect) {
        if (position != size - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    /**
     * The horizontal counterpart: every chip except the last gets an m_dp_10 right gap.
     */
    private void applyHorizontalSpacing(int position, int size, Rect rect) {
        if (position != size - 1) {
            rect.right = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadNotifyList();
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    /**
     * A null list counts as size 0, and submit is enabled only when rows exist. After an ADD, an
     * empty list means everything was sent, so the send record page opens.
     */
    private void onNotifyListChanged(List<NotifyListEntity> list) {
        notifyAdapter.setItems(list);
        int size = list != null ? list.size() : 0;
        binding.submitText.setEnabled(size != 0);
        if (addPending && size == 0) {
            MainService.openSendRecordMain(this);
        }
    }

    /**
     * The chip bar shows only for more than one address. The filter button depends on the view
     * model's full address list having more than three entries, not on this list.
     */
    private void onAddressListChanged(List<ThirdInfoEntity> list) {
        int size = list == null ? 0 : list.size();
        binding.addressLayout.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        binding.filterLayout.setVisibility(getViewModel().getAddresses().size() > 3 ? View.VISIBLE : View.GONE);
        if (size > 1) {
            // The adapter is filled only while the bar is visible.
            addressAdapter.setItems(list);
        }
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        switch (opType) {
            case ADD:
                // Set before the reload so that the list arriving next can trigger the send record
                // page.
                addPending = true;
                reloadNotifyList();
                break;
            case EDIT:
                reloadNotifyList();
                break;
        }
    }

    private void onEditOpType(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            // After an EDIT result, the saved setting is reread and redisplayed.
            loadNotifySetting();
        }
    }

    private void onAuthInfoChanged(AuthInfoEntity authInfo) {
        AuthUtils.showAuthRequiredDialog(this, authInfo);
    }

    private void onCloseClick(Object action) throws Exception {
        finish();
    }

    /**
     * Replaces the title with the search bar and starts in mobile mode, with the dropdown
     * selection synced.
     */
    private void onMobileQueryClick(Object action) throws Exception {
        //顶部搜索更多隐藏
        binding.searchBinding.searchRootLayout.setVisibility(View.VISIBLE);
        binding.toolbarBinding.titleText.setVisibility(View.INVISIBLE);
        switchQueryMode(Enums.QueryUiMode.MOBILE_MIXED, true);
    }

    private void onMoreMenuClick(Object action) throws Exception {
        SelectFuncListPopupWindow popupWindow = new SelectFuncListPopupWindow(this, popupMenuItems);
        popupWindow.setOnSelectFuncListener(this::onMoreMenuItemSelected);
        popupWindow.showPopupWindow(binding.toolbarBinding.rightOpIcon2);
    }

    /**
     * A chosen item switches the mode by its title without syncing items, because the popup
     * already selected it. It then opens the keyboard on the search box.
     */
    private void onFilterDropdownClick(Object action) throws Exception {
        new FilterDropDownPopupWindow(this, binding.searchBinding.searchRootLayout,
                dropdownFilter, FilterDropDownPopupWindow.LayoutStyle.OVERLAY).show(new OnFilterSelectListener() {
            @Override
            public void onItemSelected(BaseFilterItem item) {
                switch (item.getTitle()) {
                    case "手机号":
                        switchQueryMode(Enums.QueryUiMode.MOBILE_MIXED, false);
                        break;
                    case "运单号":
                        switchQueryMode(Enums.QueryUiMode.WAYBILL_NO_MIXED, false);
                        break;
                    case "取件码":
                        switchQueryMode(Enums.QueryUiMode.SEND_NO, false);
                        break;
                    case "货架号":
                        switchQueryMode(Enums.QueryUiMode.SHELF_NO, false);
                        break;
                }
                AppHelper.toggleKeyboardSimple(NotifyStockActivity.this, binding.searchBinding.searchContent, true);
            }
        });
    }

    /**
     * A non-forced edit, or a forced one with empty text, leaves the list untouched.
     */
    void refreshIfInputPresent(String input, boolean force) {
        if (force) {
            if (!TextUtils.isEmpty(input)) {
                reloadNotifyList();
            }
        }
    }

    /**
     * Opens the scanner in mode 0. The barcode comes back under code 1280.
     */
    private void onScanClick(Object action) throws Exception {
        XbdBundle xbdBundle = new XbdBundle()
                .putInt("INTENT_KEY_SCAN_MODE", 0);
        XbdRouter.forPath("/home/common/scan").withBundle(xbdBundle).navigateForResult(this, 1280);
    }

    /**
     * queryType is reset before the reload, so the reload sends filters only instead of skipping
     * on the empty text.
     */
    private void onClearQueryClick(Object action) throws Exception {
        queryType = Enums.QueryType.NONE;
        binding.searchBinding.searchContent.setText(null);
        //顶部搜索更多显示
        binding.toolbarBinding.titleText.setVisibility(View.VISIBLE);
        binding.searchBinding.searchRootLayout.setVisibility(View.INVISIBLE);
        reloadNotifyList();
    }

    /**
     * Only a string that passes the waybill check switches to waybill mode, fills the box and
     * reloads. Anything else shows a toast and changes nothing.
     */
    private void handleWaybillScan(String barcode) {
        if (RegexUtils.isWaybillNo(barcode)) {
            switchQueryMode(Enums.QueryUiMode.WAYBILL_NO_MIXED, true);
            binding.searchBinding.searchContent.setText(barcode);
            reloadNotifyList();
        } else {
            ToasterHelper.showBlack("请扫描正确的运单号");
        }
    }

    /**
     * A null or empty address list opens nothing. Picking from the dialog selects the address the
     * same way as tapping a chip.
     */
    private void onAddressSelectClick(Object action) throws Exception {
        List<ThirdInfoEntity> list = getViewModel().getAddresses();
        if (list == null || list.isEmpty()) {
            return;
        }
        new SelectAddressDialog(this)
                .showWithList(list, entity -> getViewModel().selectAddress(entity, false));
    }

    /**
     * Tapping the position row opens the same picker as the next icon.
     */
    private void onAddAddressClick(Object action) throws Exception {
        navigateToPositionSelect();
    }

    private void onSelectAddressClick(Object action) throws Exception {
        navigateToPositionSelect();
    }

    private void onNotifySettingClick(Object action) throws Exception {
        navigateToNotifySetting();
    }

    /**
     * Checks in a fixed order: an invalid setting opens the setting page, and a missing address
     * opens the picker. Only when both pass are all listed ids sent to checkAuthThenSubmit.
     */
    private void onNotifyButtonClick(Object action) throws Exception {
        if (!checkNotifySettings(notifySetting)) {
            navigateToNotifySetting();
            return;
        }
        if (!getViewModel().hasCheckedAddress()) {
            navigateToPositionSelect();
            return;
        }

        List<Integer> ids = new ArrayList<>();
        for (NotifyListEntity entity : notifyAdapter.getItems()) {
            ids.add(entity.getId());
        }
        getViewModel().checkAuthThenSubmit(ids, notifySetting);
    }

    /**
     * The emitted value is not used. updateStationName rereads the subject's current value.
     */
    private void updateStationNameAt(RxNullable<ThirdInfoEntity> station) throws Exception {
        updateStationName();
    }

    /**
     * Subscribes through RxUtils with this activity passed in, so each new checked address
     * refreshes the label.
     */
    public final void observeStation() {
        RxUtils.subscribe(this, getViewModel().getCheckedAddressSubject(), this::updateStationNameAt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_stock;
    }
}
