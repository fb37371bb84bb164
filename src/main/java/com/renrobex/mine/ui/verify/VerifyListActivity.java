/*
 * Shows the review status of identity verification and business verification, and opens the
 * matching screen for each. The view model loads verification info in initData, and each load
 * result is stored and turned into the two status labels through VerifyUtils. Both child screens
 * are started with request code 528. Any return with that code reloads the info whatever the
 * result code, so the labels pick up a new submission.
 */
package com.renrobex.mine.ui.verify;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.VerifyUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityVerifyListBinding;
import com.renrobex.mine.viewmodel.verify.VerifyViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/verify/list")
public class VerifyListActivity extends BaseActivity<ActivityVerifyListBinding, VerifyViewModel> {

    /**
     * Null until the first load finishes. It is passed to both child screens as is, even while
     * still null.
     */
    public VerifyInfoEntity verifyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_list;
    }

    @Override
    public void initData() {
        super.initData();

        getViewModel().getVerifyInfo().observe(this, this::onVerifyInfoLoaded);

        getViewModel().loadVerifyInfo();
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("实名认证");
    }

    @Override
    public void initListener() {
        super.initListener();

        // 关闭
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);
        // Clicks on this row are throttled and then consumed by a handler that does nothing.
        RxView.clicks(binding.clAlipay)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(VerifyListActivity::onNoOpClick);
        // 身份认证
        RxView.clicks(binding.clIdentity)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openCertificationFlow);
        // 企业认证
        RxView.clicks(binding.clBusiness)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBusinessClick);
    }

    private void onCloseClick(Object object) throws Exception {
        finish();
    }

    public static void onNoOpClick(Object object) throws Exception {
        // 点击不做处理
    }

    private void onVerifyInfoLoaded(VerifyInfoEntity verifyInfo) {
        this.verifyInfo = verifyInfo;
        // 更新认证状态
        refreshStatusViews();
    }

    private void openCertificationFlow(Object object) throws Exception {
        // 跳转到身份认证
        MineService.openIdentityAuth(this, getViewModel(), 528, verifyInfo);
    }

    private void onBusinessClick(Object object) throws Exception {
        // 进入企业认证
        XbdBundle xbdBundle = new XbdBundle().putSerializable("INTENT_KEY_VERIFY_INFO", verifyInfo);
        // Uses the same 528 code as the identity route. The info travels under the same intent key
        // that the identity screen reads.
        XbdRouter.forPath("/mine/verify/business")
                .withBundle(xbdBundle)
                .navigateForResult(this, 528);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, cancel included, so the labels reflect whatever the child
        // screen submitted.
        if (requestCode == 528) {
            // 重新加载实名认证信息
            getViewModel().loadVerifyInfo();
        }
    }

    public final void refreshStatusViews() {
        // Null info returns early and leaves the labels as laid out. A missing auth info or cert
        // info is shown as a null status below.
        if (verifyInfo == null) {
            return;
        }

        // 更新身份认证状态
        if (verifyInfo.getAuthInfo() != null) {
            VerifyUtils.setStatusText(verifyInfo.getAuthInfo().getExamineStatus(), binding.tvStatusIdentity);
        } else {
            VerifyUtils.setStatusText(null, binding.tvStatusIdentity);
        }

        // 更新企业认证状态
        if (verifyInfo.getAuthInfoCert() != null) {
            VerifyUtils.setStatusText(verifyInfo.getAuthInfoCert().getExamineStatus(), binding.tvStatusBusiness);
        } else {
            VerifyUtils.setStatusText(null, binding.tvStatusBusiness);
        }
    }
}
