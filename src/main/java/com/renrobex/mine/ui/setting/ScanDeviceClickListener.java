/*
 * Forwards an item chosen in a SelectObjectDialog to SystemSettingActivity.onScanDeviceSelected as
 * a ScanDeviceEntity, and on cancel hands itself to SelectObjectClickDefaults.
 */
package com.renrobex.mine.ui.setting;

import com.renrobex.base.dialog.SelectObjectClickDefaults;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.ScanDeviceEntity;

public final /* synthetic */ class ScanDeviceClickListener implements SelectObjectDialog.OnClickListener {
    public final SystemSettingActivity activity;

    public ScanDeviceClickListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Object t) {
        // The cast throws ClassCastException if the dialog holds items of another type.
        SystemSettingActivity.onScanDeviceSelected(activity, (ScanDeviceEntity) t);
    }

    @Override
    public /* synthetic */ void onCancel() {
        SelectObjectClickDefaults.onItemSelected(this);
    }


}
