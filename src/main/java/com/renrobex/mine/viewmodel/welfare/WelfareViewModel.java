/*
 * Drives a welfare and rewards screen. It fetches the account, the daily benefit, the sign-in
 * state, new-user gifts and tasks, the award catalogue and exchange records from
 * WelfareRepository, and it sends sign-in, gift-receive and award-exchange actions. Every public
 * method subscribes to one request with a VMObserver bound to this view model and passes the
 * HttpResult to a matching private handler. On success a handler posts the payload to its own
 * stream; for an action it instead posts an OpType to the shared opType stream and shows a fixed
 * confirmation toast. On failure it shows the server message, and no state is kept between calls.
 */
package com.renrobex.mine.viewmodel.welfare;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.WelfareRepository;
import com.renrobex.base.request.entity.welfare.WelfareAccountEntity;
import com.renrobex.base.request.entity.welfare.WelfareDailyEntity;
import com.renrobex.base.request.entity.welfare.WelfareNewTaskEntity;
import com.renrobex.base.request.entity.welfare.WelfareNewUsageEntity;
import com.renrobex.base.request.entity.welfare.WelfareRewardEntity;
import com.renrobex.base.request.entity.welfare.WelfareRewardExRecordEntity;
import com.renrobex.base.request.entity.welfare.WelfareSignInfoEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class WelfareViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<WelfareAccountEntity> account = new SingleLiveData<>();
    public final SingleLiveData<WelfareSignInfoEntity> signInfo = new SingleLiveData<>();
    public final SingleLiveData<WelfareDailyEntity> daily = new SingleLiveData<>();
    public final SingleLiveData<List<WelfareRewardEntity>> rewardList = new SingleLiveData<>();
    public final SingleLiveData<List<WelfareRewardExRecordEntity>> rewardExRecordList = new SingleLiveData<>();
    public final SingleLiveData<WelfareNewUsageEntity> newUsage = new SingleLiveData<>();
    public final SingleLiveData<WelfareNewTaskEntity> newTask = new SingleLiveData<>();
    /**
     * Shared by the three actions: exchange posts EDIT, while sign-in and gift-receive both post
     * ADD, so an observer cannot tell sign-in from gift-receive by this value alone.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public WelfareViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Posts the task data exactly as received, which may be null if a successful response carries
     * no body.
     */
    private void handleNewTaskResult(HttpResult<WelfareNewTaskEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            newTask.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * The response body is never read here; the success flag alone chooses between the EDIT signal
     * with a fixed confirmation toast and the server's error message.
     */
    private void handleExchangeResult(HttpResult<?> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            showToast("兑换成功");
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Unwraps the list from its list wrapper before posting. A successful response whose data is
     * null would throw NullPointerException here, so success is taken to always carry a wrapper.
     */
    private void handleRewardExRecordResult(HttpResult<HttpListResult<WelfareRewardExRecordEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            rewardExRecordList.postValue(result.getData().getList());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Same unwrapping as the exchange-record handler: rewardList receives the inner list, not the
     * wrapper.
     */
    private void handleRewardListResult(HttpResult<HttpListResult<WelfareRewardEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            rewardList.postValue(result.getData().getList());
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleSignResult(HttpResult<?> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
            showToast("签到成功");
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleAccountResult(HttpResult<WelfareAccountEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            account.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleDailyResult(HttpResult<WelfareDailyEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            daily.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleSignInfoResult(HttpResult<WelfareSignInfoEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            signInfo.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Uses the same ADD signal as sign-in, paired with its own confirmation toast.
     */
    private void handleReceiveResult(HttpResult<?> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
            showToast("领取成功");
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleNewUsageResult(HttpResult<WelfareNewUsageEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            newUsage.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    public void loadAccount() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.getWelfareAccount()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleAccountResult(result)));
    }

    public void loadDaily() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.getDailyBenefit()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleDailyResult(result)));
    }

    public void loadSignInfo() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.getSignInInfo()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleSignInfoResult(result)));
    }

    /**
     * The id is passed to the gift request as given. Success is reported only through opType and a
     * toast, so this method does not reload the gift list or the account.
     */
    public void receiveReward(int id) {
        final WelfareViewModel viewModel = this;
        WelfareRepository.receiveUsageGift(id)
                .subscribe(new VMObserver<>(this, result -> viewModel.handleReceiveResult(result)));
    }

    public void loadNewUsage() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.getUsageGifts()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleNewUsageResult(result)));
    }

    public void loadNewTask() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.getNewUserTasks()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleNewTaskResult(result)));
    }

    /**
     * Like receiveReward, it takes an award id as given and signals success through opType only;
     * the account and reward streams are not reloaded here.
     */
    public void exchangeReward(int id) {
        final WelfareViewModel viewModel = this;
        WelfareRepository.exchangeAward(id)
                .subscribe(new VMObserver<>(this, result -> viewModel.handleExchangeResult(result)));
    }

    /**
     * Fetches the records in one request with no paging arguments, even though the response
     * arrives inside a list wrapper.
     */
    public void loadRewardExRecords() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.getAwardExchangeRecords()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleRewardExRecordResult(result)));
    }

    public void loadRewardList() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.getAwards()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleRewardListResult(result)));
    }

    public void sign() {
        final WelfareViewModel viewModel = this;
        WelfareRepository.signIn()
                .subscribe(new VMObserver<>(this, result -> viewModel.handleSignResult(result)));
    }

    /**
     * The getters return each stream typed as LiveData, so code that uses them can observe but not
     * post.
     */
    public LiveData<WelfareAccountEntity> getAccount() {
        return account;
    }

    public LiveData<WelfareDailyEntity> getDaily() {
        return daily;
    }

    public LiveData<WelfareNewTaskEntity> getNewTask() {
        return newTask;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<List<WelfareRewardEntity>> getRewardList() {
        return rewardList;
    }

    public LiveData<List<WelfareRewardExRecordEntity>> getRewardExRecordList() {
        return rewardExRecordList;
    }

    public LiveData<WelfareSignInfoEntity> getSignInfo() {
        return signInfo;
    }

    public LiveData<WelfareNewUsageEntity> getNewUsage() {
        return newUsage;
    }
}
