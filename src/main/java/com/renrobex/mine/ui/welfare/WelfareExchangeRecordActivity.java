/*
 * Runs the exchange history screen: it fills one list from the view model's getRewardExRecordList
 * LiveData. loadRecords asks the view model for records, both on start and on pull-to-refresh.
 * showRecords replaces the adapter items and ends the refresh, so recordAdapter must be created in
 * setupRecordList before the observer first delivers a value.
 */
package com.renrobex.mine.ui.welfare;

import android.graphics.Rect;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.welfare.WelfareRewardExRecordEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityWelfareExRecordBinding;
import com.renrobex.mine.viewmodel.welfare.WelfareViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.List;

@Route(path = "/mine/welfare/exchangeRecord")
public class WelfareExchangeRecordActivity extends BaseActivity<ActivityWelfareExRecordBinding, WelfareViewModel> {
    /**
     * Null until setupRecordList runs; after that showRecords replaces its items on every
     * delivered list.
     */
    public SimpleMultiTypeAdapter<WelfareRewardExRecordEntity> recordAdapter;

    public final void setupRecordList() {
        SimpleItemViewBinder<WelfareRewardExRecordEntity> binder = new SimpleItemViewBinder<>(R.layout.item_welfare_ex_record_list,
                (holder, entity, position) -> bindRecordItem(holder, entity, position));
        recordAdapter = new SimpleMultiTypeAdapter<>();
        recordAdapter.register(WelfareRewardExRecordEntity.class, binder);
        binding.recyclerView.addItemDecoration(new DividerSpaceDecoration((position, count, outRect) -> computeSpacing(position, count, outRect)));
        binding.recyclerView.setAdapter(recordAdapter);
        binding.recyclerView.setItemAnimator(null);
    }

    /**
     * Static because it uses only its arguments: each row shows the exchange text and its time.
     */
    public static void bindRecordItem(ViewHolderHelper holder, WelfareRewardExRecordEntity entity, int position) {
        holder.setTextValue(R.id.tv_title, entity.getExchangeDesc())
                .setTextValue(R.id.tv_time, entity.getExchangeTime());
    }

    private void showRecords(List<WelfareRewardExRecordEntity> list) {
        recordAdapter.setItems(list);
        // Here the refresh ends when the list result itself arrives, because this screen loads
        // only one source.
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Adds the m_dp_12 dimension below every record except the last. With count 2, only position 0
     * gets the gap.
     */
    private void computeSpacing(int position, int count, Rect outRect) {
        if (position != count - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    public final void loadRecords() {
        getViewModel().loadRewardExRecords();
    }

    private void onRefresh(RefreshLayout layout) {
        loadRecords();
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_ex_record;
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Registered before loadRecords, so this observer gets the result of the first load.
        getViewModel().getRewardExRecordList().observe(this, list -> showRecords(list));
        loadRecords();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clicks(this, binding.toolbar.llBack, o -> onBackClick(o));
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
        binding.toolbar.tvTitle.setText("兑换记录");
        setupRecordList();
    }
}
