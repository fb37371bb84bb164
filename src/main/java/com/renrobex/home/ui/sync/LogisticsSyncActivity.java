/*
 * Hosts three LogisticsSyncFragment tabs (COLLECT, SIGN and RETURN) in a ViewPager2 and owns one
 * filter shared by them. initData builds the filter tree and stores its initial result. The filter
 * button in the title bar opens a FilterTreePopupWindow; its result replaces filterResult and is
 * pushed to the current tab's fragment. Each tab selection runs refreshTab, which pushes the
 * stored filters and then makes the selected fragment reload. The back layout finishes the
 * activity.
 */
package com.renrobex.home.ui.sync;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityLogisticsSyncBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/home/logistics/sync")
public class LogisticsSyncActivity extends BaseActivity<ActivityLogisticsSyncBinding, NoneViewModel> {

    /**
     * The titles match the fragments added in initView by index, so their order must stay COLLECT,
     * SIGN, RETURN.
     */
    public final String[] tabTitles = new String[]{"代收", "签收", "退件"};

    /**
     * Stays null until initFilter runs; while it is null, onFilterClick returns without showing
     * anything.
     */
    public FilterEntity filterEntity;

    /**
     * Created on the first filter click and reused afterwards, so the same popup keeps its state
     * between openings.
     */
    public FilterTreePopupWindow filterPopup;

    /**
     * The last filter map handed to the fragments. It starts as an empty map, and setFilterResult
     * never replaces it with null.
     */
    public Map<String, Object> filterResult = new HashMap<>();


    @Override
    public void initData() {
        super.initData();
        initFilter();
    }

    /**
     * Builds the filter groups in a fixed order. The time group comes first, then the express
     * group from the stored express list, then the station groups for the selected account under
     * the STOCK_MANAGE page type.
     */
    public final void initFilter() {
        //初始化筛选项,一个基础硬编码结构生成方式
        filterEntity = new FilterEntity();//筛选实体类

        FilterEntity.FilterGroupData timeGroupData = FilterEntityHelper.buildStockTimeInGroup(0);//入站时间
        filterEntity.addGroupData(timeGroupData);

        FilterEntity.FilterGroupData expressGroupBinding = FilterEntityHelper.buildExpressGroup(StorageUtils.getExpressList());
        filterEntity.addGroupData(expressGroupBinding);

        filterEntity.addGroupList(FilterEntityHelper.getStationFilterGroups(StorageUtils.getAccountSelect(), Enums.FilterPageType.STOCK_MANAGE));

        // The item titled "一周内" is made the default through setItemDefault, and every other time
        // item is deselected. As a result, only that range starts selected.
        if (!timeGroupData.getItemList().isEmpty()) {
            for (FilterEntity.FilterItemData filterItemData : timeGroupData.getItemList()) {
                if ("一周内".equals(filterItemData.getTitle())) {
                    filterItemData.setItemDefault(true, true, timeGroupData);
                } else {
                    filterItemData.setSelected(false);
                }
            }
        }
        // The result is read only after the default has been applied, so the stored map already
        // carries the one-week range.
        setFilterResult(filterEntity.getFilterResult());
    }

