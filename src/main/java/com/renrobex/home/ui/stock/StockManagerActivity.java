/*
 * Runs the stock management screen, with four status tabs that each hold a StockManagerFragment
 * and a toolbar whose title and help icon depend on a mode read from the launch intent. A filter
 * tree is built once and widened later by a view model callback, and the popup's result is kept in
 * filterParams. Every reload goes through refreshTab, which first pushes filterParams to the
 * current tab's fragment and then reloads one fragment. Child screens are opened for a result
 * under request codes 256, 257, 259 and 260, and a successful return reloads the current tab. A
 * message status held statically by StockManagerFragment is toggled from here and shared by all
 * four fragments.
 */
package com.renrobex.home.ui.stock;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockManagerBinding;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.NodeActionType;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TimeUtils;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registered under this router path so that other screens can open it by path. The mode can be
 * passed in the intent extra read in initView.
 */
@Route(path = "/home/stock/manager")
public class StockManagerActivity extends BaseActivity<ActivityStockManagerBinding, StockManagerViewModel> {

    /**
     * The titles must stay in the same order as the fragments built in initView. showMoreMenu and
     * buildFilter treat index 1 as the pending-out tab.
     */
    public final String[] tabTitles = {"全部", "待出库", "已出库", "退件出库"};

    /**
     * Set in initView from the intent and then read by buildFilter and showUrgentTip. buildFilter
     * switches on it directly, so it must already be set when buildFilter runs.
     */
    public Enums.StockManagerUIMode uiMode;
    /** 筛选条件 */
    public FilterEntity filterEntity;
    /**
     * Created on the first tap on the filter and reused for later taps.
     */
    public FilterTreePopupWindow filterTreePopup;

