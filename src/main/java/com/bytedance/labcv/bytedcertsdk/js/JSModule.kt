/*
 * Connects one WebView's JavaScript bridge calls to native code for an identity-certification
 * flow. The page asks for configuration, selects or shoots ID photos, runs OCR and starts
 * certification; each answer goes back through WebPage.sendResult, and the final outcome goes to
 * BytedSybeRoManager.onH5ResultCallback. ocrIdentifyFinish stores OCR fields that startCertified
 * reads later. realSelectPhoto stores the page context and photo type, which onTakePhoto reads
 * once onActivityResult returns. The hosting Activity must forward onActivityResult and
 * onRequestPermissionsResult and call onDestroy. onDestroy reports error1006 unless isFinish was
 * set, then unregisters this module from the WebView.
 */
package com.bytedance.labcv.bytedcertsdk.js

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import android.webkit.WebView
import android.webkit.WebViewClient
import app.jsbridge.JsBridgeApi
import app.request.BridgeCall
import bridge.BridgeConfig
import bridge.BridgeManager
import registry.BridgeRegistry
import bridge.invoke.FallbackReporter
import event.EventHelper
import model.BridgeResult
import model.WebPage
import app.config.ErrorCodes
import jsapi.JsApiArg
import jsapi.JsApiMethod
import jsapi.JsApiParam
import jsapi.JsApiScanner
import com.bytedance.labcv.bytedcertsdk.activities.OCRTakePhotoActivity
import com.bytedance.labcv.bytedcertsdk.callback.H5CallBack
import com.bytedance.labcv.bytedcertsdk.callback.PermissionCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfigAdapter
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager
import com.bytedance.labcv.bytedcertsdk.net.BDResponse
import com.bytedance.labcv.bytedcertsdk.utils.BitmapUtils
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils
import com.bytedance.labcv.bytedcertsdk.utils.PermissionUtils
import com.bytedance.labcv.bytedcertsdk.utils.RealPathFromUriUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.services.apm.api.IApmAgent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Bridge module that serves the eltato.* calls for one WebView and relays their results to
 * BytedSybeRoManager. The Activity is held weakly, so getContext() may return null once it has
 * been collected.
 */
public class JSModule(webView: WebView?, activity: Activity?) : JsBridgeApi() {
    /**
     * Set only in init when a WebView is passed, and cleared by onDestroy. While it is null,
     * sendWebEvent does nothing.
     */
    private var mWebView: WebView? = null
    /**
     * Stays null when no Activity was given, and is cleared by onDestroy. Read it only through
     * getContext(), because the referent can also be collected.
     */
    private var contextRef: WeakReference<Activity>? = null
    /**
     * Written by transparentMsgToJs from the response's detail code and message, and read by
     * onAuthVerifyEndEvent. The initial -1 means that, before any response, the event reports
     * "fail" with error_code "-1".
     */
    private var errorCode: Int = -1
    private var errorMsg: String = ""
    /**
     * Set by closePage and by startCertified's finish callback. onDestroy reads it to skip its own
     * error1006 report, so the manager gets only one final result per flow.
     */
    private var isFinish = false
    /**
     * Last status and message from ocrIdentifyFinish. startCertified sends them as
     * error_code/errorMessage, so before any OCR result they go out as 0 and "".
     */
    private var ocrStatusCode: Int = 0
    private var ocrMessage: String? = ""
    /**
     * These four fields are reset to "" at the start of every ocrIdentifyFinish. They are filled
     * only when the status is 0 and both identity_code and identity_name are present.
     */
    private var identityCode: String = ""
    private var identityName: String = ""
    private var identityFrontImg: String = ""
    private var identityBackImg: String = ""
    /**
     * Read from outside only through isCloseFromWeb().
     */
    private var isCloseFromWeb: Boolean = false

    /**
     * 上次打开的图片类型 front 身份证正面 back 身份证反面
     */
    @JvmField
    var mTakePhotoType: String = ""

    /**
     * The page context of the most recent accepted front/back photo request. onTakePhoto answers
     * through it and sends nothing while it is null. It is not reset after sending, so it keeps
     * pointing at that request.
     */
    private var takePhotoJsCtx: WebPage? = null

    /**
     * 是否是从样式H5中打开拍照
     */
    @JvmField
    var isStartSelectImage: Boolean = false

    companion object {
        private const val TAG = "JSModule"

        private const val METHOD_STARTCERTIFIED: String = "eltato.startCertified"
        private const val METHOD_OCRIdentifyFinish: String = "eltato.ocrIdentifyFinish"
        private const val METHOD_CLOSEPAGE: String = "eltato.closePage"
        private const val METHOD_SELECTPHOTO: String = "eltato.selectPhoto"
        private const val METHOD_DO_OCR: String = "eltato.doOCR"
        private const val METHOD_FETCH: String = "fetch"
        private const val METHOD_GETCONFIG: String = "eltato.getConfig"
        private const val METHOD_GETUSERPROTOCOL = "eltato.getUserProtocol"
        private const val EVENT_ON_BACK_PRESSED = "eltato.onBackPressed"
        private const val METHOD_WEB_EVENT = "eltato.webEvent"
    }


