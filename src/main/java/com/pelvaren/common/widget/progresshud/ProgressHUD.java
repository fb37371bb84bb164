package com.pelvaren.common.widget.progresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中转轮：圆角深色面板上的转轮和文字
 */
public class ProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    public final Context context;
    public final Dialog mProgressDialog;
    public final TextView labelView;

    public ProgressHUD(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(10 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setVisibility(TextView.GONE);
        panel.addView(labelView);

        mProgressDialog = new Dialog(context);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(panel);
        Window window = mProgressDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static ProgressHUD create(Context context) {
        return new ProgressHUD(context);
    }

    /**
     * 只有一种转轮样式
     */
    public ProgressHUD setStyle(Style style) {
        return this;
    }

    public ProgressHUD setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(label == null ? TextView.GONE : TextView.VISIBLE);
        return this;
    }

    /**
     * 转轮由系统 ProgressBar 绘制，速度不可调
     */
    public ProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public ProgressHUD setDimAmount(float dimAmount) {
        Window window = mProgressDialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    public ProgressHUD setCancellable(boolean cancellable) {
        mProgressDialog.setCancelable(cancellable);
        return this;
    }

    public ProgressHUD show() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mProgressDialog.isShowing();
    }

    public void dismiss() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
