/*
 * Bottom dialog with linked year and month wheels. When maxMonthSize is positive,
 * buildYearMonthData lists the maxMonthSize months ending with the current month, drops the newest
 * monthIgnored of them, and groups the rest by year label in monthsByYear; choosing a year then
 * swaps the month wheel to that year's months. Otherwise the wheels get a fixed ten-year span and
 * all twelve months. showWithValues shows the dialog and positions both wheels by title, and
 * submit passes the selected year and month beans to the listener before dismissing.
 */
package com.renrobex.base.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.pelvaren.custom.utils.TimeUtils;
import com.pelvaren.custom.wheelview.WheelBean;
import com.pelvaren.custom.wheelview.WheelView;
import com.pelvaren.custom.wheelview.WheelViewPicker;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述：
 * 日期选择控件
 */
public class SelectYearMonthDialog extends BaseBottomDialog {
    /**
     * Length of the month window; zero or less selects the fixed ten-year layout in setupPicker.
     */
    public final int maxMonthSize;
    /**
     * Number of newest months left out of the window; negative values are read as 0.
     */
    public final int monthIgnored;
    public List<WheelBean> years;
    // 利用<年, 列表<月>>组成的Map来实现联动效果。
    public Map<String, List<WheelBean>> monthsByYear;
    public OnSelectTimeListener listener;
    public WheelViewPicker picker;
    public ViewBinder binder;

    public SelectYearMonthDialog(Context context) {
        // Both are zero, so this dialog uses the fixed year and month lists.
        this(context, 0, 0);
    }

    public SelectYearMonthDialog(Context context, int maxMonthSize, int monthIgnored) {
                super(context);
        this.maxMonthSize = maxMonthSize;
        this.monthIgnored = monthIgnored;
    }

