// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served): a bottom dialog with a header
// (cancel, title, confirm), the subclass's body and an optional footer.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog implements View.OnClickListener {

    protected final Activity activity;
    protected TextView cancelView;
    protected TextView titleView;
    protected TextView okView;
    private CharSequence title;

    public ModalDialog(Activity activity) {
        this(activity, 0);
    }

    public ModalDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        View header = createHeaderView();
        if (header != null) {
            root.addView(header);
        }
        root.addView(createBodyView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View footer = createFooterView();
        if (footer != null) {
            root.addView(footer);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initData();
    }

    public View createHeaderView() {
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(this);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        okView = new TextView(activity);
        okView.setText("确定");
        okView.setTextColor(0xFF0081FF);
        okView.setPadding(padding, padding, padding, padding);
        okView.setOnClickListener(this);
        header.addView(cancelView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(okView);
        return header;
    }

    public View createFooterView() {
        return null;
    }

    public abstract View createBodyView();

    /** Called after the views are made, before the dialog shows. */
    protected void initData() {
    }

    protected abstract void onCancel();

    protected abstract void onOk();

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == okView) {
            onOk();
            dismiss();
        } else if (v == cancelView) {
            onCancel();
            dismiss();
        }
    }
}
