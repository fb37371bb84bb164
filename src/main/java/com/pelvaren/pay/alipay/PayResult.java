/*
 * Turns the string map returned by the Alipay payment call into three fields: resultStatus, result
 * and memo. ResultStatus names the known status codes, so callers can compare against getValue
 * instead of literals.
 */
package com.pelvaren.pay.alipay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class PayResult {

    /**
     * PayResult: 支付返回的结果
     */
    // 结果状态码
    public String resultStatus;
    // 返回的结果
    public String result;
    // 错误信息
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, and AliPayReq's handler then treats the null status
        // as a failure.
        if (rawResult == null) {
            return;
        }

        // Keys other than the three recognised ones are ignored, and a missing key leaves its
        // field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Example: status "9000", memo "ok" and no result print as
        // resultStatus={9000};memo={ok};result={null}.
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    public enum ResultStatus {
        // 返回码 映射类型 具体代表请看对应的接口文档
        SUCCESS("9000"), PROCESSING("8000"), FAIL("4000"), DUPLICATE("5000"), CANCEL("6001"), NET_ERROR("6002"), UNKNOWN("6004");
        private final String value;

        ResultStatus(String value) {
            this.value = value;
        }

        /**
         * Returns a new array in declaration order, so a caller may modify it without affecting
         * other calls.
         */
        public static ResultStatus[] getAllValues() {
            return new ResultStatus[]{SUCCESS, PROCESSING, FAIL, DUPLICATE, CANCEL, NET_ERROR, UNKNOWN};
        }

        /**
         * The raw code string, which AliPayReq compares with TextUtils.equals against the status
         * taken from the result map.
         */
        public String getValue() {
            return value;
        }
    }
}
