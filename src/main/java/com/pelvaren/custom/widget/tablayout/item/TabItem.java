package com.pelvaren.custom.widget.tablayout.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaren.custom.utils.Utils;

/**
 * 文字标签：选中时使用选中字号、颜色（和粗体），右上角可显示消息数
 */
public class TabItem extends FrameLayout {

    public static final int TEXT_BOLD_SELECTED = 1;
    public static final int TEXT_BOLD_ALWAYS = 2;

    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView msgView;
    public float textSize;
    public float textSelectedSize;
    public int textColor;
    public int textSelectedColor;
    public int textBoldStyle;
    public boolean selected;

    public TabItem(Context context) {
        super(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        contentLayout.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        msgView = new TextView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgView.setTextColor(Color.WHITE);
        msgView.setGravity(Gravity.CENTER);
        msgView.setBackgroundColor(0xFFF6404F);
        msgView.setVisibility(View.GONE);
        addView(msgView, new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dp2px(context, 14), Gravity.TOP | Gravity.END));
    }

    public void setTabTitle(String title) {
        titleView.setText(title);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        updateStyle();
    }

    public void setTextSelectedSize(float textSelectedSize) {
        this.textSelectedSize = textSelectedSize;
        updateStyle();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateStyle();
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
        updateStyle();
    }

    public void setTextBoldStyle(int textBoldStyle) {
        this.textBoldStyle = textBoldStyle;
        updateStyle();
    }

    public void updateStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectedSize : textSize);
        titleView.setTextColor(selected ? textSelectedColor : textColor);
        boolean bold = textBoldStyle == TEXT_BOLD_ALWAYS || (selected && textBoldStyle == TEXT_BOLD_SELECTED);
        titleView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void onTabSelected(int index, int count) {
        selected = true;
        updateStyle();
    }

    public void onTabUnselected(int index, int count) {
        selected = false;
        updateStyle();
    }

    public float getCenterX() {
        return (getLeft() + getRight()) / 2f;
    }

    /**
     * 显示消息数，count 小于等于 0 时隐藏
     */
    public void showMsg(int count) {
        if (count <= 0) {
            hideMsg();
            return;
        }
        msgView.setText(count > 99 ? "99+" : String.valueOf(count));
        msgView.setVisibility(View.VISIBLE);
    }

    public void hideMsg() {
        msgView.setVisibility(View.GONE);
    }
}
