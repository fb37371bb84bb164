/*
 * Connects a barcode scanner to a ScanResultListener in one of two ways. On a recognized device
 * model it opens the vendor Scanner directly. It links hardware key presses to starting and
 * stopping a scan through ScanKeyService and forwards Code128 decodes. Otherwise it registers a
 * broadcast receiver for several scan-result actions and asks the scanner service to send results
 * by broadcast. The scanner, callbacks, receiver and initFailed flag are shared by register,
 * unRegister and the setup methods, and unRegister tears down both paths.
 */
package com.renrobex.base.bar.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.seuic.scankey.IKeyEventCallback;
import com.seuic.scankey.ScanKeyService;
import com.seuic.scanner.DecodeInfo;
import com.seuic.scanner.DecodeInfoCallBack;
import com.seuic.scanner.Scanner;
import com.seuic.scanner.ScannerFactory;
import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.StringUtils;
import com.pelvaren.custom.common.utilcode.Utils;

public class SeuicGun extends BarBaseGun {

    public static final String SCANKEY_ACTION = "com.seuic.scanner.scankey";
    /** 系统设置 action */
    public static final String SYSTEM_SETTINGS_ACTION = "com.jt.jitu.system_settings_action";
    /** 拍照 key */
    public static final String EXTRA_TAKE_PHOTO = "JT_JITU_SCANNER_TAKEPHOTO";

    public static final String PARAM_SETTINGS_ACTION = "com.seuic.scanner.action.PARAM_SETTINGS";

    public static final String SCANNER_DATA_KEY = "scannerdata";
    public static final String SCANNER_DATA_ALT_KEY = "scanner_data";
    public static final String SCANNER_SERVICE_BROADCAST_ACTION = "com.android.server.scannerservice.broadcast";
    public static final String CUSTOM_SCAN_ACTION = "com.kuaibao.seuic.scan";
    public static final String SCAN_RECEIVE_ACTION = "com.jt.jitu.scan_receive_scan_action";
    public static final String PDA_INFO_ACTION = "com.jt.jitu.scan_receive_pda_info";
    public static final String SCAN_SETTINGS_ACTION = "com.jt.jitu.scan_settings_action";
    public static final String EXTRA_SEND_TYPE = "JT_JITU_SCANNER_SENDTYPE";

    public BroadcastReceiver receiver;
    /**
     * Set to true when any step of initScanner throws; this class only ever sets it to true, and
     * once set, register takes the broadcast path even on a recognized model.
     */
    public boolean initFailed = false;

    public ScanKeyService scanKeyService;
    public IKeyEventCallback keyEventCallback;
    public Scanner scanner;
    public DecodeInfoCallBack decodeCallback;

    /**
     * Each object is created only while its field is null, so repeated calls from
     * setScanResultListener and register reuse them, yet the decode callback is set again and the
     * key callback registered again on every call.
     */
    public final void initScanner() {
        try {
            if (scanner == null) {
                scanner = ScannerFactory.getScanner(Utils.getApp());
                scanner.open();
            }

            if (keyEventCallback == null) {
                // Key down starts decoding and key up stops it; failures are swallowed so a bad
                // scanner state does not propagate out of the key service callback.
                keyEventCallback = new IKeyEventCallback.Stub() {
                    @Override
                    public void onKeyDown(int keyCode) {
                        try {
                            scanner.startScan();
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onKeyUp(int keyCode) {
                        try {
                            scanner.stopScan();
                        } catch (Exception ignore) {
                        }
                    }
                };
            }

            if (decodeCallback == null) {
                this.decodeCallback = this::onDecodeInfo;
            }

            scanner.setDecodeInfoCallBack(decodeCallback);

            if (scanKeyService == null) {
                scanKeyService = ScanKeyService.getInstance();
            }

            // Key codes are passed as one comma-separated string.
            scanKeyService.registerCallback(keyEventCallback, "248,249,250");
        } catch (Exception e) {
            initFailed = true;
        }
    }

    @Override
    public void setScanResultListener(ScanResultListener listener) {
        super.setScanResultListener(listener);
        // Sets up the scanner as soon as a listener is attached, without checking initFailed, so a
        // failed init is retried here.
        if (isSeuicDevice()) {
            initScanner();
        }
    }

    @Override
    public void register() {
        // The direct scanner path needs both a matching model and no earlier init failure; every
        // other case uses broadcasts.
        if (isSeuicDevice() && !initFailed) {
            initScanner();
        } else {
            initReceiver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CUSTOM_SCAN_ACTION);
            intentFilter.addAction(SCANNER_SERVICE_BROADCAST_ACTION);
            intentFilter.addAction(SCANKEY_ACTION);
            intentFilter.addAction("com.android.receive_scan_action");
            intentFilter.addAction("android.intent.action.SCANRESULT");
            intentFilter.addAction(SCAN_RECEIVE_ACTION);
            intentFilter.addAction(PDA_INFO_ACTION);

            // From API 33 the exported flag is given explicitly so broadcasts sent by other apps,
            // such as the scanner service, reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Utils.getApp().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                Utils.getApp().registerReceiver(receiver, intentFilter);
            }

            // Sent after the receiver is registered, so results the settings change triggers are
            // not missed.
            Intent send = new Intent();
            send.setAction(SCAN_SETTINGS_ACTION);
            send.putExtra(EXTRA_SEND_TYPE, true);
            Utils.getApp().sendBroadcast(send);
        }
    }

