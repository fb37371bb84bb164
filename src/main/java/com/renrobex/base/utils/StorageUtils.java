/*
 * Persists app settings, session values, cached lists and search history in MMKV key-value storage
 * behind static save, get and clear methods, so callers never handle keys or encodings themselves.
 * Values take three routes: the MmkvUtil wrapper for primitives, strings and Parcelables; two
 * named MMKV instances, opened by id in single-process mode, for value config, function list,
 * shelf list and stock-query history; and AppHelper helpers or Gson JSON for objects and lists.
 * Each getter must read the same key, instance and encoding its matching setter wrote, or stored
 * data stops being readable. Several getters fill in defaults when nothing is stored, and two of
 * them also write that default back.
 */
package com.renrobex.base.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.renrobex.base.AppHelper;
import com.renrobex.base.bean.WaterMarkSettingBean;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.FunctionEnums;
import com.renrobex.base.constant.MmkvKeys;
import com.renrobex.base.entity.StockQueryEntity;
import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.config.ValueConfigEntity;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.label.LabelEntity;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.request.entity.upload.OssAuthEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.utils.MmkvUtil;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.utils.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * mmkv存储
 */

public class StorageUtils {

    /**
     * Id of a named MMKV instance, opened in single-process mode by the methods for value config,
     * the function list and stock-query history; readers and writers of those values must both
     * open this id.
     */
    public static final String MMKV_FILE_NAME1 = "MMKV_FILE_NAME1";

    /**
     * Id of a second named MMKV instance, opened only by saveShelfNoList and getShelfNoList.
     */
    public static final String MMKV_FILE_NAME2 = "MMKV_FILE_NAME2";

    public static final String MMKV_BAR_YBX_MODE = "MMKV_BAR_YBX_MODE";

    public static final String MMKV_CONFIG = "MMKV_CONFIG";

    public static final String MMKV_UID = "MMKV_UID";

    public static final String MMKV_UMENG_PUSH_TOKEN = "MMKV_UMENG_PUSH_TOKEN";

    public static final String MMKV_USER_ACCECT_PROTOCOL = "MMKV_USER_ACCECT_PROTOCOL";

    public static final String MMKV_USER_LOGIN_NAME = "MMKV_USER_LOGIN_NAME";

    public static final String MMKV_USER_MOBILE = "MMKV_USER_MOBILE";

    public static final String MMKV_USER_PWD = "MMKV_USER_PWD";

    public static final String MMKV_USER_TOKEN_API = "MMKV_USER_TOKEN_API";//用户标识

    /**
     * Written as JSON through AppHelper rather than as a Parcelable, so it is read back with the
     * matching AppHelper call and class.
     */
    public static final String MMKV_USER_INFO = "MMKV_USER_INFO";//用户信息

    public static final String MMKV_YUID = "MMKV_YUID";

    /**
     * Key for the identity token; unlike the API token it has its own clear method.
     */
    public static final String MMKV_USER_TOKEN_IDENTITY = "MMKV_USER_TOKEN_IDENTITY";

    public static final String MMKV_CLOSE_PUSH = "MMKV_CLOSE_PUSH";

    public static final String MMKV_STATION_EXAMINE_STATUS = "MMKV_STATION_EXAMINE_STATUS";

    /**
     * Holds the int value of an Enums.QueryType; the reader supplies its own default.
     */
    public static final String MMKV_STOCK_QUERY_MODE = "MMKV_STOCK_QUERY_MODE";  // 查询类型选择模式

    /**
     * Holds the int value of an Enums.FilterDateType; the reader supplies its own default.
     */
    public static final String MMKV_STOCK_QUERY_TIME = "MMKV_STOCK_QUERY_TIME";  // 查询快捷时间选择模式

    /**
     * Holds the int value of an Enums.StockStatus; the reader supplies its own default.
     */
    public static final String MMKV_STOCK_QUERY_STOCK_STATUS = "MMKV_STOCK_QUERY_STOCK_STATUS";  // 在库状态

    /**
     * Holds an AccountSelectEntity serialized with Gson.
     */
    public static final String MMKV_FILTER_ACCOUNT = "MMKV_FILTER_ACCOUNT";

    public static final String MMKV_SHOW_WAYBILL_FEE = "MMKV_SHOW_WAYBILL_FEE";

    public static final String MMKV_KEYBOARD = "MMKV_KEYBOARD";

    public static final String MMKV_LOGIN_REMEBER_PWD = "MMKV_LOGIN_REMEBER_PWD";
    public static final String MMKV_LOGIN_AGREE_TERMS = "MMKV_LOGIN_AGREE_TERMS";

    /**
     * Holds a WaterMarkSettingBean as Gson JSON; saving a null bean removes it.
     */
    public static final String MMKV_WATER_MARK = "MMKV_WATER_MARK";

    /**
     * Holds the yyyy-MM-dd date on which the batch-submit prompt was last recorded, compared
     * against today's date.
     */
    public static final String MMKV_SHOW_BATCH_SUBMIT = "MMKV_SHOW_BATCH_SUBMIT";

