/*
 * Shows a paged list of batch send records in a RecyclerView with sticky date headers, and reloads
 * it on pull-to-refresh, on scrolling to the end, on an OK result from the detail screen, or when
 * the filters change. initView builds the adapter, the sticky decoration and the detail launcher.
 * initData wires the refresh layout, observes the view model's refresh style and batch list, and
 * builds the filter tree. initListener connects the overlay and popup filters. The active filter
 * values are kept in filterParams, and loadData passes them to the view model with a load-more
 * flag.
 */
package com.renrobex.home.ui.sendrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.sendrecord.SendRecordBatchEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentSendRecordBatchBinding;
import com.renrobex.home.utils.TemplateUtils;
import com.renrobex.home.viewmodel.sendrecord.SendRecordBatchViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量通知
 */
public class SendRecordBatchFragment extends BaseFragment<FragmentSendRecordBatchBinding, SendRecordBatchViewModel> {
    /** 筛选 */
    public FilterTreePopupWindow filterPopupWindow;
    /**
     * Full filter tree used by the popup: the time group is added first, then the station groups,
     * and an address group may later be inserted at index 1.
     */
    public FilterEntity filterEntity;
    /**
     * One entry per overlay tab: the time tab is always added, the account tab only when the
     * station permission check passes.
     */
    public List<FilterEntity> filterEntities;
    /**
     * Last applied filter values; it starts empty, so the first load runs with no filters.
     */
    public Map<String, Object> filterParams = new HashMap<>();
    /** 适配器 */
    public SimpleMultiTypeAdapter<SendRecordBatchEntity> adapter;
    /** 粘性顶部指示器 */
    public PowerfulStickyDecoration stickyDecoration;
    /** 跳转详情 */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Callback for loadTemplates; it does nothing on failure or an empty result. With more than
     * one group the address group goes to index 1, right after the time group, otherwise it is
     * appended. For example, time plus two station groups gives size 3, so address lands at 1,
     * ahead of the stations. Only filterEntity gets the group, so it appears in the popup and not
     * in the overlay tabs.
     */
    private void addFilterGroups(boolean success, List entities) {
        if (success && entities != null && !entities.isEmpty()) {
            // 构建分组数据
            FilterEntity.FilterGroupData addressGroup = FilterEntityHelper.buildAddressGroup(entities);
            // 添加分组
            if (filterEntity.getGroupList().size() > 1) {
                filterEntity.addGroupDataToList(1, addressGroup);
            } else {
                filterEntity.addGroupData(addressGroup);
            }
        }
    }

    /**
     * Only RESULT_OK from the detail screen reloads from the first page; any other result leaves
     * the list unchanged.
     */
    private void handleActivityResult(ActivityResult activityResult) {
        if (Activity.RESULT_OK == activityResult.getResultCode()) {
            loadData(false);
        }
    }

    /**
     * Pull-to-refresh always restarts from the first page.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * Scrolling to the end asks the view model for the next page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * Only clicks on cl_item open the detail screen. If the route yields no intent, the click is
     * ignored, and the result comes back through handleActivityResult.
     */
    private void onItemClick(SendRecordBatchEntity entity, ViewGroup parent, View itemView, int position) {
        int id = itemView.getId();
        if (R.id.cl_item == id) {
            Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/sendRecord/batchDetail");
            if (null == intent) {
                return;
            }
            intent.putExtra("INTENT_KEY_SELECTED_ID", entity.getId());
            resultLauncher.launch(intent);
        }
    }

