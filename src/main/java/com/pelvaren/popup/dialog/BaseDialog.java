package com.pelvaren.popup.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Dialog 基类：创建时依次调用 onDialogCreated、getContentView（默认取 createContentView）、
 * initContentView、initView；显示前 setUiBeforShow 设置窗口位置和大小
 */
public class BaseDialog extends ListenableDialog {

    public View contentView;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        onDialogCreated(savedInstanceState);
        View view = getContentView();
        setContentView(view);
        initContentView(view);
        initView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
    }

    public void onDialogCreated(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 子类创建的内容布局
     */
    public View createContentView() {
        return null;
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = createContentView();
        }
        return contentView;
    }

    public void initContentView(View contentView) {
    }

    public void initView(View contentView) {
    }

    /**
     * 窗口居中，宽度为屏幕宽度的 85%，透明背景
     */
    public void setUiBeforShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }
}
