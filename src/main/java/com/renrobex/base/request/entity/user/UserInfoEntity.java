/*
 * Holds an account's profile, identity and role data, and turns the role enum plus the isAdmin
 * flag into permission checks. isMain, isSubStation and isAdmin each compare getIsStation against
 * one role. The has*Permit methods combine those three in different ways. copyFromStationInfo
 * refreshes profile and role fields from a station response while keeping local identifiers.
 * getUserNameCanEditTime takes the last username-change timestamp and works out the display time
 * when a change becomes possible again. flag is transient, so Java serialization drops it.
 */
package com.renrobex.base.request.entity.user;

import android.text.TextUtils;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.station.StationInfoEntity;
import com.pelvaren.custom.utils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 账号或驿站信息
 */
public class UserInfoEntity implements Serializable {

    private int id;
    private String username;
    /**
     * Every role check compares this value with ==. When it is null, isMain, isSubStation,
     * isSubAccount and isAdmin all return false, and so do all four permit methods.
     */
    private Enums.StationRoleType isStation;
    /**
     * The value 1 marks an admin, but isAdmin() honours it only when the role is SUB_ACCOUNT.
     */
    private int isAdmin;
    private String nickname;
    private String mobile;
    private int rootId;
    private int yuid;
    private String wxOpenId;
    private String idName;
    private String idCard;
    private String imgUrl;
    private int num;            // 用户需要进行实名认证的次数
    private int stationId;

    private String userNameUpdateTime;      // 最后修改用户名的日期 "yyyy-MM-dd HH:mm:ss"
    private boolean allowUpdateUserName;    // 是否能修改用户名

    /**
     * Being transient, this field is skipped by Java serialization, so a deserialized copy reads
     * 0.
     */
    public transient  int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdName() {
        return idName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getRootId() {
        return rootId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public int getStationId() {
        return stationId;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public int getYuid() {
        return yuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }

    public String getUidString() {
        // Formats the int as decimal text, so id 42 gives "42". The Yuid variant below works the
        // same way.
        return String.format("%s", id);
    }

    public String getYuidString() {
        return String.format("%s", yuid);
    }

    /**
     * True for a main station, a sub-station, or a sub-account with isAdmin 1. A sub-account with
     * isAdmin 0 gets false. hasStationInfoPermit uses the identical rule.
     */
    public boolean hasManagerPermit() {
        return (isMain() || isAdmin() || isSubStation());
    }
    public boolean hasStationInfoPermit() {
        return (isMain() || isAdmin() || isSubStation());
    }
    /**
     * Unlike the two checks above, this one leaves out admin sub-accounts.
     */
    public boolean hasVerifyInfoPermit() {
        return isMain() || isSubStation();
    }
    /**
     * This check leaves out sub-stations, so only main stations and admin sub-accounts pass.
     */
    public boolean hasSwitchPermit() {
        return isMain() || isAdmin();
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSubAccount() {
        return Enums.StationRoleType.SUB_ACCOUNT == getIsStation();
    }

    public boolean isMain() {
        return Enums.StationRoleType.MAIN_STATION == getIsStation();
    }

    public boolean isSubStation() {
        return Enums.StationRoleType.SUB_STATION == getIsStation();
    }

    public boolean isAdmin() {
        // SUB_ACCOUNT with isAdmin 1 gives true. SUB_ACCOUNT with 0 gives false, and MAIN_STATION
        // with 1 also gives false, because both conditions must hold.
        return Enums.StationRoleType.SUB_ACCOUNT == getIsStation() && getIsAdmin() == 1;
    }

    public Enums.StationRoleType getIsStation() {
        return isStation;
    }

    public void setIsStation(Enums.StationRoleType isStation) {
        this.isStation = isStation;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getUserNameUpdateTime() {
        return userNameUpdateTime;
    }

    public void setUserNameUpdateTime(String userNameUpdateTime) {
        this.userNameUpdateTime = userNameUpdateTime;
    }

    public boolean isAllowUpdateUserName() {
        return allowUpdateUserName;
    }

    public void setAllowUpdateUserName(boolean allowUpdateUserName) {
        this.allowUpdateUserName = allowUpdateUserName;
    }

    /**
     * Returns without change when the argument, its station info or its user info is null; otherwise copies
     * profile and role fields from the nested user info, keeping id, rootId, yuid, stationId,
     * wxOpenId and flag.
     */
    public void copyFromStationInfo(StationInfoEntity stationInfoEntity) {
        if(stationInfoEntity == null || stationInfoEntity.getStationInfo() == null
                || stationInfoEntity.getUserInfo() == null) {
            return;
        }
        // Station info and user info are both null-checked above.
        UserInfoEntity userInfoEntity = stationInfoEntity.getUserInfo();
        // Id, rootId, yuid, stationId, wxOpenId and flag are not touched, so the account keeps its
        // own identifiers.
        this.setUsername(userInfoEntity.getUsername());
        this.setNickname(userInfoEntity.getNickname());
        this.setMobile(userInfoEntity.getMobile());
        this.setIsStation(userInfoEntity.getIsStation());
        this.setIsAdmin(userInfoEntity.getIsAdmin());
        this.setImgUrl(userInfoEntity.getImgUrl());
        this.setIdCard(userInfoEntity.getIdCard());
        this.setIdName(userInfoEntity.getIdName());
        this.setAllowUpdateUserName(userInfoEntity.isAllowUpdateUserName());
        this.setUserNameUpdateTime(userInfoEntity.getUserNameUpdateTime());
        this.setNum(userInfoEntity.getNum());
    }

    /**
     * 可修改用户名的时间
     */
    public String getUserNameCanEditTime() {
        // A null or empty timestamp yields null instead of a time, so callers must handle null.
        if(TextUtils.isEmpty(userNameUpdateTime)) {
            return null;
        }
        // The input is parsed with the same pattern that the field comment documents. Parsing and
        // formatting both use the device's default time zone through Calendar.
        long millis = TimeUtils.string2Millis(userNameUpdateTime, "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The result is exactly one calendar year after the last change, with the same hour,
        // minute and second. Calendar clamps a 29 February start to 28 February in a non-leap
        // year.
        calendar.add(Calendar.YEAR, 1);
        // The output pattern differs from the input one: it uses year, month and day markers for
        // display. The string cannot be fed back into setUserNameUpdateTime.
        String canEditTime = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss");
        return canEditTime;
    }

}
