/*
 * Shows the station's collection entries in a pull-to-refresh list and the station's verification
 * status, and routes to the related settings and edit screens. Data flows one way: the activity
 * asks the ViewModel for data, and LiveData observers feed the adapter, the refresh layout style
 * and the status row. Tapping an entry opens the "/home/coll/open" screen with request code 384,
 * and the status row opens station improvement with 528. On a RESULT_OK return, onActivityResult
 * reloads whichever data that screen may have changed.
 */
package com.renrobex.home.ui.coll;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.coll.CollListEntity;
import com.renrobex.base.request.entity.station.StationIdCardPicEntity;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCollManagerBinding;
import com.renrobex.home.utils.CollUtils;
import com.renrobex.home.viewmodel.coll.CollectionManagerViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/coll/manager")
public class CollectionManagerActivity extends BaseActivity<ActivityCollManagerBinding, CollectionManagerViewModel> {
    /**
     * Holds only CollListEntity items, bound by bindItem; it is created in initView, so showList
     * must not run before initView.
     */
    public SimpleMultiTypeAdapter<CollListEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coll_manager;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("代收管理");
        binding.toolbar.rightOpText.setText("延时设置");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        SimpleItemViewBinder<CollListEntity> binder = new SimpleItemViewBinder<CollListEntity>(R.layout.item_coll_manager_list,
                this::bindItem);

        // Spacing for each row is decided per position by applyItemOffset.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::applyItemOffset);

        binding.recyclerView.addItemDecoration(decoration);

        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(CollListEntity.class, binder);

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        // Only pull-to-refresh is enabled, and loadData always asks for the same first page (0),
        // so each refresh replaces the whole list instead of appending to it.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(false);
        // These observers are the only path by which results reach the UI; loadData and
        // requestIdCardPic just start the requests.
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getCollList().observe(this, this::showList);
        getViewModel().getIdCardPic().observe(this, this::showExamineStatus);

        loadData();

        getViewModel().requestIdCardPic();
    }

    private void onRefresh(RefreshLayout layout) {
        loadData();
    }

    public void loadData() {
        // The list is requested with argument 0 both on first load and on every refresh or
        // successful return.
        getViewModel().requestCollList(0);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void showList(List<CollListEntity> list) {
        adapter.setItems(list);
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst lets only the first tap in each 800 ms window through, so a quick double
        // tap cannot finish twice or open a screen twice.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        RxView.clicks(binding.toolbar.rightOpText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(CollectionManagerActivity::openThirdDelaySetting);

        // The whole status row is clickable; its result comes back under request code 528 and
        // refreshes the verification status.
        RxView.clicks(binding.rootLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openStationImprove);

        RxView.clicks(binding.submitButton)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(CollectionManagerActivity::openAutoSignOutSetting);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    public static void openThirdDelaySetting(Object o) throws Exception {
        XbdRouter.forPath("/mine/setting/thirdDelay").navigate();
    }

    private void openStationImprove(Object o) throws Exception {
        XbdRouter.forPath("/mine/station/improve").navigateForResult(this, 528);
    }

    public static void openAutoSignOutSetting(Object o) throws Exception {
        XbdRouter.forPath("/mine/setting/autoSignOut").navigate();
    }

    private void onCollItemClick(CollListEntity item, ViewGroup parent, View view, int position) {
        // Child clicks from other views in the row are ignored; only the ll_item container opens
        // the edit screen.
        if (R.id.ll_item == view.getId()) {
            XbdBundle bundle = new XbdBundle()
                    .putInt("INTENT_KEY_EID", item.getEid());
            XbdRouter.forPath("/home/coll/open")
                    .withBundle(bundle)
                    .navigateForResult(this, 384);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求成功后刷新列表
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 384:
                case 385:
                    //重新加载代收列表
                    loadData();
                    break;
                case 528:
                    //驿站认证
                    getViewModel().requestIdCardPic();
                    break;
            }
        }
    }

    private void bindItem(ViewHolderHelper holder, CollListEntity item, int position) {
        GlideUtils.loadCachedRoundedImageForActivity(this, holder.getImageView(R.id.iv_icon), item.getIconUrl(), 0, 0);

        holder.setTextValue(R.id.tv_express_name, item.getExpressName());
        // The description depends only on isEnable, while the review status text comes from
        // CollUtils.
        holder.setTextValue(R.id.tv_desc, item.isEnable() ? "已开通代收，当前同步物流轨迹" : "请开通代收，当前不同步物流轨迹");

        CollUtils.bindExamineStatus(this, item, holder.getTextView(R.id.tv_status));

        holder.setVisible(R.id.ll_item);

        // A new listener is set on every bind, so it always captures the item now shown at that
        // position rather than one from a recycled row.
        holder.setOnItemChildClickListener((parent, view, clickPosition) -> onCollItemClick(item, parent, view, clickPosition));
    }

    private void applyItemOffset(int position, int childCount, Rect rect) {
        // Every row except the last gets bottom spacing of m_dp_10; for example, with 3 items,
        // positions 0 and 1 get the gap and position 2 does not.
        if (position != childCount - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    public final void showExamineStatus(StationIdCardPicEntity entity) {
        // The row is shown on the first response, even a null one, which gets the default "去开通"
        // label.
        binding.openRow.setVisibility(View.VISIBLE);
        int yellow = CompatUtils.getColorSafe(this, R.color.status_yellow_DF7000);
        int green = CompatUtils.getColorSafe(this, R.color.status_green_05B687);
        int red = CompatUtils.getColorSafe(this, R.color.status_red_E12619);
        int blue = CompatUtils.getColorSafe(this, R.color.colorPrimary);
        // A null entity or null status falls back to the blue prompt; a status matching none of
        // the three checks below leaves the text and colour as they were.
        if (null == entity || null == entity.getIsUrlExamine()) {
            binding.openText.setText("去开通");
            binding.openText.setTextColor(blue);
        } else if (entity.getIsUrlExamine() == Enums.ExamineStatus.REVIEWING) {
            binding.openText.setText("审核中");
            binding.openText.setTextColor(yellow);
        } else if (entity.getIsUrlExamine() == Enums.ExamineStatus.APPROVED) {
            binding.openText.setText("已通过");
            binding.openText.setTextColor(green);
        } else if (entity.getIsUrlExamine() == Enums.ExamineStatus.REJECTED) {
            binding.openText.setText("未通过");
            binding.openText.setTextColor(red);
        }
    }
}
