/*
 * Scan page that returns one barcode to its caller, read either by the camera preview or by a
 * barcode gun, as chosen by the primary scan device kept in StorageUtils. initView installs the
 * camera detector callback and creates a BarManager. Both end the page through finishWithExtra
 * with key INTENT_KEY_BARCODE. switchScanMode reads the stored device and shows either the camera
 * view or the gun layout. The device dialog writes the store before calling switchScanMode, so the
 * store holds the current device, and camera scanning starts only after the CAMERA permission is
 * granted.
 */
package com.renrobex.home.ui.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.ScanDeviceEntity;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.utils.BarManager;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityScanBarBinding;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.camera.widget.camera.CameraAreaView;
import com.pelvaren.custom.manager.PowerWakeManager;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import java.util.concurrent.TimeUnit;

/*
 * 相机/巴枪扫码
 * */
@Route(path = "/home/common/scanBar")
public class BarScanActivity extends BaseActivity<ActivityScanBarBinding, NoneViewModel> {

    /**
     * 扫描到条码立即退出扫码页
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * 扫描到条码后上传图片再退出扫码页
     */
    public static final int MODE_UPLOAD = 1;

    /**
     * The detector callback branches only on MODE_UPLOAD, so this mode finishes on the first
     * barcode just like MODE_DEFAULT.
     */
    public static final int MODE_CONTINUOUS = 2;

    /**
     * Set in initView from the INTENT_KEY_SCAN_MODE extra, falling back to MODE_DEFAULT when the
     * extra is absent.
     */
    public int scanMode = MODE_DEFAULT;
    /**
     * Device last read from storage by switchScanMode; it decides whether the camera view or the
     * gun layout is visible.
     */
    public Enums.ScanDevice scanDevice;
    public PowerWakeManager powerWakeManager;

