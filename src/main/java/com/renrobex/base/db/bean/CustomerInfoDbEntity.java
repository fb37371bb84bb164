package com.renrobex.base.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique (mobile, yuid) index lets one mobile number appear under different yuid values but
 * only once per yuid. SQLite treats NULLs as distinct in a unique index, so rows with a null
 * mobile never clash with each other.
 */
@Entity(tableName = "customer_info",
        indices = {@Index(value = {"mobile", "yuid"}, unique = true)} // 手机号和用户id 唯一索引
)
public class CustomerInfoDbEntity implements Serializable {
    // 主键
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    // 客户cid
    @ColumnInfo(name = "cid")
    private int cid;
    // 客户手机号
    @ColumnInfo(name = "mobile")
    private String mobile;
    // 合并地址
    @ColumnInfo(name = "address")
    private String address;
    // 详细地址
    @ColumnInfo(name = "detail_address")
    private String detailAddress;
    // 备注
    @ColumnInfo(name = "remark")
    private String remark;
    // 状态
    @ColumnInfo(name = "status")
    private int status;
    // 微信号
    @ColumnInfo(name = "wechat_id")
    private String weChatId;
    // 创建时间
    @ColumnInfo(name = "createTime")
    private String createTime;
    // 更新时间
    @ColumnInfo(name = "updateTime")
    private String updateTime;
    // 客户分组gid
    @ColumnInfo(name = "group_id")
    private int groupId;
    // 客户分组名
    @ColumnInfo(name = "group_name")
    private String groupName;
    // 分组类型
    @ColumnInfo(name = "group_type")
    private int groupType;
    // 分组颜色
    @ColumnInfo(name = "group_color")
    private String groupColor;
    // 标签id列表
    @ColumnInfo(name = "tag_ids")
    private String tagIds;
    // 标签名列表
    @ColumnInfo(name = "tag_names")
    private String tagNames;
    // 用户主键
    @ColumnInfo(name = "yuid")
    private int yuid;
    // 昵称
    @ColumnInfo(name = "nick_name")
    private String nickName;


    public String getAddress() {
        return address;
    }

    public int getCid() {
        return cid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getGroupColor() {
        return groupColor;
    }

    // The group fields are plain copies held in this row, with no foreign key to customer_group.
    // Changing a group row therefore leaves these values as they were until the caller updates
    // this entity too.
    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    // Ids and names come back exactly as stored in one text column. Splitting them into a list,
    // and keeping the two strings in step, is left to the caller.
    public String getTagIds() {
        return tagIds;
    }

    public String getTagNames() {
        return tagNames;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWeChatId() {
        return weChatId;
    }

    public int getYuid() {
        return yuid;
    }

    // Only a status of exactly 1 counts as deleted. The default 0 and every other value read as
    // not deleted, and a deleted row still stays in the table.
    public boolean isDelete() {
        return status == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    // Leave the id at 0 on a new entity so that Room's autoGenerate treats it as unset and SQLite
    // assigns the next id. A non-zero id targets that existing row.
    public void setId(long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeChatId(String weChatId) {
        this.weChatId = weChatId;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }
}
