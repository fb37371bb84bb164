/*
 * A single shared manager runs an identity and liveness check: it stores signing keys and session
 * values, asks a server for a security token and a per-check token, opens the web OCR screen and
 * the live detection screen, and hands results back to the caller. setSignAccessKeySecretAccessKey
 * must come first: it signs and posts a CertInit request whose risk_config feeds initSecurity, and
 * that caches the security token in securityInfo.channelType. beginAuthorizationWithParams chains
 * the steps: onH5ResultCallback hands it the OCR result, that feeds startBytedToken, and the token
 * feeds startFaceCertInternal, which runs doCertAuth and opens SybeRoPreActivity. The check's
 * result then comes back through onSybeRoFinish. Each step answers through a callback stored in a
 * public field and cleared once used, and busy flags stop a flow from being started twice while it
 * is still running.
 */
package com.bytedance.labcv.bytedcertsdk.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.crash.Npth
import com.bytedance.labcv.bytedcertsdk.activities.SybeRoPreActivity
import com.bytedance.labcv.bytedcertsdk.activities.SDKWebActivity
import com.bytedance.labcv.bytedcertsdk.callback.H5CallBack
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.BytedTokenCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.CommonRequestCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.SybeRoCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.OcrCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.RequestPermissionsCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.ResultCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.StringResultCallback
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack.UploadVideoCallback
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfig
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfigAdapter
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool
import com.bytedance.labcv.bytedcertsdk.dialog.ICertLoadingDialog
import com.bytedance.labcv.bytedcertsdk.model.CertConfig
import com.bytedance.labcv.bytedcertsdk.model.CertConfigV2
import com.bytedance.labcv.bytedcertsdk.model.LiveInfo
import com.bytedance.labcv.bytedcertsdk.net.BDResponse
import com.bytedance.labcv.bytedcertsdk.security.SecurityConfig
import com.bytedance.labcv.bytedcertsdk.tos.EltaToTosInfo
import com.bytedance.labcv.bytedcertsdk.utils.BLog
import com.bytedance.labcv.bytedcertsdk.utils.DeviceUtils
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils
import com.bytedance.labcv.bytedcertsdk.utils.ILog
import app.config.ApiEndpoints
import app.config.ErrorCodes
import app.sign.VolcSigner
import eltato.request.CertTokenCallback
import eltato.request.ForwardingCallback
import eltato.request.InitCallback
import config.RequestConfig
import config.StringConfig
import dialog.CertLoadingDialog
import app.video.VideoProcessor
import params.ParamsProvider
import risk.SecurityManager
import risk.SecurityManagerFactory
import crypto.CryptoHolder
import guard.GuardKeyManager
import guard.KeyPairResult
import guard.KeyResult
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

class BytedSybeRoManager {

    companion object {
        /**
         * Kotlin creates an object declaration when it is first accessed, so the one instance is
         * built on the first getInstance call, under the JVM's class initialisation lock.
         */
        @JvmStatic
        fun getInstance(): BytedSybeRoManager = SingletonHolder.instance
    }

    object SingletonHolder {
        @JvmField
        val instance = BytedSybeRoManager()
    }

    /**
     * setSignAccessKeySecretAccessKey replaces this with a new RequestConfig. Later steps fill it
     * in: appId holds the sts token, language holds the CertInit account_id, endpoint holds the
     * bizToken, region holds cdnInfo, and enabled holds needVerify.
     */
    @JvmField
    var certInfo = RequestConfig()

    /**
     * startFaceCertInternal builds this from a successful doCertAuth response just before it opens
     * SybeRoPreActivity.
     */
    @JvmField
    var liveInfo: LiveInfo? = null
    /**
     * The cast runs when the instance is built, so the instance cannot be created unless
     * THEME_CONFIG is a ThemeConfigAdapter.
     */
    @JvmField
    var themeConfig: ThemeConfigAdapter = ThemeConfig.THEME_CONFIG as ThemeConfigAdapter
    @JvmField
    var appContext: Context? = null
    @JvmField
    var loadSmash = false
    @JvmField
    var lastOcrRequestIDFront: String = ""
    @JvmField
    var lastOcrRequestIDBack: String = ""
    /**
     * onH5ResultCallback stores the web page's finish hook here. Whichever flow delivers the final
     * result calls the hook once and then sets the field to null.
     */
    @JvmField
    var h5FinishCallback: H5CallBack.Finish? = null
    /**
     * Used once: beginAuthorizationWithParams or doOCRH5 installs it, and onH5ResultCallback calls
     * it and clears it. A second install before a result arrives replaces the first.
     */
    @JvmField
    var ocrCallback: OcrCallback? = null
    /**
     * startFaceCert installs this only when the guide page is on, and onH5ResultCallback calls it
     * and clears it.
     */
    @JvmField
    var h5Callback: H5CallBack? = null
    /**
     * Installed only after doCertAuth succeeds; onSybeRoFinish calls it once and then clears it.
     */
    @JvmField
    var sybeRoCallback: SybeRoCallback? = null
    @JvmField
    var uploadVideoCallback: UploadVideoCallback? = null
    @JvmField
    var requestPermissionsCallback: RequestPermissionsCallback? = null
    /**
     * These are busy flags. Each one is set when its flow starts and cleared when the flow's
     * result is delivered, or all together by onForceFinishActivity. While startingBytedToken or
     * startingAuthorization is set, a new call returns without answering its callback. While
     * startingFaceCert is set, a new call answers with error4003.
     */
    @JvmField
    var startingFaceCert = false
    @JvmField
    var startingBytedToken = false
    @JvmField
    var startingAuthorization = false
    @JvmField
    var loadingDialog: ICertLoadingDialog? = null
    /**
     * Makes AppLog.init run once per process; later sign-in calls only update the user unique ID.
     */
    @JvmField
    var appLogInitialized = false
    /**
     * When this is set, startBytedToken copies its fields into the request body as tos_info.
     */
    @JvmField
    var tosInfo: EltaToTosInfo? = null
    /**
     * Its init call produces the security token, and startFaceCertInternal calls report on it
     * before each doCertAuth.
     */
    @JvmField
    var requestManager: SecurityManager = SecurityManagerFactory.getInstance()
    /**
     * sdkId and channelId come from the CertInit risk_config (channelId is the decrypted license);
     * channelType holds the security token.
     */
    @JvmField
    var securityInfo = StringConfig()

