/*
 * A row for a stock-out list that carries one of three payloads: an int index, a text or a
 * StockOutDataEntity. The constructor used fills that field and sets type, so callers read type
 * before choosing a getter.
 */
package com.renrobex.home.bean;

import com.renrobex.base.request.entity.stockout.StockOutDataEntity;

/**
 * 出库蓝中头和尾
 */
public class StockOutHeadFootBean {
    public int index;
    // 0: index, 1: text, 2: entity
    public int type;
    public StockOutDataEntity entity;
    public String text;

    public StockOutHeadFootBean(int index) {
        this.index = index;
        type = 0;
    }

    public StockOutHeadFootBean(String text) {
        this.text = text;
        type = 1;
    }

    public StockOutHeadFootBean(StockOutDataEntity entity) {
        this.entity = entity;
        type = 2;
    }

    public int getIndex() {
        return index;
    }

    public StockOutDataEntity getEntity() {
        return entity;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * Neither setter changes type, so setIndex on a text row still leaves it read as text.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

}
