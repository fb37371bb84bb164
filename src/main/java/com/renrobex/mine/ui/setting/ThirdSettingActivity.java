/*
 * Menu of third-party settings: four rows each open another screen by router path, and the toolbar
 * back area closes the activity. Every click stream is throttled and bound to the activity
 * lifecycle through bindLifecycle before subscribing.
 */
package com.renrobex.mine.ui.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySettingThirdBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.router.XbdRouter;

import java.util.concurrent.TimeUnit;

/**
 * 描述：三方设置列表
 */
@Route(path = "/mine/setting/third")
public class ThirdSettingActivity extends BaseActivity<ActivitySettingThirdBinding, NoneViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_third;
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("三方设置");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst passes the first click and drops further clicks within the next 800 ms, so
        // a quick double tap opens only one screen.
        RxView.clicks(binding.includeToolbar.backLayout)
            .throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
            .subscribe(this::onBackClick);

        // The static openers ignore their click argument; their throws clause fits the RxJava
        // Consumer they are passed as.
        RxView.clicks(binding.collectionSettingLayout)
            .throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
            .subscribe(ThirdSettingActivity::openCollManager);
        RxView.clicks(binding.returnSendNoSettingLayout)
            .throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
            .subscribe(ThirdSettingActivity::openPickupCodeManager);
        RxView.clicks(binding.thirdDelaySettingLayout)
            .throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
            .subscribe(ThirdSettingActivity::openThirdDelaySetting);
        RxView.clicks(binding.autoSignOutLayout)
            .throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
            .subscribe(ThirdSettingActivity::openAutoSignOut);
    }

    // 返回上级页面
    private void onBackClick(Object o) throws Exception {
        // Only finishes; no result is set.
        finish();
    }

    //打开代收点管理页面
    public static void openCollManager(Object o) throws Exception {
        // Paths are plain strings and must match the route registered by the target screen.
        XbdRouter.forPath("/home/coll/manager").navigate();
    }

    //打开取件码回传管理页面
    public static void openPickupCodeManager(Object o) throws Exception {
        XbdRouter.forPath("/home/pickupCode/manager").navigate();
    }

    //打开三方延时设置页面
    public static void openThirdDelaySetting(Object o) throws Exception {
        XbdRouter.forPath("/mine/setting/thirdDelay").navigate();
    }

    //打开三方自动退签设置页面
    public static void openAutoSignOut(Object o) throws Exception {
        XbdRouter.forPath("/mine/setting/autoSignOut").navigate();
    }


}
