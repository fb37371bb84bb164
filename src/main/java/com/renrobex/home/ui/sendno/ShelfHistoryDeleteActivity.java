/*
 * Lists shelf history entries in a grid and deletes one when its title is tapped. initView builds
 * the adapter, and initData registers observers on the view model's history list and op type
 * before requesting the history. Each delete that the view model reports as DELETE marks the
 * result OK and reloads the list, so the tapped entry drops out of the grid.
 */
package com.renrobex.home.ui.sendno;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendno.ShelfHistoryEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityShelfHistoryDeleteBinding;
import com.renrobex.home.viewmodel.sendno.ShelfNoViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/shelf/historyDelete")
public class ShelfHistoryDeleteActivity
        extends BaseActivity<ActivityShelfHistoryDeleteBinding, ShelfNoViewModel> {

    /**
     * Created in setupAdapter from initView; showHistoryList replaces its items wholesale with
     * each emitted list.
     */
    public SimpleMultiTypeAdapter<ShelfHistoryEntity.ShelfData> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shelf_history_delete;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("删除历史货架号");
        setupAdapter();
    }

    public final void setupAdapter() {
        // Each row shows the entry's display name, binds its check flag to the title and makes the
        // delete badge visible; a tap on any child view is routed to onDeleteItemClick with that
        // row's item.
        final SimpleItemViewBinder binder = new SimpleItemViewBinder<ShelfHistoryEntity.ShelfData>(
                R.layout.item_shelf_history_list, (helper, item, itemPosition) -> {
                    int titleId = R.id.tv_title;
                    helper.setTextValue(titleId, item.getShelfDisplayName())
                            .setBooleanValue(titleId, item.isCheck());
                    ImageView deleteView = helper.getView(R.id.iv_delete);
                    if (deleteView != null) {
                        deleteView.setVisibility(View.VISIBLE);
                        // shift the delete badge up once, only while it has not been moved yet
                        if (deleteView.getTranslationY() >= 0.0F) {
                            deleteView.setTranslationY(-(int) getResources().getDimension(R.dimen.m_dp_8));
                        }
                    }
                    helper.setVisible(titleId);
                    helper.setOnItemChildClickListener((parent, v, position) -> onDeleteItemClick(item, parent, v, position));
                });
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(ShelfHistoryEntity.ShelfData.class, binder);
        // Grid spacing comes from the 6dp dimension resource, truncated to whole pixels.
        final GridItemDecoration decoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_6));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onDeleteItemClick(ShelfHistoryEntity.ShelfData item, ViewGroup parent, View v, int position) {
        // Only taps on the title view delete; other child clicks are ignored. The list is
        // refreshed through onOpTypeChanged, not here.
        if (R.id.tv_title == v.getId()) {
            getViewModel().deleteShelf(item.getId());
        }
    }

    @Override
    public void initData() {
        super.initData();

        getViewModel().getHistoryList().observe(ShelfHistoryDeleteActivity.this, shelfDataList -> showHistoryList(shelfDataList));

        // Observers are registered before loadHistory so the screen is listening when the first
        // list arrives.
        getViewModel().getOpType().observe(this, opType -> onOpTypeChanged(opType));
        getViewModel().loadHistory();
    }

    private void showHistoryList(List<ShelfHistoryEntity.ShelfData> shelfDataList) {
        adapter.setItems(shelfDataList);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Back finishes without touching the result, so it stays whatever setResultOk last set.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(o -> finish());
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Other op types are ignored. The result is set before reloading, so once any delete
        // happens the caller sees success even if the user then leaves with back.
        if (Enums.OpType.DELETE == opType) {
            setResultOk();
            getViewModel().loadHistory();
        }
    }
}
