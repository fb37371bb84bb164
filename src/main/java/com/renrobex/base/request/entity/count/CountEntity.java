package com.renrobex.base.request.entity.count;

import java.io.Serializable;

/**
 * 首页统计数
 */
public class CountEntity implements Serializable {
    private int todayInCount;
    private int todayOutCount;
    private int stockCount;
    private int unNoticeCount;
    private int noticeFailCount;
    private int reminderCount;
    private int overTimeCount;

    public int getTodayInCount() {
        return todayInCount;
    }

    public int getTodayOutCount() {
        return todayOutCount;
    }

    public int getStockCount() {
        return stockCount;
    }

    public int getUnNoticeCount() {
        return unNoticeCount;
    }

    public int getNoticeFailCount() {
        return noticeFailCount;
    }

    public int getReminderCount() {
        return reminderCount;
    }

    public int getOverTimeCount() {
        return overTimeCount;
    }
}
