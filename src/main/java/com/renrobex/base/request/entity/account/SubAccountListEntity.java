/*
 * Groups sub-accounts into three nullable lists, subData, subAdmin and subStation, each of the
 * nested AccountEntity type. Inside this class that nested type shadows the package-level
 * AccountEntity, so the lists cannot hold the other class. The nested type adds a topView flag,
 * plus constructors that set only topView or nickname together with isAdmin, leaving id, mobile
 * and username at their defaults.
 */
package com.renrobex.base.request.entity.account;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class SubAccountListEntity implements Serializable {

    /**
     * Each list stays null until set, so callers must check for null before iterating.
     */
    @Nullable
    private List<AccountEntity> subData;
    @Nullable
    private List<AccountEntity> subAdmin;
    @Nullable
    private List<AccountEntity> subStation;

    @Nullable
    public List<AccountEntity> getSubAdmin() {
        return subAdmin;
    }

    @Nullable
    public List<AccountEntity> getSubData() {
        return subData;
    }

    @Nullable
    public List<AccountEntity> getSubStation() {
        return subStation;
    }

    public void setSubAdmin(@Nullable List<AccountEntity> subAdmin) {
        this.subAdmin = subAdmin;
    }

    public void setSubData(@Nullable List<AccountEntity> subData) {
        this.subData = subData;
    }

    public void setSubStation(@Nullable List<AccountEntity> subStation) {
        this.subStation = subStation;
    }

    /**
     * Unlike the package-level AccountEntity, this type is keyed by id and spells nickname and
     * username in lower case. Its check and topView fields are transient, so Java serialization
     * drops them and both read false on a deserialized copy.
     */
    public static class AccountEntity implements Serializable {
        private int id;
        private String mobile;
        private String nickname;
        private String username;
        private int isAdmin;
        public transient boolean check;
        public transient boolean topView;

        public AccountEntity() {
        }

        public AccountEntity(boolean topView, int isAdmin) {
            this.topView = topView;
            this.isAdmin = isAdmin;
        }

        /**
         * Stores title as the nickname; id stays 0, and mobile and username stay null.
         */
        public AccountEntity(String title, int isAdmin) {
            nickname = title;
            this.isAdmin = isAdmin;
        }

        public int getId() {
            return id;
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

        /**
         * Only the exact value 1 counts as admin; 0, 2 or any other value gives false.
         */
        public boolean isAdmin() {
            return isAdmin == 1;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isTopView() {
            return topView;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTopView(boolean topView) {
            this.topView = topView;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
