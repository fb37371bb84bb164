package com.pelvaren.custom.listener;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/***************************************************************
 * Description :软键盘监听器，当软键盘弹出时，会返回软键盘的高度
 * Car : 在 "AndroidManifest.xml" 的
 * "Activity" 或 "Dialog" 节点中添加 "android:windowSoftInputMode=adjustResize"属性
 * <p>
 * 用法说明：
 * 在需要使用的界面中：
 * ① 在 "Activity的onCreate()" 或 "对话框的onCreate()" 方法中成员变量初始化；
 * ② 在 "Activity的onDestroy()" 或 "对话框的onStop()" 方法中释放;
 * eg：
 * public class MainActivity extends Activity {
 *     private KeyboardWatcher keyboardWatcher;
 * <p>
 *     protected void onCreate(@Nullable Bundle savedInstanceState) {
 *         super.onCreate(savedInstanceState);
 *         keyboardWatcher = new KeyboardWatcher(this);
 *     }
 * <p>
 *     @Override
 *     protected void onDestroy() {
 *         super.onDestroy();
 *         keyboardWatcher.unregisterLayoutListener();
 *         keyboardWatcher = null;
 *     }
 * }
 "*****************************************************************************/

public class KeyboardWatcher {
    /**
     * Minimum drop in visible height, in pixels, counted as the keyboard showing; the one-argument
     * constructors pass 300.
     */
    public final int threshold;
    public WeakReference<Activity> activityRef;
    public WeakReference<Window> windowRef;
    public int lastVisibleHeight;
    public WeakReference<OnKeyboardToggleListener> listenerRef;
    public WeakReference<View> contentViewRef;

    public WeakReference<Dialog> dialogRef;
    public OnKeyboardToggleListener innerListener;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Measures the starting visible height and registers the layout listener at once, so the
     * window must already be set up; throws if the window lacks adjustResize.
     */
    public KeyboardWatcher(Activity activity) {
        this(activity, 300);
    }

    public KeyboardWatcher(Activity activity, int threshold) {
        activityRef = new WeakReference<>(activity);
        this.threshold = threshold;
        bindWindow(activity);
    }

    public KeyboardWatcher(Dialog dialog) {
        this(dialog, 300);
    }

    public KeyboardWatcher(Dialog dialog, int threshold) {
        dialogRef = new WeakReference<>(dialog);
        this.threshold = threshold;
        bindWindow(dialog);
    }

    /**
     * An anonymous listener held strongly is returned before the weakly held one; returns null
     * when neither is set or the weak one has been collected.
     */
    public final OnKeyboardToggleListener getListener() {
        if (innerListener != null) {
            return innerListener;
        }
        if (listenerRef != null && listenerRef.get() != null) {
            return listenerRef.get();
        }
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    public final void registerLayoutListener(Activity activity, Dialog dialog) {
        boolean isActivity = activity != null;
        boolean isDialog = dialog != null;
        if (!isActivity && !isDialog) {
            return;
        }
        // Activity wins when both are given; the window is read without a null check.
        Window window = isActivity ? activity.getWindow() : dialog.getWindow();
        // Only adjustResize shrinks the visible frame when the keyboard opens, so without it no
        // height change would ever be seen.
        boolean isAdjustResize = (window.getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) != 0;
        if (isAdjustResize) {
            layoutListener = new GlobalLayoutListener();
            View contentView = isActivity ? activity.findViewById(android.R.id.content) : dialog.findViewById(android.R.id.content);
            contentViewRef = new WeakReference<View>(contentView);
            // The listener goes on the content view, so unregisterLayoutListener must remove it
            // from that same view.
            contentViewRef.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else if (isActivity) {
            throw new IllegalArgumentException(String.format(
                    "Activity %s should have windowSoftInputMode=\"adjustResize\"to make KeyboardWatcher working. You can set it in AndroidManifest.xml",
                    activity.getClass().getSimpleName()
            ));
        } else {
            throw new IllegalArgumentException(String.format(
                    "Dialog %s should have windowSoftInputMode=\"adjustResize\"to make KeyboardWatcher working. You can set it by getWindow().setSoftInputMode(WindowManager.LayoutParams.)",
                    dialog.getClass().getSimpleName()
            ));
        }
    }

    //  绑定window
    @SuppressWarnings("ConstantConditions")
    public final void bindWindow(Object object) {
        // Objects that are neither Activity nor Dialog leave windowRef unset, and the next line
        // would then fail on a null windowRef.
        if (object == null) return;

        Activity activity = null;
        Dialog dialog = null;
        if (object instanceof Activity) {
            activity = (Activity) object;
            windowRef = new WeakReference<>(activity.getWindow());
        } else if (object instanceof Dialog) {
            dialog = (Dialog) object;
            windowRef = new WeakReference<>(dialog.getWindow());
        }

        // 核心代码: 显示时的可视高度
        if (windowRef.get() != null) {
            // 可视区域 = window高度 - 虚拟软键盘导航栏高度
            Rect r = new Rect();
            windowRef.get().getDecorView().getWindowVisibleDisplayFrame(r);
            // Starting height that later frames are compared against; 0 here makes the first
            // layout pass only record a height.
            lastVisibleHeight = r.height();
        }
        registerLayoutListener(activity, dialog);
    }

    //取消注册布局
    @SuppressWarnings("ConstantConditions")
    public void unregisterLayoutListener() {
        // contentViewRef is only set when registration succeeded; calling this first fails on
        // null.
        if (contentViewRef.get() != null)
            contentViewRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    //设置键盘切换监听器
    public void setListener(OnKeyboardToggleListener listener) {
        if (listener == null) return;
        // An anonymous class or lambda usually has no other strong owner and would be collected at
        // once if held weakly, so it is kept strongly; other listeners are held weakly so the
        // watcher does not keep them alive.
        if (listener.getClass().isAnonymousClass() || listener.getClass().isSynthetic()) {
            innerListener = listener;
        } else {
            listenerRef = new WeakReference<>(listener);
        }
    }

    //  全局布局监视器
    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public boolean keyboardShown;

        private GlobalLayoutListener() {
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onGlobalLayout() {
            //  使用WeakReference来获取软键盘显示区域,防止内存泄露
            if (windowRef.get() == null) return;
            Rect r = new Rect();
            //  获取软键盘显示区域（大小）
            windowRef.get().getDecorView().getWindowVisibleDisplayFrame(r);
            int height = r.height();

            //  首次监听，lastVisibleHeight赋值
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = height;
                return;
            }
            //  相当于onViewChanged了，高度没变化，啥也不做
            if (lastVisibleHeight == height && !keyboardShown) return;

            // Positive when the visible area shrank, e.g. 2000 before and 1200 now gives 800.
            int heightDiff = lastVisibleHeight - height;

            //  仅在有监听器时回调，并在回调后更新记录的可视高度
            if (getListener() != null) {
                // With the 300 default, 800 counts as shown and 100 does not; the callback fires
                // only when the shown state flips.
                boolean shown = heightDiff > threshold;
                if (keyboardShown != shown) {
                    keyboardShown = shown;
                    getListener().onKeyboardToggle(keyboardShown, keyboardShown ? heightDiff : 0);
                }
                // The baseline only advances while a listener exists, so without one every later
                // frame is compared to the old height; while the keyboard is shown it stays at the
                // height measured with the keyboard hidden.
                if (!keyboardShown) {
                    lastVisibleHeight = height;
                }
            }
        }
    }

    // 键盘切换监听器
    public interface OnKeyboardToggleListener {
        void onKeyboardToggle(boolean shown, int keyboardHeight);
    }
}