    public static final String MMKV_OSS_CONFIG_IDCARD = "MMKV_OSS_CONFIG_IDCARD";
    public static final String MMKV_OSS_CONFIG_AVATART = "MMKV_OSS_CONFIG_AVATART";
    public static final String MMKV_OSS_CONFIG_PIC = "MMKV_OSS_CONFIG_PIC";

    /**
     * Holds the int value of Enums.LoginType; 1 is used when nothing is stored.
     */
    public static final String MMKV_LOGIN_TYPE = "MMKV_LOGIN_TYPE";

    public static final String MMKV_SCAN_IN_SINGLE = "MMKV_SCAN_IN_SINGLE";//入库扫单是否单扫模式

    /**
     * Key for the cached express-company list that loadExpressList checks before it falls back to
     * a fetch.
     */
    public static final String MMKV_LIST_EXPRESS = "MMKV_LIST_EXPRESS";//快递公司列表

    public static final String MMKV_LIST_EXPRESS_ALL = "MMKV_LIST_EXPRESS_ALL";//所有快递公司列表

    public static final String MMKV_LIST_LABEL = "MMKV_LIST_LABEL";//标签列表

    public static final String MMKV_VALUE_CONFIG_254 = "MMKV_VALUE_CONFIG_254";//增值服务配置

    /***
     * 保存增值服务配置到 MMKV
     */
    public static void saveValueConfig(ValueConfigEntity valueConfigEntity) {
        // Opens the MMKV_FILE_NAME1 instance directly instead of going through MmkvUtil, so
        // getValueConfig has to open the same id to see this value.
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        // A null entity removes the key instead of storing anything, so the next getValueConfig
        // returns null.
        if(valueConfigEntity == null) {
            mmkv.remove(MmkvKeys.valueConfigKey());
        }else {
            mmkv.encode(MmkvKeys.valueConfigKey(), valueConfigEntity);
        }
    }

