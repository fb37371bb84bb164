/*
 * Shows a pull-to-refresh list of platform entries, each row giving a name, an icon and an examine
 * status, and lets the user open a platform's page or the delay settings. Loading goes through
 * reloadList, which asks CollectionManagerViewModel for the list. The result comes back through
 * the getCollList observer into showCollList, which hands it to the adapter, and bindItem then
 * draws each row. Tapping a row starts the platform page for a result with request code 384. A
 * successful return from it reloads the list, so a change made there shows up here.
 */
package com.renrobex.home.ui.pickup;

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
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPickupCodeManagerBinding;
import com.renrobex.home.utils.CollUtils;
import com.renrobex.home.viewmodel.coll.CollectionManagerViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/pickupCode/manager")
public class PickupCodeManagerActivity extends BaseActivity<ActivityPickupCodeManagerBinding, CollectionManagerViewModel> {

    /**
     * Created in initView and filled by showCollList, so it must exist before the first list is
     * delivered.
     */
    public SimpleMultiTypeAdapter<CollListEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pickup_code_manager;
    }

    @Override
    public void initData() {
        super.initData();
        // setOnRefreshListener registers onRefresh as the pull-to-refresh handler, which drives
        // reloadList.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more is off, so the list is only ever replaced as a whole by showCollList and never
        // appended to.
        binding.refreshLayout.setEnableLoadMore(false);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getCollList().observe(this, this::showCollList);
        // Initial load on entry; later loads come from pull-to-refresh and from successful
        // activity results.
        reloadList();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps the first tap and drops any further taps within the next 800 ms, so
        // a double tap cannot run finish twice.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        // The same 800 ms throttle stops a double tap from pushing the delay-setting page twice.
        RxView.clicks(binding.toolbar.rightOpText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(PickupCodeManagerActivity::openThirdDelaySetting);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("取件码回传");
        binding.toolbar.rightOpText.setText("延时设置");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        binding.reminderText.setText("注：开启取件码回传，电商包裹入站时生成的取件码将通过相应电商平台客户端展示给取件人。");
        SimpleItemViewBinder<CollListEntity> binder = new SimpleItemViewBinder<>(
                R.layout.item_pickup_code_manager_list, this::bindItem
        );
        // The decoration calls setItemBottomSpacing for every row to decide that row's bottom gap.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::setItemBottomSpacing);
        binding.recyclerView.addItemDecoration(decoration);
        adapter = new SimpleMultiTypeAdapter<>();
        // Registering the binder for CollListEntity makes every item of that class use the item
        // layout and bindItem.
        adapter.register(CollListEntity.class, binder);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Returns nothing; the list arrives later through the getCollList observer. Initial load,
     * refresh and result handling all share this path.
     */
    public void reloadList() {
        getViewModel().requestCollList(1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current list untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request code 384 is the one openPlatformColl passes; either code triggers a
                // reload.
                case 384:
                case 385:
                    reloadList();
                    break;
            }
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadList();
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.setRefreshLayoutStyle(binding.refreshLayout, refreshLayoutStyle);
    }

    private void showCollList(List<CollListEntity> collListEntities) {
        adapter.setItems(collListEntities);
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    /**
     * The argument is ignored; it is there only so the method fits the subscribe callback on the
     * click stream.
     */
    public static void openThirdDelaySetting(Object obj) throws Exception {
        XbdBundle xbdBundle = new XbdBundle()
                .putSerializable("INTENT_KEY_ID_VALUE", true);
        XbdRouter.forPath("/mine/setting/thirdDelay")
                .withBundle(xbdBundle)
                .navigate();
    }

    private void bindItem(ViewHolderHelper holderHelper, CollListEntity entity, int position) {
        holderHelper.setTextValue(R.id.tv_express_name, entity.getExpressName());
        GlideUtils.loadImageForActivity(this, holderHelper.getImageView(R.id.iv_icon), entity.getIconUrl(), 0);
        // CollUtils fills the status text view from the entity's examine state.
        CollUtils.bindExamineStatus(this, entity, holderHelper.getTextView(R.id.tv_status));
        holderHelper.setVisible(R.id.ll_item);
        // The lambda captures this row's entity, so a click on it always navigates with that row's
        // platform type.
        holderHelper.setOnItemChildClickListener(
                (group, view, itemPosition) -> openPlatformColl(entity, group, view, itemPosition));
    }

    private void openPlatformColl(CollListEntity entity, ViewGroup group, View v, int position) {
        // Only clicks whose view is the row container navigate; clicks on other child views are
        // ignored.
        if (R.id.ll_item == v.getId()) {
            XbdBundle xbdBundle = new XbdBundle()
                    .putSerializable("INTENT_KEY_PLATFORM_TYPE", entity.getThirdPlatformType());
            XbdRouter.forPath("/home/coll/open")
                    .withBundle(xbdBundle)
                    .navigateForResult(this, 384);
        }
    }

    /**
     * Every item except the last gets a bottom gap of m_dp_10, converted to pixels and truncated
     * to int. For example, with itemCount 3, v values 0 and 1 get the gap and v value 2 gets none.
     */
    private void setItemBottomSpacing(int v, int itemCount, Rect outRect) {
        if (v != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

}
