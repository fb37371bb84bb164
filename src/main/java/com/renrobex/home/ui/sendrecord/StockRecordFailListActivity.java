/*
 * Shows failed send records in three tabs, each backed by a StockRecordFailListFragment for one
 * detail type, with a time and station filter and a total count label. initView builds the
 * fragments and binds the tabs, and tab changes call refreshTabFragment. initFilterData builds
 * filterEntity, preselects the one-week time item and stores its result in queryParams. A filter
 * confirmation replaces queryParams and pushes them to the visible fragment with a reload.
 * Total-count MsgEvents posted on the RxBus update the count label.
 */
package com.renrobex.home.ui.sendrecord;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockRecordFailListBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 短信失败记录列表
 */
@Route(path = "/home/stockRecord/failList")
public class StockRecordFailListActivity extends BaseActivity<ActivityStockRecordFailListBinding, NoneViewModel> {

    /**
     * Titles are matched by position to the fragments list built in initView, so both must keep
     * the same order.
     */
    public final String[] tabTitles = {"全部", "短信", "群呼"};
    /**
     * Created on the first filter click and reused for every later one.
     */
    public FilterTreePopupWindow filterPopup;
    /**
     * Current query sent to fragments; it starts as an empty map and setQueryParams replaces the
     * whole map, never merging into it.
     */
    public Map<String, Object> queryParams = new HashMap<>();
    /**
     * Built by initFilterData; showFilterPopup hands it to the popup, so initFilterData must run
     * before the first filter click.
     */
    public FilterEntity filterEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_record_fail_list;
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("短信失败列表");
        // Index 0 is the NONE type, 1 is SMS and 2 is CALL, matching the tabTitles order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(StockRecordFailListFragment.newInstance(Enums.SendDetailType.NONE));
        fragments.add(StockRecordFailListFragment.newInstance(Enums.SendDetailType.SMS));
        fragments.add(StockRecordFailListFragment.newInstance(Enums.SendDetailType.CALL));

        // 设置 viewpager
        binding.viewPager.setUserInputEnabled(false);
        // A limit equal to the page count (3) keeps every created page alive, so switching tabs
        // does not recreate fragments and lose their state.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // The final callback receives the selected tab index and routes it to refreshTabFragment.
        TabBindHelper.bindActivityTabsFromStart(binding.tabLayout, binding.viewPager, this, tabTitles, new FragmentProvider() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance instead of creating a new one, so the list and the
                // adapter hold the same fragment objects.
                return fragments.get(position);
            }
        }, this::refreshTabFragment);
    }

    @Override
    public void initData() {
        super.initData();
        initFilterData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst drops further back clicks within 800 ms, so a quick double tap calls
        // finish only once.
        RxView.clicks(binding.includeToolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClicked);

        RxView.clicks(binding.includeFilterItemRight.filterLayout)
                .as(bindLifecycleToDestroy())
                .subscribe(this::showFilterPopup);

        // Giving an error consumer stops RxJava from reporting a stream error as unhandled, but
        // the subscription still ends after any error.
        RxBus.getInstance().from(this).observe(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycle())
                .subscribe(this::updateTotalCount, StockRecordFailListActivity::ignoreError);
    }

    public static void ignoreError(Throwable t) throws Exception {
    }

    private void updateTotalCount(MsgEvent msgEvent) throws Exception {
        // Events with other flags are ignored. The content is cast to int, so this event must
        // carry an Integer; for example, 25 shows "共 25 条".
        if (msgEvent.getFlag() == MsgEvent.MSG_CODE_TOTAL_COUNT) {
            int count = (int) msgEvent.getContent();
            binding.tvNumber.setText(String.format("共 %s 条", "" + count));
        }
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    /**
     * 初始化过滤器菜单
     */
    public final void initFilterData() {
        filterEntity = new FilterEntity();
        // 时间
        FilterEntity.FilterGroupData timeGroup = FilterEntityHelper.buildStockTimeGroup();
        filterEntity.addGroupData(timeGroup);

        // 站点
        List<FilterEntity.FilterGroupData> stationList = FilterEntityHelper.getStationFilterGroups(
                StorageUtils.getAccountSelect(), Enums.FilterPageType.SEND_RECORD
        );
        filterEntity.addGroupList(stationList);

        // 设置默认选择
        if (timeGroup != null && !timeGroup.getItemList().isEmpty()) {
            for (FilterEntity.FilterItemData item : timeGroup.getItemList()) {
                item.setSelected("一周内".equals(item.getTitle()));
            }
        }
        setQueryParams(filterEntity.getFilterResult());
    }


    private void showFilterPopup(Object o) throws Exception {
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(this);
        }
        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public void onResult(@NonNull Map<String, Object> params, @NonNull List<FilterEntity.FilterItemData> checkedItems) {
                // The popup's result becomes the new query before the visible fragment is
                // reloaded.
                setQueryParams(params);
                refreshCurrentFragment(true);
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> params) {
                // The popup calls this before accepting a selection, and the time-range helper
                // decides whether it is valid.
                return FilterEntityHelper.checkTimeRange(params);
            }
        });
    }

    public void setQueryParams(Map<String, Object> queryParams) {
        // A null map is ignored, so the previous query stays in effect.
        if (queryParams == null) {
            return;
        }
        this.queryParams = queryParams;
    }

    /**
     * 刷新当前Fragment
     *
     * @param refresh true: 刷新  false: 不刷新
     */
    public void refreshCurrentFragment(boolean refresh) {
        if (queryParams == null) return;
        // Only a StockRecordFailListFragment found at the selected tab's index receives the query.
        // Passing false only stores the filter, and true also asks the fragment to reload.
        int currentIndex = binding.tabLayout.getCurrentTabIndex();
        RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            SimpleViewPager2Adapter pagerAdapter = (SimpleViewPager2Adapter) adapter;
            Fragment fragment = pagerAdapter.findFragment(currentIndex);
            if (fragment instanceof StockRecordFailListFragment) {
                ((StockRecordFailListFragment) fragment).setFilter(queryParams, refresh);
            }
        }
    }

    // 刷新tab对应Fragment
    public void refreshTabFragment(int index) {
        // Gives the selected tab the latest query without a reload first. The fragment at index
        // then loads data. A negative index, such as -1, falls back to the selected tab.
        refreshCurrentFragment(false);
        if (index < 0) {
            index = binding.tabLayout.getCurrentTabIndex();
        }
        RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            SimpleViewPager2Adapter pagerAdapter = (SimpleViewPager2Adapter) adapter;
            Fragment fragment = pagerAdapter.findFragment(index);
            if (fragment instanceof StockRecordFailListFragment) {
                ((StockRecordFailListFragment) fragment).loadData(false);
            }
        }
    }

}
