/*
 * Serializable holder of charge figures. It has per-channel pay totals as BigDecimal (call, sms,
 * third sms, virtual sms), two overall totals, an account amount, several int counts and the
 * SendType. The class only stores and returns these fields and computes nothing. totalPayAmount is
 * therefore whatever was set, and nothing checks it against the channel amounts.
 */
package com.renrobex.base.request.entity.notify;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.math.BigDecimal;

public class ChargeCountDataEntity implements Serializable {
    /**
     * Money values use BigDecimal so sums stay exact. For example, 0.1 plus 0.2 gives exactly 0.3,
     * where double would give 0.30000000000000004. Each amount is null until it is set.
     */
    private BigDecimal callTotalPayAmount;
    private BigDecimal smsTotalPayAmount;
    private BigDecimal thirdSmsTotalPayAmount;
    private BigDecimal virtualSmsTotalPayAmount;
    /**
     * Stored as given; nothing here keeps it equal to the sum of the call, sms, third and virtual
     * amounts, so callers should not assume that.
     */
    private BigDecimal totalPayAmount;
    private BigDecimal account;
    /**
     * totalSmsPayAmount is a separate field from smsTotalPayAmount, each with its own setter, and
     * neither is derived from the other.
     */
    private BigDecimal totalSmsPayAmount;
    /**
     * Counts are ints that default to 0 when unset, so a real count of 0 cannot be told apart from
     * a missing one.
     */
    private int smsCount;
    private int thirdCount;
    private int virtualCount;
    /**
     * chargeNum, totalCount, mergeNum and saveNum are independent stored counts, and this class
     * enforces no relation among them.
     */
    private int chargeNum;
    private int totalCount;
    private int mergeNum;
    private int saveNum;
    /**
     * Null until set; getSendType returns it without a default.
     */
    private Enums.SendType sendType;

    public BigDecimal getAccount() {
        return account;
    }

    public BigDecimal getCallTotalPayAmount() {
        return callTotalPayAmount;
    }

    public int getChargeNum() {
        return chargeNum;
    }

    public int getMergeNum() {
        return mergeNum;
    }

    public int getSaveNum() {
        return saveNum;
    }

    public Enums.SendType getSendType() {
        return sendType;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public BigDecimal getSmsTotalPayAmount() {
        return smsTotalPayAmount;
    }

    public int getThirdCount() {
        return thirdCount;
    }

    public BigDecimal getThirdSmsTotalPayAmount() {
        return thirdSmsTotalPayAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalPayAmount() {
        return totalPayAmount;
    }

    public BigDecimal getTotalSmsPayAmount() {
        return totalSmsPayAmount;
    }

    public int getVirtualCount() {
        return virtualCount;
    }

    public BigDecimal getVirtualSmsTotalPayAmount() {
        return virtualSmsTotalPayAmount;
    }

    public void setAccount(BigDecimal account) {
        this.account = account;
    }

    public void setCallTotalPayAmount(BigDecimal callTotalPayAmount) {
        this.callTotalPayAmount = callTotalPayAmount;
    }

    public void setChargeNum(int chargeNum) {
        this.chargeNum = chargeNum;
    }

    public void setMergeNum(int mergeNum) {
        this.mergeNum = mergeNum;
    }

    public void setSaveNum(int saveNum) {
        this.saveNum = saveNum;
    }

    public void setSendType(Enums.SendType sendType) {
        this.sendType = sendType;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public void setSmsTotalPayAmount(BigDecimal smsTotalPayAmount) {
        this.smsTotalPayAmount = smsTotalPayAmount;
    }

    public void setThirdCount(int thirdCount) {
        this.thirdCount = thirdCount;
    }

    public void setThirdSmsTotalPayAmount(BigDecimal thirdSmsTotalPayAmount) {
        this.thirdSmsTotalPayAmount = thirdSmsTotalPayAmount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPayAmount(BigDecimal totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setTotalSmsPayAmount(BigDecimal totalSmsPayAmount) {
        this.totalSmsPayAmount = totalSmsPayAmount;
    }

    public void setVirtualCount(int virtualCount) {
        this.virtualCount = virtualCount;
    }

    public void setVirtualSmsTotalPayAmount(BigDecimal virtualSmsTotalPayAmount) {
        this.virtualSmsTotalPayAmount = virtualSmsTotalPayAmount;
    }
}
