/*
 * Wraps an ARouter Postcard in a fluent builder. forPath builds the postcard for a route, the with
 * methods add extras, transition animations and intent flags, and a navigate method finally
 * performs the jump. Every with method changes the postcard in place and returns the same router,
 * so calls chain. The shorter navigate variants pass null for whichever of context and callback
 * they leave out.
 */
package com.pelvaren.architecture.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Objects;

/**
 * description:
 * 路由器
 * 跳转类
 */
public class XbdRouter {
    public Postcard postcard;

    public XbdRouter(final Postcard postcard) {
        this.postcard = postcard;
    }

    /**
     * bundle
     */
    public XbdRouter withBundle(final XbdBundle bundle) {
        // A null bundle is ignored, so callers can pass an optional one; the postcard check below
        // runs only when a bundle is given.
        if (bundle == null) {
            return this;
        }
        Objects.requireNonNull(postcard, "postcard == null");
        this.postcard.with(bundle.getBundle());
        return this;
    }

    /**
     * 转场动画
     */
    public XbdRouter withTransition(
            final int enterAnim,
            final int exitAnim) {
        Objects.requireNonNull(postcard, "postcard == null");
        this.postcard.withTransition(enterAnim, exitAnim);
        return this;
    }

    /**
     * 按路径构建路由
     */
    public static XbdRouter forPath(final String path) {
        return new XbdRouter(ARouter.getInstance().build(path));
    }

    public Object navigate() {
        // Delegates with a null context and, through the next overload, a null callback.
        return navigate(null);
    }

    public Object navigate(final Context context) {
        return navigateWithCallback(context, null);
    }

    /**
     * @param callback 回调
     */
    public Object navigateWithCallback(
            final Context context,
            final NavigationCallback callback) {
        Objects.requireNonNull(postcard, "postcard == null");
        // Returns whatever the postcard's navigation yields for the route's target, which the
        // caller casts as needed.
        return postcard.navigation(
                context, callback
        );
    }

    public void navigateForResult(
            final Activity activity,
            final int requestCode) {
        navigateForResultWithCallback(activity, requestCode, null);
    }

    /**
     * @param callback    回调
     */
    public void navigateForResultWithCallback(
            final Activity activity,
            final int requestCode,
            final NavigationCallback callback) {
        // The request code makes this a start-for-result, so the answer comes back to the given
        // activity's result handling.
        postcard.navigation(activity, requestCode, callback);
    }

    public XbdRouter withFlags(final int flags) {
        Objects.requireNonNull(postcard, "postcard == null");
        postcard.withFlags(flags);
        return this;
    }
}
