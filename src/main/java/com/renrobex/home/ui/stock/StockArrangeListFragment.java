/*
 * Shows a refreshable list of stock arrange records, lets the user check rows, and runs one batch
 * action on the checked ones. initView reads the mode from the fragment arguments and the filters
 * from the host activity intent. loadData then asks StockArrangeListViewModel for the list, whose
 * LiveData feeds updateList and the adapter. Each row's check flag lives on its
 * StockArrangeEntity, and updateSelectState recounts those flags to drive the bottom bar. The
 * right button either opens the reminder screen for the checked records and finishes the host on
 * an OK result, or asks the view model to mark them picked up and reloads on success.
 */
package com.renrobex.home.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.other.MultiSelectUtils;
import com.renrobex.base.request.entity.stock.StockArrangeEntity;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentStockArrangeListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.viewmodel.stock.StockArrangeListViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.utils.CompatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StockArrangeListFragment extends BaseFragment<FragmentStockArrangeListBinding, StockArrangeListViewModel> {
    /**
     * Argument key read in initView; when the fragment has no arguments, isInStock stays false and
     * the fragment runs in pick-up-out mode.
     */
    public static final String KEY_IS_IN_STOCK = "ARGS_KEY_IS_IN_STOCK";
    public boolean isInStock;
    /**
     * Filters taken from the host activity intent in initView and passed unchanged to
     * loadArrangeList; either may be null if the extra is absent.
     */
    public String wholeShelfNo;
    public List<Integer> idList;

    public SimpleMultiTypeAdapter<StockArrangeEntity> adapter;

    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Builds the fragment with its mode in the arguments bundle, so the mode is read back after
     * the fragment is recreated.
     */
    public static StockArrangeListFragment newInstance(boolean isInStock) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_STOCK, isInStock);

        StockArrangeListFragment fragment = new StockArrangeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取选中的件ID
     */
    public final List<Integer> getCheckedIds() {
        // Walks every adapter item in list order, so the ids come back in display order; an empty
        // list means nothing is checked.
        List<Integer> listId = new ArrayList<>();
        for (StockArrangeEntity arrangeEntity : adapter.getItems()) {
            if (arrangeEntity.isCheck()) {
                listId.add(arrangeEntity.getId());
            }
        }
        return listId;
    }

    public final void selectAll(boolean isSelect) {
        // The returned flag alone decides the footer state; when it is true the label counts every
        // adapter item, so with 8 rows it reads "已选(8)".
        boolean isSelectAll = MultiSelectUtils.toggleAll(!isSelect, adapter.getItems());
        binding.bottomTotal.ivCheck.setSelected(isSelectAll);
        binding.bottomTotal.tvTotal.setText(isSelectAll ? String.format("已选(%s)", adapter.getItemCount() + "") : "全选");
        binding.bottomTotal.llCancel.setVisibility(isSelectAll ? View.VISIBLE : View.GONE);
        // Check flags on the items may have changed, so every row is rebound, not just one.
        adapter.notifyDataSetChanged();
    }

    public void bindCustomerInfo(ViewHolderHelper helper, StockArrangeEntity entity) {
        if (helper != null && entity != null) {
            CustomerUtils.bindCustomerInfo(getContext(), helper.getView(R.id.include_customer_info),
                    helper.getView(R.id.iv_customer_icon), helper.getView(R.id.tv_group_first),
                    helper.getView(R.id.tv_customer_name), entity.getMobile(), entity.getCustomerName());
        }
    }

    public final void updateSelectState() {
        int selected = MultiSelectUtils.countChecked(adapter.getItems());
        // An empty list counts as not all selected, because 0 == 0 would otherwise tick the
        // select-all icon; for example, 3 of 5 checked leaves the icon off, shows "已选(3)" and
        // shows the cancel link.
        boolean isSelectedAll = selected == adapter.getItemCount() && selected != 0;

        binding.bottomTotal.ivCheck.setSelected(isSelectedAll);
        binding.bottomTotal.tvTotal.setText(selected > 0 ? String.format("已选(%s)", selected + "") : "全选");
        binding.bottomTotal.llCancel.setVisibility(selected == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh reloads the whole list; paging is not used, so load-more is switched
        // off.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(false);

        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        // Each new list from the view model replaces the adapter items and recomputes the footer
        // from their check flags.
        getViewModel().getArrangeList().observe(this, this::updateList);
    }

    private void onRefresh(RefreshLayout layout) {
        loadData();
    }

    private void updateList(List<StockArrangeEntity> stockArrangeEntityList) {
        adapter.setItems(stockArrangeEntityList);
        updateSelectState();
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Footer clicks: the total area selects all, the cancel link deselects all, and the right
        // button runs the batch action on the checked rows.
        RxView.clicks(binding.bottomTotal.llTotal)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onSelectAllClick);

        RxView.clicks(binding.bottomTotal.llCancel)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onDeselectAllClick);

        RxView.clicks(binding.bottomTotal.btnRight)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onActionClick);

        // Customer changes posted on the bus arrive on the main thread; the stream is disposed on
        // destroy.
        RxBus.getInstance()
                .from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onMsgEvent,
                        // 忽略错误
                        throwable -> {
                        }
                );
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            isInStock = getArguments().getBoolean(KEY_IS_IN_STOCK);
        }

        Intent intent = requireActivity().getIntent();
        wholeShelfNo = intent.getStringExtra("INTENT_KEY_WHOLE_SHELF_NO");
        // Optional id list from the host intent, passed with the shelf number to narrow what
        // loadArrangeList returns.
        idList = CompatUtils.getSerializableArrayListExtra(intent, "INTENT_KEY_ID_LIST");

        binding.bottomTotal.llTotal.setVisibility(View.VISIBLE);
        // The right button's label follows the mode: in stock it is batch reminder, otherwise
        // one-tap pick-up out.
        binding.bottomTotal.btnRight.setText(isInStock ? "批量催件" : "一键出库");
        binding.bottomTotal.btnRight2.setVisibility(View.GONE);

        SimpleItemViewBinder<StockArrangeEntity> binder = new SimpleItemViewBinder<>(R.layout.item_stock_arrange_item_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StockArrangeEntity.class, binder);


        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::getItemOffsets);

        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws a toggled row at once, without a change
        // animation.
        binding.recyclerView.setItemAnimator(null);

        // 初始化ActivityResultLauncher
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult
        );
    }

    private void getItemOffsets(int position, int itemCount, Rect outRect) {
        // Adds a gap below every row except the last; with 3 rows, positions 0 and 1 get the gap
        // and position 2 does not.
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void onActivityResult(ActivityResult result) {
        // Any result other than OK leaves the list open as it is.
        if (Activity.RESULT_OK == result.getResultCode()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            //成功后将结果返回上一界面
            activity.setResult(Activity.RESULT_OK);
            // Passes OK on to the host's own caller and closes it, so the list is not shown again
            // after the reminders were sent.
            activity.finish();
        }
    }

    private void bindItem(final ViewHolderHelper helper, final StockArrangeEntity entity, final int position) {
        helper.setTextValue(R.id.tv_send_no, String.format("取件码：%s", entity.getSendNo()))
                .setTextValue(R.id.tv_waybill_no, String.format("运单号：%s %s", entity.getExpressName(), entity.getWaybillNo()))
                .setTextValue(R.id.tv_mobile, String.format("手机号：%s", entity.getMobile() == null ? "" : entity.getMobile()))
                .setBooleanValue(R.id.ll_select, entity.isCheck());
        bindCustomerInfo(helper, entity);
        helper.setVisible(R.id.ll_customer_info);
        helper.setVisible(R.id.ll_item);

        // Clicking the customer area edits the customer name; clicking the row body flips that
        // entity's check flag.
        helper.setOnItemChildClickListener((adapter1, view, position1) -> {
            //设置客户名称
            if (R.id.ll_customer_info == view.getId()) {
                BusinessHelper.inputCustomerNameOrCreate(getContext(), entity.getMobile(), entity.getCustomerName(), newName -> onCustomerNameChosen(entity, helper, newName));
            } else if (R.id.ll_item == view.getId()) {
                //选择单子
                entity.setCheck(!entity.isCheck());
                // Uses the position captured when this row was bound, then refreshes the footer
                // count.
                adapter.notifyItemChanged(position);
                updateSelectState();
            }
        });
    }

    private void onCustomerNameChosen(StockArrangeEntity entity, ViewHolderHelper helper, String newName) {
        //调用接口修改客户名称
        getViewModel().submitStockIn(entity.copyToStockEntity(), newName, (isSuccess, result) -> {
            if (isSuccess) {
                entity.setCustomerName(newName);
                bindCustomerInfo(helper, entity);
            }
        });
    }


    private void onActionClick(Object o) throws Exception {
        List<Integer> listId = getCheckedIds();
        // Nothing checked: show a hint and stop before opening any screen or making any call.
        if (listId.isEmpty()) {
            ToasterHelper.showInfo("请先选择需要操作的件！");
            return;
        }
        if (isInStock) {
            //跳转到批量催件页面
            Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/notify/reminder");
            if (intent == null) {
                return;
            }
            // The reminder screen needs whole stock records, not ids, so the checked entities are
            // walked again and copied.
            ArrayList<Object> listStockRecord = new ArrayList<>();
            for (StockArrangeEntity entity : adapter.getItems()) {
                if (entity.isCheck()) {
                    listStockRecord.add(entity.copyToStockEntity());
                }
            }
            intent.putExtra("INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST", listStockRecord);
            // Launched for a result so that onActivityResult can close the host when the reminders
            // succeed.
            resultLauncher.launch(intent);
        } else {
            // Marks the checked ids as picked up, using the door-sign settings from ConfigUtils.
            getViewModel().arrangeStock(getContext(), Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, listId, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), false, this::onPickupResult);
        }
    }

    private void onPickupResult(boolean isSuccess, Integer integer) {
        // Reloads only on success, so the handled records drop out of the list; on failure the
        // checks stay as they were.
        if (isSuccess) {
            //刷新列表
            loadData();
        }
    }

    private void onSelectAllClick(Object o) throws Exception {
        selectAll(true);
    }

    private void onDeselectAllClick(Object o) throws Exception {
        selectAll(false);
    }

    private void onMsgEvent(MsgEvent event) throws Exception {
        if (event.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            // The adapter is only assigned in initView, so the null check covers an event that
            // arrives before it exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // The result is not returned here; it comes back through the getArrangeList observer set
        // in initData.
        getViewModel().loadArrangeList(wholeShelfNo, isInStock, idList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_arrange_list;
    }
}
