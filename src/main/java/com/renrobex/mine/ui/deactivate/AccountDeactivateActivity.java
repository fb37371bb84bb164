/*
 * Shows the account deactivation screen, colors two label texts, and wires throttled clicks for
 * back, the agreement page and submit. Submit first shows a confirm dialog; only its confirm
 * action calls the view model's deactivateAccount. Separately, initData observes the view model's
 * op type, and a DELETE value makes handleOpType post a logout AppEvent on RxBus, so the result of
 * deactivation comes back through that LiveData rather than through the click handler.
 */
package com.renrobex.mine.ui.deactivate;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityAccountDeactivateBinding;
import com.renrobex.mine.viewmodel.deactivate.AccountDeactivateViewModel;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/deactivate/main")
public class AccountDeactivateActivity extends BaseActivity<ActivityAccountDeactivateBinding, AccountDeactivateViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_deactivate;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("账号注销");
        // Takes the reminder text from the layout and wraps it so spans can be laid over it; each
        // span uses exclusive bounds, so text later inserted at an edge does not take the style.
        String originText = binding.reminder.getText().toString();
        SpannableString ss = new SpannableString(originText);
        // Despite its name, gray holds the red_FF0000 color; it covers the text before the
        // keyword, or the whole line when the keyword is missing.
        int gray = CompatUtils.getColorSafe(this, R.color.red_FF0000);
        // 找到"请谨慎删除"的位置
        int startIndex = originText.indexOf("请谨慎删除");
        if (startIndex >= 0) {
            // With the keyword at index 10, characters 0 to 9 take the red_FF0000 color and index
            // 10 to the end takes red_FF2215 plus bold.
            ss.setSpan(new ForegroundColorSpan(gray), 0, startIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 红色+粗体
            int redColor = CompatUtils.getColorSafe(this, R.color.red_FF2215);
            ss.setSpan(new ForegroundColorSpan(redColor), startIndex, originText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, originText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 没找到关键词，整行使用同一颜色
            ss.setSpan(new ForegroundColorSpan(gray), 0, originText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.reminder.setText(ss);
        String protocolText = binding.protocol.getText().toString();
        SpannableString primarySpan = new SpannableString(protocolText);
        int primary = CompatUtils.getColorSafe(this, R.color.colorPrimary);
        // Everything from the first occurrence of the agreement keyword to the end is colored
        // primary and bold; if the keyword is absent the protocol text is set back unstyled.
        int protocolStart = protocolText.indexOf("注销协议");
        if (protocolStart >= 0) {
            primarySpan.setSpan(new ForegroundColorSpan(primary), protocolStart, protocolText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            primarySpan.setSpan(new StyleSpan(Typeface.BOLD), protocolStart, protocolText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.protocol.setText(primarySpan);
    }

    @Override
    public void initData() {
        super.initData();
        // The observer is bound to this activity's lifecycle, and the static handleOpType receives
        // each emitted value.
        getViewModel().getOpType().observe(this, AccountDeactivateActivity::handleOpType);
    }

    /**
     * Only DELETE leads to a logout event, sent through postWithoutCache; any other op type,
     * including null, is ignored.
     */
    public static void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.DELETE == opType) {
            RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_LOGOUT));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets the first click through and drops further clicks for 800 ms, so a
        // double tap opens one page or one dialog; as(bindLifecycle()) ties each subscription to
        // the activity lifecycle.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onFinishClicked);
        RxView.clicks(binding.protocol).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::openAgreement);
        RxView.clicks(binding.submit).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onDeactivateClicked);
    }

    private void onFinishClicked(Object o) throws Exception {
        finish();
    }

    private void openAgreement(Object o) throws Exception {
        // Opens the agreement in the web page screen, titled with the same keyword that initView
        // styles.
        MineService.openWebPage(this, "https://app.example/file/cancellation_agreement.html", "注销协议");
    }

    private void confirmDeactivate() {
        // Reached only from the confirm dialog, so a single submit click never deactivates the
        // account without confirmation.
        getViewModel().deactivateAccount();
    }

    private void onDeactivateClicked(Object o) throws Exception {
        // The confirm button text is the positive action that runs confirmDeactivate; choosing to
        // keep using the app does nothing here.
        DialogUtils.showConfirmDialog(this, "账号注销后，则不可再次注册示例应用。是否要注销账号？",
                "确认注销", "继续使用", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, null, this::confirmDeactivate);
    }
}
