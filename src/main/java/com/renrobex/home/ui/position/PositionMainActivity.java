/*
 * Shows storage locations as an expandable list of address groups, and fetches each group's items
 * with PositionUtils.requestThirdInfos the first time that group is expanded. The view model's
 * address-group LiveData drives the list: a single group gets its items fetched and is then
 * expanded, while several groups are shown collapsed. The op-type LiveData and the results from
 * the search, group and create/edit pages all lead back to reloadList. When launched with the
 * SELECT op type, tapping an approved item, or picking one on the search page, finishes with that
 * item as the result extra.
 */
package com.renrobex.home.ui.position;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPositionMainBinding;
import com.renrobex.home.utils.PositionUtils;
import com.renrobex.home.viewmodel.position.PositionViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.section.SimpleExpandableListAdapter;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.ViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/position/main")
public class PositionMainActivity extends BaseActivity<ActivityPositionMainBinding, PositionViewModel> {

    /**
     * Read from the launching intent in initView and NONE when absent; only SELECT changes
     * behavior, enabling item picking here and forwarding of the search page's pick.
     */
    public Enums.OpType opType;
    /**
     * Built in setupAdapter; the group positions captured in the load and top-toggle callbacks
     * index into this adapter's current group order.
     */
    public SimpleExpandableListAdapter<AddressGroupEntity, ThirdInfoEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_main;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("存放位置设置");
        binding.toolbar.rightOpText.setText("分组管理");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        binding.search.searchContent.setHint("请输入存放位置名称");
        // The field is not edited on this page; tapping the search layout opens the separate
        // search page (see initListener).
        AppHelper.disableEditTextFocus(binding.search.searchContent);

