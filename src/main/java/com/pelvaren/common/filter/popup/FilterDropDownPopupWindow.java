/*
 * A drop-down popup that shows one level of a filter tree as a grid of tappable items under an
 * anchor view. The constructor inflates a layout chosen by LayoutStyle, makes the window full
 * width and content height, and lets setupContent build the RecyclerView grid whose rows bindItem
 * fills. show stores the listener, shows the window under the anchor and only then calls
 * refreshItems to load the items. A tap on a row goes through onItemClick to selectNode, which
 * marks the node, dismisses and reports it, and a down touch outside the list also dismisses the
 * window.
 */
package com.pelvaren.common.filter.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.internal.FilterGroup;
import com.pelvaren.common.filter.internal.FilterNode;
import com.pelvaren.common.filter.utils.FilterDataUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.popup.HookPopupWindow;
import com.pelvaren.library.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <h2>筛选，下拉框样式</h2>
 */
public class FilterDropDownPopupWindow extends HookPopupWindow {
    public final Context context;
    /**
     * The anchor is held weakly, so show and setupContent check get() for null before using it.
     */
    public final WeakReference<View> anchorRef;
    public final FilterEntity entity;
    public final LayoutStyle layoutStyle;

    /**
     * Grid column count; the constructor assigns it before setupContent reads it to build the
     * GridLayoutManager.
     */
    public int spanCount = 3;

    /**
     * Created in setupContent during construction, so refreshItems can rely on it afterwards.
     */
    public SimpleMultiTypeAdapter<FilterNode> adapter;

    /**
     * Stays null until show assigns it; selectNode skips reporting while it is null.
     */
    public OnFilterSelectListener selectListener;

    public FilterDropDownPopupWindow(Context context, View anchorView, FilterEntity entity) {
        this(context, anchorView, entity, LayoutStyle.NORMAL);
    }

    public FilterDropDownPopupWindow(Context context, View anchorView,
                                     FilterEntity entity, LayoutStyle layoutStyle) {
        this(context, anchorView, entity, 3, layoutStyle);
    }

    public FilterDropDownPopupWindow(Context context, View anchorView, FilterEntity entity,
                                     int spanCount, LayoutStyle layoutStyle) {
        super(context);
        this.context = context;
        this.layoutStyle = layoutStyle;
        this.anchorRef = new WeakReference<>(anchorView);
        this.entity = entity;
        this.spanCount = spanCount;
        // NORMAL picks the plain drop-down layout and OVERLAY picks the overlay layout that
        // carries the mask view.
        int resId = layoutStyle == LayoutStyle.NORMAL ?
                R.layout.popup_filter_drop_down : R.layout.popup_filter_drop_down_overlay;
        View contentView = LayoutInflater.from(context).inflate(resId, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // setupContent reads layoutStyle, anchorRef and spanCount, so it has to run after those
        // fields are assigned.
        setupContent(contentView);
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
    }

    private void onMaskClick(View v) {
        dismiss();
    }

    private void onItemClick(FilterNode node, ViewGroup parent, View v, int position) {
        int viewId = v.getId();
        // Only taps on the row container select a node; clicks on any other child view are
        // ignored.
        if (R.id.ll_item == viewId) {
            selectNode(node);
        }
    }

    private void bindItem(ViewHolderHelper helper, FilterNode node, int position) {
        helper.setTextValue(R.id.tv_title, node.getDisplayName())
                .setBooleanValue(R.id.ll_item, node.isSelected());
        helper.setVisibleState(R.id.ll_item, false);
        // The listener is set again on every bind and captures this node, so the node passed on is
        // the one bound to the row rather than one looked up by position.
        helper.setOnItemChildClickListener(
                (parent, v, clickPosition) -> onItemClick(node, parent, v, clickPosition));
    }

    public final void refreshItems() {
        // The root is rebuilt from the entity on every call, so the items reflect the entity's
        // current state.
        FilterGroup root = FilterDataUtils.buildRoot(entity);
        List<FilterNode> nodes;
        FilterNode parentNode;
        // Only the first visible node of the root is used: for a root with visible [group A, group
        // B], the grid shows A's visible children. If the root is null, has no visible nodes or
        // its first node is not a group, the adapter receives null.
        if (root != null && !(nodes = root.getVisibleNodes(false)).isEmpty()
                && (parentNode = nodes.get(0)) instanceof FilterGroup) {
            nodes = ((FilterGroup) parentNode).getVisibleNodes(false);
        } else {
            nodes = null;
        }
        adapter.setItems(nodes);
    }

    /**
     * Only ACTION_DOWN is examined; other actions return true without dismissing. A point exactly
     * on an edge counts as inside: for an anchor at x=20 with width 100, x=120 is inside and x=121
     * is outside, which dismisses the window and returns false.
     */
    public final boolean isTouchOutside(View anchor, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            boolean outside = event.getX() < x || event.getX() > (x + anchor.getWidth())
                    || event.getY() < y || event.getY() > (y + anchor.getHeight());
            if (outside) {
                if (isShowing()) {
                    dismiss();
                }
            }
            return !outside;
        }
        return true;
    }

