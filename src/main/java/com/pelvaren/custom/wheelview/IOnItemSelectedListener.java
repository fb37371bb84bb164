package com.pelvaren.custom.wheelview;

/**
 * 滚轮停止后选中项回调
 */
public interface IOnItemSelectedListener {
    void onItemSelected(WheelView wheelView, WheelBean data, int position);
}
