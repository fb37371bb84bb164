/*
 * Shows a list of stock-in settings, where each row is either an on/off switch (item type 0) or a
 * row that opens a chooser or another screen (item type 1). The rows come from the stored config,
 * or from one the view model loads when none is stored, and which rows appear depends on
 * entrySource and on whether a scan gun is ready. Every tap goes through handleItemClick, which
 * opens a selection dialog, flips a switch value or navigates. A change is sent with submitSetting
 * and, on success, written into config, saved, and shown in the tapped row, and setResultOk marks
 * the change for the caller.
 */
package com.renrobex.home.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.ScanDeviceEntity;
import com.renrobex.base.entity.StockSettingItemEntity;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySettingStockinBinding;
import com.renrobex.home.databinding.ItemSettingStockinListBinding;
import com.renrobex.home.dialog.SelectSettingItemDialog;
import com.renrobex.home.viewmodel.setting.StockInSettingViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.listener.OnNoDoubleTouchDownListener;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/setting/stockIn")
public class StockInSettingActivity extends BaseActivity<ActivitySettingStockinBinding, StockInSettingViewModel> {
    /**
     * Holds the rows built by buildSettingList; the positions passed to the update methods index
     * into its items.
     */
    public SimpleMultiTypeAdapter<StockSettingItemEntity> adapter;
    /**
     * The fixed choices for repSendNoRemind, with status 1 or 0; an option's name becomes the row
     * text for that status.
     */
    public List<StockSettingItemEntity> repSendOptions;
    /**
     * The fixed choices for mulPackage, with status 1, 2 or 0, looked up the same way as
     * repSendOptions.
     */
    public List<StockSettingItemEntity> mulPackageOptions;
    public ConfigEntity config;

