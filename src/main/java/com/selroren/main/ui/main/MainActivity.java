package com.selroren.main.ui.main;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.router.provider.IFragmentProvider;
import com.pelvaren.custom.rxbus.RxBus;
import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.constant.Constant;
import com.renrobex.base.request.api.MessageApiRepository;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.router.manager.ServiceManager;
import com.renrobex.base.router.provider.IMainProvider;
import com.renrobex.base.utils.ConfigUtils;
import com.selroren.main.R;
import com.selroren.main.databinding.ActivityMainBinding;

import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 首页：首页、统计、消息、我的四个Tab，各Tab的Fragment由对应模块的服务提供
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity<ActivityMainBinding, NoneViewModel> {
    public final Fragment[] fragments = new Fragment[4];
    public TextView[] tabs;
    public int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        tabs = new TextView[]{binding.tvHome, binding.tvStat, binding.tvMessage, binding.tvMine};
        showTab(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        RxBus.getInstance().from(this).observe(AppEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithError(this::onAppEvent, Throwable::printStackTrace);
        refreshUnreadCount();
    }

    @Override
    public void onDestroy() {
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public final void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            }
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = getProvider(index).createFragment();
            transaction.add(R.id.fl_container, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    private static IFragmentProvider getProvider(int index) {
        ServiceManager manager = ServiceManager.getInstance();
        switch (index) {
            case 1:
                return manager.getStatProvider();
            case 2:
                return manager.getMessageProvider();
            case 3:
                return manager.getMineProvider();
            default:
                return manager.getHomeProvider();
        }
    }

    private void onAppEvent(AppEvent event) {
        // 退出登录
        if (event.getFlag() == AppEvent.EVENT_CODE_LOGOUT) {
            AppCommonLogic.clearLoginCache();
            XbdRouter.forPath(IMainProvider.login)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigate(this);
            finish();
        }
        if (event.getFlag() == AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT) {
            refreshUnreadCount();
        }
        // 首页首次拿到用户信息后加载增值服务配置
        if (event.getFlag() == AppEvent.EVENT_CODE_USER_INFO_LOADED) {
            loadValueConfigs();
        }
    }

    /**
     * 增值服务配置（充值说明、邀请好友、使用教程、福利中心、送货上门、单号入库），保存后通知首页刷新福利入口
     */
    private void loadValueConfigs() {
        MineApiRepository.getValueConfigs(Arrays.asList(Constant.CHARGE_TYPE, Constant.INVITATION_TYPE, Constant.TUTORIAL_TYPE,
                Constant.BENEFIT_TYPE, Constant.STOCK_SMZT_TYPE, Constant.WAYBILLNO_STOCK_TYPE)).subscribe(result -> {
            if (result.isSuccessfully()) {
                ConfigUtils.saveValueConfig(result.getData());
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_VALUE_CONFIGS_SAVED));
            }
        }, Throwable::printStackTrace);
    }

    /**
     * 刷新消息Tab未读角标
     */
    private void refreshUnreadCount() {
        MessageApiRepository.getUnreadCount().subscribe(result -> {
            int count = result.isSuccessfully() && result.getData() != null ? result.getData().getCount() : 0;
            String title = getString(R.string.main_tab_message);
            binding.tvMessage.setText(count > 0 ? title + "(" + count + ")" : title);
        }, Throwable::printStackTrace);
    }
}
