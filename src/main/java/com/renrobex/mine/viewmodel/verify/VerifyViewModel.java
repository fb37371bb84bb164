/*
 * Loads and submits a station's identity and business verification through ApiRepository, and
 * reports the results to the UI through two observable streams. Each public action subscribes to
 * one request with a VMObserver tied to this view model and passes the HttpResult to a private
 * handler. On success the handler posts fetched data to verifyInfo or a completion signal to
 * opType. On failure it shows the server message as a toast. The three submit actions need the
 * user info read from StorageUtils when the view model is built; without it they return before
 * sending anything.
 */
package com.renrobex.mine.viewmodel.verify;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class VerifyViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<VerifyInfoEntity> verifyInfo = new SingleLiveData<>();

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    /**
     * Read once at construction and not refreshed anywhere here; its station id goes into every
     * submit request, and a null value turns all three submit methods into no-ops.
     */
    public UserInfoEntity userInfo = StorageUtils.getUserInfo();

    public VerifyViewModel(BaseRepository repository) {
        super(repository);
    }

    private void handleVerifyInfo(HttpResult<VerifyInfoEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            verifyInfo.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Shared by submitVerify and submitBusinessInfo, so observers of opType get the same
     * ADD_EDIT_AUTO value whichever of the two succeeded.
     */
    private void handleSubmitResult(HttpResult<?> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD_EDIT_AUTO);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Posts the same ADD_EDIT_AUTO value as handleSubmitResult, so an observer of opType sees one
     * signal for submit and update alike.
     */
    private void handleUpdateResult(HttpResult<?> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD_EDIT_AUTO);
        } else {
            showToast(result.getMsg());
        }
    }

    public void loadVerifyInfo(){
        final VerifyViewModel viewModel = this;
        ApiRepository.getVerifyInfo()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleVerifyInfo(result)));
    }

    public void submitVerify(String name, String verifyId, String industry, String verifyImg, String storeImg) {
        if (userInfo == null) {
            return;
        }
        final VerifyViewModel viewModel = this;
        ApiRepository.submitIdCardVerify(userInfo.getStationId(), name, verifyId, industry, verifyImg, storeImg)
                .subscribe(new VMObserver<>(this, result -> viewModel.handleSubmitResult(result)));
    }

    public void updateVerify(String name, String verifyId, String industry, String verifyImg, String storeImg) {
        if (userInfo == null) {
            return;
        }
        final VerifyViewModel viewModel = this;
        // Sends the same identity request, with the same arguments, as submitVerify; only the
        // handler that receives the result differs.
        ApiRepository.submitIdCardVerify(userInfo.getStationId(), name, verifyId, industry, verifyImg, storeImg)
                .subscribe(new VMObserver<>(this, result -> viewModel.handleUpdateResult(result)));
    }



    /**
     * 上传营业认证照片：门头、店内两张、营业执照、备案记录
     */
    public void submitBusinessInfo(String storeOut, String storeInOne, String storeInTwo, String businessLicense, String endRecord) {
        if (userInfo == null) {
            return;
        }
        final VerifyViewModel viewModel = this;
        ApiRepository.submitStationVerify(userInfo.getStationId(), storeOut, storeInOne, storeInTwo, businessLicense, endRecord)
                .subscribe(new VMObserver<>(this, result -> viewModel.handleSubmitResult(result)));
    }

    /**
     * Hands the stream out typed as LiveData, so a caller that uses the getter can observe it but
     * not post into it.
     */
    public LiveData<VerifyInfoEntity> getVerifyInfo() {
        return verifyInfo;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
