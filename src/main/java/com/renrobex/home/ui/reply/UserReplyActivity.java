/*
 * Shows the list of user replies under sticky headers keyed by each reply's creation time, with a
 * filter bar and a tree popup that narrow the request. initData builds the filter entities, wires
 * pull-to-refresh and load-more to requestList, and observes the view model's reply list and
 * refresh style. Each observed list replaces the adapter items and clears the header cache. Filter
 * results reach applyFilter, which stores them in filterParams and requests again only when they
 * changed. Tapping a row opens the reply chat route with that row's record id, mobile and send
 * number.
 */
package com.renrobex.home.ui.reply;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.reply.UserReplyEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityUserReplyBinding;
import com.renrobex.home.utils.SendRecordUtils;
import com.renrobex.home.viewmodel.reply.UserReplyViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import filter.OnFilterSelectListenerDefaults;

/**
 * 用户回复界面
 */
@Route(path = "/home/sendRecord/reply")
public class UserReplyActivity extends BaseActivity<ActivityUserReplyBinding, UserReplyViewModel> {

    /**
     * Current query parameters sent with every loadReplies call. applyFilter replaces this map as
     * a whole rather than merging into it.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    /**
     * Holds the reply rows; the sticky header listener reads each row's creation time from it by
     * position.
     */
    public SimpleMultiTypeAdapter<UserReplyEntity> adapter;
    /**
     * Null until initStickyHeader runs, which is why showReplies checks it before clearing the
     * cache.
     */
    public PowerfulStickyDecoration stickyDecoration;
    /**
     * Created on the first confirm from the filter bar and reused for every later one.
     */
    public FilterTreePopupWindow filterPopup;
    /**
     * Full filter tree shown in the popup. It is built by initFilter and read only when filter
     * callbacks fire, so those callbacks rely on initFilter having run.
     */
    public FilterEntity filterEntity;
    /**
     * Entries shown in the filter bar; each wraps group objects that are also added to
     * filterEntity.
     */
    public List<FilterEntity> filterEntities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_reply;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("用户回复");
        adapter = new SimpleMultiTypeAdapter<>();
        // Every UserReplyEntity row is inflated from item_user_reply_list and filled by bindItem.
        adapter.register(UserReplyEntity.class, new SimpleItemViewBinder<UserReplyEntity>(R.layout.item_user_reply_list,
                (helper, item, position) -> bindItem(helper, item, position)));
        binding.recyclerView.setAdapter(adapter);

