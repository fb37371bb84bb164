/*
 * Creates or renames an address group through the template repository. Each outcome is reported by
 * posting ADD or EDIT to opType plus a fixed confirmation toast, or by toasting the server message
 * when the request fails. No validation is done on groupName here.
 */
package com.renrobex.home.viewmodel.position;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class PositionGroupCreateEditViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public PositionGroupCreateEditViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * The name is sent exactly as given. On success, handleAddResult posts ADD.
     */
    public void addGroup(String groupName) {
        TemplateApiRepository.addAddressGroup(groupName).subscribe(new VMObserver<>(this,
                result -> handleAddResult(result)));
    }

    public void editGroup(int groupId, String groupName) {
        TemplateApiRepository.updateAddressGroup(groupId, groupName).subscribe(new VMObserver<>(this,
                result -> handleEditResult(result)));
    }

    /**
     * On success, the operation type is posted before the confirmation toast. A failure posts
     * nothing to opType.
     */
    private void handleAddResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.ADD);
            showToast("分组添加成功");
            return;
        }
        showToast(result.getMsg());
    }

    private void handleEditResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            opType.postValue(Enums.OpType.EDIT);
            showToast("分组更新成功");
            return;
        }
        showToast(result.getMsg());
    }

    public SingleLiveData<Enums.OpType> getOpType() {
        return opType;
    }
}
