/*
 * Centre dialog that shows a send number and asks whether to merge the send. showWithSendNo shows
 * it, writes the number into tv_sendno and stores the listener. Either button closes the dialog
 * and reports true for submit and false for cancel.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrobex.home.R;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseCenterDialog;

public class MergeSendNoDialog extends BaseCenterDialog {

    public OnClickListener listener;
    public ViewBinder binder;

    public MergeSendNoDialog(@NonNull Context context) {
        super(context);

        // Back and outside taps are disabled, so the dialog closes only through a button and the
        // listener always receives an answer.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_merge_sendno, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binder = new ViewBinder(view);
        binder.bindClick(R.id.tv_cancel);
        binder.bindClick(R.id.tv_submit);
        binder.setClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        dismiss();
        if (null != listener) {
            // Any bound button other than tv_submit, that is cancel, reports false.
            listener.onResult(view.getId() == R.id.tv_submit);
        }
    }

    public void showWithSendNo(String sendNo, OnClickListener listener) {
        if (!isShowing()) {
            show();
        }
        // The text is set after show so the number replaces any earlier one on each call.
        binder.setText(R.id.tv_sendno, sendNo);
        this.listener = listener;
    }

    public interface OnClickListener {
        void onResult(boolean isMerge);
    }
}
