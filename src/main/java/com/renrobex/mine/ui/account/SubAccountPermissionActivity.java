/*
 * Shows a sub-account's details and lets the user toggle its permissions, reset its password,
 * delete it or save the checked set. initView calls initAdapters to build two lists, share and
 * operation, each backed by its own adapter. initData reads the account from the intent, asks the
 * view model to load its permissions and observes the result, which showPermissions merges into
 * fixed item lists. Tapping a row flips its check flag in place, and onSaveClick later collects
 * the permission ids of every checked row from both adapters. The view model reports outcomes as
 * an op type; EDIT and DELETE each close the screen with a different result.
 */
package com.renrobex.mine.ui.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.PermissionEntity;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySubAccountPermissionBinding;
import com.renrobex.mine.viewmodel.account.SubAccountPermissionViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 设置子账号权限
 */
@Route(path = "/mine/account/permission")
public class SubAccountPermissionActivity extends BaseActivity<ActivitySubAccountPermissionBinding, SubAccountPermissionViewModel> {
    /**
     * 子账号信息
     */
    public SubAccountListEntity.AccountEntity account;

    /**
     * 共享列表
     */
    public SimpleMultiTypeAdapter<PermissionEntity> shareAdapter;

    /**
     * 操作列表
     */
    public SimpleMultiTypeAdapter<PermissionEntity> opAdapter;

    /**
     * 显示权限
     *
     * @param allUserPermissionEntities 所有用户权限
     */
    public final void showPermissions(List<PermissionEntity> allUserPermissionEntities) {
        // 模板共享
        List<PermissionEntity> shareList = new ArrayList<>();
        // Fresh entities are built on every call, so rows start unchecked and only the server list
        // below can check them; the permission string is the key used to match server entries.
        shareList.add(new PermissionEntity(5, "template_share", "模板共享", "取消勾选后，无法查看其他账号模板"));
        // 库存数据共享
        shareList.add(new PermissionEntity(6, "in_out_storage", "库存管理数据共享", "取消勾选后，无法查看其他账号库存"));
        // 发送记录数据共享
        shareList.add(new PermissionEntity(7, "send_record", "发送记录共享", "取消勾选后，无法查看其他账号发送记录"));

        // 操作列表
        List<PermissionEntity> opList = new ArrayList<>();
        // 出库、入库
        opList.add(new PermissionEntity(1, "in_out_stock", "员工可以出库入库", null));
        // 发送短信
        opList.add(new PermissionEntity(2, "sendmsg", "员工可以发送短信", null));
        // 业务统计
        opList.add(new PermissionEntity(4, "count", "员工可以查看业务统计", null));

        // 所有用户的权限
        HashMap<String, PermissionEntity> userPermissionEntityHashMap = new HashMap<>();
        // A null list is treated like an empty one: every row is shown unchecked.
        if (allUserPermissionEntities != null) {
            for (PermissionEntity allUserPermissionEntity : allUserPermissionEntities) {
                // Entries are keyed by permission string, so if the server list repeats a key the
                // last entry wins.
                userPermissionEntityHashMap.put(allUserPermissionEntity.getPermission(), allUserPermissionEntity);
            }
        }
        // 选中当前账号所拥有的权限
        for (PermissionEntity permissionEntity : shareList) {
            // containsKey can be true while get returns null when a null entity was stored under
            // that key, so the null check below is still needed.
            if (userPermissionEntityHashMap.containsKey(permissionEntity.getPermission())) {
                PermissionEntity selectedPermissionEntity = userPermissionEntityHashMap.get(permissionEntity.getPermission());
                if (selectedPermissionEntity == null) {
                    continue;
                }
                // The server's uid, type and permission id replace the local values so that
                // onSaveClick later sends the ids the server knows.
                permissionEntity.setUid(selectedPermissionEntity.getUid());
                permissionEntity.setType(selectedPermissionEntity.getType());
                permissionEntity.setPermissionId(selectedPermissionEntity.getPermissionId());
                permissionEntity.setCheck(true);
            }

        }
        // 更新界面
        shareAdapter.setItems(shareList);

        // 选中当前账号所拥有的权限
        for (PermissionEntity permissionEntity : opList) {
            if (userPermissionEntityHashMap.containsKey(permissionEntity.getPermission())) {
                PermissionEntity selectedPermissionEntity = userPermissionEntityHashMap.get(permissionEntity.getPermission());
                if (selectedPermissionEntity == null) {
                    continue;
                }
                permissionEntity.setUid(selectedPermissionEntity.getUid());
                permissionEntity.setType(selectedPermissionEntity.getType());
                permissionEntity.setPermissionId(selectedPermissionEntity.getPermissionId());
                permissionEntity.setCheck(true);
            }
        }
        // 更新界面
        opAdapter.setItems(opList);
    }

