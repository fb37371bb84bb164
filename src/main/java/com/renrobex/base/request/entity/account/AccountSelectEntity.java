/*
 * Carries the data behind a staff filter: the current uid, lists of station and sub-account
 * entries, the caller's station role, an admin flag and three permission booleans. The list
 * elements are the package-level AccountEntity, not the nested type in SubAccountListEntity. The
 * only logic is isAdmin(), which reads the role and the flag together.
 */
package com.renrobex.base.request.entity.account;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:筛选人员实体类
 */
public class AccountSelectEntity implements Serializable {
    private int uid;
    private List<AccountEntity> subStationIds;
    private List<AccountEntity> subAccountIds;
    /**
     * Stays null until set; isAdmin() compares it with ==, so a null role gives false rather than
     * an exception.
     */
    private Enums.StationRoleType isStation;
    private int isAdmin;
    /**
     * 是否有寄件记录的权限
     */
    private boolean sendRecordBool;
    /**
     * 是否有入库出库记录的权限
     */
    private boolean inOutStorageBool;
    /**
     * 是否有转发权限
     */
    private boolean templateShareBool;

    public int getIsAdmin() {
        return isAdmin;
    }

    public Enums.StationRoleType getIsStation() {
        return isStation;
    }

    public List<AccountEntity> getSubAccountIds() {
        return subAccountIds;
    }

    public List<AccountEntity> getSubStationIds() {
        return subStationIds;
    }

    public int getUid() {
        return uid;
    }

    /**
     * True only when the role is SUB_ACCOUNT and the raw flag is exactly 1. For example,
     * SUB_ACCOUNT with isAdmin 0 gives false, and any other role with isAdmin 1 also gives false,
     * while getIsAdmin() still returns the raw 1.
     */
    public boolean isAdmin() {
        return Enums.StationRoleType.SUB_ACCOUNT == isStation && isAdmin == 1;
    }

    public boolean isInOutStorageBool() {
        return inOutStorageBool;
    }

    public boolean isSendRecordBool() {
        return sendRecordBool;
    }

    public boolean isTemplateShareBool() {
        return templateShareBool;
    }

    public void setInOutStorageBool(boolean inOutStorageBool) {
        this.inOutStorageBool = inOutStorageBool;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsStation(Enums.StationRoleType isStation) {
        this.isStation = isStation;
    }

    public void setSendRecordBool(boolean sendRecordBool) {
        this.sendRecordBool = sendRecordBool;
    }

    public void setSubAccountIds(List<AccountEntity> subAccountIds) {
        this.subAccountIds = subAccountIds;
    }

    public void setSubStationIds(List<AccountEntity> subStationIds) {
        this.subStationIds = subStationIds;
    }

    public void setTemplateShareBool(boolean templateShareBool) {
        this.templateShareBool = templateShareBool;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
