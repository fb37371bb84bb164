/*
 * Backs a template list screen: it loads the list for a filter map and template type, and sends
 * delete and modify requests by id. Each load first posts NO_MORE_DATA_RESET. It then posts
 * REQUEST_SUCCESS together with the list, or REQUEST_EMPTY on a failed reply or a thrown error, so
 * refreshStyle tells the view which state the refresh layout should show. Delete and modify post
 * DELETE or EDIT to opType on success and toast the server message otherwise.
 */
package com.renrobex.home.viewmodel.template;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;
import java.util.Map;

public class TemplateManagerViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<List<TemplateEntity>> templates = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public TemplateManagerViewModel(BaseRepository model) {
        super(model);
    }

    private void onDeleteResult(HttpResult response) throws Exception {
        if (response.isSuccessfully()) {
            opType.postValue(Enums.OpType.DELETE);
        } else {
            showToast(response.getMsg());
        }
    }

    /**
     * A failed reply toasts and posts REQUEST_EMPTY but leaves templates holding whatever it held
     * before.
     */
    private void onListResult(HttpResult<List<TemplateEntity>> response) throws Exception {
        if (response.isSuccessfully()) {
            templates.postValue(response.getData());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        } else {
            showToast(response.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Transport errors arrive here instead of at onListResult. Both failure paths end in
     * REQUEST_EMPTY, and the throwable is passed on to the shared RequestManager.
     */
    private void onListError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    private void onModifyResult(HttpResult response) throws Exception {
        if (response.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
        } else {
            showToast(response.getMsg());
        }
    }

    public void deleteTemplate(int id) {
        // The request sent is disableTemplate, and its success is reported as DELETE.
        TemplateApiRepository.disableTemplate(id).subscribe(new VMObserver<HttpResult>(this,this::onDeleteResult));
    }

    public void loadTemplates(Map<String, Object> data, int templateType) {
        // Posted before the request starts; the handlers post the final state.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        TemplateApiRepository.listTemplates(data, templateType).subscribe(new VMObserver<>(this,this::onListResult,this::onListError));
    }

    public void modifyTemplate(int id){
        // Calls removeTemplate and reports success as EDIT, the same value the create/edit screen
        // posts after an update.
        TemplateApiRepository.removeTemplate(id).subscribe(new VMObserver<HttpResult>(this,this::onModifyResult));
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<List<TemplateEntity>> getTemplates() {
        return templates;
    }
}
