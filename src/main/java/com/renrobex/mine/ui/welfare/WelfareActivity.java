/*
 * Runs the welfare center screen, which shows account figures, a sign-in strip and a daily task
 * list, all fed by LiveData from WelfareViewModel. initView styles the bars and toolbar, applies a
 * gradient shader to two numbers and builds both adapters in setupRecyclerViews. initData
 * registers one observer per LiveData and then calls loadData(0). showSignInfo and showDailyTasks
 * dereference signInAdapter and taskAdapter, so setupRecyclerViews must run before those observers
 * receive a value. Data is reloaded on pull-to-refresh, on an ADD op type from the view model, and
 * whenever a screen opened with request code 1 returns.
 */
package com.renrobex.mine.ui.welfare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.welfare.WelfareAccountEntity;
import com.renrobex.base.request.entity.welfare.WelfareDailyEntity;
import com.renrobex.base.request.entity.welfare.WelfareSignInfoEntity;
import com.renrobex.base.request.entity.welfare.WelfareTaskEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityWelfareMainBinding;
import com.renrobex.mine.viewmodel.welfare.WelfareViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

@SuppressLint({"SetTextI18n", "DefaultLocale"})
@Route(path="/mine/welfare/main")
public class WelfareActivity extends BaseActivity<ActivityWelfareMainBinding, WelfareViewModel> {
    // Created in setupRecyclerViews and filled only by showDailyTasks; it is null until
    // setupRecyclerViews has run.
    public SimpleMultiTypeAdapter<WelfareTaskEntity> taskAdapter;
    public SimpleMultiTypeAdapter<WelfareSignInfoEntity.Latest> signInAdapter;

    // The account is reloaded for every flag. For example, flag 1 calls loadAccount and
    // loadSignInfo but not loadDaily, and a flag outside 0 to 2 reloads only the account.
    public final void loadData(int flag) { // 0: 加载所有, 1: 加载签到数据, 2: 加载任务数据
        getViewModel().loadAccount();
        if (flag == 0 || flag == 1) {
            getViewModel().loadSignInfo();
        }
        if (flag == 0 || flag == 2) {
            getViewModel().loadDaily();
        }
    }

    public final void setupRecyclerViews() {
        SimpleItemViewBinder<WelfareSignInfoEntity.Latest> signBinder = new SimpleItemViewBinder<>(R.layout.item_welfare_sign_list,
                (helper, latest, position) -> bindSignItem(helper, latest, position));

        signInAdapter = new SimpleMultiTypeAdapter<>();
        signInAdapter.register(WelfareSignInfoEntity.Latest.class, signBinder);
        binding.recordList.setAdapter(signInAdapter);
        // Clearing the animator makes each setItems after a reload redraw the rows in place
        // without item animations.
        binding.recordList.setItemAnimator(null);

        SimpleItemViewBinder<WelfareTaskEntity> taskBinder = new SimpleItemViewBinder<>(R.layout.item_welfare_daily_list,
                (helper, entity, position) -> bindTaskItem(helper, entity, position));

        taskAdapter = new SimpleMultiTypeAdapter<>();
        taskAdapter.register(WelfareTaskEntity.class, taskBinder);

        int color = CompatUtils.getColorSafe(this, R.color.separate_yellow_FAE1AE);
        float height = getResources().getDimension(R.dimen.m_dp_1);
        // The predicate draws a divider after every row except the last. With count 4, positions
        // 0, 1 and 2 get a divider and position 3 does not.
        DividerPaintDecoration dividerDecor = new DividerPaintDecoration(color, height, 1,
                (position, count) -> position != count - 1);
        binding.exchangeList.addItemDecoration(dividerDecor);
        binding.exchangeList.setAdapter(taskAdapter);
        binding.exchangeList.setItemAnimator(null);
    }

