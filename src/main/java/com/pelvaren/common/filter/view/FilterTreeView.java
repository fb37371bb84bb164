/*
 * Shows one FilterEntity as a list of filter tree nodes, with optional reset and submit buttons
 * from a layout named by the layoutResource attribute. setFilterData stores the entity, and
 * resetAndRefresh rebuilds the visible nodes from a FilterGroup root. The reset button first
 * reports to the listener, then resets the entity and rebuilds. A pick under a single-select
 * parent refreshes the list and, while the view is attached, posts a title callback for CALLBACK
 * nodes. Submission is handled by SubmitClickListener through the static getSelectListener.
 */
package com.pelvaren.common.filter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.NodeActionType;
import com.pelvaren.common.filter.internal.FilterGroup;
import com.pelvaren.common.filter.internal.FilterNode;
import com.pelvaren.common.filter.utils.FilterDataUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

import java.util.List;

public class FilterTreeView extends BaseFilterTreeView {
    /**
     * Holds one scroll request and applies it at the next layout pass, before the RecyclerView
     * lays out its children. setPendingScroll requests no layout itself, so the scroll waits for
     * whatever pass comes next. A pendingPosition below 0 means nothing is pending.
     */
    public static class InternalRecyclerView extends RecyclerView {

        public int pendingPosition = -1;
        public int pendingOffset = 0;

        public InternalRecyclerView(@NonNull Context context) {
            this(context, null);
        }

        public InternalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public InternalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public void setPendingScroll(int position, int offset) {
            this.pendingPosition = position;
            this.pendingOffset = offset;
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            // 清除待处理的位置
            if (pendingPosition >= 0) {
                LayoutManager layoutManager = getLayoutManager();
                // A LinearLayoutManager can place the item at an offset, while any other manager
                // only scrolls to the position. With no manager, the request is dropped.
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(pendingPosition, pendingOffset);
                } else if (layoutManager != null) {
                    layoutManager.scrollToPosition(pendingPosition);
                }
                // The request is cleared after use so the scroll happens once, not on every later
                // layout.
                pendingPosition = -1;
                pendingOffset = 0;
            }

            super.onLayout(changed, l, t, r, b);
        }
    }

    public OnFilterSelectListener selectListener;
    public FilterEntity filterEntity;

    public FilterTreeView(@NonNull Context context) {
        this(context, null);
    }

    public FilterTreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTreeView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without a layoutResource attribute nothing is inflated.
        CompatUtils.readStyledAttributes(context, attrs, R.styleable.FilterTreeView, typedArray -> applyLayoutResource(context, typedArray));
    }

    /**
     * SubmitClickListener reads the current listener through this static accessor at click time.
     */
    public static OnFilterSelectListener getSelectListener(FilterTreeView view) {
        return view.selectListener;
    }

    private void applyLayoutResource(Context context, TypedArray typedArray) {
        // 底部带重置和提交按钮的布局
        final int layoutResource = typedArray.getResourceId(R.styleable.FilterTreeView_layoutResource, -1);
        // getResourceId returns the -1 default when the attribute is missing, which skips
        // inflation; the white background is set only with that layout.
        if (layoutResource > 0) {
            setBackgroundColor(Color.WHITE);
            View view = LayoutInflater.from(context).inflate(layoutResource, this, true);
            RecyclerView recyclerView = view.findViewById(R.id.rv_list);
            ((TextView) view.findViewById(R.id.tv_reset)).setOnClickListener(this::onResetClick);
            ((TextView) view.findViewById(R.id.tv_submit)).setOnClickListener(new SubmitClickListener(this));
            super.setupRecyclerView(recyclerView);
        }
    }

    @Override
    public void onFilterReset() {
        //复原筛选条件
        adapter.notifyDataSetChanged();
    }

    //选中了某一个条件
    @Override
    public void onNodeSelected(final FilterNode node) {
        if (node.isSpecial()) {
            return;
        }
        // Nodes under a multi-select parent cause no refresh or callback here.
        if (node.getParent().isSingleSelect()) {
            node.notifySelectChanged(true);

            refreshAndTrigger(node);
        }
    }

    /**
     * The listener's onConfirm runs before filterEntity.reset(), while the old selection is still
     * in place.
     */
    private void onResetClick(View view) {
        if (selectListener != null) {
            CompatUtils.runSafely(this::callbackCancel);
        }
        //复原筛选条件
        resetAndRefresh(true);
    }

    private void callbackCancel() {
        selectListener.onConfirm();
    }


    public void setFilterData(FilterEntity entity) {
        this.filterEntity = entity;
        resetAndRefresh(false);
    }

    /**
     * With reset true the entity is reset first. A null entity skips the reset, and a null root
     * sets null items.
     */
    public final void resetAndRefresh(boolean reset) {
        if (reset && filterEntity != null) {
            filterEntity.reset();
        }

        FilterGroup filterGroup = FilterDataUtils.buildRoot(filterEntity);
        List list = filterGroup != null ? filterGroup.getVisibleNodes(false) : null;
        adapter.setItems(list);

        requestLayout();
    }

    public final void refreshAndTrigger(@NonNull final FilterNode node) {
        adapter.notifyDataSetChanged();

        // The callback is posted only when the view has a parent and a handler, so a detached view
        // refreshes but never calls back. Posting also defers the callback until the current
        // message finishes.
        if (getParent() != null && getHandler() != null) {
            getHandler().post(() -> triggerCallback(node));
        }
    }

    private void triggerCallback(FilterNode node) {
        // Only CALLBACK nodes report their display name as a new title.
        if (NodeActionType.CALLBACK == node.getActionType()) {
            if (selectListener != null) {
                CompatUtils.runSafely(() -> notifySelectNode(node));
            }
        }
    }

    private void notifySelectNode(FilterNode node) {
        selectListener.onTitleChanged(node.getDisplayName());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        int totalChildren = getChildCount();
        for (int i = 0; i < totalChildren; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
        this.selectListener = onFilterSelectListener;
    }

}
