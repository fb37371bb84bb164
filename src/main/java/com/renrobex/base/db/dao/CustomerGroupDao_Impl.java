/*
 * Carries out the CustomerGroupDao methods on a RoomDatabase by binding entity fields to fixed SQL
 * and mapping cursor rows back into CustomerGroupDbEntity objects by column name. The constructor
 * builds one insertion adapter, one update adapter and one reusable delete statement, and each
 * write runs in its own transaction. insertOrUpdate wraps the interface's default logic in an
 * outer transaction, so its lookup and the nested write that follows commit or roll back together.
 */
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

import com.renrobex.base.db.bean.CustomerGroupDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerGroupDao_Impl implements CustomerGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomerGroupDbEntity> __insertionAdapterOfCustomerGroupDbEntity;

  // One update adapter serves both update and updateObj, so the two methods always run the same
  // UPDATE statement and return the same count.
  private final EntityDeletionOrUpdateAdapter<CustomerGroupDbEntity> __updateAdapterOfCustomerGroupDbEntity;

  // The delete SQL is compiled once and handed out by acquire. It must be released after each use
  // so the next deleteByGid call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGid;

  public CustomerGroupDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerGroupDbEntity = new EntityInsertionAdapter<CustomerGroupDbEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite pick a new id. For example,
        // a new entity with id 0 gets the next free id, while id 42 writes row 42. A clash on id
        // or on (group_name, yuid) deletes the clashing row first.
        return "INSERT OR REPLACE INTO `customer_group` (`id`,`group_id`,`group_name`,`group_type`,`group_color`,`status`,`yuid`,`sort`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CustomerGroupDbEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getGroupId());
        // Nullable String fields bind SQL NULL explicitly. Int and long fields always bind a
        // number, so 0 is stored where nothing was set.
        if (entity.getGroupName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroupName());
        }
        statement.bindLong(4, entity.getType());
        if (entity.getGroupColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupColor());
        }
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getYuid());
        statement.bindLong(8, entity.getSort());
        if (entity.getCreateTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUpdateTime());
        }
      }
    };
    this.__updateAdapterOfCustomerGroupDbEntity = new EntityDeletionOrUpdateAdapter<CustomerGroupDbEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, matching the row by its current id. OR ABORT
        // makes a clash with an existing group_name of the same yuid fail the statement instead of
        // replacing the other row.
        return "UPDATE OR ABORT `customer_group` SET `id` = ?,`group_id` = ?,`group_name` = ?,`group_type` = ?,`group_color` = ?,`status` = ?,`yuid` = ?,`sort` = ?,`createTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CustomerGroupDbEntity entity) {
        // The id is bound twice: here as the new value and at index 11 in the WHERE clause. The
        // matched row therefore keeps its id.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getGroupId());
        if (entity.getGroupName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroupName());
        }
        statement.bindLong(4, entity.getType());
        if (entity.getGroupColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupColor());
        }
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getYuid());
        statement.bindLong(8, entity.getSort());
        if (entity.getCreateTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUpdateTime());
        }
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByGid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM customer_group WHERE group_id = ?";
        return _query;
      }
    };
  }

  @Override
  public int deleteByGid(final int groupId) {
    // Checks that this blocking call is not made from within a suspending transaction, and fails
    // if it is.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      // Returns how many rows were removed. The result is 0 when no row has that group_id, and can
      // be more than 1 because group_id carries no unique index.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If executeUpdateDelete throws, setTransactionSuccessful was never reached, so ending the
      // transaction rolls the delete back.
      __db.endTransaction();
      __preparedStmtOfDeleteByGid.release(_stmt);
    }
  }

  @Override
  public long insert(final CustomerGroupDbEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. With REPLACE this can be a new id, so callers
      // should keep this value rather than any id held before.
      final long _result = __insertionAdapterOfCustomerGroupDbEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean insertOrUpdate(final CustomerGroupDbEntity entity) {
    // This transaction wraps the whole lookup-then-write, so the lookup and the write it chooses
    // commit or roll back as one unit.
    __db.beginTransaction();
    try {
      // When queryByGid finds no row, the default body inserts and reports whether the returned id
      // is positive. Otherwise it copies the found row's id into the entity and reports whether
      // update changed a row. Any exception skips setTransactionSuccessful, so the whole unit
      // rolls back.
      final boolean _result = CustomerGroupDao.super.insertOrUpdate(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomerGroupDbEntity> queryAllSync(final String yUid) {
    // yuid is an integer column but the argument is a String. SQLite applies numeric affinity to
    // the text before comparing, so "7" matches rows with yuid 7. Rows come back with the highest
    // id first.
    final String _sql = "SELECT * FROM customer_group WHERE yuid = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null yUid binds NULL, and yuid = NULL is never true in SQL, so the result is then an empty
    // list.
    if (yUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, yUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final int _cursorIndexOfGroupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfYuid = CursorUtil.getColumnIndexOrThrow(_cursor, "yuid");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The list is sized to the cursor's row count up front. With no matching rows it stays empty
      // and is returned, never null.
      final List<CustomerGroupDbEntity> _result = new ArrayList<CustomerGroupDbEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomerGroupDbEntity _item;
        _item = new CustomerGroupDbEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        // Text columns are checked for NULL first, so a stored NULL comes back as a Java null.
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpGroupColor;
        if (_cursor.isNull(_cursorIndexOfGroupColor)) {
          _tmpGroupColor = null;
        } else {
          _tmpGroupColor = _cursor.getString(_cursorIndexOfGroupColor);
        }
        _item.setGroupColor(_tmpGroupColor);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpYuid;
        _tmpYuid = _cursor.getInt(_cursorIndexOfYuid);
        _item.setYuid(_tmpYuid);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CustomerGroupDbEntity queryByGid(final int groupId) {
    // group_id has no unique index, so several rows may match. LIMIT 1 returns one of them, and
    // because the query sets no order, which one is not fixed.
    final String _sql = "SELECT * FROM customer_group WHERE group_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final int _cursorIndexOfGroupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfYuid = CursorUtil.getColumnIndexOrThrow(_cursor, "yuid");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final CustomerGroupDbEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new CustomerGroupDbEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpGroupColor;
        if (_cursor.isNull(_cursorIndexOfGroupColor)) {
          _tmpGroupColor = null;
        } else {
          _tmpGroupColor = _cursor.getString(_cursorIndexOfGroupColor);
        }
        _result.setGroupColor(_tmpGroupColor);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpYuid;
        _tmpYuid = _cursor.getInt(_cursorIndexOfYuid);
        _result.setYuid(_tmpYuid);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        // No matching group yields null rather than an exception. insertOrUpdate relies on this
        // null to choose insert over update.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(final CustomerGroupDbEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed. That is 1 when a row with the entity's id
      // exists and 0 otherwise.
      _total += __updateAdapterOfCustomerGroupDbEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same adapter and SQL as update and returns the same result; only the method name
  // differs.
  @Override
  public int updateObj(final CustomerGroupDbEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCustomerGroupDbEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
