package com.renrobex.base.dialog;

import android.content.Context;

import com.pelvaren.custom.wheelview.WheelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从功能名称列表中选择一项
 */
public class SelectFunctionDialog extends SelectValueDialog {

    public SelectFunctionDialog(Context context, List<String> functionNames) {
        super(context, toWheelBeans(functionNames));
    }

    public static List<WheelBean> toWheelBeans(List<String> names) {
        List<WheelBean> beans = new ArrayList<>();
        for (String name : names) {
            beans.add(new WheelBean(name, name));
        }
        return beans;
    }

    public void showWithListener(OnSelectFunctionListener functionListener) {
        show();
        this.listener = value -> functionListener.onFunctionSelected(value.getTitle().toString());
    }

    public interface OnSelectFunctionListener {
        void onFunctionSelected(String name);
    }
}
