/*
 * Screen that lists the user's sub stations and switches the session to one of them. initData
 * registers observers for the list and the switch result, then requests the list. The adapter
 * shows the list, and each item's check flag holds the selection. Tapping a row makes it the only
 * checked item. Confirm sends the checked item's userName to the view model. A successful switch
 * returns a LoginEntity that AppCommonLogic.routeAfterSwitch acts on.
 */
package com.renrobex.mine.ui.station;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.request.entity.station.StationSubEntity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySubStationSwitchBinding;
import com.renrobex.mine.viewmodel.station.SubStationSwitchViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 切换子站
 */
@Route(path = "/mine/station/switch")
public class SubStationSwitchActivity extends BaseActivity<ActivitySubStationSwitchBinding, SubStationSwitchViewModel> {

    /**
     * The check flags on the adapter's items are the only record of which station is selected.
     */
    public SimpleMultiTypeAdapter<StationSubEntity> stationAdapter;/*列表适配器*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_station_switch;
    }

    @Override
    public void initData() {
        super.initData();
        // 数据初始化
        getViewModel().getSubStations().observe(this, this::onListLoaded);
        getViewModel().getSwitchResult().observe(this, this::onSwitchSuccess);
        // 发起请求
        getViewModel().loadSubStations();
    }

    @Override
    public void initListener() {
        super.initListener();
        // 具体点击操作
        RxView.clicks(binding.toolbarBinding.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(binding.submitView).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onConfirmClick);

    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("切换服务点");
        // The binder maps each StationSubEntity onto item_sub_station_switch_list through
        // bindItem.
        SimpleItemViewBinder<StationSubEntity> binder = new SimpleItemViewBinder<>(R.layout.item_sub_station_switch_list, (holder, item, position) -> bindItem(holder, item, position));
        stationAdapter = new SimpleMultiTypeAdapter<>();
        stationAdapter.register(StationSubEntity.class, binder);
        // applyItemSpacing decides each item's bottom gap.
        DividerSpaceDecoration itemDecoration = new DividerSpaceDecoration((int itemPosition, int totalCount, Rect outRect) -> applyItemSpacing(itemPosition, totalCount, outRect));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(stationAdapter);

    }

    private void onListLoaded(List<StationSubEntity> stationSubEntities) {
        // Replaces the whole list, so any selection comes from the check flags on the delivered
        // entities.
        stationAdapter.setItems(stationSubEntities);
    }

    private void onSwitchSuccess(LoginEntity entity) {
        // Routing after the switch is delegated entirely to AppCommonLogic with the returned login
        // data.
        AppCommonLogic.routeAfterSwitch(this, entity, false);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void applyItemSpacing(int itemPosition, int totalCount, Rect outRect) {
        // Every item except the last gets a bottom gap of the m_dp_12 dimension. For example, with
        // 3 items positions 0 and 1 get it and position 2 does not.
        if (itemPosition != totalCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void onConfirmClick(Object o) throws Exception {
        // Takes the first checked item. If nothing is checked or its userName is empty, confirm
        // does nothing.
        String userName = null;
        for (StationSubEntity entity : stationAdapter.getItems()) {
            if (entity.isCheck()) {
                userName = entity.getUserName();
                break;
            }
        }
        if (TextUtils.isEmpty(userName))
            return;
        getViewModel().switchSubStation(userName);
    }

    private void bindItem(ViewHolderHelper holder, StationSubEntity item, int position) {
        // The item's check flag drives the boolean state of the ll_item view.
        holder.setBooleanValue(R.id.ll_item, item.isCheck());
        holder.setTextValue(R.id.tv_title, item.getStationName());
        holder.setTextValue(R.id.tv_sub_title, item.getUserName());
        holder.setVisible(R.id.ll_item);
        // The listener captures this row's item, so a tap acts on the entity bound here.
        holder.setOnItemChildClickListener((parent, v, vPos) -> onItemClick(item, parent, v, vPos));

    }

    private void onItemClick(StationSubEntity item, ViewGroup parent, View v, int position) {
        // All flags are cleared before the tapped item is checked, which keeps the selection
        // single. notifyDataSetChanged then rebinds every row to show it.
        if (R.id.ll_item == v.getId()) {
            for (StationSubEntity entity : stationAdapter.getItems()) {
                entity.setCheck(false);
            }
            item.setCheck(true);
            stationAdapter.notifyDataSetChanged();
        }
    }


}