    /**
     * Back button: closes the screen without setting a result.
     */
    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    private void onDeleteClick(Object o) throws Exception {
        if (account == null) {
            return;
        }
        // The account is deleted only after the user confirms; the cancel callback is null, so
        // dismissing does nothing.
        DialogUtils.showConfirmDialog(this, "您确定要删除这个子账号吗?",
                "取消", "确认", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> {
                    // 删除子账号
                    deleteAccount();
                },
                null);
    }

    private void onResetPasswordClick(Object o) throws Exception {
        if (account == null) {
            return;
        }
        // The same intent key that initData reads is used, so the reset-password screen receives
        // the account in the same way.
        XbdBundle xbdBundle = new XbdBundle()
                .putSerializable("INTENT_KEY_ACCOUNT_DATA", account);
        XbdRouter.forPath("/mine/account/resetPwd")
                .withBundle(xbdBundle)
                .navigate(this);
    }

    /**
     * Without an account there is no id to save against, so the click is ignored.
     */
    private void onSaveClick(Object o) throws Exception {
        if (account == null) {
            return;
        }
        // 权限Id列表
        List<Integer> ids = new ArrayList<>();
        // 共享列表
        for (PermissionEntity permissionEntity : shareAdapter.getItems()) {
            // Only checked rows are sent; unchecked rows are left out of the list rather than
            // marked as removed. For example, with template_share and sendmsg checked, ids holds
            // those two permission ids.
            if (permissionEntity.isCheck()) {
                ids.add(permissionEntity.getPermissionId());
            }
        }
        // 操作列表
        for (PermissionEntity permissionEntity : opAdapter.getItems()) {
            if (permissionEntity.isCheck()) {
                ids.add(permissionEntity.getPermissionId());
            }
        }
        // 保存权限
        getViewModel().savePermissions(account.getId(), ids);
    }

    /**
     * 绑定操作列表项
     *
     * @param holder           子项视图帮助类
     * @param permissionEntity 权限实体
     * @param position         子项位置
     */
    private void bindOpItem(ViewHolderHelper holder, PermissionEntity permissionEntity, int position) {
        // 勾选项
        holder.setBooleanValue(R.id.rl_item, permissionEntity.isCheck());
        // 标题
        holder.setTextValue(R.id.tv_title, permissionEntity.getName());
        // 显示项
        holder.setVisible(R.id.rl_item);

        // 监听子项点击
        holder.setOnItemChildClickListener((longClick, view, pos) -> onOpItemClick(permissionEntity, position, longClick, view, pos));
    }