    /** 筛选参数 */
    public Map<String, Object> filterParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_manager;
    }

    @Override
    public void initData() {
        super.initData();
        // buildFilter assigns filterEntity, which the callback below reads, so it has to run
        // first.
        buildFilter();

        // The callback receives a flag for third-party customers and their list, and may insert an
        // extra group into the filter that is already built.
        getViewModel().loadThirdInfos((hasThirdCustomer, customers) -> addSpecialFilterGroup(hasThirdCustomer, customers));
    }

    /**
     * 添加特殊用户组到筛选条件中
     */
    private void addSpecialFilterGroup(boolean hasThirdCustomer, List customers) {
        // A false flag or a null or empty list leaves the filter groups unchanged.
        if (!hasThirdCustomer || customers == null || customers.isEmpty()) {
            return;
        }
        // A value of -1 means no group has type FILTER_TYPE_SPECIAL. The loop stops at the first
        // match, and that position is passed with the group built from customers. If there is no
        // match, nothing is added.
        int index = -1;
        for (int i = 0; i < filterEntity.getGroupList().size(); i++) {
            final FilterEntity.FilterGroupData groupData = (FilterEntity.FilterGroupData) filterEntity.getGroupList().get(i);
            if ("FILTER_TYPE_SPECIAL".equals(groupData.getGroupType())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            filterEntity.addGroupDataToList(index, FilterEntityHelper.buildAddressGroup(customers));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets the first tap through and drops further taps for 800 ms, so a double
        // tap calls finish only once. Each subscription here ends with the activity lifecycle
        // through bindLifecycle.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onBackClick);
        RxUtils.onClick(this, binding.toolbar.opIcon, this::showUrgentTip);
        // These buttons are not throttled, so quick repeated taps each fire.
        RxView.clicks(binding.toolbar.rightOpIcon).as(bindLifecycle()).subscribe(this::onSearchClick);
        RxView.clicks(binding.toolbar.rightOpIcon2).as(bindLifecycle()).subscribe(this::showMoreMenu);
        RxView.clicks(binding.statusFailureText).as(bindLifecycle()).subscribe(this::toggleUnsentFilter);
        RxView.clicks(binding.newCustomerText).as(bindLifecycle()).subscribe(this::onNewCustomerClick);
        RxView.clicks(binding.includeFilterItemRight.filterLayout).as(bindLifecycle()).subscribe(this::showFilterPopup);
    }

    @Override
    public void initView() {
        super.initView();

        // Falls back to NORMAL when the extra is absent.
        uiMode = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.class, Enums.StockManagerUIMode.NORMAL);
        // Only URGENT and OVERDUE set the help icon and make it visible. NORMAL only sets the
        // title and leaves the icon as the layout defines it.
        switch (uiMode) {
            case URGENT:
                this.binding.toolbar.titleText.setText("需催件");
                this.binding.toolbar.opIcon.setBackgroundResource(R.drawable.icon_question_white);
                this.binding.toolbar.opIcon.setVisibility(View.VISIBLE);
                break;
            case OVERDUE:
                this.binding.toolbar.titleText.setText("超时件");
                this.binding.toolbar.opIcon.setBackgroundResource(R.drawable.icon_question_white);
                this.binding.toolbar.opIcon.setVisibility(View.VISIBLE);
                break;
            case NORMAL:
                this.binding.toolbar.titleText.setText("库存管理");
                break;
        }
        // The help icon's word sits before it in the toolbar, shown with it; a tap on the word is a tap on the icon.
        TextView opText = binding.toolbar.getRoot().findViewById(R.id.tv_op);
        opText.setText("帮助");
        // This must run after the switch so that the word copies the icon's final visibility.
        opText.setVisibility(binding.toolbar.opIcon.getVisibility());
        opText.setOnClickListener(v -> binding.toolbar.opIcon.performClick());
        // getDimension returns pixels as a float, and the cast drops the fraction. Both right
        // icons are then made square at this size.
        int size = (int) getResources().getDimension(R.dimen.m_dp_20);
        this.binding.toolbar.rightOpIcon.setVisibility(View.VISIBLE);
        this.binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_search_white);
        // The cast requires the icons' parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) binding.toolbar.rightOpIcon.getLayoutParams();
        lp1.width = size;
        lp1.height = size;
        binding.toolbar.rightOpIcon.setLayoutParams(lp1);
        this.binding.toolbar.rightOpIcon2.setVisibility(View.VISIBLE);
        this.binding.toolbar.rightOpIcon2.setBackgroundResource(R.drawable.icon_more_white);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) binding.toolbar.rightOpIcon2.getLayoutParams();
        lp2.width = size;
        lp2.height = size;
        binding.toolbar.rightOpIcon2.setLayoutParams(lp2);
        // The icons' words sit before them in the toolbar; a tap on a word is a tap on its icon.
        binding.toolbar.rightOpText.setText("搜索");
        binding.toolbar.rightOpText.setOnClickListener(v -> binding.toolbar.rightOpIcon.performClick());
        binding.toolbar.rightOpText2.setText("更多");
        binding.toolbar.rightOpText2.setOnClickListener(v -> binding.toolbar.rightOpIcon2.performClick());

        // One fragment per tab, in tabTitles order. The provider below returns them from this list
        // by position.
        final List<StockManagerFragment> statusFragments = new ArrayList<>();
        statusFragments.add(StockManagerFragment.newInstance(Enums.StockStatus.NONE));// 全部
        statusFragments.add(StockManagerFragment.newInstance(Enums.StockStatus.PENDING_OUT));// 待出库
        statusFragments.add(StockManagerFragment.newInstance(Enums.StockStatus.PICKUP_OUT));// 已出库（领取出库）
        statusFragments.add(StockManagerFragment.newInstance(Enums.StockStatus.RETURN_OUT));// 退件出库
        // The setter is static, so the status applies to every fragment at once. It starts at
        // UNSENT, which matches the unselected state of statusFailureText in toggleUnsentFilter.
        Enums.MsgStatus msgStatus = Enums.MsgStatus.UNSENT;
        StockManagerFragment.setMsgStatus(msgStatus);

        // Swiping is disabled, so pages change only through the tab bar.
        this.binding.listPager.setUserInputEnabled(false);
        // A limit equal to the page count keeps all four pages around instead of rebuilding them
        // as tabs change.
        this.binding.listPager.setOffscreenPageLimit(statusFragments.size());
        // refreshTab is passed as the callback that receives a tab index.
        TabBindHelper.bindActivityTabsFromStart(this.binding.ctlStockStatus, this.binding.listPager, this, tabTitles, new FragmentProvider() {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return statusFragments.get(position);
            }

            @Override
            public int getCount() {
                return statusFragments.size();
            }
        }, this::refreshTab);

        // 将布局裁剪为圆角，子view不绘制到圆角外面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline is computed from the view's size each time getOutline is called, so the
            // 6 dp corners follow any resize.
            binding.statusLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), getResources().getDimension(R.dimen.m_dp_6));
                }
            });
            binding.statusLayout.setClipToOutline(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (RESULT_OK == resultCode) {
            // 多包裹用户、新用户、库存搜索、仅签收不出库页面返回
            switch (requestCode) {
                // These are the request codes used by navigateForResult in this class: 256
                // multi-package, 257 new customer, 259 search, 260 sign without outbound. The -1
                // argument means the current tab.
                case 256:
                case 257:
                case 259:
                case 260:
                    refreshTab(-1);
                    break;
            }
        }
    }

    /**
     * Only URGENT and OVERDUE produce a message. NORMAL leaves msg null, so no dialog opens, and a
     * null mode returns before the switch.
     */
    private void showUrgentTip(Object any) throws Exception {
        if (this.uiMode == null) {
            return;
        }
        String msg = null;
        switch (this.uiMode) {
            case URGENT:
                msg = "需催件：是指入库4-7天的在库件包裹";
                break;
            case OVERDUE:
                msg = "超时件：是指入库8-30天的在库件包裹";
                break;
        }
        if (msg != null) {
            DialogUtils.showConfirmDialog(this, msg, null, "我知道了", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, null, null);
        }
    }

    private void onBackClick(Object any) throws Exception {
        finish();
    }

    private void onSearchClick(Object any) throws Exception {
        // The 259 used here is handled by onActivityResult, which reloads the current tab.
        XbdRouter.forPath("/home/stock/search").navigateForResult(this, 259);
    }

    private void showMoreMenu(Object any) throws Exception {
        // Index 1 is the pending-out tab. Only that tab offers the second option, which puts its
        // fragment into print mode.
        if (binding.ctlStockStatus.getCurrentTabIndex() == 1) {
            List<String> data = new ArrayList<>();
            data.add("仅签收不出库");
            data.add("补打取件码");
            SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, data);
            popup.setOnSelectFuncListener(this::onFuncSelected);
            popup.showPopupWindow(binding.toolbar.rightOpIcon);
        } else {
            List<String> data = new ArrayList<>();
            data.add("仅签收不出库");
            SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, data);
            popup.setOnSelectFuncListener(this::onFuncSelected);
            popup.showPopupWindow(binding.toolbar.rightOpIcon);
        }
    }

    /**
     * Matching is done on the label text, so these strings must equal the ones added in
     * showMoreMenu. The print mode is applied to the fragment at the current tab index, found
     * through the pager adapter.
     */
    public final void onFuncSelected(String func) {
        if ("仅签收不出库".equals(func)) {
            XbdRouter.forPath("/home/stock/signNotOut").navigateForResult(this, 260);
        } else if (!"补代收".equals(func) && "补打取件码".equals(func)) {
            int index = binding.ctlStockStatus.getCurrentTabIndex();
            RecyclerView.Adapter<?> adapter = binding.listPager.getAdapter();
            if (adapter instanceof SimpleViewPager2Adapter) {
                Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(index);
                if (fragment instanceof StockManagerFragment) {
                    ((StockManagerFragment) fragment).enterPrintMode();
                }
            }
        }
    }

    private void toggleUnsentFilter(Object any) throws Exception {
        // The view's selected state is the only record of this toggle. For example, when the text
        // is unselected, a tap selects it and sets FAILURE, and a second tap returns to UNSENT.
        // Each tap then reloads the current tab.
        if (binding.statusFailureText.isSelected()) {
            binding.statusFailureText.setSelected(false);
            StockManagerFragment.setMsgStatus(Enums.MsgStatus.UNSENT);
        } else {
            binding.statusFailureText.setSelected(true);
            StockManagerFragment.setMsgStatus(Enums.MsgStatus.FAILURE);
        }
        refreshTab(-1);
    }

    private void onNewCustomerClick(Object any) throws Exception {
        XbdRouter.forPath("/home/stock/newCustomer").navigateForResult(this, 257);
    }

    /**
     * Groups are added in a fixed order, and addSpecialFilterGroup later searches this list by
     * group type. The time group is kept in a local variable so that the mode can fill in its
     * range after it has been added.
     */
    public final void buildFilter() {
        FilterEntity entity = new FilterEntity();


        FilterEntity.FilterGroupData timeInGroup = FilterEntityHelper.buildStockTimeInGroup(0);
        entity.addGroupData(timeInGroup);
        entity.addGroupData(FilterEntityHelper.buildCustomerTypeGroup());
        entity.addGroupData(FilterEntityHelper.buildStockStatusGroup());
        entity.addGroupData(FilterEntityHelper.buildExpressGroup(StorageUtils.getExpressList()));
        entity.addGroupList(FilterEntityHelper.getStationFilterGroups(StorageUtils.getAccountSelect(), Enums.FilterPageType.STOCK_MANAGE));
        entity.addGroupData(FilterEntityHelper.buildNoticeStatusGroup());
        entity.addGroupData(FilterEntityHelper.buildHomeDeliveryGroup());
        entity.addGroupData(FilterEntityHelper.buildCollStatusGroup());
        entity.addGroupData(FilterEntityHelper.buildLabelGroup(StorageUtils.getLabelList()));
        entity.addGroupData(FilterEntityHelper.buildSpecialGroup());
        entity.addGroupData(FilterEntityHelper.buildDetainedGroup());

        filterEntity = entity;

        // URGENT passes offsets -6 and -3, and OVERDUE passes -30 and -7, to
        // TimeUtils.getDateByOffset for the start and end values. NORMAL leaves the time group
        // without a range.
        switch (uiMode) {
            case URGENT:
                timeInGroup.putExtraData("KEY_TIME_START_VALUE", TimeUtils.getDateByOffset(-6));
                timeInGroup.putExtraData("KEY_TIME_END_VALUE", TimeUtils.getDateByOffset(-3));
                break;
            case OVERDUE:
                timeInGroup.putExtraData("KEY_TIME_START_VALUE", TimeUtils.getDateByOffset(-30));
                timeInGroup.putExtraData("KEY_TIME_END_VALUE", TimeUtils.getDateByOffset(-7));
                break;
        }
        if (Enums.StockManagerUIMode.URGENT == uiMode || Enums.StockManagerUIMode.OVERDUE == uiMode) {
            // 选中时间选择项，使其同步到筛选结果中
            if (!timeInGroup.getItemList().isEmpty()) {
                for (FilterEntity.FilterItemData itemData : timeInGroup.getItemList()) {
                    // Each item is selected exactly when its action type is TIME_SELECT, and all
                    // other items in the group are deselected.
                    itemData.setSelected(NodeActionType.TIME_SELECT == itemData.getActionType());
                }
            }

            // The result is read after the items are selected, so the preset range is included in
            // filterParams.
            setFilterResult(entity.getFilterResult());
            // Moves to tab 1 without animation, so these modes open on the pending-out list.
            binding.listPager.setCurrentItem(1, false);// 切换到待出库
        } else {
            // NORMAL stores the default result with no preset time range.
            setFilterResult(entity.getFilterResult());
        }
    }

    private void showFilterPopup(Object o) throws Exception {
        // Does nothing until buildFilter has created the filter.
        if (filterEntity == null) {
            return;
        }
        if (filterTreePopup == null) {
            filterTreePopup = new FilterTreePopupWindow(this);
        }
        // onResult stores the chosen map and pushes it to the current tab with a refresh.
        // onCheckFilter leaves validation of the time range to FilterEntityHelper. onTitleChanged
        // opens child screens by node label, and their results return under codes 256 and 257.
        filterTreePopup.show(filterEntity, new OnFilterSelectListener() {

            @Override
            public void onResult(@NonNull Map<String, Object> filter, @NonNull List<FilterEntity.FilterItemData> listOptional) {
                setFilterResult(filter);
                applyFilterToFragment(true);
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> filterResult) {
                return FilterEntityHelper.checkTimeRange(filterResult);
            }

            @Override
            public void onTitleChanged(String node) {
                switch (node) {
                    case "多包裹用户":
                        XbdRouter.forPath("/home/stock/mulPackageSearch").navigateForResult(StockManagerActivity.this, 256);
                        break;
                    case "新用户":
                        XbdRouter.forPath("/home/stock/newCustomer").navigateForResult(StockManagerActivity.this, 257);
                        break;
                }
            }
        });
    }

    public void setFilterResult(@Nullable Map<String, Object> filterResult) {
        // A null result is ignored, so the previous filterParams stay in effect.
        if (filterResult == null) {
            return;
        }
        this.filterParams = filterResult;
    }

    /**
     * Only the fragment of the current tab receives the filter, and needRefresh is passed through
     * unchanged. Other tabs receive it when refreshTab runs for them.
     */
    public void applyFilterToFragment(boolean needRefresh) {
        if (filterParams == null) {
            return;
        }
        int index = binding.ctlStockStatus.getCurrentTabIndex();
        RecyclerView.Adapter<?> adapter = binding.listPager.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(index);
            if (fragment instanceof StockManagerFragment) {
                ((StockManagerFragment) fragment).setFilter(filterParams, needRefresh);
            }
        }
    }

    /**
     * A negative index means the current tab. The filter is pushed first without a refresh, and
     * then reloadData(false) runs on the chosen fragment. For example, refreshTab(-1) while tab 2
     * is showing gives fragment 2 the current filterParams and then reloads it. A missing fragment
     * or an adapter of another type means nothing is reloaded.
     */
    public void refreshTab(int tabIndex) {
        applyFilterToFragment(false);
        if (tabIndex < 0) {
            tabIndex = binding.ctlStockStatus.getCurrentTabIndex();
        }
        RecyclerView.Adapter<?> adapter = binding.listPager.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(tabIndex);
            if (fragment instanceof StockManagerFragment) {
                ((StockManagerFragment) fragment).reloadData(false);
            }
        }
    }

}