    @Override
    @NonNull
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_year_month, null);
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        binder = new ViewBinder(contentView);
        picker = binder.findView(R.id.wvp_time);
        binder.bindClickWithDoubleCheck(R.id.tv_cancel, false);
        binder.bindClickWithDoubleCheck(R.id.tv_submit, false);

        binder.setClickListener(this::onClick);

        setupPicker();
        picker.setUseVibrator(true);
    }

    public static void onMonthChanged(WheelView wheelView, WheelBean wheelBean, int position) {}
    
    @SuppressLint("DefaultLocale")
    public final void buildYearMonthData() {
        int monthSize = maxMonthSize;
        int ignored = monthIgnored;
        if (ignored < 0) {
            ignored = 0;
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // 月份下标从0开始
        int month = calendar.get(Calendar.MONTH);

        years = new ArrayList<>();
        monthsByYear = new HashMap<>();
        Set<String> yearSet = new HashSet<>();
        int yearOffset = 0;
        // Start of the window as a month index relative to January of the current year; a negative
        // value means it falls in an earlier year.
        int monthOffset = month - (monthSize - 1);
        if (monthOffset < 0) {
            int monthsBack = -monthOffset;
            // Ceiling division of monthsBack by 12 gives the number of years to step back, after
            // which monthOffset is shifted into 0 to 11.
            int m = monthsBack / 12;
            if (monthsBack % 12 != 0) {
                ++m;
            }
            yearOffset += m;

            monthOffset += m * 12;
        }

        // Example: month index 1, maxMonthSize 5 and monthIgnored 0 give monthOffset -3, one year
        // back and then monthOffset 9. The loop yields months 10, 11 and 12 of the previous year
        // and 1 and 2 of the current year. With monthIgnored 2 only 10, 11 and 12 remain, and an
        // ignored count of maxMonthSize or more leaves both collections empty.
        int end = (monthSize - ignored);
        for (int i = 0; i < end; i++) {
            int y = year - yearOffset + (monthOffset + i) / 12;
            int m = (monthOffset + i) % 12 + 1;
            String yearLabel = String.format("%d年", y);
            String monthLabel = String.format("%d月", m);
            // The HashSet keeps each year only once, while years keeps the first-seen order,
            // oldest first.
            if (yearSet.add(yearLabel)) {
                years.add(new WheelBean(yearLabel, y + ""));
            }

            List<WheelBean> months;
            if (monthsByYear.containsKey(yearLabel)) {
                months = monthsByYear.get(yearLabel);
            } else {
                months = new ArrayList<>();
                monthsByYear.put(yearLabel, months);
            }
            months.add(new WheelBean(monthLabel, m + ""));
        }
    }

    @SuppressLint("DefaultLocale")
    public final void setupPicker() {
        if (maxMonthSize > 0) {
            buildYearMonthData();
            picker.setWheelData(0, years);
            picker.setWheelItemSelectedListener(0, this::onYearChanged);
            // The month wheel starts with the months of the first (oldest) year; with an empty
            // years list it is not set.
            if (years != null && !years.isEmpty() && years.get(0) != null) {
                CharSequence key = years.get(0).getTitle();
                if (key != null) {
                    String year = key.toString();
                    if (monthsByYear.containsKey(year)) {
                        List<WheelBean> months = monthsByYear.get(year);
                        picker.setWheelData(1, months);
                        picker.setWheelItemSelectedListener(1, SelectYearMonthDialog::onMonthChanged);
                    }
                }
            }
        } else {
            // This branch fills a local list, so the years and monthsByYear fields stay null and
            // onYearChanged is not registered.
            int year = TimeUtils.getCalendarField(1) - 5;
            List<WheelBean> years = new ArrayList<>();
            for (int i = 1; i <= 10; i++) {
                years.add(new WheelBean(String.format("%d年", year + i), (year + i) + ""));
            }
            picker.setWheelData(0, years);
            picker.setWheelItemSelectedListener(0, SelectYearMonthDialog::onInitialYearChanged);

            List<WheelBean> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                months.add(new WheelBean(String.format("%d月", i), i + ""));
            }
            picker.setWheelData(1, months);
            picker.setWheelItemSelectedListener(1, SelectYearMonthDialog::onInitialMonthChanged);
        }
    }

    public static void onInitialYearChanged(WheelView wheelView, WheelBean wheelBean, int position) {}

    public static void onInitialMonthChanged(WheelView wheelView, WheelBean wheelBean, int position) {}

    public void showWithValues(CharSequence yearValue, CharSequence monthValue, OnSelectTimeListener listener) {
        if (!isShowing()) {
            show();
        }

        this.listener = listener;
        String month = monthValue.toString();
        // Drops one leading zero, so 03 becomes 3, while a lone 0 is kept.
        if (month.startsWith("0") && month.length() > 1) {
            month = month.substring(1);
        }
        picker.selectPositionByTitle(0, yearValue);
        picker.selectPositionByTitle(1, month);
    }

    private void onYearChanged(WheelView wheelView, WheelBean wheelBean, int position) {
        if (years == null || years.isEmpty()) {
            return;
        }
        // The wheel position is used as an index into years, which relies on the wheel holding
        // that same list.
        WheelBean year = years.get(position);
        if (year == null) {
            return;
        }
        CharSequence key = year.getTitle();
        if (key == null) {
            return;
        }
        String yearKey = key.toString();
        // Replacing the month wheel's data limits it to the months inside the window for that
        // year.
        if (monthsByYear.containsKey(yearKey)) {
            List<WheelBean> months = monthsByYear.get(yearKey);
            picker.setWheelData(1, months);
        }
    }

    private void onClick(View view) {
        if (R.id.tv_cancel == view.getId()) {
            dismiss();
        } else if (R.id.tv_submit == view.getId()) {
            if (listener != null) {
                WheelBean[] results = picker.getSelectValues();
                // A null result skips the callback, and the dialog is dismissed either way.
                if (results != null) {
                    listener.onTimeSelected(results[0], results[1]);
                }
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    public interface OnSelectTimeListener {
        void onTimeSelected(@NonNull WheelBean year, @NonNull WheelBean month);
    }
}
