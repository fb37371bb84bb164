/*
 * Lists, searches and filters third-party address entries for a position search screen. It also
 * deletes an entry, loads one entry, and runs the delete-by-address call reported as an edit.
 * Paged loads and server searches both refill the shared allThirdInfos cache. filterByStationName
 * derives the visible list from that cache and remembers the keyword, so each later paged load is
 * filtered with the last keyword. Refresh-layout states and operation types are posted alongside
 * for the screen to react to.
 */
package com.renrobex.home.viewmodel.position;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PositionSearchViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<ThirdInfoEntity> thirdInfo = new SingleLiveData<>();
    /**
     * The list the screen renders. It holds either the full cache or a keyword-filtered copy of
     * it.
     */
    public final SingleLiveData<List<ThirdInfoEntity>> displayedThirdInfos = new SingleLiveData<>();
    /**
     * Cache of every entry loaded so far. Paged loads append to it or replace it, server searches
     * replace it, and filtering reads it.
     */
    public final List<ThirdInfoEntity> allThirdInfos = new ArrayList<>();
    /**
     * One-based page number sent to listThirdInfoPage. It is reset to 1 on a non-append load, and
     * appended loads request whatever value it currently holds.
     */
    public int page = 1;
    public SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    /**
     * Last keyword given to filterByStationName. handleListResult reapplies it after every
     * successful page load.
     */
    public String keyword;

    public PositionSearchViewModel(BaseRepository repository) {
        super(repository);
    }

    public void deleteThirdInfo(int addressId) {
        TemplateApiRepository.deleteTemplateById(addressId).subscribe(new VMObserver<>(this,
                result -> handleDeleteResult(result)));
    }

    public void loadThirdInfo(int addressId) {
        TemplateApiRepository.getThirdInfoByAddressId(addressId).subscribe(new VMObserver<>(this,
                result -> handleThirdInfoResult(result)));
    }

    /**
     * append false restarts from page 1, and the handler then replaces the cache instead of
     * extending it.
     */
    public void loadThirdInfos(boolean append) {
        if (!append) {
            page = 1;
        }
        // Unlike searchThirdInfos, this resets the refresh layout on every load, whether or not
        // the screen is refreshing.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        TemplateApiRepository.listThirdInfoPage(page).subscribe(new VMObserver<>(this,
                result -> handleListResult(append, result),
                throwable -> handleListError(throwable)));
    }

    /**
     * A null or empty name sends no request. It only ends a refresh with REQUEST_EMPTY, and the
     * current list is left as it is.
     */
    public void searchThirdInfos(String stationName, boolean isRefresh) {
        if (TextUtils.isEmpty(stationName)) {
            if (isRefresh) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
            }
            return;
        }
        if (isRefresh) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        }
        TemplateApiRepository.listThirdInfoByStation(stationName).subscribe(new VMObserver<>(this,
                result -> handleSearchResult(isRefresh, result),
                throwable -> handleSearchError(isRefresh, throwable)));
    }

    /**
     * Calls the delete-by-address endpoint for this id. Success is reported as EDIT rather than
     * DELETE.
     */
    public void updateThirdInfo(int addressId) {
        TemplateApiRepository.deleteThirdInfoByAddressId(addressId).subscribe(new VMObserver<>(this,
                result -> handleEditResult(result)));
    }

    private void handleDeleteResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
            return;
        }
        showToast(result.getMsg());
    }

    private void handleThirdInfoResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            thirdInfo.postValue((ThirdInfoEntity) result.getData());
            return;
        }
        showToast(result.getMsg());
    }

    /**
     * On success, the new page is merged into the cache and the saved keyword is reapplied before
     * success is signalled. For example, with keyword "East", a page containing "East Gate" and
     * "West Gate" shows only "East Gate".
     */
    private void handleListResult(boolean append, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            if (!append) {
                allThirdInfos.clear();
            }
            allThirdInfos.addAll((Collection<ThirdInfoEntity>) result.getData());
            filterByStationName(keyword);
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            return;
        }
        // A failed append keeps already-loaded entries. A failed first-page load clears the cache
        // and posts the now-empty list.
        if (!append) {
            allThirdInfos.clear();
            displayedThirdInfos.postValue(allThirdInfos);
        }
        showToast(result.getMsg());
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
    }

    private void handleListError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    /**
     * Server search results replace the cache and are posted unfiltered, and the keyword is not
     * applied here. A failed search clears the cache and shows an empty list.
     */
    private void handleSearchResult(boolean isRefresh, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            allThirdInfos.clear();
            allThirdInfos.addAll((Collection<ThirdInfoEntity>) result.getData());
            displayedThirdInfos.postValue(allThirdInfos);
            if (isRefresh) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
            return;
        }
        allThirdInfos.clear();
        displayedThirdInfos.postValue(allThirdInfos);
        showToast(result.getMsg());
        if (isRefresh) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void handleSearchError(boolean isRefresh, Throwable throwable) throws Exception {
        if (isRefresh) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
        RequestManager.getInstance().postError(throwable);
    }

    private void handleEditResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            return;
        }
        showToast(result.getMsg());
    }

    /**
     * Stores the keyword first so later page loads reuse it. A null or empty keyword shows the
     * whole cache.
     */
    public void filterByStationName(String stationName) {
        keyword = stationName;
        if (TextUtils.isEmpty(stationName)) {
            displayedThirdInfos.postValue(allThirdInfos);
            return;
        }
        List<ThirdInfoEntity> filteredInfos = new ArrayList<>();
        for (ThirdInfoEntity thirdInfoEntity : allThirdInfos) {
            // Matching uses String.contains, so it is a case-sensitive substring test. For
            // example, "gate" does not match "East Gate".
            if (thirdInfoEntity.getStationName().contains(stationName)) {
                filteredInfos.add(thirdInfoEntity);
            }
        }
        displayedThirdInfos.postValue(filteredInfos);
    }

    public LiveData<ThirdInfoEntity> getThirdInfo() {
        return thirdInfo;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<ThirdInfoEntity>> getDisplayedThirdInfos() {
        return displayedThirdInfos;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
