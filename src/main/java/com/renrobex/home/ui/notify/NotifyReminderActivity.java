/*
 * Shows the stock records handed over in the launching intent, lets the user choose a pickup
 * station and an SMS template setting, and submits a resend for every listed record. initView
 * creates stockAdapter and initData fills it, so initView has to run first. The chosen station
 * lives in the view model's third subject and the template setting in notifySetting. onResendClick
 * reads both, and the picker and settings screens feed them back through onActivityResult.
 * Outcomes come back through observed view-model values: an added resend opens the send-record
 * screen, a saved edit reloads the setting, and an auth or charge-count value opens a dialog.
 */
package com.renrobex.home.ui.notify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxNullable;
import com.renrobex.base.auth.AuthUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNotifyResendBinding;
import com.renrobex.home.databinding.ItemNotifyResendListBinding;
import com.renrobex.home.dialog.ChargeCountDialog;
import com.renrobex.home.utils.NotifyUtils;
import com.renrobex.home.viewmodel.notify.NotifyResendViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 催件通知
 */
@Route(path = "/home/notify/reminder")
public class NotifyReminderActivity extends BaseActivity<ActivityNotifyResendBinding, NotifyResendViewModel> {

    /**
     * 重发界面配置参数
     */
    public NotifySettingEntity notifySetting;

