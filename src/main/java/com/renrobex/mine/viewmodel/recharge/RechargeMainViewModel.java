/*
 * Fetches the recharge option list for the recharge screen and hands it to the UI through
 * LiveData. loadRechargeList subscribes to the repository request with a VMObserver bound to this
 * view model, and its success callback routes each HttpResult into handleRechargeListResult. That
 * handler either posts the entity to rechargeList or shows the server message as a toast, so the
 * UI observes getRechargeList and never handles the raw result.
 */
package com.renrobex.mine.viewmodel.recharge;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.recharge.RechargeListEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

/**
 * 充值页面
 */
public class RechargeMainViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 充值列表
     */
    public final SingleLiveData<RechargeListEntity> rechargeList = new SingleLiveData<>();

    public RechargeMainViewModel(BaseRepository repository) {
        super(repository);
    }

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    /**
     * 处理充值列表结果
     *
     * @param result 结果
     */
    private void handleRechargeListResult(HttpResult result) throws Exception {
        // A failed result leaves rechargeList at its previous value; only the toast reports the
        // failure.
        if (result.isSuccessfully()) {
            // postValue is used so the entity can be delivered from whatever thread the observer
            // callback runs on.
            rechargeList.postValue((RechargeListEntity) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    /**
     * 请求充值列表
     */
    public void loadRechargeList() {
        MineApiRepository.getRechargeList().subscribe(new VMObserver<>(this,
                result -> handleRechargeListResult(result)));
    }

////////////////////////////////////////////////////////////////////////
//----------------------数据回传
////////////////////////////////////////////////////////////////////////

    public LiveData<RechargeListEntity> getRechargeList() {
        return rechargeList;
    }

}
