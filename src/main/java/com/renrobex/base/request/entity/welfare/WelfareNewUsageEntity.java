/*
 * Serializable payload for a usage-based reward ladder: a flag, a score cap, a tip text, a day
 * count and a list of UsageDto tiers. Each UsageDto carries its own status code, and isReceived
 * and unReceive turn that code into claimed or unclaimed checks. The outer class only stores
 * values and does no sums over the tiers.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;
import java.util.List;

public class WelfareNewUsageEntity implements Serializable {

    private boolean enable;
    /**
     * Stored as given; nothing here checks it against the scores of the tiers in list.
     */
    private int maxScore;
    private String receiveTips;
    //使用天数
    private int usageDays;
    private List<UsageDto> list;

    public List<UsageDto> getList() {
        return list;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public String getReceiveTips() {
        return receiveTips;
    }

    public int getUsageDays() {
        return usageDays;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setList(List<UsageDto> list) {
        this.list = list;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setReceiveTips(String receiveTips) {
        this.receiveTips = receiveTips;
    }

    public void setUsageDays(int usageDays) {
        this.usageDays = usageDays;
    }

    /**
     * One tier of the ladder; grade is a plain int with no ordering or uniqueness enforced, so
     * duplicates pass through.
     */
    public static class UsageDto implements Serializable {
        private int grade;
        //档位名称
        private String name;
        //该档位奖励积分
        private int score;
        //状态：2为已领取，0、1为未领取
        private int status;

        public int getGrade() {
            return grade;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        /**
         * True only for status 2; any other code, including 0 before a status is set, gives false.
         */
        public boolean isReceived() {
            return status == 2;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Not the negation of isReceived: status 0 or 1 gives true, 2 gives false, and any other
         * code such as 3 makes both this and isReceived return false.
         */
        public boolean unReceive() {
            return status == 0 || status == 1;
        }
    }
}
