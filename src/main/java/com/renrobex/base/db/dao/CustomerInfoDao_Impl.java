/*
 * Maps CustomerInfoDbEntity objects to rows of the customer_info table through Android's Room
 * library, and maps rows back to entities. The constructor builds four reusable statement holders
 * on the shared RoomDatabase. The write methods hand entities to those holders inside a begin,
 * mark-successful, end transaction, so an exception thrown mid-write rolls it back. Several writes
 * are wrapped in RxJava Completable or Maybe sources, which do nothing until subscribed and run
 * again on each subscription. insert, deleteByCid, updateObj, insertOrUpdate and the single-shot
 * queries block on the caller's thread. Every query looks up its column indexes by name, then
 * copies each row field by field into a new entity, turning SQL NULL into Java null for the text
 * columns.
 */
package com.renrobex.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrobex.base.db.bean.CustomerInfoDbEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method either borrows a statement from the fields below or acquires a pooled
 * RoomSQLiteQuery. Each path gives back what it took in a finally block, except the Flowable
 * query, which releases its statement when its callable is finalized.
 */
public final class CustomerInfoDao_Impl implements CustomerInfoDao {

    /**
     * Database that owns every statement, transaction and cursor used by this class; it is set
     * once in the constructor and never replaced.
     */
    private final RoomDatabase db;

    /**
     * Holds the INSERT OR REPLACE statement: insert uses it for one row and its id, insertAll for
     * a whole array in one transaction.
     */
    private final EntityInsertionAdapter<CustomerInfoDbEntity> insertionAdapter;

    /**
     * Deletes one row matched by the entity's id; only delete(CustomerInfoDbEntity) uses it.
     */
    private final EntityDeletionOrUpdateAdapter<CustomerInfoDbEntity> deletionAdapter;

    /**
     * Rewrites every column of the row whose id equals the entity's id. It is shared by update and
     * updateObj, which both return the affected-row count that handle reports.
     */
    private final EntityDeletionOrUpdateAdapter<CustomerInfoDbEntity> updateAdapter;

    /**
     * Compiled once and reused by both delete(int) and deleteByCid, so each acquire must be paired
     * with a release. While one caller holds the statement, another acquire gets a separate new
     * statement instead of the shared one.
     */
    private final SharedSQLiteStatement deleteByCidStatement;

