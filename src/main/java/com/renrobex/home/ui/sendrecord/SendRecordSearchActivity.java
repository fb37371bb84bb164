/*
 * Lets the user search send records by one of three query types, MOBILE, SEND_NO or WAYBILL_NO,
 * chosen from a chip list, and shows the results grouped for reading and selection. search merges
 * the current filter selection with the typed keyword and passes it to the view model. Results
 * return through LiveData observed in initData and land in showData, which fills the detail
 * adapter and shows or hides the bottom resend bar. Pull-to-refresh, load-more, filter changes,
 * deletions and an OK result from the fail list all lead back to search. The adapters, wraps and
 * launchers built in initView are used by the later data, listener, bind and click code.
 */
package com.renrobex.home.ui.sendrecord;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.QueryTypeEntity;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySendRecordSearchBinding;
import com.renrobex.home.utils.QueryUtils;
import com.renrobex.home.utils.SendRecordUtils;
import com.renrobex.home.viewmodel.sendrecord.SendRecordDetailViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.recyclerview.multitype.MultiTypeWrap;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/home/sendRecord/search")
public class SendRecordSearchActivity extends BaseActivity<ActivitySendRecordSearchBinding, SendRecordDetailViewModel> {
    /**
     * Sticky header decoration keyed on each row's create time; its cache is cleared in showData
     * whenever the list is replaced.
     */
    public PowerfulStickyDecoration stickyDecoration;
    /**
     * Currently selected query type; search reads it to choose which request key the keyword goes
     * under.
     */
    public Enums.QueryType queryType;
    /**
     * Last filter selection from the popup. It starts as an empty map so search can copy it before
     * any filter has been chosen, and onFilterChanged replaces it wholesale.
     */
    public Map<String, Object> filterParams = new HashMap<>();
    public SimpleMultiTypeAdapter<SendRecordDetailEntity> detailAdapter;
    public SimpleMultiTypeAdapter<QueryTypeEntity> queryAdapter;
    /**
     * Groups rows by create time; bindDetailItem uses its head/content result to decide whether
     * the row's top part is shown.
     */
    public MultiTypeWrap<SendRecordDetailEntity> createTimeWrap;
    /**
     * Groups rows by message unique id; a head row shows the express name and waybill header that
     * toggles selection.
     */
    public MultiTypeWrap<SendRecordDetailEntity> msgUniqueIdWrap;

    /**
     * Launchers must be registered before the activity starts, so they are created in initView and
     * only launched from the click handlers.
     */
    public ActivityResultLauncher<Intent> failListLauncher;
    public ActivityResultLauncher<Intent> resendLauncher;

