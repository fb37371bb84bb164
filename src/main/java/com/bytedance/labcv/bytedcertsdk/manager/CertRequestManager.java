/*
 * Builds, signs and sends this SDK's identity requests (cert auth, source, no-source or liveness
 * verification, ID-card OCR and the voice-resource query) and turns each reply into a callback.
 * Each request method fills a body map, serialises it to JSON or form text, gets URL and headers
 * from the shared VolcSigner, and posts through doHttpPostByBody or doHttpPostForm. Those two
 * enqueue an OkHttp call and wrap the reply in a BDResponse. The per-request callbacks log cost
 * and end events, decrypt fields with MessageEncryptionTool and map outcomes to codes; auth and
 * verify results then pass through their MainCallback wrappers.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import android.content.Context;
import android.util.Base64;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import app.config.ErrorCodes;
import app.sign.HttpRequest;
import app.sign.VolcSigner;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;
import com.bytedance.labcv.bytedcertsdk.utils.ParamsUtils;
import crypto.CryptoHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CertRequestManager {

    /**
     * The nested class is initialised, and the shared manager created, on first access to
     * InstanceHolder.instance; the request methods post through this instance rather than through
     * this.
     */
    public static class InstanceHolder {
        public static CertRequestManager instance = new CertRequestManager();
    }

    /**
     * 0 无源比对 1 有源比对 2 活体比对
     */
    public int verifyMode = 0;

    /**
     * Sends cert_pro_auth with the endpoint token and encrypted risk info, then parses the
     * string-valued "result" field of the reply into a JSONObject. The caller gets
     * BDResponse(true, result) on success, error3001 when that field is missing or is not a JSON
     * object, or the failed response unchanged, and all three go through CertAuthMainCallback.
     */
    public void doCertAuth(String riskInfoParams, SDKCallBack.CommonRequestCallback commonRequestCallback) {
        // Captured here and read in the reply callback, so the logged cost covers building,
        // signing and the network round trip.
        long start = System.currentTimeMillis();
        BLog.i("EltaTo", "doCertAuth");
        EventLogUtils.onCertRequestStartEvent("cert_auth");

        // Every outcome below, success or error, is handed to this wrapper rather than to the
        // caller's callback directly.
        CertAuthMainCallback mainCallback = new CertAuthMainCallback(commonRequestCallback);
        Map<String, String> body = new HashMap<>();
        body.put("byted_token", BytedSybeRoManager.getInstance().getCertInfo().endpoint);
        body.put("req_key", "cert_pro_auth");
        body.put("risk_info", ParamsUtils.generateEncryptRiskInfo(riskInfoParams));
        JSONObject jsonObject = new JSONObject(body);
        String bodyJson = jsonObject.toString();

        // The string given to signJsonRequest is the exact one posted below; the action name and
        // version select the server API.
        HttpRequest httpRequest = VolcSigner.SingletonHolder.instance.signJsonRequest("POST", "CertAuth", "2022-08-31", bodyJson);
        InstanceHolder.instance.doHttpPostByBody(new SDKCallBack.CommonRequestCallback() {
            @Override
            public void onRequestFinish(BDResponse response) {
                BLog.i("EltaTo", "doCertAuth finish success? " + response.success + ",logId: " + response.logId  + ",cost: " + (System.currentTimeMillis() - start));
                EventLogUtils.onCertRequestEndEvent("cert_auth", System.currentTimeMillis() - start, response.success, response.errorCode, response.errorMsg, response.logId);
                if (response.success) {
                    try {
                        // getString throws when "result" is absent, and the JSONObject constructor
                        // throws when its text is not a JSON object; both end in the catch below.
                        String resultString = response.jsonData.getString("result");
                        JSONObject result = new JSONObject(resultString);
                        mainCallback.onRequestFinish(new BDResponse(true, result));
                    } catch (JSONException e) {
                        BLog.e("EltaTo", "doCertAuth success, but occur some exception" + e.getMessage());
                        e.printStackTrace();
                        mainCallback.onRequestFinish(new BDResponse(ErrorCodes.error3001));
                    }
                } else {
                    BLog.e("EltaTo", "doCertAuth fail errorCode: " + response.errorCode + ",errorMsg: " + response.errorMsg);
                    // Failed replies, including the network-error response built in
                    // doHttpPostByBody, are forwarded as received.
                    mainCallback.onRequestFinish(response);
                }
            }
        }, httpRequest.buildUrl(), httpRequest.headers, bodyJson);
    }

    /**
     * Sends the verify request carrying cert_ident as sdk_data, with req_key chosen by verifyMode,
     * and adds a client signature of the body from CryptoHolder. In the reply, encrypted images
     * are decrypted in place, then the verdict comes from is_attack in mode 2 or result in modes 0
     * and 1 and is delivered through CertVerifyMainCallback.
     */
    public void doCertSrcVerify(String cert_ident, String riskInfoParams, SDKCallBack.CommonRequestCallback commonRequestCallback) {
        BLog.i("EltaTo", "doCertSrcVerify");

        long start = System.currentTimeMillis();
        EventLogUtils.onCertRequestStartEvent("cert_src_verify");
        CertVerifyMainCallback mainCallback = new CertVerifyMainCallback(commonRequestCallback);
        Map<String, String> body = new HashMap<>();
        body.put("byted_token", BytedSybeRoManager.getInstance().getCertInfo().endpoint);
        body.put("sdk_data", cert_ident);
        switch (verifyMode) {
            case 2:
                body.put("req_key", "cert_pro_liveness_verify");
                break;
            case 0:
                body.put("req_key", "cert_pro_no_src_verify");
                break;
            case 1:
                body.put("req_key", "cert_pro_src_verify");
                break;
            // Values outside 0 to 2 put no req_key into the body.
            default:
                break;
        }
        body.put("risk_info", ParamsUtils.generateEncryptRiskInfo(riskInfoParams));
        body.put("zt_version", "1.0");
        JSONObject jsonObject = new JSONObject(body);
        String bodyJson = jsonObject.toString();

        // The two eltato-client headers are put into httpRequest.headers after signJsonRequest has
        // run, on top of the headers it produced.
        HttpRequest httpRequest = VolcSigner.SingletonHolder.instance.signJsonRequest("POST", "CertVerify", "2022-08-31", bodyJson);
        //设置client 签名
        Map<String, String> bodyHeader = new HashMap<>();

        try {
            // The signature covers the UTF-8 bytes of the same bodyJson that is posted; NO_WRAP
            // keeps the Base64 text free of line breaks so it fits in a header value.
            byte[] signData = CryptoHolder.getInstance().sign(bodyJson.getBytes("UTF-8"));
            // When sign returns null, req_sign is left out and eltato-client-data is sent as the
            // empty object {}.
            if (signData != null) {
                bodyHeader.put("req_sign", Base64.encodeToString(signData, Base64.NO_WRAP));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this rethrow is not expected to run.
            throw new RuntimeException(e);
        }

        String clientCert = CryptoHolder.getInstance().certificate();
        httpRequest.headers.put("eltato-client-cert", clientCert);
        String clientData = new JSONObject(bodyHeader).toString();
        httpRequest.headers.put("eltato-client-data", clientData);
        BLog.w("EltaTo", "eltato-client-cert : " + CryptoHolder.getInstance().certificate());
        BLog.w("EltaTo", "eltato-client-data : " + new JSONObject(bodyHeader));

        InstanceHolder.instance.doHttpPostByBody(new SDKCallBack.CommonRequestCallback() {
            @Override
            public void onRequestFinish(BDResponse response) {
                BLog.i("EltaTo", "doCertSrcVerify finish success? " + response.success + ",logId: " + response.logId  + ",cost: " + (System.currentTimeMillis() - start));
                EventLogUtils.onCertRequestEndEvent("cert_src_verify", System.currentTimeMillis() - start, response.success, response.errorCode, response.errorMsg, response.logId);
                BLog.e("EltaTo", "doCertSrcVerify response : " + response);
                // Without a JSON payload there is nothing to decrypt or inspect, so the else
                // branch forwards the response unchanged.
                if (response.jsonData != null) {
                    try {
                        // Images are decrypted before the verdict is checked, so the error5021
                        // reply, which keeps jsonData, also carries decrypted images; a missing
                        // image_best or image_env goes to the decryptor as an empty string.
                        if (!response.jsonData.isNull("images")) {
                            JSONObject images = response.jsonData.getJSONObject("images");
                            String bestImage = images.optString("image_best", "");
                            String envImage = images.optString("image_env", "");
                            bestImage = MessageEncryptionTool.native_AES_256_CBC_Decrypt(bestImage);
                            envImage = MessageEncryptionTool.native_AES_256_CBC_Decrypt(envImage);
                            images.put("image_best", bestImage);
                            images.put("image_env", envImage);
                            response.jsonData.put("images", images);
                        }
                        // Stays false unless the request succeeded. optBoolean gives false for an
                        // absent key, so in modes 0 and 1 a reply without result fails, while in
                        // mode 2 a reply without is_attack passes; for example, is_attack true in
                        // mode 2 gives false.
                        boolean verifySuccess = false;
                        if (response.success) {
                            // verifyMode is read again when the reply arrives, so changing it
                            // while a request is in flight changes which field decides the
                            // verdict.
                            if (verifyMode == 2) {
                                // 活体模式下该字段表示攻击，结果需取反
                                verifySuccess = !response.jsonData.optBoolean("is_attack");
                            } else {
                                verifySuccess = response.jsonData.optBoolean("result");
                            }
                        }

                        if (!verifySuccess) {
                            // A reply marked success with errorCode 10000 but a negative verdict
                            // becomes error5021 carrying the reply's jsonData; every other failure
                            // is forwarded unchanged.
                            if (response.success && response.errorCode == 10000) {
                                // 手动给一个错误码
                                BDResponse responseForErrorCode = new BDResponse(ErrorCodes.error5021);
                                responseForErrorCode.jsonData = response.jsonData;
                                mainCallback.onRequestFinish(responseForErrorCode);
                                return;
                            }

                            BLog.e("EltaTo", "doCertSrcVerify fail logId:" + response.logId + "errorCode:" + response.errorCode + "errorMsg:" + response.errorMsg);
                            mainCallback.onRequestFinish(response);
                            return;
                        }

                        // Reached only when verifySuccess is true, so this reports success with
                        // the decrypted payload.
                        mainCallback.onRequestFinish(new BDResponse(verifySuccess, response.jsonData));
                    } catch (JSONException e) {
                        BLog.e("EltaTo", "doCertSrcVerify occur JSONException " + e.getMessage());
                        // Thrown, for example, when images is present but is not a JSON object.
                        mainCallback.onRequestFinish(new BDResponse(ErrorCodes.error3001));
                        return;
                    }
                } else {
                    BLog.e("EltaTo", "doCertSrcVerify finish ,fail response.jsonData == null");
                    mainCallback.onRequestFinish(response);
                }
            }
        }, httpRequest.buildUrl(), httpRequest.headers, bodyJson);
    }

    /**
     * 查询语音播报资源包（md5 与下载地址）
     */
    public void requestVoiceResources(SDKCallBack.CommonRequestCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("req_key", "cert_voice_resource");
        String bodyJson = new JSONObject(body).toString();
        HttpRequest httpRequest = VolcSigner.SingletonHolder.instance.signJsonRequest("POST", "CertVoiceResource", "2022-08-31", bodyJson);
        // The caller's callback goes to doHttpPostByBody directly, with no logging and no
        // MainCallback wrapper, so it is called from the OkHttp callback thread with the raw
        // BDResponse.
        InstanceHolder.instance.doHttpPostByBody(callback, httpRequest.buildUrl(), httpRequest.headers, bodyJson);
    }

    /**
     * Posts an encrypted ID-card image to the IDCard API and reports a code, a message and four
     * strings whose meaning depends on frontOrBack. For the front (true) they are id number, name
     * and image; for the back they are authority, valid period and the image in the last slot.
     * Success needs quality_code 00 and both text fields non-empty, and otherwise -2 is reported
     * with the fields as returned.
     */
    public void doOcr(Context context, boolean frontOrBack, String base64, SDKCallBack.OcrCallback ocrCallback) {
        EventLogUtils.onCertRequestStartEvent("doOCR");
        long start = System.currentTimeMillis();
        BLog.i("EltaTo", "doOCR");
        EventLogUtils.onCertRequestStartEvent("doOCR");

        // A null image is rejected before any request, with code 100, and the callback runs on the
        // caller's thread.
        if (base64 == null) {
            ocrCallback.onOcrFinish(100, "图片输入错误", "", "", "", "");
            return;
        }

        Map<String, String> formBody = new HashMap<>();
        try {
            // The encrypted image is URL-encoded here because doHttpPostForm joins keys and values
            // without encoding; the other values are plain ASCII.
            formBody.put("image_base64", URLEncoder.encode(MessageEncryptionTool.native_AES_256_CBC_Encrypt(base64), "UTF-8"));
            formBody.put("encryption_mode", "0");
            formBody.put("encryption_mode_v2", "0");
            formBody.put("version", "v2");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //生成http请求对象
        HttpRequest httpRequest = VolcSigner.SingletonHolder.instance.signFormRequest("POST", "IDCard", "2020-08-26", formBody);

        //发起form请求
        InstanceHolder.instance.doHttpPostForm(new SDKCallBack.CommonRequestCallback() {
            @Override
            public void onRequestFinish(BDResponse response) {
                BLog.i("EltaTo", "doOCR finish success? " + response.success + "cost: " + (System.currentTimeMillis() - start));
                EventLogUtils.onCertRequestEndEvent("doOCR", System.currentTimeMillis() - start, response.success, response.errorCode, response.errorMsg, response.logId);

                if (response.success) {
                    try {
                        JSONObject jsonObject = response.jsonData;
                        //quality_code 00 表示合格照片。其他表示有问题的照片
                        String qualityCode = jsonObject.optString("quality_code", "08");
                        // quality_code defaults to 08 when absent, so such replies fail the 00
                        // checks below; a missing card_front or card_back block yields error3001.
                        if (frontOrBack) {
                            if (jsonObject.isNull("card_front")) {
                                ocrCallback.onOcrFinish(ErrorCodes.error3001.first, ErrorCodes.error3001.second, "", "", "", "");
                                return;
                            }
                            JSONObject card_front = jsonObject.getJSONObject("card_front");
                            String name = card_front.optString("name", "");
                            String idNumber = card_front.optString("id_number", "");
                            String imgBase64 = card_front.optString("card_img", "");
                            if (qualityCode.equals("00") && !name.isEmpty() && !idNumber.isEmpty()) {
                                // The log id is stored only for a front image that passed the
                                // checks, before the text fields are decrypted.
                                BytedSybeRoManager.getInstance().setLastOcrRequestIDFront(response.logId);
                                name = MessageEncryptionTool.native_AES_256_CBC_Decrypt(name);
                                idNumber = MessageEncryptionTool.native_AES_256_CBC_Decrypt(idNumber);
                                //字节解密
                                imgBase64 = MessageEncryptionTool.native_AES_256_CBC_Decrypt(imgBase64);
                                // Front success order: id number, name, decrypted image, then an
                                // empty last slot.
                                ocrCallback.onOcrFinish(0, "", idNumber, name, imgBase64, "");
                            } else {
                                BLog.e("EltaTo", "doOCR: " + String.format("fail(%d): %s", -2, "不是身份证正面"));
                                // On -2 the id number, name and image are passed as returned,
                                // without decryption.
                                ocrCallback.onOcrFinish(-2, "不是身份证正面", idNumber, name, imgBase64, "");
                            }
                        } else {
                            if (jsonObject.isNull("card_back")) {
                                ocrCallback.onOcrFinish(ErrorCodes.error3001.first, ErrorCodes.error3001.second, "", "", "", "");
                                return;
                            }
                            JSONObject card_back = jsonObject.getJSONObject("card_back");
                            String authority = card_back.optString("issue_authority", "");
                            String validPeriod = card_back.optString("valid_period", "");
                            String imgBase64 = card_back.optString("card_img", "");
                            if (qualityCode.equals("00") && !authority.isEmpty() && !validPeriod.isEmpty()) {
                                BytedSybeRoManager.getInstance().setLastOcrRequestIDBack(response.logId);
                                // Back success puts authority and valid period first and the
                                // decrypted image in the last slot, leaving the third empty.
                                ocrCallback.onOcrFinish(0, "", authority, validPeriod, "", MessageEncryptionTool.native_AES_256_CBC_Decrypt(imgBase64));
                            } else {
                                BLog.e("EltaTo", "doOCR: " + String.format("fail(%d): %s", -2, "不是身份证背面"));
                                ocrCallback.onOcrFinish(-2, "不是身份证背面", authority, validPeriod, "", imgBase64);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        BLog.e("EltaTo", "doOCR: " + String.format("fail(%d): %s", ErrorCodes.error3001.first, ErrorCodes.error3001.second));
                        // Also reached when card_front or card_back exists but is not a JSON
                        // object.
                        ocrCallback.onOcrFinish(ErrorCodes.error3001.first, ErrorCodes.error3001.second, "", "", "", "");
                    }
                } else {
                    BLog.e("EltaTo", "doOCR: " + String.format("fail(%d): %s", response.errorCode, response.errorMsg));
                    // Network and server failures pass their own code and message on, with empty
                    // fields.
                    ocrCallback.onOcrFinish(response.errorCode, response.errorMsg, "", "", "", "");
                }
            }
        }, httpRequest.buildUrl(), httpRequest.headers, formBody);
    }

    //以json格式请求http
    public void doHttpPostByBody(final SDKCallBack.CommonRequestCallback callback, String url, Map<String, String> headers, String body) {
        // A new HTTP/1.1-only client is built on every call, so requests do not share a connection
        // pool.
        OkHttpClient client = new OkHttpClient.Builder().protocols(Arrays.asList(Protocol.HTTP_1_1)).build();
        //创建一个Request对象
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        List<String> nameValuePairs = new ArrayList<>();
        List<String> headerName = new ArrayList<>();
        // The JSON text is posted as raw bytes under application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.getBytes());
        Request.Builder re = new Request.Builder().url(url);
        // addHeader appends rather than replaces, so the signer's headers are sent as given and
        // User-Agent is appended after them.
        for (String key : headers.keySet()) {
            re.addHeader(key, headers.get(key));
        }
        re.addHeader("User-Agent", "volc-sdk-android/v1.0.0").post(requestBody);
        // enqueue returns at once; later exactly one of onFailure or onResponse runs on an OkHttp
        // worker thread.
        client.newCall(re.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BLog.e("EltaTo", "doHttpPostByBody error: " + e.getMessage());
                // Network errors carry error1000's code and the exception message, with success
                // set to false so callers that test success see a failure.
                BDResponse findFailResponse = new BDResponse(ErrorCodes.error1000.first.intValue(), e.getMessage());
                findFailResponse.success = false;
                callback.onRequestFinish(findFailResponse);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BLog.i("EltaTo", "doHttpPostByBody success code: " + response.code());
                // Every HTTP reply is wrapped in a BDResponse whatever its status code; the status
                // is not checked here.
                callback.onRequestFinish(new BDResponse(response));
            }
        });
    }

    /**
     * Joins each key=value pair with & in HashMap iteration order, without encoding. For example
     * {encryption_mode=0, version=v2} becomes encryption_mode=0&version=v2 or the reverse. It uses
     * a default OkHttpClient, and replies and errors are wrapped as in doHttpPostByBody.
     */
    public void doHttpPostForm(final SDKCallBack.CommonRequestCallback callback, String url, Map<String, String> headers, Map<String, String> body) {
        OkHttpClient client = new OkHttpClient();
        //创建一个Request对象
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        List<String> nameValuePairs = new ArrayList<>();
        List<String> headerName = new ArrayList<>();
        String bodyStr = "";
        for (String key : body.keySet()) {
            if (!bodyStr.isEmpty()) {
                bodyStr += "&";
            }
            bodyStr += (key);
            bodyStr += ("=");
            bodyStr += (body.get(key));
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), bodyStr.getBytes());
        Request.Builder re = new Request.Builder().url(url);
        for (String key : headers.keySet()) {
            re.addHeader(key, headers.get(key));
        }
        re.addHeader("User-Agent", "volc-sdk-android/v1.0.0").post(requestBody);
        client.newCall(re.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BLog.e("EltaTo", "doHttpPostByBody error: " + e.getMessage());
                BDResponse findFailResponse = new BDResponse(ErrorCodes.error1000.first.intValue(), e.getMessage());
                findFailResponse.success = false;
                callback.onRequestFinish(findFailResponse);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BLog.i("EltaTo", "doHttpPostByBody success, code: " + response.code());
                callback.onRequestFinish(new BDResponse(response));
            }
        });
    }
}
