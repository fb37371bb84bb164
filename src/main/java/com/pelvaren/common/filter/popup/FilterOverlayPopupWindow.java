/*
 * A popup that lays a FilterOverlayView holding several FilterEntity sets over the screen, lined
 * up with an anchor view. The constructor inflates the layout, turns off clipping and calls
 * setupContent, which positions the overlay view from the anchor's window location and turns the
 * view's confirm, submit and cancel callbacks into dismissal plus calls on the listener. show
 * stores the entities, shows the window at the window origin and then hands the data to the view.
 * On submit the results of all entities are merged into one map and one list before they are
 * reported.
 */
package com.pelvaren.common.filter.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.view.FilterOverlayView;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.popup.OverlayPopupWindow;
import com.pelvaren.library.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h2>筛选控件PopupWindow</h2>
 */
public class FilterOverlayPopupWindow extends OverlayPopupWindow {
    public final Context context;
    public final WeakReference<View> anchorRef;
    /**
     * May be null; each callback checks it before notifying.
     */
    public final OnFilterSelectListener listener;
    //外部传入的筛选数据
    public List<FilterEntity> entities;
    //展示筛选数据的view
    public FilterOverlayView overlayView;

    public FilterOverlayPopupWindow(Context context, View anchorView, OnFilterSelectListener listener) {
        super(context);
        this.context = context;
        this.anchorRef = new WeakReference<>(anchorView);
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_filter_overlay, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Clipping is off so the window may extend beyond the screen edges, letting the
        // margin-based placement reach the anchor's position.
        setClippingEnabled(false);
        setupContent(contentView);
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
    }

    public final boolean isTouchOutside(View anchor, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            // Only a FilterOverlayView anchor is measured, and the size comes from its container
            // layout while the origin is the overlay view's own location; any other view returns
            // true. An edge point counts as inside; a down point outside dismisses and returns
            // false.
            if (anchor instanceof FilterOverlayView) {
                View container = ((FilterOverlayView) anchor).getContainLayout();
                boolean outside = event.getX() < x || event.getX() > (x + container.getWidth())
                        || event.getY() < y || event.getY() > (y + container.getHeight());
                if (outside) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
                return !outside;
            }
        }
        return true;
    }

    private boolean onTouch(View v, MotionEvent event) {
        return isTouchOutside(overlayView, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupContent(@NonNull View popupView) {
        overlayView = popupView.findViewById(R.id.fov_filter);
        overlayView.setInPopup(true);
        // With a live anchor the overlay view starts at the anchor's window position: an anchor at
        // (0, 200) gives left and right margins of 0 and a top margin of 200. The anchor's height
        // is passed as the tab layout height, and all values are read once, when the window is
        // built.
        if (anchorRef != null && anchorRef.get() != null) {
            overlayView.setBackground(null);
            overlayView.setTabLayoutHeight(anchorRef.get().getHeight());
            int[] location = new int[2];
            anchorRef.get().getLocationInWindow(location);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) overlayView.getLayoutParams();
            lp.leftMargin = location[0];
            lp.rightMargin = location[0];
            lp.topMargin = location[1];
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            overlayView.setLayoutParams(lp);
        }
        overlayView.setOnFilterSelectListener(new OnFilterSelectListener() {
            // The view's onConfirm is forwarded to listener.onConfirm and its onCancel to
            // listener.onCancel, each after the window is dismissed.
            @Override
            public void onConfirm() {
                dismiss();
                if (listener != null) {
                    CompatUtils.runSafely(() -> notifyCancelled());
                }
            }

            @Override
            public void onSubmit() {
                dismiss();
                // Each entity fills its own map and list, which are then merged in entity order;
                // putAll lets a later entity override a duplicate key, so {"a":1} then {"a":2}
                // yields "a"=2, while the lists are simply appended. Nothing is reported if show
                // never stored entities.
                if (listener != null && entities != null) {
                    Map<String, Object> resultMap = new HashMap<>();
                    List<FilterEntity.FilterItemData> itemDataList = new ArrayList<>();
                    for (FilterEntity entity : entities) {
                        Map<String, Object> map = new HashMap<>();
                        List<FilterEntity.FilterItemData> itemData = new ArrayList<>();
                        entity.getFilterResult(map, itemData);
                        resultMap.putAll(map);
                        itemDataList.addAll(itemData);
                    }
                    CompatUtils.runSafely(() -> notifyResult(resultMap, itemDataList));
                }
            }

            @Override
            public void onCancel() {
                dismiss();
                if (listener != null) {
                    CompatUtils.runSafely(() -> notifyDismissed());
                }
            }

            private void notifyCancelled() {
                listener.onConfirm();
            }

            private void notifyResult(Map result, List selectedItemData) {
                listener.onResult(result, selectedItemData);
            }

            private void notifyDismissed() {
                listener.onCancel();
            }
        });
        popupView.setOnTouchListener(this::onTouch);
    }

    public void show(List<FilterEntity> entities) {
        if (anchorRef == null || anchorRef.get() == null) {
            return;
        }
        if (entities == null) {
            return;
        }
        this.entities = entities;
        // The window sits at the origin with NO_GRAVITY; the margins set in setupContent place the
        // overlay view over the anchor.
        showAtLocation(anchorRef.get(), Gravity.NO_GRAVITY, 0, 0);
        // The data is passed to the view after the window is shown.
        overlayView.setFilterData(entities);
    }
}
