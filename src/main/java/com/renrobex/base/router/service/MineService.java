/*
 * Static routing helpers for the mine module: its fragment, recharge, feedback, station,
 * verification and web-view pages. Route-opening methods call hasModule with "/mine/main/service",
 * either directly or through openWebPageWithFlag, and stop when it reports false. The one
 * exception is openIdentityAuth, which hands off to AuthUtils instead. The web-page overloads
 * funnel into the two openWebPageWithFlag methods, which fill one XbdBundle with the same five
 * keys. The Activity variant chooses a result-returning or a plain launch by requestCode, while
 * the Context variant always launches plainly.
 */
package com.renrobex.base.router.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renrobex.base.ToasterHelper;
import com.renrobex.base.auth.AuthUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.router.manager.ServiceManager;
import com.renrobex.base.utils.ConfigUtils;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.BaseProviderService;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;

import java.io.Serializable;

public class MineService extends BaseProviderService {

    /**
     * Returns null when the module check fails; otherwise the mine provider from ServiceManager
     * builds the fragment from params.
     */
    public static Fragment getFragment(Object... params) {
        if (!hasModule("/mine/main/service")) {
            return null;
        }
        return ServiceManager.getInstance().getMineProvider().createFragment(params);
    }

    /**
     * 跳转到充值页面
     */
    public static void openRecharge(Activity activity, int requestCode, Serializable data) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        // Null data is left out, so the recharge page sees no "data" extra.
        if (data != null) {
            bundle.putSerializable("data", data);
        }
        XbdRouter.forPath("/mine/recharge/main")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }

    /**
     * 跳转到意见反馈页面
     */
    public static void openFeedback(Context context) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdRouter.forPath("/mine/feedback/customerSupport")
                .navigate(context);
    }

    /**
     * 打开完善站点信息页面
     *
     * @param activity    页面
     * @param requestCode 请求码
     */
    public static void openStationImprove(Activity activity, int requestCode) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdRouter.forPath("/mine/station/improve")
                .navigateForResult(activity, requestCode);
    }

    /**
     * 打开修改站点信息页面
     *
     * @param activity    页面
     * @param requestCode 请求码
     */
    public static void openStationEditInfo(Activity activity, int requestCode) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdRouter.forPath("/mine/station/editInfo")
                .navigateForResult(activity, requestCode);
    }

    /**
     * 打开使用教程页面
     */
    public static void openTutorial(Activity activity, int requestCode) {
        // An empty or null tutorial URL ends the call silently, with no page opened.
        String url = ConfigUtils.getTutorialUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Goes through the Activity overload with zoom and full screen off; a requestCode above 0
        // asks for a result, while 0 or below opens the page plainly.
        openWebPage(activity, url,
                "使用教程", false, false, requestCode);
    }

    /**
     * 打开审核列表页面
     */
    public static void openVerifyList(Context context) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdRouter.forPath("/mine/verify/list")
                .navigate(context);
    }

    /**
     * 打开实名认证页面
     *
     * @param activity 页面
     */
    public static void openIdentityVerify(Activity activity, int requestCode, XbdBundle bundle) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        // A null bundle opens the same route without withBundle, so the page then receives no
        // extras at all.
        if (bundle != null) {
            XbdRouter.forPath("/mine/verify/identity")
                    .withBundle(bundle)
                    .navigateForResult(activity, requestCode);
        } else {
            XbdRouter.forPath("/mine/verify/identity")
                    .navigateForResult(activity, requestCode);
        }
    }

    /**
     * 已通过或审核中时只提示，否则发起实名认证
     */
    public static void openIdentityAuth(Activity activity, @NonNull BaseViewModel<?> baseVM, int requestCode, VerifyInfoEntity verifyInfo) {
        // Null verify info ends the call with no message and no auth request.
        if (verifyInfo == null) {
            return;
        }
        VerifyInfoEntity.AuthInfo authInfo = verifyInfo.getAuthInfo();
        // Only APPROVED and REVIEWING stop here with a toast; a null authInfo or any other status
        // falls through to the auth request.
        if (authInfo != null) {
            if (Enums.ExamineStatus.APPROVED == authInfo.getExamineStatus()) {
                ToasterHelper.showInfo("实名认证已经通过!");
                return;
            } else if (Enums.ExamineStatus.REVIEWING == authInfo.getExamineStatus()) {
                ToasterHelper.showInfo("实名认证审核中!");
                return;
            }
        }
        AuthUtils.requestVolAuth(activity, baseVM, requestCode);
    }

    /**
     * Opens the auth web view for a result under requestCode, with url stored under
     * INTENT_KEY_WEB_DATA_URL without any check.
     */
    public static void openAuthWebView(Activity activity, String url, int requestCode) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        bundle.putString("INTENT_KEY_WEB_DATA_URL", url);
        XbdRouter.forPath("/mine/webView/auth")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }

    /**
     * @param url          地址
     * @param title        标题
     * @param isSupportZoom 是否支持放大缩小
     * @param isFullScreen 是否全屏显示
     * @param requestCode  如果大于0，startActivityForResult，否则startActivity
     */
    public static void openWebPage(Activity activity, String url, String title, boolean isSupportZoom, boolean isFullScreen, int requestCode) {
        // Passes flag 0, so this overload never sets INTENT_KEY_WEB_FLAG to anything else.
        openWebPageWithFlag(activity, url, title, isSupportZoom, isFullScreen, 0, requestCode);
    }

    /**
     * @param url           地址
     * @param title         标题
     * @param isSupportZoom 是否支持放大缩小
     * @param isFullScreen  是否全屏显示
     * @param flag          标志
     */
    public static void openWebPageWithFlag(Activity activity, String url, String title, boolean isSupportZoom, boolean isFullScreen, int flag, int requestCode) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        bundle.putString("INTENT_KEY_WEB_DATA_URL", url);
        bundle.putString("INTENT_KEY_WEB_DATA_TITLE", title);
        // The two booleans are autoboxed to Boolean and stored through putSerializable, not as
        // boolean extras.
        bundle.putSerializable("INTENT_KEY_WEB_SUPPORT_ZOOM", isSupportZoom);
        bundle.putSerializable("INTENT_KEY_WEB_FULL_SCREEN", isFullScreen);
        bundle.putInt("INTENT_KEY_WEB_FLAG", flag);
        // requestCode decides the launch: for example, 17 calls navigateForResult with 17, while 0
        // or -1 calls navigate with no request code.
        if (requestCode > 0) {
            XbdRouter.forPath("/mine/webView/url")
                    .withBundle(bundle)
                    .navigateForResult(activity, requestCode);
        } else {
            XbdRouter.forPath("/mine/webView/url")
                    .withBundle(bundle)
                    .navigate(activity);
        }
    }

    /**
     * Context variant of the method above: it builds the same bundle but takes no requestCode and
     * always calls plain navigate.
     */
    public static void openWebPageWithFlag(Context context, String url, String title, boolean isSupportZoom, boolean isFullScreen, int flag) {
        if (!hasModule("/mine/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        bundle.putString("INTENT_KEY_WEB_DATA_URL", url);
        bundle.putString("INTENT_KEY_WEB_DATA_TITLE", title);
        bundle.putSerializable("INTENT_KEY_WEB_SUPPORT_ZOOM", isSupportZoom);
        bundle.putSerializable("INTENT_KEY_WEB_FULL_SCREEN", isFullScreen);
        bundle.putInt("INTENT_KEY_WEB_FLAG", flag);
        XbdRouter.forPath("/mine/webView/url")
                .withBundle(bundle)
                .navigate(context);
    }

    /**
     * The Context overloads chain by filling in defaults: openWebPage(context, url, title) sets
     * isSupportZoom false, then isFullScreen false, then flag 0 in openWebPageWithFlag.
     */
    public static void openWebPage(Context context, String url, String title) {
        openWebPage(context, url, title, false);
    }

    public static void openWebPage(Context context, String url, String title, boolean isSupportZoom) {
        openWebPage(context, url, title, isSupportZoom, false);
    }

    public static void openWebPage(Context context, String url, String title, boolean isSupportZoom, boolean isFullScreen) {
        openWebPageWithFlag(context, url, title, isSupportZoom, isFullScreen, 0);
    }

    /**
     * Request codes built from bits: 1 << 4 is 16, 16 | 1 is 17, and 1 << 4 | 1 << 1 is 16 | 2,
     * which is 18, since the shift binds before the or.
     */
    public static final int REQUEST_CODE_16 = 1 << 4;
    public static final int REQUEST_CODE_17 = 1 << 4 | 1;
    public static final int REQUEST_CODE_18 = 1 << 4 | 1 << 1;

}
