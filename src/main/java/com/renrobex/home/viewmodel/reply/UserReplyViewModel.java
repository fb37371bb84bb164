/*
 * Loads the user reply list page by page through SendRecordApiRepository and publishes it through
 * replies and refreshStyle. loadReplies chooses between starting over and appending. A non-append
 * call resets pageIndex to 1, and its result callback replaces replyItems instead of adding to it.
 * After a successful page the index advances unless that page was the last, so the next append
 * call fetches the following page.
 */
package com.renrobex.home.viewmodel.reply;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.entity.reply.UserReplyEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserReplyViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<UserReplyEntity>> replies = new SingleLiveData<>();
    public final List<UserReplyEntity> replyItems = new ArrayList<>();
    public int pageIndex = 1;

    public UserReplyViewModel(BaseRepository model) {
        super(model);
    }

    /**
     * A failed fresh load clears the list and posts it empty so stale rows are not shown; a failed
     * append keeps what is already loaded.
     */
    private void onListLoaded(boolean append, HttpResult<HttpListResult<UserReplyEntity>> result) throws Exception {
        if (!result.isSuccessfully()) {
            if (!append) {
                replyItems.clear();
                replies.postValue(replyItems);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
            return;
        }

        if (!append) {
            replyItems.clear();
        }
        replyItems.addAll(result.getData().getList());
        replies.postValue(replyItems);

        // Example: a fresh load of page 1 that is not the last sets pageIndex to 2. When the last
        // page arrives, NO_MORE_DATA is posted and pageIndex stays.
        if (result.getData().isLastPage()) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
        } else {
            pageIndex++;
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        }
    }

    private void onListError(Throwable error) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(error);
    }

    public void loadReplies(Map<String, Object> payload, boolean append) {
        if (!append) {
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);

        // The payload is copied into a new map, so a null payload becomes an empty parameter map
        // and the caller's own map object is not handed to the repository.
        Map<String, Object> map = new HashMap<>();
        if (payload != null) {
            map.putAll(payload);
        }

        SendRecordApiRepository.listUserReplies(map, pageIndex)
                .subscribe(new VMObserver<>(this, result -> onListLoaded(append, result), this::onListError));
    }

    public LiveData<List<UserReplyEntity>> getReplies() {
        return replies;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

}
