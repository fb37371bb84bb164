/*
 * About screen that fills its labels in initView and turns the URL part of the lookup line into a
 * tappable link. initListener then wires three throttled clicks: back closes the screen, contact
 * opens the customer-support route, and privacy opens the policy in the in-app web page.
 */
package com.renrobex.mine.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelvaren.architecture.router.XbdRouter;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityAboutBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/about/main")
public class AboutActivity extends BaseActivity<ActivityAboutBinding, NoneViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("关于");
        binding.beiAnNo.setText("APP备案编号：皖ICP备18014690号-4A");
        String linkText = "查询链接：https://beian.miit.gov.cn/";
        SpannableString linkSpan = new SpannableString(linkText);
        // The span starts at index 5, just past the five-character label and its colon, so only
        // the URL itself is clickable and styled.
        linkSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping sends a VIEW intent for the same URL, leaving it to whichever app
                // handles web links.
                Intent intent = new Intent("android.intent.action.VIEW");
                String url = "https://beian.miit.gov.cn/";
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underline and blue are applied after the default styling so the URL reads as a
                // link.
                ds.setUnderlineText(true);
                ds.setColor(Color.BLUE);    //设置颜色
            }
        }, 5, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.link.setText(linkSpan);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the text does
        // not respond.
        binding.link.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes only the first click in each 800 ms window, so a quick double tap
        // acts once.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
        RxView.clicks(binding.contactUs).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onCustomerServiceClick);
        RxView.clicks(binding.privacy).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onPrivacyPolicyClick);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onCustomerServiceClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/feedback/customerSupport").navigate(this);
    }

    private void onPrivacyPolicyClick(Object o) throws Exception {
        // Opens the policy through the shared web-page helper, with the page title shown in its
        // toolbar.
        MineService.openWebPage(this, "https://app.example/file/agreement.html", "隐私政策");
    }
}
