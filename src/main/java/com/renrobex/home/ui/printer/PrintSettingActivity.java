/*
 * Runs the printer settings screen: the user picks a Bluetooth printer, a printer model, a paper
 * size, a print method and label options. The user can then either save these settings or print
 * right away. initView reads the entry type from the intent, loads saved settings from
 * StorageUtils into the fields and the preview, and creates the printer list adapter that initData
 * later fills. Click handlers set up in initListener change shared state (printMethod,
 * printerType, paperType, printModel, shelfNo, selectedDevice). doPrint reads that state to save
 * the settings, or to connect and stream label bytes over Bluetooth on a worker thread. Results
 * from the printer picker, the shelf pages and the scanner come back through onActivityResult by
 * request code.
 */
package com.renrobex.home.ui.printer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.NumberUtil;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPrintSettingBinding;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.bluetooth.data.BtBaseDevice;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.common.printer.PrintHelper;
import com.pelvaren.common.printer.PrinterSupportModel;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.common.printer.preview.PrintModel;
import com.pelvaren.common.printer.preview.PrintPreviewType;
import com.pelvaren.common.printer.types.BarCodeType;
import com.pelvaren.common.printer.types.PrintPaperType;
import com.pelvaren.common.printer.types.PrinterType;
import com.pelvaren.common.printer.types.ShelfType;
import com.pelvaren.common.printer.utils.PrinterUtil;
import com.pelvaren.custom.common.utils.ImageUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


/**
 * Registered under this route path, so other screens open it through the router; it takes its
 * layout from the data-binding class and uses a view model with no state of its own.
 */
@Route(path = "/home/print/setting")
public class PrintSettingActivity extends BaseActivity<ActivityPrintSettingBinding, NoneViewModel> {

    /**
     * These defaults hold until initView loads the saved settings; printMethod is also forced to
     * BATCH_PRINT for entry type 2 and changed by the method popup.
     */
    public PrintMethod printMethod = PrintMethod.SCAN_PRINT;
    public PrinterType printerType = PrinterType.LUDAO_CPCL;
    public PrintPreviewType previewType = PrintPreviewType.SimpleCommon;
    public PrintPaperType paperType = PrintPaperType.P60x40mm;

    /**
     * Comes from the PrinterSupportModel singleton, and the adapter is given this same list; the
     * isSelected flag on each model marks which printer type is current in the grid.
     */
    public List<PrinterSupportModel.SupportedModel> supportedModels;
    /**
     * Set only for entry type 2, from the intent's serializable list extra; startStockPrint prints
     * one label per entry.
     */
    public List<StockEntity> stockBatchList;
    public SimpleMultiTypeAdapter<PrinterSupportModel.SupportedModel> printerAdapter;
    /**
     * The default device from PrinterUtil; while it is null, every printing path in doPrint stops
     * with the "choose a printer" error.
     */
    public BtBaseDevice selectedDevice;
    /**
     * Template label shown in the preview; the print loops clone it per label, so per-label
     * numbers and shelves never reach the preview.
     */
    public PrintModel printModel;
    /**
     * Created on the first open of the shelf picker and reused afterwards, so its listener is
     * registered only once.
     */
    public SelectShelfNoDialog shelfNoDialog;
    //入口类型，1：打印机，2：批次打印
    public int entryType;
    /**
     * Shelf number shown in two text views and printed on labels; initView starts it at "1-1-",
     * and setShelfNo replaces it after a pick or a scan.
     */
    public String shelfNo;

    /**
     * Posts to the UI thread so that it can be called from any thread, as the connection callback
     * path through dispatchConnectStatus does.
     */
    private void updateConnectedStatus(boolean isConnected, String tip) {
        runOnUiThread(() -> {
            binding.fifthTextView.setText(isConnected ? "已连接" : "未连接");
        });
    }

    //供打印机连接监听回调连接状态
    public static void dispatchConnectStatus(PrintSettingActivity activity, boolean isConnected, String tip) {
        activity.updateConnectedStatus(isConnected, tip);
    }

    //供权限申请回调保存货架号图片
    public static void dispatchShareShelfImage(PrintSettingActivity activity) {
        activity.shareShelfImage();
    }

