/*
 * Submits a single express id as a custom intercept of type EXPRESS and reports success through
 * opResult, which the screen reads through getOpResult.
 */
package com.renrobex.home.viewmodel.intercept;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class ExpressInterceptViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opResult = new SingleLiveData<>();

    public ExpressInterceptViewModel(BaseRepository repository) {
        super(repository);
    }

    public LiveData<Enums.OpType> getOpResult() {
        return opResult;
    }

    public void addExpressIntercept(int id, String remark) {
        // Negative ids return without sending a request or showing a message, while zero is still
        // sent.
        if (id < 0) {
            return;
        }

        // The API takes intercept values as a string, so the id is converted; for example, 42
        // becomes "42".
        String values = String.valueOf(id);
        ApiRepository.addIntercept(Enums.CustomInterceptType.EXPRESS, values, remark).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                opResult.postValue(Enums.OpType.ADD);
            }

            // The message is toasted on success and on failure alike.
            showToast(e.getMsg());
        }));
    }
}
