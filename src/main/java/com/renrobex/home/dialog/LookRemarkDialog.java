/*
 * Centre dialog that shows an editable remark and returns the edited text. showWithRemark shows
 * the dialog if needed, fills the text field with the remark given at construction and stores the
 * listener. Either button closes the dialog, and only the submit button calls back with the
 * current text.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.renrobex.home.R;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseCenterDialog;

public class LookRemarkDialog extends BaseCenterDialog {

    public ViewBinder binder;
    public final String remark;

    public OnClickListener listener;

    public LookRemarkDialog(@NonNull Context context, String remark) {
        super(context);
        this.remark = remark;
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_look_remark, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        binder = new ViewBinder(view);

        AppCompatEditText editText = view.findViewById(R.id.et_content);
        binder.bindClick(R.id.tv_cancel);
        binder.bindClick(R.id.tv_submit);
        binder.setClickListener(view1 -> onSubmitClick(editText, view1));
    }

    private void onSubmitClick(AppCompatEditText editText, View view) {
        // Both cancel and submit dismiss first; the listener is called only for submit and only
        // when set.
        dismiss();

        if (view.getId() == R.id.tv_submit) {
            if (null != listener) {
                // Falls back to an empty string when the field has no Editable, so onSubmit never
                // receives null from this path.
                String text = "";
                Editable editable = editText.getText();
                if (null != editable) {
                    text = editable.toString();
                }
                listener.onSubmit(text);
            }
        }
    }

    public void showWithRemark(OnClickListener listener) {
        if (!isShowing()) {
            show();
        }
        // The remark is written into et_content every time this is called, replacing any text
        // typed earlier.
        binder.setText(R.id.et_content, remark);
        this.listener = listener;
    }

    public interface OnClickListener {
        void onSubmit(String input);
    }
}
