/*
 * Lets the user compose a numbering rule from two groups of mutually exclusive TextViews: a date
 * part (none, date or week) and a number type (fill, fixed box, increase, increase from one, last
 * four of mobile, last four of waybill). Every handler follows the same steps: it moves the
 * selected state within its group, shows or hides options in the other group, pushes the choice
 * into the view model, and refreshes the title from the view model's description. initData seeds
 * the view model with the incoming shelf-number extra and watches its save result; a successful
 * save finishes with RESULT_OK, and either back path finishes with RESULT_FIRST_USER.
 */
package com.renrobex.home.ui.sendno;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNumberRuleCreateBinding;
import com.renrobex.home.viewmodel.sendno.NumberRuleCreateViewModel;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 编号规则
 * </pre>
 */
@Route(path = "/home/numberrule/create")
public class NumberRuleCreateActivity extends BaseActivity<ActivityNumberRuleCreateBinding, NumberRuleCreateViewModel> {

    /**
     * The currently selected view in each group, null until something is chosen. Handlers compare
     * against these to ignore a repeat click and to clear the previous view's selected state. No
     * number type is preselected, so selectedTypeView starts null.
     */
    public TextView selectedDateView, selectedTypeView;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_rule_create;
    }

    @Override
    public void initData() {
        super.initData();

        // May be null if the caller passed no extra; it is forwarded to the view model unchanged.
        String wholeShelfNo = getIntent().getStringExtra("INTENT_KEY_WHOLE_SHELF_NO");
        getViewModel().setRuleValue(wholeShelfNo);
        // Only a TRUE emission closes the screen; false or null leaves the user on the page.
        getViewModel().getSaveSuccess().observe(this, this::onFinishRequested);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("编号规则管理");
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst keeps the first click and drops any further clicks within the next 800 ms,
        // so a double tap cannot run finish twice. The same throttle is applied to every option
        // below.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClicked);

        bindDateTypeClicks();
        bindNumberTypeClicks();

        // This must run after bindDateTypeClicks has attached the click streams, or the synthetic
        // click has no listener. It drives the "no date" handler, which sets selectedDateView, the
        // visibility of the number-type options, the view-model date type and the title.
        binding.ruleElevenText.performClick();
        binding.shapeContainerLayout.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    private void onCancelClicked(Object o) throws Exception {
        finishWithResult(false);
    }

    private void onFinishRequested(Boolean result) {
        if (Boolean.TRUE.equals(result)) {
            finishWithResult(true);
        }
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        finishWithResult(false);
    }

    public final void finishWithResult(boolean saved) {
        // The two codes let the caller tell a save from a cancel; any path other than a successful
        // save reports RESULT_FIRST_USER.
        setResult(saved ? RESULT_OK : RESULT_FIRST_USER);
        finish();
    }

    public final void bindDateTypeClicks() {
        RxView.clicks(binding.ruleElevenText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onNoneDateSelected);
        RxView.clicks(binding.ruleNineText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onDateSelected);
        RxView.clicks(binding.ruleTwelveText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onWeekSelected);
    }

    public final void bindNumberTypeClicks() {
        RxView.clicks(binding.ruleThreeText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onIncreaseSelected);
        RxView.clicks(binding.ruleFourText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onIncreaseFromOneSelected);
        RxView.clicks(binding.ruleFiveText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onLastFourMobileSelected);
        RxView.clicks(binding.ruleSixText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onLastFourWaybillSelected);
        RxView.clicks(binding.ruleTwoText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onFixedBoxSelected);
        RxView.clicks(binding.ruleOneText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onFillSelected);
    }

    private void onNoneDateSelected(Object o) throws Exception {
        // Re-clicking the active option returns before anything changes, so the view model is not
        // set again and the title is not rewritten.
        if (binding.ruleElevenText == selectedDateView) return;
        if (selectedDateView != null) selectedDateView.setSelected(false);
        binding.ruleElevenText.setSelected(true);
        selectedDateView = binding.ruleElevenText;
        // With no date part, the increase-from-one option and the date container are hidden, and
        // the fill and fixed-box options become available. The date and week handlers apply the
        // inverse visibility.
        binding.ruleFourText.setVisibility(View.GONE);
        binding.ruleTwoText.setVisibility(View.VISIBLE);
        binding.ruleOneText.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.GONE);
        getViewModel().setDateType(Enums.NumberDateType.NONE);
        binding.titleText.setText(getViewModel().getRuleDescription());
    }

    private void onDateSelected(Object o) throws Exception {
        if (binding.ruleNineText == selectedDateView) return;
        if (selectedDateView != null) selectedDateView.setSelected(false);
        binding.ruleNineText.setSelected(true);
        selectedDateView = binding.ruleNineText;
        binding.ruleFourText.setVisibility(View.VISIBLE);
        binding.ruleTwoText.setVisibility(View.GONE);
        binding.ruleOneText.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.VISIBLE);
        // The same container label is reused for both date modes; only its text differs between
        // date and week.
        binding.ruleTenText.setText("日期");
        getViewModel().setDateType(Enums.NumberDateType.DATE);
        binding.titleText.setText(getViewModel().getRuleDescription());
    }

    private void onWeekSelected(Object o) throws Exception {
        if (binding.ruleTwelveText == selectedDateView) return;
        if (selectedDateView != null) selectedDateView.setSelected(false);
        binding.ruleTwelveText.setSelected(true);
        selectedDateView = binding.ruleTwelveText;
        binding.ruleFourText.setVisibility(View.VISIBLE);
        binding.ruleTwoText.setVisibility(View.GONE);
        binding.ruleOneText.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.VISIBLE);
        binding.ruleTenText.setText("星期");
        getViewModel().setDateType(Enums.NumberDateType.WEEK);
        binding.titleText.setText(getViewModel().getRuleDescription());
    }

    private void onFillSelected(Object o) throws Exception {
        if (binding.ruleOneText == selectedTypeView) return;
        if (selectedTypeView != null) selectedTypeView.setSelected(false);
        binding.ruleOneText.setSelected(true);
        selectedTypeView = binding.ruleOneText;
        getViewModel().setRuleType(Enums.NumberType.FILL);
        binding.titleText.setText(getViewModel().getRuleDescription());
        // INVISIBLE rather than GONE keeps the hidden date options' space, so the row layout does
        // not shift while fill is selected. Fixed box does the same.
        binding.ruleNineText.setVisibility(View.INVISIBLE);
        binding.ruleTwelveText.setVisibility(View.INVISIBLE);
        updateHintText(Enums.NumberType.FILL, 0);
    }

    private void onIncreaseSelected(Object o) throws Exception {
        if (binding.ruleThreeText == selectedTypeView) return;
        if (selectedTypeView != null) selectedTypeView.setSelected(false);
        binding.ruleThreeText.setSelected(true);
        selectedTypeView = binding.ruleThreeText;
        // The second argument matches the hint chosen in updateHintText: 0 pairs with "continue
        // incrementing next day" and 1 with "restart from 1 next day".
        getViewModel().setRule(Enums.NumberType.INCREASE, 0);
        binding.titleText.setText(getViewModel().getRuleDescription());
        // Increase, mobile and waybill types make all three date options visible again after fill
        // or fixed box hid two of them.
        binding.ruleElevenText.setVisibility(View.VISIBLE);
        binding.ruleNineText.setVisibility(View.VISIBLE);
        binding.ruleTwelveText.setVisibility(View.VISIBLE);
        updateHintText(Enums.NumberType.INCREASE, 0);
    }

    private void onIncreaseFromOneSelected(Object o) throws Exception {
        if (binding.ruleFourText == selectedTypeView) return;
        if (selectedTypeView != null) selectedTypeView.setSelected(false);
        binding.ruleFourText.setSelected(true);
        selectedTypeView = binding.ruleFourText;
        getViewModel().setRule(Enums.NumberType.INCREASE, 1);
        binding.titleText.setText(getViewModel().getRuleDescription());
        // Only the "no date" option is hidden for increase-from-one. The date-part selection
        // itself is not changed here.
        binding.ruleElevenText.setVisibility(View.INVISIBLE);
        updateHintText(Enums.NumberType.INCREASE, 1);
    }

    private void onLastFourMobileSelected(Object o) throws Exception {
        if (binding.ruleFiveText == selectedTypeView) return;
        if (selectedTypeView != null) selectedTypeView.setSelected(false);
        binding.ruleFiveText.setSelected(true);
        selectedTypeView = binding.ruleFiveText;
        getViewModel().setRuleType(Enums.NumberType.LAST_FOUR_MOBILE);
        binding.titleText.setText(getViewModel().getRuleDescription());
        binding.ruleElevenText.setVisibility(View.VISIBLE);
        binding.ruleNineText.setVisibility(View.VISIBLE);
        binding.ruleTwelveText.setVisibility(View.VISIBLE);
        updateHintText(Enums.NumberType.LAST_FOUR_MOBILE, 0);
    }

    private void onLastFourWaybillSelected(Object o) throws Exception {
        if (binding.ruleSixText == selectedTypeView) return;
        if (selectedTypeView != null) selectedTypeView.setSelected(false);
        binding.ruleSixText.setSelected(true);
        selectedTypeView = binding.ruleSixText;
        getViewModel().setRuleType(Enums.NumberType.LAST_FOUR_WAYBILLNO);
        binding.titleText.setText(getViewModel().getRuleDescription());
        binding.ruleElevenText.setVisibility(View.VISIBLE);
        binding.ruleNineText.setVisibility(View.VISIBLE);
        binding.ruleTwelveText.setVisibility(View.VISIBLE);
        updateHintText(Enums.NumberType.LAST_FOUR_WAYBILLNO, 0);
    }

    private void onFixedBoxSelected(Object o) throws Exception {
        if (binding.ruleTwoText == selectedTypeView) return;
        if (selectedTypeView != null) selectedTypeView.setSelected(false);
        binding.ruleTwoText.setSelected(true);
        selectedTypeView = binding.ruleTwoText;
        getViewModel().setRuleType(Enums.NumberType.FIXED_BOX);
        binding.titleText.setText(getViewModel().getRuleDescription());
        binding.ruleNineText.setVisibility(View.INVISIBLE);
        binding.ruleTwelveText.setVisibility(View.INVISIBLE);
        updateHintText(Enums.NumberType.FIXED_BOX, 0);
    }

    public final void updateHintText(Enums.NumberType numberType, int incrementType) {
        // Only INCREASE produces a hint; every other type leaves it null, which hides the badge.
        String hintText = null;
        if (Enums.NumberType.INCREASE == numberType) {
            hintText = incrementType == 0 ? "次日继续递增" : "次日从1开始";
        }
        if (TextUtils.isEmpty(hintText)) {
            binding.ruleSevenText.setVisibility(View.GONE);
        } else {
            binding.ruleSevenText.setVisibility(View.VISIBLE);
            binding.ruleSevenText.setText(hintText);
            // measure(0, 0) passes an UNSPECIFIED spec for both axes, which gives the text's
            // natural size before layout. The text must therefore be set first. Example: a 120×40
            // px badge is shifted 60 px right and 20 px up, half its size each way.
            binding.ruleSevenText.measure(0, 0);
            binding.ruleSevenText.setTranslationX(binding.ruleSevenText.getMeasuredWidth() / 2f);
            binding.ruleSevenText.setTranslationY(-binding.ruleSevenText.getMeasuredHeight() / 2f);
        }
    }
}
