/*
 * Holds shared int codes named as request codes and String keys for intent extras, so the screen
 * that sends a value and the screen that reads it use the same constant. Most request codes are
 * laid out in blocks of sixteen. A block base is written as a product, such as 19 * 16 = 304, and
 * the other members add a small offset to it, so a new code in a block is the base plus the next
 * unused offset. Each String key equals its own constant name. The file also holds one combined
 * intent flag value.
 */
package com.renrobex.base.constant;

import android.content.Intent;

/**
 * Every field of an interface is implicitly public static final, and each one here is a
 * compile-time constant that the compiler copies into the classes that use it, so a changed value
 * reaches those classes only after they are recompiled.
 */
public interface ConstantCode {
    /**
     * These small codes carry their number in their name; the numbers 6 to 8 and 10 to 15 are not
     * assigned here.
     */
    int REQUEST_CODE_1 = 1;
    int REQUEST_CODE_2 = 2;
    int REQUEST_CODE_3 = 3;
    int REQUEST_CODE_4 = 4;
    int REQUEST_CODE_5 = 5;
    int REQUEST_CODE_9 = 9;
    int REQUEST_CODE_16 = 16;
    int REQUEST_CODE_17 = 17;
    int REQUEST_CODE_18 = 18;
    int REQUEST_CODE_19 = 19;
    int REQUEST_CODE_20 = 20;

    /**
     * 268468224 (0x10008000), the bitwise OR of FLAG_ACTIVITY_NEW_TASK (0x10000000) and
     * FLAG_ACTIVITY_CLEAR_TASK (0x00008000).
     */
    int INTENT_FLAGS_NEW_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    /**
     * These codes stand outside the blocks of sixteen; 300 and 301 lie just below the position
     * block that starts at 304, so a new code here must avoid 304 to 310.
     */
    int REQUEST_CODE_SELECT_STATION = 217; // 选择驿站
    int REQUEST_CODE_BARCODE_SCAN = 300; // 条码扫描
    int REQUEST_CODE_UPDATE_PASSWORD = 301; // 更新用户密码
    int REQUEST_CODE_SEND_MANAGER = 401; // 发送管理
    int REQUEST_CODE_WEB_CONFIG = 10001; // web配置

    /**
     * 48 is 3 * 16, and 49 is one past it; 64, 80 and 96 are the bases of the blocks 4 * 16, 5 *
     * 16 and 6 * 16.
     */
    int REQUEST_CODE_48 = 48;
    int REQUEST_CODE_49 = 49;

    int REQUEST_CODE_64 = 64;
    int REQUEST_CODE_80 = 80;
    int REQUEST_CODE_96 = 96;

    /** 选择模块 */
    int REQUEST_CODE_CUSTOMER_GROUP_SINGLE = 256; // 客户分组单值选择
    /**
     * Derived from the single-select base of 256: multi is 257, customer 258, express brand 259,
     * and the two stock codes below are 260 and 261, so changing the base moves all five.
     */
    int REQUEST_CODE_CUSTOMER_GROUP_MULTI = REQUEST_CODE_CUSTOMER_GROUP_SINGLE + 1; // 客户分组多值选择
    int REQUEST_CODE_CUSTOMER = REQUEST_CODE_CUSTOMER_GROUP_SINGLE + 2; // 客户
    int REQUEST_CODE_EXPRESS_BRAND = REQUEST_CODE_CUSTOMER_GROUP_SINGLE + 3; // 快递品牌

    /**
     * single select stock user mobile
     */
    int REQUEST_CODE_STOCK_USER_MOBILE = REQUEST_CODE_CUSTOMER_GROUP_SINGLE + 4;
    /**
     * single select stock id
     */
    int REQUEST_CODE_STOCK_ID = REQUEST_CODE_CUSTOMER_GROUP_SINGLE + 5;

    /** topic template 1280,依次递增1个 */
    int REQUEST_CODE_TEMPLATE = 5 * 16 * 16;
    /**
     * 5 * 16 * 16 = 1280, so the template manager code is 1281.
     */
    int REQUEST_CODE_TEMPLATE_MANAGER = REQUEST_CODE_TEMPLATE + 1; // TEMPLATE MANAGER

    /** sign */
    int REQUEST_CODE_SIGN = 288;
    /**
     * 288 is 18 * 16, so these are 289 and 290; the names match the values only while
     * REQUEST_CODE_SIGN stays 288.
     */
    int REQUEST_CODE_289 = REQUEST_CODE_SIGN + 1;
    int REQUEST_CODE_290 = REQUEST_CODE_SIGN + 2;

