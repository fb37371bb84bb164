/*
 * Screen registered under the test route that titles its toolbar, closes when the back area is
 * tapped, and subscribes to taps on its first text view without acting on them.
 */
package com.renrobex.home.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityTestBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;

import java.util.concurrent.TimeUnit;

@Route(path = "/home/common/test")
public class TestActivity extends BaseActivity<ActivityTestBinding, NoneViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        super.initView();

        binding.includeToolbar.titleText.setText("测试");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Both click streams keep the first tap in each 800 ms window and are bound to the
        // activity's lifecycle through bindLifecycle.
        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(TestActivity.this::onCloseClick);

        RxView.clicks(binding.tvFirst).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(TestActivity::ignoreClick);
    }

    public static void ignoreClick(Object o) throws Exception {

    }

    /**
     * Finishing the activity returns to the previous screen.
     */
    private void onCloseClick(Object unit) throws Exception {
        finish();
    }
}
