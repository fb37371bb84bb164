/*
 * Shows the messages of one send record as a chat, with a header of waybill, mobile and send
 * number, a call button and a reply input. The intent supplies the record id, mobile, send number,
 * history flag and month. initData observes the view model and calls loadChatData; the results
 * arrive as a chat entity for the header and a reply list that showMessages converts to chat
 * messages. A sent reply, or a RESULT_OK return from stock detail, leads to reloadChat, which
 * resets paging, clears the view and loads again. History mode hides the input and needs a month
 * before anything is loaded.
 */
package com.renrobex.home.ui.reply;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.reply.UserReplyChatEntity;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityUserReplyChatBinding;
import com.renrobex.home.viewmodel.reply.UserReplyChatViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.listener.KeyboardWatcher;
import com.pelvaren.custom.manager.KeyboardManager;
import com.pelvaren.custom.utils.TimeUtils;
import com.pelvaren.custom.widget.chatview.data.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户回复聊天
 */
@Route(path = "/home/sendRecord/replyChat")
public class UserReplyChatActivity extends BaseActivity<ActivityUserReplyChatBinding, UserReplyChatViewModel> {

    /**
     * Starts as the intent value and is overwritten by a non-empty chatEntity mobile. It is used
     * for loading, calling and sending.
     */
    public String mobile;
    /**
     * Null until the first chat entity arrives, so the detail click does nothing before then.
     */
    public UserReplyChatEntity chatEntity;
    /**
     * When true, the input area is hidden, detail navigation is off, and loadChatData requires
     * monthString.
     */
    public boolean isHistory;
    /**
     * Created in initView with a toggle listener that does nothing.
     */
    public KeyboardManager keyboardManager;
    /**
     * When this is set, the chat is read from history for that month, and headerLayout is hidden.
     */
    public String monthString = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_reply_chat;
    }

    @Override
    public void initView() {
        super.initView();

        String sendNo = getIntent().getStringExtra("INTENT_KEY_SEND_NO");

        isHistory = getIntent().getBooleanExtra("INTENT_KEY_SEND_IS_HISTORY", false);
        monthString = getIntent().getStringExtra("INTENT_KEY_MONTH_STRING");
        // The title first shows the intent's send number; showChatInfo later replaces it with the
        // entity's send number.
        String sendNoTitle = String.format("取件码：%s", sendNo);
        binding.toolbar.titleText.setText(sendNoTitle);

        // 指定了月份时隐藏
        if (!TextUtils.isEmpty(monthString)) {
            binding.headerLayout.setVisibility(View.GONE);
        }

        if (isHistory) {
            binding.inputLayout.setVisibility(View.GONE);
        }

        // 软键盘显示监听
        keyboardManager = new KeyboardManager(this, this, new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardToggle(boolean visible, int height) {
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 258, the code used when opening stock detail,
        // reloads the chat.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 258) {
                reloadChat();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onBackClick(o));

        RxView.clicks(binding.detailLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onStockDetailClick(o));

        RxView.clicks(binding.callIcon)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onCallClick(o));

        // textChanges emits the current text on subscribe, so the send button starts disabled when
        // the input is empty.
        RxTextView.textChanges(binding.inputEdit)
                .as(bindLifecycle())
                .subscribe(charSequence -> onInputChanged(charSequence));

        // Taps within 800 ms of a handled one are dropped, so a quick double tap does not send the
        // reply twice.
        RxView.clicks(binding.sendButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onSendClick(o));
    }

    @Override
    public void initData() {
        super.initData();
        // mobile is read here, before loadChatData, because the load request sends it.
        mobile = getIntent().getStringExtra("INTENT_KEY_MOBILE");
        binding.refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh calls loadChatData without resetting paging; load-more stays off.
        binding.refreshLayout.setOnRefreshListener(layout -> onRefreshChat(layout));
        binding.refreshLayout.setEnableLoadMore(false);
        getViewModel().getRefreshStyle().observe(this, style -> setRefreshStyle(style));
        getViewModel().getChatEntity().observe(this, entity -> showChatInfo(entity));
        getViewModel().getReplyDataList().observe(this, list -> showMessages(list));
        getViewModel().getOpType().observe(this, type -> onOpTypeChanged(type));

        loadChatData();
    }

    /**
     * 聊天信息
     */
    private void showChatInfo(UserReplyChatEntity chatEntity) {
        // The entity is kept for the detail click and its id is passed to stock detail.
        this.chatEntity = chatEntity;
        binding.waybillText.setText(chatEntity.getWaybillNo());
        binding.mobileText.setText(chatEntity.getMobile());
        binding.sendNoText.setText(chatEntity.getSendNo());

        // An empty entity mobile keeps the earlier value, so the call view is judged on the last
        // non-empty number.
        if (!TextUtils.isEmpty(chatEntity.getMobile())) {
            mobile = chatEntity.getMobile();
        }
        // The call view appears only for a number that passes RegexUtils.isMobile.
        binding.callLayout.setVisibility(RegexUtils.isMobile(mobile) ? View.VISIBLE : View.GONE);

        String sendNoTitle = String.format("取件码：%s", chatEntity.getSendNo());
        binding.toolbar.titleText.setText(sendNoTitle);
    }

    /**
     * 显示聊天消息
     */
    private void showMessages(List<UserReplyChatEntity.ReplyData> messages) {
        // A null list is ignored and leaves the current messages in place.
        if (messages != null) {
            List<Message> list = new ArrayList<>();
            // 消息顺序翻转
            for (int k = messages.size() - 1; k >= 0; k--) {
                UserReplyChatEntity.ReplyData msg = messages.get(k);
                Message m = new Message();
                // Customer messages go on the left and all others on the right.
                m.setPosition(msg.isCustomer() ? Message.MessagePosition.LEFT : Message.MessagePosition.RIGHT);
                // createTime is parsed with the yyyy-MM-dd HH:mm:ss pattern.
                m.setTimestamp(TimeUtils.string2Millis(msg.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                m.setContent(msg.getContent());

                if (Enums.MsgStatus.SUCCESS == msg.getMsgStatus()) {
                    m.setStatusText("发送成功");
                    m.setStatus(Message.MessageStatus.SEND_SUCCESS);
                } else if (Enums.MsgStatus.FAILURE == msg.getMsgStatus()) {
                    m.setStatusText("发送失败");
                    m.setStatus(Message.MessageStatus.SEND_FAIL);
                } else {
                    // Any other status clears the status text and leaves the message status unset.
                    m.setStatusText(null);
                }

                if (Enums.SendDetailType.CALL == msg.getSendDetailType()) {
                    // Call records become audio messages on the same side as their position.
                    m.setType(msg.isCustomer() ? Message.MessageType.LeftAudio : Message.MessageType.RightAudio);
                }
                list.add(m);
            }

            // Emptiness is checked before setList, so the scroll runs only when the view held no
            // messages before this update, such as on the first load.
            boolean isEmpty = binding.chatView.getMessageList().isEmpty();
            binding.chatView.setList(list);
            if (isEmpty) {
                // Posted to the recycler view so the scroll runs on a later pass of the main
                // thread, after the new list is handed over.
                binding.chatView.getRecyclerView().post(() -> scrollToBottom());
            }
        }
    }

    private void scrollToBottom() {
        // The posted task can run after finishing has begun, and in that case the scroll is
        // skipped.
        if (UserReplyChatActivity.this.isFinishing()) {
            return;
        }
        binding.chatView.scrollToPosition(0, false);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Clearing the input also disables the send button through the textChanges subscription;
        // reloadChat then loads again with paging reset.
        if (Enums.OpType.ADD == opType) {
            // 回复消息成功
            binding.inputEdit.setText(null);
            reloadChat();
        }
    }

    public void loadChatData() {
        // History mode without a month loads nothing. Otherwise, history passes the month and live
        // mode passes null.
        if (isHistory && TextUtils.isEmpty(monthString)) {
            return;
        }

        // A missing record id extra becomes 0.
        int id = getIntent().getIntExtra("INTENT_KEY_SEND_RECORD_ID", 0);
        getViewModel().loadChat(id, mobile, isHistory ? monthString : null);
    }

    public final void reloadChat() {
        // Paging is reset and the view cleared before loading, so the reloaded messages are not
        // shown after the old ones.
        getViewModel().resetPaging();
        binding.chatView.setList(null);
        loadChatData();
    }

    private void onRefreshChat(RefreshLayout layout) {
        loadChatData();
    }

    private void setRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.setRefreshLayoutStyle(binding.refreshLayout, style);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onStockDetailClick(Object o) throws Exception {
        // Navigation needs a loaded chat entity and is off in history mode. Request 258 is the
        // code matched in onActivityResult.
        if (chatEntity != null && !isHistory) {
            XbdBundle bundle = new XbdBundle()
                    .putInt("INTENT_KEY_STOCK_ID", chatEntity.getId());
            XbdRouter.forPath("/home/stock/detail")
                    .withBundle(bundle)
                    .navigateForResult(this, 258);
        }
    }

    private void onCallClick(Object o) throws Exception {
        // Repeats the isMobile check that sets the call view's visibility, so an invalid number
        // never reaches callWithExtension.
        if (!RegexUtils.isMobile(mobile)) {
            return;
        }
        AppHelper.callWithExtension(this, mobile, null);
    }

    private void onInputChanged(CharSequence charSequence) throws Exception {
        binding.sendButton.setEnabled(charSequence.length() > 0);
    }

    private void onSendClick(Object o) throws Exception {
        // A null Editable stops here. Empty text does not arrive this way, because the send button
        // is disabled while the input is empty.
        if (binding.inputEdit.getText() == null) {
            return;
        }

        // The mobile is taken from the mobile field, which keeps the intent value unless the chat
        // entity supplies a non-empty one.
        getViewModel().sendReply(mobile,
                binding.inputEdit.getText().toString());
    }
}
