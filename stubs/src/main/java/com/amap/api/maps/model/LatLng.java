// Stand-in for AMap 3D map SDK (com.amap.api:3dmap, served but native map renderer): only the
// LatLng point class, which the POI search around a centre point uses.
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