    /**
     * Bound to the main looper. The field can be null, and a null handler makes
     * executeInMainThread drop the runnable without running it.
     */
    @JvmField
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * The token is cached in securityInfo.channelType. startFaceCertInternal later sends it to
     * doCertAuth, and initSecurity returns it again when the result is -2.
     */
    private fun onTokenReceived(callback: StringResultCallback, token: String) {
        BLog.i("BytedSybeRoManager", "token back success, token len:" + token.length)
        securityInfo.channelType = token
        callback.onResultFinish(token)
    }

    /**
     * SecurityConfig takes sdkId and channelId as the CertInit response left them, so this only
     * makes sense after that response has been handled.
     */
    fun initSecurity(context: Context, verifyMode: Int, callback: StringResultCallback) {
        val config = SecurityConfig(securityInfo.sdkId, securityInfo.channelId, verifyMode)
        val tickTime = System.currentTimeMillis()
        EventLogUtils.onSecurityStartEvent(securityInfo.sdkId, verifyMode)
        val result = requestManager.init(context, config, tickTime) { token -> onTokenReceived(callback, token) }
        BLog.i("BytedSybeRoManager", "initSecurity:$result")
        // Only -1 and -2 answer the callback straight away. For any other result the answer is
        // left to the token lambda passed to init, which runs through onTokenReceived.
        when (result) {
            -1 -> callback.onResultFinish("")
            -2 -> callback.onResultFinish(securityInfo.channelType)
        }
    }

    /**
     * Always posts and returns at once, so the runnable runs on a later pass of the main loop even
     * when the caller is already on the main thread.
     */
    fun executeInMainThread(runnable: Runnable) {
        mainHandler?.post(runnable)
    }

    /**
     * Null means the dialog came from setLoadingDialog, or that no dialog exists yet.
     */
    private var loadingDialogOwner: Activity? = null

    /**
     * The default dialog is made for the activity passed in, and made again when a different
     * activity asks for it. A dialog given to setLoadingDialog is reused as it is.
     */
    fun getLoadingDialog(activity: Activity): ICertLoadingDialog {
        // Example: no dialog yet, so one is made for A. A call from B makes a new one for B. After
        // setLoadingDialog(custom), the owner is null, so custom is returned for every activity.
        if (loadingDialog == null || (loadingDialogOwner != null && loadingDialogOwner !== activity)) {
            loadingDialog = CertLoadingDialog(activity, "加载中...")
            loadingDialogOwner = activity
        }
        return loadingDialog!!
    }

    /**
     * Passing null makes the next getLoadingDialog build the default dialog again.
     */
    fun setLoadingDialog(dialog: ICertLoadingDialog?) {
        loadingDialog = dialog
        loadingDialogOwner = null
    }

    fun setHttpHeader(header: Map<String, String>) {
        // The lambda holds the map that was passed in, not a copy, so every call to the provider
        // returns that same map object.
        VolcSigner.SingletonHolder.instance.extraHeaders = ParamsProvider { header }
    }

    fun setBoe(isBoe: Boolean) {
        ApiEndpoints.ppeEnabled = isBoe
    }

    /**
     * 设置日志打印等级
     * @param logLevel 日志等级
     */
    fun setLogLevel(logLevel: Int) {
        BLog.setLogLevel(logLevel)
    }

    fun setLogger(log: ILog?) {
        BLog.setLogger(log)
    }

    /**
     * 开发者初始化方法
     *
     * @param context
     * @param stsToken
     * @param accessKey
     * @param secretKey
     * @param callback
     */
    fun setSignAccessKeySecretAccessKey(context: Context, stsToken: String, accessKey: String, secretKey: String, callback: StringResultCallback) {
        // Same as the full form with verifyMode 0.
        setSignAccessKeySecretAccessKey(context, stsToken, accessKey, secretKey, 0, callback)
    }

