/*
 * Shows the stock-taking results in two tabs backed by a ViewPager2. Page 0 is a list fragment
 * created with false and page 1 one created with true, titled in tabTitles order. On tab
 * selection, refreshCurrentPage finds the matching fragment through the ViewPager2 adapter and
 * asks it to reload. The toolbar back button closes the page, and the help icon opens a
 * stock-taking help web page.
 */
package com.renrobex.home.ui.stock;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockArrangeListBinding;
import com.renrobex.home.viewmodel.stock.StockArrangeViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 盘库列表
 */
@Route(path = "/home/stock/arrangeList")
public class StockArrangeListActivity extends BaseActivity<ActivityStockArrangeListBinding, StockArrangeViewModel> {

    /**
     * 选项卡标题数组
     */
    public final String[] tabTitles = new String[]{
            "已取件未出库",
            "实际库存"
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_arrange_list;
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.includeToolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::closePage);
        // Taps on the help label are routed here through performClick, so they get the same 800 ms
        // throttle as taps on the icon.
        RxView.clicks(binding.includeToolbar.rightOpIcon)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openStocktakeDescription);
    }

    @Override
    public void initView() {
        super.initView();
        // 标题
        binding.includeToolbar.titleText.setText("盘库列表");
        // 盘库帮助
        binding.includeToolbar.rightOpIcon.setVisibility(View.VISIBLE);
        binding.includeToolbar.rightOpIcon.setBackgroundResource(com.renrobex.home.R.drawable.icon_question_white);
        // The help icon's word sits before it in the toolbar; a tap on the word is a tap on the icon.
        binding.includeToolbar.rightOpText.setText("帮助");
        binding.includeToolbar.rightOpText.setOnClickListener(v -> binding.includeToolbar.rightOpIcon.performClick());

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match tabTitles: index 0 (false) is the picked-up-but-not-out list
        // and index 1 (true) is actual stock.
        fragments.add(StockArrangeListFragment.newInstance(false));
        fragments.add(StockArrangeListFragment.newInstance(true));
        // The offscreen limit equals the page count, so neither list page is dropped when the
        // other is shown.
        binding.vpList.setOffscreenPageLimit(fragments.size());
        // Tab 0 is selected first, and each tab change calls refreshCurrentPage with the new
        // position.
        TabBindHelper.bindActivityTabs(
                binding.ctlType,
                binding.vpList,
                this,
                tabTitles,
                new FragmentProvider() {
                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                },
                0,
                this::refreshCurrentPage);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * A negative position means the currently selected tab; for example -1 with the second tab
     * selected reloads the fragment at index 1. Nothing reloads if the adapter is another type or
     * the fragment at that position is not a StockArrangeListFragment.
     */
    public void refreshCurrentPage(int position) {
        if (position < 0) {
            position = binding.ctlType.getCurrentTabIndex();
        }
        RecyclerView.Adapter adapter = binding.vpList.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(position);
            if (fragment instanceof StockArrangeListFragment) {
                ((StockArrangeListFragment) fragment).loadData();
            }
        }
    }

    private void closePage(Object o) throws Exception {
        finish();
    }

    private void openStocktakeDescription(Object o) throws Exception {
        // The help page opens in a web view titled "盘库说明" (stock-taking instructions).
        MineService.openWebPage(this, "https://help.example/file/stocktake_desc.html", "盘库说明");
    }
}
