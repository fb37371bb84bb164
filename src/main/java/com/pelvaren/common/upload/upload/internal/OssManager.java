/*
 * Lazily created singleton that owns one OssUploadClient and a list of registered callbacks.
 * registerOssUpload must run before getInstance, because the constructor hands the currently
 * registered IOssUpload to the client. Async uploads are persisted through DbBeanUtils and
 * announced to every registered callback. Sync uploads go straight to the client with their own
 * callback. Every submit ends by starting the client. The callback list is guarded by its own
 * monitor, and readers work on a copied array.
 */
package com.pelvaren.common.upload.upload.internal;

import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.upload.update.IUpdateBeanCallback;
import com.pelvaren.common.upload.utils.DbBeanUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;

/**
 * oss 数据接口
 */
public class OssManager {
    /**
     * Static, so it is shared by every caller and set only through registerOssUpload. getInstance
     * throws while it is null.
     */
    public static IOssUpload ossUploadImpl;

    public final OssUploadClient uploadClient;

    public final ArrayList<IUploadCallback> callbacks = new ArrayList<>();

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public volatile static OssManager instance;


    public OssManager() {
        // Reads ossUploadImpl once, here. Registering a different implementation after the
        // instance exists does not reach this client, although notifyBeanChanged reads the static
        // field again on each call.
        uploadClient = new OssUploadClient(BaseApplication.getInstance(), ossUploadImpl);
    }





    /**
     * 获取oss manager
     *
     * @return OssManager
     */
    public static OssManager getInstance() {
        // Checked on every call, even after the instance exists, so clearing the registration with
        // null makes getInstance throw again.
        if (ossUploadImpl == null) {
            throw new IllegalStateException("ossUpload has not register!");
        }

        if (instance == null) {
            synchronized (OssManager.class) {
                if (instance == null) {
                    instance = new OssManager();
                }
            }
        }

        return instance;
    }

    /**
     * 提交上传
     *
     * @param bean           上传的bean
     * @param isAsyncUpload  是否异步上传
     * @param uploadCallback 上传回调
     */
    public final void upload(OssPendingUploadBean bean, boolean isAsyncUpload,
                       IUploadCallback uploadCallback
    ) {
        // On the async path uploadCallback is not used. The bean is saved, the registered
        // callbacks learn of it, and start below is expected to pick it up.
        if (isAsyncUpload) {
            // 保存bean，并通知所有已注册的回调
            DbBeanUtils.saveBean(bean);
            Object[] callbackArray = getCallbackSnapshot();
            if (callbackArray != null) {
                for (Object callback : callbackArray) {
                    // Iterates a copied array, so addCallback or removeCallback calls made during
                    // notification do not disturb this loop. Each callback runs in its own
                    // runSafely call.
                    CompatUtils.runSafely(() -> ((IUploadCallback) callback).onBeanUpdated(bean));
                }
            }
        } else {
            uploadClient.upload(bean, false, uploadCallback);
        }
        // Runs for both sync and async submissions.
        uploadClient.start();
    }

    /**
     * 获取已注册回调的副本
     *
     * @return 回调数组，没有回调时返回null
     */
    public Object[] getCallbackSnapshot() {
        synchronized (callbacks) {
            // The lock is held only for the copy. An empty list yields null rather than an empty
            // array, so callers must null-check, as upload does.
            return !callbacks.isEmpty() ? callbacks.toArray() : null;
        }
    }

    /**
     * 设置回调，
     *
     * @param ossUploadCallback 回调信息
     */
    public void addCallback(IUploadCallback ossUploadCallback) {
        if (ossUploadCallback == null) {
            return;
        }
        synchronized (callbacks) {
            // Deduplicates by equals, so registering the same callback twice still notifies it
            // only once.
            if (!callbacks.contains(ossUploadCallback)) {
                callbacks.add(ossUploadCallback);
            }
        }
    }

    /**
     * 清除回调，
     *
     * @param ossUploadCallback 回调信息
     */
    public void removeCallback(IUploadCallback ossUploadCallback) {
        if (ossUploadCallback == null) {
            return;
        }
        synchronized (callbacks) {
            // Removes the first equal entry; a callback that is absent or was never added is a
            // no-op.
            callbacks.remove(ossUploadCallback);
        }
    }



