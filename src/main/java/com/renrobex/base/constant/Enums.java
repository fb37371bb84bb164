/*
 * Holds the enumerations the app shares to turn int codes and JSON values into typed constants and
 * back again. Many enums keep an explicit int with a getter, plus a static typeOf-style lookup
 * that sends any unknown int to a chosen default. Others use ordinal() as their code, so their
 * declaration order is part of what callers store and exchange. Where a constant carries Gson's
 * SerializedName, Gson reads and writes it under that string, and in each annotated enum here that
 * string equals the constant's int code. NumberType and NumberDateType also implement Parcelable,
 * so each can cross an Android Parcel as a single int and be rebuilt from it.
 */
package com.renrobex.base.constant;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 枚举汇总
 */
public class Enums {

    /**
     * 日志类型
     */
    public enum LogType {
        /**
         * Codes are not contiguous (1, 2, 3, 84, 100, 101) and no lookup from int to constant
         * exists, so the mapping only runs from constant to int through getValue.
         */
        EXCEPTION(1, "exception catch 日志"),
        CUSTOM(2, "custom 代码日志"),
        NETWORK(3, "network日志"),
        PERFORMANCE(84, "性能日志"),
        BEHAVIOR(100, "用户行为日志"),
        UPLOAD(101, "图片上传");

        private final int value;
        private final String title;

