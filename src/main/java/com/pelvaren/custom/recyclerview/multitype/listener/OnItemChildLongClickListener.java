package com.pelvaren.custom.recyclerview.multitype.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：Item长按
 */
public interface OnItemChildLongClickListener {

    /**
     * @param view     被点击的View
     * @param position 当前位置
     * @return true表示处理了事件
     */
    boolean onItemChildLongClick(ViewGroup adapter, View view, int position);
}
