/*
 * Shows a grid of balance recharge packages and the wallet balance, lets the user tick one
 * package, and opens the payment screen for it. initView builds the adapter, initData observes the
 * view model's recharge list and starts the first load, and showRechargeList fills the grid and
 * balance each time a list arrives. The selection is kept on the item entities themselves. Item
 * clicks clear every check flag and set one, and the recharge button reads back the checked item.
 * When the payment screen returns OK for request code 369, the list is reloaded and this screen
 * also reports OK to its own caller.
 */
package com.renrobex.mine.ui.recharge;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.recharge.RechargeListEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityRechargeMainBinding;
import com.renrobex.mine.viewmodel.recharge.RechargeMainViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/recharge/main")
public class RechargeMainActivity extends BaseActivity<ActivityRechargeMainBinding, RechargeMainViewModel> {

    /**
     * Created in initView; showRechargeList, onItemClick and onRechargeClick all dereference it,
     * so it must exist before a list is delivered or a click arrives.
     */
    public SimpleMultiTypeAdapter<RechargeListEntity.RechargeItemEntity> adapter;

    private void onBackClick(final Object obj) throws Exception {
        finish();
    }

    private void onToOtherClick(final Object obj) throws Exception {
        XbdRouter.forPath("/mine/recharge/toOther").navigate(this);
    }

    private void onBillClick(final Object obj) throws Exception {
        XbdRouter.forPath("/mine/usage/bill").navigate(this);
    }

    private void onWalletRecordClick(final Object obj) throws Exception {
        // The record screen turns this int back into a record type with RechargeRecordType.typeOf,
        // and that type picks which records it loads and whether gift totals are shown.
        final XbdBundle bundle = new XbdBundle()
                .putInt("INTENT_KEY_DATA_TYPE", Enums.RechargeRecordType.WALLET.getValue());

        XbdRouter.forPath("/mine/recharge/record").withBundle(bundle).navigate(this);
    }

    private void onRechargeClick(final Object obj) throws Exception {
        // Takes the first checked item in list order; onItemClick leaves exactly one item checked,
        // so the break skips nothing that matters.
        RechargeListEntity.RechargeItemEntity itemEntity = null;
        for (RechargeListEntity.RechargeItemEntity item : adapter.getItems()) {
            if (item.isCheck()) {
                itemEntity = item;
                break;
            }
        }

        // With nothing ticked, the button only shows a toast and no order screen opens.
        if (null == itemEntity) {
            ToasterHelper.showBlack("请选择充值套餐");
            return;
        }

        final XbdBundle bundle = new XbdBundle();
        // BALANCE makes RechargePayActivity create the order without a target account.
        bundle.putSerializable("INTENT_KEY_RECHARGE_GOODS_TYPE", Enums.RechargeGoodsType.BALANCE);
        bundle.putSerializable("INTENT_KEY_RECHARGE_GOODS_INFO", itemEntity);

        // 369 is the request code that onActivityResult matches to trigger a reload.
        XbdRouter.forPath("/mine/recharge/pay").withBundle(bundle).navigateForResult(this, 369);
    }

    private void onItemClick(final RechargeListEntity.RechargeItemEntity itemEntity,
                             final ViewGroup viewGroup, final View view, final int position) {
        // Only taps on the row root rl_item change the selection; taps on other child views are
        // ignored.
        if (R.id.rl_item != view.getId()) {
            return;
        }

        // Clearing every flag first keeps at most one item checked. notifyDataSetChanged rebinds
        // all rows, so the row that was checked before is redrawn as unchecked.
        final List<RechargeListEntity.RechargeItemEntity> entities = adapter.getItems();
        for (RechargeListEntity.RechargeItemEntity entity : entities) {
            entity.setCheck(false);
        }

        itemEntity.setCheck(true);
        adapter.notifyDataSetChanged();
    }

    private void bindItem(final ViewHolderHelper helper, final RechargeListEntity.RechargeItemEntity entity, final int position) {
        // The boolean on rl_item mirrors isCheck so the row shows its selected state. Money and
        // gift money use scale 0 here, while the pay screen uses scale 2.
        helper.setBooleanValue(R.id.rl_item, entity.isCheck())
                .setTextValue(R.id.tv_title, AppHelper.formatScaleDown(entity.getMoney(), 0))
                .setTextValue(R.id.tv_sub_title, AppHelper.formatScaleDown(entity.getGiftMoney(), 0))
                .setTextValue(R.id.tv_unit, entity.getRemark())
                .setIntAttribute(R.id.iv_mark, entity.isNewUserGift() ? View.VISIBLE : View.GONE);

        // The listener captures this row's entity, so onItemClick gets the bound item directly
        // instead of looking it up by position.
        helper.setVisible(R.id.rl_item);
        helper.setOnItemChildClickListener((vg, v, pos) -> {
            onItemClick(entity, vg, v, pos);
        });
    }

    public final void showRechargeList(final RechargeListEntity listEntity) {
        // A null list leaves both the grid and the balance unchanged.
        if (null == listEntity) {
            return;
        }

        adapter.setItems(listEntity.getProduct());
        // Scrolling back to position 0 means a reload after payment starts from the top of the new
        // list.
        AppHelper.scrollToItemPosition(binding.recyclerView, 0);

        final RechargeListEntity.AccountEntity accountEntity = listEntity.getAccount();
        // The balance text changes only when account data is present; otherwise it keeps its
        // previous value.
        if (null != accountEntity) {
            binding.walletBalanceText.setText(AppHelper.formatDecimalMinScale(accountEntity.getAccount(), 3));
        }
    }

    public final void loadData() {
        getViewModel().loadRechargeList();
    }

    @Override
    public void initData() {
        super.initData();

        // Every emission runs showRechargeList, including the reload after a successful payment.
        getViewModel().getRechargeList().observe(this, this::showRechargeList);
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst passes only the first click in each 800 ms window, so a double tap cannot
        // open a screen twice. bindLifecycle ties each subscription to this activity.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
        RxView.clicks(binding.toolbar.rightOpText).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onToOtherClick);
        RxView.clicks(binding.recordLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onWalletRecordClick);
        RxView.clicks(binding.billLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBillClick);
        RxView.clicks(binding.submitButton).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onRechargeClick);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("充值");
        binding.toolbar.rightOpText.setText("为他人充值");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        binding.tipsText.setText(ConfigUtils.getSmsRules());

        final SimpleItemViewBinder<RechargeListEntity.RechargeItemEntity> viewBinder = new SimpleItemViewBinder<>(R.layout.item_recharge_pay_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(RechargeListEntity.RechargeItemEntity.class, viewBinder);
        // The spacing between grid cells comes from the m_dp_14 dimension.
        final GridItemDecoration itemDecoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_14));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed return from any started screen leaves this screen unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }

        // Reloading fetches the new balance, and setResultOk passes the success on to whoever
        // opened this screen.
        if (requestCode == 369) {
            loadData();
            setResultOk();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_main;
    }
}
