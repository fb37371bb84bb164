package com.pelvaren.map.location;

import android.Manifest;

/**
 * 定位相关
 */
public class LocationManager {

    /**
     * 定位需要的权限
     */
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
