/*
 * Shows one message status's send-record details as a paged list with sticky date headers, and
 * lets the user select rows, delete them, resend the selected ones, or open the fail list. The
 * status comes in through newInstance's arguments. initView reads it, registers the two result
 * launchers and builds the adapter and decoration; initData passes the status to the filter
 * helper, so it needs initView to have run first. Refresh, load-more, filter changes and returning
 * results all go through loadData to the view model, and its details LiveData comes back through
 * showList. Selection is kept in each entity's check flag, which getCheckedIds reads when resend
 * is tapped.
 */
package com.renrobex.home.ui.sendrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordListResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentSendRecordDetailListBinding;
import com.renrobex.home.utils.SendRecordUtils;
import com.renrobex.home.viewmodel.sendrecord.SendRecordDetailViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.MultiTypeWrap;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.widget.SlideMenuScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送记录(按详情)的Fragment
 * <p>
 * 依赖于：{@link SendRecordDetailViewModel}
 */
public class SendRecordDetailListFragment extends BaseFragment<FragmentSendRecordDetailListBinding, SendRecordDetailViewModel> {
    /**
     * Key under which newInstance stores the status as its int value and initView turns it back
     * into the enum with typeOf.
     */
    public static final String MESSAGE_STATUS_ARG_KEY = "ARGS_KEY_MESSAGE_STATUS";

    /**
     * Its items are also read by getCheckedIds, by the sticky header listener and by both sort
     * wraps to decide group heads.
     */
    public SimpleMultiTypeAdapter<SendRecordDetailEntity> adapter;
    public PowerfulStickyDecoration stickyDecoration;
    /**
     * Stays null if the fragment has no arguments; only FAILURE turns on the slide-out delete menu
     * in rows.
     */
    public Enums.MsgStatus msgStatus;
    /**
     * Both launchers are registered in initView, because registerForActivityResult has to be
     * called before the fragment is started.
     */
    public ActivityResultLauncher<Intent> resendLauncher;
    public ActivityResultLauncher<Intent> failListLauncher;

