package com.pelvaren.custom.wheelview;

/**
 * 滚轮选中位置变化监听
 */
public interface IOnWheelChangedListener {
    void onWheelChanged(int oldIndex, int newIndex);
}