    @Override
    public void initData() {
        super.initData();
        // Entry type 2 forces this section visible in initView, so the saved scan-print switch
        // state is applied only for the other entries.
        if (entryType != 2) {
            //是否开启了扫码打印功能
            if (StorageUtils.isScanPrintOpen()) {
                binding.printSwitch.setChecked(true);
                binding.secondShapeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.printSwitch.setChecked(false);
                binding.secondShapeLayout.setVisibility(View.GONE);
            }
        }

        // Depends on initView having already built the adapter and set each model's selection flag
        // from the saved printer type.
        printerAdapter.setItems(supportedModels);
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst drops repeat taps within 800 ms so the screen is not finished twice;
        // bindLifecycle ties each subscription to the activity's lifecycle.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        // The switch and the section's visibility are always flipped together here, so the checked
        // state doPrint reads always matches what the user sees.
        RxView.clicks(binding.shapeRelativeLayout)
                .as(bindLifecycle())
                .subscribe(aVoid -> {
                    //判断按钮的选中状态
                    if (binding.secondShapeLayout.getVisibility() == View.VISIBLE) {
                        binding.secondShapeLayout.setVisibility(View.GONE);
                        binding.printSwitch.setChecked(false);
                    } else {
                        binding.secondShapeLayout.setVisibility(View.VISIBLE);
                        binding.printSwitch.setChecked(true);
                    }
                });

        RxView.clicks(binding.secondRelativeLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::showPrintMethodPopup);

        RxView.clicks(binding.fourthRelativeLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::showPaperTypePopup);

        // Unthrottled because it only shows or hides the printer model grid.
        RxView.clicks(binding.thirdRelativeLayout).as(bindLifecycle()).subscribe(this::togglePrinterList);

        RxView.clicks(binding.firstRelativeLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openPrinterSelect);

        RxView.clicks(binding.fifthRelativeLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openShelfNoDialog);

        RxView.clicks(binding.secondImageView).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openShelfScanner);


        // The three option buttons keep their on/off state only in their selected flag;
        // savePrintSettings reads those flags back when saving.
        RxView.clicks(binding.thirdButton).as(bindLifecycle()).subscribe(this::toggleExpressNo);

        RxView.clicks(binding.secondButton).as(bindLifecycle()).subscribe(this::toggleNickName);

        RxView.clicks(binding.firstButton).as(bindLifecycle()).subscribe(this::toggleBoldNumber);

