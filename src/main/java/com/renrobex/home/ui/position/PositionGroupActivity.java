/*
 * Shows the list of address groups and lets the user open a group, rename it, delete it or add a
 * new one. Group data arrives through the view model's LiveData and is handed to the adapter, and
 * each row's child clicks are routed to the detail screen, the edit screen or a delete
 * confirmation. The detail, edit and add screens are all opened for result with request code 310.
 * When one of them returns RESULT_OK, or the view model reports a DELETE, this activity sets its
 * own result to OK and reloads the list, so the screen that opened it also learns that something
 * changed.
 */
package com.renrobex.home.ui.position;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPositionGroupBinding;
import com.renrobex.home.viewmodel.position.PositionGroupViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.widget.SlideMenuScrollView;

import java.io.Serializable;
import java.util.List;

@Route(path = "/home/position/group")
public class PositionGroupActivity extends BaseActivity<ActivityPositionGroupBinding, PositionGroupViewModel> {

    /**
     * Created in setupRecyclerView from initView, then read by showGroups and by the detail
     * navigation, so both of those rely on initView having run first.
     */
    public SimpleMultiTypeAdapter<AddressGroupEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_group;
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.titleText.setText("分组管理");
        setupRecyclerView();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.click(this, binding.titleBar.backLayout, this::onBackClick);
        RxUtils.click(this, binding.btnAdd, this::onAddClick);
    }

    /**
     * Back press ignores the callback and finishes directly, so the activity result is whatever
     * setResultOk last set.
     */
    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        closePage();
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Three streams are observed: the group list, results of operations on the view model, and
        // the style the refresh layout should take.
        getViewModel().getAddressGroups().observe(this, this::showGroups);
        getViewModel().getOpType().observe(this, this::handleOpResult);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        // The first load runs without the loading indicator, and pull-to-refresh later asks for
        // it.
        loadGroups(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when they carry request code 310 and RESULT_OK, so a child
        // screen closed without saving leaves the list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 310) {
            setResultOk();
            loadGroups(false);
        }
    }

    public final void setupRecyclerView() {
        SimpleItemViewBinder<AddressGroupEntity> itemBinder = new SimpleItemViewBinder<>(R.layout.item_position_group_manager_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(AddressGroupEntity.class, itemBinder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, itemCount, rect) -> {
            // spacing below every item except the last
            if (position != itemCount - 1) {
                // The dimension is converted to pixels and truncated to an int; with 3 rows,
                // positions 0 and 1 get this bottom inset and position 2 gets none.
                rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_14);
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    private void bindItem(ViewHolderHelper holder, AddressGroupEntity item, int position) {
        // Uses full-width parentheses; for example, a group named "Home" with num 3 is shown as
        // "Home（3）".
        String groupName = String.format("%s（%d）", item.getGroupName(), item.getNum());
        holder.setTextValue(R.id.tv_name, groupName);
        // The edit icon and the swipe delete menu appear only for groups that report canEdit.
        holder.setIntAttribute(R.id.iv_edit, item.canEdit() ? View.VISIBLE : View.GONE);
        holder.setIntAttribute(R.id.menu_layout, item.canEdit() ? View.VISIBLE : View.GONE);
        SlideMenuScrollView scrollView = holder.getView(R.id.sv_item);
        // Closes the slide menu without animation, so a recycled row that was left swiped open on
        // another item starts closed.
        scrollView.closeMenu(false);
        holder.setVisible(R.id.content_layout);
        holder.setVisible(R.id.iv_edit);
        holder.setVisible(R.id.menu_layout);
        // The lambda captures this row's entity, so the click handler acts on the bound item and
        // not on a position looked up later.
        holder.setOnItemChildClickListener((vg, v, vp) -> handleItemClick(item, vg, v, vp));
    }

    private void showGroups(List<AddressGroupEntity> items) {
        adapter.setItems(items);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.setRefreshLayoutStyle(binding.refreshLayout, style);
    }

    private void handleItemClick(AddressGroupEntity item, ViewGroup parent, View view, int viewPosition) {
        if (R.id.content_layout == view.getId()) {
            // Passes the whole current list along with the tapped group so the detail screen can
            // offer the other groups as move targets; the cast requires the adapter's list to be
            // Serializable.
            XbdBundle bundle = new XbdBundle()
                    .putSerializable("INTENT_KEY_POSITION_GROUP_DATA", item)
                    .putSerializable("INTENT_KEY_POSITION_GROUP_DATA_LIST", (Serializable) adapter.getItems());
            XbdRouter.forPath("/home/position/groupDetail")
                    .withBundle(bundle)
                    .navigateForResult(this, 310);
        } else if (R.id.iv_edit == view.getId()) {
            XbdBundle bundle = new XbdBundle()
                    .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT)
                    .putSerializable("INTENT_KEY_POSITION_GROUP_DATA", item);
            XbdRouter.forPath("/home/position/groupCreateOrEdit")
                    .withBundle(bundle)
                    .navigateForResult(this, 310);
        } else if (R.id.menu_layout == view.getId()) {
            // Deletion runs only from the confirm action; the cancel action is null, so dismissing
            // the dialog does nothing.
            DialogUtils.showConfirmDialog(this,
                    String.format("是否删除“%s”分组？", item.getGroupName()),
                    "取消", "确认",
                    DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                    () -> deleteGroup(item),
                    null);
        }
    }

    private void deleteGroup(AddressGroupEntity item) {
        getViewModel().deleteGroup(item.getGroupId());
    }

    private void handleOpResult(Enums.OpType opType) {
        // Only DELETE is acted on here; any other op type emitted by the shared view model is
        // ignored.
        if (Enums.OpType.DELETE == opType) {
            setResultOk();
            loadGroups(false);
        }
    }

    public final void loadGroups(boolean showLoading) {
        // The first argument is always false from this screen, and only the loading flag varies
        // between callers.
        getViewModel().loadGroups(false, showLoading);
    }

    private void onRefresh(RefreshLayout layout) {
        loadGroups(true);
    }

    private void onBackClick(Object o) throws Exception {
        closePage();
    }

    private void onAddClick(Object o) throws Exception {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        XbdRouter.forPath("/home/position/groupCreateOrEdit")
                .withBundle(bundle)
                .navigateForResult(this, 310);
    }

    public final void closePage() {
        finish();
    }
}
