/*
 * Room queries for queued upload rows in pending_upload_data: markUploading sets upload_status 1,
 * markFailed sets 2 and stores a caller-supplied fail count. Each find query returns only the
 * lowest-id matching row, or null when none match.
 */
package com.pelvaren.common.upload.db.dao;

import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvaren.common.upload.db.bean.PendingUploadDbEntity;

/**
 * DAO for the pending upload table: insert, delete, query and update.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Dao
public interface PendingUploadDao {
    //maximum number of failed attempts
    int MAX_FAIL_TIMES = 2;

    @Query("SELECT * FROM pending_upload_data where uid =:uid AND business_id=:businessId AND upload_type = :uploadType AND  upload_tag = :uploadTag order by id ASC")
    PendingUploadDbEntity findUploadByKey(String uid, int uploadType, String businessId, String uploadTag);

    /**
     * Rows of any other uid in status 0 or 1, or in status 2 with fewer than 2 failures.
     */
    @Query("SELECT * FROM pending_upload_data where uid <>:uid AND (upload_status IN(0, 1) OR (upload_status = 2 AND fail_times < 2)) order by id ASC")
    PendingUploadDbEntity findPendingExcludingUid(String uid);

    /**
     * Skips only rows in progress, so a failed row is returned whatever its fail_times.
     */
    @Query("SELECT * FROM pending_upload_data where uid =:uid AND business_id=:businessId AND upload_status <> 1  AND upload_type = :uploadType AND  upload_tag = :uploadTag order by id ASC")
    PendingUploadDbEntity findUnfinishedUpload(String uid, int uploadType, String businessId, String uploadTag);

    /**
     * A row failed twice drops out here until resetFailTimes sets its count back to 0.
     */
    @Query("SELECT * FROM pending_upload_data where uid =:uid AND (upload_status IN(0, 1) OR (upload_status = 2 AND fail_times < 2)) order by id ASC")
    PendingUploadDbEntity findRetryableByUid(String uid);

    /**
     * The query does not add to the old count; newFailTimes is written as the new total.
     */
    @Query("UPDATE pending_upload_data SET upload_status = 2, fail_times = :newFailTimes, error_code =:errorCode, fail_reason =:failReason, update_time = :updateTime WHERE id = :id")
    void markFailed(long id, int newFailTimes, String errorCode, String failReason, String updateTime);

    @Query("UPDATE pending_upload_data SET fail_times = 0 WHERE upload_status = 2 AND fail_times = 2")
    void resetFailTimes();

    @Query("delete FROM pending_upload_data WHERE id = :id")
    int deleteById(long id);

    @Query("delete FROM pending_upload_data")
    void deleteAll();

    @Query("UPDATE pending_upload_data SET upload_status = 1, update_time = :updateTime WHERE id = :id")
    void markUploading(long id, String updateTime);

    @Update
    int updatePendingUpload(PendingUploadDbEntity entity);

    /**
     * REPLACE deletes a conflicting row and inserts the new one; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertPendingUpload(PendingUploadDbEntity data);

}
