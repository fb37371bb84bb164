/*
 * Passes a scan device picked in a SelectObjectDialog back to StockInSettingActivity, along with
 * the list position fixed at construction; cancelling the dialog does nothing.
 */
package com.renrobex.home.ui.setting;

import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.ScanDeviceEntity;

public final class DeviceSelectListener implements SelectObjectDialog.OnClickListener<ScanDeviceEntity> {
    public final StockInSettingActivity activity;
    public final int position;

    public DeviceSelectListener(StockInSettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onItemSelected(ScanDeviceEntity device) {
        // The position is the one captured when this listener was created, so each listener
        // targets exactly one row.
        activity.applyScanDevice(position, device);
    }
}
