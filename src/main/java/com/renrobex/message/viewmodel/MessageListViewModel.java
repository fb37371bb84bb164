package com.renrobex.message.viewmodel;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MessageApiRepository;
import com.renrobex.base.request.entity.message.MessageEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class MessageListViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 刷新样式
     */
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();

    /**
     * 消息列表
     */
    public final SingleLiveData<List<MessageEntity>> messages = new SingleLiveData<>();

    /**
     * 已读操作结果
     */
    public final SingleLiveData<Enums.OpType> opResult = new SingleLiveData<>();

    /**
     * 已加载的所有分页数据，下拉刷新时清空
     */
    public final List<MessageEntity> cachedMessages = new ArrayList<>();

    /**
     * 页码
     */
    public int pageIndex = 1;

    public MessageListViewModel(BaseRepository repository) {
        super(repository);
    }

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    private void handleMessagesResult(boolean isLoadMore, HttpResult<HttpListResult<MessageEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            if (!isLoadMore) {
                cachedMessages.clear();
            }
            if (result.getData() != null && result.getData().getList() != null) {
                cachedMessages.addAll(result.getData().getList());
            }
            messages.postValue(cachedMessages);
            if (result.getData() == null || result.getData().isLastPage()) {
                refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                // 下一页码
                pageIndex++;
                refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            if (!isLoadMore) {
                cachedMessages.clear();
                messages.postValue(cachedMessages);
            }
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    private void handleMessagesError(Throwable throwable) throws Exception {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    private void handleEditResult(int id, HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            // 本地同步已读状态
            for (MessageEntity item : cachedMessages) {
                if (item.getId() == id) {
                    item.setIsSee(1);
                }
            }
            messages.postValue(cachedMessages);
            opResult.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleReadAllResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            for (MessageEntity item : cachedMessages) {
                item.setIsSee(1);
            }
            messages.postValue(cachedMessages);
            opResult.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    /**
     * 请求消息列表
     */
    public void loadMessages(Enums.MessageType type, boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        }
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        MessageApiRepository.getMessagesByType(type, pageIndex)
                .subscribe(new VMObserver<>(this,
                        result -> handleMessagesResult(isLoadMore, result),
                        error -> handleMessagesError(error)));
    }

    /**
     * 标记单条消息已读
     */
    public void editMessage(int id) {
        MessageApiRepository.markMessageRead(id)
                .subscribe(new VMObserver<>(this, result -> handleEditResult(id, result)));
    }

    /**
     * 全部标记已读
     */
    public void readAllMessages() {
        MessageApiRepository.markAllMessagesRead()
                .subscribe(new VMObserver<>(this, this::handleReadAllResult));
    }

////////////////////////////////////////////////////////////////////////
//----------------------数据回传
////////////////////////////////////////////////////////////////////////

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<List<MessageEntity>> getMessages() {
        return messages;
    }

    public LiveData<Enums.OpType> getOpResult() {
        return opResult;
    }
}
