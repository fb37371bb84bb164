package com.pelvaren.common.filter.data;

/**
 * FilterNode 指定可以发生的动作类型，包括
 * <ul>
 * <li>NONE        不需要任何后续动作</li>
 * <li>CALLBACK    可以通过设置 OnSelectChangeListener 监听选择后事件</li>
 * <li>TIME_SELECT 利用日历控件，选择时间</li>
 * </ul>
 */
public enum NodeActionType {
    NONE,
    CALLBACK,
    TIME_SELECT,
    TIME_SELECT_CUSTOMER;

    /**
     * Returns a fresh array each time, so callers may modify it. Keep it in step when constants
     * are added.
     */
    public static NodeActionType[] getAll() {
        return new NodeActionType[]{
                NONE, CALLBACK, TIME_SELECT, TIME_SELECT_CUSTOMER
        };
    }
}
