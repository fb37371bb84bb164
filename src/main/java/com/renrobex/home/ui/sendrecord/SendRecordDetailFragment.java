/*
 * Hosts four send-record list pages in a ViewPager2 behind status tabs and keeps one filter map,
 * filterParams, that it hands to whichever child list is current. initView builds the pages,
 * initListener wires the pickup toggles, the filter bar and the tree popup, and initData builds
 * the filter entities and the starting map. Every filter result goes through setFilterParams and
 * then applyFilter; a tab switch applies the map without refreshing and then lets updateTabState
 * reload the new tab. On the last tab the filter bar is swapped for two pickup toggles that clear
 * each other, and their state is passed to that child.
 */
package com.renrobex.home.ui.sendrecord;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentSendRecordDetailBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送记录明细片段
 * 包含全部、发送成功、待接收、发送失败等状态的Tab切换
 */
public class SendRecordDetailFragment extends BaseFragment<FragmentSendRecordDetailBinding, NoneViewModel> {
    
    // Tab标题数组，对应不同的发送状态
    public final String[] tabTitles = new String[]{"全部", "发送成功", "待接收", "发送失败"};
    // Tab准备状态标记
    public boolean tabReady;
    // 筛选参数Map，包含用户选择的所有筛选条件
    public Map<String, Object> filterParams = new HashMap<>();
    // 筛选树弹出窗口实例
    public FilterTreePopupWindow filterPopup;
    
