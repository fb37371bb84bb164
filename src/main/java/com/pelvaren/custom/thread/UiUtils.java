package com.pelvaren.custom.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 界面相关的小工具：尺寸换算、主线程执行、布局完成后执行
 */
public class UiUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 在 View 的消息队列中执行（View 已附加到窗口后运行）
     */
    public static void post(View view, Runnable runnable) {
        view.post(runnable);
    }

    /**
     * View 已有尺寸时立即执行，否则等下一次布局完成后执行一次
     */
    public static void doOnLayout(View view, Runnable runnable) {
        if (view.isLaidOut() && view.getWidth() > 0) {
            runnable.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
