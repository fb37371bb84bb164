/*
 * Wraps the AMap GeocodeSearch service to turn an address into coordinates and coordinates into an
 * address, reporting through two listener interfaces. The constructor records privacy consent and
 * creates the search object. Each query method recreates that object if creation failed, registers
 * this task as its callback, and starts an asynchronous request. The callbacks treat code 1000 as
 * success and pass on the first geocode match or the reverse-geocode address; an empty result is
 * reported as error code 0. Listener fields are read only when a callback runs, so a listener set
 * after a query starts still gets the answer.
 */
package com.pelvaren.map.map;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;

public class GeocodeSearchTask implements GeocodeSearch.OnGeocodeSearchListener {

    public final Context context;
    // 地理编码。geocodeSearch
    public GeocodeSearch geocodeSearch;

    public OnGeocodeSearchResultListener geocodeListener;

    public OnReGeocodeSearchResultListener regeocodeListener;


    public GeocodeSearchTask(Context context) {
        this.context = context;
        // Consent flags are recorded before initGeocodeSearch so the service object is created
        // only after they are set.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        initGeocodeSearch();
    }

    /**
     * 初始化  地理编码。geocodeSearch
     */
    public final void initGeocodeSearch() {
        // A failure is only printed. On the first call geocodeSearch stays null; on a retry it
        // keeps its old value.
        try {
            geocodeSearch = new GeocodeSearch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地理编码查询  通过地址获取经纬度
     */
    public void geocodeAddress( String address, @Nullable String city) {
        // An empty or null address makes the city itself the query text, with no city filter. For
        // example, ("", "Hangzhou") queries "Hangzhou" alone.
        GeocodeQuery query = TextUtils.isEmpty(address)
                ? new GeocodeQuery(city, null)
                : new GeocodeQuery(address, city);
        if (geocodeSearch == null) {
            initGeocodeSearch();
        }
        // If creation still failed, the request is dropped and no listener hears anything.
        if (geocodeSearch != null) {
            // The callback is set again on every query because the one GeocodeSearch is shared.
            geocodeSearch.setOnGeocodeSearchListener(this);
            geocodeSearch.getFromLocationNameAsyn(query);
        }
    }

    /**
     * 逆地理编码 经纬度获取地址
     */
    public void regeocode(double lat, double lon) {
        // Uses a default search radius of 500 meters around the point.
        regeocodeWithRadius(lat, lon, 500);
    }

    public void regeocodeWithRadius(double lat, double lon, float radiusMeters) {
        LatLonPoint point = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(point, radiusMeters, "autonavi");
        if (geocodeSearch == null) {
            initGeocodeSearch();
        }
        if (geocodeSearch != null) {
            geocodeSearch.setOnGeocodeSearchListener(this);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 1000 is the success code. Only the first match is reported: a list of three addresses
        // yields element 0.
        if (rCode == 1000) {
            GeocodeAddress address = null;
            if (result != null && result.getGeocodeAddressList() != null) {
                List<GeocodeAddress> list = result.getGeocodeAddressList();
                if (!list.isEmpty()) {
                    address = list.get(0);
                }
            }
            if (geocodeListener != null) {
                if (address != null) {
                    geocodeListener.onGeocodeFound(address);
                } else {
                    // A successful reply with no usable address reaches the listener as error code
                    // 0, not as a found result.
                    CompatUtils.runSafely(this::notifyGeocodeEmpty);
                }
            }
        } else if (geocodeListener != null) {
            CompatUtils.runSafely(() -> notifyGeocodeError(rCode));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            // A reply counts as found only if it has an address and that address has a formatted
            // text; otherwise it is reported as empty.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // With no listener set, the result is simply discarded.
                if (regeocodeListener != null) {
                    regeocodeListener.onRegeocodeFound(result.getRegeocodeAddress());
                }
            } else if (regeocodeListener != null) {
                CompatUtils.runSafely(this::notifyRegeocodeEmpty);
            }
        } else if (regeocodeListener != null) {
            CompatUtils.runSafely(() -> notifyRegeocodeError(rCode));
        }
    }

    /**
     * These helpers dereference the listener without a check. Their callers only schedule them
     * after confirming that it is non-null.
     */
    private void notifyGeocodeError(int rCode) {
        geocodeListener.onGeocodeError(rCode);
    }

    private void notifyGeocodeEmpty() {
        geocodeListener.onGeocodeError(0);
    }

    private void notifyRegeocodeError(int rCode) {
        regeocodeListener.onRegeocodeError(rCode);
    }

    private void notifyRegeocodeEmpty() {
        regeocodeListener.onRegeocodeError(0);
    }

    /**
     * Can be set or replaced at any time; the value current when the reply arrives is the one
     * used.
     */
    public void setGeocodeListener(OnGeocodeSearchResultListener geocodeListener) {
        this.geocodeListener = geocodeListener;
    }

    public void setRegeocodeListener(OnReGeocodeSearchResultListener regeocodeListener) {
        this.regeocodeListener = regeocodeListener;
    }

    /**
     * 地理编码结果回调
     */
    public interface OnGeocodeSearchResultListener {

        /**
         * 地理编码成功
         */
        void onGeocodeFound(@NonNull GeocodeAddress geocodeAddress);

        /**
         * 地理编码失败
         */
        void onGeocodeError(int errorCode);

    }

    /**
     * 逆地理编码结果回调
     */
    public interface OnReGeocodeSearchResultListener {

        /**
         * 逆地理编码成功
         */
        void onRegeocodeFound(@NonNull RegeocodeAddress regeocodeAddress);

        /**
         * 逆地理编码失败
         */
        void onRegeocodeError(int errorCode);

    }

}
