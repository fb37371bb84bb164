/*
 * Edits an existing third-party info entry or creates a new one through a single form. The op-type
 * extra decides how the form is prefilled: EDIT fills it from a passed ThirdInfoEntity, and any
 * other type fills it from the current station's details, which the view model loads. Hour
 * pickers, an address picker dialog and two text counters feed the fields startTime, endTime and
 * address. submit later hands those fields, together with the text inputs, to the view model's
 * saveThirdInfo. The view model reports a finished save through its op-type live data, and an ADD
 * or EDIT value closes the screen through setResultOkAndFinish.
 */
package com.renrobex.home.ui.thirdinfo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.BaseUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.station.StationEntity;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityThirdInfoCreateEditBinding;
import com.renrobex.home.viewmodel.thirdinfo.ThirdInfoCreateEditViewModel;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.citypicker.AddressPickerDialog;

import helper.CommonHelper;

import rxview.RxViewHelper;

import rxtext.RxTextViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.UserCache;

import picker.OnAddressPickListener;

/**
 * 创建/编辑三方信息
 */
@Route(path = "/home/thirdInfo/createOrEdit")
public class ThirdInfoCreateEditActivity extends BaseActivity<ActivityThirdInfoCreateEditBinding, ThirdInfoCreateEditViewModel> {

    /**
     * Filled in initView with 24 zero-padded labels, "00:00" through "23:00", and shared by both
     * time pickers.
     */
    public final List<String> hourOptions = new ArrayList<>();
    public AddressPickerDialog cityPicker;