    /**
     * 待重发的寄件信息
     */
    public SimpleMultiTypeAdapter<StockEntity> stockAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_resend;
    }

    @Override
    public void initData() {
        super.initData();

        // 加载短信设置
        loadSetting();

        getViewModel().getOpResult().observe(this, this::handleAddOperation);
        getViewModel().getEditResult().observe(this, this::handleEditOperation);
        getViewModel().getAuthInfo().observe(this, this::applyAuthInfo);

        // 提示通知套餐充值
        getViewModel().getChargeCount().observe(this, this::showChargeCountDialog);

        // The order of this list is the order of the ids sent on submit. The same items also
        // decide the privacy and normal flags in isSettingValid and openNotifySetting.
        ArrayList<StockEntity> paramList = CompatUtils.getSerializableArrayListExtra(getIntent(), "INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST");
        stockAdapter.setItems(paramList);

        // 校验短信模板设置
        getViewModel().validateSettingTemplates();
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst lets the first click through and drops further clicks within 800 ms, so a
        // quick double tap opens one screen or sends one request. Every button below has the same
        // guard.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);
        // The station row here and the arrow below both open the same picker.
        RxView.clicks(binding.llPosition)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onChooseStationClick);
        RxView.clicks(binding.ivNext)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onChooseAddressClick);
        RxView.clicks(binding.tvSetting)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSettingClick);
        RxView.clicks(binding.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onResendClick);
        // Every station change the subject emits, including an empty one, is redrawn through
        // refreshStationName.
        RxUtils.observe(this, getViewModel().getThirdSubject(), this::onStationChanged);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("催件通知");
        SimpleDataBindingItemViewBinder<StockEntity, ItemNotifyResendListBinding> binder =
                new SimpleDataBindingItemViewBinder<>(R.layout.item_notify_resend_list, NotifyReminderActivity::bindItem);
        stockAdapter = new SimpleMultiTypeAdapter<>();
        stockAdapter.register(StockEntity.class, binder);
        // Row spacing comes from applyItemOffset, which is called per row with its position and
        // the item count.
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration(this::applyItemOffset);
        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(stockAdapter);
    }

    private void handleAddOperation(Enums.OpType opType) {
        // Only ADD reacts. The send-record screen is opened on top, and this activity is not
        // finished here.
        if (Enums.OpType.ADD == opType) {
            // 记录短信重发记录成功
            MainService.openSendRecordMain(this);
        }
    }

    /**
     * A saved setting changes what NotifyUtils.showNotifySetting returns, so it is read again into
     * notifySetting.
     */
    private void handleEditOperation(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            // 短信设置保存成功
            loadSetting();
        }
    }

    /**
     * Adds a bottom gap to every row but the last. With 3 items, positions 0 and 1 get the m_dp_10
     * gap and position 2 gets none.
     */
    private void applyItemOffset(int itemPosition, int itemCount, Rect offset) {
        if (itemPosition != itemCount - 1) {
            offset.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    private void onChooseStationClick(Object o) throws Exception {
        openPositionPicker();
    }

    private void onChooseAddressClick(Object o) throws Exception {
        openPositionPicker();
    }

    private void onSettingClick(Object o) throws Exception {
        openNotifySetting();
    }

    private void onResendClick(Object o) throws Exception {
        // The setting is checked before the station, and each failing check opens its screen and
        // returns. One click therefore sorts out at most one missing piece.
        if (!isSettingValid(notifySetting)) {
            // 没有设置模板，跳转设置界面
            openNotifySetting();
            return;
        }
        if (!getViewModel().hasThirdInfo()) {
            // 没有选择取件地址，跳转选择地址列表
            openPositionPicker();
            return;
        }

        // Ids are taken from the adapter in display order. With no items the list is empty and is
        // still passed on once both checks above pass.
        List<Integer> stock = new ArrayList<>();
        for (StockEntity entity : stockAdapter.getItems()) {
            stock.add(entity.getId());
        }

        // 验证权限和下发重发
        getViewModel().checkAuthAndResend(stock, notifySetting);
    }

    private void onStationChanged(RxNullable rxNullable) throws Exception {
        refreshStationName();
    }

    /**
     * position is not used. Each row shows the mobile, the send number and the waybill number, in
     * that order.
     */
    public static void bindItem(ItemNotifyResendListBinding binding, StockEntity item, int position) {
        binding.firstTextView.setText(item.getMobile());
        binding.secondTextView.setText(item.getSendNo());
        binding.thirdTextView.setText(item.getWaybillNo());
    }

    /**
     * 校验短信设置
     */
    public final boolean isSettingValid(NotifySettingEntity setting) {
        if (null == setting) {
            return false;
        }
        // hasPhone turns true for any PRIVACY item and hasMobile for any NORMAL item; other types
        // set neither. The scan stops once both are true: for the types NORMAL, PRIVACY, NORMAL it
        // ends at the second item.
        boolean hasPhone = false;
        boolean hasMobile = false;
        for (StockEntity entity : stockAdapter.getItems()) {
            if (entity.getMobileType() == Enums.MobileType.PRIVACY) {
                hasPhone = true;
            } else if (entity.getMobileType() == Enums.MobileType.NORMAL) {
                hasMobile = true;
            }
            if (hasPhone && hasMobile) {
                break;
            }
        }
        return NotifyUtils.isNotifySettingValid(setting, hasPhone, hasMobile, false);
    }

    /**
     * 打开选择取件地址页面
     */
    public final void openPositionPicker() {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT);
        // 306 is the request code that onActivityResult treats as a station picked here.
        XbdRouter.forPath("/home/position/main").withBundle(bundle).navigateForResult(this, 306);
    }

    /**
     * 打开选择发件模板页面
     */
    public final void openNotifySetting() {
        // Same scan as isSettingValid, so the settings screen is told whether the listed items
        // include privacy numbers, normal numbers or both.
        boolean hasPhone = false;
        boolean hasMobile = false;
        for (StockEntity entity : stockAdapter.getItems()) {
            if (entity.getMobileType() == Enums.MobileType.PRIVACY) {
                hasPhone = true;
            } else if (entity.getMobileType() == Enums.MobileType.NORMAL) {
                hasMobile = true;
            }
            if (hasPhone && hasMobile) {
                break;
            }
        }
        XbdBundle bundle = new XbdBundle()
                .putSerializable("INTENT_KEY_NOTIFY_SETTING_HAS_PRIVACY", hasPhone)
                .putSerializable("INTENT_KEY_NOTIFY_SETTING_HAS_NORMAL", hasMobile)
                .putSerializable("INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_SEND_BACK", Boolean.TRUE);
        // The current station is sent along only when one is selected. getValue().getValue()
        // unwraps the RxNullable to the ThirdInfoEntity.
        if (!getViewModel().getThirdSubject().getValue().isNull()) {
            bundle.putSerializable("INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_DATA", getViewModel().getThirdSubject().getValue().getValue());
        }
        // The 336 branch of onActivityResult reads a ThirdInfoEntity back from this screen's
        // result and reloads the setting.
        XbdRouter.forPath("/home/notify/setting").withBundle(bundle).navigateForResult(this, 336);
    }

    public final void loadSetting() {
        // notifySetting is replaced by whatever this returns. If that is null, isSettingValid
        // returns false and a resend click opens the settings screen.
        notifySetting = NotifyUtils.showNotifySetting(binding.tvSendType, null);
        refreshStationName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the current station and setting stay as
        // they were.
        if (Activity.RESULT_OK == resultCode) {
            ThirdInfoEntity entity;
            switch (requestCode) {
                case 306:
                    // 选择地址列表返回成功
                    if (data != null) {
                        // The picked station is read under INTENT_KEY_THIRD_INFO_DATA and stored
                        // through setThirdInfo.
                        entity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                        getViewModel().setThirdInfo(entity);
                    }
                    break;
                case 336:
                    // 短信模板设置界面返回成功
                    if (data != null) {
                        // Uses the same key as the picker branch. The setting is reloaded only
                        // when data is present, so an OK result without data leaves notifySetting
                        // unchanged.
                        entity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                        getViewModel().setThirdInfo(entity);
                        loadSetting();
                    }
                    break;
            }
        }
    }

    public final synchronized void refreshStationName() {
        // synchronized locks on the activity. Its callers in this class are loadSetting and
        // onStationChanged.
        if (!getViewModel().getThirdSubject().getValue().isNull()) {
            binding.tvItemPosition.setText(getViewModel().getThirdSubject().getValue().getValue().getStationName());
        } else {
            // With no station selected, the label is cleared.
            binding.tvItemPosition.setText(null);
        }
    }

    /**
     * 提示通知套餐充值
     */
    private void showChargeCountDialog(ChargeCountDataEntity entity) {
        // A null count shows no dialog.
        if (entity != null) {
            ChargeCountDialog dialog = new ChargeCountDialog(this, entity);
            dialog.setClickListener(new ChargeCountDialog.OnClickListener() {
                @Override
                public void onSubmit() {
                    // Submit closes the dialog and sends through addResend directly, not
                    // checkAuthAndResend, and does not repeat the setting or station checks. The
                    // ids are rebuilt from the adapter's current items.
                    dialog.dismiss();

                    List<Integer> stock = new ArrayList<>();
                    for (StockEntity entity : stockAdapter.getItems()) {
                        stock.add(entity.getId());
                    }

                    // 下发重发
                    getViewModel().addResend(stock, notifySetting);
                }

                @Override
                public void onCharge() {
                    // 短信套餐充值
                    MineService.openRecharge(NotifyReminderActivity.this, 368, null);
                }
            });
            dialog.show();
        }
    }

    private void applyAuthInfo(AuthInfoEntity entity) {
        // Each auth value observed from the view model is handed to AuthUtils, which shows the
        // auth-required dialog.
        AuthUtils.showAuthRequiredDialog(this, entity);
    }
}
