package com.pelvaren.map.map;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 地址转经纬度：取第一个结果，失败时回调高德错误码
 */
public class GeocodeSearcher implements GeocodeSearch.OnGeocodeSearchListener {

    public interface OnGeocodeListener {
        void onGeocodeSuccess(@NonNull GeocodeAddress geocodeAddress);

        void onGeocodeFailed(int code);
    }

    public final Context context;
    public OnGeocodeListener listener;

    public GeocodeSearcher(Context context) {
        this.context = context;
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }

    public void setOnGeocodeListener(OnGeocodeListener listener) {
        this.listener = listener;
    }

    public void geocode(String address, @Nullable String city) {
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(this);
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, city));
        } catch (AMapException e) {
            if (listener != null) {
                listener.onGeocodeFailed(e.getErrorCode());
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
        if (listener == null) {
            return;
        }
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getGeocodeAddressList() != null
                && !result.getGeocodeAddressList().isEmpty()) {
            listener.onGeocodeSuccess(result.getGeocodeAddressList().get(0));
        } else {
            listener.onGeocodeFailed(code);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
    }
}
