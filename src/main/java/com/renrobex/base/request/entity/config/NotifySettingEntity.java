/*
 * Groups one notification setup: four template slots, an address, a sign and two send types, each
 * with a plain getter and setter. The nested DataEntity, AddressEntity and SignEntity types hold
 * these parts. They convert to and from TemplateEntity, ThirdInfoEntity and
 * SignDataEntity.SignEntity by copying the id and text fields one by one. The createFrom methods
 * return null for null input, while the copyTo methods always build a new object, so a round trip
 * gives back equal field values. Every nested type is Serializable, as Java serialization of the
 * outer object needs.
 */
package com.renrobex.base.request.entity.config;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;

import java.io.Serializable;

public class NotifySettingEntity implements Serializable {
    private int id;
    /**
     * Any template slot may be null. Nothing sets the slots at construction, and
     * createFromTemplateEntity returns null for a null source.
     */
    private DataEntity smsTemplate;
    private DataEntity callTemplate;
    private DataEntity virtualSmsTemplate;

    private DataEntity thirdSmsTemplate;

    private AddressEntity address;
    private int uid;
    /**
     * Starts with a preset sign (id 25) instead of null, so getSign returns non-null until setSign
     * is passed null. That can happen, for example, by passing the result of
     * createFromSignDataEntity(null).
     */
    private SignEntity sign = new SignEntity(25, "示例签名");

    // 通知方式, 对象本身可能为空
    private Enums.SendType sendType;
    // 三方通知方式 默认短信
    private Enums.SendType sendTypeThird = Enums.SendType.SMS;
    public DataEntity getThirdSmsTemplate() {
        return thirdSmsTemplate;
    }

    public void setThirdSmsTemplate(DataEntity thirdSmsTemplate) {
        this.thirdSmsTemplate = thirdSmsTemplate;
    }

    public void setSendTypeThird(Enums.SendType sendTypeThird) {
        this.sendTypeThird = sendTypeThird;
    }
    public Enums.SendType getSendTypeThird() {
        return sendTypeThird;
    }
    public SignEntity getSign() {
        return sign;
    }

    public void setSign(SignEntity sign) {
        this.sign = sign;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSendType(Enums.SendType sendType) {
        this.sendType = sendType;
    }

    public Enums.SendType getSendType() {
        return sendType;
    }

    public DataEntity getCallTemplate() {
        return callTemplate;
    }

    public void setCallTemplate(DataEntity callTemplate) {
        this.callTemplate = callTemplate;
    }

    public DataEntity getVirtualSmsTemplate() {
        return virtualSmsTemplate;
    }

    public void setVirtualSmsTemplate(DataEntity virtualSmsTemplate) {
        this.virtualSmsTemplate = virtualSmsTemplate;
    }

    public DataEntity getSmsTemplate() {
        return smsTemplate;
    }

    public void setSmsTemplate(DataEntity smsTemplate) {
        this.smsTemplate = smsTemplate;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }


    /**
     * Holds a sign id and name. It converts to and from SignDataEntity.SignEntity through
     * copyToSignDataEntity and createFromSignDataEntity.
     */
    public static class SignEntity implements Serializable {
        private int id;
        private String name;


        /**
         * Builds a new SignDataEntity.SignEntity carrying this id and name. The name reference is
         * shared, which cannot cause changes on either side because String is immutable.
         */
        public SignDataEntity.SignEntity copyToSignDataEntity () {
            SignDataEntity.SignEntity entity = new SignDataEntity.SignEntity ();
            entity.setId (this.getId ());
            entity.setName (this.getName ());
            return entity;
        }

        /**
         * Stores the parameter sid as the id.
         */
        public SignEntity(int sid, String name) {
            this.id = sid;
            this.name = name;
        }

        /**
         * Leaves id at 0 and name as null until the setters run.
         */
        public SignEntity() {

        }

        /**
         * Returns null rather than throwing on null input, so callers must check the result before
         * use, for instance before passing it to setSign.
         */
        public static SignEntity createFromSignDataEntity(SignDataEntity.SignEntity s) {
            if (null == s) {
                return null;
            }
            return new SignEntity(s.getId(), s.getName());
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds a template id, title and content, and converts to and from TemplateEntity.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String title;
        private String content;

        /**
         * Null input gives null output; otherwise returns a new DataEntity with the three fields
         * copied.
         */
        public static DataEntity createFromTemplateEntity(TemplateEntity templateEntity) {
            if (null == templateEntity) {
                return null;
            }
            DataEntity dataEntity = new DataEntity();
            dataEntity.setId(templateEntity.getId());
            dataEntity.setTitle(templateEntity.getTitle());
            dataEntity.setContent(templateEntity.getContent());
            return dataEntity;
        }

        /**
         * Always returns a new TemplateEntity, even when title and content are null; those nulls
         * are copied as they are.
         */
        public TemplateEntity copyToTemplateEntity() {
            TemplateEntity templateEntity = new TemplateEntity();
            templateEntity.setId(getId());
            templateEntity.setTitle(getTitle());
            templateEntity.setContent(getContent());
            return templateEntity;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds an id plus three address strings, and converts to and from ThirdInfoEntity.
     */
    public static class AddressEntity implements Serializable {
        private int id;
        private String stationName;
        private String detailAddress;
        private String address;

        /**
         * Null input gives null output; otherwise copies id, stationName, detailAddress and
         * address.
         */
        public static AddressEntity createFromThirdInfoEntity(ThirdInfoEntity thirdInfoEntity) {
            if (null == thirdInfoEntity) {
                return null;
            }
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.setId(thirdInfoEntity.getId());
            addressEntity.setStationName(thirdInfoEntity.getStationName());
            addressEntity.setDetailAddress(thirdInfoEntity.getDetailAddress());
            addressEntity.setAddress(thirdInfoEntity.getAddress());
            return addressEntity;
        }

        /**
         * Reverses createFromThirdInfoEntity for these four fields; only they are set on the new
         * ThirdInfoEntity.
         */
        public ThirdInfoEntity copyToThirdInfoEntity() {
            ThirdInfoEntity thirdInfoEntity = new ThirdInfoEntity();
            thirdInfoEntity.setId(getId());
            thirdInfoEntity.setStationName(getStationName());
            thirdInfoEntity.setDetailAddress(getDetailAddress());
            thirdInfoEntity.setAddress(getAddress());
            return thirdInfoEntity;
        }


        public int getId() {
            return id;
        }

        public String getStationName() {
            return stationName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getAddress() {
            return address;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
