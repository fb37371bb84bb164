/*
 * Defines feature entries, each with a fixed int id and a display title. funOf turns a stored id
 * back into an entry, and getDefaultFunction supplies the starting list of entries. MORE uses -1,
 * apart from the ids 0 to 14.
 */
package com.renrobex.base.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionEnums {
    public enum Function {
        MORE(-1, "更多"),
        BATCH_IN(0, "批量入库"),
        TEMPLATE_MANAGER(1, "模板管理"),
        SEND_RECORD(2, "发送记录"),
        POSITION(3, "存放位置"),
        RETURN_OUT(4, "退件出库"),
        USER_REPLY(5, "用户回复"),
        PRINTER(6, "打印机"),
        STOCK_QUERY(7, "查件"),
        CUSTOMER_MANAGER(8, "客户管理"),
        COLL_SYNC(9, "物流同步"),
        STOCK_MOVE(10, "移库"),
        STOCK_ARRANGE(11, "盘库"),
        STOCK_INTERCEPT(12, "入库拦截"),
        USAGE_TUTORIAL(13, "使用教程"),
        ONLY_WAYBILL_NO(14, "单号入库");
        private final int value;
        private final String title;

        /**
         * Scans values() in order and returns the first entry with a matching id; an unknown id
         * such as 99 returns BATCH_IN, never null, so an unknown id looks the same as id 0, while
         * -1 returns MORE.
         */
        public static Function funOf(int value) {
            Function[] functions = values();
            for (Function function : functions) {
                if (function.getValue() == value) {
                    return function;
                }
            }
            return BATCH_IN;
        }

        Function(int value, String title) {
            this.value = value;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }

        /**
         * Builds a new mutable ArrayList on each call, so a caller can reorder or change it
         * without affecting other callers. It holds eleven entries and leaves out MORE,
         * USER_REPLY, STOCK_MOVE, STOCK_ARRANGE and STOCK_INTERCEPT; ONLY_WAYBILL_NO comes second
         * even though its id is 14.
         */
        public static List<Function> getDefaultFunction() {
            return new ArrayList<>(Arrays.asList(BATCH_IN, ONLY_WAYBILL_NO, TEMPLATE_MANAGER, POSITION, RETURN_OUT, PRINTER, SEND_RECORD,
                    STOCK_QUERY, CUSTOMER_MANAGER, COLL_SYNC, USAGE_TUTORIAL));
        }
    }
}