    /**
     * msgStatus must be non-null here, since its int value is written into the arguments Bundle.
     */
    public static SendRecordDetailListFragment newInstance(final Enums.MsgStatus msgStatus) {
        final SendRecordDetailListFragment fragment = new SendRecordDetailListFragment();
        Bundle args = new Bundle();
        args.putInt(MESSAGE_STATUS_ARG_KEY, msgStatus.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    public Enums.MsgStatus getMsgStatus() {
        return msgStatus;
    }

    /**
     * Each wrap is used only to ask whether the row at a position is a group head or content: one
     * groups by message unique id, the other by create time.
     */
    public MultiTypeWrap<SendRecordDetailEntity> uniqueIdSortWrap;
    public MultiTypeWrap<SendRecordDetailEntity> createTimeSortWrap;

    private void bindItemView(final ViewHolderHelper holderHelper, final SendRecordDetailEntity entity, final int position) {
        // The first row of a unique-id group shows the head bar with express name and waybill
        // number, for example "X 123".
        MultiTypeWrap.ItemViewType itemViewType = uniqueIdSortWrap.getItemViewType(position, adapter.getItems());
        if (itemViewType.isHead()) {
            holderHelper.setIntAttribute(R.id.rl_head, View.VISIBLE);
            String combine = String.format("%s %s", entity.getExpressName(), entity.getWaybillNo());
            holderHelper.setTextValue(R.id.tv_title, combine);
        } else {
            holderHelper.setIntAttribute(R.id.rl_head, View.GONE);
        }

        // A row that starts a create-time group gets its date from the sticky header, so its top
        // bar is hidden. Other rows show the top bar, and the v_h10 spacer appears only when the
        // row is not content within the same unique-id group.
        MultiTypeWrap.ItemViewType createTimeViewType = createTimeSortWrap.getItemViewType(position, adapter.getItems());
        if (createTimeViewType.isHead()) {
            holderHelper.setIntAttribute(R.id.ll_top, View.GONE);
        } else {
            holderHelper.setIntAttribute(R.id.ll_top, View.VISIBLE);
            if (itemViewType.isContent()) {
                holderHelper.setIntAttribute(R.id.v_h10, View.GONE);
            } else {
                holderHelper.setIntAttribute(R.id.v_h10, View.VISIBLE);
            }
        }

        holderHelper.setBooleanValue(R.id.ll_select, entity.isCheck());

        // For example, a charge number of 2 gives "扣费2条".
        String feeNum = String.format("扣费%s条", "" + entity.getChargeNum());
        holderHelper.setTextValue(R.id.tv_fee, feeNum);

        holderHelper.setTextValue(R.id.tv_mobile, AppHelper.formatPhoneNumber(entity.getMobile()));
        holderHelper.setTextValue(R.id.tv_send_no, entity.getSendNo());
        String content = String.format("发送内容：%s", entity.getContent());
        holderHelper.setTextValue(R.id.tv_content, content);

        SendRecordUtils.bindSendDetailStatus(getActivity(), entity,
                (AppCompatImageView) holderHelper.getView(R.id.iv_notice),
                (AppCompatTextView) holderHelper.getView(R.id.tv_notice),
                (AppCompatImageView) holderHelper.getView(R.id.iv_wx),
                (AppCompatTextView) holderHelper.getView(R.id.tv_wx));

        // For a merged send with saveCount 3 the text reads "…节省3条通知费用"; a count of zero or less
        // gives the short text.
        if (entity.isMergeSend()) {
            String saveMessage;
            if (entity.getSaveCount() > 0) {
                saveMessage = String.format("该件为合并发送，为您节省%s条通知费用", "" + entity.getSaveCount());
            } else {
                saveMessage = "该件为合并发送";
            }
            holderHelper.setTextValue(R.id.tv_save, saveMessage);
            holderHelper.setIntAttribute(R.id.ll_merge, View.VISIBLE);
        } else {
            holderHelper.setIntAttribute(R.id.ll_merge, View.GONE);
        }
        // 多包裹 opens the merged send's detail, so it shows on merged rows only.
        holderHelper.setIntAttribute(R.id.tv_mul_pack, entity.isMergeSend() ? View.VISIBLE : View.GONE);

        // The delete menu and sliding are only enabled on the failure list.
        if (Enums.MsgStatus.FAILURE == msgStatus) {
            holderHelper.setIntAttribute(R.id.menu_layout, View.VISIBLE);
            SlideMenuScrollView slideMenuScrollView = holderHelper.getView(R.id.scv_item);
            slideMenuScrollView.setSlideEnabled(true);
        } else {
            holderHelper.setIntAttribute(R.id.menu_layout, View.GONE);
        }
        // These five ids are exactly the children that onItemViewClick branches on.
        holderHelper.setVisible(R.id.iv_copy_head);
        holderHelper.setVisible(R.id.tv_mul_pack);
        holderHelper.setVisible(R.id.rl_head);
        holderHelper.setVisible(R.id.tv_delete);
        holderHelper.setVisible(R.id.ll_content);

        // The listener captures this row's entity, so the click acts on the bound item and not on
        // a position looked up later.
        holderHelper.setOnItemChildClickListener((group, childView, position1) -> {
            onItemViewClick(entity, group, childView, position1);
        });
    }

    /**
     * The single id is wrapped in a list for the batch delete call; the list reloads only when the
     * view model later reports OpType.DELETE (see onOpTypeChanged).
     */
    private void deleteRecord(final SendRecordDetailEntity entity) {
        List<Integer> idList = new ArrayList<>();
        idList.add(entity.getId());
        getViewModel().deleteDetails(idList);
    }

    /**
     * Dispatches on the clicked child's id; any other id is ignored, and the position is not used.
     */
    private void onItemViewClick(SendRecordDetailEntity entity, ViewGroup group, View childView, int position) {
        if (R.id.tv_mul_pack == childView.getId()) {
            // 合并详情
            XbdBundle bundle = new XbdBundle()
                    .putInt("INTENT_KEY_SELECTED_ID", entity.getSendId())
                    .putString("INTENT_KEY_MOBILE", entity.getMobile());
            XbdRouter.forPath("/home/sendRecord/mergeDetail")
                    .withBundle(bundle)
                    .navigate(getActivity());
        } else if (R.id.iv_copy_head == childView.getId()) {
            // 复制运单号
            AppHelper.copyTextWithLabel(getActivity(), entity.getWaybillNo(), "单号复制成功");
        } else if (R.id.rl_head == childView.getId()) {
            // 选择或取消选择
            entity.setCheck(!entity.isCheck());
            // The whole list is redrawn because the check flag drives each row's ll_select state
            // and what getCheckedIds returns.
            adapter.notifyDataSetChanged();
        } else if (R.id.tv_delete == childView.getId()) {
            // 删除记录
            DialogUtils.showConfirmDialog(getActivity(), "您是否确定删除该条发送记录?",
                    "取消", "确认", DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                    () -> deleteRecord(entity),
                    null
            );
        } else if (R.id.ll_content == childView.getId()) {
            // 查看回复详情
            XbdBundle bundle = new XbdBundle()
                    .putInt("INTENT_KEY_SEND_RECORD_ID", entity.getId())
                    .putString("INTENT_KEY_MOBILE", entity.getMobile())
                    .putString("INTENT_KEY_SEND_NO", entity.getSendNo());
            XbdRouter.forPath("/home/sendRecord/replyChat")
                    .withBundle(bundle)
                    .navigate(getActivity());
        }
    }

    /**
     * The decoration cache is cleared so the headers match the new items, and the resend button is
     * enabled only when the list has at least one row.
     */
    private void showList(List<SendRecordDetailEntity> list) {
        adapter.setItems(list);
        if (stickyDecoration != null) {
            stickyDecoration.clearCache();
        }
        binding.tvSubmit.setEnabled(!adapter.getItems().isEmpty());
    }

    /**
     * The current filter is sent with every load; updateFilter replaces the whole map.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    /**
     * A completed delete starts the layout's refresh animation, which calls onRefresh and reloads
     * the first page.
     */
    private void onOpTypeChanged(final Enums.OpType opType) {
        if (Enums.OpType.DELETE == opType) {
            binding.srlRv.autoRefresh();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * false asks the view model for a fresh first page, true for the next page, both with the
     * current filterParams.
     */
    public void loadData(final boolean isLoadMore) {
        getViewModel().loadDetails(filterParams, isLoadMore);
    }

    /**
     * newParams is always stored, but a request is made only when it differs from the old map and
     * isLoadData is true; passing an equal map with isLoadData true makes no request.
     */
    public void updateFilter(final @NonNull Map<String, Object> newParams, boolean isLoadData) {
        boolean differ = FilterUtils.mapsDiffer(filterParams, newParams);
        filterParams = newParams;
        if (differ && isLoadData) {
            loadData(false);
        }
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.srlRv, style);
    }

    /**
     * The summary goes into tvTotalMsg, which is also the tap target that opens the fail list.
     */
    private void onListResult(HttpSendRecordListResult result) {
        SendRecordUtils.showSendRecordListSummary(getActivity(), result, binding.tvTotalMsg);
    }

    /**
     * With nothing checked a toast is shown and nothing is launched; if the route cannot be turned
     * into an Intent the tap does nothing. The cast is valid because getCheckedIds builds an
     * ArrayList.
     */
    private void onResendClick(Object o) throws Exception {
        List<Integer> checkedIds = getCheckedIds();
        if (checkedIds.isEmpty()) {
            ToasterHelper.showBlack("请先选择需要发送的件！");
            return;
        }

        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/notify/resend");
        if (null == intent) {
            return;
        }
        intent.putIntegerArrayListExtra("INTENT_KEY_RESEND_SEND_RECORD_ID_LIST", (ArrayList<Integer>) checkedIds);
        resendLauncher.launch(intent);
    }

    private void onFailListClick(Object o) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/stockRecord/failList");
        if (null == intent) {
            return;
        }
        failListLauncher.launch(intent);
    }

    public static void onResendResult(final ActivityResult result) {
    }

    /**
     * Only an OK result reloads the first page; a cancelled fail list leaves the list as it is.
     */
    private void onFailListResult(final ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            loadData(false);
        }
    }

    /**
     * 粘性表头修饰
     */
    public final void initStickyDecoration() {
        // A row's group name is its createTime string, so neighbouring rows with equal times share
        // one header; positions past the end give no group.
        stickyDecoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (position < adapter.getItemCount()) {
                    SendRecordDetailEntity entity = adapter.getItems().get(position);
                    return entity.getCreateTime();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (position < adapter.getItemCount()) {
                    SendRecordDetailEntity entity = adapter.getItems().get(position);
                    // The header is inflated without a parent, and it is inflated again for each
                    // call because caching is disabled below.
                    View headerView = getLayoutInflater().inflate(R.layout.sticky_header_send_detail, null, false);
                    TextView dateText = (TextView) headerView.findViewById(R.id.tv_dateTime);
                    dateText.setText(entity.getCreateTime());
                    return headerView;
                }
                return null;
            }
        })
                .setDivideHeight(0)
                .setCacheEnable(false)
                .build();

