/*
 * Shows a paged list of logistics sync records above a horizontal row of status tabs, and reloads
 * the list when a tab, a filter or an edit changes. initView reads the logistics type from the
 * arguments, passes it to the view model and creates both adapters. initData then fills the tabs
 * and observes the view model, so initView must run before initData. Each load goes through
 * loadData, which builds a query map from the type, the selected tab title and the shared filters.
 * The view model's list LiveData comes back through updateList into collAdapter.
 */
package com.renrobex.home.ui.sync;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.SelectableObject;
import com.renrobex.base.request.entity.stock.CollStatusEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentLogisticsSyncBinding;
import com.renrobex.home.viewmodel.sync.LogisticsSyncViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.MultiTypeWrap;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流数据同步列表
 */
public class LogisticsSyncFragment extends BaseFragment<FragmentLogisticsSyncBinding, LogisticsSyncViewModel> {
    /**
     * newInstance stores the type's int value under this key, and initView turns it back into a
     * type with typeOf.
     */
    public static final String ARGS_KEY_TYPE = "ARGS_KEY_TYPE";

    /**
     * Stays null when the fragment has no arguments; then no tabs are built and loadData sends
     * only the filters.
     */
    public Enums.LogisticsType logisticsType;
    public SimpleMultiTypeAdapter<CollStatusEntity> collAdapter;
    public SimpleMultiTypeAdapter<SelectableObject> typeAdapter;
    /**
     * Created in initItemList; bindSyncItem asks it whether a row starts or ends a group, using
     * compareByDate on neighbouring rows.
     */
    public MultiTypeWrap<CollStatusEntity> itemWrap;
    /**
     * Extra query parameters added to every load after the type and status keys, so a filter with
     * the same key overwrites them.
     */
    public Map<String, Object> filters = new HashMap<>();
    /**
     * Title of the checked tab; loadData and setSelectedStatus compare it against the fixed tab
     * titles.
     */
    public String selectedStatus;

