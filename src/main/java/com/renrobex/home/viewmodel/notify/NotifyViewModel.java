/*
 * Fetches the notice once per loadNotice call and hands it to observers through noticeLive; a
 * failed response shows its message as a toast instead.
 */
package com.renrobex.home.viewmodel.notify;

import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.count.NoticeEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class NotifyViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<NoticeEntity> noticeLive = new SingleLiveData<>();

    public NotifyViewModel(BaseRepository repository) {
        super(repository);
    }

    public void loadNotice() {
        ApiRepository.getNotice()
                .subscribe(new VMObserver<>(
                        this,
                        httpResult -> handleNoticeResult(httpResult)
                ));
    }

    public LiveData<NoticeEntity> getNoticeLive() {
        return noticeLive;
    }

    /**
     * A successful response with null data posts nothing, so observers keep whatever notice they
     * last received.
     */
    private void handleNoticeResult(HttpResult<NoticeEntity> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (httpResult.getData() != null) {
                noticeLive.postValue(httpResult.getData());
            }
        } else {
            showToast(httpResult.getMsg());
        }
    }
}
