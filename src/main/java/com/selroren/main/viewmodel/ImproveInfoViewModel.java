package com.selroren.main.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.map.GeocodeSearchTask;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.RegexUtils;
import com.selroren.main.ui.login.ImproveInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册后完善驿站信息：驿站名称、联系人、联系电话、所在地区和详细地址
 */
public class ImproveInfoViewModel extends BaseViewModel<BaseRepository> {
    public final ObservableField<String> stationName = new ObservableField<>("");
    public final ObservableField<String> contactPerson = new ObservableField<>("");
    public final ObservableField<String> contactNumber = new ObservableField<>("");
    public final ObservableField<String> detailAddress = new ObservableField<>("");
    public final ObservableField<String> regionText = new ObservableField<>("");
    public final SingleLiveData<Boolean> saveSuccess = new SingleLiveData<>();
    public AddressBean address;
    /**
     * 注册/登录返回的token，提交时作为请求token
     */
    public String inviteCode;

    public ImproveInfoViewModel(BaseRepository repository) {
        super(repository);
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setContactNumber(String number) {
        contactNumber.set(number);
    }

    public void setAddress(AddressBean addressBean) {
        address = addressBean;
        if (addressBean != null) {
            regionText.set(TextUtils.isEmpty(addressBean.getTownship()) ?
                    String.format("%s-%s-%s", addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict()) :
                    String.format("%s-%s-%s-%s", addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict(), addressBean.getTownship()));
        }
    }

    public LiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    public void validateAndSubmit(ImproveInfoActivity activity) {
        if (TextUtils.isEmpty(stationName.get())) {
            showToast("请输入驿站名称");
            return;
        }
        if (TextUtils.isEmpty(contactPerson.get())) {
            showToast("请输入联系人");
            return;
        }
        if (!RegexUtils.isMobile(contactNumber.get())) {
            showToast("请输入正确的联系电话");
            return;
        }
        if (address == null) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detailAddress.get())) {
            showToast("请输入详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("stationName", stationName.get());
        params.put("contactPerson", contactPerson.get());
        params.put("contactNumber", contactNumber.get());
        params.put("province", address.getProvince());
        params.put("provinceCode", address.getProvinceCode());
        params.put("city", address.getCity());
        params.put("cityCode", address.getCityCode());
        params.put("district", address.getDistrict());
        params.put("districtCode", address.getAdCode());
        params.put("street", address.getTownship());
        params.put("streetCode", address.getTowncode());
        params.put("longitude", String.valueOf(address.getLongitude()));
        params.put("latitude", String.valueOf(address.getLatitude()));
        params.put("detailAddress", detailAddress.get());
        if (Math.abs(address.getLongitude()) < 1e-10 || Math.abs(address.getLatitude()) < 1e-10) {
            // An address without coordinates (the region picker gives none) is geocoded first, as
            // in SubStationCreateViewModel; a failed lookup still submits the coordinates it has.
            GeocodeSearchTask geocodeTask = new GeocodeSearchTask(activity);
            geocodeTask.setGeocodeListener(new GeocodeSearchTask.OnGeocodeSearchResultListener() {
                @Override
                public void onGeocodeFound(@NonNull GeocodeAddress geocodeAddress) {
                    params.put("longitude", String.valueOf(geocodeAddress.getLatLonPoint().getLongitude()));
                    params.put("latitude", String.valueOf(geocodeAddress.getLatLonPoint().getLatitude()));
                    RequestManager.endRequest();
                    LoginRegApiRepository.completeStationInfo(params, inviteCode)
                            .subscribe(new VMObserver<>(ImproveInfoViewModel.this, ImproveInfoViewModel.this::onSubmitResult));
                }

                @Override
                public void onGeocodeError(int errorCode) {
                    RequestManager.endRequest();
                    LoginRegApiRepository.completeStationInfo(params, inviteCode)
                            .subscribe(new VMObserver<>(ImproveInfoViewModel.this, ImproveInfoViewModel.this::onSubmitResult));
                }
            });
            RequestManager.startRequest();
            geocodeTask.geocodeAddress(regionText.get().replace("-", "") + detailAddress.get(), null);
            return;
        }
        LoginRegApiRepository.completeStationInfo(params, inviteCode)
                .subscribe(new VMObserver<>(this, this::onSubmitResult));
    }

    private void onSubmitResult(HttpResult<?> result) {
        if (result.isSuccessfully()) {
            saveSuccess.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }
}
