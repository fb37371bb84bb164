/*
 * Shows the accounts saved on the device as a list, where the user can switch to one or delete it.
 * loadAccounts reads the list from UserInfoUtils into the adapter. It runs in initData and again
 * after each successful delete, so it relies on initView having created the adapter first. Tapping
 * a row that is not the current user makes the view model log in with that row's stored login name
 * and password. Each login result the view model publishes goes to AppCommonLogic.routeAfterLogin.
 * The switch-other button does not log in here; it posts a logout event on RxBus.
 */
package com.renrobex.mine.ui.account;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.db.utils.UserInfoUtils;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.entity.login.LocalUserInfoEntity;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityAccountSwitchBinding;
import com.renrobex.mine.viewmodel.account.SwitchAccountViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.widget.SlideMenuScrollView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 账号切换页面
 */
@Route(path = "/mine/account/switch")
public class SwitchAccountActivity extends BaseActivity<ActivityAccountSwitchBinding, SwitchAccountViewModel> {

    /**
     * Set in initView and null before it, so loadAccounts must not run earlier.
     */
    public SimpleMultiTypeAdapter<LocalUserInfoEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_switch;
    }

    @Override
    public void initData() {
        super.initData();

        // The observer is tied to this activity's lifecycle, and the results of switchAccount
        // calls from onItemClick arrive here.
        getViewModel().getLoginEntity().observe(this, this::onLoginResult);
        loadAccounts();
    }

    @Override
    public void initListener() {
        // Both click streams drop repeat taps that come within 800 ms of the first and are bound
        // to the lifecycle, so they stop with the activity.
        super.initListener();

        //关闭
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(this.bindLifecycle())
                .subscribe(this::onCloseClick);

        //切换其他账号
        RxView.clicks(binding.switchOtherLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(this.bindLifecycle())
                .subscribe(SwitchAccountActivity::postAccountChangedEvent);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("切换账号");

        // Every LocalUserInfoEntity row inflates item_account_switch_list and is filled by
        // bindItem.
        SimpleItemViewBinder<LocalUserInfoEntity> viewBinder = new SimpleItemViewBinder<>(R.layout.item_account_switch_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(LocalUserInfoEntity.class, viewBinder);

        // setItemSpacing is called with each item's position and the item count to set its
        // offsets.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::setItemSpacing);
        binding.recyclerView.addItemDecoration(decoration);

        binding.recyclerView.setAdapter(adapter);
    }

    //当登录信息回调后，统一由App层统一处理
    private void onLoginResult(LoginEntity entity) {
        AppCommonLogic.routeAfterLogin(this, entity);
    }

    private void onCloseClick(Object obj) throws Exception {
        finish();
    }

    public static void postAccountChangedEvent(Object obj) throws Exception {
        RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_LOGOUT));
    }

    private void setItemSpacing(int position, int count, Rect outRect) {
        // Adds the gap only below rows that are not last; for example, with count 3, positions 0
        // and 1 get the bottom gap and position 2 gets none.
        if (position != count - 1) {
            outRect.bottom = (int) this.getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void bindItem(ViewHolderHelper helper, LocalUserInfoEntity entity, int position) {
        // The nickname view is hidden when the nickname is null or empty, so rows without one show
        // only user name and mobile.
        helper.setTextValue(R.id.tv_nick_name, entity.getNickName())
                .setIntAttribute(R.id.tv_nick_name, TextUtils.isEmpty(entity.getNickName()) ? View.GONE : View.VISIBLE)
                .setTextValue(R.id.tv_user_name, entity.getUserName())
                .setTextValue(R.id.tv_mobile, entity.getMobile());

        GlideUtils.loadImageForActivity(this, helper.getImageView(R.id.iv_avatar), entity.getAvatar(), R.drawable.icon_mine_avatar);

        // The checked flag is recomputed on every bind from the stored current user: a row is
        // checked when its uid equals the user's id, and no row is checked when no user is stored.
        // onItemClick reads this flag later.
        UserInfoEntity user = StorageUtils.getUserInfo();
        if (user != null)
            entity.setChecked(user.getId() == entity.getUid());
        else
            entity.setChecked(false);
        helper.setBooleanValue(R.id.content_layout, entity.isChecked());

        SlideMenuScrollView menuScrollView = helper.getView(R.id.msv_item);
        // Closing the slide menu on each bind stops a recycled row from keeping a previous item's
        // open delete menu.
        menuScrollView.closeMenu(true);

        helper.setVisible(R.id.content_layout);
        helper.setVisible(R.id.tv_delete);

        // The listener captures this bind's entity, so a click acts on the entity now shown in the
        // row.
        helper.setOnItemChildClickListener((group, childView, childPosition) -> onItemClick(entity, group, childView, childPosition));
    }

    /**
     * A tap on the content area of the current account does nothing. A tap on another account
     * starts a switch, and a tap on delete asks for confirmation first.
     */
    private void onItemClick(LocalUserInfoEntity entity, ViewGroup group, View childView, int childPosition) {
        if (R.id.content_layout == childView.getId()) {
            if (entity.isChecked())
                return;

            //切换账号
            getViewModel().switchAccount(entity.getLoginName(), entity.getPassword());
        } else if (R.id.tv_delete == childView.getId()) {
            //移除账号
            DialogUtils.showConfirmDialog(this, "确定要删除吗？", "取消", "确认",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> deleteAccount(entity), null);
        }
    }

    private void deleteAccount(LocalUserInfoEntity entity) {
        // On success the whole list is read again from storage, so the removed row disappears.
        UserInfoUtils.deleteUserInfo(entity.getRid())
                .as(this.bindLifecycle())
                .subscribe(this::loadAccounts, SwitchAccountActivity::onDeleteError);
    }

    public static void onDeleteError(Throwable throwable) throws Exception {
    }

    public final void loadAccounts() {
        // Reads the stored list afresh and replaces all adapter items with it.
        List<LocalUserInfoEntity> list = UserInfoUtils.getLocalUserInfoList();

        adapter.setItems(list);
    }
}
