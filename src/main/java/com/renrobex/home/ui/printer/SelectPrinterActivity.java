/*
 * Lets the user pick a Bluetooth printer. On opening, it loads the bonded devices once the adapter
 * is on, asking the user to enable it first if needed. The search button starts or stops classic
 * discovery, and the discovery listener fills a second list without duplicates. Tapping a device
 * in either list stops discovery, asks for scan permissions and connects through the shared
 * connection manager. On success the device becomes the default printer and the screen ends via
 * finishOk. The discovery receiver is registered in onStart, unregistered in onStop, and discovery
 * is stopped in onDestroy.
 */
package com.renrobex.home.ui.printer;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPrinterSelectBinding;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.common.bluetooth.classic.BluetoothClassic;
import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.bluetooth.listener.DiscoveryListener;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.common.permission.PermissionUtils;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.common.printer.utils.PrinterUtil;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 打印机选择页面
 */
@Route(path = "/home/printer/select")
public class SelectPrinterActivity extends BaseActivity<ActivityPrinterSelectBinding, NoneViewModel> {
    /**
     * Backing lists for the two adapters. They are changed in place and then passed again to
     * setItems.
     */
    public final List<BtDevice> pairedDevices = new ArrayList<>();
    public final List<BtDevice> discoveredDevices = new ArrayList<>();
    public SimpleMultiTypeAdapter<BtDevice> pairedAdapter;
    public SimpleMultiTypeAdapter<BtDevice> discoveredAdapter;
    /**
     * Created in initBluetooth. onStart, onStop and onDestroy use it with no null check, so it
     * must exist before they run.
     */
    public BluetoothClassic bluetoothClassic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_printer_select;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbarBinding.titleText.setText("选择打印机");
        binding.deviceTitleText.setText(PrinterUtil.getDefaultDeviceName(this));
        // Registered before initBluetooth, which may launch it to ask the user to turn on
        // Bluetooth.
        enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onBluetoothEnabledResult);

        setupRecyclerViews();
        initBluetooth();
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.toolbarBinding.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);

        RxView.clicks(binding.submitText).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onSearchClick);

    }

    @Override
    public void initData() {
        super.initData();
    }

    private void onSearchClick(Object o) throws Exception {
        // The same button both starts and stops a scan. A failure to start is shown as a toast.
        if (bluetoothClassic.isDiscovering()) {
            bluetoothClassic.stopDiscovery();
        } else {
            bluetoothClassic.startDiscovery((error, message) ->
                    ToasterHelper.showError(message));
        }
    }

    public ActivityResultLauncher<Intent> enableBluetoothLauncher;

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    public final void setupRecyclerViews() {

        SimpleItemViewBinder pairedBinder = new SimpleItemViewBinder<>(R.layout.item_bluetooth_device_list,
                this::bindPairedItem);
        pairedAdapter = new SimpleMultiTypeAdapter<>();
        pairedAdapter.register(BtDevice.class, pairedBinder);
        // One decoration instance serves both lists.
        DividerSpaceDecoration itemDeco = new DividerSpaceDecoration(this::applyItemOffset);
        binding.firstRecyclerView.addItemDecoration(itemDeco);
        binding.firstRecyclerView.setAdapter(pairedAdapter);

        SimpleItemViewBinder discoveredBinder = new SimpleItemViewBinder<>(R.layout.item_bluetooth_device_list,
                this::bindDiscoveredItem);
        discoveredAdapter = new SimpleMultiTypeAdapter<>();
        discoveredAdapter.register(BtDevice.class, discoveredBinder);
        binding.secondRecyclerView.addItemDecoration(itemDeco);
        binding.secondRecyclerView.setAdapter(discoveredAdapter);

    }

    private void applyItemOffset(int position, int count, Rect outRect) {
        // Adds bottom spacing to every item except the last. With a count of 3, positions 0 and 1
        // get 6 dp and position 2 gets none.
        if (position != count - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_6);
        }
    }

    private void bindPairedItem(ViewHolderHelper holder, BtDevice item, int position) {
        holder.setTextValue(R.id.tv_name, item.getName())
                .setTextValue(R.id.tv_address, item.getAddress());

        // Only the first row shows the section header. Rows are recycled, so both branches set the
        // visibility.
        if (position == 0) {
            holder.setIntAttribute(R.id.ll_title, View.VISIBLE);
            holder.setIntAttribute(R.id.space, View.VISIBLE);
            holder.setTextValue(R.id.tv_title, "已配对设备");
        } else {
            holder.setIntAttribute(R.id.ll_title, View.GONE);
            holder.setIntAttribute(R.id.space, View.GONE);
        }
        new StringBuilder().append(item.getName()).append(">>>").append(item.getType());
        holder.setVisible(R.id.cl_item);
        holder.setOnItemChildClickListener((parent, view, index) -> onPairedItemClick(item, parent, view, index));
    }

    private void bindDiscoveredItem(ViewHolderHelper holder, BtDevice item, int position) {
        holder.setTextValue(R.id.tv_name, item.getName())
                .setTextValue(R.id.tv_address, item.getAddress());

        // The same header rule as the bonded list, with its own title.
        if (position == 0) {
            holder.setIntAttribute(R.id.ll_title, View.VISIBLE);
            holder.setIntAttribute(R.id.space, View.VISIBLE);
            holder.setTextValue(R.id.tv_title, "搜索到的设备");
        } else {
            holder.setIntAttribute(R.id.ll_title, View.GONE);
            holder.setIntAttribute(R.id.space, View.GONE);
        }
        new StringBuilder().append(item.getName()).append(">>>").append(item.getType());
        holder.setVisible(R.id.cl_item);
        holder.setOnItemChildClickListener((parent, view, index) -> onDiscoveredItemClick(item, parent, view, index));
    }

    private void onPairedItemClick(BtDevice item, ViewGroup parent, View view, int viewType) {
        if (R.id.cl_item == view.getId()) {
            connectDevice(item);
        }
    }

    private void onDiscoveredItemClick(BtDevice item, ViewGroup parent, View view, int viewType) {
        if (R.id.cl_item == view.getId()) {
            connectDevice(item);
        }
    }

    public final void initBluetooth() {
        bluetoothClassic = new BluetoothClassic(this);

        // A null adapter means the device has no Bluetooth, so nothing is loaded. The discovery
        // listener is still attached below.
        if (bluetoothClassic.getAdapter() == null) {
            ToasterHelper.showError("当前设备不支持蓝牙");
        } else if (!BluetoothUtils.isAdapterEnabled(bluetoothClassic.getAdapter())) {
            // If the user agrees to turn Bluetooth on, onBluetoothEnabledResult loads the bonded
            // devices.
            BluetoothUtils.requestEnableBluetooth(this, enableBluetoothLauncher,
                    SelectPrinterActivity::showPermissionError);
        } else {
            startDiscovery();
        }

        bluetoothClassic.setDiscoveryListener(new DiscoveryListener() {
            @Override
            public void onDiscoveryStarted() {
                // Each new scan clears the results of the previous one.
                discoveredDevices.clear();
                discoveredAdapter.setItems(discoveredDevices);
                binding.submitText.setText("蓝牙设备搜索中...");
            }

            @Override
            public void onDeviceFound(@NonNull BtDevice device, int deviceClass) {
                // Relies on BtDevice equality to skip repeat reports of the same device. It
                // scrolls down so new entries stay visible.
                if (!discoveredDevices.contains(device)) {
                    discoveredDevices.add(device);
                    discoveredAdapter.setItems(discoveredDevices);
                    binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
                }
            }

            @Override
            public void onDiscoveryFinished() {
                binding.submitText.setText("开始搜索设备");
                binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
            }

            @Override
            public void onDiscoveryError(int errorCode, String message) {
                ToasterHelper.showError(message);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with unregister in onStop, so discovery events arrive only while the screen is
        // started.
        bluetoothClassic.register();
    }

    @Override
    public void onStop() {
        super.onStop();

        bluetoothClassic.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bluetoothClassic.stopDiscovery();
    }

    private static void showPermissionError(String name, String message, boolean finished) {
        ToasterHelper.showError(message);
    }

    private static void showErrorToast(int code, String message) {
        ToasterHelper.showError(message);
    }

    private void onBluetoothEnabledResult(ActivityResult result) {
        // A result of RESULT_OK loads the bonded devices. Any other result shows an error.
        if (result.getResultCode() == RESULT_OK) {
            startDiscovery();
        } else {
            ToasterHelper.showError("蓝牙没有开启");
        }
    }

    public final void startDiscovery() {
        // Despite its name, startDiscovery only queries bonded devices. Scanning starts from the
        // search button. A successful but null result leaves the list as it was.
        BluetoothUtils.queryBondedDevices(this, bluetoothClassic.getAdapter(), (success, result, msg) -> {
            if (success) {
                if (result != null) {
                    pairedDevices.clear();
                    pairedDevices.addAll(result);
                    pairedAdapter.setItems(pairedDevices);
                }

            } else {
                ToasterHelper.showError(msg);
            }
        });
    }

    public final void connectDevice(@NonNull BtDevice device) {
        // Stops any scan before connecting.
        bluetoothClassic.stopDiscovery();
        BluetoothUtils.requestScanPermissions(this, bluetoothClassic.getAdapter(), new PermissionUtils.OnPermissionsCallBack() {
            @Override
            public void onGranted() {
                // The listener wrapper pairs the result with this device, so handleConnectResult
                // receives the device it connected.
                BTConnectManager.getInstance(BaseApplication.getInstance()).
                        connectDevice(device.getName(), device.getAddress(), device.getType(),
                                true, new SelectPrinterConnectorListener((d, success, msg) -> handleConnectResult(d, success, msg), device));
            }

            @Override
            public void onDenied(@NonNull List<String> deniedPermissions, String errorMessage, boolean neverAskAgain) {
                ToasterHelper.showError(errorMessage);
            }

            private void handleConnectResult(BtDevice device, boolean success, String msg) {
                if (success) {
                    // 连接成功后设置为默认打印机
                    PrinterUtil.saveDefaultDevice(SelectPrinterActivity.this, device.getName(), device.getAddress(), device.getType());
                    finishOk();
                } else {
                    ToasterHelper.showError(msg);
                }
            }
        }, SelectPrinterActivity::showErrorToast);
    }

    /**
     * 接收打印机连接结果的对象，结果带上所连的设备
     */
    public interface OnConnectorListener {
        void onConnectResult(BtDevice device, boolean success, String msg);

        /**
         * Forwards a connection result to the given owner's onConnectResult.
         */
        static void dispatchConnectResult(OnConnectorListener owner, BtDevice device, boolean success, String msg) {
            owner.onConnectResult(device, success, msg);
        }
    }
}
