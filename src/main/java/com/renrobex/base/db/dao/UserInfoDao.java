package com.renrobex.base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renrobex.base.db.bean.UserInfoDbEntity;

import java.util.List;

import io.reactivex.Completable;

@Dao
public interface UserInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UserInfoDbEntity entity);

    @Update
    int updateObj(UserInfoDbEntity entity);

    @Query("DELETE FROM user_info WHERE rid = :rid")
    Completable delete(long rid);

    @Query("SELECT * FROM user_info order by rid desc")
    List<UserInfoDbEntity> queryAllDataSync();
}
