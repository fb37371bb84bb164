/*
 * Backs a merge stock-out screen with two independent paged lists and a submit action. Each list
 * has its own item buffer, page counter, last-page flag and total. These are filled either by
 * loadPrimary/loadSecondary through their result handlers or directly by the append methods.
 * Submitting calls the pickup API. When a sign type is requested or the server asks for one, a
 * dialog is shown, and the selection comes back through MergeSignTypeListener and applySignTypeFor
 * to submit again with signMode 2. Results reach the screen as SingleLiveData values posted from
 * the observers.
 */
package com.renrobex.home.viewmodel.stockout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.SignTypeEntity;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.home.dialog.SelectSignTypeDialog;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并出库 ViewModel。
 * <p>
 * 维护两组分页列表（各自的数据、页码、是否最后一页与总数），并负责提交出库；
 * 需要时先弹出签收类型选择框，选择后再提交。
 */
public class StockOutMergeViewModel extends BaseStockOutViewModel {
    public StockOutMergeViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Each post passes the primaryItems instance itself, so observers always receive the same list
     * object as the buffer.
     */
    public final SingleLiveData<List<StockOutDataEntity>> primaryList = new SingleLiveData<>();
    public final List<StockOutDataEntity> primaryItems = new ArrayList<>();
    public final SingleLiveData<Boolean> primaryHasMore = new SingleLiveData<>();
    /**
     * Next page to request; set back to 1 by a first-page load and advanced after each page that
     * is not the last.
     */
    public int primaryPage = 1;

    public final SingleLiveData<List<StockOutDataEntity>> secondaryList = new SingleLiveData<>();
    public final List<StockOutDataEntity> secondaryItems = new ArrayList<>();
    public final SingleLiveData<Boolean> secondaryHasMore = new SingleLiveData<>();
    public int secondaryPage = 1;

    public final SingleLiveData<Integer> primaryTotalLive = new SingleLiveData<>();
    /**
     * Server-reported total, kept outside the LiveData so adjustCount can step it by one.
     */
    public int primaryTotalCount = 0;
    public final SingleLiveData<Integer> secondaryTotalLive = new SingleLiveData<>();
    public int secondaryTotalCount = 0;

    /**
     * Appends a page fetched elsewhere; unlike handlePrimaryResult, it always advances
     * primaryPage, even on the last page, and never clears the buffer.
     */
    public void appendPrimaryPage(@NonNull HttpListResult<StockOutDataEntity> listResult) {
        if (listResult.hasList()) {
            primaryItems.addAll(listResult.getList());
            primaryList.postValue(primaryItems);
        }
        primaryPage += 1;
        // Posts the server's isLastPage value directly, so true means there is no further page.
        primaryHasMore.postValue(listResult.isLastPage());
        // The assignment updates primaryTotalCount and posts the same value in one step.
        primaryTotalLive.postValue(primaryTotalCount = listResult.getTotalCount());
    }

    /**
     * Same rules as appendPrimaryPage, applied to the secondary buffer and counters.
     */
    public void appendSecondaryPage(@NonNull HttpListResult<StockOutDataEntity> listResult) {
        if (listResult.hasList()) {
            secondaryItems.addAll(listResult.getList());
            secondaryList.postValue(secondaryItems);
        }
        secondaryPage += 1;
        secondaryHasMore.postValue(listResult.isLastPage());
        secondaryTotalLive.postValue(secondaryTotalCount = listResult.getTotalCount());
    }

    /**
     * 分页加载主列表。
     *
     * @param text       查询文本内容
     * @param isNextPage 是否为加载下一页数据：
     *                   - true：加载下一页，追加到现有列表
     *                   - false：加载首页，重置并替换列表内容
     */
    public void loadPrimary(String text, boolean isNextPage) {
        // Only a first-page load rewinds the counter; a next-page load reuses the value left by
        // the previous successful page.
        if (!isNextPage) {
            primaryPage = 1;
        }
        // Uses a different endpoint from loadSecondary; both pass the query text and the current
        // page number.
        StockApiRepository.searchStockOutByMobile(text, primaryPage)
                .subscribe(new VMObserver<>(this,
                        result -> handlePrimaryResult(isNextPage, result)
                ));
    }

