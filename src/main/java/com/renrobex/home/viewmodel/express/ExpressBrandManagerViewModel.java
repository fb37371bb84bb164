/*
 * Holds the state for a screen that lists express entries and deletes chosen ones. Two load
 * methods fill the same expressList through ExpressUtils callbacks, and deleteBrands reports a
 * finished delete through opResult. Both are SingleLiveData fields exposed as read-only LiveData
 * through their getters.
 */
package com.renrobex.home.viewmodel.express;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.utils.ExpressUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class ExpressBrandManagerViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<List<ExpressEntity>> expressList = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opResult = new SingleLiveData<>();

    public ExpressBrandManagerViewModel(BaseRepository repository) {
        super(repository);
    }

    public LiveData<List<ExpressEntity>> getExpressList() {
        return expressList;
    }

    public LiveData<Enums.OpType> getOpResult() {
        return opResult;
    }

    public void loadExpressList() {
        // Only a successful fetch posts. On failure, expressList keeps its previous value and this
        // callback does nothing.
        ExpressUtils.fetchExpressList(this, (isSuccess, result) -> {
            if (isSuccess) {
                expressList.postValue(result);
            }
        });
    }

    public void loadBrandList() {
        // Writes to the same expressList as loadExpressList, so observers cannot tell which call
        // produced a list, and the value posted last is the one they see.
        ExpressUtils.fetchExpressSecondList(this, (isSuccess, result) -> {
            if (isSuccess) {
                expressList.postValue(result);
            }
        });
    }

    public void deleteBrands(List<Integer> ids) {
        // The server message is toasted whether or not the request succeeded; success also posts
        // EDIT to opResult.
        ApiRepository.updateExpressManager(ids).subscribe(new VMObserver<>(this, e -> {
            if (e.isSuccessfully()) {
                opResult.postValue(Enums.OpType.EDIT);
            }

            showToast(e.getMsg());
        }));
    }
}
