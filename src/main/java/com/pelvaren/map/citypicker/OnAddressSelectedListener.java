package com.pelvaren.map.citypicker;

import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.City;

public interface OnAddressSelectedListener {

    /**
     * 获取选中地址
     * @param address 选中地址
     */
    void onAddressSelected(AddressBean address);

    /**
     * 选中某一级别的回调
     * @param level 当前级别
     * @param subLevels 选中的城市
     */
    void onLevelSelected(int level, City subLevels);

    /**
     * 地区选择完成回调
     */
    void onSelectionCompleted();

    /**
     * Called when the selection is abandoned without a result.
     */
    void onCancel();
}
