/*
 * Static helpers for Android views and activities: clearing focus across a view tree, focusing an
 * EditText with the cursor at its end, showing or hiding the soft keyboard, enlarging a view's
 * touch target, walking a Context chain to its Activity, reading the clipboard, vibrating, and
 * storing values in view tags under fixed resource keys. The keyboard helpers use
 * WindowInsetsController on API 30 and above and InputMethodManager below it. showSoftInputDelayed
 * defers to toggleViewSoftInput on the UI thread once a timer fires. Tag setters and getters that
 * share a key read back what was stored; setIdTag pairs with getKeyTag.
 */
package com.pelvaren.custom.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

import java.util.Timer;
import java.util.TimerTask;

public class CommonHelper {
    /* 递归清除 ViewGroup 中所有子 View 的焦点 */
    public static void clearFocusRecursive(ViewGroup viewGroup) {
        // The recursion reaches each child's descendants before the child itself is checked, so
        // focus is cleared from the deepest views upward.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            /* 如果当前子 View 也是一个 ViewGroup，则递归清除其焦点 */
            if (child instanceof ViewGroup) {
                clearFocusRecursive((ViewGroup) child);
            }
            if (child.isFocused()) {
                child.clearFocus();
            }
        }
    }

    public static void clearActivityFocus(Activity activity) {
        if (activity == null) {
            return;
        }
        // android.R.id.content is the frame holding the activity's own layout, so views outside it
        // are not walked.
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root != null) {
            // Clears the window's current focus directly, which also covers a focused view that
            // sits outside the content frame.
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }
            clearFocusRecursive(root);
        }
    }

    public static void setEditTextFocus(EditText editText, boolean focus) {
        if (editText == null) {
            return;
        }
        if (focus) {
            // requestFocus fails on a view that is not focusable, so both flags are switched on
            // first; the second flag matters in touch mode.
            if (!editText.isFocusable()) {
                editText.setFocusable(true);
            }
            if (!editText.isFocusableInTouchMode()) {
                editText.setFocusableInTouchMode(true);
            }

            editText.requestFocus();

            /* 把光标移到文本末尾 */
            Editable editable = editText.getText();
            // Example: with text "abc" the cursor goes to index 3, after the last character; empty
            // text leaves the selection as it is.
            if (editable != null && editable.length() > 0) {
                editText.setSelection(editable.length());
            }
        } else {
            editText.clearFocus();
        }
    }

    public static void toggleSoftInput(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        // API 30 (R) and later use the window insets controller; older versions fall back to
        // InputMethodManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = view.getWindowInsetsController();
            // A null controller ends the call without showing or hiding anything.
            if (insetsController == null) {
                return;
            }
            if (show) {
                insetsController.show(WindowInsetsCompat.Type.ime());
            } else {
                view.clearFocus();
                insetsController.hide(WindowInsetsCompat.Type.ime());
            }
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            if (show) {
                imm.showSoftInput(view, 0);
            } else {
                view.clearFocus();
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Unlike toggleSoftInput, this works on the given view rather than the activity's current
     * focus, and when showing it can give that view focus first.
     */
    public static void toggleViewSoftInput(Context context, View view, boolean show) {
        if (context == null || view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = view.getWindowInsetsController();
            if (insetsController == null) {
                return;
            }
            if (show) {
                if (view.isFocused()) {
                    insetsController.show(WindowInsetsCompat.Type.ime());
                } else {
                    // An unfocused view is made focusable and asked for focus, and the show is
                    // posted to the view's queue so that it runs after the focus request.
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    view.post(() -> {
                        insetsController.show(WindowInsetsCompat.Type.ime());
                    });
                }
            } else {
                view.clearFocus();
                insetsController.hide(WindowInsetsCompat.Type.ime());
            }
        } else {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            if (show) {
                if (view.isFocused()) {
                    imm.showSoftInput(view, 0);
                } else {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    view.post(() -> {
                        imm.showSoftInput(view, 0);
                    });
                }
            } else {
                view.clearFocus();
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void extendTouchArea(View v, int extendPx) {
        if (v == null) {
            return;
        }
        // A non-null tag under this key marks a view that is already extended, so repeated calls
        // do nothing, even with a different extendPx.
        int extendTouchTagKey = R.id.tag_id_extend_touch;
        Object oldTag = v.getTag(extendTouchTagKey);
        if (oldTag != null) {
            return;
        }
        v.setTag(extendTouchTagKey, "extendViewClickArea");
        // Posted so the hit rect is read on a later pass of the view's message queue rather than
        // during this call.
        v.post(() -> {
            Rect rect = new Rect();
            v.getHitRect(rect);
            // Example: a hit rect from (10,10) to (50,50) with extendPx 8 becomes (2,2) to
            // (58,58), which grows 40x40 into 56x56.
            rect.top -= extendPx;
            rect.bottom += extendPx;
            rect.left -= extendPx;
            rect.right += extendPx;
            if (v.getParent() instanceof View) {
                // A parent holds only one TouchDelegate, so this replaces any delegate it already
                // had, including one installed for a sibling.
                TouchDelegate touchDelegate = new TouchDelegate(rect, v);
                ((View) v.getParent()).setTouchDelegate(touchDelegate);
            }
        });
    }

    @Nullable
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Unwraps ContextWrapper layers through their base contexts until an Activity turns up; a
        // context that reaches neither ends in null.
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static String getColorHexString(Context context, @ColorRes int resId) {
        int colorRGB = CompatUtils.getColorSafe(context, resId);
        // Masks off the alpha byte and formats the low 24 bits as six uppercase hex digits, so
        // 0xFF3366CC becomes "#3366CC".
        return String.format("#%06X", colorRGB & 0xFFFFFF);
    }

    public static boolean isActivityAlive(Context context) {
        Activity activity = CommonHelper.getActivity(context);
        // A null context, or one that does not lead to an Activity, gives false.
        return activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    public static void logStackTrace(@NonNull String tag) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            stackTraceElement.toString();
        }
    }

    public static String getClipboardText(Context context) {
        if (context == null) {
            return null;
        }
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboard.getPrimaryClip();
        // Only the first clip item is read; an item without text gives null.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            CharSequence text = primaryClip.getItemAt(0).getText();
            return text != null ? text.toString() : null;
        }
        return null;
    }

    public static void setFocusableGroup(View viewRoot) {
        // Views that are not a ViewGroup are left unchanged. FOCUS_AFTER_DESCENDANTS offers focus
        // to the children first, and to the group only when none of them takes it.
        if (viewRoot instanceof ViewGroup) {
            viewRoot.setFocusable(true);
            viewRoot.setFocusableInTouchMode(true);
            ((ViewGroup) viewRoot).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    public static void vibrate(@NonNull Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Newer versions use a one-shot effect at amplitude 100 on the 1 to 255 scale;
            // otherwise the duration-only call is used.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, 100));
            } else {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    public static void showSoftInputDelayed(Activity hostActivity, View targetView, long milliseconds) {
        // The TimerTask runs on the timer's background thread, so the keyboard call is posted back
        // to the UI thread with runOnUiThread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                hostActivity.runOnUiThread(() -> {
                    toggleViewSoftInput(hostActivity, targetView, true);
                });
            }
        };
        timer.schedule(timerTask, milliseconds);
    }

    public static Object getCustomer(@NonNull View view) {
        // Returns whatever setCustomer stored, or null if nothing was set.
        return view.getTag(R.id.tag_id_customer);
    }

    public static void setCustomer(@NonNull View view, Object customer) {
        view.setTag(R.id.tag_id_customer, customer);
    }

    public static Object getCustomerSecond(@NonNull View view) {
        return view.getTag(R.id.tag_id_customer_second);
    }

    public static void setCustomerSecond(@NonNull View view, Object customerSecond) {
        view.setTag(R.id.tag_id_customer_second, customerSecond);
    }

    /**
     * 图片容器上记录的本地图片路径
     */
    public static void setPathTag(@NonNull View view, String path) {
        view.setTag(R.id.tag_id_path, path);
    }

    /**
     * 图片容器上记录的上传业务 id，上传结果按它对应到容器
     */
    public static void setIdTag(@NonNull View view, String id) {
        // Stored under tag_id_key, which getKeyTag reads back.
        view.setTag(R.id.tag_id_key, id);
    }

    public static String getKeyTag(@NonNull View view) {
        // The cast throws ClassCastException if something other than a String was stored under
        // this key.
        return (String) view.getTag(R.id.tag_id_key);
    }

    /**
     * 图片容器上记录的上传后的地址
     */
    public static String getUrlTag(@NonNull View view) {
        return (String) view.getTag(R.id.tag_id_url);
    }

    public static void setUrlTag(@NonNull View view, String url) {
        view.setTag(R.id.tag_id_url, url);
    }
}
