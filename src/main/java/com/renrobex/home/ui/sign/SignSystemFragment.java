/*
 * Shows system signatures as groups, with each group row holding a nested grid of signatures, and
 * returns a tapped signature to the caller in SELECT mode. SignSystemViewModel.loadSigns(SYSTEM)
 * fills the signList LiveData, updateSignList puts that list into the outer adapter, and each
 * group row then fills its own inner adapter. Nothing loads during setup: loading starts from a
 * pull to refresh or from an outside call to loadSystemSigns. opType and selectedId come from the
 * host activity's intent, and the inner item binding and click handling read them.
 */
package com.renrobex.home.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentSignSystemBinding;
import com.renrobex.home.databinding.ItemSignSystemListBinding;
import com.renrobex.home.viewmodel.sign.SignSystemViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.BaseMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;

public class SignSystemFragment extends BaseFragment<FragmentSignSystemBinding, SignSystemViewModel> {

    public Enums.OpType opType;
    public SimpleMultiTypeAdapter<SignDataEntity> adapter;
    /**
     * Id of the signature to highlight, 0 when the intent carries none.
     */
    public int selectedId;

    public static SignSystemFragment newInstance() {
        SignSystemFragment fragment = new SignSystemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_system;
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public void initData() {
        super.initData();

        // Pull-to-refresh reloads the groups; load-more stays off because loadSystemSigns takes no
        // page.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        binding.refreshLayout.setEnableLoadMore(false);

        // 列表数据变化回调
        getViewModel().getSignList().observe(this, this::updateSignList);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
    }

    @Override
    public void initView() {
        super.initView();
        opType = CompatUtils.getSerializableExtraOrDefault(requireActivity().getIntent(), "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);
        selectedId = requireActivity().getIntent().getIntExtra("INTENT_KEY_SELECTED_ID", 0);

        // This one decoration is created once here and shared by the inner grid of every group
        // row.
        GridItemDecoration gridDecoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_6));

        SimpleDataBindingItemViewBinder<SignDataEntity, ItemSignSystemListBinding> binder
                = new SimpleDataBindingItemViewBinder<>(R.layout.item_sign_system_list, (binding, entity, position) -> bindSystemGroup(gridDecoration, binding, entity, position));

        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(SignDataEntity.class, binder);

        DividerSpaceDecoration itemDecoration = new DividerSpaceDecoration(this::applyItemOffset);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateSignList(List<SignDataEntity> list) {
        // 设置数据
        adapter.setItems(list);
    }

    private void applyItemOffset(int position, int itemCount, Rect outRect) {
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadSystemSigns();
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, refreshLayoutStyle);
    }

    /**
     * Called by SignManagerActivity and on refresh; the result arrives through the signList
     * observer.
     */
    public void loadSystemSigns() {
        getViewModel().loadSigns(Enums.SignCategory.SYSTEM);
    }

    private void bindSystemGroup(GridItemDecoration gridDecoration, ItemSignSystemListBinding binding, SignDataEntity entity, int position) {
        binding.tvTitle.setText(entity.getName());
        // A recycled group row already has its inner adapter and decoration, so both are set up
        // only once per view; adding the decoration on every bind would stack the spacing.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.addItemDecoration(gridDecoration);

            BaseMultiTypeAdapter adapter = new SimpleMultiTypeAdapter<>();
            adapter.register(SignDataEntity.SignEntity.class,
                    new SimpleItemViewBinder<>(R.layout.item_sign_system_item_list, this::bindSystemItem));
            binding.recyclerView.setAdapter(adapter);
        }
        // The items are replaced on every bind so that a recycled row shows this group's
        // signatures.
        if (binding.recyclerView.getAdapter() instanceof SimpleMultiTypeAdapter) {
            ((SimpleMultiTypeAdapter)binding.recyclerView.getAdapter()).setItems(entity.getList());
        }
    }


    private void bindSystemItem(ViewHolderHelper helper, SignDataEntity.SignEntity entity, int position) {
        // The title's boolean state is true only for the item whose id equals selectedId; with
        // selectedId 7 only id 7 is marked, and when the intent has no id any item with id 0
        // matches.
        helper.setTextValue(R.id.tv_title, entity.getName())
                .setBooleanValue(R.id.tv_title, selectedId == entity.getId());
        helper.setVisible(R.id.tv_title);

        // Child clicks on each item go to onItemClick with that item's entity.
        helper.setOnItemChildClickListener((group, view, index) -> onItemClick(entity, group, view, index));
    }

    private void onItemClick(SignDataEntity.SignEntity item, ViewGroup group, View view, int index) {
        // Taps outside SELECT mode do nothing; in SELECT mode the entity goes back under
        // INTENT_KEY_SIGN_DATA and the activity finishes, and unlike the custom tab there is no
        // status check.
        if (Enums.OpType.SELECT == opType) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_SIGN_DATA", item);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
