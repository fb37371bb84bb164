/*
 * A full-screen popup that hosts a FilterTreeView for one FilterEntity and reports the filter
 * result whenever it is dismissed. The constructor inflates one of two layouts and calls
 * setupContent, which forwards the tree view's confirm, title and check callbacks to the listener
 * and dismisses on submit. show resolves the Activity from the stored context and shows the window
 * over its content view before giving the view the entity; refreshData swaps the entity without
 * reshowing. Because dismiss builds and sends the result, outside taps and submits both end in
 * onResult.
 */
package com.pelvaren.common.filter.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.view.FilterTreeView;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.popup.OverlayPopupWindow;
import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h2>筛选{@link FilterTreeView}的window样式</h2>
 */
public class FilterTreePopupWindow extends OverlayPopupWindow {
    public final Context context;
    public FilterTreeView treeView;
    /**
     * Listener and entity are assigned by show; both stay null until then, which disables every
     * notification.
     */
    public OnFilterSelectListener listener;
    public FilterEntity entity;

    public FilterTreePopupWindow(Context context) {
        this(context, 0);
    }

    public FilterTreePopupWindow(Context context, int layoutStyle) {
        super(context);
        this.context = context;
        // A value of 1 selects the stroke layout; any other value, including the default 0,
        // selects the plain one.
        int resId = layoutStyle == 1 ?
                R.layout.popup_filter_tree_stroke : R.layout.popup_filter_tree;
        View contentView = LayoutInflater.from(context).inflate(resId, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setupContent(contentView);
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
    }

    /**
     * Any dismissal while a listener and entity are set sends the entity's current result before
     * the window closes, including dismissals caused by outside taps.
     */
    @Override
    public void dismiss() {
        if (listener != null && entity != null) {
            Map<String, Object> result = new HashMap<>();
            List<FilterEntity.FilterItemData> itemDataList = new ArrayList<>();
            entity.getFilterResult(result, itemDataList);
            CompatUtils.runSafely(() -> notifyResult(result, itemDataList));
        }
        super.dismiss();
    }

    private void notifyResult(Map result, List itemDataList) {
        this.listener.onResult(result, itemDataList);
    }

    /**
     * Returns null when no entity is set; the item list argument is null, so only the key map is
     * filled.
     */
    public final Map<String, Object> getFilterMap() {
        if (entity != null) {
            Map<String, Object> map = new HashMap<>();
            entity.getFilterResult(map, null);
            return map;
        }
        return null;
    }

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

    private boolean onTouch(View v, MotionEvent event) {
        return isTouchOutside(treeView, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupContent(@NonNull View popupView) {
        treeView = popupView.findViewById(R.id.fv_filter);
        // During construction entity has not been assigned yet, so the view receives null here;
        // show and refreshData give it the real entity.
        treeView.setFilterData(entity);
        treeView.setOnFilterSelectListener(new OnFilterSelectListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    CompatUtils.runSafely(() -> notifyConfirmed());
                }
            }

            @Override
            public void onSubmit() {
                dismiss();
            }

            @Override
            public void onTitleChanged(String title) {
                if (listener != null) {
                    CompatUtils.runSafely(() -> notifyAction(title));
                }
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> resultMap) {
                if (listener != null) {
                    return CompatUtils.runSafelyForResult(() -> canApply(), true);
                }
                return true;
            }

            private void notifyConfirmed() {
                listener.onConfirm();
            }

            private void notifyAction(String title) {
                listener.onTitleChanged(title);
            }

            private boolean canApply() {
                return listener.onCheckFilter(getFilterMap());
            }
        });
        popupView.setOnTouchListener(this::onTouch);
    }

    public void show(FilterEntity entity, OnFilterSelectListener listener) {
        // Without a resolvable Activity or a non-null entity nothing is stored or shown.
        Activity context = CommonHelper.getActivity(this.context);
        if (this.context == null || context == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        this.entity = entity;
        this.listener = listener;
        // The window is anchored to the activity's content view at the origin, and the tree view
        // receives the entity only after the window is showing.
        showAtLocation((View) context.getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.NO_GRAVITY, 0, 0);
        treeView.setFilterData(entity);
    }

    /**
     * A null entity is ignored; otherwise the entity is replaced and the view updated without
     * changing the listener or the window's visibility.
     */
    public void refreshData(FilterEntity entity) {
        if (entity == null) {
            return;
        }
        this.entity = entity;
        treeView.setFilterData(entity);
    }
}