    /***
     * 获取增值配置
     */
    @Nullable
    public static ValueConfigEntity getValueConfig() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        // Decodes the Parcelable saveValueConfig wrote; null when the key was removed or never
        // written.
        return mmkv.decodeParcelable(MmkvKeys.valueConfigKey(), ValueConfigEntity.class);
    }

    public static void saveBarYbxMode(boolean isForceNoImg) {
        MmkvUtil.getInstance().putBoolean(MMKV_BAR_YBX_MODE, isForceNoImg);
    }

    public static boolean isBarYbxMode() {
        return MmkvUtil.getInstance().getBoolean(MMKV_BAR_YBX_MODE);
    }

    public static void saveConfig(ConfigEntity config) {
        MmkvUtil.getInstance().putParcelable(MMKV_CONFIG, config);
    }

    public static ConfigEntity getConfig() {
        return MmkvUtil.getInstance().getParcelable(MMKV_CONFIG, ConfigEntity.class);
    }

    public static void saveUid(String uid) {
        MmkvUtil.getInstance().putString(MMKV_UID, uid);
    }

    public static String getUid() {
        return MmkvUtil.getInstance().getString(MMKV_UID);
    }

    public static void saveUmengPushToken(String token) {
        MmkvUtil.getInstance().putString(MMKV_UMENG_PUSH_TOKEN, token);
    }

    public static String getUmengPushToken() {
        return MmkvUtil.getInstance().getString(MMKV_UMENG_PUSH_TOKEN);
    }

    public static void saveUserAcceptProtocol(boolean isAccept) {
        MmkvUtil.getInstance().putBoolean(MMKV_USER_ACCECT_PROTOCOL, isAccept);
    }

    public static boolean isUserAcceptProtocol() {
        return MmkvUtil.getInstance().getBoolean(MMKV_USER_ACCECT_PROTOCOL);
    }

    public static void saveUserLoginName(String loginName) {
        MmkvUtil.getInstance().putString(MMKV_USER_LOGIN_NAME, loginName);
    }

    public static String getUserLoginName() {
        return MmkvUtil.getInstance().getString(MMKV_USER_LOGIN_NAME);
    }

    public static void saveUserMobile(String mobile) {
        MmkvUtil.getInstance().putString(MMKV_USER_MOBILE, mobile);
    }

    public static String getUserMobile() {
        return MmkvUtil.getInstance().getString(MMKV_USER_MOBILE);
    }

    public static void saveUserPassword(String pwd) {
        MmkvUtil.getInstance().putString(MMKV_USER_PWD, pwd);
    }

    public static String getUserPassword() {
        return MmkvUtil.getInstance().getString(MMKV_USER_PWD);
    }

    public static void saveUserTokenApi(String tokenApi) {
        MmkvUtil.getInstance().putString(MMKV_USER_TOKEN_API, tokenApi);
    }

    public static String getUserTokenApi() {
        return MmkvUtil.getInstance().getString(MMKV_USER_TOKEN_API);
    }

    public static void saveUserTokenIdentity(String identity) {
        MmkvUtil.getInstance().putString(MMKV_USER_TOKEN_IDENTITY, identity);
    }

    public static String getUserTokenIdentity() {
        return MmkvUtil.getInstance().getString(MMKV_USER_TOKEN_IDENTITY);
    }

    public static void clearUserTokenIdentity() {
        MmkvUtil.getInstance().remove(MMKV_USER_TOKEN_IDENTITY);
    }

    public static void saveUserInfo(UserInfoEntity userInfo) {
        // Goes through AppHelper's JSON cache, so only getUserInfo, which uses the matching
        // AppHelper reader, can decode it.
        AppHelper.putJsonCache(MMKV_USER_INFO, userInfo);
    }

    @Nullable
    public static UserInfoEntity getUserInfo() {
        return AppHelper.getMmkvObject(MMKV_USER_INFO, UserInfoEntity.class);
    }

    public static int getUserNum() {
        // Reads the whole stored user through getUserInfo on each call.
        UserInfoEntity userInfo = getUserInfo();
        // Falls back to 0 when no user info is stored, so callers cannot tell a missing user from
        // a stored num of 0.
        return userInfo != null ? userInfo.getNum() : 0;
    }

    public static void clearUserInfo() {
        MmkvUtil.getInstance().remove(MMKV_USER_INFO);
    }

    public static void saveYuid(String yuid) {
        MmkvUtil.getInstance().putString(MMKV_YUID, yuid);
    }

    public static String getYuid() {
        return MmkvUtil.getInstance().getString(MMKV_YUID);
    }

    public static void saveClosePush(boolean isClosePush) {
        MmkvUtil.getInstance().putBoolean(MMKV_CLOSE_PUSH, isClosePush);
    }

    public static boolean isClosePush() {
        return MmkvUtil.getInstance().getBoolean(MMKV_CLOSE_PUSH);
    }

    public static void clearClosePush() {
        MmkvUtil.getInstance().remove(MMKV_CLOSE_PUSH);
    }

    public static void saveStationExamineStatus(boolean isSuccess) {
        MmkvUtil.getInstance().putBoolean(MMKV_STATION_EXAMINE_STATUS, isSuccess);
    }

    public static boolean isStationExamineSuccess() {
        return MmkvUtil.getInstance().getBoolean(MMKV_STATION_EXAMINE_STATUS);
    }

    public static void clearStationExamineStatus() {
        MmkvUtil.getInstance().remove(MMKV_STATION_EXAMINE_STATUS);
    }

    /**
     * 获取快递公司列表
     * */
    public static List<ExpressEntity> getExpressList() {
        // Returns whatever AppHelper decodes for the key; loadExpressList treats a null and an
        // empty result alike as no cache.
        return AppHelper.getMmkvList(MMKV_LIST_EXPRESS, ExpressEntity.class);
    }

    /**
     * 优先使用缓存的快递公司列表，没有缓存时请求接口
     * */
    public static void loadExpressList(@NonNull BaseViewModel<?> vm,
            @NonNull BaseViewModel.RequestListener<List<ExpressEntity>> requestListener) {
        // Reads the cache through getExpressList, so a list saved by saveExpressList is what
        // decides the branch below.
        List<ExpressEntity> list = getExpressList();
        // A non-empty cache is answered synchronously, before this method returns, with success
        // true and the cached list.
        if (list != null && !list.isEmpty()) {
            requestListener.requestCallback(true, list);
        } else {
            // With no cached entries the listener is handed to ExpressUtils.fetchExpressList
            // together with the view model, so the caller's callback shape is the same on both
            // paths.
            ExpressUtils.fetchExpressList(vm, requestListener);
        }
    }

    /**
     * 保存快递公司列表
     * */
    public static void saveExpressList(List<ExpressEntity> list) {
        // Uses the same key getExpressList reads, so a save here is what loadExpressList finds
        // later.
        AppHelper.saveListToMmkv(MMKV_LIST_EXPRESS, list, false);
    }

    /**
     * 获取快递公司列表（全）
     * */
    public static List<ExpressEntity> getExpressListAll() {
        return AppHelper.getMmkvList(MMKV_LIST_EXPRESS_ALL, ExpressEntity.class);
    }

    /**
     * 保存快递公司列表（全）
     * */
    public static void saveExpressListAll(List<ExpressEntity> list) {
        // Separate key from the shorter express list, so saving one never replaces the other.
        AppHelper.saveListToMmkv(MMKV_LIST_EXPRESS_ALL, list, false);
    }

    /**
     * 获取标签列表
     * */
    public static List<LabelEntity> getLabelList() {
        return AppHelper.getMmkvList(MMKV_LIST_LABEL, LabelEntity.class);
    }

    /**
     * 保存标签列表
     * */
    public static void saveLabelList(List<LabelEntity> list) {
        AppHelper.saveListToMmkv(MMKV_LIST_LABEL, list, false);
    }

    // =====================================扫码===============================================

    /**
     * 保存单扫模式
     * */
    public static void saveScanInSingle(boolean isSingle) {
        MmkvUtil.getInstance().putBoolean(MMKV_SCAN_IN_SINGLE, isSingle);
    }

    /**
     * 获取入库扫单是否单扫模式
     * */
    public static boolean isScanInSingle() {
        // Defaults to true, so single-scan mode is on until false has been saved.
        return MmkvUtil.getInstance().getBoolean(MMKV_SCAN_IN_SINGLE, true);
    }

    public static void clearKeyboard() {
        // Removing the key brings isKeyboardEnabled back to its default of true.
        MmkvUtil.getInstance().remove(MMKV_KEYBOARD);
    }

    public static void saveKeyboardEnabled(boolean enabled) {
        MmkvUtil.getInstance().putBoolean(MMKV_KEYBOARD, enabled);
    }

    public static boolean isKeyboardEnabled() {
        // True when nothing is stored.
        return MmkvUtil.getInstance().getBoolean(MMKV_KEYBOARD, true);
    }

    public static void saveRememberPassword(boolean isRememberPwd) {
        MmkvUtil.getInstance().putBoolean(MMKV_LOGIN_REMEBER_PWD, isRememberPwd);
    }

    public static boolean isRememberPassword() {
        return MmkvUtil.getInstance().getBoolean(MMKV_LOGIN_REMEBER_PWD);
    }

    public static void saveAgreeTerms(boolean isAgree) {
        MmkvUtil.getInstance().putBoolean(MMKV_LOGIN_AGREE_TERMS, isAgree);
    }

    public static boolean isAgreeTerms() {
        return MmkvUtil.getInstance().getBoolean(MMKV_LOGIN_AGREE_TERMS);
    }

    public static void saveWaterMarkSetting(WaterMarkSettingBean bean) {
        // A null bean clears the key, after which getWaterMarkSetting returns a fresh default
        // bean.
        if (bean == null) {
            MmkvUtil.getInstance().remove(MMKV_WATER_MARK);
        } else {
            // Serialized with AppHelper's Gson instance so getWaterMarkSetting can parse it back
            // with the same instance.
            String json = AppHelper.getGson().toJson(bean);
            MmkvUtil.getInstance().putString(MMKV_WATER_MARK, json);
        }
    }

    @NonNull
    public static WaterMarkSettingBean getWaterMarkSetting() {
        String json = MmkvUtil.getInstance().getString(MMKV_WATER_MARK);
        // Missing or empty JSON gives a new default bean, which keeps the non-null promise; that
        // default is not written back to storage.
        if(TextUtils.isEmpty(json)) {
            return new WaterMarkSettingBean();
        }else {
            return AppHelper.getGson().fromJson(json, WaterMarkSettingBean.class);
        }
    }

    public static boolean shouldShowBatchSubmit() {
        // Compares today's date formatted as yyyy-MM-dd with the stored string; it stays true
        // until saveBatchSubmitDate runs on the current day, and with nothing stored the
        // comparison fails, so it also returns true.
        return !TimeUtils.formatDate(new Date(), "yyyy-MM-dd").equals(MmkvUtil.getInstance().getString(MMKV_SHOW_BATCH_SUBMIT));
    }

    public static void saveBatchSubmitDate() {
        // Must use the same pattern as shouldShowBatchSubmit, or the stored date never equals
        // today's formatted date and the prompt shows every time.
        String date = TimeUtils.formatDate(new Date(), "yyyy-MM-dd");
        MmkvUtil.getInstance().putString(MMKV_SHOW_BATCH_SUBMIT, date);
    }

    public static void printMmkvStats() {
        MMKV mmkv = MMKV.defaultMMKV();
        new StringBuilder().append(MMKV.getRootDir()).append(">>actualSize>").append(mmkv.actualSize());
        new StringBuilder().append(MMKV.getRootDir()).append(">>totalSize>").append(mmkv.totalSize());
        new StringBuilder().append(MMKV.getRootDir()).append(">>").append(Arrays.toString(mmkv.allKeys()));
        new StringBuilder().append(MMKV.getRootDir()).append(">>MMKV_LIST_EXPRESS>").append(mmkv.getValueSize(MMKV_LIST_EXPRESS));
        MMKV mmkv1 = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        new StringBuilder().append(MMKV.getRootDir()).append(">>actualSize>").append(mmkv1.actualSize());
        new StringBuilder().append(MMKV.getRootDir()).append(">>totalSize>").append(mmkv1.totalSize());
        new StringBuilder().append(MMKV.getRootDir()).append(">>").append(Arrays.toString(mmkv1.allKeys()));
        new StringBuilder().append(MMKV.getRootDir()).append(">>MMKV_VALUE_CONFIG_254>").append(mmkv1.getValueSize(MMKV_VALUE_CONFIG_254));
    }

    /***
     * 获取打印设置
     */
    @Nullable
    public static PrintSettingBean getPrintSetting() {
        // Null when no print setting has been saved under the key from MmkvKeys.
        return MmkvUtil.getInstance().getParcelable(MmkvKeys.printSettingKey(),PrintSettingBean.class);
    }

    public static void savePrintSetting(PrintSettingBean printSettingBean) {
        MmkvUtil.getInstance().putParcelable( MmkvKeys.printSettingKey(),printSettingBean);
    }

    public static void saveOssIdCardConfig(OssAuthEntity ossAuthEntity) {
        MmkvUtil.getInstance().putParcelable(MMKV_OSS_CONFIG_IDCARD, ossAuthEntity);
    }

    public static OssAuthEntity getOssIdCardConfig() {
        return MmkvUtil.getInstance().getParcelable(MMKV_OSS_CONFIG_IDCARD, OssAuthEntity.class);
    }

    public static void saveOssAvatarConfig(OssAuthEntity ossAuthEntity) {
        MmkvUtil.getInstance().putParcelable(MMKV_OSS_CONFIG_AVATART, ossAuthEntity);
    }

    public static OssAuthEntity getOssAvatarConfig() {
        return MmkvUtil.getInstance().getParcelable(MMKV_OSS_CONFIG_AVATART, OssAuthEntity.class);
    }

    public static void saveOssPicConfig(OssAuthEntity ossAuthEntity) {
        MmkvUtil.getInstance().putParcelable(MMKV_OSS_CONFIG_PIC, ossAuthEntity);
    }

    public static OssAuthEntity getOssPicConfig() {
        return MmkvUtil.getInstance().getParcelable(MMKV_OSS_CONFIG_PIC, OssAuthEntity.class);
    }

    public static void saveLoginType(@NonNull Enums.LoginType loginType) {
        // Stores only the enum's int value; getLoginType maps it back through typeOf.
        MmkvUtil.getInstance().putInt(MMKV_LOGIN_TYPE, loginType.getValue());
    }

    public static Enums.LoginType getLoginType() {
        // Reads 1 when nothing is stored, so an unset login type becomes whatever
        // Enums.LoginType.typeOf returns for 1.
        return Enums.LoginType.typeOf(MmkvUtil.getInstance().getInt(MMKV_LOGIN_TYPE, 1));
    }

    public static void saveNumberConfig(NumberConfigEntity config) {
        // The working config lives under one key and saveDefaultNumberConfig writes another, so
        // the two never overwrite each other.
        String json = AppHelper.getGson().toJson(config);
        MmkvUtil.getInstance().putString(MmkvKeys.numberInfoParam3Key(), json);
    }

    public static void saveDefaultNumberConfig(NumberConfigEntity config) {
        String json = AppHelper.getGson().toJson(config);
        MmkvUtil.getInstance().putString(MmkvKeys.numberInfoParam31Key(), json);
    }

    /**
     * Reads only the working key and returns null when it is empty, unlike
     * getNumberConfigOrDefault, which reads the default key.
     */
    public static NumberConfigEntity getNumberConfig() {
        String json = MmkvUtil.getInstance().getString(MmkvKeys.numberInfoParam3Key());
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return AppHelper.getGson().fromJson(json, NumberConfigEntity.class);
        }
    }

    public static NumberConfigEntity getNumberConfigOrDefault() {
        String json = MmkvUtil.getInstance().getString(MmkvKeys.numberInfoParam31Key());
        // An empty default key triggers creation of NumberConfigEntity.getDefault(), which is
        // saved before being returned, so later calls parse the same stored copy.
        if (TextUtils.isEmpty(json)) {
            NumberConfigEntity config = NumberConfigEntity.getDefault();
            saveDefaultNumberConfig(config);
            return config;
        } else {
            return AppHelper.getGson().fromJson(json, NumberConfigEntity.class);
        }
    }

    public static void saveNumberModel(int numberModel) {
        MmkvUtil.getInstance().putInt(MmkvKeys.numberModelKey(), numberModel);
    }

    public static int getNumberModel() {
        // 0 when no number model has been saved.
        return MmkvUtil.getInstance().getInt(MmkvKeys.numberModelKey(), 0);
    }

    public static void saveThirdInfo(ThirdInfoEntity bean) {
        // Stored as JSON under the scan-in address key; the backup methods below use a separate
        // key so a backup never replaces the current value.
        String json = AppHelper.getGson().toJson(bean);
        MmkvUtil.getInstance().putString(MmkvKeys.scanInAddressKey(), json);
    }

    @Nullable
    public static ThirdInfoEntity getThirdInfo() {
        // Null for a missing or empty value; otherwise Gson rebuilds the entity.
        String json = MmkvUtil.getInstance().getString(MmkvKeys.scanInAddressKey());
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return AppHelper.getGson().fromJson(json, ThirdInfoEntity.class);
        }
    }

    public static void saveThirdInfoBackup(ThirdInfoEntity bean) {
        String json = AppHelper.getGson().toJson(bean);
        // Backup copy under its own key, read by getThirdInfoBackup and removed by
        // clearThirdInfoBackup.
        MmkvUtil.getInstance().putString(MmkvKeys.waybillInAddressKey(), json);
    }

    @Nullable
    public static ThirdInfoEntity getThirdInfoBackup() {
        String json = MmkvUtil.getInstance().getString(MmkvKeys.waybillInAddressKey());
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return AppHelper.getGson().fromJson(json, ThirdInfoEntity.class);
        }
    }

    public static void clearThirdInfoBackup() {
        MmkvUtil.getInstance().remove(MmkvKeys.waybillInAddressKey());
    }

    public static void saveThirdInfoList(List<ThirdInfoEntity> list) {
        // Serialized as a JSON array under the scan-in address list key.
        String json = AppHelper.getGson().toJson(list);
        MmkvUtil.getInstance().putString(MmkvKeys.scanInAddressListKey(), json);
    }

    @Nullable
    public static List<ThirdInfoEntity> getThirdInfoList() {
        String json = MmkvUtil.getInstance().getString(MmkvKeys.scanInAddressListKey());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A parameterized List type makes Gson build ThirdInfoEntity items instead of generic
            // maps.
            Type wrapType = TypeToken.getParameterized(List.class, ThirdInfoEntity.class).getType();
            return AppHelper.getGson().fromJson(json, wrapType);
        } catch (Exception e) {
            // Malformed JSON gives null, the same result as no stored list.
            return null;
        }
    }

    public static void setNotReminderVerifyDialog(boolean notReminderVerifyDialog) {
        // False when never set, so the reminder shows until true is saved.
        MmkvUtil.getInstance().putBoolean(MmkvKeys.nreminderVerifyDialogKey(), notReminderVerifyDialog);
    }

    public static boolean isNotReminderVerifyDialog() {
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.nreminderVerifyDialogKey());
    }

    public static void setNotReminderSmDeliverDialog(boolean notReminderDialog) {
        MmkvUtil.getInstance().putBoolean(MmkvKeys.nreminderSmpsDialogKey(), notReminderDialog);
    }

    public static boolean isNotReminderSmDeliverDialog() {
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.nreminderSmpsDialogKey());
    }

    public static void setNotShowExpressBrandTip(boolean notShowBrand) {
        MmkvUtil.getInstance().putBoolean(MmkvKeys.expressBrandTipNoKey(), notShowBrand);
    }

    public static boolean isNotShowExpressBrandTip() {
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.expressBrandTipNoKey());
    }

    public static void saveHideIndexAlert(boolean isHide) {
        MmkvUtil.getInstance().putBoolean(MmkvKeys.hiddenIndexAlertKey(), isHide);
    }

    public static boolean isHideIndexAlert() {
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.hiddenIndexAlertKey());
    }

    public static void saveHideIndexFloat(boolean isHide) {
        MmkvUtil.getInstance().putBoolean(MmkvKeys.hiddenIndexWelfareKey(), isHide);
    }

    public static boolean isHideIndexFloat() {
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.hiddenIndexWelfareKey());
    }

    public static void saveStockInFeeHidden(boolean isHide) {
        MmkvUtil.getInstance().putBoolean(MmkvKeys.stockInReminderFeeHiddenKey(), isHide);
    }

    public static boolean isStockInFeeHidden() {
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.stockInReminderFeeHiddenKey());
    }

    public static void saveReminder(boolean isReminder) {
        MmkvUtil.getInstance().putBoolean(MmkvKeys.returnReminderKey(), isReminder);
    }

    public static boolean isReminder() {
        // Defaults to true, unlike most flags here, which default to false.
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.returnReminderKey(), true);
    }

    @NonNull
    public static NotifySettingEntity getNotifySetting() {
        // Reads the notify setting JSON; the fallbacks below make the result never null.
        String json = MmkvUtil.getInstance().getString(MmkvKeys.configNotifyStockKey());
        NotifySettingEntity notifySettingBean = null;
        if (!TextUtils.isEmpty(json)) {
            notifySettingBean = AppHelper.getGson().fromJson(json, NotifySettingEntity.class);
        }
        // Missing JSON, or JSON that parses to null, yields a new entity that is saved at once, so
        // the key holds a value after the first read.
        if (notifySettingBean == null) {
            notifySettingBean = new NotifySettingEntity();
            saveNotifySetting(notifySettingBean);
        }
        // The SMS fill-in runs after the save above, so it lives only in the returned object until
        // a caller saves it.
        if (notifySettingBean.getSendType() == null) {
            notifySettingBean.setSendType(Enums.SendType.SMS);
        }
        return notifySettingBean;
    }

    public static void saveNotifySetting(NotifySettingEntity bean) {
        // Serialized with AppHelper's Gson instance, the same one getNotifySetting parses with.
        String json = AppHelper.getGson().toJson(bean);
        MmkvUtil.getInstance().putString(MmkvKeys.configNotifyStockKey(), json);
    }

    public static void setShowWaybillFee(boolean isShowWaybillFee) {
        MmkvUtil.getInstance().putBoolean(MMKV_SHOW_WAYBILL_FEE, isShowWaybillFee);
    }

    public static boolean isShowWaybillFee() {
        return MmkvUtil.getInstance().getBoolean(MMKV_SHOW_WAYBILL_FEE);
    }

    //region 扫码
    public static void saveScanPrintOpen(boolean isOpen) {
        MmkvUtil.getInstance().putBoolean(MmkvKeys.scanPrintOpenKey(), isOpen);

    }

    public static boolean isScanPrintOpen() {
        return MmkvUtil.getInstance().getBoolean(MmkvKeys.scanPrintOpenKey());
    }

    public static void savePrimaryScanDevice(Enums.ScanDevice scanDevice) {
        // Stores the enum's int value under the bar-shelf scan mode key; getPrimaryScanDevice maps
        // it back with deviceOf.
        MmkvUtil.getInstance().putInt(MmkvKeys.barShelfScanModeKey(), scanDevice.getValue());
    }

    public static Enums.ScanDevice getPrimaryScanDevice() {
        // No default is passed, so an unset key yields whatever int MmkvUtil.getInt returns by
        // default, mapped through deviceOf.
        return Enums.ScanDevice.deviceOf(MmkvUtil.getInstance().getInt(MmkvKeys.barShelfScanModeKey()));
    }

    public static void saveSecondaryScanDevice(Enums.ScanDevice scanDevice) {
        // Stores the enum's int value under the stock-in mode key, read back by
        // getSecondaryScanDevice.
        MmkvUtil.getInstance().putInt(MmkvKeys.barStockInModeKey(), scanDevice.getValue());
    }

    public static Enums.ScanDevice getSecondaryScanDevice() {
        return Enums.ScanDevice.deviceOf(MmkvUtil.getInstance().getInt(MmkvKeys.barStockInModeKey()));
    }
    //endregion

    public static void saveStockStatus(@NonNull Enums.StockStatus status) {
        MmkvUtil.getInstance().putInt(MMKV_STOCK_QUERY_STOCK_STATUS, status.getValue());
    }

    public static Enums.StockStatus getStockStatus(int defaultValue) {
        // The caller's default is used when nothing is stored; typeOf turns the int into the enum.
        return Enums.StockStatus.typeOf(MmkvUtil.getInstance().getInt(MMKV_STOCK_QUERY_STOCK_STATUS, defaultValue));
    }

    public static void saveQueryType(@NonNull Enums.QueryType queryType) {
        MmkvUtil.getInstance().putInt(MMKV_STOCK_QUERY_MODE, queryType.getValue());
    }

    public static Enums.QueryType getQueryType(int defaultValue) {
        return Enums.QueryType.typeOf(MmkvUtil.getInstance().getInt(MMKV_STOCK_QUERY_MODE, defaultValue));
    }

    public static void saveFilterDateType(Enums.FilterDateType queryFastTime) {
        // getValue is called on the argument, so it must not be null.
        MmkvUtil.getInstance().putInt(MMKV_STOCK_QUERY_TIME, queryFastTime.getValue());
    }

    public static Enums.FilterDateType getFilterDateType(int defaultValue) {
        return Enums.FilterDateType.typeOf(MmkvUtil.getInstance().getInt(MMKV_STOCK_QUERY_TIME, defaultValue));
    }

    public static void saveAccountSelect(AccountSelectEntity account) {
        String json = AppHelper.getGson().toJson(account);
        MmkvUtil.getInstance().putString(MMKV_FILTER_ACCOUNT, json);
    }

    public static AccountSelectEntity getAccountSelect() {
        // Null when no account has been selected and saved.
        String json = MmkvUtil.getInstance().getString(MMKV_FILTER_ACCOUNT);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return AppHelper.getGson().fromJson(json, AccountSelectEntity.class);
    }

    public static void saveCustomerInfoTime(String time) {
        // Stored as the given string with no parsing or format check.
        MmkvUtil.getInstance().putString(MmkvKeys.customerInfoTimeKey(), time);
    }

    public static String getCustomerInfoTime() {
        return MmkvUtil.getInstance().getString(MmkvKeys.customerInfoTimeKey());
    }

    public static void saveCustomerGroupTime(String time) {
        MmkvUtil.getInstance().putString(MmkvKeys.customerGroupTimeKey(), time);
    }

    public static String getCustomerGroupTime() {
        return MmkvUtil.getInstance().getString(MmkvKeys.customerGroupTimeKey());
    }

    public static void saveShelfNoList(@NonNull List<ShelfNoEntity> shelfList) {
        // Opens the MMKV_FILE_NAME2 instance, the only place the shelf list is kept.
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME2, MMKV.SINGLE_PROCESS_MODE);
        // An empty list removes the key instead of writing an empty array, so getShelfNoList then
        // returns null rather than an empty list.
        if (shelfList.isEmpty()) {
            mmkv.remove(MmkvKeys.shelfListKey());
        } else {
            String json = AppHelper.getGson().toJson(shelfList);
            mmkv.encode(MmkvKeys.shelfListKey(), json);
        }
    }

    @Nullable
    public static List<ShelfNoEntity> getShelfNoList() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME2, MMKV.SINGLE_PROCESS_MODE);
        // Decodes from the same instance and key saveShelfNoList wrote to.
        String json = mmkv.decodeString(MmkvKeys.shelfListKey());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A parameterized type makes Gson build ShelfNoEntity items; a parse failure below
            // returns null.
            Type wrapType = TypeToken.getParameterized(List.class, ShelfNoEntity.class).getType();
            return AppHelper.getGson().fromJson(json, wrapType);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveFunctionList(@NonNull List<FunctionEnums.Function> functionList) {
        // Opens the MMKV_FILE_NAME1 instance, which getFunctionList reads from.
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        // An empty list removes the key, so getFunctionList then returns the default functions
        // rather than an empty list.
        if (functionList.isEmpty()) {
            mmkv.remove(MmkvKeys.functionConfigKey());
        } else {
            // Only each enum's int value is stored; for example two functions with values 3 and 7
            // are written as [3,7].
            List<Integer> valueList = new ArrayList<>();
            for (FunctionEnums.Function f : functionList) {
                valueList.add(f.getValue());
            }
            String json = AppHelper.getGson().toJson(valueList);
            mmkv.encode(MmkvKeys.functionConfigKey(), json);
        }
    }

    @NonNull
    public static List<FunctionEnums.Function> getFunctionList() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        // Reads the int array written by saveFunctionList from the same instance and key.
        String json = mmkv.decodeString(MmkvKeys.functionConfigKey());
        if (TextUtils.isEmpty(json)) {
            // Nothing stored means the default function list.
            return FunctionEnums.Function.getDefaultFunction();
        } else {
            try {
                Type wrapType = new TypeToken<List<Integer>>() {
                }.getType();
                List<Integer> valueList = AppHelper.getGson().fromJson(json, wrapType);
                List<FunctionEnums.Function> functionList = new ArrayList<>();
                // Each stored int is mapped back with funOf, keeping the stored order.
                for (Integer i : valueList) {
                    functionList.add(FunctionEnums.Function.funOf(i));
                }
                return functionList;
            } catch (Exception e) {
                // Any parse failure also falls back to the defaults, so the result is never null.
                return FunctionEnums.Function.getDefaultFunction();
            }
        }
    }

    public static void addStockQueryRecord(Enums.QueryType queryType, String value) {
        // A null type or empty value is ignored, so no blank entries enter the history.
        if (queryType == null || TextUtils.isEmpty(value)) {
            return;
        }
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        List<StockQueryEntity> newList = new ArrayList<>();
        // Null here means no history or unparsable history, and the new list then starts empty.
        List<StockQueryEntity> oldList = getStockQueryHistory();
        if (oldList != null) {
            int delIndex = -1; // 要删除的元素的index
            // Looks for the first earlier entry with the same value and the same type; the same
            // value under another type is kept as a separate entry.
            for (int index = 0; index < oldList.size(); index++) {
                StockQueryEntity oldBean = oldList.get(index);
                if (value.equals(oldBean.getValue()) && queryType.getValue() == oldBean.getQueryType()) {
                    delIndex = index;
                    break;
                }
            }
            if (delIndex >= 0) {
                // Dropping the earlier copy makes a repeated search move to the top instead of
                // appearing twice.
                oldList.remove(delIndex);
            }
            newList.addAll(oldList);
        }
        // The newest entry always goes to index 0, so the history reads most recent first.
        newList.add(0, new StockQueryEntity(queryType.getValue(), value));
        // Caps the history at 10: ten stored entries plus a new one make 11, and subList(0, 10)
        // drops the oldest; when the new entry replaced a duplicate the size stays 10 and nothing
        // is cut.
        if (newList.size() > 10) {
            newList = newList.subList(0, 10);
        }
        String json = AppHelper.getGson().toJson(newList);
        // Written with putString to the MMKV_FILE_NAME1 instance, the same instance and key
        // getStockQueryHistory reads.
        mmkv.putString(MmkvKeys.stockQueryKey(), json);
    }

    @Nullable
    public static List<StockQueryEntity> getStockQueryHistory() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        // A missing key yields an empty string, which Gson parses to null, so no history gives
        // null; malformed JSON gives null through the catch.
        String json = mmkv.getString(MmkvKeys.stockQueryKey(), "");
        try {
            // A parameterized type makes Gson build StockQueryEntity items rather than generic
            // maps.
            Type wrapType = TypeToken.getParameterized(List.class, StockQueryEntity.class).getType();
            return AppHelper.getGson().fromJson(json, wrapType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 清空历史搜索记录
     */
    public static void clearStockQueryHistory() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        // Removes the key on the same instance the history is written to, so the next read returns
        // null.
        mmkv.remove(MmkvKeys.stockQueryKey());
    }

    /**
     * 移除搜索记录
     */
    public static void removeStockQueryRecord(Enums.QueryType queryType, final String value) {
        // Same guard as addStockQueryRecord: a null type or empty value does nothing.
        if (queryType == null || TextUtils.isEmpty(value)) {
            return;
        }
        MMKV mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME1, MMKV.SINGLE_PROCESS_MODE);
        List<StockQueryEntity> list = getStockQueryHistory();
        // No stored history means nothing to remove and nothing is written.
        if (list == null) {
            return;
        }
        // Passes CollectionUtils.removeMatching a predicate that matches an entry only when both
        // its type and its value equal the arguments.
        CollectionUtils.removeMatching(list, new CollectionUtils.IteratorListener<StockQueryEntity>() {
            @Override
            public boolean shouldRemove(StockQueryEntity historyBean) {
                return historyBean.getQueryType() == queryType.getValue() && historyBean.getValue().equals(value);
            }
        });
        // The list is written back even when nothing matched; an emptied history is stored as an
        // empty JSON array rather than removing the key.
        String json = AppHelper.getGson().toJson(list);
        mmkv.putString(MmkvKeys.stockQueryKey(), json);
    }

}
