/*
 * Wraps the outcome of one server call or one local failure in a single object with public fields.
 * The OkHttp constructor reads and parses the body. It takes its codes from either a
 * ResponseMetadata.Error block or the top-level code/message fields, and sets success only for
 * code 10000. The other constructors build failed results from an error pair or from a client-side
 * code. errorCode/errorMsg hold the code reported outward; detailErrorCode/detailErrorMsg keep the
 * finer cause and equal the outer pair unless a constructor sets them apart.
 */
package com.bytedance.labcv.bytedcertsdk.net;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.labcv.bytedcertsdk.utils.BLog;

import app.config.ErrorCodes;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public class BDResponse {

    // 成功与否
    public boolean success;
    // 错误信息
    public int errorCode;
    public String errorMsg = "";
    /**
     * Copied from errorCode by the parsing and Pair constructors; the int/String constructor
     * stores the caller's own code here while errorCode stays at error1000.
     */
    public int detailErrorCode;
    public String detailErrorMsg;

    /**
     * Set from request_id when the body has a code field, set to empty by the client-error
     * constructor, and left null otherwise.
     */
    public String logId;
    // 完整的返回json
    public JSONObject jsonBody;
    // 响应中的data
    public JSONObject jsonData;
    public String ticket;

    public BDResponse(boolean success) {
        this.success = success;
    }

    public BDResponse(boolean success,JSONObject jsonData) {
        this.success = success;
        this.jsonData = jsonData;
    }

    public BDResponse(Response response) throws IOException {
        // Defaults that remain when the body parses but has neither a ResponseMetadata nor a code
        // field.
        errorCode = ErrorCodes.error1000.first;
        errorMsg = ErrorCodes.error1000.second;

        // string() consumes the OkHttp body, which cannot be read again, so afterwards callers
        // should read jsonBody rather than the Response.
        String jsonSt = response.body().string();

        try {
            if (!TextUtils.isEmpty(jsonSt)) {
                jsonBody = new JSONObject(jsonSt);

                // Returns at once, so success stays false, logId stays null, the log line is
                // skipped and detailErrorCode stays 0 while detailErrorMsg holds the Message text.
                if (jsonBody.has("ResponseMetadata")) {
                    JSONObject errorObj = jsonBody.optJSONObject("ResponseMetadata").optJSONObject("Error");
                    this.errorCode = errorObj.optInt("CodeN");
                    this.errorMsg = errorObj.optString("Code");
                    this.detailErrorMsg = errorObj.optString("Message");
                    return;
                }

                if (jsonBody.has("code")) {
                    this.errorCode = jsonBody.optInt("code");
                    this.errorMsg = jsonBody.optString("message");
                    this.logId = jsonBody.optString("request_id");
                }
            }

            jsonData = jsonBody.optJSONObject("data");
            // Only code 10000 counts as success; any other value, including the defaults, leaves
            // success false.
            if (this.errorCode == 10000) {
                this.success = true;
            }


        } catch (Exception e) {
            e.printStackTrace();
            this.errorCode = ErrorCodes.error3001.first;
            this.errorMsg = ErrorCodes.error3001.second;
        }
        BLog.i("EltaTo", "BDResponse errorCode:" + errorCode);

        // Mirrors the outer code and message into the detail pair, so callers that read only the
        // detail fields still see the result.
        this.detailErrorCode = this.errorCode;
        this.detailErrorMsg=this.errorMsg;

    }

    public BDResponse(Pair<Integer, String> error) {
        // A null pair falls back to error1000 for both the code and the message.
        if (error == null) {
            errorCode = ErrorCodes.error1000.first;
            error = ErrorCodes.error1000;
        } else {
            this.errorCode = error.first;
        }
        this.errorMsg = error.second;

        this.detailErrorCode = this.errorCode;
        this.detailErrorMsg = this.errorMsg;

        this.success = false;
        BLog.e("EltaTo", "BDResponse detailErrorCode:" + this.detailErrorCode);
    }

    public BDResponse(int clientErrorCode, String detailErrorMsg) {
        BLog.e("EltaTo", "BDResponse detailErrorCode:" + clientErrorCode);
        // The outer code is always error1000, with the detail text appended to its message: detail
        // "timeout" gives "<error1000 text>, detailErrorMsg: timeout".
        this.errorCode = ErrorCodes.error1000.first;
        this.errorMsg = ErrorCodes.error1000.second + ", detailErrorMsg: " + detailErrorMsg;

        this.detailErrorCode = clientErrorCode;
        this.detailErrorMsg = detailErrorMsg;

        this.logId = "";
        this.success = false;
    }


    @Override
    public String toString() {
        return "BDResponse{" +
                ", success=" + success +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", detailErrorCode=" + detailErrorCode +
                ", detailErrorMsg='" + detailErrorMsg + '\'' +
                ", logId='" + logId + '\'' +
                ", jsonBody=" + jsonBody +
                ", jsonData=" + jsonData +
                ", ticket='" + ticket + '\'' +
                '}';
    }
}
