/*
 * Shows a list of recharge packages that the view model loads, lets the user pick one and enter a
 * target account, then opens the pay screen with both. initData observes the view model's list and
 * starts the first load, and each non-null result replaces the adapter items. The selection lives
 * only in each item's check flag: onItemClick writes it and goToPay reads it back by scanning the
 * adapter. A successful return from the pay screen under request code 369 loads the list again.
 */
package com.renrobex.mine.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.renrobex.mine.databinding.ActivityRechargeToOtherBinding;
import com.renrobex.mine.viewmodel.recharge.RechargeToOtherViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/recharge/toOther")
public class RechargeToOtherActivity extends BaseActivity<ActivityRechargeToOtherBinding, RechargeToOtherViewModel> {
    /**
     * Created in initView; its items' check flags are the only record of which package is
     * selected, so showRechargeList needs initView to have run first.
     */
    public SimpleMultiTypeAdapter<RechargeListEntity.RechargeItemEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_to_other;
    }

    @Override
    public void initData() {
        super.initData();
        // The observer is tied to this activity's lifecycle; loadList then only asks the view
        // model to fetch, and the result arrives here.
        getViewModel().getRechargeList().observe(this, this::showRechargeList);
        loadList();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first tap and drops any further taps within 800 ms, so a double
        // tap on submit opens the pay screen once.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onCloseClick);

        RxView.clicks(binding.submitButton).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::goToPay);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("为他人充值");
        binding.tipsText.setText(ConfigUtils.getSmsRules());
        SimpleItemViewBinder<RechargeListEntity.RechargeItemEntity> itemBinder = new SimpleItemViewBinder<>(
                R.layout.item_recharge_pay_list,
                (holder, data, pos) -> bindItemView(holder, data, pos)
        );
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(RechargeListEntity.RechargeItemEntity.class, itemBinder);
        // Item spacing comes from the m_dp_14 dimension resource, which the int cast truncates to
        // whole pixels.
        GridItemDecoration decoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_14));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * A null result is ignored and the current items stay. Otherwise the list is replaced and
     * scrolled back to position 0.
     */
    public final void showRechargeList(RechargeListEntity list) {
        if (list == null) {
            return;
        }
        adapter.setItems(list.getProduct());
        AppHelper.scrollToItemPosition(binding.recyclerView, 0);
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    /**
     * Only taps on rl_item select. All flags are cleared first and then the tapped entity is set,
     * so at most one item is checked; notifyDataSetChanged rebinds every row so the previous
     * selection is drawn unchecked.
     */
    private void onItemClick(RechargeListEntity.RechargeItemEntity entity, ViewGroup parent, View itemView, int position) {
        int id = itemView.getId();
        if (R.id.rl_item == id) {
            for (RechargeListEntity.RechargeItemEntity itemEntity : adapter.getItems()) {
                itemEntity.setCheck(false);
            }
            entity.setCheck(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Money and gift money are formatted with scale 0. The click listener captures this entity, so
     * a tap acts on the bound item itself, not on a position looked up later.
     */
    private void bindItemView(ViewHolderHelper holder, RechargeListEntity.RechargeItemEntity entity, int position) {
        holder.setBooleanValue(R.id.rl_item, entity.isCheck())
                .setTextValue(R.id.tv_title, AppHelper.formatScaleDown(entity.getMoney(), 0))
                .setTextValue(R.id.tv_sub_title, AppHelper.formatScaleDown(entity.getGiftMoney(), 0))
                .setTextValue(R.id.tv_unit, entity.getRemark())
                .setIntAttribute(R.id.iv_mark, entity.isNewUserGift() ? View.VISIBLE : View.GONE)
        ;

        holder.setVisible(R.id.rl_item);
        holder.setOnItemChildClickListener((parent, itemView, pos) -> onItemClick(entity, parent, itemView, pos));
    }

    private void goToPay(Object o) throws Exception {
        String account = binding.etAccount.getTextEx();
        // An empty or null account shows a toast and stops before the package check.
        if (TextUtils.isEmpty(account)) {
            ToasterHelper.showBlack("请输入充值账号");
            return;
        }

        // Takes the first checked item. Since onItemClick keeps at most one checked, this is the
        // selection; null means nothing is checked.
        RechargeListEntity.RechargeItemEntity rechargeItemEntity = null;
        for (RechargeListEntity.RechargeItemEntity item : adapter.getItems()) {
            if (item.isCheck()) {
                rechargeItemEntity = item;
                break;
            }
        }
        if (rechargeItemEntity == null) {
            ToasterHelper.showBlack("请选择充值套餐");
            return;
        }

        XbdBundle bundle = new XbdBundle();
        bundle.putSerializable("INTENT_KEY_RECHARGE_GOODS_TYPE", Enums.RechargeGoodsType.TO_OTHER);
        bundle.putSerializable("INTENT_KEY_RECHARGE_GOODS_INFO", rechargeItemEntity);
        bundle.putString("INTENT_KEY_RECHARGE_ACCOUNT", binding.etAccount.getTextEx());
        // Request code 369 is what onActivityResult matches to recognise a return from this pay
        // screen.
        XbdRouter.forPath("/mine/recharge/pay")
                .withBundle(bundle)
                .navigateForResult(this, 369);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with 369 reloads; any other return leaves the list and the
        // selection as they are.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 369) {
                loadList();
            }
        }
    }

    /**
     * Delegates only; the new list reaches showRechargeList through the observer set up in
     * initData.
     */
    public final void loadList() {
        getViewModel().loadRechargeList();
    }
}