    /** position */
    int REQUEST_CODE_POSITION = 19 * 16;
    /**
     * 19 * 16 = 304 gives 305, 306 and 307, and 310 is 304 + 6; the names spell out the results,
     * so changing the base would make every name here wrong.
     */
    int REQUEST_CODE_305 = REQUEST_CODE_POSITION + 1;
    int REQUEST_CODE_306 = REQUEST_CODE_POSITION + 2;
    int REQUEST_CODE_307 = REQUEST_CODE_POSITION + 3;
    int REQUEST_CODE_310 = REQUEST_CODE_POSITION + 6;
    /**
     * 20 * 16 = 320, with 321 next to it; the run then jumps to 336 = 320 + 16 and goes up to 344
     * = 320 + 24, and report-missing is 345, so this group covers two blocks, 320 to 335 and 336
     * to 351.
     */
    int REQUEST_CODE_320 = 20 * 16;
    int REQUEST_CODE_321 = REQUEST_CODE_320 + 1;
    int REQUEST_CODE_336 = REQUEST_CODE_320 + 16;
    int REQUEST_CODE_337 = REQUEST_CODE_320 + 17;
    int REQUEST_CODE_338 = REQUEST_CODE_320 + 18;
    int REQUEST_CODE_339 = REQUEST_CODE_320 + 19;
    int REQUEST_CODE_340 = REQUEST_CODE_320 + 20;
    int REQUEST_CODE_341 = REQUEST_CODE_320 + 21;
    int REQUEST_CODE_342 = REQUEST_CODE_320 + 22;
    int REQUEST_CODE_343 = REQUEST_CODE_320 + 23;
    int REQUEST_CODE_344 = REQUEST_CODE_320 + 24;
    int REQUEST_CODE_REPORT_MISSING = REQUEST_CODE_320 + 25; // 报缺件

    /**
     * 补发记录重复提醒id
     */
    int REQUEST_CODE_RESEND_REPEAT_REMIND = 22 * 16;

    /** 库存详情 */
    int REQUEST_CODE_STOCK_DETAIL = 22 * 16 + 1;

    /** 库存记录数据 */
    int REQUEST_CODE_STOCK_RECORD = 23 * 16;
    /**
     * The stock record base is 23 * 16 = 368, so this is 369.
     */
    int REQUEST_CODE_369 = REQUEST_CODE_STOCK_RECORD + 1;

    /** 批量入库 合并运单号，选择批量*/
    int REQUEST_CODE_BATCH_IN = 24 * 16;
    /**
     * 24 * 16 = 384 gives 385; the next pair is 25 * 16 = 400 and 401.
     */
    int REQUEST_CODE_385 = REQUEST_CODE_BATCH_IN + 1;
    int REQUEST_CODE_400 = 25 * 16;
    int REQUEST_CODE_401 = 25 * 16 + 1;

    /** web封装 */
    int REQUEST_CODE_WEB_TITLE = 16 * 32; // h5 标题 512
    /**
     * The web codes step by whole blocks of sixteen from 16 * 32 = 512: operation is 528, switch
     * 544 and third app name 560.
     */
    int REQUEST_CODE_WEB_OPERATION = 16 * 33; // 操作
    int REQUEST_CODE_WEB_SWITCH = 16 * 34; // 通用开关
    int REQUEST_CODE_WEB_THIRD_APP_NAME = 16 * 35; // 通用三方应用名

    /**
     * Each key's text is identical to its constant name, so two keys clash only if two constants
     * get the same name; a literal retyped by hand at a call site would no longer match the
     * constant.
     */
    String INTENT_KEY_WEB_DATA_URL = "INTENT_KEY_WEB_DATA_URL";
    String INTENT_KEY_WEB_DATA_TITLE = "INTENT_KEY_WEB_DATA_TITLE";
    String INTENT_KEY_WEB_SUPPORT_ZOOM = "INTENT_KEY_WEB_SUPPORT_ZOOM";
    String INTENT_KEY_WEB_FULL_SCREEN = "INTENT_KEY_WEB_FULL_SCREEN";
    String INTENT_KEY_WEB_FLAG = "INTENT_KEY_WEB_FLAG";
    String INTENT_KEY_OP_TYPE = "INTENT_KEY_OP_TYPE";
    String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
    String INTENT_KEY_TITLE_EXTRA = "INTENT_KEY_TITLE_EXTRA";
    String INTENT_KEY_MAP = "INTENT_KEY_MAP";
    String INTENT_KEY_DATA_TYPE = "INTENT_KEY_DATA_TYPE";
    String INTENT_KEY_SELECTED_ID = "INTENT_KEY_SELECTED_ID";
    String INTENT_KEY_ID_VALUE = "INTENT_KEY_ID_VALUE";
    String INTENT_KEY_BOOLEAN_VALUE = "INTENT_KEY_BOOLEAN_VALUE";
    String INTENT_KEY_THIRD_FLAG = "INTENT_KEY_THIRD_FLAG";
    String INTENT_KEY_STOCK_MANAGER_UI_MODE = "INTENT_KEY_STOCK_MANAGER_UI_MODE";

