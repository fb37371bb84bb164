/*
 * Fetches account-selection data, station info, station review status and sub-account lists
 * through static repository calls. Each call is subscribed with a VMObserver bound to this view
 * model. Results go to local storage, to stationInfoLiveData, or to a caller-supplied
 * RequestListener, and any unsuccessful response shows its message as a toast instead. Station
 * info is also merged into the stored user info before it is posted.
 */
package com.renrobex.mine.viewmodel;

import androidx.lifecycle.LiveData;

import com.renrobex.base.db.utils.UserInfoUtils;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.base.request.entity.station.StationExamineEntity;
import com.renrobex.base.request.entity.station.StationInfoEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

/**
 * 我的模块 ViewModel
 */
public class MineViewModel extends BaseViewModel<BaseRepository> {
    /**
     * Public, and also exposed as plain LiveData through getStationInfoLiveData; it is posted only
     * after a successful response with non-null data.
     */
    public final SingleLiveData<StationInfoEntity> stationInfoLiveData = new SingleLiveData<>();

    public MineViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 获取账号选择信息
     */
    public void fetchAccountSelect() {
        ApiRepository.getAccountSelect().subscribe(new VMObserver<>(this, this::onAccountSelected));
    }

    /**
     * 获取站点基本信息
     */
    public void fetchStationInfo() {
        MineApiRepository.getStationInfo().subscribe(new VMObserver<>(this, this::onStationInfo));
    }

    /**
     * 获取站点审核状态
     */
    public void fetchExamineStatus(RequestListener<Boolean> l) {
        // The listener may be null; when data exists, the review status is stored either way.
        ApiRepository.getStationExamine().subscribe(new VMObserver<>(this, result -> onExamineStatus(l, result)));
    }

    /**
     * 获取站点子账号列表
     */
    public void fetchSubAccounts(RequestListener<SubAccountListEntity> l) {
        MineApiRepository.getSubAccountList().subscribe(new VMObserver<>(this, result ->
                onSubAccountList(l, result)));
    }

    /**
     * 保存账号选择信息
     *
     * @param result 返回结果
     */
    private void onAccountSelected(HttpResult<AccountSelectEntity> result) throws Exception {
        // Successful selection data is persisted as it is; nothing is posted to observers.
        if (result.isSuccessfully()) {
            StorageUtils.saveAccountSelect(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void onStationInfo(HttpResult<StationInfoEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            // The station data is copied into the stored user info only when such user info
            // exists, and picInfo's num overrides the user's num when picInfo is present. The
            // merged user info is saved and passed to UserInfoUtils.updateUserInfo. The station
            // info is posted whether or not user info existed.
            if (result.getData() != null) {
                StationInfoEntity stationInfo = result.getData();
                UserInfoEntity userInfo = StorageUtils.getUserInfo();
                if (userInfo != null && stationInfo != null) {
                    userInfo.copyFromStationInfo(stationInfo);
                    if (stationInfo.getPicInfo() != null) {
                        userInfo.setNum(stationInfo.getPicInfo().getNum());
                    }
                    StorageUtils.saveUserInfo(userInfo);
                    UserInfoUtils.updateUserInfo(userInfo, true);
                }
                // postValue hands the value to the main thread, so this works whatever thread the
                // observer callback runs on.
                stationInfoLiveData.postValue(stationInfo);
            }
        } else {
            showToast(result.getMsg());
        }
    }

    private void onExamineStatus(RequestListener<Boolean> l, HttpResult<StationExamineEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            // A successful response without data is reported to the listener as success with
            // status false, and nothing is stored.
            if (result.getData() == null) {
                if (l != null) {
                    l.requestCallback(true, false);
                }
            } else {
                if (l != null) {
                    l.requestCallback(true, result.getData().isExamineStatus());
                }
                StorageUtils.saveStationExamineStatus(result.getData().isExamineStatus());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    private void onSubAccountList(RequestListener<SubAccountListEntity> l, HttpResult<SubAccountListEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            // If the data or the listener is null, the caller gets no callback at all, even on a
            // successful response.
            if (result.getData() != null && l != null) {
                l.requestCallback(true, result.getData());
            }
        } else {
            showToast(result.getMsg());
        }
    }

    public LiveData<StationInfoEntity> getStationInfoLiveData() {
        return stationInfoLiveData;
    }
}
