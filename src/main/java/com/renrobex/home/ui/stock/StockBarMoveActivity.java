/*
 * Scans or typed waybill numbers go to StockMoveViewModel, whose move-list LiveData rebuilds the
 * RecyclerView and the green scan-count text; each change replaces the whole adapter list. Rows
 * are swiped open and deleted only after a confirm dialog, which removes the entry by waybill
 * number in the view model. A shelf is picked through one lazily built dialog, whose list is
 * reloaded from the server each time it opens and after the shelf create or manage screens return.
 * Submitting sends the adapter's current items to the view model.
 */
package com.renrobex.home.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockMoveEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.BarManager;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockMoveBarBinding;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.viewmodel.stock.StockMoveViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.manager.PowerWakeManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.SlideMenuScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Routed screen for moving stock to another shelf; the fields below are public and stay set until
 * onDestroy clears the keyboard and scanner managers.
 */
@Route(path = "/home/stock/barMove")
public class StockBarMoveActivity extends BaseActivity<ActivityStockMoveBarBinding, StockMoveViewModel> {

    public SimpleMultiTypeAdapter<StockMoveEntity> adapter;
    public SelectShelfNoDialog shelfDialog;
    public XbdKeyboardManager keyboardManager;
    public BarManager barManager;

    @Override
    public void initData() {
        super.initData();
        // Each emission replaces the list and count label wholesale, so the view model is the
        // single owner of the scanned entries.
        getViewModel().getMoveList().observe(this, move -> {
            showScanResult(move);
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps the first tap and drops others for 800 ms, so a double tap cannot
        // finish or submit twice.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);/*返回*/
        RxView.clicks(binding.tvShelfNo).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onShelfNoClick);/*选择货架*/
        // The listener receives the activity itself; typed input reaches handleWaybillInput
        // through the static dispatch methods below.
        binding.etWaybillNo.setOnEditListener(new BarMoveEditListener(this));
        RxView.clicks(binding.cancelLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onCloseClick);/*取消*/
        RxView.clicks(binding.submitLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onSubmitClick);/*移库*/
        onPostInit();
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("移库");
        // The custom keyboard is only created when the stored setting enables it; otherwise
        // keyboardManager stays null.
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.etWaybillNo, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }
        new PowerWakeManager(BaseApplication.getInstance(), this);
        GunAreaView.AreaConfig areaConfig = new GunAreaView.AreaConfig();
        areaConfig.setCornerColor(Color.GREEN);
        areaConfig.setCornerStrokeWidth(UiUtils.dp2px(this, 2));
        areaConfig.setCornerStrokeLength((float) getResources().getDimension(R.dimen.m_dp_20));
        binding.gunView.setAreaConfig(areaConfig);
        // The scan listener gets this activity and hands decoded barcodes on to handleBarcode.
        barManager = new BarManager(this, this, false, true, new BarMoveScanListener(this));
        setupRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_move_bar;
    }

