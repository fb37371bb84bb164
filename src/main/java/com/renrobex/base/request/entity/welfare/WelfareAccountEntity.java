/*
 * Serializable holder for an account summary: one BigDecimal money value and two int counters,
 * stored and returned through plain accessors with no checks.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;
import java.math.BigDecimal;

public class WelfareAccountEntity implements Serializable {

    //可提现金额
    private BigDecimal amount;
    //长图授权数量
    private int picture;
    //累计积分
    private int score;

    /**
     * Returns null until setAmount is called, because the field has no default; the two int
     * counters instead start at 0.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public int getPicture() {
        return picture;
    }

    public int getScore() {
        return score;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
