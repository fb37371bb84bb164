/*
 * Drives real-name verification: fetches verification credentials from ApiRepository, then starts
 * face or identity-card verification through ByteAuthHelper, and opens the verification list, H5
 * page or required-verification dialog. The two request methods subscribe with a VMObserver bound
 * to the view model; on success their handlers pass the returned data on, and on failure the
 * server message is shown as a toast through the view model. Screens launched here receive the
 * caller's request code so the result can come back to the activity.
 */
package com.renrobex.base.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.renrobex.base.R;
import com.renrobex.base.auth.bytedance.ByteAuthHelper;
import com.renrobex.base.auth.callback.AuthCallback;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.request.entity.verify.H5AuthEntity;
import com.renrobex.base.request.entity.verify.VolAuthEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.utils.CompatUtils;

public class AuthUtils {

    // Intentionally empty.
    public static void skipAuth(@NonNull Activity activity,
                                @NonNull BaseViewModel<?> viewModel,
                                int volAuthRequestCode) {
    }

    //填完身份信息请求认证
    public static void requestIdAuth(Activity activity, VolAuthEntity.VolAuthStsEntity authStsEntity, @NonNull BaseViewModel<?> viewModel,
                                     String idCardNumber, String idName, int volAuthRequestCode) {
        // Fetches the same credentials as requestVolAuth, but on success goes straight to
        // identity-card verification with the entered id number and name, with no reminder dialog.
        ApiRepository.getVolAuth().subscribe(new VMObserver<>(viewModel, entity -> {
            handleIdAuthResult(activity, idCardNumber, idName, volAuthRequestCode, viewModel, entity);
        }));
    }

    //请求实名认证
    public static void requestVolAuth(@NonNull Activity activity, @NonNull BaseViewModel<?> viewModel, int volAuthRequestCode) {
        ApiRepository.getVolAuth().subscribe(new VMObserver<>(viewModel, (xbdResult) -> handleVolAuthResult(activity, volAuthRequestCode, viewModel, xbdResult)));
    }

    public static void handleVolAuthResult(Activity activity,
                                           int volAuthRequestCode,
                                           BaseViewModel<?> viewModel,
                                           HttpResult<VolAuthEntity> result) throws Exception {
        // On success the whole entity goes to startVolAuth, which does its own null and finishing
        // checks; otherwise the server message is shown.
        if (result.isSuccessfully()) {
            startVolAuth(activity, result.getData(), volAuthRequestCode);
        } else {
            viewModel.showToast(result.getMsg());
        }
    }

    public static void handleIdAuthResult(Activity activity,
                                          String idCardNumber,
                                          String name,
                                          int volAuthRequestCode,
                                          BaseViewModel<?> viewModel,
                                          HttpResult<VolAuthEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            // Only the sts part of the returned data is used, combined with the id number and name
            // from the form.
            startByteAuthWithIdCard(activity, result.getData().getSts(), idCardNumber, name, volAuthRequestCode);
        } else {
            viewModel.showToast(result.getMsg());
        }
    }


    /**
     * 跳转到实名认证页面。
     *
     * @param activity 页面跳转的Activity
     */
    public static void openVerifyList(Activity activity) {
        XbdRouter.forPath("/mine/verify/list")
                .navigate(activity);
    }

    public static void openH5Auth(Activity activity, H5AuthEntity entity, int requestCode) {
        // Does nothing for a missing or finishing activity, a null entity or an empty URL, so no
        // web view opens on bad input.
        if (activity == null
                || activity.isFinishing()
                || entity == null
                || TextUtils.isEmpty(entity.getUrl())) return;
        MineService.openAuthWebView(activity, entity.getUrl(), requestCode);
    }


    /*
     * 显示实名认证对话框。
     * 如果用户有实名信息权限，则对话框包括"去实名"和"稍后实名"两个按钮。
     * 否则，对话框只包括"我知道了"一个按钮。
     */
    public static void showAuthRequiredDialog(Activity activity, AuthInfoEntity authInfoEntity) {
        // A null entity falls back to a fixed message saying verification is required to continue.
        String msg = authInfoEntity == null ?
                "需要进行实名认证才能继续使用" : authInfoEntity.getMsg();

        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        // Missing stored user info counts as no permission, which gives the single-button dialog.
        boolean hasPermit = userInfo != null && userInfo.hasVerifyInfoPermit();

        if (hasPermit) {
            // The only non-null callback opens the verification list; the other action has a null
            // callback.
            DialogUtils.showConfirmDialog(activity, msg,
                    "稍后实名", "去实名",
                    DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                    () -> openVerifyList(activity),
                    null);
        } else {
            DialogUtils.showConfirmDialog(activity,
                    msg, null, "我知道了",
                    DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                    null, null);
        }

    }

    /**
     * 发起实名认证；需要身份证照片时先弹出提醒对话框。
     *
     * @param activity   页面跳转的 Activity。
     * @param authEntity 包含身份证验证信息的实体。
     */
    public static void startVolAuth(Activity activity,
                                    VolAuthEntity authEntity,
                                    int requestCode) {
        // Returns without doing anything when the activity is gone or finishing, or when there is
        // no entity or sts, because both branches need the sts.
        if (activity == null
                || activity.isFinishing()
                || authEntity == null
                || authEntity.getSts() == null) return;

        // When an id photo is needed, face verification starts only after the reminder dialog's
        // confirm button; otherwise it starts at once with needIdPic false.
        if (authEntity.isNeedIdPic()) {
            DialogUtils.showDialogWithConfirmColor(activity,
                    "重要提醒",
                    "    本人自愿实名认证，并保证实名认证后不会将账号出租、出借、转让他人使用，若出现发送虚假、违规、诈骗等违法信息，本人自愿承担法律责任。 ",
                    null,
                    "我已知晓",
                    DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                    () -> startByteAuth(activity, authEntity, requestCode),
                    null,
                    false,
                    CompatUtils.getColorSafe(activity, R.color.red_F31804));
        } else {
            ByteAuthHelper.startFaceAuth(activity, authEntity.isNeedIdPic(), authEntity.getSts(), requestCode);
        }
    }

    public static void startByteAuth(Activity activity,
                                     VolAuthEntity authEntity,
                                     int requestCode) {
        ByteAuthHelper.startFaceAuth(activity, authEntity.isNeedIdPic(), authEntity.getSts(), requestCode);
    }

    public static void startByteAuthWithIdCard(final Activity activity,
                                               VolAuthEntity.VolAuthStsEntity idAuthStsEntity,
                                               String idCardNumber, String idName,
                                               final int requestCode) {
        ByteAuthHelper.startIdentityAuthWithSts(activity, idAuthStsEntity, idCardNumber, idName, new AuthCallback() {
            @Override
            public void onAuthResult(boolean isSuccess, String bytedToken, Pair<Integer, String> errorPair) {
                // Whatever the outcome, the callback forwards the token, success flag and error
                // pair to the result page along with the caller's request code.
                ByteAuthHelper.navigateToAuthResult(activity, true, bytedToken, isSuccess, errorPair, requestCode);
            }
        });
    }

}