    /**
     * All setup is skipped when webView is null. In that case mWebView stays null, no client or
     * bridge registration happens, and only the Activity reference is dropped as well.
     */
    init {
        if (webView != null) {
            this.mWebView = webView
            if (activity != null) {
                this.contextRef = WeakReference<Activity>(activity)
            }

            //bridge
            val builder = BridgeConfig.Builder()
            val bdBridgeConfig = builder
                .setLogEnabled(true)
                .setMonitorEnabled(false)
                .build()
            // The config is stored on BridgeManager rather than on this instance, and every
            // logging check in this class reads it back through BridgeManager.bridgeConfig.
            BridgeManager.setBridgeConfig(bdBridgeConfig)
            val fallbackReporter = FallbackReporter.INSTANCE
            // The reporter is initialised with the WebView before the client below starts routing
            // bridge URLs to it.
            fallbackReporter.init(this.mWebView)

            // 设置一个默认的 WebViewClient 来处理 H5 事件URL
            this.mWebView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // A null URL or a non-bridge URL falls through to the superclass, so normal
                    // navigation is unaffected.
                    if (url != null && EventHelper.isBridgeUrl(url)) {
                        // 处理自定义 H5 事件
                        view?.let { fallbackReporter.handleUrl(it, url) }
                        return true // 表示已处理，不进行默认跳转
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            // Registration runs last, after the config and URL routing exist. onDestroy undoes it
            // by removing the method names that JsApiScanner finds on this class.
            fallbackReporter.registerModule(this, this.mWebView)
        }
    }

    /**
     * Order matters here. The failure report goes out before the Activity reference and the
     * WebView are dropped, so a flow that never reached closePage or the finish callback still
     * ends with error1006 at the manager, with no finish callback.
     */
    fun onDestroy() {
        try {
            if (!this.isFinish) {
                //如果后台没有接受到H5返回的关闭消息，那么这里主动调用H5返回失败
                val jsonObject = getJsonObject(
                    ErrorCodes.error1006.first,
                    ErrorCodes.error1006.second
                )
                BytedSybeRoManager.getInstance().onH5ResultCallback(jsonObject, null)
            }
            // Cleared early, so getContext() returns null for any callback that arrives during or
            // after teardown.
            contextRef = null
            mWebView?.let { webView ->
                val fallbackReporter = FallbackReporter.INSTANCE
                val bridgeRegistry = BridgeRegistry.INSTANCE
                val log = " unregister ${this::class.java.simpleName}"
                if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                    StringBuilder().append("JsBridgeRegistry").append(" - ").append(log)
                }
                // When the registry has no map for this WebView, nothing is removed and both the
                // moduleHolders sweep and cleanUp are skipped.
                val map = bridgeRegistry.getMethodMap(webView, false)
                if (map != null) {
                    // 扫描本类声明的桥接方法
                    val classInfo = JsApiScanner.scan(this::class.java)
                    // 反注册自己
                    if (classInfo != null) {
                        try {
                            for (methodInfo in classInfo.methods.values) {
                                val methodName = methodInfo.name
                                map.remove(methodName)
                                val log = "unregister  $webView -- $methodName"
                                if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                    StringBuilder().append("JsBridgeRegistry").append(" - ").append(log)
                                }
                            }
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                            val apmExtraJson = JSONObject()
                            e.printStackTrace()
                            apmExtraJson.put("error_msg", e)
                            val categoryJson = JSONObject()
                            var masterService = JSONObject()
                            masterService.put("exception", 2)
                            ServiceManager.getService(IApmAgent::class.java)?.monitorEvent(
                                "component_bridge_sdk_monitor",
                                masterService,
                                categoryJson,
                                apmExtraJson
                            )
                        }
                    }

                    // Removes every holder entry whose WebView key has been collected or is this
                    // WebView. Entries for other live WebViews are kept, as the check below shows.
                    val iterator = BridgeRegistry.moduleHolders.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val ref = entry.key.get()

                        // 任一 entry 不含目标 webView，则保留不动
                        if (ref != null && ref != webView) continue

                        for (holder in entry.value) {
                            val bridgeCall = holder.target as? BridgeCall
                        }

                        iterator.remove()
                    }
                    // Runs after both the method-map removal and the holder sweep.
                    bridgeRegistry.cleanUp()
                }
            }
            // From here on, sendWebEvent and sendBackPressedEvent do nothing.
            mWebView = null
        } catch (s: Throwable) {
            throw s
        }
    }


    /**
     * These JsBridgeApi overrides have empty bodies here: login, alert and toast do nothing, and
     * checkLoginSatusSync returns null.
     */
    override fun login(bridgeContext: WebPage) {

    }

    override fun alert(
        bridgeContext: WebPage,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        data: JSONObject?
    ) {
    }

    override fun toast(
        bridgeContext: WebPage,
        type: String,
        message: String,
        data: JSONObject?
    ) {
    }

    override fun checkLoginSatusSync(bridgeContext: WebPage): BridgeResult? {
        return null
    }

    /**
     * 关闭当前页面
     */
    @JsApiMethod(value = METHOD_CLOSEPAGE, privilege = "public", sync = "SYNC")
    fun closePage(
        @JsApiParam bridgeContext: WebPage,
        @JsApiArg(value = "data") data: JSONObject?
    ) {
        // closePage first reports error1006 to the manager with no finish callback. It then
        // answers the page with status_code 0, sets isFinish, and finishes the Activity if it is
        // still reachable.
        val jsonObject = getJsonObject(
            ErrorCodes.error1006.first,
            ErrorCodes.error1006.second
        )
        BytedSybeRoManager.getInstance().onH5ResultCallback(jsonObject, null)
        try {
            val resultData = JSONObject()
            resultData.put("status_code", 0)
            val log = "createSuccessResult $resultData "
            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                StringBuilder().append("BridgeResult").append(" - ").append(log)
            }
            val bridgeResult = BridgeResult()
            bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
            val message = ""
            if (!TextUtils.isEmpty(message)) {
                bridgeResult.message = message
            }
            bridgeResult.data = resultData
            // A failure while sending is only printed. The finish steps below still run.
            bridgeContext.sendResult(bridgeResult)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Set before finish(), so the onDestroy that follows sees true and does not send a second
        // error1006.
        this.isFinish = true
        val currentContext = this.getContext()
        if (currentContext != null) {
            currentContext.finish()
        }
    }

    /**
     * 开始进入活体识别流程
     */
    @JsApiMethod(value = METHOD_STARTCERTIFIED, privilege = "public", sync = "ASYNC")
    fun startCertified(
        @JsApiParam bridgeContext: WebPage,
        @JsApiArg(value = "status_code") code: Int,
        @JsApiArg(value = "message") message: String?,
        @JsApiArg(value = "data") data: JSONObject?
    ) {

        // Needs a live Activity: getContext()!! throws when the weak reference is empty, before
        // any result is built.
        val dialog = BytedSybeRoManager.getInstance().getLoadingDialog(getContext()!!)
        // Used only on the paths that reach onH5ResultCallback. When the manager invokes it, the
        // flow is marked finished, the loading dialog is dismissed and the Activity is finished.
        val callback = object : H5CallBack.Finish {
            override fun onFinish() {
                isFinish = true
                dialog.dismiss()
                val currentContext = getContext()
                currentContext?.finish()
            }
        }
        // Built from state left by ocrIdentifyFinish. For example, after ocrIdentifyFinish(0,
        // "ok", data) it becomes
        // {"error_code":0,"errorMessage":"ok","identity_code":...,"identity_name":...,"identity_front_img":...,"identity_back_img":...}.
        val jsonObject = getJsonObject(this.ocrStatusCode, this.ocrMessage)
        try {
            jsonObject.put("identity_code", this.identityCode)
            jsonObject.put("identity_name", this.identityName)
            jsonObject.put("identity_front_img", this.identityFrontImg)
            jsonObject.put("identity_back_img", this.identityBackImg)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //OCR类型为奇数时直接回调结果，否则先申请相机与存储权限
        if ((BytedSybeRoManager.getInstance().getThemeConfig() as ThemeConfigAdapter).getOCRType() % 2 != 0) {
            dialog.show()
            BytedSybeRoManager.getInstance().onH5ResultCallback(jsonObject, callback)
        } else {
            if (BytedSybeRoManager.getInstance().getRequestPermissionsCallback() != null) {
                // From Android 13 (TIRAMISU) on, image access is READ_MEDIA_IMAGES; older releases
                // ask for WRITE_EXTERNAL_STORAGE.
                val permissionSD = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                // A permission callback supplied by the host takes priority over the in-app
                // PermissionUtils request below.
                BytedSybeRoManager.getInstance()
                    .getRequestPermissionsCallback()!!
                    .requestPermissions(
                        this.getContext(), arrayOf(
                            Manifest.permission.CAMERA,
                            permissionSD
                        ),
                        object : SDKCallBack.RequestPermissionsResultCallback {
                            override fun allow() {
                                BytedSybeRoManager.getInstance()
                                    .onH5ResultCallback(jsonObject, callback)
                            }

                            // On denial the page gets status_code 0 and the manager is not called.
                            // isFinish stays false, so a later onDestroy reports error1006.
                            override fun deny() {
                                try {
                                    val resultData = JSONObject()
                                    resultData.put("status_code", 0)
                                    val log =
                                        "createSuccessResult $resultData "
                                    if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                        StringBuilder().append("BridgeResult").append(" - ").append(log)
                                    }
                                    val bridgeResult = BridgeResult()
                                    bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                                    val message = ""
                                    if (!TextUtils.isEmpty(message)) {
                                        bridgeResult.message = message
                                    }
                                    bridgeResult.data = resultData
                                    bridgeContext.sendResult(bridgeResult)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    )
            } else {
                //未实现上游授权回调权限检查
                PermissionUtils.checkPermissionAndStartSybeRo(
                    this.getContext(),
                    object : PermissionCallback {
                        override fun allow() {
                            BytedSybeRoManager.getInstance().onH5ResultCallback(jsonObject, callback)
                        }

                        override fun deny() {
                            try {
                                val resultData = JSONObject()
                                resultData.put("status_code", 0)
                                val log =
                                    "createSuccessResult $resultData "
                                if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                    StringBuilder().append("BridgeResult").append(" - ").append(log)
                                }
                                val bridgeResult = BridgeResult()
                                bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                                val message = ""
                                if (!TextUtils.isEmpty(message)) {
                                    bridgeResult.message = message
                                }
                                bridgeResult.data = resultData
                                bridgeContext.sendResult(bridgeResult)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            }
        }
    }

    /**
     * h5发送的ocr识别结果
     */
    @JsApiMethod(value = METHOD_OCRIdentifyFinish, privilege = "public", sync = "ASYNC")
    fun ocrIdentifyFinish(
        @JsApiParam webPage: WebPage,
        @JsApiArg(value = "status_code") ocrStatusCode: Int,
        @JsApiArg(value = "message") message: String?,
        @JsApiArg(value = "data") data: JSONObject
    ) {
        // Clearing first means a failed or incomplete result also wipes values from an earlier
        // call. For example, status 0 with identity_name null leaves all four fields "" while
        // ocrStatusCode is 0.
        this.identityCode = ""
        this.identityName = ""
        this.identityFrontImg = ""
        this.identityBackImg = ""
        this.ocrStatusCode = ocrStatusCode
        this.ocrMessage = message
        // Nothing is sent back to the page here. The stored values are consumed only when
        // startCertified runs.
        if (ocrStatusCode == 0) {
            // isNull is true both for a missing key and for a JSON null, and either case keeps the
            // fields empty.
            if (data.isNull("identity_code") || data.isNull("identity_name")) {

            } else {
                // The image keys are optional: optString falls back to "" when they are absent.
                this.identityCode = data.optString("identity_code", "")
                this.identityName = data.optString("identity_name", "")
                this.identityFrontImg = data.optString("identity_front_img", "")
                this.identityBackImg = data.optString("identity_back_img", "")
            }
        }
    }

    /**
     * The permission set depends on selectType. "camera" asks for CAMERA; "album" asks for
     * READ_MEDIA_IMAGES on Android 13+ and WRITE_EXTERNAL_STORAGE before that.
     */
    @JsApiMethod(value = METHOD_SELECTPHOTO, privilege = "public", sync = "ASYNC")
    fun selectPhoto(
        @JsApiParam bridgeContext: WebPage,
        @JsApiArg(value = "type") type: String?,
        @JsApiArg(value = "select_type") selectType: String
    ) {
        // 相机与权限检查，选择照片
        //要动态申请的权限，数组
        var permissions: Array<String> = emptyArray()
        if (selectType == "camera") {
            permissions = arrayOf(Manifest.permission.CAMERA)
        } else if (selectType == "album") {
            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                permissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            }
        } else {
            // Any other selectType reports error50200 through onTakePhoto, which sends it only
            // through a takePhotoJsCtx kept from an earlier accepted request.
            onTakePhoto(ErrorCodes.error50200, "")
        }
        if (null != BytedSybeRoManager.getInstance().getRequestPermissionsCallback()) {
            BytedSybeRoManager.getInstance()
                .getRequestPermissionsCallback()!!
                .requestPermissions(
                    this.getContext(),
                    permissions,
                    object : SDKCallBack.RequestPermissionsResultCallback {
                        // The photo flow starts only after permission is granted, so
                        // realSelectPhoto can assume camera or storage access.
                        override fun allow() {
                            realSelectPhoto(bridgeContext, type, selectType)
                        }

                        // A denial answers this call with status_code 0 and no image data. The
                        // photo state fields are left untouched.
                        override fun deny() {
                            try {
                                val resultData = JSONObject()
                                resultData.put("status_code", 0)
                                val log =
                                    "createSuccessResult $resultData "
                                if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                    StringBuilder().append("BridgeResult").append(" - ").append(log)
                                }
                                val bridgeResult = BridgeResult()
                                bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                                val message = ""
                                if (!TextUtils.isEmpty(message)) {
                                    bridgeResult.message = message
                                }
                                bridgeResult.data = resultData
                                bridgeContext.sendResult(bridgeResult)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                )
        } else {
            //应用内动态申请权限
            PermissionUtils.checkPermissionAndStart(
                this.getContext(),
                permissions,
                object : PermissionCallback {
                    override fun allow() {
                        realSelectPhoto(bridgeContext, type, selectType)
                    }

                    override fun deny() {
                        try {
                            val resultData = JSONObject()
                            resultData.put("status_code", 0)
                            val log =
                                "createSuccessResult $resultData "
                            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                StringBuilder().append("BridgeResult").append(" - ").append(log)
                            }
                            val bridgeResult = BridgeResult()
                            bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                            val message = ""
                            if (!TextUtils.isEmpty(message)) {
                                bridgeResult.message = message
                            }
                            bridgeResult.data = resultData
                            bridgeContext.sendResult(bridgeResult)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Marks a selection as in progress and records the type for onTakePhoto. It accepts only
     * "front" or "back", then starts the camera screen with request code 1 or the album picker
     * with request code 2. For example, type "back" with selectType "album" launches ACTION_PICK
     * with code 2.
     */
    private fun realSelectPhoto(
        bridgeContext: WebPage?,
        type: String?,
        selectType: String
    ) {
        isStartSelectImage = true
        mTakePhotoType = type ?: ""

        // The nullable equals is false for a null type, so null is rejected like any other value.
        // mTakePhotoType has already been overwritten by then.
        if (type.equals("front") || type.equals("back")) {
            takePhotoJsCtx = bridgeContext
        } else {
            onTakePhoto(ErrorCodes.error50200, "")
            return
        }
        if (selectType.equals("camera")) {
            // The launch is posted to the main thread. Request code 1 must match the camera branch
            // of onActivityResult, which reads the "status" and "imageBase64" extras.
            BytedSybeRoManager.getInstance().executeInMainThread { //相机拍照选取图片逻辑
                val intent = Intent(
                    getContext(),
                    OCRTakePhotoActivity::class.java
                )
                intent.putExtra("type", type)
                // Throws when the Activity is gone by the time the posted block runs.
                getContext()!!.startActivityForResult(intent, 1)
            }
        } else if (selectType.equals("album")) {
            // Request code 2 must match the album branch of onActivityResult, which resolves the
            // returned content Uri.
            BytedSybeRoManager.getInstance().executeInMainThread { //相册选取图片逻辑
                val intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                getContext()!!.startActivityForResult(intent, 2)
            }
        } else {
            onTakePhoto(ErrorCodes.error50200, "")
        }
    }

    /**
     * Runs two OCR requests in sequence: the front with portraitImage (true), then the back with
     * nationalEmblemImage (false), but only if the front returns 0. Each outcome is logged through
     * onOCRResultEvent. The bridge code is SUCCESS in every reply, and the real outcome is carried
     * in status_code.
     */
    @JsApiMethod(value = METHOD_DO_OCR, privilege = "public", sync = "ASYNC")
    fun doOCR(
        @JsApiParam bridgeContext: WebPage,
        @JsApiArg(value = "portrait_image") portraitImage: String?,
        @JsApiArg(value = "nationalEmblem_image") nationalEmblemImage: String?
    ) {
        CertRequestManager.InstanceHolder.instance.doOcr(this.getContext(), true, portraitImage,
            object : SDKCallBack.OcrCallback {
                override fun onOcrFinish(
                    code: Int,
                    message: String?,
                    identityCode: String?,
                    identityName: String?,
                    frontImg: String?,
                    backImg: String?
                ) {
                    onOCRResultEvent(code, message, true)
                    val ret = JSONObject()
                    try {
                        ret.put("status_code", code)
                        ret.put("message", message)
                        ret.put("is_front", 1)
                        // Success keeps identity code and name from the front request only. The
                        // back request contributes just its back image.
                        if (code == 0) {
                            val data = JSONObject()
                            data.put("identity_code", identityCode)
                            data.put("identity_name", identityName)
                            data.put("identity_front_img", frontImg)
                            //延时后再识别反面
                            Thread.sleep(500L)
                            //正反面分别请求OCR
                            CertRequestManager.InstanceHolder.instance.doOcr(getContext(), false, nationalEmblemImage, object:SDKCallBack.OcrCallback {
                                override fun onOcrFinish(
                                    code:Int, message:String?,
                                    identityCode:String?, identityName:String?,
                                    frontImg:String?, backImg:String?
                                ) {
                                    onOCRResultEvent(code, message, false)
                                    // If both sides succeed, the reply is
                                    // {"status_code":0,"message":...,"is_front":1,"data":{identity_code,
                                    // identity_name, identity_front_img, identity_back_img}}.
                                    if (code == 0) {
                                        try {
                                            data.put("identity_back_img", backImg)
                                            ret.put("data", data)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        val log =
                                            "createSuccessResult ${ret} "
                                        if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                            StringBuilder().append("BridgeResult").append(" - ").append(log)
                                        }
                                        val bridgeResult = BridgeResult()
                                        bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                                        val message: String = ""
                                        if (!TextUtils.isEmpty(message)) {
                                            bridgeResult.message = message
                                        }
                                        bridgeResult.data = ret
                                        bridgeContext.sendResult(bridgeResult)
                                    } else {
                                        // Replaces the front result with a new object, so a back
                                        // failure returns only the back's status_code and message
                                        // with is_front 0, and no data.
                                        val ret = JSONObject()
                                        try {
                                            ret.put("status_code", code)
                                            ret.put("message", message)
                                            ret.put("is_front", 0)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        val log =
                                            "createSuccessResult ${ret} "
                                        if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                            StringBuilder().append("BridgeResult").append(" - ").append(log)
                                        }
                                        val bridgeResult = BridgeResult()
                                        bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                                        val message: String = ""
                                        if (!TextUtils.isEmpty(message)) {
                                            bridgeResult.message = message
                                        }
                                        bridgeResult.data = ret
                                        bridgeContext.sendResult(bridgeResult)
                                    }
                                }
                            })
                        } else {
                            // A front failure returns the front's status_code and message with
                            // is_front 1 and data set to the empty string. The back request is not
                            // made.
                            ret.put("data", "")
                            val log =
                                "createSuccessResult ${ret} "
                            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                                StringBuilder().append("BridgeResult").append(" - ").append(log)
                            }
                            val bridgeResult = BridgeResult()
                            bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                            val message: String = ""
                            if (!TextUtils.isEmpty(message)) {
                                bridgeResult.message = message
                            }
                            bridgeResult.data = ret
                            bridgeContext.sendResult(bridgeResult)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /*
        * 获取当前context
        * */
    fun getContext(): Activity? {
        // Returns null when no Activity was passed, after onDestroy, or after the Activity was
        // collected. Callers that use !! throw in these cases.
        if (this.contextRef == null || this.contextRef?.get() == null) {
            return null
        }
        return this.contextRef?.get()
    }

    /*
        * 拼装回调结果
        * */
    fun getJsonObject(errorCode: Int, msg: String?): JSONObject {
        // For example, getJsonObject(0, "ok") gives {"error_code":0,"errorMessage":"ok"}. With a
        // null msg, JSONObject.put drops the errorMessage key instead of storing a value.
        val ret = JSONObject()
        try {
            ret.put("error_code", errorCode)
            ret.put("errorMessage", msg)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ret
    }

    fun isCloseFromWeb(): Boolean {
        return this.isCloseFromWeb
    }

    /**
     * This handler has an empty body, so calls to this name send no result.
     */
    @JsApiMethod(value = METHOD_WEB_EVENT, privilege = "public", sync = "ASYNC")
    fun receiveWebEvent(
        @JsApiParam bridgeContext: WebPage,
        @JsApiArg("event") event: String?,
        @JsApiArg("data") data: JSONObject?
    ) {

    }

    /**
     * Wraps data as {"code":<code>,"data":data} and emits it as a page event on this WebView's
     * container. A null data leaves only "code". Nothing happens once mWebView is null.
     */
    fun sendWebEvent(eventName: String?, data: JSONObject?) {
        mWebView?.let { webView ->
            val log = "sendEvent ${eventName} ${data}"
            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                StringBuilder().append("JsbridgeEventHelper").append(" - ").append(log)
            }
            val bridgeRegistry = BridgeRegistry.INSTANCE
            val currentUrl = webView.url
            val fallbackReporter = FallbackReporter.INSTANCE
            val eventHelper = EventHelper.INSTANCE
            val resultLog = "createSuccessResult $data null"
            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                StringBuilder().append("BridgeResult").append(" - ").append(resultLog)
            }
            val success = BridgeResult.ResultCode.SUCCESS.value
            val message: String? = null
            // message is null and TextUtils.isEmpty(null) is true, so code resolves to SUCCESS.
            val code = if (TextUtils.isEmpty(message)) success else BridgeResult.ResultCode.ERROR.value
            val dataWithCode = JSONObject()
            dataWithCode.put("code", code)
            if (data != null) {
                dataWithCode.put("data", data)
            }
            eventHelper.sendEvent(eventName, dataWithCode, eventHelper.getContainer(webView), true)
        }
    }

    /**
     * The page receives every flag as a string. For example, OCR type 3 with the guide on and the
     * provider hidden gives {"type":"3","show_guide":"1","show_provider":"0",...}. A null context
     * returns without a reply.
     */
    @JsApiMethod(value = METHOD_GETCONFIG, privilege = "public", sync = "SYNC")
    fun getConfig(
        @JsApiParam bridgeContext: WebPage?
    ) {
        if (bridgeContext == null) return
        val resultData = JSONObject()
        val h5Data = JSONObject()
        try {
            val config = BytedSybeRoManager.getInstance().getThemeConfig() as ThemeConfigAdapter
            h5Data.put("type", config.getOCRType().toString())
            h5Data.put("show_guide", if (config.isUseGuidePage()) "1" else "0")
            h5Data.put("show_provider", if (config.isShowProvider()) "1" else "0")
            h5Data.put("theme_color", config.getmH5ThemeColor())
            // protocol_list is added only when the config returns a list, and it is built as a
            // JSON array from that collection.
            if (config.getProtocolList() != null) {
                val nameList = JSONArray(config.getProtocolList())
                h5Data.put("protocol_list", nameList)
            }
            resultData.put("status_code", 0)
            resultData.put("message", "")
            resultData.put("data", h5Data)
            val log = "createSuccessResult $resultData "
            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                StringBuilder().append("BridgeResult").append(" - ").append(log)
            }
            val bridgeResult: BridgeResult = BridgeResult()
            bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
            val message = ""
            if (!TextUtils.isEmpty(message)) {
                bridgeResult.message = message
            }
            bridgeResult.data = resultData
            bridgeContext.sendResult(bridgeResult)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JsApiMethod(value = METHOD_GETUSERPROTOCOL, privilege = "public", sync = "SYNC")
    fun getUserProtocol(
        @JsApiParam bridgeContext: WebPage?
    ) {
        // Returns without a reply when there is no context. When mOcrPageLinker or mOcrPageTitle
        // is null, put drops that key.
        if (bridgeContext == null) return
        val resultData = JSONObject()
        val h5Data = JSONObject()
        try {
            val config = BytedSybeRoManager.getInstance().getThemeConfig() as ThemeConfigAdapter
            h5Data.put("protocolLink", config.mOcrPageLinker)
            h5Data.put("title", config.mOcrPageTitle)
            resultData.put("status_code", 0)
            resultData.put("message", "")
            resultData.put("data", h5Data)
            val log = "createSuccessResult $resultData "
            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                StringBuilder().append("BridgeResult").append(" - ").append(log)
            }
            val bridgeResult = BridgeResult()
            bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
            val message = ""
            if (!TextUtils.isEmpty(message)) {
                bridgeResult.message = message
            }
            bridgeResult.data = resultData
            bridgeContext.sendResult(bridgeResult)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The Pair argument carries an error code and message, and null means success with code 0 and
     * message "". For example, onTakePhoto(null, img) after a front request sends
     * {"status_code":0,"message":"","data":{"image_base64":img,"select_type":"front"}}. An error
     * Pair sends its code and message with an empty data object.
     */
    fun onTakePhoto(
        bridgeContext: Pair<Int, String>?,
        imageBase64: String?
    ) {
        val resultData = JSONObject()
        val h5Data: JSONObject = JSONObject()
        var statusCode = 0
        var message = ""
        if (bridgeContext != null) {
            statusCode = bridgeContext.first
            message = bridgeContext.second
        }
        try {
            resultData.put("status_code", statusCode)
            resultData.put("message", message)
            // Image fields are filled only on success, so error replies carry "data":{}.
            if (statusCode == 0) {
                h5Data.put("image_base64", imageBase64)
                h5Data.put("select_type", this.mTakePhotoType)
            }
            resultData.put("data", h5Data)
            // The reply goes to the context saved by realSelectPhoto. Without one, the result is
            // built but not sent.
            if (this.takePhotoJsCtx != null) {
                val log = "createSuccessResult $resultData "
                if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                    StringBuilder().append("BridgeResult").append(" - ").append(log)
                }
                val bridgeResult: BridgeResult = BridgeResult()
                bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
                val message = ""
                if (!TextUtils.isEmpty(message)) {
                    bridgeResult.message = message
                }
                bridgeResult.data = resultData
                takePhotoJsCtx?.sendResult(bridgeResult)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Cleared even when nothing was sent, so the flag reflects only whether a selection is
        // still pending.
        this.isStartSelectImage = false
    }

    /**
     * Passes a server response to the page. It uses the response's own JSON body, or a fresh
     * object when there is none, and adds status_code, description, detail_error_code and
     * detail_error_message.
     */
    fun transparentMsgToJs(bridgeContext: WebPage?, response: BDResponse) {
        if (bridgeContext == null) {
            return
        }
        var resultData: JSONObject? = response.jsonBody
        try {
            if (resultData == null) resultData = JSONObject()
            resultData?.put("status_code", response.errorCode)
            resultData?.put("description", response.errorMsg)
            resultData?.put("detail_error_code", response.detailErrorCode)
            resultData?.put("detail_error_message", response.detailErrorMsg)
            val log = "createSuccessResult ${resultData} "
            if (BridgeManager.bridgeConfig?.isLogEnabled() == true) {
                StringBuilder().append("BridgeResult").append(" - ").append(log)
            }
            val bridgeResult = BridgeResult()
            bridgeResult.code = BridgeResult.ResultCode.SUCCESS.value
            val message = ""
            if (!TextUtils.isEmpty(message)) {
                bridgeResult.message = message
            }
            bridgeResult.data = resultData
            bridgeContext.sendResult(bridgeResult)
            // Stored only after sendResult returns, so a null context or a failure while sending
            // leaves the previous errorCode and errorMsg in place.
            this.errorCode = response.detailErrorCode
            this.errorMsg = response.detailErrorMsg
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the verification-end fields from data and from the last stored errorCode. For
     * example, errorCode 0 gives result "success" and error_code "0", while the default -1 gives
     * "fail" and "-1". Null data returns at once.
     */
    private fun onAuthVerifyEndEvent(data: JSONObject?) {
        if (data == null) return
        try {
            val eventData = JSONObject()
            eventData.put("all_module", data.optString("all_module"))
            eventData.put("is_finish", data.opt("is_finish"))
            eventData.put("result", if (errorCode == 0) "success" else "fail")
            eventData.put("fail_reason", errorMsg)
            eventData.put("error_code", errorCode.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs one "ocr_result" event for each side. For example, code 0 on the front gives result
     * "true", submit_result "1", error_code_str "0" and is_front "1"; code 5 on the back gives
     * "false", "0", "5" and "0".
     */
    private fun onOCRResultEvent(code: Int, message: String?, isFront: Boolean) {
        val params: MutableMap<String, String?> = HashMap()
        params["result"] = if (code == 0) "true" else "false"
        params["submit_result"] = if (code == 0) "1" else "0"
        params["error_code_str"] = code.toString()
        params["fail_reason"] = message
        params["is_front"] = if (isFront) "1" else "0"
        EventLogUtils.onEvent("ocr_result", params)
    }

    /**
     * Must be called by the host Activity. Request codes 1 and 2 match those used in
     * realSelectPhoto, and other codes are ignored. resultCode is not checked, so the outcome is
     * judged only from the returned Intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var resultError = Pair(0, "")
        when (requestCode) {
            // Bundle.getInt returns 0 for a missing key, so extras without "status" also count as
            // a successful capture.
            1 -> {
                //拍摄照片返回结果
                if (data != null && data.extras != null && data.extras
                        ?.getInt("status") == 0
                ) {
                    onTakePhoto(null, data.extras?.getString("imageBase64"))
                } else {
                    resultError = ErrorCodes.error3007
                    onTakePhoto(resultError, "")
                }
            }

            // Every failing step reports error3006: no data or Uri, no Activity, an empty resolved
            // path, or a bitmap that fails to decode.
            2 -> {
                //从相册选择照片
                if (data != null && data.data != null) {
                    val context = getContext()
                    if (context != null) {
                        val filePath: String? =
                            RealPathFromUriUtils.getRealPathFromUri(context, data.data!!)
                        if (!TextUtils.isEmpty(filePath)) {
                            // The decoded bitmap goes back to the page as a data URL built by
                            // OCRTakePhotoActivity.bitmapToDataUrl.
                            val bitmap: Bitmap? = BitmapUtils.decodeBitmapFromFile(
                                filePath,
                                1280,
                                720
                            )
                            if (bitmap != null) {
                                val imageData = OCRTakePhotoActivity.bitmapToDataUrl(bitmap)
                                onTakePhoto(null, imageData)
                            } else {
                                resultError = ErrorCodes.error3006
                                onTakePhoto(resultError, "")
                            }
                        } else {
                            resultError = ErrorCodes.error3006
                            onTakePhoto(resultError, "")
                        }
                    } else {
                        resultError = ErrorCodes.error3006
                        onTakePhoto(resultError, "")
                    }
                } else {
                    resultError = ErrorCodes.error3006
                    onTakePhoto(resultError, "")
                }
            }

            else -> {}
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results are forwarded to PermissionUtils, which completes the in-app requests
        // made by checkPermissionAndStart and checkPermissionAndStartSybeRo.
        PermissionUtils.onRequestPermissionsResult(
            getContext(),
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Registered under the same name that sendBackPressedEvent emits as an event. Calling it from
     * the page does nothing and sends no result.
     */
    @JsApiMethod(value = EVENT_ON_BACK_PRESSED, privilege = "public")
    fun onBackPressed(@JsApiParam bridgeContext: WebPage?) {
    }

    /**
     * Sends the back-press event with null data, so the payload carries only "code". It does
     * nothing after onDestroy.
     */
    fun sendBackPressedEvent(){
        sendWebEvent(EVENT_ON_BACK_PRESSED, null)
    }
}
