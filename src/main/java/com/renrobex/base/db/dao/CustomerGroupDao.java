package com.renrobex.base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.renrobex.base.db.bean.CustomerGroupDbEntity;

import java.util.List;

@Dao
public interface CustomerGroupDao {
    /**
     * REPLACE means a clash on the unique (group_name, yuid) index removes the existing row and
     * inserts this one under a new id, so a caller holding the old id loses it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CustomerGroupDbEntity entity);

    // 按gid查找，存在则更新，否则插入
    @Transaction
    default boolean insertOrUpdate(CustomerGroupDbEntity entity) {
        CustomerGroupDbEntity existing = queryByGid(entity.getGroupId());
        if (existing == null) {
            return insert(entity) > 0;
        }
        entity.setId(existing.getId());
        return update(entity) > 0;
    }

    @Update
    int update(CustomerGroupDbEntity entity);

    @Update
    int updateObj(CustomerGroupDbEntity entity);

    /**
     * This deletes from customer_group: it removes the group row with the given group id.
     */
    @Query("delete FROM customer_group WHERE group_id = :groupId")
    int deleteByGid(int groupId);

    @Query("SELECT * FROM customer_group WHERE group_id = :groupId LIMIT 1")
    CustomerGroupDbEntity queryByGid(int groupId);

    /**
     * yuid is an integer column compared with a String bound as text. The order is newest id
     * first.
     */
    @Query("SELECT * FROM customer_group WHERE yuid = :yUid order by id desc")
    List<CustomerGroupDbEntity> queryAllSync(String yUid);
}