    String INTENT_KEY_BARCODE = "INTENT_KEY_BARCODE";
    String INTENT_KEY_TOKEN = "INTENT_KEY_TOKEN";
    String INTENT_KEY_URL = "INTENT_KEY_URL";
    String INTENT_KEY_MOBILE = "INTENT_KEY_MOBILE";
    String INTENT_KEY_PASSWORD = "INTENT_KEY_PASSWORD";
    String INTENT_KEY_VERIFYCODE = "INTENT_KEY_VERIFYCODE";
    /**
     * key, {@link com.renrobex.base.bean.PositionShelfData}
     */
    String INTENT_KEY_SHELF_DATA = "INTENT_KEY_SHELF_DATA";
    /**
     * key, {@link com.renrobex.base.bean.PositionShelfData} 位置编号分组(AB-1-2-5)
     * {@link com.renrobex.base.bean.FixedBoxData} 固定格子编号
     */
    String INTENT_KEY_NUMBER_TYPE_DATA = "INTENT_KEY_NUMBER_TYPE_DATA";
    /**
     * {@link com.renrobex.base.bean.FixedBoxData} value, 固定格子编号，
     */
    String INTENT_KEY_FIXED_BOX_NUMBER = "INTENT_KEY_FIXED_BOX_NUMBER";
    /**
     * value {@link FixedBoxData} 固定格子编号
     */
    String INTENT_KEY_FIXED_BOX_DATA = "INTENT_KEY_FIXED_BOX_DATA";
    /**
     * string
     */
    String INTENT_KEY_WHOLE_SHELF_NO = "INTENT_KEY_WHOLE_SHELF_NO";
    /**
     * {@link com.renrobex.base.bean.CustomerGroupData} 客户分组
     */
    String INTENT_KEY_CUSTOMER_GROUP_DATA = "INTENT_KEY_CUSTOMER_GROUP_DATA";
    /**
     * {@link com.renrobex.base.bean.CustomerData} 客户 {@link com.renrobex.base.bean.CustomerGroupData} 客户分组
     */
    String INTENT_KEY_CUSTOMER_GROUP_LIST = "INTENT_KEY_CUSTOMER_GROUP_LIST";
    /**
     * long
     */
    String INTENT_KEY_CUSTOMER_ID = "INTENT_KEY_CUSTOMER_ID";
    /**
     * {@link com.renrobex.base.bean.ExpressBrandData} 快递公司
     */
    String INTENT_KEY_EXPRESS_BRAND_IDLIST = "INTENT_KEY_EXPRESS_BRAND_IDLIST";
    /**
     * {@link com.renrobex.base.bean.StockUserData} 子账户电话
     */
    String INTENT_KEY_STOCK_USER_MOBILE = "INTENT_KEY_STOCK_USER_MOBILE";
    /**
     * {@link com.renrobex.base.bean.StockRecordData} 库存记录ID
     */
    String INTENT_KEY_STOCK_ID = "INTENT_KEY_STOCK_ID";
    /**
     * int 模板id
     */
    String INTENT_KEY_TEMPLATE_ID = "INTENT_KEY_TEMPLATE_ID";
    /**
     * {@link com.renrobex.base.bean.TemplateData}
     */
    String INTENT_KEY_TEMPLATE_DATA = "INTENT_KEY_TEMPLATE_DATA";
    /**
     * int 签收id
     */
    String INTENT_KEY_SIGN_ID = "INTENT_KEY_SIGN_ID";
    /**
     * {@link com.renrobex.base.bean.SignTemplateData}
     */
    String INTENT_KEY_SIGN_DATA = "INTENT_KEY_SIGN_DATA";
    /**
     * {@link com.renrobex.base.bean.ThirdInfoData} 三方绑定信息
     */
    String INTENT_KEY_THIRD_INFO_DATA = "INTENT_KEY_THIRD_INFO_DATA";
    /**
     * {@link com.renrobex.base.bean.StockRecordData}
     */
    String INTENT_KEY_POSITION_GROUP_DATA = "INTENT_KEY_POSITION_GROUP_DATA";
    /**
     * {@link com.renrobex.base.bean.PositionShelfData} 当前操作的位置数据
     */
    String INTENT_KEY_POSITION_GROUP_DATA_LIST = "INTENT_KEY_POSITION_GROUP_DATA_LIST";

