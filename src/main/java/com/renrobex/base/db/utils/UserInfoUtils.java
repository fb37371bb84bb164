/*
 * Keeps the locally remembered login accounts in the app database, reached through the user-info
 * DAO. Each lookup loads every row synchronously with queryAllDataSync and scans the list in
 * memory for the first match, by login name, uid, or username/mobile. It then updates that row or
 * inserts a new one. Passwords are stored as URL-safe, unpadded, unwrapped Base64 and decoded
 * again by getLocalUserInfoList, so both sides must use the same flags. Only the delete is handed
 * back as a Completable; every other call does its DAO work on the calling thread.
 */
package com.renrobex.base.db.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.renrobex.base.db.AppDatabase;
import com.renrobex.base.db.bean.UserInfoDbEntity;
import com.renrobex.base.request.entity.login.LocalUserInfoEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserInfoUtils {

    public UserInfoUtils() {
    }

    /**
     * 保存用户信息到本地
     * @param loginName 用户名或手机号
     * @param password 密码
     * @return 是否保存成功
     */
    public static boolean saveLoginUser(String loginName, String password) {
        // An empty or null login name is rejected before any database access, so the caller gets
        // false.
        if (TextUtils.isEmpty(loginName)) return false;

        String pwdStr = "";
        // An empty or null password is stored as an empty string. A non-empty one is Base64
        // encoded with padding dropped: "ab" would give "YWI=" with padding and is stored as
        // "YWI".
        if (!TextUtils.isEmpty(password)) {
            pwdStr = Base64.encodeToString(password.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }

        List<UserInfoDbEntity> dbEntityList = AppDatabase.getInstance().getUserInfoDao().queryAllDataSync();

        boolean isSaved = false;
        UserInfoDbEntity saveEntity;
        if (dbEntityList == null || dbEntityList.isEmpty()) {
            saveEntity = new UserInfoDbEntity(loginName, pwdStr);
            long id = AppDatabase.getInstance().getUserInfoDao().insert(saveEntity);
            if (id > 0) isSaved = true;
        } else {
            UserInfoDbEntity dbEntity = null;

            // The first row whose login name matches exactly wins. A match only has its password
            // replaced and keeps its other fields.
            for (UserInfoDbEntity dbInfo : dbEntityList) {
                if (loginName.equals(dbInfo.getLoginName())) {
                    dbEntity = dbInfo;
                    break;
                }
            }

            if (dbEntity != null) {
                saveEntity = dbEntity;
                saveEntity.setPassword(pwdStr);
                long result = AppDatabase.getInstance().getUserInfoDao().updateObj(saveEntity);
                // Success means the DAO reported a positive value: a new row id for insert, or a
                // positive result from updateObj for an update.
                if (result > 0) isSaved = true;
            } else {
                saveEntity = new UserInfoDbEntity(loginName, pwdStr);
                long id = AppDatabase.getInstance().getUserInfoDao().insert(saveEntity);
                if (id > 0) isSaved = true;
            }
        }

        return isSaved;
    }

    public static List<LocalUserInfoEntity> getLocalUserInfoList() {
        List<UserInfoDbEntity> dbEntityList = AppDatabase.getInstance().getUserInfoDao().queryAllDataSync();
        if (dbEntityList == null || dbEntityList.isEmpty()) return Collections.emptyList();

        List<LocalUserInfoEntity> infoList = new ArrayList<>();
        LocalUserInfoEntity entity;
        for (UserInfoDbEntity dbEntity : dbEntityList) {
            entity = LocalUserInfoEntity.fromDbEntity(dbEntity);
            // The flags must match the ones used for encoding. Each row's stored Base64 is turned
            // back into the plain password before it reaches the caller.
            entity.setPassword(new String(Base64.decode(entity.getPassword(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)));
            infoList.add(entity);
        }

        return infoList;
    }

    public static void updateAvatar(int id, String url) {
        // An empty url is ignored. No row is inserted when no uid matches.
        if (TextUtils.isEmpty(url)) return;

        List<UserInfoDbEntity> dbEntityList = AppDatabase.getInstance().getUserInfoDao().queryAllDataSync();
        if (dbEntityList == null || dbEntityList.isEmpty()) return;

        UserInfoDbEntity dbEntity = null;
        for (UserInfoDbEntity info : dbEntityList) {
            if (info.getUid() == id) {
                dbEntity = info;
                break;
            }
        }

        if (dbEntity != null) {
            dbEntity.setAvatar(url);
            AppDatabase.getInstance().getUserInfoDao().updateObj(dbEntity);
        }
    }

    public static void updateUserInfo(UserInfoEntity userInfoEntity, boolean isMinePage) {
        if (userInfoEntity == null) return;
        List<UserInfoDbEntity> dbEntityList = AppDatabase.getInstance().getUserInfoDao().queryAllDataSync();
        if (dbEntityList == null || dbEntityList.isEmpty()) return;

        UserInfoDbEntity dbEntity = null;
        for (UserInfoDbEntity info : dbEntityList) {
            // The stored login name can be either the username or the mobile number typed at
            // login, so both server fields are tried.
            if (info.getLoginName().equals(userInfoEntity.getUsername())
                || info.getLoginName().equals(userInfoEntity.getMobile())) {
                dbEntity = info;
                break;
            }
        }

        if (dbEntity != null) {
            dbEntity.setUserName(userInfoEntity.getUsername());
            dbEntity.setNickName(userInfoEntity.getNickname());
            dbEntity.setMobile(userInfoEntity.getMobile());
            dbEntity.setIsStation(userInfoEntity.getIsStation().getValue());
            dbEntity.setIsAdmin(userInfoEntity.getIsAdmin());
            dbEntity.setAvatar(userInfoEntity.getImgUrl());

            // When isMinePage is true, uid, rootId and yuid are left unchanged, and only the
            // profile fields above are refreshed.
            if (!isMinePage) {
                dbEntity.setUid(userInfoEntity.getId());
                dbEntity.setRootId(userInfoEntity.getRootId());
                dbEntity.setYuid(userInfoEntity.getYuid());
            }

            AppDatabase.getInstance().getUserInfoDao().updateObj(dbEntity);
        }
    }

    /**
     * 根据用户名或手机号修改指定用户的密码
     * @param loginName 用户名或手机号
     * @param newPassword 密码
     */
    public static void updatePassword(String loginName, String newPassword) {
        if (TextUtils.isEmpty(loginName)) return;

        List<UserInfoDbEntity> dbEntityList = AppDatabase.getInstance().getUserInfoDao().queryAllDataSync();
        if (dbEntityList == null || dbEntityList.isEmpty()) return;

        UserInfoDbEntity dbEntity = null;
        for (UserInfoDbEntity dbInfo : dbEntityList) {
            // Matching here uses the stored userName and mobile, not loginName. A row only matches
            // after updateUserInfo has filled those fields.
            if (loginName.equals(dbInfo.getUserName()) || loginName.equals(dbInfo.getMobile())) {
                dbEntity = dbInfo;
                break;
            }
        }

        if (dbEntity != null) {
            String pwdStr = "";
            // As in saveLoginUser, an empty new password is stored as an empty string rather than
            // encoded.
            if (!TextUtils.isEmpty(newPassword)) {
                pwdStr = Base64.encodeToString(newPassword.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            }
            dbEntity.setPassword(pwdStr);
            AppDatabase.getInstance().getUserInfoDao().updateObj(dbEntity);
        }
    }

    /**
     * Deletes by database row id. The work is returned as a Completable, so the caller chooses how
     * and when to subscribe.
     */
    public static Completable deleteUserInfo(long rowID) {
        return AppDatabase.getInstance().getUserInfoDao().delete(rowID);
    }
}
