/*
 * Shows the user's login devices in two lists, one adapter per list, filled from the view model.
 * initView builds both adapters and their shared divider through setupDeviceLists. initData then
 * observes the view model's login-device data before asking it to load. Each result replaces the
 * items of both lists, and a null result hides both list frames. The back button in the toolbar
 * closes the screen.
 */
package com.renrobex.mine.ui.personinfo;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.mine.LoginDeviceEntity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityDeviceManagerBinding;
import com.renrobex.mine.viewmodel.personinfo.DeviceManagerViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/personInfo/deviceManager")
public class DeviceManagerActivity extends BaseActivity<ActivityDeviceManagerBinding, DeviceManagerViewModel> {

    /**
     * Created in setupDeviceLists and filled by showDeviceLists from getSafeList. showDeviceLists
     * calls setItems on both adapters with no null check, so setupDeviceLists must run before any
     * device data is delivered.
     */
    public SimpleMultiTypeAdapter<LoginDeviceEntity.LoginDeviceData> safeDeviceAdapter;

    public SimpleMultiTypeAdapter<LoginDeviceEntity.LoginDeviceData> otherDeviceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_manager;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("登陆设备管理");

        setupDeviceLists();
    }

    @Override
    public void initData() {
        super.initData();

        // The observer is attached before loadLoginDevice is called, so the load result reaches
        // showDeviceLists.
        getViewModel().getLoginDevice().observe(this, this::showDeviceLists);

        getViewModel().loadLoginDevice();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first click and drops any further clicks within the next 800
        // ms, so a quick double tap calls finish only once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onBackClick(o));
    }

    private void showDeviceLists(LoginDeviceEntity entity) {
        // A null entity hides both frames. The non-null branch only replaces items and never sets
        // the frames visible again.
        if (null == entity) {
            binding.frameFirst.setVisibility(View.GONE);
            binding.frameSecond.setVisibility(View.GONE);
        } else {
            safeDeviceAdapter.setItems(entity.getSafeList());
            otherDeviceAdapter.setItems(entity.getOtherList());
        }
    }

    public static boolean isNotLastItem(int position, int itemCount) {
        // A divider is drawn for every item except the last one. With itemCount 3, positions 0 and
        // 1 return true and position 2 returns false.
        return position != itemCount - 1;
    }

    public static void bindDeviceItem(ViewHolderHelper helper, LoginDeviceEntity.LoginDeviceData item, int position) {

        helper.setTextValue(R.id.tv_model, item.getModel())
                .setTextValue(R.id.tv_version, item.getVersion())
                .setTextValue(R.id.tv_time, item.getCreateTime());

    }

    public final void setupDeviceLists() {
        // The same binder and layout render the items of both lists, and bindDeviceItem fills the
        // model, version and creation time text views.
        SimpleItemViewBinder<LoginDeviceEntity.LoginDeviceData> itemBinder = new SimpleItemViewBinder<>(
                R.layout.item_device_manager_list,
                DeviceManagerActivity::bindDeviceItem
        );

        safeDeviceAdapter = new SimpleMultiTypeAdapter<>();
        safeDeviceAdapter.register(LoginDeviceEntity.LoginDeviceData.class, itemBinder);

        int color = CompatUtils.getColorSafe(this, R.color.bg_default_F1F4F8);
        float thicknessPx = getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        // The same decoration instance is added to both RecyclerViews. It uses a color resource
        // and the base module's m_dp_1 dimension, and isNotLastItem decides which rows get a
        // divider.
        DividerPaintDecoration decoration = new DividerPaintDecoration(
                color,
                thicknessPx,
                1,
                DeviceManagerActivity::isNotLastItem
        );
        binding.recyclerFirst.addItemDecoration(decoration);
        binding.recyclerFirst.setAdapter(safeDeviceAdapter);

        otherDeviceAdapter = new SimpleMultiTypeAdapter<>();
        otherDeviceAdapter.register(LoginDeviceEntity.LoginDeviceData.class, itemBinder);

        binding.recyclerSecond.addItemDecoration(decoration);
        binding.recyclerSecond.setAdapter(otherDeviceAdapter);

    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

}
