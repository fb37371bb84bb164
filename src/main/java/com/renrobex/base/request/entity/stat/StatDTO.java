/*
 * A single display row: a title plus either an int count or a string content. hasText tells which
 * one was filled. Stock type is fixed at construction, and the constructors without it pass NONE.
 */
package com.renrobex.base.request.entity.stat;

import com.renrobex.base.constant.StatEnums;

public class StatDTO {
    public String content;
    public int count;
    /**
     * Set true only by the string constructors; count rows leave it false, with content null.
     */
    public boolean hasText;
    /**
     * Final with no setter, so a row's type cannot change once built.
     */
    public final StatEnums.StockType stockType;
    public String title;

    public StatDTO(String name, int num) {
        this(name, num, StatEnums.StockType.NONE);
    }

    public StatDTO(String name, int num, StatEnums.StockType stockType) {
        this.title = name;
        this.count = num;
        this.stockType = stockType;
    }

    public StatDTO(String name, String content) {
        this(name, content, StatEnums.StockType.NONE);
    }

    public StatDTO(String name, String content, StatEnums.StockType stockType) {
        this.title = name;
        this.content = content;
        this.stockType = stockType;
        hasText = true;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public StatEnums.StockType getStockType() {
        return stockType;
    }

    public boolean hasText() {
        return hasText;
    }

    /**
     * The setters never touch hasText, so calling setContent on a count row still reports hasText
     * false.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String name) {
        this.title = name;
    }

    public void setCount(int num) {
        this.count = num;
    }
}