    // 主筛选实体，用于筛选树弹窗
    public FilterEntity filterEntity;
    // 分项筛选实体列表，用于筛选栏显示
    public List<FilterEntity> filterEntities;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_record_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Positions here match tabTitles in order, so the FAILURE page is at index 3, the last
        // one, which updateTabState treats specially.
        List<Fragment> fragments = new ArrayList<>();
        // 为每个Tab创建对应的列表Fragment，传入不同的状态类型
        fragments.add(SendRecordDetailListFragment.newInstance(Enums.MsgStatus.UNSENT));
        fragments.add(SendRecordDetailListFragment.newInstance(Enums.MsgStatus.SUCCESS));
        fragments.add(SendRecordDetailListFragment.newInstance(Enums.MsgStatus.PENDING_RECEIVE));
        fragments.add(SendRecordDetailListFragment.newInstance(Enums.MsgStatus.FAILURE));
        // 禁用ViewPager2的用户输入（滑动）
        binding.vpList.setUserInputEnabled(false);
        // 设置离屏页面数量，预加载所有页面
        binding.vpList.setOffscreenPageLimit(fragments.size());
        // 绑定Tab、ViewPager2和Fragment，设置Tab切换监听
        TabBindHelper.bindFragmentTabsFromStart(binding.ctlStatus, binding.vpList, this, tabTitles,
                new FragmentProvider() {
            @Override
            public int getCount() {
                // Always 4, the number of pages built above.
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands back the instance built in initView for this position instead of creating
                // a new page on each call.
                return fragments.get(position);
            }
        }, this::onTabChanged);
    }

    /**
     * Tab切换回调
     * @param position 新选中的Tab位置
     */
    private void onTabChanged(int position) {
        // The first call only sets tabReady, so no filter is pushed and no load starts for it.
        // Each later switch first gives filterParams to the newly current child without refresh,
        // then updateTabState reloads it with loadData(false).
        if (tabReady) {
            // Tab已准备好，应用筛选并更新状态
            applyFilter(false);
            updateTabState(position);
        } else {
            // 首次回调只标记Tab为准备状态
            tabReady = true;
        }
    }

    @Override
    public void initListener() {
        // Each click stream is bound to the destroy lifecycle, so its subscription ends with the
        // fragment.
        super.initListener();
        // "已取件"按钮点击事件
        RxView.clicks(binding.tvPickupStatusPicked)
                .as(bindLifecycleToDestroy())
                .subscribe(this::togglePickedUp);
        // "未取件"按钮点击事件
        RxView.clicks(binding.tvPickupStatusUnpick)
                .as(bindLifecycleToDestroy())
                .subscribe(this::toggleNotPickedUp);
        // 设置筛选栏的筛选监听器
        binding.ovFilter.setOnFilterSelectListener(new OnFilterSelectListener() {
            // The map and list passed in are not used; the result is read from filterEntity, the
            // main entity built in initFilters from the same group objects given to the bar's
            // entities.
            @Override
            public void onResult(@NonNull Map<String, Object> map, @NonNull List<FilterEntity.FilterItemData> list) {
                // 从更新后的filterEntity中获取筛选结果
                setFilterParams(getFilterEntity(SendRecordDetailFragment.this).getFilterResult());
                // 应用筛选并刷新数据
                applyFilter(true);
            }

            // Cancel on the bar opens the tree popup, created only once and kept in filterPopup,
            // the same field that showFilterPopup uses.
            @Override
            public void onCancel() {
                // 打开筛选树弹窗进行更详细的筛选
                if (getFilterPopup(SendRecordDetailFragment.this) == null) {
                    setFilterPopup(SendRecordDetailFragment.this, new FilterTreePopupWindow(requireActivity()));
                }
                // 显示筛选树弹出窗口
                getFilterPopup(SendRecordDetailFragment.this).show(
                        getFilterEntity(SendRecordDetailFragment.this),
                        new OnFilterSelectListener() {
                            @Override
                            public void onResult(@NonNull Map<String, Object> map, @NonNull List<FilterEntity.FilterItemData> list) {
                                // 重置筛选栏的显示
                                ((FragmentSendRecordDetailBinding) getBinding(SendRecordDetailFragment.this)).ovFilter
                                        .onFilterReset();
                                // 更新筛选参数
                                setFilterParams(map);
                                // 将筛选应用到当前Tab并刷新
                                applyFilter(true);
                            }

                            @Override
                            public boolean onCheckFilter(@Nullable Map<String, Object> map) {
                                // Whether the popup's map passes is decided only by
                                // FilterEntityHelper.checkTimeRange.
                                return FilterEntityHelper.checkTimeRange(map);
                            }
                        }
                );
            }
        });
        // 筛选按钮点击事件
        RxView.clicks(binding.llRight.filterLayout)
                .as(bindLifecycleToDestroy())
                .subscribe(this::showFilterPopup);
    }

    @Override
    public void initData() {
        // initFilters must run first, because filterEntities is still null until it is built
        // there.
        super.initData();
        // 初始化筛选数据
        initFilters();
        // 设置分项筛选实体列表到筛选栏
        binding.ovFilter.setFilterData(filterEntities);
    }

    /**
     * 初始化筛选数据
     * 创建主筛选实体和分项筛选实体
     */
    public final void initFilters() {
        // 创建主筛选实体，包含完整的树形结构
        filterEntity = new FilterEntity();
        // 主筛选中的时间组
        FilterEntity.FilterGroupData timeGroupData = FilterEntityHelper.buildStockTimeInGroup(1);
        // The same timeGroupData object is also added to timeOnlyEntity below, so the main entity
        // and the bar's time entry are built from one group.
        filterEntity.addGroupData(timeGroupData);
        // 账号筛选组
        AccountSelectEntity sysAccount = StorageUtils.getAccountSelect();
        List<FilterEntity.FilterGroupData> accountGroups = FilterEntityHelper.getStationFilterGroups(sysAccount, Enums.FilterPageType.SEND_RECORD);
        // accountGroups is likewise reused for the bar's account entry.
        filterEntity.addGroupList(accountGroups);
        // 为筛选栏创建分项筛选实体
        filterEntities = new ArrayList<>();
        // 简单实体：仅时间筛选
        FilterEntity timeOnlyEntity = new FilterEntity("时间");
        timeOnlyEntity.addGroupData(timeGroupData);
        filterEntities.add(timeOnlyEntity);
        // 简单实体：仅账号筛选（如果有权限）
        if (FilterEntityHelper.hasStationPermission(sysAccount, Enums.FilterPageType.SEND_RECORD)) {
            // The account entry is added only with station permission, so the bar holds one or two
            // entries.
            FilterEntity accountOnlyEntity = new FilterEntity("账号");
            accountOnlyEntity.addGroupList(accountGroups);
            filterEntities.add(accountOnlyEntity);
        }
        // Seeds filterParams from the main entity's starting result so the first applyFilter
        // already has conditions to pass on.
        setFilterParams(filterEntity.getFilterResult());
    }

    /**
     * 切换"已取件"状态
     * 先取消"未取件"的选中
     */
    private void togglePickedUp(Object unused) throws Exception {
        // The other toggle is cleared before this one flips, so at most one can be selected. Two
        // presses in a row leave both cleared, which updateTabState turns into a null picked
        // status. An index of -1 means the current tab.
        binding.tvPickupStatusUnpick.setSelected(false);
        binding.tvPickupStatusPicked.setSelected(!binding.tvPickupStatusPicked.isSelected());
        updateTabState(-1);
    }

    /**
     * 切换"未取件"状态
     * 先取消"已取件"的选中
     */
    private void toggleNotPickedUp(Object unused) throws Exception {
        binding.tvPickupStatusPicked.setSelected(false);
        binding.tvPickupStatusUnpick.setSelected(!binding.tvPickupStatusUnpick.isSelected());
        updateTabState(-1);
    }

    /**
     * 显示筛选弹窗
     * 使用FilterTreePopupWindow进行树形结构展示
     */
    private void showFilterPopup(Object unused) throws Exception {
        // Created on first use and then reused for later opens.
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(requireActivity());
        }

        // Same flow as the popup opened from the bar's cancel: reset the bar, store the map, then
        // apply it with refresh.
        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> map) {
                return FilterEntityHelper.checkTimeRange(map);
            }

            @Override
            public void onResult(@NonNull Map<String, Object> map, @NonNull List<FilterEntity.FilterItemData> list) {
                // 重置筛选栏的显示
                binding.ovFilter.onFilterReset();
                // 更新筛选参数
                setFilterParams(map);
                // 将筛选应用到当前Tab并刷新
                applyFilter(true);
            }
        });
    }

    /**
     * 更新指定Tab的状态
     * 根据Tab位置切换筛选栏与取件状态按钮的显示，并刷新对应子Fragment
     * @param index Tab位置索引
     */
    public void updateTabState(int index) {
        // 如果索引无效，使用当前Tab位置
        if (index < 0) {
            // A negative index, as passed by the pickup toggles, stands for the tab that is shown
            // now.
            index = binding.ctlStatus.getCurrentTabIndex();
        }
        // 从ViewPager2的适配器中获取对应的Fragment
        RecyclerView.Adapter adapter = binding.vpList.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            // findFragment may give back something that is not a list page, and the instanceof
            // check below then skips all updates.
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(index);
            if (fragment instanceof SendRecordDetailListFragment) {
                // 判断是否为最后一个Tab（发送失败）
                if (index == adapter.getItemCount() - 1) {
                    // 最后一个Tab：显示取件状态按钮，隐藏筛选栏
                    binding.ovFilter.setVisibility(View.GONE);
                    // The last index is the FAILURE page: with 4 items, index 3 equals 4 - 1. Only
                    // there are the pickup toggles shown instead of the filter bar.
                    binding.llStatus.setVisibility(View.VISIBLE);
                    // Stays null when neither toggle is selected. Unpick is checked second, so it
                    // would win if both were selected.
                    Enums.StockPickedStatus pickedStatus = null;
                    // 根据按钮选中状态设置取件状态
                    if (binding.tvPickupStatusPicked.isSelected()) {
                        pickedStatus = Enums.StockPickedStatus.PICKED_UP;
                    }
                    if (binding.tvPickupStatusUnpick.isSelected()) {
                        pickedStatus = Enums.StockPickedStatus.NOT_PICKED_UP;
                    }
                    // 通知子Fragment更新取件状态筛选
                    ((SendRecordDetailListFragment) fragment).updateStockPickedStatus(pickedStatus);
                } else {
                    // 其他Tab：显示筛选栏，隐藏取件状态按钮
                    binding.ovFilter.setVisibility(View.VISIBLE);
                    // On the other tabs the filter bar comes back. In both branches the child then
                    // reloads with loadData(false).
                    binding.llStatus.setVisibility(View.GONE);
                }
                // 通知子Fragment刷新数据列表
                ((SendRecordDetailListFragment) fragment).loadData(false);
            }
        }
    }

    /**
     * 应用筛选
     * 将filterParams传递给当前Tab的子Fragment，并可选地刷新数据
     * @param isRefresh 是否立即刷新数据
     */
    public void applyFilter(boolean isRefresh) {
        // Returns without doing anything if there is no map.
        if (filterParams == null) {
            return;
        }
        // 获取当前Tab位置
        int position = binding.ctlStatus.getCurrentTabIndex();
        // 从ViewPager2的适配器中获取对应的Fragment
        RecyclerView.Adapter adapter = binding.vpList.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            // Only the current tab's child receives the map. The other pages get it when they are
            // switched to, through onTabChanged.
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(position);
            if (fragment instanceof SendRecordDetailListFragment) {
                // 更新子Fragment的筛选参数
                ((SendRecordDetailListFragment) fragment).updateFilter(filterParams, isRefresh);
            }
        }
    }

    /**
     * 创建Fragment实例的工厂方法
     * @return 新的SendRecordDetailFragment实例
     */
    public static SendRecordDetailFragment newInstance() {
        // The arguments Bundle is empty; the fragment reads no arguments.
        SendRecordDetailFragment fragment = new SendRecordDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置筛选参数
     * @param params 筛选参数Map，包含用户选择的筛选条件
     */
    public void setFilterParams(Map<String, Object> params) {
        // A null map is ignored, so the previous conditions stay in force.
        if (params == null) {
            return;
        }
        this.filterParams = params;
    }

    // 静态辅助方法，供内部类访问成员
    public static FilterEntity getFilterEntity(SendRecordDetailFragment fragment) {
        // Static accessors like this one let the anonymous listeners in initListener reach the
        // fields through SendRecordDetailFragment.this.
        return fragment.filterEntity;
    }

    public static FilterTreePopupWindow getFilterPopup(SendRecordDetailFragment fragment) {
        return fragment.filterPopup;
    }

    /**
     * Returns the popup it stored, so a caller can set and use it in one expression.
     */
    public static FilterTreePopupWindow setFilterPopup(SendRecordDetailFragment fragment, FilterTreePopupWindow popup) {
        fragment.filterPopup = popup;
        return popup;
    }

    public static ViewDataBinding getBinding(SendRecordDetailFragment fragment) {
        // Returned as the base type, so callers cast it to FragmentSendRecordDetailBinding to
        // reach its views.
        return fragment.binding;
    }
}
