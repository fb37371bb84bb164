package com.renrobex.base.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.renrobex.base.db.bean.CustomerInfoDbEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

@Dao
public interface CustomerInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CustomerInfoDbEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(CustomerInfoDbEntity... entities);

    @Delete
    Completable delete(CustomerInfoDbEntity entity);

    @Query("delete FROM customer_info WHERE cid = :cid")
    Completable delete(int cid);

    @Update
    Maybe<Integer> update(CustomerInfoDbEntity entity);

    @Update
    int updateObj(CustomerInfoDbEntity entity);

    @Query("delete FROM customer_info WHERE cid = :cid")
    int deleteByCid(int cid);

    // 按cid查找，存在则更新，否则插入
    @Transaction
    default boolean insertOrUpdate(CustomerInfoDbEntity entity) {
        CustomerInfoDbEntity existing = queryByCid(entity.getCid());
        if (existing == null) {
            return insert(entity) > 0;
        }
        entity.setId(existing.getId());
        return updateObj(entity) > 0;
    }

    @Query("SELECT * FROM customer_info WHERE yuid = :yUid order by id desc")
    Flowable<List<CustomerInfoDbEntity>> queryAllAsync(String yUid);

    @Query("SELECT * FROM customer_info WHERE yuid = :yuid and mobile like :phoneShort order by id desc")
    List<CustomerInfoDbEntity> queryAllSync(String yuid, String phoneShort);

    @Query("SELECT * FROM customer_info WHERE yuid = :yuid and mobile = :mobile LIMIT 1")
    CustomerInfoDbEntity queryByMobile(String yuid, String mobile);

    @Query("SELECT * FROM customer_info WHERE cid = :cid LIMIT 1")
    CustomerInfoDbEntity queryByCid(int cid);
}
