/*
 * A mutable title, value and checked holder. Neither constructor sets value, so it stays 0 until
 * setValue is called. It does not implement SelectObjectDialog.SelectableObject, and it uses
 * isChecked and setChecked rather than isCheck and setCheck.
 */
package com.renrobex.base.entity;

public class SelectableObject {
    public String title;
    public int value;

    public boolean checked;

    public SelectableObject(String title) {
        this(title, false);
    }

    public SelectableObject(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
