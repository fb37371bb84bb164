/*
 * Edits a group name, either creating a new group or renaming an existing one, with the mode read
 * from the INTENT_KEY_OP_TYPE extra. Save checks that the name is not empty, then calls addGroup
 * or editGroup on the view model. When the view model reports ADD or EDIT, the activity finishes
 * with an OK result, which the group list uses to reload.
 */
package com.renrobex.home.ui.position;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPositionGroupCreateEditBinding;
import com.renrobex.home.viewmodel.position.PositionGroupCreateEditViewModel;
import com.pelvaren.custom.utils.CompatUtils;

@Route(path = "/home/position/groupCreateOrEdit")
public class PositionGroupCreateEditActivity
        extends BaseActivity<ActivityPositionGroupCreateEditBinding, PositionGroupCreateEditViewModel> {

    public Enums.OpType opType;
    public AddressGroupEntity editingGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_group_create_edit;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra falls back to ADD, so the screen opens in add mode unless EDIT is passed
        // explicitly.
        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_OP_TYPE",
                Enums.OpType.class, Enums.OpType.ADD);
        switch (opType) {
            case EDIT:
                binding.titleBar.titleText.setText("编辑分组");
                // Only edit mode reads the group extra; fillForm then pre-fills the name field
                // from it.
                editingGroup = CompatUtils.getSerializableExtra(getIntent(),
                        "INTENT_KEY_POSITION_GROUP_DATA", AddressGroupEntity.class);
                fillForm();
                break;
            case ADD:
            default:
                binding.titleBar.titleText.setText("添加分组");
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.click(this, binding.titleBar.backLayout, this::onCancelClick);
        RxUtils.click(this, binding.btnConfirm, this::onSaveClick);
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getOpType().observe(this, this::handleOpType);
    }

    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.ADD == opType ||
                Enums.OpType.EDIT == opType) {
            finishOk();
        }
    }

    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    private void onSaveClick(Object o) throws Exception {
        String groupName = AppHelper.getEditTextString(binding.etGroupName);
        // An empty name shows a toast and stops before any view model call.
        if (TextUtils.isEmpty(groupName)) {
            ToasterHelper.showBlack("分组名称不能为空");
            return;
        }
        if (Enums.OpType.ADD == opType) {
            getViewModel().addGroup(groupName);
        } else if (Enums.OpType.EDIT == opType) {
            // In edit mode with no group passed in, saving silently does nothing.
            if (editingGroup == null) {
                return;
            }
            getViewModel().editGroup(editingGroup.getGroupId(), groupName);
        }
    }

    public final void fillForm() {
        // With no group there is nothing to pre-fill, and the field keeps its layout default.
        if (editingGroup == null) {
            return;
        }
        binding.etGroupName.setText(editingGroup.getGroupName());
    }
}
