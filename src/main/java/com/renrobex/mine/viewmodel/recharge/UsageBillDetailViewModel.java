/*
 * Loads the usage bill entries for one date and publishes them as a list. loadBillDetail passes
 * the date string straight to the repository and subscribes with a VMObserver whose success
 * callback goes to handleBillDetailResult. That handler posts the list to billDetails on success
 * or otherwise shows the server message, and the UI reads the list through getBillDetails.
 */
package com.renrobex.mine.viewmodel.recharge;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.account.UsageBillListEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

/**
 * 使用详情
 */
public class UsageBillDetailViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 使用详情
     */
    public final SingleLiveData<List<UsageBillListEntity.UsageBillEntity>> billDetails = new SingleLiveData<>();

    public UsageBillDetailViewModel(BaseRepository repository) {
        super(repository);
    }

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    /**
     * 处理使用详情结果
     *
     * @param result 结果
     */
    private void handleBillDetailResult(HttpResult result) throws Exception {
        // A failed result posts nothing, so billDetails keeps the list from any earlier date and
        // only the toast signals the failure.
        if (result.isSuccessfully()) {
            billDetails.postValue((List<UsageBillListEntity.UsageBillEntity>) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    /**
     * 请求使用详情
     */
    public void loadBillDetail(String date) {
        // No error callback is passed, so a thrown error never reaches billDetails.
        MineApiRepository.getUsageBillsByDate(date).subscribe(new VMObserver<>(this,
                result -> handleBillDetailResult(result)));
    }

////////////////////////////////////////////////////////////////////////
//----------------------数据回传
////////////////////////////////////////////////////////////////////////

    public LiveData<List<UsageBillListEntity.UsageBillEntity>> getBillDetails() {
        return billDetails;
    }

}
