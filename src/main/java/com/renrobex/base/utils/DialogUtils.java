/*
 * Builds and shows ReminderDialog prompts, and routes the dialog's boolean click result to the
 * caller's confirm or cancel listener. The short show methods only fill in defaults (a fixed
 * title, displayBelow false, colors of 0) and funnel into showDialogWithColors. The not-show,
 * rich-text and font-size variants build the dialog themselves. Every variant maps a null style to
 * BLUE_WHITE_CENTER and passes the enum ordinal to the dialog. Listeners may be null, and then
 * that button's callback is skipped.
 */
package com.renrobex.base.utils;

import android.content.Context;
import android.text.Spannable;

import com.renrobex.base.dialog.ReminderDialog;

public class DialogUtils {

    public static void showConfirmDialog(final Context context, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll) {
        // Same as showWarningDialog with displayBelow false, so the title is also the fixed title
        // string.
        showWarningDialog(context, content, cancel, confirm, style, l, ll, false);
    }

    public static void showWarningDialog(final Context context, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll, boolean displayBelow) {
        // The title is fixed here and this method cannot change it; showTitledDialog or showDialog
        // take a custom title.
        showDialog(context, "温馨提示", content, cancel, confirm, style, l, ll, displayBelow);
    }

    public static void showTitledDialog(final Context context, final String title, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll) {
        showDialog(context, title, content, cancel, confirm, style, l, ll, false);
    }

    public static void showDialog(final Context context, final String title, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll, boolean displayBelow) {
        // Both color arguments are passed as 0 here, whereas showDialogWithConfirmColor passes
        // only a confirm color.
        showDialogWithColors(context, title, content, cancel, confirm, style, l, ll, displayBelow, 0, 0);
    }

    /**
     * 普通确认弹窗.可以自定义确定文字颜色
     */
    public static void showDialogWithConfirmColor(final Context context, final String title, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll, boolean displayBelow, int confirmColor) {
        showDialogWithColors(context, title, content, cancel, confirm, style, l, ll, displayBelow, confirmColor, 0);
    }

    /**
     * 普通确认弹窗.可以自定义确定文字颜色
     */
    public static void showDialogWithColors(final Context context, final String title, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll, boolean displayBelow, int confirmColor, int titleColor) {
        // The dialog receives style.ordinal(), so reordering or inserting DialogStyle constants
        // changes the layout every caller gets.
        ReminderDialog dialog = new ReminderDialog(context, style == null ? DialogStyle.BLUE_WHITE_CENTER.ordinal() : style.ordinal(), title, content, cancel, confirm, displayBelow);
        dialog.setConfirmColor(confirmColor);
        // The dialog reports a boolean: true runs the confirm listener and false the cancel
        // listener.
        dialog.setClickListener(x -> notifyTitledDialogResult(l, ll, x));
        dialog.show();
    }

    /**
     * 提示弹窗,有不再提示
     *
     * @param content            内容
     * @param cancel             取消文字
     * @param confirm            确认文字
     * @param notPromptContent   不再提示文本
     * @param style              弹窗样式
     * @param onConfirmListener  点击“确认”回调
     * @param onCancelListener   点击“取消”回调
     * @param notShowListener    勾选“不再提示”时的回调
     */
    public static void showDialogWithNotShowOption(final Context context, final String content, final String cancel, final String confirm, final String notPromptContent
            , final DialogStyle style, final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener
            , final NotShowListener notShowListener) {
        // Fixed title and displayBelow false; this variant has no title parameter.
        ReminderDialog dialog = new ReminderDialog(context, style == null ? DialogStyle.BLUE_WHITE_CENTER.ordinal() : style.ordinal(), "温馨提示", content, cancel, confirm, false);
        dialog.setNotShowText(notPromptContent);
        // The lambda captures this same dialog so the dispatcher can read its checkbox state at
        // click time.
        dialog.setClickListener(x -> notifyDialogResultWithNotShow(notShowListener, dialog, onConfirmListener, onCancelListener, x));
        dialog.show();
    }

