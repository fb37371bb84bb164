/*
 * Builds a screen that prints a label for one shelf or box. It reads the label kind and number
 * from the launching intent, restores the printer model, paper size and print flags from saved
 * settings, and shows a barcode preview. The user can change the paper size in a popup, pick a
 * printer model from an in-page grid, or open the printer selection route for a result. The fields
 * shelfType, printerType, paperType and device hold that state, and printing reads them. Printing
 * turns the label into bytes for the chosen model and paper and sends them over Bluetooth. Saving
 * renders the preview layout to an image, and before Android Q it first asks for storage
 * permission.
 */
package com.renrobex.home.ui.printer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPrintShelfBinding;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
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
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 打印货架
 */
@Route(path = "/home/print/shelf")
public class PrintShelfActivity extends BaseActivity<ActivityPrintShelfBinding, NoneViewModel> {
    // 1: 货架, 2: 筐/箱
    public int shelfType;
    /**
     * Read from an intent extra in initView. It is null when the extra is absent.
     */
    public String shelfNo;
    /**
     * The saved default printer, or null when none is saved. printLabel refuses to print while it
     * is null.
     */
    public BtBaseDevice device;
    /**
     * Built in initView from the shelf number plus the print flags of the saved settings.
     */
    public PrintModel printModel;
    public PrintPreviewType previewType = PrintPreviewType.SimpleCommon;
    // 打印机
    public List<PrinterSupportModel.SupportedModel> supportedModels;
    /**
     * Defaults used when no print setting is stored. initView overwrites them from settings, and a
     * tap in the model grid changes printerType.
     */
    public PrinterType printerType = PrinterType.LUDAO_CPCL;
    public SimpleMultiTypeAdapter<PrinterSupportModel.SupportedModel> printerAdapter;

    // 纸张类型
    public PrintPaperType paperType = PrintPaperType.P60x40mm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_shelf;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("打印货架");

        // The default of 1 treats a missing extra as a shelf. Any value other than 1 or 2 leaves
        // the titles and preview unset, and printLabel then builds no data.
        shelfType = getIntent().getIntExtra("INTENT_KEY_PRINT_SHELF_TYPE", 1);
        shelfNo = getIntent().getStringExtra("INTENT_KEY_PRINT_SHELF_VALUE");

        // Passes true so that the saved default printer is reconnected when the screen opens.
        refreshDevice(true);

        supportedModels = PrinterSupportModel.getInstance().getSupportedModels();
        setupAdapter();

        // 创建打印模型数据
        printModel = new PrintModel();
        printModel.setShelfNo(shelfNo);
        printModel.setNumber("");
        printModel.setPrintTime(true);

        // 配置
        PrintSettingBean printSettingBean = StorageUtils.getPrintSetting();
        // Without saved settings, the field initializers stay in force.
        if (null != printSettingBean) {
            printerType = printSettingBean.getPrinterType();
            previewType = printSettingBean.getPrintPreviewType();
            paperType = printSettingBean.getPrintPaperType();
            printModel.setPrintNickName(printSettingBean.isPrintNickName());
            printModel.setPrintExpressNo(printSettingBean.isPrintExpressNo());
            printModel.setBoldNumber(printSettingBean.isBoldNumber());
        }
        // Marks each model whose type equals printerType and clears the rest. If the saved type is
        // not in the list, no row is marked.
        for (PrinterSupportModel.SupportedModel supportedModel : supportedModels) {
            supportedModel.setSelected(supportedModel.getPrinterType() == printerType);
        }

        binding.printPaperText.setText(paperType.getDescription());
        binding.printModelText.setText(printerType.getDisplayName());

        if (shelfType == 1) {
            binding.printContentTitleText.setText("货架：");
            binding.shelfNoPreviewTitleText.setText("货架：");
            // The barcode content is a kind-specific prefix joined to the number. printLabel
            // builds the same string, so the preview matches the printed barcode.
            loadPreviewImage("xbdhj&#" + shelfNo);
        } else if (shelfType == 2) {
            binding.printContentTitleText.setText("筐/箱：");
            binding.shelfNoPreviewTitleText.setText("筐/箱：");
            loadPreviewImage("xbdkx&#" + shelfNo);
        }
        binding.printContentText.setText(shelfNo);
        binding.shelfNoPreviewText.setText(shelfNo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 401 is the request code passed in openPrinterSelect. The refresh passes false because
        // the selection screen has already connected the device.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 401) {
                refreshDevice(false);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst drops clicks that arrive within 800 ms of a handled one, so a double tap
        // does not navigate or print twice.
        RxView.clicks(binding.toolbarBinding.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);

        RxView.clicks(binding.printPaperContainer).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::showPaperTypePopup);

