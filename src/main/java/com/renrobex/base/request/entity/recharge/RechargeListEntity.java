/*
 * Serializable response shape for a recharge screen: one account summary with the balance and
 * remaining SMS count, plus a list of recharge tiers. Each tier carries server fields and a
 * transient checked flag for client-side selection. Java serialization drops that flag, so it
 * comes back false after deserialization. isNewUserGift reads the firstRecharge code as a boolean.
 */
package com.renrobex.base.request.entity.recharge;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RechargeListEntity implements Serializable {
    private AccountEntity account;
    /**
     * The tier list stays null until setProduct is called, because no empty list is substituted.
     */
    private List<RechargeItemEntity> product;

    public AccountEntity getAccount() {
        return account;
    }

    public List<RechargeItemEntity> getProduct() {
        return product;
    }

    public void setAccount(AccountEntity account) {
        this.account = account;
    }

    public void setProduct(List<RechargeItemEntity> product) {
        this.product = product;
    }

    public static class AccountEntity implements Serializable {
        private BigDecimal account;// 账户余额
        private int smsAmount;// 短信剩余条数

        public BigDecimal getAccount() {
            return account;
        }

        public int getSmsAmount() {
            return smsAmount;
        }

        public void setAccount(BigDecimal account) {
            this.account = account;
        }

        public void setSmsAmount(int smsAmount) {
            this.smsAmount = smsAmount;
        }
    }

    public static class RechargeItemEntity implements Serializable {
        private int id;// 充值档次id
        private String name;// 名称
        private String remark;// 描述
        private int firstRecharge;// 是否是首次充值
        private BigDecimal money;
        private BigDecimal giftMoney;// 赠送金额
        /**
         * This field is public and transient, so it can be read and written directly or through
         * isCheck and setCheck. Java serialization skips it, so a deserialized tier comes back
         * unchecked.
         */
        public transient boolean checked; // 客户端状态


        public int getFirstRecharge() {
            return firstRecharge;
        }

        public BigDecimal getGiftMoney() {
            return giftMoney;
        }

        public int getId() {
            return id;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * isCheck and setCheck wrap the public checked field, so both paths change the same state.
         */
        public boolean isCheck() {
            return checked;
        }

        /**
         * Only the value 1 counts as a first recharge; 0, 2 or any other code returns false.
         */
        public boolean isNewUserGift() {
            return firstRecharge == 1;
        }

        public void setCheck(boolean check) {
            this.checked = check;
        }

        public void setFirstRecharge(int firstRecharge) {
            this.firstRecharge = firstRecharge;
        }

        public void setGiftMoney(BigDecimal giftMoney) {
            this.giftMoney = giftMoney;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
