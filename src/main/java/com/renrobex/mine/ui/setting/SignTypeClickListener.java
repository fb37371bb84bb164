/*
 * Forwards an item chosen in a SelectObjectDialog to SystemSettingActivity.onSignTypeSelected as a
 * SignTypeEntity, and on cancel hands itself to SelectObjectClickDefaults.
 */
package com.renrobex.mine.ui.setting;

import com.renrobex.base.dialog.SelectObjectClickDefaults;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;

public final /* synthetic */ class SignTypeClickListener implements SelectObjectDialog.OnClickListener {
    public final SystemSettingActivity activity;

    public SignTypeClickListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Object t) {
        // The cast throws ClassCastException if the dialog holds items of another type.
        SystemSettingActivity.onSignTypeSelected(activity, (SignTypeEntity) t);
    }

    @Override
    public /* synthetic */ void onCancel() {
        SelectObjectClickDefaults.onItemSelected(this);
    }

}
