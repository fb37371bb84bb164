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
import com.renrobex.base.request.api.MessageApiRepository;
import com.renrobex.base.router.manager.ServiceManager;
import com.renrobex.base.router.provider.IMainProvider;
import com.selroren.main.R;
import com.selroren.main.databinding.ActivityMainBinding;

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
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = getProvider(index).createFragment();
            transaction.add(R.id.fl_container, fragments[index]);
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
        if (event.getFlag() == AppEvent.EVENT_CODE_16) {
            AppCommonLogic.clearLoginCache();
            XbdRouter.forPath(IMainProvider.login)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigate(this);
            finish();
        }
        if (event.getFlag() == AppEvent.EVENT_CODE_49) {
            refreshUnreadCount();
        }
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