    String INTENT_KEY_MSG_SEND_STATUS = "INTENT_KEY_MSG_SEND_STATUS";

    String INTENT_KEY_SEND_DETAIL_TYPE = "INTENT_KEY_SEND_DETAIL_TYPE";

    String INTENT_KEY_RESEND_SEND_RECORD_ID_LIST = "INTENT_KEY_RESEND_SEND_RECORD_ID_LIST";

    String INTENT_KEY_STOCK_RECORD_DATA = "INTENT_KEY_STOCK_RECORD_DATA";

    String INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST = "INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST";

    String INTENT_KEY_PRINT_STOCK_BATCH_DATA_LIST = "INTENT_KEY_PRINT_STOCK_BATCH_DATA_LIST";

    /** 操作入口枚举 */
    String INTENT_KEY_STOCK_OUT_MERGE_FIRST_DATA = "INTENT_KEY_STOCK_OUT_MERGE_FIRST_DATA";
    /**
     * These keys share the STOCK_OUT_MERGE prefix with the key above, and all of them follow the
     * same rule that the text equals the name.
     */
    String INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST = "INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST";
    String INTENT_KEY_STOCK_OUT_MERGE_SELECT_SAME_PAGE = "INTENT_KEY_STOCK_OUT_MERGE_SELECT_SAME_PAGE";
    String INTENT_KEY_STOCK_OUT_MERGE_SELECT_STOCK_STATUS = "INTENT_KEY_STOCK_OUT_MERGE_SELECT_STOCK_STATUS";
    String INTENT_KEY_STOCK_OUT_MERGE_SELECT_KEYWORD = "INTENT_KEY_STOCK_OUT_MERGE_SELECT_KEYWORD";
    String INTENT_KEY_STOCK_OUT_MERGE_SELECT_UI_MODE = "INTENT_KEY_STOCK_OUT_MERGE_SELECT_UI_MODE";
    String INTENT_KEY_STOCK_OUT_MERGE_SELECT_COMMON_PAGE = "INTENT_KEY_STOCK_OUT_MERGE_SELECT_COMMON_PAGE";
    String INTENT_KEY_STOCK_OUT_MERGE_SUSPECTED_DATA_PAGE = "INTENT_KEY_STOCK_OUT_MERGE_SUSPECTED_DATA_PAGE";

    /**
     * Keys without a comment give no hint of the value type, so the type read back has to match
     * the one the sending code puts under the key.
     */
    String INTENT_KEY_SEND_RECORD_ID = "INTENT_KEY_SEND_RECORD_ID";
    String INTENT_KEY_SEND_NO = "INTENT_KEY_SEND_NO";
    String INTENT_KEY_ACCOUNT_DATA = "INTENT_KEY_ACCOUNT_DATA";
    String INTENT_KEY_STATION_INFO_DETAIL = "INTENT_KEY_STATION_INFO_DETAIL";

    /**
     * 充值相关
     */
    String INTENT_KEY_RECHARGE_GOODS_TYPE = "INTENT_KEY_RECHARGE_GOODS_TYPE"; // 充值的类型，货品
    String INTENT_KEY_RECHARGE_GOODS_INFO = "INTENT_KEY_RECHARGE_GOODS_INFO"; // 货品详情，进行提现时
    String INTENT_KEY_RECHARGE_ACCOUNT = "INTENT_KEY_RECHARGE_ACCOUNT"; // 提现账号
    String INTENT_KEY_DATE = "INTENT_KEY_DATE"; // 对账日期、月结周期

    /**
     * 月结反馈：快递公司
     */
    String INTENT_KEY_EID = "INTENT_KEY_EID";
    /**
     * 系统公告：平台类型
     */
    String INTENT_KEY_PLATFORM_TYPE = "INTENT_KEY_PLATFORM_TYPE";
    /**
     * List<Long>
     */
    String INTENT_KEY_ID_LIST = "INTENT_KEY_ID_LIST";
    /**
     * 扫码模式
     * WaybillScanModeEnum
     */
    String INTENT_KEY_SCAN_MODE = "INTENT_KEY_SCAN_MODE";
    /**
     * {@link com.renrobex.base.bean.NotifyConfigData}
     */
    String INTENT_KEY_NOTIFY_DATA_LIST = "INTENT_KEY_NOTIFY_DATA_LIST";
    /**
     * {@link com.renrobex.base.constant.ConstantEnums.UpdatePwdType}
     */
    String INTENT_KEY_UPDATE_PWD_TYPE = "INTENT_KEY_UPDATE_PWD_TYPE";

