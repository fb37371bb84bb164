/*
 * Shows the sent-record history for one chosen month, searched by a keyword whose meaning (mobile,
 * send number or waybill number) is picked from a horizontal list of query types. Search clicks,
 * pull-to-refresh, load-more, filter changes and a returned fail list all call loadRecords.
 * loadRecords merges the popup filter map, the keyword and the month into one parameter map and
 * hands it to the view model. The view model's LiveData then feeds onListLoaded, which replaces
 * the adapter items. initData fills queryAdapter, which initQueryTypeList builds during initView,
 * so initView has to run first.
 */
package com.renrobex.home.ui.sendrecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums.FilterDateType;
import com.renrobex.base.constant.Enums.FilterPageType;
import com.renrobex.base.constant.Enums.OpType;
import com.renrobex.base.constant.Enums.QueryType;
import com.renrobex.base.constant.Enums.QueryUiMode;
import com.renrobex.base.constant.Enums.RefreshLayoutStyle;
import com.renrobex.base.dialog.SelectYearMonthDialog;
import com.renrobex.base.entity.QueryTypeEntity;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.DialogUtils.DialogStyle;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySendRecordHistoryBinding;
import com.renrobex.home.utils.QueryUtils;
import com.renrobex.home.utils.SendRecordUtils;
import com.renrobex.home.viewmodel.sendrecord.SendRecordHistoryViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.recyclerview.multitype.MultiTypeWrap;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/home/sendRecord/history")
public class SendRecordHistoryActivity extends BaseActivity<ActivitySendRecordHistoryBinding, SendRecordHistoryViewModel> {

    /**
     * Created on the first filter click and reused for every later click.
     */
    public FilterTreePopupWindow filterPopup;
    /**
     * Built once in initFilterEntity from the selected account and handed to the popup each time
     * it opens.
     */
    public FilterEntity filterEntity;
    /**
     * Latest map from the filter popup, replaced as a whole by onFilterChanged. loadRecords copies
     * it before adding keyword and date keys, so those keys never end up in this map.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    /**
     * Only created when the custom keyboard setting is on, so it stays null otherwise; onDestroy
     * clears it again.
     */
    public XbdKeyboardManager keyboardManager;
    /**
     * resendLauncher carries the checked ids to the resend screen; failListLauncher opens the fail
     * list and reloads on RESULT_OK.
     */
    public ActivityResultLauncher<Intent> resendLauncher;
    public ActivityResultLauncher<Intent> failListLauncher;

    /**
     * Each wrap uses one of the comparators below to decide, per position, whether a row begins a
     * new group. The unique id wrap drives the express and waybill title row, and the create time
     * wrap drives ll_top.
     */
    public MultiTypeWrap<SendRecordDetailEntity> uniqueIdMultiType;
    public MultiTypeWrap<SendRecordDetailEntity> createTimeMultiType;

    public SimpleMultiTypeAdapter<QueryTypeEntity> queryAdapter;
    public SimpleMultiTypeAdapter<SendRecordDetailEntity> detailAdapter;

    public PowerfulStickyDecoration stickyDecoration;

    /**
     * Set only by setQueryType; loadRecords reads it to choose which parameter key the keyword
     * goes under.
     */
    public QueryType queryType;

    /**
     * Zero means no month chosen, and loadRecords refuses to query while either value is 0;
     * initData sets both straight away.
     */
    public int year = 0;
    public int month = 0;

