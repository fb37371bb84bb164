/*
 * Handles the submit button of FilterTreeView. When the view has a listener, onCheckFilter(null)
 * is called through runSafelyForResult with true as its second argument. onSubmit runs only if
 * that call yields true.
 */
package com.pelvaren.common.filter.view;

import android.view.View;

import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;
import com.pelvaren.custom.utils.CompatUtils;

class SubmitClickListener extends OnNoDoubleClickListener {
    private final FilterTreeView treeView;

    public SubmitClickListener(FilterTreeView treeView) {
        this.treeView = treeView;
    }

    @Override
    public void onSafeClick(View view) {
        if (FilterTreeView.getSelectListener(treeView) != null) {
            if (CompatUtils.runSafelyForResult(this::canSubmit, true)) {
                CompatUtils.runSafely(this::doSubmit);
            }
        }
    }

    private boolean canSubmit() {
        return FilterTreeView.getSelectListener(treeView).onCheckFilter(null);
    }

    private void doSubmit() {
        FilterTreeView.getSelectListener(treeView).onSubmit();
    }
}
