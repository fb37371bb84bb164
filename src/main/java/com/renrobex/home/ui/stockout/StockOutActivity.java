/*
 * Stock-out screen with four tabs whose order matches tabTitles: one scan page, then three input
 * pages that query by waybill number, mobile number and pickup code. initView reads the stock
 * status from the launching intent and passes it to every page. It picks the bar-scan or
 * camera-scan page for the first tab from AppHelper.isGunReady(). Tab changes go to onTabSelected,
 * which restarts scanning and shows or hides the toolbar's right-side area. When the gun is ready,
 * initListener also listens on RxBus so the toolbar's mode label can be refreshed.
 */
package com.renrobex.home.ui.stockout;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockOutBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @desc   : 出库主界面
 */
@Route(path = "/home/stock/outMain")
public class StockOutActivity extends BaseActivity<ActivityStockOutBinding, NoneViewModel> {
    /** 扫描、输单号、输手机号、输取件码 */
    public final String[] tabTitles = new String[]{"扫描", "单号", "手机号", "取件码"};

    /**
     * Set once in initView from the intent and handed to each fragment; it also picks the title or
     * label text shown in the toolbar.
     */
    public Enums.StockStatus stockStatus;

    /**
     * 接受通知
     */
    private void handleMsgEvent(MsgEvent event) throws Exception {
        // Only the refresh-scan-device flag is handled; any other MsgEvent arriving on the bus is
        // ignored.
        if (event.getFlag() == MsgEvent.MSG_CODE_REFRESH_SCAN_DEVICE) {
            refreshScanDeviceMode();
        }
    }

    /** 刷新扫描模式 */
    public final void refreshScanDeviceMode() {
        Enums.ScanDevice scanDevice = StorageUtils.getPrimaryScanDevice();

        // Stays null when the stored device is neither camera nor bar, so the label is cleared
        // rather than left with its old text.
        String tvPicImPortText = null;
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            tvPicImPortText = "相机模式";
        } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            tvPicImPortText = "巴枪模式";
        }
        binding.includeToolbarClear.tvRightOp.setText(tvPicImPortText);
    }

    /** tablayout 标签选择 */
    public void onTabSelected(int position) {
        // A negative position means "use the current tab", so a caller can re-run the tab logic
        // without knowing the index.
        if (position < 0) {
            position = binding.tabLayout.getCurrentTabIndex();
        }
        RecyclerView.Adapter adapter = binding.vpList.getAdapter();
        // Fragments are looked up only through SimpleViewPager2Adapter; with any other adapter the
        // method does nothing.
        if (adapter instanceof SimpleViewPager2Adapter) {
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(position);

            // Scan pages show the right-side toolbar area and restart scanning on selection, input
            // pages hide it, and any other fragment type leaves it unchanged.
            if (fragment instanceof StockOutScanFragment) {
                StockOutScanFragment scanFragment = (StockOutScanFragment) fragment;
                StockOutScanFragment.requestBarcodeScan(scanFragment);
                binding.includeToolbarClear.llRightOp.setVisibility(View.VISIBLE);

            } else if (fragment instanceof StockOutBarScanFragment) {
                StockOutBarScanFragment barScanFragment = (StockOutBarScanFragment) fragment;
                StockOutBarScanFragment.refreshScanner(barScanFragment);
                binding.includeToolbarClear.llRightOp.setVisibility(View.VISIBLE);

            } else if (fragment instanceof StockOutInputFragment) {
                binding.includeToolbarClear.llRightOp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 监听事件
     */
    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst drops further back taps within 800 ms of the first, so a quick double tap
        // calls finish only once.
        RxView.clicks(binding.includeToolbarClear.llBack)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);

        // 巴枪模式
        if (AppHelper.isGunReady()) {
            // Events are observed on the main thread because handleMsgEvent writes to views, and
            // the subscription is disposed at destroy. Errors go to handleRxError.
            RxBus.getInstance().from(this).observe(MsgEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .convert(bindLifecycleToDestroy())
                    .subscribe(this::handleMsgEvent, StockOutActivity::handleRxError);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        super.initView();

        // A missing extra falls back to PICKUP_OUT's value, so a plain launch opens pickup
        // stock-out.
        stockStatus = Enums.StockStatus.typeOf(getIntent().getIntExtra("INTENT_KEY_ID_VALUE", Enums.StockStatus.PICKUP_OUT.getValue()));

        // List order sets the tab order and must stay aligned with tabTitles: 0 scan, 1 waybill, 2
        // mobile, 3 pickup code.
        List<Fragment> fragments = new ArrayList<>();

        // 巴枪模式
        if (AppHelper.isGunReady()) {
            // Any status other than RETURN_OUT, including unknown ones, gets the pickup title
            // through the shared default branch.
            switch (stockStatus) {
                case RETURN_OUT:
                    // 退件出库
                    binding.includeToolbarClear.tvTitle.setText("退件出库");
                    break;
                case PICKUP_OUT:
                default:
                    // 取件出库
                    binding.includeToolbarClear.tvTitle.setText("取件出库");
                    break;
            }

            // Sets the camera or bar-gun label in the right-side area, which the gun branch uses
            // as a mode indicator.
            refreshScanDeviceMode();

            fragments.add(StockOutBarScanFragment.newInstance(stockStatus));
        } else {
            // 扫描
            switch (stockStatus) {
                // Without a gun, the status text goes into the right-side slot instead of the
                // title, and the device-mode label is never set.
                case RETURN_OUT:
                    // 退件出库
                    binding.includeToolbarClear.tvRightOp.setText("退件出库");
                    break;
                case PICKUP_OUT:
                default:
                    // 取件出库
                    binding.includeToolbarClear.tvRightOp.setText("取件出库");
                    break;
            }
            fragments.add(StockOutScanFragment.newInstance(stockStatus));
        }

        // 单号
        fragments.add(StockOutInputFragment.newInstance(
                Enums.QueryUiMode.WAYBILL_NO,
                stockStatus
        ));

        // 手机号
        fragments.add(StockOutInputFragment.newInstance(
                Enums.QueryUiMode.MOBILE,
                stockStatus
        ));

        // 取件码
        fragments.add(StockOutInputFragment.newInstance(
                Enums.QueryUiMode.SEND_NO,
                stockStatus
        ));


        // 禁止左右滑动
        binding.vpList.setUserInputEnabled(false);

        // 预留数量为实际页面数量
        binding.vpList.setOffscreenPageLimit(fragments.size());
        // The provider returns the prebuilt instances from the list, so each position always maps
        // to the same fragment. Together with an offscreen limit equal to the page count (4),
        // every page stays alive and keeps its state while the user switches tabs.
        TabBindHelper.bindActivityTabsFromStart(
                binding.tabLayout,
                binding.vpList,
                this,
                tabTitles,
                new FragmentProvider() {
                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                },
                this::onTabSelected
        );

        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_out;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Scan files are cleared only when the screen is destroyed, so they remain available while
        // the user moves between tabs.
        OssImageHelper.clearScanFiles(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the photo count is refreshed after returning from another
        // screen.
        PhotoHelper.refreshPhotoNum(getViewModel());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    /**
     * Receives errors from the RxBus subscription in initListener; its body takes no action.
     */
    public static void handleRxError(Throwable throwable) throws Exception {

    }
}
