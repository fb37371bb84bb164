package com.selroren.main.ui.splash;

import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.router.provider.IMainProvider;
import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.MainApplication;
import com.selroren.main.R;
import com.selroren.main.databinding.ActivityABinding;
import com.selroren.main.dialog.PrivacyDialog;

/**
 * 启动页：未同意隐私协议时先弹出隐私协议，同意后有token进入首页，否则进入登录页
 */
@Route(path = "/main/splash")
public class SplashActivity extends BaseActivity<ActivityABinding, NoneViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_a;
    }

    @Override
    public void initView() {
        super.initView();
        if (StorageUtils.isUserAcceptProtocol()) {
            openNext();
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setOnCloseListener(this::onPrivacyClosed);
        dialog.show();
    }

    private void onPrivacyClosed(Dialog dialog, boolean confirm) {
        if (!confirm) {
            finish();
            return;
        }
        StorageUtils.saveUserAcceptProtocol(true);
        ((MainApplication) getApplication()).initSdk();
        openNext();
    }

    private void openNext() {
        if (TextUtils.isEmpty(StorageUtils.getUserTokenApi())) {
            XbdRouter.forPath(IMainProvider.login).navigate(this);
        } else {
            XbdRouter.forPath(IMainProvider.mainHome).navigate(this);
        }
        finish();
    }
}