    // 数据
    public Enums.OpType opType;
    /**
     * Set only in EDIT mode from the intent; its id is what submit sends for an edit.
     */
    public ThirdInfoEntity thirdInfo;
    /**
     * Current address selection, replaced by the picker callback, fillForm or fillStationInfo; it
     * stays null until one of them runs, and submit sends it as is.
     */
    public AddressBean address;
    /**
     * Kept apart from the text views so the validators and submit see the chosen value; it may be
     * null or empty until picked or prefilled.
     */
    public String startTime;
    public String endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_info_create_edit;
    }

    @Override
    public void initData() {
        super.initData();

        // A missing extra falls back to ADD.
        opType = CommonHelper.getEnumExtra(getIntent(), "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.ADD);

        switch (opType) {
            // Every op type other than EDIT lands here, so all of them prefill from the station
            // rather than from a passed entity.
            default: {
                // 新增操作
                binding.includeToolbar.titleText.setText("新增三方信息");
                String stationId = UserCache.getStationId();
                // A null or non-numeric cached station id throws NumberFormatException, which is
                // caught, so the station prefill is skipped and the form stays empty.
                try {
                    getViewModel().loadStationInfo(Integer.parseInt(stationId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
            case EDIT: {
                binding.includeToolbar.titleText.setText("修改三方信息");
                thirdInfo = CommonHelper.getObjectExtra(getIntent(), "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                // fillForm returns early on null, which leaves the form blank.
                fillForm(thirdInfo);
            }
            break;
        }

        // Station data arrives later, and fillStationInfo then overwrites the contact number,
        // hours and address with it.
        getViewModel().getStationInfoData().observe(this, this::fillStationInfo);

        // Fires after a save; handleOpType closes the screen for ADD or EDIT.
        getViewModel().getOpTypeData().observe(this, this::handleOpType);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst keeps only the first click in each 800 ms window, so a double tap cannot
        // run the action twice; the same holds for the other click streams below.
        RxViewHelper.clicks(binding.includeToolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClick);

        RxTextViewHelper.textChanges(binding.etStationName)
                .as(bindLifecycle())
                .subscribe(this::updateNameCount);

        RxViewHelper.clicks(binding.tvStartTime)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::pickStartTime);

        RxViewHelper.clicks(binding.tvEndTime)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::pickEndTime);

        RxViewHelper.clicks(binding.tvArea)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showCityPicker);

        RxTextViewHelper.textChanges(binding.etDetailAddress)
                .as(bindLifecycle())
                .subscribe(this::updateRemarkCount);

        RxViewHelper.clicks(binding.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::submit);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        super.initView();

        // Zero padding keeps string order equal to time order, which the validators' compareTo
        // depends on: "09:00" sorts before "10:00", while an unpadded "9:00" would sort after it.
        for (int i = 0; i < 24; i++) {
            hourOptions.add(String.format("%02d:00", i));
        }

        cityPicker = new AddressPickerDialog(this);
        cityPicker.setLevel(4);
        // The picked address replaces the field, so a later submit and the next opening of the
        // picker use it.
        cityPicker.setOnAddressPickListener(new OnAddressPickListener() {
            @Override
            public void onAddressPicked(AddressBean address) {
                ThirdInfoCreateEditActivity.this.address = address;
                showAddress(address);
            }
        });
    }

    /**
     * Builds "province-city-district" and adds "-township" only when a township is present, then
     * pushes the same text into both the TextView and the view model; null input changes nothing.
     */
    public final void showAddress(AddressBean address) {
        if (address == null) {
            return;
        }

        String addressText;
        if (TextUtils.isEmpty(address.getTownship())) {
            addressText = String.format("%s-%s-%s", address.getProvince(), address.getCity(), address.getDistrict());
        } else {
            addressText = String.format("%s-%s-%s-%s", address.getProvince(), address.getCity(), address.getDistrict(), address.getTownship());
        }
        binding.tvArea.setText(addressText);

        getViewModel().setAddressText(addressText);
    }

    @SuppressLint("SetTextI18n")
    public final void fillForm(ThirdInfoEntity thirdInfo) {
        if (thirdInfo == null) {
            return;
        }
        // Only a rejected entry shows its reason row; every other status hides it explicitly.
        if (Enums.ExamineStatus.REJECTED == thirdInfo.getExamineStatus()) {
            binding.llRejectReason.setVisibility(View.VISIBLE);
            binding.tvRejectReason.setText("审核失败原因：" + thirdInfo.getReason());
        } else {
            binding.llRejectReason.setVisibility(View.GONE);
        }
        binding.etStationName.setText(thirdInfo.getStationName());
        binding.etContactNumber.setText(thirdInfo.getContactNumber());
        startTime = thirdInfo.getBusinessStartTime();
        binding.tvStartTime.setText(startTime);
        endTime = thirdInfo.getBusinessEndTime();
        binding.tvEndTime.setText(endTime);
        binding.etDetailAddress.setText(thirdInfo.getDetailAddress());

        // Rebuilds an AddressBean from the entity's flat fields, so the picker and submit work
        // with the same type as a fresh pick.
        address = new AddressBean();
        address.setProvinceCode(thirdInfo.getProvinceCode());
        address.setProvince(thirdInfo.getProvince());
        address.setCityCode(thirdInfo.getCityCode());
        address.setCity(thirdInfo.getCity());
        address.setAdCode(thirdInfo.getDistrictCode());
        address.setDistrict(thirdInfo.getDistrict());
        address.setTowncode(thirdInfo.getStreetCode());
        address.setTownship(thirdInfo.getStreet());
        // Both coordinates are parsed before either is set, so a bad or missing latitude leaves
        // neither set rather than half a pair; the exception is caught and only printed.
        if (!TextUtils.isEmpty(thirdInfo.getLongitude())) {
            try {
                double lng = Double.parseDouble(thirdInfo.getLongitude());
                double lat = Double.parseDouble(thirdInfo.getLatitude());
                address.setLongitude(lng);
                address.setLatitude(lat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showAddress(address);
    }

    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    private void updateNameCount(CharSequence s) throws Exception {
        // Shows the length over 8, e.g. five characters gives "5/8"; it only displays the count
        // and enforces nothing.
        binding.tvStationNameCount.setText(String.format("%d/8", s.length()));
    }

    private void updateRemarkCount(CharSequence s) throws Exception {
        // The same kind of counter for the detail address, e.g. twelve characters gives "12/20".
        binding.tvDetailAddressCount.setText(String.format("%d/20", s.length()));
    }

    private void pickStartTime(Object o) throws Exception {
        // Opens the picker at the current label, with validateStartTime to check a choice and
        // onStartTimeSelected to store it.
        BaseUtils.showOptionPicker(this, "请选择开始营业时间", binding.tvStartTime.getText().toString(), hourOptions, this::onStartTimeSelected, this::validateStartTime);
    }

    private void onStartTimeSelected(int index, Object s) {
        startTime = (String) s;
        binding.tvStartTime.setText(startTime);
    }

    /**
     * With no end time any start passes; otherwise the start must sort strictly before the end, so
     * with end "18:00" a start of "18:00" or "19:00" shows the toast and returns false.
     */
    private boolean validateStartTime(Object s) {
        if (TextUtils.isEmpty(endTime)) {
            return true;
        }
        if (((String) s).compareTo(endTime) >= 0) {
            com.renrobex.base.ToastUtils.show("结束时间必须要大于开始时间");
            return false;
        }
        return true;
    }

    private void pickEndTime(Object o) throws Exception {
        BaseUtils.showOptionPicker(this, "请选择结束营业时间", binding.tvEndTime.getText().toString(), hourOptions, this::onEndTimeSelected, this::validateEndTime);
    }

    private void onEndTimeSelected(int index, Object s) {
        endTime = (String) s;
        binding.tvEndTime.setText(endTime);
    }

    /**
     * Mirror check of the start validator: with start "09:00", an end of "09:00" or earlier is
     * refused.
     */
    private boolean validateEndTime(Object s) {
        if (TextUtils.isEmpty(startTime)) {
            return true;
        }
        if (((String) s).compareTo(startTime) <= 0) {
            com.renrobex.base.ToastUtils.show("结束时间必须要大于开始时间");
            return false;
        }
        return true;
    }

    /**
     * Preselects the current address when one exists, so the dialog opens at it; otherwise the
     * dialog opens with no preset.
     */
    private void showCityPicker(Object o) throws Exception {
        if (address == null) {
            cityPicker.show();
        } else {
            cityPicker.setSelectedAddress(address);
            cityPicker.show();
        }
    }

    private void submit(Object o) throws Exception {
        String name = BaseUtils.getText(binding.etStationName);
        String contactNumber = BaseUtils.getText(binding.etContactNumber);
        String detailAddress = BaseUtils.getText(binding.etDetailAddress);
        // EDIT sends the existing id and ADD sends 0; any other op type sends nothing.
        switch (opType) {
            case EDIT:
                getViewModel().saveThirdInfo(this, thirdInfo.getId(), name, contactNumber, startTime, endTime, address, detailAddress);
                break;
            case ADD:
                getViewModel().saveThirdInfo(this, 0, name, contactNumber, startTime, endTime, address, detailAddress);
                break;
            default:
                break;
        }
    }

    /**
     * Prefills the contact number, hours and address from the station, but not the name; null data
     * or missing station info leaves the form as it is.
     */
    private void fillStationInfo(StationInfoDetailEntity entity) {
        if (entity == null || entity.getStationInfo() == null) {
            return;
        }
        StationEntity station = entity.getStationInfo();
        binding.etContactNumber.setText(station.getContactNumber());
        startTime = station.getBusinessStartTime();
        binding.tvStartTime.setText(startTime);
        endTime = station.getBusinessEndTime();
        binding.tvEndTime.setText(endTime);

        address = station.copyToAddressBean();
        showAddress(address);
    }

    /**
     * Only ADD and EDIT end the screen; all other values are ignored.
     */
    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType || Enums.OpType.ADD == opType) {
            setResultOkAndFinish();
        }
    }
}
