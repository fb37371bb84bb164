/*
 * Builds a search-suggestion panel in code: a frame holding a rounded white card that contains a
 * RecyclerView of AMap input tips, 200dp tall. Item clicks from the adapter are forwarded to an
 * optional listener set from outside. setTips replaces the adapter data and shows the list only
 * when there is at least one tip. initView runs inside the constructor, so recyclerView and
 * adapter are ready before getAdapter or setTips can be called.
 */
package com.pelvaren.map.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.pelvaren.custom.adapter.BaseAdapter;
import com.pelvaren.custom.common.utils.ScreenUtils;
import com.pelvaren.map.map.adapter.InputTipResultAdapter;

import java.util.List;

public class InputTipResultView extends FrameLayout {

    public RecyclerView recyclerView;
    public InputTipResultAdapter adapter;

    /**
     * Clicks are ignored while this is null.
     */
    @Nullable
    public BaseAdapter.OnItemClickListener itemClickListener;

    public InputTipResultView(@NonNull Context context) {
        this(context, null);
    }

    public InputTipResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputTipResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
        // Must run during construction, because setTips and getAdapter use the fields it creates.
        initView(context);
    }

    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    public final void initView(Context context) {
        CardView cardView = new CardView(context);
        // Corner radius of 8dp, converted to pixels for the current screen.
        cardView.setRadius(ScreenUtils.dp2px(context, 8));
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        int padding = ScreenUtils.dp2px(context, 10);
        // The card spans the full width and wraps its height, with a 10dp margin on every side.
        // The same 10dp also becomes the list's horizontal padding.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = padding;
        layoutParams.topMargin = padding;
        layoutParams.rightMargin = padding;
        layoutParams.bottomMargin = padding;
        addView(cardView, layoutParams);
        recyclerView = new RecyclerView(context);
        // The list height is fixed at 200dp whatever the number of tips.
        cardView.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 200)));
        recyclerView.setPadding(padding, 0, padding, 0);
        adapter = new InputTipResultAdapter(context);
        // Clicks go through dispatchItemClick, so the listener can be set or replaced after
        // construction.
        adapter.setOnItemClickListener(((parent, itemView, position) -> dispatchItemClick(parent, itemView, position)));
        recyclerView.setAdapter(adapter);
    }

    public InputTipResultAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(@Nullable BaseAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void dispatchItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(recyclerView, itemView, position);
        }
    }

    public void setTips(List<Tip> datas) {
        // Empty or null data hides only the inner list, not this view itself, whereas
        // PoiResultView hides itself.
        adapter.setData(datas);
        if (datas != null && !datas.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

}
