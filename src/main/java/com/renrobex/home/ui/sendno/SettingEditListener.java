/*
 * Forwards each text change from an edit widget to the settings activity's applyShelfNo, passing
 * the text and whether it came from a dialog.
 */
package com.renrobex.home.ui.sendno;

import com.pelvaren.custom.widget.edittext.OnEditListener;

/**
 * 设置编辑监听器
 */
public final class SettingEditListener implements OnEditListener {

    public final SendNoSettingActivity settingActivity;

    public SettingEditListener(SendNoSettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public final void onTextChanged(String s, boolean fromDialog) {
        settingActivity.applyShelfNo(s, fromDialog);
    }
}