    /**
     * Steps run in a fixed order: set the signer keys, reset certInfo, set the sts token, start
     * Npth and AppLog, prepare the device key, then post CertInit. The callback gets the security
     * token through initSecurity, or "" on any failure. The CertInit request is posted even when
     * key setup fails.
     */
    fun setSignAccessKeySecretAccessKey(context: Context, stsToken: String?, accessKey: String, secretKey: String, verifyMode: Int, callback: StringResultCallback) {
        appContext = context
        val signer = VolcSigner.SingletonHolder.instance
        signer.accessKey = accessKey
        signer.secretKey = secretKey
        signer.scope.region = "cn-north-1"
        signer.scope.service = "cv"
        // Starting a new RequestConfig drops every value kept from an earlier session: endpoint,
        // region, language and the rest.
        certInfo = RequestConfig()
        // When timeoutMs still holds 9999, it is replaced by a number built from 15 random digits.
        // Each digit from 0 to 9 is added with timeoutMs*10+num, so the largest possible value is
        // 999,999,999,999,999, far below Long.MAX_VALUE. Example: digits 0,4,2,… give 42… because
        // a leading zero adds nothing.
        if (certInfo.timeoutMs == 9999L) {
            var timeoutMs: Long = 0
            for (i in 0..14) {
                // Math.random() is in [0,1), so times 10 and truncated it gives an integer from 0
                // to 9.
                val num = (Math.random() * 10).toInt()
                timeoutMs = timeoutMs * 10 + num
            }
            certInfo.timeoutMs = timeoutMs
        }
        // A non-empty token becomes both appId and appKey. Otherwise appId is 15 random digits
        // kept as a string, so leading zeros stay (for example "048…"), and appKey is empty.
        if (stsToken != null && !stsToken.isEmpty()) {
            certInfo.appId = stsToken
            certInfo.appKey = stsToken
        } else {
            var stsToken = ""
            for (i in 0..14) {
                val num = (Math.random() * 10).toInt()
                stsToken += num
            }
            certInfo.appId = stsToken
            certInfo.appKey = ""
        }
        BLog.d("EltaTo", "STSToken : " + certInfo.appId)
        Npth.setApplication(context.applicationContext as Application?)
        Npth.init(context, CommonParamsProvider(this, context), true, true, true)
        // A repeat call only points AppLog at the new appId. The first call also turns off serial
        // number, MAC, IMEI and OAID collection before init.
        if (appLogInitialized) {
            AppLog.setUserUniqueID(certInfo.appId)
        } else {
            appContext = context
            val config = InitConfig("YOUR_APPLOG_APP_ID", "local_test")
            config.setAppName("face")
            config.setUriConfig(0)
            config.setAutoStart(true)
            config.setSerialNumberEnable(false)
            config.setMacEnable(false)
            config.setImeiEnable(false)
            config.setOaidEnabled(false)
            config.setAutoTrackEnabled(true)
            config.setLogEnable(false)
            config.setLanguage("zh-cn")
            config.setRegion("cn")
            AppLog.setEncryptAndCompress(true)
            AppLog.init(context, config)
            AppLog.setUserUniqueID(certInfo.appId)
            appLogInitialized = true
        }
        // tryGetKey
        val cryptoHolder = CryptoHolder.getInstance()
        // With the empty fields filled in, this gives "CN=BDGuardManager, OU=, O=, C=".
        val subject = String.format("CN=%s, OU=%s, O=%s, C=%s", "BDGuardManager", "", "", "")
        val keyManager = GuardKeyManager(context, "BDGuardManager", subject)
        // The key manager is attached to CryptoHolder before the key is ready. startBytedToken
        // later signs with CryptoHolder and reads its certificate.
        cryptoHolder.keyManager = keyManager
        var keyReady = false
        // Fast path when a valid key is already loaded; otherwise the same check is repeated
        // inside the lock before any work is done.
        if (keyManager.keyResult?.isValid() == true) {
            keyReady = true
        } else {
            synchronized(keyManager) {
                if (keyManager.keyResult?.isValid() == true) {
                    keyReady = true
                } else if (keyManager.keyResult != null) {
                    keyReady = keyManager.checkKey()
                } else {
                    try {
                        val hasKey = keyManager.hasKey()
                        val hasGenKey = keyManager.preferences.getBoolean("has_gen_key", false)
                        var result: KeyResult? = null
                        // The attempt number is passed to generateKeyPair and buildCertificate. If
                        // all three certificate attempts fail, the result still holds the pair
                        // with a null certificate. If all three pair attempts fail, the result
                        // stays null.
                        if (!hasKey) {
                            // up to three attempts for the key pair and for its certificate
                            for (attempt in 1..3) {
                                val pair = keyManager.generateKeyPair("Byted_Face", attempt)
                                if (pair != null) {
                                    var certificate: String? = null
                                    for (certAttempt in 1..3) {
                                        certificate = keyManager.buildCertificate(pair, certAttempt)
                                        if (certificate != null) {
                                            break
                                        }
                                    }
                                    result = KeyPairResult(true, pair, certificate, null)
                                    break
                                }
                            }
                        } else {
                            result = keyManager.loadKey("Byted_Face")
                        }
                        // has_gen_key is written only the first time a key is obtained;
                        // onKeyCreated runs only for a freshly generated key, not for one loaded
                        // from storage.
                        if (result != null) {
                            if (!hasGenKey) {
                                keyManager.preferences.edit().putBoolean("has_gen_key", true).apply()
                            }
                            if (result.generated) {
                                keyManager.onKeyCreated()
                            }
                        }
                        // The result is stored even when it is null. checkKey and then isValid
                        // decide the final keyReady.
                        keyManager.keyResult = result
                        keyManager.checkKey()
                        if (keyManager.keyResult?.isValid() == true) {
                            keyReady = true
                        }
                    } catch (e: Throwable) {
                        // a failed key setup leaves keyReady false
                    }
                }
            }
        }
        BLog.w("BDGuardManager", if (keyReady) "tryGetKey success" else "tryGetKey failed!")
        //doEltaToInit
        val certRequestManager = CertRequestManager.InstanceHolder.instance
        BLog.i("EltaTo", "doEltaToInit")
        val sendTickTime = System.currentTimeMillis()
        EventLogUtils.onCertRequestStartEvent("cert_init")
        // On success, account_id goes into certInfo.language. A missing risk_config answers "". A
        // non-empty app_id replaces sdkId, and the license is decrypted into channelId unless
        // sdkId is "0". Example: app_id "0" means no decryption and no initSecurity, so the answer
        // is "".
        val responseCallback = ForwardingCallback(certRequestManager, object : CommonRequestCallback {
            override fun onRequestFinish(respCallbackResult: BDResponse) {
                if (respCallbackResult.success) {
                    BLog.d("EltaTo", "BytedCertresult : " + respCallbackResult.jsonData)
                    val cert_account_id = respCallbackResult.jsonData.optString("account_id")
                    certInfo.language = cert_account_id
                    val riskConfig = respCallbackResult.jsonData.optJSONObject("risk_config")
                    if (riskConfig != null) {
                        val newAppId = riskConfig.optString("app_id")
                        val newEncryptedLicense = riskConfig.optString("license")
                        // securityInfo is not reset in this method. If app_id is empty, sdkId and
                        // channelId keep their values from an earlier call, and those can still
                        // lead to initSecurity.
                        if (newAppId != null && !newAppId.isEmpty()) {
                            securityInfo.sdkId = newAppId
                            if (securityInfo.sdkId != "0" && newEncryptedLicense != null) {
                                val licence = MessageEncryptionTool.native_AES_256_CBC_Decrypt(newEncryptedLicense)
                                securityInfo.channelId = licence
                            }
                        }
                    } else {
                        // Returns here so that the callback is not answered a second time by the
                        // final line.
                        callback.onResultFinish("")
                        return
                    }
                    if (securityInfo.sdkId != "0") {
                        // Returns here because initSecurity now owns the answer to the callback.
                        initSecurity(context, verifyMode, callback)
                        return
                    }
                }
                callback.onResultFinish("")
            }
        })
        val jsonBody: String
        try {
            val jsonObject = JSONObject()
            jsonObject.put("req_key", "cert_init")
            jsonObject.put("device_type", "0")
            jsonBody = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            // If the JSON cannot be built, error3001 goes straight to the listener and nothing is
            // sent.
            responseCallback.listener.onRequestFinish(BDResponse(ErrorCodes.error3001))
            return
        }
        // Signs the body for the CertInit action; the result supplies both the URL and the headers
        // sent below.
        val urlAndMap = VolcSigner.SingletonHolder.instance.signJsonRequest(
            "POST",
            "CertInit", "2022-08-31", jsonBody
        )
        // InitCallback gets the send time and the forwarding callback, which holds the response
        // logic above.
        certRequestManager.doHttpPostByBody(
            InitCallback(certRequestManager, sendTickTime, responseCallback),
            urlAndMap.buildUrl(), urlAndMap.headers, jsonBody)
    }

