/*
 * A serializable data holder: a name and a tag paired with a list of nested SignEntity records.
 * Every member is a plain getter or setter except SignEntity.isSystem, which derives a flag from
 * the stored category. No field is validated or given a default, so strings, enums and the list
 * stay null until a setter or deserialization fills them.
 */
package com.renrobex.base.request.entity.sign;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.util.List;

public class SignDataEntity implements Serializable {
    /**
     * Null until setList is called; getList returns this same reference, so changes made through
     * it are seen here.
     */
    private List<SignEntity> list;
    private String name;
    private String tag;

    public List<SignEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public void setList(List<SignEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * One record in the list. Times are kept as raw strings and never parsed, and the int fields
     * take any value with no range check.
     */
    public static class SignEntity implements Serializable {
        private String createTime;
        /**
         * An enum from Enums; it stays null when it was never set.
         */
        private Enums.ExamineStatus examineStatus;
        private String examineTime;
        private int id;
        /**
         * Read only by isSystem; any value other than SYSTEM counts as not system.
         */
        private Enums.SignCategory isSys;
        private String name;
        private String reason;
        private String remark;
        private int status;
        private Enums.SignType type;
        private int uid;
        private String updateTime;
        private String url;
        private int yuid;

        /**
         * The no-argument constructor leaves every field at its Java default (null or 0), so a
         * serializer can build the object and fill it through the setters.
         */
        public SignEntity() {
        }

        /**
         * Sets only id and name; createTime, examineStatus, type, url and the other fields stay
         * null or 0.
         */
        public SignEntity(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Enums.ExamineStatus getExamineStatus() {
            return examineStatus;
        }

        public String getExamineTime() {
            return examineTime;
        }

        public int getId() {
            return id;
        }

        public Enums.SignCategory getIsSys() {
            return isSys;
        }

        public String getName() {
            return name;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public Enums.SignType getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public int getYuid() {
            return yuid;
        }

        /**
         * Enum constants are compared by reference, so a null isSys gives false rather than
         * throwing.
         */
        public boolean isSystem() {
            return isSys == Enums.SignCategory.SYSTEM;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExamineStatus(Enums.ExamineStatus examineStatus) {
            this.examineStatus = examineStatus;
        }

        public void setExamineTime(String examineTime) {
            this.examineTime = examineTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSys(Enums.SignCategory isSys) {
            this.isSys = isSys;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(Enums.SignType type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setYuid(int yuid) {
            this.yuid = yuid;
        }
    }
}
