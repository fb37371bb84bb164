/*
 * Backs a shelf list screen: it loads shelves and shelf history, deletes a single shelf, and
 * removes a batch of checked shelves. Each request is subscribed with a VMObserver and a private
 * handler that posts to one SingleLiveData on success or shows the server message as a toast on
 * failure. For batch removal, deleteChecked first turns the checked entities into a
 * comma-separated id string. deleteShelves then checks that string before calling
 * updateShelfUsage.
 */
package com.renrobex.home.viewmodel.sendno;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.ShelfHistoryEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class ShelfNoViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<List<ShelfNoEntity>> shelfList = new SingleLiveData<>();
    public final SingleLiveData<Boolean> deleteResult = new SingleLiveData<>();
    public final SingleLiveData<List<ShelfHistoryEntity.ShelfData>> commonHistory = new SingleLiveData<>();
    public final SingleLiveData<List<ShelfHistoryEntity.ShelfData>> historyList = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public ShelfNoViewModel(BaseRepository repository) {
        super(repository);
    }

    private void handleDeleteResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            deleteResult.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Single-shelf deletion is reported as OpType.DELETE, apart from deleteResult, which only the
     * batch path fills.
     */
    private void handleOpType(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Each history list is posted only when present, and a successful response with null data
     * posts nothing.
     */
    private void handleHistory(HttpResult<ShelfHistoryEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if (result.getData() != null) {
                if (result.getData().getCommonHistoryList() != null) {
                    commonHistory.postValue(result.getData().getCommonHistoryList());
                }
                if (result.getData().getHistoryList() != null) {
                    historyList.postValue(result.getData().getHistoryList());
                }
            }
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleShelfList(HttpResult<List<ShelfNoEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            shelfList.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    public void deleteChecked(List<ShelfNoEntity> entities) {
        // Appends each checked entity's id followed by a comma, so with ids 3 and 7 checked the
        // builder holds "3,7,".
        StringBuilder builder = new StringBuilder();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                ShelfNoEntity entity = entities.get(i);
                if (entity.isCheck()) {
                    builder.append(entity.getId());
                    builder.append(",");
                }
            }
        }

        // Removes the trailing comma, giving "3,7". With nothing checked or a null list there is
        // no comma, and the empty string is rejected with a toast by deleteShelves.
        int index = builder.lastIndexOf(",");
        if (index >= 0) {
            builder.deleteCharAt(index);
        }

        this.deleteShelves(builder.toString());
    }

    public void deleteShelves(String shelfIds) {
        // isEmpty also catches null from direct callers, so no request is sent without ids.
        if (TextUtils.isEmpty(shelfIds)) {
            showToast("请勾选要删除的货架");
            return;
        }

        ApiRepository.updateShelfUsage(shelfIds).subscribe(new VMObserver<>(this, this::handleDeleteResult));
    }

    /**
     * Takes one id directly, skipping the check flags and the empty-id guard of the batch path.
     */
    public void deleteShelf(int shelfId) {
        ApiRepository.deleteShelf(shelfId).subscribe(new VMObserver<>(this, this::handleOpType));
    }

    public void loadHistory() {
        ApiRepository.getShelfHistory().subscribe(new VMObserver<>(this, this::handleHistory));
    }

    public void loadShelves() {
        ApiRepository.getShelfNoList().subscribe(new VMObserver<>(this, this::handleShelfList));
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<List<ShelfHistoryEntity.ShelfData>> getHistoryList() {
        return historyList;
    }

    public LiveData<List<ShelfNoEntity>> getShelfList() {
        return shelfList;
    }

    public LiveData<List<ShelfHistoryEntity.ShelfData>> getCommonHistory() {
        return commonHistory;
    }

    public LiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }
}