    /**
     * 操作项点击
     *
     * @param permissionEntity 权限实体
     * @param position         子项位置
     * @param longClick        父视图
     * @param view             子项
     * @param pos              子项位置
     */
    private void onOpItemClick(PermissionEntity permissionEntity, int position, ViewGroup longClick, View view, int pos) {
        // The listener fires for child clicks in the row; only a tap on rl_item toggles the flag.
        if (R.id.rl_item == view.getId()) {
            // 更改勾选状态
            permissionEntity.setCheck(!permissionEntity.isCheck());
            // 更新界面
            opAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 绑定共享列表项
     *
     * @param holder           子项视图帮助类
     * @param permissionEntity 权限实体
     * @param position         子项位置
     */
    private void bindShareItem(ViewHolderHelper holder, PermissionEntity permissionEntity, int position) {
        // 勾选项
        holder.setBooleanValue(R.id.ll_item, permissionEntity.isCheck());
        // 标题
        holder.setTextValue(R.id.tv_title, permissionEntity.getName());
        // 说明
        holder.setTextValue(R.id.tv_sub_title, permissionEntity.getDesc());
        // 说明是否可见
        holder.setIntAttribute(R.id.tv_sub_title, TextUtils.isEmpty(permissionEntity.getDesc()) ? View.GONE : View.VISIBLE);
        // 显示项
        holder.setVisible(R.id.ll_item);

        // 监听子项点击
        holder.setOnItemChildClickListener((longClick, view, pos) -> onShareItemClick(permissionEntity, position, longClick, view, pos));
    }

    /**
     * 共享项点击
     *
     * @param permissionEntity 权限实体
     * @param position         子项位置
     * @param longClick        父视图
     * @param view             子项
     * @param pos              子项位置
     */
    private void onShareItemClick(PermissionEntity permissionEntity, int position, ViewGroup longClick, View view, int pos) {
        // Same toggle rule as the operation list, but the share layout's clickable row is ll_item.
        if (R.id.ll_item == view.getId()) {
            // 更改勾选状态
            permissionEntity.setCheck(!permissionEntity.isCheck());
            // 更新界面
            shareAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Only reached from the confirm dialog after onDeleteClick has checked that the account is not
     * null.
     */
    private void deleteAccount() {
        getViewModel().deletePermission(account.getId());
    }

    /**
     * Draws a divider under every row but the last: with count 3, positions 0 and 1 return true
     * and position 2 returns false.
     */
    public static boolean shouldDrawDivider(int position, int count) {
        return position != count - 1;
    }

    /**
     * Builds both adapters and RecyclerViews; showPermissions and the click handlers depend on
     * shareAdapter and opAdapter being set here first.
     */
    public final void initAdapters() {
        // 注册共用项
        SimpleItemViewBinder<PermissionEntity> shareBinder =
                new SimpleItemViewBinder<>(R.layout.item_account_permission_share_list, this::bindShareItem);
        // 创建共享列表适配器
        shareAdapter = new SimpleMultiTypeAdapter<>();
        // Both lists hold the same PermissionEntity class, so each uses its own adapter with its
        // own binder and layout rather than two binders on one adapter.
        shareAdapter.register(PermissionEntity.class, shareBinder);

        // 分割线颜色和大小
        int colorId = CompatUtils.getColorSafe(this, R.color.gray_D8D8D8);
        // The divider thickness is read in pixels from a dimension resource, so it scales with
        // screen density.
        float dividerSize = getResources().getDimension(R.dimen.m_dp_1);
        // 分割线
        RecyclerView.ItemDecoration itemDecoration = new DividerPaintDecoration(colorId, dividerSize,
                RecyclerView.VERTICAL, SubAccountPermissionActivity::shouldDrawDivider);

        // 设置共享列表
        binding.shareList.setItemAnimator(null);
        // Turning the item animator off means the notifyItemChanged calls in the click handlers
        // redraw the row without a change animation.
        binding.shareList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // One decoration instance is shared by both lists; it holds only colour, size and the
        // divider rule, which both lists use the same way.
        binding.shareList.addItemDecoration(itemDecoration);
        binding.shareList.setAdapter(shareAdapter);

        // 注册操作项
        SimpleItemViewBinder<PermissionEntity> opBinder =
                new SimpleItemViewBinder<>(R.layout.item_account_permission_op_list, this::bindOpItem);
        // 创建操作列表适配器
        opAdapter = new SimpleMultiTypeAdapter<>();
        // The operation list gets the same vertical layout, animator setting and dividers as the
        // share list.
        opAdapter.register(PermissionEntity.class, opBinder);

        // 设置操作列表
        binding.opList.setItemAnimator(null);
        binding.opList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.opList.addItemDecoration(itemDecoration);
        binding.opList.setAdapter(opAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_account_permission;
    }

    @Override
    public void initView() {
        super.initView();

        // 标题
        binding.toolbarInclude.titleText.setText("设置账号权限");
        // 文本
        binding.toolbarInclude.rightOpText.setText("删除");
        // 可见
        binding.toolbarInclude.rightOpText.setVisibility(View.VISIBLE);

        // 编辑图标
        CommonHelper.extendTouchArea(binding.editImage, 10);
        // Adapters are created here in initView so they are in place before any permission data is
        // shown.
        initAdapters();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first click and drops any further clicks within 800 ms, so one
        // quick double tap cannot act twice.
        RxView.clicks(binding.toolbarInclude.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClick);
        RxView.clicks(binding.toolbarInclude.rightOpText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onDeleteClick);
        RxView.clicks(binding.resetPwdImage)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onResetPasswordClick);
        RxView.clicks(binding.submitButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSaveClick);
    }

    @Override
    public void initData() {
        super.initData();

        // If the extra is missing, account stays null: the header stays blank, no permissions are
        // loaded, and delete, reset and save do nothing.
        account = CompatUtils.getSerializableExtra(getIntent(),
                "INTENT_KEY_ACCOUNT_DATA", SubAccountListEntity.AccountEntity.class);
        // 更新界面数据
        if (account != null) {
            // 用户名称
            binding.userNameText.setText(account.getNickname());
            // 用户账号
            binding.userNumberText.setText(account.getUsername());
            // 用户手机
            binding.userMobileText.setText(account.getMobile());

            // 加载权限列表
            getViewModel().loadPermissions(account.getId());
        }

        // 监听所有权限
        getViewModel().getPermissions().observe(this, this::showPermissions);
        // 监听操作结果
        getViewModel().getOpType().observe(this, this::handleOpType);
    }

    /**
     * 处理操作结果
     *
     * @param opType 操作结果
     */
    private void handleOpType(Enums.OpType opType) {
        // EDIT follows a save and finishes through finishOk; DELETE sets RESULT_FIRST_USER so the
        // caller can tell a deletion apart from an edit.
        if (Enums.OpType.EDIT == opType) {
            // 编辑
            finishOk();
        } else if (Enums.OpType.DELETE == opType) {
            // 删除
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        }
    }
}