    /**
     * Only stores the database and defines the SQL for each holder; each statement is compiled
     * when it is first acquired, not here.
     */
    public CustomerInfoDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // The anonymous subclass supplies only the SQL text and the binding;
        // EntityInsertionAdapter acquires and releases its compiled statement around each insert.
        this.insertionAdapter = new EntityInsertionAdapter<CustomerInfoDbEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so such an entity is inserted as a new
                // row whose key SQLite assigns if id is the table's integer primary key. For a
                // nonzero id that already exists, OR REPLACE removes the old row and writes the
                // new one in its place.
                return "INSERT OR REPLACE INTO `customer_info` (`id`,`cid`,`nick_name`,`mobile`,`wechat_id`,`address`,`detail_address`,`group_id`,`group_name`,`group_type`,`group_color`,`tag_ids`,`tag_names`,`remark`,`status`,`yuid`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the 18 placeholders, 1-based, in exactly the order of the column list above:
            // id is 1 and updateTime is 18. Reordering either side would write values into the
            // wrong columns without any error.
            @Override
            public void bind(SupportSQLiteStatement stmt, CustomerInfoDbEntity value) {
                // id is bound as a plain long; mapping 0 to NULL is left to nullif in the SQL, not
                // done on this line.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCid());
                // Text fields may be null and are written as SQL NULL through bindNull; the fields
                // bound with bindLong are written as numbers with no null check.
                if (value.getNickName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNickName());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMobile());
                }
                if (value.getWeChatId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWeChatId());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAddress());
                }
                if (value.getDetailAddress() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDetailAddress());
                }
                // group_id sits between the address text columns and group_name, so position 8
                // here must stay aligned with the eighth column named in the INSERT.
                stmt.bindLong(8, value.getGroupId());
                if (value.getGroupName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGroupName());
                }
                stmt.bindLong(10, value.getGroupType());
                if (value.getGroupColor() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGroupColor());
                }
                if (value.getTagIds() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTagIds());
                }
                if (value.getTagNames() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTagNames());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getRemark());
                }
                stmt.bindLong(15, value.getStatus());
                stmt.bindLong(16, value.getYuid());
                // createTime and updateTime are stored as text exactly as the entity holds them.
                // Nothing here formats or fills them in, so a caller that leaves them null stores
                // NULL.
                if (value.getCreateTime() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUpdateTime());
                }
            }
        };
        // Row identity for deletion is the id column alone: the other fields of the passed entity
        // are ignored, so an entity with only its id set deletes the same row.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CustomerInfoDbEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `customer_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomerInfoDbEntity value) {
                // Only the key is bound; an id that matches no row deletes nothing, and handle
                // then returns 0.
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomerInfoDbEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation, such as a clash on a unique column, fail
                // the statement and throw instead of replacing another row. SET id = ? writes back
                // the same value the WHERE matched on, so this update never changes a row's key.
                return "UPDATE OR ABORT `customer_info` SET `id` = ?,`cid` = ?,`nick_name` = ?,`mobile` = ?,`wechat_id` = ?,`address` = ?,`detail_address` = ?,`group_id` = ?,`group_name` = ?,`group_type` = ?,`group_color` = ?,`tag_ids` = ?,`tag_names` = ?,`remark` = ?,`status` = ?,`yuid` = ?,`createTime` = ?,`updateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomerInfoDbEntity value) {
                // Positions 1 to 18 mirror the insert binding one for one; only position 19, the
                // WHERE key, is extra.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCid());
                if (value.getNickName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNickName());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMobile());
                }
                if (value.getWeChatId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWeChatId());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAddress());
                }
                if (value.getDetailAddress() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDetailAddress());
                }
                stmt.bindLong(8, value.getGroupId());
                if (value.getGroupName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGroupName());
                }
                stmt.bindLong(10, value.getGroupType());
                if (value.getGroupColor() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGroupColor());
                }
                if (value.getTagIds() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTagIds());
                }
                if (value.getTagNames() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTagNames());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getRemark());
                }
                stmt.bindLong(15, value.getStatus());
                stmt.bindLong(16, value.getYuid());
                if (value.getCreateTime() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUpdateTime());
                }
                // The 19th placeholder is the WHERE id. With an id of 0, or one not in the table,
                // no row matches and the update reports 0.
                stmt.bindLong(19, value.getId());
            }
        };
        // Deletes every row with the given cid, not just the first: if three rows share cid 7, all
        // three are removed.
        this.deleteByCidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete FROM customer_info WHERE cid = ?";
            }
        };
    }

    /**
     * Blocks on the caller's thread and returns the row id that insertAndReturnId reports for the
     * written row.
     */
    @Override
    public long insert(final CustomerInfoDbEntity customerInfoDbEntity) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long _result = this.insertionAdapter.insertAndReturnId(customerInfoDbEntity);
            // Committing requires reaching this line. If insertAndReturnId throws, this line is
            // skipped and endTransaction in the finally block rolls the insert back.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always ends the transaction; it commits only if setTransactionSuccessful was
            // reached.
            this.db.endTransaction();
        }
    }

    /**
     * Nothing is written until the returned Completable is subscribed, and each subscription
     * inserts the whole array again in one transaction. Either every entity lands or, on a failure
     * part way, none do. An empty array commits an empty transaction and completes normally.
     */
    @Override
    public Completable insertAll(final CustomerInfoDbEntity... customerInfoDbEntities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CustomerInfoDao_Impl.this.db.beginTransaction();
                try {
                    // Every entity goes through the same INSERT OR REPLACE. For example, two
                    // entities with the same nonzero id leave only the later one stored.
                    CustomerInfoDao_Impl.this.insertionAdapter.insert(customerInfoDbEntities);
                    CustomerInfoDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    CustomerInfoDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Deferred delete by the entity's id. The Completable completes whether or not a row matched,
     * because handle's count is discarded.
     */
    @Override
    public Completable delete(final CustomerInfoDbEntity customerInfoDbEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CustomerInfoDao_Impl.this.db.beginTransaction();
                try {
                    CustomerInfoDao_Impl.this.deletionAdapter.handle(customerInfoDbEntity);
                    CustomerInfoDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    CustomerInfoDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Deferred form of deleteByCid that shares its statement. Like the entity delete, it completes
     * without reporting how many rows were removed.
     */
    @Override
    public Completable delete(final int cid) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The shared statement is acquired and bound at subscription time, not when delete
                // is called, so a Completable that is never subscribed holds nothing.
                SupportSQLiteStatement _stmt = CustomerInfoDao_Impl.this.deleteByCidStatement.acquire();
                _stmt.bindLong(1, cid);
                // The transaction opens after binding. The finally block ends it and then releases
                // the statement, so the statement is returned even if the delete throws.
                CustomerInfoDao_Impl.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    CustomerInfoDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    CustomerInfoDao_Impl.this.db.endTransaction();
                    CustomerInfoDao_Impl.this.deleteByCidStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Deferred full-row update that emits the number of rows changed, 0 when no row has the
     * entity's id. The callable returns a non-null count, so the Maybe succeeds with a value, 0
     * included, rather than completing empty; an exception becomes an error signal.
     */
    @Override
    public Maybe<Integer> update(final CustomerInfoDbEntity customerInfoDbEntity) {
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                CustomerInfoDao_Impl.this.db.beginTransaction();
                try {
                    // Adding 0 leaves the count unchanged; it is simply handle's result for the
                    // one entity.
                    int _total = CustomerInfoDao_Impl.this.updateAdapter.handle(customerInfoDbEntity) + 0;
                    CustomerInfoDao_Impl.this.db.setTransactionSuccessful();
                    return _total;
                } finally {
                    CustomerInfoDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Blocking delete of all rows with this cid that returns how many were removed: two rows with
     * cid 7 give 2, none gives 0.
     */
    @Override
    public int deleteByCid(final int cid) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByCidStatement.acquire();
        // The int cid is widened to long for binding. The statement stays acquired until the
        // finally block releases it, even if the delete throws.
        _stmt.bindLong(1, cid);
        this.db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.deleteByCidStatement.release(_stmt);
        }
    }

    /**
     * Live query whose Flowable emits the rows for this yuid, highest id first. It emits again
     * whenever customer_info is reported changed by a write through this database.
     */
    @Override
    public Flowable<List<CustomerInfoDbEntity>> queryAllAsync(final String yUid) {
        final String _sql = "SELECT * FROM customer_info WHERE yuid = ? order by id desc";
        // The pooled query is acquired and bound once, here, and reused for every re-run of the
        // callable, so it cannot be released after the first run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null yUid binds SQL NULL. Since yuid = NULL is never true in SQL, the Flowable then
        // emits only empty lists.
        if (yUid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, yUid);
        }
        // Only changes to these tables trigger a new emission; writes to any other table do not
        // re-run the query.
        final String[] _tables = new String[]{"customer_info"};
        // The false argument means each re-run of the callable is not wrapped in a transaction.
        return RxRoom.createFlowable(this.db, false, _tables, new Callable<List<CustomerInfoDbEntity>>() {
            @Override
            public List<CustomerInfoDbEntity> call() throws Exception {
                // Passing false means the cursor is not copied into memory first, and null passes
                // no cancellation signal.
                Cursor _cursor = DBUtil.query(CustomerInfoDao_Impl.this.db, _statement, false, null);
                try {
                    // Indexes are looked up by column name on every run, so the column order of
                    // SELECT * does not matter. A missing column throws rather than reading the
                    // wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
                    int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    int _cursorIndexOfWeChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat_id");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfDetailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_address");
                    int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
                    int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
                    int _cursorIndexOfGroupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color");
                    int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_ids");
                    int _cursorIndexOfTagNames = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_names");
                    int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfYuid = CursorUtil.getColumnIndexOrThrow(_cursor, "yuid");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    // getCount presizes the list to the number of matched rows.
                    List<CustomerInfoDbEntity> _result = new ArrayList<>(_cursor.getCount());
                    // The list keeps the order set by order by id desc. No matching rows gives an
                    // empty list, never null.
                    while (_cursor.moveToNext()) {
                        CustomerInfoDbEntity _item = new CustomerInfoDbEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        // id is read as a long, while cid, group_id, group_type, status and yuid
                        // are read as ints.
                        _item.setCid(_cursor.getInt(_cursorIndexOfCid));
                        // Each text column is checked with isNull first, so SQL NULL becomes Java
                        // null rather than whatever getString would return.
                        _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                        _item.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                        _item.setWeChatId(_cursor.isNull(_cursorIndexOfWeChatId) ? null : _cursor.getString(_cursorIndexOfWeChatId));
                        _item.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
                        _item.setDetailAddress(_cursor.isNull(_cursorIndexOfDetailAddress) ? null : _cursor.getString(_cursorIndexOfDetailAddress));
                        _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                        _item.setGroupName(_cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName));
                        _item.setGroupType(_cursor.getInt(_cursorIndexOfGroupType));
                        _item.setGroupColor(_cursor.isNull(_cursorIndexOfGroupColor) ? null : _cursor.getString(_cursorIndexOfGroupColor));
                        _item.setTagIds(_cursor.isNull(_cursorIndexOfTagIds) ? null : _cursor.getString(_cursorIndexOfTagIds));
                        _item.setTagNames(_cursor.isNull(_cursorIndexOfTagNames) ? null : _cursor.getString(_cursorIndexOfTagNames));
                        _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                        _item.setYuid(_cursor.getInt(_cursorIndexOfYuid));
                        _item.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                        _item.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the statement is not, because the
                    // next emission reuses it.
                    _cursor.close();
                }
            }

            // Releases the pooled query only when this callable is garbage-collected, that is,
            // once the Flowable can no longer re-run it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking search within one yuid for rows whose mobile matches a LIKE pattern, highest id
     * first.
     */
    @Override
    public List<CustomerInfoDbEntity> queryAllSync(String yuid, String phoneShort) {
        // phoneShort is bound as the whole LIKE pattern, with no wildcards added, so the caller
        // must supply them. For example, '%1234' matches mobiles ending in 1234, while plain
        // '1234' matches only a mobile equal to 1234.
        String _sql = "SELECT * FROM customer_info WHERE yuid = ? and mobile like ? order by id desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (yuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, yuid);
        }
        // A null pattern makes mobile like NULL unknown for every row, so the result is an empty
        // list.
        if (phoneShort == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, phoneShort);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs on the caller's thread, and Room rejects it on the main thread unless the database
        // was built to allow main-thread queries.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfWeChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfDetailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_address");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
            int _cursorIndexOfGroupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color");
            int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_ids");
            int _cursorIndexOfTagNames = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_names");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfYuid = CursorUtil.getColumnIndexOrThrow(_cursor, "yuid");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // An empty cursor leaves this list empty; the method never returns null.
            List<CustomerInfoDbEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                CustomerInfoDbEntity _item = new CustomerInfoDbEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setCid(_cursor.getInt(_cursorIndexOfCid));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                _item.setWeChatId(_cursor.isNull(_cursorIndexOfWeChatId) ? null : _cursor.getString(_cursorIndexOfWeChatId));
                _item.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
                _item.setDetailAddress(_cursor.isNull(_cursorIndexOfDetailAddress) ? null : _cursor.getString(_cursorIndexOfDetailAddress));
                _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _item.setGroupName(_cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName));
                _item.setGroupType(_cursor.getInt(_cursorIndexOfGroupType));
                _item.setGroupColor(_cursor.isNull(_cursorIndexOfGroupColor) ? null : _cursor.getString(_cursorIndexOfGroupColor));
                _item.setTagIds(_cursor.isNull(_cursorIndexOfTagIds) ? null : _cursor.getString(_cursorIndexOfTagIds));
                _item.setTagNames(_cursor.isNull(_cursorIndexOfTagNames) ? null : _cursor.getString(_cursorIndexOfTagNames));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setYuid(_cursor.getInt(_cursorIndexOfYuid));
                _item.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to the pool after the cursor closes, because, unlike the
            // live query, it is not needed again.
            _statement.release();
        }
    }

    /**
     * Blocking exact-match lookup of one customer by yuid and mobile; returns null when nothing
     * matches.
     */
    @Override
    public CustomerInfoDbEntity queryByMobile(String yuid, String mobile) {
        // LIMIT 1 with moveToFirst reads a single row. If several rows share the yuid and mobile,
        // no ORDER BY fixes which one is returned.
        String _sql = "SELECT * FROM customer_info WHERE yuid = ? and mobile = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (yuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, yuid);
        }
        // If either argument is null, NULL is bound, which no row equals, so the method returns
        // null.
        if (mobile == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, mobile);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfWeChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfDetailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_address");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
            int _cursorIndexOfGroupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color");
            int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_ids");
            int _cursorIndexOfTagNames = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_names");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfYuid = CursorUtil.getColumnIndexOrThrow(_cursor, "yuid");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Stays null unless the cursor has a first row.
            CustomerInfoDbEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new CustomerInfoDbEntity();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setCid(_cursor.getInt(_cursorIndexOfCid));
                _result.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _result.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                _result.setWeChatId(_cursor.isNull(_cursorIndexOfWeChatId) ? null : _cursor.getString(_cursorIndexOfWeChatId));
                _result.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
                _result.setDetailAddress(_cursor.isNull(_cursorIndexOfDetailAddress) ? null : _cursor.getString(_cursorIndexOfDetailAddress));
                _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _result.setGroupName(_cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName));
                _result.setGroupType(_cursor.getInt(_cursorIndexOfGroupType));
                _result.setGroupColor(_cursor.isNull(_cursorIndexOfGroupColor) ? null : _cursor.getString(_cursorIndexOfGroupColor));
                _result.setTagIds(_cursor.isNull(_cursorIndexOfTagIds) ? null : _cursor.getString(_cursorIndexOfTagIds));
                _result.setTagNames(_cursor.isNull(_cursorIndexOfTagNames) ? null : _cursor.getString(_cursorIndexOfTagNames));
                _result.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setYuid(_cursor.getInt(_cursorIndexOfYuid));
                _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                _result.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
            }
            // Null here means no row matched, so callers must check before using the result.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup of a row by cid that returns null when none exists. If several rows share
     * the cid, one of them is returned with no order defined.
     */
    @Override
    public CustomerInfoDbEntity queryByCid(int cid) {
        String _sql = "SELECT * FROM customer_info WHERE cid = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // cid is bound as a long; unlike the text lookups, there is no null case.
        _statement.bindLong(1, cid);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfWeChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfDetailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_address");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
            int _cursorIndexOfGroupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color");
            int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_ids");
            int _cursorIndexOfTagNames = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_names");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfYuid = CursorUtil.getColumnIndexOrThrow(_cursor, "yuid");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            CustomerInfoDbEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new CustomerInfoDbEntity();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setCid(_cursor.getInt(_cursorIndexOfCid));
                _result.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _result.setMobile(_cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile));
                _result.setWeChatId(_cursor.isNull(_cursorIndexOfWeChatId) ? null : _cursor.getString(_cursorIndexOfWeChatId));
                _result.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
                _result.setDetailAddress(_cursor.isNull(_cursorIndexOfDetailAddress) ? null : _cursor.getString(_cursorIndexOfDetailAddress));
                _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _result.setGroupName(_cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName));
                _result.setGroupType(_cursor.getInt(_cursorIndexOfGroupType));
                _result.setGroupColor(_cursor.isNull(_cursorIndexOfGroupColor) ? null : _cursor.getString(_cursorIndexOfGroupColor));
                _result.setTagIds(_cursor.isNull(_cursorIndexOfTagIds) ? null : _cursor.getString(_cursorIndexOfTagIds));
                _result.setTagNames(_cursor.isNull(_cursorIndexOfTagNames) ? null : _cursor.getString(_cursorIndexOfTagNames));
                _result.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setYuid(_cursor.getInt(_cursorIndexOfYuid));
                _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
                _result.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the interface's own insertOrUpdate in one transaction. Whatever it writes commits
     * together when it returns normally, and rolls back if it throws.
     */
    @Override
    public boolean insertOrUpdate(final CustomerInfoDbEntity customerInfoDbEntity) {
        this.db.beginTransaction();
        try {
            // Delegates to the interface's default implementation inside this transaction
            boolean _result = CustomerInfoDao.super.insertOrUpdate(customerInfoDbEntity);
            // Success is marked only after the default method returns, and its boolean result is
            // passed through unchanged.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Blocking full-row update that returns the affected-row count and shares updateAdapter with
     * update. An entity whose id is not in the table returns 0 and changes nothing.
     */
    @Override
    public int updateObj(final CustomerInfoDbEntity customerInfoDbEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int _total = 0 + this.updateAdapter.handle(customerInfoDbEntity);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns an empty list, so this class declares no type converters; every field is bound and
     * read with the plain long, int and string calls above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
