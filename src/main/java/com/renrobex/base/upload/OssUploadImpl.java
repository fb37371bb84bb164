/*
 * Implements the IOssUpload hooks: it supplies signed upload form credentials per upload type,
 * builds the form fields from them, and turns upload outcomes into RxBus events. For types 1 to 4,
 * getOssAuthConfigMap reuses the credentials cached in StorageUtils until their expire date. Once
 * that date passes, it requests fresh credentials from ApiRepository, and the matching result
 * handler hands the host and fields to the listener before caching the new entity. Success,
 * failure and bean updates are each posted as an UploadEvent with postWithoutCache.
 */
package com.renrobex.base.upload;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.upload.OssAuthEntity;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.common.upload.upload.auth.IGetOssAuthConfigListener;
import com.pelvaren.common.upload.upload.auth.IGetOssAuthConfigMapListener;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.upload.internal.IOssUpload;
import com.pelvaren.common.upload.upload.internal.UploadCallbackDefaults;
import com.pelvaren.common.upload.upload.internal.OssUploadDefaults;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.utils.TimeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OssUploadImpl implements IOssUpload {

    @Override
    public void getOssAuthConfig(boolean isChina, IGetOssAuthConfigListener getOssAuthConfigListener) {
        // Delegates to the library default, passing this instance along with the region flag and
        // listener.
        OssUploadDefaults.getOssAuthConfig(this, isChina, getOssAuthConfigListener);
    }

    /**
     * No per-type endpoint or access key is supplied here; both getters return null whatever
     * uploadType is.
     */
    @Override
    public String getEndpointByType(int uploadType) {
        return null;
    }

    @Override
    public String getAccessKeyByType(int uploadType) {
        return null;
    }

    /**
     * @param bean 上传实体类
     * @return Map 配置参数，默认为空
     */
    @Override
    public Map<String, String> buildAuthHeaders(OssPendingUploadBean bean) {
        // Collections.emptyMap is immutable, so a caller that tries to put extra headers into the
        // result gets an UnsupportedOperationException.
        return Collections.emptyMap();
    }

    /**
     * 构建上传表单字段
     *
     * @param ossAuthEntity 驿站接口返回实体
     * @return Map OSS表单字段
     */
    public static Map<String, String> buildAuthParams(OssAuthEntity ossAuthEntity) {
        // Copies four entity values onto the form field names the upload POST expects; HashMap
        // accepts null values, so a missing signature or callback is sent as a null entry rather
        // than omitted.
        Map<String, String> payload = new HashMap<>();
        payload.put("OSSAccessKeyId", ossAuthEntity.getAccessKeyId());
        payload.put("signature", ossAuthEntity.getSignature());
        payload.put("policy", ossAuthEntity.getPolicy());
        payload.put("callback", ossAuthEntity.getCallback());
        return payload;
    }

    /**
     * 根据上传类型获取OSS文件存储路径
     *
     * @param bean 上传实体类
     * @return String OSS文件存储路径
     */
    @Override
    public String getUploadEndpoint(OssPendingUploadBean bean) {
        // 提取路径
        return switch (bean.getUploadType()) {
            // Every type, listed or not, yields the bean's object key unchanged; type 3 and type 7
            // both return getObjectKey().
            case 1,
                 2,
                 3,
                 4 -> bean.getObjectKey();
            default -> bean.getObjectKey();
        };
    }

    /**
     * The Disposable returned by each subscribe call is dropped, which is why the CheckResult lint
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getOssAuthConfigMap(boolean isInMainThread, OssPendingUploadBean bean,
            IGetOssAuthConfigMapListener callback) {
        // Types 1 and 2 share the picture credentials, 3 uses the user credentials and 4 the id
        // card credentials; any other type matches no case and the callback is never called.
        switch (bean.getUploadType()) {
            case 1, 2 -> {
                // 图片
                boolean isExpired = true;
                // 判断是否过期
                OssAuthEntity ossAuthEntity = StorageUtils.getOssPicConfig();
                // With nothing cached, isExpired stays true and a network request is forced.
                if (ossAuthEntity != null) {
                    String expireDate = ossAuthEntity.getExpireDate();
                    long sTimeI = TimeUtils.string2Millis(expireDate, "yyyy-MM-dd HH:mm:ss");
                    long nTimeI = System.currentTimeMillis();
                    // Uses >=, so an entity whose expiry equals the current millisecond already
                    // counts as expired and is refreshed.
                    isExpired = nTimeI >= sTimeI;
                }
                if (isExpired) {
                    // The request is issued with the key "pic"; this method adds no scheduler, so
                    // the handlers run on whatever thread the observable emits on.
                    ApiRepository
                            .getOssAuth("pic")
                            .subscribe(result -> onPicAuthResult(callback, result),
                                    error -> onPicAuthError(callback, error));
                } else {
                    // A still-valid cached entity is served directly without rewriting the cache.
                    callback.onConfigMapLoaded(ossAuthEntity.getHost(),
                            buildAuthParams(ossAuthEntity));
                }
            }
            // Same flow as the picture branch, but with the avatar cache and the "user" key.
            case 3 -> {
                // 用户
                boolean isExpired = true;
                // 判断是否过期
                OssAuthEntity ossAuthEntity = StorageUtils.getOssAvatarConfig();
                if (ossAuthEntity != null) {
                    String expireDate = ossAuthEntity.getExpireDate();
                    long sTimeI = TimeUtils.string2Millis(expireDate, "yyyy-MM-dd HH:mm:ss");
                    long nTimeI = System.currentTimeMillis();
                    isExpired = nTimeI >= sTimeI;
                }
                if (isExpired) {
                    ApiRepository
                            .getOssAuth("user")
                            .subscribe(result -> onUserAuthResult(callback, result),
                                    error -> onUserAuthError(callback, error));
                } else {
                    callback.onConfigMapLoaded(ossAuthEntity.getHost(),
                            buildAuthParams(ossAuthEntity));
                }
            }
            // Same flow again, with the id card cache and the "idCard" key.
            case 4 -> {
                // 身份证
                boolean isExpired = true;
                // 判断是否过期
                OssAuthEntity ossAuthEntity = StorageUtils.getOssIdCardConfig();
                if (ossAuthEntity != null) {
                    String expireDate = ossAuthEntity.getExpireDate();
                    long sTimeI = TimeUtils.string2Millis(expireDate, "yyyy-MM-dd HH:mm:ss");
                    long nTimeI = System.currentTimeMillis();
                    isExpired = nTimeI >= sTimeI;
                }
                if (isExpired) {
                    ApiRepository
                            .getOssAuth("idCard")
                            .subscribe(result -> onIdCardAuthResult(callback, result),
                                    error -> onIdCardAuthError(callback, error));
                } else {
                    callback.onConfigMapLoaded(ossAuthEntity.getHost(),
                            buildAuthParams(ossAuthEntity));
                }
            }
        }
    }

    /**
     * Assumes getData() holds an OssAuthEntity on success; the listener is notified first, so if
     * it throws, saveOssPicConfig is never reached and nothing is cached.
     */
    public static void onPicAuthResult(IGetOssAuthConfigMapListener callback, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (callback != null) {
                callback.onConfigMapLoaded(((OssAuthEntity) result.getData()).getHost(),
                        buildAuthParams((OssAuthEntity) result.getData()));
            }
            // Caching here lets later calls within the expiry window skip the request.
            StorageUtils.saveOssPicConfig((OssAuthEntity) result.getData());
            return;
        }
        // An unsuccessful result reports an error and leaves the old cached entity untouched.
        if (callback != null) {
            callback.onConfigError();
        }
    }

    /**
     * Same order as the picture handler: notify the listener, then save to the avatar cache.
     */
    public static void onUserAuthResult(IGetOssAuthConfigMapListener callback, HttpResult result)
            throws Exception {
        if (result.isSuccessfully()) {
            if (callback != null) {
                callback.onConfigMapLoaded(((OssAuthEntity) result.getData()).getHost(),
                        buildAuthParams((OssAuthEntity) result.getData()));
            }
            StorageUtils.saveOssAvatarConfig((OssAuthEntity) result.getData());
            return;
        }
        if (callback != null) {
            callback.onConfigError();
        }
    }

    /**
     * Same order, saving to the id card cache.
     */
    public static void onIdCardAuthResult(IGetOssAuthConfigMapListener callback, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (callback != null) {
                callback.onConfigMapLoaded(((OssAuthEntity) result.getData()).getHost(),
                        buildAuthParams((OssAuthEntity) result.getData()));
            }
            StorageUtils.saveOssIdCardConfig((OssAuthEntity) result.getData());
            return;
        }
        if (callback != null) {
            callback.onConfigError();
        }
    }

    /**
     * 正常业务，访问接口错误
     */
    public static void onPicAuthError(IGetOssAuthConfigMapListener callback, Throwable error) throws Exception {
        // Request failures only signal onConfigError; the throwable is neither logged nor passed
        // on.
        if (callback != null) {
            callback.onConfigError();
        }
    }

    /**
     * 正常业务，访问接口错误
     */
    public static void onUserAuthError(IGetOssAuthConfigMapListener callback, Throwable error) throws Exception {
        if (callback != null) {
            callback.onConfigError();
        }
    }

    /**
     * Same error handling for the id card request.
     */
    public static void onIdCardAuthError(IGetOssAuthConfigMapListener callback, Throwable error)
            throws Exception {
        if (callback != null) {
            callback.onConfigError();
        }
    }

    @Override
    public String getUid() {
        return StorageUtils.getUid();
    }

    /**
     * 解析回调返回数据中的url
     */
    public static String parseCallbackUrl(String serverCallbackReturnBody) {
        // Stays null for an empty body, malformed JSON, a response not marked success, or missing
        // data.
        String url = null;
        if (!TextUtils.isEmpty(serverCallbackReturnBody)) {
            OssServerCallbackEntity entity = null;
            try {
                // A JsonSyntaxException is printed and swallowed, leaving entity null so the
                // method returns null.
                entity = AppHelper.getGson().fromJson(serverCallbackReturnBody, OssServerCallbackEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (entity != null && entity.isSuccess() && entity.getData() != null) {
                url = entity.getData().getUrl();
            }
        }
        return url;
    }

    @Override
    public void onProgress(String customerInfoIdentifier, String objectKey, long currentSize, long totalSize) {
        // Delegates to the library default, passing this instance.
        UploadCallbackDefaults.onProgress(this, customerInfoIdentifier, objectKey, currentSize, totalSize);
    }

    /**
     * @param objectKey                objectKey
     * @param serverCallbackReturnBody 返回数据
     */
    @Override
    public void onUploadSuccess(@Nullable String businessId,
                                @Nullable String ossImageUrl,
                                @Nullable String objectKey,
                                @Nullable String serverCallbackReturnBody) {
        // 发送上传结果
        UploadEvent event = new UploadEvent(businessId, serverCallbackReturnBody);
        // The event carries businessId and the raw callback body, not the parsed URL; ossImageUrl
        // and objectKey are not forwarded.
        RxBus.getInstance().postWithoutCache(event);
    }

    /**
     * @param code   错误码
     * @param reason 备注
     */
    @Override
    public void onUploadFailed(int code, @Nullable String businessId,
                               @Nullable String objectKey, String reason) {
        // 发送上传结果
        RxBus.getInstance().postWithoutCache(new UploadEvent());
    }

    @Override
    public void onBeanUpdated(OssPendingUploadBean bean) {
        // The event is posted before the log line is written, so subscribers are notified even if
        // logging fails.
        RxBus.getInstance().postWithoutCache(new UploadEvent(bean));
        LogUtils.writeLog("上传数据保存成功:" + bean.getSimpleInfo(), Enums.LogType.UPLOAD);
    }
}
