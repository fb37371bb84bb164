/*
 * A scan-device option for SelectObjectDialog. getValue and getTitle return its final value and
 * title, while isCheck and setCheck read and write a mutable checked flag that starts false.
 */
package com.renrobex.base.entity;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;

import java.util.ArrayList;
import java.util.List;

public class ScanDeviceEntity implements SelectObjectDialog.SelectableObject {
    public final int value;
    public final String title;
    public boolean checked;

    public ScanDeviceEntity(int value, String title) {
        this.value = value;
        this.title = title;
    }

    /**
     * Returns a new two-entry list, bar device first and camera device second, both unchecked.
     * Each call builds fresh objects, so checking an entry in one list leaves any other list
     * untouched.
     */
    public static List<ScanDeviceEntity> getDefaults() {
        List<ScanDeviceEntity> list = new ArrayList<>();
        Enums.ScanDevice barDevice = Enums.ScanDevice.BAR_DEVICE;
        list.add(new ScanDeviceEntity(barDevice.getValue(), barDevice.getName()));
        Enums.ScanDevice cameraDevice = Enums.ScanDevice.CAMERA_DEVICE;
        list.add(new ScanDeviceEntity(cameraDevice.getValue(), cameraDevice.getName()));
        return list;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public boolean isCheck() {
        return checked;
    }

    @Override
    public void setCheck(boolean check) {
        checked = check;
    }
}