    /**
     * Fills one row. A missing sendType shows an empty name.
     */
    private void bindItemView(ViewHolderHelper holder, SendRecordBatchEntity entity, int position) {
        holder.setTextValue(R.id.tv_title, String.format("操作人：%s", entity.getUpdateName()));
        holder.setTextValue(R.id.tv_send_type, String.format("通知方式：%s", entity.getSendType() == null ? "" : entity.getSendType().getName()));
        // 发送内容列表
        String content = "发送内容：";
        // calcNum is the total of every template's num, while the first figure in tv_notice is
        // sendNum; with templates of num 2 and 3 the row reads "模板计费 5 条".
        int calcNum = 0;
        // With null or empty template data, the content shows only its label and the billed count
        // stays 0.
        if (entity.getTemplateData() != null && !entity.getTemplateData().isEmpty()) {
            // Only the first template's content is shown, after its variables are replaced.
            content = String.format("发送内容：%s", entity.getTemplateData().get(0).getContent());
            content = TemplateUtils.replaceTemplateVars(content, true);
            for (SendRecordBatchEntity.TemplateData templateData : entity.getTemplateData()) {
                calcNum += templateData.getNum();
            }
        }
        holder.setTextValue(R.id.tv_content, content);
        holder.setTextValue(R.id.tv_notice, String.format("发送条数：%s条/模板计费 %s 条", entity.getSendNum() + "", calcNum + ""));
        // 事件
        holder.setVisible(R.id.cl_item);
        // The lambda captures this row's entity, so the click opens the record that was bound
        // here.
        holder.setOnItemChildClickListener((p, v, i) -> onItemClick(entity, p, v, i));
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle refreshStyle) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, refreshStyle);
    }

    /**
     * Replaces the whole list, then clears the decoration's header state that was built for the
     * old positions. The null check covers an update that arrives before the decoration exists.
     */
    private void updateList(List<SendRecordBatchEntity> entities) {
        adapter.setItems(entities);
        if (null != stickyDecoration) {
            stickyDecoration.clearCache();
        }
    }

    /**
     * Passes an empty argument bundle; the fragment takes no parameters.
     */
    public static SendRecordBatchFragment newInstance() {
        SendRecordBatchFragment fragment = new SendRecordBatchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Station groups always go into the popup tree, but into the overlay only with station
     * permission.
     */
    public final void initFilterEntities() {
        filterEntity = new FilterEntity();
        FilterEntity.FilterGroupData timeInGroup = FilterEntityHelper.buildStockTimeInGroup(1);
        filterEntity.addGroupData(timeInGroup);
        AccountSelectEntity accountSelect = StorageUtils.getAccountSelect();
        List<FilterEntity.FilterGroupData> stationGroupDataList = FilterEntityHelper.getStationFilterGroups(accountSelect, Enums.FilterPageType.SEND_RECORD);
        filterEntity.addGroupList(stationGroupDataList);
        filterEntities = new ArrayList<>();
        // 时间筛选
        FilterEntity timeFilterEntity = new FilterEntity("时间");
        timeFilterEntity.addGroupData(timeInGroup);
        filterEntities.add(timeFilterEntity);
        // 账号筛选
        if (FilterEntityHelper.hasStationPermission(accountSelect, Enums.FilterPageType.SEND_RECORD)) {
            FilterEntity stationFilterEntity = new FilterEntity("账号");
            stationFilterEntity.addGroupList(stationGroupDataList);
            filterEntities.add(stationFilterEntity);
        }
    }

    /**
     * Items next to each other with the same createTime share one header, which shows the create
     * time and the station name. Positions past the adapter's item count return null. Caching is
     * off and the divider height is 0.
     */
    public final void initStickyDecoration() {
        stickyDecoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (position < adapter.getItemCount()) {
                    return adapter.getItems().get(position).getCreateTime();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (position < adapter.getItemCount()) {
                    View headerView = getLayoutInflater().inflate(R.layout.sticky_header_send_detail, null, false);
                    ((TextView) headerView.findViewById(R.id.tv_dateTime)).setText(adapter.getItems().get(position).getCreateTime());
                    ((TextView) headerView.findViewById(R.id.tv_right)).setText(adapter.getItems().get(position).getStationName());
                    return headerView;
                }
                return null;
            }
        }).setDivideHeight(0).setCacheEnable(false).build();
        binding.recyclerView.addItemDecoration(stickyDecoration);
    }

    public void onFilterParamsChanged(@NonNull Map<String, Object> params) {
        // filterParams is replaced either way, but a reload happens only when mapsDiffer reports a
        // change.
        boolean off = FilterUtils.mapsDiffer(filterParams, params);
        filterParams = params;
        if (off) {
            loadData(false);
        }
    }

    /**
     * The observers are tied to this fragment's lifecycle. The filter tree must exist before it is
     * handed to the overlay.
     */
    @Override
    public void initData() {
        super.initData();
        // 监听数据
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getBatches().observe(this, this::updateList);
        // 初始化筛选
        initFilterEntities();
        binding.filterOverlayView.setFilterData(filterEntities);
        // 追加筛选分组
        getViewModel().loadTemplates(this::addFilterGroups);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 筛选监听
        binding.filterOverlayView.setOnFilterSelectListener(new OnFilterSelectListener() {
            @Override
            public void onResult(@NonNull Map<String, Object> params, @NonNull List<FilterEntity.FilterItemData> filterDataList) {
                onFilterParamsChanged(filterEntity.getFilterResult());
            }

            // The popup is created on first use and then reused.
            @Override
            public void onCancel() {
                if (null == filterPopupWindow) {
                    filterPopupWindow = new FilterTreePopupWindow(requireActivity());
                }
                filterPopupWindow.show(filterEntity, new OnFilterSelectListener() {
                    @Override
                    public void onResult(@NonNull Map<String, Object> params, @NonNull List<FilterEntity.FilterItemData> filterDataList) {
                        // A popup result resets the overlay's own selection before the popup's
                        // params are applied.
                        binding.filterOverlayView.onFilterReset();
                        onFilterParamsChanged(params);
                    }

                    @Override
                    public boolean onCheckFilter(@Nullable Map<String, Object> params) {
                        // Passes the popup's chosen params to checkTimeRange and returns its
                        // result.
                        return FilterEntityHelper.checkTimeRange(params);
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created during view setup.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleActivityResult);
        SimpleItemViewBinder<SendRecordBatchEntity> itemViewDelegate = new SimpleItemViewBinder<>(
                R.layout.item_send_record_batch_item_list, this::bindItemView);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(SendRecordBatchEntity.class, itemViewDelegate);
        binding.recyclerView.setAdapter(adapter);

        // The decoration's listener reads the adapter, so it is built only after the adapter is
        // set.
        initStickyDecoration();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_record_batch;
    }

    /**
     * isLoadMore=false asks for the first page and true for the next page; the current
     * filterParams go with every request.
     */
    public void loadData(boolean isLoadMore) {
        getViewModel().loadBatches(filterParams, isLoadMore);
    }
}
