/*
 * Serializable sign-in overview built from three nested types: Today holds a single flag, Month
 * holds two day counts, and Latest describes one recent day. The outer class only links them with
 * a flag and references, each of them null until set. Nothing computes or checks values across the
 * parts, for example whether the Latest entry marked isToday agrees with Today.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;
import java.util.List;

public class WelfareSignInfoEntity implements Serializable {

    /**
     * Independent of the nested parts; a true flag does not guarantee that latest, month or today
     * have been set.
     */
    private boolean enable;
    //最近签到记录
    private List<Latest> latest;
    //本月签到情况
    private Month month;
    //今日签到数据
    private Today today;

    public List<Latest> getLatest() {
        return latest;
    }

    public Month getMonth() {
        return month;
    }

    public Today getToday() {
        return today;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLatest(List<Latest> latest) {
        this.latest = latest;
    }

    public void setMonth(Month month) {
        this.month = month;
    }

    public void setToday(Today today) {
        this.today = today;
    }

    /**
     * Holds only a boolean, so a new Today reads as not signed in until setSignIn(true) is called.
     */
    public static class Today implements Serializable {
        private boolean isSignIn;

        public boolean isSignIn() {
            return isSignIn;
        }

        public void setSignIn(boolean signIn) {
            isSignIn = signIn;
        }
    }

    /**
     * Two independent counters; for example signInDay 5 and totalDay 30 are stored as given, and
     * nothing enforces signInDay <= totalDay.
     */
    public static class Month implements Serializable {

        private int signInDay;
        private int totalDay;

        public int getSignInDay() {
            return signInDay;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public void setSignInDay(int signInDay) {
            this.signInDay = signInDay;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }
    }

    /**
     * One entry of the recent-days list; date is kept as an unparsed String.
     */
    public static class Latest implements Serializable {

        //日期
        private String date;
        //积分
        private int score;
        /**
         * Separate from score: a day can carry a nonzero score while isSignIn is false, since
         * neither field is derived from the other.
         */
        private boolean isSignIn;
        //是否是今日
        private boolean isToday;

        public String getDate() {
            return date;
        }

        public int getScore() {
            return score;
        }

        public boolean isSignIn() {
            return isSignIn;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSignIn(boolean signIn) {
            isSignIn = signIn;
        }

        public void setToday(boolean today) {
            isToday = today;
        }
    }
}
