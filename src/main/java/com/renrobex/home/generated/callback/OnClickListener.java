/*
 * Adapts a standard View click into a Listener call that also carries the viewId fixed at
 * construction, so a single Listener can tell which view was clicked.
 */
package com.renrobex.home.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener listener;
    public final int viewId;
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        this.listener._internalCallbackOnClick(this.viewId, view);
    }
}
