/*
 * Shows the third-type template list in a pull-to-refresh RecyclerView and handles taps on each
 * item. Settings come from the fragment arguments (whether to load at once) and from the hosting
 * activity's intent (operation mode and preselected id). Data flows from the shared
 * TemplateManagerViewModel: loadTemplates asks it for templates, and the observed LiveData feeds
 * the adapter. The view model's operation-type LiveData triggers a reload after an edit or delete.
 * Two activity-result launchers start the create/edit screen, which reloads the list on success,
 * and the position screen. In SELECT mode, tapping an item returns it to the caller and finishes
 * the activity.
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

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentTemplateManagerThirdBinding;
import com.renrobex.home.databinding.ItemTemplateManagerNormalListBinding;
import com.renrobex.home.utils.TemplateUtils;
import com.renrobex.home.viewmodel.template.TemplateManagerViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TemplateThirdFragment extends BaseFragment<FragmentTemplateManagerThirdBinding, TemplateManagerViewModel> {
    public static final String REQUEST_INIT_KEY = "ARGS_KEY_REQUEST_INIT";

    /**
     * Id from the activity intent, 0 when absent; the item whose id equals it shows its select
     * icon as selected.
     */
    public int selectedId;
    /**
     * Read once from the activity intent, NONE when absent. The observer in onOpTypeChanged takes
     * a parameter of the same name, so that observer never changes this field.
     */
    public Enums.OpType opType;

    public ActivityResultLauncher<Intent> createLauncher;
    public ActivityResultLauncher<Intent> positionLauncher;

    /**
     * Built in initView; showList and bindItem rely on it existing by the time data arrives.
     */
    public SimpleMultiTypeAdapter<TemplateEntity> adapter;

    /**
     * Set from the arguments in initView and read in initData to decide whether to fetch
     * immediately.
     */
    public boolean requestInit;

    public static TemplateThirdFragment newInstance(boolean requestInit) {
        TemplateThirdFragment fragment = new TemplateThirdFragment();

        Bundle args = new Bundle();
        args.putBoolean(REQUEST_INIT_KEY, requestInit);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template_manager_third;
    }

    @Override
    public void initData() {
        super.initData();

        binding.smartRefreshLayout.setEnableRefresh(true);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.smartRefreshLayout.setEnableLoadMore(false);

        // Each LiveData is observed with the fragment as lifecycle owner, so updates stop when it
        // is destroyed.
        getViewModel().getTemplates().observe(this, this::showList);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);

        // When false, nothing loads until a pull-to-refresh, an EDIT/DELETE op type, or a
        // successful create/edit result.
        if (requestInit) {
            loadTemplates();
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst lets the first tap through and drops the rest for 800 ms, so taps at 0,
        // 300 and 900 ms open the picker twice, not three times.
        RxView.clicks(binding.dragView)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openPositionPicker);
    }

    @Override
    public void initView() {
        super.initView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            requestInit = bundle.getBoolean(REQUEST_INIT_KEY);
        }

        // The mode and selection come from the host activity's intent, not the fragment arguments,
        // so every fragment in that activity sees the same values.
        opType = CompatUtils.getSerializableExtraOrDefault(requireActivity().getIntent(),
                "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);
        selectedId = requireActivity().getIntent().getIntExtra("INTENT_KEY_SELECTED_ID", 0);

        // AndroidX requires these registrations before the fragment moves past the created state;
        // registering later throws.
        createLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCreateResult);
        positionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), TemplateThirdFragment::onPositionResult);

        // bindItem fills each row; the adapter accepts only TemplateEntity items.
        SimpleDataBindingItemViewBinder<TemplateEntity, ItemTemplateManagerNormalListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_template_manager_normal_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(TemplateEntity.class, binder);

        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::applyItemSpacing);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    public void loadTemplates() {
        // Results do not come back from this call; they arrive through getTemplates(), which
        // initData observes and routes to showList.
        getViewModel().loadTemplates(null, Enums.TemplateType.THIRD.getValue());
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadTemplates();
    }

    private void showList(List<TemplateEntity> data) {
        // Replaces the whole item list with the latest data from the view model.
        adapter.setItems(data);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.smartRefreshLayout, style);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType || Enums.OpType.DELETE == opType) {
            // autoRefresh runs the refresh animation and fires onRefresh, which reloads the
            // templates; other op types leave the list as is.
            binding.smartRefreshLayout.autoRefresh();
        }
    }

    private void applyItemSpacing(int position, int itemCount, @NonNull Rect outRect) {
        // Every item except the last gets a bottom gap: with 3 items, positions 0 and 1 get
        // m_dp_12 below them and position 2 gets none. The cast truncates the float pixel size.
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void bindItem(@NonNull ItemTemplateManagerNormalListBinding viewBinding, TemplateEntity data, int position) {
        // The select icon shows only in SELECT mode; its selected state marks the row matching
        // selectedId.
        viewBinding.ivSelect.setVisibility(Enums.OpType.SELECT == opType ? View.VISIBLE : View.GONE);
        viewBinding.ivSelect.setSelected(selectedId == data.getId());

        // This list hides the pin and delete controls on every row.
        viewBinding.ivTop.setVisibility(View.GONE);
        viewBinding.tvDelete.setVisibility(View.GONE);

        viewBinding.tvTitle.setText(data.getTitle());
        viewBinding.tvContent.setText(TemplateUtils.toHighlightedSpanned(data.getContent()));

        // With a length of 70 and a count of 1, this reads "共70字，计费 1 条".
        String info = String.format("共%d字，计费 %d 条", data.getLen(), data.getNum());
        viewBinding.tvCount.setText(info);

        // Rows are reused, so the status text is cleared first to drop text left from an earlier
        // binding.
        viewBinding.tvStatus.setText(null);
        // Review status and the edit icon appear only for NORMAL-type templates owned by the
        // customer; all other rows hide both.
        if (Enums.TemplateType.NORMAL == data.getType() && data.isCustomer()) {
            viewBinding.tvStatus.setVisibility(View.VISIBLE);

            switch (data.getExamineStatus()) {
                case REVIEWING:
                    viewBinding.tvStatus.setTextColor(CompatUtils.getColorSafe(getContext(), R.color.state_blue_2D8FD9));
                    viewBinding.tvStatus.setText("审核中");
                    viewBinding.ivAlter.setVisibility(View.GONE);
                    break;
                case APPROVED:
                    viewBinding.tvStatus.setTextColor(CompatUtils.getColorSafe(getContext(), R.color.state_green_3A9925));
                    viewBinding.tvStatus.setText("审核通过");
                    viewBinding.ivAlter.setVisibility(View.VISIBLE);
                    break;
                case REJECTED:
                    viewBinding.tvStatus.setTextColor(CompatUtils.getColorSafe(getContext(), R.color.state_red_D92D2D));
                    // The reason goes on a second line in parentheses; a null reason prints as
                    // "null".
                    String text = String.format("审核未通过\n(%s)", data.getReason());
                    viewBinding.tvStatus.setText(text);
                    viewBinding.ivAlter.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            viewBinding.tvStatus.setVisibility(View.GONE);
            viewBinding.ivAlter.setVisibility(View.GONE);
        }

        CommonHelper.extendTouchArea(viewBinding.ivAlter, 10);
        // The edit icon's word 修改 follows it; a tap on the word is a tap on the icon.
        View alterText = viewBinding.getRoot().findViewById(R.id.tv_alter);
        // Must run after the switch above has set the edit icon's visibility, or the label would
        // copy a stale value.
        alterText.setVisibility(viewBinding.ivAlter.getVisibility());
        alterText.setOnClickListener(v -> viewBinding.ivAlter.performClick());
        CommonHelper.extendTouchArea(viewBinding.ivTop, 10);

        // One listener serves the whole row and picks the action by the id of the tapped view.
        viewBinding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                int id = view.getId();
                if (R.id.iv_top == id) {
                    // The pin icon hands the template id to the view model.
                    getViewModel().modifyTemplate(data.getId());
                } else if (R.id.iv_alter == id) {
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/template/createOrEdit");
                    // If the route cannot produce an intent, the tap does nothing.
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT);
                    intent.putExtra("INTENT_KEY_TEMPLATE_ID", data.getId());
                    // When the edit screen returns RESULT_OK, onCreateResult reloads the list.
                    createLauncher.launch(intent);
                } else if (R.id.content_layout == id) {
                    // Outside SELECT mode, a tap on the content area does nothing.
                    if (Enums.OpType.SELECT == opType) {
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_KEY_TEMPLATE_DATA", data);
                        // The chosen entity goes back to the caller under INTENT_KEY_TEMPLATE_DATA
                        // with RESULT_OK, and the activity closes.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else if (R.id.tv_delete == id) {
                    // Deletion runs only on the confirm button; the cancel button has no action.
                    DialogUtils.showConfirmDialog(getActivity(), "您确定要删除这条模板吗?", "取消", "确认", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> deleteTemplate(data), null);
                }
            }

            private void deleteTemplate(TemplateEntity data) {
                getViewModel().deleteTemplate(data.getId());
            }
        });
    }

    /**
     * The argument is the click event from RxView, which is not needed here.
     */
    private void openPositionPicker(Object unused) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/position/main");
        if (intent == null) {
            return;
        }

        // The position screen opens with the NONE operation type.
        intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.NONE);
        positionLauncher.launch(intent);
    }

    private void onCreateResult(ActivityResult result) {
        // A cancelled or failed edit leaves the current list unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadTemplates();
        }
    }

    // The result of the position screen is read but not acted upon.
    public static void onPositionResult(ActivityResult result) {
        result.getResultCode();
    }
}
