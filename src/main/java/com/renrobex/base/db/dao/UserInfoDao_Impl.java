package com.renrobex.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrobex.base.db.bean.UserInfoDbEntity;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the user_info table (accounts remembered on this device).
 */
public final class UserInfoDao_Impl implements UserInfoDao {

    private final RoomDatabase db;

    private final EntityInsertionAdapter<UserInfoDbEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<UserInfoDbEntity> updateAdapter;

    private final SharedSQLiteStatement deleteByRidStatement;

    public UserInfoDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<UserInfoDbEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets SQLite assign a fresh rid for a new entity.
                return "INSERT OR REPLACE INTO `user_info` (`rid`,`uid`,`login_name`,`nick_name`,`avatar`,`mobile`,`user_name`,`yuid`,`root_id`,`is_station`,`password`,`is_admin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfoDbEntity value) {
                stmt.bindLong(1, value.getRid());
                stmt.bindLong(2, value.getUid());
                if (value.getLoginName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLoginName());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAvatar());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMobile());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserName());
                }
                stmt.bindLong(8, value.getYuid());
                stmt.bindLong(9, value.getRootId());
                stmt.bindLong(10, value.getIsStation());
                if (value.getPassword() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPassword());
                }
                stmt.bindLong(12, value.getIsAdmin());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserInfoDbEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user_info` SET `rid` = ?,`uid` = ?,`login_name` = ?,`nick_name` = ?,`avatar` = ?,`mobile` = ?,`user_name` = ?,`yuid` = ?,`root_id` = ?,`is_station` = ?,`password` = ?,`is_admin` = ? WHERE `rid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfoDbEntity value) {
                stmt.bindLong(1, value.getRid());
                stmt.bindLong(2, value.getUid());
                if (value.getLoginName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLoginName());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAvatar());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMobile());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserName());
                }
                stmt.bindLong(8, value.getYuid());
                stmt.bindLong(9, value.getRootId());
                stmt.bindLong(10, value.getIsStation());
                if (value.getPassword() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPassword());
                }
                stmt.bindLong(12, value.getIsAdmin());
                stmt.bindLong(13, value.getRid());
            }
        };
        this.deleteByRidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_info WHERE rid = ?";
            }
        };
    }

    @Override
    public long insert(final UserInfoDbEntity userInfoDbEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long _result = this.insertionAdapter.insertAndReturnId(userInfoDbEntity);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int updateObj(final UserInfoDbEntity userInfoDbEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int _total = 0 + this.updateAdapter.handle(userInfoDbEntity);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Completable delete(final long rid) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = UserInfoDao_Impl.this.deleteByRidStatement.acquire();
                _stmt.bindLong(1, rid);
                UserInfoDao_Impl.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    UserInfoDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    UserInfoDao_Impl.this.db.endTransaction();
                    UserInfoDao_Impl.this.deleteByRidStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public List<UserInfoDbEntity> queryAllDataSync() {
        String _sql = "SELECT * FROM user_info order by rid desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_name");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            int _cursorIndexOfYuid = CursorUtil.getColumnIndexOrThrow(_cursor, "yuid");
            int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_cursor, "root_id");
            int _cursorIndexOfIsStation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_station");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_admin");
            List<UserInfoDbEntity> _result = new ArrayList<UserInfoDbEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                UserInfoDbEntity _item = new UserInfoDbEntity();
                _item.rid = _cursor.getLong(_cursorIndexOfRid);
                _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                _item.setLoginName(_cursor.isNull(_cursorIndexOfLoginName) ? null : _cursor.getString(_cursorIndexOfLoginName));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                _item.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
                _item.setYuid(_cursor.getInt(_cursorIndexOfYuid));
                _item.setRootId(_cursor.getInt(_cursorIndexOfRootId));
                _item.setIsStation(_cursor.getInt(_cursorIndexOfIsStation));
                _item.setPassword(_cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword));
                _item.setIsAdmin(_cursor.getInt(_cursorIndexOfIsAdmin));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This DAO uses no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
