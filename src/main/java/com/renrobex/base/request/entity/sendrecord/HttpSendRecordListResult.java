/*
 * Adds failure, success and total counts for a send-record request to the shared list result; the
 * counts are plain fields, and nothing checks that failures plus successes equal the total.
 */
package com.renrobex.base.request.entity.sendrecord;

import com.renrobex.base.request.HttpListResult;

/**
 * 寄件记录请求返回结果集合，含返回码列表
 */
public class HttpSendRecordListResult<T> extends HttpListResult<T> {
    private int failNum;
    private int successNum;
    private int totalNum;

    public int getFailNum() {
        return failNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
