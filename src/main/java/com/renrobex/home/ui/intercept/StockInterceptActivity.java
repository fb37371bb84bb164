/*
 * Shows the list of stock-in intercept rules and lets the user add, delete and batch-delete them.
 * The view model's intercept list LiveData fills the adapter, and each item's check flag holds the
 * selection state that the bottom bar reads. The editMode flag switches the rows between plain
 * display and checkbox selection. New rules are added on separate entry pages opened for request
 * code 96, and a RESULT_OK return reloads the list. Every delete path, single or batch, goes
 * through batchDelete, and the list refreshes when the view model reports a DELETE result.
 */
package com.renrobex.home.ui.intercept;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectFunctionDialog;
import com.renrobex.base.request.entity.intercept.StockInterceptEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityInterceptStockInBinding;
import com.renrobex.home.dialog.LookRemarkDialog;
import com.renrobex.home.viewmodel.intercept.StockInterceptViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 入库拦截列表页面。
 */
@Route(path = "/home/customerIntercept/stockIn")
public class StockInterceptActivity extends BaseActivity<ActivityInterceptStockInBinding, StockInterceptViewModel> {
    /**
     * Its items' check flags are the only record of what is selected. updateSelectState,
     * getCheckedIds and toggleSelectAll all read them from here.
     */
    public SimpleMultiTypeAdapter<StockInterceptEntity> adapter;
    /**
     * Starts false. It decides whether rows show a checkbox and whether tapping a row toggles its
     * check flag.
     */
    public boolean editMode;
    /**
     * These labels are shown in the function dialog and also matched literally in
     * openInterceptPage, so both places must stay identical.
     */
    public List<String> functionNames;

    /**
     * 配置刷新控件并订阅拦截列表数据和操作结果，随后加载列表。
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        super.initData();
        // Only pull-to-refresh is enabled. Each refresh reloads the whole list because load-more
        // is turned off.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(false);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getInterceptList().observe(this, this::onDataLoaded);
        getViewModel().getOpResult().observe(this, this::handleOpType);
        // The observers are registered before the first load so its results reach onDataLoaded.
        reloadData();
    }

    /**
     * 同步刷新控件样式。
     */
    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    /**
     * 列表数据加载完成后刷新 Adapter 并同步底部汇总文案。
     */
    private void onDataLoaded(List<StockInterceptEntity> entities) {
        adapter.setItems(entities);
        // A null list counts as zero, for example "共 0 条". Three entities give "共 3 条".
        final int count = entities == null ? 0 : entities.size();
        binding.summary.setText(String.format("共 %d 条", count));
        // Recomputes the select-all label and icon from the new items, since they replace the old
        // selection.
        updateSelectState();
    }

    /**
     * 删除完成后重新刷新列表，并设置成功结果。
     */
    private void handleOpType(Enums.OpType opType) {
        // Only DELETE is handled. The list is reloaded and the result is set to OK so the page
        // that opened this one can see that data changed.
        if (Enums.OpType.DELETE == opType) {
            reloadData();
            setResultOk();
        }
    }

    /**
     * 绑定返回、编辑、新增、全选、取消和删除交互。
     */
    @Override
    public void initListener() {
        super.initListener();
        // 返回
        RxView.clicks(binding.includeToolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        // 修改
        RxView.clicks(binding.label)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onEditToggle);
        // 新增拦截
        RxView.clicks(binding.submit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showFunctionDialog);
        // 全选
        RxView.clicks(binding.bottomTotal.llTotal)
                .as(bindLifecycle())
                .subscribe(this::onSelectAllClick);
        // 编辑取消
        RxView.clicks(binding.bottomTotal.llCancel)
                .as(bindLifecycle())
                .subscribe(this::onCancelEdit);
        // 删除
        RxView.clicks(binding.bottomTotal.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBatchDeleteClick);
    }

