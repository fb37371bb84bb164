/*
 * Submits intercept values of a caller-chosen CustomInterceptType and reports success through
 * opResult.
 */
package com.renrobex.home.viewmodel.intercept;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class WaybillNoInterceptViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opResult = new SingleLiveData<>();

    public WaybillNoInterceptViewModel(BaseRepository repository) {
        super(repository);
    }

    public LiveData<Enums.OpType> getOpResult() {
        return opResult;
    }

    public void addWaybillIntercept(Enums.CustomInterceptType type, String values, String remark) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither sends a request.
        // Whitespace-only strings still pass, and remark is not checked.
        if (TextUtils.isEmpty(values)) {
            return;
        }

        // Success posts ADD, and the server message is toasted in both outcomes.
        ApiRepository.addIntercept(type, values, remark).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                opResult.postValue(Enums.OpType.ADD);
            }

            showToast(e.getMsg());
        }));
    }
}
