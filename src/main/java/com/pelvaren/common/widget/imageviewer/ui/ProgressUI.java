/*
 * Base for the loading-progress overlay, with one lazily created view that is reused across
 * attaches. Unlike the index UI, attaching does not change its visibility or content, so callers
 * decide when to show it and report progress.
 */
package com.pelvaren.common.widget.imageviewer.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class ProgressUI {

    public View progressView;

    public abstract View createView(Context context);

    public abstract void setProgress(float progress);

    /**
     * The view is created once from the first parent's context and detached from any old parent
     * before being added, because a view may have only one parent.
     */
    public void attachTo(@NonNull ViewGroup parent) {
        if (progressView == null) {
            progressView = createView(parent.getContext());
        }
        ViewGroup vp = (ViewGroup) progressView.getParent();
        if (null != vp) {
            vp.removeView(progressView);
        }
        parent.addView(progressView);
    }

    public View getView() {
        return progressView;
    }

    public void show() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
