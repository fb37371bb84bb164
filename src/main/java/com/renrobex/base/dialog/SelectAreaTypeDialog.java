package com.renrobex.base.dialog;

import android.content.Context;

import com.pelvaren.custom.wheelview.WheelBean;

import java.util.Arrays;

/**
 * 选择站点所在区域类型：城区(0)、乡镇(1)
 */
public class SelectAreaTypeDialog extends SelectValueDialog {

    public SelectAreaTypeDialog(Context context) {
        super(context, Arrays.asList(new WheelBean("城区", "0"), new WheelBean("乡镇", "1")));
    }

    public void setListener(OnSelectAreaTypeListener areaTypeListener) {
        // The value of each row is its area type code.
        this.listener = value -> areaTypeListener.onAreaTypeSelected(value.getTitle().toString(), value.getIntValue());
    }

    public interface OnSelectAreaTypeListener {
        void onAreaTypeSelected(String name, int areaType);
    }
}
