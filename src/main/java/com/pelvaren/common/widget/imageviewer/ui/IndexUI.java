/*
 * Base for the page index overlay. It holds a single view that is created on the first attach and
 * reused on later attaches, moving it between parents if needed. Subclasses supply the view and
 * the text updates, and show and hide do nothing until that view exists.
 */
package com.pelvaren.common.widget.imageviewer.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class IndexUI {

    public View indexView;

    public abstract View createView(Context context, boolean attachToDecorView);

    public abstract void updateIndex(int currentItem, int itemCount);

    public abstract void onPageChanged(int currentItem, int itemCount);

    /**
     * The attachToDecorView flag only matters on the first call, because later calls reuse the
     * view created then. The view is removed from any previous parent first, since Android throws
     * if a view with a parent is added again.
     */
    public void attachTo(@NonNull ViewGroup parent, int currentItem, int itemCount, boolean attachToDecorView) {
        if (indexView == null) {
            indexView = createView(parent.getContext(), attachToDecorView);
        }
        ViewGroup vp = (ViewGroup) indexView.getParent();
        if (null != vp) {
            vp.removeView(indexView);
        }
        parent.addView(indexView);
        updateIndex(currentItem, itemCount);
        // Attaching always makes the index visible, undoing an earlier hide().
        show();
    }

    public View getView() {
        return indexView;
    }

    public void show() {
        if (indexView != null) {
            indexView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (indexView != null) {
            indexView.setVisibility(View.GONE);
        }
    }
}
