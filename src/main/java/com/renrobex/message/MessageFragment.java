package com.renrobex.message;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.AppEvent;
import com.renrobex.message.databinding.FragmentMessageBinding;
import com.renrobex.message.ui.MessageListFragment;
import com.renrobex.message.viewmodel.MessageListViewModel;
import com.pelvaren.custom.rxbus.RxBus;

import java.util.concurrent.TimeUnit;

/**
 * 消息tab：系统消息列表，全部已读
 */
public class MessageFragment extends BaseFragment<FragmentMessageBinding, MessageListViewModel> implements MessageListFragment.UploadCallBack {

    public MessageListFragment listFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.backLayout.setVisibility(View.GONE);
        binding.toolbar.titleText.setText("消息");
        binding.toolbar.rightOpText.setText("全部已读");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        listFragment = MessageListFragment.newInstance(Enums.MessageType.NONE);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, listFragment).commit();
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getOpResult().observe(this, this::onOpTypeChanged);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.rightOpText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onReadAllClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    public void refreshData() {
        if (listFragment != null && listFragment.getViewModel() != null) {
            listFragment.loadData(false);
        }
        // 刷新主页未读角标
        RxBus.getInstance().post(new AppEvent(AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT));
    }

    private void onReadAllClick(Object object) throws Exception {
        getViewModel().readAllMessages();
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            refreshData();
        }
    }

    /**
     * 单条消息已读后刷新未读角标
     */
    @Override
    public void onUpdate() {
        RxBus.getInstance().post(new AppEvent(AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT));
    }

    /**
     * The parameters are ignored; the tab always shows every message type.
     */
    public static MessageFragment newInstance(Object... params) {
        return new MessageFragment();
    }
}
