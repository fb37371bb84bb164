/*
 * Backs a template create/edit screen: it loads one template by id, checks and submits a new or
 * changed title and content, and records whether the template is a normal or long SMS. Server
 * replies come through VMObserver into private handlers. Each handler either posts a result to
 * template or opType or shows the server's message as a toast. A failed check toasts and returns
 * before any request is sent, so opType changes only after an add or edit succeeds.
 */
package com.renrobex.home.viewmodel.template;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.home.utils.TemplateUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.subjects.BehaviorSubject;

public class TemplateCreateEditViewModel extends BaseViewModel<BaseRepository> {
    /**
     * Receives ADD or EDIT only after the matching request reports success.
     */
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();
    public final SingleLiveData<TemplateEntity> template = new SingleLiveData<>();
    /**
     * Starts as NORMAL. As a BehaviorSubject it hands the latest type to each new subscriber, and
     * isLongSms reads that value synchronously.
     */
    public final BehaviorSubject<Enums.TemplateSmsType> smsType = BehaviorSubject.createDefault(Enums.TemplateSmsType.NORMAL);

    public TemplateCreateEditViewModel(BaseRepository model) {
        super(model);
    }

    private void onTemplateFetched(HttpResult<TemplateEntity> response) throws Exception {
        if (response.isSuccessfully()) {
            template.postValue(response.getData());
        } else {
            showToast(response.getMsg());
        }
    }

    private void onAddResult(HttpResult response) throws Exception {
        if (response.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
        } else {
            showToast(response.getMsg());
        }
    }

    private void onEditResult(HttpResult response) throws Exception {
        if (response.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(response.getMsg());
        }
    }

    public void loadTemplate(int id) {
        // An id of 0 sends no request and leaves template as it was.
        if (id == 0) return;
        TemplateApiRepository.getTemplate(id).subscribe(new VMObserver<HttpResult<TemplateEntity>>(this,this::onTemplateFetched));
    }

    public void addTemplate(String title, String content) {
        if (TextUtils.isEmpty(title)) {
            showToast("请输入模板名称");
            return;
        }

        // The emptiness check runs on the converted text rather than the raw input, so content
        // that converts to an empty string is rejected too. The title is checked first, so at most
        // one toast appears per call.
        String txt = TemplateUtils.replaceTemplateVars(content, false);
        if (TextUtils.isEmpty(txt)) {
            showToast("请输入模板内容");
            return;
        }
        TemplateApiRepository.addTemplate(title, txt).subscribe(new VMObserver<HttpResult>(this,this::onAddResult));
    }

    public void editTemplate(int id, String title, String content) {
        if (TextUtils.isEmpty(title)) {
            showToast("请输入模板名称");
            return;
        }

        // Same order of checks and the same two toasts as addTemplate; only the request sent and
        // the OpType reported differ.
        String txt = TemplateUtils.replaceTemplateVars(content, false);
        if (TextUtils.isEmpty(txt)) {
            showToast("请输入模板内容");
            return;
        }
        TemplateApiRepository.updateTemplate(id, title, txt).subscribe(new VMObserver<HttpResult>(this,this::onEditResult));
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public BehaviorSubject<Enums.TemplateSmsType> getSmsType() {
        return smsType;
    }

    public LiveData<TemplateEntity> getTemplate() {
        return template;
    }

    public boolean isLongSms() {
        return smsType.getValue() == Enums.TemplateSmsType.LONG_SMS;
    }

    public void setLongSms(boolean longSms) {
        // The subject gets LONG_SMS for true and NORMAL for false, so this setter never leaves it
        // in any other state.
        smsType.onNext(longSms ? Enums.TemplateSmsType.LONG_SMS : Enums.TemplateSmsType.NORMAL);
    }
}
