/*
 * Bottom dialog for picking a date range. Two text fields hold the start and end dates. Tapping
 * one makes it the active dateTextView and moves the year, month and day wheels to its text, and
 * scrolling any wheel writes the wheels' date back into the active field as year-MM-dd.
 * showWithRange fills the fields from valid inputs and taps the start field to make it active.
 * Submit checks that both fields are set and that the end is not before the start, then dismisses
 * and reports both strings.
 */
package com.renrobex.base.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.utils.RegexUtils;
import com.pelvaren.custom.utils.TimeUtils;
import com.pelvaren.custom.wheelview.WheelBean;
import com.pelvaren.custom.wheelview.WheelView;
import com.pelvaren.custom.wheelview.WheelViewPicker;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * 描述：
 * 日期选择控件
 */
public class SelectYearMonthDayDialog extends BaseBottomDialog {
    public static final String SEPARATOR = "-";
    public OnSelectTimeListener listener;
    public WheelViewPicker picker;
    public ViewBinder binder;
    /**
     * The field the wheels currently edit; it stays null until tv_left or tv_right is tapped, and
     * updateDateText checks for that.
     */
    public TextView dateTextView;

    public SelectYearMonthDayDialog(Context context) {
                super(context);
    }

    @Override
    @NonNull
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_year_month_day, null);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        binder = new ViewBinder(contentView);
        picker = binder.findView(R.id.wvp_time);
        binder.bindClickWithDoubleCheck(R.id.tv_left, false);
        binder.bindClickWithDoubleCheck(R.id.tv_right, false);
        binder.bindClickWithDoubleCheck(R.id.tv_cancel, false);
        binder.bindClickWithDoubleCheck(R.id.tv_submit, false);

        binder.setClickListener(this::onClick);

        // With Y from getCalendarField(1), the loop below yields ten years, Y-4 through Y+5; each
        // title carries the 年 suffix while the value is the bare number.
        int year = TimeUtils.getCalendarField(1) - 5;
        List<WheelBean> years = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            years.add(new WheelBean(String.format("%d年", year + i), (year + i) + ""));
        }
        picker.setWheelData(0, years);
        picker.setWheelItemSelectedListener(0, this::onYearScrolled);

        List<WheelBean> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(new WheelBean(String.format("%d月", i), i + ""));
        }
        picker.setWheelData(1, months);
        picker.setWheelItemSelectedListener(1, this::onMonthScrolled);

        // The day wheel always holds 31 days; updateDateText clamps the choice to the real length
        // of the month.
        List<WheelBean> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days.add(new WheelBean(String.format("%d日", i), i + ""));
        }
        picker.setWheelData(2, days);
        picker.setWheelItemSelectedListener(2, this::onDayScrolled);

        picker.setUseVibrator(true);
    }

    public final void updatePickersFromText() {
        // 替换掉以0开头的月日，例如02-01
        String str = dateTextView.getText().toString().replace(String.format("%s0", SEPARATOR), SEPARATOR);
        String[] values = str.split(SEPARATOR);
        // Empty text splits into one element, so an unset field leaves the wheels untouched; a
        // three-part text also needs three wheels.
        if (picker.getWheelViewCount() != values.length || values.length != 3) {
            return;
        }
        picker.selectPositionByValue(0, values[0]);
        picker.selectPositionByValue(1, values[1]);
        picker.selectPositionByValue(2, values[2]);
    }

    @SuppressLint("DefaultLocale")
    public final void updateDateText() {
        if (dateTextView == null) {
            return;
        }
        if (picker.getWheelViewCount() != 3) {
            return;
        }

        WheelView yearWheel = Objects.requireNonNull(picker.getWheelView(0));
        WheelBean year = yearWheel.getSelectValue();
        WheelView monthWheel = Objects.requireNonNull(picker.getWheelView(1));
        WheelBean month = monthWheel.getSelectValue();
        WheelView dayWheel = Objects.requireNonNull(picker.getWheelView(2));
        WheelBean day = dayWheel.getSelectValue();
        if (year == null || month == null || day == null) {
            return;
        }
        int yearInt = year.getIntValue();
        int monthInt = month.getIntValue();
        int dayInt = day.getIntValue();
        // A zero int value is treated as unparsed, and nothing is written.
        if (yearInt == 0 || monthInt == 0 || dayInt == 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence monthInt - 1; setting day 1 keeps the date from
        // rolling into the next month before the maximum is read.
        calendar.set(yearInt, monthInt - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: month 2 in a non-leap year gives maxDay 28, so a selected day 31 moves the day
        // wheel to 28 and returns without writing text.
        if (dayInt > maxDay) {
            picker.selectPositionByValue(2, maxDay + "");
            return;
        }

        // Month and day are zero-padded, so month 3 and day 7 give Y-03-07; the fixed width makes
        // the string comparison on submit follow date order.
        dateTextView.setText(String.format("%s%s%02d%s%02d", year.getValue(), SEPARATOR, monthInt, SEPARATOR, dayInt));
    }

    public void showWithRange(CharSequence start, CharSequence end, OnSelectTimeListener listener) {
        if (!isShowing()) {
            show();
        }

        this.listener = listener;
        // Inputs that fail RegexUtils.isValidDate leave the field's existing text in place.
        if (RegexUtils.isValidDate(start)) {
            binder.setText(R.id.tv_left, start);
        }
        if (RegexUtils.isValidDate(end)) {
            binder.setText(R.id.tv_right, end);
        }
        // The simulated tap runs onClick for the start field, making it active and syncing the
        // wheels to its text.
        binder.findTextView(R.id.tv_left).performClick();
    }

    private void onYearScrolled(WheelView wheelView, WheelBean wheelBean, int position) {
        updateDateText();
    }

    private void onMonthScrolled(WheelView wheelView, WheelBean wheelBean, int position) {
        updateDateText();
    }

    private void onDayScrolled(WheelView wheelView, WheelBean wheelBean, int position) {
        updateDateText();
    }

    private void onClick(View view) {
        if (R.id.tv_left == view.getId()) {
            dateTextView = binder.findTextView(R.id.tv_left);
            binder.setSelected(R.id.tv_left, true);
            binder.setSelected(R.id.tv_right, false);
            updatePickersFromText();
        } else if (R.id.tv_right == view.getId()) {
            dateTextView = binder.findTextView(R.id.tv_right);
            binder.setSelected(R.id.tv_left, false);
            binder.setSelected(R.id.tv_right, true);
            updatePickersFromText();
        } else if (R.id.tv_cancel == view.getId()) {
            dismiss();
        } else if (R.id.tv_submit == view.getId()) {
            if (listener != null) {
                // The start field is checked first, so an empty start shows its toast even when
                // the end is also empty.
                String startTime = (String) binder.findTextView(R.id.tv_left).getText();
                if (TextUtils.isEmpty(startTime)) {
                    ToasterHelper.showBlack("请选择开始时间");
                    return;
                }

                String endTime = (String) binder.findTextView(R.id.tv_right).getText();
                if (TextUtils.isEmpty(endTime)) {
                    ToasterHelper.showBlack("请选择结束时间");
                    return;
                }

                // A plain string comparison of the padded year-MM-dd texts; equal dates pass.
                if (endTime.compareTo(startTime) < 0) {
                    ToasterHelper.showBlack("结束时间不能小于开始时间");
                    return;
                }

                // The dialog is dismissed before the callback runs.
                dismiss();
                listener.onTimeSelected(startTime, endTime);
            } else {
                dismiss();
            }
        }
    }

    public interface OnSelectTimeListener {
        void onTimeSelected(String start, String end);
    }
}