        // With the NONE default, the SELECT checks in onItemClick and onActivityResult are false
        // when the caller passes no op type.
        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);
        setupAdapter();
    }

    public final void setupAdapter() {
        adapter = new SimpleExpandableListAdapter<>(this, new SimpleExpandableListAdapter.ItemBind<AddressGroupEntity, ThirdInfoEntity>() {

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public int getGroupLayoutId() {
                return R.layout.item_position_group;
            }

            @Override
            @Nullable
            public View getGroupTouchView(@NonNull ViewBinder binder, int groupPosition) {
                return binder.findView(R.id.v_top);
            }

            @Override
            public void bindGroup(@NonNull ViewBinder binder, AddressGroupEntity entity, int groupPosition, boolean isExpand) {
                // For a group named A whose getNum is 3, the header reads "A (3)"; the count comes
                // from the group entity, not from how many children have been loaded.
                String groupName = String.format("%s (%d)", entity.getGroupName(), entity.getNum());
                binder.setText(R.id.tv_name, groupName);
                binder.setImageRes(R.id.iv_icon, isExpand ? R.drawable.icon_less_black : R.drawable.icon_more_black);
            }

            @Override
            public boolean isEmptyGroup(int groupPosition) {
                // Only a lone group whose items have already been fetched can be reported empty;
                // every other case returns false, including a lone group still waiting for its
                // items.
                if (groupPosition == 0 && 1 == adapter.getGroupCount()) {
                    AddressGroupEntity entity = adapter.getGroupItem(groupPosition);
                    // A null group entity at this position counts as not empty.
                    return null == entity ? false : entity.isDataLoaded();
                }
                return false;
            }

            @Override
            public int getChildLayoutId() {
                return R.layout.item_position_item;
            }

            @Override
            public void bindChild(@NonNull ViewBinder binder, ThirdInfoEntity entity, int groupPosition, int childPosition, boolean selected) {
                // Delegates to bindItemView so the row binding lives in one method the adapter
                // callback can reach.
                bindItemView(binder, entity, groupPosition, childPosition);
            }
        });
        // Expanding triggers the lazy fetch. Collapse has no handler, and the isDataLoaded flag
        // keeps later expansions from fetching again.
        binding.expandList.setOnGroupExpandListener(this::loadGroupItems);
        binding.expandList.setOnGroupCollapseListener(groupPosition -> {});
        binding.expandList.removeDividers();
        binding.expandList.setAdapter(adapter);
    }

    /**
     * Skips the request when the group already has its items; otherwise the callback fills the
     * children of the group at this position.
     */
    private void loadGroupItems(int groupPosition) {
        AddressGroupEntity entity = adapter.getGroupItem(groupPosition);
        if (null != entity && !entity.isDataLoaded()) {
            PositionUtils.requestThirdInfos(getViewModel(), entity.getGroupId(), false,
                    (ok, data) -> onGroupItemsLoaded(groupPosition, entity, ok, data));
        }
    }

    /**
     * The flag is set only after a successful response, so after a failure the next expansion of
     * the group retries the fetch.
     */
    private void onGroupItemsLoaded(int groupPosition, @NonNull AddressGroupEntity group, boolean ok, @Nullable List<ThirdInfoEntity> data) {
        if (ok) {
            adapter.setChildren(groupPosition, data);
            group.setDataLoaded(true);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Pull to refresh calls the same reload as the first load, only with isPullToRefresh set
        // to true.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        getViewModel().getAddressGroups().observe(this, this::onGroupsLoaded);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);

        // First load of the group list; its result reaches onGroupsLoaded through the
        // address-group LiveData observed above.
        reloadList(false);
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadList(true);
    }

    // With a single group, its items are loaded right away and the group is expanded.
    private void onGroupsLoaded(List<AddressGroupEntity> groups) {
        // A null list counts as zero groups, which takes the else branch and passes null on to
        // setGroups.
        int size = null == groups ? 0 : groups.size();
        if (1 == size) {
            AddressGroupEntity entity = groups.get(0);
            // Marked as loaded before the request, so the expansion done in expandFirstGroup won't
            // fetch again. If the request fails, the adapter is never given these groups and the
            // previous list stays shown.
            entity.setDataLoaded(true);

            PositionUtils.requestThirdInfos(getViewModel(), entity.getGroupId(),false, (ok, data) -> {
                onGroupsAndItemsLoaded(groups, ok, data);
            });
        } else {
            adapter.setGroups(groups);
            binding.expandList.collapseAllGroups();
        }
    }

    private void onGroupsAndItemsLoaded(List<AddressGroupEntity> groups, boolean ok, @Nullable List<ThirdInfoEntity> data) {
        if (ok) {
            // Children go in as a list parallel to the groups, one inner list per group; for
            // example, groups [G] with items [[a, b]].
            List<List<ThirdInfoEntity>> items = new ArrayList<>();
            items.add(data);
            adapter.setData(groups, items);

            binding.expandList.collapseAllGroups();
            // The expansion is posted so it runs on a later message-loop pass, after the collapse.
            // Expanding group 0 calls loadGroupItems, which returns early because the flag is
            // already true.
            binding.expandList.post(this::expandFirstGroup);
        }
    }

    private void expandFirstGroup() {
        binding.expandList.expandGroup(0);
    }

    private void onOpTypeChanged(Enums.OpType value) {
        // Only DELETE reloads the list; every other op type is ignored on this page.
        switch (value) {
            case DELETE:
                reloadList(false);
                break;
            default:
                break;
        }
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clicks(this, binding.toolbar.backLayout, this::onBackClick);
        RxUtils.clicks(this, binding.search.searchLayout, this::openSearchPage);
        // Unlike the other buttons, group management uses RxView with an 800 ms throttleFirst, so
        // taps within 800 ms of an accepted tap are dropped; bindLifecycle ties the subscription
        // to the activity.
        RxView.clicks(binding.toolbar.rightOpText).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openGroupPage);
        RxUtils.clicks(this, binding.addLayout, this::openCreatePage);
    }

    /**
     * Request codes match the navigateForResult calls: 304 is create, 305 is the group page or an
     * item edit, and 307 is the search page. An OK result from 304 or 305 reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 304:
                case 305:
                    reloadList(false);
                    break;
                default:
                    break;
            }
        }
        switch (requestCode) {
            // From search, OK in SELECT mode passes the picked item on to this page's caller.
            // RESULT_FIRST_USER, which the search page sets after an edit or delete there, reloads
            // this list.
            case 307:
                if (RESULT_OK == resultCode) {
                    // The item is read back from the returned intent and handed to finishWithExtra
                    // under the same key.
                    if (Enums.OpType.SELECT == opType && null != data) {
                        finishWithExtra("INTENT_KEY_THIRD_INFO_DATA", CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class));
                    }
                } else if (RESULT_FIRST_USER == resultCode) {
                    reloadList(false);
                }
                break;
            default:
                break;
        }
    }

    private void onBackClick(@NonNull Object o) throws Exception {
        finish();
    }

    private void openSearchPage(@NonNull Object o) throws Exception {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", opType);
        XbdRouter.forPath("/home/position/search").withBundle(bundle)
                .navigateForResult(this, 307);
    }

    private void openGroupPage(@NonNull Object o) throws Exception {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        XbdRouter.forPath("/home/position/group").withBundle(bundle)
                .navigateForResult(this, 305);
    }

    private void openCreatePage(@NonNull Object o) throws Exception {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        XbdRouter.forPath("/home/position/createOrEdit").withBundle(bundle)
                .navigateForResult(this, 304);
    }

    /**
     * Every caller funnels through here. The first argument is always false, and the second only
     * marks whether the call came from pull to refresh.
     */
    public final void reloadList(boolean isPullToRefresh) {
        getViewModel().loadAddressGroups(false, isPullToRefresh);
    }

    /**
     * The business-time row is cleared unless both start and end are non-empty; for example, 08:00
     * and 20:00 show as "08:00～20:00". The top, edit and delete icons appear only when canEdit is
     * true. One click listener serves the four bound views, and onItemClick dispatches on the view
     * id.
     */
    public final void bindItemView(ViewBinder binder, ThirdInfoEntity entity, int groupPosition, int childPosition) {
        binder.setText(R.id.tv_name, entity.getStationName());
        binder.setText(R.id.tv_mobile, entity.getContactNumber());
        binder.setText(R.id.tv_detail_address, entity.getDetailAddress());
        PositionUtils.bindExamineStatus(entity, (TextView) binder.findView(R.id.tv_status), (LinearLayout) binder.findView(R.id.ll_reason), (TextView) binder.findView(R.id.tv_reason));

        if (TextUtils.isEmpty(entity.getBusinessStartTime()) || TextUtils.isEmpty(entity.getBusinessEndTime())) {
            binder.setText(R.id.tv_business_time, null);
        } else {
            String value = String.format("%s～%s", entity.getBusinessStartTime(), entity.getBusinessEndTime());
            binder.setText(R.id.tv_business_time, value);
        }
        binder.setSelected(R.id.iv_top, entity.isTop());
        binder.setVisibility(R.id.iv_top, entity.canEdit() ? View.VISIBLE : View.GONE);
        binder.setVisibility(R.id.iv_edit, entity.canEdit() ? View.VISIBLE : View.GONE);
        binder.setVisibility(R.id.iv_delete, entity.canEdit() ? View.VISIBLE : View.GONE);

        binder.bindClick(R.id.iv_top);
        binder.bindClick(R.id.iv_edit);
        binder.bindClick(R.id.iv_delete);
        binder.bindClick(R.id.ll_item);
        binder.setClickListener(view -> onItemClick(entity, groupPosition, view));
    }

    /**
     * After a successful top toggle, the whole group's items are fetched again so the order and
     * top flags are refreshed; the isTop value from the response is not used.
     */
    private void onTopSet(ThirdInfoEntity entity, int groupPosition, boolean ok, Boolean isTop) {
        if (ok) {
            PositionUtils.requestThirdInfos(getViewModel(), entity.getGroupId(), false, (reloaded, data) -> {
                onChildrenReloaded(groupPosition, reloaded, data);
            });
        }
    }

    private void onChildrenReloaded(int groupPosition, boolean ok, @Nullable List<ThirdInfoEntity> data) {
        if (ok) {
            adapter.setChildren(groupPosition, data);
        }
    }

    /**
     * Delete asks for confirmation first. Edit opens the create/edit page with request code 305,
     * so a successful edit reloads the list. A row tap matters only in SELECT mode, where an
     * APPROVED entry finishes the activity with the item and any other status shows a toast
     * instead.
     */
    private void onItemClick(ThirdInfoEntity data, int groupPosition, View view) {
        if (R.id.iv_top == view.getId()) {
            getViewModel().requestStatus(data.getId(), (ok, isTop) -> {
                onTopSet(data, groupPosition, ok, isTop);
            });
        } else if (R.id.iv_delete == view.getId()) {
            DialogUtils.showConfirmDialog(this, "您确定要删除这条地址信息吗?", "取消", "确认",
                    DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> deleteEntity(data), null);
        } else if (R.id.iv_edit == view.getId()) {
            XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT)
                    .putSerializable("INTENT_KEY_THIRD_INFO_DATA", data);
            XbdRouter.forPath("/home/position/createOrEdit").withBundle(bundle)
                    .navigateForResult(this, 305);
        } else if (R.id.ll_item == view.getId()) {
            if (Enums.OpType.SELECT == opType) {
                if (Enums.ExamineStatus.APPROVED != data.getExamineStatus()) {
                    ToasterHelper.showBlack("请选择审核通过的地址");
                    return;
                }
                finishWithExtra("INTENT_KEY_THIRD_INFO_DATA", data);
            }
        }
    }

    /**
     * Passes the item id to the view model; the list reloads only if the view model then reports
     * DELETE on its op-type LiveData.
     */
    private void deleteEntity(ThirdInfoEntity data) {
        getViewModel().deleteGroup(data.getId());
    }

}
