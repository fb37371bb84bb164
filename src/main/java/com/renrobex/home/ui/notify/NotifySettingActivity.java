/*
 * Lets the user set up how notifications are sent: the send type, third-party, SMS and call
 * templates, a signature and a storage position. Each choice is made on a separate screen, opened
 * through a route path with its own request code. onActivityResult matches that code and passes
 * the returned entity to the view model. The view model's subjects are observed to relabel each
 * row, and a send-type change also re-runs refreshViewVisibility. Submit validates, saves and then
 * either returns the chosen address or simply finishes; back press and the toolbar back row skip
 * validation and saving and only exit.
 */
package com.renrobex.home.ui.notify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums.OpType;
import com.renrobex.base.constant.Enums.SendDetailType;
import com.renrobex.base.constant.Enums.SendType;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNotifySettingBinding;
import com.renrobex.home.viewmodel.notify.NotifySettingViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/home/notify/setting")
public class NotifySettingActivity extends BaseActivity<ActivityNotifySettingBinding, NotifySettingViewModel> {

    /**
     * When true, leaving the screen returns the selected address as a result extra instead of a
     * plain OK finish; it is read from the intent in initView and also handed to loadSettings and
     * saveSettings.
     */
    public boolean selectAddressSendBack;
    /**
     * Address supplied by the caller through the intent; this activity only forwards it to
     * loadSettings and never reads it again.
     */
    public ThirdInfoEntity selectedThirdInfo;

