/*
 * Static checks that keep UI work away from an Activity that is finishing or destroyed. Each
 * helper routes through isFinishedOrDestroyed, and isAlive also unwraps one ContextWrapper layer
 * to find an Activity.
 */
package com.renrobex.base.other;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 判断当前 Activity 是否已关闭或销毁。
 */
public class ActivityCompatHelper {

    public static final int DEFAULT_FLAG = 1;

    // 判断当前 Activity 是否活着
    public static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            return !isFinishedOrDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
            return !isFinishedOrDestroyed(activity);
        } else {
            // A context that is not an Activity and does not directly wrap one, such as an
            // application context, counts as alive.
            return true;
        }
    }

    // 判断片段在当前 Activity 中不存在
    public static boolean isFragmentAbsent(FragmentActivity activity, String fragmentTag) {
        // A dead activity yields false, so absence is never reported for it and callers will not
        // add a fragment to it.
        if (isFinishedOrDestroyed(activity)) {
            return false;
        }
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(fragmentTag);
        return fragment == null;
    }

    // 判断当前 Activity 的 Fragment 回退栈只有一个条目
    public static boolean hasSingleBackStackEntry(FragmentActivity activity) {
        if (isFinishedOrDestroyed(activity)) {
            return false;
        }
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        return backStackEntryCount == 1;
    }

    // 判断当前 Activity 是否关闭或销毁
    public static boolean isFinishedOrDestroyed(Activity activity) {
        // Null counts as finished, so callers treat it as unusable.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
