/*
 * Decides which page to open after login, registration or an account switch, and resets or stores
 * the session values kept in StorageUtils and MmkvUtil along the way. Each routing method returns
 * without doing anything when it lacks an activity or the data it needs. It then opens either the
 * register page or the register-improve page with a bundle of credentials, or calls gotoMain,
 * which stores the API token and opens the main route in a fresh task. clearLoginCache removes the
 * token, identity token and examine status, so any value still needed must be read before it runs
 * and new values saved after it.
 */
package com.renrobex.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renrobex.base.constant.MmkvKeys;
import com.renrobex.base.db.utils.UserInfoUtils;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.request.entity.login.RegisterEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.MmkvUtil;

public class AppCommonLogic {
    /**
     * Removes the cached per-user values: the two hidden-index keys, API token, user info, examine
     * status, config, express list, ids, mobile number, push-close flag and identity token.
     */
    public static void clearLoginCache() {
        MmkvUtil.getInstance().remove(MmkvKeys.hiddenIndexWelfareKey());
        MmkvUtil.getInstance().remove(MmkvKeys.hiddenIndexAlertKey());
        MmkvUtil.getInstance().remove("MMKV_USER_TOKEN_API");
        StorageUtils.clearUserInfo();
        StorageUtils.clearStationExamineStatus();
        MmkvUtil.getInstance().remove("MMKV_CONFIG");
        MmkvUtil.getInstance().remove("MMKV_LIST_EXPRESS");
        MmkvUtil.getInstance().remove("MMKV_YUID");
        MmkvUtil.getInstance().remove("MMKV_UID");
        MmkvUtil.getInstance().remove("MMKV_USER_MOBILE");
        StorageUtils.clearClosePush();
        StorageUtils.clearUserTokenIdentity();
    }
    /**
     * @param activity 上下文
     * @param data 登录返回实体
     * @apiNote 登录后route到对应页面
     */
    public static void routeAfterLogin(Activity activity, LoginEntity data) {
        if (activity == null || data == null) {
            return;
        }
        // Runs before any branch, so the register and improve pages also start without the
        // previous user's stored token; only the last branch then saves new examine status and
        // token.
        clearLoginCache();
        // The branches are checked in this order, so a response that has both the register flag
        // and the complement flag set goes to registration.
        if (data.isGotoRegister()) {
            // 需要注册新用户
            XbdBundle params = new XbdBundle();
            params.putString("INTENT_KEY_MOBILE", data.getMobile());
            params.putString("INTENT_KEY_VERIFYCODE", data.getMobileCode());
            XbdRouter.forPath("/main/register").withBundle(params).navigate(activity);
        } else if (data.isNeedComplement()) {
            // 新用户需要完善信息
            XbdBundle params = new XbdBundle();
            params.putString("INTENT_KEY_TOKEN", data.getToken());
            params.putString("INTENT_KEY_MOBILE", data.getLocalMobile());
            params.putString("INTENT_KEY_PASSWORD", data.getLocalPwd());
            XbdRouter.forPath("/main/register/improve").withBundle(params).navigate(activity);
        } else {
            // 信息已完善
            String loginName = data.getLocalLoginName();
            // Credentials are saved only when a login name is present and remember-password is on;
            // otherwise this branch stores no name or password.
            if (!TextUtils.isEmpty(loginName) && StorageUtils.isRememberPassword()) {
                UserInfoUtils.saveLoginUser(loginName, data.getLocalPwd());
                StorageUtils.saveUserLoginName(loginName);
                StorageUtils.saveUserPassword(data.getLocalPwd());
            }
            StorageUtils.saveStationExamineStatus(data.isExamineSuccess());
            // gotoMain saves data.getToken() as the API token, after the clear above has removed
            // the old one.
            gotoMain(activity, data.getToken());
        }
    }

    /**
     * 注册后跳转页面
     */
    public static void routeAfterRegister(Activity activity, RegisterEntity data) {
        if (activity == null || data == null) {
            return;
        }
        // Unlike routeAfterLogin, this method does not call clearLoginCache, so stored values stay
        // until gotoMain overwrites the API token.
        if (data.isNeedComplement()) {
            XbdBundle params = new XbdBundle();
            params.putString("INTENT_KEY_TOKEN", data.getToken());
            params.putString("INTENT_KEY_MOBILE", data.getLocalMobile());
            params.putString("INTENT_KEY_PASSWORD", data.getLocalPwd());
            XbdRouter.forPath("/main/register/improve").withBundle(params).navigate(activity);
        } else {
            gotoMain(activity, data.getToken());
        }
    }

    /**
     * 切换账号后route
     *
     * @param isSwitchBackToMain 是否切回原账号
     */
    public static void routeAfterSwitch(Activity activity, LoginEntity data, boolean isSwitchBackToMain) {
        // Switching back needs no entity, so data may be null only when isSwitchBackToMain is
        // true.
        if (activity == null || (!isSwitchBackToMain && data == null)) {
            return;
        }
        if (isSwitchBackToMain) {
            //获取现在在另一个账号下的token,清楚后再存储
            String token = StorageUtils.getUserTokenIdentity();
            //清除登录数据
            clearLoginCache();
            //进入主页
            gotoMain(activity, token);
        } else {
            // This branch neither clears the cache nor saves tokens, and passes only the new
            // token, not the mobile number or password.
            if (data.isNeedComplement()) {
                // 新用户需要完善信息
                XbdBundle params = new XbdBundle();
                params.putString("INTENT_KEY_TOKEN", data.getToken());
                XbdRouter.forPath("/main/register/improve").withBundle(params).navigate(activity);
            } else {
                //正常登录 将当前token保存为身份token
                String token = StorageUtils.getUserTokenApi();
                clearLoginCache();
                StorageUtils.saveUserTokenIdentity(token);
                StorageUtils.saveStationExamineStatus(data.isExamineSuccess());
                gotoMain(activity, data.getToken());
            }
        }
    }

    public static void gotoMain(Activity activity, String token) {
        if (activity == null) {
            return;
        }
        StorageUtils.saveUserTokenApi(token);
        // NEW_TASK together with CLEAR_TASK removes the existing activity stack, so pressing back
        // on the main page does not return to the login or register pages.
        XbdRouter.forPath("/main/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigate(activity);
    }
}
