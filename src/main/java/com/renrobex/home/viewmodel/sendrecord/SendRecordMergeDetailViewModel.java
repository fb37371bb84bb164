/*
 * Fetches, in one unpaged request, the send-record details merged under a template id and a code,
 * and publishes them through details. No refresh state is posted, and no error callback is passed
 * to the VMObserver.
 */
package com.renrobex.home.viewmodel.sendrecord;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class SendRecordMergeDetailViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<List<SendRecordDetailEntity>> details;
    public final SingleLiveData<Enums.OpType> opType;

    public SendRecordMergeDetailViewModel(BaseRepository model) {
        super(model);

        details = new SingleLiveData<>();
        opType = new SingleLiveData<>();
    }

    public void loadMergeDetail(int templateId, String code) {
        // A templateId of 0, or a null or empty code, is treated as missing, and no request is
        // made.
        if (templateId == 0 || TextUtils.isEmpty(code)) {
            return;
        }
        SendRecordApiRepository.getMergedSendDetails(templateId, code)
                .subscribe(new VMObserver<>(this, this::onMergeDetailResult));
    }

    private void onMergeDetailResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            // The payload is cast straight to a list of details. On failure, details keeps its
            // last value and only a toast is shown.
            details.postValue((List<SendRecordDetailEntity>) httpResult.getData());
        } else {
            showToast(httpResult.getMsg());
        }
    }

    public LiveData<List<SendRecordDetailEntity>> getDetails() {
        return details;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
