/*
 * Contract for a drop-down menu's data source: a menu view per position, all item objects of type
 * T, and one content layout.
 */
package com.renrobex.base.dropdown;

import android.view.ViewGroup;

import java.util.List;

public interface DropDownMenuAdapter<T> {

    ViewGroup getMenuView(int position);                        // 返回对应的菜单视图

    List<T> getItems();                                         // 返回所有数据子对象

    ViewGroup getContentView();                                 // 返回内容布局
}
