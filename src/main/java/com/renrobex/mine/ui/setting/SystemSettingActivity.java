/*
 * Settings screen that shows stored configuration as switches and rows and sends changes to the
 * server. initView reads an int extra (16 when absent) to choose the title and which rows are
 * visible. initData fills the switches from the stored config and from separate StorageUtils
 * flags. initListener wires every view to a throttled handler. Server-backed toggles send the
 * opposite of the switch's current state through the view model, and a callback then updates the
 * switch and saves the config. Local toggles flip the switch and store the new state at once.
 */
package com.renrobex.mine.ui.setting;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.ScanDeviceEntity;
import com.renrobex.base.entity.SignTypeEntity;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.router.service.HomeService;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySettingSystemBinding;
import com.renrobex.mine.viewmodel.setting.SystemSettingViewModel;
import com.pelvaren.architecture.router.XbdRouter;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/setting/system")
public class SystemSettingActivity extends BaseActivity<ActivitySettingSystemBinding, SystemSettingViewModel> {
    /**
     * Config snapshot loaded from StorageUtils in initData. Every server-backed callback changes
     * this same object and saves it back, so it holds what the server last accepted. It may be
     * null: the sign-type handlers then return early, and the apply callbacks update only the
     * view.
     */
    public ConfigEntity config;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_system;
    }

    @Override
    public void initData() {
        super.initData();
        config = StorageUtils.getConfig();
        // With no stored config, the config-backed switches keep their layout defaults. The
        // keyboard and push switches below read separate storage, so they are set either way.
        if (config != null) {
            binding.switchFive.setChecked(config.getOutAutoPhoto() == 1);
            List<SignTypeEntity> signTypeList = SignTypeEntity.getAllTypes();
            SignTypeEntity signTypeEntity = null;
            // Looks for the sign type whose code equals the stored door sign type value. If
            // nothing matches, valueTwo keeps its layout text.
            for (SignTypeEntity entity : signTypeList) {
                if (entity.getCode() == config.getDoorSignTypeValue()) {
                    signTypeEntity = entity;
                    break;
                }
            }
            if (signTypeEntity != null) {
                binding.valueTwo.setText(signTypeEntity.getTitle());
            }
            // rowOne and rowTwo form a two-way choice shown through their selected state. Each
            // takes its flag straight from config.
            binding.rowOne.setSelected(config.isDoorSignTypeDefault());
            binding.rowTwo.setSelected(config.isDoorSignTypeDialog());
            binding.switchNine.setChecked(config.getTipCustomerName() == 1);
            binding.switchThree.setChecked(config.getMergeOut() == 1);
            binding.switchEight.setChecked(config.getSuspectedMultiple() == 1);
            binding.switchFour.setChecked(config.getMergeSend() == 1);
        }
        binding.switchTwo.setChecked(StorageUtils.isKeyboardEnabled());
        binding.switchSix.setChecked(StorageUtils.isClosePush());
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each chain uses throttleFirst(800 ms), so only the first event in each 800 ms window
        // reaches its handler. Each chain is also passed through bindLifecycle() before
        // subscribing.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::finishActivity);
        // Switches are watched through touches rather than clicks, and the filter keeps only
        // ACTION_DOWN. A full down/move/up gesture therefore yields at most one handler call.
        RxView.touches(binding.switchOne).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isActionDown)
                .as(bindLifecycle())
                .subscribe(this::toggleBarYbxMode);
        RxView.clicks(binding.panelFive).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openHomeService);
        RxView.clicks(binding.panelFour).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openHomeServiceWithArgs);
        RxView.clicks(binding.panelThree).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openHomeServiceWithData);
        RxView.clicks(binding.panelOne).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openHomeServiceDirect);
        RxView.clicks(binding.panelSix).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(SystemSettingActivity::openThirdPartySetting);
        RxView.touches(binding.switchFive).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isOutAutoPhotoTouch)
                .as(bindLifecycle())
                .subscribe(this::requestOutAutoPhoto);
        // Some rows go through RxUtils.throttleClick rather than an inline RxView chain; the
        // handler signature is the same.
        RxUtils.throttleClick(this, binding.iconFive, this::showAutoPhotoDialog);
        RxView.clicks(binding.itemTwelve).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showDoorSignTypeDialog);
        RxUtils.throttleClick(this, binding.itemOne, this::showScanDeviceDialog);
        RxView.clicks(binding.iconFour).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showConfigTipDialog);
        RxView.clicks(binding.rowOne).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::requestDefaultSignType);
        RxView.clicks(binding.rowTwo).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::requestDialogSignType);
        RxView.touches(binding.switchNine).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isTipCustomerTouch)
                .as(bindLifecycle())
                .subscribe(this::requestTipCustomerName);
        RxView.touches(binding.switchSeven).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isReminderTouch)
                .as(bindLifecycle())
                .subscribe(this::toggleReminder);
        RxView.touches(binding.switchThree).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isMergeOutTouch)
                .as(bindLifecycle())
                .subscribe(this::requestMergeOut);
        RxView.touches(binding.switchEight).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isSuspectedMultipleTouch)
                .as(bindLifecycle())
                .subscribe(this::requestSuspectedMultiple);
        RxView.touches(binding.switchFour).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isMergeSendTouch)
                .as(bindLifecycle())
                .subscribe(this::requestMergeSend);
        RxUtils.throttleClick(this, binding.panelTwo, this::openWaterMarkSetting);
        RxView.touches(binding.switchTwo).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isKeyboardTouch)
                .as(bindLifecycle())
                .subscribe(this::toggleKeyboardEnabled);
        RxView.touches(binding.switchSix).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .filter(SystemSettingActivity::isClosePushTouch)
                .as(bindLifecycle())
                .subscribe(this::requestClosePush);
    }

    private void finishActivity(Object unused) throws Exception {
        finish();
    }

    /**
     * This and each is...Touch predicate make the same ACTION_DOWN check. Each is used by one
     * switch's chain.
     */
    private static boolean isActionDown(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * The switch is flipped before saving, and the saved value is read back from it, so storage
     * matches what is shown.
     */
    private void toggleBarYbxMode(MotionEvent e) throws Exception {
        binding.switchOne.setChecked(!binding.switchOne.isChecked());
        StorageUtils.saveBarYbxMode(binding.switchOne.isChecked());
    }

    /**
     * Sends the opposite of the shown state and leaves the switch alone until the callback. For
     * example, with the switch on it sends 0; on success the switch becomes value == 1, which is
     * off. On failure nothing changes.
     */
    private void requestOutAutoPhoto(MotionEvent e) throws Exception {
        int outAutoPhoto = binding.switchFive.isChecked() ? 0 : 1;
        getViewModel().updateSetting("outAutoPhoto", outAutoPhoto, this::applyOutAutoPhoto);
    }

    /**
     * Callback for updateSetting. The value handed back both drives the switch and is copied into
     * config. Config is saved only when it exists.
     */
    private void applyOutAutoPhoto(boolean success, Integer value) {
        if (success) {
            binding.switchFive.setChecked(value == 1);
            if (config != null) {
                config.setOutAutoPhoto(value);
                StorageUtils.saveConfig(config);
            }
        }
    }

    private static boolean isOutAutoPhotoTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Information dialog with one acknowledge button whose action is doNothing.
     */
    private void showAutoPhotoDialog(Object unused) throws Exception {
        DialogUtils.showConfirmDialog(this,
                "开启自动拍照功能，拍照成功扣1次拍照，每单只扣1次。",
                null,
                "我知道了",
                DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                SystemSettingActivity::doNothing,
                null);
    }

    // The confirm button only closes the dialog.
    private static void doNothing() {
    }

    /**
     * Needs config because the preselected entry is its door sign type value. The dialog closes on
     * back or on a touch outside it. Picking an entry goes through onSignTypeSelected.
     */
    private void showDoorSignTypeDialog(Object unused) throws Exception {
        if (config == null) return;
        SelectObjectDialog<SignTypeEntity> dialog = new SelectObjectDialog<>(this, "上门签收类型");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        List<SignTypeEntity> signList = SignTypeEntity.getAllTypes();
        dialog.showList(config.getDoorSignTypeValue(), signList, item -> onSignTypeSelected(this, item));
    }

    /**
     * Offers ScanDeviceEntity.getDefaults() with the stored secondary scan device's value
     * preselected.
     */
    private void showScanDeviceDialog(Object unused) throws Exception {
        SelectObjectDialog<ScanDeviceEntity> dialog = new SelectObjectDialog<>(this, "选择扫描设备");
        dialog.showList(StorageUtils.getSecondaryScanDevice().getValue(), ScanDeviceEntity.getDefaults(), item -> onScanDeviceSelected(this, item));
    }

    /**
     * The title is shown at once, before the server answers, unlike the switches. The value sent
     * is the entity code plus config's door sign type rule value, under the same "smpsSignType"
     * key that the two row handlers use.
     */
    private void applySignType(SignTypeEntity entity) {
        binding.valueTwo.setText(entity.getTitle());
        int signType = entity.getCode() + config.getDoorSignTypeRuleValue();
        getViewModel().updateSetting("smpsSignType", signType, this::saveDoorSignType);
    }

    public static void onSignTypeSelected(SystemSettingActivity activity, SignTypeEntity item) {
        activity.applySignType(item);
    }

    /**
     * On failure the title set in applySignType stays as picked, but config is left unchanged.
     */
    private void saveDoorSignType(boolean success, Integer type) {
        if (success && config != null) {
            config.setDoorSignType(type);
            StorageUtils.saveConfig(config);
        }
    }

    /**
     * Local-only choice that updates the label and stores the device that
     * Enums.ScanDevice.deviceOf returns for the entity value. setResultOk then marks the activity
     * result as OK for whichever screen opened it.
     */
    private void applyScanDevice(ScanDeviceEntity value) {
        binding.labelTwo.setText(value.getTitle());
        StorageUtils.saveSecondaryScanDevice(Enums.ScanDevice.deviceOf(value.getValue()));
        setResultOk();
    }

    public static void onScanDeviceSelected(SystemSettingActivity activity, ScanDeviceEntity item) {
        activity.applyScanDevice(item);
    }

    /**
     * Shows the notice text from ConfigUtils in a centred dialog with a single button and no
     * action.
     */
    private void showConfigTipDialog(Object unused) throws Exception {
        String notice = ConfigUtils.getDoorSignNotice();
        DialogUtils.showConfirmDialog(this, notice, "我知道了", null,
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER, null, null);
    }

    /**
     * Returns if this row is already selected, so tapping it again sends nothing. Otherwise it
     * adds 10000 to the current door sign type value; for example, a value of 3 sends 10003.
     */
    private void requestDefaultSignType(Object unused) throws Exception {
        if (config == null) return;
        if (binding.rowOne.isSelected()) return;
        int signType = 10000 + config.getDoorSignTypeValue();
        getViewModel().updateSetting("smpsSignType", signType, this::applyDefaultSignType);
    }

    /**
     * Selects rowOne and clears rowTwo, so only one row stays selected after success. The sent
     * integer is then stored as the door sign type.
     */
    private void applyDefaultSignType(boolean success, Integer type) {
        if (success) {
            binding.rowOne.setSelected(true);
            binding.rowTwo.setSelected(false);
            if (config != null) {
                config.setDoorSignType(type);
                StorageUtils.saveConfig(config);
            }
        }
    }

    /**
     * Mirrors requestDefaultSignType with a 20000 offset; for example, a value of 3 sends 20003.
     */
    private void requestDialogSignType(Object unused) throws Exception {
        if (config == null) return;
        if (binding.rowTwo.isSelected()) return;
        int signType = 20000 + config.getDoorSignTypeValue();
        getViewModel().updateSetting("smpsSignType", signType, this::applyDialogSignType);
    }

    /**
     * Mirror of applyDefaultSignType. It selects rowTwo, clears rowOne and stores the sent
     * integer.
     */
    private void applyDialogSignType(boolean success, Integer type) {
        if (success) {
            binding.rowTwo.setSelected(true);
            binding.rowOne.setSelected(false);
            if (config != null) {
                config.setDoorSignType(type);
                StorageUtils.saveConfig(config);
            }
        }
    }

    /**
     * Same request/confirm pattern as requestOutAutoPhoto, here under the "tipCustomerName" key.
     */
    private void requestTipCustomerName(MotionEvent e) throws Exception {
        int value = binding.switchNine.isChecked() ? 0 : 1;
        getViewModel().updateSetting("tipCustomerName", value, this::applyTipCustomerName);
    }

    private void applyTipCustomerName(boolean success, Integer value) {
        if (success) {
            binding.switchNine.setChecked(value == 1);
            if (config != null) {
                config.setTipCustomerName(value);
                StorageUtils.saveConfig(config);
            }
        }
    }

    private static boolean isTipCustomerTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    private static boolean isReminderTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Local-only toggle. The old state is read once, and its inverse is used for both the switch
     * and storage.
     */
    private void toggleReminder(MotionEvent e) throws Exception {
        boolean isChecked = binding.switchSeven.isChecked();
        binding.switchSeven.setChecked(!isChecked);
        StorageUtils.saveReminder(!isChecked);
    }

    private static boolean isMergeOutTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Same request/confirm pattern under the "mergeOut" key.
     */
    private void requestMergeOut(MotionEvent e) throws Exception {
        int value = binding.switchThree.isChecked() ? 0 : 1;
        getViewModel().updateSetting("mergeOut", value, this::applyMergeOut);
    }

    private void applyMergeOut(boolean success, Integer value) {
        if (success) {
            binding.switchThree.setChecked(value == 1);
            if (config != null) {
                config.setMergeOut(value);
                StorageUtils.saveConfig(config);
            }
        }
    }

    private static boolean isSuspectedMultipleTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Same request/confirm pattern under the "suspectedMultiple" key.
     */
    private void requestSuspectedMultiple(MotionEvent e) throws Exception {
        int value = binding.switchEight.isChecked() ? 0 : 1;
        getViewModel().updateSetting("suspectedMultiple", value, this::applySuspectedMultiple);
    }

    private void applySuspectedMultiple(boolean success, Integer value) {
        if (success) {
            binding.switchEight.setChecked(value == 1);
            if (config != null) {
                config.setSuspectedMultiple(value);
                StorageUtils.saveConfig(config);
            }
        }
    }

    private static boolean isMergeSendTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Same request/confirm pattern under the "mergeSend" key.
     */
    private void requestMergeSend(MotionEvent e) throws Exception {
        int value = binding.switchFour.isChecked() ? 0 : 1;
        getViewModel().updateSetting("mergeSend", value, this::applyMergeSend);
    }

    private void applyMergeSend(boolean success, Integer value) {
        if (success) {
            binding.switchFour.setChecked(value == 1);
            if (config != null) {
                config.setMergeSend(value);
                StorageUtils.saveConfig(config);
            }
        }
    }

    private void openWaterMarkSetting(Object unused) throws Exception {
        XbdRouter.forPath("/mine/setting/waterMark").navigate(this);
    }

    private static boolean isKeyboardTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Local-only toggle that keeps switchTwo and the stored keyboard flag equal.
     */
    private void toggleKeyboardEnabled(MotionEvent e) throws Exception {
        boolean isChecked = binding.switchTwo.isChecked();
        binding.switchTwo.setChecked(!isChecked);
        StorageUtils.saveKeyboardEnabled(!isChecked);
    }

    private static boolean isClosePushTouch(MotionEvent e) throws Exception {
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Unlike the other switches, this one goes through loadSetting with only the value and no key.
     */
    private void requestClosePush(MotionEvent e) throws Exception {
        int value = binding.switchSix.isChecked() ? 0 : 1;
        getViewModel().loadSetting(value, this::applyClosePush);
    }

    /**
     * The result goes to StorageUtils.saveClosePush as a boolean, not into config. This matches
     * how initData reads switchSix.
     */
    private void applyClosePush(boolean success, Integer value) {
        if (success) {
            binding.switchSix.setChecked(value == 1);
            StorageUtils.saveClosePush(value == 1);
        }
    }

    private void openHomeService(Object unused) throws Exception {
        // Each panel handler opens a HomeService screen with fixed arguments; none reads the
        // config.
        HomeService.openStockIn(this, 1, 0);
    }

    private void openHomeServiceWithArgs(Object unused) throws Exception {
        HomeService.openShelfManager(this, 1, null);
    }

    private void openHomeServiceWithData(Object unused) throws Exception {
        HomeService.openNumberTypeManager(this, 1, null);
    }

    private void openHomeServiceDirect(Object unused) throws Exception {
        HomeService.openBrand(this, 1);
    }

    /**
     * Static because it needs no activity state; it navigates without passing a context.
     */
    private static void openThirdPartySetting(Object unused) throws Exception {
        XbdRouter.forPath("/mine/setting/third").navigate();
    }

    @Override
    public void initView() {
        super.initView();
        // 16 is both the default and the full system-settings layout. 17 and 18 show reduced
        // layouts under the same title. Any other value leaves every row at its layout default and
        // sets no title.
        int request = getIntent().getIntExtra("INTENT_KEY_ID_VALUE", 16);
        if (16 == request) {
            binding.toolbar.titleText.setText("系统设置");

            // The itemFour row and switchOne's stored state are shown only when
            // AppHelper.isGunCommonReady() is true.
            if (AppHelper.isGunCommonReady()) {
                binding.itemFour.setVisibility(View.VISIBLE);
                boolean isYbxMode = StorageUtils.isBarYbxMode();
                binding.switchOne.setChecked(isYbxMode);
            }

            binding.itemTen.setVisibility(View.VISIBLE);
            binding.itemSix.setVisibility(View.VISIBLE);
            binding.itemEleven.setVisibility(View.VISIBLE);
            binding.itemNine.setVisibility(View.VISIBLE);
            binding.itemSeven.setVisibility(View.VISIBLE);
            binding.itemFive.setVisibility(View.VISIBLE);
            binding.itemEight.setVisibility(View.VISIBLE);
        } else if (17 == request) {
            binding.toolbar.titleText.setText("出库设置");
            binding.itemTen.setVisibility(View.GONE);
            binding.itemSix.setVisibility(View.GONE);
            binding.itemEleven.setVisibility(View.VISIBLE);
            binding.rowFour.setVisibility(View.GONE);
            binding.itemNine.setVisibility(View.GONE);
            binding.itemSeven.setVisibility(View.GONE);
            binding.itemFive.setVisibility(View.GONE);
            binding.itemEight.setVisibility(View.GONE);
            binding.itemThree.setVisibility(View.GONE);

            // The scan device row appears only when AppHelper.isGunReady() is true, and its label
            // shows the stored device's name.
            if (AppHelper.isGunReady()) {
                binding.itemOne.setVisibility(View.VISIBLE);
                Enums.ScanDevice device = StorageUtils.getSecondaryScanDevice();
                binding.labelTwo.setText(device.getName());
            }
        } else if (18 == request) {
            binding.toolbar.titleText.setText("出库设置");
            binding.itemTen.setVisibility(View.GONE);
            binding.itemSix.setVisibility(View.GONE);
            binding.itemEleven.setVisibility(View.VISIBLE);
            binding.rowThree.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.itemTwo.setVisibility(View.GONE);
            binding.itemThirteen.setVisibility(View.GONE);
            binding.rowFour.setVisibility(View.GONE);
            binding.itemNine.setVisibility(View.GONE);
            binding.itemSeven.setVisibility(View.GONE);
            binding.itemFive.setVisibility(View.GONE);
            binding.itemEight.setVisibility(View.GONE);
            binding.itemThree.setVisibility(View.VISIBLE);
            binding.switchSeven.setChecked(StorageUtils.isReminder());

            if (AppHelper.isGunReady()) {
                binding.itemOne.setVisibility(View.VISIBLE);
                Enums.ScanDevice device = StorageUtils.getSecondaryScanDevice();
                binding.labelTwo.setText(device.getName());
            }
        }
    }
}
