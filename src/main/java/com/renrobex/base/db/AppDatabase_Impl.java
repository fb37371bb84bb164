package com.renrobex.base.db;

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

import com.renrobex.base.db.dao.CustomerGroupDao;
import com.renrobex.base.db.dao.CustomerGroupDao_Impl;
import com.renrobex.base.db.dao.CustomerInfoDao;
import com.renrobex.base.db.dao.CustomerInfoDao_Impl;
import com.renrobex.base.db.dao.UserInfoDao;
import com.renrobex.base.db.dao.UserInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    public volatile UserInfoDao _userInfoDao;
    public volatile CustomerInfoDao _customerInfoDao;
    public volatile CustomerGroupDao _customerGroupDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 must equal the @Database version.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`rid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `login_name` TEXT, `nick_name` TEXT, `avatar` TEXT, `mobile` TEXT, `user_name` TEXT, `yuid` INTEGER NOT NULL, `root_id` INTEGER NOT NULL, `is_station` INTEGER NOT NULL, `password` TEXT, `is_admin` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_info_uid` ON `user_info` (`uid`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_info_login_name` ON `user_info` (`login_name`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `mobile` TEXT, `address` TEXT, `detail_address` TEXT, `remark` TEXT, `status` INTEGER NOT NULL, `wechat_id` TEXT, `createTime` TEXT, `updateTime` TEXT, `group_id` INTEGER NOT NULL, `group_name` TEXT, `group_type` INTEGER NOT NULL, `group_color` TEXT, `tag_ids` TEXT, `tag_names` TEXT, `yuid` INTEGER NOT NULL, `nick_name` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_customer_info_mobile_yuid` ON `customer_info` (`mobile`, `yuid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `group_name` TEXT, `group_type` INTEGER NOT NULL, `group_color` TEXT, `status` INTEGER NOT NULL, `yuid` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `createTime` TEXT, `updateTime` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_customer_group_group_name_yuid` ON `customer_group` (`group_name`, `yuid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d2e4f6a1c3b5d7e9f0a2b4c6d8e1f3a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user_info`");
                _db.execSQL("DROP TABLE IF EXISTS `customer_info`");
                _db.execSQL("DROP TABLE IF EXISTS `customer_group`");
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
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsInfoUserInfo = new HashMap<String, TableInfo.Column>(12);
                _columnsInfoUserInfo.put("rid", new TableInfo.Column("rid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("login_name", new TableInfo.Column("login_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("yuid", new TableInfo.Column("yuid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("root_id", new TableInfo.Column("root_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("is_station", new TableInfo.Column("is_station", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoUserInfo.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInfoUserInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInfoUserInfo = new HashSet<TableInfo.Index>(2);
                _indicesInfoUserInfo.add(new TableInfo.Index("index_user_info_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
                _indicesInfoUserInfo.add(new TableInfo.Index("index_user_info_login_name", true, Arrays.asList("login_name"), Arrays.asList("ASC")));
                final TableInfo _infoInfoUserInfo = new TableInfo("user_info", _columnsInfoUserInfo, _foreignKeysInfoUserInfo, _indicesInfoUserInfo);
                final TableInfo _existingInfoUserInfo = TableInfo.read(_db, "user_info");
                if (!_infoInfoUserInfo.equals(_existingInfoUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_info(com.renrobex.base.db.bean.UserInfoDbEntity).\n"
                            + " Expected:\n" + _infoInfoUserInfo + "\n"
                            + " Found:\n" + _existingInfoUserInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsInfoCustomerInfo = new HashMap<String, TableInfo.Column>(18);
                _columnsInfoCustomerInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("detail_address", new TableInfo.Column("detail_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("wechat_id", new TableInfo.Column("wechat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("group_color", new TableInfo.Column("group_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("tag_ids", new TableInfo.Column("tag_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("tag_names", new TableInfo.Column("tag_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("yuid", new TableInfo.Column("yuid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerInfo.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInfoCustomerInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInfoCustomerInfo = new HashSet<TableInfo.Index>(1);
                _indicesInfoCustomerInfo.add(new TableInfo.Index("index_customer_info_mobile_yuid", true, Arrays.asList("mobile", "yuid"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoInfoCustomerInfo = new TableInfo("customer_info", _columnsInfoCustomerInfo, _foreignKeysInfoCustomerInfo, _indicesInfoCustomerInfo);
                final TableInfo _existingInfoCustomerInfo = TableInfo.read(_db, "customer_info");
                if (!_infoInfoCustomerInfo.equals(_existingInfoCustomerInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "customer_info(com.renrobex.base.db.bean.CustomerInfoDbEntity).\n"
                            + " Expected:\n" + _infoInfoCustomerInfo + "\n"
                            + " Found:\n" + _existingInfoCustomerInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsInfoCustomerGroup = new HashMap<String, TableInfo.Column>(10);
                _columnsInfoCustomerGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("group_color", new TableInfo.Column("group_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("yuid", new TableInfo.Column("yuid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfoCustomerGroup.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInfoCustomerGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInfoCustomerGroup = new HashSet<TableInfo.Index>(1);
                _indicesInfoCustomerGroup.add(new TableInfo.Index("index_customer_group_group_name_yuid", true, Arrays.asList("group_name", "yuid"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoInfoCustomerGroup = new TableInfo("customer_group", _columnsInfoCustomerGroup, _foreignKeysInfoCustomerGroup, _indicesInfoCustomerGroup);
                final TableInfo _existingInfoCustomerGroup = TableInfo.read(_db, "customer_group");
                if (!_infoInfoCustomerGroup.equals(_existingInfoCustomerGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "customer_group(com.renrobex.base.db.bean.CustomerGroupDbEntity).\n"
                            + " Expected:\n" + _infoInfoCustomerGroup + "\n"
                            + " Found:\n" + _existingInfoCustomerGroup);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8d2e4f6a1c3b5d7e9f0a2b4c6d8e1f3a", "0a1b2c3d4e5f60718293a4b5c6d7e8f9");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info", "customer_info", "customer_group");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_info`");
            _db.execSQL("DELETE FROM `customer_info`");
            _db.execSQL("DELETE FROM `customer_group`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CustomerInfoDao.class, CustomerInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CustomerGroupDao.class, CustomerGroupDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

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
    public UserInfoDao getUserInfoDao() {
        if (_userInfoDao != null) {
            return _userInfoDao;
        } else {
            synchronized(this) {
                if(_userInfoDao == null) {
                    _userInfoDao = new UserInfoDao_Impl(this);
                }
                return _userInfoDao;
            }
        }
    }

    @Override
    public CustomerInfoDao getCustomerInfoDao() {
        if (_customerInfoDao != null) {
            return _customerInfoDao;
        } else {
            synchronized(this) {
                if(_customerInfoDao == null) {
                    _customerInfoDao = new CustomerInfoDao_Impl(this);
                }
                return _customerInfoDao;
            }
        }
    }

    @Override
    public CustomerGroupDao getCustomerGroupDao() {
        if (_customerGroupDao != null) {
            return _customerGroupDao;
        } else {
            synchronized(this) {
                if(_customerGroupDao == null) {
                    _customerGroupDao = new CustomerGroupDao_Impl(this);
                }
                return _customerGroupDao;
            }
        }
    }

}
