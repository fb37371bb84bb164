/*
 * Drives a broadcast-based hardware scanner: register() creates a main-looper handler, registers
 * one receiver for the scanner actions and sends configuration broadcasts, and unRegister()
 * removes that receiver. Incoming intents go through broadcastReceiverCode, which drops them when
 * isIgnoredIntent says so or when no listener is set, then routes each by action to a handler
 * method. The result handlers record the code and time in lastCode and recognizeTime and discard
 * address-like text. Each then delivers a BarResult with a saved image path, calls dispatchResult,
 * or passes the intent to the base class onIntent. The saveImage flag and scanResultListener come
 * from the base class and decide which path is taken.
 */
package com.renrobex.base.bar.strategy;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.renrobex.base.bar.base.BarBaseGun;
import com.renrobex.base.bar.interfaces.ScanResultListener;
import com.renrobex.base.barrunner.BarResult;
import com.renrobex.base.bgunutils.BitmapUtil;
import com.renrobex.base.bgunutils.FileUtils;
import com.renrobex.base.bgunutils.GunCommonHelper;
import com.renrobex.base.bgunutils.StringUtils;
import com.renrobex.base.bgunutils.original.interfaces.GunViewListener;
import com.pelvaren.custom.common.utilcode.Utils;

public class ZLTDTGun extends BarBaseGun {
    public static final String TAG2 = "ZLTDTGun";
    /**
     * Non-null only between register() and unRegister(); register() skips receiver registration
     * when it is already set, so repeated calls do not register twice.
     */
    public BroadcastReceiver receiver;
    /**
     * Created on the main looper in every register() call; configureScanner() and
     * scheduleImageSave() post delayed work through it, so they need register() to have run.
     */
    public Handler messageHandler;
    public static final String ACTION_START_SCAN = "com.android.zto.pda.action.rec.start_scan";//开扫描
    public static final String ACTION_BARCODE_CFG = "ACTION_BARCODE_CFG";//修改配置
    public static final String ACTION_LAST_SCAN_IMAGE = "com.yto.action.LAST_SCAN_IMAGE";
    public static final String ACTION_GET_SCANDATA = "com.yto.action.GET_SCANDATA";
    public static final String ACTION_OCR_CONFIG="com.zltd.action.ocr_config";//配置OCR
    public static final String ACTION_OCR_RESULT="com.zltd.ocrresultaction";//OCR结果
    public static final String ACTION_SCAN_IMG_CONFIG="com.zltd.action.scan_img_config";//配置保存扫码图像

    //N5使用的场景是广播回结果，因此在监听的广播里面定义同样的action
    public static final String ACTION_RECEIVE_SCANDATA = "android.intent.action.RECEIVE_SCANDATA_BROADCAST";//使用广播方式返回码
    public static final String EXTRA_SCAN_BROADCAST_DATA = "android.intent.extra.SCAN_BROADCAST_DATA";
    // 扫描结果广播
    public static final String ACTION_NLSCAN_RESULT = "nlscan.action.SCANNER_RESULT";
    // 扫描条码广播extra
    public static final String EXTRA_SCAN_BARCODE = "SCAN_BARCODE1";
    // 扫描原始图片数据广播extra
    public static final String EXTRA_SCAN_RESULT_BYTES = "scan_result_one_bytes";
    public static final Companion companion = new Companion();
    /**
     * Last accepted code; it starts empty and is set before the address-like check, so rejected
     * address-like text is still recorded here.
     */
    public String lastCode = "";
    public BarResult lastResult;
    public int counter=0;
    public GunViewListener viewListener;
    public int scanCount=0;
    /**
     * Chooses the delay in dispatchResult(): a value below 3 gives 200 ms, otherwise the message
     * is sent at once.
     */
    public int delayCount;
    /**
     * Wall-clock milliseconds of the last accepted code, set together with lastCode.
     */
    public long recognizeTime;
    public boolean useDirectResult;//是否直接在监听函数中返回结果
    public final String resultMessageObj;

