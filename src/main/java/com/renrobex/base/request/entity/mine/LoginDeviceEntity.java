/*
 * Serializable response that splits login devices into two lists, safeList and otherList. Each
 * list holds LoginDeviceData records with uid, version, creation time and model. The lists are
 * stored and returned by reference with no copy and no empty default, so callers must handle a
 * null list.
 */
package com.renrobex.base.request.entity.mine;

import java.io.Serializable;
import java.util.List;

public class LoginDeviceEntity implements Serializable {

    /**
     * Both lists stay null until they are set, and the getters never substitute an empty list.
     */
    private List<LoginDeviceData> otherList;
    private List<LoginDeviceData> safeList;

    public List<LoginDeviceData> getOtherList() {
        return otherList;
    }

    public List<LoginDeviceData> getSafeList() {
        return safeList;
    }

    public void setOtherList(List<LoginDeviceData> otherList) {
        this.otherList = otherList;
    }

    public void setSafeList(List<LoginDeviceData> safeList) {
        this.safeList = safeList;
    }

    /**
     * Static nested, so it can be created without an outer instance. It must be Serializable
     * itself because it is serialized inside the outer lists.
     */
    public static class LoginDeviceData implements Serializable {

        private int uid;
        private String version;
        private String createTime;
        private String model;

        public String getCreateTime() {
            return createTime;
        }

        public String getModel() {
            return model;
        }

        public int getUid() {
            return uid;
        }

        public String getVersion() {
            return version;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
