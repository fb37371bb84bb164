/*
 * Implements OssDatabase on top of Room's open-helper machinery for schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the pending_upload_data table and
 * its uid/business_id index and records a schema hash in room_master_table. The same delegate
 * forwards lifecycle events to registered callbacks and, on open, checks that the table on disk
 * matches the expected columns and index. createInvalidationTracker lets Room notify observers
 * when that table changes. clearAllTables empties the table and compacts the file, and
 * getPendingUploadDao hands out one lazily built DAO bound to this database.
 */
package com.pelvaren.common.upload.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelvaren.common.upload.db.dao.PendingUploadDao;
import com.pelvaren.common.upload.db.dao.PendingUploadDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class OssDatabase_Impl extends OssDatabase {
    /**
     * Cached DAO; volatile so the unlocked read in getPendingUploadDao sees a fully constructed
     * instance.
     */
    public volatile PendingUploadDao _pendingUploadDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must match the @Database version; the first string passed after
        // the delegate is the same value written into room_master_table on create.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and nullability here must agree with onValidateSchema: integer fields
                // are NOT NULL, text fields are nullable, and AUTOINCREMENT keeps id values from
                // being reused after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_upload_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `auth_type` INTEGER NOT NULL, `upload_type` INTEGER NOT NULL, `upload_tag` TEXT, `picture_path` TEXT, `picture_oss_name` TEXT, `object_key` TEXT, `upload_status` INTEGER NOT NULL, `fail_times` INTEGER NOT NULL, `error_code` TEXT, `fail_reason` TEXT, `create_time` TEXT, `update_time` TEXT, `uid` TEXT, `business_id` TEXT, `auth_map` TEXT, `waybill_no` TEXT, `mobile` TEXT, `spare_field_1` TEXT, `spare_field_2` TEXT, `spare_field_3` INTEGER NOT NULL, `spare_field_4` INTEGER NOT NULL, `extra_params` TEXT, `internal_extra_map` TEXT)");
                // Composite index usable for lookups by uid, or by uid and business_id together; a
                // query on business_id alone cannot use it because uid is the leading column.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_upload_data_uid_business_id` ON `pending_upload_data` (`uid`, `business_id`)");
                // Room's bookkeeping table; row 42 holds the hash that later opens compare against
                // to detect a changed schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b76a8014f1272c3be0d936afd32b6a66')");
            }

            // Used for destructive migrations: drops the data table, then lets each registered
            // callback react.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `pending_upload_data`");
                // mCallbacks is null when no callbacks were registered on the builder, so each
                // loop over it is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised on this
                // connection and before user callbacks run, so both can already work through the
                // open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes full-text-search sync triggers before any migration runs.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Rebuilds the expected table description and compares it with what SQLite reports. A
            // mismatch returns a failed result whose message lists both versions, and Room then
            // fails the open.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsPendingUploadData = new HashMap<String, TableInfo.Column>(24);
                // Key position 1 marks id as the first key column; 0 on every other column means
                // it is not part of the primary key.
                _columnsPendingUploadData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("auth_type", new TableInfo.Column("auth_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("upload_type", new TableInfo.Column("upload_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("upload_tag", new TableInfo.Column("upload_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("picture_path", new TableInfo.Column("picture_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("picture_oss_name", new TableInfo.Column("picture_oss_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("object_key", new TableInfo.Column("object_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("fail_times", new TableInfo.Column("fail_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("fail_reason", new TableInfo.Column("fail_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("business_id", new TableInfo.Column("business_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("auth_map", new TableInfo.Column("auth_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("waybill_no", new TableInfo.Column("waybill_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("spare_field_1", new TableInfo.Column("spare_field_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("spare_field_2", new TableInfo.Column("spare_field_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // spare_field_3 and spare_field_4 are NOT NULL integers, unlike the first two
                // spare fields, and must match the CREATE statement exactly.
                _columnsPendingUploadData.put("spare_field_3", new TableInfo.Column("spare_field_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("spare_field_4", new TableInfo.Column("spare_field_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("extra_params", new TableInfo.Column("extra_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingUploadData.put("internal_extra_map", new TableInfo.Column("internal_extra_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty set: the table declares no foreign keys, and the comparison requires the
                // same on disk.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingUploadData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingUploadData = new HashSet<TableInfo.Index>(1);
                // Name, uniqueness, column list and ASC orders must match the CREATE INDEX
                // statement, or validation fails.
                _indicesPendingUploadData.add(new TableInfo.Index("index_pending_upload_data_uid_business_id", false, Arrays.asList("uid", "business_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoPendingUploadData = new TableInfo("pending_upload_data", _columnsPendingUploadData, _foreignKeysPendingUploadData, _indicesPendingUploadData);
                // Reads the live columns, foreign keys and indices of the table from the open
                // database.
                final TableInfo _existingPendingUploadData = TableInfo.read(_db, "pending_upload_data");
                if (! _infoPendingUploadData.equals(_existingPendingUploadData)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_upload_data(com.pelvaren.common.upload.db.bean.PendingUploadDbEntity).\n"
                            + " Expected:\n" + _infoPendingUploadData + "\n"
                            + " Found:\n" + _existingPendingUploadData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b76a8014f1272c3be0d936afd32b6a66", "79957b4f4a157f45587337b5a6b4d0a1");
        // Passes the file name and the RoomOpenHelper callback to whatever helper factory the
        // configuration holds; the delegate above runs when that helper first opens the database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and only
        // pending_upload_data is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_upload_data");
    }

    /**
     * Deletes every row in one transaction, then checkpoints the write-ahead log and compacts the
     * file.
     */
    @Override
    public void clearAllTables() {
        // Room's main-thread guard returns early when main-thread queries are allowed, as
        // buildDatabase sets; otherwise a UI-thread call throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `pending_upload_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint moves write-ahead-log content into the main database file before
            // compacting; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps the DAO class to the converter classes its implementation reports, so Room can match
     * them to the DAO.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PendingUploadDao.class, PendingUploadDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs or auto-migrations are declared, so this set and the list below stay
     * empty.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public PendingUploadDao getPendingUploadDao() {
        // Fast path with no locking once the DAO exists; otherwise the second null check under the
        // lock makes racing callers share one PendingUploadDao_Impl.
        if (_pendingUploadDao != null) {
            return _pendingUploadDao;
        } else {
            synchronized(this) {
                if(_pendingUploadDao == null) {
                    _pendingUploadDao = new PendingUploadDao_Impl(this);
                }
                return _pendingUploadDao;
            }
        }
    }
}
