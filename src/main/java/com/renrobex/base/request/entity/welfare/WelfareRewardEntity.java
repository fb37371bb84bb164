/*
 * Serializable record for one exchangeable reward: a score cost, a type code, text descriptions
 * and several payout quantities, a BigDecimal amount and int counts. Fields are only stored and
 * returned; nothing here checks that needScore can be paid or that type matches the quantities
 * that are set.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;
import java.math.BigDecimal;

public class WelfareRewardEntity implements Serializable {

    //账户金额
    private BigDecimal accountAmount;
    //兑换描述
    private String exchangeDesc;
    /**
     * Plain int defaulting to 0, so an entity that was never given an id looks the same as one
     * whose id is 0.
     */
    private int id;
    //所需积分
    private int needScore;
    /**
     * Like the other int counts, an unset value reads as 0, the same as a real zero.
     */
    private int pictureNum;
    private int scanDialVipDay;
    //积分描述
    private String scoreDesc;
    //兑换类型
    private int type;

    /**
     * Null until setAccountAmount is called; BigDecimal keeps exact decimal values, which a double
     * would not.
     */
    public BigDecimal getAccountAmount() {
        return accountAmount;
    }

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public int getId() {
        return id;
    }

    public int getNeedScore() {
        return needScore;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public int getScanDialVipDay() {
        return scanDialVipDay;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    /**
     * Raw int code with no range check; any value set is returned unchanged.
     */
    public int getType() {
        return type;
    }

    public void setAccountAmount(BigDecimal accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setExchangeDesc(String exchangeDesc) {
        this.exchangeDesc = exchangeDesc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedScore(int needScore) {
        this.needScore = needScore;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    public void setScanDialVipDay(int scanDialVipDay) {
        this.scanDialVipDay = scanDialVipDay;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public void setType(int type) {
        this.type = type;
    }
}
