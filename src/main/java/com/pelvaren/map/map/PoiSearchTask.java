/*
 * Runs paged nearby-POI searches through AMap's PoiSearchV2 and turns the results into AddressBean
 * lists for a listener. searchPois builds a query of 30 items per page for the given type and
 * city, limits it to a 10000-meter circle around the point, and starts it asynchronously with this
 * task as callback. onPoiSearched copies each item's title, its province, city and snippet text,
 * and its coordinates. Every call creates a new PoiSearchV2, so the caller drives paging through
 * the page number it passes.
 */
package com.pelvaren.map.map;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.pelvaren.map.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchTask implements PoiSearchV2.OnPoiSearchListener {

    public final Context context;

    /**
     * Read when each reply arrives; replies are discarded while it is null.
     */
    public OnPoiSearchResultListener poiListener;

    public PoiSearchTask(Context context) {
        this.context = context;
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }

    /**
     * 周边搜索
     */
    public void searchPois(int currentPage, LatLng latLng, String searchType, String city) {
        // Without a center point no request is made and no callback follows.
        if (latLng == null) {
            return;
        }
        // The keyword argument is empty, so results are chosen by type and city within the bound.
        PoiSearchV2.Query query = new PoiSearchV2.Query(searchType, "", city);
        query.setPageSize(30);
        query.setPageNum(currentPage);
        PoiSearchV2 poiSearch = null;
        try {
            poiSearch = new PoiSearchV2(context, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If construction threw, the request is dropped silently.
        if (poiSearch == null) {
            return;
        }
        poiSearch.setBound(new PoiSearchV2.SearchBound(
                new LatLonPoint(latLng.latitude, latLng.longitude), 10000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResultV2 result, int rCode) {
        // A non-1000 code or a null result produces no callback at all, so the listener cannot
        // tell a failure from no reply.
        if (rCode == 1000 && result != null) {
            List<AddressBean> addressList = new ArrayList<>();
            for (PoiItemV2 bean : result.getPois()) {
                AddressBean addressBean = new AddressBean();
                addressBean.setTitle(bean.getTitle());
                // Parts are joined with no separator. For example, "Zhejiang" + "Hangzhou" + "1
                // Lake Rd" gives "ZhejiangHangzhou1 Lake Rd".
                addressBean.setText(bean.getProvinceName() + bean.getCityName() + bean.getSnippet());
                LatLonPoint latLonPoint = bean.getLatLonPoint();
                addressBean.setLatitude(latLonPoint.getLatitude());
                addressBean.setLongitude(latLonPoint.getLongitude());
                addressList.add(addressBean);
            }
            if (poiListener != null) {
                // A page with no items reaches the listener as an empty list.
                poiListener.onPoiFound(addressList);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItem, int code) {
    }

    public void setPoiListener(OnPoiSearchResultListener poiListener) {
        this.poiListener = poiListener;
    }

    /**
     * 周边搜索结果回调
     */
    public interface OnPoiSearchResultListener {

        void onPoiFound(List<AddressBean> addressList);

    }

}
