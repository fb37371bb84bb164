/*
 * Edits an existing service point. bindStationInfo copies a loaded detail into bindable form
 * fields, and submitEdit validates those fields and sends only the values that differ from that
 * detail. If a newly picked region has no coordinates, it is geocoded from the region text plus
 * the detail address before the update is sent. Success posts OpType.EDIT on opType; failure shows
 * the server message. bindStationInfo must run before submitEdit, because detailEntity supplies
 * both the comparison baseline and the station yuid.
 */
package com.renrobex.mine.viewmodel.station;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.renrobex.base.AppHelper;
import com.renrobex.base.bgunutils.StringUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.base.utils.RegexUtils;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.map.GeocodeSearchTask;

import java.util.HashMap;
import java.util.Map;

/** 服务点基本信息编辑 ViewModel */
public class StationInfoEditViewModel extends StationDetailViewModel {

    public final ObservableField<String> stationName = new ObservableField<>("");
    public final ObservableField<String> contactPerson = new ObservableField<>("");
    public final ObservableField<String> contactNumber = new ObservableField<>("");
    public final ObservableField<String> addressText = new ObservableField<>("");
    public final ObservableField<String> detailAddress = new ObservableField<>("");
    public final ObservableField<String> businessStartTime = new ObservableField<>("");
    public final ObservableField<String> businessEndTime = new ObservableField<>("");
    public final ObservableField<String> remark = new ObservableField<>("");

    /**
     * Set by onAddressPicked and null until a region is picked. Its codes and coordinates are sent
     * only when the region text differs from the stored address.
     */
    public AddressBean address;

    /**
     * Receives EDIT after a successful update and is read through getOpType.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    /**
     * Baseline for change detection and source of the yuid; submitEdit does nothing while it or
     * its station info is null.
     */
    public StationInfoDetailEntity detailEntity;

    public StationInfoEditViewModel(BaseRepository repository) {
        super(repository);
    }

