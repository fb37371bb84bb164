/*
 * A serializable query made of an int type and a string value. getQueryTypeDesc maps the type
 * through Enums.QueryType.typeOf to a one-character label.
 */
package com.renrobex.base.entity;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class StockQueryEntity implements Serializable {
    private int queryType;
    private String value;

    public StockQueryEntity() {
    }

    public StockQueryEntity(int queryType, String value) {
        this.queryType = queryType;
        this.value = value;
    }

    public int getQueryType() {
        return queryType;
    }

    public String getQueryTypeDesc() {
        // SEND_NO and SEND_NO_FUZZY fall through to one label, and SHELF_NO returns that same
        // character. Any constant without a case gets an empty string.
        switch (Enums.QueryType.typeOf(queryType)) {
            case MOBILE: return "手";
            case WAYBILL_NO: return "运";
            case SEND_NO:
            case SEND_NO_FUZZY: return "货";
            case NAME: return "姓";
            case SHELF_NO: return "货";
            default:
                return "";
        }
    }

    public String getValue() {
        return value;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
