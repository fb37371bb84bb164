/*
 * Builds the notification hub screen. The top shows the account balance, SMS count and today's
 * send, success and fail totals, and there are entries for recharge and stock query. Below them is
 * a list of titled sections, each holding a grid of menu shortcuts. The outer adapter holds only
 * the section titles; each section row builds its own inner adapter and fills it with the entry of
 * menuGroups at that row's position. Tapping a shortcut routes by its title to a stock-notice
 * list, the template manager, the reply list or the send records. Returning from recharge (368) or
 * a stock-notice list (320) reloads the header figures.
 */
package com.renrobex.home.ui.notify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.FunctionEntity;
import com.renrobex.base.request.entity.count.NoticeEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNotifyBinding;
import com.renrobex.home.databinding.ItemNotifyMenuListBinding;
import com.renrobex.home.viewmodel.notify.NotifyViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.BaseMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/notify/main")
public class NotifyActivity extends BaseActivity<ActivityNotifyBinding, NotifyViewModel> {

    /**
     * The outer list adapter is created in initView and filled in initData, so initView has to run
     * first or setItems fails on null.
     */
    public SimpleMultiTypeAdapter<String> sectionAdapter;
    /**
     * Shortcuts for each section, in the same order as the section titles. bindSection reads
     * menuGroups.get(position), so both lists must keep the same length and order.
     */
    public List<List<FunctionEntity>> menuGroups;

    public NotifyActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void initData() {
        super.initData();

        // menu groups
        List<FunctionEntity> stockNoticeMenus = new ArrayList<>();
        // These titles are also the switch keys in openMenuItem. If a title changes here, the same
        // change is needed there, or tapping it does nothing.
        stockNoticeMenus.add(new FunctionEntity("库存未通知件", R.drawable.icon_stock_unnotify));
        stockNoticeMenus.add(new FunctionEntity("移库未通知", R.drawable.icon_move_unnotify));
        stockNoticeMenus.add(new FunctionEntity("库存件不通知", R.drawable.icon_stock_notnotify));
        stockNoticeMenus.add(new FunctionEntity("库存已通知件", R.drawable.icon_stock_notified));
        List<FunctionEntity> commonMenus = new ArrayList<>();
        commonMenus.add(new FunctionEntity("模版管理", R.drawable.icon_home_template_manager));
        commonMenus.add(new FunctionEntity("用户回复", R.drawable.icon_user_reply));
        commonMenus.add(new FunctionEntity("发送记录", R.drawable.icon_sms_record));

        menuGroups = new ArrayList<>();
        menuGroups.add(stockNoticeMenus);
        menuGroups.add(commonMenus);

        List<String> sectionTitles = new ArrayList<>();
        sectionTitles.add("库存通知");
        sectionTitles.add("常用功能");
        // The two titles line up with the two groups above: row 0 shows the four stock-notice
        // shortcuts and row 1 the three common ones.
        sectionAdapter.setItems(sectionTitles);

        // observer
        getViewModel().getNoticeLive().observe(this, new Observer<NoticeEntity>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(NoticeEntity noticeEntity) {
                // A null notice leaves the figures already shown in place.
                if (noticeEntity == null) {
                    return;
                }
                // The balance gets a ¥ prefix and the SMS count a 条 suffix; the three daily counts
                // are shown as plain numbers.
                binding.tvBalance.setText("¥ " + noticeEntity.getAccountString());
                binding.tvTotalSms.setText(noticeEntity.getSmsCount() + "条");
                binding.tvTodaySend.setText((noticeEntity.getTotal() + ""));
                binding.tvTodaySuccess.setText((noticeEntity.getSuccess() + ""));
                binding.tvTodayFail.setText((noticeEntity.getFail() + ""));
            }
        });

