/*
 * Plain holder for an input entry with a title, key, remark, tag and list of items, all public and
 * settable directly or through accessors. Identity rests on title and key alone, so equals and
 * hashCode ignore remark, tag and items.
 */
package com.renrobex.home.bean;

import java.util.List;
import java.util.Objects;

public class InputData {
    /**
     * One shared instance with every field null; because the fields are public, a write through
     * any reference changes it for all users.
     */
    public static final InputData DEFAULT = new InputData();

    public String title;
    public String key;
    public String remark;
    public String tag;
    public List<String> items;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InputData inputData = (InputData) o;
        return Objects.equals(title, inputData.title) &&
                Objects.equals(key, inputData.key);
    }

    public String getKey() {
        return key;
    }

    public List<String> getItems() {
        return items;
    }

    public String getTag() {
        return tag;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes keeps equal objects on equal codes; two null fields both hash to
        // 0, giving 0.
        return Objects.hashCode(title) ^ Objects.hashCode(key);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
