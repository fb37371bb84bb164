/*
 * Collects custom waybill numbers, one per line, plus a remark, and submits them as a
 * WAYBILL_NO_CUSTOM intercept rule. Each text change re-colors the input line by line, marking any
 * line longer than maxLineLength in red. The formatting flag stops the setText inside the
 * re-coloring from starting another pass. On submit, spaces become line breaks and the lines are
 * joined with commas. Any line over the limit cancels the submit, and an ADD result from the view
 * model finishes the page.
 */
package com.renrobex.home.ui.intercept;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityInterceptWaybillNoCustomBinding;
import com.renrobex.home.viewmodel.intercept.WaybillNoInterceptViewModel;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 自定义运单号拦截录入页。
 * <p>
 * 支持用户按换行或空格逐条录入单号，页面层负责输入区交互、字数和格式提示。
 */
@Route(path = "/home/customerIntercept/waybillNoCustom")
public class WaybillNoCustomInterceptActivity extends BaseActivity<ActivityInterceptWaybillNoCustomBinding, WaybillNoInterceptViewModel> {
    /**
     * Guards against re-entry. highlightLines calls setText, which fires the text watcher again
     * while this flag is still true.
     */
    public boolean formatting = false;
    /**
     * Both colors stay 0 until initView resolves them from resources.
     */
    public int normalColor = 0;
    public int overLimitColor = 0;
    /**
     * The line-length limit is shared by the live highlighting and the submit check.
     */
    public static final int maxLineLength = 5;

    /**
     * Only an ADD result finishes the page. Any other result leaves it open.
     */
    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.ADD == opType) {
            finishOk();
        }
    }

    /**
     * 监听输入框内容变化，按行高亮超长单号，并根据是否有内容启用提交按钮。
     */
    private void onTextChanged(CharSequence input) throws Exception {
        if (!formatting) {
            formatting = true;
            highlightLines(input);
            formatting = false;
            // Submit is enabled whenever the input has any text, even if some lines are over the
            // limit.
            binding.submit.setEnabled(input.length() > 0);
        }
    }

    /**
     * 点击提交按钮时，将页面输入整理为逗号分隔的单号和备注参数。
     */
    private void onSubmitClick(Object unused) throws Exception {
        Editable etEnd = binding.waybillInput.getText();
        final String origin = etEnd == null ? "" : etEnd.toString();
        // Empty input sends nothing.
        if (TextUtils.isEmpty(origin)) {
            return;
        }
        // Dropping carriage returns and turning spaces into line breaks makes spaces and line
        // breaks both act as separators. For example, "12 345\n678" becomes the lines "12", "345"
        // and "678".
        final String newText = origin.replace("\r", "").replace(" ", "\n");
        List<String> lines = new ArrayList<>();
        for (String it : newText.split("\n")) {
            if (it.length() <= maxLineLength) {
                lines.add(it);
            } else {
                // Longer lines are rejected, not cut, e.g. "12 3456789" is not submitted.
                return;
            }
        }
        // The example above is sent as "12,345,678".
        String value = String.join(",", lines);
        Editable remarkEnd = binding.remarkInput.getText();
        final String remark = remarkEnd == null ? "" : remarkEnd.toString();
        // The type tells the shared waybill view model that this is the custom variant.
        getViewModel().addWaybillIntercept(Enums.CustomInterceptType.WAYBILL_NO_CUSTOM, value, remark);
    }

    /**
     * 订阅录入操作结果。
     */
    @Override
    public void initData() {
        super.initData();
        getViewModel().getOpResult().observe(this, this::handleOpType);
    }

    /**
     * 绑定返回、输入变更和提交按钮事件。
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.titleBar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        // 文本变化
        RxTextView.textChanges(binding.waybillInput)
                .as(bindLifecycle())
                .subscribe(this::onTextChanged);
        // 备注
        RxTextView.textChanges(binding.remarkInput)
                .as(bindLifecycle())
                .subscribe(this::onRemarkChanged);
        // 提交
        RxView.clicks(binding.submit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);
    }

    /**
     * 初始化页面标题与按行高亮所需的颜色值。
     */
    @Override
    public void initView() {
        super.initView();
        binding.titleBar.titleText.setText("自定义运单号拦截");
        normalColor = CompatUtils.getColorSafe(this, R.color.text_default_545C6A);
        overLimitColor = CompatUtils.getColorSafe(this, R.color.red_D60101);
    }

    /**
     * 返回上一页面。
     */
    private void onBackClick(Object unused) throws Exception {
        finish();
    }

    /**
     * 同步备注输入框的字数提示。
     */
    private void onRemarkChanged(CharSequence input) throws Exception {
        // Shows the remark length against 50, for example "7/50". The limit is not enforced here.
        binding.remarkCount.setText(String.format("%d/50", input.length()));
    }

    /**
     * 高亮超过5个字符的单号行，对输入合法性给出即时反馈。
     */
    public final void highlightLines(CharSequence s) {
        // Empty text is cleared with setText(null), which re-enters onTextChanged while formatting
        // is still set, so that call is ignored.
        if (TextUtils.isEmpty(s)) {
            binding.waybillInput.setText(null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // Splits only on line breaks, so here a line with a space is measured as a whole.
        String[] split = s.toString().split("\\n");
        int start = 0;
        for (String it : split) {
            if (it.length() <= maxLineLength) {
                builder.setSpan(new ForegroundColorSpan(normalColor), start, start + it.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(overLimitColor), start, start + it.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Together with the next line, this moves start past the line and its one-character
            // break. For "abc\nabcdef", "abc" colors 0 to 3 normally, then start becomes 4 and
            // "abcdef" colors 4 to 10 in red because 6 > 5.
            start += it.length() + 2;
            start -= 1;
        }
        // The cursor is read before setText replaces the text, then clamped between 0 and the new
        // length.
        int selection = binding.waybillInput.getSelectionStart();
        binding.waybillInput.setText(builder);
        // setText resets the cursor, so it is moved back to where it was for continued typing.
        binding.waybillInput.setSelection(Math.min(Math.max(selection, 0), builder.length()));
    }

    /**
     * Supplies the layout that backs the binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_intercept_waybill_no_custom;
    }
}
