/*
 * Centered dialog with a title, one pre-fillable text field and an optional reminder line,
 * offering a single confirm button or a cancel/confirm pair depending on whether cancel text is
 * given. Constructors store configuration; initView looks up views, calls applyConfig to push
 * title, hint, initial content, reminder, length limit and character rules into them, then picks
 * the visible button row and spacer. Confirm runs validate and only on success calls onConfirm and
 * dismisses; with no listener it just dismisses.
 */
package com.renrobex.base.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.pelvaren.popup.dialog.BaseCenterDialog;

public class InputDialogWithTip extends BaseCenterDialog {
    public InputStyle style;
    /**
     * Not final because applyConfig overwrites it with its argument.
     */
    public int maxLength;
    public final String title;
    public final String content;
    public final String hint;
    public final String cancelText;
    public final String confirmText;
    public final String reminder;
    /**
     * These three view fields stay null until initView assigns them, so applyConfig cannot run
     * before then.
     */
    public TextView titleView;
    public EditText contentEdit;
    public TextView reminderView;
    public OnInputConfirmListener confirmListener;

    public InputDialogWithTip(Context context, InputStyle style, int maxLength, String title, String hint, String reminder, String confirmText) {
        // Passes null for cancelText, which makes initView show the single-button row.
        this(context, style, maxLength, title, hint, reminder, null, confirmText);
    }

    /**
     * content pre-fills the edit field in applyConfig; null leaves it empty.
     */
    public InputDialogWithTip(Context context, InputStyle style, int maxLength, String title, String hint, String reminder, String cancelText, String confirmText, String content) {
        super(context);
        this.style = style;
        this.maxLength = maxLength;
        this.title = title;
        this.hint = hint;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.reminder = reminder;
        this.content = content;
    }

    public InputDialogWithTip(Context context, InputStyle style, int maxLength, String title, String hint, String reminder, String cancelText, String confirmText) {
        this(context, style, maxLength, title, hint, reminder, cancelText, confirmText, null);
    }

    private void cancelInput(View view) {
        dismiss();
    }

    private void confirmInput(View view) {
        if (confirmListener != null) {
            // A false validate returns early so the dialog stays open.
            if (confirmListener.validate(contentEdit.getText().toString())) {
                confirmListener.onConfirm(contentEdit.getText().toString());
            } else {
                return;
            }
        }
        dismiss();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        titleView = contentView.findViewById(R.id.tv_title);
        contentEdit = contentView.findViewById(R.id.et_content);
        reminderView = contentView.findViewById(R.id.tv_reminder);
        Space noCancelBottomSpace = contentView.findViewById(R.id.space);

        LinearLayout cancelLayout = contentView.findViewById(R.id.ll_style_1);
        TextView confirmButton = contentView.findViewById(R.id.tv_confirm);

        LinearLayout buttonLayout = contentView.findViewById(R.id.ll_style_2);
        TextView cancelButton = contentView.findViewById(R.id.tv_cancel_both);
        TextView confirmButton2 = contentView.findViewById(R.id.tv_confirm_both);

        // Runs only after the lookups above, because applyConfig writes into titleView,
        // contentEdit and reminderView.
        applyConfig(style, maxLength, title, hint, reminder);

        // With no reminder the text view is hidden and the spacer shown instead; with a reminder
        // the reverse.
        if (TextUtils.isEmpty(reminder)) {
            reminderView.setVisibility(View.GONE);
            noCancelBottomSpace.setVisibility(View.VISIBLE);
        } else {
            reminderView.setVisibility(View.VISIBLE);
            noCancelBottomSpace.setVisibility(View.GONE);
        }

        // Empty cancelText selects the single-confirm row ll_style_1; otherwise the two-button row
        // ll_style_2 gets both labels.
        if (TextUtils.isEmpty(cancelText)) {
            cancelLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            confirmButton.setText(confirmText);
        } else {
            cancelLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            confirmButton2.setText(confirmText);
        }

        // Both confirm buttons share one handler so either visible row behaves the same; this
        // local name shadows the confirmListener field.
        View.OnClickListener confirmListener = this::confirmInput;
        confirmButton.setOnClickListener(confirmListener);
        confirmButton2.setOnClickListener(confirmListener);

        // Only the two-button row has a cancel button.
        cancelButton.setOnClickListener(v -> cancelInput(v));
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_input_with_tip, null);
    }

    /**
     * Uses its style, maxLength, title, hint and reminder arguments but takes content from the
     * field; only maxLength is stored back.
     */
    public final void applyConfig(InputStyle style, int maxLength, String title, String hint, String reminder) {
        this.maxLength = maxLength;
        titleView.setText(title);
        contentEdit.setHint(hint);
        // Text is set before the filters below are installed, so initial content is not truncated
        // to maxLength.
        contentEdit.setText(content);
        reminderView.setText(reminder);

        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        contentEdit.setFilters(filters);

        String keyListenerChars = null;
        // NO_LIMIT leaves the input type and key listener as the layout sets them.
        if (style == InputStyle.NUMBER) {
            contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            keyListenerChars = getContext().getResources().getString(R.string.input_number);
        } else if (style == InputStyle.CHAR_NUMBER) {
            contentEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            keyListenerChars = getContext().getResources().getString(R.string.input_send_no);
        }
        if (!TextUtils.isEmpty(keyListenerChars)) {
            DigitsKeyListener digitKL = DigitsKeyListener.getInstance(keyListenerChars);
            contentEdit.setKeyListener(digitKL);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setConfirmListener(OnInputConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnInputConfirmListener {
        boolean validate(String input);

        void onConfirm(String input);
    }

    public enum InputStyle {
        NUMBER,
        CHAR_NUMBER,
        NO_LIMIT
    }
}
