/*
 * Holds two lists of shelf numbers used before, one in commonHistoryList and one in historyList.
 * Each entry has an id, a shelf number, a count and a checked flag. The lists are stored and
 * returned as given, with no copies.
 */
package com.renrobex.base.request.entity.sendno;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ShelfHistoryEntity implements Serializable {

    private List<ShelfData> commonHistoryList;
    private List<ShelfData> historyList;

    public List<ShelfData> getCommonHistoryList() {
        return commonHistoryList;
    }

    public List<ShelfData> getHistoryList() {
        return historyList;
    }

    public void setCommonHistoryList(List<ShelfData> commonHistoryList) {
        this.commonHistoryList = commonHistoryList;
    }

    public void setHistoryList(List<ShelfData> historyList) {
        this.historyList = historyList;
    }

    public static class ShelfData implements Serializable {

        private int id;
        private String shelfNo;
        private int num;
        private boolean isCheck;

        public int getId() {
            return id;
        }

        /**
         * Shows "无" when shelfNo is null or empty, as android.text.TextUtils.isEmpty decides, and
         * shows the shelf number otherwise.
         */
        public String getShelfDisplayName() {
            return TextUtils.isEmpty(shelfNo) ? "无" : shelfNo;
        }

        public String getShelfNo() {
            return shelfNo;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShelfNo(String shelfNo) {
            this.shelfNo = shelfNo;
        }
    }
}
