/*
 * Form for adding or editing a storage position, switched by the op type in the intent, which
 * defaults to ADD. EDIT prefills the form from the passed ThirdInfoEntity and hides the group
 * picker. ADD loads the station detail to prefill the contact number, business hours and address,
 * then preselects the first address group once the groups arrive. The pickers write the shared
 * fields startTime, endTime, address and selectedGroupId, and submitForm reads them all for
 * submitStationInfo. When the view model's op type emits ADD or EDIT, the page finishes with an OK
 * result.
 */
package com.renrobex.home.ui.position;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.station.StationEntity;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPositionCreateEditBinding;
import com.renrobex.home.dialog.SelectPositionGroupDialog;
import com.renrobex.home.viewmodel.position.PositionCreateEditViewModel;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.citypicker.AddressPickerDialog;
import com.pelvaren.map.citypicker.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 新增编辑存放位置
 */
@Route(path = "/home/position/createOrEdit")
public class PositionCreateEditActivity extends BaseActivity<ActivityPositionCreateEditBinding, PositionCreateEditViewModel> {

    /**
     * Holds "00:00" to "23:00", filled in initView. The zero padding makes plain string comparison
     * follow clock order: "09:00" comes before "10:00", whereas an unpadded "9:00" would sort
     * after it.
     */
    public final List<String> timeSlots = new ArrayList<>();

