/*
 * Holds two enums of statistics types: ListStatType has explicit values 0 to 2, and StockType
 * takes its value from the position of each constant. Because of that, reordering or inserting
 * StockType constants changes the numbers of the constants after the change, while ListStatType
 * keeps its numbers.
 */
package com.renrobex.base.constant;

public class StatEnums {

    public enum ListStatType {
        BATCH(0),
        STOCK(1),
        RESEND(2);

        private final int value;

        ListStatType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StockType {
        /**
         * 无意义
         */
        NONE,
        /**
         * 今日入库
         */
        STOCK_IN_TODAY,
        /**
         * 今日出库
         */
        STOCK_OUT_TODAY,
        /**
         * 昨日入库
         */
        STOCK_IN_YESTERDAY,
        /**
         * 昨日出库
         */
        STOCK_OUT_YESTERDAY,
        /**
         * 在库件-全部件
         */
        STOCK_STORAGE,
        /**
         * 在库件-退件
         */
        STOCK_RETURN,
        /**
         * 在库件-超期件
         */
        STOCK_OVERDUE,
        /**
         * 客户
         */
        CUSTOMER;

        /**
         * ordinal() is the position in the declaration: NONE is 0, STOCK_IN_TODAY 1, and so on to
         * CUSTOMER 8. A new constant added at the end keeps the existing values, while one
         * inserted earlier shifts every constant after it.
         */
        public int getValue() {
            return ordinal();
        }
    }
}
