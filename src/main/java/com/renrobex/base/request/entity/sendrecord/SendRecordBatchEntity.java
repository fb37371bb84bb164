/*
 * Describes one send batch: the station, the person who last edited it, the send count, the
 * creation time, the send type and the templates used. The templates are held as nested
 * TemplateData items. Everything is a plain field with getters and setters and no validation, so
 * any value the caller or the parser supplies is kept.
 */
package com.renrobex.base.request.entity.sendrecord;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this class also serializes the templateData list, which works because
 * TemplateData implements Serializable as well.
 */
public class SendRecordBatchEntity implements Serializable {
    /**     批次记录id**/
    private int id;
    /**
     * 智能站点id
     **/
    private int addressId;
    /**
     * 智能站点名称
     **/
    private String stationName;
    /**
     * 修改批次人员id
     **/
    private int updateId;
    /**
     * 修改批次人员名称
     **/
    private String updateName;
    /**     批次发送数量**/
    private int sendNum;
    /**     批次创建时间**/
    private String createTime;
    /**
     * 寄件方式（1 智能站点寄件、2 上门取件、3固定取件
     **/
    private Enums.SendType sendType;
    /**     批次模板数据集合**/
    private List<TemplateData> templateData;
    public int getAddressId() {
        return addressId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getSendNum() {
        return sendNum;
    }

    public Enums.SendType getSendType() {
        return sendType;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Returns the stored list itself, so callers that change it change this batch too; the result
     * is null if no list was ever set.
     */
    public List<TemplateData> getTemplateData() {
        return templateData;
    }

    public int getUpdateId() {
        return updateId;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public void setSendType(Enums.SendType sendType) {
        this.sendType = sendType;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setTemplateData(List<TemplateData> templateData) {
        this.templateData = templateData;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    /**
     * One template used in the batch, with its title, text, count and type. It is static, so it
     * can be built and serialized without an outer batch.
     */
    public static class TemplateData implements Serializable{
        private int templateId;
        private String title;
        private String content;
        /**
         * Nothing here checks that these counts across templates add up to the batch's sendNum.
         */
        private int num;
        /**
         * Stored as a raw int, unlike the batch's enum sendType, and it is not converted or
         * checked here.
         */
        private int type;

        public String getContent() {
            return content;
        }

        public int getNum() {
            return num;
        }

        public int getTemplateId() {
            return templateId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