        // load data
        getViewModel().loadNotice();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::closeActivity);

        // The recharge entry passes request code 368, the same code onActivityResult checks before
        // it reloads.
        RxView.clicks(binding.llRecharge)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openNotifyConfig);

        // The search field is disabled for events and focus here. The llQuery click below opens
        // the stock query screen instead.
        binding.etSearch.setDisableEvent(true);
        AppHelper.disableEditTextFocus(binding.etSearch);

        RxView.clicks(binding.llQuery)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openStockQuery);
    }

    private void closeActivity(Object o) throws Exception {
        finish();
    }


    private void openNotifyConfig(Object o) throws Exception {
        MineService.openRecharge(this, 368, null);
    }

    private void openStockQuery(Object o) throws Exception {
        XbdRouter.forPath("/home/stock/query")
                .navigate(this);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("通知");

        // One GridItemDecoration, with spacing from R.dimen.m_dp_6, is shared by every section's
        // inner grid.
        GridItemDecoration gridItemDecoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_6));
        SimpleDataBindingItemViewBinder<String, ItemNotifyMenuListBinding>
                sectionItemViewBinder =
                new SimpleDataBindingItemViewBinder<>(R.layout.item_notify_menu_list,
                        (binding, entity, position) -> bindSection(gridItemDecoration, binding, entity, position));
        sectionAdapter = new SimpleMultiTypeAdapter<>();
        sectionAdapter.register(String.class, sectionItemViewBinder);

        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration((position, totalCount, outRect)
                -> applyItemSpacing(position, totalCount, outRect));

        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(sectionAdapter);
    }

    private void bindSection(GridItemDecoration decoration, ItemNotifyMenuListBinding binding, String entity, int position) {
        binding.titleView.setText(entity);
        // A recycled section row keeps its inner adapter, so the decoration and adapter are set up
        // only the first time that row view is bound. Adding the decoration on every bind would
        // stack extra spacing.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.addItemDecoration(decoration);
            BaseMultiTypeAdapter adapter = new SimpleMultiTypeAdapter<FunctionEntity>();
            SimpleItemViewBinder<FunctionEntity> itemViewBinder =
                    new SimpleItemViewBinder<>(R.layout.item_notify_menu_item_list,
                            (helper, menuItem, i) -> bindMenuItem(helper, menuItem, i));
            adapter.register(FunctionEntity.class, itemViewBinder);
            binding.recyclerView.setAdapter(adapter);
        }

        // Each bind, whether the row is new or recycled, swaps in the shortcut list for this
        // position. For example, position 1 gets the three common shortcuts.
        if (binding.recyclerView.getAdapter() instanceof SimpleMultiTypeAdapter) {
            ((SimpleMultiTypeAdapter) binding.recyclerView.getAdapter()).setItems(menuGroups.get(position));
        }
    }

    private void applyItemSpacing(int position, int totalCount, Rect outRect) {
        // Every section except the last gets a bottom gap from R.dimen.m_dp_12. With two sections,
        // row 0 gets the gap and row 1 gets none.
        if (position != totalCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void bindMenuItem(ViewHolderHelper helper, FunctionEntity entity, int position) {
        helper.setTextValue(R.id.tv_title, entity.getTitle())
                .setImageResource(R.id.iv_icon, entity.getIconId());
        helper.setVisible(R.id.ll_item);
        // A tap on any child of a shortcut item opens it by its title; the view and position
        // passed in are not used.
        helper.setOnItemChildClickListener((adapter, view2, position2)
                -> onMenuItemClick(entity, adapter, view2, position2));
    }

    private void onMenuItemClick(FunctionEntity entity, ViewGroup adapter, View view, int position) {
        openMenuItem(entity.getTitle());
    }

    public final void openMenuItem(String title) {
        // Empty titles are ignored, and a title not listed below falls through the switch with no
        // navigation.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        switch (title) {
            // The four stock-notice shortcuts open the same list screen with a different
            // send-status extra and request code 320, which onActivityResult uses to refresh the
            // header. The other three shortcuts just navigate.
            case "库存未通知件": // 库存未通知
                bundle.putSerializable("INTENT_KEY_MSG_SEND_STATUS", Enums.MsgSendStatus.NOT_NOTIFIED);
                XbdRouter.forPath("/home/notify/stock")
                        .withBundle(bundle)
                        .navigateForResult(this, 320);
                break;
            case "库存件不通知": // 不通知件
                bundle.putSerializable("INTENT_KEY_MSG_SEND_STATUS", Enums.MsgSendStatus.DO_NOT_NOTIFY);
                XbdRouter.forPath("/home/notify/stock")
                        .withBundle(bundle)
                        .navigateForResult(this, 320);
                break;
            case "库存已通知件":
                bundle.putSerializable("INTENT_KEY_MSG_SEND_STATUS", Enums.MsgSendStatus.NOTIFIED);
                XbdRouter.forPath("/home/notify/stock")
                        .withBundle(bundle)
                        .navigateForResult(this, 320);
                break;
            case "模版管理":
                XbdRouter.forPath("/home/template/manager").navigate(this);
                break;
            case "用户回复":
                XbdRouter.forPath("/home/sendRecord/reply").navigate(this);
                break;
            case "发送记录":
                XbdRouter.forPath("/home/sendRecord/main").navigate(this);
                break;
            case "移库未通知":
                bundle.putSerializable("INTENT_KEY_MSG_SEND_STATUS", Enums.MsgSendStatus.MOVE_NOT_NOTIFIED);
                XbdRouter.forPath("/home/notify/stock")
                        .withBundle(bundle)
                        .navigateForResult(this, 320);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从通知配置或库存通知返回后，刷新
        if ((Activity.RESULT_OK == resultCode || RESULT_CANCELED == resultCode)
                && (368 == requestCode
                || 320 == requestCode)) {
            getViewModel().loadNotice();
        }
    }
}