        // Not throttled, because each click only toggles the model grid.
        RxView.clicks(binding.printModelContainer).as(bindLifecycle()).subscribe(this::toggleModelList);

        RxView.clicks(binding.printDeviceContainer).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::openPrinterSelect);

        RxView.clicks(binding.saveLocalText).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onSaveImageClick);

        RxView.clicks(binding.submitText).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onPrintClick);

    }

    @Override
    public void initData() {
        super.initData();
        // Fills the grid with the supported models, carrying the selection flags derived from
        // printerType.
        printerAdapter.setItems(supportedModels);
    }

    /**
     * Creates printerAdapter, which initData and toggleModelList use, so it runs from initView
     * before them.
     */
    public final void setupAdapter() {
        SimpleItemViewBinder modelBinder = new SimpleItemViewBinder<>(R.layout.item_printer_model_list,
                this::bindModelItem);

        printerAdapter = new SimpleMultiTypeAdapter<>();
        printerAdapter.register(PrinterSupportModel.SupportedModel.class, modelBinder);
        GridItemDecoration gridItemDeco = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_10));
        binding.recyclerView.addItemDecoration(gridItemDeco);
        binding.recyclerView.setAdapter(printerAdapter);
    }

    /**
     * Runs for each bound row. It decodes the model icon as a 120 dp square bitmap and marks the
     * row with its selection flag. The click listener captures this row's position.
     */
    private void bindModelItem(ViewHolderHelper holder, PrinterSupportModel.SupportedModel item, int position) {
        holder.setTextValue(R.id.tv_title, item.getPrinterType().getDisplayName());
        int imageId = AppHelper.printerImageResource(item.getPrinterType());
        int size = (int) getResources().getDimension(R.dimen.m_dp_120);
        Bitmap bitmap = ImageUtils.getBitmap(this, imageId, size, size);
        holder.setImageBitmap(R.id.iv_icon, bitmap);
        holder.setBooleanValue(R.id.cl_item, item.isSelected());
        holder.setVisible(R.id.cl_item);
        holder.setOnItemChildClickListener((parent, view, index) -> onModelItemClick(position, item, parent, view, index));
    }

    /**
     * The device name label updates on every call. A connection is attempted only when isConnect
     * is true, a device is saved and Bluetooth is on. disconnectAll first drops any other link.
     */
    public final void refreshDevice(boolean isConnect) {
        binding.printDeviceText.setText(PrinterUtil.getDefaultDeviceName(this));
        device = PrinterUtil.getDefaultDevice(this);

        if (isConnect && null != device) {
            // 需要连接打印机的，连接一下打印看看
            if (BluetoothUtils.isBluetoothEnabled(this)) {
                BTConnectManager.getInstance(BaseApplication.getInstance()).disconnectAll();
                BTConnectManager.getInstance(BaseApplication.getInstance()).connect(device.getName(), device.getAddress(), device.getType(), null);
            }
        }
    }

    public final void loadPreviewImage(String value) {
        int width = (int) getResources().getDimension(R.dimen.m_dp_300);
        int height = (int) getResources().getDimension(R.dimen.m_dp_120);
        // Draws the barcode into a 300 by 120 dp area.
        com.pelvaren.common.printer.utils.ImageUtils.loadBarcodeImage(value, width, height, binding.barCodeImage);
    }

    /**
     * Checks for a device first and shows an error when none is chosen. It then builds a Shelf or
     * a FixBox, always as a BARCODE, for the current model and paper.
     */
    public final void printLabel() {
        if (null == device) {
            ToasterHelper.showError("请选择打印机");
            return;
        }

        byte[] data = null;

        if (shelfType == 1) {
            ShelfType.Shelf shelf = new ShelfType.Shelf(shelfNo, "xbdhj&#" + shelfNo);
            data = PrintHelper.buildShelfBytes(shelf, BarCodeType.BARCODE, printerType, paperType);
        } else if (shelfType == 2) {
            ShelfType.FixBox fixBox = new ShelfType.FixBox(shelfNo, "xbdkx&#" + shelfNo);
            data = PrintHelper.buildShelfBytes(fixBox, BarCodeType.BARCODE, printerType, paperType);
        }
        // data stays null when shelfType is neither 1 nor 2, and nothing is sent.
        if (null != data) {
            AppHelper.printBytesViaBluetooth(this, data, device);
        }
    }

    /**
     * The name always uses the shelf prefix, even for boxes. For example, shelfNo "A12" gives
     * "货架号：A12.jpg".
     */
    public final void saveImage() {
        String nameSuffix = shelfNo + ".jpg";
        String imageName = "货架号：" + nameSuffix;
        AppHelper.saveViewAsImage(this, binding.shelfSaveLayout, imageName);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void showPaperTypePopup(Object o) throws Exception {
        List<String> options = new ArrayList<>();
        options.add(PrintPaperType.P40x30mm.getDescription());
        options.add(PrintPaperType.P60x40mm.getDescription());
        // The option order sets the indexes that applyPaperType maps: 0 is 40x30 mm and 1 is 60x40
        // mm.
        SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, options);
        popup.setOnSelectValueListener(this::applyPaperType);
        // Passes the current label text so that the popup can mark the active choice.
        popup.showWithSelection(binding.printPaperText.getText().toString(), binding.printPaperText);
    }

    private void applyPaperType(String text, int index) {
        binding.printPaperText.setText(text);
        // Every index other than 0 maps to 60x40 mm, so a third option would also need a branch
        // here.
        if (index == 0) {
            paperType = PrintPaperType.P40x30mm;
        } else {
            paperType = PrintPaperType.P60x40mm;
        }
    }

    private void toggleModelList(Object o) throws Exception {
        // Hides the grid if it is shown. Otherwise it resets the items so the rows redraw with
        // current flags, then shows the grid.
        if (binding.printModelLayout.getVisibility() == View.VISIBLE) {
            binding.printModelLayout.setVisibility(View.GONE);
        } else {
            printerAdapter.setItems(supportedModels);
            binding.printModelLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onModelItemClick(int position, PrinterSupportModel.SupportedModel item, ViewGroup parent, View itemView, int btnId) {
        // Reacts only to clicks on the row container.
        if (R.id.cl_item == itemView.getId()) {
            int selectedPosition = -1;
            // Clears every flag and keeps the last index that was selected. Only that row and the
            // clicked row are redrawn. For example, if 2 was selected and 0 is clicked, rows 2 and
            // 0 are notified.
            for (int i = 0; i < supportedModels.size(); i++) {
                boolean isSelected = supportedModels.get(i).isSelected();
                if (isSelected) {
                    selectedPosition = i;
                }
                supportedModels.get(i).setSelected(false);
            }
            if (selectedPosition >= 0 && selectedPosition != position) {
                printerAdapter.notifyItemChanged(selectedPosition);
            }
            supportedModels.get(position).setSelected(true);
            printerAdapter.notifyItemChanged(position);

            // Changes the model used by this screen and closes the grid.
            printerType = item.getPrinterType();
            binding.printModelText.setText(item.getPrinterType().getDisplayName());
            binding.printModelLayout.setVisibility(View.GONE);
        }
    }

    private void openPrinterSelect(Object o) throws Exception {
        // The selection screen returns to onActivityResult with this same request code, 401.
        XbdRouter.forPath("/home/printer/select").navigateForResult(this, 401);
    }

    private void onSaveImageClick(Object o) throws Exception {
        // From Android Q on, the image is saved without asking. Earlier versions need
        // WRITE_EXTERNAL_STORAGE, which is requested through a callback object when missing.
        if (AndroidImageUtils.isAndroidQOrLater()) {
            saveImage();
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (AppUtils.hasPermissions(this, permissions)) {
                saveImage();
            } else {
                AppHelper.requestPermissions(this, permissions, new PrintShelfPermissionCallback(this));
            }
        }
    }

    private void onPrintClick(Object o) throws Exception {
        printLabel();
    }

}
