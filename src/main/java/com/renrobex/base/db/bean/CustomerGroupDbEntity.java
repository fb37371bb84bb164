package com.renrobex.base.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Row for one customer group. group_name is unique per yuid, so two users can each store a group
 * with the same name; inserting a duplicate name for the same yuid through the REPLACE insert
 * deletes the older row instead of failing.
 */
@Entity(
        tableName = "customer_group",
        indices = {@Index(value = {"group_name", "yuid"}, unique = true)}
)
public class CustomerGroupDbEntity implements Serializable {
    // 主键
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    // 分组gid
    @ColumnInfo(name = "group_id")
    private int groupId;
    // 分组名称
    @ColumnInfo(name = "group_name")
    private String groupName;
    // 分组类型
    @ColumnInfo(name = "group_type")
    private int type;
    // 分组颜色
    @ColumnInfo(name = "group_color")
    private String groupColor;
    // 分组状态 1-删除
    @ColumnInfo(name = "status")
    private int status;
    // 用户主键
    @ColumnInfo(name = "yuid")
    private int yuid;
    // 排序
    @ColumnInfo(name = "sort")
    private int sort;
    // 创建时间
    @ColumnInfo(name = "createTime")
    private String createTime;
    // 更新时间
    @ColumnInfo(name = "updateTime")
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getYuid() {
        return yuid;
    }

    // Only status 1 counts as deleted; every other value, including the default 0, reads as live.
    public boolean isDelete() {
        return status == 1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }
}
