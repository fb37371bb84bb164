/*
 * Validates a station form, builds the request map and sends it as an add or an edit, filling in
 * missing coordinates by geocoding the address first. submitStationInfo checks the inputs in
 * order, stops at the first empty one with a toast, then calls saveStation either directly or from
 * the geocoder callback. saveStation picks the endpoint from the id, and the result handlers
 * publish ADD or EDIT through opType or show the server message. loadStationDetail fetches an
 * existing station into stationDetail, and setCityName must be called before any submit that needs
 * geocoding.
 */
package com.renrobex.home.viewmodel.thirdinfo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.map.GeocodeSearcher;

import java.util.HashMap;
import java.util.Map;

import api.StationApi;
import api.ThirdInfoApi;

public class ThirdInfoCreateEditViewModel extends BaseViewModel<BaseRepository> {

    /**
     * One-shot event naming which save succeeded; only the add and edit result handlers set it.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<StationInfoDetailEntity> stationDetail = new SingleLiveData<>();
    /**
     * Prefix for the geocoding query, with dashes stripped before use; it must be non-null
     * whenever coordinates are missing, because submitStationInfo calls replace on it.
     */
    public String cityName;

    public ThirdInfoCreateEditViewModel(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * Success posts EDIT for observers to react to once; failure only shows the server message and
     * leaves opType untouched.
     */
    private void handleEditResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(httpResult.getMsg());
        }
    }

    private void handleAddResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
        } else {
            showToast(httpResult.getMsg());
        }
    }

    /**
     * The payload is cast to StationInfoDetailEntity, so the detail endpoint's data must be that
     * type or the cast throws.
     */
    private void handleDetailResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            stationDetail.postValue((StationInfoDetailEntity) httpResult.getData());
        } else {
            showToast(httpResult.getMsg());
        }
    }

    /**
     * A positive id means an existing station: the id is written into the caller's map as well as
     * passed to edit. A zero or negative id creates a new station with the map as given.
     */
    public final void saveStation(int stationId, @NonNull Map<String, Object> params) {
        if (stationId > 0) {
            params.put("id", stationId);
            ThirdInfoApi.edit(stationId, params).subscribe(new VMObserver<>(this, httpResult -> {
                handleEditResult(httpResult);
            }));
        } else {
            ThirdInfoApi.add(params).subscribe(new VMObserver<>(this, httpResult -> {
                handleAddResult(httpResult);
            }));
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one is reported; for example, an
     * empty name and an empty phone produce just the name toast.
     */
    public void submitStationInfo(Context context, int stationId, String stationName, String contactNumber, String startDate, String endDate, AddressBean fullAddressBean, String detailAddress) {
        if (TextUtils.isEmpty(stationName)) {
            showToast("请输入存放位置");
            return;
        }
        if (TextUtils.isEmpty(contactNumber)) {
            showToast("请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            showToast("请选择营业时间");
            return;
        }
        if (fullAddressBean == null) {
            showToast("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            showToast("请输入取件地址");
            return;
        }
        // Address parts and coordinates come straight from the selected AddressBean; the district
        // code is taken from its ad code and the street from its township.
        Map<String, Object> params = new HashMap<>();
        params.put("stationName", stationName);
        params.put("contactNumber", contactNumber);
        params.put("province", fullAddressBean.getProvince());
        params.put("provinceCode", fullAddressBean.getProvinceCode());
        params.put("city", fullAddressBean.getCity());
        params.put("cityCode", fullAddressBean.getCityCode());
        params.put("district", fullAddressBean.getDistrict());
        params.put("districtCode", fullAddressBean.getAdCode());
        params.put("street", fullAddressBean.getTownship());
        params.put("streetCode", fullAddressBean.getTowncode());
        params.put("longitude", fullAddressBean.getLongitude());
        params.put("latitude", fullAddressBean.getLatitude());
        params.put("businessStartTime", startDate);
        params.put("businessEndTime", endDate);
        params.put("detailAddress", detailAddress);

        // Missing coordinates: resolve them from the address before saving
        if (Math.abs(fullAddressBean.getLongitude()) < 1e-10 || Math.abs(fullAddressBean.getLatitude()) < 1e-10) {
            // A coordinate counts as missing when its magnitude is under 1e-10, so an exact 0.0
            // from the picker sends the address through geocoding. The query is the city name
            // without dashes followed by the detail address; for example, "A-B" and "C" give
            // "ABC".
            StringBuilder sb = new StringBuilder();
            sb.append(cityName.replace("-", ""));
            sb.append(detailAddress);
            GeocodeSearcher amapGeocoder = new GeocodeSearcher(context);
            amapGeocoder.setOnGeocodeListener(new GeocodeSearcher.OnGeocodeListener() {
                @Override
                public void onGeocodeSuccess(@NonNull GeocodeAddress geocodeAddress) {
                    // Geocoded coordinates overwrite the values put into params above before the
                    // save runs.
                    params.put("longitude", geocodeAddress.getLatLonPoint().getLongitude());
                    params.put("latitude", geocodeAddress.getLatLonPoint().getLatitude());
                    RequestManager.endRequest();
                    ThirdInfoCreateEditViewModel.this.saveStation(stationId, params);
                }

                @Override
                public void onGeocodeFailed(int code) {
                    RequestManager.endRequest();
                    ThirdInfoCreateEditViewModel.this.saveStation(stationId, params);
                }
            });
            // Each callback calls endRequest before saving, so this start is closed on both
            // success and failure.
            RequestManager.startRequest();
            amapGeocoder.geocode(sb.toString(), null);
            // Returning here keeps the save from running twice, since the callback performs it.
            return;
        }
        saveStation(stationId, params);
    }

    /**
     * A non-positive id has no stored record, so nothing is requested and stationDetail keeps its
     * last value.
     */
    public void loadStationDetail(int stationId) {
        if (stationId <= 0) {
            return;
        }
        StationApi.getStationDetail(stationId).subscribe(new VMObserver<>(this, httpResult -> {
            handleDetailResult(httpResult);
        }));
    }

    public LiveData<StationInfoDetailEntity> getStationDetail() {
        return stationDetail;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
