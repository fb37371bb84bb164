/*
 * Centered dialog with one text field that counts characters against a limit, restricts typeable
 * characters by style, and hands the text to a listener on confirm. The constructor only stores
 * configuration; initView looks up views by id, binds that configuration and wires the clear,
 * cancel and confirm buttons. Confirm calls validate first, and only when it passes calls
 * onConfirm and dismisses; with no listener set, confirm just dismisses.
 */
package com.renrobex.base.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.pelvaren.popup.dialog.BaseCenterDialog;

public class InputDialog extends BaseCenterDialog {
    public final InputStyle style;
    public final int maxLength;
    public final String countText;
    public final String hint;
    public final String cancelText;
    public final String confirmText;
    /**
     * Assigned in initView and read by the text watcher through getCountView; null before initView
     * runs.
     */
    public TextView countView;
    public OnInputConfirmListener confirmListener;

    @SuppressLint("DefaultLocale")
    public InputDialog(Context context, InputStyle style, int maxLength, String hint, String cancelText, String confirmText) {
        super(context);
        this.style = style;
        this.maxLength = maxLength;
        // Counter text shown before any typing, e.g. maxLength 20 gives "0/20".
        this.countText = String.format("0/%d", maxLength);
        this.hint = hint;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    private void clearInput(EditText contentEdit, View view) {
        contentEdit.setText(null);
        // Clearing the text also fires afterTextChanged, which writes the same "0/max" text, so
        // this reset matches it.
        countView.setText(String.format("0/%d", maxLength));
    }

    private void confirmInput(EditText contentEdit, View view) {
        if (confirmListener != null) {
            String input = contentEdit.getText().toString();
            // A false validate returns early, keeping the dialog open with the text unchanged so
            // the user can correct it.
            if (confirmListener.validate(input)) {
                confirmListener.onConfirm(input);
            } else {
                return;
            }
        }
        dismiss();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        EditText contentEdit = contentView.findViewById(R.id.et_content);
        countView = contentView.findViewById(R.id.tv_num);

        ImageView clearView = contentView.findViewById(R.id.iv_delete);
        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        TextView confirmView = contentView.findViewById(R.id.tv_confirm);

        countView.setText(countText);
        contentEdit.setHint(hint);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);

        // LengthFilter truncates typed or pasted text to maxLength, which keeps the counter's
        // first number at or below the second.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        contentEdit.setFilters(filters);

        String keyListenerChars = null;
        // NUMBER and CHAR_NUMBER set an input type plus a whitelist of allowed characters from
        // string resources; ALL leaves input type and key listener as the layout defines them.
        if (style == InputStyle.NUMBER) {
            contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            keyListenerChars = getContext().getResources().getString(R.string.input_number);
        } else if (style == InputStyle.CHAR_NUMBER) {
            contentEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            keyListenerChars = getContext().getResources().getString(R.string.input_send_no);
        }
        // The key listener is set after setInputType so the whitelist limits accepted characters;
        // an empty resource string leaves only the input type applied.
        if (!TextUtils.isEmpty(keyListenerChars)) {
            DigitsKeyListener digitKL = DigitsKeyListener.getInstance(keyListenerChars);
            contentEdit.setKeyListener(digitKL);
        }
        clearView.setOnClickListener(v -> clearInput(contentEdit, v));
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the counter after every edit, e.g. 5 characters with maxLength 20 shows
                // "5/20".
                InputDialog.getCountView(InputDialog.this)
                        .setText(String.format("%d/%d", s.length(), InputDialog.getMaxLength(InputDialog.this)));
            }
        });

        cancelView.setOnClickListener(v -> cancel(v));
        confirmView.setOnClickListener(v -> confirmInput(contentEdit, v));
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_input, null);
    }

    private void cancel(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Static accessors the anonymous watcher uses to reach the dialog's fields.
     */
    public static int getMaxLength(InputDialog dialog) {
        return dialog.maxLength;
    }

    public static TextView getCountView(InputDialog dialog) {
        return dialog.countView;
    }

    public void setConfirmListener(OnInputConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * validate decides whether the dialog may close; onConfirm receives the same string only after
     * validate returns true.
     */
    public interface OnInputConfirmListener {
        boolean validate(String input);

        void onConfirm(String input);
    }

    public enum InputStyle {
        NUMBER,
        CHAR_NUMBER,
        ALL
    }
}