    private void bindSignItem(ViewHolderHelper helper, WelfareSignInfoEntity.Latest latest, int position) {
        // The marker appears only on today's row while it is still unsigned. INVISIBLE rather than
        // GONE keeps the icon's space, so rows that are not today stay aligned.
        helper.setIntAttribute(R.id.iv_current, (latest.isToday() && !latest.isSignIn()) ? View.VISIBLE : View.INVISIBLE);
        helper.setBooleanValue(R.id.iv_icon, latest.isSignIn());
        helper.setTextValue(R.id.tv_title, latest.getDate());
        // The sign button's label and enabled state are set from today's row whenever that row is
        // bound. If no row in the list is today, the button keeps whatever state it already had.
        if (latest.isToday()) {
            binding.signButton.setEnabled(!latest.isSignIn());
            binding.signButton.setText(latest.isSignIn() ? "已签到" : "立即签到");
        }
    }

    private void bindTaskItem(ViewHolderHelper helper, WelfareTaskEntity entity, int position) {
        GlideUtils.loadCachedRoundedImageForActivity(this, helper.getImageView(R.id.iv_icon), entity.getIcon(), 0, 0);
        helper.setTextValue(R.id.tv_title, entity.getName())
                .setTextValue(R.id.tv_desc, CompatUtils.fromHtml(entity.getDesc()))
                .setTextValue(R.id.tv_jump, entity.getButton());
        // Made visible on every bind because the layout is reused by the RecyclerView.
        helper.setVisible(R.id.tv_jump);
        // The lambda captures this row's entity, so a click acts on the task that was bound to the
        // recycled holder most recently.
        helper.setOnItemChildClickListener((group, view, i) -> onTaskClick(entity, group, view, i));
    }

    // An ADD result reloads the account and sign-in data (flag 1) and leaves the task list alone.
    // Every other op type is ignored.
    private void handleOpType(Enums.OpType type) {
        if (Enums.OpType.ADD == type) {
            loadData(1);
        }
    }

    // The refresh indicator is finished only here, so pull-to-refresh ends when the account result
    // arrives, whatever the state of the sign-in and task results.
    private void showAccount(WelfareAccountEntity entity) {
        if (entity == null) {
            return;
        }
        binding.rulesText.setText(AppHelper.toPlainNumber(entity.getAmount()));
        // Concatenating with a string hands setText text. If the getter returns an int,
        // setText(int) would instead treat the number as a string resource id.
        binding.pointsText.setText("" + entity.getPicture());
        binding.recordText.setText("" + entity.getScore());
        binding.refreshLayout.finishRefresh();
    }

    private void showSignInfo(WelfareSignInfoEntity entity) {
        if (entity == null) {
            return;
        }
        // initData already made this layout visible. A disabled result hides it with GONE and
        // skips the counter and the list.
        binding.taskLayout.setVisibility(entity.isEnable() ? View.VISIBLE : View.GONE);
        if (entity.isEnable()) {
            // A missing month falls back to 0 signed days out of 30, giving "0/30". A month with 5
            // signed out of 31 gives "5/31".
            int days = entity.getMonth() == null ? 0 : entity.getMonth().getSignInDay(), total = entity.getMonth() == null ? 30 : entity.getMonth().getTotalDay();
            String signInCount = String.format("%d/%d", days, total);
            // The count is wrapped in a font tag whose color is the hex string of
            // R.color.red_F03F41, so only the numbers are colored once fromHtml parses the string.
            String signInHtml = "已签<font color='" + CommonHelper.getColorHexString(this, R.color.red_F03F41) + "'>" + signInCount + "</font>天";
            binding.ruleLabel.setText(CompatUtils.fromHtml(signInHtml));
            signInAdapter.setItems(entity.getLatest());
        }
    }

    private void showDailyTasks(WelfareDailyEntity entity) {
        if (entity == null) {
            return;
        }
        // A disabled task section is hidden and its adapter is left with the previous items.
        binding.sectionThreeLayout.setVisibility(entity.isEnable() ? View.VISIBLE : View.GONE);
        if (entity.isEnable()) {
            taskAdapter.setItems(entity.getList());
        }
    }

    private void onRefresh(RefreshLayout layout) {
        loadData(0);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onContactServiceClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/feedback/customerSupport").navigate(this);
    }

    private void onInviteClick(Object o) throws Exception {
        MineService.openWebPageWithFlag(this, ConfigUtils.getChargeDesc(), "", false, true, 10, 1);
    }