    /** 提交修改 */
    public void submitEdit(@NonNull Context context) {
        if (detailEntity == null || detailEntity.getStationInfo() == null) {
            return;
        }

        // Collects only the changed fields, keyed by request parameter name; the geocode callbacks
        // also write into this map.
        Map<String, Object> stringObjectMap = new HashMap<>();

        String stationNameText = stationName.get();
        // Only emptiness is checked for the name and the contact person; a changed non-empty value
        // is added as it is.
        if (TextUtils.isEmpty(stationNameText)) {
            showToast("请输入4～15位服务点名称");
            return;
        } else if (!stationNameText.equals(detailEntity.getStationInfo().getStationName())) {
            stringObjectMap.put("stationName", stationNameText);
        }

        String contactPersonText = contactPerson.get();
        if (TextUtils.isEmpty(contactPersonText)) {
            showToast("请输入2～6位联系人名称");
            return;
        } else if (!contactPersonText.equals(detailEntity.getStationInfo().getContactPerson())) {
            stringObjectMap.put("contactPerson", contactPersonText);
        }

        String contactNumberText = contactNumber.get();
        // The phone number must be non-empty and pass RegexUtils.isMobile even when it is
        // unchanged.
        if (TextUtils.isEmpty(contactNumberText) || !RegexUtils.isMobile(contactNumberText)) {
            showToast("请输入正确的手机号");
            return;
        } else if (!contactNumberText.equals(detailEntity.getStationInfo().getContactNumber())) {
            stringObjectMap.put("contactNumber", contactNumberText);
        }

        String addressTextValue = addressText.get();
        if (TextUtils.isEmpty(addressTextValue)) {
            showToast("请选择省市区");
            return;
        } else if (!addressTextValue.equals(detailEntity.getStationInfo().getAddress()) && address != null) {
            stringObjectMap.put("province", address.getProvince());
            stringObjectMap.put("provinceCode", address.getProvinceCode());
            stringObjectMap.put("city", address.getCity());
            stringObjectMap.put("cityCode", address.getCityCode());
            stringObjectMap.put("district", address.getDistrict());
            stringObjectMap.put("districtCode", address.getAdCode());
            stringObjectMap.put("street", address.getTownship());
            stringObjectMap.put("streetCode", address.getTowncode());
            // Coordinates are formatted with AppHelper.formatDouble before they are sent.
            stringObjectMap.put("longitude", AppHelper.formatDouble(address.getLongitude()));
            stringObjectMap.put("latitude", AppHelper.formatDouble(address.getLatitude()));
        }

        String detailAddressText = detailAddress.get();
        // A detail address of fewer than five characters stops the submit, e.g. four characters
        // gives this toast.
        if (TextUtils.isEmpty(detailAddressText) || detailAddressText.length() < 5) {
            showToast("请输入至少5位详细地址");
            return;
        } else if (!detailAddressText.equals(detailEntity.getStationInfo().getDetailAddress())) {
            stringObjectMap.put("detailAddress", detailAddressText);
        }

        String businessStartTimeText = businessStartTime.get();
        if (TextUtils.isEmpty(businessStartTimeText)) {
            showToast("请选择营业开始时间");
            return;
        } else if (!businessStartTimeText.equals(detailEntity.getStationInfo().getBusinessStartTime())) {
            stringObjectMap.put("businessStartTime", businessStartTimeText);
        }

        String businessEndTimeText = businessEndTime.get();
        if (TextUtils.isEmpty(businessEndTimeText)) {
            showToast("请选择营业结束时间");
            return;
        } else if (!businessEndTimeText.equals(detailEntity.getStationInfo().getBusinessEndTime())) {
            stringObjectMap.put("businessEndTime", businessEndTimeText);
        }

        String remarkText = StringUtils.nullToEmpty(remark.get());
        // Remark is optional: an empty remark is sent only when it clears an existing remark.
        if (!remarkText.equals(StringUtils.nullToEmpty(detailEntity.getStationInfo().getRemark()))) {
            stringObjectMap.put("remark", remarkText);
        }

        // If nothing differs from the baseline, no request is sent and the user is asked to edit
        // first. The next branch applies only when location keys were added and either coordinate
        // is within 1e-10 of zero.
        if (stringObjectMap.isEmpty()) {
            showToast("请编辑内容后再提交修改");
        } else if (stringObjectMap.containsKey("longitude") && (Math.abs(address.getLongitude()) < 1e-10 || Math.abs(address.getLatitude()) < 1e-10)) {
            // A newly picked address without coordinates is geocoded first, as in
            // SubStationCreateViewModel; a failed lookup still submits the coordinates it has.
            GeocodeSearchTask geocodeTask = new GeocodeSearchTask(context);
            // The listener is attached before geocodeAddress is called at the end of this branch.
            // Both callbacks send the same captured map.
            geocodeTask.setGeocodeListener(new GeocodeSearchTask.OnGeocodeSearchResultListener() {
                @Override
                public void onGeocodeFound(@NonNull GeocodeAddress geocodeAddress) {
                    // Replaces the near-zero coordinates already in the map with the geocoded
                    // ones.
                    stringObjectMap.put("longitude", AppHelper.formatDouble(geocodeAddress.getLatLonPoint().getLongitude()));
                    stringObjectMap.put("latitude", AppHelper.formatDouble(geocodeAddress.getLatLonPoint().getLatitude()));
                    // Ends the request started before the lookup, then sends the update.
                    RequestManager.endRequest();
                    MineApiRepository.updateStationInfo(detailEntity.getStationInfo().getYuid(), stringObjectMap)
                            .subscribe(new VMObserver<>(StationInfoEditViewModel.this, StationInfoEditViewModel.this::handleEditResult));
                }

                @Override
                public void onGeocodeError(int errorCode) {
                    RequestManager.endRequest();
                    MineApiRepository.updateStationInfo(detailEntity.getStationInfo().getYuid(), stringObjectMap)
                            .subscribe(new VMObserver<>(StationInfoEditViewModel.this, StationInfoEditViewModel.this::handleEditResult));
                }
            });
            // Paired with the endRequest call in whichever callback fires.
            RequestManager.startRequest();
            // The region text built by onAddressPicked has no separators, so it is joined directly
            // to the detail address.
            geocodeTask.geocodeAddress(addressTextValue + detailAddressText, null);
        } else {
            // Changes with usable coordinates, or with no location change at all, are sent at
            // once.
            MineApiRepository.updateStationInfo(detailEntity.getStationInfo().getYuid(), stringObjectMap)
                    .subscribe(new VMObserver<>(this, this::handleEditResult));
        }
    }

    /** 选择地址回调 */
    public void onAddressPicked(AddressBean addressBean) {
        // A null pick clears address but leaves addressText as it was.
        address = addressBean;
        if (addressBean != null) {
            // Joins the parts without separators and adds the township only when it is present,
            // e.g. province A, city B, district C and an empty township give "ABC".
            String addressTextValue = TextUtils.isEmpty(addressBean.getTownship()) ?
                    String.format("%s%s%s", addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict()) :
                    String.format("%s%s%s%s", addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict(), addressBean.getTownship());
            addressText.set(addressTextValue);
        }
    }

    /** 选择营业时间回调 */
    public void setBusinessTime(String startTime, String endTime) {
        // Both ends are set together; neither is checked against the other.
        businessStartTime.set(startTime);
        businessEndTime.set(endTime);
    }

    /** 将服务点详情回填到各 ObservableField */
    public void bindStationInfo(StationInfoDetailEntity entity) {
        // Stored even when null, which then makes submitEdit return early.
        detailEntity = entity;
        if (entity != null && entity.getStationInfo() != null) {
            stationName.set(entity.getStationInfo().getStationName());
            contactPerson.set(entity.getStationInfo().getContactPerson());
            contactNumber.set(entity.getStationInfo().getContactNumber());
            addressText.set(entity.getStationInfo().getAddress());
            detailAddress.set(entity.getStationInfo().getDetailAddress());
            // Routed through setBusinessTime so both time fields are filled in one step.
            setBusinessTime(entity.getStationInfo().getBusinessStartTime(), entity.getStationInfo().getBusinessEndTime());
            remark.set(entity.getStationInfo().getRemark());
        }
    }

    public LiveData<Enums.OpType> getOpType() { return opType; }

    /**
     * Success posts EDIT and does not read the response data.
     */
    private void handleEditResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }
}