        // The decoration goes on srlList, the list view that also holds the adapter; srlRv is the
        // refresh layout around it.
        binding.srlList.addItemDecoration(stickyDecoration);
    }

    public final void initAdapter() {
        // Both wraps have to exist before the adapter binds any row, because bindItemView reads
        // them.
        uniqueIdSortWrap = new MultiTypeWrap<>((t1, t2) -> compareByUniqueId(t1, t2));
        createTimeSortWrap = new MultiTypeWrap<>((t1, t2) -> compareByCreateTime(t1, t2));
        SimpleItemViewBinder<SendRecordDetailEntity> result = new SimpleItemViewBinder<>(R.layout.item_send_record_item_list,
                (holderHelper, entity, position) -> bindItemView(holderHelper, entity, position));

        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(SendRecordDetailEntity.class, result);
        binding.srlList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_record_detail_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh and load-more each call loadData, with false and true respectively.
        binding.srlRv.setEnableRefresh(true);
        binding.srlRv.setOnRefreshListener(this::onRefresh);
        binding.srlRv.setEnableLoadMore(true);
        binding.srlRv.setOnLoadMoreListener(this::onLoadMore);

        // These observers are tied to the fragment's lifecycle and stop delivering once it is
        // destroyed.
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getListResult().observe(this, this::onListResult);
        getViewModel().getDetails().observe(this, this::showList);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);

        // The filter helper gets the status read in initView; if there were no arguments it
        // receives null.
        getViewModel().getFilterHelper().setMsgStatus(msgStatus);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 失败重发
        RxView.clicks(binding.tvSubmit)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onResendClick);
        // 失败列表
        RxView.clicks(binding.tvTotalMsg)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onFailListClick);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            msgStatus = Enums.MsgStatus.typeOf(getArguments().getInt(MESSAGE_STATUS_ARG_KEY));
        }

        resendLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                SendRecordDetailListFragment::onResendResult);
        failListLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFailListResult);

        // The adapter is built before the decoration because the decoration's group listener reads
        // the adapter's items.
        initAdapter();
        initStickyDecoration();
    }

    /**
     * 获取选中的发送记录id
     *
     * @return 选中的发送记录id，确保非空
     */
    public List<Integer> getCheckedIds() {
        // Returns a new list in adapter order, or an empty one when nothing is checked.
        List<Integer> result = new ArrayList<>();
        for (SendRecordDetailEntity entity : adapter.getItems()) {
            if (entity.isCheck()) {
                result.add(Integer.valueOf(entity.getId()));
            }
        }
        return result;
    }

    public void updateStockPickedStatus(final Enums.StockPickedStatus stockPickedStatus) {
        getViewModel().getFilterHelper().setStockPickedStatus(stockPickedStatus);
    }

    /**
     * 排序算法-按消息唯一标识排序
     */
    public static int compareByUniqueId(SendRecordDetailEntity t1, SendRecordDetailEntity t2) {
        // An empty or null id on t1 sorts it after t2; a non-empty t1 sorts before a null t2;
        // otherwise the ids are compared as strings, so "a1" comes before "a2".
        if (!TextUtils.isEmpty(t1.getMsgUniqueId())) {
            if (t2.getMsgUniqueId() == null) {
                return -1;
            }
            return t1.getMsgUniqueId().compareTo(t2.getMsgUniqueId());
        }
        return 1;
    }

    /**
     * 排序算法-按创建时间排序
     */
    public static int compareByCreateTime(SendRecordDetailEntity t1, SendRecordDetailEntity t2) {
        // Same rule as compareByUniqueId applied to createTime; the strings are compared character
        // by character, so they sort as times only if they share one fixed-width format.
        if (!TextUtils.isEmpty(t1.getCreateTime())) {
            if (t2.getCreateTime() == null) {
                return -1;
            }
            return t1.getCreateTime().compareTo(t2.getCreateTime());
        }
        return 1;
    }
}
