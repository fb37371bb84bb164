/*
 * Deactivates the signed-in account with a single MineApiRepository.deleteAccount call and reports
 * success on opType as DELETE. A failure shows the server message as a toast.
 */
package com.renrobex.mine.viewmodel.deactivate;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class AccountDeactivateViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public AccountDeactivateViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 注销账号
     */
    public void deactivateAccount() {
        // Nothing is checked here and the request goes out at once, so any user confirmation must
        // happen before this method is called.
        MineApiRepository.deleteAccount()
                .subscribe(new VMObserver<>(this, ret -> onAccountDeactivated(ret)));
    }

    private void onAccountDeactivated(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 操作
     */
    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