    @Override
    public void initData() {
        super.initData();

        // Pull-to-refresh reloads from the first page (isMore false); load-more asks for the next
        // page (isMore true).
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshTriggered);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreTriggered);

        getViewModel().getCollStatusList().observe(this, this::updateList);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getOpType().observe(this, this::handleOpType);

        // The tab set depends on the type: COLLECT gets three titles and SIGN or RETURN get the
        // first two. The first title is built with true, matching the default selectedStatus set
        // below.
        if (logisticsType != null) {
            List<SelectableObject> list = new ArrayList<>();

            switch (logisticsType) {
                case COLLECT -> {
                    list.add(new SelectableObject("\u4e0a\u4f20\u5931\u8d25", true));
                    list.add(new SelectableObject("\u4e0a\u4f20\u4e2d"));
                    list.add(new SelectableObject("\u62e6\u622a\u5165\u5e93"));
                }

                case SIGN, RETURN -> {
                    list.add(new SelectableObject("\u4e0a\u4f20\u5931\u8d25", true));
                    list.add(new SelectableObject("\u4e0a\u4f20\u4e2d"));
                }

                default -> {
                    // 其他类型不处理
                }
            }

            // For other types the list is empty, so typeAdapter is left untouched.
            if (!list.isEmpty()) {
                typeAdapter.setItems(list);
            }
        }

        // Set whatever the type is, so the first load filters by the first title even before any
        // tab is clicked.
        selectedStatus = "\u4e0a\u4f20\u5931\u8d25";
    }

    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clicks(this, binding.submitText, this::submitSelected);
        RxUtils.clicks(this, binding.openText, LogisticsSyncFragment::navigateToManager);
    }

    @Override
    public void initView() {
        super.initView();

        // Without arguments logisticsType stays null, and the view model also receives null.
        if (getArguments() != null) {
            logisticsType = Enums.LogisticsType.typeOf(getArguments().getInt(ARGS_KEY_TYPE));
        }

        getViewModel().setLogisticsType(logisticsType);

        // These create collAdapter and typeAdapter, which initData and the observers use later.
        initItemList();
        initTypeList();
    }

    private void onRefreshTriggered(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onLoadMoreTriggered(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    /**
     * Only EDIT reacts: autoRefresh fires the refresh listener, which reloads from the first page.
     */
    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Sends every row currently in the adapter, not a chosen subset. For three rows where only the
     * second is not in stock, ids holds all three ids and anyNotStocked is true. With no rows
     * nothing is sent.
     */
    private void submitSelected(Object o) throws Exception {
        List<Integer> ids = new ArrayList<>();
        boolean anyNotStocked = false;

        for (CollStatusEntity item : collAdapter.getItems()) {
            ids.add(item.getId());

            // Once the flag is set the check is skipped, but the loop keeps collecting every id.
            if (!anyNotStocked && !item.isInStock()) {
                anyNotStocked = true;
            }
        }

        if (ids.isEmpty()) {
            return;
        }

        getViewModel().updateStatus(ids, anyNotStocked);
    }

    /**
     * Static with an unused argument so it fits the click callback as a method reference.
     */
    public static void navigateToManager(Object o) throws Exception {
        XbdRouter.forPath("/home/coll/manager").navigate();
    }

    private void updateList(List<CollStatusEntity> list) {
        collAdapter.setItems(list);

        // The size check handles null, so a null or empty list shows openLayout and any row hides
        // it.
        int size = (list == null) ? 0 : list.size();

        binding.openLayout.setVisibility((size > 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the first title shows the submit button, and every call reloads from the first page.
     */
    public final void setSelectedStatus(String title) {
        selectedStatus = title;

        if ("\u4e0a\u4f20\u5931\u8d25".equals(title)) {
            binding.submitText.setVisibility(View.VISIBLE);
        } else {
            binding.submitText.setVisibility(View.GONE);
        }

        loadData(false);
    }

    public final void initItemList() {
        itemWrap = new MultiTypeWrap<>((oldItem, newItem) -> compareByDate(oldItem, newItem));

        SimpleItemViewBinder<CollStatusEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_logistics_sync_list, this::bindSyncItem);
        collAdapter = new SimpleMultiTypeAdapter<>();
        collAdapter.register(CollStatusEntity.class, itemViewBinder);
        binding.recyclerView.setAdapter(collAdapter);
    }

    /**
     * Compares date strings lexically, treating a null new date as an empty string. For example,
     * old "x" against a null new date compares "x" with "" and gives a positive result. When the
     * old date is null or empty the result is always 1, never 0.
     */
    public static int compareByDate(CollStatusEntity oldItem, CollStatusEntity newItem) {
        if (!TextUtils.isEmpty(oldItem.getDate())) {
            return oldItem.getDate().compareTo(newItem.getDate() == null ? "" : newItem.getDate());
        }

        return 1;
    }

    private void bindSyncItem(@NonNull ViewHolderHelper helper, CollStatusEntity collStatusEntity, int i) {
        // Head and foot are worked out from the position and the whole list. A head row shows
        // rl_head and a foot row shows the v_h10 spacer; the else branches hide them again on
        // recycled views.
        MultiTypeWrap.ItemViewType itemViewType = itemWrap.getItemViewType(i, collAdapter.getItems());

        if (itemViewType.isHead()) {
            helper.setIntAttribute(R.id.rl_head, View.VISIBLE);
        } else {
            helper.setIntAttribute(R.id.rl_head, View.GONE);
        }

        if (itemViewType.isFoot()) {
            helper.setIntAttribute(R.id.v_h10, View.VISIBLE);
        } else {
            helper.setIntAttribute(R.id.v_h10, View.GONE);
        }

        helper.setTextValue(R.id.tv_title, collStatusEntity.getDate())
                .setTextValue(R.id.tv_time, collStatusEntity.getMinutes())
                .setTextValue(R.id.tv_express, String.format("%s %s", collStatusEntity.getExpressName(), collStatusEntity.getWaybillNo()));

        // The view model fills the status text for the row.
        getViewModel().bindStatus(helper.getTextView(R.id.tv_content), collStatusEntity);
    }

    public final void initTypeList() {
        SimpleItemViewBinder<SelectableObject> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_logistics_sync_type_list, this::bindTypeItem);
        typeAdapter = new SimpleMultiTypeAdapter<>();
        typeAdapter.register(SelectableObject.class, itemViewBinder);

        DividerSpaceDecoration itemDecoration = new DividerSpaceDecoration(this::setItemSpacing);

        // Tabs are laid out horizontally; the item animator is cleared, so redrawing the row after
        // a tab change does not animate.
        binding.typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.typeRecyclerView.addItemDecoration(itemDecoration);
        binding.typeRecyclerView.setAdapter(typeAdapter);

        binding.typeRecyclerView.setItemAnimator(null);
    }

    /**
     * Adds m_dp_10 on the right of every tab except the last. With count 3, positions 0 and 1 get
     * the gap and position 2 does not.
     */
    private void setItemSpacing(int position, int count, Rect rect) {
        if (position != count - 1) {
            rect.right = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    private void bindTypeItem(@NonNull ViewHolderHelper helper, SelectableObject selectableObject, int i) {
        helper.setBooleanValue(R.id.tv_title, selectableObject.isChecked())
                .setTextValue(R.id.tv_title, selectableObject.getTitle());

        helper.setVisible(R.id.tv_title);

        // The click listener is set again on every bind and captures that row's object.
        helper.setOnItemChildClickListener((parent, v, position) -> onTypeItemClick(selectableObject, parent, v, position));
    }

    /**
     * Clicking the tab that is already checked does nothing. Otherwise all tabs are unchecked, the
     * clicked one is checked and the row is redrawn. setSelectedStatus then reloads the list.
     */
    private void onTypeItemClick(SelectableObject selectableObject, ViewGroup parent, View v, int position) {
        if (R.id.tv_title == v.getId()) {
            if (selectableObject.isChecked()) {
                return;
            }

            for (SelectableObject item : typeAdapter.getItems()) {
                item.setChecked(false);
            }

            selectableObject.setChecked(true);
            typeAdapter.notifyDataSetChanged();

            setSelectedStatus(selectableObject.getTitle());
        }
    }

    /**
     * 实例化
     *
     * @param logisticsType 物流类型
     * @return 物流数据同步实例
     */
    @NonNull
    public static LogisticsSyncFragment newInstance(Enums.LogisticsType logisticsType) {
        LogisticsSyncFragment fragment = new LogisticsSyncFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(ARGS_KEY_TYPE, logisticsType.getValue());

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 加载数据
     */
    public void loadData(boolean isMore) {
        // A fresh map is built on every call. COLLECT uses expressPushStatus 2 or 0 for the first
        // two titles and specialType 1 for the third. SIGN and RETURN use expressPopStatus 2 or 0,
        // plus stockStatus 2 or 3 whatever the tab. For example, RETURN on the second title gives
        // expressPopStatus 0 and stockStatus 3, before the filters are added.
        Map<String, Object> map = new HashMap<>();

        if (logisticsType != null) {
            switch (logisticsType) {
                case COLLECT -> {
                    if ("\u4e0a\u4f20\u5931\u8d25".equals(selectedStatus)) {
                        map.put("expressPushStatus", 2);
                    } else if ("\u4e0a\u4f20\u4e2d".equals(selectedStatus)) {
                        map.put("expressPushStatus", 0);
                    } else if ("\u62e6\u622a\u5165\u5e93".equals(selectedStatus)) {
                        map.put("specialType", 1);
                    }
                }

                case SIGN -> {
                    if ("\u4e0a\u4f20\u5931\u8d25".equals(selectedStatus)) {
                        map.put("expressPopStatus", 2);
                    } else if ("\u4e0a\u4f20\u4e2d".equals(selectedStatus)) {
                        map.put("expressPopStatus", 0);
                    }

                    map.put("stockStatus", 2);
                }

                case RETURN -> {
                    if ("\u4e0a\u4f20\u5931\u8d25".equals(selectedStatus)) {
                        map.put("expressPopStatus", 2);
                    } else if ("\u4e0a\u4f20\u4e2d".equals(selectedStatus)) {
                        map.put("expressPopStatus", 0);
                    }

                    map.put("stockStatus", 3);
                }

                default -> {
                    // 其他类型不处理
                }
            }
        }

        if (filters != null) {
            map.putAll(filters);
        }

        // isMore is passed on unchanged, telling the view model whether to load the first page or
        // the next one.
        getViewModel().loadList(map, isMore);
    }

    /**
     * The new map is always stored, but the list reloads only when FilterUtils reports a change
     * and the fragment is visible. Otherwise the stored filters apply to the next load.
     */
    public void setFilters(@NonNull Map<String, Object> newFilters, boolean isOnVisible) {
        Map<String, Object> oldFilters = filters;

        boolean applied = FilterUtils.mapsDiffer(oldFilters, newFilters);

        this.filters = newFilters;

        if (applied && isOnVisible) {
            loadData(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_logistics_sync;
    }

    public Enums.LogisticsType getLogisticsType() {
        return logisticsType;
    }
}