    @Override
    public void initData() {
        super.initData();
        // Passes both caller-supplied values, as initView read them from the intent, to the view
        // model.
        getViewModel().loadSettings(selectAddressSendBack, selectedThirdInfo);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every clickable row keeps only the first click in each 800 ms window, so a quick double
        // tap opens one picker or finishes once. The toolbar back row goes to onSaveClicked, which
        // exits without validating or saving.
        RxView.clicks(binding.toolbarBinding.backLayout)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::onSaveClicked);
        RxView.clicks(binding.sendTypeLayout)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::openSendTypePicker);
        RxView.clicks(binding.templateThirdLayout)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::openThirdTemplatePicker);
        RxView.clicks(binding.templateSmsLayout)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::openSmsTemplatePicker);
        RxView.clicks(binding.templateCallLayout)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::openCallTemplatePicker);
        RxView.clicks(binding.signLayout)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::openSignPicker);
        RxView.clicks(binding.positionLayout)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::openPositionPicker);
        RxView.clicks(binding.submitText)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .as(bindLifecycle())
            .subscribe(this::onSubmitClicked);

        // Subscribes to the view model only after all click listeners are in place.
        observeViewModel();
    }

    public final void observeViewModel() {
        // Each subject passes through RxJavaHelper.ioToMainEmptyOnError before its handler. A
        // send-type change renames the method text and recomputes row visibility; the other five
        // subjects only relabel their own row.
        getViewModel().getSendTypeSubject().compose(RxJavaHelper::ioToMainEmptyOnError).as(bindLifecycle()).subscribe(this::
            onSendTypeChanged);
        getViewModel().getThirdSmsTemplateSubject().compose(RxJavaHelper::ioToMainEmptyOnError).as(bindLifecycle()).subscribe(this::
            showThirdTemplateError);
        getViewModel().getSmsTemplateSubject().compose(RxJavaHelper::ioToMainEmptyOnError).as(bindLifecycle()).subscribe(this::
            showSmsTemplateError);
        getViewModel().getCallTemplateSubject().compose(RxJavaHelper::ioToMainEmptyOnError).as(bindLifecycle()).subscribe(this::
            showCallTemplateError);
        getViewModel().getSignSubject().compose(RxJavaHelper::ioToMainEmptyOnError).as(bindLifecycle()).subscribe(this::showSignError);
        getViewModel().getAddressSubject().compose(RxJavaHelper::ioToMainEmptyOnError).as(bindLifecycle()).subscribe(this::showStationError);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("通知设置");

        // Both permission flags default to false when the extra is absent. They go to setChecks as
        // normal first, then privacy, then a fixed false.
        boolean hasPrivacyPermission = getIntent().getBooleanExtra("INTENT_KEY_NOTIFY_SETTING_HAS_PRIVACY", false);
        boolean hasNormalPermission = getIntent().getBooleanExtra("INTENT_KEY_NOTIFY_SETTING_HAS_NORMAL", false);
        selectAddressSendBack = getIntent().getBooleanExtra("INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_SEND_BACK", false);
        selectedThirdInfo = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_DATA",
            ThirdInfoEntity.class);
        // setChecks must run before refreshViewVisibility, because visibility is decided from
        // isSmsChecked and isCallChecked.
        getViewModel().setChecks(hasNormalPermission, hasPrivacyPermission, false);

        refreshViewVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, any result code other than RESULT_OK, or a null data intent leaves
        // the view model unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 337: {
                    if (null != data) {
                        // The -1 default and the id > 0 guard mean a missing or non-positive id is
                        // ignored and never reaches SendType.typeOf.
                        int id = data.getIntExtra("INTENT_KEY_SELECTED_ID", -1);
                        if (id > 0) {
                            SendType sendType = SendType.typeOf(id);
                            getViewModel().setSendType(sendType);
                        }
                    }
                    break;
                }
                case 338: {
                    if (null != data) {
                        // Request codes 338, 339 and 340 all read the same extra key; only the
                        // request code decides whether dispatchTemplate, dispatchSmsTemplate or
                        // dispatchCallTemplate receives the template.
                        TemplateEntity item = CompatUtils.getSerializableExtra(data, "INTENT_KEY_TEMPLATE_DATA",
                            TemplateEntity.class);
                        getViewModel().dispatchTemplate(item);
                    }
                    break;
                }
                case 339: {
                    if (null != data) {
                        TemplateEntity item = CompatUtils.getSerializableExtra(data, "INTENT_KEY_TEMPLATE_DATA",
                            TemplateEntity.class);
                        getViewModel().dispatchSmsTemplate(item);
                    }
                    break;
                }
                case 340: {
                    if (null != data) {
                        TemplateEntity item = CompatUtils.getSerializableExtra(data, "INTENT_KEY_TEMPLATE_DATA",
                            TemplateEntity.class);
                        getViewModel().dispatchCallTemplate(item);
                    }
                    break;
                }
                case 341: {
                    if (null != data) {
                        SignDataEntity.SignEntity sign = CompatUtils.getSerializableExtra(data, "INTENT_KEY_SIGN_DATA",
                            SignDataEntity.SignEntity.class);
                        getViewModel().setSign(sign);
                    }
                    break;
                }
                // 306 is the request code used by openPositionPicker; the returned station
                // replaces the address in the view model.
                case 306: {
                    if (null != data) {
                        ThirdInfoEntity station = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA",
                            ThirdInfoEntity.class);
                        getViewModel().setAddress(station);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Rows follow the two checks and the current send type. For example, with SMS checked, call
     * unchecked and send type CALL: the send-type row shows, the SMS template row hides, the call
     * template row shows, the signature row shows, and the third-party and privacy rows hide. The
     * position row is always shown.
     */
    public final void refreshViewVisibility() {
        // These visibility states also drive validateInputs, which checks a template row only when
        // it is visible, so changing a rule here changes what is required on submit.
        binding.sendTypeLayout.setVisibility(getViewModel().isSmsChecked() ? View.VISIBLE : View.GONE);
        binding.sendTypePrivacyLayout.setVisibility(getViewModel().isCallChecked() ? View.VISIBLE : View.GONE);
        binding.templateThirdLayout.setVisibility(getViewModel().isCallChecked() ? View.VISIBLE : View.GONE);
        if (getViewModel().isSmsChecked()) {
            // Only the template rows matching the chosen send type are shown
            if (SendType.SMS == getViewModel().getSendTypeSubject().getValue()) {
                binding.templateSmsLayout.setVisibility(View.VISIBLE);
                binding.templateCallLayout.setVisibility(View.GONE);
            } else if (SendType.CALL == getViewModel().getSendTypeSubject().getValue()) {
                binding.templateSmsLayout.setVisibility(View.GONE);
                binding.templateCallLayout.setVisibility(View.VISIBLE);
            } else {
                // Any send type other than SMS or CALL shows both template rows.
                binding.templateSmsLayout.setVisibility(View.VISIBLE);
                binding.templateCallLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.templateSmsLayout.setVisibility(View.GONE);
            binding.templateCallLayout.setVisibility(View.GONE);
        }
        binding.signLayout.setVisibility(getViewModel().isSmsChecked() ? View.VISIBLE : View.GONE);
        binding.positionLayout.setVisibility(View.VISIBLE);
    }

    private void onSendTypeChanged(SendType sendType) {
        // Runs on each emission of the send-type subject, so the label and the row layout always
        // match the latest type.
        binding.sendMethodText.setText(sendType.getName());
        refreshViewVisibility();
    }

    private void onSaveClicked(Object unit) {
        submitOrExit();
    }

    private void onSubmitClicked(Object unit) {
        // Validation must pass before saveSettings runs; on failure the screen stays open with
        // placeholders shown.
        if (!validateInputs()) {
            return;
        }

        getViewModel().saveSettings(selectAddressSendBack);
        submitOrExit();
    }

    // Flags every missing selection and returns true only when nothing is missing
    public final boolean validateInputs() {
        // The checks never return early, so every missing choice gets its placeholder in one pass.
        // Example: SMS checked, send type SMS, no SMS template and no address gives two
        // placeholders and a false return.
        boolean isError = false;
        if (getViewModel().isSmsChecked()) {
            if (binding.templateSmsLayout.getVisibility() == View.VISIBLE && getViewModel().getSmsTemplateSubject()
                .getValue().isNull()) {
                getViewModel().bindPlaceholder(binding.templateSmsText, "请选择短信模板");
                isError = true;
            }
            if (binding.templateCallLayout.getVisibility() == View.VISIBLE && getViewModel().getCallTemplateSubject()
                .getValue().isNull()) {
                getViewModel().bindPlaceholder(binding.templateCallText, "请选择群呼模板");
                isError = true;
            }
            if (binding.templateThirdLayout.getVisibility() == View.VISIBLE && getViewModel().getThirdSmsTemplateSubject()
                .getValue().isNull()) {
                getViewModel().bindPlaceholder(binding.templateThirdText, "请选择三方模板");
                isError = true;
            }
            if (getViewModel().isSmsChecked() && getViewModel().getSignSubject().getValue().isNull()) {
                getViewModel().bindPlaceholder(binding.signText, "请选择发送签名");
                isError = true;
            }
        }

        // A third-party template is also required whenever call is checked, separately from the
        // SMS branch above.
        if (getViewModel().isCallChecked() && getViewModel().getThirdSmsTemplateSubject().getValue().isNull()) {
            getViewModel().bindPlaceholder(binding.templateThirdText, "请选择三方模板");
            isError = true;
        }

        // A storage position is required in every case.
        if (getViewModel().getAddressSubject().getValue().isNull()) {
            getViewModel().bindPlaceholder(binding.positionText, "请选择存放位置");
            isError = true;
        }

        return !isError;
    }

    // Returns the chosen address to the caller when requested, otherwise just closes
    public final void submitOrExit() {
        if (selectAddressSendBack) {
            // The first getValue reads the subject's current RxNullable; the second unwraps it to
            // the ThirdInfoEntity that is sent back to the caller.
            finishWithExtra("INTENT_KEY_THIRD_INFO_DATA", getViewModel().getAddressSubject().getValue().getValue());
        } else {
            finishOk();
        }
    }

    private void openSendTypePicker(Object unit) {
        XbdBundle bundle = new XbdBundle();
        // Sends the current send type's int value so the method screen can mark it; the reply
        // comes back under the same key and is read in case 337.
        bundle.putInt("INTENT_KEY_SELECTED_ID", getViewModel().getSendTypeSubject().getValue().getValue());
        XbdRouter.forPath("/home/notify/settingMethod").withBundle(bundle).navigateForResult(this,
            337);
    }

    private void openThirdTemplatePicker(Object unit) {
        XbdBundle bundle = new XbdBundle();
        // The three template pickers share one route and differ in SendDetailType; this one also
        // sets the third flag to 1, which marks it as the third-party picker.
        bundle.putSerializable("INTENT_KEY_OP_TYPE", OpType.SELECT);
        bundle.putSerializable("INTENT_KEY_SEND_DETAIL_TYPE", SendDetailType.SMS);
        bundle.putInt("INTENT_KEY_THIRD_FLAG", 1);
        // A selected id goes in only when a template is already chosen, so the picker has
        // something to pre-mark.
        if (!getViewModel().getThirdSmsTemplateSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID", getViewModel().getThirdSmsTemplateSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/template/manager").withBundle(bundle).navigateForResult(this,
            338);
    }

    private void openSmsTemplatePicker(Object unit) {
        XbdBundle bundle = new XbdBundle();
        bundle.putSerializable("INTENT_KEY_OP_TYPE", OpType.SELECT);
        bundle.putSerializable("INTENT_KEY_SEND_DETAIL_TYPE", SendDetailType.SMS);
        if (!getViewModel().getSmsTemplateSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID", getViewModel().getSmsTemplateSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/template/manager").withBundle(bundle).navigateForResult(this,
            339);
    }

    private void openCallTemplatePicker(Object unit) {
        XbdBundle bundle = new XbdBundle();
        bundle.putSerializable("INTENT_KEY_OP_TYPE", OpType.SELECT);
        bundle.putSerializable("INTENT_KEY_SEND_DETAIL_TYPE", SendDetailType.CALL);
        if (!getViewModel().getCallTemplateSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID", getViewModel().getCallTemplateSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/template/manager").withBundle(bundle).navigateForResult(this,
            340);
    }

    private void openSignPicker(Object unit) {
        XbdBundle bundle = new XbdBundle();
        bundle.putSerializable("INTENT_KEY_OP_TYPE", OpType.SELECT);
        // As with the templates, the current signature's id is passed only when one is set.
        if (!getViewModel().getSignSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID", getViewModel().getSignSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/sign/manager").withBundle(bundle).navigateForResult(this, 341);
    }

    private void openPositionPicker(Object unit) {
        XbdBundle bundle = new XbdBundle();
        // Unlike the other pickers, the position picker gets no pre-selected id.
        bundle.putSerializable("INTENT_KEY_OP_TYPE", OpType.SELECT);
        XbdRouter.forPath("/home/position/main").withBundle(bundle).navigateForResult(this,
            306);
    }

    private void showThirdTemplateError(RxNullable<TemplateEntity> templateEntityRxNullable) {
        // An empty value leaves the row text unchanged, including any placeholder written by
        // validateInputs; a present template replaces the text with its title.
        if (!templateEntityRxNullable.isNull()) {
            getViewModel().bindPlaceholder(binding.templateThirdText, templateEntityRxNullable.getValue().getTitle());
        }
    }

    private void showSmsTemplateError(RxNullable<TemplateEntity> templateEntityRxNullable) {
        if (!templateEntityRxNullable.isNull()) {
            getViewModel().bindPlaceholder(binding.templateSmsText, templateEntityRxNullable.getValue().getTitle());
        }
    }

    private void showCallTemplateError(RxNullable<TemplateEntity> templateEntityRxNullable) {
        if (!templateEntityRxNullable.isNull()) {
            getViewModel().bindPlaceholder(binding.templateCallText, templateEntityRxNullable.getValue().getTitle());
        }
    }

    private void showSignError(RxNullable<SignDataEntity.SignEntity> stringRxNullable) {
        // Writes the signature's name into the row only when a signature is present.
        if (!stringRxNullable.isNull()) {
            getViewModel().bindPlaceholder(binding.signText, stringRxNullable.getValue().getName());
        }
    }

    private void showStationError(RxNullable<ThirdInfoEntity> addressRxNullable) {
        // Writes the station name into the position row only when an address is present.
        if (!addressRxNullable.isNull()) {
            getViewModel().bindPlaceholder(binding.positionText, addressRxNullable.getValue().getStationName());
        }
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        // The system back gesture takes the same exit path as the toolbar back row, without
        // validation or saving.
        submitOrExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_setting;
    }
}
