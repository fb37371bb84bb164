/*
 * Shows the customer support contacts: the view model loads a ContactInfoEntity,
 * onContactInfoLoaded keeps it in contactInfo and fills two phone numbers and a QR code image.
 * Copy, call and save handlers all read that shared field and return early while it is null, so
 * taps before the load finishes do nothing. Long-pressing the QR code saves the shown image
 * directly on Android Q or later; on older versions it first needs WRITE_EXTERNAL_STORAGE, asking
 * through CustomerSupportPermissionCallback, which comes back to saveQrImage through
 * onPermissionGranted.
 */
package com.renrobex.mine.ui.feedback;

import android.Manifest;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.mine.ContactInfoEntity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityCustomerSupportBinding;
import com.renrobex.mine.viewmodel.feedback.CustomerSupportViewModel;
import com.pelvaren.custom.utils.AndroidFileUtils;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.pay.util.WxUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/feedback/customerSupport")
public class CustomerSupportActivity extends BaseActivity<ActivityCustomerSupportBinding, CustomerSupportViewModel> {

    /**
     * Null until the first load result arrives; every action handler checks it before use.
     */
    public ContactInfoEntity contactInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_support;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getContactInfo().observe(this, this::onContactInfoLoaded);
        // The observer is registered before the load starts, and the loaded value reaches the
        // screen only through onContactInfoLoaded.
        getViewModel().loadContactInfo();
    }

    private void onContactInfoLoaded(ContactInfoEntity info) {
        // Stored even when null, which disables the action handlers while the views keep whatever
        // they showed before.
        contactInfo = info;
        if (info != null) {
            binding.tvMobileService.setText(AppHelper.formatPhoneNumber(info.getCustomerMobile()));
            binding.tvMobileTech.setText(AppHelper.formatPhoneNumber(info.getTechnologyMobile()));
            // The QR image is loaded from the entity URL with a cross-fade; the same URL later
            // gives the saved file its name.
            Glide.with(this).load(info.getUrl()).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivQrcode);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("联系客服");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream is throttled to one event per 800 ms and disposed with the lifecycle,
        // so a quick double tap starts one copy, call or save.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onBackClicked);
        RxView.clicks(binding.tvSubmit).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::openWorkWechat);
        RxView.clicks(binding.llMobileService).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::copyCustomerMobile);
        RxView.clicks(binding.ivCallService).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::callCustomer);
        RxView.clicks(binding.llMobileTech).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::copyTechnologyMobile);
        RxView.clicks(binding.ivCallTech).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::callTechnology);
        // Saving uses a long press, not a click, on the QR image.
        RxView.longClicks(binding.ivQrcode).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onSaveQrClicked);
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    private void openWorkWechat(Object o) throws Exception {
        // Opens the WeChat Work customer service chat through WxUtils, passing an app id, a corp
        // id and the service URL.
        WxUtils.openWorkCustomerService(this, "YOUR_WX_APP_ID", "YOUR_CORP_ID",
                "https://work.weixin.qq.com/kfid/YOUR_KF_ID");
    }

    private void copyCustomerMobile(Object o) throws Exception {
        if (contactInfo == null) {
            return;
        }
        AppHelper.copyTextWithLabel(this, contactInfo.getCustomerMobile(), "客服电话号码复制成功");
    }

    private void callCustomer(Object o) throws Exception {
        if (contactInfo == null) {
            return;
        }
        // Dials the customer line; the extension argument is null here.
        AppHelper.callWithExtension(this, contactInfo.getCustomerMobile(), null);
    }

    private void copyTechnologyMobile(Object o) throws Exception {
        if (contactInfo == null) {
            return;
        }
        AppHelper.copyTextWithLabel(this, contactInfo.getTechnologyMobile(), "技术电话号码复制成功");
    }

    private void callTechnology(Object o) throws Exception {
        if (contactInfo == null) {
            return;
        }
        AppHelper.callWithExtension(this, contactInfo.getTechnologyMobile(), null);
    }

    private void onSaveQrClicked(Object o) throws Exception {
        if (contactInfo == null) {
            return;
        }
        // On Android Q and later the save goes ahead with no storage permission check.
        if (AndroidImageUtils.isAndroidQOrLater()) {
            saveQrImage();
            return;
        }
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (AppUtils.hasPermissions(this, perms)) {
            saveQrImage();
        } else {
            // When permission is missing, the save is deferred: the callback holds this activity
            // and calls onPermissionGranted once the grant arrives.
            AppHelper.requestPermissions(this, perms, new CustomerSupportPermissionCallback(this));
        }
    }

    /**
     * Static entry used by CustomerSupportPermissionCallback to reach saveQrImage.
     */
    public static void onPermissionGranted(CustomerSupportActivity activity) {
        activity.saveQrImage();
    }

    /**
     * Expects contactInfo to be non-null; both callers are reached only after onSaveQrClicked has
     * checked it. The file name comes from the QR image URL.
     */
    public final void saveQrImage() {
        AppHelper.saveImageView(this, binding.ivQrcode, AndroidFileUtils.getFileName(contactInfo.getUrl()));
    }
}