    /**
     * Runs on every tab change. It first pushes filterResult to the current tab without a refresh
     * flag, then asks the fragment at index to load data. A negative index falls back to the
     * current tab; for example, index -1 with the third tab selected loads the RETURN fragment.
     */
    public void refreshTab(int index) {
        refreshFragment(false);
        if (index < 0) {
            index = binding.tabLayout.getCurrentTabIndex();
        }
        Fragment fragment = null;
        RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
        // findFragment exists only on SimpleViewPager2Adapter. With any other adapter, fragment
        // stays null and nothing loads.
        if (adapter instanceof SimpleViewPager2Adapter) {
            fragment = ((SimpleViewPager2Adapter) adapter).findFragment(index);
        }
        if (fragment instanceof LogisticsSyncFragment) {
            ((LogisticsSyncFragment) fragment).loadData(false);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both clicks are throttled by RxUtils. The back layout ends the screen through
        // onConfirmClick, and the right-hand text opens the filter popup.
        RxUtils.throttleClick(this, binding.titleBar.backLayout, this::onConfirmClick);
        RxUtils.throttleClick(this, binding.titleBar.rightOpText, this::onFilterClick);
    }

    private void onFilterClick(Object value) throws Exception {
        if (null == filterEntity) {
            return;
        }
        if (null == filterPopup) {
            filterPopup = new FilterTreePopupWindow(this);
        }
        // onResult stores the new map and pushes it to the current tab with isRefresh set to true.
        // Other tabs receive it only when they are selected and refreshTab runs.
        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public void onResult(@NonNull Map<String, Object> result, @NonNull List<FilterEntity.FilterItemData> selectedItems) {
                setFilterResult(result);
                refreshFragment(true);
            }

            @Override
            public void onClear() {
                OnFilterSelectListener.super.onClear();
            }

            @Override
            public void onItemSelected(BaseFilterItem filterItemData) {
                OnFilterSelectListener.super.onItemSelected(filterItemData);
            }

            // Delegates validation of the chosen request map to FilterEntityHelper.checkTimeRange.
            // The remaining overrides keep the interface defaults.
            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> requestMap) {
                return FilterEntityHelper.checkTimeRange(requestMap);
            }

            @Override
            public void onTitleChanged(String s) {
                OnFilterSelectListener.super.onTitleChanged(s);
            }

            @Override
            public void onConfirm() {
                OnFilterSelectListener.super.onConfirm();
            }

            @Override
            public void onCancel() {
                OnFilterSelectListener.super.onCancel();
            }
        });
    }

    /**
     * Bound to the back layout; it closes the activity without applying any filter.
     */
    private void onConfirmClick(Object value) throws Exception {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_sync;
    }


    @Override
    public void initView() {
        super.initView();
        binding.titleBar.titleText.setText("物流同步");
        binding.titleBar.rightOpText.setVisibility(View.VISIBLE);
        binding.titleBar.rightOpText.setText("筛选");
        // The fragments are created once here and returned by position from the provider, so each
        // tab keeps the same instance.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(LogisticsSyncFragment.newInstance(Enums.LogisticsType.COLLECT));
        fragments.add(LogisticsSyncFragment.newInstance(Enums.LogisticsType.SIGN));
        fragments.add(LogisticsSyncFragment.newInstance(Enums.LogisticsType.RETURN));
        //禁止左右滑动，fragments全部预加载
        binding.viewPager.setUserInputEnabled(false);
        // The limit equals the fragment count (3), so all three pages stay alive alongside the
        // visible one.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Binds tabs to pages starting from the first tab. The helper receives this::refreshTab as
        // its tab-selection callback.
        TabBindHelper.bindActivityTabsFromStart(binding.tabLayout, binding.viewPager, this, tabTitles,
                new FragmentProvider() {
                    @Override
                    public @NonNull Fragment createFragment(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                },
                this::refreshTab);
    }

    /**
     * Hands filterResult to the fragment at the current tab only. isRefresh is true after a popup
     * result and false when called from refreshTab.
     */
    public void refreshFragment(boolean isRefresh) {
        if (this.filterResult == null) {
            return;
        }
        int tab = binding.tabLayout.getCurrentTabIndex();
        Fragment fragment = null;
        RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            fragment = ((SimpleViewPager2Adapter) adapter).findFragment(tab);
        }
        if (fragment instanceof LogisticsSyncFragment) {
            ((LogisticsSyncFragment) fragment).setFilters(filterResult, isRefresh);
        }
    }

    /**
     * A null result is ignored, so filterResult keeps its last map. The map is stored by
     * reference, not copied.
     */
    public void setFilterResult(Map<String, Object> result) {
        if (result == null) {
            return;
        }
        this.filterResult = result;
    }
}