    /**
     * 提示弹窗,内容为富文本
     *
     * @param title              标题
     * @param content            内容
     * @param cancel             取消文字
     * @param confirm            确认文字
     * @param style              弹窗样式
     * @param onConfirmListener  点击“确认”回调
     * @param onCancelListener   点击“取消”回调
     */
    public static void showReminderDialog(final Context context, final String title, final Spannable content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        // Takes a Spannable as content, so styled text reaches the dialog. displayBelow is fixed
        // to false and no color is set.
        ReminderDialog dialog = new ReminderDialog(context, style == null ? DialogStyle.BLUE_WHITE_CENTER.ordinal() : style.ordinal(), title, content, cancel, confirm, false);
        dialog.setClickListener(x -> notifyDialogResultSimple(onConfirmListener, onCancelListener, x));
        dialog.show();
    }

    /**
     * 提示弹窗.可以自定义字体大小
     *
     * @param style             样式
     * @param fontSize          字体大小
     */
    public static void showWarningDialogWithFontSize(final Context context, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll, float fontSize) {
        // Fixed title, displayBelow false and a confirm color of 0; only the font size is the
        // caller's choice.
        showDialogWithContentFontSize(context, "温馨提示", content, cancel, confirm, style, l, ll, false, 0, fontSize);
    }

    /**
     * 普通确认弹窗.可以自定义内容字体大小
     *
     * @param confirmColor      确定文字颜色
     * @param fontSize          字体大小
     */
    public static void showDialogWithContentFontSize(final Context context, final String title, final String content, final String cancel, final String confirm
            , final DialogStyle style, final OnConfirmListener l, final OnCancelListener ll, boolean displayBelow, int confirmColor, float fontSize) {
        ReminderDialog dialog = new ReminderDialog(context, style == null ? DialogStyle.BLUE_WHITE_CENTER.ordinal() : style.ordinal(), title, content, cancel, confirm, displayBelow);
        dialog.setConfirmColor(confirmColor);
        // Unlike the other variants, this one sets the content font size and dispatches through
        // notifyDialogResult.
        dialog.setContentFontSize(fontSize);
        dialog.setClickListener(x -> notifyDialogResult(l, ll, x));
        dialog.show();
    }

    /**
     * Declaration order matters, because the dialog is configured by each constant's ordinal, 0 to
     * 3.
     */
    public enum DialogStyle {
        /**
         * 确认按钮蓝色居中
         */
        BLUE_WHITE_CENTER,
        /**
         * 确认按钮白色居中
         */
        WHITE_BLUE_CENTER,
        /**
         * 确认按钮蓝色居左
         */
        BLUE_WHITE_LEFT,
        /**
         * 确认按钮白色居左
         */
        WHITE_BLUE_LEFT
    }

    /**
     * 勾选“不再提示”时的回调
     */
    public interface NotShowListener {
        /**
         * isConfirm tells which button closed the dialog while the box was ticked.
         */
        void onNotShowChanged(boolean isConfirm);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Runs the confirm listener when isConfirm is true and the cancel listener otherwise, skipping
     * whichever is null. notifyDialogResult and notifyTitledDialogResult behave the same way.
     */
    public static void notifyDialogResultSimple(OnConfirmListener onConfirmListener, OnCancelListener onCancelListener
            , boolean isConfirm) {
        if (isConfirm) {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        } else {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        }
    }

    public static void notifyDialogResultWithNotShow(NotShowListener notShowListener, ReminderDialog dialog
            , OnConfirmListener onConfirmListener, OnCancelListener onCancelListener
            , boolean isConfirm) {
        // The not-show listener runs first, and only when the box is ticked, before the confirm or
        // cancel listener. An unticked box reports nothing.
        if (notShowListener != null && dialog.isChecked()) {
            notShowListener.onNotShowChanged(isConfirm);
        }
        if (isConfirm) {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        } else {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        }
    }

    public static void notifyDialogResult(OnConfirmListener onConfirmListener, OnCancelListener onCancelListener
            , boolean isConfirm) {
        if (isConfirm) {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        } else {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        }
    }

    /**
     * 带标题的
     */
    public static void notifyTitledDialogResult(OnConfirmListener onConfirmListener, OnCancelListener onCancelListener
            , boolean isConfirm) {
        if (isConfirm) {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        } else {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        }
    }
}
