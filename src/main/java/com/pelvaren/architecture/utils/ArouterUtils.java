/*
 * Resolves an ARouter path to its target class, or to an explicit Intent for that class, without
 * navigating. Both methods build a postcard and let LogisticsCenter fill in its route data. They
 * return null for a null context, an empty path, any exception during resolution, or a missing
 * result.
 */
package com.pelvaren.architecture.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArouterUtils {

    /**
     * 获取 目标类
     */
    public static Class getDestination(
            Context context,
            String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        Postcard postcard;
        try {
            postcard = ARouter.getInstance().build(path);
            // completion looks the path up in the route table and fills in the destination class;
            // without it, getDestination would not yet be set.
            LogisticsCenter.completion(postcard);
        } catch (Exception ex) {
            return null;
        }
        if (postcard == null) {
            return null;
        }
        return postcard.getDestination();
    }



    /**
     * 构建 Intent
     */
    public static Intent buildIntent(
            Context context,
            String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        Postcard postcard;
        try {
            postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
        } catch (Exception ex) {
            return null;
        }
        if (postcard == null) {
            return null;
        }
        Class destination = postcard.getDestination();
        // A route without a destination class cannot form an Intent, so null is returned instead
        // of passing null to the Intent constructor.
        if (destination == null) {
            return null;
        }
        return new Intent(context, destination);
    }
}
