/*
 * Backs a screen that shows one stock-in batch and edits it. Every request method picks one of two
 * static repositories by the useApiRepository flag, subscribes with a VMObserver bound to this
 * view model, and routes the response to a private handler. The batch load publishes its entity
 * through batchDetail, while the edit methods report success to the caller's RequestListener with
 * an echoed value. On failure each handler shows the server message as a toast and leaves the
 * listener uncalled. Express companies and shelf numbers come through StorageUtils and
 * AppDataUtils callbacks instead, whatever the flag says.
 */
package com.renrobex.home.viewmodel.stockin;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.functions.Consumer;

import java.util.List;

public class BatchDetailViewModel extends BaseViewModel<BaseRepository> {
    /**
     * The flag is read when each request starts, so flipping it only changes which repository
     * later requests use. It is false by default, so StockApiRepository is used until
     * setUseApiRepository(true) or a direct write.
     */
    public boolean useApiRepository = false;
    /**
     * Written only by the two batch-load handlers on success; a failed load leaves the previous
     * value in place.
     */
    public final SingleLiveData<StockBatchInEntity> batchDetail = new SingleLiveData<>();

    public BatchDetailViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Success calls the listener with true and the echoed string. Failure only shows a toast, so
     * the listener never hears false from this or any sibling handler. A null listener is skipped.
     */
    private void onCheckCodeResult(RequestListener requestListener, String callbackValue, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, callbackValue);
        } else showToast(httpResult.getMsg());
    }

    private void onStockValueResult(RequestListener requestListener, String callbackValue, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, callbackValue);
        } else showToast(httpResult.getMsg());
    }

    private void onApiValueResult(RequestListener requestListener, String callbackValue, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, callbackValue);
        } else showToast(httpResult.getMsg());
    }

    private void onApiFieldResult(RequestListener requestListener, String callbackValue, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, callbackValue);
        } else showToast(httpResult.getMsg());
    }

    private void onStockFieldResult(RequestListener requestListener, String callbackValue, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, callbackValue);
        } else showToast(httpResult.getMsg());
    }

    private void onStockRemoveResult(RequestListener requestListener, String callbackValue, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, callbackValue);
        } else showToast(httpResult.getMsg());
    }

    private void onApiRemoveResult(RequestListener requestListener, String callbackValue, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, callbackValue);
        } else showToast(httpResult.getMsg());
    }

    /**
     * postValue lets the VMObserver callback run off the main thread; observers of batchDetail
     * still receive the data on the main thread.
     */
    private void onApiBatchResult(HttpResult<StockBatchInEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            batchDetail.postValue(httpResult.getData());
        } else showToast(httpResult.getMsg());
    }

    private void onStockBatchResult(HttpResult<StockBatchInEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            batchDetail.postValue(httpResult.getData());
        } else showToast(httpResult.getMsg());
    }

    /**
     * Echoes the requested state integer rather than anything read from the response, so the
     * listener learns which state was applied.
     */
    private void onStockIntResult(RequestListener requestListener, int state, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, state);
        } else showToast(httpResult.getMsg());
    }

    private void onApiIntResult(RequestListener requestListener, int state, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (requestListener != null) requestListener.requestCallback(true, state);
        } else showToast(httpResult.getMsg());
    }

    /**
     * Both branches feed batchDetail; only the endpoint differs.
     */
    public void loadBatchDetail(int id) {
        if (useApiRepository) {
            ApiRepository.getStockBatchIn(id).subscribe(new VMObserver<>(this, httpResult -> onApiBatchResult(httpResult)));
        } else {
            StockApiRepository.getStockBatchIn(id).subscribe(new VMObserver<>(this, httpResult -> onStockBatchResult(httpResult)));
        }
    }

    /**
     * The API path calls updateBatchExpress and the stock path calls updateBatchEid, both with the
     * same id and state. The listener receives state, for example 2 when called with state 2.
     */
    public void changeBatchState(int id, int state, RequestListener<Integer> requestListener) {
        if (useApiRepository) {
            ApiRepository.updateBatchExpress(id, state).subscribe(new VMObserver<>(this, httpResult -> onApiIntResult(requestListener, state, httpResult)));
        } else {
            StockApiRepository.updateBatchEid(id, state).subscribe(new VMObserver<>(this, httpResult -> onStockIntResult(requestListener, state, httpResult)));
        }
    }

    /**
     * When useApiRepository is true the method returns at once: no request is made and the
     * listener is never called. Otherwise the code goes to updateBatchMobile, and the listener
     * receives the same code on success.
     */
    public void checkBatchCode(int id, String code, RequestListener<String> requestListener) {
        if (useApiRepository) {
            return;
        } else {
            StockApiRepository.updateBatchMobile(id, code).subscribe(new VMObserver<>(this, httpResult -> onCheckCodeResult(requestListener, code, httpResult)));
        }
    }

    /**
     * The listener receives value. Called with field F and value V, a successful update calls back
     * with V.
     */
    public void updateBatchField(int id, String field, String value, RequestListener<String> requestListener) {
        if (useApiRepository) {
            ApiRepository.updateBatchShelfNumber(id, field, value).subscribe(new VMObserver<>(this, httpResult -> onApiFieldResult(requestListener, value, httpResult)));
        } else {
            StockApiRepository.updateBatchShelfNo(id, field, value).subscribe(new VMObserver<>(this, httpResult -> onStockFieldResult(requestListener, value, httpResult)));
        }
    }

    /**
     * Same endpoints and arguments as updateBatchField, but the listener receives field: with
     * field F and value V it calls back with F.
     */
    public void updateBatchValue(int id, String field, String value, RequestListener<String> requestListener) {
        if (useApiRepository) {
            ApiRepository.updateBatchShelfNumber(id, field, value).subscribe(new VMObserver<>(this, httpResult -> onApiValueResult(requestListener, field, httpResult)));
        } else {
            StockApiRepository.updateBatchShelfNo(id, field, value).subscribe(new VMObserver<>(this, httpResult -> onStockValueResult(requestListener, field, httpResult)));
        }
    }

    /**
     * Sends the id and field to updateBatchWaybillNo in either mode and echoes field to the
     * listener on success.
     */
    public void removeBatchItem(int id, String field, RequestListener<String> requestListener) {
        if (useApiRepository) {
            ApiRepository.updateBatchWaybillNo(id, field).subscribe(new VMObserver<>(this, httpResult -> onApiRemoveResult(requestListener, field, httpResult)));
        } else {
            StockApiRepository.updateBatchWaybillNo(id, field).subscribe(new VMObserver<>(this, httpResult -> onStockRemoveResult(requestListener, field, httpResult)));
        }
    }

    public void setUseApiRepository(boolean useApiRepository) {
        this.useApiRepository = useApiRepository;
    }

    /**
     * Calls the consumer only on success and only when it is non-null. An exception thrown by the
     * consumer is caught and dropped, so it does not propagate into the StorageUtils callback.
     */
    public void loadExpressList(Consumer<List<ExpressEntity>> consumer) {
        StorageUtils.loadExpressList(this, (success, extObject) -> {
            if (success && consumer != null) {
                try {
                    consumer.accept(extObject);
                } catch (Exception ignored) {}
            }
        });
    }

    /**
     * On failure, or with a null dialog, nothing happens, so the dialog keeps whatever data it
     * had.
     */
    public void selectShelfNo(SelectShelfNoDialog dialog) {
        AppDataUtils.requestShelfNos(this, (success, extObject) -> {
            if (success && dialog != null) dialog.setData(extObject);
        });
    }

    public boolean isUseApiRepository() {
        return useApiRepository;
    }

    /**
     * Exposes batchDetail as read-only LiveData, although the public field itself stays writable.
     */
    public LiveData<StockBatchInEntity> getBatchDetail() {
        return batchDetail;
    }
}
