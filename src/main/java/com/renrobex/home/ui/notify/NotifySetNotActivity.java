/*
 * Shows a list of notify entries handed in through the launching intent, lets the user tick
 * entries, and sends the ticked ids to the view model's editStockRecords to set them as not
 * notified. Selection lives only in each NotifyListEntity's check flag: the adapter draws it, and
 * updateSelectState or applySelectAll copy it into the bottom bar's select icon, label and cancel
 * row. When the view model reports an EDIT result, every ticked entry is dropped from the list and
 * the bar is recomputed.
 */
package com.renrobex.home.ui.notify;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.other.MultiSelectUtils;
import com.renrobex.base.request.entity.notify.NotifyListEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNotifySetNotBinding;
import com.renrobex.home.databinding.ItemNotifyStockListBinding;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/notify/setNot")
public class NotifySetNotActivity extends BaseActivity<ActivityNotifySetNotBinding, NotifyStockViewModel> {
    /**
     * Built in initView and read by initData, so initView must run before initData or setItems
     * fails on null.
     */
    public SimpleMultiTypeAdapter<NotifyListEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_set_not;
    }

    @Override
    public void initData() {
        super.initData();
        ArrayList<NotifyListEntity> resultList = CompatUtils.getSerializableArrayListExtra(getIntent(), "INTENT_KEY_NOTIFY_DATA_LIST");
        adapter.setItems(resultList);
        // Every op result the view model posts goes to handleOpType; only EDIT changes the list.
        getViewModel().getOpResultLive().observe(this, this::handleOpType);
        setResultOk();
    }

    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {// 修改状态--剔除已选中的
            // Removes every entry whose check flag is set, whichever action sent the request.
            CollectionUtils.removeMatching(adapter.getItems(), iterator -> {
                return iterator.isCheck();
            });
            // A full refresh is used because the removed rows can sit at scattered positions. Then
            // the bar is recounted: 5 items with 2 ticked and removed leave 3 items and 0 ticked,
            // so the label reads "全选" and the cancel row hides.
            adapter.notifyDataSetChanged();
            updateSelectState();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //返回
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onBackClick);
        //取消全选
        RxView.clicks(binding.bottomTotal.tvCancel).as(bindLifecycleToDestroy()).subscribe(this::onDeselectAllClick);
        //全选
        RxView.clicks(binding.bottomTotal.llTotal).as(bindLifecycleToDestroy()).subscribe(this::onSelectAllClick);
        //设为不通知
        RxView.clicks(binding.bottomTotal.tvSubmit).as(bindLifecycleToDestroy()).subscribe(this::deleteChecked);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("设为不通知");
        binding.bottomTotal.tvSubmit.setText("设为不通知");

        SimpleDataBindingItemViewBinder<NotifyListEntity, ItemNotifyStockListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_notify_stock_list, (dataItemBinder, notifyListEntity, position) -> {
            // Every row shows its select box and hides the per-row menu on this screen.
            dataItemBinder.selectLayout.setVisibility(View.VISIBLE);
            dataItemBinder.selectLayout.setSelected(notifyListEntity.isCheck());
            dataItemBinder.mobileView.setText(notifyListEntity.getMobile());
            dataItemBinder.sendNoView.setText(notifyListEntity.getSendNo());
            dataItemBinder.waybillNoView.setText(notifyListEntity.getWaybillNo());
            dataItemBinder.menuLayout.setVisibility(View.GONE);
            dataItemBinder.setListener(new OnItemClickListener() {
                @Override
                public void onItemHolderClick(View v, @NonNull BaseBindViewHolder holder) {
                    // The delete button sends only this row's id and leaves the selection as it
                    // is.
                    if (R.id.tv_delete == v.getId()) {
                        List<Integer> dataList = new ArrayList<>();
                        dataList.add(notifyListEntity.getId());//单个设为不通知
                        getViewModel().editStockRecords(dataList);
                    } else if (R.id.content_layout == v.getId()) {//内容点击
                        // Toggles this row's flag and redraws only this row by the position
                        // captured at bind time, then recomputes the bottom bar.
                        notifyListEntity.setCheck(!notifyListEntity.isCheck());
                        adapter.notifyItemChanged(position);
                        updateSelectState();
                    }
                }
            });
        });
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(NotifyListEntity.class, binder);

        // Adds the 10dp dimension as a bottom gap under every row but the last, so 3 rows get gaps
        // under rows 0 and 1 only.
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration((position, totalCount, outRect) -> {
            if (position != totalCount - 1) {
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
            }
        });
        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 全选[反选]
     *
     * @param isSelect TRUE:全选[反选]
     */
    public final void applySelectAll(boolean isSelect) {
        // The label and cancel row follow the value returned by toggleAll rather than isSelect
        // itself, so an empty list keeps showing the plain select-all label.
        boolean allChecked = MultiSelectUtils.toggleAll(!isSelect, adapter.getItems());
        binding.bottomTotal.ivCheck.setSelected(allChecked);
        // When all rows are checked the label shows the full item count, for example "已选(4)" for 4
        // rows.
        binding.bottomTotal.tvTotal.setText(allChecked ? String.format("已选(%s)", adapter.getItemCount() + "") : "全选");
        binding.bottomTotal.llCancel.setVisibility(!allChecked ? View.GONE : View.VISIBLE);
        // Every row's flag may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击设为不通知
     *
     * @param unit unit
     */
    private void deleteChecked(Object unit) throws Exception {
        // Collects the ids of checked entries in list order.
        List<Integer> dataList = new ArrayList<>();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            NotifyListEntity entity = adapter.getItems().get(i);
            if (entity.isCheck()) {
                dataList.add(entity.getId());
            }
        }
        // With nothing checked, an error toast is shown and no request is sent.
        if (dataList.isEmpty()) {
            ToasterHelper.showError("请选择需要设为不通知的件");
            return;
        }
        getViewModel().editStockRecords(dataList);
    }

    public final void updateSelectState() {
        int selectCount = MultiSelectUtils.countChecked(adapter.getItems());
        // The non-zero test keeps the select icon off for an empty list: 3 of 3 checked gives
        // true, 0 of 0 gives false.
        boolean isAllSelect = selectCount == adapter.getItemCount() && selectCount != 0;
        binding.bottomTotal.ivCheck.setSelected(isAllSelect);
        // The label shows how many are checked, for example "已选(2)", and falls back to "全选" at
        // zero.
        binding.bottomTotal.tvTotal.setText(selectCount > 0 ? String.format("已选(%s)", selectCount + "") : "全选");
        binding.bottomTotal.llCancel.setVisibility(selectCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击返回
     *
     * @param unit unit
     */
    private void onBackClick(Object unit) throws Exception {
        finish();
    }

    /**
     * 点击取消全选
     *
     * @param unit unit
     */
    private void onDeselectAllClick(Object unit) throws Exception {
        // Passes false, which applySelectAll negates before calling toggleAll, so select and
        // deselect share one path.
        applySelectAll(false);
    }

    /**
     * 点击全选
     *
     * @param unit unit
     */
    private void onSelectAllClick(Object unit) throws Exception {
        // Passes true, which reaches toggleAll as false.
        applySelectAll(true);
    }
}