    /**
     * 开发者请求 Byted-Token
     *
     * @param params 请求参数，主要指参考照片和用户信息
     * @param callback callback
     */
    fun startBytedToken(refSource: Boolean,
                        params: MutableMap<String, String>,
                        callback: BytedTokenCallback?) {
        BLog.d("EltaTo", "startBytedToken old isStartBytedToken: $startingBytedToken")
        // true maps to verifyMode 1 (ID card name and number); false maps to 0 (reference image).
        val verifyMode = if (refSource) 1 else 0
        startBytedToken(verifyMode, params, callback)
    }

    fun startBytedToken(verifyMode: Int,
                        params: MutableMap<String, String>,
                        callback: BytedTokenCallback?) {
        BLog.d("EltaTo", "startBytedToken isStartBytedToken: $startingBytedToken")
        // A second call made while the first is running returns silently, and its callback is
        // never answered.
        if (startingBytedToken) return
        startingBytedToken = true
        val certRequestManager = CertRequestManager.InstanceHolder.instance
        // Copied to a local value so that the null check below and the field reads use the same
        // object; a Kotlin smart cast needs this.
        val tosInfo = this.tosInfo
        // A success that contains byted_token answers on whatever thread calls cb, with
        // certInfo.region as extraParam. A success without byted_token drops to the failure path.
        // Failures are posted to the main thread with the response's code, message and data, and
        // the flag is cleared there.
        val cb: CommonRequestCallback = object : CommonRequestCallback {
            override fun onRequestFinish(r: BDResponse) {
                if (r.success) {
                    try {
                        callback?.onBytedTokenFinish(0, "", r.jsonData.getString("byted_token"), certInfo.region, r.jsonData)
                        startingBytedToken = false
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                getInstance().executeInMainThread(object : Runnable {
                    override fun run() {
                        callback?.onBytedTokenFinish(r.errorCode, r.errorMsg, "", "", r.jsonData)
                        startingBytedToken = false
                    }
                })
            }
        }
        val sendTickTime = System.currentTimeMillis()
        BLog.i("EltaTo", "doCertToken params:$params" + "refSource:$verifyMode")
        EventLogUtils.onCertRequestStartEvent("cert_token_for_sdk")
        certRequestManager.verifyMode = verifyMode
        val finalParams = HashMap<String, String>()
        // The sts token saved by setSignAccessKeySecretAccessKey is sent on every token request.
        finalParams["sts_token"] = getInstance().certInfo.appId
        finalParams["zt_version"] = "1.0"
        finalParams["ref_source"] = verifyMode.toString()
        // Mode 0 needs binary_data_base64, which moves into ref_image. Mode 1 needs idcard_name
        // and idcard_no, which are encrypted before sending. The moved keys are removed from the
        // caller's map, so the caller's map changes. Any other mode skips these checks. A missing
        // value answers error1005 without sending anything.
        if (verifyMode == 0) {
            if (params["binary_data_base64"] != null && !params["binary_data_base64"]!!.isEmpty()) {
                val referImageEncryt = params["binary_data_base64"]
                params.remove("binary_data_base64")
                finalParams["ref_image"] = referImageEncryt!!
            } else {
                cb.onRequestFinish(BDResponse(ErrorCodes.error1005))
                return
            }
        } else if (verifyMode == 1) {
            if (params["idcard_name"] != null && params["idcard_no"] != null && !params["idcard_name"]!!.isEmpty() && !params["idcard_no"]!!.isEmpty()) {
                finalParams["idcard_name"] = MessageEncryptionTool.native_AES_256_CBC_Encrypt(params["idcard_name"])
                finalParams["idcard_no"] = MessageEncryptionTool.native_AES_256_CBC_Encrypt(params["idcard_no"])
                params.remove("idcard_name")
                params.remove("idcard_no")
            } else {
                cb.onRequestFinish(BDResponse(ErrorCodes.error1005))
                return
            }
        }
        // putAll runs last, so a caller key with the same name replaces the value set above. For
        // example, params["ref_source"]="5" would overwrite the computed "0" or "1".
        finalParams.putAll(params)
        val jsonObject = JSONObject(finalParams as Map<*, *>)
        try {
            if (tosInfo != null) {
                val video_tos_pre_upload_data = JSONObject()
                video_tos_pre_upload_data.put("sts_ak", tosInfo.accessKey)
                video_tos_pre_upload_data.put("sts_sk", tosInfo.secretKey)
                video_tos_pre_upload_data.put("sts_token", tosInfo.stsToken)
                video_tos_pre_upload_data.put("bucket", tosInfo.bucket)
                video_tos_pre_upload_data.put("endpoint", tosInfo.endpoint)
                video_tos_pre_upload_data.put("region", tosInfo.region)
                jsonObject.put("tos_info", video_tos_pre_upload_data)
            }
            jsonObject.put("encryption_mode", 0)
            // isNull is true for absent keys, so only the risk fields the caller supplied are
            // rewritten. They are parsed from strings into JSON objects. An empty
            // risk_motion_list, risk_motion_count or risk_fixed_motion_list is dropped from the
            // body instead of being parsed.
            if (!jsonObject.isNull("risk_motion_list")) {
                jsonObject.remove("risk_motion_list")
                if (!params["risk_motion_list"]!!.isEmpty()) jsonObject.put("risk_motion_list", JSONObject(params["risk_motion_list"]!!))
            }
            if (!jsonObject.isNull("risk_motion_count")) {
                jsonObject.remove("risk_motion_count")
                if (!params["risk_motion_count"]!!.isEmpty()) jsonObject.put("risk_motion_count", JSONObject(params["risk_motion_count"]!!))
            }
            if (!jsonObject.isNull("risk_fixed_motion_list")) {
                jsonObject.remove("risk_fixed_motion_list")
                if (!params["risk_fixed_motion_list"]!!.isEmpty()) jsonObject.put("risk_fixed_motion_list", JSONObject(params["risk_fixed_motion_list"]!!))
            }
            // No empty check here, so an empty or malformed value throws JSONException. That is
            // caught below and only logged, and the request is still sent with the body as far as
            // it was built.
            if (!jsonObject.isNull("risk_liveness_type")) {
                jsonObject.remove("risk_liveness_type")
                jsonObject.put("risk_liveness_type", JSONObject(params["risk_liveness_type"]!!))
            }
            // The value must be an integer string: "30" sends 30, while "30s" throws
            // NumberFormatException, which answers error1005 and sends nothing.
            if (!jsonObject.isNull("liveness_timeout")) {
                jsonObject.remove("liveness_timeout")
                jsonObject.put("liveness_timeout", Integer.parseInt(params["liveness_timeout"]))
            }
            if (!jsonObject.isNull("max_liveness_trial")) {
                jsonObject.remove("max_liveness_trial")
                jsonObject.put("max_liveness_trial", Integer.parseInt(params["max_liveness_trial"]))
            }
            jsonObject.put("req_key", "cert_pro_token_for_sdk")
        } catch (e: NumberFormatException) {
            BLog.w("EltaTo", "doCertToken create jsonObject occur exception NumberFormatException:" + e.message)
            cb.onRequestFinish(BDResponse(ErrorCodes.error1005))
            return
        } catch (e: JSONException) {
            BLog.w("EltaTo", "doCertToken create jsonObject occur exception JSONException:" + e.message)
            e.printStackTrace()
        }
        // The exact string that is signed in the headers is also the string used for req_sign and
        // the string that is posted.
        val jsonBody = jsonObject.toString()
        val urlAndMap = VolcSigner.SingletonHolder.instance.signJsonRequest(
            "POST",
            "CertTokenForSDK", "2022-08-31", jsonBody
        )

        // 以下为了生成 req_sign 和 eltato-client-data 签名参数 — start
        val certDataParams = HashMap<String, String>()
        try {
            // The signature covers the UTF-8 bytes of the body and is Base64 encoded without line
            // breaks. If sign returns null, req_sign is left out and eltato-client-data becomes
            // {}. A JVM must support UTF-8, so the catch is not expected to run.
            val reqSign = CryptoHolder.getInstance().sign(jsonBody.toByteArray(charset("UTF-8")))
            if (reqSign != null) certDataParams["req_sign"] = Base64.encodeToString(reqSign, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
        val eltaToClientCert = CryptoHolder.getInstance().certificate()
        // 以下为了生成 req_sign 和 eltato-client-data 签名参数 — end

        urlAndMap.headers["eltato-client-cert"] = eltaToClientCert
        val eltaToClientData = JSONObject(certDataParams as Map<*, *>).toString()
        urlAndMap.headers["eltato-client-data"] = eltaToClientData
        BLog.w("EltaTo", "eltato-client-cert : " + CryptoHolder.getInstance().certificate())
        BLog.w("EltaTo", "eltato-client-data : " + JSONObject(certDataParams as Map<*, *>))

        // CertTokenCallback also gets the body string along with the send time and cb.
        CertRequestManager.InstanceHolder.instance.doHttpPostByBody(
            CertTokenCallback(certRequestManager, sendTickTime, cb, jsonBody),
            urlAndMap.buildUrl(), urlAndMap.headers, jsonBody)
    }

    /**
     * @param context
     * @param configV2 请参考 CertConfigV2
     * @param params
     * @param callback        callback
     */
    fun beginAuthorizationWithParams(context: Context, configV2: CertConfigV2, params: MutableMap<String, String>,
                                     callback: ResultCallback) {
        val config: CertConfig
        // Only refSource 0 and 1 are accepted; any other value answers error4003 straight away,
        // before any state changes.
        when (configV2.refSource) {
            0 -> config = CertConfig(configV2.needVerify, false, configV2.textSpeech)
            1 -> config = CertConfig(configV2.needVerify, true, configV2.textSpeech)
            else -> {
                callback.onResultFinish(ErrorCodes.error4003.first, ErrorCodes.error4003.second, null)
                return
            }
        }
        beginAuthorizationWithParams(context, config, params, callback)
    }

    /**
     * @param context
     * @param config 请参考 CertConfig
     * @param params
     * @param callback        callback
     */
    fun beginAuthorizationWithParams(context: Context, config: CertConfig, params: MutableMap<String, String>,
                                     callback: ResultCallback) {
        BLog.i("EltaTo", "beginAuthorizationWithParams ,isStart: $startingAuthorization" + "needVerify: " + certInfo.enabled)
        // The start event is logged before the busy check, so a repeat call while busy logs a
        // start event and returns without answering the callback.
        EventLogUtils.onAuthVerifyStartEvent("0", if (config.refSource) 1 else 0, config.textSpeech)
        if (startingAuthorization) return
        certInfo.enabled = config.needVerify
        // Each authorization gets a new VideoProcessor, replacing the one from any earlier check.
        certInfo.listener = VideoProcessor()
        startingAuthorization = true
        // This runs when the web OCR page reports back. On code 0, the name and number read from
        // the card go into the caller's map, which is what startBytedToken mode 1 requires, and
        // then a token and face check follow. Every way out reports the end event, answers the
        // callback, closes the web page and clears startingAuthorization.
        ocrCallback = OcrCallback { code, message, identityCode, identityName, frontImage, backImage ->
            if (code == 0) {
                //ocr 信息保存
                params["idcard_name"] = identityName
                params["idcard_no"] = identityCode
                startBytedToken(config.refSource, params, object : BytedTokenCallback {
                    override fun onBytedTokenFinish(code: Int, message: String, token: String, extraParam: String?, data: JSONObject?) {
                        if (code == 0 && !token.isEmpty()) {

                            val cnfg = CertConfigV2(config.needVerify, if (config.refSource) 1 else 0, config.textSpeech)
                            startFaceCertInternal(context, cnfg, token, extraParam, object :  ResultCallback {
                                override fun onResultFinish(code: Int, message: String, data: JSONObject?) {
                                    EventLogUtils.onAuthVerifyEndEvent(code == 0, code, message)
                                    callback.onResultFinish(code, message, data)
                                    if (h5FinishCallback != null) {
                                        h5FinishCallback!!.onFinish()
                                        h5FinishCallback = null
                                    }
                                    startingAuthorization = false
                                }
                            })
                        } else {
                            EventLogUtils.onAuthVerifyEndEvent(false, code, message)
                            callback.onResultFinish(code, message, null)
                            if (h5FinishCallback != null) {
                                h5FinishCallback!!.onFinish()
                                h5FinishCallback = null
                            }
                            startingAuthorization = false
                        }
                    }
                })
            } else {
                EventLogUtils.onAuthVerifyEndEvent(false, code, message)
                callback.onResultFinish(code, message, null)
                if (h5FinishCallback != null) {
                    h5FinishCallback!!.onFinish()
                    h5FinishCallback = null
                }
                startingAuthorization = false
            }
        }
        val intent = Intent(context, SDKWebActivity::class.java).apply {
            putExtra("web_url", ApiEndpoints.getSdkUrl())
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 打开 H5 OCR 页面
     *
     * @param context
     * @param h5Callback OCR 结果回调
     */
    fun doOCRH5(context: Context, h5Callback: OcrCallback) {
        // The guide page setting is saved and turned off here, and it is restored only when the
        // OCR result arrives; if no result comes, it stays off. Installing this callback also
        // replaces any OCR callback left by beginAuthorizationWithParams.
        val tempIsUseGuidePage = themeConfig.isUseGuidePage()
        themeConfig.setUseGuidePage(false)
        this.ocrCallback = OcrCallback { code, message, identityCode, identityName, frontImage, backImage ->
            if (h5FinishCallback != null) {
                h5FinishCallback!!.onFinish()
                h5FinishCallback = null
            }
            themeConfig.setUseGuidePage(tempIsUseGuidePage)
            h5Callback.onOcrFinish(code, message, identityCode, identityName, frontImage, backImage)
        }
        // OCR type 2 is set for this page and is not restored afterwards.
        getInstance().getThemeConfig().setOCRType(2)
        val intent = Intent(context, SDKWebActivity::class.java)
        intent.putExtra("web_url", ApiEndpoints.getSdkUrl())
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * ui个性化接口，设置用户协议显示名和链接
     *
     * @param name 设置协议名
     * @param url 设置协议地址
     */
    fun setUserProtocol(name: String?, url: String?) {
        themeConfig.setOcrPageProtocol(name, url)
    }

    /**
     * 触发检测
     *
     * @param context
     * @param config 请参考 CertConfig
     * @param bizToken
     * @param extraParam
     * @param callback     返回结果
     */
    fun startFaceCert(context: Context, config: CertConfig, bizToken: String,
                      extraParam: String?, callback: ResultCallback) {
        // Converts the boolean refSource into the V2 form: true becomes 1 and false becomes 0.
        if (config.refSource) {
            startFaceCert(context, CertConfigV2(config.needVerify, 1, config.textSpeech), bizToken, extraParam, callback)
        } else {
            startFaceCert(context, CertConfigV2(config.needVerify, 0, config.textSpeech), bizToken, extraParam, callback)
        }
    }

    /**
     * 触发检测
     *
     * @param context
     * @param config 请参考 CertConfigV2
     * @param bizToken
     * @param cdnInfo
     * @param callback     返回结果
     */
    fun startFaceCert(context: Context, config: CertConfigV2, bizToken: String, cdnInfo: String?,
                      callback: ResultCallback) {
        // A non-empty bizToken replaces the AppLog user unique ID set earlier from appId.
        EventLogUtils.onAuthVerifyStartEvent("1", config.refSource, config.textSpeech)
        certInfo.enabled = config.needVerify
        certInfo.listener = VideoProcessor()
        BLog.i("EltaTo", "startFaceCert new needVerify: " + certInfo.enabled)
        if (!TextUtils.isEmpty(bizToken)) {
            AppLog.setUserUniqueID(bizToken)
            BLog.i("EltaTo", "AppLog setUserUniqueID : $bizToken")
        }
        // With the guide page on, the current OCR type is saved, type 3 is set, and the web page
        // opens. The face check continues only when onH5ResultCallback passes the page's result to
        // h5Callback.
        if (themeConfig.isUseGuidePage()) {
            val ocrType = (getInstance().getThemeConfig() as ThemeConfigAdapter).getOCRType()
            getInstance().getThemeConfig().setOCRType(3)
            h5Callback = H5CallBack { result ->
                startFaceCertWithOcrResult(ocrType, callback, context, config, bizToken, cdnInfo, result)
            }
            val intent = Intent(context, SDKWebActivity::class.java)
            intent.putExtra("web_url", ApiEndpoints.getSdkUrl())
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            startFaceCertInternal(context, config, bizToken, cdnInfo, callback)
        }
    }

    /**
     * Runs doCertAuth with the cached security token and, on success, opens the live detection
     * screen. The result reaches the caller through sybeRoCallback once onSybeRoFinish is
     * called.
     */
    fun startFaceCertInternal(context: Context, config: CertConfigV2, bizToken: String,
                              cdnInfo: String?, callback: ResultCallback?) {
        BLog.i("EltaTo", "startFaceCertPrivate isStartFacelice: $startingFaceCert")
        if (startingFaceCert) {
            if (callback != null) {
                val response = BDResponse(ErrorCodes.error4003)
                callback.onResultFinish(response.errorCode, response.errorMsg,
                        response.jsonData)
            }
            return
        }
        startingFaceCert = true
        requestManager.report("EltaTo")
        // bizToken and cdnInfo are stored before the request because onUploadVideoFinish and
        // startBytedToken's callback read endpoint and region from certInfo.
        getInstance().certInfo.endpoint = bizToken
        getInstance().certInfo.region = cdnInfo
        val certRequestManager = CertRequestManager.InstanceHolder.instance
        certRequestManager.verifyMode = config.refSource
        // Sends the cached security token; if initSecurity never answered with a token,
        // channelType holds whatever value it had before.
        certRequestManager.doCertAuth(securityInfo.channelType, object : CommonRequestCallback {
            override fun onRequestFinish(r: BDResponse) {
                BLog.i("EltaTo", "doCertAuth onRequestFinish success: " + r.success)
                if (r.success) {
                    sybeRoCallback = object : SybeRoCallback {
                        override fun onSybeRoFinish(response: BDResponse) {
                            callback?.onResultFinish(response.errorCode, response.errorMsg, response.jsonData)
                            startingFaceCert = false
                        }
                    }
                    // Written again so that these fields hold this call's values when the activity
                    // starts, even if another call changed them while the request was pending.
                    getInstance().certInfo.endpoint = bizToken
                    getInstance().certInfo.region = cdnInfo
                    CertRequestManager.InstanceHolder.instance.verifyMode = config.refSource
                    liveInfo = LiveInfo(r)
                    val intent = Intent(context, SybeRoPreActivity::class.java)
                    intent.putExtra("textSpeech", config.textSpeech)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } else {
                    // Failures are answered on the main thread, and the busy flag is cleared
                    // there, after the callback.
                    getInstance().executeInMainThread(object : Runnable {
                        override fun run() {
                            EventLogUtils.onAuthVerifyEndEvent(false, r.errorCode, r.errorMsg)
                            callback!!.onResultFinish(r.errorCode, r.errorMsg, r.jsonData)
                            startingFaceCert = false
                        }
                    })
                }
            }
        })
    }

    private fun startFaceCertWithOcrResult(ocrType: Int, callback: ResultCallback,
                                           context: Context, config: CertConfigV2, bizToken: String, cdnInfo: String?,
                                           result: JSONObject?) {
        // The OCR type saved in startFaceCert is restored first, whatever the outcome.
        getInstance().getThemeConfig().setOCRType(ocrType)
        if (result != null) {
            // A missing error_code reads as -1000, so it is treated like any other non-zero code.
            // Example: {"error_code":0} goes on to the face check; {"error_code":7} answers
            // error1006 along with the result.
            val errorCode = result.optInt("error_code", -1000)
            if (errorCode == 0) {
                startFaceCertInternal(context, config, bizToken, cdnInfo, object : ResultCallback {
                    override fun onResultFinish(code: Int, message: String, data: JSONObject?) {
                        if (h5FinishCallback != null) {
                            h5FinishCallback!!.onFinish()
                            h5FinishCallback = null
                        }
                        callback.onResultFinish(code, message, data)
                    }
                })
            } else {
                callback.onResultFinish(ErrorCodes.error1006.first, ErrorCodes.error1006.second, result)
            }
        } else {
            callback.onResultFinish(ErrorCodes.error1006.first, ErrorCodes.error1006.second, null)
        }
    }

    /**
     * 配置视频录制上传相关参数
     *
     * @param info  上传 Tos 存储的相关信息
     * @param callback 上传回调
     */
    fun configRecordeAndUploadParams(info: EltaToTosInfo?, callback: UploadVideoCallback?) {
        // Either argument may be null; null clears the upload callback, or leaves the token
        // request without tos_info.
        uploadVideoCallback = callback
        tosInfo = info
    }

    /**
     * 获取设备 ID
     */
    fun getDeviceId(context: Context): String {
        return DeviceUtils.getDeviceId(context)
    }

    fun getSDKVersion(): String {
        // appContext is set only by setSignAccessKeySecretAccessKey; before that, the !! throws
        // NullPointerException.
        return DeviceUtils.getSDKVersionName(appContext!!)
    }

    /**
     * 获取版本号
     */
    fun getAlgoActionVersion(): String {
        // A fixed string, not read from the device or from the server.
        return "3.3"
    }

    fun getAppContext(): Context? {
        return appContext
    }

    fun getCertInfo(): RequestConfig {
        return certInfo
    }

    fun getLastOcrRequestIDBack(): String {
        return lastOcrRequestIDBack
    }

    fun getLastOcrRequestIDFront(): String {
        return lastOcrRequestIDFront
    }

    fun setLastOcrRequestIDBack(id: String) {
        lastOcrRequestIDBack = id
    }

    fun setLastOcrRequestIDFront(id: String) {
        lastOcrRequestIDFront = id
    }

    /**
     * Null until a doCertAuth succeeds, or until setLiveInfo is called.
     */
    fun getLiveInfo(): LiveInfo? {
        return liveInfo
    }

    fun setLiveInfo(info: LiveInfo?) {
        liveInfo = info
    }

    fun getRequestPermissionsCallback(): RequestPermissionsCallback? {
        return requestPermissionsCallback
    }

    fun setRequestPermissionsCallback(callback: RequestPermissionsCallback?) {
        requestPermissionsCallback = callback
    }

    fun getSecurityInfo(): StringConfig {
        return securityInfo
    }

    /**
     * Returns the adapter stored in themeConfig, typed as its ThemeConfig supertype.
     */
    fun getThemeConfig(): ThemeConfig {
        return themeConfig
    }

    fun isLoadSmash(): Boolean {
        return loadSmash
    }

    fun setLoadSmash(loadSmash: Boolean) {
        this.loadSmash = loadSmash
    }

    /**
     * The callback is posted to the main thread and gets certInfo.endpoint, the current bizToken,
     * as it stands when the runnable runs, not as it stood at this call.
     */
    fun onUploadVideoFinish(errorCode: Int, errorMessage: String, logId: String) {
        BLog.i("EltaTo", "onUploadVideoFinish errorCode: $errorCode" + ",errorMsg: " + errorMessage)
        if (uploadVideoCallback != null) {
            getInstance().executeInMainThread(object : Runnable {
                override fun run() {
                    uploadVideoCallback!!.onUploadFinsh(certInfo.endpoint, errorCode, errorMessage,
                            logId)
                }
            })
        }
    }

    /**
     * The same result goes first to ocrCallback and then to h5Callback; each one fires at most
     * once and is cleared. error_code and errorMessage are required. The image fields are read
     * only when both identity_code and identity_name are present, and then they are required too.
     * Any missing required key, or a null object, answers error3001 with empty strings. Example:
     * {"error_code":0,"errorMessage":"ok"} answers 0 with empty identity fields.
     */
    fun onH5ResultCallback(jsonObject: JSONObject?, finish: H5CallBack.Finish?) {
        if (ocrCallback != null) {
            this.h5FinishCallback = finish
            if (jsonObject != null) {
                try {
                    val errorCode = jsonObject.getInt("error_code")
                    val errorMessage = jsonObject.getString("errorMessage")
                    var frontImage: String? = ""
                    var identity_name: String = ""
                    var identity_code: String? = ""
                    var backImage: String? = ""
                    if (jsonObject.has("identity_code") && jsonObject.has("identity_name")) {
                        identity_code = jsonObject.getString("identity_code")
                        identity_name = jsonObject.getString("identity_name")
                        frontImage = jsonObject.getString("identity_front_img")
                        backImage = jsonObject.getString("identity_back_img")
                    }
                    ocrCallback!!.onOcrFinish(errorCode, errorMessage, identity_code,
                            identity_name, frontImage, backImage)
                } catch (e: JSONException) {
                    ocrCallback!!.onOcrFinish(ErrorCodes.error3001.first, ErrorCodes.error3001.second, "", "",
                            "", "")
                    e.printStackTrace()
                }
            } else {
                ocrCallback!!.onOcrFinish(ErrorCodes.error3001.first, ErrorCodes.error3001.second, "", "", "",
                        "")
            }
            ocrCallback = null
        }
        if (h5Callback != null) {
            this.h5FinishCallback = finish
            h5Callback!!.onResult(jsonObject)
            h5Callback = null
        }
    }

    /**
     * Clears only the busy flags; the stored callbacks and the other fields stay as they are.
     */
    fun onForceFinishActivity() {
        startingFaceCert = false
        startingBytedToken = false
        startingAuthorization = false
    }

    /**
     * The stored callback runs before the end event is logged and is then cleared, so a later call
     * only logs.
     */
    fun onSybeRoFinish(r: BDResponse) {
        BLog.i("EltaTo", "onSybeRoFinish logId: " + r.logId + ",errorMsg: " + r.errorMsg + ",errorCode: " + r.errorCode)
        if (sybeRoCallback != null) {
            sybeRoCallback!!.onSybeRoFinish(r)
        }
        EventLogUtils.onAuthVerifyEndEvent(r.success, r.errorCode, r.errorMsg)
        sybeRoCallback = null
    }
}