    String INTENT_KEY_TAKE_PHOTO_INT = "INTENT_KEY_TAKE_PHOTO_INT";

    String INTENT_KEY_OUT_STOCK_NEED_PHOTO = "INTENT_KEY_OUT_STOCK_NEED_PHOTO";

    String INTENT_KEY_OUT_STOCK_IS_SELECT = "INTENT_KEY_OUT_STOCK_IS_SELECT";

    String INTENT_KEY_NOTIFY_SETTING_HAS_PRIVACY = "INTENT_KEY_NOTIFY_SETTING_HAS_PRIVACY";

    String INTENT_KEY_NOTIFY_SETTING_HAS_NORMAL = "INTENT_KEY_NOTIFY_SETTING_HAS_NORMAL";

    String INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_SEND_BACK = "INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_SEND_BACK";

    String INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_DATA = "INTENT_KEY_NOTIFY_SETTING_SELECT_ADDRESS_DATA";

    /**
     * 打印-货架名称类型
     * ConstantEnums.ShelfNameType
     */
    String INTENT_KEY_PRINT_SHELF_TYPE = "INTENT_KEY_PRINT_SHELF_TYPE";

    /**
     * 货架名称值
     * String
     */
    String INTENT_KEY_PRINT_SHELF_VALUE = "INTENT_KEY_PRINT_SHELF_VALUE";

    /**
     * 阿里云认证错误提示
     */
    String INTENT_KEY_VERIFY_INFO = "INTENT_KEY_VERIFY_INFO";
    /**
     * 库存统计类型
     */
    String INTENT_KEY_STAT_STOCK_TYPE = "INTENT_KEY_STAT_STOCK_TYPE";
    /**
     * 消息记录
     */
    String INTENT_KEY_MESSAGE_DATA = "INTENT_KEY_MESSAGE_DATA";
    /**
     * 入库列表数据
     */
    String INTENT_KEY_STOCK_IN_BATCH_DATA = "INTENT_KEY_STOCK_IN_BATCH_DATA";
    /**
     * 海丝单列表data
     */
    String INTENT_KEY_HS_STS_DATA = "INTENT_KEY_HS_STS_DATA";
    /**
     * AUTH ERROR CODE
     *
     * {@link com.renrobex.base.bean.AuthRequestData}
     */
    String INTENT_KEY_AUTH_ERROR_CODE = "INTENT_KEY_AUTH_ERROR_CODE";
    /**
     * AUTH ERROR MSG
     * {@link com.renrobex.base.bean.AuthRequestData}
     */
    String INTENT_KEY_AUTH_ERROR_MSG = "INTENT_KEY_AUTH_ERROR_MSG";

    /**
     * AUTH BYTE TOKEN
     * byte[]
     */
    String INTENT_KEY_AUTH_BYTE_TOKEN = "INTENT_KEY_AUTH_BYTE_TOKEN";

    /**
     * auth is input info
     * boolean
     */
    String INTENT_KEY_AUTH_IS_INPUT = "INTENT_KEY_AUTH_IS_INPUT";
    /**
     * 是否是自定义图片
     * boolean
     */
    String INTENT_KEY_IMAGE_WATER_IS_LOCAL = "INTENT_KEY_IMAGE_WATER_IS_LOCAL";

    /**
     * {@link ImageWaterDialogData}
     */
    String INTENT_KEY_IMAGE_WATER_SETTING = "INTENT_KEY_IMAGE_WATER_SETTING";

    /**
     * {@link StockRecordData}
     */
    String INTENT_KEY_STOCK_DETAIL_DATA = "INTENT_KEY_STOCK_DETAIL_DATA";
    /**
     * 是否是历史
     * boolean
     */
    String INTENT_KEY_SEND_IS_HISTORY = "INTENT_KEY_SEND_IS_HISTORY";
    /**
     * 月结日期
     */
    String INTENT_KEY_MONTH_STRING = "INTENT_KEY_MONTH_STRING";
    /**
     * 是否只入单号
     */
    String INTENT_KEY_IS_ONLY_WAYBILL_NO_IN = "INTENT_KEY_IS_ONLY_WAYBILL_NO_IN";
}
