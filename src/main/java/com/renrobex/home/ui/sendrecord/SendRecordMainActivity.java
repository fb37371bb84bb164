/*
 * Hosts the send-record screen: a detail page and a batch page in a ViewPager2 under a toolbar tab
 * bar, with search and history shortcuts. initView builds the fragments and tab titles in the same
 * order, so a tab index is also a page index. Swiping is turned off, and each page change updates
 * the tab, shows or hides the toolbar actions and, through TabBindHelper, calls
 * refreshCurrentPage. That method finds the fragment for a position through the pager adapter and
 * asks it to reload.
 */
package com.renrobex.home.ui.sendrecord;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.entity.TabEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySendRecordMainBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.listener.OnTabSelectListener;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;
import com.pelvaren.tablayout.entity.CustomTabEntity;

import java.util.ArrayList;

/**
 * 发送记录主界面
 */
@Route(path = "/home/sendRecord/main")
public class SendRecordMainActivity extends BaseActivity<ActivitySendRecordMainBinding, NoneViewModel> {
    /**
     * Titles in the same order as the fragments built in initView.
     */
    public ArrayList<CustomTabEntity> tabEntities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record_main;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Back closes the activity; search and history are static because they only open routes
        // and need no instance state.
        RxUtils.bindClick(this, binding.toolbarTab.llBack, this::onBackClick);
        RxUtils.bindClick(this, binding.toolbarTab.ivRightOp, SendRecordMainActivity::onSearchClick);
        RxUtils.bindClick(this, binding.toolbarTab.ivRightOp2, SendRecordMainActivity::onHistoryClick);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbarTab.tvTitle.setVisibility(View.GONE);
        binding.toolbarTab.tabTitle.setVisibility(View.VISIBLE);
        binding.toolbarTab.ivRightOp.setVisibility(View.VISIBLE);
        binding.toolbarTab.ivRightOp.setBackgroundResource(R.drawable.icon_search_white2);
        binding.toolbarTab.ivRightOp2.setVisibility(View.VISIBLE);
        binding.toolbarTab.ivRightOp2.setBackgroundResource(R.drawable.icon_more_white);
        // One LayoutParams object, taken from ivRightOp2, is sized from the m_dp_22 dimension and
        // set on both icons, so the two icons share it and always have the same size.
        int iconSize = (int) getResources().getDimension(R.dimen.m_dp_22);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.toolbarTab.ivRightOp2.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        binding.toolbarTab.ivRightOp.setLayoutParams(params);
        binding.toolbarTab.ivRightOp2.setLayoutParams(params);
        // The icons' words sit before them in the toolbar; a tap on a word is a tap on its icon.
        binding.toolbarTab.tvRightOp.setText("搜索");
        binding.toolbarTab.tvRightOp.setOnClickListener(v -> binding.toolbarTab.ivRightOp.performClick());
        binding.toolbarTab.tvRightOp2.setText("历史");
        binding.toolbarTab.tvRightOp2.setOnClickListener(v -> binding.toolbarTab.ivRightOp2.performClick());

        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(SendRecordDetailFragment.newInstance());
        fragments.add(SendRecordBatchFragment.newInstance());

        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("按详情"));
        tabEntities.add(new TabEntity("按批次"));
        initTabs();

        // The offscreen limit equals the page count, which keeps both pages created. Swiping is
        // off, so pages change only through setCurrentItem.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setUserInputEnabled(false);
        final SimpleViewPager2Adapter adapter = new SimpleViewPager2Adapter(this, new FragmentProvider() {
            @Override
            public @NonNull Fragment createFragment(int position) {
                // Returns the instance built above instead of creating a new one, so
                // refreshCurrentPage can find the same fragment later.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Saved so the anonymous callback below can reach the activity's binding.
        final SendRecordMainActivity sendRecordMainActivity = this;
        binding.viewPager.setAdapter(adapter);
        // The toolbar tab is kept in step with the pager. The search and more icons and their words
        // are shown only on the detail page, at position 0.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                sendRecordMainActivity.binding.toolbarTab.tabTitle.setCurrentTab(position);
                sendRecordMainActivity.binding.toolbarTab.ivRightOp.setVisibility(0 == position ? View.VISIBLE : View.GONE);
                sendRecordMainActivity.binding.toolbarTab.ivRightOp2.setVisibility(0 == position ? View.VISIBLE : View.GONE);
                sendRecordMainActivity.binding.toolbarTab.tvRightOp.setVisibility(0 == position ? View.VISIBLE : View.GONE);
                sendRecordMainActivity.binding.toolbarTab.tvRightOp2.setVisibility(0 == position ? View.VISIBLE : View.GONE);

                // The listener reloads whichever tab is now current, so showing a page also
                // refreshes its data.
                TabBindHelper.selectTab(binding.viewPager, adapter, new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        refreshCurrentPage(-1);
                    }
                }, position);
            }
        });
        // Opens on the detail page.
        binding.viewPager.setCurrentItem(0);
    }

    public final void initTabs() {
        binding.toolbarTab.tabTitle.setTabData(tabEntities);
        binding.toolbarTab.tabTitle.setOnTabSelectListener(new SendRecordTabListener(this));
    }

    /**
     * A negative position means the tab bar's current tab. For example, -1 with tab 1 selected
     * reloads the batch fragment's first page. If the adapter is of another type or the found
     * fragment is of neither class, nothing happens.
     */
    public void refreshCurrentPage(int tabPosition) {
        if (tabPosition < 0) {
            tabPosition = binding.toolbarTab.tabTitle.getCurrentTab();
        }

        RecyclerView.Adapter adapter = binding.viewPager.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            Fragment findFragment = ((SimpleViewPager2Adapter) adapter).findFragment(tabPosition);
            if (findFragment instanceof SendRecordDetailFragment) {
                ((SendRecordDetailFragment) findFragment).updateTabState(-1);
            } else if (findFragment instanceof SendRecordBatchFragment) {
                ((SendRecordBatchFragment) findFragment).loadData(false);
            }
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    public static void onSearchClick(Object o) throws Exception {
        XbdRouter.forPath("/home/sendRecord/search").navigate();
    }

    public static void onHistoryClick(Object o) throws Exception {
        XbdRouter.forPath("/home/sendRecord/history").navigate();
    }

    private void setPage(int pageIndex) {
        binding.viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Lets code that holds the activity switch its page without calling the private setPage
     * directly.
     */
    public static void setPageFromOutside(SendRecordMainActivity activity, int pageIndex) {
        activity.setPage(pageIndex);
    }
}
