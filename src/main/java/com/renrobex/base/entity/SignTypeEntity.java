/*
 * A sign-type option for SelectObjectDialog whose getValue returns the code field, so the dialog
 * sees the code as its value. getAllTypes returns a fresh list of seven fixed titles with codes
 * 2100 to 2700 in steps of 100, all unchecked.
 */
package com.renrobex.base.entity;

import com.renrobex.base.dialog.SelectObjectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 签收类型
 */
public class SignTypeEntity implements SelectObjectDialog.SelectableObject {
    public int code;
    public String title;

    public boolean checked;

    /**
     * Leaves title null and code 0 until the setters fill them.
     */
    public SignTypeEntity() {
    }

    public SignTypeEntity(String title, int code) {
        this.title = title;
        this.code = code;
    }

    /**
     * The entries are listed in ascending code order. A new list of new objects is built on each
     * call, so a selection made in one list never carries over to another.
     */
    public static List<SignTypeEntity> getAllTypes() {
        List<SignTypeEntity> list = new ArrayList<>();
        list.add(new SignTypeEntity("本人", 2100));
        list.add(new SignTypeEntity("门口", 2200));
        list.add(new SignTypeEntity("家人", 2300));
        list.add(new SignTypeEntity("同事", 2400));
        list.add(new SignTypeEntity("前台", 2500));
        list.add(new SignTypeEntity("同学", 2600));
        list.add(new SignTypeEntity("朋友", 2700));
        return list;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getValue() {
        return code;
    }

    @Override
    public boolean isCheck() {
        return checked;
    }

    @Override
    public void setCheck(boolean check) {
        this.checked = check;
    }
}
