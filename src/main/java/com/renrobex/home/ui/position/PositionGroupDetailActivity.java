/*
 * Lists the stations that belong to one group and lets the user check some of them and move them
 * into another group. The current group and the full group list arrive as extras from the group
 * list screen. From these, two index-aligned lists of the other groups are built, so the index
 * picked in the popup maps back to a group id. Selection lives in each entity's check flag, and
 * refreshSelectAll and updateSelection keep the bottom bar in step with it. When the view model
 * reports EDIT, the screen finishes with OK so that the list screen reloads.
 */
package com.renrobex.home.ui.position;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.other.MultiSelectUtils;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPositionGroupDetailBinding;
import com.renrobex.home.viewmodel.position.PositionGroupViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/position/groupDetail")
public class PositionGroupDetailActivity extends BaseActivity<ActivityPositionGroupDetailBinding, PositionGroupViewModel> {

    public AddressGroupEntity group;
    public List<AddressGroupEntity> allGroups;
    public SimpleMultiTypeAdapter<ThirdInfoEntity> adapter;

    /**
     * groupNames and targetGroups are filled together in the same order, so index i names the same
     * group in both lists; moveToGroup depends on this.
     */
    public List<String> groupNames;
    public List<AddressGroupEntity> targetGroups;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_group_detail;
    }

    @Override
    public void initView() {
        super.initView();
        group = CompatUtils.getSerializableExtra(getIntent(),
                "INTENT_KEY_POSITION_GROUP_DATA", AddressGroupEntity.class);
        allGroups = CompatUtils.getSerializableArrayListExtra(getIntent(),
                "INTENT_KEY_POSITION_GROUP_DATA_LIST");
        groupNames = new ArrayList<>();
        targetGroups = new ArrayList<>();
        // If the list extra is missing, both target lists stay empty and the batch button is
        // disabled below.
        if (allGroups != null) {
            // every group except the current one is a possible move target
            for (AddressGroupEntity item : allGroups) {
                if (item.getGroupId() == group.getGroupId()) {
                    continue;
                }
                groupNames.add(item.getGroupName());
                targetGroups.add(item);
            }
        }
        if (group != null) {
            binding.titleBar.titleText.setText(group.getGroupName());
        }
        binding.bottomBar.tvSubmit.setText("批量分组");
        // With no other group to move to, the batch button is disabled.
        if (groupNames.isEmpty()) {
            binding.bottomBar.tvSubmit.setEnabled(false);
        }
        setupRecyclerView();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.click(this, binding.titleBar.backLayout, this::onBackClick);
        // Bottom bar clicks subscribe through RxView, with each subscription bound to the
        // activity's lifecycle through bindLifecycleToDestroy.
        RxView.clicks(binding.bottomBar.llCancel)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onDeselectAllClick);
        RxView.clicks(binding.bottomBar.llTotal)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onSelectAllClick);
        RxView.clicks(binding.bottomBar.tvSubmit)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onBatchGroupClick);
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getThirdInfos().observe(this, this::showItems);
        getViewModel().getOpType().observe(this, this::handleOpType);
        loadItems();
    }

    public final void setupRecyclerView() {
        SimpleItemViewBinder<ThirdInfoEntity> itemBinder =
                new SimpleItemViewBinder<>(R.layout.item_position_group_item_manager_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(ThirdInfoEntity.class, itemBinder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, itemCount, rect) -> {
            // spacing below every item except the last
            if (position != itemCount - 1) {
                rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged on a check toggle redraws the row in place
        // instead of cross-fading it.
        binding.recyclerView.setItemAnimator(null);
    }

    private void bindItem(ViewHolderHelper holder, ThirdInfoEntity item, int position) {
        // The check flag on the entity is the only selection state, and rebinding reads it back
        // into the row.
        holder.setBooleanValue(R.id.rl_item, item.isCheck());
        holder.setTextValue(R.id.tv_name, item.getStationName());
        holder.setVisible(R.id.rl_item);
        holder.setOnItemChildClickListener((vg, v, vp) ->
                handleItemClick(item, position, vg, v, vp));
    }

    private void showItems(List<ThirdInfoEntity> items) {
        adapter.setItems(items);
        // New data may carry check flags of its own, so the bottom bar is recomputed from the new
        // items.
        refreshSelectAll();
    }

    private void handleItemClick(ThirdInfoEntity vo, int position, ViewGroup parent, View view, int viewPosition) {
        if (R.id.rl_item == view.getId()) {
            // Flips the flag on the shared entity, then redraws just this row and recounts for the
            // bottom bar.
            vo.setCheck(!vo.isCheck());
            adapter.notifyItemChanged(position);
            refreshSelectAll();
        }
    }

    public final void loadItems() {
        // With no group there is no id to query, so the list stays empty.
        if (group == null) {
            return;
        }
        getViewModel().loadThirdInfos(group.getGroupId(), false);
    }

    private void handleOpType(Enums.OpType opType) {
        // Only EDIT finishes the screen; the OK result makes the group list reload.
        if (Enums.OpType.EDIT == opType) {
            finishOk();
        }
    }

    private void onBackClick(Object o) throws Exception {
        closePage();
    }

    private void onDeselectAllClick(Object o) throws Exception {
        updateSelection(false);
    }

    private void onSelectAllClick(Object o) throws Exception {
        updateSelection(true);
    }

    private void onBatchGroupClick(Object o) throws Exception {
        // Collects the ids of checked rows; for example, 5 rows with 2 checked give a list of 2
        // ids, and none checked shows a toast instead of the popup.
        List<Integer> ids = new ArrayList<>();
        for (ThirdInfoEntity itemVo : adapter.getItems()) {
            if (itemVo.isCheck()) {
                ids.add(itemVo.getId());
            }
        }
        if (ids.isEmpty()) {
            ToasterHelper.showInfo("请选择需要分组的地址");
            return;
        }
        SelectFuncListPopupWindow selectGroupPopupWindow =
                new SelectFuncListPopupWindow(this, groupNames);
        selectGroupPopupWindow.setOnSelectValueListener((text, index) ->
                onGroupPicked(ids, text, index));
        // The popup opens above the submit button it is anchored to.
        selectGroupPopupWindow.setPopupGravity(Gravity.TOP);
        selectGroupPopupWindow.showPopupWindow(binding.bottomBar.tvSubmit);
    }

    private void onGroupPicked(List<Integer> ids, String groupName, int position) {
        moveToGroup(groupName, position, ids);
    }

    public final void updateSelection(boolean selectAll) {
        // toggleAll sets every item's flag and returns whether everything is now selected;
        // the label then shows the full item count, e.g. 5 items shows "已选(5)".
        boolean isAll = MultiSelectUtils.toggleAll(!selectAll, adapter.getItems());
        binding.bottomBar.ivCheck.setSelected(isAll);
        binding.bottomBar.tvTotal.setText(isAll ? String.format("已选(%s)", adapter.getItemCount() + "") : "全选");
        binding.bottomBar.llCancel.setVisibility(isAll ? View.VISIBLE : View.GONE);
        // Every row's flag may have changed, so the whole list is rebound.
        adapter.notifyDataSetChanged();
    }

    public final void refreshSelectAll() {
        int checkedSize = MultiSelectUtils.countChecked(adapter.getItems());
        // An empty list gives 0 == 0, so the nonzero check keeps the select-all icon off; 3 of 5
        // checked shows "已选(3)" with the cancel control visible, and 0 checked shows "全选" with it
        // hidden.
        boolean isAll = checkedSize == adapter.getItemCount() && checkedSize != 0;
        binding.bottomBar.ivCheck.setSelected(isAll);
        binding.bottomBar.tvTotal.setText(checkedSize > 0 ? String.format("已选(%s)", checkedSize + "") : "全选");
        binding.bottomBar.llCancel.setVisibility(checkedSize == 0 ? View.GONE : View.VISIBLE);
    }

    public final void closePage() {
        finish();
    }

    public final void moveToGroup(String groupName, int position, List<Integer> ids) {
        // The popup index picks from targetGroups, which skips the current group in the same way
        // groupNames does.
        AddressGroupEntity entity = targetGroups.get(position);
        getViewModel().updateGroupMembers(entity.getGroupId(), ids);
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        closePage();
    }
}
