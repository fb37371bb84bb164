/*
 * Fetches the shelf number list from the API, caches it on success and falls back to the cached
 * copy when the request errors; requestShelfNos routes responses to dispatchListResult and errors
 * to fallbackToCachedList.
 */
package com.renrobex.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;

import java.util.ArrayList;
import java.util.List;

public class AppDataUtils {
    /**
     * 应用数据相关工具类
     */

    public static void requestShelfNos(@NonNull BaseViewModel<?> baseViewModel, @Nullable BaseViewModel.RequestListener<List<ShelfNoEntity>> requestListener) {
        ApiRepository.getShelfNoList().subscribe(new VMObserver<HttpResult<List<ShelfNoEntity>>>(baseViewModel, result -> {
            dispatchListResult(requestListener, baseViewModel, result);
        }, error -> {
            fallbackToCachedList(requestListener, error);
        }));
    }

    public static void dispatchListResult(BaseViewModel.RequestListener<List<ShelfNoEntity>> requestListener, BaseViewModel<?> baseViewModel, HttpResult<List<ShelfNoEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            // Null data on a successful response becomes an empty list, so neither the cache nor
            // the listener receives null.
            List<ShelfNoEntity> list = result.getData() != null ? result.getData() : new ArrayList<>();
            StorageUtils.saveShelfNoList(list);
            if (requestListener != null) {
                requestListener.requestCallback(true, list);
            }
        } else {
            // On a server-side failure only a toast appears; the listener is not called and the
            // cache keeps its old list.
            baseViewModel.showToast(result.getMsg());
        }
    }

    public static void fallbackToCachedList(BaseViewModel.RequestListener<List<ShelfNoEntity>> requestListener, Throwable throwable) throws Exception {
        if (requestListener != null) {
            List<ShelfNoEntity> list = StorageUtils.getShelfNoList();
            // Cached data is reported with success true, so it looks the same as a fresh result;
            // an empty cache gives an empty list.
            requestListener.requestCallback(true, list == null ? new ArrayList<>() : list);
        } else {
            // With no listener, the error goes to RequestManager rather than being dropped.
            RequestManager.getInstance().postError(throwable);
        }
    }
}
