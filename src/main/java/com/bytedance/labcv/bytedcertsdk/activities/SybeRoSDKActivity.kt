/*
 * Runs a camera-based liveness check on screen and reports the outcome through
 * BytedSybeRoManager.onSybeRoFinish before closing. onCreate checks for liveInfo, multi-window
 * mode and camera hardware, and can wait for voice resources to load. It then calls
 * initCameraView, which configures the CameraDisplay and its liveTask, opens the camera and queues
 * the preview start. The detector reports back through onResult and onError. With a data listener,
 * face data is processed on an IO coroutine and passed to uploadFaceData, which either verifies
 * online through CertRequestManager or builds a local result JSON. In both cases the video file is
 * uploaded or deleted by uploadVideo. UI changes from background callbacks go through mainHandler,
 * and the detecting flag gates showDetectFailure.
 */
package com.bytedance.labcv.bytedcertsdk.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.config.ErrorCodes
import app.listener.StatusListener
import app.video.BytesPairCallback
import app.video.DataProcessor
import app.video.processDataCoroutine
import app.video.VideoProcessor
import eltato.TosUploader
import eltato.UploadTask
import eltato.request.CertInfo
import camera.display.CameraDisplay
import camera.display.CameraFrameHandler
import camera.display.ReleaseTask
import camera.display.ResetTask
import camera.display.StartPreviewTask
import com.bytedance.labcv.bytedcertsdk.R
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfig
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager
import com.bytedance.labcv.bytedcertsdk.manager.CertRequestManager
import com.bytedance.labcv.bytedcertsdk.manager.VoiceResourceManager
import com.bytedance.labcv.bytedcertsdk.model.EncryptInfo
import com.bytedance.labcv.bytedcertsdk.model.SybeRoInfo
import com.bytedance.labcv.bytedcertsdk.model.LiveInfo
import com.bytedance.labcv.bytedcertsdk.net.BDResponse
import com.bytedance.labcv.bytedcertsdk.tos.EltaToTosInfo
import com.bytedance.labcv.bytedcertsdk.utils.Accelerometer
import com.bytedance.labcv.bytedcertsdk.utils.BLog
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils
import com.bytedance.labcv.bytedcertsdk.utils.FileUtils
import com.bytedance.labcv.bytedcertsdk.utils.ParamsUtils
import com.bytedance.labcv.bytedcertsdk.utils.UiUtils
import com.bytedance.labcv.bytedcertsdk.view.BytedGifView
import com.bytedance.labcv.bytedcertsdk.view.CountDownButton
import face.liveness.LivenessDetector
import progresslistener.ProgressListener
import speech.MediaSpeechHelper
import speech.SpeechHelper
import speech.SpeechSynthesisJob
import ui.CountDownListener
import dialog.CertLoadingDialog
import java.io.UnsupportedEncodingException
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The three listener interfaces feed the detector's result, error, failure and countdown-position
 * callbacks that are overridden below.
 */
class SybeRoSDKActivity : AppCompatActivity(), ProgressListener, CountDownListener, StatusListener {
    /**
     * Only read by initCameraView. While it is true, the countdown button's timer and totals are
     * left untouched.
     */
    var liveStarted = false

    /**
     * Copied from the manager in onCreate, and a null value ends onCreate early. showDetectFailure
     * replaces it with a LiveInfo built from a fresh auth response.
     */
    var liveInfo: LiveInfo? = null

    /**
     * Set only when text speech is on and the voice resource path is non-empty. The prompt
     * listener and onDestroy both cast it to MediaSpeechHelper.
     */
    var speechHelper: SpeechHelper? = null

    /**
     * Read from the "textSpeech" intent extra, defaulting to false. It decides whether voice
     * resources are loaded and whether prompts are spoken.
     */
    var textSpeechEnabled = false

    /**
     * Assigned in onCreate only after the saved-state and liveInfo branches. As a lateinit,
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var sybeRoManager: BytedSybeRoManager


    /**
     * Takes the face-data path only when a data listener is set and verifyCode is 0. For example,
     * verifyCode 3 skips processing, and only the video file is uploaded or deleted, depending on
     * needVerify.
     */
    override fun onResult(verifyCode: Int, needVerify: Boolean, dataInfo: DataProcessor.DataInfo) {
        val dataProcessor = BytedSybeRoManager.getInstance().certInfo.listener

        BLog.d(TAG,"doHandleDta verifyCode: $verifyCode,needVerify: " + BytedSybeRoManager.getInstance().certInfo.enabled)
        if(dataProcessor != null && verifyCode == 0){
            // Posted through mainHandler so the view changes run on the main thread, whatever
            // thread delivered this callback.
            mainHandler.post(Runnable {
                try {
                    val display = cameraDisplay
                    if (display != null){
                        // Blurs the preview and shows the loading animation while the face data is
                        // processed and sent.
                        display.blurEnabled = true
                        display.liveTask?.onResult(true)
                    }
                    loadingView?.visibility = View.VISIBLE
                }catch (e:Exception){
                    e.printStackTrace()
                }
            })

            // processDataCoroutine returns the video and image byte arrays through this callback.
            // uploadFaceData then builds the result and also handles the video file.
            val callback = BytesPairCallback { videos, images -> uploadFaceData(needVerify, dataInfo, videos, images) }
            // An unchecked cast: if the configured listener is not a VideoProcessor, this throws
            // ClassCastException.
            val videoProcessor = dataProcessor as VideoProcessor
            // GlobalScope is not tied to this activity, so processing continues even after the
            // activity finishes.
            GlobalScope.launch(Dispatchers.IO) {
                processDataCoroutine(videoProcessor, dataInfo, this@SybeRoSDKActivity, callback)
            }
        }else {
            // Covers a missing listener or a non-zero verifyCode. No face data is sent, and
            // uploadVideo either uploads the recorded file or deletes it.
            val videoData = dataInfo.videoDataInfo
            uploadVideo(needVerify,videoData.videoFilePath,videoData.videoFileName)
        }
    }

