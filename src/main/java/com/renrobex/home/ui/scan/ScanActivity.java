/*
 * Camera-only scan page that returns one barcode to its caller through finishWithExtra with key
 * INTENT_KEY_BARCODE. initView reads the scan mode from the intent, sets up the toolbar, installs
 * the detector callback and requests the CAMERA permission, whose grant starts scanning. onPause
 * pauses the scanner, and onResume starts it again when the permission is already held. In
 * MODE_DEFAULT the scan area is fitted inside areaLayout once that view has been laid out.
 */
package com.renrobex.home.ui.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityScanBinding;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.camera.widget.camera.CameraAreaView;
import com.pelvaren.custom.manager.PowerWakeManager;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import java.util.concurrent.TimeUnit;

/*
 * 相机扫码
 * */

@Route(path = "/home/common/scan")
public class ScanActivity extends BaseActivity<ActivityScanBinding, NoneViewModel> {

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

    public PowerWakeManager powerWakeManager;
    /**
     * Read in initView from INTENT_KEY_SCAN_MODE; it stays MODE_DEFAULT when the extra is absent.
     */
    public int scanMode = MODE_DEFAULT;
    public ScanType scanType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * 返回
     */
    private void onBackClick(@NonNull Object unit) throws Exception {
        finish();
    }

    /**
     * 开启/关闭闪光灯
     */
    private void onFlashClick(Object o) throws Exception {
        // The icon shows the action the next tap will take: turning the flash off puts up the
        // open-flash icon.
        if (binding.scanView.isFlashOn()) {
            binding.scanView.setFlashMode(false);
            binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.scanView.setFlashMode(true);
            binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void initListener() {
        super.initListener();
        // Each button passes one click and drops the rest for 800 ms, so a quick double tap acts
        // once; bindLifecycle ties each subscription to this activity.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(binding.toolbar.rightOpIcon)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onFlashClick);
    }

    /**
     * 设置扫描区域
     */
    private void setScanArea() {

        // Inset applied on every side of the box that areaLayout occupies in its parent.
        int padding10 = (int) getResources().getDimension(R.dimen.m_dp_10);
        //扫描区域的宽高
        int width = binding.areaLayout.getWidth();
        int height = binding.areaLayout.getHeight();
        //扫描区域左上角的坐标，向内缩进padding10
        int x = binding.areaLayout.getLeft() + padding10;
        int y = binding.areaLayout.getTop() + padding10;

        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setEnabled(true);
        config.setDrawCorners(true);
        config.setPositionRatioY(0f);
        // Right and bottom subtract twice the inset because x and y already include it. With a 30
        // px inset and an area at left 40, top 200, 600 by 400 px, the result is Rect(70, 230,
        // 610, 570), 30 px inside each edge.
        binding.scanView.setCameraAreaRect(new Rect(x, y, x + width - padding10 * 2, y + height - padding10 * 2), config);
    }

    @Override
    public void initView() {
        super.initView();
        powerWakeManager = new PowerWakeManager(BaseApplication.getInstance(), this);
        scanMode = getIntent().getIntExtra("INTENT_KEY_SCAN_MODE", MODE_DEFAULT);
        binding.toolbar.titleText.setText("扫描");
        binding.toolbar.rightOpIcon.setVisibility(View.VISIBLE);
        // The toolbar's right icon serves as the flash toggle and starts on the open-flash icon,
        // the one onFlashClick shows while the flash is off.
        binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_flash_open_white);


        binding.scanView.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onResult(@NonNull DetectorResultEntity entity) {
                // Every mode except MODE_UPLOAD finishes at once. A null or empty barcode is
                // ignored in both branches, so scanning goes on; in upload mode the frame's image
                // data and size go to OssImageHelper first.
                if (scanMode != ScanActivity.MODE_UPLOAD) {
                    // 立即退出
                    if (!TextUtils.isEmpty(entity.getBarcode())) {
                        binding.scanView.setScanEnable(false);
                        ScanActivity.this.finishWithExtra("INTENT_KEY_BARCODE", entity.getBarcode());
                    }
                } else {
                    if (!TextUtils.isEmpty(entity.getBarcode())) {
                        binding.scanView.setScanEnable(false);
                        //上传扫码图片
                        OssImageHelper.saveScanFrame(
                                ScanActivity.this,
                                entity.getImageData(),
                                entity.getWidth(),
                                entity.getHeight()
                        );
                        ScanActivity.this.finishWithExtra("INTENT_KEY_BARCODE", entity.getBarcode());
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
        // Scanning starts in the grant callback on first entry; later returns to the page restart
        // it through onResume.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new XOnPermissionsCallBack() {
            @Override
            public void onPermissionGranted() {
                //去开启扫描
                resumeScan();
            }
        });

        // The scan area is fitted only in MODE_DEFAULT, once areaLayout has real sizes after
        // layout.
        if (scanMode == MODE_DEFAULT) {
            UiUtils.doOnLayout(binding.areaLayout, this::setScanArea);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the scanner is paused whenever the page leaves the foreground.
        binding.scanView.pauseScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks without asking, so a denied permission leaves scanning off instead of prompting
        // again on every resume.
        if (AppUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            resumeScan();
        }
    }

    private void resumeScan() {
        // Scans for all barcode types, whatever scanMode is.
        binding.scanView.startScan(ScanType.BARCODE_ALL);
    }

}