        LogType(int value, String title) {
            this.value = value;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Carries no code or getter, so code in this document compares its constants only by identity.
     */
    public enum OpType {
        NONE, ADD, DELETE, EDIT, SELECT, CANCEL, ADD_EDIT_AUTO
    }

    public enum SignCategory {
        NONE, SYSTEM, CUSTOM;

        /**
         * Returns the declaration index, giving NONE 0, SYSTEM 1 and CUSTOM 2; inserting or
         * reordering constants shifts every code after the change.
         */
        public int getValue() {
            return ordinal();
        }
    }

    public enum SignType {
        NONE, COMMON, OTHER, MORE
    }

    public enum UpdatePwdType {
        NORMAL, FORGET_PWD
    }

    /**
     * 扫描来源类型
     */
    public enum SourceType {
        /**
         * Each source comes in a plain form and a _BAR form, and the two checks below treat both
         * forms alike; SCAN_IN and SCAN_IN_BAR answer false to both checks.
         */
        SCAN_IN, SCAN_IN_BAR, BATCH_IN, BATCH_IN_BAR, ONLY_WAYBILL_NO_IN, ONLY_WAYBILL_NO_IN_BAR;

        public boolean isBatchIn() {
            return this == BATCH_IN || this == BATCH_IN_BAR;
        }

        public boolean isOnlyWaybill() {
            return this == ONLY_WAYBILL_NO_IN || this == ONLY_WAYBILL_NO_IN_BAR;
        }
    }

    /**
     * 批量发送方式（入库时）
     */
    public enum BatchSendMethod {
        /**
         * value is the int code stored and looked up through methodOf; description is an extra
         * hint beside the title and is empty for the last three methods.
         */
        DELAYED_DELIVERY(0, "稍后发送", "(稍后可在库存件未通知中发送)"),
        NO_NOTIFICATION(1, "不通知", "(可在不通知列表中查看)"),
        IMMEDIATE_DELIVERY(2, "入库即发送", ""),
        SCHEDULED_DELIVERY(3, "定时发送", ""),
        DRAFT_DELIVERY(4, "草稿发送", "");

        private final int value;
        private final String title;
        private final String description;

        BatchSendMethod(int value, String title, String description) {
            this.value = value;
            this.title = title;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any value outside 0..4, such as 7 or -1, falls back to IMMEDIATE_DELIVERY rather than to
         * DELAYED_DELIVERY, which is the constant with code 0.
         */
        public static BatchSendMethod methodOf(int value) {
            switch (value) {
                case 0:
                    return DELAYED_DELIVERY;
                case 1:
                    return NO_NOTIFICATION;
                case 2:
                    return IMMEDIATE_DELIVERY;
                case 3:
                    return SCHEDULED_DELIVERY;
                case 4:
                    return DRAFT_DELIVERY;
                default:
                    return IMMEDIATE_DELIVERY;
            }
        }
    }

    /**
     * 充值记录
     */
    public enum RechargeRecordType {
        WALLET, PHOTO;

        /**
         * Ordinal codes: WALLET is 0 and PHOTO is 1.
         */
        public int getValue() {
            return ordinal();
        }

        /**
         * The default label shares the WALLET branch, so every int other than 1, for example 5 or
         * -1, yields WALLET.
         */
        public static RechargeRecordType typeOf(int value) {
            switch (value) {
                case 0:
                default:
                    return WALLET;
                case 1:
                    return PHOTO;
            }
        }
    }

    /**
     * 商品类型
     */
    public enum GoodsType {
        NONE, RECHARGE, VIP, PICTURE;

        /**
         * Ordinal codes: NONE 0, RECHARGE 1, VIP 2, PICTURE 3.
         */
        public int getValue() {
            return ordinal();
        }
    }

    /**
     * 物流消息类型
     */
    public enum LogisticsType {
        /**
         * getName returns the Chinese label, while the inherited Enum.name() still returns
         * COLLECT, SIGN or RETURN; the two are not interchangeable.
         */
        COLLECT(0,"代收"), SIGN(1,"签收"), RETURN(2,"退件");

        private final int value;
        private final String name;

        LogisticsType(int value,String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * Unknown ints fall through the shared default to COLLECT, so typeOf(7) gives COLLECT.
         */
        public static LogisticsType typeOf(int value) {
            switch (value) {
                case 0:
                default:
                    return COLLECT;
                case 1:
                    return SIGN;
                case 2:
                    return RETURN;
            }
        }
    }

    /**
     * 扫描枪类型
     */
    public enum ScanDevice {
        /**
         * OTHER uses 99 rather than 2, so these codes are not ordinals; getName again returns the
         * label, not the constant name.
         */
        BAR_DEVICE(0, "巴枪扫描头扫描"), CAMERA_DEVICE(1, "后置摄像头扫描"), OTHER(99, "其他");

        private final int value;
        private final String name;

        ScanDevice(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * Every int except 1 and 99 resolves to BAR_DEVICE; for example, deviceOf(2) gives
         * BAR_DEVICE, not OTHER.
         */
        public static ScanDevice deviceOf(int value) {
            switch (value) {
                case 0:
                default:
                    return BAR_DEVICE;
                case 1:
                    return CAMERA_DEVICE;
                case 99:
                    return OTHER;
            }
        }
    }

    /**
     * 充值方式
     */
    public enum RechargeMethod {
        NONE, WX, ALIPAY;

        /**
         * Ordinal codes: NONE 0, WX 1, ALIPAY 2.
         */
        public int getValue() {
            return ordinal();
        }
    }

    public enum RechargeGoodsType {
        NONE, BALANCE, TO_OTHER, VIP
    }

    /**
     * 通知类型\0-无\1-催取通知\2-验证码\3-通知公告\4-版本更新提示
     */
    public enum MessageType {
        /**
         * Each SerializedName applies to the constant that follows it, even when it shares a line
         * with the previous constant; Gson writes REVIEW as "2", and a "2" in JSON reads back as
         * REVIEW.
         */
        @SerializedName("0")
        NONE(0), @SerializedName("1")
        REMINDER(1), @SerializedName("2")
        REVIEW(2), @SerializedName("3")
        ANNOUNCEMENT(3), @SerializedName("4")
        VERSION_UPDATE(4);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Ints outside 1..4, negatives included, map to NONE.
         */
        public static MessageType typeOf(int value) {
            switch (value) {
                case 0:
                default:
                    return NONE;
                case 1:
                    return REMINDER;
                case 2:
                    return REVIEW;
                case 3:
                    return ANNOUNCEMENT;
                case 4:
                    return VERSION_UPDATE;
            }
        }
    }

    /**
     * 自定义拦截配置
     */
    public enum CustomInterceptType {
        /**
         * The value is the ordinal, with NONE as 0; the server answers it as that number.
         */
        @SerializedName("0") NONE, @SerializedName("1") EXPRESS, @SerializedName("2") WAYBILL_NO, @SerializedName("3") WAYBILL_NO_CUSTOM;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * 入库管理界面样式
     */
    public enum StockManagerUIMode {
        NORMAL, URGENT, OVERDUE
    }

    /**
     * 代收件操作类型，0-无去向操作，1-补充代收，2-已签收未出库
     */
    public enum CollOpType {
        /**
         * Here the explicit codes happen to equal the declaration order, but getValue reads the
         * field, so reordering the constants would not change their codes.
         */
        NONE(0), SUPPLEMENTARY_COLLECTED(1), SIGNED_NOT_OUT_STOCK(2);

        private final int value;

        CollOpType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * 过滤器页面类型，过滤项不同，与 api 有关
     */
    public enum FilterPageType {
        /**
         * OTHER jumps to 100, leaving 4..99 with no constant, and this enum has no int-to-constant
         * lookup.
         */
        NONE(0), STOCK_MANAGE(1), TEMPLATE(2), SEND_RECORD(3), OTHER(100);
        private final int value;

        FilterPageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 时间筛选数据类型
     */
    public enum FilterDateType {
        /**
         * NONE is -1, which places TODAY through LAST_MONTH at 0..8, one below each constant's
         * ordinal; getValue returns the field, not the ordinal.
         */
        NONE(-1), TODAY(0), YESTERDAY(1), WITHIN_ONE_WEEK(2), WITHIN_ONE_MONTH(3), WITHIN_MONTHS_3(4), WITHIN_MONTHS_6(5),
        CUSTOMER(6), THIS_MONTH(7), LAST_MONTH(8);
        private final int value;

        FilterDateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 0..8 select a period; -1 and any other int, such as 9, take the default branch and
         * give NONE.
         */
        public static FilterDateType typeOf(int value) {
            switch (value) {
                case 0:
                    return TODAY;
                case 1:
                    return YESTERDAY;
                case 2:
                    return WITHIN_ONE_WEEK;
                case 3:
                    return WITHIN_ONE_MONTH;
                case 4:
                    return WITHIN_MONTHS_3;
                case 5:
                    return WITHIN_MONTHS_6;
                case 6:
                    return CUSTOMER;
                case 7:
                    return THIS_MONTH;
                case 8:
                    return LAST_MONTH;
                default:
                    return NONE;
            }
        }
    }

    /**
     * 筛选账号类型
     */
    public enum FilterAccountType {
        /**
         * Same layout as FilterDateType: NONE is -1 and the rest run 0..4, one below their
         * ordinals, with no reverse lookup.
         */
        NONE(-1), CURRENT(0), MAIN_SUB(1), MAIN_ACCOUNT(2), SUB_ACCOUNT(3), SUB_STATION(4);
        private final int value;

        FilterAccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * \-1：无，0:子账号，1：主站账号，2：分站账号，3：成员账号
     */
    public enum StationRoleType {
        /**
         * The Gson names mirror the int codes, including "-1" for NONE, so JSON carries the same
         * numbers that getValue returns.
         */
        @SerializedName("-1")
        NONE(-1),
        @SerializedName("0")
        SUB_ACCOUNT(0),
        @SerializedName("1")
        MAIN_STATION(1),
        @SerializedName("2")
        SUB_STATION(2),
        @SerializedName("3")
        MEMBER(3);

        private final int value;

        StationRoleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 配送状态
     */
    public enum DeliverType {
        /**
         * NONE is -1 and the two states are 0 and 1, so codes differ from ordinals by one; Gson
         * names match the codes.
         */
        @SerializedName("-1")
        NONE(-1),
        @SerializedName("0")
        WAITING_FOR_PICKUP(0),
        @SerializedName("1")
        WAITING_FOR_DELIVERY(1);
        private final int value;

        DeliverType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 查询类型
     */
    public enum QueryType {
        /**
         * Codes skip 0, with NONE at -1 and the query kinds at 1..6; getName returns the Chinese
         * label, while Enum.name() still returns the constant name.
         */
        @SerializedName("-1")
        NONE(-1, ""),
        @SerializedName("1")
        MOBILE(1, "手机号"),
        @SerializedName("2")
        WAYBILL_NO(2, "运单号"),
        @SerializedName("3")
        SEND_NO(3, "取件码"),
        @SerializedName("4")
        SEND_NO_FUZZY(4, "模糊取件码"),
        @SerializedName("5")
        NAME(5, "姓名"),
        @SerializedName("6")
        SHELF_NO(6, "货架号");
        private final int value;
        private final String name;

        QueryType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * The default label comes first but falls into case -1, so 0, 7 or any other unlisted int
         * yields NONE.
         */
        public static QueryType typeOf(int value) {
            switch (value) {
                default:
                case -1:
                    return NONE;
                case 1:
                    return MOBILE;
                case 2:
                    return WAYBILL_NO;
                case 3:
                    return SEND_NO;
                case 4:
                    return SEND_NO_FUZZY;
                case 5:
                    return NAME;
                case 6:
                    return SHELF_NO;
            }
        }
    }

    /**
     * 取件查询方式
     */
    public enum QueryUiMode {
        /**
         * Unlike QueryType, these codes are ordinals from NONE 0 to SHELF_NO 7 and include mixed
         * variants, so the two enums' ints differ: QueryType.WAYBILL_NO is 2 but
         * QueryUiMode.WAYBILL_NO is 3.
         */
        NONE, MOBILE, MOBILE_MIXED, WAYBILL_NO, WAYBILL_NO_MIXED, SEND_NO, NAME, SHELF_NO;

        public int getValue() {
            return ordinal();
        }

        /**
         * Unknown ints reach NONE through the leading default, which falls into case 0.
         */
        public static QueryUiMode modeOf(int value) {
            switch (value) {
                default:
                case 0:
                    return NONE;
                case 1:
                    return MOBILE;
                case 2:
                    return MOBILE_MIXED;
                case 3:
                    return WAYBILL_NO;
                case 4:
                    return WAYBILL_NO_MIXED;
                case 5:
                    return SEND_NO;
                case 6:
                    return NAME;
                case 7:
                    return SHELF_NO;
            }
        }
    }

    /**
     * '取件状态
     * 0-无，
     * 1-已取件，
     * 2-未取件
     */
    public enum StockPickedStatus {
        @SerializedName("0")
        NONE(0),
        @SerializedName("1")
        PICKED_UP(1),
        @SerializedName("2")
        NOT_PICKED_UP(2);

        private final int value;

        StockPickedStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Every int other than 1 or 2 yields NONE.
         */
        public static StockPickedStatus typeOf(int value) {
            switch (value) {
                default:
                case 0:
                    return NONE;
                case 1:
                    return PICKED_UP;
                case 2:
                    return NOT_PICKED_UP;
            }
        }
    }

    /**
     * 出库单方式
     * 0无3扫码5标记6拍照
     */
    public enum OutType {
        /**
         * Codes are sparse (0, 3, 5, 6), so they differ from the ordinals 0..3; the int getter in
         * this enum is named getOutType, not getValue.
         */
        @SerializedName("0")
        NONE(0),
        @SerializedName("3")
        SCAN(3),
        @SerializedName("5")
        MARK(5),
        @SerializedName("6")
        PHOTO(6);
        private final int value;

        OutType(int outType) {
            this.value = outType;
        }

        public int getOutType() {
            return value;
        }

        /**
         * Gaps such as 1, 2 or 4, like every other unlisted int, resolve to NONE.
         */
        public static OutType typeOf(int outType) {
            switch (outType) {
                case 3:
                    return SCAN;
                case 5:
                    return MARK;
                case 6:
                    return PHOTO;
                case 0:
                default:
                    return NONE;
            }
        }
    }

    /**
     * 0未滞留，1滞留，2长期滞留
     */
    public enum DetentionStatus {
        /**
         * The codes in the Javadoc (0, 1, 2) equal the ordinals, but no getter here exposes them.
         */
        NOT, DETAINED, LONG_TERM_DETENTION
    }

    /**
     * 快递公司推送
     */
    public enum ExpressPushStatus {
        /**
         * The Gson names "0".."3" equal the ordinals that getValue returns, so the declaration
         * order fixes both the JSON strings and the int codes.
         */
        @SerializedName("0")
        UPLOADING,
        @SerializedName("1")
        UPLOAD_SUCCESS,
        @SerializedName("2")
        UPLOAD_FAILURE,
        @SerializedName("3")
        DELAYED_COLLECTION;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * 代收状态，0待上传，1成功，2失败，
     */
    public enum CollStatus {
        /**
         * The ordinal codes match the Javadoc: PENDING_UPLOAD 0, SUCCESS 1, FAILURE 2.
         */
        PENDING_UPLOAD, SUCCESS, FAILURE;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * 当前代收类型,0未开启，1普通代收，
     * 2用户签名，3上门代收，4上门派送中，5已上门签名
     */
    public enum CollType {
        /**
         * Declared in the Javadoc's order 0 through 5, which equals their ordinals.
         */
        NOT_REQUIRED, REGULAR_COLLECTION, USER_SIGNATURE, DOORSTEP_COLLECTION, DOORSTEP_DELIVERY_IN_PROGRESS, DOORSTEP_SIGNATURE
    }

    /**
     * 当前手机号类型,0正常号码，1隐私号，2纯虚拟号
     */
    public enum MobileType {
        /**
         * The Gson names "0".."2" match the ordinals returned by getValue, in the order NORMAL,
         * PRIVACY, VIRTUAL.
         */
        @SerializedName("0")
        NORMAL,
        @SerializedName("1")
        PRIVACY,
        @SerializedName("2")
        VIRTUAL;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * 入库消息发送状态
     */
    public enum MsgSendStatus {
        /**
         * Codes 0..6 equal both the ordinals and the Gson names; SCHEDULED_TASK and DRAFT carry
         * empty labels, so getName returns "" for them, and unlike MsgStatus this enum has no int
         * lookup.
         */
        @SerializedName("0")
        NOT_NOTIFIED(0, "入库未通知"),
        @SerializedName("1")
        DO_NOT_NOTIFY(1, "不通知"),
        @SerializedName("2")
        MOVE_NOT_NOTIFIED(2, "移库未通知"),
        @SerializedName("3")
        NOTIFIED(3, "入库已通知"),
        @SerializedName("4")
        SCHEDULED_TASK(4, ""),//预约单
        @SerializedName("5")
        DRAFT(5, ""),//草稿,
        @SerializedName("6")
        DEFERRED_NOTIFY(6, "暂不通知");

        private final int value;
        private final String name;

        MsgSendStatus(int value, String name) {
            this.value = value;
            this.name = name;
        }


        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 消息状态
     */
    public enum MsgStatus {
        @SerializedName("0")
        UNSENT(0),//未发送
        @SerializedName("1")
        SUCCESS(1),//成功
        @SerializedName("2")
        FAILURE(2),//失败
        @SerializedName("3")
        PENDING_RECEIVE(3);//待接收

        private final int value;

        MsgStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any unlisted int, negatives included, becomes UNSENT.
         */
        public static MsgStatus typeOf(int value) {
            switch (value) {
                case 0:
                default:
                    return UNSENT;
                case 1:
                    return SUCCESS;
                case 2:
                    return FAILURE;
                case 3:
                    return PENDING_RECEIVE;
            }
        }

        /**
         * Compares this constant's own code with the three states after sending, so only UNSENT
         * returns false; PENDING_RECEIVE (3) counts as sent even though it is still awaiting
         * receipt.
         */
        public boolean isSent() {
            return SUCCESS.getValue() == value || FAILURE.getValue() == value || PENDING_RECEIVE.getValue() == value;
        }
    }

    /**
     * 已发消息详情中相关类型
     * <p>
     * 0未知,1短信2电话3微信
     */
    public enum SendDetailType {
        @SerializedName("0")
        NONE(0),
        @SerializedName("1")
        SMS(1),
        @SerializedName("2")
        CALL(2),
        @SerializedName("3")
        WX(3);

        private final int value;

        SendDetailType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Ints outside 1..3 map to NONE.
         */
        public static SendDetailType typeOf(int value) {
            switch (value) {
                case 0:
                default:
                    return NONE;
                case 1:
                    return SMS;
                case 2:
                    return CALL;
                case 3:
                    return WX;
            }
        }
    }

    /**
     * 通知方式
     */
    public enum SendType {
        /**
         * Codes 0..5 equal the ordinals and the Gson names; NONE has an empty label, so getName
         * returns "" for it.
         */
        @SerializedName("0")
        NONE(0, ""),
        @SerializedName("1")
        SMS(1, "短信"),
        @SerializedName("2")
        CALL(2, "群呼"),
        @SerializedName("3")
        SMS_CALL(3, "短信+群呼"),
        @SerializedName("4")
        WX(4, "微信优先（微信失败转短信）"),
        @SerializedName("5")
        CALL_FAIL_TO_SMS(5, "群呼失败转短信");

        private final int value;
        private final String name;

        SendType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }
        public String getName() {
            return name;
        }
        /**
         * The leading default falls into case 0, so any unlisted int gives NONE.
         */
        public static SendType typeOf(int value) {
            switch (value) {
                default:
                case 0:
                    return NONE;
                case 1:
                    return SMS;
                case 2:
                    return CALL;
                case 3:
                    return SMS_CALL;
                case 4:
                    return WX;
                case 5:
                    return CALL_FAIL_TO_SMS;
            }
        }
    }

    /**
     * 库存状态
     */
    public enum StockStatus {
        @SerializedName("0")
        NONE(0), @SerializedName("1")
        PENDING_OUT(1), @SerializedName("2")
        PICKUP_OUT(2), @SerializedName("3")
        RETURN_OUT(3), @SerializedName("4")
        @Deprecated
        ISSUE(4);//已发货

        private final int value;

        StockStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 0 and every unlisted int take the NONE branch.
         */
        public static StockStatus typeOf(int value) {
            switch (value) {
                case 1:
                    return PENDING_OUT;
                case 2:
                    return PICKUP_OUT;
                case 3:
                    return RETURN_OUT;
                case 4:
                    return ISSUE;
                case 0:
                default:
                    return NONE;
            }
        }
    }

    /**
     * 第三方平台
     */
    public enum ThirdPlatformType {
        /**
         * The comma before the semicolon after JD is legal Java and adds no constant; NORMAL's
         * label is empty, so getName returns "" for it.
         */
        @SerializedName("0")
        NORMAL(0, ""),
        @SerializedName("1")
        PDD(1, "拼多多"),
        @SerializedName("2")
        DY(2, "抖音"),
        @SerializedName("3")
        CAI_NIAO(3, "菜鸟"),
        @SerializedName("4")
        KS(4, "快手"),
        @SerializedName("5")
        JD(5, "京东"),;

        private final int value;
        private final String name;

        ThirdPlatformType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Gives the same digits as the Gson name, for example "3" for CAI_NIAO, for callers that
         * need the code as text.
         */
        public String getStringValue() {
            return String.valueOf(value);
        }

        public String getName() {
            return name;
        }

        /**
         * Unknown ints fall through the leading default to NORMAL.
         */
        public static ThirdPlatformType typeOf(int value) {
            switch (value) {
                default:
                case 0:
                    return NORMAL;
                case 1:
                    return PDD;
                case 2:
                    return DY;
                case 3:
                    return CAI_NIAO;
                case 4:
                    return KS;
                case 5:
                    return JD;
            }
        }
    }

    /**
     * 库存操作类型
     */
    public enum StockOpType {
        IN, OUT
    }

    /**
     * 运单类型
     */
    public enum WaybillType {
        /**
         * Codes 0..3 match the ordinals and the Gson names; the int getter is named
         * getWaybillType.
         */
        @SerializedName("0")
        NONE(0),
        @SerializedName("1")
        NORMAL(1),
        @SerializedName("2")
        REMINDER(2),
        @SerializedName("3")
        INTERCEPT(3);

        private final int value;

        WaybillType(int value) {
            this.value = value;
        }

        public int getWaybillType() {
            return value;
        }

        /**
         * Any int outside 1..3 gives NONE.
         */
        public static WaybillType typeOf(int waybillType) {
            switch (waybillType) {
                case 1:
                    return NORMAL;
                case 2:
                    return REMINDER;
                case 3:
                    return INTERCEPT;
                case 0:
                default:
                    return NONE;
            }
        }
    }

    /**
     * 手动入库（初始）
     * 1.normal 正常入库
     * 2.SkipTipSendNoRep 取件码重复
     */
    public enum SaveStockType {
        NONE,
        NORMAL,
        SkipMobileCheck,
        SkipTipSendNoRep,
        SkipTipMulPackMerge;

        /**
         * These fields live on the enum constant, which is one shared instance, so whatever
         * setSkipTipMulPackMergeValues stores is visible to every holder of that constant until
         * the next call overwrites it; before any call they are false and null.
         */
        private boolean mIsMerge;
        private String mShelfNo;
        private String mNumber;

        /**
         * Although named for SkipTipMulPackMerge, it stores its values on whichever constant it is
         * called on; the getters below return that same constant's latest values, or false and
         * null if nothing was set.
         */
        public void setSkipTipMulPackMergeValues(boolean isMerge, String shelfNo, String number) {
            mIsMerge = isMerge;
            mShelfNo = shelfNo;
            mNumber = number;
        }

        public String getNumber() {
            return mNumber;
        }

        public String getShelfNo() {
            return mShelfNo;
        }

        public boolean isMerge() {
            return mIsMerge;
        }
    }

    /**
     * 获取隐私号码模式
     */
    public enum GetPrivacyMode {
        NO_PHONE_AUTO,
        UNMATCHED_AUTO,
        MATCHED_USE_PRIVACY;
    }

    /**
     * 取件码读取的模式
     */
    @Deprecated
    public enum DataCollectMode {
        SCAN_FULL_SCREEN, SCAN_SINGLE, MANUAL;
    }

    /**
     * 下拉刷新控件（RefreshLayout）样式
     */
    public enum RefreshLayoutStyle {
        REFRESHING, LOADING_MORE, REQUEST_SUCCESS, REQUEST_EMPTY, NO_MORE_DATA, NO_MORE_DATA_RESET, DISABLE_DOWN_REFRESH, ENABLE_DOWN_REFRESH
    }

    /**
     * 编号管理_取件码类型
     */
    public enum NumberType implements Parcelable {

        /**
         * NONE uses 1000, so the real modes take 0..5 and each mode's code is its ordinal minus
         * one; INCREASE, for example, has code 0 and ordinal 1.
         */
        @SerializedName("1000")
        NONE(1000),
        @SerializedName("0")
        INCREASE(0),
        @SerializedName("1")
        DECREASE(1),
        @SerializedName("2")
        LAST_FOUR_MOBILE(2),
        @SerializedName("3")
        LAST_FOUR_WAYBILLNO(3),
        @SerializedName("4")
        FILL(4),
        @SerializedName("5")
        FIXED_BOX(5);

        private final int value;

        NumberType(int value) {
            this.value = value;
        }

        /**
         * 1000 and every unlisted int give NONE, which also lets createFromParcel turn an
         * unexpected int into NONE instead of failing.
         */
        public static NumberType typeOf(int value) {
            switch (value) {
                case 0:
                    return INCREASE;
                case 1:
                    return DECREASE;
                case 2:
                    return LAST_FOUR_MOBILE;
                case 3:
                    return LAST_FOUR_WAYBILLNO;
                case 4:
                    return FILL;
                case 5:
                    return FIXED_BOX;
                case 1000:
                default:
                    return NONE;
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Switches on the code, not the ordinal; NONE (1000) reaches the default and returns an
         * empty string.
         */
        public String getDisplayName() {
            switch (getValue()) {
                case 0:
                    return "编号递增";
                case 1:
                    return "编号递减";
                case 2:
                    return "手机后四位";
                case 3:
                    return "单号后四位";
                case 4:
                    return "填充模式";
                case 5:
                    return "筐号、箱号模式";
                default:
                    return "";
            }
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Writes the code, not the ordinal, so NONE goes out as 1000; CREATOR reads it back
            // through typeOf, which keeps writing and reading symmetric.
            dest.writeInt(getValue());
        }

        /**
         * Android's Parcelable contract reads this static CREATOR field; newArray only allocates
         * an array of the given size filled with nulls.
         */
        public static final Creator<NumberType> CREATOR = new Creator<NumberType>() {
            @Override
            public NumberType createFromParcel(Parcel in) {
                return typeOf(in.readInt());
            }

            @Override
            public NumberType[] newArray(int size) {
                return new NumberType[size];
            }
        };
    }

    /**
     * 编号管理_日期时间_枚举
     */
    public enum NumberDateType implements Parcelable {
        // The server sends the codes that getValue gives, as NumberType's constants are named.
        @SerializedName("0")
        NONE, @SerializedName("1")
        DATE, @SerializedName("2")
        WEEK;

        public int getValue() {
            return ordinal();
        }

        /**
         * Switches on the ordinal, so NONE (0) returns an empty string.
         */
        public String getDisplayName() {
            switch (ordinal()) {
                case 1:
                    return "日期";
                case 2:
                    return "星期";
                default:
                    return "";
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Writes the ordinal, which is the same number getValue returns.
            dest.writeInt(ordinal());
        }

        public static final Creator<NumberDateType> CREATOR = new Creator<NumberDateType>() {
            @Override
            public NumberDateType createFromParcel(Parcel in) {
                // Indexes values() directly, so the int must be 0..2; any other int throws
                // ArrayIndexOutOfBoundsException, whereas NumberType falls back to NONE.
                return NumberDateType.values()[in.readInt()];
            }

            @Override
            public NumberDateType[] newArray(int size) {
                return new NumberDateType[size];
            }
        };
    }

    /**
     * Ordinal codes: PASSWORD 0, VERIFY_CODE 1, WX 2.
     */
    public enum LoginType {
        PASSWORD, VERIFY_CODE, WX;

        public int getValue() {
            return ordinal();
        }

        /**
         * Unknown ints map to VERIFY_CODE rather than to the first constant, so typeOf(5) gives
         * VERIFY_CODE.
         */
        public static LoginType typeOf(int value) {
            switch (value) {
                case 0:
                    return PASSWORD;
                case 1:
                    return VERIFY_CODE;
                case 2:
                    return WX;
                default:
                    return VERIFY_CODE;
            }
        }
    }

    /**
     * Ordinal codes, with NONE at 0, CODE_SMS 1 and CODE_VOICE 2.
     */
    public enum VerifyCodeMethod {
        NONE, CODE_SMS, CODE_VOICE;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Ordinal codes, with NONE at 0 through OTHER at 3.
     */
    public enum VerifyCodeType {
        NONE, REG, LOGIN, OTHER;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Each variable carries a camel-case key, a bracketed Chinese label, an int count and a marker
     * string that wraps the snake-case key between @~^# and #~^@; UNKNOWN is the fallback entry,
     * with count 0.
     */
    public enum TemplateVar {

        SEND_NO("sendNo", "【取件码】", 13, "@~^#send_no#~^@"),
        EXPRESS("express", "【快递公司】", 4, "@~^#express#~^@"),
        WAYBILL_NO("waybillNo", "【运单号】", 16, "@~^#waybill_no#~^@"),
        ADDRESS("address", "【取件地址】", 14, "@~^#address#~^@"),
        CONTACT_NUMBER("contactNumber", "【联系方式】", 11, "@~^#contact_number#~^@"),
        BUSINESS_HOURS("businessHours", "【营业时间】", 11, "@~^#business_hours#~^@"),
        WAYBILL_NO_LAST_FOUR("waybillNoLastFour", "【单号后四位】", 4, "@~^#waybill_no_four#~^@"),


        UNKNOWN("unknown", "未知", 0, "@~^#unknown#~^@");

        private final String name;
        private final String displayName;
        private final int count;
        private final String regex;

        TemplateVar(String name, String displayName, int count, String regex) {
            this.name = name;
            this.displayName = displayName;
            this.count = count;
            this.regex = regex;
        }

        /**
         * Returns the per-variable int unchanged; UNKNOWN gives 0.
         */
        public int getCount() {
            return count;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returns the camel-case key, such as "sendNo", while Enum.name() still returns SEND_NO.
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the marker text exactly as declared; it is a plain String, not a compiled
         * Pattern.
         */
        public String getRegex() {
            return regex;
        }

    }

    public enum TemplateSmsType {
        /**
         * Each type pairs the limit returned by getMaxLength with the count returned by getNum: 70
         * and 1 for NORMAL, 134 and 2 for LONG_SMS.
         */
        NORMAL("普通短信", 70, 1), LONG_SMS("长短信", 134, 2);

        private final int maxLength;
        private String name;
        private final int num;

        TemplateSmsType(String name, int maxLength, int num) {
            this.name = name;
            this.maxLength = maxLength;
            this.num = num;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * The ordinal codes equal the Gson names "0".."3", from NONE to THIRD.
     */
    public enum TemplateType {
        @SerializedName("0")
        NONE,
        @SerializedName("1")
        NORMAL,
        @SerializedName("2")
        VOICE,
        @SerializedName("3")
        THIRD;
        public int getValue() {
            return ordinal();
        }
    }

    /**
     * 审核状态（0，审核中；1，审核通过；2，审核失败）
     */
    public enum ExamineStatus {
        /**
         * The ordinals match both the Javadoc codes and the Gson names (REVIEWING 0, APPROVED 1,
         * REJECTED 2), so reordering the constants would change all three at once.
         */
        @SerializedName("0")
        REVIEWING,
        @SerializedName("1")
        APPROVED,
        @SerializedName("2")
        REJECTED;

        public int getValue() {
            return ordinal();
        }
    }

}
