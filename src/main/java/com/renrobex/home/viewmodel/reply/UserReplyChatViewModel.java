/*
 * Pages through a reply chat and sends new replies using SendRecordApiRepository. loadChat
 * requests the page held in pageIndex; each successful page is appended to the replies list, which
 * is then posted to replyDataList, while the whole entity goes to chatEntity. pageIndex only
 * advances when more pages remain. The replies list keeps growing across calls until resetPaging
 * clears it and sets pageIndex back to 1, so a fresh load needs resetPaging first.
 */
package com.renrobex.home.viewmodel.reply;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.SendRecordApiRepository;
import com.renrobex.base.request.entity.reply.UserReplyChatEntity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

public class UserReplyChatViewModel extends BaseViewModel<BaseRepository> {
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyle = new SingleLiveData<>();
    public final SingleLiveData<UserReplyChatEntity> chatEntity = new SingleLiveData<>();
    public final SingleLiveData<List<UserReplyChatEntity.ReplyData>> replyDataList = new SingleLiveData<>();
    /**
     * Backing list that accumulates every loaded page. replyDataList posts this same instance, so
     * observers hold a list that this class keeps mutating.
     */
    public final List<UserReplyChatEntity.ReplyData> replies = new ArrayList<>();
    /**
     * 1-based page to request next; advanced in onChatLoaded and set back to 1 in resetPaging.
     */
    public int pageIndex = 1;
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public UserReplyChatViewModel(BaseRepository model) {
        super(model);
    }

    private void onChatLoaded(HttpResult<UserReplyChatEntity> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
            return;
        }

        chatEntity.postValue(result.getData());

        replies.addAll(result.getData().getReplyData());
        replyDataList.postValue(replies);

        // Example: with pageIndex 1 and a page that is not the last, pageIndex becomes 2 and the
        // next loadChat asks for page 2. On the last page the index stays put and
        // DISABLE_DOWN_REFRESH is posted instead of REQUEST_SUCCESS.
        if (result.getData().isLastPage()) {
            refreshStyle.postValue(Enums.RefreshLayoutStyle.DISABLE_DOWN_REFRESH);
        } else {
            pageIndex++;
            refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
        }
    }

    private void onChatError(Throwable error) throws Exception {
        // A failed request leaves both pageIndex and the accumulated replies unchanged, so a retry
        // asks for the same page.
        refreshStyle.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(error);
    }

    private void onSendResult(HttpResult<UserReplyChatEntity> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        opType.postValue(Enums.OpType.ADD);
    }

    public void loadChat(int type, String orderNumber, @Nullable String status) {
        refreshStyle.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        SendRecordApiRepository.getReplyChatByOptionalMonth(type, orderNumber, status, pageIndex)
                .subscribe(new VMObserver<>(this, this::onChatLoaded, this::onChatError));
    }

    public void sendReply(String id, String content) {
        SendRecordApiRepository.sendReply(id, content)
                .subscribe(new VMObserver<>(this, this::onSendResult));
    }

    public void resetPaging() {
        // setValue delivers at once and must run on the main thread, unlike the postValue calls
        // elsewhere. ENABLE_DOWN_REFRESH undoes the DISABLE_DOWN_REFRESH posted after a last page.
        refreshStyle.setValue(Enums.RefreshLayoutStyle.ENABLE_DOWN_REFRESH);
        replies.clear();
        pageIndex = 1;
    }

    public LiveData<UserReplyChatEntity> getChatEntity() {
        return chatEntity;
    }

    public LiveData<List<UserReplyChatEntity.ReplyData>> getReplyDataList() {
        return replyDataList;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyle;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

}