    @Override
    public void initData() {
        super.initData();

        // Index 0 holds the year and index 1 the month; together they give the default month shown
        // before the user picks one.
        int[] yearMonth = AppHelper.monthOffsetYearMonth(2);
        setYearMonth(yearMonth[0], yearMonth[1]);

        initFilterEntity();

        // Both gestures end in loadRecords, pull down passing false and load-more passing true for
        // isPullUp.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onPullDownRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Observers are bound to this activity's lifecycle, so they stop receiving after destroy.
        // Refresh style changes go to the refresh layout, detail lists replace the rows, and a
        // DELETE op triggers a reload.
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getDetails().observe(this, this::onListLoaded);
        getViewModel().getOpType().observe(this, this::handleOpType);

        // The order here fixes the positions applyQueryUiMode scrolls to: 0 mobile, 1 send number,
        // 2 waybill number. Mobile starts checked to match the default type set in initView.
        List<QueryTypeEntity> list = new ArrayList<>();
        list.add(new QueryTypeEntity(QueryType.MOBILE.getName(), QueryType.MOBILE.getValue(), true));
        list.add(new QueryTypeEntity(QueryType.SEND_NO.getName(), QueryType.SEND_NO.getValue()));
        list.add(new QueryTypeEntity(QueryType.WAYBILL_NO.getName(), QueryType.WAYBILL_NO.getValue()));
        queryAdapter.setItems(list);
    }

    /**
     * 处理操作类型变化
     *
     * @param opType 操作类型
     */
    private void handleOpType(OpType opType) {
        // autoRefresh shows the refresh animation and fires onPullDownRefresh, which reloads with
        // isPullUp false so the deleted row drops out of the list.
        if (OpType.DELETE == opType) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clicks(this, binding.toolbar.backLayout, this::closePage);
        RxView.clicks(binding.toolbar.rightOpText).as(bindLifecycleToDestroy()).subscribe(this::showFilterPopup);

        // throttleFirst keeps the first tap in each 800 ms window, so a double tap opens one
        // dialog rather than two.
        RxView.clicks(binding.secondShapeLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::showYearMonthPicker);

        // Clearing the box empties the list and the view model instead of querying, since
        // loadRecords would stop on an empty keyword anyway.
        binding.searchEdit.setOnClearListener(this::resetList);

        RxUtils.clicks(this, binding.firstShapeText, this::onSearchSubmitted);
        RxView.clicks(binding.secondShapeText).as(bindLifecycleToDestroy()).subscribe(this::resendSelected);

        RxView.clicks(binding.appTextView).as(bindLifecycleToDestroy()).subscribe(this::openFailList);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("历史记录");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        binding.toolbar.rightOpText.setText("筛选");

        // The custom keyboard is tied to the lifecycle and attached to searchEdit before
        // createKeyboard builds it.
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.searchEdit, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }

        // 默认按手机号查询
        setQueryType(QueryType.MOBILE, true, false);

        // Both adapters are created here, which initData and the bind callbacks depend on.
        initQueryTypeList();

        initRecordList();

        initStickyDecoration();

