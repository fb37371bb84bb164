/*
 * Fetches two courier lists from the server, caches each in StorageUtils, then hands it to an
 * optional listener. The waybill list goes to saveExpressListAll, which getExpressById reads. The
 * authorized list goes to saveExpressList, so lookups by id see only the waybill list.
 */
package com.renrobex.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;

import java.util.ArrayList;
import java.util.List;

public class ExpressUtils {

    public static void fetchExpressList(@NonNull final BaseViewModel<?> viewModel
            , @Nullable final BaseViewModel.RequestListener<List<ExpressEntity>> requestListener) {
        // subscribe starts the request. The VMObserver ties the result handling to the view model's
        // lifecycle.
        ApiRepository.getWaybillExpressList().subscribe(new VMObserver<>(viewModel, x -> {
            handleExpressListResult(requestListener, viewModel, x);
        }));
    }

    public static void fetchExpressSecondList(@NonNull final BaseViewModel<?> viewModel
            , @Nullable final BaseViewModel.RequestListener<List<ExpressEntity>> requestListener) {
        // Same flow as fetchExpressList, but the result is stored in the separate authorized-list
        // cache.
        ApiRepository.getAuthorizedExpressList().subscribe(new VMObserver<>(viewModel, x -> {
            handleExpressSecondListResult(requestListener, viewModel, x);
        }));
    }

    /**
     * A linear scan that returns the first courier with the given id. It returns null when the
     * full list was never cached or no entry matches.
     */
    public static ExpressEntity getExpressById(int eid) {
        List<ExpressEntity> expressEntityList = StorageUtils.getExpressListAll();
        if (expressEntityList == null) {
            return null;
        }
        ExpressEntity entity = null;
        for (ExpressEntity temp : expressEntityList) {
            if (temp.getId() == eid) {
                entity = temp;
                break;
            }
        }
        return entity;
    }

    public static void handleExpressListResult(BaseViewModel.RequestListener<List<ExpressEntity>> requestListener, BaseViewModel<?> viewModel, HttpResult<List<ExpressEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            List<ExpressEntity> list;
            // A successful response with no data is treated as an empty list. The cache is then
            // overwritten with that empty list, and the listener still receives a non-null list.
            if (result.getData() != null) {
                list = result.getData();
            } else {
                list = new ArrayList<>();
            }
            StorageUtils.saveExpressListAll(list);
            if (requestListener != null) {
                requestListener.requestCallback(true, list);
            }
        } else {
            // On failure the server message is shown as a toast. The cache is left unchanged and
            // the listener is not called, so callers waiting on it get no failure callback.
            viewModel.showToast(result.getMsg());
        }
    }

    public static void handleExpressSecondListResult(BaseViewModel.RequestListener<List<ExpressEntity>> requestListener
            , BaseViewModel<?> viewModel, HttpResult<List<ExpressEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            List<ExpressEntity> list;
            if (result.getData() != null) {
                list = result.getData();
            } else {
                list = new ArrayList<>();
            }
            StorageUtils.saveExpressList(list);
            if (requestListener != null) {
                requestListener.requestCallback(true, list);
            }
        } else {
            viewModel.showToast(result.getMsg());
        }
    }
}
