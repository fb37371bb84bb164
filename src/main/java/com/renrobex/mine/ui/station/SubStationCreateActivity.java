/*
 * Registration form that creates a sub station. Inputs are the detail text, name and phone fields,
 * which are checked when they lose focus. The area type defaults to "城区" with region 0. The
 * business hours default to 09:00–21:00. The address comes from a picker dialog or from the map
 * through a location-permission request. An SMS code can be requested for the number in etCode.
 * The view model's smsSent LiveData starts a 60-second countdown on the code button. Submitting
 * hands the activity to the view model, and an ADD opType closes the screen with finishOk.
 */
package com.renrobex.mine.ui.station;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectAreaTypeDialog;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.mine.BR;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySubStationCreateBinding;
import com.renrobex.mine.viewmodel.station.SubStationCreateViewModel;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.CountDownViewUtil;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.citypicker.AddressPickerDialog;
import com.pelvaren.map.citypicker.OnAddressSelectedListener;

import java.util.concurrent.TimeUnit;

/**
 * 页面: SubStationCreateActivity
 * 描述: 创建子站
 */
@Route(path = "/mine/station/subCreate")
public class SubStationCreateActivity extends BaseActivity<ActivitySubStationCreateBinding, SubStationCreateViewModel> {

    /**
     * Created in initView. onAddressClick reuses it, preselected with selectedAddress when one
     * exists.
     */
    public AddressPickerDialog addressPicker;
    /**
     * Registered in initView so onMapResult receives the map screen's answer. Registration has to
     * happen before the activity is started.
     */
    public ActivityResultLauncher<Intent> mapLauncher;
    /**
     * Shared result of the picker and the map paths. It stays null until the user chooses, and
     * then preselects the picker.
     */
    public AddressBean selectedAddress;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_station_create;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // A true value starts the countdown; a false value is ignored.
        getViewModel().getSmsSent().observe(this, this::onCodeSendStateChanged);
        getViewModel().getOpType().observe(this, this::handleOpType);
        // Sets the label and the view model region together, so a region exists even if the area
        // dialog is never opened.
        updateAreaType("城区", 0);
    }

    private void onCodeSendStateChanged(Boolean sent) {
        if (sent) {
            // Counts down from 60 on tvGetVerifyCode. Each remaining-second value is handed to
            // showCountDown.
            CountDownViewUtil.startCountDown(this, 60, binding.tvGetVerifyCode, this::showCountDown);
        }
    }

    /**
     * 处理操作跳转
     */
    private void handleOpType(Enums.OpType opType) {
        // Only the ADD result closes the screen.
        if (Enums.OpType.ADD == opType)
            finishOk();
    }

    @Override
    public void initListener() {
        super.initListener();
        // 具体点击操作
        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        // Opens SelectAreaTypeDialog, whose choice flows into updateAreaType.
        RxView.clicks(binding.llSelectAreaType).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onAreaTypeClick);
        RxView.clicks(binding.llSelectCity).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onAddressClick);
        RxView.clicks(binding.ivSelectMap).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onLocationClick);
        RxView.clicks(binding.llSelectTime).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showBusinessTimeDialog);
        // The text stream has no throttle, so the code row follows every change of the contact
        // number. The row is shown only while the number is a valid mobile number.
        RxTextView.textChanges(binding.etCode)
                .as(bindLifecycle())
                .subscribe(this::updateClearButtonVisibility);
        // Sends the code for the number currently typed in etCode.
        RxView.clicks(binding.tvGetVerifyCode).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSendCodeClick);
        RxView.clicks(binding.tvSubmit).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("服务点注册");
        // Validation runs only when the field loses focus and only sets an error on the field.
        // Text that is empty or shorter than 4 fails before the regex is tried, for example "abc".
        // Any upper length limit is left to RegexUtils.isStationName.
        binding.etDetail.setOnFocusChangeListener((v, hasFirs) -> {
            if (!hasFirs) {
                String text = com.renrobex.base.AppHelper.getEditTextString(binding.etDetail);
                if (TextUtils.isEmpty(text) || text.length() < 4 || !com.renrobex.base.utils.RegexUtils.isStationName(text))
                    binding.etDetail.setError("4~15位中文(必须)、字母和数字");
            }
        });
        // An empty name, one shorter than 2 characters, or one rejected by
        // RegexUtils.isChineseName shows the error.
        binding.etName.setOnFocusChangeListener((v, hasFirs) -> {
            if (!hasFirs) {
                String text = com.renrobex.base.AppHelper.getEditTextString(binding.etName);
                if (TextUtils.isEmpty(text) || text.length() < 2 || !com.renrobex.base.utils.RegexUtils.isChineseName(text))
                    binding.etName.setError("2~6位中文");
            }
        });
        // Only emptiness and a minimum length of 6 are checked here. For example, "12345" gets the
        // error and "123456" does not.
        binding.etPhone.setOnFocusChangeListener((v, hasFirs) -> {
            if (!hasFirs) {
                String text = com.renrobex.base.AppHelper.getEditTextString(binding.etPhone);
                if (TextUtils.isEmpty(text) || text.length() < 6)
                    binding.etPhone.setError("6~16位");
            }
        });
        // 默认营业时间
        getViewModel().setBusinessTime("09:00", "21:00");
        // The picker is limited to four selection levels.
        addressPicker = new AddressPickerDialog(this);
        addressPicker.setMaxLevel(4);
        // Only a completed selection updates state. The other callbacks are left empty, so
        // cancelling keeps the previous address.
        addressPicker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressBean address) {
                selectedAddress = address;
                getViewModel().onAddressPicked(address);
            }

            @Override
            public void onLevelSelected(int level, City subLevels) {
            }

            @Override
            public void onSelectionCompleted() {
            }

            @Override
            public void onCancel() {
            }
        });
        // onMapResult handles both cancelled and successful map results.
        mapLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onMapResult);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onAreaTypeClick(Object o) throws Exception {
        SelectAreaTypeDialog dialog = new SelectAreaTypeDialog(this);
        // The dialog reports a label and an index, and updateAreaType consumes that exact pair.
        dialog.setListener(this::updateAreaType);
        dialog.show();
    }

    /**
     * Keeps the shown label and the view model region in step. initData and the area dialog both
     * go through here.
     */
    public final void updateAreaType(String name, int i) {
        binding.tvSelectAreaType.setText(name);
        getViewModel().setRegion(i);
    }

    private void onAddressClick(Object o) throws Exception {
        // Preselects the previous choice so reopening the picker starts from it.
        AddressBean current = selectedAddress;
        if (current == null) {
            addressPicker.show();
        } else {
            addressPicker.selectByAddress(current);
            addressPicker.show();
        }
    }

    /**
     * 地图选择
     */
    private void onLocationClick(Object o) throws Exception {
        requestLocationPermission();
    }

    private void showBusinessTimeDialog(Object o) throws Exception {
        // The current hours, which initView defaults to 09:00 and 21:00, pre-fill the dialog. The
        // chosen pair is written back through setBusinessTime.
        String startTime = getViewModel().businessStartTime.get();
        String endTime = getViewModel().businessEndTime.get();
        com.renrobex.base.dialog.SelectBusinessTimeDialog dialog = new com.renrobex.base.dialog.SelectBusinessTimeDialog(this);
        dialog.showWithTimes(startTime, endTime, (start, end) -> {
            getViewModel().setBusinessTime(start, end);
        });
    }

    private void onSendCodeClick(Object o) throws Exception {
        // A null Editable text is passed on as null. Checking the number is left to sendSmsCode.
        String mobile = binding.etCode.getText() == null ? null : binding.etCode.getText().toString();
        getViewModel().sendSmsCode(mobile);
    }

    private void updateClearButtonVisibility(CharSequence text) throws Exception {
        // GONE removes the verify-code row from layout while the text in etCode is not a mobile
        // number.
        binding.llVerifyCode.setVisibility(RegexUtils.isMobileNumber(text) ? View.VISIBLE : View.GONE);
    }

    private void showCountDown(int second) {
        // At 0 the button is reset: not selected, blue, and showing its original label again.
        if (second == 0) {
            binding.tvGetVerifyCode.setSelected(false);
            binding.tvGetVerifyCode.setTextColor(CompatUtils.getColorSafe(this, R.color.blue_main));
            binding.tvGetVerifyCode.setText("获取验证码");
        } else {
            // Only the first tick switches the button to selected and gray; the guard skips
            // repeating this on later ticks. Each tick then shows the remaining time, for example
            // 59 becomes "剩余 59 秒".
            if (!binding.tvGetVerifyCode.isSelected()) {
                binding.tvGetVerifyCode.setSelected(true);
                binding.tvGetVerifyCode.setTextColor(CompatUtils.getColorSafe(this, R.color.gray_B5B6B6));
            }
            binding.tvGetVerifyCode.setText("剩余 " + second + " 秒");
        }
    }

    private void onSubmitClick(Object o) throws Exception {
        // The view model receives the activity itself for the submit request.
        getViewModel().submit(this);
    }

    public final void requestLocationPermission() {
        // Coarse and fine location are requested together. SubStationCreatePermissionCallback acts
        // only on grant.
        String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        AppHelper.requestPermissions(this, perms,
                new SubStationCreatePermissionCallback(this));
    }

    // 权限回调中打开地图选择
    public static void onLocationPermissionGranted(SubStationCreateActivity activity) {
        activity.launchMapSelector();
    }

    private void launchMapSelector() {
        mapLauncher.launch(MainService.createAddressMapSelectIntent(this));
    }

    private void onMapResult(ActivityResult result) {
        // Only an OK result carrying a non-null MAP_SELECT_DATA address changes the selection.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                AddressBean address = CompatUtils.getSerializableExtra(data, "MAP_SELECT_DATA", AddressBean.class);
                if (address != null) {
                    // The four codes are replaced with the getGDShort values before the address is
                    // stored and passed to the view model.
                    address.setProvinceCode(address.getGDShortProvinceCode());
                    address.setCityCode(address.getGDShortCityCode());
                    address.setAdCode(address.getGDShortAdCode());
                    address.setTowncode(address.getGDShortStreetCode());
                    selectedAddress = address;
                    getViewModel().onAddressPicked(address);
                }
            }
        }
    }

}