    private void onPhotoStorageClick(Object o) throws Exception {
        // Opened for result with request code 1, so onActivityResult reloads everything when this
        // screen returns.
        XbdRouter.forPath("/home/photo/storage").navigateForResult(this, 1);
    }

    private void onExchangeClick(Object o) throws Exception {
        // Uses the same request code 1 as the other result screens, so returning from the exchange
        // screen refreshes the points.
        XbdRouter.forPath("/mine/welfare/exchange").navigateForResult(this, 1);
    }

    private void onAccountRefreshClick(Object o) throws Exception {
        // Only the view model is asked to sign. The button is updated later, when reloaded sign-in
        // rows are bound.
        getViewModel().sign();
    }

    // Only clicks on tv_jump are handled. Jump type 1 goes to an in-app route and 2 opens the link
    // as a web page; any other type does nothing.
    private void onTaskClick(WelfareTaskEntity entity, ViewGroup group, View view, int position) {
        if (R.id.tv_jump == view.getId()) {
            switch (entity.getJumpType()) {
                case 1:
                    openNewUserTask(entity.getJumpLink());
                    break;
                case 2:
                    openJumpLink(entity.getJumpLink());
                    break;
            }
        }
    }

    // Only the exact link "new_user_task" leads anywhere, and it opens with request code 1 so the
    // page reloads on return. Any other non-empty link is ignored.
    public final void openNewUserTask(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        switch (link) {
            case "new_user_task":
                XbdRouter.forPath("/mine/welfare/newTask").navigateForResult(this, 1);
                break;
        }
    }

    public final void openJumpLink(String link) {
        // Null or empty links return early, so a task without a link does nothing when clicked.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        MineService.openWebPage(this, link, null, false, true, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_main;
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        getViewModel().getAccount().observe(this, entity -> showAccount(entity));
        // Shown before any sign-in data arrives; showSignInfo hides it again if the result is
        // disabled.
        binding.taskLayout.setVisibility(View.VISIBLE);
        getViewModel().getSignInfo().observe(this, entity -> showSignInfo(entity));
        getViewModel().getDaily().observe(this, entity -> showDailyTasks(entity));
        getViewModel().getOpType().observe(this, type -> handleOpType(type));
        // The full load runs once here, after every observer has been registered.
        loadData(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clicks(this, binding.toolbar.llBack, o -> onBackClick(o));
        RxUtils.clicks(this, binding.toolbar.tvRightOp, o -> onContactServiceClick(o));
        RxUtils.clicks(this, binding.sectionTwoLayout, o -> onInviteClick(o));
        RxUtils.clicks(this, binding.sectionOneLayout, o -> onPhotoStorageClick(o));
        RxUtils.clicks(this, binding.exchangeButton, o -> onExchangeClick(o));
        RxUtils.clicks(this, binding.signButton, o -> onAccountRefreshClick(o));
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
        binding.toolbar.tvTitle.setText("福利中心");
        binding.toolbar.tvRightOp.setText("联系客服");
        binding.toolbar.tvRightOp.setVisibility(View.VISIBLE);
        // The vertical gradient runs from y 0 to the text size of rulesText, with the three colors
        // evenly spaced because the positions array is null. CLAMP repeats the end colors beyond
        // that height. pointsText shares the same shader, so its gradient uses the height of
        // rulesText.
        LinearGradient gradient = new LinearGradient(0f, 0f, 0f, binding.rulesText.getTextSize(),
                new int[] {0xFFF83D43, 0xFFFE5B2B, 0xFFFF742B}, null, Shader.TileMode.CLAMP);
        binding.rulesText.getPaint().setShader(gradient);
        binding.pointsText.getPaint().setShader(gradient);
        setupRecyclerViews();
    }

    @Override
    public void onActivityResult(int request, int result, @Nullable Intent data) {
        super.onActivityResult(request, result, data);
        // Request code 1 is shared by the photo storage, exchange and new task screens. Any of
        // them returning reloads all data, whatever the result code.
        if (request == 1) {
            loadData(0);
        }
    }
}
