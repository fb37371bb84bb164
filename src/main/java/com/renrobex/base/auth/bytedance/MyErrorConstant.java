/*
 * Turns numeric result codes from a face-liveness and real-name verification flow into user-facing
 * Chinese messages. Each known code is a public static Pair of code and text. getErrorMap copies
 * these Pairs into a lazily built HashMap keyed by code, and getErrorMessage reads from that map.
 * resolveAuthResult pulls a status code out of a JSON response and hands it to
 * getFaceErrorMessage. getFaceErrorMessage picks a coarse message by code range and uses the map
 * only for some local codes. isUserCanceled and isErrorCode are standalone checks on a raw code.
 */
package com.renrobex.base.auth.bytedance;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyErrorConstant {
    /**
     * Boundary between local and server codes. getFaceErrorMessage treats any status below it as
     * local, and isErrorCode uses the same 10000 as a literal. The local codes declared here are
     * all negative, and the server codes are six-digit values starting at 201201.
     */
    public final static int SERVER_CODE_BASE = 10000;

    /**
     * Local client codes from -1000 to -1007. getFaceErrorMessage reports -1005 through -1001 with
     * one generic retry message instead of their own text. -1000, -1006 and -1007 reach their own
     * text through the map.
     */
    public static Pair<Integer, String> NETWORK_ERROR = new Pair<>(-1000, "网络异常，请稍后再试");
    public static Pair<Integer, String> UNKNOWN_ERROR = new Pair<>(-1001, "未知错误");
    public static Pair<Integer, String> LIVENESS_INTERRUPTED = new Pair<>(-1002, "活体中断");
    public static Pair<Integer, String> LIVENESS_RECOGNITION_FAILED = new Pair<>(-1003, "活体识别失败，请再试一次");
    public static Pair<Integer, String> ALGORITHM_INIT_FAILED = new Pair<>(-1004, "算法初始化失败");
    public static Pair<Integer, String> LIVENESS_PARAM_FAILED = new Pair<>(-1005, "活体参数设置失败");
    public static Pair<Integer, String> USER_CANCELED = new Pair<>(-1006, "用户取消操作");
    public static Pair<Integer, String> USER_CANCELED_ID_CARD = new Pair<>(-1007, "用户取消证件识别");

    /**
     * Further local codes below the base. Of these, only -3001 gets the generic retry message in
     * getFaceErrorMessage; the others resolve through the map to their own text.
     */
    public static Pair<Integer, String> LIVENESS_COUNT_EXCEEDED = new Pair<>(-1101, "超过活体最大次数");
    public static Pair<Integer, String> PACKET_PARSE_FAILED = new Pair<>(-3001, "网络数据包解析失败");
    public static Pair<Integer, String> CAMERA_UNAVAILABLE = new Pair<>(-3003, "无法使用相机，请检查是否打开相机权限");
    public static Pair<Integer, String> ALBUM_IMAGE_FAILED = new Pair<>(-3006, "相册图片获取失败");
    public static Pair<Integer, String> PHOTO_CAPTURE_FAILED = new Pair<>(-3007, "拍照失败");
    public static Pair<Integer, String> COMPARE_FAILED = new Pair<>(-5021, "比对失败，请确认是本人");

    /**
     * Server codes. They are at or above SERVER_CODE_BASE, so getFaceErrorMessage never shows
     * their own text, although getErrorMessage returns it when called directly.
     */
    public static Pair<Integer, String> MISSING_INPUT_PARAM = new Pair<>(201201, "缺少输入参数或输入参数为空");
    public static Pair<Integer, String> INVALID_INPUT_PARAM = new Pair<>(201202, "输入参数不合法");

    public static Pair<Integer, String> EMPTY_INPUT_IMAGE = new Pair<>(201301, "输入图片为空");
    public static Pair<Integer, String> IMAGE_DECODE_FAILED = new Pair<>(201302, "输入图片解码失败");
    public static Pair<Integer, String> IMAGE_UNPROCESSABLE = new Pair<>(201304, "输入图片无法处理");

    public static Pair<Integer, String> EMPTY_INPUT_VIDEO = new Pair<>(201401, "输入视频为空");
    public static Pair<Integer, String> VIDEO_DECODE_FAILED = new Pair<>(201402, "输入视频解码失败");
    public static Pair<Integer, String> ID_DAILY_LIMIT_EXCEEDED = new Pair<>(201403, "此身份证号请求次数超出每日限制");
    public static Pair<Integer, String> ID_AT_RISK = new Pair<>(201404, "此身份证号存在风险");
    public static Pair<Integer, String> NO_FACE_IN_INPUT_IMAGE = new Pair<>(203101, "输入图片未检测到人脸");
    public static Pair<Integer, String> AUTH_FIELD_INVALID = new Pair<>(210101, "输入认证字段不合格（空、不合法等）");
    public static Pair<Integer, String> AUTH_FIELD_NO_RESULT = new Pair<>(210102, "输入认证字段查询不到结果");
    public static Pair<Integer, String> AUTH_FIELD_RATE_LIMITED = new Pair<>(210103, "输入认证字段触发源头限流");
    public static Pair<Integer, String> AUTH_FIELD_MISMATCH = new Pair<>(210104, "输入认证字段不匹配");
    /**
     * Lower bound of the name-and-ID range in getFaceErrorMessage. The comparison is strict, so
     * 210201 itself falls to the liveness message and only 210202 upward is reported as a name and
     * ID mismatch.
     */
    public static Pair<Integer, String> ID_NUMBER_EMPTY = new Pair<>(210201, "身份证号为空");
    public static Pair<Integer, String> ID_NUMBER_INVALID = new Pair<>(210202, "身份证号无效或不符合规范");
    public static Pair<Integer, String> NAME_EMPTY = new Pair<>(210203, "姓名为空");
    public static Pair<Integer, String> NAME_INVALID = new Pair<>(210204, "姓名不符合规则");
    public static Pair<Integer, String> QUERY_NO_RESULT = new Pair<>(210205, "查询无结果");
    public static Pair<Integer, String> NAME_MISMATCH = new Pair<>(210206, "姓名不匹配");
    public static Pair<Integer, String> NAME_ID_MISMATCH = new Pair<>(210207, "认证不一致,姓名与身份证号不匹配");
    /**
     * Upper bound of that range, also compared strictly. From 210301 on, every code gets the
     * liveness failure message.
     */
    public static Pair<Integer, String> FACE_FORMAT_UNSUPPORTED = new Pair<>(210301, "人脸图格式不支持");
    public static Pair<Integer, String> FACE_QUALITY_FAILED = new Pair<>(210302, "人脸图质量不合格/已损坏");
    public static Pair<Integer, String> FACE_TOO_SMALL = new Pair<>(210303, "人脸图大小过小");
    public static Pair<Integer, String> FACE_IMAGE_EMPTY = new Pair<>(210304, "人脸图为空");
    public static Pair<Integer, String> NO_FACE_DETECTED = new Pair<>(210305, "人脸图中未检测到人脸");
    public static Pair<Integer, String> MULTIPLE_FACES = new Pair<>(210306, "人脸图中存在多个人脸");
    public static Pair<Integer, String> FACE_FEATURE_FAILED = new Pair<>(210307, "人脸图特征提取失败");

    public static Pair<Integer, String> BASE_IMAGE_QUALITY_INVALID_IN_DB = new Pair<>(210308, "数据源库中的底图质量不合格");
    public static Pair<Integer, String> SOURCE_BASE_IMAGE_MISSING = new Pair<>(210309, "数据源库中无该身份信息对应的底图");
    public static Pair<Integer, String> FACE_TOO_LARGE = new Pair<>(210310, "人脸图尺寸过大");
    public static Pair<Integer, String> FACE_MISMATCH = new Pair<>(210311, "人脸图不匹配");
    public static Pair<Integer, String> ACTION_LIVENESS_MISMATCH = new Pair<>(210312, "服务端动作活体匹配不通过");
    public static Pair<Integer, String> AUTH_SUSPECTED_NOT_SELF = new Pair<>(210313, "认证不一致，疑似本人");
    public static Pair<Integer, String> AUTH_PENDING_COMPARE = new Pair<>(210314, "认证不一致，待对比图像建模失败");

    public static Pair<Integer, String> FACE_SCORE_LOW = new Pair<>(210701, "人脸图质量分数过低");
    public static Pair<Integer, String> LIVENESS_NOT_PASSED = new Pair<>(210702, "未通过活体检测，请确保本人且正脸核验");
    public static Pair<Integer, String> LIVENESS_NOT_PASSED_RETRY = new Pair<>(210703, "未通过活体检测，请确保本人且正脸核验");
    public static Pair<Integer, String> INVALID_TOKEN = new Pair<>(210704, "传入的token参数有误或已过期");
    public static Pair<Integer, String> ACTION_RETRY_EXCEEDED = new Pair<>(210705, "动作活体重试次数超过上限");
    public static Pair<Integer, String> BASE_IMAGE_QUALITY_LOW = new Pair<>(210706, "基准图质量过低");
    public static Pair<Integer, String> BASE_IMAGE_INVALID = new Pair<>(210707, "基准图不合格");
    public static Pair<Integer, String> BASE_IMAGE_NO_FACE = new Pair<>(210708, "基准图没有人脸");
    public static Pair<Integer, String> BASE_IMAGE_FETCH_FAILED = new Pair<>(210709, "获取基准图失败");
    public static Pair<Integer, String> FACE_IMAGE_FETCH_FAILED = new Pair<>(210710, "获取人脸图失败");
    public static Pair<Integer, String> DEVICE_RISK_HIGH = new Pair<>(210713, "设备风险过高");
    public static Pair<Integer, String> DATA_TOKEN_MISMATCH = new Pair<>(210805, "检测数据与token不匹配");

    /**
     * Null until the first getErrorMap call, which fills it. Each entry maps a Pair's first value
     * to the whole Pair. The field is public and non-final, so assigning it replaces the lookup
     * table for every caller.
     */
    public static HashMap<Integer, Pair<Integer, String>> errorMap = null;

    /**
     * 解析身份认证结果
     *
     * @param algorithmError algorithmError
     * @param respData       返回参数data
     * @return Pair
     */
    @NonNull
    public static Pair<Integer, String> resolveAuthResult(int algorithmError, String message, JSONObject respData) {
        // Only a response carrying algorithm_base_resp yields a server code. A null respData, or
        // one without that key, skips straight to the fixed fallback at the end.
        if (respData != null && respData.has("algorithm_base_resp")) {
            int errorCode;
            String errorMessage;
            String statusMessage;
            try {
                // Throws JSONException if the field is not an object, or if status_code is missing
                // or not numeric; each of these lands in the catch.
                JSONObject baseResp = respData.getJSONObject("algorithm_base_resp");
                errorCode = baseResp.getInt("status_code");
                // A missing status_message also aborts to the catch, even when status_code was
                // already read.
                statusMessage = baseResp.getString("status_message");
                // The returned text comes from getFaceErrorMessage, not from the server. For
                // example, status_code 210205 gives (210205, name-and-ID mismatch text), and
                // 210702 gives (210702, liveness failure text).
                errorMessage = getFaceErrorMessage(errorCode);
                return new Pair<>(errorCode, errorMessage);
            } catch (JSONException e) {
                // When the base response is malformed, the caller's own code and message are
                // returned unchanged.
                return new Pair<>(algorithmError, message);
            }
        }
        // Without a base response the message argument is ignored, and a fixed
        // retry-real-name-verification text is paired with algorithmError.
        return new Pair<>(algorithmError, "实名认证失败，请重试");
    }


    /**
     * 根据status_code查询错误信息
     *
     * @param status error_code
     * @return errorMessage
     */
    @NonNull
    public static String getErrorMessage(int status) {
        String message;
        // Codes not in the table, such as 0 or any code never passed to putError, get the generic
        // authentication-failure text.
        if (getErrorMap().containsKey(status)) {
            Pair<Integer, String> pair = getErrorMap().get(status);
            // The result of get is checked again because containsKey does not rule out a key
            // mapped to null. Both cases share the same fallback text.
            if (pair == null) {
                message = "认证失败";
            } else {
                message = pair.second;
            }
        } else {
            message = "认证失败";
        }
        return message;
    }

    /**
     * 根据status_code查询错误信息
     *
     * @param status error_code
     * @return errorMessage
     */
    @NonNull
    public static String getFaceErrorMessage(int status) {
        String message;
        // Local branch, with examples. -1003 lies within -1005..-1001 and gets the generic retry
        // text. -1006 lies outside and resolves through the map to the user-cancel text. 0 or 500
        // are not in the map and end with the generic failure text.
        if (SERVER_CODE_BASE > status) {
            // The bounds are read from the Pair constants at call time, giving the inclusive range
            // LIVENESS_PARAM_FAILED.first to UNKNOWN_ERROR.first, plus the single code
            // PACKET_PARSE_FAILED.first.
            if ((LIVENESS_PARAM_FAILED.first <= status && UNKNOWN_ERROR.first >= status)
                    || PACKET_PARSE_FAILED.first == status) {
                //1.本地错误码
                //2.网络数据包解析失败
                message = "人脸检测识别失败，请再试一次";
            } else {
                message = getErrorMessage(status);
            }
        } else {
            // The server branch never consults the map: each code from 10000 up gets one of two
            // fixed messages.
            String lastMessage;
            // For example, 210205 passes both checks and gets the mismatch text, while 210201 and
            // 210702 fail one check each and get the liveness text.
            if (ID_NUMBER_EMPTY.first < status && FACE_FORMAT_UNSUPPORTED.first > status) {
                //210202-210207 姓名身份信息错误
                lastMessage = "认证不一致,姓名与身份证号不匹配";
            } else {
                lastMessage = "您未通过活体人脸检测";
            }
            message = lastMessage;
        }
        return message;
    }

    /**
     * Matches -1006 and -1007, the first values of the two cancel constants at call time.
     */
    public static boolean isUserCanceled(int error_code) {
        return USER_CANCELED.first == error_code || USER_CANCELED_ID_CARD.first == error_code;
    }

    /**
     * True for every code below 10000 except 0, including positive values such as 500. Server
     * codes of 10000 and above count as not errors here.
     */
    public static boolean isErrorCode(int error_code) {
        return error_code < 10000 && error_code != 0;
    }

    /**
     * Builds the table on the first call and returns the same map afterwards. The returned map is
     * the live field, so changes made through it are seen by getErrorMessage.
     */
    public static Map<Integer, Pair<Integer, String>> getErrorMap() {
        if (errorMap == null) {
            // Assigned before the putError calls because putError writes into errorMap directly.
            errorMap = new HashMap<>();
            putError(NETWORK_ERROR);
            putError(UNKNOWN_ERROR);
            putError(LIVENESS_INTERRUPTED);
            putError(LIVENESS_RECOGNITION_FAILED);
            putError(ALGORITHM_INIT_FAILED);
            putError(LIVENESS_PARAM_FAILED);
            putError(USER_CANCELED);
            putError(USER_CANCELED_ID_CARD);
            putError(LIVENESS_COUNT_EXCEEDED);
            putError(PACKET_PARSE_FAILED);
            putError(CAMERA_UNAVAILABLE);
            putError(ALBUM_IMAGE_FAILED);
            putError(PHOTO_CAPTURE_FAILED);
            putError(COMPARE_FAILED);
            putError(MISSING_INPUT_PARAM);
            putError(INVALID_INPUT_PARAM);
            putError(EMPTY_INPUT_IMAGE);
            putError(IMAGE_DECODE_FAILED);
            putError(IMAGE_UNPROCESSABLE);
            putError(EMPTY_INPUT_VIDEO);
            putError(VIDEO_DECODE_FAILED);
            putError(ID_DAILY_LIMIT_EXCEEDED);
            // Same key as the earlier VIDEO_DECODE_FAILED put, so HashMap.put replaces that entry
            // with the identical Pair and the map's size does not change.
            putError(VIDEO_DECODE_FAILED);
            putError(ID_AT_RISK);
            putError(NO_FACE_IN_INPUT_IMAGE);
            putError(AUTH_FIELD_INVALID);
            putError(AUTH_FIELD_NO_RESULT);
            putError(AUTH_FIELD_RATE_LIMITED);
            putError(AUTH_FIELD_MISMATCH);
            putError(ID_NUMBER_EMPTY);
            putError(ID_NUMBER_INVALID);
            putError(NAME_EMPTY);
            putError(NAME_INVALID);
            putError(QUERY_NO_RESULT);
            putError(NAME_MISMATCH);
            putError(NAME_ID_MISMATCH);
            putError(FACE_FORMAT_UNSUPPORTED);
            putError(FACE_QUALITY_FAILED);
            putError(FACE_TOO_SMALL);
            putError(FACE_IMAGE_EMPTY);
            putError(NO_FACE_DETECTED);
            putError(MULTIPLE_FACES);
            putError(FACE_FEATURE_FAILED);
            putError(BASE_IMAGE_QUALITY_INVALID_IN_DB);
            putError(SOURCE_BASE_IMAGE_MISSING);
            putError(FACE_TOO_LARGE);
            putError(FACE_MISMATCH);
            putError(ACTION_LIVENESS_MISMATCH);
            putError(AUTH_SUSPECTED_NOT_SELF);
            putError(AUTH_PENDING_COMPARE);
            putError(FACE_SCORE_LOW);
            putError(LIVENESS_NOT_PASSED);
            putError(LIVENESS_NOT_PASSED_RETRY);
            putError(INVALID_TOKEN);
            putError(ACTION_RETRY_EXCEEDED);
            putError(BASE_IMAGE_QUALITY_LOW);
            putError(BASE_IMAGE_INVALID);
            putError(BASE_IMAGE_NO_FACE);
            putError(BASE_IMAGE_FETCH_FAILED);
            putError(FACE_IMAGE_FETCH_FAILED);
            putError(DEVICE_RISK_HIGH);
            putError(DATA_TOKEN_MISMATCH);
        }
        return errorMap;
    }

    /**
     * Keys the Pair by error.first at the time of the call and overwrites any existing entry with
     * that key. errorMap must already exist; a call made before getErrorMap has created it throws
     * NullPointerException, as does a null Pair.
     */
    public static void putError(Pair<Integer, String> error) {
        errorMap.put(error.first, error);
    }
}
