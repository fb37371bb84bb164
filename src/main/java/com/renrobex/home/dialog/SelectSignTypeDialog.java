/*
 * SelectObjectDialog for sign types whose constructor lets back presses or outside touches cancel
 * it.
 */
package com.renrobex.home.dialog;

import android.content.Context;

import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;

public class SelectSignTypeDialog extends SelectObjectDialog<SignTypeEntity> {
    public SelectSignTypeDialog(Context context, String title) {
        super(context, title);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
