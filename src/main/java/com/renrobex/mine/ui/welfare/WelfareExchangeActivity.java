/*
 * Runs the points exchange screen: it shows the current score and a list of rewards, and asks for
 * confirmation in a dialog before passing the reward's id to the view model's exchangeReward.
 * loadRewards fetches both the account and the reward list; it runs on start, on pull-to-refresh
 * and when the view model reports an EDIT op type. showRewardList uses rewardAdapter, so
 * setupRewardList, called from initView, must run before the list observer receives a value. The
 * toolbar's right action opens the exchange record screen.
 */
package com.renrobex.mine.ui.welfare;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.welfare.WelfareAccountEntity;
import com.renrobex.base.request.entity.welfare.WelfareRewardEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityWelfareExchangeBinding;
import com.renrobex.mine.viewmodel.welfare.WelfareViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.List;

@Route(path = "/mine/welfare/exchange")
public class WelfareExchangeActivity extends BaseActivity<ActivityWelfareExchangeBinding, WelfareViewModel> {
    /**
     * Created in setupRewardList and filled by showRewardList, which replaces the items wholesale
     * on each load.
     */
    public SimpleMultiTypeAdapter<WelfareRewardEntity> rewardAdapter;

    public final void setupRewardList() {
        SimpleItemViewBinder<WelfareRewardEntity> binder = new SimpleItemViewBinder<>(R.layout.item_welfare_reward_list,
                (holder, entity, position) -> bindRewardItem(holder, entity, position));
        rewardAdapter = new SimpleMultiTypeAdapter<>();
        rewardAdapter.register(WelfareRewardEntity.class, binder);
        binding.recyclerView.addItemDecoration(new DividerSpaceDecoration((position, count, outRect) -> computeSpacing(position, count, outRect)));
        binding.recyclerView.setAdapter(rewardAdapter);
        binding.recyclerView.setItemAnimator(null);
    }

    private void bindRewardItem(ViewHolderHelper holder, WelfareRewardEntity entity, int position) {
        holder.setTextValue(R.id.tv_title, entity.getScoreDesc())
                .setTextValue(R.id.tv_desc, entity.getExchangeDesc());
        holder.setVisible(R.id.tv_submit);
        // The captured entity decides which reward the confirmation dialog and the exchange
        // request refer to.
        holder.setOnItemChildClickListener((group, view, i) -> onExchangeSubmitClick(entity, group, view, i));
    }

    private void onExchangeSubmitClick(WelfareRewardEntity entity, ViewGroup group, View view, int position) {
        if (R.id.tv_submit == view.getId()) {
            // The question joins the score text and the exchange text. Only the confirm button
            // triggers exchangeReward; cancel passes null and does nothing else.
            DialogUtils.showConfirmDialog(this, String.format("是否%s%s?", entity.getScoreDesc(), entity.getExchangeDesc()),
                    "取消", "确定", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> exchangeReward(entity), null);
        }
    }

    private void exchangeReward(WelfareRewardEntity entity) {
        getViewModel().exchangeReward(entity.getId());
    }

    private void showScore(WelfareAccountEntity entity) {
        if (entity == null) {
            return;
        }
        // %d needs an integral value from getScore. Any other type would make String.format throw.
        binding.scoreText.setText(String.format("当前可兑换 %d积分", entity.getScore()));
        // Only the account result ends the refresh indicator; the reward list result does not.
        binding.refreshLayout.finishRefresh();
    }

    private void showRewardList(List<WelfareRewardEntity> list) {
        rewardAdapter.setItems(list);
    }

    private void onOpTypeEdit(Enums.OpType type) {
        // An EDIT result reloads both the score and the reward list; any other op type is ignored.
        if (Enums.OpType.EDIT == type) {
            loadRewards();
        }
    }

    /**
     * Adds the m_dp_12 dimension as a bottom gap under every item except the last. With count 3,
     * positions 0 and 1 get the gap.
     */
    private void computeSpacing(int position, int count, Rect outRect) {
        if (position != count - 1) {
            // The dimension is read on each call and cut to whole pixels by the int cast.
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    public final void loadRewards() {
        getViewModel().loadAccount();
        getViewModel().loadRewardList();
    }

    private void onRefresh(RefreshLayout layout) {
        loadRewards();
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onRecordsClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/welfare/exchangeRecord").navigate(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_exchange;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void initData() {
        super.initData();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        getViewModel().getAccount().observe(this, entity -> showScore(entity));
        getViewModel().getRewardList().observe(this, list -> showRewardList(list));
        getViewModel().getOpType().observe(this, type -> onOpTypeEdit(type));
        loadRewards();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clicks(this, binding.toolbar.llBack, o -> onBackClick(o));
        RxUtils.clicks(this, binding.toolbar.tvRightOp, o -> onRecordsClick(o));
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
        binding.toolbar.tvTitle.setText("积分兑换");
        binding.toolbar.tvRightOp.setText("兑换记录");
        binding.toolbar.tvRightOp.setVisibility(View.VISIBLE);
        setupRewardList();
    }
}
