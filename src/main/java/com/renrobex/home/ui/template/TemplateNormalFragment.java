/*
 * Shows the normal templates in a pull-to-refresh list. The list loads through the view model,
 * using the current filter map and the normal template type value, and is redrawn each time the
 * view model's template list changes. From the list, templates can be added, edited, pinned,
 * deleted, or picked and returned to the host activity when it was opened in select mode. A filter
 * popup is built from the stored filter groups of the selected account, and it reloads the list
 * only when the chosen map differs from the current one. Create and edit run in another screen
 * started through the result launcher: an OK result reloads the list, and an edit or delete op
 * type from the view model starts an auto refresh.
 */
package com.renrobex.home.ui.template;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentTemplateManagerNormalBinding;
import com.renrobex.home.databinding.ItemTemplateManagerNormalListBinding;
import com.renrobex.home.utils.TemplateUtils;
import com.renrobex.home.viewmodel.template.TemplateManagerViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TemplateNormalFragment extends BaseFragment<FragmentTemplateManagerNormalBinding, TemplateManagerViewModel> {
    /**
     * Created in initView and registered for TemplateEntity rows only; onListChanged replaces its
     * whole item list on each view model update.
     */
    public SimpleMultiTypeAdapter<TemplateEntity> adapter;
    /**
     * Bundle key for the flag that initView copies into requestInit.
     */
    public static final String REQUEST_INIT_ARG_NAME = "ARGS_KEY_REQUEST_INIT";
    /**
     * Read from the host activity's intent in initView, defaulting to NONE. Only SELECT shows the
     * select markers and lets a row tap return its template.
     */
    public Enums.OpType opType;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Id of the template shown as selected, or 0 when the intent has no such extra; bindItem marks
     * the row whose id equals it.
     */
    public int selectedId;

    /**
     * Stays null when loadFilter finds no groups, and onFilterClick then does nothing.
     */
    public FilterEntity filterEntity;
    /**
     * Starts empty and is sent with every loadTemplates call; applyFilters replaces the reference
     * rather than editing the map.
     */
    public Map<String, Object> filterParams = new HashMap<>();
    /**
     * Created on the first filter tap and then reused for later taps.
     */
    public FilterTreePopupWindow filterPopup;

    /**
     * When requestInit is false, initData does not load, and the list stays empty until
     * loadTemplates is called from outside or by pull-to-refresh.
     */
    public static TemplateNormalFragment newInstance(boolean requestInit) {
        TemplateNormalFragment fragment = new TemplateNormalFragment();
        Bundle args = new Bundle();
        args.putBoolean(REQUEST_INIT_ARG_NAME, requestInit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template_manager_normal;
    }

    /**
     * Set from the arguments in initView, and left false when there are no arguments.
     */
    public boolean requestInit;

    /**
     * Hides the filter bar when the selected account has no template filter groups. In that case
     * filterEntity is left untouched, so it stays null and filter taps are ignored.
     */
    public final void loadFilter() {
        List<FilterEntity.FilterGroupData> filterGroups = FilterEntityHelper.getStationFilterGroups(StorageUtils.getAccountSelect(), Enums.FilterPageType.TEMPLATE);
        if (filterGroups == null || filterGroups.isEmpty()) {
            binding.shapeLinearLayout.setVisibility(View.GONE);
            return;
        }
        FilterEntity filterEntity = new FilterEntity();
        filterEntity.addGroupList(filterGroups);
        this.filterEntity = filterEntity;
    }

    /**
     * A null map is ignored. Any other map is stored even when it equals the current one, but the
     * list reloads only when the two maps differ.
     */
    public void applyFilters(Map<String, Object> stringObjectMap) {
        if (stringObjectMap == null) {
            return;
        }
        boolean isChanged = FilterUtils.mapsDiffer(filterParams, stringObjectMap);
        // Stored before loading because loadTemplates reads filterParams.
        filterParams = stringObjectMap;
        if (isChanged) {
            loadTemplates();
        }
    }

    /**
     * Relies on initView having run first, because it reads requestInit, which initView sets.
     */
    @Override
    public void initData() {
        super.initData();
        binding.smartRefreshLayout.setEnableRefresh(true);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more is off, so each refresh reloads the whole list instead of adding pages.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        getViewModel().getTemplates().observe(this, this::onListChanged);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        if (requestInit) {
            loadTemplates();
        }
        // Runs after the first load, so that load, when requested, always uses the empty starting
        // filter map.
        loadFilter();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets one tap through and drops further taps for the next 800 ms, so a
        // double tap does not open two screens. Both subscriptions end when the fragment is
        // destroyed.
        RxView.clicks(binding.dragView).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycleToDestroy())
                .subscribe(this::onAddClick);
        RxView.clicks(binding.filterItemRight.filterLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycleToDestroy())
                .subscribe(v -> onFilterClick(v));
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments, requestInit keeps its previous value.
        if (getArguments() != null) {
            requestInit = getArguments().getBoolean(REQUEST_INIT_ARG_NAME);
        }
        Intent intent = requireActivity().getIntent();
        opType = CompatUtils.getSerializableExtraOrDefault(intent, "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);
        selectedId = intent.getIntExtra("INTENT_KEY_SELECTED_ID", 0);

        // AndroidX requires this registration before the fragment is started, which is why it
        // happens here and not in a click handler.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);

        // bindItem fills each row's binding with its template and position.
        SimpleDataBindingItemViewBinder<TemplateEntity, ItemTemplateManagerNormalListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_template_manager_normal_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(TemplateEntity.class, binder);

        // The decoration asks setItemBottomSpace for the offsets of each row.
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration(this::setItemBottomSpace);
        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(adapter);
    }


    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadTemplates();
    }

    private void onListChanged(List<TemplateEntity> items) {
        adapter.setItems(items);
    }

    /**
     * The parameter shadows the opType field. Here the value comes from the view model, not from
     * the intent.
     */
    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType || Enums.OpType.DELETE == opType) {
            binding.smartRefreshLayout.autoRefresh();
        }
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.applyRefreshStyle(binding.smartRefreshLayout, refreshLayoutStyle);
    }

    /**
     * Every row except the last gets a bottom gap of the m_dp_12 dimension. For example, with 3
     * items, positions 0 and 1 get the gap and position 2 gets none.
     */
    private void setItemBottomSpace(int position, int itemCount, @NonNull Rect outRect) {
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    public void loadTemplates() {
        // The type argument keeps this list to NORMAL templates.
        getViewModel().loadTemplates(filterParams, Enums.TemplateType.NORMAL.getValue());
    }

    /**
     * When the router returns no intent, the tap is dropped. Otherwise the editor opens in ADD
     * mode, and its OK result reloads the list through onActivityResult.
     */
    private void onAddClick(Object o) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/template/createOrEdit");
        if (intent == null) {
            return;
        }
        intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        resultLauncher.launch(intent);
    }

    private void onFilterClick(Object object) throws Exception {
        if (filterEntity == null) {
            return;
        }
        // Only one popup is created per fragment, and its show call receives the current
        // filterEntity.
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(getContext());
        }
        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public void onResult(@NonNull Map<String, Object> data, @NonNull List<FilterEntity.FilterItemData> itemDataList) {
                applyFilters(data);
                if (itemDataList.isEmpty()) {
                    binding.tvFilter.setVisibility(View.GONE);
                } else {
                    binding.tvFilter.setVisibility(View.VISIBLE);
                    binding.tvFilter.setText(String.format("筛选账号：%s", itemDataList.get(0).getTitle()));
                }
            }

            @Override
            public void onClear() {
                OnFilterSelectListener.super.onClear();
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> data) {
                // The popup gets FilterEntityHelper.checkTimeRange's result for the chosen map.
                return FilterEntityHelper.checkTimeRange(data);
            }

            @Override
            public void onItemSelected(BaseFilterItem item) {
                OnFilterSelectListener.super.onItemSelected(item);
            }

            @Override
            public void onTitleChanged(String title) {
                OnFilterSelectListener.super.onTitleChanged(title);
            }

            @Override
            public void onConfirm() {
                OnFilterSelectListener.super.onConfirm();
            }

            @Override
            public void onCancel() {
                OnFilterSelectListener.super.onCancel();
            }
        });
    }

    private void onActivityResult(ActivityResult activityResult) {
        // A cancelled or failed result leaves the list unchanged.
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        loadTemplates();
    }

    /**
     * Rows are recycled, so each view's visibility is set in both branches to clear state left by
     * an earlier template.
     */
    private void bindItem(ItemTemplateManagerNormalListBinding binding, TemplateEntity template, int position) {
        binding.ivSelect.setVisibility(opType == Enums.OpType.SELECT ? View.VISIBLE : View.GONE);
        binding.ivSelect.setSelected(selectedId == template.getId());
        // Pin and delete controls show only for NORMAL-type templates whose isCustomer is true,
        // and the same test gates the review status below.
        if (Enums.TemplateType.NORMAL == template.getType() && template.isCustomer()) {
            binding.ivTop.setVisibility(View.VISIBLE);
            binding.ivTop.setSelected(template.isTop());
            binding.ivDelete.setVisibility(View.VISIBLE);
            binding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            binding.ivTop.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.GONE);
            binding.tvDelete.setVisibility(View.GONE);
        }
        binding.tvTitle.setText(template.getTitle());
        binding.tvContent.setText(TemplateUtils.toHighlightedSpanned(template.getContent()));
        // For example, getLen 70 and getNum 1 give "共70字，计费 1 条".
        String smsInfo = String.format("共%d字，计费 %d 条", template.getLen(), template.getNum());
        binding.tvCount.setText(smsInfo);
        // Cleared first so that a status the switch below does not handle shows no stale text.
        binding.tvStatus.setText(null);
        int stateColor;
        if (Enums.TemplateType.NORMAL == template.getType() && template.isCustomer()) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            switch (template.getExamineStatus()) {
                case REVIEWING:
                    stateColor = CompatUtils.getColorSafe(getContext(), R.color.state_yellow_C86315);
                    binding.tvStatus.setTextColor(stateColor);
                    binding.tvStatus.setText("审核中");
                    binding.ivAlter.setVisibility(View.GONE);
                    binding.tvReason.setVisibility(View.GONE);
                    break;
                case APPROVED:
                    stateColor = CompatUtils.getColorSafe(getContext(), R.color.state_green_3A9925);
                    binding.tvStatus.setTextColor(stateColor);
                    binding.tvStatus.setText("审核通过");
                    binding.ivAlter.setVisibility(View.VISIBLE);
                    binding.tvReason.setVisibility(View.GONE);
                    break;
                case REJECTED:
                    stateColor = CompatUtils.getColorSafe(getContext(), R.color.state_red_D92D2D);
                    binding.tvStatus.setTextColor(stateColor);
                    binding.tvStatus.setText("审核未通过");
                    binding.ivAlter.setVisibility(View.VISIBLE);
                    String reason = String.format("原因：%s", template.getReason());
                    binding.tvReason.setText(reason);
                    binding.tvReason.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            binding.tvStatus.setVisibility(View.GONE);
            binding.ivAlter.setVisibility(View.GONE);
            binding.tvReason.setVisibility(View.GONE);
        }
        // Both icons get a larger touch area than their drawn size, with 20 for ivAlter and 10 for
        // ivTop.
        CommonHelper.extendTouchArea(binding.ivAlter, 20);
        CommonHelper.extendTouchArea(binding.ivTop, 10);
        // The edit icon's word 修改 follows it; a tap on the word is a tap on the icon.
        View alterText = binding.getRoot().findViewById(R.id.tv_alter);
        // Copies the visibility ivAlter was given above, so this has to run after the status
        // switch.
        alterText.setVisibility(binding.ivAlter.getVisibility());
        alterText.setOnClickListener(v -> binding.ivAlter.performClick());
        // The listener captures this row's template, and the tapped view's id decides the action.
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View v, @NonNull BaseBindViewHolder holder) {
                if (R.id.iv_top == v.getId()) {
                    // Sends only the template id to the view model.
                    getViewModel().modifyTemplate(template.getId());
                } else if (R.id.iv_alter == v.getId()) {
                    // Edit mode passes the template id, and an OK result reloads the list.
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/template/createOrEdit");
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT);
                    intent.putExtra("INTENT_KEY_TEMPLATE_ID", template.getId());
                    resultLauncher.launch(intent);
                } else if (R.id.content_layout == v.getId()) {
                    // Outside SELECT mode, a content tap does nothing.
                    if (Enums.OpType.SELECT == opType) {
                        // Only APPROVED templates can be picked; any other status shows a toast
                        // and the activity stays open.
                        if (Enums.ExamineStatus.APPROVED != template.getExamineStatus()) {
                            ToasterHelper.showBlack("请选择审核通过的模板");
                            return;
                        }
                        if (getActivity() == null) return;
                        Intent intent = new Intent();
                        // The whole TemplateEntity goes back to the caller under
                        // INTENT_KEY_TEMPLATE_DATA, with RESULT_OK, and the activity finishes.
                        intent.putExtra("INTENT_KEY_TEMPLATE_DATA", template);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else if (R.id.tv_delete == v.getId() || R.id.iv_delete == v.getId()) {
                    // The delete icon and the delete text share this branch. Deletion runs only
                    // when the confirm button is pressed, and the cancel button gets a null
                    // action.
                    DialogUtils.showConfirmDialog(getActivity(), "您确定要删除这条模板吗?", "取消", "确认", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> deleteTemplate(template), null);
                }
            }

            private void deleteTemplate(TemplateEntity template) {
                getViewModel().deleteTemplate(template.getId());
            }
        });
    }
}
