package com.pelvaren.umeng;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;

import java.util.Map;

/**
 * 分享与推送点击的处理
 */
public final class UmengClient {

    /**
     * 把分享内容（文字和链接）发给目标平台的客户端；未安装时回调 onError
     */
    public static void share(Activity activity, Platform platform, ShareAction shareAction, UmengShare.OnShareListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (!isAppInstalled(activity, platform.packageName)) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("未安装对应客户端"));
            }
            return;
        }
        ShareContent content = shareAction.getShareContent();
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content.mText)) {
            text.append(content.mText);
        }
        if (content.mMedia != null && !TextUtils.isEmpty(content.mMedia.toUrl())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(content.mMedia.toUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(platform.packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onSucceed(platform);
        }
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 通知点击：打开应用首页并带上推送的附加参数，然后关闭落地页
     */
    public static void dealWithCustomAction(Activity activity, UMessage message, boolean fromMfr) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            for (Map.Entry<String, String> extra : message.getExtra().entrySet()) {
                intent.putExtra(extra.getKey(), extra.getValue());
            }
            intent.putExtra("from_mfr", fromMfr);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