    @Override
    public void unRegister() {
        try {
            if (receiver != null) {
                Utils.getApp().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scanner is closed before its decode callback is cleared and the key callback
        // unregistered; decodeCallback and scanKeyService are kept and reused by the next
        // initScanner.
        if (scanner != null) {
            scanner.close();

            scanner.setDecodeInfoCallBack(null);

            if (scanKeyService != null) {
                scanKeyService.unregisterCallback(keyEventCallback);
            }

            scanner = null;
            keyEventCallback = null;
        }
    }

    @Override
    public void setScanQr(boolean isScanQr) {
        super.setScanQr(isScanQr);
        Intent settings = new Intent(PARAM_SETTINGS_ACTION);
        // The parameter number and the flag are sent as extras of the scanner parameter settings
        // broadcast.
        settings.putExtra("number", 0x221);
        settings.putExtra("value", isScanQr);
        Utils.getApp().sendBroadcast(settings);
    }

    @Override
    public void setSaveImage(boolean isSaveImg) {
        super.setSaveImage(isSaveImg);
        Intent send = new Intent();
        send.setAction(SYSTEM_SETTINGS_ACTION);
        send.putExtra(EXTRA_TAKE_PHOTO, isSaveImg);
        Utils.getApp().sendBroadcast(send);
    }

    /**
     * Match is exact and case-sensitive against Build.MODEL, so "CRUISE Ge2" matches but "cruise
     * ge2" does not; an empty or null model returns false.
     */
    public final boolean isSeuicDevice() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model))
            return false;

        switch (model) {
            case "CRUISE Ge2":
            case "CRUISE Ge":
            case "AUTOID 3":
            case "AUTOID Q9":
            case "AUTOID Q9L":
            case "CRUISE GeP":
            case "GE-PDD-D1":
                return true;
        }
        return false;
    }

    public final void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Intents that arrive before a listener is set are dropped, not queued.
                if (scanResultListener == null || TextUtils.isEmpty(action))
                    return;

                String code = null;
                String path = "";
                // The image is read for every action, while path stays "" unless the app-specific
                // scan action supplies an image URL.
                byte[] image = intent.getByteArrayExtra("jpegData");

                // SCANKEY_ACTION and PDA_INFO_ACTION are in the filter but have no case here, so
                // code stays null and nothing is delivered for them.
                switch (action) {
                    case CUSTOM_SCAN_ACTION:
                        code = StringUtils.getStringExtra(intent, SCANNER_DATA_ALT_KEY);
                        break;
                    case SCANNER_SERVICE_BROADCAST_ACTION:
                        code = StringUtils.getStringExtra(intent, SCANNER_DATA_KEY);
                        break;
                    case "com.android.receive_scan_action":
                        code = StringUtils.getStringExtra(intent, "data");
                        // Some senders use "barcode" instead of "data", so the second key is tried
                        // only when the first is empty.
                        if (TextUtils.isEmpty(code))
                            code = StringUtils.getStringExtra(intent, "barcode");
                        break;
                    case "android.intent.action.SCANRESULT":
                        code = StringUtils.getStringExtra(intent, "value");
                        break;
                    case SCAN_RECEIVE_ACTION:
                        code = intent.getStringExtra("JT_JITU_SCANDATA");
                        path = intent.getStringExtra("JT_JITU_IMAGE_URL");
                        break;
                }

                // Empty or missing codes produce no callback.
                if (!TextUtils.isEmpty(code))
                    scanResultListener.onBarResult(new BarResult(code, image, path));
            }
        };

        // Each time a receiver is built, the scanner service is told again to deliver results by
        // broadcast.
        configureBarcodeBroadcast();
    }

    public final void configureBarcodeBroadcast() {
        Intent intent = new Intent("com.android.scanner.service_settings");
        // The action and data key given here are the ones the receiver's
        // SCANNER_SERVICE_BROADCAST_ACTION case reads back.
        intent.putExtra("action_barcode_broadcast", SCANNER_SERVICE_BROADCAST_ACTION);
        intent.putExtra("barcode_send_mode", "BROADCAST");
        intent.putExtra("key_barcode_broadcast", SCANNER_DATA_KEY);

        intent.putExtra("filter_prefix_suffix_blank", true);
        intent.putExtra("sound_play", true);
        intent.putExtra("viberate", true); // 是否震动提醒

        Utils.getApp().sendBroadcast(intent);
    }

    public final void onDecodeInfo(DecodeInfo decodeInfo) {
        if (decodeInfo == null || TextUtils.isEmpty(decodeInfo.codetype))
            return;

        // Substring match, so a codetype of "Code128" passes while "QR" is ignored.
        if (!decodeInfo.codetype.contains("Code128"))
            return;

        if (!TextUtils.isEmpty(decodeInfo.barcode)) {
            // On this path image and path are null, unlike the broadcast path where path defaults
            // to "".
            scanResultListener.onBarResult(new BarResult(decodeInfo.barcode, null, null));
        }
    }

    @Override
    public void pause() {
        super.pause();
    }
}