    public static final class Companion{
        private Companion(){}

    }
    //不含"."但含":"的内容不作为条码处理
    public static boolean isAddressLike(String bacode){
        // Examples: "12:34" gives true, while "1.2:3" and "1234" give false, and null or empty
        // text gives false.
        if(TextUtils.isEmpty(bacode)){
            return false;
        }else if(bacode.contains(".")){
            return false;
        }
        return bacode.contains(":");
    }
    /**
     * True only on API 27 or later when the scanner version string contains the fixed version tag;
     * on older versions the helper is not called at all.
     */
    public static boolean isCm60Version(){
        boolean is=false;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O_MR1) {
            final String scannerVersion= GunCommonHelper.getScannerVersion();
            is = scannerVersion.contains("CM60_V1.00.006");
        }
        return is;
    }
    public ZLTDTGun(){
        resultMessageObj = "scanResult";
    }
    @Override
    public void configureImageSave(boolean enable, String path) {
        super.configureImageSave(enable, path);
        // After the base class records the setting, two broadcasts go out: one with the switch and
        // save path, and one with the switch and this app's package name. With no Application,
        // neither is sent.
        Intent intentCallBack = new Intent(ACTION_SCAN_IMG_CONFIG);
        intentCallBack.putExtra("scan_img_switch", enable);
        intentCallBack.putExtra("scan_img_mode", "");
        intentCallBack.putExtra("save_img_path", path);
        final Application app=getApplication();
        if(app!=null) {
            app.sendBroadcast(intentCallBack);
        }
        final Intent intent=new Intent("com.yto.action.SAVE_SCAN_IMAGE");
        intent.putExtra("enable",enable);
        if(app!=null){
            intent.putExtra("pkg_name", app.getPackageName());
            app.sendBroadcast(intent);
        }
    }

    @Override
    public void register() {
        // Without an Application nothing is set up, not even the handler.
        Application app=getApplication();
        if(app==null){
            return;
        }
        // Replaced on every call, even when the receiver already exists, so later posts go to the
        // newest handler.
        messageHandler = new Handler(Looper.getMainLooper(), msg -> handleMessage(msg));
        if(receiver!=null){
            return;
        }
        // 广播事件
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NLSCAN_RESULT);
        filter.addAction(ACTION_RECEIVE_SCANDATA);
        filter.addAction(ACTION_START_SCAN);
        filter.addAction(ACTION_OCR_RESULT);
        filter.addAction(ACTION_GET_SCANDATA);
        filter.addAction(ACTION_LAST_SCAN_IMAGE);
        receiver = new broadcastReceiverCode();// 广播
        Application application=getApplication();
        if(application!=null){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                // From Android 13 a runtime receiver needs an export flag; it is exported, so
                // broadcasts sent by the scanner service from outside this app still arrive.
                application.registerReceiver(receiver, filter,Context.RECEIVER_EXPORTED);
            }else {
                application.registerReceiver(receiver, filter);
            }
        }
        // On the special display, two property broadcasts turn image saving on and point it at the
        // same pic/e3_waybills folder that scheduleImageSave() builds its paths from.
        if (GunCommonHelper.isYtoDisplay()) {
            Intent intent=new Intent("nlscan.action.setprop");
            intent.putExtra("key","persist.sys.yto.saveImgSwitch");
            intent.putExtra("value","true");
            if(application!=null) {
                application.sendBroadcast(intent);
            }
            Intent intent2=new Intent("nlscan.action.setprop");
            intent2.putExtra("key","persist.sys.yto.saveImgPath");
            intent2.putExtra("value",FileUtils.getStorageDir(application, "bar_gun")+"/pic/e3_waybills");
            if(application!=null) {
                application.sendBroadcast(intent2);
            }
        }
        // Must run after messageHandler is assigned, because configureScanner() posts its delayed
        // broadcast through that handler.
        configureScanner();
    }

    /**
     * Models in this list get a 3000 ms scan timeout in configureScanner(); all other models get
     * 5000 ms.
     */
    public boolean isShortTimeoutModel() {
        String model = Build.MODEL;
        return StringUtils.objectsEqual("HHT8CA", model)
                || StringUtils.objectsEqual("NLS-MT95L", model)
                || StringUtils.objectsEqual("NLS-MT95", model);
    }
    @Override
    public void pause() {
        super.pause();
    }
    @Override
    public void setScanResultListener(ScanResultListener listener) {
        super.setScanResultListener(listener);
    }
    @Override
    public void unRegister() {
        // Nulls receiver after unregistering so the next register() builds and registers a fresh
        // one; messageHandler is kept, so already posted delayed work still runs.
        viewListener=null;
        if(receiver!=null){
            Application app=getApplication();
            if(app!=null) {
                app.unregisterReceiver(receiver);
            }
            receiver=null;
        }
    }
    public final boolean isIgnoredIntent(Intent intent) {
        // Only when the special display, the listed model and saveImage all hold is anything
        // ignored: then every action except ACTION_LAST_SCAN_IMAGE is ignored, including a null
        // intent.
        if (GunCommonHelper.isYtoDisplay() && StringUtils.objectsEqual("NT20", Build.MODEL) && saveImage) {
            return !StringUtils.objectsEqual(ACTION_LAST_SCAN_IMAGE, intent == null ? null : intent.getAction());
        }
        return false;
    }

    /**
     * Callback for messageHandler; returning true marks every message as handled, including the
     * delayed "scanResult" ones posted by dispatchResult().
     */
    public final boolean handleMessage(Message msg) {
        return true;
    }

    public final Application getApplication(){
        return Utils.getApp();
    }
    /**
     * The BarResult carries no bitmap and the current time; decodeDelayed then gets the same path
     * with no delay, even when no listener is set.
     */
    public final void deliverResult(String code,String path) {
        if(scanResultListener!=null) {
            scanResultListener.onBarResult(new BarResult(code, path, null,System.currentTimeMillis()));
        }
        decodeDelayed(path, 0L);
    }
    public final void handleStartScan(Intent intent) {
    }

    public final void handleLastScanImage(Intent intent) {
    }
    public final void handleNlscanResult(Intent intent){
        String code = intent.getStringExtra(EXTRA_SCAN_BARCODE);
        String state = intent.getStringExtra("SCAN_STATE");
        byte[] bytes = intent.getByteArrayExtra(EXTRA_SCAN_RESULT_BYTES);
        // Accepted when the state extra is "ok" or the device model matches the listed name; any
        // other state, including a missing one, goes to the base onIntent().
        if ("ok".equals(state)||"simphone".equals(Build.MODEL)){
            if(!TextUtils.isEmpty(code)){
                setRecognizeTime(System.currentTimeMillis());
                setLastCode(code);
                if(isAddressLike(code)){
                    return;
                }
                // A code that arrives with null or empty image bytes delivers nothing: lastCode
                // and recognizeTime are updated, but the listener is not called.
                if(!TextUtils.isEmpty(code) && bytes!=null) {
                    if (bytes!=null&& bytes.length > 0) {
                        // The image is saved first so the delivered result carries its file path.
                        String path = saveBarcodeImage(bytes, code, true);
                        StringBuilder sb = new StringBuilder();
                        sb.append("size>").append(bytes.length).append(",path>").append(path);
                        deliverResult(code, path);
                    }
                }
            }
        }else {
            onIntent(intent);
        }
    }
    public final void dispatchResult(){
        // Direct path: only on the matching scanner version and when lastResult exists. The bitmap
        // is kept only if the result is at most 100 ms old. At 80 ms it is converted from NV21 to
        // JPEG and saved when saveImage is set; at 150 ms it is dropped and no image is saved.
        if(useDirectResult){
            if(isCm60Version()){
                BarResult result=lastResult;
                if (result!=null) {
                    result.setBarData(lastCode);
                    long delta = System.currentTimeMillis() - result.getCreateAt();
                    if (delta > 100) {
                        result.setBitmap(null);
                    } else {
                        if (saveImage) {
                            byte[] bytes = BitmapUtil.nv21ToJpeg(result.getBitmap(), result.getWidth(), result.getHeight());
                            String path = saveBarcodeImage(bytes, result.getBarData(), true);
                            result.setImagePath(path);
                        }
                    }
                    if(scanResultListener!=null){
                        scanResultListener.onBarResult(lastResult);
                    }
                    //设置为null
                    lastResult=null;
                }
            }
        }else {
            // Otherwise a message is posted instead of calling the listener: with delayCount 0 it
            // runs 200 ms later, and with 3 or more at once. Without messageHandler nothing is
            // posted.
            Message msg = Message.obtain();
            msg.obj = "scanResult";
            if(messageHandler!=null) {
                messageHandler.sendMessageDelayed(msg, delayCount<3?200:0);
            }
        }
    }
    public final void handleBroadcastData(Intent intent){
        String broadcasResult = intent.getStringExtra(EXTRA_SCAN_BROADCAST_DATA);
        final String EXTRA_SCAN_STATE = "SCAN_STATE";
        String state = intent.getStringExtra(EXTRA_SCAN_STATE);
        // For the one named model, a non-empty data extra is accepted whatever the state extra
        // says.
        if (("N5".equals(Build.MODEL) && broadcasResult!=null && !broadcasResult.isEmpty())) {
            setRecognizeTime(System.currentTimeMillis());
            setLastCode(broadcasResult);
            if(isAddressLike(broadcasResult)){
                return;
            }
            dispatchResult();
            return ;
        } else {
            // Other models need state "ok" or the matching scanner, and a failing state is dropped
            // silently. When saveImage is set or the data is null or empty, the intent goes to the
            // base onIntent() instead.
            boolean result= "ok".equals(state) || GunCommonHelper.isCm66vScanner();
            if(result) {
                if (saveImage ||
                        broadcasResult == null || broadcasResult.isEmpty()) {
                    onIntent(intent);
                } else {
                    setRecognizeTime(System.currentTimeMillis());
                    setLastCode(broadcasResult);
                    if(isAddressLike(broadcasResult)){
                        return ;
                    }
                    dispatchResult();
                }
            }
        }
    }
    /**
     * Only the FT10 model on the special display builds the image path from the code. Delivery
     * waits 100 ms so the file has time to appear. messageHandler must already exist, so register() has
     * to run first.
     */
    public final void scheduleImageSave(String code){
        if (GunCommonHelper.isYtoDisplay()) {
            if (!saveImage) {
                return;
            }
            if ("FT10".equals(Build.MODEL)) {
                // For code "ABC" this gives <storage dir>/pic/e3_waybills/ABC.jpg, inside the
                // folder configured in register().
                String imagePath = FileUtils.getStorageDir(getApplication(), "bar_gun")+"/pic/e3_waybills/" + code + ".jpg";
                messageHandler.postDelayed(() -> onImageSaved(code, imagePath), 100);
            }
        }
    }
    /**
     * Runs on the main looper after the 100 ms wait and hands the built path straight to
     * deliverResult(); whether the file exists is not checked.
     */
    private void onImageSaved(String code,String imagePath){
        deliverResult(code, imagePath);
    }
    public final void enableKb12Code(){
        // Sends one config broadcast naming only the code id, with no PROPERTY or VALUE extras,
        // unlike the decode config in configureScanner().
        Intent intent = new Intent(ACTION_BARCODE_CFG);
        final String KB12_ENABEL = "KB12_ENABEL";
        final String  CODE_ID = "CODE_ID";
        intent.putExtra(CODE_ID, KB12_ENABEL);
        Application app=getApplication();
        if(app!=null) {
            app.sendBroadcast(intent);
        }
    }

    public final void enableKb1Code(){
        // Same single-extra config broadcast as enableKb12Code(), differing only in the code id
        // value.
        Intent intent = new Intent(ACTION_BARCODE_CFG);
        final String NS_KB1_ENABEL = "KB1_ENABEL";
        final String  CODE_ID = "CODE_ID";
        intent.putExtra(CODE_ID, NS_KB1_ENABEL);
        Application app=getApplication();
        if(app!=null) {
            app.sendBroadcast(intent);
        }
    }

    /**
     * Sends the scan mode broadcast at once and the decode config broadcast 5000 ms later. If
     * messageHandler is null, the second broadcast is never sent.
     */
    public final void configureScanner() {
        // 配置扫描模式
        Intent intent = new Intent("ACTION_BAR_SCANCFG");
        final String EXTRA_SCAN_MODE = "EXTRA_SCAN_MODE";
        intent.putExtra(EXTRA_SCAN_MODE, 3);
        final String EXTRA_TRIG_MODE = "EXTRA_TRIG_MODE";
        intent.putExtra(EXTRA_TRIG_MODE, 0);
        final String SCAN_TIMEOUT = "SCAN_TIMEOUT";
        // 3000 ms for short-timeout models and 5000 ms otherwise, passed as a long extra.
        intent.putExtra(SCAN_TIMEOUT, isShortTimeoutModel() ?3000L: 5000L);

        // 广播配置形式
        Intent intentCallBack = new Intent(ACTION_BARCODE_CFG);
        // Decode config: enables multi-decode and sets the OCR picture property to 1; it is only
        // sent later through the handler.
        intentCallBack.putExtra("CODE_ID", "MultiDecode");
        intentCallBack.putExtra("PROPERTY", "Enable");
        intentCallBack.putExtra("VALUE", "1");
        final String property = "persist.sys.zl.ocrpic.enable";
        intentCallBack.putExtra(property, 1);

        Application application = getApplication();
        if (application != null) {
            application.sendBroadcast(intent);
            if (messageHandler != null) {
                // The 5000 ms wait runs on the main looper, and unRegister() does not cancel it.
                messageHandler.postDelayed(() -> sendBroadcastIntent(application,intentCallBack), 5000);
            }
        }
    }

    /**
     * Used by the delayed lambda in configureScanner(); the caller must pass a non-null
     * Application.
     */
    public static void sendBroadcastIntent(Application application, Intent broadcastIntent) {
        application.sendBroadcast(broadcastIntent);
    }
    public final void handleOcrResult(Intent intent){
    }
    public final class broadcastReceiverCode extends BroadcastReceiver {
        /**
         * The constructor is private, so instances are made only inside this class, in register().
         */
        private broadcastReceiverCode() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checked first: in the ignored configuration even a null intent returns here.
            if(isIgnoredIntent(intent)){
                return;
            }
            String action=intent!=null?intent.getAction():null;
            // Without a listener every action is dropped, including ACTION_START_SCAN.
            if(scanResultListener==null||action==null){
                return;
            }
            logIntent(intent);
            switch (action){
                case ACTION_START_SCAN:
                    handleStartScan(intent);
                    break;
                case ACTION_OCR_RESULT:
                    handleOcrResult(intent);
                    break;
                case ACTION_NLSCAN_RESULT:
                    handleNlscanResult(intent);
                    break;
                case ACTION_LAST_SCAN_IMAGE:
                    handleLastScanImage(intent);
                    break;
                case ACTION_RECEIVE_SCANDATA:
                    handleBroadcastData(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The result handlers call this before the address-like check.
     */
    public void setLastCode(String lastCode) {
        this.lastCode = lastCode;
    }

    public void setRecognizeTime(long recognizeTime) {
        this.recognizeTime = recognizeTime;
    }
}
