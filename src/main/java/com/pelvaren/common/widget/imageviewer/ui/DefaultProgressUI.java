/*
 * Progress indicator that uses a default-style ProgressBar sized to wrap its content. setProgress
 * leaves the bar unchanged, and show and hide only toggle visibility through the base class.
 */
package com.pelvaren.common.widget.imageviewer.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.text.DecimalFormat;

public class DefaultProgressUI extends ProgressUI {

    public DecimalFormat percentFormat = new DecimalFormat("#%");

    @Override
    public View createView(Context context) {
        ProgressBar progressView = new ProgressBar(context);
        // Plain ViewGroup.LayoutParams are used, so the parent's defaults decide placement when
        // the view is added.
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return progressView;
    }

    @Override
    public void setProgress(float progress) {
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }
}
