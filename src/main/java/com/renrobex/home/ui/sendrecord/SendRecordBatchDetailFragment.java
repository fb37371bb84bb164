/*
 * Lists the records of one send batch for a single message status and lets the user select records
 * and send them again. loadData reads the batch id from the host activity's intent and asks the
 * view model for details. The view model's LiveData then feed updateList, which fills the adapter,
 * and showResult, which fills the summary text. Selection is kept as the check flag on each
 * SendRecordDetailEntity. Row taps, selectAll and updateSelectionState all change that flag or
 * read it, and then redraw the header bar (ivCheck, tvTotal, llCancel, llSelect, tvTotalMsg).
 * onResendClicked collects the checked ids and starts the resend screen.
 */
package com.renrobex.home.ui.sendrecord;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentSendRecordBatchDetailBinding;
import com.renrobex.home.utils.SendRecordUtils;
import com.renrobex.home.viewmodel.sendrecord.SendRecordBatchDetailViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"UnnecessaryUnboxing", "unchecked"})
public class SendRecordBatchDetailFragment extends BaseFragment<FragmentSendRecordBatchDetailBinding, SendRecordBatchDetailViewModel> {

    public static final String MESSAGE_STATUS_ARG_KEY = "ARGS_KEY_MESSAGE_STATUS";
    public Enums.MsgStatus msgStatus;
    public SimpleMultiTypeAdapter<SendRecordDetailEntity> adapter;
    public ActivityResultLauncher<Intent> resendLauncher;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_record_batch_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh reloads the whole list through onRefresh, and load-more is turned off
        // because loadData fetches the batch in one request.
        binding.srlRv.setEnableRefresh(true);
        binding.srlRv.setOnRefreshListener(this::onRefresh);
        binding.srlRv.setEnableLoadMore(false);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getDetailResult().observe(this, this::showResult);
        getViewModel().getDetails().observe(this, this::updateList);
        getViewModel().getOpType().observe(this, SendRecordBatchDetailFragment::handleOpType);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        super.initListener();
        // llTotal runs selectAll(false), which selects every item if any is unchecked and clears
        // all otherwise. tvCancel runs selectAll(true), which always clears all, whatever the
        // Javadoc on the handlers says.
        RxView.clicks(binding.llTotal).as(bindLifecycleToDestroy()).subscribe(this::onDeselectAllClicked);
        RxView.clicks(binding.tvCancel).as(bindLifecycleToDestroy()).subscribe(this::onSelectAllClicked);
        RxView.clicks(binding.tvSubmit).as(bindLifecycleToDestroy()).subscribe(this::onResendClicked);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // If there are no arguments, msgStatus stays null and loadData passes null to the view
            // model.
            msgStatus = Enums.MsgStatus.typeOf(getArguments().getInt(MESSAGE_STATUS_ARG_KEY));
        }

        // registerForActivityResult has to run before the fragment is started, so the launcher is
        // made here during setup rather than in the click handler.
        resendLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), SendRecordBatchDetailFragment::onResendResult);

        SimpleItemViewBinder<SendRecordDetailEntity> itemBinder = new SimpleItemViewBinder<>(R.layout.item_send_record_batch_detail_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(SendRecordDetailEntity.class, itemBinder);
        // setItemSpacing decides each row's gap.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::setItemSpacing);
        binding.srlList.addItemDecoration(decoration);
        binding.srlList.setAdapter(adapter);
    }

    private void updateList(List<SendRecordDetailEntity> items) {
        adapter.setItems(items);
        updateSelectionState();
        // Resend is enabled only while the list has rows. The check for an empty selection happens
        // later, in onResendClicked.
        binding.tvSubmit.setEnabled(!adapter.getItems().isEmpty());
    }

    private void onItemSelectClicked(@NonNull SendRecordDetailEntity item, @NonNull ViewGroup p, @NonNull View v, int pos) {
        // Only taps on the ll_select child toggle the row. The flag is changed on the entity
        // itself, so getSelectedIds and selectAll see it at once.
        if (R.id.ll_select == v.getId()) {
            item.setCheck(!item.isCheck());

            updateSelectionState();
            // The whole list is redrawn so that bindItem shows the new check state on the row.
            adapter.notifyDataSetChanged();
        }
    }

    private void onResendClicked(Object obj) throws Exception {
        List<Integer> ids = getSelectedIds();
        // With nothing checked, the user gets a toast asking them to choose records first, and no
        // screen is opened.
        if (ids.isEmpty()) {
            ToasterHelper.showBlack("请先选择需要发送的件！");
            return;
        }
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/notify/resend");
        // buildIntent may give null, and in that case the tap does nothing.
        if (intent == null) {
            return;
        }
        // The cast holds because getSelectedIds builds an ArrayList.
        intent.putIntegerArrayListExtra("INTENT_KEY_RESEND_SEND_RECORD_ID_LIST", (ArrayList<Integer>) ids);
        resendLauncher.launch(intent);
    }

    public static void onResendResult(ActivityResult result) {

    }

    private void bindItem(@NonNull ViewHolderHelper helper, @NonNull SendRecordDetailEntity item, int index) {
        helper.setBooleanValue(R.id.ll_select, item.isCheck());
        String mobile = String.format("手机号：%s", AppHelper.formatPhoneNumber(item.getMobile()));
        helper.setTextValue(R.id.tv_mobile, mobile);
        helper.setTextValue(R.id.tv_send_no, item.getSendNo());
        // The notice and WeChat-style status texts are handed to SendRecordUtils, which writes
        // both text views from the entity.
        SendRecordUtils.bindSendDetailText(getActivity(), item, (AppCompatTextView) helper.getView(R.id.tv_notice), (AppCompatTextView) helper.getView(R.id.tv_wx));
        helper.setVisible(R.id.ll_select);
        // The listener captures this row's item, so onItemSelectClicked toggles the right entity
        // even though it gets only the view and position.
        helper.setOnItemChildClickListener((p, v, pos) -> onItemSelectClicked(item, p, v, pos));
    }

    private void setItemSpacing(int index, int count, Rect rect) {
        // Every row but the last gets a bottom gap of m_dp_10. With count 5, indices 0 to 3 get
        // the gap and index 4 gets none.
        if (index != count - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    public static void handleOpType(Enums.OpType type) {
        switch (type) {
            default:
                break;
        }
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.srlRv, style);
    }

    /**
     * 显示发送记录结果
     */
    private void showResult(HttpSendRecordResult result) {
        SendRecordUtils.showSendRecordSummary(getActivity(), result, binding.tvTotalMsg);
    }

    /**
     * 全选/全不选切换
     */
    private void onDeselectAllClicked(Object obj) throws Exception {
        selectAll(false);
    }

    /**
     * 取消全部选中
     */
    private void onSelectAllClicked(Object obj) throws Exception {
        selectAll(true);
    }

    public static SendRecordBatchDetailFragment newInstance(Enums.MsgStatus msgStatus) {
        SendRecordBatchDetailFragment fragment = new SendRecordBatchDetailFragment();
        Bundle args = new Bundle();
        args.putInt(MESSAGE_STATUS_ARG_KEY, msgStatus.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取已选中的记录出
     *
     * @return 记录出id列表
     */
    public List<Integer> getSelectedIds() {
        // Ids are collected in list order, and only for entities whose check flag is set.
        List<Integer> ids = new ArrayList<>();
        for (SendRecordDetailEntity entity : adapter.getItems()) {
            if (entity.isCheck()) {
                ids.add(entity.getId());
            }
        }
        return ids;
    }

    /**
     * 全选/全不选
     */
    public void selectAll(boolean selected) {
        List<SendRecordDetailEntity> items = adapter.getItems();
        int count = 0;
        // selected == true means clear all. The flag is turned to false, and count stays 0, so the
        // label falls back to 全选.
        if (selected) {
            //全不选
            selected = false;
        } else {
            //有未选中的则全选，否则全不选
            count = items.size();
            int selectedCount = 0;
            // The loop stops at the first unchecked item. So selectedCount reaches count only when
            // every item is checked. With 5 items and the third unchecked, selectedCount is 2,
            // which is below 5, so all get selected. With all 5 checked, selectedCount is 5, so
            // all get cleared. An empty list gives 0 < 0, which is false.
            for (SendRecordDetailEntity item : items) {
                if (item.isCheck()) {
                    selectedCount++;
                } else {
                    break;
                }
            }
            selected = selectedCount < count;
        }
        for (SendRecordDetailEntity item : items) {
            item.setCheck(selected);
        }
        binding.ivCheck.setSelected(selected);
        // When selecting all, the label shows the full list size, for example 已选(5).
        binding.tvTotal.setText(selected ? String.format("已选(%s)", count + "") : "全选");
        binding.llCancel.setVisibility(selected ? View.VISIBLE : View.GONE);
        binding.llSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        binding.tvTotalMsg.setVisibility(selected ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void loadData() {
        // Returns when the fragment is not attached, for example if refreshTab reaches a page
        // whose view is gone.
        if (getActivity() == null) {
            return;
        }
        // The batch id comes from the host activity's intent, and it is 0 if that extra is
        // missing. The result returns through the LiveData observed in initData.
        int id = getActivity().getIntent().getIntExtra("INTENT_KEY_SELECTED_ID", 0);
        getViewModel().loadDetail(id, msgStatus);
    }


    // region 视图渲染

    public void updateSelectionState() {
        List<SendRecordDetailEntity> items = adapter.getItems();
        int count = items.size();
        int selectedCount = 0;

        for (SendRecordDetailEntity item : items) {
            if (item.isCheck()) {
                selectedCount++;
            }
        }

        // The all-selected icon lights only when every row is checked and the list is not empty.
        // Without the != 0 check, an empty list would show as fully selected.
        boolean selected = selectedCount == count && selectedCount != 0;
        binding.ivCheck.setSelected(selected);
        // With 3 of 5 checked, the label is 已选(3), the icon is off, the cancel and select bars
        // show, and the summary text is hidden.
        binding.tvTotal.setText(selectedCount > 0 ? String.format("已选(%s)", selectedCount + "") : "全选");
        binding.llCancel.setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);
        binding.llSelect.setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);
        binding.tvTotalMsg.setVisibility(selectedCount == 0 ? View.VISIBLE : View.GONE);
    }

    // endregion
}
