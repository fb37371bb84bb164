package com.renrobex.base.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;

/**
 * 确认选择前先校验当前选中的选项
 */
public class CustomerOptionPicker extends OptionPicker {

    /**
     * Confirms only when no validator is set or the validator accepts the current item; otherwise
     * the confirm click is swallowed. Other clicks, such as cancel, are always handled.
     */
    @Override
    public void onClick(View v) {
        if (validateListener != null && v == okView) {
            // Passes the current wheel item, which may differ from the last confirmed selection.
            boolean validate = validateListener.validate(getWheelView().getCurrentItem());
            if (validate) {
                super.onClick(v);
            }
        } else {
            super.onClick(v);
        }
    }

    public CustomerOptionPicker(@NonNull Activity activity) {
        super(activity);
    }

    public OnSelectValidateListener validateListener;

    public void setValidateListener(OnSelectValidateListener validateListener) {
        this.validateListener = validateListener;
    }

    public interface OnSelectValidateListener {
        boolean validate(Object selectedItem);
    }
}
