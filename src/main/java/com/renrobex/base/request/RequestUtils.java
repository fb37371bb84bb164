/*
 * Builds signed request parameter maps. buildRequestParams copies the device info as header
 * values, then signRequestParams adds a seconds timestamp, an MD5 signature over the body, an
 * optional token, and finally the header values. Both signing methods build the same canonical
 * string first: drop null values, sort keys, write key=value with strings trimmed, boxed
 * primitives as text and anything else as Gson JSON, and optionally join pairs with "&".
 * md5SignLowerCase also appends METHOD_KEY before the secret and lowercases the digest.
 */
package com.renrobex.base.request;

import android.text.TextUtils;

import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Constant;
import com.pelvaren.custom.common.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RequestUtils {

    public static Map<String, Object> buildRequestParams(Map<String, Object> bodyParam, String userToken) {
        // Copies the shared device info map so the keys added during signing do not land in it.
        final Map<String, Object> headParams = new HashMap<>(Constant.deviceInfo);
        AppHelper.isGunReady();

        return signRequestParams(headParams, bodyParam, userToken);
    }

    /**
     * @param headParams 请求头参数，签名后合并到返回结果中
     */
    public static Map<String, Object> signRequestParams(final Map<String, Object> headParams, final Map<String, Object> bodyParams,
                                                  final String userToken) {
        // 业务参数
        long timeStamp = System.currentTimeMillis() / 1000;

        final Map<String, Object> signParams = new HashMap<>();
        // The same seconds value goes into the signing key below. The sent timestamp and the
        // signature must therefore come from this one reading.
        signParams.put("timestamp", timeStamp);

        // Only the body is signed; timestamp, token and header values are left out, and no
        // appSecret is used. For body {b:" 2 ", a:1} the signed text is "a=1&b=2", followed by the
        // salt and the timestamp.
        final String bizSign = md5SignLowerCase(null, bodyParams, null, true, ("YOUR_SIGN_SALT" + String.valueOf(timeStamp)));

        signParams.put("sign", bizSign);

        if (!TextUtils.isEmpty(userToken)) {
            signParams.put("token", userToken);
        }

        // Merged last, so any header key named timestamp, sign or token overwrites the value set
        // above.
        signParams.putAll(headParams);

        return signParams;
    }

    /**
     * Builds the same canonical string as md5SignLowerCase but adds no METHOD_KEY. The digest
     * keeps whatever case EncryptUtils returns.
     */
    public static String md5Sign(final String appSecret, final Map<String, Object> bodyParams,
                                 final Map<String, Object> extraParams,
                                 boolean hasOperator) {
        // On a duplicate key the value from extraParams wins because it is put second.
        final Map<String, Object> parameters = new HashMap<>();
        if (bodyParams != null) {
            parameters.putAll(bodyParams);
        }

        if (extraParams != null) {
            parameters.putAll(extraParams);
        }
        //排除参数值是null的参数
        final Iterator<Map.Entry<String, Object>> iterator = parameters.entrySet().iterator();

        Map.Entry<String, Object> entry;

        // Removing nulls makes a null value sign the same as an absent key. iterator.remove is
        // required because removing through the map during iteration would throw
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            entry = iterator.next();
            if (entry.getValue() == null) {
                iterator.remove();
            }
        }

        // TreeMap orders keys by natural String order, which is case-sensitive, so "Z" sorts
        // before "a".
        Map<String, Object> signParams = new TreeMap<>(parameters);

        final StringBuffer sbParams = new StringBuffer();

        Object valueObj;

        for (Map.Entry<String, Object> item : signParams.entrySet()) {
            valueObj = item.getValue();

            sbParams.append(item.getKey()).append("=");

            // isSimpleValue returns false for String, so strings are checked separately. Other
            // objects become JSON, so a List of 1 and 2 is written as [1,2].
            if (RequestUtils.isSimpleValue(valueObj) || valueObj instanceof String) {
                if (valueObj instanceof String) {
                    sbParams.append(((String) valueObj).trim());
                } else {
                    sbParams.append(valueObj);
                }
            } else {
                sbParams.append(AppHelper.getGson().toJson(valueObj));
            }

            // Without the operator, pairs run together, for example "a=1b=2".
            if (hasOperator) {
                sbParams.append("&");
            }
        }

        // Drops the final "&" added after the last pair.
        if (hasOperator && sbParams.length() > 0) {
            sbParams.deleteCharAt(sbParams.length() - 1);
        }

        // The secret is appended directly after the last value, with no separator.
        if (!TextUtils.isEmpty(appSecret)) {
            sbParams.append(appSecret);
        }
        return EncryptUtils.encryptMD5ToString(sbParams.toString());
    }

    /**
     * 小写MD5签名，在参数串后先追加METHOD_KEY（如盐+时间戳），再追加appSecret
     */
    public static String md5SignLowerCase(final String appSecret, final Map<String, Object> bodyParams,
                                          final Map<String, Object> extraParams,
                                          boolean hasOperator, String METHOD_KEY) {
        final Map<String, Object> parameters = new HashMap<>();
        if (bodyParams != null) {
            parameters.putAll(bodyParams);
        }

        if (extraParams != null) {
            parameters.putAll(extraParams);
        }
        //排除参数值是null的参数
        final Iterator<Map.Entry<String, Object>> iterator = parameters.entrySet().iterator();

        Map.Entry<String, Object> entry;

        while (iterator.hasNext()) {
            entry = iterator.next();
            if (entry.getValue() == null) {
                iterator.remove();
            }
        }

        Map<String, Object> signParams = new TreeMap<>(parameters);

        final StringBuffer sbParams = new StringBuffer();

        Object valueObj;

        for (Map.Entry<String, Object> item : signParams.entrySet()) {
            valueObj = item.getValue();

            sbParams.append(item.getKey()).append("=");

            if (RequestUtils.isSimpleValue(valueObj) || valueObj instanceof String) {
                if (valueObj instanceof String) {
                    sbParams.append(((String) valueObj).trim());
                } else {
                    sbParams.append(valueObj);
                }
            } else {
                sbParams.append(AppHelper.getGson().toJson(valueObj));
            }

            if (hasOperator) {
                sbParams.append("&");
            }
        }

        if (hasOperator && sbParams.length() > 0) {
            sbParams.deleteCharAt(sbParams.length() - 1);
        }
        // METHOD_KEY goes in before appSecret, and neither has a separator, so "a=1" with key "K"
        // and secret "S" becomes "a=1KS".
        if (!TextUtils.isEmpty(METHOD_KEY)) {
            sbParams.append(METHOD_KEY);
        }

        if (!TextUtils.isEmpty(appSecret)) {
            sbParams.append(appSecret);
        }
        // Lowercasing makes the hex digest independent of the case that EncryptUtils uses.
        return EncryptUtils.encryptMD5ToString(sbParams.toString()).toLowerCase();
    }

    /**
     * Returns true only for boxed numeric, Character and Boolean values. Null and String both
     * return false.
     */
    public static boolean isSimpleValue(Object valueObj) {
        if (valueObj == null) {
            return false;
        }

        return valueObj instanceof Byte
                || valueObj instanceof Short
                || valueObj instanceof Integer
                || valueObj instanceof Long
                || valueObj instanceof Float
                || valueObj instanceof Double
                || valueObj instanceof Character
                || valueObj instanceof Boolean;
    }
}
