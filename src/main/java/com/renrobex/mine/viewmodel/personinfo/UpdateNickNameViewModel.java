/*
 * Sends a new nickname to the mine API and reports completion to the view. The nickname is passed
 * through with no local validation, including when it is null or empty. A rejection by the server
 * shows up only as a toast of its message.
 */
package com.renrobex.mine.viewmodel.personinfo;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class UpdateNickNameViewModel extends BaseViewModel<BaseRepository> {
    public UpdateNickNameViewModel(BaseRepository repository) {
        super(repository);
    }

    public final SingleLiveData<Enums.OpType> nickNameResult = new SingleLiveData<>();

    public LiveData<Enums.OpType> getNickNameResult() {
        return nickNameResult;
    }

    public void updateNickName(String nickName) {
        MineApiRepository.updateNickName(nickName)
                .subscribe(new VMObserver<HttpResult>(this, this::onNickNameResult));
    }

    private void onNickNameResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // Success posts EDIT rather than the new name, so views must already hold the value
            // they submitted.
            nickNameResult.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }
}
