/*
 * Holds String keys whose names start with MMKV, for stored settings and for login and session
 * values such as tokens, user ids, the login name and express company lists. Each key's text is
 * the same as its constant name, so every key is distinct. Where a comment names a type (long,
 * int, a string or OSSConfigData), that is the kind of value kept under the key, and the code that
 * stores it and the code that reads it must agree on it.
 */
package com.renrobex.base.constant;

/**
 * As interface fields, these keys are implicitly public static final compile-time constants, and
 * the compiler copies them into the classes that use them.
 */
public interface ConstantKey {

    String MMKV_KEYBOARD = "MMKV_KEYBOARD";

    /**
     * 关闭推送
     */
    String MMKV_CLOSE_PUSH = "MMKV_CLOSE_PUSH";
    /**
     * 查件时间
     */
    String MMKV_STOCK_QUERY_TIME = "MMKV_STOCK_QUERY_TIME";
    /**
     * 查件方式
     */
    String MMKV_STOCK_QUERY_MODE = "MMKV_STOCK_QUERY_MODE";
    /**
     * 查件状态
     */
    String MMKV_STOCK_QUERY_STOCK_STATUS = "MMKV_STOCK_QUERY_STOCK_STATUS";
    /**
     * 单扫模式
     */
    String MMKV_SCAN_IN_SINGLE = "MMKV_SCAN_IN_SINGLE";
    /**
     * 一维码还是二维码
     */
    String MMKV_BAR_YBX_MODE = "MMKV_BAR_YBX_MODE";
    /**
     * 图片水印
     */
    String MMKV_WATER_MARK = "MMKV_WATER_MARK";
    /**
     * 显示运单费用
     */
    String MMKV_SHOW_WAYBILL_FEE = "MMKV_SHOW_WAYBILL_FEE";
    /**
     * 显示批量提交
     */
    String MMKV_SHOW_BATCH_SUBMIT = "MMKV_SHOW_BATCH_SUBMIT";

    /**
     * These two keys and MMKV_CONFIG below have no comment; like every key here, their text is the
     * same as the constant name.
     */
    String MMKV_FILE_NAME1 = "MMKV_FILE_NAME1";

    String MMKV_FILE_NAME2 = "MMKV_FILE_NAME2";
    /**
     * 应用配置
     */
    String MMKV_APP_CONFIG = "MMKV_APP_CONFIG";
    /**
     * 用户接受推送协议
     */
    String MMKV_USER_ACCECT_PROTOCOL = "MMKV_USER_ACCECT_PROTOCOL";
    /**
     * json格式的token，用于呼叫服务和AIUIManager
     */
    String MMKV_USER_TOKEN_API = "MMKV_USER_TOKEN_API";
    /**
     * 推送 token
     */
    String MMKV_UMENG_PUSH_TOKEN = "MMKV_UMENG_PUSH_TOKEN";
    /**
     * 验证token（用户登录身份标识）
     */
    String MMKV_USER_TOKEN_IDENTITY = "MMKV_USER_TOKEN_IDENTITY";
    /**
     * yid
     * long
     */
    String MMKV_YUID = "MMKV_YUID";
    /**
     * uid
     * int
     */
    String MMKV_UID = "MMKV_UID";
    /**
     * 当前登录的的用户信息，字符串格式
     */
    String MMKV_USER_INFO = "MMKV_USER_INFO";
    /**
     * 用户名
     * 登录名
     */
    String MMKV_USER_LOGIN_NAME = "MMKV_USER_LOGIN_NAME";
    /**
     * 用户手机号码
     */
    String MMKV_USER_LOGIN_MOBILE = "MMKV_USER_LOGIN_MOBILE";
    /**
     * 登录类型
     */
    String MMKV_LOGIN_TYPE = "MMKV_LOGIN_TYPE";
    /**
     * 登录密码
     */
    String MMKV_USER_PWD = "MMKV_USER_PWD";
    /**
     * 用户手机号码
     */
    String MMKV_USER_MOBILE = "MMKV_USER_MOBILE";

    /**
     * 是否记住密码
     */
    String MMKV_LOGIN_REMEBER_PWD = "MMKV_LOGIN_REMEBER_PWD";
    /**
     * 是否同意用户协议
     */
    String MMKV_LOGIN_AGREE_TERMS = "MMKV_LOGIN_AGREE_TERMS";
    /**
     * 0未审核、1审核中、2审核通过、3审核拒绝
     */
    String MMKV_STATION_EXAMINE_STATUS = "MMKV_STATION_EXAMINE_STATUS";
    /**
     * 是否完善资料
     */
    String MMKV_LOGIN_IMPROVE = "MMKV_LOGIN_IMPROVE";

    String MMKV_CONFIG = "MMKV_CONFIG";
    /**
     * 当前用户登陆的快递公司
     */
    String MMKV_LIST_EXPRESS = "MMKV_LIST_EXPRESS";
    /**
     * 全部快递公司
     */
    String MMKV_LIST_EXPRESS_ALL = "MMKV_LIST_EXPRESS_ALL";

    /**
     * 当前用户的标签
     */
    String MMKV_LIST_LABEL = "MMKV_LIST_LABEL";
    /**
     * 当前用户的子账户
     */
    String MMKV_FILTER_ACCOUNT = "MMKV_FILTER_ACCOUNT";
    /**
     * 字符串
     */
    String MMKV_OSS_CONFIG_PIC = "MMKV_OSS_CONFIG_PIC";
    /**
     * OSSConfigData
     */
    String MMKV_OSS_CONFIG_VOICEV1 = "MMKV_OSS_CONFIG_VOICEV1";
    /**
     * OSSConfigData
     */
    String MMKV_OSS_CONFIG_AVATART = "MMKV_OSS_CONFIG_AVATART";
    /**
     * OSSConfigData
     */
    String MMKV_OSS_CONFIG_IDCARD = "MMKV_OSS_CONFIG_IDCARD";
}
