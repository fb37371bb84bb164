// Stand-in for Toaster (com.hjq.toast, not served): shows each message as an Android Toast with the
// style's view and position, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;
import com.hjq.toast.style.WhiteToastStyle;

public final class Toaster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static Toast currentToast;
    private static IToastStyle<?> defaultStyle = new WhiteToastStyle();

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Sets where toasts without a style of their own show. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        IToastStyle<?> style = defaultStyle;
        defaultStyle = new IToastStyle<View>() {
            @Override
            public View createView(Context context) {
                return style.createView(context);
            }

            @Override
            public int getGravity() {
                return gravity;
            }

            @Override
            public int getXOffset() {
                return xOffset;
            }

            @Override
            public int getYOffset() {
                return yOffset;
            }
        };
    }

    public static void show(ToastParams params) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(params));
            return;
        }
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        IToastStyle<?> style = params.style != null ? params.style : defaultStyle;
        View view = style.createView(application);
        TextView messageView = view.findViewById(android.R.id.message);
        if (messageView == null) {
            messageView = findTextView(view);
        }
        if (messageView != null) {
            messageView.setText(params.text);
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = new Toast(application);
        currentToast.setView(view);
        currentToast.setDuration(params.text != null && params.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        currentToast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        currentToast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        currentToast.show();
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