    public final void setupRecyclerView() {
        SimpleItemViewBinder<StockMoveEntity> binder = new SimpleItemViewBinder<>(R.layout.item_stock_move_list, this::bindItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StockMoveEntity.class, binder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Spacing is computed per item by applyItemSpacing rather than as a fixed divider.
        DividerSpaceDecoration dividerSpaceDecoration = new DividerSpaceDecoration(this::applyItemSpacing);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerSpaceDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    private void applyItemSpacing(int position, int itemCount, Rect rect) {
        // Every item except the last gets a bottom gap; with 5 items, positions 0 to 3 get the
        // 10dp gap and position 4 gets none.
        if (position != itemCount - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    private void bindItem(ViewHolderHelper viewHolderHelper, StockMoveEntity item, int position) {
        viewHolderHelper.setTextValue(R.id.tv_mobile, AppHelper.formatPhoneNumber(item.getMobile()));
        viewHolderHelper.setTextValue(R.id.tv_waybill_no, String.format("%s %s", item.getExpressName(), item.getWaybillNo()));
        viewHolderHelper.setTextValue(R.id.tv_send_no, String.format("%s%s", item.getShelfNo(), item.getNumber()));
        SlideMenuScrollView itemScrollView = viewHolderHelper.getView(R.id.sv_item);
        // Rows are recycled, so a reused row is closed here and does not keep the previous entry's
        // menu open.
        itemScrollView.closeMenu(true);
        viewHolderHelper.setVisible(R.id.menu_layout);
        // The click handler captures this row's item, so the confirm dialog names and deletes the
        // entry that was bound.
        viewHolderHelper.setOnItemChildClickListener((group, itemView, clickPosition) -> showDeleteConfirm(itemScrollView, item, group, itemView, clickPosition));
    }

    private void onCloseClick(Object unit) throws Exception {
        finish();
    }

    private void onSubmitClick(Object unit) throws Exception {
        // Sends exactly what is displayed, which is the last list the view model emitted.
        getViewModel().submitMoves(adapter.getItems());
    }

    private void showScanResult(List<StockMoveEntity> result) {
        // The size is read before setItems so growth can be detected afterwards.
        int oldSize = adapter.getItemCount();
        adapter.setItems(result);
        int scanCount = result == null ? 0 : result.size();
        // The span starts at index 4, the character before the number; with 3 scans the text has
        // length 9 and indices 4 to 9 are coloured, giving the trailing part and the count in
        // green.
        SpannableString ss = new SpannableString("本次扫描共 " + scanCount + " 条");
        ss.setSpan(new ForegroundColorSpan(CompatUtils.getColorSafe(this, R.color.green_00C157)), 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvScanCount.setText(ss);
        // Only a larger list scrolls to the top, so a deletion from 3 to 2 entries leaves the
        // scroll position alone; a scan from 2 to 3 scrolls to position 0.
        if (oldSize < scanCount) {
            AppHelper.scrollRecyclerViewDeferred(binding.recyclerView, 0);
        }
    }

    private void showDeleteConfirm(SlideMenuScrollView itemScrollView, StockMoveEntity item, ViewGroup group, View view, int position) {
        // Only clicks on the row's delete menu act; other child clicks are ignored.
        if (R.id.menu_layout == view.getId()) {
            itemScrollView.closeMenu(true);
            StringBuilder builder = new StringBuilder();
            builder.append("您确定要删除\n");
            builder.append("运单号为").append(item.getWaybillNo()).append("\n");
            builder.append("手机号为").append(item.getMobile()).append("的快递吗?");
            DialogUtils.showConfirmDialog(this, builder.toString(), "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> deleteEntity(item), null);
        }
    }

    private void deleteEntity(StockMoveEntity item) {
        // Deletion is keyed by waybill number, and the list refresh comes back through the
        // observed move list.
        getViewModel().removeScanned(item.getWaybillNo());
    }

    private void onShelfNoClick(Object unit) throws Exception {
        // The dialog and its listener are built once and reused on later taps.
        if (shelfDialog == null) {
            shelfDialog = new SelectShelfNoDialog(this);
            shelfDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onAction(int action) {
                    // Action 0 opens shelf creation and action 1 opens shelf management with the
                    // dialog's current items; both use request code 16, handled in
                    // onActivityResult.
                    if (action == 0) {
                        XbdBundle bundle = new XbdBundle();
                        bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit")
                                .withBundle(bundle)
                                .navigateForResult(StockBarMoveActivity.this, 16);
                    } else if (action == 1) {
                        XbdBundle bundle = new XbdBundle();
                        bundle.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList) shelfDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager")
                                .withBundle(bundle)
                                .navigateForResult(StockBarMoveActivity.this, 16);
                    }
                }

                @Override
                public void onItemSelected(ShelfNoEntity item) {
                    getViewModel().applyShelfNo(item);
                    // An entry with an empty whole number means no shelf, and the label shows that
                    // text instead.
                    binding.tvShelfNo.setText(TextUtils.isEmpty(item.getWholeNo()) ? "不使用货架" : item.getWholeNo());
                }
            });
        }
        // The current label text, including the no-shelf label, marks the preselected entry, then
        // a fresh shelf list is requested and filled in when it arrives.
        shelfDialog.showWithSelected(binding.tvShelfNo.getText().toString());
        requestShelfList();
    }

    private void onBackClick(Object unit) throws Exception {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either RESULT_OK or result code 1 from the shelf screens triggers a reload of the shelf
        // list.
        if ((Activity.RESULT_OK == resultCode || 1 == resultCode) && requestCode == 16) {
            requestShelfList();
        }
    }

    public final void requestShelfList() {
        AppDataUtils.requestShelfNos(getViewModel(), (isOk, datas) -> updateShelfList(isOk, datas));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardManager = null;
        barManager = null;
    }


    private void handleWaybillInput(String text, boolean isAuto) {
        // Only automatic input is handled; empty text is ignored and text failing the waybill
        // pattern shows an error toast instead of reaching the view model.
        if (isAuto) {
            if (TextUtils.isEmpty(text)) return;
            if (RegexUtils.isWaybillNo(text)) {
                getViewModel().setShelfNo(text);
            } else {
                ToasterHelper.showError("请输入正确的运单号");
            }
        }
    }

    private void handleBarcode(BarcodeResult result) {
        // The raw decoded text goes straight to the view model with no local validation.
        getViewModel().setBarcode(result.rawText);
    }

    public final void onPostInit() {
    }

    /**
     * Static entry points let code outside the class that holds an activity reference reach its
     * private handlers, view model, binding and dialog.
     */
    public static void dispatchWaybillInput(StockBarMoveActivity activity, String text, boolean isAuto) {
        activity.handleWaybillInput(text, isAuto);
    }

    public static void dispatchBarcode(StockBarMoveActivity activity, BarcodeResult result) {
        activity.handleBarcode(result);
    }

    public static BaseViewModel getBaseViewModel(StockBarMoveActivity activity) {
        return activity.getViewModel();
    }

    public static ViewDataBinding peekBinding(StockBarMoveActivity activity) {
        return activity.binding;
    }

    public static SelectShelfNoDialog getShelfDialog(StockBarMoveActivity activity) {
        return activity.shelfDialog;
    }

    private void updateShelfList(boolean ok, List<ShelfNoEntity> result) {
        // Failed requests and responses arriving before the dialog exists are dropped, leaving the
        // dialog's current data in place.
        if (ok && shelfDialog != null) {
            shelfDialog.setData(result);
        }
    }
}
