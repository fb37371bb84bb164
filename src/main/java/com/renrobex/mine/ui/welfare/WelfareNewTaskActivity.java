/*
 * Shows the new-user welfare screen, made of an account summary, a row of usage-day rewards and a
 * list of beginner tasks, all fed from WelfareViewModel LiveData. initView styles the title bar
 * and the gradient text and builds both adapters. initData then registers the observers and calls
 * loadData(0), which asks the view model for the account and both lists. Tapping an unreceived
 * usage reward sends its grade to receiveReward, and an ADD value on the view model's op type
 * reloads only the account and the usage list. Pull-to-refresh, or returning from any screen
 * opened with request code 1, reloads everything.
 */
package com.renrobex.mine.ui.welfare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.welfare.WelfareNewUsageEntity;
import com.renrobex.base.request.entity.welfare.WelfareTaskEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityWelfareNewTaskBinding;
import com.renrobex.mine.viewmodel.welfare.WelfareViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

@Route(path = "/mine/welfare/newTask")
public class WelfareNewTaskActivity extends BaseActivity<ActivityWelfareNewTaskBinding, WelfareViewModel> {

    /**
     * Adapter for the usage reward row; initAdapters creates it and the getNewUsage observer fills
     * it.
     */
    public SimpleMultiTypeAdapter<WelfareNewUsageEntity.UsageDto> usageAdapter;

    private void bindUsageItem(ViewHolderHelper helper, WelfareNewUsageEntity.UsageDto usageDto, int position) {
        // The received flag goes to rl_item as a boolean value and shows iv_mark only for received
        // items; INVISIBLE rather than GONE keeps the mark's layout space.
        helper.setBooleanValue(R.id.rl_item, usageDto.isReceived()).setIntAttribute(R.id.iv_mark, usageDto.isReceived() ? View.VISIBLE : View.INVISIBLE);
        // The score becomes text by concatenation with an empty string, so a score of 50 shows as
        // "50".
        helper.setTextValue(R.id.tv_content, usageDto.getScore() + "").setTextValue(R.id.tv_title, usageDto.getName());
        helper.setVisible(R.id.rl_item);

        // Only a tap on rl_item for an unreceived reward sends that reward's grade to
        // receiveReward; taps on received items do nothing.
        helper.setOnItemChildClickListener((viewGroup, view, position1) -> {
            if (R.id.rl_item == view.getId()) {
                if (usageDto.unReceive()) {
                    getViewModel().receiveReward(usageDto.getGrade());
                }
            }
        });
    }

    /**
     * Adapter for the beginner tasks; the getNewTask observer fills it only when the task block is
     * enabled.
     */
    public SimpleMultiTypeAdapter<WelfareTaskEntity> dailyTaskAdapter;

    private void bindTaskItem(ViewHolderHelper helper, WelfareTaskEntity taskEntity, int position) {
        // The task icon loads through Glide, tied to this activity.
        GlideUtils.loadImageForActivity(this, helper.getImageView(R.id.iv_icon), taskEntity.getIcon(), 0);
        // desc is parsed as HTML, so markup in the task description shows formatted.
        helper.setTextValue(R.id.tv_title, taskEntity.getName())
                .setTextValue(R.id.tv_desc, CompatUtils.fromHtml(taskEntity.getDesc()))
                .setTextValue(R.id.tv_jump, taskEntity.getButton());
        ShapeTextView shapeTextView = helper.getView(R.id.tv_jump);
        // A buttonStatus of 1 paints the jump button grey and any other value paints it red. Both
        // branches set the color, so a recycled view never keeps the previous item's color.
        if (taskEntity.getButtonStatus() == 1) {
            shapeTextView.getShapeDrawableBuilder().setSolidColor(CompatUtils.getColorSafe(this, R.color.btn_disable_979797)).intoBackground();
        } else {
            shapeTextView.getShapeDrawableBuilder().setSolidColor(CompatUtils.getColorSafe(this, R.color.red_FF4F3B)).intoBackground();
        }
        helper.setVisible(R.id.tv_jump);

        helper.setOnItemChildClickListener((viewGroup, view, position1) -> {
            if (R.id.tv_jump == view.getId()) {
                // A jumpType of 1 passes the link to checkJumpLink and 2 opens it as a web page;
                // any other value does nothing.
                switch (taskEntity.getJumpType()) {
                    case 1 -> {
                        checkJumpLink(taskEntity.getJumpLink());
                    }
                    case 2 -> openLink(taskEntity.getJumpLink());
                }
            }
        });
    }

