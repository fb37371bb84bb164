/*
 * Completes a user's profile. It reads a token and a mobile number from the launching Intent,
 * checks three text fields when they lose focus, and collects an address in one of two ways: a
 * four-level picker dialog or a map screen started for a result. Both address sources write to
 * selectedAddress and to the view model, so the source used last wins, and the picker reopens
 * preselected from that address. Submitting is left to the view model. When its save-success
 * LiveData reports true, the screen routes to the main page with the same token.
 */
package com.selroren.main.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.utils.RegexUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.citypicker.AddressPickerDialog;
import com.pelvaren.map.citypicker.OnAddressSelectedListener;
import com.selroren.main.BR;
import com.selroren.main.R;
import com.selroren.main.databinding.ActivityImproveInfoBinding;
import com.selroren.main.viewmodel.ImproveInfoViewModel;

import java.util.concurrent.TimeUnit;

/**
 * Registered with the router under this path, so other screens can open it by string instead of by
 * class reference.
 */
@Route(path = "/main/register/improve")
public class ImproveInfoActivity extends BaseActivity<ActivityImproveInfoBinding, ImproveInfoViewModel> {
    /**
     * Created in initView. Every tap on llSelectCity reuses this one dialog, so its selection
     * state carries over between openings.
     */
    public AddressPickerDialog addressPicker;
    /**
     * Read once in initData. The same value is passed to the view model as the invite code and
     * later to gotoMain after a successful save.
     */
    public String token;
    /**
     * The Activity Result API requires registration before the activity is started, which is why
     * this is set up in initView rather than at click time.
     */
    public ActivityResultLauncher<Intent> addressLauncher;
    /**
     * Stays null until the picker or the map screen delivers an address. While it is null the
     * picker opens with no preselection.
     */
    public AddressBean selectedAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_info;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // If the extra is absent, this yields whatever CompatUtils returns for a missing key, and
        // that value is passed on unchanged.
        token = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_TOKEN", String.class);
        getViewModel().setInviteCode(token);
        // The observer is bound to this activity's lifecycle, so a result that arrives after
        // destruction does not trigger navigation.
        getViewModel().getSaveSuccess().observe(this, this::onNavigateMain);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst drops taps that come within 800 ms of an accepted one. A quick double tap
        // on submit therefore produces one validateAndSubmit call. bindLifecycle disposes each
        // subscription with the activity.
        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onBackClicked);
        RxView.clicks(binding.llSelectCity).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::showAddressPicker);
        RxView.clicks(binding.ivSelectMap).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onLocationClicked);
        RxView.clicks(binding.tvSubmit).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onSubmitClicked);
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("请完善信息");
        getViewModel().setContactNumber(getIntent().getStringExtra("INTENT_KEY_MOBILE"));
        // These validators run only on focus loss. They mark the field with an error but never
        // block submission themselves.
        binding.etFourth.setOnFocusChangeListener(this::validateNickname);
        binding.etSecond.setOnFocusChangeListener(this::validateName);
        binding.etFirst.setOnFocusChangeListener(this::validateAccount);

        addressPicker = new AddressPickerDialog(this);
        // Four levels allows the selection to go one step below the province, city and district
        // codes, matching the four codes that onAddressResult normalises.
        addressPicker.setMaxLevel(4);
        addressPicker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressBean address) {
                // Only the final address matters here. Intermediate level events and completion or
                // cancel notifications below are intentionally left empty.
                selectedAddress = address;
                getViewModel().setAddress(address);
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

        addressLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onAddressResult
        );
    }


    private void launchMapSelect() {
        // The map screen's reply returns through addressLauncher to onAddressResult, not to this
        // method.
        addressLauncher.launch(MainService.createAddressMapSelectIntent(this));
    }

    private void showAddressPicker(Object obj) throws Exception {
        // Once an address exists, the dialog is first positioned on it so the user edits the
        // previous choice instead of starting over.
        if (selectedAddress == null) {
            addressPicker.show();
        } else {
            addressPicker.selectByAddress(selectedAddress);
            addressPicker.show();
        }
    }


    private void onBackClicked(Object obj) throws Exception {
        finish();
    }

    private void onLocationClicked(Object obj) throws Exception {
        requestLocationPermission();
    }

    public final void requestLocationPermission() {
        // launchMapSelect is handed to AppHelper as the follow-up action, so the map screen is
        // started only through this permission helper and never directly from the click.
        AppHelper.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                this::launchMapSelect);
    }

    private void onSubmitClicked(Object obj) throws Exception {
        getViewModel().validateAndSubmit(this);
    }

    private void onNavigateMain(Boolean success) {
        // Boolean.TRUE.equals treats both null and false as "not saved", so only an explicit true
        // navigates.
        if (Boolean.TRUE.equals(success)) AppCommonLogic.gotoMain(this, token);
    }

    private void validateNickname(View v, boolean hasFocus) {
        if (hasFocus) return;
        String nick = AppHelper.getEditTextString(binding.etFourth);
        // For example, a three-character nickname fails the length test before the regex is
        // consulted. Any upper limit is left to RegexUtils.isNickname.
        if (TextUtils.isEmpty(nick) || nick.length() < 4 || !RegexUtils.isNickname(nick)) {
            binding.etFourth.setError("4~15位中文(必须)、字母和数字");
        }
    }

    private void validateName(View v, boolean hasFocus) {
        if (hasFocus) return;
        String name = AppHelper.getEditTextString(binding.etSecond);
        if (TextUtils.isEmpty(name) || name.length() < 2 || !RegexUtils.isChineseName(name)) {
            binding.etSecond.setError("2~6位中文");
        }
    }

    private void validateAccount(View v, boolean hasFocus) {
        if (hasFocus) return;
        String account = AppHelper.getEditTextString(binding.etFirst);
        // Only a minimum of five characters is enforced here. No pattern check applies to the
        // account.
        if (TextUtils.isEmpty(account) || account.length() < 5) {
            binding.etFirst.setError("5~20位");
        }
    }

    private void onAddressResult(ActivityResult result) {
        // A cancelled or failed map selection is ignored and the previously chosen address is
        // kept.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) return;
            AddressBean addressBean = CompatUtils.getSerializableExtra(data, "MAP_SELECT_DATA", AddressBean.class);
            if (addressBean != null) {
                // 同步简码
                addressBean.setProvinceCode(addressBean.getGDShortProvinceCode());
                // Each of the four codes is overwritten with its short form before the bean is
                // stored, so the view model sees the same code shape whichever address source was
                // used.
                addressBean.setCityCode(addressBean.getGDShortCityCode());
                addressBean.setAdCode(addressBean.getGDShortAdCode());
                addressBean.setTowncode(addressBean.getGDShortStreetCode());
                selectedAddress = addressBean;
                getViewModel().setAddress(addressBean);
            }
        }
    }
}