    // 1 shows the scan-and-print switch, 2 hides the customer related settings
    public int entrySource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_stockin;
    }

    @Override
    public void initData() {
        super.initData();
        // The options are filled first because buildSettingList, which may run right after, reads
        // row text from them.
        initSettingOptions();
        config = StorageUtils.getConfig();
        if (config == null) {
            // With no stored config the list stays empty until the load callback reaches
            // onConfigLoaded.
            getViewModel().loadConfig(this::onConfigLoaded);
        } else {
            buildSettingList();
        }
    }

    private void initSettingOptions() {
        repSendOptions = new ArrayList<>();
        // The arguments are code, display name, status and item type; the status is the value
        // submitted when this option is picked.
        repSendOptions.add(new StockSettingItemEntity("repSendNoRemind", "提醒我重复", 1, 0));
        repSendOptions.add(new StockSettingItemEntity("repSendNoRemind", "不提醒我重复", 0, 0));

        mulPackageOptions = new ArrayList<>();
        mulPackageOptions.add(new StockSettingItemEntity("mulPackage", "提示让我选择是否合并", 1, 0));
        mulPackageOptions.add(new StockSettingItemEntity("mulPackage", "仅提醒我有多件包裹", 2, 0));
        mulPackageOptions.add(new StockSettingItemEntity("mulPackage", "不需要提醒我", 0, 0));
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst drops further back taps for 800 ms after the first one, so finish is not
        // triggered repeatedly.
        RxView.clicks(binding.toolbarBinding.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClicked);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("设置");
        // Defaults to 0 when the extra is absent, which shows every row except openScanPrint.
        entrySource = getIntent().getIntExtra("INTENT_KEY_ID_VALUE", 0);
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new SimpleMultiTypeAdapter<>();
        // One binder serves every StockSettingItemEntity, so all rows share one layout and differ
        // only in what bindItem shows.
        SimpleDataBindingItemViewBinder<StockSettingItemEntity, ItemSettingStockinListBinding> dataBindingItemViewBinder =
                new SimpleDataBindingItemViewBinder<>(R.layout.item_setting_stockin_list, (binding, item, position) ->
                        bindItem(binding, item, position)
                );
        adapter.register(StockSettingItemEntity.class, dataBindingItemViewBinder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(
                (position, itemCount, outRect) ->
                        onItemSpacing(position, itemCount, outRect)
        );
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Sets both visibility branches and replaces every listener, because a recycled row view may
     * last have shown a different item.
     */
    private void bindItem(ItemSettingStockinListBinding binding, StockSettingItemEntity item, int position) {
        if (item.getItemType() == 0) {
            binding.settingSwitch.setVisibility(View.VISIBLE);
            // Any nonzero status counts as on.
            binding.settingSwitch.setSelected(item.getStatus() != 0);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.settingSwitch.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.contentText.setText(item.getContent());
        }

        // Only these two codes have tip text in showTipDialog, so only they get the question icon.
        boolean hasTooltip = "autoPhotoGraph".equals(item.getCode()) ||
                "openScanPrint".equals(item.getCode());
        binding.questionIcon.setVisibility(hasTooltip ? View.VISIBLE : View.GONE);

        // The switch acts on touch down with a 500 ms debounce, and the row click below leads to
        // the same handleItemClick call.
        binding.settingSwitch.setOnTouchListener(new OnNoDoubleTouchDownListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                handleItemClick(item, position);
            }
        });
        // Widens the switch's hit area so taps just beside it still reach it.
        CommonHelper.extendTouchArea(binding.settingSwitch, 5);

        binding.rootLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onSafeClick(View view) {
                handleItemClick(item, position);
            }
        });

        binding.questionIcon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onSafeClick(View v) {
                showTipDialog(item.getCode());
            }
        });
    }

    private void onItemSpacing(int position, int itemCount, Rect outRect) {
        // Adds the m_dp_8 gap below every row except the last; with 5 rows, positions 0 to 3 get
        // the gap and position 4 gets none.
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
        }
    }

    /**
     * Dialog rows hand the current status to the dialog through selectStatus, switch rows submit
     * the inverted status, and navigation rows open other screens; unknown codes do nothing.
     */
    public final void handleItemClick(StockSettingItemEntity item, int position) {
        if (null == item) {
            return;
        }
        switch (item.getCode()) {
            case "repSendNoRemind":
                SelectSettingItemDialog repeatDlg = new SelectSettingItemDialog(this, "取件码重复时提醒", null, repSendOptions);
                // The chosen option object itself, not the row, is passed on to requestItemUpdate
                // along with the row position.
                repeatDlg.setListener((selected) -> onRepeatSettingSelected(position, selected));
                repeatDlg.selectStatus(item.getStatus());
                break;
            case "mulPackage":
                SelectSettingItemDialog mergeDlg = new SelectSettingItemDialog(this, "多包裹入库提醒", "* 同一用户在多包裹情况下，设置取件码规则", mulPackageOptions);
                mergeDlg.setListener((selected) -> onMergeSettingSelected(position, selected));
                mergeDlg.selectStatus(item.getStatus());
                break;
            case "openScanPrint":
            case "privacyMatchCustomer":
            case "autoPhotoGraph":
            case "isShare":
                // Inverts the status: a row at 0 requests 1, and a row at 1 or any other nonzero
                // value requests 0.
                requestSwitchUpdate(item.getCode(), item.getStatus() == 0 ? 1 : 0, position);
                break;
            case "barGunMode":
                // The stored secondary device's value is passed as the current choice among
                // ScanDeviceEntity.getDefaults(), and the listener receives this activity and the
                // row position so applyScanDevice can update that row.
                new SelectObjectDialog<ScanDeviceEntity>(this, "选择扫描设备")
                        .showList(StorageUtils.getSecondaryScanDevice().getValue(), ScanDeviceEntity.getDefaults(),
                                new DeviceSelectListener(this, position));
                break;
            case "voiceSet":
                XbdRouter.forPath("/home/setting/voice")
                        .navigate(this);
                break;
            case "printerSet":
                // Request code 400 is matched in onActivityResult to pass an OK result on to this
                // screen's caller.
                XbdRouter.forPath("/home/print/setting")
                        .navigateForResult(this, 400);
                break;
            default: {

            }
        }
    }

    /**
     * Assigns data whatever success says; if data is null, buildSettingList returns early and the
     * list stays empty.
     */
    private void onConfigLoaded(boolean success, ConfigEntity data) {
        config = data;
        buildSettingList();
    }

    private void onRepeatSettingSelected(int position, StockSettingItemEntity selected) {
        requestItemUpdate(selected, position);
    }

    private void onMergeSettingSelected(int position, StockSettingItemEntity selected) {
        requestItemUpdate(selected, position);
    }

    /**
     * Codes other than autoPhotoGraph and openScanPrint leave message null, so no dialog is shown.
     */
    public final void showTipDialog(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String message = null;
        if ("autoPhotoGraph".equals(code)) {
            message = "开启自动拍照功能，拍照成功扣1次拍照，每单只扣1次。";
        } else if ("openScanPrint".equals(code)) {
            message = "开启后每扫描一个包裹打印一个取件码。";
        }
        if (!TextUtils.isEmpty(message)) {
            DialogUtils.showConfirmDialog(this, message, null,
                    "我知道了", DialogUtils.DialogStyle.WHITE_BLUE_LEFT, () -> {
                    }, null);
        }
    }

    /**
     * Rows come in a fixed order: scan device, repSendNoRemind, privacyMatchCustomer,
     * autoPhotoGraph, mulPackage, voiceSet, openScanPrint, printerSet, isShare, each added only
     * when its condition holds. For example, entrySource 2 with no gun ready gives just
     * autoPhotoGraph, voiceSet and printerSet.
     */
    public final void buildSettingList() {
        if (config == null) {
            return;
        }
        List<StockSettingItemEntity> items = new ArrayList<>();
        if (AppHelper.isGunReady()) {
            Enums.ScanDevice sd = StorageUtils.getSecondaryScanDevice();
            // The scan device row keeps the device value as its status and the device name as its
            // text.
            StockSettingItemEntity sdi = new StockSettingItemEntity("barGunMode", "扫描设备", sd.getValue(), 1);
            sdi.setContent(sd.getName());
            items.add(sdi);
        }
        if (entrySource != 2) {
            StockSettingItemEntity ssi = new StockSettingItemEntity("repSendNoRemind", "取件码重复时提醒", config.getRepSendNoRemind(), 1);
            // Copies the name of the option whose status equals the config value; if none matches,
            // the row text stays unset.
            for (StockSettingItemEntity item : repSendOptions) {
                if (item.getStatus() == ssi.getStatus()) {
                    ssi.setContent(item.getName());
                    break;
                }
            }
            items.add(ssi);

            items.add(new StockSettingItemEntity("privacyMatchCustomer", "隐私号码自动匹配客户管理", config.getPrivacyMatchCustomer(), 0));
        }
        items.add(new StockSettingItemEntity("autoPhotoGraph", "扫描后自动拍照", config.getAutoPhotoGraph(), 0));
        if (entrySource != 2) {
            StockSettingItemEntity msi = new StockSettingItemEntity("mulPackage", "同一客户多个包裹入库时", config.getMulPackage(), 1);
            for (StockSettingItemEntity item : mulPackageOptions) {
                if (item.getStatus() == msi.getStatus()) {
                    msi.setContent(item.getName());
                    break;
                }
            }
            items.add(msi);
        }
        // Navigation rows carry status 0, which handleItemClick never reads for them.
        items.add(new StockSettingItemEntity("voiceSet", "语音设置", 0, 1));
        if (1 == entrySource) {
            items.add(new StockSettingItemEntity("openScanPrint", "是否开启边扫边打功能", config.getOpenScanPrint(), 0));
        }
        items.add(new StockSettingItemEntity("printerSet", "打印机设置", 0, 1));
        if (entrySource != 2) {
            items.add(new StockSettingItemEntity("isShare", "多设备共享", config.getIsShare(), 0));
        }
        adapter.setItems(items);
    }

    /**
     * entity is the option chosen in the dialog; on success its status and name are copied onto
     * the adapter row at position. The value returned in data goes into config, while the row
     * shows the status that was sent.
     */
    public final void requestItemUpdate(StockSettingItemEntity entity, int position) {
        getViewModel().submitSetting(entity.getCode(), entity.getStatus(), (success, data) -> {
            // A false or null success leaves config, storage and the row unchanged.
            if (!Boolean.TRUE.equals(success)) {
                return;
            }
            if ("repSendNoRemind".equals(entity.getCode())) {
                config.setRepSendNoRemind(data);
                for (StockSettingItemEntity item : repSendOptions) {
                    if (item.getStatus() == entity.getStatus()) {
                        entity.setContent(item.getName());
                        break;
                    }
                }
            } else if ("mulPackage".equals(entity.getCode())) {
                config.setMulPackage(data);
                for (StockSettingItemEntity item : mulPackageOptions) {
                    if (item.getStatus() == entity.getStatus()) {
                        entity.setContent(item.getName());
                        break;
                    }
                }
            }
            // A negative position skips saving and the row update, though config has already been
            // changed in memory above.
            if (position >= 0) {
                setResultOk();
                StorageUtils.saveConfig(config);
                adapter.getItem(position).setStatus(entity.getStatus());
                adapter.getItem(position).setContent(entity.getContent());
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The row gets the requested status, not the one returned in data; a code outside the four
     * cases changes nothing in config but still saves and updates the row.
     */
    public final void requestSwitchUpdate(String code, int status, int position) {
        getViewModel().submitSetting(code, status, (success, data) -> {
            if (!Boolean.TRUE.equals(success)) {
                return;
            }
            switch (code) {
                case "privacyMatchCustomer": {
                    config.setPrivacyMatchCustomer(data);
                    break;
                }
                case "autoPhotoGraph": {
                    config.setAutoPhotoGraph(data);
                    break;
                }
                case "openScanPrint": {
                    config.setOpenScanPrint(data);
                    break;
                }
                case "isShare": {
                    config.setIsShare(data);
                    break;
                }
            }
            if (position >= 0) {
                setResultOk();
                StorageUtils.saveConfig(config);
                adapter.getItem(position).setStatus(status);
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    /**
     * Updates only the row text, not its status, then stores the chosen device by mapping its
     * value through Enums.ScanDevice.deviceOf.
     */
    void applyScanDevice(int position, ScanDeviceEntity data) {
        adapter.getItem(position).setContent(data.getTitle());
        adapter.notifyItemChanged(position);
        StorageUtils.saveSecondaryScanDevice(Enums.ScanDevice.deviceOf(data.getValue()));
        setResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the printer settings request is passed on; voiceSet is opened
        // without asking for a result.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 400) {
                setResultOk();
            }
        }
    }
}
