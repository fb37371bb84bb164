/*
 * Lists recharge records for one year and month, with a header showing the month's spending and,
 * for wallet records, the gift total. The record type comes from an int intent extra and chooses
 * the view model loader: paged loading for WALLET, list loading for PHOTO. The year and month
 * fields are shared state. initView sets them to the current month, the picker dialog changes
 * them, and every load reads them. Three LiveData streams from the view model drive the refresh
 * layout state, the summary header and the list items.
 */
package com.renrobex.mine.ui.recharge;

import android.annotation.SuppressLint;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectYearMonthDialog;
import com.renrobex.base.request.entity.recharge.HttpRechargeRecordListResult;
import com.renrobex.base.request.entity.recharge.RechargeRecordEntity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityRechargeRecordBinding;
import com.renrobex.mine.viewmodel.recharge.RechargeRecordViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TimeUtils;
import com.pelvaren.custom.wheelview.WheelBean;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/recharge/record")
public class RechargeRecordActivity extends BaseActivity<ActivityRechargeRecordBinding, RechargeRecordViewModel> {

    /**
     * Resolved in initData; for a type that is neither WALLET nor PHOTO, loadRecords requests
     * nothing.
     */
    public Enums.RechargeRecordType recordType;
    public SimpleMultiTypeAdapter<RechargeRecordEntity> adapter;
    /**
     * Zero until initView sets the current date; month counts from 1 to 12.
     */
    public int year = 0;
    public int month = 0;

    /**
     * Static, so it can be passed as a method reference to the item binder. The amount gets a
     * leading minus sign because records are shown as spending.
     */
    public static void bindRecordItem(final ViewHolderHelper helper, final RechargeRecordEntity entity, final int position) {
        helper.setTextValue(R.id.tv_name, entity.getProductName())
                .setTextValue(R.id.tv_time, entity.getCreateTime())
                .setTextValue(R.id.tv_status, entity.getOrderStatusName());

        final String moneyStr = String.format("- %s元", AppHelper.formatScaleDown(entity.getMoney(), 2));
        helper.setTextValue(R.id.tv_money, moneyStr);
    }

    // Draws a divider below every item except the last one.
    public static boolean hasDivider(int position, int count) {
        // With 5 items, positions 0 to 3 get a divider and position 4 does not.
        return position != count - 1;
    }

    private void showSummary(final HttpRechargeRecordListResult result) {
        if (null == result) {
            return;
        }

        // The spending total is always shown. The gift line is written only for WALLET, so
        // secondaryText otherwise keeps the text the layout gives it.
        final String payStr = String.format("支出：¥%s", AppHelper.formatScaleDown(result.getAllCountMoney(), 2));
        binding.primaryText.setText(payStr);

        if (Enums.RechargeRecordType.WALLET == recordType) {
            final String donateStr = String.format("赠送：¥%s", AppHelper.formatScaleDown(result.getAllCountGiftMoney(), 2));
            binding.secondaryText.setText(donateStr);
        }
    }

    private void onBackClick(final Object obj) throws Exception {
        finish();
    }

    /**
     * Stores the picked month, then reloads with loadMore false so the list starts over for that
     * month. %02d pads single-digit months, so 3 shows as 03.
     */
    private void onYearMonthSelected(final WheelBean yearBean, final WheelBean monthBean) {
        year = yearBean.getIntValue();
        month = monthBean.getIntValue();
        binding.tertiaryText.setText(String.format("%s年%02d月", yearBean.getIntValue(), monthBean.getIntValue()));
        loadRecords(false);
    }

    private void onMonthClick(final Object obj) throws Exception {
        // The dialog opens on the current selection, formatted with the same year and month
        // suffixes it uses.
        new SelectYearMonthDialog(this)
                .showWithValues(String.format("%d年", year),
                        String.format("%d月", month), this::onYearMonthSelected);
    }

    public final void setupAdapter() {
        adapter = new SimpleMultiTypeAdapter<>();
        final SimpleItemViewBinder<RechargeRecordEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_recharge_record_list, RechargeRecordActivity::bindRecordItem);
        adapter.register(RechargeRecordEntity.class, itemViewBinder);

        binding.recyclerView.setAdapter(adapter);
        final int color = CompatUtils.getColorSafe(this, com.renrobex.base.R.color.gray_D8D8D8);
        final float height = getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        // The divider color comes from gray_D8D8D8 and its height from the m_dp_1 dimension;
        // hasDivider decides which rows get one.
        final DividerPaintDecoration itemDecoration = new DividerPaintDecoration(color, height, 1, RechargeRecordActivity::hasDivider);
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    public final void loadRecords(boolean loadMore) {
        // WALLET loads by page and PHOTO loads a list; any other type loads nothing.
        if (Enums.RechargeRecordType.WALLET == recordType) {
            getViewModel().loadRecordPage(year, month, loadMore);
        } else if (Enums.RechargeRecordType.PHOTO == recordType) {
            getViewModel().loadRecordList(year, month, loadMore);
        }
    }

    /**
     * Pull to refresh sends loadMore false, and pulling up at the end sends true.
     */
    private void onRefresh(final RefreshLayout refreshLayout) {
        loadRecords(false);
    }

    private void onLoadMore(final RefreshLayout refreshLayout) {
        loadRecords(true);
    }

    private void applyRefreshStyle(final Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void showRecords(List<RechargeRecordEntity> records) {
        // Replaces every item with the emitted list, so after a load-more the view model must emit
        // all the rows to be shown.
        adapter.setItems(records);
    }

    @Override
    public void initData() {
        super.initData();

        // Uses 0 when the intent has no type extra.
        recordType = Enums.RechargeRecordType.typeOf(getIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0));
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // The observers are attached before the first loadRecords call in the next lines.
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getRecordListResult().observe(this, this::showSummary);
        getViewModel().getRechargeRecords().observe(this, this::showRecords);

        // Loads with whatever year and month hold at this point; initView is where they are set.
        loadRecords(false);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
        RxView.clicks(binding.headerLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onMonthClick);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("充值记录");
        year = TimeUtils.getCalendarField(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 turns January's 0 into 1, shown as 01.
        month = TimeUtils.getCalendarField(Calendar.MONTH) + 1;
        binding.tertiaryText.setText(String.format("%d年%02d月", year, month));

        setupAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }
}