    /**
     * 分页加载副列表。
     *
     * @param text       查询文本内容
     * @param isNextPage 是否为加载下一页数据：
     *                   - true：加载下一页，追加到现有列表
     *                   - false：加载首页，重置并替换列表内容
     */
    public void loadSecondary(String text, boolean isNextPage) {
        if (!isNextPage) {
            secondaryPage = 1;
        }
        StockApiRepository.getStockOutDataByMobile(text, secondaryPage)
                .subscribe(new VMObserver<>(this,
                        result -> handleSecondaryResult(isNextPage, result)
                ));
    }

    /**
     * On success, a first-page load replaces the buffer and a next-page load appends to it. On
     * failure, a first-page load empties the list, a next-page load leaves it intact, and either
     * way the server message is shown.
     */
    private void handlePrimaryResult(boolean isNextPage, HttpResult<HttpListResult<StockOutDataEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            if (!isNextPage) {
                primaryItems.clear();
            }
            
            primaryItems.addAll(result.getData().getList());
            primaryList.postValue(primaryItems);

            // Example: loading page 3 of 5 posts false and moves primaryPage to 4; loading page 5
            // posts true and leaves primaryPage at 5.
            if (result.getData().isLastPage()) {
                primaryHasMore.postValue(true);
            } else {
                primaryPage += 1;
                primaryHasMore.postValue(false);
            }
            
            primaryTotalCount = result.getData().getTotalCount();
            primaryTotalLive.postValue(primaryTotalCount);
        } else {
            // A failed first-page load empties the list and posts false; a failed next-page load
            // only shows the message.
            if (!isNextPage) {
                primaryItems.clear();
                primaryList.postValue(primaryItems);
                primaryHasMore.postValue(false);
            }
            showToast(result.getMsg());
        }
    }

    /**
     * Mirrors handlePrimaryResult for the secondary buffer, page counter and total.
     */
    private void handleSecondaryResult(boolean isNextPage, HttpResult<HttpListResult<StockOutDataEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            if (!isNextPage) {
                secondaryItems.clear();
            }

            secondaryItems.addAll(result.getData().getList());
            secondaryList.postValue(secondaryItems);

            if (result.getData().isLastPage()) {
                secondaryHasMore.postValue(true);
            } else {
                secondaryPage += 1;
                secondaryHasMore.postValue(false);
            }
            
            secondaryTotalCount = result.getData().getTotalCount();
            secondaryTotalLive.postValue(secondaryTotalCount);
        } else {
            if (!isNextPage) {
                secondaryItems.clear();
                secondaryList.postValue(secondaryItems);
                secondaryHasMore.postValue(false);
            }
            showToast(result.getMsg());
        }
    }

    /**
     * 选择签收类型并提交出库。
     *
     * @param context     上下文对象，用于显示对话框
     * @param collIDList  运单ID列表，需要出库的运单ID集合；为空时不做任何处理
     * @param signType    签收类型
     * @param signMode    随签收类型一并提交给接口的参数
     * @param isSMPS      为 true 时先弹出签收类型选择框，选择后再提交；
     *                    为 false 时直接调用出库接口
     */
    public void selectSignTypeAndSubmit(Context context, List<Integer> collIDList,
                                         int signType, int signMode, boolean isSMPS) {
        // A null or empty ID list returns without any request or dialog.
        if (collIDList == null || collIDList.isEmpty()) {
            return;
        }
        // When true, no request is made here; the submit happens later, once the user picks a type
        // in the dialog.
        if (isSMPS) {
            SelectSignTypeDialog dialog = new SelectSignTypeDialog(context, "上门签收类型");
            // Lists every sign type. The listener carries this view model, the context and the ID
            // list, so the selection can be submitted without other stored state.
            dialog.showList(0, SignTypeEntity.getAllTypes(),
                    new MergeSignTypeListener(this, context, collIDList)
            );
        } else {
            StockApiRepository.pickupStockOut(collIDList, signType, signMode)
                    .subscribe(new VMObserver<>(this, result -> {
                        // When the server answers with NEED_SELECT_SIGN_TYPE, the call re-enters
                        // with isSMPS true and opens the dialog instead of reporting the failure.
                        // Example: a first submit with isSMPS false that gets this code ends with
                        // the dialog, and the chosen type is then submitted with its code and
                        // signMode 2.
                        if (!result.isSuccessfully() && ErrorCodeEnum.NEED_SELECT_SIGN_TYPE.getCode() == result.getCode()) {
                            selectSignTypeAndSubmit(context, collIDList, signType, signMode, true);
                            return;
                        }
                        handleOpResult(result);
                    }));
        }
    }

    /**
     * 处理出库操作结果。
     * <p>
     * 成功时发出 {@link Enums.OpType#EDIT} 并提示消息，失败时提示消息。
     *
     * @param result 出库操作响应结果
     * @throws Exception 处理过程中抛出的异常
     */
    private void handleOpResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            showToast(result.getMsg());
        } else {
            // NEED_SELECT_SIGN_TYPE never reaches here: selectSignTypeAndSubmit opens the dialog for it.
            showToast(result.getMsg());
        }
    }

    /**
     * 用选择框中选定的签收类型直接提交出库。
     *
     * @param context        上下文对象
     * @param collIDList     运单ID列表
     * @param signTypeEntity 选定的签收类型
     */
    private void applySignType(Context context, List collIDList, SignTypeEntity signTypeEntity) {
        // Passes isSMPS false so the dialog is not shown again, and fixes signMode to 2 whatever
        // value the first submit used.
        selectSignTypeAndSubmit(context, collIDList, signTypeEntity.getCode(), 2, false);
    }

    /**
     * Static entry point through which MergeSignTypeListener reaches the private applySignType.
     */
    public static void applySignTypeFor(StockOutMergeViewModel viewModel, Context context, List collIDList, SignTypeEntity signTypeEntity) {
        viewModel.applySignType(context, collIDList, signTypeEntity);
    }

    public LiveData<Boolean> getPrimaryHasMore() {
        return primaryHasMore;
    }

    public LiveData<Boolean> getSecondaryHasMore() {
        return secondaryHasMore;
    }

    public LiveData<List<StockOutDataEntity>> getPrimaryList() {
        return primaryList;
    }

    public LiveData<List<StockOutDataEntity>> getSecondaryList() {
        return secondaryList;
    }

    public int getPrimaryTotalCount() {
        return primaryTotalCount;
    }

    public LiveData<Integer> getPrimaryTotalLive() {
        return primaryTotalLive;
    }

    public LiveData<Integer> getSecondaryTotalLive() {
        return secondaryTotalLive;
    }

    public int getSecondaryTotalCount() {
        return secondaryTotalCount;
    }

    /**
     * Moves the chosen total by one and reposts it, without touching the item buffer or page
     * counter; isSecondary picks the list, and remove picks decrement over increment.
     */
    public void adjustCount(boolean remove, boolean isSecondary) {
        if (isSecondary) {
            if (remove) {
            secondaryTotalCount -= 1;
            } else {
                secondaryTotalCount += 1;
            }
            secondaryTotalLive.postValue(secondaryTotalCount);
        } else {
            if (remove) {
                primaryTotalCount -= 1;
            } else {
                primaryTotalCount += 1;
            }
            primaryTotalLive.postValue(primaryTotalCount);
        }
    }

}
