// Stand-in for Toaster (com.hjq.toast, not served): white text on a rounded dark background.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

public class BlackToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        textView.setPadding(2 * padding, padding, 2 * padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getBackgroundColor());
        background.setCornerRadius(10 * density);
        textView.setBackground(background);
        return textView;
    }

    protected int getTextColor() {
        return Color.WHITE;
    }

    protected int getBackgroundColor() {
        return 0xB3000000;
    }
}
