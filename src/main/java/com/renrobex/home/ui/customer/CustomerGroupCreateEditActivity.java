/*
 * Screen for adding a customer group or editing one, picking one of twelve preset colors. initData
 * reads the op type (ADD when absent), requires the group extra in EDIT and finishes without it,
 * and picks the starting color from the group or from the first preset. It then builds the color
 * list and checks the entry that matches. Tapping a color checks only that entry and stores it in
 * selectedColor. Save hands the color, and the name when editing, to the view model, whose op-type
 * LiveData then finishes the screen with OK.
 */
package com.renrobex.home.ui.customer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.customer.CustomerGroupColorEntity;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCustomerGroupCreateEditBinding;
import com.renrobex.home.databinding.ItemCustomerGroupColorListBinding;
import com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel;
import com.renrobex.home.BR;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p><b>文件描述：新增、编辑客户分组</b></p>
 */
@Route(path = "/home/customer/group/createOrEdit")
public class CustomerGroupCreateEditActivity extends BaseActivity<ActivityCustomerGroupCreateEditBinding, CustomerGroupCreateEditViewModel> {
    public SimpleMultiTypeAdapter<CustomerGroupColorEntity> colorAdapter;
    /**
     * Color string sent on save; it stays null until initData sets it.
     */
    public String selectedColor = null;
    public Enums.OpType opType;
    public CustomerGroupEntity group;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_group_create_edit;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.ADD);
        switch (opType) {
            case EDIT:
                binding.toolbar.titleText.setText("编辑分组");
                binding.submitButton.setText("确定编辑");
                group = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_CUSTOMER_GROUP_DATA", CustomerGroupEntity.class);
                // The early return also skips building the color list and observing the op type,
                // since the screen is closing anyway.
                if (null == group) {
                    finish();
                    return;
                }
                // If the group's color matches no preset, no entry is checked, yet selectedColor
                // keeps that value and save sends it unchanged.
                this.selectedColor = group.getGroupColor();
                getViewModel().bindGroup(group);
                break;
            default:
                binding.toolbar.titleText.setText("添加分组");
                binding.submitButton.setText("完成");
                // Equal to the first preset, so a new group opens with the first entry checked.
                selectedColor = "#545C6A";
                break;
        }

        List<CustomerGroupColorEntity> list = new ArrayList<>();
        list.add(new CustomerGroupColorEntity("#545C6A"));
        list.add(new CustomerGroupColorEntity("#8424B6"));
        list.add(new CustomerGroupColorEntity("#1B91ED"));
        list.add(new CustomerGroupColorEntity("#00BC52"));
        list.add(new CustomerGroupColorEntity("#FFC900"));
        list.add(new CustomerGroupColorEntity("#F10000"));
        list.add(new CustomerGroupColorEntity("#F532D5"));
        list.add(new CustomerGroupColorEntity("#1E10C6"));
        list.add(new CustomerGroupColorEntity("#04C1CC"));
        list.add(new CustomerGroupColorEntity("#EF760B"));
        list.add(new CustomerGroupColorEntity("#88550D"));
        list.add(new CustomerGroupColorEntity("#AE1150"));
        // The first entry is flagged as the default; bindColorItem gives it the label text and
        // draws it with getDefaultItemColor.
        list.get(0).setDefault(true);
        // Only the first match is checked. The comparison is case-sensitive, so a stored color
        // written in lower case would check nothing.
        for (CustomerGroupColorEntity item : list) {
            if (item.getGroupColor().equals(selectedColor)) {
                item.setCheck(true);
                break;
            }
        }
        // colorAdapter comes from initView and must already exist here.
        colorAdapter.setItems(list);

        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
    }

    /**
     * The parameter shadows the opType field; each of EDIT and ADD finishes with OK.
     */
    private void onOpTypeChanged(Enums.OpType opType) {
        switch (opType) {
            case EDIT:
                finishOk();
                break;
            case ADD:
                finishOk();
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClick);

        RxView.clicks(binding.submitButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSaveClick);
    }

    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    /**
     * When editing, a name equal to the current group name is sent as null; an empty input is sent
     * as null or an empty string. Example: for group "VIP", input "VIP" sends null and input
     * "VIP2" sends "VIP2". ADD passes only the color to saveGroup.
     */
    private void onSaveClick(Object o) throws Exception {
        if (TextUtils.isEmpty(selectedColor)) {
            ToasterHelper.showInfo("请选择分组头像颜色");
            return;
        }
        switch (opType) {
            case EDIT:
                if (null == group) {
                    return;
                }
                String name = binding.nameInput.getText() == null ? null : binding.nameInput.getText().toString();
                if (!TextUtils.isEmpty(name) && name.equals(group.getGroupName())) {
                    name = null;
                }
                getViewModel().editGroup(group.getGroupId(), name, selectedColor);
                break;
            case ADD:
                getViewModel().saveGroup(selectedColor);
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        colorAdapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<CustomerGroupColorEntity, ItemCustomerGroupColorListBinding> colorItemBinder = new SimpleDataBindingItemViewBinder<>(
                R.layout.item_customer_group_color_list,
                this::bindColorItem
        );
        colorAdapter.register(CustomerGroupColorEntity.class, colorItemBinder);

        // Every row except the last gets m_dp_12 of bottom spacing.
        RecyclerView.ItemDecoration itemDecoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            if (position != itemCount - 1) {
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
            }
        });
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(colorAdapter);
    }

    /**
     * Each row draws a swatch stroked m_dp_2 wide and an arrow tinted with its color, and the
     * arrow shows only on the checked row. INVISIBLE keeps the arrow's space so rows don't shift.
     */
    private void bindColorItem(ItemCustomerGroupColorListBinding binding, CustomerGroupColorEntity entity, int position) {
        binding.label.setText(entity.isDefault() ? "不选择" : "");
        int selectSize = (int) getResources().getDimension(R.dimen.m_dp_2);

        int labelColor = Color.parseColor(entity.getGroupColor());
        if (entity.isDefault()) {
            labelColor = Color.parseColor(entity.getDefaultItemColor());
        }
        GradientDrawable bg = DrawableUtils.createStrokedDrawable(
                labelColor,
                selectSize,
                0,
                0
        );
        binding.label.setBackground(bg);

        Drawable drawable = DrawableUtils.getTintedDrawable(this, R.drawable.icon_arrow_up_black, Color.parseColor(entity.getGroupColor()));
        binding.icon.setImageDrawable(drawable);
        binding.icon.setVisibility(entity.isCheck() ? View.VISIBLE : View.INVISIBLE);

        // this.binding is the activity layout, not the row binding: binding the checked row
        // recolors the preview label. The preview therefore follows each rebind after a selection
        // change.
        if (entity.isCheck()) {
            this.binding.labelView.setTextColor(Color.parseColor(entity.getGroupColor()));
            GradientDrawable previewBg = DrawableUtils.createStrokedDrawable(
                    Color.WHITE,
                    selectSize,
                    selectSize / 2.F,
                    Color.parseColor(entity.getGroupColor())
            );
            this.binding.labelView.setBackground(previewBg);
        }

        // Clears every check, checks this entry and rebinds all rows, so only one color stays
        // checked and the preview is redrawn.
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object object, @NonNull View view) {
                List<CustomerGroupColorEntity> data = colorAdapter.getItems();
                for (CustomerGroupColorEntity item : data) {
                    item.setCheck(false);
                }
                entity.setCheck(true);
                colorAdapter.notifyDataSetChanged();
                selectedColor = entity.getGroupColor();
            }
        });
    }
}
