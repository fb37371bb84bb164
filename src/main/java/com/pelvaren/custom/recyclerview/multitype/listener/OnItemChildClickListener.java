package com.pelvaren.custom.recyclerview.multitype.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：Item拓展点击
 */
public interface OnItemChildClickListener {

    /**
     * @param adapter  Adapter
     * @param view     被点击的View
     * @param position 当前位置
     */
    void onItemChildClick(ViewGroup adapter, View view, int position);
}
