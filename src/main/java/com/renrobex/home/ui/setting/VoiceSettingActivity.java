/*
 * Shows the stock-in voice broadcast switches as a list of rows built from the stored
 * ConfigEntity, one row per prompt code. Tapping a row or its switch asks the view model to submit
 * the flipped status for that code, and nothing on screen changes until the reply arrives. On a
 * successful reply the matching config field is set from the response, the config is written back
 * to storage and the row is redrawn. The config and adapter fields are shared by the list loader
 * and the reply handler, which read and write the same objects.
 */
package com.renrobex.home.ui.setting;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.entity.StockSettingItemEntity;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySettingVoiceBinding;
import com.renrobex.home.databinding.ItemSettingStockinListBinding;
import com.renrobex.home.viewmodel.setting.StockInSettingViewModel;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.listener.OnNoDoubleTouchDownListener;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 语音设置，调用接口设置类型
 */
@Route(path = "/home/setting/voice")
public class VoiceSettingActivity extends BaseActivity<ActivitySettingVoiceBinding, StockInSettingViewModel> {
    /**
     * Holds the five setting rows; a reply handler reads a row back by its adapter position, so
     * row order must match what loadSettingItems builds.
     */
    public SimpleMultiTypeAdapter<StockSettingItemEntity> adapter;
    /**
     * Read from storage in initData; while null no rows are built, and each successful reply
     * mutates this object before it is saved again.
     */
    public ConfigEntity config;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_voice;
    }

    @Override
    public void initData() {
        super.initData();
        config = StorageUtils.getConfig();
        loadSettingItems();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets only the first click in each 800 ms window through, so a double tap
        // closes once; the subscription is tied to the activity lifecycle.
        RxView.clicks(binding.toolbarBinding.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> {
                    onBackClick(o);
                });
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("入库语音设置");
        adapter = new SimpleMultiTypeAdapter<>();
        // Each row inflates the shared stock-in item layout and is filled by bindItemView with its
        // entity and position.
        SimpleDataBindingItemViewBinder<StockSettingItemEntity, ItemSettingStockinListBinding> binder =
                new SimpleDataBindingItemViewBinder<>(R.layout.item_setting_stockin_list, (binding, entity, position) ->
                        bindItemView(binding, entity, position));
        adapter.register(StockSettingItemEntity.class, binder);
        // 分隔线
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, count, outRect) ->
                setItemBottomSpacing(position, count, outRect));
        // The decoration asks setItemBottomSpacing for each item's offsets.
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void setItemBottomSpacing(int position, int itemCount, Rect outRect) {
        // The last item gets no bottom gap, so spacing appears only between rows: with five rows,
        // positions 0 to 3 get the gap and position 4 does not.
        if (position == itemCount - 1) return;
        // The dimension is resolved to pixels and truncated to an int by the cast.
        int space = (int) getResources().getDimension(R.dimen.m_dp_8);
        outRect.bottom = space;
    }

    private void bindItemView(ItemSettingStockinListBinding binding, StockSettingItemEntity entity, int position) {
        // Rows are plain on/off toggles: the switch is shown, the content area is hidden, and any
        // non-zero status shows as selected.
        binding.settingSwitch.setVisibility(View.VISIBLE);
        binding.settingSwitch.setSelected(entity.getStatus() != 0);
        binding.contentLayout.setVisibility(View.GONE);

        // Both the switch (debounced touch-down, 500 ms) and the whole row route to
        // onSettingClick, so either target flips the same setting.
        binding.settingSwitch.setOnTouchListener(new OnNoDoubleTouchDownListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                onSettingClick(entity, position);
            }
        });
        CommonHelper.extendTouchArea(binding.settingSwitch, 5);
        binding.rootLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onSafeClick(View v) {
                onSettingClick(entity, position);
            }
        });
    }

    public final void onSettingClick(StockSettingItemEntity entity, int position) {
        if (entity == null) return;
        // Only the five prompt codes are handled; the new status is 0 when the current one is
        // non-zero and 1 when it is 0, so a status of 2 also becomes 0.
        switch (entity.getCode()) {
            case "tipCompany":
            case "tipMobile":
            case "tipInsertSucc":
            case "tipNewCustomerLabel":
            case "tipSpecialPackage":
                // 修改设置状态
                toggleSettingStatus(entity.getCode(), entity.getStatus() != 0 ? 0 : 1, position);
                break;
            default:
                break;
        }
    }

    /**
     * Row order here is tipCompany, tipInsertSucc, tipNewCustomerLabel, tipMobile,
     * tipSpecialPackage, and each row takes its current value from the matching config getter.
     */
    public final void loadSettingItems() {
        if (config == null) return;
        List<StockSettingItemEntity> settingEntities = new ArrayList<>();
        settingEntities.add(new StockSettingItemEntity("tipCompany",
                "播报快递公司", config.getTipCompany(), 0));
        settingEntities.add(new StockSettingItemEntity("tipInsertSucc",
                "播报入库成功", config.getTipInsertSucc(), 0));
        settingEntities.add(new StockSettingItemEntity("tipNewCustomerLabel",
                "播报新老客户标签", config.getTipNewCustomerLabel(), 0));
        settingEntities.add(new StockSettingItemEntity("tipMobile",
                "播报手机号", config.getTipMobile(), 0));
        settingEntities.add(new StockSettingItemEntity("tipSpecialPackage",
                "播报特殊件提醒", config.getTipSpecialPackage(), 0));
        adapter.setItems(settingEntities);
    }

    public final void toggleSettingStatus(String code, int status, int position) {
        // The requested status travels with code and position into the callback, so the row is
        // later set to this value, not to the response.
        getViewModel().submitSetting(code, status, (isOk, response) -> {
            updateSetting(code, position, status, isOk, response);
        });
    }

    /**
     * Acts only on a successful reply with a non-null response, which is passed straight to the
     * setter.
     */
    private void updateSetting(String code, int position, int status, boolean isOk, Integer response) {
        if (!isOk || response == null) return;
        // An unknown code changes no config field, but the save and row refresh below still run.
        switch (code) {
            case "tipCompany":
                config.setTipCompany(response);
                break;
            case "tipInsertSucc":
                config.setTipInsertSucc(response);
                break;
            case "tipMobile":
                config.setTipMobile(response);
                break;
            case "tipNewCustomerLabel":
                config.setTipNewCustomerLabel(response);
                break;
            case "tipSpecialPackage":
                config.setTipSpecialPackage(response);
                break;
            default:
                break;
        }
        // A negative position skips saving and redrawing, leaving the change only in the in-memory
        // config.
        if (position >= 0) {
            StorageUtils.saveConfig(config);
            // Assumes the item at this position is still the row for this code when the reply
            // arrives.
            adapter.getItem(position).setStatus(status);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only defers to the base class; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