        // Runs after the adapter exists, because the header listener calls the adapter for every
        // position.
        initStickyHeader();
    }

    private void bindItem(ViewHolderHelper helper, UserReplyEntity item, int position) {
        String mo = String.format("操作人：%s", item.getUpdateName());
        helper.setTextValue(R.id.tv_title, mo);
        helper.setTextValue(R.id.tv_mobile, AppHelper.formatPhoneNumber(item.getMobile()));
        helper.setTextValue(R.id.tv_send_no, item.getSendNo());
        String content = String.format("回复内容：%s", item.getReplyContent());
        helper.setTextValue(R.id.tv_content, content);

        // 推送消息状态和通知消息状态
        SendRecordUtils.bindUserReplyStatus(this, item,
                (AppCompatImageView) helper.getView(R.id.iv_notice),
                (AppCompatTextView) helper.getView(R.id.tv_notice),
                (AppCompatTextView) helper.getView(R.id.tv_read_status));

        helper.setVisible(R.id.ll_item);

        // The lambda captures this row's entity, so a click navigates with the entity bound at
        // that time.
        helper.setOnItemChildClickListener((vh, v, i) -> onItemClick(item, vh, v, i));
    }

    private void onItemClick(UserReplyEntity item, ViewGroup vh, View view, int position) {
        int id = view.getId();
        // Only a click on ll_item navigates. The extras use the keys UserReplyChatActivity reads,
        // and the path matches that activity's route.
        if (R.id.ll_item == id) {
            XbdBundle bundle = new XbdBundle()
                    .putInt("INTENT_KEY_SEND_RECORD_ID", item.getId())
                    .putString("INTENT_KEY_MOBILE", item.getMobile())
                    .putString("INTENT_KEY_SEND_NO", item.getSendNo());
            XbdRouter.forPath("/home/sendRecord/replyChat")
                    .withBundle(bundle)
                    .navigate(this);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Taps within 800 ms of the last handled one are dropped, so a burst of taps calls finish
        // once. The subscription is tied to the activity through bindLifecycle.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onBackClick(o));

        binding.filterView.setOnFilterSelectListener(new OnFilterSelectListener() {
            @Override
            public void onResult(@NonNull Map<String, Object> filterParam, @NonNull List<FilterEntity.FilterItemData> items) {
                // A bar selection ignores the passed map and applies
                // filterEntity.getFilterResult() instead, so the query is read from the popup's
                // full tree rather than only the bar's groups.
                applyFilter(filterEntity.getFilterResult());
            }

            @Override
            public void onConfirm() {
                if (filterPopup == null) {
                    filterPopup = new FilterTreePopupWindow(UserReplyActivity.this);
                }
                // The popup reports through its own listener, separate from the bar's listener.
                filterPopup.show(filterEntity, new OnFilterSelectListener() {
                    @Override
                    public void onResult(@NonNull Map<String, Object> filterParam, @NonNull List<FilterEntity.FilterItemData> items) {
                        // The bar labels are refreshed first so they match the popup selection,
                        // and then the popup's params are applied.
                        binding.filterView.updateFilterList();
                        applyFilter(filterParam);
                    }

                    @Override
                    public void onClear() {
                        OnFilterSelectListenerDefaults.onFilterReset(this);
                    }

                    @Override
                    public boolean onCheckFilter(@Nullable Map<String, Object> filterParam) {
                        // The popup validates its selection with
                        // FilterEntityHelper.checkTimeRange.
                        return FilterEntityHelper.checkTimeRange(filterParam);
                    }

                    @Override
                    public void onItemSelected(BaseFilterItem item) {
                        OnFilterSelectListenerDefaults.onItemSelected(this, item);
                    }

                    @Override
                    public void onTitleChanged(String msg) {
                        OnFilterSelectListenerDefaults.onActionSelected(this, msg);
                    }

                    @Override
                    public void onCancel() {
                        OnFilterSelectListenerDefaults.onFilterDismiss(this);
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
            }

            @Override
            public void onClear() {
                OnFilterSelectListenerDefaults.onFilterReset(this);
            }

            @Override
            public boolean onCheckFilter(Map<String, Object> filterParam) {
                // The bar accepts any selection; only the popup runs the time range check.
                return true;
            }

            @Override
            public void onItemSelected(BaseFilterItem item) {
                OnFilterSelectListenerDefaults.onItemSelected(this, item);
            }

            @Override
            public void onTitleChanged(String msg) {
                OnFilterSelectListenerDefaults.onActionSelected(this, msg);
            }

            @Override
            public void onCancel() {
                OnFilterSelectListenerDefaults.onFilterDismiss(this);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        binding.refreshLayout.setEnableRefresh(true);
        // Refresh passes false and load-more passes true, through requestList, as the second
        // argument of loadReplies.
        binding.refreshLayout.setOnRefreshListener(layout -> onRefreshList(layout));
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreList(layout));
        // The view model drives both the refresh layout's style and the rows shown.
        getViewModel().getRefreshStyle().observe(this, style -> setRefreshStyle(style));
        getViewModel().getReplies().observe(this, list -> showReplies(list));

        // initFilter must run before setFilterData, because filterEntities stays null until
        // initFilter creates it.
        initFilter();
        binding.filterView.setFilterData(filterEntities);

        // The first load uses the still-empty filterParams map and the same flag value as a
        // refresh.
        requestList(false);
    }

    /**
     * 初始化筛选数据
     */
    public final void initFilter() {
        // The popup tree is built in this order: time group, station account groups, then package
        // status.
        filterEntity = new FilterEntity();

        // 时间
        FilterEntity.FilterGroupData timeGroup = FilterEntityHelper.buildStockTimeInGroup(0);
        filterEntity.addGroupData(timeGroup);
        // 站点库存明细账号选择
        AccountSelectEntity selectAccountData = StorageUtils.getAccountSelect();
        // Station groups are built for STOCK_MANAGE, while the bar's account entry below is gated
        // by a permission check for OTHER.
        List<FilterEntity.FilterGroupData> groupDatas = FilterEntityHelper.getStationFilterGroups(selectAccountData, Enums.FilterPageType.STOCK_MANAGE);
        filterEntity.addGroupList(groupDatas);

        // 包裹状态
        FilterEntity.FilterGroupData statusGroup = FilterEntityHelper.buildStockStatusGroup();
        filterEntity.addGroupData(statusGroup);


        // 筛选栏的分组
        filterEntities = new ArrayList<>();
        FilterEntity fe;
        // 包裹状态
        fe = new FilterEntity("包裹状态");
        // The bar lists status first and time second, reusing the same group objects that were
        // added to filterEntity above.
        fe.addGroupData(statusGroup);
        filterEntities.add(fe);
        // 时间
        fe = new FilterEntity("时间");
        fe.addGroupData(timeGroup);
        filterEntities.add(fe);
        // 账号
        if (FilterEntityHelper.hasStationPermission(selectAccountData, Enums.FilterPageType.OTHER)) {
            // Added only when hasStationPermission allows it, so the bar ends up with two or three
            // entries.
            fe = new FilterEntity("账号");
            fe.addGroupList(groupDatas);
            filterEntities.add(fe);
        }
    }

    private void onRefreshList(RefreshLayout layout) {
        requestList(false);
    }

    private void onLoadMoreList(RefreshLayout layout) {
        requestList(true);
    }

    private void setRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.setRefreshLayoutStyle(binding.refreshLayout, style);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    /**
     * Replaces all adapter rows with the observed list, then clears the decoration's cache, after
     * checking that a decoration exists.
     */
    private void showReplies(List<UserReplyEntity> list) {
        adapter.setItems(list);
        if (null != stickyDecoration) {
            stickyDecoration.clearCache();
        }
    }

    /**
     * 初始化吸顶
     */
    public final void initStickyHeader() {
        // Group names are each row's createTime string, so rows with equal strings share one
        // header. Positions past the adapter's count return null.
        stickyDecoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {

                    @Override
                    public String getGroupName(int position) {
                        if (position < adapter.getItemCount()) {
                            return adapter.getItems().get(position).getCreateTime();
                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (position < adapter.getItemCount()) {
                            // A new header view is inflated on every call, with no parent, and
                            // shows that row's createTime.
                            View view = getLayoutInflater().inflate(R.layout.sticky_header_send_detail, null, false);
                            ((TextView) view.findViewById(R.id.tv_dateTime)).setText(adapter.getItems().get(position).getCreateTime());
                            return view;
                        } else {
                            return null;
                        }
                    }
                }).setDivideHeight(0)
                .setCacheEnable(false)
                .build();
        binding.recyclerView.addItemDecoration(stickyDecoration);
    }

    /**
     * 请求用户回复数据
     */
    public void requestList(boolean isReset) {
        // Every request sends the current filterParams; the flag is handed to the view model
        // unchanged.
        getViewModel().loadReplies(filterParams, isReset);
    }

    public void applyFilter(Map<String, Object> filterParam) {
        // A null result leaves both filterParams and the shown list as they are.
        if (filterParam == null) {
            // 为空时保留当前筛选条件
            return;
        }
        // The difference is measured before filterParams is replaced, and the new map is stored
        // even when it is equal. A request is made only when mapsDiffer reports a change. For
        // example, switching status from one value to another calls requestList(false), while
        // choosing the same values again does not.
        boolean diff = FilterUtils.mapsDiffer(filterParams, filterParam);
        filterParams = filterParam;
        if (diff) {
            requestList(false);
        }
    }
}
