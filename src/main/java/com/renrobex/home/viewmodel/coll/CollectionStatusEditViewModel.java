/*
 * Loads a collection point's details and submits edits to its station info and coordinates.
 * requestCollInfo posts the fetched details to collInfo. geocodeAndSubmit decides whether to
 * resolve coordinates from the address first, then calls submitEdit. On success the result posts
 * OpType.EDIT. Either audit-failure code posts the whole result to auditResult, and any other
 * failure shows a toast.
 */
package com.renrobex.home.viewmodel.coll;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.coll.CollInfoEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.map.map.GeocodeSearchTask;

public class CollectionStatusEditViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<CollInfoEntity> collInfo = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<HttpResult<Object>> auditResult = new SingleLiveData<>();

    public CollectionStatusEditViewModel(BaseRepository baseRepository) {
        super(baseRepository);
    }

    private void handleCollInfo(HttpResult<CollInfoEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            collInfo.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * The two audit codes are compared with result.getCode(), so observers of auditResult get the
     * code and message in place of a toast.
     */
    private void handleEditResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else if (ErrorCodeEnum.STATION_INFO_AUDIT_FALSE.getCode() == result.getCode() ||
                ErrorCodeEnum.PHOTO_INFO_AUDIT_FALSE.getCode() == result.getCode()) {

            auditResult.postValue(result);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Type 0 needs stationId > 0 and type 1 needs photoId > 0. For example, type 0 with stationId
     * 0 returns without a request. Any other type value is sent unchecked.
     */
    public void requestCollInfo(int type, int stationId, int photoId) {
        if (type == 0 && stationId <= 0) {
            return;
        }
        if (type == 1 && photoId <= 0) {
            return;
        }

        ApiRepository.getCollInfo(type, stationId, photoId).subscribe(new VMObserver<>(this,
                result -> handleCollInfo(result)));
    }

    public final void submitEdit(int type, int stationId, String longitude, String latitude) {
        ApiRepository.confirmColl(type, stationId, longitude, latitude).subscribe(new VMObserver<>(this,
                result -> handleEditResult(result)));
    }

    /**
     * Only type 0 with id exactly 0 is rejected. Every other combination goes on to geocoding or
     * submission.
     */
    public void geocodeAndSubmit(@NonNull Context context, @NonNull CollInfoEntity collInfo, int type, int id) {
        if (type == 0 && id == 0) {
            return;
        }

        // Geocoding is needed only when the express name equals this fixed literal and at least
        // one coordinate is empty. Otherwise the stored coordinates are sent as they are.
        boolean needGeocode = "韵达快递".equals(collInfo.getExpressName()) &&
                (TextUtils.isEmpty(collInfo.getLongitude()) || TextUtils.isEmpty(collInfo.getLatitude()));
        if (needGeocode) {
            // The concatenation is empty only when both parts are empty strings.
            String cityAddress = collInfo.getCityAddress() + collInfo.getAddress();
            if (TextUtils.isEmpty(cityAddress)) {
                return;
            }

            GeocodeSearchTask geocodeSearchTask = new GeocodeSearchTask(context);
            geocodeSearchTask.setGeocodeListener(new GeocodeSearchTask.OnGeocodeSearchResultListener() {
                @Override
                public void onGeocodeFound(@NonNull GeocodeAddress geocodeAddress) {
                    RequestManager.endRequest();
                    // 地址解析成功，发送采集点信息编辑请求
                    String longitude = AppHelper.formatDouble(geocodeAddress.getLatLonPoint().getLongitude());
                    String latitude = AppHelper.formatDouble(geocodeAddress.getLatLonPoint().getLatitude());
                    submitEdit(type, id, longitude, latitude);
                }

                @Override
                public void onGeocodeError(int errCode) {
                    RequestManager.endRequest();
                    // 地址解析错误，发送采集点信息编辑请求
                    submitEdit(type, id, collInfo.getLongitude(), collInfo.getLatitude());
                }
            });
            // Each callback calls endRequest, which pairs with this startRequest. The loading
            // state therefore ends whether geocoding succeeds or fails.
            RequestManager.startRequest();
            geocodeSearchTask.geocodeAddress(cityAddress, null);
        } else {
            // 不符合地址解析条件，发送采集点信息编辑请求
            submitEdit(type, id, collInfo.getLongitude(), collInfo.getLatitude());
        }
    }

    public LiveData<CollInfoEntity> getCollInfo() {
        return collInfo;
    }

    public LiveData<HttpResult<Object>> getAuditResult() {
        return auditResult;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
