package com.renrobex.base.auth.bytedance;

import android.app.Activity;
import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;

import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.model.CertConfig;
import com.renrobex.base.auth.callback.AuthCallback;
import com.renrobex.base.request.entity.verify.VolAuthEntity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 火山引擎（字节）实名认证 SDK 入口
 */
public class ByteAuthHelper {

    /**
     * 人脸活体认证（需要身份证照片时先进行证件识别，否则先到 /mine/auth/input 填写姓名和身份证号），
     * 结果页为 /mine/auth/result
     */
    public static void startFaceAuth(Activity activity, boolean needIdPic,
                                     VolAuthEntity.VolAuthStsEntity sts, int requestCode) {
        if (sts == null) {
            navigateToAuthResult(activity, false, null, false, MyErrorConstant.MISSING_INPUT_PARAM, requestCode);
            return;
        }
        if (!needIdPic) {
            ARouter.getInstance().build("/mine/auth/input")
                    .withSerializable("INTENT_KEY_HS_STS_DATA", sts)
                    .navigation(activity, requestCode);
            return;
        }
        BytedSybeRoManager.getInstance().setSignAccessKeySecretAccessKey(activity,
                sts.getSessionToken(), sts.getAccessKeyId(), sts.getSecretAccessKey(), token -> {
                    Map<String, String> params = new HashMap<>();
                    BytedSybeRoManager.getInstance().beginAuthorizationWithParams(activity,
                            new CertConfig(true, needIdPic, false), params, (code, msg, data) ->
                                    navigateToAuthResult(activity, false, getBytedToken(data), code == 0,
                                            MyErrorConstant.resolveAuthResult(code, msg, data), requestCode));
                });
    }

    /**
     * 已填写姓名和身份证号的实名认证
     */
    public static void startIdentityAuthWithSts(Activity activity, VolAuthEntity.VolAuthStsEntity sts,
                                                String idCardNumber, String idName, AuthCallback callback) {
        if (sts == null) {
            callback.onAuthResult(false, null, MyErrorConstant.MISSING_INPUT_PARAM);
            return;
        }
        BytedSybeRoManager.getInstance().setSignAccessKeySecretAccessKey(activity,
                sts.getSessionToken(), sts.getAccessKeyId(), sts.getSecretAccessKey(), token -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("idcard_name", idName);
                    params.put("idcard_no", idCardNumber);
                    BytedSybeRoManager.getInstance().startBytedToken(true, params, (code, msg, bytedToken, extraParam, data) -> {
                        // 获取 token 失败，直接返回结果
                        if (code != 0) {
                            callback.onAuthResult(false, bytedToken, new Pair<>(code, msg));
                            return;
                        }
                        BytedSybeRoManager.getInstance().startFaceCert(activity, new CertConfig(true, true, false),
                                bytedToken, extraParam, (faceCode, faceMsg, result) ->
                                        callback.onAuthResult(faceCode == 0, bytedToken,
                                                MyErrorConstant.resolveAuthResult(faceCode, faceMsg, result)));
                    });
                });
    }

    /**
     * 跳转认证结果页
     *
     * @param isInput    是否为填写身份信息的认证
     * @param bytedToken 认证 token，有值时结果页上报服务端
     */
    public static void navigateToAuthResult(Activity activity, boolean isInput, String bytedToken,
                                            boolean isSuccess, Pair<Integer, String> errorPair, int requestCode) {
        if (activity == null || activity.isFinishing()) return;
        ARouter.getInstance().build("/mine/auth/result")
                .withString("INTENT_KEY_AUTH_BYTE_TOKEN", bytedToken)
                .withBoolean("INTENT_KEY_AUTH_IS_INPUT", isInput)
                .withInt("INTENT_KEY_AUTH_ERROR_CODE", isSuccess ? 0 : (errorPair == null ? -1 : errorPair.first))
                .withString("INTENT_KEY_AUTH_ERROR_MSG", errorPair == null ? "" : errorPair.second)
                .navigation(activity, requestCode);
    }

    private static String getBytedToken(JSONObject data) {
        return data == null ? null : data.optString("byted_token", null);
    }
}
