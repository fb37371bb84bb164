/*
 * Sets up app update checking and turns the server's version reply into the update library's
 * entity. initUpdate runs once with the Application, configuring XUpdate to send GET checks with
 * the installed versionCode and package name through XHttpUpdateHttpServiceImpl, then initialising
 * XHttpSDK with its base URL. checkVersion registers a failure listener, fetches version info
 * through MineApiRepository and hands the converted entity to a new XUpdate builder.
 * parseUpdateEntity offers the same conversion starting from raw JSON text.
 */
package com.renrobex.base.update;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.renrobex.base.AppHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 应用升级配置
 */
public class XUpdateInit {
    public static final String VERSION_INFO_URL = "https://update.example/api/dict/type/getVersionInfo";

    /**
     * Must run before any check, because checkVersion and toUpdateEntity rely on the XUpdate
     * instance and context configured here.
     */
    public static void initUpdate(@NonNull Application application) {
        //xupdate 检查更新
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(application))//注意设置你的应用的当前的版本号，后台会根据这个版本号判断是否有新版本
                .param("appKey", application.getPackageName())
                .supportSilentInstall(true)
                .setIUpdateHttpService(new XHttpUpdateHttpServiceImpl())//设置Http自定义网络框架
                .init(application);
        XHttpSDK.init(application);
        XHttpSDK.setBaseUrl("https://update.example");
    }

    public static void checkDefaultVersion(@NonNull Context context, boolean needErrorTip) {
        checkVersion(context, VERSION_INFO_URL, needErrorTip);
    }

    /**
     * 检查自定义版本
     *
     * @param context       上下文
     * @param versionUrl    检查版本的地址
     * @param needErrorTip
     */
    @SuppressLint("CheckResult")
    public static void checkVersion(@NonNull Context context, String versionUrl, boolean needErrorTip) {
        // An empty URL ends the call before the listener is set or any request is made.
        if (TextUtils.isEmpty(versionUrl)) {
            return;
        }

        // The listener is set on the shared XUpdate instance, so it applies to whichever update
        // fails next, not only to this check.
        XUpdate//设置版本更新出错的监听
                .get()
                .setOnUpdateFailureListener((error) -> {
                    if (needErrorTip) {
                        ToasterHelper.showInfo(error.getMessage());
                    }
                });

        MineApiRepository.checkAppVersion()
                .subscribe((result) -> {
                    XUpdate.newBuild(XUpdate.getContext()).build().update(toUpdateEntity(result));
                }, (throwable) -> {
                });
    }

    /**
     * 转换更新实体类
     *
     * @param response
     * @return
     */
    public static UpdateEntity toUpdateEntity(HttpResult<VersionUpdateEntity> response) {
        // Returns null when the response is null or unsuccessful, when its data is null, or when
        // the download URL is empty; otherwise every field is copied across.
        UpdateEntity result = null;
        if (response != null && response.isSuccessfully()) {
            VersionUpdateEntity data = response.getData();
            if (data != null && !TextUtils.isEmpty(data.getDownloadUrl())) {
                result = new UpdateEntity();
                int currentVersionCode = UpdateUtils.getVersionCode(XUpdate.getContext());
                // Both conditions are needed: with an installed code of 10, a reply with
                // versionCode 12 and remindUpdate 1 gives hasUpdate true, while remindUpdate 0 or
                // versionCode 10 gives false.
                result.setHasUpdate(data.getVersionCode() > currentVersionCode && data.getRemindUpdate() == 1);
                result.setForce(data.getForcedUpdate() == 0);
                result.setIsAutoInstall(true);
                result.setDownloadUrl(data.getDownloadUrl());
                result.setVersionCode(data.getVersionCode());
                result.setVersionName(data.getVersion());
                result.setUpdateContent(data.getMsgContent());
            }
        }
        return result;
    }

    public static UpdateEntity parseUpdateEntity(String json) {
        // Empty text, or JSON that Gson cannot parse into HttpResult<VersionUpdateEntity>, gives
        // null; the TypeToken keeps the generic type so getData returns a VersionUpdateEntity.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        HttpResult<VersionUpdateEntity> response;
        try {
            response = AppHelper.getGson().fromJson(json, new TypeToken<HttpResult<VersionUpdateEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return toUpdateEntity(response);
    }
}