    /**
     * 初始化页面标题、功能菜单和列表适配器。
     */
    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("入库拦截");
        binding.bottomTotal.tvSubmit.setText("删除");
        // 初始化功能
        functionNames = new ArrayList<>();
        functionNames.add("快递公司拦截");
        functionNames.add("运单号拦截");
        functionNames.add("自定义运单号拦截");
        // 配置Adapter
        SimpleItemViewBinder<StockInterceptEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_intercept_stock_in_list, this::bindItem);
        // The callback is given each position, the item count and the offset rect.
        DividerSpaceDecoration decor = new DividerSpaceDecoration(this::applyItemOffset);
        binding.recyclerView.addItemDecoration(decor);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StockInterceptEntity.class, itemViewBinder);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 除最后一项外，为每项底部留出间距。
     */
    private void applyItemOffset(int position, int itemCount, Rect rect) {
        // With 4 items, positions 0 to 2 get the m_dp_12 bottom gap and position 3 gets none.
        if (position != itemCount - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    /**
     * 绑定单条入库拦截记录，并按编辑模式切换选择框显隐。
     */
    private void bindItem(ViewHolderHelper holderHelper, StockInterceptEntity entity, int position) {
        // 多选框
        holderHelper.setIntAttribute(R.id.ll_select, editMode ? View.VISIBLE : View.GONE);
        // The check state is only bound in edit mode; outside it the checkbox is hidden anyway.
        if (editMode) {
            holderHelper.setBooleanValue(R.id.ll_select, entity.isCheck());
        }
        // 标题
        String title = null;
        switch (entity.getType()) {
            case EXPRESS:
                title = String.format("快递公司拦截：%s", entity.getExpressName());
                break;
            case WAYBILL_NO:
                title = String.format("运单号拦截：%s", entity.getValue());
                break;
            case WAYBILL_NO_CUSTOM:
                title = String.format("自定义运单号拦截：%s", entity.getValue());
                break;
        }
        holderHelper.setTextValue(R.id.tv_title, title);
        // 时间
        holderHelper.setTextValue(R.id.tv_time, entity.getCreateTime());
        holderHelper.setVisible(R.id.ll_item);
        int deleteId = R.id.iv_delete;
        // Enlarges the hit area of the small delete icon by 6 so it is easier to tap. The remark
        // view below gets the same treatment.
        CommonHelper.extendTouchArea(holderHelper.getView(deleteId), 6);
        holderHelper.setVisible(deleteId);
        int remarkId = R.id.tv_remark;
        CommonHelper.extendTouchArea(holderHelper.getView(remarkId), 6);
        holderHelper.setVisible(remarkId);
        // The lambda captures this bind's entity and position, so child clicks act on the row that
        // was bound.
        holderHelper.setOnItemChildClickListener((parent, itemView, subPosition) -> onItemClick(entity, position, parent, itemView, subPosition));
    }

    /**
     * 处理列表项中的删除、选择和备注操作。
     */
    private void onItemClick(StockInterceptEntity entity, int position, ViewGroup parent, View itemView, int viewType) {
        // Deletion needs confirmation. Only the confirm button calls deleteEntity, and cancel
        // passes null, so it does nothing.
        if (R.id.iv_delete == itemView.getId()) {
            DialogUtils.showConfirmDialog(this, "确定要删除这个拦截规则吗?", "取消", "确认", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> deleteEntity(entity), null);
        } else if (R.id.ll_item == itemView.getId()) {
            // Outside edit mode, tapping a row does nothing.
            if (editMode) {
                entity.setCheck(!entity.isCheck());
                // Only this row is redrawn, and then the bottom bar counts are recomputed.
                adapter.notifyItemChanged(position);
                updateSelectState();
            }
        } else if (R.id.tv_remark == itemView.getId()) {
            // The remark dialog opens with the current remark, and the text the user saves is
            // handed to onRemarkSaved.
            new LookRemarkDialog(this, entity.getRemark()).showWithRemark(it -> onRemarkSaved(entity, it));
        }
    }

    /**
     * 查看并更新某条拦截规则的备注信息。
     */
    private void onRemarkSaved(StockInterceptEntity it, String remark) {
        // Saves the remark by calling addStockIntercept with the existing rule's id and the new
        // text.
        getViewModel().addStockIntercept(it.getId(), remark);
    }

    /**
     * 返回上一页面。
     */
    private void onBackClick(Object unused) throws Exception {
        finish();
    }

    /**
     * 切换编辑模式。
     */
    private void onEditToggle(Object unused) throws Exception {
        onSetEditMode(!editMode);
    }

    /**
     * 拉起新增拦截类型选择弹窗。
     */
    private void showFunctionDialog(Object unused) throws Exception {
        new SelectFunctionDialog(this, functionNames).showWithListener(this::openInterceptPage);
    }

    /**
     * 按所选拦截类型跳转到对应录入页面。
     */
    private void openInterceptPage(String remark) {
        // The parameter holds the chosen function label despite its name. A label matching no case
        // opens nothing.
        switch (remark) {
            case "快递公司拦截":
                // Request code 96 is the value onActivityResult checks before reloading.
                XbdRouter.forPath("/home/customerIntercept/express")
                        .navigateForResult(this, 96);
                break;
            case "运单号拦截":
                XbdRouter.forPath("/home/customerIntercept/waybillNo")
                        .navigateForResult(this, 96);
                break;
            case "自定义运单号拦截":
                XbdRouter.forPath("/home/customerIntercept/waybillNoCustom")
                        .navigateForResult(this, 96);
                break;
        }
    }

    /**
     * Wraps the single id in a one-element list so that single deletes and batch deletes share
     * batchDelete.
     */
    private void deleteEntity(StockInterceptEntity entity) {
        List<Integer> arrayList = new ArrayList<>();
        arrayList.add(entity.getId());
        getViewModel().batchDelete(arrayList);
    }

    /**
     * 收集当前勾选的拦截规则，并提交批量删除请求。
     */
    private void onBatchDeleteClick(Object unused) throws Exception {
        List<Integer> ids = getCheckedIds();
        // With nothing checked, only a toast is shown and no request is sent.
        if (ids.isEmpty()) {
            ToasterHelper.showBlack("请选择要删除的数据");
        } else {
            getViewModel().batchDelete(ids);
        }
    }

    /**
     * 取消编辑模式并恢复默认展示。
     */
    private void onCancelEdit(Object unused) throws Exception {
        onSetEditMode(false);
    }

    /**
     * 进入或退出编辑模式，同时切换新增按钮、编辑按钮文案与底部操作区。
     */
    public final void onSetEditMode(boolean enable) {
        // Setting the current mode again returns early, which skips a needless full rebind.
        if (enable == editMode) {
            return;
        }
        editMode = enable;
        binding.submit.setVisibility(enable ? View.GONE : View.VISIBLE);
        binding.label.setText(enable ? "完成" : "批量删除");
        binding.bottomTotal.rlBottom.setVisibility(enable ? View.VISIBLE : View.GONE);
        // A full rebind is needed because every row's checkbox visibility depends on editMode.
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据当前勾选数量同步全选按钮的选中态和文案。
     */
    public final void updateSelectState() {
        List<StockInterceptEntity> items = adapter.getItems();
        final int itemCount = items.size();
        int select = 0;
        for (StockInterceptEntity it : items) {
            if (it.isCheck()) {
                select++;
            }
        }
        // Requiring select != 0 keeps an empty list from showing as all selected. With 5 items and
        // 2 checked, the icon is unselected and the label reads "已选(2)".
        final boolean isAll = select == itemCount && select != 0;
        binding.bottomTotal.ivCheck.setSelected(isAll);
        binding.bottomTotal.tvTotal.setText(select > 0 ? String.format("已选(%s)", "" + select) : "全选");
    }

    /**
     * 从 ViewModel 重新拉取拦截列表。
     */
    public void reloadData() {
        getViewModel().loadInterceptList();
    }

    /**
     * Collects the ids of checked items in list order.
     */
    public final List<Integer> getCheckedIds() {
        List<Integer> ids = new ArrayList<>();
        for (StockInterceptEntity it : adapter.getItems()) {
            if (it.isCheck()) {
                ids.add(it.getId());
            }
        }
        return ids;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The RefreshLayout argument is unused, and a refresh simply reloads the whole list.
        reloadData();
    }

    /**
     * 处理列表顶部全选按钮点击。
     */
    private void onSelectAllClick(Object unused) throws Exception {
        toggleSelectAll();
    }

    /**
     * 在“全选”和“取消全选”之间切换，并同步底部操作按钮文案。
     */
    public final void toggleSelectAll() {
        List<StockInterceptEntity> items = adapter.getItems();
        final int itemCount = items.size();
        int select = 0;
        // Counts checked items only up to the first unchecked one, which is enough to know whether
        // any item is unchecked.
        for (StockInterceptEntity it : items) {
            if (it.isCheck()) {
                select++;
            } else {
                break;
            }
        }
        // True means every item will be checked. For example, checked, checked, unchecked stops at
        // 2, and 2 < 3 checks all three with the label "已选(3)". With all three checked, select is
        // 3, so everything is unchecked and the label reads "全选". An empty list gives 0 < 0, which
        // is false.
        final boolean isAll = select < itemCount;
        for (StockInterceptEntity it : items) {
            it.setCheck(isAll);
        }
        binding.bottomTotal.ivCheck.setSelected(isAll);
        binding.bottomTotal.tvTotal.setText(isAll ? String.format("已选(%s)", "" + itemCount) : "全选");
        adapter.notifyDataSetChanged();
    }

    /**
     * Supplies the layout that backs the binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_intercept_stock_in;
    }

    /**
     * 接收下游拦截录入页是否新增成功，并在成功后刷新当前列表。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (android.app.Activity.RESULT_OK == resultCode) {
            // Only returns from the entry pages opened with code 96 trigger a reload, and other
            // results are ignored.
            if (96 == requestCode) {
                reloadData();
            }
        }
    }
}
