/*
 * Printer connection listener that ignores connect and address events and passes each result's
 * success flag, with the two status views given at construction, to
 * BaseStockInViewModel.updatePrintStatus.
 */
package com.renrobex.home.viewmodel.stockin;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvaren.common.printer.listener.ConnectorListener;

public final class ConnectorStatusListener implements ConnectorListener {
    public final ImageView imageView;
    public final TextView textView;
    public ConnectorStatusListener(ImageView ivPrintStatus, TextView tvPrintStatus) {
        this.imageView = ivPrintStatus;
        this.textView = tvPrintStatus;
    }

    /**
     * Connect and address events leave the status views untouched; only onResult reaches them.
     */
    @Override
    public void onConnected() {
    }

    @Override
    public void onAddressReceived(String address) {
    }

    @Override
    public final void onResult(boolean isSuccess, String msg) {
        BaseStockInViewModel.updatePrintStatus(isSuccess, imageView, textView);
    }
}
