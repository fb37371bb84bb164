/*
 * Centered dialog with a title and left and right text fields that share one length limit and one
 * set of character rules, returning both values to a listener. initView binds labels, applies the
 * optional limit and the style's input type and key whitelist to both fields, and wires cancel and
 * confirm. Confirm closes the dialog only when no listener is set or validate accepts both
 * strings.
 */
package com.renrobex.base.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.pelvaren.popup.dialog.BaseCenterDialog;

public class InputTwoDialog extends BaseCenterDialog {
    public final InputStyle style;
    public final int maxLength;
    public final String title;
    public final String hintLeft;
    public final String hintRight;
    public final String cancelText;
    public final String confirmText;
    /**
     * Stays null unless setConfirmListener is called; confirm then just dismisses.
     */
    public OnInputConfirmListener confirmListener;

    public InputTwoDialog(Context context, InputStyle style, String title, String hintLeft, String hintRight, String cancelText, String confirmText) {
        // Passes -1 as maxLength, which initView treats as no length limit.
        this(context, style, -1, title, hintLeft, hintRight, cancelText, confirmText);
    }

    public InputTwoDialog(Context context, InputStyle style, int maxLength, String title, String hintLeft, String hintRight, String cancelText, String confirmText) {
        super(context);
        this.style = style;
        this.maxLength = maxLength;
        this.title = title;
        this.hintLeft = hintLeft;
        this.hintRight = hintRight;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    private void cancelInput(View view) {
        dismiss();
    }

    /**
     * validate sees both texts; on false the dialog stays open and onConfirm is not called.
     */
    private void confirmInput(EditText contentEditLeft, EditText contentEditRight, View view) {
        if (confirmListener != null) {
            if (confirmListener.validate(contentEditLeft.getText().toString(), contentEditRight.getText().toString())) {
                confirmListener.onConfirm(contentEditLeft.getText().toString(), contentEditRight.getText().toString());
            } else {
                return;
            }
        }
        dismiss();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        TextView titleView = contentView.findViewById(R.id.tv_title);
        EditText contentEditLeft = contentView.findViewById(R.id.et_content_left);
        EditText contentEditRight = contentView.findViewById(R.id.et_content_right);

        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        TextView confirmView = contentView.findViewById(R.id.tv_confirm);

        titleView.setText(title);
        contentEditLeft.setHint(hintLeft);
        contentEditRight.setHint(hintRight);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);

        // A negative maxLength skips the filter; 0 passes the check and blocks all input.
        if (maxLength >= 0) {
            // One filter array serves both fields, each capped at maxLength on its own.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            contentEditLeft.setFilters(filters);
            contentEditRight.setFilters(filters);
        }

        String keyListenerChars;
        // Any style other than NUMBER (the enum's only other value is CHAR_NUMBER) gets the
        // capitalised input type and the input_send_no whitelist, so there is no unrestricted
        // mode.
        if (style == InputStyle.NUMBER) {
            contentEditLeft.setInputType(InputType.TYPE_CLASS_NUMBER);
            contentEditRight.setInputType(InputType.TYPE_CLASS_NUMBER);
            keyListenerChars = getContext().getResources().getString(R.string.input_number);
        } else {
            contentEditLeft.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            contentEditRight.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            keyListenerChars = getContext().getResources().getString(R.string.input_send_no);
        }
        // The same DigitsKeyListener instance serves both fields; an empty whitelist string leaves
        // only the input type.
        if (!TextUtils.isEmpty(keyListenerChars)) {
            DigitsKeyListener digitKL = DigitsKeyListener.getInstance(keyListenerChars);
            contentEditLeft.setKeyListener(digitKL);
            contentEditRight.setKeyListener(digitKL);
        }

        cancelView.setOnClickListener(v -> cancelInput(v));
        confirmView.setOnClickListener(v -> confirmInput(contentEditLeft, contentEditRight, v));
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_input_two, null);
    }

    public void setConfirmListener(OnInputConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Both methods receive the left text first, then the right.
     */
    public interface OnInputConfirmListener {
        boolean validate(String left, String right);

        void onConfirm(String left, String right);
    }

    public enum InputStyle {
        NUMBER,
        CHAR_NUMBER
    }
}
