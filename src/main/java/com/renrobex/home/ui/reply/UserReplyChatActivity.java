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

    public String mobile;
    public UserReplyChatEntity chatEntity;
    public boolean isHistory;
    public KeyboardManager keyboardManager;
    /**
     * When this is set, the chat is read from history for that month, and the view f is hidden.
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
        String sendNoTitle = String.format("取件码：%s", sendNo);
        binding.e.i.setText(sendNoTitle);

        // 指定了月份时隐藏
        if (!TextUtils.isEmpty(monthString)) {
            binding.f.setVisibility(View.GONE);
        }

        if (isHistory) {
            // Records from history cannot be answered, so the input area is hidden.
            binding.d.setVisibility(View.GONE);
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
        if (Activity.RESULT_OK == resultCode) {
            // 258 is the request code used when opening stock detail; an OK result from it means
            // the chat data may have changed.
            if (requestCode == 258) {
                reloadChat();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.f(binding.e.d)
                .o6(800L, TimeUnit.MILLISECONDS)
                .o(bindLifecycle())
                .c(o -> onBackClick(o));

        RxView.f(binding.h)
                .o6(800L, TimeUnit.MILLISECONDS)
                .o(bindLifecycle())
                .c(o -> onStockDetailClick(o));

        RxView.f(binding.g)
                .o6(800L, TimeUnit.MILLISECONDS)
                .o(bindLifecycle())
                .c(o -> onCallClick(o));

        RxTextView.p(binding.b)
                .o(bindLifecycle())
                .c(charSequence -> onInputChanged(charSequence));

        RxView.f(binding.m)
                .o6(800L, TimeUnit.MILLISECONDS)
                .o(bindLifecycle())
                .c(o -> onSendClick(o));
    }

    @Override
    public void initData() {
        super.initData();
        // The mobile comes from the intent first and can later be replaced by the server value in
        // showChatInfo.
        mobile = getIntent().getStringExtra("INTENT_KEY_MOBILE");
        binding.j.j0(true);
        binding.j.z(layout -> onRefreshChat(layout));
        // Load-more is off, and pull-to-refresh is the only paging trigger.
        binding.j.Q(false);
        getViewModel().h().observe(this, style -> setRefreshStyle(style));
        getViewModel().f().observe(this, entity -> showChatInfo(entity));
        getViewModel().g().observe(this, list -> showMessages(list));
        getViewModel().j().observe(this, type -> onOpTypeChanged(type));

        // Runs after the observers are registered, so the first results are not missed.
        loadChatData();
    }

    /**
     * 聊天信息
     */
    private void showChatInfo(UserReplyChatEntity chatEntity) {
        this.chatEntity = chatEntity;
        binding.n.setText(chatEntity.getWaybillNo());
        binding.k.setText(chatEntity.getMobile());
        binding.l.setText(chatEntity.getSendNo());

        if (!TextUtils.isEmpty(chatEntity.getMobile())) {
            mobile = chatEntity.getMobile();
        }
        // The call view appears only for a number that passes RegexUtils.N.
        binding.c.setVisibility(RegexUtils.N(mobile) ? View.VISIBLE : View.GONE);

        String sendNoTitle = String.format("取件码：%s", chatEntity.getSendNo());
        binding.e.i.setText(sendNoTitle);
    }

    /**
     * 显示聊天消息
     */
    private void showMessages(List<UserReplyChatEntity.ReplyData> messages) {
        if (messages != null) {
            List<Message> list = new ArrayList<>();
            // 消息顺序翻转
            for (int k = messages.size() - 1; k >= 0; k--) {
                UserReplyChatEntity.ReplyData msg = messages.get(k);
                Message m = new Message();
                m.v(msg.isCustomer() ? Message.MessagePosition.LEFT : Message.MessagePosition.RIGHT);
                m.z(TimeUtils.Q(msg.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                m.u(msg.getContent());

                if (Enums.MsgStatus.SUCCESS == msg.getMsgStatus()) {
                    m.y("发送成功");
                    m.w(Message.MessageStatus.SEND_SUCCESS);
                } else if (Enums.MsgStatus.FAILURE == msg.getMsgStatus()) {
                    m.y("发送失败");
                    m.w(Message.MessageStatus.SEND_FAIL);
                } else {
                    // Messages that are neither sent nor failed have no status text, and their
                    // status is left untouched.
                    m.y(null);
                }

                if (Enums.SendDetailType.CALL == msg.getSendDetailType()) {
                    // Call records become audio bubbles, placed on the same side as their text
                    // messages.
                    m.x(msg.isCustomer() ? Message.MessageType.LeftAudio : Message.MessageType.RightAudio);
                }
                list.add(m);
            }

            // This is checked before replacing the list, so only the first fill scrolls; later
            // refreshes keep the user's position.
            boolean isEmpty = binding.a.getMessageList().isEmpty();
            binding.a.setList(list);
            if (isEmpty) {
                // The scroll is posted so it runs after layout; scrollToBottom skips it if the
                // activity is finishing.
                binding.a.getRecyclerView().post(() -> scrollToBottom());
            }
        }
    }

    private void scrollToBottom() {
        if (UserReplyChatActivity.this.isFinishing()) {
            return;
        }
        binding.a.l(0, false);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.ADD == opType) {
            // 回复消息成功
            binding.b.setText(null);
            reloadChat();
        }
    }

    public void loadChatData() {
        // A history record with no month cannot be queried, so nothing is loaded.
        if (isHistory && TextUtils.isEmpty(monthString)) {
            return;
        }

        // Defaults to 0 when the extra is missing.
        int id = getIntent().getIntExtra("INTENT_KEY_SEND_RECORD_ID", 0);
        getViewModel().n(id, mobile, isHistory ? monthString : null);
    }

    public final void reloadChat() {
        // The view-model state is reset and the list cleared before the reload, so the reload
        // counts as a first fill and scrolls to the bottom.
        getViewModel().p();
        binding.a.setList(null);
        loadChatData();
    }

    private void onRefreshChat(RefreshLayout layout) {
        loadChatData();
    }

    private void setRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.K0(binding.j, style);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onStockDetailClick(Object o) throws Exception {
        // Stock detail needs the loaded entity and is blocked for history records.
        if (chatEntity != null && !isHistory) {
            XbdBundle bundle = new XbdBundle()
                    .b("INTENT_KEY_STOCK_ID", chatEntity.getId());
            XbdRouter.g("/home/stock/detail")
                    .h(bundle)
                    .e(this, 258);
        }
    }

    private void onCallClick(Object o) throws Exception {
        if (!RegexUtils.N(mobile)) {
            return;
        }
        AppHelper.p(this, mobile, null);
    }

    private void onInputChanged(CharSequence charSequence) throws Exception {
        binding.m.setEnabled(charSequence.length() > 0);
    }

    private void onSendClick(Object o) throws Exception {
        // Only a null Editable is rejected; empty text is held back by the send button, which is
        // disabled while the input is empty.
        if (binding.b.getText() == null) {
            return;
        }

        // The mobile is taken from the label filled from the chat entity, not from the mobile
        // field.
        getViewModel().o(binding.k.getText().toString(),
                binding.b.getText().toString());
    }
}
