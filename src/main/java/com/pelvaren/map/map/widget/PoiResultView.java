/*
 * Builds a POI result panel in code: a frame holding a rounded white card that contains a vertical
 * list of AddressBean results, 200dp tall, with click and load-more callbacks through
 * OnSearchItemListener. When a scroll settles with the last item visible, onReachEnd fires so the
 * owner can fetch the next page. showPois replaces the data and hides the whole view when it is
 * empty. While forceGone is set, showPois ignores new results and the view stays hidden.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.common.utils.ScreenUtils;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.map.adapter.PoiAddressAdapter;

import java.util.List;

public class PoiResultView extends FrameLayout {

    public RecyclerView recyclerView;
    public PoiAddressAdapter adapter;

    @Nullable
    public OnSearchItemListener searchItemListener;

    /**
     * While true, showPois leaves both data and visibility untouched.
     */
    public boolean forceGone;

    public PoiResultView(@NonNull Context context) {
        this(context, null);
    }

    public PoiResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    public final void initView(Context context) {
        CardView cardView = new CardView(context);
        cardView.setRadius(ScreenUtils.dp2px(context, 8));
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        int padding = ScreenUtils.dp2px(context, 10);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = padding;
        layoutParams.topMargin = padding;
        layoutParams.rightMargin = padding;
        layoutParams.bottomMargin = padding;
        addView(cardView, layoutParams);
        recyclerView = new RecyclerView(context);
        // The end-of-list check casts the layout manager to LinearLayoutManager, so it must remain
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list height is fixed at 200dp whatever the number of results.
        cardView.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 200)));
        recyclerView.setPadding(padding, 0, padding, 0);
        adapter = new PoiAddressAdapter(context);
        // Clicks go through dispatchItemClick, so the listener can be set or replaced after
        // construction.
        adapter.setOnItemClickListener((parent, itemView, position) -> dispatchItemClick(parent, itemView, position));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 滚动停止时才判定
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Guards against a null layout manager before reading positions.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // 获取最后一个可见的itemPosition
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // For example, with 30 items a last visible index of 29 equals 30 - 1 and
                        // triggers onReachEnd. With no items, findLastVisibleItemPosition returns
                        // NO_POSITION, which is -1, and equals 0 - 1, so onReachEnd fires too.
                        int itemCount = adapter.getItemCount();
                        // Fires on every idle scroll that ends at the bottom, not once per page.
                        if (lastVisibleItemPosition == itemCount - 1) {
                            if (null != searchItemListener) {
                                // 加载更多
                                searchItemListener.onReachEnd();
                            }
                        }
                    }
                }
            }
        });
    }

    public PoiAddressAdapter getAdapter() {
        return adapter;
    }

    public void setOnSearchItemListener(@Nullable OnSearchItemListener listener) {
        searchItemListener = listener;
    }

    private void dispatchItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (searchItemListener != null) {
            searchItemListener.onItemClick(recyclerView, itemView, position);
        }
    }

    /**
     * Checked first, so while forced hidden neither the adapter data nor the visibility changes.
     */
    public void showPois(List<AddressBean> datas) {
        if (forceGone) {
            return;
        }
        // Data is replaced before the visibility decision, so a null or empty list also clears the
        // rows.
        adapter.setData(datas);
        if (datas != null && !datas.isEmpty()) {
            setVisibility(View.VISIBLE);
        } else {
            // Hides the whole panel, card included.
            setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the flag shows the view at once, even when the adapter holds no rows, until the
     * next showPois call decides visibility from its data.
     */
    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
        setVisibility(forceGone ? View.GONE : View.VISIBLE);
    }

    /**
     * A single listener handles both paging and item selection for this view.
     */
    public interface OnSearchItemListener {

        void onReachEnd();

        void onItemClick(RecyclerView recyclerView, View itemView, int position);

    }

}
