package com.renrobex.base.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "test",
        indices = {@Index(value = {"uid"}, unique = true)}
)
public class TestDbEntity {
    // 主键
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rid")
    private long rid;
    // 用户id
    @ColumnInfo(name = "uid")
    public long uid;
    // 搜索内容
    @ColumnInfo(name = "search_content")
    private String searchContent;
    // The second and third search columns are independent nullable strings, each stored and read
    // exactly as set.
    @ColumnInfo(name = "search_content2")
    private String searchContent2;
    @ColumnInfo(name = "search_content3")
    private String searchContent3;

    public long getRid() {
        return rid;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getSearchContent2() {
        return searchContent2;
    }

    public String getSearchContent3() {
        return searchContent3;
    }

    // uid is also a public field, so code can read or change it directly without this getter or
    // setUid.
    public long getUid() {
        return uid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSearchContent2(String searchContent2) {
        this.searchContent2 = searchContent2;
    }

    public void setSearchContent3(String searchContent3) {
        this.searchContent3 = searchContent3;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
