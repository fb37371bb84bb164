/*
 * Index indicator that shows the current page as a 1-based "n / total" text. It is drawn in white
 * 16sp type, centred at the bottom of its parent. The base class creates the view once and keeps
 * it, and both update methods cast that view back to the TextView made here.
 */
package com.pelvaren.common.widget.imageviewer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvaren.custom.common.utils.BarUtils;

public class DefaultIndexUI extends IndexUI {

    @Override
    public View createView(Context context, boolean attachToDecorView) {
        TextView indexView = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // In decor-view mode the bottom margin is the navigation bar height plus 20 raw pixels,
        // not dp. For example, a 126 px bar gives a 146 px margin; otherwise the margin is 20 px.
        if(attachToDecorView){
            params.bottomMargin = BarUtils.getNavigationBarHeight(context) + 20;
        }else{
            params.bottomMargin = 20;
        }
        indexView.setLayoutParams(params);
        indexView.setIncludeFontPadding(false);
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        indexView.setTextColor(Color.WHITE);
        return indexView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageChanged(int currentItem, int itemCount) {
        ((TextView) getView()).setText((currentItem + 1) + " / " + itemCount);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateIndex(int currentItem, int itemCount) {
        ((TextView) getView()).setText((currentItem + 1) + " / " + itemCount);
    }
}