    public FilterTreePopupWindow filterPopup;
    public FilterEntity filterEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record_search;
    }

    @Override
    public void initView() {
        super.initView();

        // Reuses the shared toolbar: the right-side text becomes the filter button wired up in
        // initListener.
        binding.toolbar.titleText.setText("搜索");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        binding.toolbar.rightOpText.setText("筛选");

        // 创建并绑定自定义键盘
        if (StorageUtils.isKeyboardEnabled()) {
            // The manager is created only when the custom keyboard is enabled in storage, so it
            // may stay null; onDestroy drops the reference.
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.content, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }

        // Starts in MOBILE mode and scrolls the chip list to the first chip, matching the MOBILE
        // item that initData adds as checked.
        setQueryType(Enums.QueryType.MOBILE, true, false);
        initQueryAdapter();
        initDetailAdapter();
        initStickyDecoration();

        // 重发结果处理
        resendLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                SendRecordSearchActivity::onResendResult);

        // 前往失败单 结果监听
        failListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onFailListResult);
    }

    /**
     * Null unless StorageUtils.isKeyboardEnabled() was true during initView.
     */
    public XbdKeyboardManager keyboardManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the activity no longer references the lifecycle-bound
        // keyboard.
        keyboardManager = null;
    }

    /**
     * Static no-op callback: the resend screen's result is ignored, so the list is not reloaded
     * after a resend.
     */
    public static void onResendResult(ActivityResult result) {
        // 无需处理重发结果
    }

    // region 初始化
    public final void initQueryAdapter() {
        queryAdapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<QueryTypeEntity> queryTypeItemViewBinder;
        // Each chip is bound by bindQueryTypeItem, which also installs the click handling that
        // changes the query type.
        queryTypeItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_send_record_query_list,
                this::bindQueryTypeItem);
        queryAdapter.register(QueryTypeEntity.class, queryTypeItemViewBinder);
        // applyDividerSpace decides spacing per item, so the gap sits between chips and not after
        // the last one.
        DividerSpaceDecoration queryItemDecoration = new DividerSpaceDecoration(this::applyDividerSpace);

        binding.recyclerViewSecondary.addItemDecoration(queryItemDecoration);
        binding.recyclerViewSecondary.setAdapter(queryAdapter);
        // Item animation is turned off, so the notifyItemChanged calls on chip selection redraw
        // without an animation.
        binding.recyclerViewSecondary.setItemAnimator(null);
    }

    public final void initDetailAdapter() {
        // Both wraps hold only a comparator; they are queried per position in bindDetailItem
        // against the adapter's current items.
        msgUniqueIdWrap = new MultiTypeWrap<>(SendRecordSearchActivity::compareByMsgUniqueId);
        createTimeWrap = new MultiTypeWrap<>(SendRecordSearchActivity::compareByCreateTime);

        SimpleItemViewBinder<SendRecordDetailEntity> DetailItemViewBinder;
        DetailItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_send_record_item_list,
                this::bindDetailItem);

        detailAdapter = new SimpleMultiTypeAdapter<>();
        // Only SendRecordDetailEntity is registered, so every row in the result list uses
        // item_send_record_item_list.
        detailAdapter.register(SendRecordDetailEntity.class, DetailItemViewBinder);
        binding.recyclerView.setAdapter(detailAdapter);
    }

    public final void initStickyDecoration() {
        // 按创建时间分组的悬浮头
        stickyDecoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // The bound check keeps the decoration from indexing past the list after
                        // it shrinks; out-of-range positions get null, meaning no group.
                        if (position < detailAdapter.getItemCount()) {
                            // Rows with equal create time strings share one group name and
                            // therefore one sticky header.
                            return detailAdapter.getItems().get(position).getCreateTime();

                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (position < detailAdapter.getItemCount()) {
                            // A fresh header view is inflated per call, showing the same create
                            // time that getGroupName returns for that position.
                            View header = getLayoutInflater().inflate(R.layout.sticky_header_send_detail, null, false);
                            TextView textView = header.findViewById(R.id.tv_dateTime);
                            textView.setText(detailAdapter.getItems().get(position).getCreateTime());

                            return header;
                        }
                        return null;
                    }
                })
                .setDivideHeight(0)
                .setCacheEnable(false)
                .build();
        binding.recyclerView.addItemDecoration(stickyDecoration);
    }

    /**
     * Builds the filter tree shown by the popup: one stock-time group built with argument 1, then
     * the station groups for the selected account in the SEND_RECORD page type.
     */
    public final void initFilterEntity() {
        filterEntity = new FilterEntity();

        FilterEntity.FilterGroupData filterGroupData = FilterEntityHelper.buildStockTimeInGroup(1);
        filterEntity.addGroupData(filterGroupData);

        List<FilterEntity.FilterGroupData> companyFilterGroup =
                FilterEntityHelper.getStationFilterGroups(StorageUtils.getAccountSelect(),
                        Enums.FilterPageType.SEND_RECORD);
        filterEntity.addGroupList(companyFilterGroup);
    }
    // endregion

    @Override
    public void initData() {
        super.initData();

        // Built here, before any click can open the popup, because onFilterClick passes
        // filterEntity straight to it.
        initFilterEntity();

        binding.refreshLayout.setEnableRefresh(true);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // The view model drives the refresh layout's state, so refreshing and loading indicators
        // are ended through this observer as well as in search.
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);

        // 搜索结果
        getViewModel().getDetails().observe(this, this::showData);
        // Only a DELETE operation is acted on; onOpChanged ignores other types.
        getViewModel().getOpType().observe(this, this::onOpChanged);

        List<QueryTypeEntity> queryData = new ArrayList<>();

        // List order fixes the chip positions used by setQueryUiMode: MOBILE at 0, SEND_NO at 1,
        // WAYBILL_NO at 2. Reordering here requires changing those indices too.
        queryData.add(new QueryTypeEntity(Enums.QueryType.MOBILE.getName(), Enums.QueryType.MOBILE.getValue(),
                true));
        queryData.add(new QueryTypeEntity(Enums.QueryType.SEND_NO.getName(), Enums.QueryType.SEND_NO.getValue()));
        queryData.add(new QueryTypeEntity(Enums.QueryType.WAYBILL_NO.getName(),
                Enums.QueryType.WAYBILL_NO.getValue()));

        queryAdapter.setItems(queryData);
    }

    @Override
    public void initListener() {
        super.initListener();

        // 返回
        RxUtils.bindClick(this, binding.toolbar.backLayout, this::onBackClick);

        // 筛选
        RxView.clicks(binding.toolbar.rightOpText)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onFilterClick);

        // 清空搜索内容
        binding.content.setOnClearListener(this::onClearClick);
        // 搜索
        RxUtils.bindClick(this, binding.searchButton, this::onSearchClick);

        // 重发
        RxView.clicks(binding.submitButton)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onResendClick);

        // 前往重发失败单
        RxView.clicks(binding.totalMsg)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onFailListClick);
    }

    // region 点击事件
    private void onBackClick(Object click) throws Exception {
        finish();
    }

    private void onFilterClick(Object click) throws Exception {
        // The popup is created on first use and reused afterwards.
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(this);
        }

        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> selectParams) {
                // Lets FilterEntityHelper reject an invalid time range before the popup returns a
                // result.
                return FilterEntityHelper.checkTimeRange(selectParams);
            }

            @Override
            public void onResult(@NonNull Map<String, Object> selectParams, @NonNull
            List<FilterEntity.FilterItemData> selectItems) {
                // 筛选结果
                onFilterChanged(selectParams);
            }
        });
    }

    private void onClearClick() {
        // Clearing the input also resets the view model and empties the list, so no stale results
        // or bottom bar remain.
        getViewModel().reset();
        detailAdapter.setItems(null);
        binding.bottomBar.setVisibility(View.GONE);
    }

    private void onSearchClick(Object click) throws Exception {
        search(false);
    }

    private void onResendClick(Object click) throws Exception {
        // Collects ids of checked rows. With none checked the user gets a toast and no screen is
        // opened.
        List<Integer> selectedIds = getSelectedIds();
        if (selectedIds.isEmpty()) {
            ToasterHelper.showBlack("请先选择需要发送的件！");
            return;
        }

        Intent intent = ArouterUtils.buildIntent(this, "/home/notify/resend");
        // ArouterUtils.buildIntent can return null, in which case the click does nothing.
        if (intent == null) {
            return;
        }
        // 传递选中的id
        intent.putIntegerArrayListExtra("INTENT_KEY_RESEND_SEND_RECORD_ID_LIST", (ArrayList<Integer>) selectedIds);
        resendLauncher.launch(intent);
    }

    private void onFailListClick(Object click) throws Exception {
        Intent intent = ArouterUtils.buildIntent(this, "/home/stockRecord/failList");
        if (intent == null) {
            return;
        }

        failListLauncher.launch(intent);
    }
    // endregion

    // region 操作
    private void focusSearchInput() {
        // Shows the keyboard for the search input via AppHelper.
        AppHelper.toggleKeyboardSimple(this, binding.content, true);
    }

    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        List<SendRecordDetailEntity> data = detailAdapter.getItems();
        // Walks every loaded row, so ids from all loaded pages are included, in list order.
        for (SendRecordDetailEntity entity : data) {
            if (entity.isCheck()) {
                ids.add(entity.getId());
            }
        }
        return ids;
    }

    public void onFilterChanged(Map<String, Object> filterParams) {
        // A null selection is ignored and keeps the previous filters.
        if (filterParams == null) {
            return;
        }

        // The comparison runs before the field is overwritten, so the new map is always stored but
        // a search starts only if FilterUtils.mapsDiffer reports a difference.
        boolean isChanged = FilterUtils.mapsDiffer(this.filterParams, filterParams);

        this.filterParams = filterParams;
        if (isChanged) {
            search(false);
        }
    }

    private void applyDividerSpace(int position, int count, Rect rect) {
        // Adds right spacing to every chip except the last: with count 3, positions 0 and 1 get
        // the m_dp_12 gap and position 2 gets none.
        if (position != count - 1) {
            rect.right = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    public final void onQueryTypeChanged(QueryTypeEntity entity) {
        // Changing type does not scroll the chips, because the tapped chip is already on screen,
        // and it clears the keyword so a value typed for one type is not sent under another key.
        setQueryType(Enums.QueryType.typeOf(entity.getValue()), false, false);
        binding.content.setText(null);
    }

    /**
     * Maps the query type to an input UI mode and records the type. The requestFocus argument is
     * not read; focus is always requested.
     */
    public final void setQueryType(@NonNull Enums.QueryType queryType, boolean scroll, boolean requestFocus) {
        switch (queryType) {
            case MOBILE:
                setQueryUiMode(Enums.QueryUiMode.MOBILE_MIXED, scroll);
                break;

            case WAYBILL_NO:
                setQueryUiMode(Enums.QueryUiMode.WAYBILL_NO_MIXED, scroll);
                break;

            case SEND_NO:
                setQueryUiMode(Enums.QueryUiMode.SEND_NO, scroll);
                break;
        }

        this.queryType = queryType;

        // Posted to the input view's queue so the keyboard toggle runs after the current setup or
        // click handling finishes.
        binding.content.post(() -> this.focusSearchInput());
    }

    public final void setQueryUiMode(@NonNull Enums.QueryUiMode uiMode, boolean scroll) {
        switch (uiMode) {
            case MOBILE_MIXED:
                if (scroll) {
                    // The indices 0, 1 and 2 are the chip positions created in initData, so the
                    // chip for the chosen mode is scrolled into view.
                    AppHelper.scrollToItemPosition(binding.recyclerViewSecondary, 0);
                }
                break;

            case SEND_NO:
                if (scroll) {
                    AppHelper.scrollToItemPosition(binding.recyclerViewSecondary, 1);
                }
                break;

            case WAYBILL_NO_MIXED:
                if (scroll) {
                    AppHelper.scrollToItemPosition(binding.recyclerViewSecondary, 2);
                }
                break;
        }

        // 按照参数设置输入框
        QueryUtils.setupFullQueryInput(this, uiMode, binding.content);
    }

    /**
     * 搜索
     *
     * @param loadMore 是否加载更多
     */
    public void search(boolean loadMore) {
        String keyword = AppHelper.getEditTextString(binding.content);
        // With an empty keyword no request is sent, but an active refresh or load-more is still
        // finished so the indicator does not spin forever.
        if (TextUtils.isEmpty(keyword)) {
            // 结束刷新或加载状态
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            } else if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }

            return;
        }

        // Works on a copy so the keyword key never leaks into filterParams. For example, with type
        // SEND_NO and keyword 12345, params is the current filters plus sendNo=12345.
        Map<String, Object> params = new HashMap<>(filterParams);
        if (queryType != null && !TextUtils.isEmpty(keyword)) {
            switch (queryType) {
                case MOBILE:
                    params.put("mobile", keyword);
                    break;

                case WAYBILL_NO:
                    params.put("waybillNo", keyword);
                    break;

                case SEND_NO:
                    params.put("sendNo", keyword);
                    break;
            }
        }

        // loadMore tells the view model whether to page on from the current results or start over.
        getViewModel().loadDetails(params, loadMore);
    }
    // endregion

    // region 数据变化
    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void onOpChanged(Enums.OpType opType) {
        if (Enums.OpType.DELETE == opType) {
            // 删除成功
            binding.refreshLayout.autoRefresh();
        }
    }

    private void onFailListResult(ActivityResult result) {
        // Only RESULT_OK reloads, and search does nothing if the keyword was cleared in the
        // meantime.
        if (RESULT_OK == result.getResultCode()) {
            // 重新加载
            search(false);
        }
    }

    private void showData(List<SendRecordDetailEntity> entityList) {
        // A null list is passed to the adapter as is and counted as zero rows below.
        detailAdapter.setItems(entityList);
        if (stickyDecoration != null) {
           // Dropped because group headers are derived from positions, which no longer match after
           // the items are replaced.
           stickyDecoration.clearCache();
        }

        int count = entityList != null ? entityList.size() : 0;
        // The bottom bar with the resend button appears only when there is at least one row; an
        // empty or null result also shows a no-data toast.
        binding.bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        if (count == 0) {
            ToasterHelper.showInfo("暂无数据");
        }
    }

    /**
     * Returns 1 whenever the left id is empty, so an item with no id never compares equal to
     * anything and always starts a new group head; a null right id counts as different too.
     */
    public static int compareByMsgUniqueId(SendRecordDetailEntity left, SendRecordDetailEntity right) {
        if (!TextUtils.isEmpty(left.getMsgUniqueId()) && right.getMsgUniqueId() != null) {
            return left.getMsgUniqueId().compareTo(right.getMsgUniqueId());
        }
        return 1;
    }

    /**
     * Same rule as compareByMsgUniqueId, applied to create time: it returns 1 when the left time
     * is empty or the right one is null, otherwise String.compareTo, so times are compared as
     * text.
     */
    public static int compareByCreateTime(SendRecordDetailEntity left, SendRecordDetailEntity right) {
        if (!TextUtils.isEmpty(left.getCreateTime()) && right.getCreateTime() != null) {
            return left.getCreateTime().compareTo(right.getCreateTime());
        }
        return 1;
    }
    // endregion

    // region 列表绑定
    private void bindQueryTypeItem(@NonNull ViewHolderHelper helper, QueryTypeEntity entity, int position) {
        // The checked flag drives the chip's selected look; onQueryTypeItemClick keeps exactly one
        // chip checked.
        helper.setBooleanValue(R.id.tv_title, entity.isChecked())
                .setTextValue(R.id.tv_title, entity.getTitle());

        helper.setVisible(R.id.tv_title);
        // The captured position is the bind-time position, which is reliable here because chips
        // are never inserted or removed after initData.
        helper.setOnItemChildClickListener((parent, childView, viewId) ->
                onQueryTypeItemClick(position, entity, parent, childView, viewId));
    }

    private void onQueryTypeItemClick(int position, QueryTypeEntity entity, ViewGroup client, View child, int viewId) {
        if (R.id.tv_title == child.getId()) {
            // 先把上一个选中的i找到
            int lastSelectedPosition = -1;
            for (int i = 0; i < queryAdapter.getItemCount(); i++) {
                if (queryAdapter.getItems().get(i).isChecked()) {
                    lastSelectedPosition = i;
                }
                // 选中状态改变
                queryAdapter.getItems().get(i).setChecked(i == position);
            }

            // 刷新自己
            queryAdapter.notifyItemChanged(position);

            // The old chip is redrawn only if it existed and differs, so tapping the current chip
            // redraws it once.
            if (lastSelectedPosition >= 0 && position != lastSelectedPosition) {
                queryAdapter.notifyItemChanged(lastSelectedPosition);
            }

            // Applies the new type and clears the input even when the same chip is tapped again.
            onQueryTypeChanged(entity);
        }
    }

    private void bindDetailItem(@NonNull ViewHolderHelper helper, SendRecordDetailEntity entity, int position) {
        // msg_unique_id
        MultiTypeWrap.ItemViewType msgUniqueIdWrapIt = msgUniqueIdWrap.getItemViewType(position, detailAdapter.getItems());
        // A head row, the first of a run with the same message id as decided by the wrap, shows
        // the express name and waybill number header.
        if (msgUniqueIdWrapIt.isHead()) {
            helper.setIntAttribute(R.id.rl_head, View.VISIBLE);

            String label = String.format("%s %s", entity.getExpressName(), entity.getWaybillNo());
            helper.setTextValue(R.id.tv_title, label);
        } else {
            helper.setIntAttribute(R.id.rl_head, View.GONE);
        }
        // create_time
        MultiTypeWrap.ItemViewType createTimeWrapIt = createTimeWrap.getItemViewType(position, detailAdapter.getItems());
        if (createTimeWrapIt.isHead()) {
            // The first row of a create-time group hides its top section; later rows in the group
            // show it.
            helper.setIntAttribute(R.id.ll_top, View.GONE);
        } else {
            helper.setIntAttribute(R.id.ll_top, View.VISIBLE);

            if (msgUniqueIdWrapIt.isContent()) {
                // Within a create-time group, the small spacer is hidden for rows that continue
                // the same message id group and shown when a new one starts.
                helper.setIntAttribute(R.id.v_h10, View.GONE);
            } else {
                helper.setIntAttribute(R.id.v_h10, View.VISIBLE);
            }
        }

        helper.setBooleanValue(R.id.ll_select, entity.isCheck());

        // For example, a chargeNum of 2 gives 扣费2条.
        String chargeNumStr = String.format("扣费%s条", entity.getChargeNum() + "");
        helper.setTextValue(R.id.tv_fee, chargeNumStr);

        helper.setTextValue(R.id.tv_mobile, AppHelper.formatPhoneNumber(entity.getMobile()));
        helper.setTextValue(R.id.tv_send_no, entity.getSendNo());

        String contentStr = String.format("发送内容：%s", entity.getContent());
        helper.setTextValue(R.id.tv_content, contentStr);

        // 绑定状态
        SendRecordUtils.bindSendDetailStatus(this, entity,
                helper.getView(R.id.iv_notice),
                helper.getView(R.id.tv_notice),
                helper.getView(R.id.iv_wx),
                helper.getView(R.id.tv_wx));

        // 合并发送
        if (entity.isMergeSend()) {
            // The saving is mentioned only when saveCount is above zero; otherwise just the
            // merged-send notice is shown.
            String save = entity.getSaveCount() > 0 ? String.format("该件为合并发送，为您节省%s条通知费用", entity.getSaveCount() + "") : "该件为合并发送";

            helper.setTextValue(R.id.tv_save, save);
            helper.setIntAttribute(R.id.ll_merge, View.VISIBLE);
        } else {
            helper.setIntAttribute(R.id.ll_merge, View.GONE);
        }
        // 多包裹 opens the merged send's detail, so it shows on merged rows only.
        helper.setIntAttribute(R.id.tv_mul_pack, entity.isMergeSend() ? View.VISIBLE : View.GONE);

        // The per-row menu is always hidden on this screen.
        helper.setIntAttribute(R.id.menu_layout, View.GONE);
        helper.setVisible(R.id.iv_copy_head);
        helper.setVisible(R.id.tv_mul_pack);
        helper.setVisible(R.id.rl_head);
        helper.setVisible(R.id.tv_delete);
        helper.setVisible(R.id.ll_content);

        // A new child-click handler is bound on every bind, capturing this row's entity for
        // onDetailItemClick.
        helper.setOnItemChildClickListener((viewGroup, view, viewId) -> onDetailItemClick(entity, viewGroup, view, viewId));
    }

    private void onDetailItemClick(SendRecordDetailEntity entity, ViewGroup parent, View child, int viewId) {
        if (R.id.tv_mul_pack == child.getId()) {
            // 详情
            XbdBundle nextBundle = new XbdBundle()
                    .putInt("INTENT_KEY_SELECTED_ID", entity.getSendId())
                    .putString("INTENT_KEY_MOBILE", entity.getMobile());
            XbdRouter.forPath("/home/sendRecord/mergeDetail")
                    .withBundle(nextBundle)
                    .navigate(this);
        } else if (R.id.iv_copy_head == child.getId()) {
            // 复制单号
            AppHelper.copyTextWithLabel(this, entity.getWaybillNo(), "单号复制成功");
        } else if (R.id.rl_head == child.getId()) {
            // 选中
            entity.setCheck(!entity.isCheck());
            // Every row is redrawn, not just this one, after the check toggles.
            detailAdapter.notifyDataSetChanged();
        } else if (R.id.tv_delete == child.getId()) {
            // 删除
            DialogUtils.showConfirmDialog(this, "您是否确定删除该条发送记录?",
                    "取消",
                    "确认",
                    DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                    () -> deleteRecord(entity),
                    null);
        } else if (R.id.ll_content == child.getId()) {
            // 座席回复
            XbdBundle nextBundle = new XbdBundle()
                    .putInt("INTENT_KEY_SEND_RECORD_ID", entity.getId())
                    .putString("INTENT_KEY_MOBILE", entity.getMobile())
                    .putString("INTENT_KEY_SEND_NO", entity.getSendNo());
            XbdRouter.forPath("/home/sendRecord/replyChat")
                    .withBundle(nextBundle)
                    .navigate(this);
        }
    }
    // endregion

    // region 删除
    private void deleteRecord(SendRecordDetailEntity entity) {
        List<Integer> ids = new ArrayList<>();
        ids.add(entity.getId());
        // Sends a one-element id list; the result arrives through the op-type LiveData, not here.
        getViewModel().deleteDetails(ids);
    }
    // endregion

    // region 刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh starts over with the current keyword and filters.
        search(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more goes through the same keyword check, so with an empty input it only ends the
        // loading indicator.
        search(true);
    }
    // endregion
}
