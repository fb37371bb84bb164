// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served): one wheel of options and its label.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionWheelLayout extends LinearLayout {

    private final WheelView wheelView;
    private final TextView labelView;

    public OptionWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        labelView = new TextView(context);
        addView(wheelView);
        addView(labelView);
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setDefaultValue(Object value) {
        wheelView.setDefaultValue(value);
    }
}
