/*
 * Shows one send batch's records on four tabs, each a SendRecordBatchDetailFragment filtered by a
 * message status. initView builds the fragments and binds them to the tab layout and ViewPager2
 * through TabBindHelper. It passes refreshTab as the callback, and refreshTab finds the fragment
 * at a position and asks it to reload its data.
 */
package com.renrobex.home.ui.sendrecord;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySendRecordBatchDetailBinding;
import com.renrobex.home.viewmodel.sendrecord.SendRecordMergeDetailViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/sendRecord/batchDetail")
public class SendRecordBatchDetailActivity extends BaseActivity<ActivitySendRecordBatchDetailBinding, SendRecordMergeDetailViewModel> {

    /**
     * These labels are in the same order as the fragments built in initView, and TabBindHelper
     * pairs them by index.
     */
    public final String[] tabTitles = new String[]{"全部", "发送成功", "待接收", "发送失败"};

    /**
     * 刷新列表标签
     *
     * @param position 下标或-1
     */
    public void refreshTab(int position) {
        // A negative position means the tab now showing, so a caller can pass -1 instead of
        // looking up the index itself.
        if (position < 0) {
            position = binding.tabLayout.getCurrentTabIndex();
        }
        RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
        // Returns without reloading if the pager has no adapter of the expected type yet, for
        // example before initView has bound it.
        if (!(adapter instanceof SimpleViewPager2Adapter)) {
            return;
        }
        Fragment f = ((SimpleViewPager2Adapter) adapter).findFragment(position);
        if (f instanceof SendRecordBatchDetailFragment) {
            ((SendRecordBatchDetailFragment) f).loadData();
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps only the first back tap in each 800 ms window, so a quick double tap
        // calls finish once.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClicked);
    }


    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("批次发送详情");
        List<Fragment> fragments = new ArrayList<>();
        // The order must match tabTitles, and the first tab (全部) is built with UNSENT.
        fragments.add(SendRecordBatchDetailFragment.newInstance(Enums.MsgStatus.UNSENT));//全部
        fragments.add(SendRecordBatchDetailFragment.newInstance(Enums.MsgStatus.SUCCESS));//发送成功
        fragments.add(SendRecordBatchDetailFragment.newInstance(Enums.MsgStatus.PENDING_RECEIVE));//待接收
        fragments.add(SendRecordBatchDetailFragment.newInstance(Enums.MsgStatus.FAILURE));//发送失败
        // A limit equal to the page count keeps all four pages around while the user swipes
        // between tabs, instead of only the neighbours of the visible one.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        TabBindHelper.bindActivityTabsFromStart(binding.tabLayout, binding.viewPager, this, tabTitles, new FragmentProvider() {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        }, this::refreshTab);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record_batch_detail;
    }

    @Override
    public void initData() {
        super.initData();
    }


    // region 按钮事件

    private void onBackClicked(Object obj) throws Exception {
        finish();
    }

    // endregion
}
