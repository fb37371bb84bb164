/*
 * Shows the usage bill for the date passed in the launching intent. initView reads that date and
 * sets up the list, and initData subscribes to the view model's bill list before asking it to
 * load. Each list it emits replaces the adapter's contents. There are two row layouts: one shows a
 * block for each non-zero fee type in a row, and the other shows a single fee picked by a fixed
 * priority. billAdapter is set by the adapter setup methods and written by onBillsChanged, so a
 * setup method has to run before the first list arrives.
 */
package com.renrobex.mine.ui.recharge;

import android.graphics.Rect;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.account.UsageBillListEntity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityRechargeUsageBillDetailBinding;
import com.renrobex.mine.viewmodel.recharge.UsageBillDetailViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/usage/billDetail")
public class UsageBillDetailActivity extends BaseActivity<ActivityRechargeUsageBillDetailBinding, UsageBillDetailViewModel> {

    /**
     * Assigned by whichever init adapter method ran last; onBillsChanged fills that instance.
     */
    public SimpleMultiTypeAdapter<UsageBillListEntity.UsageBillEntity> billAdapter;

    /**
     * Holds the intent extra, or null when the extra is absent, and is passed unchanged to
     * loadBillDetail on each load.
     */
    public String billDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_usage_bill_detail;
    }

    /**
     * Rows use item_usage_bill_list bound by bindUsageBillItem, with spacing from offsetBillItem.
     * Decorations add up on a RecyclerView, so calling this twice would double the gaps.
     */
    public final void initBillListAdapter() {
        SimpleItemViewBinder<UsageBillListEntity.UsageBillEntity> binder = new SimpleItemViewBinder<>(R.layout.item_usage_bill_list, UsageBillDetailActivity::bindUsageBillItem);
        billAdapter = new SimpleMultiTypeAdapter<>();
        billAdapter.register(UsageBillListEntity.UsageBillEntity.class, binder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((
                position, itemCount, outRect) -> UsageBillDetailActivity.this.offsetBillItem(position, itemCount, outRect));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(billAdapter);
    }

    /**
     * Each of the six fee blocks is shown only when its amount is non-null and compares unequal to
     * zero, so one row can show several fees. Because compareTo is used instead of equals, an
     * amount of 0.00 hides the block just as 0 does.
     */
    public static void bindUsageBillItem(ViewHolderHelper helper, UsageBillListEntity.UsageBillEntity entity, int position) {
        helper.setTextValue(R.id.tv_date, entity.getDate());
        // Both branches set the visibility because RecyclerView reuses holders; without the GONE
        // branch a recycled row could keep a block from an earlier entity.
        if (entity.getSmsAmount() != null && entity.getSmsAmount().compareTo(BigDecimal.ZERO) != 0) {
            helper.setIntAttribute(R.id.ll_sms, View.VISIBLE)
                    .setTextValue(R.id.tv_time_sms, entity.getDate())
                    .setTextValue(R.id.tv_money_sms, String.format("- %s", AppHelper.formatScaleDown(entity.getSmsAmount(), 2)));
        } else {
            helper.setIntAttribute(R.id.ll_sms, View.GONE);
        }
        if (entity.getCallAmount() != null && entity.getCallAmount().compareTo(BigDecimal.ZERO) != 0) {
            helper.setIntAttribute(R.id.ll_call, View.VISIBLE)
                    .setTextValue(R.id.tv_time_call, entity.getDate())
                    .setTextValue(R.id.tv_money_call, String.format("- %s", AppHelper.formatScaleDown(entity.getCallAmount(), 2)));
        } else {
            helper.setIntAttribute(R.id.ll_call, View.GONE);
        }
        // Refund amounts get a "+" prefix; every other fee type here gets "-".
        if (entity.getRefundAmount() != null && entity.getRefundAmount().compareTo(BigDecimal.ZERO) != 0) {
            helper.setIntAttribute(R.id.ll_refund, View.VISIBLE)
                    .setTextValue(R.id.tv_time_refund, entity.getDate())
                    .setTextValue(R.id.tv_money_refund, String.format("+ %s", AppHelper.formatScaleDown(entity.getRefundAmount(), 2)));
        } else {
            helper.setIntAttribute(R.id.ll_refund, View.GONE);
        }
        if (entity.getThirdAmount() != null && entity.getThirdAmount().compareTo(BigDecimal.ZERO) != 0) {
            helper.setIntAttribute(R.id.ll_third, View.VISIBLE)
                    .setTextValue(R.id.tv_time_third, entity.getDate())
                    .setTextValue(R.id.tv_money_third, String.format("- %s", AppHelper.formatScaleDown(entity.getThirdAmount(), 2)));
        } else {
            helper.setIntAttribute(R.id.ll_third, View.GONE);
        }
        if (entity.getVirtualAmount() != null && entity.getVirtualAmount().compareTo(BigDecimal.ZERO) != 0) {
            helper.setIntAttribute(R.id.ll_virtual, View.VISIBLE)
                    .setTextValue(R.id.tv_time_virtual, entity.getDate())
                    .setTextValue(R.id.tv_money_virtual, String.format("- %s", AppHelper.formatScaleDown(entity.getVirtualAmount(), 2)));
        } else {
            helper.setIntAttribute(R.id.ll_virtual, View.GONE);
        }
        if (entity.getInStockAmount() != null && entity.getInStockAmount().compareTo(BigDecimal.ZERO) != 0) {
            helper.setIntAttribute(R.id.ll_in_stock, View.VISIBLE)
                    .setTextValue(R.id.tv_time_in_stock, entity.getDate())
                    .setTextValue(R.id.tv_money_in_stock, String.format("- %s", AppHelper.formatScaleDown(entity.getInStockAmount(), 2)));
        } else {
            helper.setIntAttribute(R.id.ll_in_stock, View.GONE);
        }
    }

    /**
     * Wired the same way as initBillListAdapter but with the detail layout and binder. It replaces
     * billAdapter, so later emissions go to this adapter.
     */
    public final void initBillDetailAdapter() {
        SimpleItemViewBinder<UsageBillListEntity.UsageBillEntity> binder = new SimpleItemViewBinder<>(R.layout.item_usage_bill_detail_list, UsageBillDetailActivity::bindUsageBillDetailItem);
        billAdapter = new SimpleMultiTypeAdapter<>();
        billAdapter.register(UsageBillListEntity.UsageBillEntity.class, binder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((
                position, itemCount, outRect) -> UsageBillDetailActivity.this.offsetBillDetailItem(position, itemCount, outRect));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(billAdapter);
    }

    /**
     * Shows exactly one fee per row: the first non-null amount in the order sms, call, refund,
     * third, virtual, in-stock. Unlike the list binder, zero does not skip a fee here, so an
     * entity with sms 0 and call 5 shows the sms entry. If every amount is null, only tv_date is
     * set, and the icon, name, time and money keep whatever a recycled holder last showed.
     */
    public static void bindUsageBillDetailItem(ViewHolderHelper helper, UsageBillListEntity.UsageBillEntity entity, int position) {
        helper.setTextValue(R.id.tv_date, entity.getDate());
        if (entity.getSmsAmount() != null) {
            helper.setImageInt(R.id.iv_icon, R.drawable.icon_fee_sms)
                    .setTextValue(R.id.tv_name, "短信通知")
                    .setTextValue(R.id.tv_time, entity.getDate())
                    .setTextValue(R.id.tv_money, String.format("- %s", AppHelper.formatScaleDown(entity.getSmsAmount(), 2)));
        } else if (entity.getCallAmount() != null) {
            helper.setImageInt(R.id.iv_icon, R.drawable.icon_fee_call)
                    .setTextValue(R.id.tv_name, "群呼通知")
                    .setTextValue(R.id.tv_time, entity.getDate())
                    .setTextValue(R.id.tv_money, String.format("- %s", AppHelper.formatScaleDown(entity.getCallAmount(), 2)));
        } else if (entity.getRefundAmount() != null) {
            helper.setImageInt(R.id.iv_icon, R.drawable.icon_fee_refund)
                    .setTextValue(R.id.tv_name, "失败返还")
                    .setTextValue(R.id.tv_time, entity.getDate())
                    .setTextValue(R.id.tv_money, String.format("+ %s", AppHelper.formatScaleDown(entity.getRefundAmount(), 2)));
        } else if (entity.getThirdAmount() != null) {
            helper.setImageInt(R.id.iv_icon, R.drawable.icon_fee_sms)
                    .setTextValue(R.id.tv_name, "三方短信通知")
                    .setTextValue(R.id.tv_time, entity.getDate())
                    .setTextValue(R.id.tv_money, String.format("- %s", AppHelper.formatScaleDown(entity.getThirdAmount(), 2)));
        } else if (entity.getVirtualAmount() != null) {
            helper.setImageInt(R.id.iv_icon, R.drawable.icon_fee_call)
                    .setTextValue(R.id.tv_name, "虚拟号码通知")
                    .setTextValue(R.id.tv_time, entity.getDate())
                    .setTextValue(R.id.tv_money, String.format("- %s", AppHelper.formatScaleDown(entity.getVirtualAmount(), 2)));
        } else if (entity.getInStockAmount() != null) {
            helper.setImageInt(R.id.iv_icon, R.drawable.icon_fee_refund)
                    .setTextValue(R.id.tv_name, "入库扣费")
                    .setTextValue(R.id.tv_time, entity.getDate())
                    .setTextValue(R.id.tv_money, String.format("- %s", AppHelper.formatScaleDown(entity.getInStockAmount(), 2)));
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("使用明细详情");

        // Read before loading starts because loadBills passes this value to the view model.
        billDate = getIntent().getStringExtra("INTENT_KEY_DATE");
        // Chooses the per-fee-block list layout for this screen.
        initBillListAdapter();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets through the first tap and drops any tap within the next 800 ms, so a
        // quick double tap calls finish once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClicked);
    }

    @Override
    public void initData() {
        super.initData();
        // With the activity as lifecycle owner, LiveData stops delivering once the activity is
        // destroyed. The observer is attached before the load request so the result is received.
        getViewModel().getBillDetails().observe(this, this::onBillsChanged);
        loadBills();
    }

    /**
     * Each call asks the view model again for the same billDate; results come back through the
     * observer set in initData.
     */
    public final void loadBills() {
        getViewModel().loadBillDetail(billDate);
    }

    /**
     * Every row except the last gets a bottom gap. With 3 items, positions 0 and 1 get the gap and
     * position 2 gets none.
     */
    private void offsetBillItem(int position, int itemCount, Rect outRect) {
        // last item.
        if (position == itemCount - 1) {
            return;
        }
        // getDimension returns pixels as a float, and the cast drops the fractional part.
        outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
    }

    private void offsetBillDetailItem(int position, int itemCount, Rect outRect) {
        // last item.
        if (position == itemCount - 1) {
            return;
        }
        outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
    }

    private void onBillsChanged(List<UsageBillListEntity.UsageBillEntity> entities) {
        // The emitted list replaces the adapter's items as a whole on every change.
        billAdapter.setItems(entities);
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }
}
