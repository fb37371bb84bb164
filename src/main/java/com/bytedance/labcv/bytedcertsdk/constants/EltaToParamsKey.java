/*
 * Holds string constants used as parameter keys for the text speech switch, ID card name and
 * number, Base64 image data, liveness type and motion settings, trial count and timeout. The
 * private constructor stops outside code from creating instances.
 */
package com.bytedance.labcv.bytedcertsdk.constants;

import org.jetbrains.annotations.NotNull;

public final class EltaToParamsKey {
    private EltaToParamsKey(){}

    //是否使用文案语音播报
    @NotNull
    public static final String KEY_TEXT_SPEECH_SWITCH = "text_speech_switch";
    //身份证姓名
    @NotNull
    public static final String KEY_IDCARD_NAME = "idcard_name";
    //身份证号
    @NotNull
    public static final String KEY_IDCARD_NO = "idcard_no";

    //图片 Base64数据
    @NotNull
    public static final String KEY_BINARY_DATA_BASE64 = "binary_data_base64";

    //liveness活体类型
    @NotNull
    public static final String KEY_RISK_LIVENESS_TYPE = "risk_liveness_type";
    //活体动作列表
    @NotNull
    public static final String KEY_RISK_MOTION_LIST = "risk_motion_list";
    //活体动作数量
    @NotNull
    public static final String KEY_RISK_MOTION_COUNT = "risk_motion_count";
    //固定活体动作列表
    @NotNull
    public static final String KEY_RISK_FIXED_MOTION_LIST = "risk_fixed_motion_list";

    @NotNull public static final String KEY_MAX_LIVENESS_TRIAL = "max_liveness_trial";


    /**
     * Created by the class itself through the private constructor; since every other member is a
     * static constant, it holds no state.
     */
    @NotNull public static final EltaToParamsKey INSTANCE = new EltaToParamsKey();

    @NotNull
    public static final String KEY_LIVENESS_TIMEOUT = "liveness_timeout";
}
