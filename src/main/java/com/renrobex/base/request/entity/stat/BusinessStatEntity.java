/*
 * Business statistics sent back by a request: overall counters, a list of per-item counters, stock
 * totals and three separate counts. The counts are set directly and are never derived from
 * dataList. getBusinessStatList turns allData into six count rows tagged CUSTOMER.
 * getBusinessStatStockList turns stockAllData into eight text rows, each tagged with its own stock
 * type except the last. Both builders fall back to zero-valued rows with the same labels when
 * their source is null. The nested StatInfoDTO has its own row builders, one of which formats the
 * three-day rate.
 */
package com.renrobex.base.request.entity.stat;

import android.annotation.SuppressLint;

import com.renrobex.base.constant.StatEnums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessStatEntity implements Serializable {
    /**
     * Like eidCount and uidCount, this is stored as given; no method here computes it from
     * dataList.
     */
    private int addressIdCount;
    private StatInfoDTO allData;
    private List<StatInfoDTO> dataList;
    private int eidCount;
    /**
     * Read only by getBusinessStatStockList.
     */
    private StatAllDTO stockAllData;
    private int uidCount;

    /**
     * Each call returns a new list of six count rows, all tagged CUSTOMER so a consumer can tell
     * them from the stock rows. The labels and order match StatInfoDTO.getBusinessStatList, but
     * that method tags its rows NONE.
     */
    public List<StatDTO> getBusinessStatList() {
        List<StatDTO> list = new ArrayList<>();
        if (allData != null) {
            list.add(new StatDTO("入库", allData.getInCount(), StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("出库", allData.getOutCount(), StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("待出库", allData.getInStockCount(), StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("送货上门", allData.getSmpsCount(), StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("问题件", allData.getProblemCount(), StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("退回件", allData.getReturnOutCount(), StatEnums.StockType.CUSTOMER));
        } else {
            // Zero fallback with the same six labels and tags, so the list length never depends on
            // allData.
            list.add(new StatDTO("入库", 0, StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("出库", 0, StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("待出库", 0, StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("送货上门", 0, StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("问题件", 0, StatEnums.StockType.CUSTOMER));
            list.add(new StatDTO("退回件", 0, StatEnums.StockType.CUSTOMER));
        }
        return list;
    }

    /**
     * Returns eight rows using the text constructor, so each has hasText true and count left at 0.
     * Counts are turned into strings by concatenation: a todayInCount of 5 becomes content "5".
     * The last row uses the two-argument constructor, so its stock type is NONE, and its content
     * is the literal "100%" in both branches, read from no field. allInCount feeds no row.
     */
    public List<StatDTO> getBusinessStatStockList() {
        List<StatDTO> list = new ArrayList<>();
        if (stockAllData != null) {
            list.add(new StatDTO("今日入库", "" + stockAllData.getTodayInCount(), StatEnums.StockType.STOCK_IN_TODAY));
            list.add(new StatDTO("今日出库", "" + stockAllData.getTodayOutCount(), StatEnums.StockType.STOCK_OUT_TODAY));
            list.add(new StatDTO("昨日入库", "" + stockAllData.getYesterdayInCount(), StatEnums.StockType.STOCK_IN_YESTERDAY));
            list.add(new StatDTO("昨日出库", "" + stockAllData.getYesterdayOutCount(), StatEnums.StockType.STOCK_OUT_YESTERDAY));
            list.add(new StatDTO("库存", "" + stockAllData.getInStockCount(), StatEnums.StockType.STOCK_STORAGE));
            list.add(new StatDTO("退回件", "" + stockAllData.getReturnCount(), StatEnums.StockType.STOCK_RETURN));
            list.add(new StatDTO("超时件", "" + stockAllData.getOverTimeCount(), StatEnums.StockType.STOCK_OVERDUE));
            list.add(new StatDTO("3日出库率", "100%"));
        } else {
            // Zeros are given as the string "0", so these rows stay text rows like the populated
            // ones.
            list.add(new StatDTO("今日入库", "0", StatEnums.StockType.STOCK_IN_TODAY));
            list.add(new StatDTO("今日出库", "0", StatEnums.StockType.STOCK_OUT_TODAY));
            list.add(new StatDTO("昨日入库", "0", StatEnums.StockType.STOCK_IN_YESTERDAY));
            list.add(new StatDTO("昨日出库", "0", StatEnums.StockType.STOCK_OUT_YESTERDAY));
            list.add(new StatDTO("库存", "0", StatEnums.StockType.STOCK_STORAGE));
            list.add(new StatDTO("退回件", "0", StatEnums.StockType.STOCK_RETURN));
            list.add(new StatDTO("超时件", "0", StatEnums.StockType.STOCK_OVERDUE));
            list.add(new StatDTO("3日出库率", "100%"));
        }
        return list;
    }

    public int getAddressIdCount() {
        return addressIdCount;
    }

    public StatInfoDTO getAllData() {
        return allData;
    }

    public List<StatInfoDTO> getDataList() {
        return dataList;
    }

    public int getEidCount() {
        return eidCount;
    }

    public StatAllDTO getStockAllData() {
        return stockAllData;
    }

    public int getUidCount() {
        return uidCount;
    }

    public void setAddressIdCount(int addressIdCount) {
        this.addressIdCount = addressIdCount;
    }

    public void setAllData(StatInfoDTO allData) {
        this.allData = allData;
    }

    public void setDataList(List<StatInfoDTO> dataList) {
        this.dataList = dataList;
    }

    public void setEidCount(int eidCount) {
        this.eidCount = eidCount;
    }

    public void setStockAllData(StatAllDTO stockAllData) {
        this.stockAllData = stockAllData;
    }

    public void setUidCount(int uidCount) {
        this.uidCount = uidCount;
    }

    /**
     * Stock totals read by getBusinessStatStockList. All fields are ints defaulting to 0.
     */
    public static class StatAllDTO implements Serializable {
        private int allInCount;
        private int inStockCount;
        private int overTimeCount;
        private int returnCount;
        private int todayInCount;
        private int todayOutCount;
        private int yesterdayInCount;
        private int yesterdayOutCount;

        public int getAllInCount() {
            return allInCount;
        }

        public int getInStockCount() {
            return inStockCount;
        }

        public int getOverTimeCount() {
            return overTimeCount;
        }

        public int getReturnCount() {
            return returnCount;
        }

        public int getTodayInCount() {
            return todayInCount;
        }

        public int getTodayOutCount() {
            return todayOutCount;
        }

        public int getYesterdayInCount() {
            return yesterdayInCount;
        }

        public int getYesterdayOutCount() {
            return yesterdayOutCount;
        }

        public void setAllInCount(int allInCount) {
            this.allInCount = allInCount;
        }

        public void setInStockCount(int inStockCount) {
            this.inStockCount = inStockCount;
        }

        public void setOverTimeCount(int overTimeCount) {
            this.overTimeCount = overTimeCount;
        }

        public void setReturnCount(int returnCount) {
            this.returnCount = returnCount;
        }

        public void setTodayInCount(int todayInCount) {
            this.todayInCount = todayInCount;
        }

        public void setTodayOutCount(int todayOutCount) {
            this.todayOutCount = todayOutCount;
        }

        public void setYesterdayInCount(int yesterdayInCount) {
            this.yesterdayInCount = yesterdayInCount;
        }

        public void setYesterdayOutCount(int yesterdayOutCount) {
            this.yesterdayOutCount = yesterdayOutCount;
        }
    }

    /**
     * Counters shared by the overall totals and the item list. BusinessStatDetailEntity subclasses
     * it to add ids. allOutCount, name and time feed none of the row builders.
     */
    public static class StatInfoDTO implements Serializable {
        private int allOutCount;
        private int inCount;
        private int inStockCount;
        private String name;
        private int outCount;
        private int problemCount;
        private int returnOutCount;
        private int smpsCount;
        /**
         * Used as a ready-made percentage: getBusinessStatListWithRate prints it with a percent
         * sign and no scaling, so 85.5 shows "85.50%" while 0.855 would show "0.86%".
         */
        private double threeOutRate;
        private String time;

        /**
         * The same six labels and order as the outer builders, but tagged NONE and with no null
         * branch, since the values come from this object.
         */
        public List<StatDTO> getBusinessStatList() {
            List<StatDTO> list = new ArrayList<>();
            list.add(new StatDTO("入库", getInCount()));
            list.add(new StatDTO("出库", getOutCount()));
            list.add(new StatDTO("待出库", getInStockCount()));
            list.add(new StatDTO("送货上门", getSmpsCount()));
            list.add(new StatDTO("问题件", getProblemCount()));
            list.add(new StatDTO("退回件", getReturnOutCount()));
            return list;
        }

        /**
         * String.format uses the default locale here, so the decimal separator of the rate follows
         * the device setting. The rate row is inserted fourth, after the first three rows, and the
         * other rows are turned into text by concatenation.
         */
        @SuppressLint("DefaultLocale")
        public List<StatDTO> getBusinessStatListWithRate() {
            List<StatDTO> list = new ArrayList<>();
            list.add(new StatDTO("入库", "" + getInCount()));
            list.add(new StatDTO("出库", "" + getOutCount()));
            list.add(new StatDTO("待出库", "" + getInStockCount()));
            // An exact zero, including -0.0, gives "0%" instead of "0.00%". Any other value gets
            // two decimals, and "%%" emits a literal percent sign.
            String rate = getThreeOutRate() == 0 ? "0%" : String.format("%.2f%%", getThreeOutRate());
            list.add(new StatDTO("3日出库率", rate));
            list.add(new StatDTO("送货上门", "" + getSmpsCount()));
            list.add(new StatDTO("问题件", "" + getProblemCount()));
            list.add(new StatDTO("退回件", "" + getReturnOutCount()));
            return list;
        }

        public int getAllOutCount() {
            return allOutCount;
        }

        public int getInCount() {
            return inCount;
        }

        public int getInStockCount() {
            return inStockCount;
        }

        public String getName() {
            return name;
        }

        public int getOutCount() {
            return outCount;
        }

        public int getProblemCount() {
            return problemCount;
        }

        public int getReturnOutCount() {
            return returnOutCount;
        }

        public int getSmpsCount() {
            return smpsCount;
        }

        public double getThreeOutRate() {
            return threeOutRate;
        }

        public String getTime() {
            return time;
        }

        public void setAllOutCount(int allOutCount) {
            this.allOutCount = allOutCount;
        }

        public void setInCount(int inCount) {
            this.inCount = inCount;
        }

        public void setInStockCount(int inStockCount) {
            this.inStockCount = inStockCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOutCount(int outCount) {
            this.outCount = outCount;
        }

        public void setProblemCount(int problemCount) {
            this.problemCount = problemCount;
        }

        public void setReturnOutCount(int returnOutCount) {
            this.returnOutCount = returnOutCount;
        }

        public void setSmpsCount(int smpsCount) {
            this.smpsCount = smpsCount;
        }

        public void setThreeOutRate(double threeOutRate) {
            this.threeOutRate = threeOutRate;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
