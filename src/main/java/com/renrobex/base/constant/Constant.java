/*
 * Holds app-wide constants in an interface, so every field is implicitly public static final:
 * numeric limits and counts, tag and type strings, file names, user-facing tip texts, and two maps
 * describing the device. The int and String literal fields are compile-time constants inlined
 * where they are used. The two maps are built by double-brace initializers when the interface is
 * first initialized. That happens on the first read of deviceInfo or deviceHeaders.
 * BaseApplication.getInstance() must already be available by then.
 */
package com.renrobex.base.constant;

import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.custom.utils.AndroidUtils;
import com.pelvaren.custom.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public interface Constant {


    /**
     * Equals Integer.MAX_VALUE, which is 2^31 - 1.
     */
    int MAX_INT_VALUE = 2147483647;
    String SIGN_PREFIX = "@~^#";
    String SIGN_SUFFIX = "#~^@";
    String SIGN_SALT = "YOUR_SIGN_SALT";
    int HUNDRED_VALUE = 100;
    /**
     * For example, 0.1 + 0.2 differs from 0.3 by about 5.6e-17, far below 1e-10, so a tolerance
     * check with this value treats them as equal.
     */
    double EPSILON = 1e-10; // 浮点数计算比较误差的一个值
    String SALT_A = "YOUR_SALT_A";
    String CARRY_CIRCLE_NAME = "示例圈";
    String SELECT_MARK_PARCEL_TIP = "请先选择需要标记的件！"; // 标记弹框提示
    String SELECT_OPERATE_PARCEL_TIP = "请先选择需要操作的件！";
    String SELECT_URGE_PARCEL_TIP = "请先选择需要催件的件！"; // 催件提示
    String NO_PHONE_URGE_TIP = "列表中有无手机号的件，不能进行催件！";
    String SELECT_SEND_PARCEL_TIP = "请先选择需要发送的件！";
    String AUDIT_CONTACT_TIP = "驿站信息审核中，急需通过请联系客服";
    /**
     * Adjacent literals joined with + still form one compile-time constant, and the \n separators
     * place each numbered point on its own line.
     */
    String STORAGE_POSITION_TIP = "1、存放位置可用于信息发送（未通知件列表）\n" +
            "2、存放位置可用于取件码回传至电商平台（开通取件码回传）\n" +
            "3、存放位置可用于同步物流信息至快递公司（开通代收）\n";
    int DEFAULT_PAGE_COUNT = 10;

    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;

    int TIMEOUT_SECONDS = 30;

    /**
     * Both times use the 24-hour HH:mm form, so 21:00 means 9 pm.
     */
    String START_TIME = "09:00";
    String END_TIME = "21:00";

    int HUNDRED = 100;
    int TEN = 10;
    int TWENTY = 20;

    String CHARGE_TYPE = "XBD_CHARGE";  // 充值
    String WAYBILLNO_STOCK_TYPE = "XBD_WAYBILLNO_STOCK";
    String INVITATION_TYPE = "XBD_INVITATION";
    String TUTORIAL_TYPE = "XBD_TUTORIAL"; // 新手教程
    String AUDIT_WAIT_TIP = "您的模板已进入人工审核状态，人工审核时间为早8:00～晚23:00，审核时间在1～3分钟左右，请耐心等待。如有疑问，请联系客服。";
    int TIME_LIMIT_SECONDS = 60;
    String NO_SHELF_TEXT = "不使用货架";
    String ENCRYPT_KEY = "YOUR_16_BYTE_KEY";
    String REAL_NAME_STATEMENT = "    本人自愿实名认证，并保证实名认证后不会将账号出租、出借、转让他人使用，若出现发送虚假、违规、诈骗等违法信息，本人自愿承担法律责任。 ";
    String AGE_LIMIT_TIP = "    需年满18-65周岁用户实名认证，当前用户信息不满足条件，请换他人重新认证。";
    String CANCEL_ACCOUNT_TIP = "账号注销后，则不可再次注册示例应用。是否要注销账号？";
    String FEE_STATEMENT_TIP = "1.出库指当日出库的所有数据（不包括退件）\n" +
            "2.送货上门指当日出库的入库时设置送货上门的包裹。\n" +
            "3.库存、退回件统计的是90天内的数据";
    String STOCK_SMZT_TYPE = "XBD_STOCK_SMZT";
    String AUTO_PHOTO_TIP = "开启自动拍照功能，拍照成功扣1次拍照，每单只扣1次。";
    String BENEFIT_TYPE = "XBD_BENEFIT";
    String PHOTO_QUOTA_TIP = "1.每个账号系统自动赠送2000次拍照。\n" +
            "\n" +
            "2.每个包裹拍摄底单照片成功后扣1次拍照次数（出入库拍照只计费扣1次）。\n" +
            "\n" +
            "3.对于拍照扣费的包裹，发送短信通知成功后，次日自动返还拍照次数。\n" +
            "\n" +
            "4.当拍照次数用完后，需充值拍照次数才支持拍摄底单照片。";
    int VALUE_ONE = 1;
    String BATCH_WARNING_TIP = "本批次数据有“单号入库”的数据，请确认两次入库的数据选择的驿站是否一致。避免出现物流信息和发送通知信息不一致的问题。";

    int STATE_TWO = 2;
    String YZZYB_TAG = "yzzyb";
    String SCAN_IN_IMAGE_NAME = "scanIn.jpg";
    String STOCK_STATISTICS_TIP = "统计截止到当天的在库件数据，每1小时更新1次数据。";
    String THEME_COLOR = "#545C6A";
    String SMS_PRICING_TIP = "1、短信群发每条（70字内）扣费5分（充值有赠送实际3-4分），新人充值最低3.0分/条\n" +
            "2、使用个性签名发送短信每条多扣费0.5分\n" +
            "3、充值金额不提现、不兑换\n" +
            "4、有任何问题请联系客服：12300000000同微信";
    String DELIVERY_DOOR_TIP = "选择送货上门时仅中通、圆通、极兔、韵达支持物流显示送货上门信息，其他快递还是显示驿站代收。";
    String STOCK_IN_SUCCESS_TIP = "入库成功每单收取0.01元平台服务费，两天内（入库当天、以及次日）提交发送通知，则这一单平台服务费返还。";
    String ONLY_DOOR_TIP = "1、仅支持开通代收功能且设置了送货上门的包裹\n2、仅支持中通、圆通、韵达、极兔、菜鸟速递送货上门签收";
    String SCAN_PRINT_TIP = "开启后每扫描一个包裹打印一个取件码。";
    int MAX_COUNT_ELEVEN = 11;
    int MAX_COUNT_SIX = 6;
    int MAX_COUNT_SIX_AUTO = 6;
    int MAX_COUNT_FOUR = 4;
    int PRINT_COUNT = 4;
    String STOCK_IN_TYPE = "STOCK_IN";
    int IMAGE_MAX_WIDTH = 800;
    int CODE_LENGTH = 13;
    int PAGE_SIZE = 25;

    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
    int TYPE_FIVE = 5;
    int TYPE_SEVEN = 7;
    int MODE_TWO = 2;

    /**
     * Both paths begin with a slash, so they are meant to be appended to a directory path that has
     * no trailing separator.
     */
    String SCAN_IMAGE_PATH = "/scan.jpg";
    String SCAN_SCAN_IMAGE_PATH = "/scan_scan.jpg";
    String BAR_GUN_TAG = "bar_gun";
    String SCAN_TAG = "scan";
    String UPLOADING_TAG = "uploading";
    String UPLOADING2_TAG = "uploading2";
    String UPLOADING3_TAG = "uploading3";
    String VERIFY_TAG = "verify";
    String FEEDBACK_TAG = "feedback";

    String NUMBER_FULL_TIP = "编号已满";
    String SHELF_FULL_TIP = "该货架编号已填满";



    // device 头数据
    Map<String, Object> deviceInfo = new HashMap<String, Object>() {{
        // Values mix types: devType is boxed as an Integer, while the other entries are Strings.
        put("devType", 1);
        put("version", AppUtils.getVersionName(BaseApplication.getInstance()));
        // Produces "<brand>, Android <os version>", with a comma and a space before Android.
        put("device", String.format("%s, Android %s", AndroidUtils.getBrand(), AndroidUtils.getOsVersion()));
    }};

    // 请求header
    Map<String, Object> deviceHeaders = new HashMap<String, Object>() {{
        put("xbd-device-name", AndroidUtils.getBrand());
        put("xbd-device-model", AndroidUtils.getModel());
        // Unlike the device entry above, no space follows Android here, giving "Android<os
        // version>".
        put("xbd-system-version", String.format("Android%s", AndroidUtils.getOsVersion()));
    }};

}
