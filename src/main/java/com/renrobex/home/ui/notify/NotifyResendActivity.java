/*
 * Lists the records whose ids arrive in the launching intent, lets the user choose a pickup
 * station and an SMS template setting, and resends notices for every listed record. The ids go to
 * the view model's loadResendList. The loaded entities come back through getNotifyList into
 * updateList, which enables submit only for a non-empty list. The station lives in the view
 * model's third subject and the template in notifySetting. onResendClick reads both, and the
 * picker and settings screens feed them back through onActivityResult. Added resends open the
 * send-record screen, saved edits reload the setting, and auth or charge-count values open
 * dialogs.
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
import com.renrobex.base.request.entity.notify.NotifyResendEntity;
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
 * 重新发送
 */
@Route(path = "/home/notify/resend")
public class NotifyResendActivity extends BaseActivity<ActivityNotifyResendBinding, NotifyResendViewModel> {

    /**
     * 重发界面配置参数
     */
    public NotifySettingEntity notifySetting;

    /**
     * 待重发的寄件信息
     */
    public SimpleMultiTypeAdapter<NotifyResendEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_resend;
    }

    @Override
    public void initData() {
        super.initData();
        // These ids are only forwarded to loadResendList below. The adapter stays empty until the
        // view model posts the loaded entities.
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("INTENT_KEY_RESEND_SEND_RECORD_ID_LIST");

        // 加载短信设置
        loadSetting();

        // The list observer is attached before loadResendList starts loading, and every posted
        // list replaces the adapter's items.
        getViewModel().getNotifyList().observe(this, this::updateList);
        getViewModel().getOpResult().observe(this, this::handleAddOperation);
        getViewModel().getEditResult().observe(this, this::handleEditOperation);
        getViewModel().getAuthInfo().observe(this, this::applyAuthInfo);

        // 提示通知套餐充值
        getViewModel().getChargeCount().observe(this, this::showChargeCountDialog);

        // 加载待重发的寄件信息列表
        getViewModel().loadResendList(ids);

        // 校验短信模板设置
        getViewModel().validateSettingTemplates();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps the first click and drops the rest for 800 ms, so a double tap on
        // any of these buttons acts once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);
        // The station row and the arrow below open the same picker.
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
        // Each station the subject emits, including an empty one, is redrawn in the label.
        RxUtils.observe(this, getViewModel().getThirdSubject(), this::onStationChanged);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("重新发送");
        SimpleDataBindingItemViewBinder<NotifyResendEntity, ItemNotifyResendListBinding> binder =
                new SimpleDataBindingItemViewBinder<>(R.layout.item_notify_resend_list, NotifyResendActivity::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(NotifyResendEntity.class, binder);
        // applyItemOffset decides each row's bottom gap from its position and the item count.
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration(this::applyItemOffset);
        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateList(List<NotifyResendEntity> beans) {
        // setItems runs first because the enable check reads the adapter's items. An empty result
        // leaves submit disabled.
        adapter.setItems(beans);
        binding.tvSubmit.setEnabled(!adapter.getItems().isEmpty());
    }

    private void handleAddOperation(Enums.OpType opType) {
        // Only ADD reacts. The send-record screen opens and this activity stays in place.
        if (Enums.OpType.ADD == opType) {
            // 记录短信重发记录成功
            MainService.openSendRecordMain(this);
        }
    }

    /**
     * After a successful save, the setting is read again through NotifyUtils.showNotifySetting.
     */
    private void handleEditOperation(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            // 短信设置保存成功
            loadSetting();
        }
    }

    /**
     * Only the last row has no gap. With 2 items, position 0 gets the m_dp_10 bottom gap and
     * position 1 none; a single item gets none.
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
        // The template check comes before the station check. Each failure opens the screen that
        // supplies the missing value and stops this click.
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

        // The request carries getStockId() of each row, in display order.
        List<Integer> stock = new ArrayList<>();
        for (NotifyResendEntity entity : adapter.getItems()) {
            stock.add(entity.getStockId());
        }

        // 验证权限和下发重发
        getViewModel().checkAuthAndResend(stock, notifySetting);
    }

    private void onStationChanged(RxNullable rxNullable) throws Exception {
        refreshStationName();
    }

    /**
     * position is unused. The three text views get the mobile, the send number and the waybill
     * number.
     */
    public static void bindItem(ItemNotifyResendListBinding binding, NotifyResendEntity item, int position) {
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
        // For the types PRIVACY, PRIVACY only hasPhone becomes true, so the loop visits every
        // item. It exits early only once a NORMAL item has also been seen.
        boolean hasPhone = false;
        boolean hasMobile = false;
        for (NotifyResendEntity entity : adapter.getItems()) {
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
        // 306 is matched by the station branch of onActivityResult.
        XbdRouter.forPath("/home/position/main").withBundle(bundle).navigateForResult(this, 306);
    }

    /**
     * 打开选择发件模板页面
     */
    public final void openNotifySetting() {
        // Before the loaded list arrives the adapter is empty, so both flags go to the settings
        // screen as false.
        boolean hasPhone = false;
        boolean hasMobile = false;
        for (NotifyResendEntity entity : adapter.getItems()) {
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
        // The selected station is attached only when present, unwrapped from the RxNullable to its
        // ThirdInfoEntity.
        if (!getViewModel().getThirdSubject().getValue().isNull()) {
            bundle.putSerializable("INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_DATA", getViewModel().getThirdSubject().getValue().getValue());
        }
        // 336 is matched by the settings branch of onActivityResult, which takes back a station
        // and reloads the setting.
        XbdRouter.forPath("/home/notify/setting").withBundle(bundle).navigateForResult(this, 336);
    }

    public final void loadSetting() {
        // If this returns null, isSettingValid fails and a resend click opens the settings screen
        // instead of sending.
        notifySetting = NotifyUtils.showNotifySetting(binding.tvSendType, null);
        refreshStationName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or settings screen leaves the station and setting untouched.
        if (Activity.RESULT_OK == resultCode) {
            ThirdInfoEntity entity;
            switch (requestCode) {
                case 306:
                    // 选择地址列表返回成功
                    if (data != null) {
                        // The picked station arrives under INTENT_KEY_THIRD_INFO_DATA and is
                        // handed to setThirdInfo.
                        entity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                        getViewModel().setThirdInfo(entity);
                    }
                    break;
                case 336:
                    // 短信模板设置界面返回成功
                    if (data != null) {
                        // Same key as the picker branch. An OK result with null data skips both
                        // the station update and the setting reload.
                        entity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                        getViewModel().setThirdInfo(entity);
                        loadSetting();
                    }
                    break;
            }
        }
    }

    public final synchronized void refreshStationName() {
        // synchronized locks on the activity. loadSetting and onStationChanged are the callers in
        // this class.
        if (!getViewModel().getThirdSubject().getValue().isNull()) {
            binding.tvItemPosition.setText(getViewModel().getThirdSubject().getValue().getValue().getStationName());
        } else {
            // No station clears the label.
            binding.tvItemPosition.setText(null);
        }
    }

    /**
     * 提示通知套餐充值
     */
    private void showChargeCountDialog(ChargeCountDataEntity entity) {
        // A null count opens no dialog.
        if (entity != null) {
            ChargeCountDialog dialog = new ChargeCountDialog(this, entity);
            dialog.setClickListener(new ChargeCountDialog.OnClickListener() {
                @Override
                public void onSubmit() {
                    // Submit dismisses the dialog and calls addResend with ids rebuilt from the
                    // adapter, without the auth step of checkAuthAndResend or the setting and
                    // station checks.
                    dialog.dismiss();

                    List<Integer> stock = new ArrayList<>();
                    for (NotifyResendEntity entity : adapter.getItems()) {
                        stock.add(entity.getStockId());
                    }

                    // 下发重发
                    getViewModel().addResend(stock, notifySetting);
                }

                @Override
                public void onCharge() {
                    // 短信套餐充值
                    MineService.openRecharge(NotifyResendActivity.this, 368, null);
                }
            });
            dialog.show();
        }
    }

    private void applyAuthInfo(AuthInfoEntity entity) {
        // Each observed auth value goes straight to AuthUtils to show its auth-required dialog.
        AuthUtils.showAuthRequiredDialog(this, entity);
    }
}
