/*
 * Bottom dialog with one wheel, filled from the list passed to the constructor. showWithTitle
 * shows the dialog, stores the listener and moves the wheel to the matching title. The submit
 * button passes the first selected value to the listener and dismisses, and cancel only dismisses.
 */
package com.renrobex.base.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.pelvaren.custom.wheelview.WheelBean;
import com.pelvaren.custom.wheelview.WheelView;
import com.pelvaren.custom.wheelview.WheelViewPicker;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.List;

public class SelectValueDialog extends BaseBottomDialog {
    public final List<WheelBean> valueList;
    public OnSelectValueListener listener;
    public WheelViewPicker picker;
    public ViewBinder binder;

    public SelectValueDialog(Context context, List<WheelBean> valueList) {
                super(context);
        this.valueList = valueList;
    }

    @Override
    @NonNull
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_value, null);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        binder = new ViewBinder(contentView);
        picker = binder.findView(R.id.wvp_time);
        binder.bindClickWithDoubleCheck(R.id.tv_cancel, false);
        binder.bindClickWithDoubleCheck(R.id.tv_submit, false);

        binder.setClickListener(this::onClick);

        // All data goes to wheel 0, which is why submit reads element 0 of the selected values.
        picker.setWheelData(0, valueList);
        picker.setWheelItemSelectedListener(0, SelectValueDialog::onWheelChanged);
        picker.setUseVibrator(true);
    }

    /**
     * Scroll callback for wheel 0 with an empty body; the chosen value is read only on submit.
     */
    public static void onWheelChanged(WheelView wheelView, WheelBean wheelBean, int position) {}


    public void showWithTitle(CharSequence value, OnSelectValueListener listener) {
        if (!isShowing()) {
            show();
        }

        this.listener = listener;
        // The value is matched against WheelBean titles, not against their values.
        picker.selectPositionByTitle(0, value);
    }

    private void onClick(View view) {
        if (R.id.tv_cancel == view.getId()) {
            dismiss();
        } else if (R.id.tv_submit == view.getId()) {
            if (listener != null) {
                WheelBean[] selectValues = picker.getSelectValues();
                // A null selection array skips the callback, but the dialog is still dismissed.
                if (selectValues != null) {
                    listener.onValueSelected(selectValues[0]);
                }
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    public interface OnSelectValueListener {
        void onValueSelected(@NonNull WheelBean value);
    }
}
