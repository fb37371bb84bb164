/*
 * Hosts SignCustomFragment in a container under a toolbar titled for personal signatures, and the
 * back button closes the activity.
 */
package com.renrobex.home.ui.sign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySignCustomBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;

import java.util.concurrent.TimeUnit;

@Route(path = "/home/sign/custom")
public class SignCustomActivity extends BaseActivity<ActivitySignCustomBinding, NoneViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_custom;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes only the first click in each 800 ms window, so rapid taps call
        // finish once; the subscription follows the activity lifecycle.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> {
                    onCloseClick(o);
                });
    }

    @Override
    public void initView() {
        super.initView();
        // The title is set on every initView call, while the fragment is added at most once per
        // container.
        binding.toolbar.titleText.setText("个性签名");
        // The true argument is passed to the fragment's factory as shown; the fragment is added
        // only when the container does not already hold one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            SignCustomFragment signCustomFragment = SignCustomFragment.newInstance(true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, signCustomFragment)
                    .commit();
        }
    }

    /**
     * Closing only finishes this activity; the hosted fragment goes with it.
     */
    private void onCloseClick(Object o) throws Exception {
        finish();
    }
}
