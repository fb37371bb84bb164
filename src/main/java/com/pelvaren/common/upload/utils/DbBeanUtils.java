/*
 * Static helpers over the pending-upload DAO from the OssDatabase singleton, which create, find,
 * update and remove queued upload records. Records are matched by uid, upload type, upload tag and
 * business id. saveBean first removes any record with the same key, and that record's local file,
 * then inserts a fresh row. queryBeanForUpdate passes a stored record to a caller and writes it
 * back only when the caller calls proceed. touchEntity and recordFailure stamp the current epoch
 * milliseconds, as a string, onto status changes.
 */
package com.pelvaren.common.upload.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.pelvaren.common.upload.db.OssDatabase;
import com.pelvaren.common.upload.db.bean.PendingUploadDbEntity;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.upload.update.IUpdateBeanCallback;
import com.pelvaren.custom.common.utils.FileUtils;

import java.io.File;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DbBeanUtils {

    /**
     * 删除图片数据及本地文件
     * @param deleteFile 是否同时删除本地文件
     * @return 删除结果
     */
    public static boolean deleteEntity(String uid, int uploadType, String uploadTag, String businessId, boolean deleteFile) {
        // Without a business id there is no key to match, so records saved without one cannot be
        // removed through this method.
        if (TextUtils.isEmpty(businessId)) {
            return false;
        }
        PendingUploadDbEntity entity = findByBusiness(uid, uploadType, uploadTag, businessId);
        if (entity == null) {
            return false;
        }
        boolean deleted = deleteById(entity.getId());
        // The local file is removed only when a row was actually deleted and the caller asked for
        // file deletion.
        if (deleted && deleteFile) {
            if (!TextUtils.isEmpty(entity.getPicturePath())) {
                FileUtils.deleteFile(new File(entity.getPicturePath()));
            }
        }
        return deleted;
    }

    /**
     * 删除数据及本地文件
     * @param pendingUploadBean 待上传Bean
     */
    public static void deleteBean(@NonNull OssPendingUploadBean pendingUploadBean) {
        // This uses the DAO's unfinished-upload query rather than findByBusiness. Note that the
        // DAO takes businessId before uploadTag. The file is removed whatever deleteById returns;
        // with no match nothing happens.
        PendingUploadDbEntity e = OssDatabase.getInstance().getPendingUploadDao().findUnfinishedUpload(
                pendingUploadBean.getUid(),
                pendingUploadBean.getUploadType(),
                pendingUploadBean.getBusinessId(),
                pendingUploadBean.getUploadTag());
        if (e != null) {
            deleteById(e.getId());
            if (!TextUtils.isEmpty(e.getPicturePath())) {
                FileUtils.deleteFile(new File(e.getPicturePath()));
            }
        }
    }

    /**
     * 保存待上传Bean到数据库
     * @param ossBean 待上传Bean
     * @return 保存结果
     */
    public static boolean saveBean(OssPendingUploadBean ossBean) {
        // A null bean is reported as a failed save and nothing is written.
        if (ossBean == null) return false;

        PendingUploadDbEntity entity = new PendingUploadDbEntity();
        entity.setAuthType(ossBean.getAuthType());
        entity.setUploadType(ossBean.getUploadType());
        entity.setUploadTag(ossBean.getUploadTag());
        entity.setPicturePath(ossBean.getPicturePath());
        entity.setPictureOssName(ossBean.getPictureOssName());
        entity.setObjectKey(ossBean.getObjectKey());
        // Every new row starts at status 0 with zero failures, whatever state the source bean
        // carried.
        entity.setUploadStatus(0);
        entity.setFailTimes(0);
        entity.setCreateTime(OssUtils.getCurrentTimestamp());

        entity.setUid(ossBean.getUid());
        entity.setBusinessId(ossBean.getBusinessId());
        entity.setAuthMap(ossBean.getAuthMap());
        entity.setWaybillNo(ossBean.getWaybillNo());
        entity.setMobile(ossBean.getMobile());
        entity.setSpareField1(ossBean.getSpareField1());
        entity.setSpareField2(ossBean.getSpareField2());
        entity.setSpareField3(ossBean.getSpareField3());
        entity.setSpareField4(ossBean.getSpareField4());
        entity.setExtraParams(ossBean.getExtraParams());
        entity.setInternalExtraMap(ossBean.getInternalExtraMap());
        // The log line starts from the entity's own description, and the steps below append their
        // outcome to it.
        StringBuilder sb = new StringBuilder(entity.getLogString());

        // Replacement happens only when a business id is present. Beans without one are always
        // inserted as new rows.
        if (!TextUtils.isEmpty(ossBean.getBusinessId())) {
            PendingUploadDbEntity existingEntity = findByBusiness(
                    ossBean.getUid(), ossBean.getUploadType(), ossBean.getUploadTag(), ossBean.getBusinessId());
            if (existingEntity != null) {
                sb.append("已经存在同ID数据,删除数据、文件;");
                deleteById(existingEntity.getId());
                if (!TextUtils.isEmpty(existingEntity.getPicturePath())) {
                    FileUtils.deleteFile(new File(existingEntity.getPicturePath()));
                }
            }
        }
        // The insert runs after any old record and file have been removed, so a failed insert
        // leaves neither the old row nor the new one.
        long rowId = OssDatabase.getInstance().getPendingUploadDao().insertPendingUpload(entity);

        // A positive row id from the insert is taken as success.
        boolean saved = rowId > 0;
        sb.append(saved ? "保存成功;" : "保存失败;");
        LogUtils.logUpload(sb.toString());
        return saved;
    }

    /**
     * This returns silently on an empty business id, a null callback or no matching record. The
     * callback gets the entity and a listener. The update runs only if and when proceed is called,
     * on the calling thread, and it writes the same instance the callback was given, so field
     * changes made on it are persisted.
     */
    public static void queryBeanForUpdate(String uid, int uploadType, String uploadTag, String businessId, IUpdateBeanCallback updateBeanCallback) {
        if (TextUtils.isEmpty(businessId) || updateBeanCallback == null) return;

        PendingUploadDbEntity bean = findByBusiness(uid, uploadType, uploadTag, businessId);
        if (bean == null) return;

        updateBeanCallback.onBeanReady(
                bean, () ->
                        OssDatabase.getInstance().getPendingUploadDao().updatePendingUpload(bean));
    }

    /**
     * 通过id 删除数据
     *
     * @param id 删除数据库id
     * @return 删除结果
     */
    public static boolean deleteById(long id) {
        // True when the DAO reports at least one row removed for this id.
        return OssDatabase.getInstance().getPendingUploadDao().deleteById(id) > 0;
    }

    /**
     * uid 查询数据库实体
     *
     * @param uid 查询id
     */
    public static PendingUploadDbEntity findByUid(String uid) {
        // Delegates to the DAO's retryable-by-uid query.
        return OssDatabase.getInstance().getPendingUploadDao().findRetryableByUid(uid);
    }

    /**
     * uid 查询最新实体
     *
     * @param uid 查询id
     */
    public static PendingUploadDbEntity findLatestByUid(String uid) {
        // Delegates to findPendingExcludingUid, passing the given uid.
        return OssDatabase.getInstance().getPendingUploadDao().findPendingExcludingUid(uid);
    }

    /**
     * 更新数据时间
     *
     * @param pendingUploadDbEntity 待上传实体
     */
    public static void touchEntity(@NonNull PendingUploadDbEntity pendingUploadDbEntity) {
        // Marks the row as uploading and sets its timestamp to now, keyed only by the entity id.
        OssDatabase.getInstance().getPendingUploadDao().markUploading(pendingUploadDbEntity.getId(), OssUtils.getCurrentTimestamp());
    }

    /**
     * 更新失败信息
     *
     * @param pendingUploadDbEntity 待上传实体
     * @param errorCode             错误代码
     * @param failReason            失败原因
     */
    public static void recordFailure(@NonNull PendingUploadDbEntity pendingUploadDbEntity, String errorCode, String failReason) {
        // The new fail count is computed from the in-memory entity: failTimes 2 is written as 3.
        // The entity object itself is not changed, so a second call on the same instance writes 3
        // again.
        OssDatabase.getInstance().getPendingUploadDao().markFailed(pendingUploadDbEntity.getId(), pendingUploadDbEntity.getFailTimes() + 1, errorCode, failReason, OssUtils.getCurrentTimestamp());
    }

    public static PendingUploadDbEntity findByBusiness(
            String uid, int uploadType, String uploadTag, String businessId
    ) {
        // The DAO takes businessId before uploadTag, the reverse of this method's parameter order.
        return OssDatabase.getInstance().getPendingUploadDao().findUploadByKey(uid, uploadType, businessId, uploadTag);
    }

    public static void clearAll() {
        // Removes every pending-upload row; local files are left in place.
        OssDatabase.getInstance().getPendingUploadDao().deleteAll();
    }
}
