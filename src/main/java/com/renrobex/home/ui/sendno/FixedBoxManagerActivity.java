/*
 * Lists fixed box numbers through FixedBoxViewModel and marks the one passed in the intent.
 * Numbers can be added or deleted, and the list reloads whenever the operation-success flag turns
 * true. Each row dispatches by the tapped view's id: the print icon opens the shelf print route
 * with type 2. Delete asks for confirmation, and tapping the row content returns that entity to
 * the caller with RESULT_OK.
 */
package com.renrobex.home.ui.sendno;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.dialog.InputDialog;
import com.renrobex.base.request.entity.sendno.FixNumberEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityFixedBoxManagerBinding;
import com.renrobex.home.databinding.ItemFixedBoxManagerListBinding;
import com.renrobex.home.viewmodel.sendno.FixedBoxViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/fixedbox/manager")
public class FixedBoxManagerActivity extends BaseActivity<ActivityFixedBoxManagerBinding, FixedBoxViewModel> {

    private SimpleMultiTypeAdapter<FixNumberEntity> boxAdapter;
    private String boxNumber;

    @Override
    public void initData() {
        super.initData();

        // The number to mark as current; when the extra is absent no row is marked, because equals
        // against null is false.
        boxNumber = getIntent().getStringExtra("INTENT_KEY_FIXED_BOX_NUMBER");

        getViewModel().getFixNumbers().observe(this, this::showFixNumbers);
        // A true value means an add or delete succeeded, so the numbers are fetched again.
        getViewModel().getOperationSuccess().observe(this, this::onLoadingChanged);
        getViewModel().loadFixNumbers();
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onCloseClicked);
        // The submit button opens the add dialog; throttleFirst ignores repeat taps within 800 ms.
        RxView.clicks(binding.submit).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onAddClicked);
    }

    @Override
    public void initView() {
        super.initView();

        binding.includeToolbar.titleText.setText("驿站筐编号");

        setupAdapter();
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_box_manager;
    }

    private void showFixNumbers(List<FixNumberEntity> fixNumberEntities) {
        boxAdapter.setItems(fixNumberEntities);
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            getViewModel().loadFixNumbers();
        }
    }

    private void onCloseClicked(Object o) throws Exception {
        finish();
    }

    private void onAddClicked(Object o) throws Exception {
        // Only empty input is rejected; any other text is passed to addFixedBox, and the list
        // shows it after the success reload.
        InputDialog inputDialog = new InputDialog(this,
                InputDialog.InputStyle.ALL, 7,
                "请输入编号",
                "取消",
                "新增");
        inputDialog.setConfirmListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public boolean validate(String number) {
                if (TextUtils.isEmpty(number)) {
                    ToasterHelper.showError("请输入编号");
                    return false;
                }
                return true;
            }

            @Override
            public void onConfirm(String number) {
                getViewModel().addFixedBox(number);
            }
        });
        inputDialog.show();
    }

    private void setupAdapter() {
        boxAdapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<FixNumberEntity, ItemFixedBoxManagerListBinding> binder = new SimpleDataBindingItemViewBinder<>(
                R.layout.item_fixed_box_manager_list,
                this::bindItem);
        boxAdapter.register(FixNumberEntity.class, binder);
        binding.recyclerView.setAdapter(boxAdapter);
    }

    private void bindItem(ItemFixedBoxManagerListBinding binding, FixNumberEntity entity, int position) {
        binding.subtitleText.setText(entity.getNumber());
        // Marks the row whose number equals the intent's number; getNumber must be non-null here.
        binding.firstIcon.setSelected(entity.getNumber().equals(boxNumber));
        binding.slideMenuScrollView.setSlideEnabled(true);
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object o, @NonNull View view) {
                if (view.getId() == R.id.iv_print) {
                    XbdBundle bundle = new XbdBundle()
                            .putInt("INTENT_KEY_PRINT_SHELF_TYPE", 2)
                            .putString("INTENT_KEY_PRINT_SHELF_VALUE", entity.getNumber());
                    XbdRouter.forPath("/home/print/shelf").withBundle(bundle).navigate(FixedBoxManagerActivity.this);
                } else if (view.getId() == R.id.tv_delete) {
                    DialogUtils.showConfirmDialog(FixedBoxManagerActivity.this,
                            "确定要删除这个编号吗?",
                            "取消",
                            "确认",
                            DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                            () -> deleteBox(entity),
                            null);
                } else if (view.getId() == R.id.content_layout) {
                    // The caller reads the chosen entity from the result intent under this key.
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_KEY_FIXED_BOX_DATA", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void deleteBox(FixNumberEntity entity) {
        // deleteFixedBoxes takes a list of ids; a single row delete sends a list with just this
        // entry's id.
        List<Integer> ids = new ArrayList<>();
        ids.add(entity.getId());
        getViewModel().deleteFixedBoxes(ids);
    }
}