    public Enums.OpType opType;
    public AddressPickerDialog pickerDialog;
    public ThirdInfoEntity thirdInfo;
    public String startTime;
    public String endTime;
    public List<AddressGroupEntity> groups;
    /**
     * -1 means no group chosen. In ADD mode, submitForm refuses a negative id whenever groups
     * exist.
     */
    public int selectedGroupId = -1;
    /**
     * Becomes true only after a non-empty group list arrives and never goes back to false.
     */
    public boolean hasGroups = false;
    /**
     * Null until a prefill or a picker selection sets it. While it is null, showAddressPicker
     * opens with nothing preselected.
     */
    public AddressBean address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_create_edit;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra falls back to ADD.
        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_OP_TYPE",
                Enums.OpType.class, Enums.OpType.ADD);
        switch (opType) {
            case EDIT:
                binding.toolbar.titleText.setText("修改存放位置");
                thirdInfo = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_THIRD_INFO_DATA",
                        ThirdInfoEntity.class);
                fillThirdInfo(thirdInfo);
                // The group row is hidden and onGroupsLoaded auto-selects only in ADD, so an edit
                // submits selectedGroupId as it stands, which is -1.
                binding.groupLayout.setVisibility(View.GONE);
                break;
            case ADD:
            default:
                binding.toolbar.titleText.setText("新增存放位置");
                binding.groupLayout.setVisibility(View.VISIBLE);
                // A yuid that is null or not numeric throws NumberFormatException. That exception
                // is caught, so the station detail is simply not requested and the prefill fields
                // stay empty.
                String yuid = StorageUtils.getYuid();
                try {
                    int uid = Integer.parseInt(yuid);
                    getViewModel().loadStationDetail(uid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
        // These observers are added after the load request. LiveData still hands an already-set
        // value to an observer once it becomes active, so an early result is not lost.
        getViewModel().getStationDetail().observe(this, this::fillStationInfo);
        getViewModel().getOpType().observe(this, this::onOpTypeReady);
        getViewModel().getAddressGroups().observe(this, this::onGroupsLoaded);
        getViewModel().loadAddressGroups(false);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        // textChanges emits the current text as soon as it is subscribed, so the counter is
        // correct from the start, including after an EDIT prefill.
        RxTextView.textChanges(binding.locationEdit)
                .as(bindLifecycle())
                .subscribe(this::updateNameCount);
        RxView.clicks(binding.startTimeText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showStartTimePicker);
        RxView.clicks(binding.endTimeText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showEndTimePicker);
        RxView.clicks(binding.addressLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showAddressPicker);
        RxTextView.textChanges(binding.detailAddressEdit)
                .as(bindLifecycle())
                .subscribe(this::updateAddressCount);
        RxUtils.bindClick(this, binding.groupLayout, this::showGroupPicker);
        RxView.clicks(binding.submitButton)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::submitForm);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        super.initView();
        for (int i = 0; i < 24; ++i) {
            timeSlots.add(String.format("%02d:00", i));
        }
        pickerDialog = new AddressPickerDialog(this);
        // Up to four levels, matching the four parts showAddress can print.
        pickerDialog.setMaxLevel(4);
        pickerDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressBean address) {
                // The field is qualified because the callback parameter has the same name and
                // would shadow it.
                PositionCreateEditActivity.this.address = address;
                showAddress(address);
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

    }

    @SuppressLint("SetTextI18n")
    public final void fillThirdInfo(ThirdInfoEntity thirdInfo) {
        if (null == thirdInfo) {
            return;
        }
        // The rejection reason row is shown only for REJECTED and is hidden for any other status.
        if (Enums.ExamineStatus.REJECTED == thirdInfo.getExamineStatus()) {
            binding.reasonLayout.setVisibility(View.VISIBLE);
            binding.reasonText.setText("审核失败原因：" + thirdInfo.getReason());
        } else {
            binding.reasonLayout.setVisibility(View.GONE);
        }
        binding.locationEdit.setText(thirdInfo.getStationName());
        binding.mobileEdit.setText(thirdInfo.getContactNumber());
        startTime = thirdInfo.getBusinessStartTime();
        binding.startTimeText.setText(startTime);
        endTime = thirdInfo.getBusinessEndTime();
        binding.endTimeText.setText(endTime);
        binding.detailAddressEdit.setText(thirdInfo.getDetailAddress());

        // Rebuilds the picker's AddressBean from the flat codes and names, so the picker can
        // preselect it and submitForm can send it.
        address = new AddressBean();
        address.setProvinceCode(thirdInfo.getProvinceCode());
        address.setProvince(thirdInfo.getProvince());
        address.setCityCode(thirdInfo.getCityCode());
        address.setCity(thirdInfo.getCity());
        address.setAdCode(thirdInfo.getDistrictCode());
        address.setDistrict(thirdInfo.getDistrict());
        address.setTowncode(thirdInfo.getStreetCode());
        address.setTownship(thirdInfo.getStreet());
        // Both values are parsed before either is set, so a partial failure leaves no coordinates
        // at all. For example, longitude "120.1" with latitude "" makes parseDouble throw, which
        // is caught, and neither coordinate is set.
        if (!TextUtils.isEmpty(thirdInfo.getLongitude())) {
            try {
                double longitude = Double.parseDouble(thirdInfo.getLongitude());
                double latitude = Double.parseDouble(thirdInfo.getLatitude());
                address.setLongitude(longitude);
                address.setLatitude(latitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showAddress(address);
    }

    /**
     * The ADD-mode prefill covers the phone, hours and address but leaves the position name empty.
     * A null detail or a null station info is ignored.
     */
    private void fillStationInfo(StationInfoDetailEntity stationInfoDetailEntity) {
        if (null == stationInfoDetailEntity || null == stationInfoDetailEntity.getStationInfo()) {
            return;
        }
        StationEntity stationEntity = stationInfoDetailEntity.getStationInfo();
        binding.mobileEdit.setText(stationEntity.getContactNumber());
        startTime = stationEntity.getBusinessStartTime();
        binding.startTimeText.setText(startTime);
        endTime = stationEntity.getBusinessEndTime();
        binding.endTimeText.setText(endTime);
        // Replaces any address chosen earlier with the station's own address.
        address = stationEntity.copyToAddressBean();
        showAddress(address);
    }

    /**
     * The address parts are joined with hyphens, and the township is dropped when it is empty:
     * "P-C-D" instead of "P-C-D-T". The same text is also handed to the view model through
     * setRegion.
     */
    public final void showAddress(AddressBean address) {
        if (null == address) {
            return;
        }
        String fullAddress;
        if (TextUtils.isEmpty(address.getTownship())) {
            fullAddress = String.format("%s-%s-%s", address.getProvince(), address.getCity(), address.getDistrict());
        } else {
            fullAddress = String.format("%s-%s-%s-%s", address.getProvince(), address.getCity(), address.getDistrict(), address.getTownship());
        }
        binding.addressText.setText(fullAddress);
        getViewModel().setRegion(fullAddress);
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    private void updateNameCount(CharSequence charSequence) throws Exception {
        // Only shows the current length against 8 and does not cut the text.
        binding.nameTotalText.setText(String.format("%d/8", charSequence.length()));
    }

    private void showStartTimePicker(Object obj) throws Exception {
        // The current label text is passed as the preselected option, and validateStartTime is
        // handed over as the picker's check.
        AppHelper.showOptionPicker(this, "请选择开始营业时间", binding.startTimeText.getText().toString(),
                timeSlots, this::onStartTimeSelected, this::validateStartTime);
    }

    /**
     * The start time must be strictly earlier than the end time, using a string comparison. With
     * the end at "18:00", "18:00" is rejected and "17:00" is accepted. An empty end time accepts
     * any start.
     */
    private boolean validateStartTime(Object option) {
        if (TextUtils.isEmpty(endTime)) {
            return true;
        }
        String time = (String) option;
        if (time.compareTo(endTime) >= 0) {
            ToasterHelper.showBlack("结束时间必须要大于开始时间");
            return false;
        } else {
            return true;
        }
    }

    private void onStartTimeSelected(int index, Object option) {
        startTime = (String) option;
        binding.startTimeText.setText(startTime);
    }

    private void showEndTimePicker(Object obj) throws Exception {
        AppHelper.showOptionPicker(this, "请选择结束营业时间", binding.endTimeText.getText().toString(),
                timeSlots, this::onEndTimeSelected, this::validateEndTime);
    }

    /**
     * The mirror check of validateStartTime. With the start at "09:00", "09:00" is rejected and
     * "10:00" is accepted. An empty start time accepts any end.
     */
    private boolean validateEndTime(Object option) {
        if (TextUtils.isEmpty(startTime)) {
            return true;
        }
        String time = (String) option;
        if (time.compareTo(startTime) <= 0) {
            ToasterHelper.showBlack("结束时间必须要大于开始时间");
            return false;
        } else {
            return true;
        }
    }

    private void onEndTimeSelected(int index, Object option) {
        endTime = (String) option;
        binding.endTimeText.setText(endTime);
    }

    private void updateAddressCount(CharSequence charSequence) throws Exception {
        binding.addressTotalText.setText(String.format("%d/20", charSequence.length()));
    }

    /**
     * Any other value, including null, keeps the page open.
     */
    private void onOpTypeReady(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType || Enums.OpType.ADD == opType) {
            finishOk();
        }
    }

    private void showAddressPicker(Object obj) throws Exception {
        if (null == address) {
            pickerDialog.show();
        } else {
            pickerDialog.selectByAddress(address);
            pickerDialog.show();
        }
    }

    /**
     * The list is stored even when it is null or empty, but hasGroups and the auto-selection
     * happen only for a non-empty list.
     */
    private void onGroupsLoaded(List<AddressGroupEntity> entityList) {
        this.groups = entityList;
        if (null == groups || groups.isEmpty()) {
            return;
        }
        this.hasGroups = true;
        if (Enums.OpType.ADD == opType) {
            selectGroup(groups.get(0));
        }
    }

    /**
     * Used both for the automatic first-group choice and as the dialog's selection callback; a
     * null entity changes nothing.
     */
    public final void selectGroup(AddressGroupEntity entity) {
        if (null == entity) {
            return;
        }
        selectedGroupId = entity.getGroupId();
        binding.groupText.setText(entity.getGroupName());
    }

    private void showGroupPicker(Object obj) throws Exception {
        if (null == groups || groups.isEmpty()) {
            return;
        }

        // The current id is passed in so the dialog can mark the group that is already chosen.
        new SelectPositionGroupDialog(this).showWithGroups(selectedGroupId, groups, this::selectGroup);
    }

    /**
     * Hands the form values to the view model; the page closes only when getOpType later emits.
     */
    private void submitForm(Object obj) throws Exception {
        String name = AppHelper.getText(binding.locationEdit);
        String phone = AppHelper.getText(binding.mobileEdit);
        String detail = AppHelper.getText(binding.detailAddressEdit);
        switch (opType) {
            case EDIT:
                // EDIT reuses the id of the entity passed in the intent.
                getViewModel().submitStationInfo(this, thirdInfo.getId(), name, phone, startTime,
                        endTime, address, detail, selectedGroupId);
                break;

            case ADD:
                // For example, if groups loaded but none could be chosen (id still -1), the toast
                // shows and nothing is sent. With no groups, -1 is sent as is.
                if (hasGroups && selectedGroupId < 0) {
                    ToasterHelper.showBlack("请选择分组");
                    return;
                }
                getViewModel().submitStationInfo(this, 0, name, phone, startTime, endTime, address, detail, selectedGroupId);
                break;
        }
    }

}
