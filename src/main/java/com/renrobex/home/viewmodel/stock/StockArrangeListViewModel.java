/*
 * Lists stock items waiting to be arranged and sends stock-out and stock-in requests for them.
 * loadArrangeList feeds arrangeList and refreshStyle, while stock-out and stock-in outcomes go to
 * RequestListener callbacks. arrangeStock submits a stock-out and, when the server answers with
 * NEED_SELECT_SIGN_TYPE, calls itself again to show a sign type dialog; onSignTypeSelected and
 * arrangeWithSignType then resend the request with the chosen type.
 */
package com.renrobex.home.viewmodel.stock;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.SignTypeEntity;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.StockArrangeEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.home.dialog.SelectSignTypeDialog;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class StockArrangeListViewModel extends BaseViewModel<BaseRepository> {
    public StockArrangeListViewModel(BaseRepository repository) {
        super(repository);
    }

    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<List<StockArrangeEntity>> arrangeList = new SingleLiveData<>();

    /**
     * On success the refresh state is posted ahead of the list; on failure the list is left
     * untouched and only REQUEST_EMPTY is posted.
     */
    private void onListResult(HttpResult<List<StockArrangeEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            arrangeList.postValue(result.getData());
        } else {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void onError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    private void onOperationResult(RequestListener<Integer> listener, HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            listener.requestCallback(true, 0);
            return;
        }
        // NEED_SELECT_SIGN_TYPE never reaches here: arrangeStock opens the dialog for it.
        showToast(result.getMsg());
    }

    /**
     * Static entry that resumes a stock-out on a given view model once a sign type is chosen; it
     * forwards every argument unchanged.
     */
    public static void onSignTypeSelected(StockArrangeListViewModel vm, Context context, Enums.StockStatus status, Enums.OutType outType, List<Integer> ids, RequestListener<Integer> listener, SignTypeEntity signTypeEntity) {
        vm.arrangeWithSignType(context, status, outType, ids, listener, signTypeEntity);
    }

    private void arrangeWithSignType(Context context, Enums.StockStatus status, Enums.OutType outType, List<Integer> ids, RequestListener<Integer> listener, SignTypeEntity signTypeEntity) {
        // The second attempt always uses deleteMode 2 with no selector; the dialog opens again only
        // if the server still asks for a sign type.
        arrangeStock(context, status, outType, ids, signTypeEntity.getCode(), 2, false, listener);
    }

    /**
     * keyword may be null; refresh and ids are passed to the repository as they are, and
     * NO_MORE_DATA_RESET is posted before the request starts.
     */
    public void loadArrangeList(@Nullable String keyword, boolean refresh, List<Integer> ids) {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        StockApiRepository.getStockArrangeList(keyword, refresh, ids)
                .subscribe(new VMObserver<>(this, result -> onListResult(result), this::onError));
    }

    /**
     * With showSelector true nothing is sent: the dialog is shown and this call returns, leaving
     * the request to what runs after a type is picked. Otherwise the stock-out is submitted with
     * the given signType and deleteMode.
     */
    public void arrangeStock(Context context, Enums.StockStatus status, Enums.OutType outType, List<Integer> ids, int signType, int deleteMode, boolean showSelector, @NonNull RequestListener<Integer> listener) {
        if (showSelector) {
            // The dialog lists every sign type from SignTypeEntity.getAllTypes, and its click
            // listener carries all request arguments so the choice can be resubmitted.
            SelectSignTypeDialog dialog = new SelectSignTypeDialog(context, "\u4e0a\u95e8\u7b7e\u6536\u7c7b\u578b");
            dialog.showList(0, SignTypeEntity.getAllTypes(), new StockArrangeClickListener(this, context, status, outType, ids, listener));
            return;
        }

        StockApiRepository.submitStockOut(status, outType, ids, signType, deleteMode)
                .subscribe(new VMObserver<>(this, result -> {
                    // Only a failed result with the NEED_SELECT_SIGN_TYPE code is rerouted,
                    // reusing the same arguments with showSelector true. For example, a submit
                    // with signType 0 and deleteMode 1 that gets this code opens the dialog, and
                    // the pick is resent with its code and deleteMode 2. Any other result goes to
                    // onOperationResult.
                    if (!result.isSuccessfully() && ErrorCodeEnum.NEED_SELECT_SIGN_TYPE.getCode() == result.getCode()) {
                        arrangeStock(context, status, outType, ids, signType, deleteMode, true, listener);
                        return;
                    }
                    onOperationResult(listener, result);
                }));
    }

    /**
     * A null item or empty shelf returns at once with no request and no callback, so the caller
     * hears nothing back.
     */
    public void submitStockIn(StockEntity item, String shelf, RequestListener<HttpResult<StockInEntity>> listener) {
        if (item == null || TextUtils.isEmpty(shelf)) {
            return;
        }

        ApiRepository.updateStockCustomerName(item.getId(), shelf)
                .subscribe(new VMObserver<>(this, result -> onScanResult(listener, result)));
    }

    /**
     * On success the whole HttpResult is handed over so the listener can read both the
     * StockInEntity and the message; a null listener is skipped.
     */
    private void onScanResult(RequestListener<HttpResult<StockInEntity>> listener, HttpResult<StockInEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if (listener != null) {
                listener.requestCallback(true, result);
            }
            return;
        }
        showToast(result.getMsg());
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<StockArrangeEntity>> getArrangeList() {
        return arrangeList;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