        // Both launchers are registered once here and reused for every launch.
        resendLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onResendResult(result));
        failListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onFailListResult(result));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record_history;
    }

    /**
     * 处理重发结果
     *
     * @param result 结果
     */
    private static void onResendResult(ActivityResult result) {

    }

    /**
     * 处理失败列表结果
     *
     * @param result 结果
     */
    private void onFailListResult(ActivityResult result) {
        // Only an OK result reloads, with isPullUp false; a cancel leaves the current list as it
        // is.
        if (Activity.RESULT_OK == result.getResultCode()) {
            loadRecords(false);
        }
    }

    /**
     * 设置年月选择
     *
     * @param year  年
     * @param month 月
     */
    @SuppressLint("DefaultLocale")
    public final void setYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
        // %02d pads the month to two digits, so month 3 shows as 03 after the year.
        binding.textView.setText(String.format("%s年%02d月", this.year, this.month));
    }

    /**
     * 加载记录
     */
    @SuppressLint("DefaultLocale")
    public void loadRecords(boolean isPullUp) {
        // The method returns early when the keyword is empty or no month is set. Only a missing
        // month raises a toast; an empty keyword stops silently.
        String queryString = AppHelper.getEditTextString(binding.searchEdit);
        if (TextUtils.isEmpty(queryString) || year == 0 || month == 0) {

            if (year == 0 || month == 0) {
                ToasterHelper.showInfo("请选择查询时间");
            }

            // Whichever animation the gesture started has to be finished here, or the spinner
            // would stay up after the early return.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            } else if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }
            return;
        }

        // A fresh copy per call keeps filterParams free of the keyword and date keys added below.
        Map<String, Object> params = new HashMap<>(filterParams);
        // 关键词
        if (queryType != null && !TextUtils.isEmpty(queryString)) {
            // Each query type writes a different key, so at most one of mobile, sendNo or
            // waybillNo goes into a request.
            switch (queryType) {
                case MOBILE:
                    params.put("mobile", queryString);
                    break;
                case SEND_NO:
                    params.put("sendNo", queryString);
                    break;
                case WAYBILL_NO:
                    params.put("waybillNo", queryString);
                    break;
                default:
                    break;
            }
        }
        // put replaces any dateType or startTime copied from the filter map, so the month picker
        // wins over the popup for these two keys.
        params.put("dateType", FilterDateType.CUSTOMER.getValue());
        // Month 7 gives the suffix -07-01 after the year, the first day of the chosen month.
        String date = String.format("%s-%02d-01", this.year, month);
        params.put("startTime", date);

        getViewModel().loadHistory(params, isPullUp);
    }

    /**
     * 应用查询UI模式
     *
     * @param queryUiMode 查询UI模式
     */
    public final void applyQueryUiMode(@NonNull QueryUiMode queryUiMode, boolean isFilterChange) {
        // Positions match the list order built in initData. Scrolling happens only when
        // isFilterChange is true, which setQueryType passes through from its isChecked argument.
        switch (queryUiMode) {
            case MOBILE_MIXED:
                // 手机号查询
                if (isFilterChange) {
                    AppHelper.scrollToItemPosition(binding.secondRecyclerView, 0);
                }
                break;
            case WAYBILL_NO_MIXED:
                // 单号查询
                if (isFilterChange) {
                    AppHelper.scrollToItemPosition(binding.secondRecyclerView, 2);
                }
                break;

            case SEND_NO:
                // 发送号查询
                if (isFilterChange) {
                    AppHelper.scrollToItemPosition(binding.secondRecyclerView, 1);
                }
                break;
            default:
                break;
        }

        // The input setup runs for every mode, whether or not a scroll happened.
        QueryUtils.setupFullQueryInput(this, queryUiMode, binding.searchEdit);
    }

    /**
     * 当筛选条件改变
     *
     * @param map 结果
     */
    public void onFilterChanged(Map<String, Object> map) {
        // A null map leaves both the current filters and the list untouched.
        if (map == null) {
            return;
        }
        // The comparison has to run before the assignment below; comparing afterwards would always
        // find the two maps equal.
        boolean isChange = FilterUtils.mapsDiffer(filterParams, map);
        // 无论筛选是否改变都赋值
        filterParams = map;
        // 筛选改变，重新加载
        if (isChange) {
            loadRecords(false);
        }
    }

    /**
     * 获取当前选中的ID列表
     *
     * @return List<Integer>
     */
    public List<Integer> getCheckedIds() {
        // Walks the adapter items in display order. An empty result means nothing is checked,
        // which resendSelected answers with a toast.
        List<Integer> idList = new ArrayList<>();
        for (SendRecordDetailEntity entity : detailAdapter.getItems()) {
            if (entity.isCheck()) {
                idList.add(entity.getId());
            }
        }
        return idList;
    }

    private void closePage(Object o) throws Exception {
        finish();
    }

    private void showFilterPopup(Object obj) throws Exception {
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(this);
        }
        // A new listener is built for each show. onCheckFilter lets the popup validate the pending
        // time range, and onResult passes the final map to onFilterChanged.
        filterPopup.show(filterEntity, new OnFilterSelectListene());
    }

    private void showYearMonthPicker(Object obj) throws Exception {
        // The dialog is prefilled with label text, month 5 as 5月 without padding, unlike
        // setYearMonth. A pick only updates the fields and label; it does not reload.
        SelectYearMonthDialog dialog = new SelectYearMonthDialog(this, 6, 2);
        dialog.showWithValues(String.format("%d年", year), String.format("%d月", month), (yearBean, monthBean) -> {
            setYearMonth(yearBean.getIntValue(), monthBean.getIntValue());
        });
    }

    private void onSearchSubmitted(Object o) throws Exception {
        loadRecords(false);
    }

    private void onPullDownRefresh(RefreshLayout refreshLayout) {
        loadRecords(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadRecords(true);
    }

    private void applyRefreshStyle(RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    /**
     * 重发选中的记录
     *
     * @param o o
     * @throws Exception e
     */
    private void resendSelected(Object o) throws Exception {
        // Ids come from checked rows of the current page of items.
        List<Integer> list = getCheckedIds();
        if (list.isEmpty()) {
            ToasterHelper.showBlack("请先选择需要发送的件！");
            return;
        }
        Intent intent = ArouterUtils.buildIntent(this, "/home/notify/resend");
        // A null intent ends the click silently, with no screen opened.
        if (intent == null) {
            return;
        }
        // The cast holds because getCheckedIds always builds an ArrayList.
        intent.putIntegerArrayListExtra("INTENT_KEY_RESEND_SEND_RECORD_ID_LIST", (ArrayList<Integer>) list);
        resendLauncher.launch(intent);
    }

    private void openFailList(Object o) throws Exception {
        Intent intent = ArouterUtils.buildIntent(this, "/home/stockRecord/failList");
        if (intent == null) {
            return;
        }
        failListLauncher.launch(intent);
    }

    /**
     * 处理查询类型的子控件点击
     */
    private void onQueryTypeItemChildClick(int position, QueryTypeEntity qs, ViewGroup parent, View itemView, int childPosition) {
        // 点击标题
        if (R.id.tv_title == itemView.getId()) {
            // One loop both records the previously checked index and moves the check to position,
            // so afterwards only the tapped item is checked.
            int oldPosition = -1;

            for (int i = 0; i < queryAdapter.getItemCount(); i++) {
                if (queryAdapter.getItems().get(i).isChecked()) {
                    oldPosition = i;
                }
                queryAdapter.getItems().get(i).setChecked(i == position);
            }

            queryAdapter.notifyItemChanged(position);
            // Skips the second redraw when the same item is tapped again or nothing was checked
            // before.
            if (oldPosition >= 0 && position != oldPosition) {
                queryAdapter.notifyItemChanged(oldPosition);
            }

            // 子操作
            onQueryTypeSelected(qs);
        }
    }

    public final void onQueryTypeSelected(QueryTypeEntity qs) {
        // Tapping the send number entry maps its value back to SEND_NO and switches the input mode
        // without scrolling. The keyword is then cleared so text typed for another type is not
        // reused.
        QueryType qt = QueryType.typeOf(qs.getValue());
        setQueryType(qt, false, false);
        binding.searchEdit.setText(null);
    }

    /**
     * 设置查询类型
     *
     * @param qt        查询类型
     * @param isChecked 是否滚动到对应的查询类型
     */
    public final void setQueryType(@NonNull QueryType qt, boolean isChecked, boolean isSendNoEnable) {
        // Each type maps to its own UI mode, and an unknown type changes no input setup but is
        // still stored in queryType.
        switch (qt) {
            case MOBILE:
                applyQueryUiMode(QueryUiMode.MOBILE_MIXED, isChecked);
                break;

            case SEND_NO:
                // 发送号查询
                applyQueryUiMode(QueryUiMode.SEND_NO, isChecked);
                break;

            case WAYBILL_NO:
                // 单号查询
                applyQueryUiMode(QueryUiMode.WAYBILL_NO_MIXED, isChecked);
                break;
            default:
                break;
        }

        queryType = qt;

        // 设置焦点
        binding.searchEdit.post(this::showSoftInput);
    }

    /**
     * Reached through post on searchEdit, so the keyboard request runs on a later pass of the main
     * thread rather than in the middle of the current call.
     */
    private void showSoftInput() {
        AppHelper.toggleKeyboardSimple(this, binding.searchEdit, true);
    }

    private void bindQueryType(ViewHolderHelper holder, QueryTypeEntity model, int position) {
        holder.setBooleanValue(R.id.tv_title, model.isChecked()).setTextValue(R.id.tv_title, model.getTitle());
        holder.setVisible(R.id.tv_title);
        // The lambda captures position at bind time; the notifyItemChanged calls on selection
        // rebind rows so the captured values stay current.
        holder.setOnItemChildClickListener((parent, itemView, childPosition) -> onQueryTypeItemChildClick(position, model, parent, itemView, childPosition));
    }

    private void setDividerRect(int position, int itemCount, Rect rect) {
        // With three items, positions 0 and 1 get a right gap of m_dp_12 and the last gets none,
        // so no space trails the row.
        if (position != itemCount - 1) {
            rect.right = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    public final void initQueryTypeList() {
        SimpleItemViewBinder<QueryTypeEntity> binder = new SimpleItemViewBinder<>(R.layout.item_send_record_query_list, this::bindQueryType);
        queryAdapter = new SimpleMultiTypeAdapter<>();
        queryAdapter.register(QueryTypeEntity.class, binder);

        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::setDividerRect);
        binding.secondRecyclerView.addItemDecoration(decoration);
        binding.secondRecyclerView.setAdapter(queryAdapter);
        // With the animator removed, notifyItemChanged swaps the check state at once instead of
        // crossfading the row.
        binding.secondRecyclerView.setItemAnimator(null);
    }

    private void resetList() {
        // View model state, adapter items and firstShapeLayout are all cleared together so a later
        // search starts from nothing.
        getViewModel().reset();
        detailAdapter.setItems(null);
        binding.firstShapeLayout.setVisibility(View.GONE);
    }

    /**
     * 比较唯一ID
     *
     * @param o1 SendRecordDetail
     * @param o2 SendRecordDetail
     * @return 比较结果
     */
    private static int compareByUniqueId(SendRecordDetailEntity o1, SendRecordDetailEntity o2) {
        // Returns the string order when o1 has a non-empty id and o2's id is not null, otherwise
        // 1. Two rows with empty ids therefore give 1, never 0.
        if (!TextUtils.isEmpty(o1.getMsgUniqueId()) && o2.getMsgUniqueId() != null) {
            return o1.getMsgUniqueId().compareTo(o2.getMsgUniqueId());
        }
        return 1;
    }

    /**
     * Same rule as compareByUniqueId, applied to the create time strings.
     */
    private static int compareByCreateTime(SendRecordDetailEntity o1, SendRecordDetailEntity o2) {
        // 非空则比较
        if (!TextUtils.isEmpty(o1.getCreateTime()) && o2.getCreateTime() != null) {
            return o1.getCreateTime().compareTo(o2.getCreateTime());
        }
        return 1;
    }

    public final void initRecordList() {
        uniqueIdMultiType = new MultiTypeWrap<>(SendRecordHistoryActivity::compareByUniqueId);
        createTimeMultiType = new MultiTypeWrap<>(SendRecordHistoryActivity::compareByCreateTime);

        SimpleItemViewBinder<SendRecordDetailEntity> binder = new SimpleItemViewBinder<>(R.layout.item_send_record_item_list, this::bindDetailItem);
        detailAdapter = new SimpleMultiTypeAdapter<>();
        detailAdapter.register(SendRecordDetailEntity.class, binder);

        binding.firstRecyclerView.setAdapter(detailAdapter);
    }

    /**
     * 处理发送记录的子控件点击
     */
    private void onDetailItemChildClick(SendRecordDetailEntity details, ViewGroup parent, View itemView, int childPosition) {
        if (R.id.tv_mul_pack == itemView.getId()) // 合并件包
        {
            XbdRouter.forPath("/home/sendRecord/mergeDetail").withBundle(new XbdBundle().putInt("INTENT_KEY_SELECTED_ID", details.getSendId()).putString("INTENT_KEY_MOBILE", details.getMobile())).navigate(this);
        } else if (R.id.iv_copy_head == itemView.getId()) { // 复制单号
            AppHelper.copyTextWithLabel(this, details.getWaybillNo(), "单号复制成功");
        } else if (R.id.rl_head == itemView.getId()) { // 点击标题
            // Ignore.
        } else if (R.id.tv_delete == itemView.getId()) { // 删除
            DialogUtils.showConfirmDialog(this, "您是否确定删除该条发送记录?", "取消", "确认", DialogStyle.BLUE_WHITE_CENTER, () -> deleteRecord(details), null);
        } else if (R.id.ll_content == itemView.getId()) // 发送信息回复详细
        {
            XbdBundle bundle = new XbdBundle().
                    putInt("INTENT_KEY_SEND_RECORD_ID", details.getId()).
                    putString("INTENT_KEY_MOBILE", details.getMobile()).
                    putString("INTENT_KEY_SEND_NO", details.getSendNo()).
                    putSerializable("INTENT_KEY_SEND_IS_HISTORY", true).
                    putString("INTENT_KEY_MONTH_STRING", String.format("%s%02d", this.year, this.month));

            XbdRouter.forPath("/home/sendRecord/replyChat").
                    withBundle(bundle).navigate(this);
        }
    }

    /**
     * 删除发送记录
     *
     * @param details SendRecordDetails
     */
    private void deleteRecord(SendRecordDetailEntity details) {
        List<Integer> ids = new ArrayList<>();
        ids.add(details.getId());
        getViewModel().deleteHistory(ids);
    }

    private void bindDetailItem(ViewHolderHelper holder, SendRecordDetailEntity details, int position) {
        // type is reused below: isHead shows the title row and isContent hides v_h10.
        MultiTypeWrap.ItemViewType type = uniqueIdMultiType.getItemViewType(position, detailAdapter.getItems());

        if (type.isHead()) {
            holder.setIntAttribute(R.id.rl_head, View.VISIBLE);

            String s = String.format("%s %s", details.getExpressName(), details.getWaybillNo());
            holder.setTextValue(R.id.tv_title, s);
        } else {
            holder.setIntAttribute(R.id.rl_head, View.GONE);
        }
        // A row that starts a new create time group hides ll_top, since the sticky decoration
        // draws that time above it. Other rows show ll_top, and v_h10 then depends on the unique
        // id type.
        if (createTimeMultiType.getItemViewType(position, detailAdapter.getItems()).isHead()) {
            holder.setIntAttribute(R.id.ll_top, View.GONE);
        } else {
            holder.setIntAttribute(R.id.ll_top, View.VISIBLE);

            if (type.isContent()) {
                holder.setIntAttribute(R.id.v_h10, View.GONE);
            } else {
                holder.setIntAttribute(R.id.v_h10, View.VISIBLE);
            }
        }

        // The selection box is hidden on every row of this screen.
        holder.setIntAttribute(R.id.ll_select, View.GONE);

        // The + "" turns the count into text for %s, so a charge of 2 reads 扣费2条.
        holder.setTextValue(R.id.tv_fee, String.format("扣费%s条", details.getChargeNum() + ""));

        holder.setTextValue(R.id.tv_mobile, AppHelper.formatPhoneNumber(details.getMobile()));
        holder.setTextValue(R.id.tv_send_no, details.getSendNo());

        String content = String.format("发送内容：%s", details.getContent());
        holder.setTextValue(R.id.tv_content, content);

        SendRecordUtils.bindSendDetailStatus(this, details, (AppCompatImageView) holder.getView(R.id.iv_notice), (AppCompatTextView) holder.getView(R.id.tv_notice), (AppCompatImageView) holder.getView(R.id.iv_wx), (AppCompatTextView) holder.getView(R.id.tv_wx));

        if (details.isMergeSend()) {
            String tempS = "该件为合并发送";
            // The saving is added only when the count is positive; zero keeps the plain merged
            // text.
            if (details.getSaveCount() > 0) {
                tempS = String.format("该件为合并发送，为您节省%s条通知费用", details.getSaveCount() + "");
            }

            holder.setTextValue(R.id.tv_save, tempS);
            holder.setIntAttribute(R.id.ll_merge, View.VISIBLE);
        } else {
            holder.setIntAttribute(R.id.ll_merge, View.GONE);
        }
        // 多包裹 opens the merged send's detail, so it shows on merged rows only.
        holder.setIntAttribute(R.id.tv_mul_pack, details.isMergeSend() ? View.VISIBLE : View.GONE);

        holder.setIntAttribute(R.id.menu_layout, View.GONE);
        // 设置点击事件
        holder.setVisible(R.id.iv_copy_head);
        holder.setVisible(R.id.tv_mul_pack);
        holder.setVisible(R.id.tv_delete);
        holder.setVisible(R.id.ll_content);
        // The listener captures this row's details, so each click acts on the record it was bound
        // with.
        holder.setOnItemChildClickListener((parent, itemView, childPosition) -> onDetailItemChildClick(details, parent, itemView, childPosition));
    }

    private void onListLoaded(List<SendRecordDetailEntity> list) {
        // clearCache drops any header views kept for the old items. A null list counts as empty
        // for the toast.
        detailAdapter.setItems(list);
        if (stickyDecoration != null) {
            stickyDecoration.clearCache();
        }

        if ((list != null ? list.size() : 0) == 0) {
            ToasterHelper.showInfo("暂无数据");
        }
    }

    public final void initStickyDecoration() {
        stickyDecoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Rows are grouped by createTime, so consecutive rows with the same time share one
                // sticky header. Positions at or beyond the item count return null, meaning no
                // group.
                if (position < detailAdapter.getItemCount()) {
                    return detailAdapter.getItems().get(position).getCreateTime();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (position < detailAdapter.getItemCount()) {
                    // Inflated without a parent; the decoration draws the returned view itself.
                    View v = getLayoutInflater().inflate(R.layout.sticky_header_send_detail, null, false);
                    TextView tv = v.findViewById(R.id.tv_dateTime);
                    tv.setText(detailAdapter.getItems().get(position).getCreateTime());
                    return v;
                }
                return null;
            }
        }).setDivideHeight(0).setCacheEnable(false).build();
        binding.firstRecyclerView.addItemDecoration(stickyDecoration);
    }

    public final void initFilterEntity() {
        filterEntity = new FilterEntity();
        // Groups depend on the account stored as selected, read once when the screen starts.
        List<FilterEntity.FilterGroupData> list = FilterEntityHelper.getStationFilterGroups(StorageUtils.getAccountSelect(), FilterPageType.SEND_RECORD);
        filterEntity.addGroupList(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference after super.onDestroy so the manager created in initView is not held
        // past destroy.
        keyboardManager = null;
    }

    private class OnFilterSelectListene implements OnFilterSelectListener {
        @Override
        public boolean onCheckFilter(@Nullable Map<String, Object> pendingParams) {
            // The result of checkTimeRange on the pending map is returned unchanged to the popup.
            return FilterEntityHelper.checkTimeRange(pendingParams);
        }

        @Override
        public void onResult(@NonNull Map<String, Object> map, @NonNull List<FilterEntity.FilterItemData> list) {
            // The item list is not used; only the map reaches onFilterChanged.
            onFilterChanged(map);
        }
    }
}
