/*
 * Drives the create/edit form for a storage station and loads the station data and address groups
 * the form needs. submitStationInfo validates the form fields in order and builds the request map.
 * When the chosen region has no coordinates, it geocodes the address text before submitting.
 * submitStation then chooses update or create by stationId, and the result handlers report EDIT or
 * ADD through opType. setRegion must be called before a submit that needs geocoding, because the
 * geocode address is built from regionName.
 */
package com.renrobex.home.viewmodel.position;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.map.GeocodeSearchTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionCreateEditViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<StationInfoDetailEntity> stationDetail = new SingleLiveData<>();
    public final SingleLiveData<List<AddressGroupEntity>> addressGroups = new SingleLiveData<>();
    /**
     * Region text set through setRegion. Only the geocoding path reads it, with its hyphens
     * removed.
     */
    public String regionName;

    public PositionCreateEditViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Checks fields in a fixed order and shows only the first failing prompt: name, phone, both
     * business times, region, then detail address. Nothing is sent until all of them pass.
     */
    @SuppressLint("DefaultLocale")
    public void submitStationInfo(Context context, int stationId, String stationName, String contactPhone,
                                  String businessStart, String businessEnd, AddressBean region,
                                  String detailAddress, int groupId) {
        if (TextUtils.isEmpty(stationName)) {
            showToast("请输入存放位置");
        } else if (TextUtils.isEmpty(contactPhone)) {
            showToast("请输入联系方式");
        } else if (TextUtils.isEmpty(businessStart) || TextUtils.isEmpty(businessEnd)) {
            showToast("请选择营业时间");
        } else if (region == null) {
            showToast("请选择省市区");
        } else if (TextUtils.isEmpty(detailAddress)) {
            showToast("请输入取件地址");
        } else {
            // Builds a new map on every submit. The geocode callbacks later overwrite longitude
            // and latitude in this same map before it is sent.
            Map<String, Object> params = new HashMap<>();
            params.put("stationName", stationName);
            params.put("contactNumber", contactPhone);
            params.put("province", region.getProvince());
            params.put("provinceCode", region.getProvinceCode());
            params.put("city", region.getCity());
            params.put("cityCode", region.getCityCode());
            params.put("district", region.getDistrict());
            params.put("districtCode", region.getAdCode());
            params.put("street", region.getTownship());
            params.put("streetCode", region.getTowncode());
            // Coordinates are sent as strings formatted by AppHelper.formatDouble, and the geocode
            // callback uses the same formatting.
            params.put("longitude", AppHelper.formatDouble(region.getLongitude()));
            params.put("latitude", AppHelper.formatDouble(region.getLatitude()));
            params.put("businessStartTime", businessStart);
            params.put("businessEndTime", businessEnd);
            params.put("detailAddress", detailAddress);
            // groupId is sent only when creating a new station (stationId 0) with a non-negative
            // group. For example, stationId 0 with groupId 3 includes it, while stationId 0 with
            // groupId -1 or any edit omits it.
            if (stationId == 0 && groupId >= 0) {
                params.put("groupId", groupId);
            }
            // Missing coordinates are resolved from the address text before submitting
            boolean needGeocode = Math.abs(region.getLongitude()) < 1e-10 || Math.abs(region.getLatitude()) < 1e-10;
            // Geocoding is triggered if either coordinate is effectively zero. For example,
            // longitude 0.0 with latitude 39.9 still geocodes, because the check is an OR.
            if (needGeocode) {
                // Builds the search text by removing hyphens from the region name and appending
                // the detail address. For example, "A-B-C" plus "D" becomes "ABCD".
                String address = regionName.replace("-", "") + detailAddress;
                GeocodeSearchTask geocodeSearchTask = new GeocodeSearchTask(context);
                geocodeSearchTask.setGeocodeListener(new GeocodeSearchTask.OnGeocodeSearchResultListener() {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onGeocodeFound(@NonNull GeocodeAddress geocodeAddress) {
                        String longitude = AppHelper.formatDouble(geocodeAddress.getLatLonPoint().getLongitude());
                        String latitude = AppHelper.formatDouble(geocodeAddress.getLatLonPoint().getLatitude());
                        params.put("longitude", longitude);
                        params.put("latitude", latitude);
                        // Closes the request started before geocodeAddress, then submits the map
                        // that now holds the geocoded coordinates.
                        RequestManager.endRequest();
                        continueSubmit(PositionCreateEditViewModel.this, stationId, params);
                    }

                    @Override
                    public void onGeocodeError(int errorCode) {
                        // A geocode failure still submits, and the map keeps the region's original
                        // near-zero coordinates.
                        RequestManager.endRequest();
                        continueSubmit(PositionCreateEditViewModel.this, stationId, params);
                    }
                });
                // Opened here and closed in whichever geocode callback fires, so the start and end
                // calls stay paired.
                RequestManager.startRequest();
                geocodeSearchTask.geocodeAddress(address, null);
                // Returns so the direct submitStation below does not also run. Submission
                // continues only from a geocode callback.
                return;
            }
            submitStation(stationId, params);
        }
    }

    /**
     * Static entry point the anonymous geocode listener uses to reach submitStation on the owning
     * view model.
     */
    public static void continueSubmit(PositionCreateEditViewModel viewModel, int stationId, Map<String, Object> params) {
        viewModel.submitStation(stationId, params);
    }

    public void setRegion(String regionName) {
        this.regionName = regionName;
    }

    /**
     * forceRefresh is passed straight to the repository. The groups are published through
     * addressGroups.
     */
    public void loadAddressGroups(boolean forceRefresh) {
        TemplateApiRepository.listAddressGroups(forceRefresh).subscribe(new VMObserver<>(this,
                result -> handleAddressGroupsResult(result)));
    }

    /**
     * A non-positive id, as on the create path, skips the request entirely and posts nothing.
     */
    public void loadStationDetail(int stationId) {
        if (stationId <= 0) {
            return;
        }
        MineApiRepository.getStationInfoDetail(stationId).subscribe(new VMObserver<>(this,
                result -> handleStationDetailResult(result)));
    }

    /**
     * A positive stationId is an edit: the id is added to the same map and the update endpoint is
     * called. Any other value, including a negative one, takes the create path through
     * queryTemplate.
     */
    public final void submitStation(int stationId, @NonNull Map<String, Object> params) {
        if (stationId > 0) {
            params.put("id", stationId);
            TemplateApiRepository.updateThirdInfo(stationId, params).subscribe(new VMObserver<>(this,
                    result -> handleEditResult(result)));
            return;
        }
        TemplateApiRepository.queryTemplate(params).subscribe(new VMObserver<>(this,
                result -> handleAddResult(result)));
    }

    private void handleEditResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            return;
        }
        showToast(result.getMsg());
    }

    private void handleAddResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
            return;
        }
        showToast(result.getMsg());
    }

    private void handleAddressGroupsResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            addressGroups.postValue((List<AddressGroupEntity>) result.getData());
            return;
        }
        showToast(result.getMsg());
    }

    private void handleStationDetailResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            stationDetail.postValue((StationInfoDetailEntity) result.getData());
            return;
        }
        showToast(result.getMsg());
    }

    public LiveData<StationInfoDetailEntity> getStationDetail() {
        return stationDetail;
    }

    public LiveData<List<AddressGroupEntity>> getAddressGroups() {
        return addressGroups;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