    /**
     * Does nothing when a data listener is configured. Otherwise an empty session id reports
     * error1008 and closes. With a session id, sdk data is sent to doCertSrcVerify, and the reply
     * either shows the failure dialog (non-zero errorCode) or finishes with the server response
     * (errorCode 0).
     */
    override fun onError(errorCode: Int) {
        val dataProcessor = BytedSybeRoManager.getInstance().certInfo.listener

        when {
            dataProcessor != null -> {
            }
            else -> {
                // Each such error appends one "live_detection," entry, so repeated errors
                // accumulate in actionRecord.
                actionRecord.append("live_detection,")
                val certInfo = CertInfo.CertInfoHolder.instance
                when {
                    (TextUtils.isEmpty(certInfo.sessionId)) -> {
                        // The finish report is handed to the main thread, while finish() below
                        // runs at once on the current thread without waiting for it.
                        BytedSybeRoManager.getInstance().executeInMainThread {
                            sybeRoManager.onSybeRoFinish(
                                BDResponse(ErrorCodes.error1008)
                            )
                        }
                        finish()
                    }
                    else -> {
                        mainHandler.post(Runnable {
                            try {
                                val display = cameraDisplay
                                if (display != null){
                                    display.blurEnabled = true
                                    display.liveTask?.onResult(true)
                                }
                                loadingView?.visibility = View.VISIBLE
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        })

                        val callback = object : SDKCallBack.CommonRequestCallback {
                            override fun onRequestFinish(response: BDResponse) {
                                mainHandler.post(Runnable {
                                    // Only the dialog and view updates are posted to the main
                                    // thread. The rest of onRequestFinish runs on whatever thread
                                    // invokes the callback.
                                    loadingDialog?.dismiss()
                                    loadingView?.visibility = View.INVISIBLE
                                })

                                // A non-zero errorCode shows the failure dialog and returns early,
                                // so onSybeRoFinish is not called and the activity stays open
                                // for a retry.
                                when (errorCode) {
                                    0 ->
                                    {}
                                    else -> {
                                        // The resource string fills showDetectFailure's failTitle
                                        // parameter, and the liveTask's text for this errorCode
                                        // fills failMessage.
                                        val failTitle = cameraDisplay!!.liveTask!!.getFailTitle(errorCode)
                                        showDetectFailure(this@SybeRoSDKActivity,getString(R.string.byted_detect_failure),failTitle,errorCode)

                                        return
                                    }
                                }


                                sybeRoManager.onSybeRoFinish(response)
                                finish()
                            }
                        }
                        // The session's sdk data is sent as Base64 of its UTF-8 bytes. NO_WRAP
                        // keeps it on one line with no newline characters. If encoding throws, the
                        // raw string is sent instead.
                        var sdkData: String =
                            BytedSybeRoManager.getInstance().liveInfo!!.getSdkData(certInfo.sessionId)

                        try {
                            sdkData =
                                Base64.encodeToString(sdkData.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }

                        // The security channel type is passed as the key argument of the verify
                        // request.
                        val key: String = BytedSybeRoManager.getInstance().securityInfo.channelType
                        CertRequestManager.InstanceHolder.instance.doCertSrcVerify(
                            sdkData,
                            key,
                            callback
                        )
                    }
                }
            }
        }
    }

    /**
     * Wraps the processed bytes into a SybeRoInfo. When certInfo.enabled is set, the result is
     * left to the server through doCertSrcVerify and finishOnlineVerify. Otherwise a local result
     * JSON is reported at once. The video file is handed to uploadVideo in both branches.
     */
    private fun uploadFaceData(needVerify: Boolean, dataInfo: DataProcessor.DataInfo, videos: ByteArray, images: ByteArray) {
        // Both byte arrays are Base64-encoded without line breaks before being wrapped in
        // EncryptInfo.
        val videoStr = Base64.encodeToString(videos, Base64.NO_WRAP)
        val imagesStr = Base64.encodeToString(images, Base64.NO_WRAP)
        val encryptInfo =
            EncryptInfo(videoStr, imagesStr)
        val sybeRoInfo = SybeRoInfo(encryptInfo)

        // certInfo.enabled chooses server verification over reporting a locally built result.
        if (BytedSybeRoManager.getInstance().certInfo.enabled){
            // 需要后台验证
            val onlineVerifyCallback = SDKCallBack.CommonRequestCallback { response ->
                finishOnlineVerify(sybeRoInfo,response)
            }
            BLog.i(TAG, "doHandleDta doOnlineVerify")
            var sdkData: String = BytedSybeRoManager.getInstance().liveInfo!!.getSdkData(CertInfo.CertInfoHolder.instance.sessionId)

            try {
                sdkData = Base64.encodeToString(sdkData.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            val key: String = BytedSybeRoManager.getInstance().securityInfo.channelType
            // The request is asynchronous, so the video step below starts before
            // finishOnlineVerify runs.
            CertRequestManager.InstanceHolder.instance.doCertSrcVerify(sdkData, key, onlineVerifyCallback)

        }else{
            // 不需要后台验证
            val sybeRoInfoJson = JSONObject()
            // liveInfo must be non-null here; the !! throws NullPointerException otherwise.
            val sdkData: String = BytedSybeRoManager.getInstance().liveInfo!!.getSdkData(CertInfo.CertInfoHolder.instance.sessionId)
            val sybeRoResponse = BytedSybeRoManager.getInstance().liveInfo!!.response
            val jsonData = sybeRoResponse.jsonData
            try {
                // optString yields an empty string for a missing risk_result. optJSONObject yields
                // null, and org.json's put with a null value removes the key, so
                // algorithm_base_resp is then absent.
                sybeRoInfoJson.put("risk_result", jsonData.optString("risk_result"))
                sybeRoInfoJson.put("algorithm_base_resp", jsonData.optJSONObject("algorithm_base_resp"))
                sybeRoInfoJson.put("sybero_info", sybeRoInfo.toJson())
                sybeRoInfoJson.put("risk_info", ParamsUtils.generateEncryptRiskInfo(BytedSybeRoManager.getInstance().securityInfo.channelType))
                sybeRoInfoJson.put("sdk_data", Base64.encodeToString(sdkData.toByteArray(charset("UTF-8")), Base64.NO_WRAP))
            } catch (e: UnsupportedEncodingException) {
                BLog.e(TAG, "doHandleDta create sybeRoInfoJson, occur some exception: " + e.message)
                e.printStackTrace()
            } catch (e: JSONException) {
                BLog.e(TAG, "doHandleDta create sybeRoInfoJson occur some exception: " + e.message)
                e.printStackTrace()
            }

            // An exception in any put leaves the later keys out. The finish call below still sends
            // a successful BDResponse carrying whatever was added.
            loadingDialog?.dismiss()
            loadingView?.visibility = View.INVISIBLE
            sybeRoManager.onSybeRoFinish(BDResponse(true, sybeRoInfoJson))
            finish()
        }

        // Runs for both branches: after the online request has been started, or after the local
        // result has been reported.
        val videoData = dataInfo.videoDataInfo
        uploadVideo(needVerify,videoData.videoFilePath,videoData.videoFileName)
    }

    /**
     * With needVerify true, configures the shared uploader from the decrypted client config and
     * uploads the file. The outcome goes to onUploadVideoFinish, as code 0 with an empty message
     * on success. With needVerify false, the local file is deleted.
     */
    fun uploadVideo(needVerify: Boolean, videoFilePath: String, videoFileName: String) {
        BLog.d(TAG, "uploadVideoFile needUpload: $needVerify")
        if (needVerify) {
            val clientConfig = BytedSybeRoManager.getInstance().certInfo.clientConfig
            val uploadCallback =
                TosUploader.UploadCallback { response ->
                    BLog.i(TAG, "uploadVideoFile has result: " + response.success)
                    if (response.success) {
                        BytedSybeRoManager.getInstance().onUploadVideoFinish(0, "", videoFilePath)
                    } else {
                        BLog.e(
                            TAG,
                            "uploadVideoFile fail code: " + response.errorCode + "msg: " + response.errorMsg
                        )
                        BytedSybeRoManager.getInstance().onUploadVideoFinish(
                            response.errorCode,
                            response.errorMsg,
                            videoFilePath
                        )
                    }
                }
            val tosUploader = TosUploader.UploadHolder.instance
            // Both infos are cleared on the shared uploader first, so a failed parse cannot leave
            // credentials set by an earlier call.
            tosUploader.tosInfo = null
            tosUploader.defaultTosInfo = null

            val isTosInfoReady: Boolean
            // The encrypted client config is decrypted natively into JSON text, which is parsed
            // below.
            val clientConfigStr: String = MessageEncryptionTool.native_AES_256_CBC_Decrypt(clientConfig)

            // Any exception inside, such as invalid JSON or a missing key, yields false. The
            // callback then receives error6000.
            isTosInfoReady = try {
                val clientConfigJson = JSONObject(clientConfigStr)
                val hasBizTos = clientConfigJson.getBoolean("has_biz_tos")
                "has_biz_tos:$hasBizTos"
                // Business upload settings are optional and fill tosInfo. The service_tos_info
                // object is always required and fills defaultTosInfo.
                if (hasBizTos) {
                    // 业务方指定 Tos 服务
                    val bizTosInfo = clientConfigJson.getJSONObject("biz_tos_info")
                    tosUploader.tosInfo = EltaToTosInfo.createTosInfo(
                        bizTosInfo.getString("sts_ak"),
                        bizTosInfo.getString("sts_sk"),
                        bizTosInfo.getString("sts_token"),
                        bizTosInfo.getString("bucket"),
                        bizTosInfo.getString("endpoint"),
                        bizTosInfo.getString("region")
                    )
                }

                // 服务方指定 Tos 服务
                val serviceTosInfo = clientConfigJson.getJSONObject("service_tos_info")
                var endPoint = serviceTosInfo.getString("endpoint")
                // One exact endpoint value is replaced by a fixed alternative. Every other
                // endpoint passes through unchanged.
                if (endPoint == "tos-cn-beijing.volces.com"){
                    endPoint = "tos-s3-cn-beijing.volces.com"
                }
                tosUploader.defaultTosInfo = EltaToTosInfo.createTosInfo(
                    serviceTosInfo.getString("sts_ak"),
                    serviceTosInfo.getString("sts_sk"),
                    serviceTosInfo.getString("sts_token"),
                    serviceTosInfo.getString("bucket"),
                    endPoint,
                    serviceTosInfo.getString("region")
                )
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            if (isTosInfoReady) {
                // On the main thread the upload runs on a new Thread through UploadTask. On any
                // other thread uploadFile runs directly on the caller's thread.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    val videoUploadRunnable = UploadTask(tosUploader, videoFilePath, videoFileName, uploadCallback)
                    Thread(videoUploadRunnable).start()
                } else {
                    tosUploader.uploadFile(
                        videoFilePath,
                        videoFileName,
                        uploadCallback
                    )
                }
            } else {
                // Reports error6000 through the same callback, so onUploadVideoFinish still learns
                // the upload did not start.
                uploadCallback.onResult(BDResponse(ErrorCodes.error6000))
            }
        } else {
            // Without verification the recorded video is not kept.
            FileUtils.deleteFileByPath(videoFilePath)
        }
    }

    /**
     * The local sybero_info is merged into the server's JSON, or into a new object when the
     * server returned none, so the caller always finds that key.
     */
    private fun finishOnlineVerify(sybeRoInfo: SybeRoInfo, response: BDResponse) {
        // Runs whether or not response.success is true. The response goes to onSybeRoFinish
        // unchanged apart from the added key, and the activity then closes.
        BLog.i(TAG, "doHandleDta doOnlineVerify finish success?"+response.success)
        loadingDialog?.dismiss()
        loadingView?.visibility = View.INVISIBLE
        // 后台实时检测
        val serviceRes = response.jsonData
        if (serviceRes != null) {
            try {
                serviceRes.put("sybero_info", sybeRoInfo.toJson())
            } catch (e: JSONException) {
                BLog.e(TAG, "doHandleDta put sybero_info error")
                e.printStackTrace()
            }
        } else {
            val livenessServiceInfoJson = JSONObject()
            try {
                livenessServiceInfoJson.put("sybero_info", sybeRoInfo.toJson())
            } catch (e: JSONException) {
                BLog.e(TAG, "doHandleDta put sybero_info error")
            }
            // Replaces the missing body so the manager receives a JSON object containing only
            // sybero_info.
            response.jsonData = livenessServiceInfoJson
        }
        sybeRoManager.onSybeRoFinish(response)
        finish()
    }

    /**
     * Created lazily by createExitDialog, from onCreate or onBackPressed. Shown by the back icon
     * and the back key.
     */
    var exitDialog: AlertDialog? = null

    /**
     * Only dismissed in onPause, when it exists and is showing.
     */
    var tipDialog: AlertDialog? = null
    var activityResources: Resources? = null

    /**
     * Created in initCameraView and started there after a successful liveTask reset. It is started
     * again in onResume and stopped in onPause.
     */
    var accelerometer // 处理加速度数据
            : Accelerometer? = null
    /**
     * Built once by initCameraView and reused through initTask on later calls. onPause releases
     * its camera and liveTask, and onDestroy drops the reference.
     */
    var cameraDisplay: CameraDisplay? = null
    var loadingView: BytedGifView? = null
    var backImageView: ImageView? = null
    var countDownButton: CountDownButton? = null
    var glSurfaceView: GLSurfaceView? = null
    var faceBgLayout: RelativeLayout? = null
    var barLayout: FrameLayout? = null
    var previewLayout: FrameLayout? = null
    var faceBgImage: ImageView? = null
    /**
     * Read from the manager when the activity is constructed. onCreate uses it for the status bar,
     * bar and background colors and the back icon.
     */
    var themeConfig: ThemeConfig = BytedSybeRoManager.getInstance().getThemeConfig()
    var actionRecord =  StringBuilder()

    /* 用于标记时候在人脸活体检测的过程中 */
    var detecting = false
    /**
     * Hands this activity to the render listener given to CameraDisplay in initCameraView.
     */
    var cameraCallback: CameraDisplay.RenderListener = PreviewLayoutCallback(this)

    /**
     * Render listener of the camera display; after a reset the preview layout is laid out again.
     */
    class PreviewLayoutCallback(@JvmField val activity: SybeRoSDKActivity) : CameraDisplay.RenderListener
    /**
     * Holds the last spoken prompt, so the same text is not voiced twice in a row.
     */
    var lastPromptText  =  ""
    /**
     * Picks the localized prompt when it is non-empty, else the raw one; for example, prompt "a"
     * with an empty localized prompt speaks "a". A repeat of lastPromptText is dropped. Otherwise
     * the change is logged, and prepared audio is played by a SpeechSynthesisJob on an IO
     * coroutine.
     */
    var promptListener =  LivenessDetector.Listener2 { prompt, localizedPrompt ->

        if (!textSpeechEnabled) {
            return@Listener2
        }
        val promptText =
            if (localizedPrompt.isNotEmpty()) localizedPrompt else prompt

        // 避免信息相同多次播报
        if (promptText != lastPromptText) {
            lastPromptText = promptText
            EventLogUtils.onLivePromptInfoEvent(prompt, localizedPrompt)

            if (textSpeechEnabled) {
                val speech = speechHelper
                if (speech != null) {
                    // An unchecked cast: any SpeechHelper other than MediaSpeechHelper would throw
                    // ClassCastException.
                    val mediaSpeech = speech as MediaSpeechHelper
                    val prepared = mediaSpeech.prepareAudio(lastPromptText)
                    if (prepared != null) {
                        // A fresh scope is created for each prompt and is not cancelled with the
                        // activity. The Deferred result is never awaited.
                        CoroutineScope(Dispatchers.IO).async {
                            SpeechSynthesisJob(mediaSpeech, prepared).run()
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper, so runnables posted from detector or network callbacks touch views
     * on the UI thread.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    var loadingDialog : CertLoadingDialog? = null

    /**
     * Checks run in order, and each failure reports a distinct error code and returns: restored
     * state, missing liveInfo, multi-window mode, no camera. After that, views are bound and
     * styled, and the camera is started either at once or after voice resources load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.d(TAG, "SybeRoSDKActivity onCreate")
        textSpeechEnabled = intent.getBooleanExtra("textSpeech", false)

        UiUtils.setStatusBarColor(this, themeConfig.sybeRoScreenBgColor())
        UiUtils.setNavBarColor(this, Color.WHITE)

        setContentView(R.layout.byted_activity_main_sdk)
        EventLogUtils.onCommonEvent("client_face_live_create")

        // A non-null bundle means the activity was recreated after its process was killed. After
        // one second the app's launch activity is started in a cleared task and the process exits.
        // Nothing else is initialized here.
        if (savedInstanceState != null) {
            // 进入后台强杀进程后，重启人脸识别 SDK
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                val launchIntent = applicationContext.packageManager
                    .getLaunchIntentForPackage(applicationContext.packageName)
                launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                applicationContext.startActivity(launchIntent)

                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }, 1000)

            return
        }

        sybeRoManager = BytedSybeRoManager.getInstance()
        liveInfo = BytedSybeRoManager.getInstance().liveInfo
        // Without liveInfo this start is treated as invalid, and the activity closes without
        // calling onSybeRoFinish.
        if (liveInfo == null) {
            // 不存在 mLiveInfo 认为本 Activity 为无效启动
            BLog.i(TAG, "SybeRoSDKActivity mLiveInfo == null finish")
            finish()
            return
        }

        // isInMultiWindowMode exists from API 24, hence the version check. Split-screen use ends
        // the session with error3002.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            BLog.i(TAG, "SybeRoSDKActivity isInMultiWindowMode finish")
            sybeRoManager.onSybeRoFinish(BDResponse(ErrorCodes.error3002))
            finish()
            return
        }

        // A device without a camera feature ends the session with error3003.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            BLog.i(TAG, "SybeRoSDKActivity checkCameraHardware finish")
            sybeRoManager.onSybeRoFinish(BDResponse(ErrorCodes.error3003))
            finish()
            return
        }

        // Reads the system brightness setting (0–255, 0 if unset). Below 30 only this window is
        // raised to 0.8 of full brightness; for example, a system value of 20 gives a window
        // brightness of 0.8.
        val systemAutoBrightnessVlue = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
        if (systemAutoBrightnessVlue < 30) {
            val newBrightness = 0.8f
            val window = window
            val lp = window.attributes
            lp.screenBrightness = newBrightness
            window.attributes = lp
        }
        activityResources = resources

        faceBgLayout = findViewById<RelativeLayout>(R.id.face_bg)
        faceBgImage = findViewById<ImageView>(R.id.iv_face_bg)
        barLayout = findViewById<FrameLayout>(R.id.bar)
        previewLayout = findViewById(R.id.id_preview_layout)
        countDownButton = findViewById(R.id.countdown2)
        glSurfaceView = findViewById(R.id.id_gl_sv)

        barLayout!!.setBackgroundColor(themeConfig.sybeRoScreenBgColor())

        // On API 24 and above the background takes the theme color. On lower versions the layout
        // is transparent and the background image is hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            faceBgLayout!!.setBackgroundColor(themeConfig.sybeRoScreenBgColor())
        } else {
            faceBgLayout!!.setBackgroundColor(Color.TRANSPARENT)
            faceBgImage!!.setBackgroundColor(Color.TRANSPARENT)
            faceBgImage!!.visibility = View.GONE
        }

        loadingView = findViewById(R.id.loading_animation)
        val layoutParams = loadingView!!.layoutParams
        // Sizes the loading view to the circle diameter, using the truncated radius. For example,
        // a radius of 300.6 gives 300 × 2 = 600 pixels.
        layoutParams.width = UiUtils.getCircleRadius(applicationContext).toInt() * 2
        layoutParams.height = UiUtils.getCircleRadius(applicationContext).toInt() * 2
        loadingView!!.setLayoutParams(layoutParams)

        // Posted so the offset is applied after the view has been laid out.
        loadingView!!.post(Runnable { offsetLoadingView() })
        backImageView = findViewById(R.id.face_return_back)
        var backDrawable: Drawable? = themeConfig.sybeRoBackImage()
        if (backDrawable == null) {
            backDrawable = activityResources!!.getDrawable(R.mipmap.byted_back_new)
        }
        backImageView!!.setImageDrawable(backDrawable)
        // The dialog is created just below, before any click can arrive, so the !! here finds it
        // set.
        backImageView!!.setOnClickListener(View.OnClickListener {
            if (!exitDialog!!.isShowing) {
                exitDialog!!.show()
            }
        })
        if (exitDialog == null) {
            createExitDialog()
        }

        val loadingTips = application.getString(R.string.byted_loading_text)
        loadingDialog = CertLoadingDialog(this,loadingTips)

        // With text speech on and no cached voice path, a loading dialog stays up while resources
        // download into filesDir. Whatever code the callback gets, finishLoad runs on the UI
        // thread: it creates speechHelper only if a path now exists, then always starts the
        // camera.
        if (textSpeechEnabled) {

            val voiceManager = VoiceResourceManager
            if (voiceManager.resourcePath.isEmpty()) {
                loadingDialog?.show()
            }
            val dir = filesDir.absolutePath
            val callback = object : VoiceResourceManager.ResultListener {

                override fun onResult(code: Int, msg: String) {
                    runOnUiThread {
                        finishLoad()
                    }
                }

                private fun finishLoad() {
                    if (voiceManager.resourcePath.isNotEmpty()) {
                        speechHelper = MediaSpeechHelper(voiceManager.resourcePath, null)
                    }
                    initCameraView()
                    loadingDialog?.dismiss()
                }
            }

            if (voiceManager.resourcePath.isNotEmpty()) {
                // When resources are already cached, the callback runs synchronously, so the
                // camera starts within onCreate.
                callback.onResult(0,"success")
            } else {
                voiceManager.requestVoiceResources(dir, callback)
            }

        } else {
            initCameraView()
        }

    }

    /**
     * Releases the speech player and drops the camera display reference. Camera and liveTask
     * release already happened in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        BLog.i(TAG, "SybeRoSDKActivity onDestroy")
        EventLogUtils.onCommonEvent("client_face_live_destroy")

        val speech = speechHelper
        if (speech != null) {
            (speech as MediaSpeechHelper).playerLazy.value.release()
            speechHelper = null
        }


        if (cameraDisplay != null) {
            BLog.i(TAG, "mCameraDisplay set null")
            cameraDisplay = null
        }
    }

    /**
     * Release order: GL-side release queued on the GL thread, GL view paused, display marked
     * released, camera released, liveTask released and cleared. Clearing detecting makes later
     * showDetectFailure calls return early.
     */
    override fun onPause() {
        super.onPause()
        BLog.d(TAG, "SybeRoSDKActivity onPause")

        EventLogUtils.onCommonEvent("client_face_live_pause")
        if (tipDialog != null && tipDialog?.isShowing() ?: false) {
            tipDialog?.dismiss()
        }
        if (accelerometer != null) {
            accelerometer?.stop()
        }

        val display = cameraDisplay
        if (display != null) {
            display.glView.queueEvent(ReleaseTask(display))
            display.glView.onPause()
            display.released = true
            display.cameraHolder.releaseCamera()
            val currentDisplay = cameraDisplay!!
            val liveTask = currentDisplay.liveTask
            if (liveTask != null) {
                liveTask.release()
                currentDisplay.liveTask = null
            }
        }

        detecting = false
    }

    /**
     * Any return to this activity after it was stopped, such as coming back from the home screen,
     * ends the session with error1006.
     */
    override fun onRestart() {
        super.onRestart()
        EventLogUtils.onCommonEvent("client_face_live_restart")
        sybeRoManager.onSybeRoFinish(BDResponse(ErrorCodes.error1006));
        finish()
    }

    /**
     * Resets the countdown and prepares the CameraDisplay and its liveTask. Init, setParams,
     * setConfig and reset failures report error1004, error1005 or error3004. The camera is then
     * opened if needed, a preview size is chosen and the preview start is queued on the GL thread.
     */
    fun initCameraView() {
        BLog.i(TAG, "SybeRoSDKActivity initCameraView")
        var opened = false
        var previewSize: String? = null
        previewLayout!!.setVisibility(View.VISIBLE)

        val button = countDownButton
        // Cancels any running countdown timer and resets both total and current value to
        // liveInfo.liveTimeout.
        if (button != null && !liveStarted) {
            val timer = button.timer
            if (timer != null) {
                timer.cancel()
                button.timer = null
            }
            button.totalTime = liveInfo!!.liveTimeout
            button.countValue = button.totalTime
            button.postInvalidate()
            button.countValue = liveInfo!!.liveTimeout
            button.postInvalidate()
        }

        if (accelerometer == null) {
            accelerometer = Accelerometer(applicationContext)
        }
        val extras = intent.extras
        if (cameraDisplay == null) {
            cameraDisplay = CameraDisplay(this, cameraCallback , glSurfaceView, extras)
        } else {
            cameraDisplay!!.initTask()
        }

        // A non-zero init result ends the session with error1004, carrying the display's own code
        // as detailErrorCode.
        val initResult = cameraDisplay!!.initResult
        if (initResult != 0) {
            val errorResponse = BDResponse(ErrorCodes.error1004)
            errorResponse.detailErrorCode = cameraDisplay!!.initResult
            sybeRoManager.onSybeRoFinish(errorResponse)
            finish()
        } else {
            // 设置回调监听
            cameraDisplay!!.liveTask!!.listener = promptListener
            if (initResult != 0) {
                val errorResponse = BDResponse(ErrorCodes.error1004)
                errorResponse.detailErrorCode = cameraDisplay!!.initResult
                sybeRoManager.onSybeRoFinish(errorResponse)
                finish()
            } else {
                // A non-zero result from applying liveInfo ends the session with error1005,
                // carrying that result as its detail code.
                var level = cameraDisplay!!.setParams(liveInfo)
                if (level != 0) {
                    val errorResponse = BDResponse(ErrorCodes.error1005)
                    errorResponse.detailErrorCode = level
                    sybeRoManager.onSybeRoFinish(errorResponse)
                    finish()
                } else {
                    // A missing liveTask counts as -1. For the "still" live type a second
                    // setConfig call follows, with the fixed arrays shown.
                    level = cameraDisplay!!.liveTask?.setConfig(null, null) ?: -1

                    if (level == 0 && liveInfo!!.liveType == "still") {
                        level = cameraDisplay!!.liveTask?.setConfig(
                            intArrayOf(2),
                            floatArrayOf(0.0f)
                        ) ?: -1
                    }
                    if (level != 0) {
                        val errorResponse = BDResponse(ErrorCodes.error1005)
                        errorResponse.detailErrorCode = level
                        sybeRoManager.onSybeRoFinish(errorResponse)
                        finish()
                    } else {
                        // Only a successful reset marks detection as running and starts the
                        // accelerometer. A failure reports error3004.
                        val resetResult = cameraDisplay!!.liveTask?.reset() ?: -1
                        if (resetResult != 0) {
                            sybeRoManager.onSybeRoFinish(BDResponse(ErrorCodes.error3004))
                            finish()
                        } else {
                            detecting = true
                            accelerometer!!.start()
                        }
                    }
                }
            }
        }
        // Every branch above falls through to here, including those that already called finish().
        if (countDownButton != null) {
            countDownButton!!.setVisibility(View.VISIBLE)
        }

        val display = cameraDisplay!!
        // Because flags is set to 1 here, the when statement at the end of this method takes its
        // first branch on this path.
        display.flags = 1
        display.filterPipeline = CameraFrameHandler(
            display.context
        )
        display.glView.onResume()

        display.released = false

        val camera: Camera? = display.cameraHolder.camera

        if (camera != null) {
            try {
                // Stops any running preview before reconfiguring. Exceptions are ignored, so a
                // camera in a bad state does not abort setup.
                camera.stopPreview()
            } catch (e: Exception) {
            }
        }

        if (display.cameraHolder.camera == null) {
            // With a single camera, the back-facing one is used, whatever displayMode was before.
            if (Camera.getNumberOfCameras() == 1) {
                display.displayMode = Camera.CameraInfo.CAMERA_FACING_BACK
            }
            val holder = display.cameraHolder
            val cameraId = display.displayMode
            val mirrored = display.mirrored

            // On failure the holder is left with no camera and opened stays false. Setup still
            // continues with the preview sizes.
            try {
                holder.releaseCamera()
                val openedCamera = Camera.open(cameraId)
                holder.camera = openedCamera
                openedCamera.parameters
                Camera.getCameraInfo(cameraId, holder.cameraInfo)
                holder.initParameters(mirrored)
                opened = true
            } catch (e: Exception) {
                holder.camera = null
                BLog.e(TAG, "Camera openCamera error , msg: " + e.message)
            }
            BLog.i("CameraDisplay", "openCamera reault : $opened")

            // Keeps whichever of the two candidate sizes the camera supports. 640x480 is the
            // default index, and it is replaced by 1280x720 for the "video" live type when that
            // size is available.
            display.previewSizes =
                display.cameraHolder.getSupportedPreviewSizes(arrayOf("1280x720", "640x480"))
            if (display.previewSizes.contains("640x480")) {
                display.previewIndex = display.previewSizes.indexOf("640x480")
            }
            if (BytedSybeRoManager.getInstance().liveInfo != null &&
                "video" == BytedSybeRoManager.getInstance().liveInfo!!.liveType &&
                display.previewSizes.contains("1280x720")
            )
            {
                display.previewIndex = display.previewSizes.indexOf("1280x720")
            }

            // When mirrored, an exact match with the desired size wins (1280x720 on API 25+, else
            // 320x240). Failing that, sizes whose aspect is within 0.1 of screenHeight/screenWidth
            // are considered.
            if (display.mirrored) {
                val sizeHolder = display.cameraHolder
                val screenHeight = UiUtils.getScreenHeight(display.context)
                val screenWidth = UiUtils.getScreenWidth(display.context)
                if (sizeHolder.camera != null) {
                    val desired = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        Point(1280, 720)
                    } else {
                        Point(320, 240)
                    }
                    val list = sizeHolder.camera!!.parameters.supportedPictureSizes
                    val desiredRatio: Double = (screenHeight.toDouble() / screenWidth)
                    var optimalSize: Camera.Size? = null
                    var minDiff = Double.MAX_VALUE
                    if (list != null) {
                        for (size in list) {
                            if (size.width == desired.x && size.height == desired.y
                            ) {
                                optimalSize = size
                                break
                            }
                            val ratio = (size.width.toDouble() / size.height)
                            if (Math.abs(ratio - desiredRatio) > 0.1) continue
                            if (Math.abs(size.height - screenWidth) < minDiff) {
                                minDiff = Math.abs(size.width - screenHeight).toDouble()
                                optimalSize = size
                            }
                        }
                        // Fallback: picks the size whose height is closest to the screen width.
                        // With width 1080 and sizes 1280x720 (difference 360) and 1920x1080
                        // (difference 0), 1920x1080 is chosen.
                        if (optimalSize == null) {
                            minDiff = Double.MAX_VALUE
                            for (size in list) {
                                if (Math.abs(size.height - screenWidth) < minDiff) {
                                    minDiff = Math.abs(size.height - screenWidth).toDouble()
                                    optimalSize = size
                                }
                            }
                        }
                        previewSize =
                            optimalSize!!.width.toString() + "x" + optimalSize.height.toString()
                    }
                }

                val previewIndex: Int
                // The chosen size is appended to previewSizes and selected. With no camera or size
                // list it falls back to 1280x720's index, which is -1 if that size is absent.
                if (!TextUtils.isEmpty(previewSize)) {
                    display.previewSizes.add(previewSize!!)
                    previewIndex = display.previewSizes.indexOf(previewSize)
                } else {
                    previewIndex = display.previewSizes.indexOf("1280x720")
                }
                display.previewIndex = previewIndex
            }
        }
        when (display.flags) {
            1 -> {
                // The preview starts on the GL thread, followed by a relayout and a render
                // request.
                display.glView.queueEvent(StartPreviewTask(display))

                display.glView.forceLayout()
                display.glView.requestRender()
            }
            else -> {
                val previousIndex = display.previewIndex
                val currentCamera = display.cameraHolder.camera

                if (currentCamera != null && !display.paused && !display.released && display.filterPipeline != null)
                {
                    display.previewIndex = previousIndex
                    display.paused = true
                    try {
                        currentCamera.stopPreview()
                    } catch (e: Exception) {
                    }

                    display.glView.queueEvent(ResetTask(display))
                }
            }
        }
    }

    /**
     * Acts only while detecting. It re-runs certificate auth first. On success it installs the new
     * LiveInfo, stops the countdown and shows SybeRoFailDialog on the UI thread. On failure it
     * reports the auth response and closes.
     */
    override fun showDetectFailure(
        activity: Activity,
        failTitle: String,
        failMessage: String,
        showType: Int
    ) {
        if (!detecting){
            return
        }

        sybeRoManager.setLiveInfo(liveInfo)
        CertRequestManager.InstanceHolder.instance.doCertAuth(
            BytedSybeRoManager.getInstance().securityInfo.channelType,
            object : SDKCallBack.CommonRequestCallback {
                override fun onRequestFinish(response: BDResponse) {
                    if (response.success) {
                        liveInfo = LiveInfo(response)
                        sybeRoManager.setLiveInfo(liveInfo)
                        val button = countDownButton!!
                        if (button.timer != null) {
                            button.timer!!.cancel()
                            button.timer = null
                        }

                        runOnUiThread(SybeRoFailDialog(this@SybeRoSDKActivity,failTitle,failMessage,showType))
                    } else {
                        sybeRoManager.onSybeRoFinish(response)
                        finish()
                    }
                }
            }
        )
    }

    /**
     * Acts only when the position differs from the last one, so a repeated value such as 5
     * followed by 5 is ignored. It then restarts the countdown Timer, running CountDownTask
     * immediately and every 10 ms after.
     */
    override fun onPositionChanged(position: Int) {
        val button = countDownButton!!
        if (button.lastPosition != position) {
            button.lastPosition = position
            button.countValue = position
            if (button.timer != null) {
                button.timer!!.cancel()
                button.timer = null
            }

            val timer = Timer()
            button.timer = timer
            timer.schedule(CountDownButton.CountDownTask(button), 0, 10)
            button.postInvalidate()
        }
    }

    private fun offsetLoadingView() {
        // Moves the loading view up by half the radius, truncated; for example, a radius of 301
        // gives 150.5, then 150, then a translation of -150.
        loadingView?.setTranslationY((UiUtils.getCircleRadius(applicationContext) / 2f).toInt() * -1f)
    }

    /**
     * The dialog cannot be cancelled by touch or back. The positive button only dismisses it and
     * logs an event. The negative button reports error1006, closes the activity and logs an event.
     */
    fun createExitDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            this, R.style.byted_alert_dialog
        )
        builder.setTitle(R.string.byted_exit_dialog_title)
        builder.setMessage(R.string.byted_exit_dialog_message)
        builder.setCancelable(false)
        val positive = resources.getString(R.string.byted_exit_dialog_cancel)
        val negative = resources
            .getString(R.string.byted_exit_dialog_quit)
        builder.setPositiveButton(positive) { dialog, which ->
            dialog.dismiss()
            EventLogUtils.onCommonEvent("client_live_exit_dialog_positive")
        }
        builder.setNegativeButton(negative) { dialog, which ->
            dialog.dismiss()
            sybeRoManager.onSybeRoFinish(BDResponse(ErrorCodes.error1006))
            finish()
            EventLogUtils.onCommonEvent("client_live_exit_dialog_negative")
        }
        exitDialog = builder.create()
    }

    /**
     * Runs on every onResume. Bar, background and countdown colors are applied only when all three
     * views are bound, so the status and navigation bars can be themed even before setContentView
     * has bound them.
     */
    fun applyTheme() {
        val themeConfig: ThemeConfig? = BytedSybeRoManager.getInstance().getThemeConfig()
        if (themeConfig == null) {
            return
        } else {
            val themeColor: Int = themeConfig.sybeRoScreenBgColor()
            UiUtils.setStatusBarColor(this, themeColor)
            UiUtils.setNavBarColor(this, themeColor)
            if (barLayout != null && faceBgLayout != null && countDownButton != null) {
                barLayout?.setBackgroundColor(themeColor)
                faceBgLayout?.setBackgroundColor(themeColor)
                countDownButton?.setBgColor(themeColor)
            }
        }
    }

    /**
     * Every exit path passes through here, so the loading UI is hidden and the manager's
     * onForceFinishActivity is called before the activity closes.
     */
    override fun finish() {
        BLog.i(TAG, "SybeRoSDKActivity finish")
        loadingDialog?.dismiss()
        loadingView?.visibility = View.INVISIBLE
        BytedSybeRoManager.getInstance().onForceFinishActivity()
        super.finish()
    }

    /**
     * Back never closes the screen directly. It shows the exit dialog, creating it first if
     * needed, and does not show a second copy.
     */
    override fun onBackPressed() {
        if (exitDialog == null) {
            createExitDialog()
        }
        if (!exitDialog!!.isShowing) {
            exitDialog!!.show()
        }
    }

    override fun onResume() {
        super.onResume()
        BLog.i(TAG, "SybeRoSDKActivity onResume")
        // Restarts sensor updates that onPause stopped. Camera restart is not handled here,
        // because onRestart closes the activity instead.
        if (accelerometer != null) {
            accelerometer?.start()
        }
        applyTheme()
    }

    override fun onStop() {
        super.onStop()
        BLog.d(TAG, "SybeRoSDKActivity onStop");

        EventLogUtils.onCommonEvent("client_face_live_stop");
    }

    companion object {
        /**
         * Log tag shared by every BLog call in this activity.
         */
        private const val TAG = "EltaTo"
    }

}
