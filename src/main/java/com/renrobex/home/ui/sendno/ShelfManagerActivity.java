/*
 * Shows the list of shelves and switches between a browse mode and a delete mode. The list comes
 * from the launch intent when present, otherwise from the view model, and each list is filtered
 * and counted by refreshCountText before display. In browse mode a row tap opens the create/edit
 * screen for that shelf and the submit button opens it for a new shelf, both with request code 16;
 * a RESULT_OK return reloads the shelves. In delete mode row taps toggle check marks and submit
 * hands all adapter items to the view model, whose delete result triggers another reload.
 */
package com.renrobex.home.ui.sendno;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityShelfManagerBinding;
import com.renrobex.home.databinding.ItemShelfManagerListBinding;
import com.renrobex.home.viewmodel.sendno.ShelfNoViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/shelf/manager")
public class ShelfManagerActivity
        extends BaseActivity<ActivityShelfManagerBinding, ShelfNoViewModel> {

    public SimpleMultiTypeAdapter<ShelfNoEntity> adapter;
    /**
     * Read by the row binder on every bind, so flipping it needs a full rebind to show or hide the
     * check icons.
     */
    public boolean deleteMode;
    /**
     * Replaced by every loaded list; stays null when the intent carries none and no load has
     * finished yet.
     */
    public List<ShelfNoEntity> shelfList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shelf_manager;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("管理货架号");
        binding.toolbar.rightOpText.setText("删除");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        adapter = new SimpleMultiTypeAdapter<>();
        final SimpleDataBindingItemViewBinder binder = new SimpleDataBindingItemViewBinder<ShelfNoEntity, ItemShelfManagerListBinding>(R.layout.item_shelf_manager_list,
                (itemBinding, item, itemPosition) -> {
                    // The check icon appears only in delete mode and mirrors the item's own check
                    // flag.
                    itemBinding.icon.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
                    itemBinding.icon.setSelected(item.isCheck());
                    itemBinding.titleText.setText(item.getShelfDisplayName());
                    itemBinding.setItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                            // Delete mode flips the item's flag and rebinds just that row; a
                            // negative position means the holder is no longer bound, so no refresh
                            // is sent. Outside delete mode the shelf is opened for editing.
                            if (deleteMode) {
                                item.setCheck(!item.isCheck());
                                int position = holder.getPosition();
                                if (position >= 0) {
                                    adapter.notifyItemChanged(position);
                                }
                            } else {
                                XbdBundle bundle = new XbdBundle()
                                        .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT)
                                        .putParcelable("INTENT_KEY_SHELF_DATA", item);
                                XbdRouter.forPath("/home/shelf/createOrEdit")
                                        .withBundle(bundle)
                                        .navigateForResult(ShelfManagerActivity.this, 16);
                            }
                        }
                    });
                });
        adapter.register(ShelfNoEntity.class, binder);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        shelfList = CompatUtils.getParcelableArrayListExtra(getIntent(),
                "INTENT_KEY_SHELF_DATA", ShelfNoEntity.class);
        // Without intent data the list is fetched; with it, the list is shown at once and no
        // request is made.
        if (shelfList == null) {
            getViewModel().loadShelves();
        } else {
            refreshCountText();
        }
        // Any delete result, whatever its value, triggers a fresh load, which comes back through
        // onShelfListLoaded.
        getViewModel().getDeleteResult().observe(this, this::onDeleteResult);
        getViewModel().getShelfList().observe(this, shelfList -> onShelfListLoaded(shelfList));
    }

    private void onShelfListLoaded(List<ShelfNoEntity> shelfList) {
        this.shelfList = shelfList;
        refreshCountText();
    }

    private void onDeleteResult(@Nullable Boolean aBoolean) {
        getViewModel().loadShelves();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(event -> finishWithResult(false));
        RxView.clicks(binding.toolbar.rightOpText).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(event -> {
                    // Toggling also swaps the right label and submit text and rebinds all rows;
                    // check flags on items are kept across toggles.
                    deleteMode = !deleteMode;
                    binding.toolbar.rightOpText.setText(deleteMode ? "取消" : "删除");
                    adapter.notifyDataSetChanged();
                    binding.submitButton.setText(deleteMode ? "确认删除" : "新增货架");
                });
        RxView.clicks(binding.submitButton).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(event -> {
                    if (deleteMode) {
                        // All current rows are passed, checked or not.
                        getViewModel().deleteChecked(adapter.getItems());
                    } else {
                        XbdBundle bundle = new XbdBundle()
                                .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit")
                                .withBundle(bundle)
                                .navigateForResult(ShelfManagerActivity.this, 16);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Only RESULT_OK from the create/edit screen reloads; back exits there return
            // RESULT_FIRST_USER and change nothing.
            if (requestCode == 16) {
                getViewModel().loadShelves();
            }
        }
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        finishWithResult(false);
    }

    public final void finishWithResult(boolean isSuccess) {
        setResult(isSuccess ? RESULT_OK : RESULT_FIRST_USER);
        finish();
    }

    public final void refreshCountText() {
        // drop entries that have no whole shelf number
        CollectionUtils.removeMatching(shelfList, new CollectionUtils.IteratorListener<ShelfNoEntity>() {
            @Override
            public boolean shouldRemove(ShelfNoEntity item) {
                return TextUtils.isEmpty(item.getWholeNo());
            }
        });
        adapter.setItems(shelfList);
        // The count is taken after filtering, e.g. five loaded entries with two empty whole
        // numbers show 3; a null list shows 0.
        binding.titleText.setText(String.format("共 %s 条记录", shelfList != null ? shelfList.size() : 0));
    }
}