    /**
     * Passes gun results to handleBarcodeResult; cleared in onDestroy after the base class has run
     * its own teardown.
     */
    public BarManager barManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_bar;
    }


    /**
     * 开启/关闭闪光灯
     */
    private void onFlashClick(Object o) throws Exception {
        // The icon shows the action the next tap will take: turning the flash off puts up the
        // open-flash icon, and turning it on puts up the close-flash icon.
        if (binding.scanView.isFlashOn()) {
            binding.scanView.setFlashMode(false);
            binding.toolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.scanView.setFlashMode(true);
            binding.toolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }


    @Override
    @SuppressLint("MissingPermission")
    public void initListener() {
        super.initListener();

        // throttleFirst passes one click and drops the rest for 800 ms, so taps at 0 ms and 300 ms
        // call onBackClick once; bindLifecycle ties the subscription to this activity.
        RxView.clicks(binding.toolbarStock.llBack)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        RxUtils.clicks(this, binding.toolbarStock.ivFlash, this::onFlashClick);
        RxUtils.clicks(this, binding.toolbarStock.ivIcon, this::onDeviceSwitchClick);

    }

    /**
     * 切换扫描设备
     */
    private void onDeviceSwitchClick(Object o) throws Exception {

        new SelectObjectDialog(this, "选择扫描设备")
                .showList(StorageUtils.getPrimaryScanDevice()
                        .getValue(), ScanDeviceEntity.getDefaults(), new SelectObjectDialog.OnClickListener() {
                    @Override
                    public void onItemSelected(Object item) {
                        ScanDeviceEntity entity = (ScanDeviceEntity) item;
                        // An entity that matches neither camera nor gun leaves text null, which
                        // clears the subtitle; switchScanMode sets it again only for a known
                        // device.
                        String text = null;
                        if (Enums.ScanDevice.CAMERA_DEVICE.getValue() == (entity.getValue())) {
                            // 相机扫描
                            text = "相机模式";
                        } else if (Enums.ScanDevice.BAR_DEVICE.getValue() == entity.getValue()) {
                            // 巴枪扫描
                            text = "巴枪模式";
                        }

                        binding.toolbarStock.tvSubTitle.setText(text);
                        // Saving must come first because switchScanMode reads the device back from
                        // storage, not from the selected entity.
                        StorageUtils.savePrimaryScanDevice(Enums.ScanDevice.deviceOf(entity.getValue()));
                        switchScanMode();
                    }
                });
    }

    /**
     * 设置扫描区域
     */
    private void setScanArea() {
        //扫描区域的宽高
        int width = binding.areaLayout.getWidth();
        // These sizes are only meaningful after layout, since Android reports 0 for both before
        // it.
        int height = binding.areaLayout.getHeight();
        //扫描区域左上角的坐标
        int x = binding.areaLayout.getLeft();
        // getLeft and getTop are relative to the parent of areaLayout, so the rectangle is in that
        // parent's coordinates.
        int y = binding.areaLayout.getTop();

        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setEnabled(true);
        config.setDrawCorners(true);
        config.setPositionRatioY(0f);
        // Right and bottom are pulled in by 2 px: an area at left 40, top 200, 600 by 400 px gives
        // Rect(40, 200, 638, 598).
        binding.scanView.setCameraAreaRect(new Rect(x, y, x + width - 2, y + height - 2), config);
    }

    @Override
    public void initView() {
        super.initView();

        //初始化模式
        switchScanMode();
        powerWakeManager = new PowerWakeManager(BaseApplication.getInstance(), this);
        // This is read after switchScanMode has already run, so that first call still sees
        // MODE_DEFAULT and its camera branch schedules setScanArea whatever the extra holds.
        scanMode = getIntent().getIntExtra("INTENT_KEY_SCAN_MODE", MODE_DEFAULT);

        binding.scanView.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onResult(@NonNull DetectorResultEntity entity) {
                // Every mode except MODE_UPLOAD finishes at once. In both branches a null or empty
                // barcode is ignored and scanning goes on.
                if (scanMode != MODE_UPLOAD) {
                    // 立即退出
                    if (!TextUtils.isEmpty(entity.getBarcode())) {
                        binding.scanView.setScanEnable(false);
                        finishWithExtra("INTENT_KEY_BARCODE", entity.getBarcode());
                    }
                } else {
                    if (!TextUtils.isEmpty(entity.getBarcode())) {
                        // In upload mode the detected frame's image data, width and height go to
                        // OssImageHelper before the page finishes.
                        binding.scanView.setScanEnable(false);
                        //上传扫码图片
                        OssImageHelper.saveScanFrame(
                                BarScanActivity.this,
                                entity.getImageData(),
                                entity.getWidth(),
                                entity.getHeight()
                        );
                        finishWithExtra("INTENT_KEY_BARCODE", entity.getBarcode());
                    }
                }
            }

            @Override
            public void onMessage(boolean isScanVisible, String msg) {
                // Every message shows the same fixed initialization-failed toast, whatever
                // isScanVisible and msg hold.
                ToasterHelper.showError("初始化失败");
            }
        });

        // BarManager gets the camera view, all barcode types and handleBarcodeResult as its result
        // callback.
        barManager = new BarManager(this,
                this, binding.scanView, ScanType.BARCODE_ALL, true,
                false, this::handleBarcodeResult);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        barManager = null;
    }

    /**
     * 切换扫描模式
     */
    public void switchScanMode() {
        //查询当前默认扫描方式
        scanDevice = StorageUtils.getPrimaryScanDevice();

        // The camera branch shows the preview and the flash button and hides the gun layout. It
        // asks for CAMERA each time it runs, and scanning starts only in the grant callback.
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            binding.toolbarStock.tvSubTitle.setText("相机模式");
            binding.scanView.setVisibility(View.VISIBLE);
            binding.toolbarStock.ivFlash.setVisibility(View.VISIBLE);
            binding.toolbarStock.ivIcon.setVisibility(View.GONE);

            binding.gunLayout.setVisibility(View.GONE);
            AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new XOnPermissionsCallBack() {
                @Override
                public void onPermissionGranted() {
                    //去开启扫描
                    resumeScan();
                }
            });

            // The scan area is fitted to areaLayout only in MODE_DEFAULT, and only once that view
            // has been laid out.
            if (scanMode == MODE_DEFAULT) {
                UiUtils.doOnLayout(binding.areaLayout, this::setScanArea);
            }
        } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            // The gun branch hides the camera preview and the flash button and shows the gun
            // layout with green corner marks, 2 dp wide and as long as the R.dimen.m_dp_20
            // dimension.
            binding.toolbarStock.tvSubTitle.setText("巴枪模式");
            binding.scanView.setVisibility(View.GONE);
            binding.toolbarStock.ivFlash.setVisibility(View.GONE);
            binding.toolbarStock.ivIcon.setVisibility(View.GONE);

            binding.gunLayout.setVisibility(View.VISIBLE);

            //设置巴枪扫描区域的颜色和线条
            GunAreaView.AreaConfig config = new GunAreaView.AreaConfig();
            config.setCornerColor(Color.GREEN);
            config.setCornerStrokeWidth(UiUtils.dp2px(this, 2));
            config.setCornerStrokeLength(getResources().getDimension(R.dimen.m_dp_20));
            binding.gunView.setAreaConfig(config);
        }

    }

    /**
     * 扫码成功后返回条码
     */
    private void handleBarcodeResult(@NonNull BarcodeResult result) {
        // Gun results finish the page with rawText under the same INTENT_KEY_BARCODE key the
        // camera path uses, with no empty check here.
        finishWithExtra("INTENT_KEY_BARCODE", result.rawText);
    }

    private void resumeScan() {
        // Scans for all barcode types, whatever scanMode is.
        binding.scanView.startScan(ScanType.BARCODE_ALL);
    }

    /**
     * 返回
     */
    private void onBackClick(@NonNull Object unit) throws Exception {
        finish();
    }
}
