/*
 * Collects and validates the form for a new sub service point, requests an SMS code for the
 * contact phone, and submits the creation. submit checks each field in turn and stops at the first
 * failure with a toast. If the picked address lacks coordinates, it geocodes the region text plus
 * the detail address first; then submitCreate sends the full field map. The code request reports
 * on smsSent and creation posts OpType.ADD on opType, while failures show the server message.
 */
package com.renrobex.mine.viewmodel.station;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.utils.RegexUtils;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.map.GeocodeSearchTask;

import java.util.HashMap;
import java.util.Map;

/** 子服务点创建 ViewModel */
public class SubStationCreateViewModel extends BaseViewModel<BaseRepository> {

    // ---------- 表单字段 ----------
    public final ObservableField<String> stationName = new ObservableField<>("");
    public final ObservableField<String> contactPerson = new ObservableField<>("");
    public final ObservableField<String> contactNumber = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> addressText = new ObservableField<>("");
    public final ObservableField<String> detailAddress = new ObservableField<>("");
    public final ObservableField<String> businessStartTime = new ObservableField<>("");
    public final ObservableField<String> businessEndTime = new ObservableField<>("");
    public final ObservableField<String> remark = new ObservableField<>("");

    /**
     * -1 means no region type has been chosen, and submit refuses while the value is negative; it
     * is set through setRegion.
     */
    public int region = -1;
    /**
     * Must be non-null for submit. submitCreate reads it directly, and a successful geocode writes
     * coordinates into it.
     */
    public AddressBean address;

    // ---------- LiveData 事件 ----------
    public final SingleLiveData<Boolean> smsSent = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public SubStationCreateViewModel(BaseRepository repository) {
        super(repository);
    }

    /** 获取验证码 */
    public void sendSmsCode(String mobile) {
        // An invalid number is rejected locally, so no request is sent.
        if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // Requested with the SMS method and the registration code type.
        LoginRegApiRepository
                .sendVerifyCode(mobile, Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.REG)
                .subscribe(new VMObserver<>(this, this::handleSmsResult));
    }

    /** 提交创建（含地理编码） */
    public void submit(@NonNull Context context) {
        String stationNameText = stationName.get();
        // A name shorter than four characters is rejected here; any further limits come from
        // RegexUtils.isStationName.
        if (TextUtils.isEmpty(stationNameText) || stationNameText.length() < 4 || !RegexUtils.isStationName(stationNameText)) {
            showToast("请输入4～15位服务点名称");
            return;
        }
        String contactPersonText = contactPerson.get();
        // Requires at least two characters and a pass from RegexUtils.isChineseName.
        if (TextUtils.isEmpty(contactPersonText) || contactPersonText.length() < 2 || !RegexUtils.isChineseName(contactPersonText)) {
            showToast("请输入2～6位联系人名称");
            return;
        }
        String contactNumberText = contactNumber.get();
        if (TextUtils.isEmpty(contactNumberText) || !RegexUtils.isMobile(contactNumberText)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The code and the password are checked only for being non-empty.
        if (TextUtils.isEmpty(code.get())) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password.get())) {
            showToast("请输入登陆密码");
            return;
        }
        if (region < 0) {
            showToast("请选择区域类型");
            return;
        }
        String addressTextValue = addressText.get();
        // Requires both a picked AddressBean and its display text.
        if (address == null || TextUtils.isEmpty(addressTextValue)) {
            showToast("请选择省市区");
            return;
        }
        String detailAddressText = detailAddress.get();
        if (TextUtils.isEmpty(detailAddressText) || detailAddressText.length() < 5) {
            showToast("请输入服务点地址");
            return;
        }

