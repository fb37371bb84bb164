package com.renrobex.base.dialog;

import android.content.Context;

import com.pelvaren.custom.wheelview.WheelBean;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择存放位置，按站点名称显示
 */
public class SelectAddressDialog extends SelectValueDialog {

    public SelectAddressDialog(Context context) {
        super(context, new ArrayList<>());
    }

    /**
     * The wheel shows the station names; the selected row maps back to the entity by position.
     */
    public void showWithList(List<ThirdInfoEntity> addresses, OnSelectAddressListener addressListener) {
        for (int i = 0; i < addresses.size(); i++) {
            valueList.add(new WheelBean(addresses.get(i).getStationName(), String.valueOf(i)));
        }
        show();
        this.listener = value -> addressListener.onAddressSelected(addresses.get(value.getIntValue()));
    }

    public interface OnSelectAddressListener {
        void onAddressSelected(ThirdInfoEntity address);
    }
}
