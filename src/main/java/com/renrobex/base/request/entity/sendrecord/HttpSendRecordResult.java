/*
 * Carries a send-record response as its own generic data list plus failure, success and total
 * counts; it does not extend the shared list result.
 */
package com.renrobex.base.request.entity.sendrecord;

import java.io.Serializable;
import java.util.List;

/**
* 寄件记录列表返回结果，返回码数据集合
*/
public class HttpSendRecordResult<T> implements Serializable {
    private int failNum;
    private int successNum;
    private int totalNum;
    /**
     * Nothing ties this list to totalNum: it may be null or have a different length than the
     * counts suggest.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public int getFailNum() {
        return failNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setData(List<T> data) {
        this.data = data;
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
