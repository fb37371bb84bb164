/*
 * Shows a settings screen: a RecyclerView of labelled rows, two fixed rows for switching account
 * and logging out, and a toolbar back button. Every row tap, from the list or a fixed row, is
 * passed to handleSettingItem by its label. That method opens another screen, posts a logout event
 * on the RxBus, or runs a version check. initData fills the adapter that initView creates, so it
 * depends on initView having run first.
 */
package com.renrobex.mine.ui.setting;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.FeatureFlags;
import com.renrobex.base.entity.MineSettingItemEntity;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.update.XUpdateInit;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySettingMineBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** * @desc 设置中心 */
@Route(path = "/mine/setting/mine")
public class MineSettingActivity extends BaseActivity<ActivitySettingMineBinding, NoneViewModel> {
    /**
     * Null until initView assigns it, so initData would throw a NullPointerException if it ran
     * earlier.
     */
    public SimpleMultiTypeAdapter<MineSettingItemEntity> adapter;

    @Override public void initData() {
        super.initData();

        // Each label must match a case in handleSettingItem exactly, because clicks are dispatched
        // by the row's name, not its position.
        List<MineSettingItemEntity> data = new ArrayList<>();
        data.add(new MineSettingItemEntity("个人资料"));
        data.add(new MineSettingItemEntity("关于"));
        data.add(new MineSettingItemEntity("注销账号"));
        // Builds the version row's description: a version name of "1.2.0" gives "V1.2.0 Alpha"
        // when the flag is on and "V1.2.0" otherwise.
        if (FeatureFlags.isEnabled()) {
            data.add(new MineSettingItemEntity("版本号", String.format("V%s Alpha", AppUtils.getVersionName(this))));
        } else {
            data.add(new MineSettingItemEntity("版本号", String.format("V%s", AppUtils.getVersionName(this))));
        }

        adapter.setItems(data);
    }

    @Override public void initListener() {
        super.initListener();

        // throttleFirst passes the first click and drops any further clicks within 800 ms, so a
        // double tap triggers the action only once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        // The fixed rows pass labels that are not in the list through the same switch in
        // handleSettingItem, so they must stay in step with its cases.
        RxView.clicks(binding.switchAccountRow)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSwitchAccountClick);

        RxView.clicks(binding.logoutRow)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onLogoutClick);
    }

    @Override public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("设置");
        SimpleItemViewBinder<MineSettingItemEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_setting_mine_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(MineSettingItemEntity.class, itemViewBinder);
        DividerSpaceDecoration dividerSpaceDecoration = new DividerSpaceDecoration(this::applyItemOffsets);
        binding.recyclerView.addItemDecoration(dividerSpaceDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Request code 1 is the one used when opening the profile screen. The about screen uses 0, so
     * its result is ignored here.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Profile screen finished successfully
        if (RESULT_OK == resultCode && 1 == requestCode) {
            setResultOk();
        }
    }

    private void onBackClick(Object obj) throws Exception {
        goBack();
    }

    private void onSwitchAccountClick(Object obj) throws Exception {
        handleSettingItem("换账号登录");
    }

    private void onLogoutClick(Object obj) throws Exception {
        handleSettingItem("退出登录");
    }

    private void bindItem(ViewHolderHelper helper, MineSettingItemEntity data, int position) {
        // The description view is hidden when the description is empty or null, so rows built with
        // a name only show just the name.
        helper.setTextValue(R.id.tv_name, data.getName())
                .setTextValue(R.id.tv_desc, data.getDescription())
                .setIntAttribute(R.id.tv_desc, TextUtils.isEmpty(data.getDescription()) ? View.GONE : View.VISIBLE);
        helper.setVisible(R.id.rl_item);
        // The lambda's position is named position1 so it does not clash with the bind position.
        // The handler acts on the captured data, not on either position.
        helper.setOnItemChildClickListener((adapter, view, position1) -> onItemClick(data, adapter, view, position1));
    }

    private void onItemClick(MineSettingItemEntity data, ViewGroup adapter, View view, int position) {
        int id = view.getId();
        // Only taps on the row's rl_item view act. Clicks reported for other child views are
        // ignored.
        if (R.id.rl_item == id) {
            handleSettingItem(data.getName());
        }
    }

    // Space below every item except the last one
    private void applyItemOffsets(int itemPosition, int itemCount, Rect rect) {
        // With 4 items, positions 0 to 2 get a bottom offset of m_dp_10 and position 3 gets none.
        if (itemPosition != itemCount - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    public final void handleSettingItem(String name) {
        // The early return matters because switching on a null String throws a
        // NullPointerException. A label that matches no case falls through the switch and does
        // nothing.
        if (TextUtils.isEmpty(name)) return;
        switch (name) {
            case "个人资料":
                XbdRouter.forPath("/mine/personInfo/main").navigateForResult(this, 1);
                break;
            case "关于":
                XbdRouter.forPath("/mine/about/main").navigateForResult(this, 0);
                break;
            case "注销账号":
                XbdRouter.forPath("/mine/deactivate/main").navigate(this);
                break;
            case "换账号登录":
                XbdRouter.forPath("/mine/account/switch").navigate(this);
                break;
            case "退出登录":
                // This screen does no logout work itself; the action happens wherever AppEvent is
                // observed on the RxBus.
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_LOGOUT));
                break;
            case "版本号":
                XUpdateInit.checkDefaultVersion(this, true);
                break;
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_setting_mine;
    }

    /**
     * System back and the toolbar back button both go through goBack, so they end the screen the
     * same way.
     */
    @Override public void handleBackPress(OnBackPressedCallback callback) {
        goBack();
    }

    public final void goBack() {
        // Every exit through goBack calls finishOk, whether or not the profile screen reported
        // success.
        finishOk();
    }
}
