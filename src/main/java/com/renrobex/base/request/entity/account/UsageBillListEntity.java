/*
 * Holds a usage bill: totals for call, refund and SMS charges, plus a list of per-date entries
 * that each split their amounts into call, in-stock, refund, SMS, third and virtual parts. Amounts
 * are BigDecimal, so they keep their exact decimal scale instead of binary floating-point
 * rounding. Nothing here sums the list or checks it against the totals; every value is stored and
 * returned exactly as set.
 */
package com.renrobex.base.request.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @Description:使用账单明细接口
 */
public class UsageBillListEntity implements Serializable {

    /**
     * BigDecimal fields default to null, not zero, so a missing total must be null-checked before
     * any arithmetic such as add().
     */
    private BigDecimal totalCallAmount;
    private BigDecimal totalRefundAmount;
    private BigDecimal totalSmsAmount;
    /**
     * May be null or empty. getList() returns the same list reference that setList() stored, so
     * changes made through either show up in both.
     */
    private List<UsageBillEntity> list;

    public List<UsageBillEntity> getList() {
        return list;
    }

    public BigDecimal getTotalCallAmount() {
        return totalCallAmount;
    }

    public BigDecimal getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public BigDecimal getTotalSmsAmount() {
        return totalSmsAmount;
    }

    public void setList(List<UsageBillEntity> list) {
        this.list = list;
    }

    public void setTotalCallAmount(BigDecimal totalCallAmount) {
        this.totalCallAmount = totalCallAmount;
    }

    public void setTotalRefundAmount(BigDecimal totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public void setTotalSmsAmount(BigDecimal totalSmsAmount) {
        this.totalSmsAmount = totalSmsAmount;
    }

    public static class UsageBillEntity implements Serializable {

        /**
         * Each amount is independent of the others. Compare two of them with compareTo, because
         * BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal under equals.
         */
        private BigDecimal callAmount;
        /**
         * The date is kept as plain text and is never parsed or validated here.
         */
        private String date;
        private BigDecimal inStockAmount;
        private BigDecimal refundAmount;
        private BigDecimal smsAmount;
        private BigDecimal thirdAmount;
        private BigDecimal virtualAmount;

        public BigDecimal getCallAmount() {
            return callAmount;
        }

        public String getDate() {
            return date;
        }

        public BigDecimal getInStockAmount() {
            return inStockAmount;
        }

        public BigDecimal getRefundAmount() {
            return refundAmount;
        }

        public BigDecimal getSmsAmount() {
            return smsAmount;
        }

        public BigDecimal getThirdAmount() {
            return thirdAmount;
        }

        public BigDecimal getVirtualAmount() {
            return virtualAmount;
        }

        public void setCallAmount(BigDecimal callAmount) {
            this.callAmount = callAmount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setInStockAmount(BigDecimal inStockAmount) {
            this.inStockAmount = inStockAmount;
        }

        public void setRefundAmount(BigDecimal refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setSmsAmount(BigDecimal smsAmount) {
            this.smsAmount = smsAmount;
        }

        public void setThirdAmount(BigDecimal thirdAmount) {
            this.thirdAmount = thirdAmount;
        }

        public void setVirtualAmount(BigDecimal virtualAmount) {
            this.virtualAmount = virtualAmount;
        }
    }
}
