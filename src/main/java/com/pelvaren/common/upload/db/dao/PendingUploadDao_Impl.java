/*
 * Stores and queries upload records in the pending_upload_data table on a Room database. Whole
 * entities are written by an insert adapter and an update adapter that bind the same 24 columns in
 * a fixed order. Status changes, deletions and the fail-count reset go through reusable prepared
 * statements. Each lookup binds a pooled query and maps only the lowest-id matching row into an
 * entity, or returns null. All state shared between methods is the database handle, the statement
 * holders built in the constructor, and one map converter used for the three map-valued columns.
 */
package com.pelvaren.common.upload.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvaren.common.upload.db.bean.PendingUploadDbEntity;
import com.pelvaren.common.upload.db.converter.ConverterMapString;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PendingUploadDao; every method runs synchronously on the calling thread,
 * and every write wraps its statement in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingUploadDao_Impl implements PendingUploadDao {

    // Database handle used by all methods for transactions and queries; the adapters and shared
    // statements below are bound to it in the constructor.
    @NonNull
    public final RoomDatabase __db;

    // Inserts a full row with INSERT OR REPLACE, so a row whose id already exists is replaced
    // rather than rejected.
    @NonNull
    public final EntityInsertionAdapter<PendingUploadDbEntity> __insertAdapterOfPendingUploadDbEntity;

    // Rewrites every column of the row whose id matches the entity's id.
    @NonNull
    public final EntityDeletionOrUpdateAdapter<PendingUploadDbEntity> __updateAdapterOfPendingUploadDbEntity;

    // Single converter instance used by the adapters and the read paths, so map columns are
    // written and read back with the same string format.
    @NonNull
    public final ConverterMapString __converterMapString = new ConverterMapString();

    // Reusable compiled statement deleting one row by id; acquire and release must be paired
    // around each use.
    @NonNull
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Reusable statement that empties the whole table.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable statement that sets upload_status to 1 and stamps update_time; markUploading uses
    // it.
    @NonNull
    public final SharedSQLiteStatement __preparedStmtOfMarkSucceeded;

    // Reusable statement that sets upload_status to 2 and overwrites the failure count, error
    // code, reason and update time.
    @NonNull
    public final SharedSQLiteStatement __preparedStmtOfMarkFailed;

    // Reusable statement that sets fail_times back to 0 on rows in status 2 whose fail_times is
    // exactly 2.
    @NonNull
    public final SharedSQLiteStatement __preparedStmtOfResetFailTimes;

    // Builds every adapter and shared statement once, so the SQL text is compiled lazily and
    // reused across calls instead of per call.
    public PendingUploadDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPendingUploadDbEntity = new EntityInsertionAdapter<PendingUploadDbEntity>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PendingUploadDbEntity value) {
                // Positions 1 to 24 must follow the column order in createQuery exactly; moving a
                // column in either place without the other writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                // Integer fields are bound directly with bindLong and are never NULL in the row.
                stmt.bindLong(2, value.getAuthType());
                stmt.bindLong(3, value.getUploadType());
                // Each nullable string uses bindNull when absent, because a null cannot be passed
                // to bindString.
                if (value.getUploadTag() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUploadTag());
                }
                if (value.getPicturePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPicturePath());
                }
                if (value.getPictureOssName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPictureOssName());
                }
                if (value.getObjectKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getObjectKey());
                }
                stmt.bindLong(8, value.getUploadStatus());
                stmt.bindLong(9, value.getFailTimes());
                if (value.getErrorCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getErrorCode());
                }
                if (value.getFailReason() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFailReason());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUpdateTime());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUid());
                }
                if (value.getBusinessId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBusinessId());
                }
                // The auth map is turned into a string by the converter; when the converter yields
                // null the column is stored as NULL.
                final String _tmp = __converterMapString.mapToString(value.getAuthMap());
                if (_tmp == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp);
                }
                if (value.getWaybillNo() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getWaybillNo());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getMobile());
                }
                if (value.getSpareField1() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSpareField1());
                }
                if (value.getSpareField2() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSpareField2());
                }
                // The third and fourth spare fields are integers and are always bound as numbers.
                stmt.bindLong(21, value.getSpareField3());
                stmt.bindLong(22, value.getSpareField4());
                // Extra parameters and the internal extra map are stored the same way as the auth
                // map, through the shared converter.
                final String _tmp_1 = __converterMapString.mapToString(value.getExtraParams());
                if (_tmp_1 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_1);
                }
                final String _tmp_2 = __converterMapString.mapToString(value.getInternalExtraMap());
                if (_tmp_2 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_2);
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 gets its key from
                // the database; a non-zero id is kept, and OR REPLACE overwrites any row that
                // already has it.
                return "INSERT OR REPLACE INTO `pending_upload_data` (`id`,`auth_type`,`upload_type`,`upload_tag`,`picture_path`,`picture_oss_name`,`object_key`,`upload_status`,`fail_times`,`error_code`,`fail_reason`,`create_time`,`update_time`,`uid`,`business_id`,`auth_map`,`waybill_no`,`mobile`,`spare_field_1`,`spare_field_2`,`spare_field_3`,`spare_field_4`,`extra_params`,`internal_extra_map`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfPendingUploadDbEntity = new EntityDeletionOrUpdateAdapter<PendingUploadDbEntity>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PendingUploadDbEntity value) {
                // Same 24-position layout as the insert adapter, followed by one extra position
                // for the WHERE clause.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAuthType());
                stmt.bindLong(3, value.getUploadType());
                if (value.getUploadTag() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUploadTag());
                }
                if (value.getPicturePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPicturePath());
                }
                if (value.getPictureOssName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPictureOssName());
                }
                if (value.getObjectKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getObjectKey());
                }
                stmt.bindLong(8, value.getUploadStatus());
                stmt.bindLong(9, value.getFailTimes());
                if (value.getErrorCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getErrorCode());
                }
                if (value.getFailReason() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFailReason());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUpdateTime());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUid());
                }
                if (value.getBusinessId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBusinessId());
                }
                // Map columns go through the same converter as on insert, so an updated row reads
                // back in the same format.
                final String _tmp = __converterMapString.mapToString(value.getAuthMap());
                if (_tmp == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp);
                }
                if (value.getWaybillNo() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getWaybillNo());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getMobile());
                }
                if (value.getSpareField1() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSpareField1());
                }
                if (value.getSpareField2() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSpareField2());
                }
                stmt.bindLong(21, value.getSpareField3());
                stmt.bindLong(22, value.getSpareField4());
                final String _tmp_1 = __converterMapString.mapToString(value.getExtraParams());
                if (_tmp_1 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_1);
                }
                final String _tmp_2 = __converterMapString.mapToString(value.getInternalExtraMap());
                if (_tmp_2 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_2);
                }
                // Position 25 binds the id again for WHERE id = ?; position 1 writes the id onto
                // itself, so the row keeps its key.
                stmt.bindLong(25, value.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement instead of replacing a
                // row, unlike the insert's OR REPLACE.
                return "UPDATE OR ABORT `pending_upload_data` SET `id` = ?,`auth_type` = ?,`upload_type` = ?,`upload_tag` = ?,`picture_path` = ?,`picture_oss_name` = ?,`object_key` = ?,`upload_status` = ?,`fail_times` = ?,`error_code` = ?,`fail_reason` = ?,`create_time` = ?,`update_time` = ?,`uid` = ?,`business_id` = ?,`auth_map` = ?,`waybill_no` = ?,`mobile` = ?,`spare_field_1` = ?,`spare_field_2` = ?,`spare_field_3` = ?,`spare_field_4` = ?,`extra_params` = ?,`internal_extra_map` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // Deletes at most one row when id is the key; executeUpdateDelete reports 0 if the
                // id is absent.
                return "delete FROM pending_upload_data WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed whatever its status or uid.
                return "delete FROM pending_upload_data";
            }
        };
        this.__preparedStmtOfMarkSucceeded = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // Sets the status to 1 and the update time for one id; the other columns,
                // including fail_times, are left as they are.
                return "UPDATE pending_upload_data SET upload_status = 1, update_time = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfMarkFailed = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // fail_times is set to the value passed in, not incremented here, so the caller
                // must compute the new count.
                return "UPDATE pending_upload_data SET upload_status = 2, fail_times = ?, error_code =?, fail_reason =?, update_time = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfResetFailTimes = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // Only rows with fail_times exactly 2 are reset; a failed row with fail_times 1 or
                // 3 is left unchanged.
                return "UPDATE pending_upload_data SET fail_times = 0 WHERE upload_status = 2 AND fail_times = 2";
            }
        };
    }

    // Inserts the entity inside a transaction and returns the row id produced by the insert; with
    // OR REPLACE an existing id is overwritten, not duplicated.
    @Override
    public long insertPendingUpload(@NonNull final PendingUploadDbEntity pendingUploadDbEntity) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws instead of continuing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId runs the insert adapter's bind and the INSERT OR REPLACE statement
            // for this entity.
            final long _result = __insertAdapterOfPendingUploadDbEntity.insertAndReturnId(pendingUploadDbEntity);
            // Without this mark, endTransaction in the finally block rolls the insert back, which
            // also happens when the insert throws.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Writes every column of the entity onto the row with the same id and returns how many rows
    // changed, 0 when no row has that id.
    @Override
    public int updatePendingUpload(@NonNull final PendingUploadDbEntity pendingUploadDbEntity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds the update adapter and returns the affected-row count, added to the
            // running total that starts at 0.
            _total +=__updateAdapterOfPendingUploadDbEntity.handle(pendingUploadDbEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the lowest-id row for this uid, business id, upload type and tag whose status is not
    // 1, or null when there is none.
    @Override
    public PendingUploadDbEntity findUnfinishedUpload(final String uid, final int uploadType,
            final String uploadTag, final String businessId) {
        // The placeholders appear in the order uid, business_id, upload_type, upload_tag, which
        // differs from the parameter order, so binding follows the SQL and not the signature.
        final String _sql = "SELECT * FROM pending_upload_data where uid =? AND business_id=? AND upload_status <> 1  AND upload_type = ? AND  upload_tag = ? order by id ASC";
        // Takes a pooled query sized for four arguments; it is handed back with release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null argument binds NULL, and in SQL uid = NULL is never true, so a null uid, business
        // id or tag matches no row.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Position 2 receives businessId, the fourth parameter, to match business_id in the SQL.
        _argIndex = 2;
        if (businessId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, businessId);
        }
        _argIndex = 3;
        // The upload type is an int and is bound with bindLong.
        _statement.bindLong(_argIndex, uploadType);
        _argIndex = 4;
        if (uploadTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uploadTag);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query on the database and returns a cursor that must be closed; the finally
        // block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading; getColumnIndexOrThrow
            // throws if the result lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_type");
            final int _cursorIndexOfUploadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_tag");
            final int _cursorIndexOfPicturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_path");
            final int _cursorIndexOfPictureOssName = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_oss_name");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "object_key");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final int _cursorIndexOfFailTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_times");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
            final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_reason");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
            final int _cursorIndexOfAuthMap = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_map");
            final int _cursorIndexOfWaybillNo = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill_no");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfSpareField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_1");
            final int _cursorIndexOfSpareField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_2");
            final int _cursorIndexOfSpareField3 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_3");
            final int _cursorIndexOfSpareField4 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_4");
            final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_params");
            final int _cursorIndexOfInternalExtraMap = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_extra_map");
            final PendingUploadDbEntity _result;
            // Only the first row is read; with ORDER BY id ASC that is the oldest matching row,
            // and any later rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new PendingUploadDbEntity();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setAuthType(_cursor.getInt(_cursorIndexOfAuthType));
                _result.setUploadType(_cursor.getInt(_cursorIndexOfUploadType));
                // String columns check isNull first so a NULL in the table becomes a null field
                // rather than being passed to getString.
                _result.setUploadTag(_cursor.isNull(_cursorIndexOfUploadTag) ? null : _cursor.getString(_cursorIndexOfUploadTag));
                _result.setPicturePath(_cursor.isNull(_cursorIndexOfPicturePath) ? null : _cursor.getString(_cursorIndexOfPicturePath));
                _result.setPictureOssName(_cursor.isNull(_cursorIndexOfPictureOssName) ? null : _cursor.getString(_cursorIndexOfPictureOssName));
                _result.setObjectKey(_cursor.isNull(_cursorIndexOfObjectKey) ? null : _cursor.getString(_cursorIndexOfObjectKey));
                _result.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
                _result.setFailTimes(_cursor.getInt(_cursorIndexOfFailTimes));
                _result.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode));
                _result.setFailReason(_cursor.isNull(_cursorIndexOfFailReason) ? null : _cursor.getString(_cursorIndexOfFailReason));
                _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                _result.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
                _result.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                _result.setBusinessId(_cursor.isNull(_cursorIndexOfBusinessId) ? null : _cursor.getString(_cursorIndexOfBusinessId));
                // The stored string, or null for a NULL column, is turned back into a map by the
                // converter.
                final String _tmp = _cursor.isNull(_cursorIndexOfAuthMap) ? null : _cursor.getString(_cursorIndexOfAuthMap);
                _result.setAuthMap(__converterMapString.stringToMap(_tmp));
                _result.setWaybillNo(_cursor.isNull(_cursorIndexOfWaybillNo) ? null : _cursor.getString(_cursorIndexOfWaybillNo));
                _result.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                _result.setSpareField1(_cursor.isNull(_cursorIndexOfSpareField1) ? null : _cursor.getString(_cursorIndexOfSpareField1));
                _result.setSpareField2(_cursor.isNull(_cursorIndexOfSpareField2) ? null : _cursor.getString(_cursorIndexOfSpareField2));
                _result.setSpareField3(_cursor.getInt(_cursorIndexOfSpareField3));
                _result.setSpareField4(_cursor.getInt(_cursorIndexOfSpareField4));
                final String _tmp_1 = _cursor.isNull(_cursorIndexOfExtraParams) ? null : _cursor.getString(_cursorIndexOfExtraParams);
                _result.setExtraParams(__converterMapString.stringToMap(_tmp_1));
                final String _tmp_2 = _cursor.isNull(_cursorIndexOfInternalExtraMap) ? null : _cursor.getString(_cursorIndexOfInternalExtraMap);
                _result.setInternalExtraMap(__converterMapString.stringToMap(_tmp_2));
            } else {
                // An empty result gives null, so callers must handle the no-match case.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping throws,
            // so neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the lowest-id row for the uid that is still eligible for work, or null.
    @Override
    public PendingUploadDbEntity findRetryableByUid(final String uid) {
        // Eligible means status 0 or 1, or status 2 with fail_times below 2; for example status 2
        // with fail_times 1 matches, but status 2 with fail_times 2 does not until resetFailTimes
        // sets it to 0.
        final String _sql = "SELECT * FROM pending_upload_data where uid =? AND (upload_status IN(0, 1) OR (upload_status = 2 AND fail_times < 2)) order by id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid binds NULL, and uid = NULL matches nothing, so the result is null.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        // Same cursor and mapping steps as findUnfinishedUpload, reading the first row only.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_type");
            final int _cursorIndexOfUploadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_tag");
            final int _cursorIndexOfPicturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_path");
            final int _cursorIndexOfPictureOssName = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_oss_name");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "object_key");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final int _cursorIndexOfFailTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_times");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
            final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_reason");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
            final int _cursorIndexOfAuthMap = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_map");
            final int _cursorIndexOfWaybillNo = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill_no");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfSpareField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_1");
            final int _cursorIndexOfSpareField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_2");
            final int _cursorIndexOfSpareField3 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_3");
            final int _cursorIndexOfSpareField4 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_4");
            final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_params");
            final int _cursorIndexOfInternalExtraMap = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_extra_map");

            final PendingUploadDbEntity entity;
            // moveToFirst is false on an empty cursor, which leads to the null return.
            if (_cursor.moveToFirst()) {
                entity = new PendingUploadDbEntity();
                entity.setId(_cursor.getLong(_cursorIndexOfId));
                entity.setAuthType(_cursor.getInt(_cursorIndexOfAuthType));
                entity.setUploadType(_cursor.getInt(_cursorIndexOfUploadType));
                entity.setUploadTag(_cursor.isNull(_cursorIndexOfUploadTag) ? null : _cursor.getString(_cursorIndexOfUploadTag));
                entity.setPicturePath(_cursor.isNull(_cursorIndexOfPicturePath) ? null : _cursor.getString(_cursorIndexOfPicturePath));
                entity.setPictureOssName(_cursor.isNull(_cursorIndexOfPictureOssName) ? null : _cursor.getString(_cursorIndexOfPictureOssName));
                entity.setObjectKey(_cursor.isNull(_cursorIndexOfObjectKey) ? null : _cursor.getString(_cursorIndexOfObjectKey));
                entity.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
                entity.setFailTimes(_cursor.getInt(_cursorIndexOfFailTimes));
                entity.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode));
                entity.setFailReason(_cursor.isNull(_cursorIndexOfFailReason) ? null : _cursor.getString(_cursorIndexOfFailReason));
                entity.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                entity.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
                entity.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                entity.setBusinessId(_cursor.isNull(_cursorIndexOfBusinessId) ? null : _cursor.getString(_cursorIndexOfBusinessId));
                // One temporary string is reused for the three map columns, each converted right
                // after it is read.
                String _tmp = _cursor.isNull(_cursorIndexOfAuthMap) ? null : _cursor.getString(_cursorIndexOfAuthMap);
                entity.setAuthMap(__converterMapString.stringToMap(_tmp));
                entity.setWaybillNo(_cursor.isNull(_cursorIndexOfWaybillNo) ? null : _cursor.getString(_cursorIndexOfWaybillNo));
                entity.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                entity.setSpareField1(_cursor.isNull(_cursorIndexOfSpareField1) ? null : _cursor.getString(_cursorIndexOfSpareField1));
                entity.setSpareField2(_cursor.isNull(_cursorIndexOfSpareField2) ? null : _cursor.getString(_cursorIndexOfSpareField2));
                entity.setSpareField3(_cursor.getInt(_cursorIndexOfSpareField3));
                entity.setSpareField4(_cursor.getInt(_cursorIndexOfSpareField4));
                _tmp = _cursor.isNull(_cursorIndexOfExtraParams) ? null : _cursor.getString(_cursorIndexOfExtraParams);
                entity.setExtraParams(__converterMapString.stringToMap(_tmp));
                _tmp = _cursor.isNull(_cursorIndexOfInternalExtraMap) ? null : _cursor.getString(_cursorIndexOfInternalExtraMap);
                entity.setInternalExtraMap(__converterMapString.stringToMap(_tmp));
            } else {
                entity = null;
            }
            return entity;
        } finally {
            // Cursor and pooled query are released in finally whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the lowest-id eligible row belonging to any uid other than the one given, using the
    // same status and fail-count filter as findRetryableByUid.
    @Override
    public PendingUploadDbEntity findPendingExcludingUid(final String uid) {
        // uid <> ? is never true when either side is NULL, so rows with a NULL uid are never
        // returned, and a null argument matches no row at all.
        final String _sql = "SELECT * FROM pending_upload_data where uid <>? AND (upload_status IN(0, 1) OR (upload_status = 2 AND fail_times < 2)) order by id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        // Mapping is the same column-by-column copy as the other lookups, limited to the first
        // row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_type");
            final int _cursorIndexOfUploadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_tag");
            final int _cursorIndexOfPicturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_path");
            final int _cursorIndexOfPictureOssName = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_oss_name");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "object_key");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final int _cursorIndexOfFailTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_times");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
            final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_reason");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
            final int _cursorIndexOfAuthMap = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_map");
            final int _cursorIndexOfWaybillNo = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill_no");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfSpareField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_1");
            final int _cursorIndexOfSpareField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_2");
            final int _cursorIndexOfSpareField3 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_3");
            final int _cursorIndexOfSpareField4 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_4");
            final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_params");
            final int _cursorIndexOfInternalExtraMap = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_extra_map");

            final PendingUploadDbEntity entity;
            // An empty result returns null.
            if (_cursor.moveToFirst()) {
                entity = new PendingUploadDbEntity();
                entity.setId(_cursor.getLong(_cursorIndexOfId));
                entity.setAuthType(_cursor.getInt(_cursorIndexOfAuthType));
                entity.setUploadType(_cursor.getInt(_cursorIndexOfUploadType));
                entity.setUploadTag(_cursor.isNull(_cursorIndexOfUploadTag) ? null : _cursor.getString(_cursorIndexOfUploadTag));
                entity.setPicturePath(_cursor.isNull(_cursorIndexOfPicturePath) ? null : _cursor.getString(_cursorIndexOfPicturePath));
                entity.setPictureOssName(_cursor.isNull(_cursorIndexOfPictureOssName) ? null : _cursor.getString(_cursorIndexOfPictureOssName));
                entity.setObjectKey(_cursor.isNull(_cursorIndexOfObjectKey) ? null : _cursor.getString(_cursorIndexOfObjectKey));
                entity.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
                entity.setFailTimes(_cursor.getInt(_cursorIndexOfFailTimes));
                entity.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode));
                entity.setFailReason(_cursor.isNull(_cursorIndexOfFailReason) ? null : _cursor.getString(_cursorIndexOfFailReason));
                entity.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                entity.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
                entity.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                entity.setBusinessId(_cursor.isNull(_cursorIndexOfBusinessId) ? null : _cursor.getString(_cursorIndexOfBusinessId));
                // Map columns are decoded through the shared converter, as in the other lookups.
                String _tmp = _cursor.isNull(_cursorIndexOfAuthMap) ? null : _cursor.getString(_cursorIndexOfAuthMap);
                entity.setAuthMap(__converterMapString.stringToMap(_tmp));
                entity.setWaybillNo(_cursor.isNull(_cursorIndexOfWaybillNo) ? null : _cursor.getString(_cursorIndexOfWaybillNo));
                entity.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                entity.setSpareField1(_cursor.isNull(_cursorIndexOfSpareField1) ? null : _cursor.getString(_cursorIndexOfSpareField1));
                entity.setSpareField2(_cursor.isNull(_cursorIndexOfSpareField2) ? null : _cursor.getString(_cursorIndexOfSpareField2));
                entity.setSpareField3(_cursor.getInt(_cursorIndexOfSpareField3));
                entity.setSpareField4(_cursor.getInt(_cursorIndexOfSpareField4));
                _tmp = _cursor.isNull(_cursorIndexOfExtraParams) ? null : _cursor.getString(_cursorIndexOfExtraParams);
                entity.setExtraParams(__converterMapString.stringToMap(_tmp));
                _tmp = _cursor.isNull(_cursorIndexOfInternalExtraMap) ? null : _cursor.getString(_cursorIndexOfInternalExtraMap);
                entity.setInternalExtraMap(__converterMapString.stringToMap(_tmp));
            } else {
                entity = null;
            }
            return entity;
        } finally {
            // Resources are released in finally, as in the other queries.
            _cursor.close();
            _statement.release();
        }
    }

    // Sets the row's status to 1 and its update time through the statement built as
    // __preparedStmtOfMarkSucceeded; an unknown id changes nothing and raises no error.
    @Override
    public void markUploading(final long id, final String updateTime) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement for this call; it is given back by
        // release in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSucceeded.acquire();
        int _argIndex = 1;
        // A null update time stores NULL in update_time.
        if (updateTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, updateTime);
        }
        // Position 2 is the id in the WHERE clause; position 1 is update_time because SET comes
        // before WHERE in the SQL.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // Arguments are bound before the transaction opens; the update itself runs inside it and
        // is rolled back if it throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction so it can be reused by the next
            // caller.
            __preparedStmtOfMarkSucceeded.release(_stmt);
        }
    }

    // Deletes the row with this id and returns how many rows were removed, 0 when none had that
    // id.
    @Override
    public int deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        int _total = 0;
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE removed.
            _total += _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            // The transaction ends and the statement is released even when the delete throws.
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Removes every row in one transaction; nothing is returned, so callers cannot learn how many
    // rows were deleted.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Marks the row as status 2 and records the failure count, error code, reason and time the
    // caller supplies.
    @Override
    public void markFailed(final long id, final int newFailTimes, final String errorCode,
            final String failReason, final String updateTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFailed.acquire();
        int _argIndex = 1;
        // Positions follow the SQL: 1 fail_times, 2 error_code, 3 fail_reason, 4 update_time, 5
        // the id in WHERE.
        _stmt.bindLong(_argIndex, newFailTimes);
        _argIndex = 2;
        // Null error code, reason or time are stored as NULL rather than left at their old values.
        if (errorCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, errorCode);
        }
        _argIndex = 3;
        if (failReason == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, failReason);
        }
        _argIndex = 4;
        if (updateTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, updateTime);
        }
        _argIndex = 5;
        // The id is bound last because WHERE id = ? is the final placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // If the caller passes 2 as the new count, the row stops matching the two eligibility
            // queries and becomes a target of resetFailTimes.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkFailed.release(_stmt);
        }
    }

    // Sets fail_times to 0 on every status-2 row whose count is exactly 2, which makes those rows
    // match the eligibility queries again; it takes no arguments.
    @Override
    public void resetFailTimes() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetFailTimes.acquire();
        __db.beginTransaction();
        try {
            // The reset touches all uids at once inside one transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetFailTimes.release(_stmt);
        }
    }

    // Returns the lowest-id row for this uid, business id, upload type and tag, whatever its
    // status, or null.
    @Override
    public PendingUploadDbEntity findUploadByKey(final String uid, final int uploadType,
            final String uploadTag, final String businessId) {
        // Same filter as findUnfinishedUpload without the upload_status condition, so finished
        // rows with status 1 are also found.
        final String _sql = "SELECT * FROM pending_upload_data where uid =? AND business_id=? AND upload_type = ? AND  upload_tag = ? order by id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null uid, business id or tag binds NULL and makes the equality false, so no row is
        // returned.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Binding order follows the SQL placeholders, with businessId in position 2.
        _argIndex = 2;
        if (businessId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, businessId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, uploadType);
        _argIndex = 4;
        if (uploadTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uploadTag);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is mapped the same way as in the other lookups.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_type");
            final int _cursorIndexOfUploadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_tag");
            final int _cursorIndexOfPicturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_path");
            final int _cursorIndexOfPictureOssName = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_oss_name");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "object_key");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final int _cursorIndexOfFailTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_times");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
            final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_reason");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
            final int _cursorIndexOfAuthMap = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_map");
            final int _cursorIndexOfWaybillNo = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill_no");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfSpareField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_1");
            final int _cursorIndexOfSpareField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_2");
            final int _cursorIndexOfSpareField3 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_3");
            final int _cursorIndexOfSpareField4 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_field_4");
            final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_params");
            final int _cursorIndexOfInternalExtraMap = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_extra_map");

            final PendingUploadDbEntity entity;
            // Only the first, lowest-id row is turned into an entity.
            if (_cursor.moveToFirst()) {
                entity = new PendingUploadDbEntity();
                entity.setId(_cursor.getLong(_cursorIndexOfId));
                entity.setAuthType(_cursor.getInt(_cursorIndexOfAuthType));
                entity.setUploadType(_cursor.getInt(_cursorIndexOfUploadType));
                entity.setUploadTag(_cursor.isNull(_cursorIndexOfUploadTag) ? null : _cursor.getString(_cursorIndexOfUploadTag));
                entity.setPicturePath(_cursor.isNull(_cursorIndexOfPicturePath) ? null : _cursor.getString(_cursorIndexOfPicturePath));
                entity.setPictureOssName(_cursor.isNull(_cursorIndexOfPictureOssName) ? null : _cursor.getString(_cursorIndexOfPictureOssName));
                entity.setObjectKey(_cursor.isNull(_cursorIndexOfObjectKey) ? null : _cursor.getString(_cursorIndexOfObjectKey));
                entity.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
                entity.setFailTimes(_cursor.getInt(_cursorIndexOfFailTimes));
                entity.setErrorCode(_cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode));
                entity.setFailReason(_cursor.isNull(_cursorIndexOfFailReason) ? null : _cursor.getString(_cursorIndexOfFailReason));
                entity.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                entity.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
                entity.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                entity.setBusinessId(_cursor.isNull(_cursorIndexOfBusinessId) ? null : _cursor.getString(_cursorIndexOfBusinessId));
                // The three map columns are read as strings and converted back with the shared
                // converter.
                String _tmp = _cursor.isNull(_cursorIndexOfAuthMap) ? null : _cursor.getString(_cursorIndexOfAuthMap);
                entity.setAuthMap(__converterMapString.stringToMap(_tmp));
                entity.setWaybillNo(_cursor.isNull(_cursorIndexOfWaybillNo) ? null : _cursor.getString(_cursorIndexOfWaybillNo));
                entity.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                entity.setSpareField1(_cursor.isNull(_cursorIndexOfSpareField1) ? null : _cursor.getString(_cursorIndexOfSpareField1));
                entity.setSpareField2(_cursor.isNull(_cursorIndexOfSpareField2) ? null : _cursor.getString(_cursorIndexOfSpareField2));
                entity.setSpareField3(_cursor.getInt(_cursorIndexOfSpareField3));
                entity.setSpareField4(_cursor.getInt(_cursorIndexOfSpareField4));
                _tmp = _cursor.isNull(_cursorIndexOfExtraParams) ? null : _cursor.getString(_cursorIndexOfExtraParams);
                entity.setExtraParams(__converterMapString.stringToMap(_tmp));
                _tmp = _cursor.isNull(_cursorIndexOfInternalExtraMap) ? null : _cursor.getString(_cursorIndexOfInternalExtraMap);
                entity.setInternalExtraMap(__converterMapString.stringToMap(_tmp));
            } else {
                // No matching row yields null.
                entity = null;
            }
            return entity;
        } finally {
            // The cursor is closed and the pooled query released whether or not mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports the type converters this implementation needs supplied from outside; the list
    // returned here is empty.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