    /**
     * 保存bean并通知上传实现更新单个数据变化
     *
     * @param bean 更新的bean对象
     */
    public void notifyBeanChanged(OssPendingUploadBean bean) {
        if (ossUploadImpl == null) {
            throw new IllegalStateException("you must call registerOssUploadImpl first");
        }

        // Persists before notifying the implementation and starting the client, so the stored copy
        // already holds the change when start runs.
        DbBeanUtils.saveBean(bean);

        if (ossUploadImpl != null) {
            CompatUtils.runSafely(() -> ossUploadImpl.onBeanUpdated(bean));
        }

        uploadClient.start();
    }

    /**
     * 使用默认回调提交上传
     *
     * @param bean 上传的bean
     * @deprecated 废弃掉了。
     */
    @Deprecated
    public void uploadWithDefaultCallback(OssPendingUploadBean bean) {
        // Uses the registered implementation itself as the upload callback.
        IOssUpload callback = ossUploadImpl;
        if (callback == null) {
            throw new IllegalStateException("you must call registerOssUploadImpl first");
        }
        uploadClient.upload(bean, false, callback);
        uploadClient.start();
    }

    /**
     * 使用给定回调提交上传
     *
     * @param bean              上传的bean
     * @param ossUploadCallback 上传回调
     */
    public void uploadWithCallback(OssPendingUploadBean bean, IUploadCallback ossUploadCallback) {
        if (ossUploadImpl == null) {
            throw new IllegalStateException("you must call registerOssUploadImpl first");
        }

        uploadClient.upload(bean, false, ossUploadCallback);
        uploadClient.start();
    }


    /**
     * 启动上传
     */
    public void startUpload() {
        if (uploadClient != null) {
            uploadClient.start();
        }
    }


    /**
     * 执行清除功能
     */
    public static void clearCache() {
        DbBeanUtils.clearAll();
    }


    /**
     * 删除表内对象
     *
     * @param uid        用户id
     * @param uploadType 上传类型
     * @param uploadTag  上传标识
     * @param businessId 业务id
     * @param deleteFile 是否删除文件
     */
    public boolean deleteUpload(String uid, int uploadType, String uploadTag, String businessId, boolean deleteFile) {
        // Delegates to DbBeanUtils with the same uid, type, tag and businessId key that
        // findUploadBean uses. deleteFile is passed through as given.
        return DbBeanUtils.deleteEntity(uid, uploadType, uploadTag, businessId, deleteFile);
    }


    public boolean isUploading() {
        // Reads the client's field directly, with no lock taken here.
        return uploadClient.uploading;
    }


    /**
     * 停止上传
     */
    public void stopUpload() {
        if (uploadClient != null) {
            uploadClient.stop();
        }
    }


    /**
     * 注册所使用的IOssUpload
     *
     * @param ossUpload 需要实现的上传接口
     */
    public static void registerOssUpload(IOssUpload ossUpload) {
        // Accepts null. A later getInstance then throws, and an existing instance keeps the
        // implementation it was built with.
        ossUploadImpl = ossUpload;
    }

    /**
     * 获取待上传的Bean对象
     *
     * @param uid        用户id
     * @param uploadType 上传类型
     * @param uploadTag  上传标识
     * @param businessId 业务id
     * @return 符合条件的bean对象
     */
    public OssPendingUploadBean findUploadBean(String uid, int uploadType, String uploadTag, String businessId) {
        return DbBeanUtils.findByBusiness(uid, uploadType, uploadTag, businessId);
    }

    /**
     * 设置是否仅同步相同业务id和tag的任务
     */
    public void setRestrictSync(boolean restrictSyncToBusinessIdAndTag) {
        uploadClient.setRestrictSync(restrictSyncToBusinessIdAndTag);
    }



    /**
     * 获取待编辑的bean对象
     *
     * @param uid                 用户id
     * @param uploadType          上传类型
     * @param uploadTag           上传标识
     * @param businessId          业务id
     * @param updateBeanCallback  更新bean的回调
     */
    public void updateUploadBean(String uid, int uploadType, String uploadTag, String businessId,
                                 IUpdateBeanCallback updateBeanCallback) {
        // Returns nothing; the bean, if any, is delivered through updateBeanCallback by
        // DbBeanUtils.
        DbBeanUtils.queryBeanForUpdate(uid, uploadType, uploadTag, businessId, updateBeanCallback);
    }
}
