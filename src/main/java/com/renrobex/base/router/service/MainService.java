/*
 * Navigation helpers for main-module pages. They return to the main activity and open the send
 * record page, check whether a route resolves to the activity that ActivityManager reports as
 * previous, open the login and password pages for a result, and build explicit intents for the map
 * and capture screens. Routes are resolved through ArouterUtils or XbdRouter. Only the login and
 * password methods call hasModule with "/main/main/service", and they do nothing when it reports
 * false.
 */
package com.renrobex.base.router.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.constant.Enums;
import com.pelvaren.architecture.base.manager.ActivityManager;
import com.pelvaren.architecture.router.BaseProviderService;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.camera.ui.CapturePreviewActivity;
import com.pelvaren.map.map.AddressMapSelectActivity;

public class MainService extends BaseProviderService {

    /**
     * 回到主页面后打开寄件记录页面
     *
     * @param context 页面
     */
    public static void openSendRecordMain(Context context) {
        if (context == null) {
            return;
        }
        // Resolves the activity class behind "/main/main"; if it cannot be resolved, nothing
        // happens, not even the navigation below.
        Class<?> destinationClass = ArouterUtils.getDestination(context, "/main/main");
        if (destinationClass == null) {
            return;
        }
        // The pop back to the main activity comes before the navigation, so the record page is
        // started only after the stack has been cut back to main.
        ActivityManager.getInstance().popToActivity(destinationClass);
        XbdRouter.forPath("/home/sendRecord/main").navigate(context);
    }

    /**
     * 页面是否当前页面
     *
     * @param context   页面
     * @param routePath 路由
     * @return 是否当前页面
     */
    public static boolean isCurrentRoute(Context context, String routePath) {
        if (context == null || TextUtils.isEmpty(routePath)) {
            return false;
        }
        // The intent is built only to read its target component; a null intent or component means
        // the route cannot be matched, so the answer is false.
        Intent intent = ArouterUtils.buildIntent(context, routePath);
        if (intent == null) {
            return false;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return false;
        }
        Activity activity = ActivityManager.getInstance().getPreviousActivity();
        if (activity == null) {
            return false;
        }
        // Matches by fully qualified class name, so a subclass of the route's activity does not
        // count as current.
        return activity.getClass().getName().equals(componentName.getClassName());
    }

    public static final String KEY_PHOTO_ARRAY = "INTENT_KEY_PHOTO_ARRAY";
    public static final String KEY_PHOTO_INDEX = "INTENT_KEY_PHOTO_INDEX";
    public static final String KEY_PHOTO_COUNT = "INTENT_KEY_PHOTO_COUNT";
    public static final String KEY_PHOTO_TAG = "INTENT_KEY_PHOTO_TAG";

    /**
     * 打开登录页面
     *
     * @param activity    页面
     * @param requestCode 请求码
     */
    public static void openLogin(Activity activity, int requestCode) {
        if (!hasModule("/main/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        XbdRouter.forPath("/main/login")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }

    /**
     * 打开修改密码页面
     */
    public static void openUpdatePwd(Activity activity, Enums.UpdatePwdType type, int requestCode) {
        if (!hasModule("/main/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        // A null type is omitted, so the page gets no INTENT_KEY_UPDATE_PWD_TYPE extra.
        if (type != null) {
            bundle.putSerializable("INTENT_KEY_UPDATE_PWD_TYPE", type);
        }
        XbdRouter.forPath("/main/updatePwd")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }

    @NonNull
    public static Intent createAddressMapSelectIntent(Context context) {
        return new Intent(context, AddressMapSelectActivity.class);
    }

    @NonNull
    public static Intent createCapturePreviewIntent(Context context) {
        return new Intent(context, CapturePreviewActivity.class);
    }
}