    /**
     * The list, not the whole content view, is the area that keeps the popup open, so taps on its
     * margins or the mask dismiss it.
     */
    private boolean onTouch(RecyclerView anchor, View v, MotionEvent event) {
        return isTouchOutside(anchor, event);
    }

    public final void selectNode(FilterNode node) {
        if (node.isSpecial()) {
            return;
        }
        // Only nodes whose parent is single-select are handled; for any other parent the tap
        // changes nothing. The node is marked, the window dismissed, and the listener called last
        // through runSafely.
        if (node.getParent().isSingleSelect()) {
            node.notifySelectChanged(true);
            dismiss();
            if (selectListener != null) {
                CompatUtils.runSafely(() -> notifySelect(node));
            }
        }
    }

    private void notifySelect(FilterNode node) {
        selectListener.onItemSelected(node.getFilterItem());
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupContent(@NonNull View popupView) {
        RecyclerView rv = popupView.findViewById(R.id.rv_list);
        if (LayoutStyle.OVERLAY == layoutStyle) {
            View viewMask = popupView.findViewById(R.id.view_mask);
            if (viewMask != null) {
                viewMask.setOnClickListener(this::onMaskClick);
            }
        }
        // In NORMAL style with a live anchor, the list is inset on both sides by the anchor's x in
        // its window: an anchor at x=40 gives 40 left and 40 right margins. The cast needs the
        // list's parent in the layout to be a RelativeLayout.
        if (LayoutStyle.NORMAL == layoutStyle && anchorRef != null && anchorRef.get() != null) {
            int[] location = new int[2];
            anchorRef.get().getLocationInWindow(location);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv.getLayoutParams();
            lp.leftMargin = location[0];
            lp.rightMargin = location[0];
            rv.setLayoutParams(lp);
        }
        rv.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        // NORMAL uses the 10dp spacing dimension between grid cells and OVERLAY the 8dp one.
        float space = LayoutStyle.NORMAL == layoutStyle ?
                getContext().getResources().getDimension(R.dimen.m_dp_10) :
                getContext().getResources().getDimension(R.dimen.m_dp_8);
        rv.addItemDecoration(new GridItemDecoration((int) space));
        int layoutId = LayoutStyle.NORMAL == layoutStyle ?
                R.layout.item_filter_item_drop_down_list :
                R.layout.item_filter_item_drop_down_overlay_list;
        SimpleItemViewBinder<FilterNode> itemBinder = new SimpleItemViewBinder<>(
                layoutId, this::bindItem);

        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(FilterNode.class, itemBinder);
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        // Touches on the whole content view pass through onTouch, which measures them against the
        // list.
        popupView.setOnTouchListener((v, event) -> onTouch(rv, v, event));
    }

    public void show(OnFilterSelectListener selectListener) {
        // Without a live anchor or an entity nothing is shown and the listener is not stored.
        if (anchorRef == null || anchorRef.get() == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        this.selectListener = selectListener;
        showAsDropDown(anchorRef.get());
        refreshItems();
    }

    public enum LayoutStyle {
        NORMAL,
        OVERLAY,
    }
}
