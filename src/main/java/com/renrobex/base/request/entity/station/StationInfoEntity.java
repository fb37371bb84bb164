/*
 * Bundles a StationEntity, a UserInfoEntity and two nested summaries, PicInfo and StationUserInfo,
 * into one serializable object. Every role and permission method reads only userInfo. isMain,
 * isAdmin and isSubStation delegate to it and give false when it is null. The permit methods
 * combine those three answers, and getAccountRoleDesc turns the user's station type into a display
 * label.
 */
package com.renrobex.base.request.entity.station;

import com.renrobex.base.request.entity.user.UserInfoEntity;

import java.io.Serializable;
import java.math.BigDecimal;

public class StationInfoEntity implements Serializable {
    private PicInfo picInfo;
    private StationEntity stationInfo;
    private StationUserInfo stationUserInfo;
    private UserInfoEntity userInfo;

    /**
     * Returns null when userInfo or its station type is missing, so callers must handle null. For
     * SUB_ACCOUNT, an isAdmin value of 1 gives "副管理员" and any other value gives "员工账号".
     */
    public String getAccountRoleDesc() {
        if (userInfo == null || userInfo.getIsStation() == null) {
            return null;
        }
        switch (userInfo.getIsStation()) {
            case SUB_ACCOUNT:
                return userInfo.getIsAdmin() == 1 ? "副管理员" : "员工账号";
            case MAIN_STATION:
                return "主账号";
            case SUB_STATION:
                return "子驿站";
            // Any other station type gets the same label as a non-admin sub account.
            default:
                return "员工账号";
        }
    }

    public PicInfo getPicInfo() {
        return picInfo;
    }

    public StationEntity getStationInfo() {
        return stationInfo;
    }

    public StationUserInfo getStationUserInfo() {
        return stationUserInfo;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * 是管理员、子驿站或主账号
     */
    public boolean hasManagerPermit() {
        // Same expression as hasStationInfoPermit; the two are separate methods, so changing one
        // leaves the other as it is.
        return isMain() || isAdmin() || isSubStation();
    }

    /**
     * 可查询驿站信息权限
     */
    public boolean hasStationInfoPermit() {
        return isMain() || isAdmin() || isSubStation();
    }

    /**
     * 是否有主账号/管理员切换账号权限
     */
    public boolean hasSwitchPermit() {
        // Leaves out sub stations, so a sub-station user passes hasManagerPermit but fails here.
        return isMain() || isAdmin();
    }

    //是否是管理员
    public boolean isAdmin() {
        // The null check makes all three permit methods return false when no user info has been
        // set.
        return userInfo != null && userInfo.isAdmin();
    }

    //是否是主账号
    public boolean isMain() {
        return userInfo != null && userInfo.isMain();
    }

    //是否是子驿站
    public boolean isSubStation() {
        return userInfo != null && userInfo.isSubStation();
    }

    public void setPicInfo(PicInfo picInfo) {
        this.picInfo = picInfo;
    }

    public void setStationInfo(StationEntity stationInfo) {
        this.stationInfo = stationInfo;
    }

    public void setStationUserInfo(StationUserInfo stationUserInfo) {
        this.stationUserInfo = stationUserInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Holds a number and a yuid only; no method in this file reads them.
     */
    public static class PicInfo implements Serializable {
        private int num;
        private int yuid;

        public int getNum() {
            return num;
        }

        public int getYuid() {
            return yuid;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setYuid(int yuid) {
            this.yuid = yuid;
        }
    }

    public static class StationUserInfo implements Serializable {
        private int id;
        private String mobile;
        /**
         * BigDecimal keeps decimal amounts exact, without the binary rounding a double would add.
         */
        private BigDecimal money;
        private String nickname;
        private int sendCount;
        private String username;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSendCount() {
            return sendCount;
        }

        public String getUsername() {
            return username;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSendCount(int sendCount) {
            this.sendCount = sendCount;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