        RxView.clicks(binding.seventhTextView).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onShareShelfImageClick);


        RxView.clicks(binding.shapeTextView).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onPrintClick);
    }

    private void onBackClick(Object ignored) throws Exception {
        finish();
    }

    private void onShareShelfImageClick(Object ignored) throws Exception {
        // From Android Q on, the view is saved without asking for storage permission; on older
        // versions it asks for WRITE_EXTERNAL_STORAGE, and PrintSettingPermissionCallback receives
        // the result.
        if (AndroidImageUtils.isAndroidQOrLater()) {
            shareShelfImage();
        } else {
            String[] perm = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (AppUtils.hasPermissions(PrintSettingActivity.this, perm)) {
                shareShelfImage();
            } else {
                AppHelper.requestPermissions(this, perm,
                        new PrintSettingPermissionCallback(this));
            }
        }
    }

    public final void shareShelfImage() {
        // The file name embeds shelfNo, so an empty shelf gives a name with nothing between the
        // label text and ".jpg".
        String fileName = "货架号：" + shelfNo + ".jpg";
        // contentLayout, the part of the screen holding the shelf labels, is what becomes the
        // saved image.
        AppHelper.saveViewAsImage(this, binding.contentLayout, fileName);
    }

    private void onPrintClick(Object ignored) throws Exception {
        doPrint();
    }

    private void toggleExpressNo(Object ignored) throws Exception {
        // The preview is given the model again after each change so that it redraws with the new
        // flag; with no printModel, only the button state changes.
        binding.thirdButton.setSelected(!binding.thirdButton.isSelected());

        if (printModel != null) {
            printModel.setPrintExpressNo(binding.thirdButton.isSelected());
            binding.printPreview.setPrintModel(printModel);
        }
    }

    private void toggleNickName(Object ignored) throws Exception {
        binding.secondButton.setSelected(!binding.secondButton.isSelected());
        if (printModel != null) {
            printModel.setPrintNickName(binding.secondButton.isSelected());
            binding.printPreview.setPrintModel(printModel);
        }
    }

    private void toggleBoldNumber(Object ignored) throws Exception {
        binding.firstButton.setSelected(!binding.firstButton.isSelected());
        if (printModel != null) {
            printModel.setBoldNumber(binding.firstButton.isSelected());
            binding.printPreview.setPrintModel(printModel);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_setting;
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to 0 when the extra is absent, which falls into the final else branch with the
        // generic title.
        entryType = getIntent().getIntExtra("INTENT_KEY_ID_VALUE", 0);

        if (entryType == 1) {
            binding.toolbar.titleText.setText("打印机");

        } else if (entryType == 2) {
            binding.toolbar.titleText.setText("批次打印");
            binding.shapeRelativeLayout.setVisibility(View.GONE);
            binding.secondShapeLayout.setVisibility(View.VISIBLE);
            binding.secondRelativeLayout.setVisibility(View.GONE);
            binding.shapeTextView.setText("确认打印");

            // For entry type 2 the method row is hidden, so BATCH_PRINT cannot be changed, and
            // doPrint takes the stock-list path.
            printMethod = PrintMethod.BATCH_PRINT;
            stockBatchList = CompatUtils.getSerializableArrayListExtra(getIntent(), "INTENT_KEY_PRINT_STOCK_BATCH_DATA_LIST");
        } else {
            binding.toolbar.titleText.setText("设置打印机");
        }
        //初始化打印机连接状态
        refreshPrinterStatus(true);

        // Must be set before the selection loop below and before initData passes it to the
        // adapter.
        supportedModels = PrinterSupportModel.getInstance().getSupportedModels();

        setupPrinterList();

        shelfNo = "1-1-";


        // Preview-only sample data: "1-1-" as the shelf and "12345" as the number, with print time
        // on; real values are set on clones when printing.
        printModel = new PrintModel();
        printModel.setShelfNo(shelfNo);
        printModel.setNumber("12345");
        printModel.setPrintTime(true);

        // On first use there is no saved bean, so the field defaults stay and all three option
        // buttons start unselected.
        PrintSettingBean printSettingBean = StorageUtils.getPrintSetting();
        if (printSettingBean != null) {
            printerType = printSettingBean.getPrinterType();
            previewType = printSettingBean.getPrintPreviewType();
            paperType = printSettingBean.getPrintPaperType();
            printModel.setPrintNickName(printSettingBean.isPrintNickName());
            printModel.setPrintExpressNo(printSettingBean.isPrintExpressNo());
            printModel.setBoldNumber(printSettingBean.isBoldNumber());

            binding.thirdButton.setSelected(printSettingBean.isPrintExpressNo());
            binding.secondButton.setSelected(printSettingBean.isPrintNickName());
            binding.firstButton.setSelected(printSettingBean.isBoldNumber());
        }

        // Marks each model whose type equals the saved printerType; if no model matches, the grid
        // shows nothing selected.
        for (PrinterSupportModel.SupportedModel model : supportedModels) {
            model.setSelected(model.getPrinterType() == printerType);
        }

        binding.secondTextView.setText(printMethod.getTitle());
        binding.fourthTextView.setText(paperType.getDescription());
        binding.thirdTextView.setText(printerType.getDisplayName());
        binding.printPreview.setPrintPreviewType(previewType);
        binding.printPreview.setPrintModel(printModel);
        binding.eighthTextView.setText(shelfNo);
        binding.ninthTextView.setText(shelfNo);
    }

    public final void doPrint() {
        // Each method validates its own inputs in order and returns on the first failure with a
        // toast; only SCAN_PRINT closes the screen.
        switch (printMethod) {
            case BATCH_PRINT:
                // Entry type 2 prints the passed stock list; any other entry prints a run of
                // numbered copies taken from the two edit texts.
                if (entryType == 2) {
                    // An empty or missing stock list returns without any message.
                    if (stockBatchList == null || stockBatchList.isEmpty()) {
                        return;
                    }

                    if (selectedDevice == null) {
                        ToasterHelper.showError("请选择打印机");
                        return;
                    }
                    //保存打印标签设置和打印机型号
                    savePrintSettings();
                    // Printing starts only if the connection callback reports success, so a failed
                    // connection prints nothing and shows an error.
                    AppHelper.connectBluetoothPrinter(this, selectedDevice, (isPrinterConnected, tip) -> {
                        if (isPrinterConnected) {
                            startStockPrint();
                        } else {
                            ToasterHelper.showError("连接打印机失败");
                        }
                    });
                } else {
                    // Checks run in this order: switch on, printer chosen, start number filled,
                    // count filled, then count greater than zero.
                    if (!binding.printSwitch.isChecked()) {
                        ToasterHelper.showWarn("请开启打印机功能");
                        return;
                    }

                    if (selectedDevice == null) {
                        ToasterHelper.showError("请选择打印机");
                        return;
                    }

                    if (TextUtils.isEmpty(binding.secondEditText.getText())) {
                        ToasterHelper.showError("请填写起始编号");
                        return;
                    }
                    String strCount = binding.firstEditText.getText().toString();
                    if (TextUtils.isEmpty(strCount)) {
                        ToasterHelper.showError("请填写打印数量");
                        return;
                    }

                    // Any parse failure leaves count at 0. For example, "abc" or "99999999999"
                    // (beyond the int range) both end in the "enter a correct count" error, while
                    // "3" prints three copies.
                    int count = 0;
                    try {
                        count = Integer.parseInt(strCount);
                    } catch (Exception e) {

                    }

                    if (count <= 0) {
                        ToasterHelper.showError("请填写正确的打印数量");
                        return;
                    }
                    //保存打印标签设置和打印机型号
                    savePrintSettings();
                    // Copied into a final local because the lambda below cannot capture the
                    // reassigned count.
                    int finalCount = count;
                    AppHelper.connectBluetoothPrinter(this, selectedDevice, (aBoolean, s) -> {
                        if (aBoolean) {
                            startCopiesPrint(finalCount);
                        } else {
                            ToasterHelper.showError("连接打印机失败");
                        }
                    });
                }

                break;

            case SHELF_PRINT:
                if (!binding.printSwitch.isChecked()) {
                    ToasterHelper.showWarn("请开启打印机功能");
                    return;
                }

                if (selectedDevice == null) {
                    ToasterHelper.showError("请选择打印机");
                    return;
                }

                // Uses the same prefix as refreshShelfPreview, so the printed barcode matches the
                // preview and is recognised by the scan branch in onActivityResult.
                String shelfCode = "xbdhj&#" + shelfNo;
                ShelfType.Shelf shelf = new ShelfType.Shelf(shelfNo, shelfCode);
                // Built for the current printer type and paper size, and sent directly to
                // selectedDevice with no connect step in this method.
                byte[] dataToSend = PrintHelper.buildShelfBytes(shelf, BarCodeType.BARCODE, printerType, paperType);
                AppHelper.printBytesViaBluetooth(this, dataToSend, selectedDevice);
                break;


            case SCAN_PRINT:
                // Saving mode: stores the switch state and the settings, then finishes; nothing is
                // printed on this path.
                StorageUtils.saveScanPrintOpen(binding.printSwitch.isChecked());

                // Turning the feature off drops every printer connection held by the shared
                // BTConnectManager.
                if (!binding.printSwitch.isChecked()) {
                    //退出时断开连接
                    BTConnectManager.getInstance(BaseApplication.getInstance()).disconnectAll();
                }
                savePrintSettings();

                finishOk();
                break;
        }
    }

    /**
     * With autoConnected true (as in initView), it reconnects the default device from scratch;
     * with false (after returning from the printer picker), it only reports the manager's current
     * state.
     */
    public final void refreshPrinterStatus(boolean autoConnected) {
        binding.firstTextView.setText(PrinterUtil.getDefaultDeviceName(this));
        selectedDevice = PrinterUtil.getDefaultDevice(this);
        binding.fifthTextView.setVisibility(View.VISIBLE);
        if (autoConnected) {
            // With no device, or with Bluetooth off, it shows "not connected" without trying to
            // connect.
            if (selectedDevice == null || !BluetoothUtils.isBluetoothEnabled(this)) {
                binding.fifthTextView.setText("未连接");
            } else {
                //先断开所有连接再连接传人的蓝牙设备
                BTConnectManager.getInstance(BaseApplication.getInstance()).disconnectAll();

                // This branch sets no status text itself; status is left to
                // PrintSettingConnectorListener, which holds this activity.
                BTConnectManager.getInstance(BaseApplication.getInstance()).connect(selectedDevice.getName()
                        , selectedDevice.getAddress()
                        , selectedDevice.getType()
                        , new PrintSettingConnectorListener(this));
            }
        } else {
            if (selectedDevice != null) {
                // isConnected is asked of the manager as a whole, not of selectedDevice
                // specifically.
                boolean isLinked = BTConnectManager.getInstance(BaseApplication.getInstance()).isConnected();
                binding.fifthTextView.setText(isLinked ? "已连接" : "未连接");
            } else {
                binding.fifthTextView.setText("未连接");
            }
        }
    }


    public final void savePrintSettings() {
        // Starts from the stored bean so that fields not set here keep their saved values; a new
        // bean is used only when nothing is stored.
        PrintSettingBean printSetting = StorageUtils.getPrintSetting();
        if (printSetting == null) {
            printSetting = new PrintSettingBean();
        }
        printSetting.setPrintPaperType(paperType);
        printSetting.setPrinterType(printerType);
        printSetting.setPrintPreviewType(previewType);
        printSetting.setPrintTime(printModel.isPrintTime());
        // Option flags are taken from the button states, not from printModel. Batch mode clears
        // printModel's express and nickname flags but leaves the buttons as they were, so the
        // user's choices are what gets saved.
        printSetting.setPrintExpressNo(binding.thirdButton.isSelected());
        printSetting.setPrintNickName(binding.secondButton.isSelected());
        printSetting.setBoldNumber(binding.firstButton.isSelected());

        StorageUtils.savePrintSetting(printSetting);
    }


    public final void setShelfNo(String value) {
        shelfNo = value;
        // An empty or null value shows placeholder text instead of the shelf, but the field still
        // stores that empty value.
        binding.eighthTextView.setText(TextUtils.isEmpty(value) ? "不使用货架" : shelfNo);
        // Copies the first view's text rather than value, so both views show the same text,
        // placeholder included.
        binding.ninthTextView.setText(binding.eighthTextView.getText());
        // The barcode preview is redrawn only in shelf mode, since that is the only mode that
        // shows it.
        if (printMethod == PrintMethod.SHELF_PRINT) {
            refreshShelfPreview();
        }
    }

    public final void refreshShelfPreview() {
        String shelfCode = "xbdhj&#" + shelfNo;
        // The barcode image is sized from the 300 dp by 120 dp dimensions, cut down to whole
        // pixels.
        float dWidth = getResources().getDimension(R.dimen.m_dp_300);
        float dHeight = getResources().getDimension(R.dimen.m_dp_120);
        com.pelvaren.common.printer.utils.ImageUtils.loadBarcodeImage(shelfCode, (int) dWidth, (int) dHeight, binding.firstImageView);
    }

    private void showPrintMethodPopup(Object ignored) throws Exception {
        // The popup lists the enum titles, and the switch below matches on those same strings, so
        // a changed title must also change its case label; any text with no match is ignored by
        // the default branch.
        List<String> values = new ArrayList<>();
        values.add(PrintMethod.SCAN_PRINT.getTitle());
        values.add(PrintMethod.BATCH_PRINT.getTitle());
        values.add(PrintMethod.SHELF_PRINT.getTitle());

        SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, values);
        popup.setOnSelectValueListener((value, position) -> {
            binding.secondTextView.setText(value);
            switch (value) {
                // Saving mode: the button text becomes "save", and the express-number and nickname
                // buttons are shown again and reapplied to the preview.
                case "打印取件码":
                    binding.shapeTextView.setText("保存");
                    binding.thirdShapeLayout.setVisibility(View.GONE);
                    binding.firstShapeLayout.setVisibility(View.VISIBLE);
                    binding.fourthLinearLayout.setVisibility(View.GONE);
                    binding.thirdButton.setVisibility(View.VISIBLE);
                    binding.secondButton.setVisibility(View.VISIBLE);

                    //打印取件码可以单独选择快递单号和昵称打印
                    if (printModel != null) {
                        printModel.setPrintExpressNo(binding.thirdButton.isSelected());
                        printModel.setPrintNickName(binding.secondButton.isSelected());
                        binding.printPreview.setPrintModel(printModel);
                    }
                    printMethod = PrintMethod.SCAN_PRINT;
                    break;

                case "批量打印":
                    binding.shapeTextView.setText("确认打印");
                    // Batch mode shows the start-number and count area; the express and nickname
                    // buttons become INVISIBLE, which keeps their space in the layout.
                    binding.thirdShapeLayout.setVisibility(View.VISIBLE);
                    binding.thirdLinearLayout.setVisibility(View.VISIBLE);
                    binding.firstShapeLayout.setVisibility(View.VISIBLE);
                    binding.fourthLinearLayout.setVisibility(View.GONE);
                    binding.thirdButton.setVisibility(View.INVISIBLE);
                    binding.secondButton.setVisibility(View.INVISIBLE);

                    //批次打印取消快递单号和昵称打印功能
                    if (printModel != null) {
                        printModel.setPrintExpressNo(false);
                        printModel.setPrintNickName(false);
                        binding.printPreview.setPrintModel(printModel);
                    }
                    printMethod = PrintMethod.BATCH_PRINT;
                    break;

                case "打印货架号":
                    // Shelf mode shows the barcode area, hides the label-option area and redraws
                    // the barcode for the current shelf.
                    binding.shapeTextView.setText("确认打印");
                    binding.thirdShapeLayout.setVisibility(View.VISIBLE);
                    binding.thirdLinearLayout.setVisibility(View.GONE);
                    binding.firstShapeLayout.setVisibility(View.GONE);
                    binding.fourthLinearLayout.setVisibility(View.VISIBLE);
                    printMethod = PrintMethod.SHELF_PRINT;
                    refreshShelfPreview();
                    break;

                default:
                    break;
            }
        });

        // The current text is passed in so that the popup can mark the entry now chosen.
        popup.showWithSelection(binding.secondTextView.getText().toString(), binding.secondTextView);
    }


    private void showPaperTypePopup(Object ignored) throws Exception {
        List<String> values = new ArrayList<>();
        values.add(PrintPaperType.P40x30mm.getDescription());
        values.add(PrintPaperType.P60x40mm.getDescription());

        SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, values);
        popup.setOnSelectValueListener((value, position) -> {
            binding.fourthTextView.setText(value);
            // Position 0 maps to 40x30 mm and every other position to 60x40 mm, so the order of
            // the values list above must stay the same.
            if (position == 0) {
                paperType = PrintPaperType.P40x30mm;
            } else {
                paperType = PrintPaperType.P60x40mm;
            }
        });

        popup.showWithSelection(binding.fourthTextView.getText().toString(), binding.fourthTextView);
    }

    private void togglePrinterList(Object ignored) throws Exception {
        if (binding.secondLinearLayout.getVisibility() == View.VISIBLE) {
            binding.secondLinearLayout.setVisibility(View.GONE);
        } else {
            // The items are set again each time the grid opens, so it shows the current selection
            // flags.
            printerAdapter.setItems(supportedModels);
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openPrinterSelect(Object ignored) throws Exception {
        // Request code 401 brings the user back to onActivityResult, which re-reads the default
        // device without reconnecting.
        XbdRouter.forPath("/home/printer/select").navigateForResult(this, 401);
    }

    private void openShelfNoDialog(Object ignored) throws Exception {
        if (shelfNoDialog == null) {
            shelfNoDialog = new SelectShelfNoDialog(this);
            shelfNoDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onAction(int position) {
                    // Position 0 opens shelf creation and position 1 opens shelf management; both
                    // use request code 16, so returning from either reloads the shelf list.
                    if (position == 0) {
                        // 添加货架号
                        XbdBundle args = new XbdBundle();
                        args.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit").withBundle(args)
                                .navigateForResult(PrintSettingActivity.this, 16);
                    } else if (position == 1) {
                        // 管理货架
                        XbdBundle args = new XbdBundle();
                        // The dialog's current items are handed to the manager screen as a
                        // parcelable list through a raw cast.
                        args.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList) shelfNoDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager").withBundle(args)
                                .navigateForResult(PrintSettingActivity.this, 16);
                    }
                }

                @Override
                public void onItemSelected(ShelfNoEntity activityItem) {
                    PrintSettingActivity.this.setShelfNo(activityItem.getWholeNo());
                }
            });
        }
        // The dialog opens first with the current shelf marked, and loadShelfNos then fills it
        // when the request returns.
        shelfNoDialog.showWithSelected(binding.eighthTextView.getText().toString());
        loadShelfNos();
    }

    public final void loadShelfNos() {
        // A failed request changes nothing, so the dialog keeps whatever data it already had.
        AppDataUtils.requestShelfNos(getViewModel(), (isSuccessful, data) -> {
            if (isSuccessful) {
                if (shelfNoDialog != null) {
                    //显示货架号数据
                    shelfNoDialog.setData(data);
                }
            }
        });
    }

    private void openShelfScanner(Object ignored) throws Exception {
        XbdBundle args = new XbdBundle();
        // Scan mode 0 is passed to the scanner; request code 1281 routes the scanned value to the
        // shelf branch of onActivityResult.
        args.putInt("INTENT_KEY_SCAN_MODE", 0);
        XbdRouter.forPath("/home/common/scan").withBundle(args).navigateForResult(this, 1281);
    }


    public final void startCopiesPrint(int copies) {
        // The loading dialog is shown without a way to cancel, and it is hidden on the UI thread
        // only after the whole loop finishes.
        showLoading("打印中...", false, false);

        AppExecutors.getInstance().executeNetwork(() -> {
            // The start number is read once; every copy after the first gets the next number from
            // NumberUtil.
            String strNumber = binding.secondEditText.getText().toString();
            for (int i = 0; i < copies; i++) {
                try {
                    // Each copy works on a clone, so the template and the preview keep their
                    // sample values.
                    PrintModel newPrintModel = (PrintModel) printModel.clone();
                    newPrintModel.setNumber(strNumber);
                    newPrintModel.setShelfNo(shelfNo);
                    byte[] dataToSend = PrintHelper.buildLabelBytes(newPrintModel, printerType, paperType);
                    // If a label fails to build or send, its exception is caught and the loop goes
                    // on to the next copy.
                    BTConnectManager.getInstance(BaseApplication.getInstance()).sendBytes(dataToSend);
                } catch (Exception e) {
                }

                // The number advances after every copy, including one that failed, so each number
                // is used at most once in a run.
                strNumber = NumberUtil.getNextNumberByType(Enums.NumberType.INCREASE, 7, strNumber);
                try {
                    // A 200 ms pause between sends spaces the labels out; an interrupt only cuts
                    // that one pause short.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
            }
            AppExecutors.getInstance().runOnUiThread(this::hideLoading);
        });
    }

    public final void startStockPrint() {
        showLoading("打印中...", false, false);
        AppExecutors.getInstance().executeNetwork(() -> {
            // Runs on the network executor, in the order of the list, and each entry supplies its
            // own shelf, number, courier name and waybill barcode.
            for (StockEntity stockEntity : stockBatchList) {
                try {
                    PrintModel newPrintModel = (PrintModel) printModel.clone();
                    newPrintModel.setShelfNo(stockEntity.getShelfNo());
                    newPrintModel.setNumber(stockEntity.getNumber());
                    newPrintModel.setExpressName(stockEntity.getExpressName());
                    newPrintModel.setBarCodeValue(stockEntity.getWaybillNo());
                    String nickName = null;
                    // A nickname is looked up only for a mobile value that passes
                    // RegexUtils.isMobile and matches a local customer; otherwise the label's
                    // nickname is null.
                    if (RegexUtils.isMobile(stockEntity.getMobile())) {
                        CustomerEntity customerEntity = CustomerUtils.getCustomerByMobile(stockEntity.getMobile());
                        if (customerEntity != null) {
                            nickName = customerEntity.getNickName();
                        }
                    }
                    newPrintModel.setNickName(nickName);
                    byte[] dataToSend = PrintHelper.buildLabelBytes(newPrintModel, printerType, paperType);
                    BTConnectManager.getInstance(BaseApplication.getInstance()).sendBytes(dataToSend);
                } catch (Exception e) {
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {

                }
            }
            AppExecutors.getInstance().runOnUiThread(this::hideLoading);
        });
    }


    public final void setupPrinterList() {
        printerAdapter = new SimpleMultiTypeAdapter<>();
        printerAdapter.register(PrinterSupportModel.SupportedModel.class, new SimpleItemViewBinder<>(R.layout.item_printer_model_list, this::bindPrinterItem));

        // The spacing between grid items comes from the 10 dp dimension.
        GridItemDecoration gridItemDecoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_10));
        binding.recyclerView.addItemDecoration(gridItemDecoration);
        binding.recyclerView.setAdapter(printerAdapter);
    }

    private void bindPrinterItem(ViewHolderHelper holder, PrinterSupportModel.SupportedModel item, int position) {
        holder.setTextValue(R.id.tv_title, item.getPrinterType().getDisplayName());
        int resId = AppHelper.getPrinterIconRes(item.getPrinterType());
        // Each icon bitmap is scaled to a square using the 120 dp dimension.
        int size = (int) getResources().getDimension(R.dimen.m_dp_120);
        Bitmap icon = ImageUtils.getBitmap(this, resId, size, size);
        holder.setImageBitmap(R.id.iv_icon, icon);
        holder.setBooleanValue(R.id.cl_item, item.isSelected());
        holder.setVisible(R.id.cl_item);
        holder.setOnItemChildClickListener((group, view, pos) -> {
            if (R.id.cl_item == view.getId()) {

                // The loop records the last selected index and clears every flag. For example, if
                // model 2 was selected and model 0 is tapped, both rows 2 and 0 are redrawn;
                // tapping row 2 again redraws only row 2.
                int selectedPosition = -1;
                for (int i = 0, n = supportedModels.size(); i < n; i++) {
                    if (supportedModels.get(i).isSelected()) {
                        selectedPosition = i;
                    }
                    supportedModels.get(i).setSelected(false);
                }
                //改变上一个选中状态切换下一个选中状态
                if (selectedPosition >= 0 && selectedPosition != position) {
                    printerAdapter.notifyItemChanged(selectedPosition);
                }
                supportedModels.get(position).setSelected(true);
                printerAdapter.notifyItemChanged(position);

                // printerType changes only here and in initView; it is stored only when
                // savePrintSettings runs next.
                printerType = item.getPrinterType();
                binding.thirdTextView.setText(item.getPrinterType().getDisplayName());
                binding.secondLinearLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and 1 is RESULT_FIRST_USER; any other result code is ignored
        // for every request.
        if (resultCode == -1 || resultCode == 1) {
            switch (requestCode) {
                case 401: {
                    refreshPrinterStatus(false);
                }
                break;

                case 16:
                    loadShelfNos();
                    break;

                case 1281:
                    if (data != null) {
                        // A null intent or an empty barcode extra leaves the shelf unchanged.
                        String barCodeValue = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(barCodeValue)) {
                            // Shelf barcodes made by this screen are "xbdhj&#" followed by the
                            // shelf number, so removing the prefix gives the shelf back. For
                            // example, "xbdhj&#1-1-" becomes "1-1-". Other codes go through
                            // AppHelper.parseShelfNo, and an empty result there is rejected.
                            if (barCodeValue.startsWith("xbdhj&#")) {
                                barCodeValue = barCodeValue.replace("xbdhj&#", "");
                                setShelfNo(barCodeValue);
                            } else {
                                barCodeValue = AppHelper.parseShelfNo(barCodeValue);
                                if (TextUtils.isEmpty(barCodeValue)) {
                                    ToasterHelper.showError("请扫描正确的货架号");
                                } else {
                                    setShelfNo(barCodeValue);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Each title is both the popup text and the key that showPrintMethodPopup matches on; the int
     * value is not read by the code shown.
     */
    public enum PrintMethod {
        SCAN_PRINT(0, "打印取件码"),
        BATCH_PRINT(1, "批量打印"),
        SHELF_PRINT(2, "打印货架号");

        private final int value;
        private final String title;

        PrintMethod(int value, String title) {
            this.value = value;
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }
    }

}
