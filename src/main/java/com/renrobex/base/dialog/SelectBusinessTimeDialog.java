package com.renrobex.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.renrobex.base.ToasterHelper;
import com.pelvaren.custom.wheelview.WheelBean;
import com.pelvaren.custom.wheelview.WheelViewPicker;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择营业时间：左轮开始时间、右轮结束时间，整点 "HH:00"
 */
public class SelectBusinessTimeDialog extends BaseBottomDialog {
    public WheelViewPicker picker;
    public OnSelectTimeListener listener;

    public SelectBusinessTimeDialog(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_year_month, null);
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        ViewBinder binder = new ViewBinder(contentView);
        picker = binder.findView(R.id.wvp_time);
        binder.bindClickWithDoubleCheck(R.id.tv_cancel, false);
        binder.bindClickWithDoubleCheck(R.id.tv_submit, false);
        binder.setClickListener(this::onClick);

        List<WheelBean> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String time = String.format("%02d:00", i);
            hours.add(new WheelBean(time, time));
        }
        picker.setWheelData(0, hours);
        picker.setWheelData(1, hours);
    }

    /**
     * Shows first so picker exists, then preselects the given times.
     */
    public void showWithTimes(String startTime, String endTime, OnSelectTimeListener listener) {
        if (!isShowing()) {
            show();
        }
        this.listener = listener;
        picker.selectPositionByTitle(0, startTime);
        picker.selectPositionByTitle(1, endTime);
    }

    private void onClick(View view) {
        if (R.id.tv_submit == view.getId() && listener != null) {
            WheelBean[] selectValues = picker.getSelectValues();
            if (selectValues != null) {
                String start = selectValues[0].getTitle().toString();
                String end = selectValues[1].getTitle().toString();
                // "HH:00" strings compare in time order.
                if (end.compareTo(start) <= 0) {
                    ToasterHelper.showBlack("结束时间必须要大于开始时间");
                    return;
                }
                listener.onTimeSelected(start, end);
            }
        }
        dismiss();
    }

    public interface OnSelectTimeListener {
        void onTimeSelected(String startTime, String endTime);
    }
}
