/*
 * Screen for editing an existing station's details. The form is filled either from a
 * StationInfoDetailEntity passed in the intent or, when none is passed, from a detail request
 * keyed by the stored user id. Once loaded, the view model's stationDetail LiveData rebinds the
 * form. An address can come from the picker dialog or from the map screen. Both paths store it in
 * selectedAddress and hand it to the view model. The map path runs through a location-permission
 * request, then StationInfoEditPermissionCallback, then mapLauncher, and the answer arrives in
 * onMapResult. Submitting goes through the view model, and an EDIT opType closes the screen with
 * finishOk.
 */
package com.renrobex.mine.ui.station;

import android.Manifest;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityStationInfoEditBinding;
import com.renrobex.mine.viewmodel.station.StationInfoEditViewModel;
import com.pelvaren.custom.BR;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.citypicker.AddressPickerDialog;
import com.pelvaren.map.citypicker.OnAddressSelectedListener;

import java.util.concurrent.TimeUnit;

/**
 * 页面: StationInfoEditActivity
 * 描述: 修改驿站信息页面
 */
@Route(path = "/mine/station/editInfo")
public class StationInfoEditActivity extends BaseActivity<ActivityStationInfoEditBinding, StationInfoEditViewModel> {

    /**
     * Created in initView with its listener attached. showAddressPicker reuses this one instance
     * on every tap.
     */
    public AddressPickerDialog addressPicker;
    /**
     * Registered in initView and used by launchMapSelector; its results go to onMapResult. The
     * AndroidX result API requires this registration before the activity reaches the started
     * state.
     */
    public ActivityResultLauncher<Intent> mapLauncher;
    /**
     * Last address chosen from either the picker or the map, and null until the first choice.
     * showAddressPicker uses it to preselect the picker.
     */
    public AddressBean selectedAddress;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_info_edit;
    }

    @Override
    public void initData() {
        super.initData();
        // 给viewmodel赋值
        StationInfoDetailEntity entity = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STATION_INFO_DETAIL", StationInfoDetailEntity.class);
        if (entity != null) {
            // 初始化显示数据
            getViewModel().bindStationInfo(entity);
        } else {
            // 初始化请求数据
            String yuid = StorageUtils.getYuid();
            // Integer.parseInt throws NumberFormatException for null or non-numeric ids such as
            // "abc". The catch then only prints the trace, so no request is made and the form
            // stays unfilled.
            try {
                int userId = Integer.parseInt(yuid);
                getViewModel().loadStationDetail(userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // loadStationDetail results arrive here and rebind the same fields that the intent path
        // binds directly.
        getViewModel().getStationDetail().observe(this, this::loadStationInfo);
        getViewModel().getOpType().observe(this, this::handleOpType);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 具体点击操作
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(binding.llFirst).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showAddressPicker);
        // The ivAvatarEdit view starts the location-permission and map selection flow.
        RxView.clicks(binding.ivAvatarEdit).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onLocationClick);
        RxView.clicks(binding.llSecond).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showBusinessTimeDialog);
        RxView.clicks(binding.tvSubmit).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("修改驿站信息");
        addressPicker = new AddressPickerDialog(this);
        addressPicker.setMaxLevel(4);
        // Only onAddressSelected acts. The level, completion and cancel callbacks are deliberately
        // empty, so cancelling leaves selectedAddress unchanged.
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
        mapLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onMapResult);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void showAddressPicker(Object o) throws Exception {
        // When an address was already chosen, the picker is preset to it before showing, so the
        // user starts from the previous choice.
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
        // The view model's current times pre-fill the dialog. The dialog's callback writes the
        // chosen pair back through setBusinessTime.
        String startTime = getViewModel().businessStartTime.get();
        String endTime = getViewModel().businessEndTime.get();
        com.renrobex.base.dialog.SelectBusinessTimeDialog dialog = new com.renrobex.base.dialog.SelectBusinessTimeDialog(this);
        dialog.showWithTimes(startTime, endTime, (start, end) -> {
            getViewModel().setBusinessTime(start, end);
        });
    }

    private void loadStationInfo(StationInfoDetailEntity entity) {
        getViewModel().bindStationInfo(entity);
    }

    private void onSubmitClick(Object o) throws Exception {
        getViewModel().submitEdit(this);
    }

    /**
     * 处理操作跳转
     */
    private void handleOpType(Enums.OpType opType) {
        // Only the EDIT result closes the screen; any other opType leaves it open.
        if (Enums.OpType.EDIT == opType)
            finishOk();
    }

    public final void requestLocationPermission() {
        // Both coarse and fine location are requested together. The callback only defines what
        // happens on grant.
        String[] perms = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        AppHelper.requestPermissions(this, perms,
                new StationInfoEditPermissionCallback(this));
    }

    // 权限回调中打开地图选择
    public static void onLocationPermissionGranted(StationInfoEditActivity activity) {
        activity.launchMapSelector();
    }

    private void launchMapSelector() {
        mapLauncher.launch(MainService.createAddressMapSelectIntent(this));
    }

    private void onMapResult(ActivityResult result) {
        // A cancelled result, missing data or a missing MAP_SELECT_DATA extra leaves the current
        // selection untouched.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                AddressBean address = CompatUtils.getSerializableExtra(data, "MAP_SELECT_DATA", AddressBean.class);
                if (address != null) {
                    // The map result's province, city, area and street codes are overwritten with
                    // the values from the getGDShort getters before the address is stored and
                    // passed on.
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
