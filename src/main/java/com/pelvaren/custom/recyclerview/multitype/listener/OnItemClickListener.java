/*
 * Click callback for list items with three no-op default hooks, so an implementer overrides only
 * the ones it needs: the bound object with its item view, the view with its holder, or the
 * container with a position.
 */
package com.pelvaren.custom.recyclerview.multitype.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;

public interface OnItemClickListener {

    default void onItemClick(@NonNull Object o, @NonNull View itemView) {
    }

    /**
     * 针对ItemView的点击 获取到holder
     */
    default void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
    }

    /**
     * 针对ItemView的点击 获取到position
     */
    default void onItemPositionClick(ViewGroup adapter, View view, int position) {
    }
}
