/*
 * Maps the numeric status codes of server responses to fixed Chinese message texts. Each code
 * appears once, but the constants are not in numeric order and mix three-digit and four-digit
 * values, such as 302 next to 3021 to 3031. No lookup from code to constant is defined here, so
 * callers compare getCode() with the code in a response.
 */
package com.renrobex.base.constant;

/**
 * 服务器状态统一说明
 */
public enum ErrorCodeEnum {
    /**
     * The constant order is not numeric: success 200 is followed by 401, then 301, so values()
     * does not return the codes in sorted order.
     */
    SUCCESS(200, "成功"),
    UN_LOGIN(401, "未登录"),
    GROUP_BLACK(301, "手机黑名单"),
    WAYBILLNO_EXIST(302, "单号重复"),
    UN_LOGIN_OR_EXPIRED(303, "用户未登录或登录已过期"),
    WAYBILLNO_STOCK_EXIST(3021,"库存单号重复"),
    WAYBILLNO_BATCH_EXIST(3022,"批量单号重复"),
    WAYBILLNO_THIRD_INTERCEPT(3023,"单号三方拦截"),
    WAYBILLNO_CUSTOME_INTERCEPT(3024,"单号自定义拦截"),
    CUSTOME_INTERCEPT_EID(3025,"自定义快递公司拦截"),
    CUSTOME_INTERCEPT_WAYBILLNO(3026,"自定义单号拦截"),
    CUSTOME_INTERCEPT_WAYBILLNO_REGX(3027,"自定义单号规则拦截"),
    THIRD_MOBILE(3028,"隐私号"),
    THIRD_NOT_MOBILE(3029,"不是隐私号"),
    NOT_MATCH_EID(3030,"匹配不到快递公司"),
    WAYBILLNO_ONLY_BATCH_EXIST(3031, "仅单号入库重复"),
    USER_BALANCE_INSUFFICIENT(4020, "余额不足！"),
    PARAM_NOT_MAX_LEN(4008, "数量超过1000,请先提交列表数据"),
    MUL_PACK_TIP_MERGE(305, "多件包裹合并提醒"),
    SENDNO_REP_TIP(304, "取件码重复提醒"),
    NO_AUTH_OPERATION(306, "没有操作权限"),
    NEED_EXAMINE(307, "需要审核通过"),
    CHECK_REPEAT_WAYBILLNO(308, "相同列表重复提交"),
    NEED_EXAMINE_SUCCESS(309, "驿站信息审核中，急需通过请联系客服：13000000000（同V）"),
    SIGN_ERROR(310, "请求签名不正确"),

    // 入库和机场接口
    REMIND_MOBILE_TAG(210, "提醒手机号标签"),
    NO_INBOUND(211, "禁止入库"),
    PHONE_CALL(213, "需电联"),
    HOME_DELIVERY(214, "送货上门"),
    INBOUND_REMINDER(216, "入库提醒"),
    BLACK_CUSTOMER(217, "易投诉用户，请注意"),
    PARAM_IS_EMPTY(400, "参数为空"),
    NEED_SELECT_SIGN_TYPE(406,"送货上门，需要选择签收类型"),
    RETURN_NEED_SELECT_REASON(408,"代收成功、送货上门成功，需要选择退件原因"),
    PARAM_NOT_FORMAT_NULL(4001, "参数格式不正确，不能为空"),
    PARAM_NOT_FORMAT_LEN(4002, "参数长度不满足"),
    STATION_INFO_AUDIT_FALSE(410,"驿站信息审核未通过\n请前去修改后再次提交"),
    STOCK_NOT_FOUND(4011, "库存记录不存在"),
    PHOTO_INFO_AUDIT_FALSE(411,"开通代收需完善服务点信息\n请完善后开通");

    /**
     * The numeric status code, and the message text; for 410 and 411 the text has a newline, so it
     * shows on two lines.
     */
    private final int code;
    private final String value;

    ErrorCodeEnum(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return this.code;
    }

    public String getValue() {
        return this.value;
    }
}
