/*
 * Runs a stock-move screen where both the camera scanner and the typed barcode field feed values
 * to StockMoveViewModel, whose move list is shown in a swipe-to-delete RecyclerView with a
 * coloured running count. initView wires the scan callback, the optional custom keyboard, the
 * camera permission and the scan area, and it builds the adapter that the list observer and
 * onSubmitClick both rely on. A shelf picker dialog is created on first use and reloads shelves
 * each time it opens, and again after the add-shelf or manage-shelf screens return with request
 * code 16. Scanning pauses in onPause, restarts in onResume when camera permission is held, and
 * resumes when the view model's delay subject emits.
 */
package com.renrobex.home.ui.stock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockMoveEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockMoveBinding;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.viewmodel.stock.StockMoveViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.camera.widget.camera.CameraAreaView;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.manager.PowerWakeManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = "/home/stock/move")
public class StockMoveActivity extends BaseActivity<ActivityStockMoveBinding, StockMoveViewModel> {

    /**
     * Created in initRecyclerView; showScanResult replaces its items with each posted list, and
     * onSubmitClick submits whatever items it holds at that moment.
     */
    public SimpleMultiTypeAdapter<StockMoveEntity> stockMoveAdapter;
    /**
     * Built on the first shelf-number click and reused after that; until then it is null, which
     * updateShelfList checks before setting data.
     */
    public SelectShelfNoDialog shelfNoDialog;
    /**
     * Set only when the custom keyboard setting is on, so it can stay null for the whole screen;
     * onDestroy clears it.
     */
    public XbdKeyboardManager keyboardManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_move;
    }

    @Override
    public void initData() {
        super.initData();
        // Each posted list replaces the adapter contents wholesale, so the view model's list
        // decides both what is shown and what is submitted.
        getViewModel().getMoveList().observe(this, this::showScanResult);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps only the first click in each 800 ms window, so a double tap does not
        // run the handler twice; every button here uses the same guard.
        RxView.clicks(binding.toolbar.llBack)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(binding.toolbar.ivRightOp)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::toggleFlash);
        RxView.clicks(binding.tvShelfNo)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showShelfSelector);
        binding.etBarcode.setOnEditListener(this::submitWaybill);
        RxView.clicks(binding.cancelLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onCancelClick);
        RxView.clicks(binding.submitLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onSubmitClick);
        observeCount();
    }

    public final void observeCount() {
        getViewModel().getDelaySubject().compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onCountChanged);
    }

    /**
     * Negative values are ignored; zero and any positive value go to resumeScanning as the
     * argument, e.g. 1500 resumes with 1500 and 0 with 0.
     */
    private void onCountChanged(Long count) throws Exception {
        if (count < 0) {
            return;
        }
        if (count == 0) {
            binding.viewScan.resumeScanning(0L);
        } else {
            binding.viewScan.resumeScanning(count);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvTitle.setText("移库");
        binding.toolbar.ivRightOp.setVisibility(View.VISIBLE);
        binding.toolbar.ivRightOp.setBackgroundResource(R.drawable.icon_flash_open_white);
        // Draws content under the status bar, with light status-bar text and a white navigation
        // bar.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
        //自定义键盘
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.etBarcode, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }
        new PowerWakeManager(BaseApplication.getInstance(), this);
        // Each decoded barcode goes straight to the view model's setBarcode; onMessage shows the
        // same initialization-failure toast whatever its arguments are.
        binding.viewScan.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onResult(@NonNull DetectorResultEntity entity) {
                getViewModel().setBarcode(entity.getBarcode());
            }

            @Override
            public void onMessage(boolean isInitialized, String errorMessage) {
                ToasterHelper.showError("初始化失败");
            }
        });
        //requestPermission
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                this::startBarcodeScan);

        // The scan area needs the overlay's laid-out bounds, so it is computed only after layout,
        // when the width and height are no longer zero.
        UiUtils.doOnLayout(binding.overlayLayout, this::updateScanArea);
        initRecyclerView();
    }

    /**
     * Shrinks the overlay's rectangle by m_dp_10 on every side and uses it as the camera area with
     * corner marks, e.g. a 300 by 200 overlay at (20, 40) with 10 px padding gives Rect(30, 50,
     * 310, 230).
     */
    private void updateScanArea() {
        int padding = (int) getResources().getDimension(R.dimen.m_dp_10);
        int width = binding.overlayLayout.getWidth();
        int height = binding.overlayLayout.getHeight();
        int left = binding.overlayLayout.getLeft();
        int top = binding.overlayLayout.getTop();
        left = left + padding;
        top = top + padding;
        width = width - padding * 2;
        height = height - padding * 2;
        Rect rect = new Rect(left, top, left + width, top + height);
        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setEnabled(true);
        config.setDrawCorners(true);
        config.setPositionRatioY(0.0f);
        binding.viewScan.setCameraAreaRect(rect, config);
    }

    public final void initRecyclerView() {
        SimpleItemViewBinder<StockMoveEntity> binder = new SimpleItemViewBinder<>(R.layout.item_stock_move_list, this::bindItem);
        stockMoveAdapter = new SimpleMultiTypeAdapter<>();
        stockMoveAdapter.register(StockMoveEntity.class, binder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Adds a bottom gap of m_dp_10 to every item position except the one equal to spanCount -
        // 1.
        DividerSpaceDecoration itemDecoration = new DividerSpaceDecoration((itemPosition, spanCount, outRect) -> {
            if (itemPosition != (spanCount - 1)) {
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
            }
        });
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(stockMoveAdapter);
    }

    /**
     * The waybill line joins express name and number with a space, while shelf number and item
     * number are joined with no separator, e.g. shelf A-1 and number 12 show as A-112.
     */
    private void bindItem(ViewHolderHelper helper, StockMoveEntity entity, int position) {
        helper.setTextValue(R.id.tv_mobile, AppHelper.formatPhoneNumber(entity.getMobile()));
        helper.setTextValue(R.id.tv_waybill_no, String.format("%s %s", entity.getExpressName(), entity.getWaybillNo()));
        helper.setTextValue(R.id.tv_send_no, String.format("%s%s", entity.getShelfNo(), entity.getNumber()));
        //侧滑删除
        SlideMenuScrollView itemView = helper.getView(R.id.sv_item);
        // Row views are recycled, so the slide menu is closed on each bind to keep a reused view
        // from showing the previous row's open delete menu.
        itemView.closeMenu(true);
        helper.setVisible(R.id.menu_layout);
        // The listener captures this row's entity and item view, so the dialog names the waybill
        // and phone of the tapped row.
        helper.setOnItemChildClickListener((adapter, view, pos) -> showDeleteConfirm(itemView, entity, adapter, view, pos));
    }

    private void showDeleteConfirm(SlideMenuScrollView itemView, StockMoveEntity entity, ViewGroup adapter, View view, int pos) {
        // Only a click on the delete menu goes on; the menu closes before the dialog opens, and
        // only the confirm button deletes, since the cancel action is null.
        if (R.id.menu_layout == view.getId()) {
            itemView.closeMenu(true);
            DialogUtils.showConfirmDialog(this, "您确定要删除\n运单号为" + entity.getWaybillNo() + "\n手机号为" + entity.getMobile() + "的快递吗?", "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                    () -> deleteWaybill(entity), null);
        }
    }

    /**
     * Removal is keyed by waybill number, not by row position.
     */
    private void deleteWaybill(StockMoveEntity entity) {
        getViewModel().removeScanned(entity.getWaybillNo());
    }

    private void onSubmitClick(Object value) throws Exception {
        // Submits exactly the rows on screen, which is the last list delivered by getMoveList.
        getViewModel().submitMoves(stockMoveAdapter.getItems());
    }

    private void onCancelClick(Object value) throws Exception {
        finish();
    }

    private void showScanResult(List<StockMoveEntity> entities) {
        // The old row count is read before the items are replaced, so that growth can be detected
        // afterwards.
        int position = stockMoveAdapter.getItemCount();
        stockMoveAdapter.setItems(entities);
        stockMoveAdapter.notifyDataSetChanged();
        // A null list is counted as zero.
        int size = entities == null ? 0 : entities.size();
        String number = "本次扫描共 " + size + " 条";
        SpannableString span = new SpannableString(number);
        // Colouring runs from index 4 to the end, e.g. for a size of 3 the text is 9 characters
        // long and indices 4 to 8 are coloured, covering the number and the characters around it.
        span.setSpan(new ForegroundColorSpan(CompatUtils.getColorSafe(this, R.color.green_00C157)), 4, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCount.setText(span);
        // When the list grew, e.g. from 2 rows to 3, the view scrolls to position 0; an equal or
        // smaller size leaves the scroll position as it is.
        if (position < size) {
            AppHelper.scrollRecyclerViewDeferred(binding.recyclerView, 0);
        }
    }

    private void onBackClick(Object value) throws Exception {
        this.finish();
    }

    private void toggleFlash(Object value) throws Exception {
        // The toolbar icon changes along with the flash state: the open icon while the flash is
        // off, which matches initView, and the close icon while it is on.
        if (binding.viewScan.isFlashOn()) {
            binding.viewScan.setFlashMode(false);
            binding.toolbar.ivRightOp.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.viewScan.setFlashMode(true);
            binding.toolbar.ivRightOp.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    private void showShelfSelector(Object value) throws Exception {
        if (shelfNoDialog == null) {
            shelfNoDialog = new SelectShelfNoDialog(this);
            shelfNoDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onAction(int actionType) {
                    // Action 0 opens the shelf editor with OpType.ADD, and action 1 opens the
                    // shelf manager with every shelf the dialog holds; both use request code 16,
                    // so onActivityResult reloads shelves when they return.
                    if (actionType == 0) {
                        //添加货架
                        XbdBundle xbdBundle = new XbdBundle();
                        xbdBundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit").withBundle(xbdBundle)
                                .navigateForResult(StockMoveActivity.this, 16);
                    } else if (actionType == 1) {
                        //管理货架
                        XbdBundle xbdBundle = new XbdBundle();
                        xbdBundle.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList) shelfNoDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager")
                                .withBundle(xbdBundle)
                                .navigateForResult(StockMoveActivity.this, 16);
                    }
                }

                @Override
                public void onItemSelected(ShelfNoEntity entity) {
                    // The chosen shelf goes to the view model first; a shelf with an empty whole
                    // number is then shown as the fixed no-shelf label instead of a blank.
                    getViewModel().applyShelfNo(entity);
                    binding.tvShelfNo.setText(TextUtils.isEmpty(entity.getWholeNo()) ? "不使用货架" : entity.getWholeNo());
                }
            });
        }
        // The label's current text is passed as the selected value, and shelves are reloaded every
        // time the dialog opens.
        shelfNoDialog.showWithSelected(binding.tvShelfNo.getText().toString());
        loadShelves();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either RESULT_OK or a result code of 1 counts as success for request 16; any other pair
        // leaves the shelf list unchanged.
        if ((Activity.RESULT_OK == resultCode || 1 == resultCode) && requestCode == 16) {
            loadShelves();
        }
    }

    public final void loadShelves() {
        AppDataUtils.requestShelfNos(getViewModel(), this::updateShelfList);
    }

    private void updateShelfList(boolean success, List<ShelfNoEntity> shelves) {
        // A failed load, or one that finishes before the dialog exists, is dropped, and the dialog
        // keeps its earlier data.
        if (success && shelfNoDialog != null) {
            shelfNoDialog.setData(shelves);
        }
    }

    /**
     * Ignores events without focus or with empty text; text that passes isValidWaybillNo goes to
     * the view model's setShelfNo, and anything else shows an error toast and is not sent.
     */
    void submitWaybill(String waybillNo, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }
        if (RegexUtils.isValidWaybillNo(waybillNo)) {
            getViewModel().setShelfNo(waybillNo);
        } else {
            ToasterHelper.showError("请输入正确的运单号");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground and starts again in onResume.
        binding.viewScan.pauseScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts scanning on each return only when camera permission is already granted; the
        // first grant starts it through the permission callback set in initView.
        if (AppUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            startBarcodeScan();
        }
    }

    void startBarcodeScan() {
        binding.viewScan.startScan(ScanType.BARCODE);
    }
}
