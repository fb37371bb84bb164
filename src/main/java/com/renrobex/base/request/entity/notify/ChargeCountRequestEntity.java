/*
 * Serializable request for a charge count. It carries the selected record ids, a source count, an
 * isMerge flag and the SendType. It also has two nested option groups: CollInfo with two int
 * switches, and TemplateInfo with template, sign and address ids. The caller sets everything field
 * by field and nothing is validated, so sourceCount need not match the size of ids.
 */
package com.renrobex.base.request.entity.notify;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.util.List;

public class ChargeCountRequestEntity implements Serializable {

    private int sourceCount;
    /**
     * An int flag rather than a boolean; this class stores any int and gives the values no
     * meaning.
     */
    private int isMerge;
    /**
     * The list is kept by reference, so changes the caller makes to it after setIds also show up
     * in this request. It is null if never set.
     */
    private List<Integer> ids;
    /**
     * Both nested objects stay null until set, so a request built without them is serialized with
     * null in those places.
     */
    private CollInfo collInfo;
    private TemplateInfo templateInfo;
    private Enums.SendType sendType;

    public CollInfo getCollInfo() {
        return collInfo;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public int getIsMerge() {
        return isMerge;
    }

    public Enums.SendType getSendType() {
        return sendType;
    }

    public int getSourceCount() {
        return sourceCount;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setCollInfo(CollInfo collInfo) {
        this.collInfo = collInfo;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }

    public void setSendType(Enums.SendType sendType) {
        this.sendType = sendType;
    }

    public void setSourceCount(int sourceCount) {
        this.sourceCount = sourceCount;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    /**
     * Static nested and Serializable, so it can be built on its own and serialized as part of the
     * outer request.
     */
    public static class CollInfo implements Serializable {

        /**
         * isExpressPush and isSmps are plain ints that default to 0 when never set.
         */
        private int isExpressPush;
        private int isSmps;

        public int getIsExpressPush() {
            return isExpressPush;
        }

        public int getIsSmps() {
            return isSmps;
        }

        public void setIsExpressPush(int isExpressPush) {
            this.isExpressPush = isExpressPush;
        }

        public void setIsSmps(int isSmps) {
            this.isSmps = isSmps;
        }
    }

    /**
     * 模板信息
     */
    public static class TemplateInfo implements Serializable {

        /**
         * Ids are ints that default to 0, so an unset template or sign id cannot be told apart
         * from an id of 0.
         */
        private int addressId;
        private int callTemplateId;
        private int signId;
        private int smsTemplateId;
        /**
         * thirdSmsTemplateId is separate from smsTemplateId, and setting one leaves the other
         * unchanged.
         */
        private int thirdSmsTemplateId;

        public int getAddressId() {
            return addressId;
        }

        public int getCallTemplateId() {
            return callTemplateId;
        }

        public int getSignId() {
            return signId;
        }

        public int getSmsTemplateId() {
            return smsTemplateId;
        }

        public int getThirdSmsTemplateId() {
            return thirdSmsTemplateId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setCallTemplateId(int callTemplateId) {
            this.callTemplateId = callTemplateId;
        }

        public void setSignId(int signId) {
            this.signId = signId;
        }

        public void setSmsTemplateId(int smsTemplateId) {
            this.smsTemplateId = smsTemplateId;
        }

        public void setThirdSmsTemplateId(int thirdSmsTemplateId) {
            this.thirdSmsTemplateId = thirdSmsTemplateId;
        }
    }
}
