/*
 * A centre dialog that explains a permission before it is requested, or asks the user to enable it
 * after a denial, and reports the user's choice as a boolean. The constructor presets the title
 * and confirm text by ReminderType. initContentView binds the views and applies the texts and
 * styling, and showWithListener stores the callback and shows the dialog. showSecondHead needs the
 * views bound by initContentView; before that, the head layout fields are null.
 */
package com.renrobex.base.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.R;
import com.pelvaren.popup.dialog.BaseCenterDialog;

/**
 * 权限使用说明和去授权矫正引导窗。
 */
public class PermissionReminderDialog extends BaseCenterDialog {

    public enum ReminderType {
        PERMISSION_PRE, // The dialog shown before applying for permission
        PERMISSION_DENIED // The dialog which reminds user to open permission
    }

    public interface OnDialogClickListener {

        void onResult(boolean result);

    }

    public ShapeLinearLayout headLayout1;
    public ShapeLinearLayout headLayout2;

    public TextView titleText1;
    public TextView titleText2;
    public TextView contentPreText;
    public TextView contentText;

    public TextView cancelButton;
    public TextView confirmButton;

    public ReminderType reminderType;
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;

    /**
     * Set by showWithListener; when it is null, the buttons only dismiss the dialog.
     */
    public OnDialogClickListener clickListener;

    /* 构造器 **********************************************************************************************************/

    public PermissionReminderDialog(@NonNull Context context, String text) {
        // The text becomes the content, and the type defaults to PERMISSION_PRE, so the title and
        // confirm text come from that preset.
        this(context, ReminderType.PERMISSION_PRE, null, text, null, null);
    }

    public PermissionReminderDialog(@NonNull Context context, ReminderType reminderType, String text) {
        this(context, reminderType, null, text, null, null);
    }

    /**
     * For either reminder type, the title and confirmText arguments are replaced by fixed strings,
     * so only a null type keeps the caller's values. Content and cancelText always pass through
     * unchanged.
     */
    public PermissionReminderDialog(@NonNull Context context, final ReminderType reminderType,
                                    String title, String content, String cancelText, String confirmText) {
        super(context);

        if (ReminderType.PERMISSION_PRE == reminderType) {
            title = "权限使用说明";
            confirmText = "去授权";
        } else if (ReminderType.PERMISSION_DENIED == reminderType) {
            title = "需要开启权限";
            confirmText = "去开启";
        }

        this.reminderType = reminderType;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    /* 层面加载 ********************************************************************************************************/

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_permission_reminder, null);
    }

    @Override
    public void initContentView(View layout) {
        super.initContentView(layout);

        headLayout1 = layout.findViewById(R.id.ll_head1);
        titleText1 = layout.findViewById(R.id.tv_title1);

        headLayout2 = layout.findViewById(R.id.ll_head2);
        titleText2 = layout.findViewById(R.id.tv_title2);

        contentPreText = layout.findViewById(R.id.tv_content_pre);
        contentText = layout.findViewById(R.id.tv_content);

        cancelButton = layout.findViewById(R.id.tv_cancel);
        confirmButton = layout.findViewById(R.id.tv_confirm);

        // 根据类型设置样式
        if (ReminderType.PERMISSION_PRE == reminderType) {
            contentPreText.setVisibility(View.VISIBLE);
            contentText.setGravity(Gravity.LEFT);
        } else if (ReminderType.PERMISSION_DENIED == reminderType) {
            contentPreText.setVisibility(View.GONE);
            contentText.setGravity(Gravity.CENTER);
        }

        // An empty title, cancel text or confirm text leaves the layout's own text in place.
        // Content is always set, so null content clears the text view.
        if (!TextUtils.isEmpty(title)) {
            titleText1.setText(title);
            // Both heads receive the title, so switching heads with showSecondHead needs no
            // further text setup.
            titleText2.setText(title);
        }
        contentText.setText(content);

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // Cancel reports false and confirm reports true, each before dismissing, so the listener
        // runs while the dialog is still showing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onResult(false);
                }
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onResult(true);
                }
                dismiss();
            }
        });
    }

    /* 调用方法 ********************************************************************************************************/

    public void showSecondHead(int style) {
        // Only style 1 has any effect, hiding the first head and showing the second; any other
        // value leaves both heads as they are.
        if (style == 1) {
            headLayout1.setVisibility(View.GONE);
            headLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is replaced even if the dialog is already showing; in that case show is not
     * called again.
     */
    public void showWithListener(OnDialogClickListener listener) {
        clickListener = listener;

        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        // Calls straight through to the base dismiss, which both button handlers use after
        // reporting their result.
        super.dismiss();
    }
}
