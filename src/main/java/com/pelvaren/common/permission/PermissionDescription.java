package com.pelvaren.common.permission;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * 各权限的用途说明，申请前展示给用户
 */
public final class PermissionDescription {

    public static final Map<String, String> descriptionMap = new HashMap<>();

    static {
        descriptionMap.put(Manifest.permission.CAMERA, "相机权限：用于扫描快递面单，手动拍摄底单等");
        descriptionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限：用于保存单号数据、分享二维码、访问相册等");
        descriptionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限：用于保存单号数据、分享二维码、访问相册等");
        descriptionMap.put(Manifest.permission.READ_MEDIA_IMAGES, "存储权限：用于保存单号数据、分享二维码、访问相册等");
        descriptionMap.put(Manifest.permission.CALL_PHONE, "电话权限：用于根据录入的号码或应用内点击客户手机号进行通话");
        descriptionMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限：用于获取驿站位置、获取定位模版、检索打印设备等");
        descriptionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限：用于获取驿站位置、获取定位模版、检索打印设备等");
        descriptionMap.put(Manifest.permission.READ_CONTACTS, "通讯录权限：用于快速填写客户信息");
        descriptionMap.put(Manifest.permission.RECORD_AUDIO, "麦克风权限：用于语音录入手机号码、虚拟号等面单数据");
        descriptionMap.put(Manifest.permission.BLUETOOTH_SCAN, "附近设备权限：用于检索和连接蓝牙打印设备");
        descriptionMap.put(Manifest.permission.BLUETOOTH_CONNECT, "附近设备权限：用于检索和连接蓝牙打印设备");
    }
}