    public final void openLink(String url) {
        // A null or empty url is ignored; otherwise it goes to MineService.openWebPage with fixed
        // flags.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MineService.openWebPage(this, url, null, false, true, 1);
    }

    public final void checkJumpLink(String url) {
        // 该跳转类型暂不处理
        TextUtils.isEmpty(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_new_task;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh reloads the account and both lists. The spinner stops only in the
        // account observer, and only when a non-null account arrives.
        binding.refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            loadData(0);
        });
        getViewModel().getAccount().observe(this, accountEntity -> {
            if (accountEntity == null) return;
            binding.tvAmount.setText(AppHelper.formatAmount(accountEntity.getAmount()));
            binding.tvPicture.setText(accountEntity.getPicture() + "");
            binding.tvScore.setText(accountEntity.getScore() + "");
            binding.refreshLayout.finishRefresh();
        });
        // The usage block is visible before any data arrives; the observer hides it if the
        // response is not enabled.
        binding.llUsage.setVisibility(View.VISIBLE);
        getViewModel().getNewUsage().observe(this, usageEntity -> {
            if (usageEntity == null) return;
            binding.llUsage.setVisibility(usageEntity.isEnable() ? View.VISIBLE : View.GONE);
            if (usageEntity.isEnable()) {
                // maxScore is filled into the format, so 300 gives 新人最高领300积分.
                binding.tvUsageTitle.setText(String.format("新人最高领%d积分", usageEntity.getMaxScore()));
                // Builds HTML so that only the day count is bold and colored red_F83D43. For 3
                // days it wraps "3" in strong and font tags between 已使用 and 天.
                String content = "已使用 <strong><font color='" + CommonHelper.getColorHexString(this, R.color.red_F83D43) + "'>" + usageEntity.getUsageDays() + "</font></strong> 天";
                binding.tvUsageDays.setText(CompatUtils.fromHtml(content));
                binding.tvReceiveTips.setText(usageEntity.getReceiveTips());
                usageAdapter.setItems(usageEntity.getList());
            }
        });
        getViewModel().getNewTask().observe(this, newTaskEntity -> {
            if (newTaskEntity == null) return;
            // A disabled task block is hidden, and its adapter keeps whatever items it already
            // had.
            binding.llNewTask.setVisibility(newTaskEntity.isEnable() ? View.VISIBLE : View.GONE);
            if (newTaskEntity.isEnable()) {
                dailyTaskAdapter.setItems(newTaskEntity.getList());
            }
        });
        getViewModel().getOpType().observe(this, opType -> {
            handleOpType(opType);
        });
        // The first full load runs after every observer is registered.
        loadData(0);
    }

    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clicks(this, binding.titleBar.llBack, o -> onBackClick(o));
        RxUtils.clicks(this, binding.titleBar.tvRightOp, o -> onServiceClick(o));
        // The record, photo and exchange screens open with request code 1, so returning from any
        // of them triggers the reload in onActivityResult.
        RxUtils.clicks(this, binding.btnRecord, o -> onRecordClick(o));
        RxUtils.clicks(this, binding.btnPhoto, o -> onPhotoClick(o));
        RxUtils.clicks(this, binding.btnExchange, o -> onExchangeClick(o));
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
        binding.titleBar.tvTitle.setText("新手任务");
        binding.titleBar.tvRightOp.setText("联系客服");
        binding.titleBar.tvRightOp.setVisibility(View.VISIBLE);
        // Three reds form the gradient, running from top to bottom.
        int[] colors = {0xFFF83D43, 0xFFFE5B2B, 0xFFFF742B};
        // The gradient runs vertically from y=0 to tvAmount's text size, and CLAMP holds the end
        // colors beyond that range. tvPicture shares the same shader, so its gradient also spans
        // tvAmount's text height.
        LinearGradient lg = new LinearGradient(0.0f, 0.0f, 0.0f, binding.tvAmount.getTextSize(), colors, null, Shader.TileMode.CLAMP);
        binding.tvAmount.getPaint().setShader(lg);
        binding.tvPicture.getPaint().setShader(lg);
        // Creates usageAdapter and dailyTaskAdapter, which the observers in initData write into
        // through setItems.
        initAdapters();
    }

    public final void initAdapters() {
        // 领取记录
        SimpleItemViewBinder<WelfareNewUsageEntity.UsageDto> usageItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_welfare_usage_list, this::bindUsageItem);
        usageAdapter = new SimpleMultiTypeAdapter<>();
        // Adds an m_dp_5 right gap to every position except recyclerView - 1. With recyclerView
        // equal to 4, positions 0 to 2 get the gap and position 3 does not.
        DividerSpaceDecoration horSpaceDecoration = new DividerSpaceDecoration((position, recyclerView, dividerRect) -> {
            if (position != recyclerView - 1) {
                dividerRect.right = (int) getResources().getDimension(R.dimen.m_dp_5);
            }
        });
        binding.rvUsage.addItemDecoration(horSpaceDecoration);
        usageAdapter.register(WelfareNewUsageEntity.UsageDto.class, usageItemViewBinder);
        binding.rvUsage.setAdapter(usageAdapter);
        // With no item animator, item updates redraw without change animations.
        binding.rvUsage.setItemAnimator(null);

        // 新手任务
        SimpleItemViewBinder<WelfareTaskEntity> taskItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_welfare_daily_list, this::bindTaskItem);
        dailyTaskAdapter = new SimpleMultiTypeAdapter<>();
        int dividerColor = CompatUtils.getColorSafe(this, R.color.separate_yellow_FAE1AE);
        // Draws an m_dp_1 yellow line after every task except the last, using the same
        // last-position test as the usage row.
        DividerPaintDecoration decoration = new DividerPaintDecoration(dividerColor, getResources().getDimension(R.dimen.m_dp_1), 1,
                (presentPosition, withAdapter) -> presentPosition != withAdapter - 1);
        binding.rvTask.addItemDecoration(decoration);
        dailyTaskAdapter.register(WelfareTaskEntity.class, taskItemViewBinder);
        binding.rvTask.setAdapter(dailyTaskAdapter);
        binding.rvTask.setItemAnimator(null);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onServiceClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/feedback/customerSupport").navigate(this);
    }

    private void onRecordClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/welfare/exchangeRecord").navigateForResult(this, 1);
    }

    private void onPhotoClick(Object o) throws Exception {
        XbdRouter.forPath("/home/photo/storage").navigateForResult(this, 1);
    }

    private void onExchangeClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/welfare/exchange").navigateForResult(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by three screens, so returning from any of them reloads the
        // account and both lists whatever the resultCode is.
        if (requestCode == 1) {
            loadData(0);
        }
    }

    /**
     * The account always loads. op 0 also loads both lists, 1 only the usage list and 2 only the
     * tasks; for example, loadData(1) after an ADD op type leaves the task list untouched.
     */
    public final void loadData(int op) {
        // 先加载账户信息
        getViewModel().loadAccount();
        if (op == 0 || op == 1) {
            // 我的领取记录
            getViewModel().loadNewUsage();
        }
        if (op == 0 || op == 2) {
            // 新手任务
            getViewModel().loadNewTask();
        }
    }

    private void handleOpType(Enums.OpType opType) {
        // Only ADD triggers a reload; every other op type is ignored.
        if (Enums.OpType.ADD == opType) {
            loadData(1);
        }
    }
}
