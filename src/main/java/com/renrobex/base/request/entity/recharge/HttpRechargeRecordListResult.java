/*
 * Extends the generic list result with two summary totals, the overall recharge amount and the
 * overall gift amount. Both are BigDecimal, so the money values keep exact decimal precision. The
 * list itself comes from HttpListResult.
 */
package com.renrobex.base.request.entity.recharge;

import com.renrobex.base.request.HttpListResult;

import java.math.BigDecimal;

public class HttpRechargeRecordListResult<T> extends HttpListResult<T> {
    private BigDecimal allCountMoney;// 充值总额
    private BigDecimal allCountGiftMoney;// 赠送总额

    public BigDecimal getAllCountGiftMoney() {
        return allCountGiftMoney;
    }

    public BigDecimal getAllCountMoney() {
        return allCountMoney;
    }

    public void setAllCountGiftMoney(BigDecimal allCountGiftMoney) {
        this.allCountGiftMoney = allCountGiftMoney;
    }

    public void setAllCountMoney(BigDecimal allCountMoney) {
        this.allCountMoney = allCountMoney;
    }
}