        // 已有地址坐标则直接提交；否则先地理编码
        if (Math.abs(address.getLongitude()) < 1e-10 || Math.abs(address.getLatitude()) < 1e-10) {
            // Geocoding runs when either coordinate is within 1e-10 of zero. The "-" separators
            // added by onAddressPicked are stripped first, e.g. "A-B-C" plus "Road 5" becomes
            // "ABCRoad 5".
            String fullAddress = addressTextValue.replace("-", "") + detailAddressText;
            GeocodeSearchTask geocodeTask = new GeocodeSearchTask(context);
            geocodeTask.setGeocodeListener(new GeocodeSearchTask.OnGeocodeSearchResultListener() {
                @Override
                public void onGeocodeFound(@NonNull GeocodeAddress geocodeAddress) {
                    // Writes the result into address so that submitCreate reads the geocoded
                    // values.
                    address.setLongitude(geocodeAddress.getLatLonPoint().getLongitude());
                    address.setLatitude(geocodeAddress.getLatLonPoint().getLatitude());
                    RequestManager.endRequest();
                    submitCreate();
                }

                @Override
                public void onGeocodeError(int errorCode) {
                    // On a failed lookup the creation still goes ahead with the coordinates that
                    // address already holds.
                    RequestManager.endRequest();
                    submitCreate();
                }
            });
            // Started after the listener is attached and ended in whichever callback fires.
            RequestManager.startRequest();
            geocodeTask.geocodeAddress(fullAddress, null);
        } else {
            submitCreate();
        }
    }

    /** 选地址回调 */
    public void onAddressPicked(AddressBean addressBean) {
        // A null pick clears address, so submit then stops at the region check; addressText keeps
        // its old text.
        address = addressBean;
        if (addressBean != null) {
            // Joins the parts with "-" and adds the township only when it is non-empty; submit
            // strips the separators again before geocoding.
            String addressTextValue = TextUtils.isEmpty(addressBean.getTownship()) ?
                    String.format("%s-%s-%s", addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict()) :
                    String.format("%s-%s-%s-%s", addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict(), addressBean.getTownship());
            addressText.set(addressTextValue);
        }
    }

    /** 选营业时间回调 */
    public void setBusinessTime(String startTime, String endTime) {
        businessStartTime.set(startTime);
        businessEndTime.set(endTime);
    }

    public void setRegion(int region) {
        this.region = region;
    }

    // ---------- LiveData 对外只读 ----------
    public LiveData<Enums.OpType> getOpType() { return opType; }
    public LiveData<Boolean> getSmsSent() { return smsSent; }

    // ---------- 提交与结果处理 ----------

    @SuppressLint("DefaultLocale")
    public final void submitCreate() {
        // Sends every field whether or not it changed. It reads address without a null check, so
        // it relies on submit having verified it.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("stationName", stationName.get());
        stringObjectMap.put("contactPerson", contactPerson.get());
        stringObjectMap.put("contactNumber", contactNumber.get());
        // The contact number goes out under both the contactNumber and mobile keys.
        stringObjectMap.put("mobile", contactNumber.get());
        stringObjectMap.put("code", code.get());
        stringObjectMap.put("password", password.get());
        stringObjectMap.put("province", address.getProvince());
        stringObjectMap.put("provinceCode", address.getProvinceCode());
        stringObjectMap.put("city", address.getCity());
        stringObjectMap.put("cityCode", address.getCityCode());
        stringObjectMap.put("district", address.getDistrict());
        stringObjectMap.put("districtCode", address.getAdCode());
        stringObjectMap.put("street", address.getTownship());
        stringObjectMap.put("streetCode", address.getTowncode());
        stringObjectMap.put("longitude", AppHelper.formatDouble(address.getLongitude()));
        stringObjectMap.put("latitude", AppHelper.formatDouble(address.getLatitude()));
        stringObjectMap.put("detailAddress", detailAddress.get());
        // region is sent as an int; coordinates are formatted by AppHelper.formatDouble, and the
        // other values come straight from the form.
        stringObjectMap.put("region", region);
        stringObjectMap.put("businessStartTime", businessStartTime.get());
        stringObjectMap.put("businessEndTime", businessEndTime.get());
        // Business times and remark are not validated in submit, so they may be empty when sent.
        stringObjectMap.put("remark", remark.get());

        MineApiRepository.submitStationInfo(stringObjectMap).subscribe(new VMObserver<>(this, this::handleCreateResult));
    }

    private void handleSmsResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // setValue must be called on the main thread, unlike the postValue used by the other
            // handlers.
            smsSent.setValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleCreateResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // Posts ADD on success and does not read the response data.
            opType.postValue(Enums.OpType.ADD);
        } else {
            showToast(result.getMsg());
        }
    }
}
