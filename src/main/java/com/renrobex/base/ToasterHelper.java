/*
 * Shows toasts through the Toaster library in error, info, success, warning, black and white
 * styles, each placed near the bottom using the shared yOffset. Every show method skips null or
 * empty text; the Object variants convert with toString first, so an object whose text is empty is
 * skipped too.
 */
package com.renrobex.base;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.config.IToastStyle;
import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.CustomToastStyle;
import com.hjq.toast.style.WhiteToastStyle;
import com.pelvaren.architecture.base.common.BaseApplication;

public class ToasterHelper {

    public static boolean enabled = true;

    /**
     * 86 dp converted to pixels once, when the class loads, from the application's display
     * metrics; at density 3.0 it is 258 px. The application instance must exist before this class
     * is first touched.
     */
    public static int yOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            86,
            BaseApplication.getInstance().getResources().getDisplayMetrics());

    public static ToastParams buildParams(CharSequence msg, IToastStyle<?> style) {
        final ToastParams params = new ToastParams();
        params.text = msg;
        params.style = style;
        return params;
    }

    public static void showError(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // Each call builds a fresh CustomToastStyle from a layout resource, with bottom gravity,
        // no x offset and yOffset as the y offset.
        Toaster.show(buildParams(msg, new CustomToastStyle(R.layout.toast_error, Gravity.BOTTOM, 0, yOffset)));
    }

    public static void showInfo(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toaster.show(buildParams(msg, new CustomToastStyle(R.layout.toast_info, Gravity.BOTTOM, 0, yOffset)));
    }

    public static void showSuccess(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toaster.show(buildParams(msg, new CustomToastStyle(R.layout.toast_success, Gravity.BOTTOM, 0, yOffset)));
    }

    public static void showBlack(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toaster.show(buildParams(msg, new CustomerBlackToastStyle()));
    }

    public static void showWarn(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toaster.show(buildParams(msg, new CustomToastStyle(R.layout.toast_warn, Gravity.BOTTOM, 0, yOffset)));
    }

    public static void showWhite(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ToastParams params = buildParams(msg, new WhiteToastStyle());
        // Unlike the other methods, the position is set here through a static Toaster call rather
        // than carried in the style.
        Toaster.setGravity(Gravity.BOTTOM, 0, yOffset);
        Toaster.show(params);
    }

    public final void logCaller(String caller) {
        Throwable throwable = new Throwable();
        StackTraceElement[] elements = throwable.getStackTrace();
        for (StackTraceElement ele : elements) {
            int lineNo = ele.getLineNumber();
            if (lineNo <= 0)
                continue;

            String clsName = ele.getClassName();

            try {
                Class.forName(clsName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static CharSequence toCharSequence(Object object) {
        // Null becomes an empty string, which the show methods then reject.
        return object != null ? object.toString() : "";
    }

    public static void showErrorObject(Object msg) {
        if (msg == null) return;
        showError(toCharSequence(msg).toString());
    }

    public static void showInfoObject(Object msg) {
        if (msg == null) return;
        showInfo(toCharSequence(msg).toString());
    }

    public static void showBlackObject(Object msg) {
        if (msg == null) return;
        showBlack(toCharSequence(msg));
    }

    /**
     * BlackToastStyle with its gravity and y offset replaced, so black toasts sit where the
     * custom-layout toasts do.
     */
    public static class CustomerBlackToastStyle extends BlackToastStyle {
        @Override
        public int getGravity() {
            return Gravity.BOTTOM;
        }

        @Override
        public int getYOffset() {
            return yOffset;
        }
    }
}
