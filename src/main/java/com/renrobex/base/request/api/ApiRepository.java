/*
 * Builds the app's backend requests as static methods, most returning an RxJava Observable of
 * HttpResult. A typical method copies its arguments into a fresh HashMap, turning booleans and
 * enums into ints and dropping optional values. It then passes that map, with
 * StorageUtils.getUserTokenApi(), to RequestUtils.buildRequestParams. That result and the field
 * map go to the ApiService that RetrofitClient gives for BASE_URL, and the reply passes through
 * NetworkHelper.generalTransformer. Bare lists and file parts travel as separate service
 * arguments. Only the constant host is stored, so no call here depends on another having run
 * first.
 */
package com.renrobex.base.request.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.db.bean.CustomerGroupDbEntity;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.coll.CollInfoEntity;
import com.renrobex.base.request.entity.coll.CollListEntity;
import com.renrobex.base.request.entity.coll.ThirdSettingEntity;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.request.entity.count.CountEntity;
import com.renrobex.base.request.entity.count.NoticeEntity;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.base.request.entity.customer.CustomerSimpleEntity;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.intercept.StockInterceptEntity;
import com.renrobex.base.request.entity.label.LabelEntity;
import com.renrobex.base.request.entity.photo.PicCheckEntity;
import com.renrobex.base.request.entity.sendno.FillShelfEntity;
import com.renrobex.base.request.entity.sendno.FixNumberEntity;
import com.renrobex.base.request.entity.sendno.NumberEntity;
import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.renrobex.base.request.entity.sendno.ShelfHistoryEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stat.BusinessStatDetailEntity;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.base.request.entity.stat.BusinessStatSendNoEntity;
import com.renrobex.base.request.entity.station.StationExamineEntity;
import com.renrobex.base.request.entity.stock.PicListData;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.stockbatch.BatchCountEntity;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.PackageCheckEntity;
import com.renrobex.base.request.entity.stockin.PackageListCheckEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.upload.OssAuthEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.request.entity.verify.UploadTokenEntity;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.request.entity.verify.VolAuthEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @Description: 接口请求统一入口
 */
public class ApiRepository {

    /**
     * Host given to RetrofitClient.getService on every request below, always together with
     * ApiService.class. No method builds its own host, so changing this value moves every endpoint
     * in the class at once.
     */
    private static final String BASE_URL = "https://api.station.example";

    /**
     * 获取账号选择信息
     */
    public static Observable<HttpResult<AccountSelectEntity>> getAccountSelect() {
        // An empty map is still built and passed both to buildRequestParams and as the second
        // service argument, so this call has the same shape as the ones that carry fields. The
        // other parameterless getters in this class follow the same pattern.
        Map<String, Object> params = new HashMap<>();
        // Java evaluates these arguments before the Observable is returned. buildRequestParams
        // therefore runs, and the token getter is called, at the moment this method is invoked,
        // not when the result is subscribed. An Observable built earlier keeps the token read at
        // that time.
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getAccountSelect(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据单号检查包裹
     *
     * @param waybillNo 单号
     * @param eid       快递公司ID，大于0时才传
     */
    public static Observable<HttpResult<PackageCheckEntity>> checkPackage(String waybillNo, int eid) {
        Map<String, Object> params = new HashMap<>();
        params.put("waybillNo", waybillNo);
        // Zero and negative ids both leave the key out, so there is no placeholder value. For
        // example, checkPackage("A1", 0) sends only waybillNo, while checkPackage("A1", 7) sends
        // waybillNo plus eid 7.
        if (eid > 0) {
            params.put("eid", eid);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .checkSendTypeAndIntercept(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据单号列表检查包裹
     *
     * @param waybillNos 单号列表
     * @param eid        快递公司ID，大于0时才传
     */
    public static Observable<HttpResult<PackageListCheckEntity>> checkPackageList(List<String> waybillNos, int eid) {
        Map<String, Object> params = new HashMap<>();
        // The whole list is stored as a single map value, not spread over separate keys. An empty
        // or null list is still put under waybillNos, so the request goes out either way.
        params.put("waybillNos", waybillNos);
        // Same optional-eid rule as checkPackage: with eid -1 or 0 the map holds waybillNos alone.
        if (eid > 0) {
            params.put("eid", eid);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listWaybillIntercepts(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取编号规则数据
     */
    public static Observable<HttpResult<List<NumberRuleEntity>>> getRepeatNumberRuleList() {
        // Takes no fields and returns the same List<NumberRuleEntity> type as getNumberRuleList
        // further down, but reaches a different service method.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listUserNumberRules(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取配置信息
     */
    public static Observable<HttpResult<ConfigEntity>> getConfig() {
        // No arguments are sent beyond what buildRequestParams adds from the token.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getConfiguration(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取数量信息
     */
    public static Observable<HttpResult<CountEntity>> getCount() {
        // Parameterless getter with the same call shape as getConfig.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getCountIndex(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }


    /**
     * 获取认证信息
     */
    public static Observable<HttpResult<VerifyInfoEntity>> getVerifyInfo() {
        // Returns VerifyInfoEntity, the same type that submitIdCardVerify and submitStationVerify
        // return after their uploads.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getAuthInfoCert(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取费用认证信息
     */
    public static Observable<HttpResult<VolAuthEntity>> getVolAuth() {
        // Parameterless getter; the result is typed as VolAuthEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getVolcAuthConfig(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取授权信息
     *
     * @return Observable
     */
    public static Observable<HttpResult<AuthInfoEntity>> getAuthInfo() {
        // Declared as HashMap rather than Map; the same object is still passed both to
        // buildRequestParams and to the service.
        HashMap<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getUserAuthInfo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取快递公司授权信息
     *
     * @param isThird           接口类型
     * @param eid               快递公司ID
     * @param thirdPlatformType 平台类型
     * @return Observable
     */
    public static Observable<HttpResult<CollInfoEntity>> getCollInfo(int isThird, int eid, int thirdPlatformType) {
        // Unlike checkPackage, eid is always sent here, even when zero or negative. All three ints
        // go out as given, with no range check.
        Map<String, Object> params = new HashMap<>();
        params.put("isThird", isThird);
        params.put("eid", eid);
        params.put("thirdPlatformType", thirdPlatformType);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .queryUserCollByEid(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 授权确认
     *
     * @param eid               快递公司ID
     * @param thirdPlatformType 平台类型
     * @param longitude         经度
     * @param latitude          纬度
     * @return Observable
     */
    public static Observable<HttpResult<Object>> confirmColl(int eid, int thirdPlatformType, String longitude, String latitude) {
        // Longitude and latitude are Strings forwarded unchanged, null included, because HashMap
        // accepts null values. No parsing or coordinate range check happens here.
        Map<String, Object> params = new HashMap<>();
        params.put("eid", eid);
        params.put("thirdPlatformType", thirdPlatformType);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .openUserColl(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取已授权快递公司信息
     *
     * @param isThird 接口类型
     * @return Observable
     */
    public static Observable<HttpResult<List<CollListEntity>>> getCollList(int isThird) {
        Map<String, Object> params = new HashMap<>();
        // isThird is the only field and is forwarded without validation.
        params.put("isThird", isThird);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listUserColls(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取授权第三方账号
     *
     * @param isThird 接口类型
     * @return Observable
     */
    public static Observable<HttpResult<List<ThirdSettingEntity>>> getThirdSettingList(int isThird) {
        Map<String, Object> params = new HashMap<>();
        // Same single isThird field as getCollList, but a different service call and result type.
        params.put("isThird", isThird);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listThirdSettings(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改签收设置（type 3）
     */
    public static Observable<HttpResult<Object>> updateSignSetting(int id, int signStatus, String signDay) {
        Map<String, Object> params = new HashMap<>();
        // The three update*Setting methods all call updateThirdSetting and are told apart only by
        // this fixed type entry. Each variant then adds its own id, status and time fields.
        params.put("type", 3);
        params.put("id", id);
        params.put("signStatus", signStatus);
        // signDay is a String passed through as given; it is neither parsed nor validated here.
        params.put("signDay", signDay);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateThirdSetting(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改揽收设置（type 1）
     */
    public static Observable<HttpResult<Object>> updateCollSetting(int id, int collStatus, String collMinute) {
        Map<String, Object> params = new HashMap<>();
        // Shares its endpoint with updateSignSetting. collMinute is forwarded as an unchecked
        // String, and collStatus as a plain int.
        params.put("type", 1);
        params.put("id", id);
        params.put("collStatus", collStatus);
        params.put("collMinute", collMinute);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateThirdSetting(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改取件码设置（type 2）
     */
    public static Observable<HttpResult<Object>> updatePickupCodeSetting(int id, int thirdPlatformType, int pickupCodeStatus,
                                                                         String pickupCodeMinute) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("id", id);
        // Only the pickup-code variant also sends thirdPlatformType; the sign and collection
        // variants leave that key out.
        params.put("thirdPlatformType", thirdPlatformType);
        params.put("pickupCodeStatus", pickupCodeStatus);
        params.put("pickupCodeMinute", pickupCodeMinute);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateThirdSetting(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据单号检查包裹
     *
     * @param waybillNo           单号
     * @param eid                 快递公司ID，大于0时才传
     * @param checkStockBatchBool 是否检查批量入库
     * @return Observable
     */
    public static Observable<HttpResult<PackageCheckEntity>> checkBatchPackage(String waybillNo, int eid, boolean checkStockBatchBool) {
        Map<String, Object> params = new HashMap<>();
        params.put("waybillNo", waybillNo);
        // Same optional-eid rule as checkPackage: only a positive eid is added.
        if (eid > 0) {
            params.put("eid", eid);
        }
        // This flag is always sent and stays a Boolean value. Other flags in this class are
        // converted to 1 or 0, as updateShelf does with hasLayer.
        params.put("checkStockBatchBool", checkStockBatchBool);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .checkWaybillIntercept(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 包裹入库
     *
     * @param paramMap 入库参数
     */
    public static Observable<HttpResult<StockInEntity>> stockIn(Map<String, Object> paramMap
    ) {
        // Copies the caller's entries into a new map, so later changes the caller makes to
        // paramMap do not reach this request. putAll copies references only, so lists or objects
        // held as values are still shared. A null paramMap yields an empty request map instead of
        // an exception.
        Map<String, Object> params = new HashMap<>();
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .saveStockRecord(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改状态
     *
     * @param status 状态
     * @return Observable
     */
    public static Observable<HttpResult> updateStatus(int status) {
        Map<String, Object> params = new HashMap<>();
        // The int status is sent as given. The raw HttpResult return type gives callers no typed
        // payload.
        params.put("status", status);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .closePushSetting(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 新增拦截
     *
     * @param interceptType 拦截类型，为空时传0
     * @param value         拦截内容
     * @param remark        备注
     * @return Observable
     */
    public static Observable<HttpResult> addIntercept(Enums.CustomInterceptType interceptType, String value, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", interceptType != null ? interceptType.getValue() : 0);
        // value and remark are put unconditionally, including null or empty. This differs from
        // updateIntercept, which drops an empty value.
        params.put("value", value);
        params.put("remark", remark);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .addIntercept(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * @param ids id列表
     */
    public static Observable<HttpResult> submitIds(List<Integer> ids) {
        Map<String, Object> params = new HashMap<>();
        // The list goes under the single key "ids" with no null or empty check, so an empty list
        // still produces a request.
        params.put("ids", ids);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteIntercept(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 查询拦截数据列表
     *
     * @return Observable
     */
    public static Observable<HttpResult<List<StockInterceptEntity>>> getInterceptList() {
        // Parameterless; the result is a list of StockInterceptEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listIntercepts(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改拦截
     *
     * @param interceptId 拦截ID
     * @param value       拦截内容，为空时不传
     * @param remark      备注
     * @return Observable
     */
    public static Observable<HttpResult> updateIntercept(int interceptId, String value, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", interceptId);
        if (!TextUtils.isEmpty(value)) {
            params.put("value", value);
        }
        // remark is always put, so a null or empty remark still sends the key. That is the
        // opposite of how value is handled just above.
        params.put("remark", remark);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateIntercept(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * @return 电子面单物流公司
     */
    public static Observable<HttpResult<List<ExpressEntity>>> getWaybillExpressList() {
        // Returns the same List<ExpressEntity> type as getAuthorizedExpressList, but through a
        // different service call.
        HashMap<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getExpressList(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * @return 已授权的个人快递公司
     */
    public static Observable<HttpResult<List<ExpressEntity>>> getAuthorizedExpressList() {
        // Parameterless, like getWaybillExpressList, with the same result type.
        HashMap<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listExpressManager(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取编号列表（编号类型 5）
     */
    public static Observable<HttpResult<List<FixNumberEntity>>> getFixNumberList() {
        Map<String, Object> params = new HashMap<>();
        // getFixNumberList and addFixNumber each hard-code numberType 5 instead of sharing a
        // constant, so both lines must change together to stay matched.
        params.put("numberType", 5);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getFixNumbers(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 新增编号（编号类型 5）
     *
     * @param number 编号
     */
    public static Observable<HttpResult> addFixNumber(String number) {
        Map<String, Object> params = new HashMap<>();
        params.put("numberType", 5);
        // The number string is forwarded as given next to the fixed numberType.
        params.put("number", number);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .insertNumberNo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 按id列表删除，id列表作为请求体
     */
    public static Observable<HttpResult> deleteByIds(List<Integer> ids) {
        // The ids list itself is the second argument, so buildRequestParams gets a fresh empty map
        // and none of the ids are part of it. updateExpressManager, deleteCustomers and
        // importCustomers use the same pattern.
        Map<String, Object> params = RequestUtils.buildRequestParams(new HashMap<>(), StorageUtils.getUserTokenApi());
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteNumberNos(params, ids)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取格口列表
     */
    public static Observable<HttpResult<List<FillShelfEntity>>> getFillShelfList() {
        // Parameterless; the result is a list of FillShelfEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getFillShelfList(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取格口历史
     */
    public static Observable<HttpResult<ShelfHistoryEntity>> getShelfHistory() {
        // Parameterless; the result is a single ShelfHistoryEntity rather than a list.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getShelfNoHistory(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 新增编号
     *
     * @param numberType      编号类型
     * @param dateType        日期类型
     * @param sencodeIncrease 流水
     * @return Observable
     */
    public static Observable<HttpResult> addNumberRule(Enums.NumberType numberType, Enums.NumberDateType dateType, int sencodeIncrease) {
        Map<String, Object> params = new HashMap<>();
        // A null numberType or dateType becomes 0 instead of failing on getValue().
        params.put("numberType", numberType != null ? numberType.getValue() : 0);
        params.put("dateType", dateType != null ? dateType.getValue() : 0);
        // isUseShelfNo is fixed at 0 for every call made through this method.
        params.put("isUseShelfNo", 0);
        // The counter is kept only for INCREASE. For example, INCREASE with sencodeIncrease 5
        // sends 5, while any other type with 5 sends 0. A null numberType also sends 0, because
        // null != INCREASE is true.
        params.put("sencodeIncrease", numberType != Enums.NumberType.INCREASE ? 0 : sencodeIncrease);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .insertNumber(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 编辑编号，只组装参数，不发请求
     *
     * @param numberType      编号类型
     * @param dateType        日期类型
     * @param shelfNo         格口号
     * @param sencodeIncrease 流水
     * @param numberRuleId    编号规则ID
     * @param isShare         是否共享
     */
    @Deprecated(forRemoval = true, since = "2025.07.09")
    public static void editNumberRule(Enums.NumberType numberType,
                                      Enums.NumberDateType dateType,
                                      String shelfNo,
                                      int sencodeIncrease,
                                      int numberRuleId,
                                      int isShare
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("numberType", numberType != null ? numberType.getValue() : 0);
        params.put("dateType", dateType != null ? dateType.getValue() : 0);
        // A null shelfNo becomes "", so the key is always present.
        params.put("shelfNo", (shelfNo == null) ? "" : shelfNo);
        // Which fields survive depends on numberType: id is kept only for FILL, and
        // sencodeIncrease and isShare only for INCREASE. For example, FILL with numberRuleId 12
        // and isShare 1 gives id 12, sencodeIncrease 0 and isShare 0.
        params.put("id", numberType == Enums.NumberType.FILL ? numberRuleId : 0);
        params.put("sencodeIncrease", numberType == Enums.NumberType.INCREASE ? sencodeIncrease : 0);
        params.put("isShare", numberType == Enums.NumberType.INCREASE ? isShare : 0);
        params.put("isUseShelfNo", 0);
        params.put("queryOrUpdate", 0);
    }

    /**
     * 获取编号
     *
     * @param numberId   编号ID
     * @param shelfNo    格口号
     * @param isUseShare 是否使用共享配置
     * @return Observable
     */
    public static Observable<HttpResult<NumberEntity>> getNumber(int numberId, String shelfNo, boolean isUseShare
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("numberId", numberId);
        // isShare is 1 only when the argument and ConfigUtils.isShareEnabled() are both true. The
        // setting is read at call time, and when isUseShare is false, 0 is sent without consulting
        // it.
        if (isUseShare) {
            params.put("isShare", ConfigUtils.isShareEnabled() ? 1 : 0);
        } else {
            params.put("isShare", 0);
        }
        // queryOrUpdate 0 and webGetNumber false are fixed for every call. webGetNumber stays a
        // Boolean while the other flags are ints.
        params.put("queryOrUpdate", 0);
        // A null shelfNo becomes "", so the key is always sent.
        params.put("shelfNo", (shelfNo == null) ? "" : shelfNo);
        params.put("webGetNumber", false);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getNextNumberV1(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除编号
     */
    @Deprecated
    public static Observable<HttpResult<Object>> deleteNumberRule(int numberRuleId) {
        Map<String, Object> params = new HashMap<>();
        // Only the rule id is sent.
        params.put("id", numberRuleId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteNumberById(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取编号列表
     */
    public static Observable<HttpResult<List<NumberRuleEntity>>> getNumberRuleList() {
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listNumberRules(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新编号
     */
    public static Observable<HttpResult<Object>> updateNumbers(@NonNull List<Integer> ids
    ) {
        Map<String, Object> params = new HashMap<>();
        // The list is stored as one value under updateNumberIds. @NonNull is only an annotation,
        // with no runtime check, so a null list would still be put.
        params.put("updateNumberIds", ids);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateUserNumber(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 把编号设置置顶
     */
    public static Observable<HttpResult<Object>> setNumberTop(int numberId) {
        Map<String, Object> params = new HashMap<>();
        // Only the numberId is sent; the sort change is left to the service call.
        params.put("numberId", numberId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateUserNumberSort(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 设置编号规则是否置顶
     */
    public static Observable<HttpResult> setNumberRuleTop(int numberRuleId, boolean isTop) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", numberRuleId);
        // The boolean is mapped to 1 or 0 under the key "top"; for example, isTop false sends top
        // 0.
        params.put("top", isTop ? 1 : 0);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateNumberTop(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 把格口设置成重复号
     */
    public static Observable<HttpResult<Object>> setShelfRepeatNumber(int shelfNoId, int startNumber, int endNumber) {
        Map<String, Object> params = new HashMap<>();
        // numberId is fixed at 13 for every call, whatever the caller passes. startNumber and
        // endNumber are forwarded without an order check, so 10 and 5 go out as given.
        params.put("numberId", 13);
        params.put("shelfNoId", shelfNoId);
        params.put("startNumber", startNumber);
        params.put("endNumber", endNumber);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .setFillModelShelfNumber(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 把格口设置成普通号
     */
    public static Observable<HttpResult<Object>> setShelfNormalNumber(int shelfId) {
        Map<String, Object> params = new HashMap<>();
        // Uses the same resetAllFillModels service call as the method below; the only difference
        // is the "id" entry carrying shelfId.
        params.put("id", shelfId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .resetAllFillModels(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 重置所有货架的起始编号
     */
    public static Observable<HttpResult> resetAllFillModels() {
        // Sends no fields besides what buildRequestParams adds.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .resetAllFillModels(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取OSS配置
     */
    public static Observable<HttpResult<OssAuthEntity>> getOssAuth(String type) {
        Map<String, Object> params = new HashMap<>();
        // The type String is forwarded as given and selects nothing locally.
        params.put("type", type);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getOssPolicy(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取格口号列表
     */
    public static Observable<HttpResult<List<ShelfNoEntity>>> getShelfNoList() {
        // Parameterless; the result is a list of ShelfNoEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listShelves(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取系统通知内容
     */
    public static Observable<HttpResult<NoticeEntity>> getNotice() {
        // Parameterless; the result is a single NoticeEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getNotice(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取upload token
     */
    public static Observable<HttpResult<UploadTokenEntity>> getUploadToken(String bytedToken, int statusCode) {
        Map<String, Object> params = new HashMap<>();
        // byted_token is left out only when null, so an empty string is still sent. This differs
        // from the TextUtils.isEmpty checks used elsewhere in this class. statusCode is always
        // present.
        if (bytedToken != null) params.put("byted_token", bytedToken);
        params.put("statusCode", statusCode);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .uploadVolcAuthToken(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 身份证图片上传提交
     */
    public static Observable<HttpResult<VerifyInfoEntity>> submitIdCardVerify(int stationId, String idNum, String idName, String filePathIdFront, String filePathIdBack, String filePathHolding) {
        // types and partList grow together, with one type per added part, in the fixed order
        // front, back, holding. Every part uses the form name "files", so only its position ties a
        // part to the type at the same index.
        List<Integer> types = new ArrayList<>();
        List<MultipartBody.Part> partList = new ArrayList<>();
        // An empty or null path adds neither a part nor a type. For example, giving only front and
        // holding produces two parts and types [1, 3].
        if (!TextUtils.isEmpty(filePathIdFront)) {
            partList.add(AppHelper.createImagePart(filePathIdFront, "files", false));
            types.add(1);
        }
        if (!TextUtils.isEmpty(filePathIdBack)) {
            partList.add(AppHelper.createImagePart(filePathIdBack, "files", false));
            types.add(2);
        }
        if (!TextUtils.isEmpty(filePathHolding)) {
            partList.add(AppHelper.createImagePart(filePathHolding, "files", false));
            types.add(3);
        }
        // 已上传图片的类型，逗号分隔
        StringBuilder typesStr = new StringBuilder();
        // A comma follows every element except the last. types [1, 3] becomes "1,3" and [2]
        // becomes "2". With no images the loop does not run, so "types" is sent as "".
        for (int i = 0, size = types.size(); i < size; i++) {
            if (i != size - 1) {
                typesStr.append(types.get(i)).append(",");
            } else {
                typesStr.append(types.get(i));
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", stationId);
        params.put("types", typesStr.toString());
        // Name and number are sent only when non-empty, and idNum goes out under the key "idCard".
        if (!TextUtils.isEmpty(idName)) params.put("idName", idName);
        if (!TextUtils.isEmpty(idNum)) params.put("idCard", idNum);
        // partList is a third service argument next to the two maps; it may be empty if no paths
        // were given.
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .uploadUserAuthInfo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params, partList)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 站点图片上传提交认证
     */
    public static Observable<HttpResult<VerifyInfoEntity>> submitStationVerify(
            int stationId,
            String filePathOut,
            String filePathIn,
            String filePathIn2,
            String filePathLicense,
            String filePathEndRecord
    ) {
        // The station variant numbers its types from 0 to 4 in the order out, in, in2, license,
        // end record. Giving only the out and license images yields types "0,3".
        List<Integer> types = new ArrayList<>();
        List<MultipartBody.Part> partList = new ArrayList<>();
        if (!TextUtils.isEmpty(filePathOut)) {
            partList.add(AppHelper.createImagePart(filePathOut, "files", false));
            types.add(0);
        }
        if (!TextUtils.isEmpty(filePathIn)) {
            partList.add(AppHelper.createImagePart(filePathIn, "files", false));
            types.add(1);
        }
        if (!TextUtils.isEmpty(filePathIn2)) {
            partList.add(AppHelper.createImagePart(filePathIn2, "files", false));
            types.add(2);
        }
        if (!TextUtils.isEmpty(filePathLicense)) {
            partList.add(AppHelper.createImagePart(filePathLicense, "files", false));
            types.add(3);
        }
        if (!TextUtils.isEmpty(filePathEndRecord)) {
            partList.add(AppHelper.createImagePart(filePathEndRecord, "files", false));
            types.add(4);
        }
        // 已上传图片的类型，逗号分隔
        StringBuilder typesStr = new StringBuilder();
        // Same join as in submitIdCardVerify; for example, [0, 1, 4] becomes "0,1,4".
        for (int i = 0, size = types.size(); i < size; i++) {
            if (i != size - 1) {
                typesStr.append(types.get(i)).append(",");
            } else {
                typesStr.append(types.get(i));
            }
        }
        // Only id and types accompany the parts here, with no name or id-card fields.
        Map<String, Object> params = new HashMap<>();
        params.put("id", stationId);
        params.put("types", typesStr.toString());
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .uploadCertAuthInfo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params, partList)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改格口的信息
     *
     * @param hasLayer 是否有层
     * @param shelfId  格口ID
     * @param shelfNo  格口号
     * @param layerNo  层号
     * @return Observable
     */
    public static Observable<HttpResult> updateShelf(boolean hasLayer, int shelfId, String shelfNo, String layerNo) {
        Map<String, Object> params = new HashMap<>();
        // hasLayer is mapped to 1 or 0. shelfNo and layerNo are forwarded as given, null included.
        params.put("hasLayer", hasLayer ? 1 : 0);
        params.put("shelfId", shelfId);
        params.put("shelfNo", shelfNo);
        params.put("layerNo", layerNo);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateShelf(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除格口
     *
     * @param shelfId 格口ID
     */
    public static Observable<HttpResult> deleteShelf(int shelfId) {
        Map<String, Object> params = new HashMap<>();
        // Only shelfId is sent.
        params.put("shelfId", shelfId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteShelf(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新授权快递公司，id列表作为请求体
     */
    public static Observable<HttpResult> updateExpressManager(List<Integer> eids) {
        // The eids list is the body argument, so buildRequestParams receives an empty map, as in
        // deleteByIds.
        Map<String, Object> params = RequestUtils.buildRequestParams(new HashMap<>(), StorageUtils.getUserTokenApi());
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateExpressManager(params, eids)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 增加格口信息
     *
     * @param hasLayer 是否有层
     * @param shelfNo  格口号编号
     * @param layerNo  层号
     * @return Observable
     */
    public static Observable<HttpResult> addShelf(boolean hasLayer, String shelfNo, String layerNo) {
        Map<String, Object> params = new HashMap<>();
        // Same fields as updateShelf, minus shelfId, with the same 1/0 mapping of hasLayer.
        params.put("hasLayer", hasLayer ? 1 : 0);
        params.put("shelfNo", shelfNo);
        params.put("layerNo", layerNo);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .addShelf(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新格口使用情况
     *
     * @return Observable
     */
    public static Observable<HttpResult> updateShelfUsage(String shelfIds) {
        Map<String, Object> params = new HashMap<>();
        // shelfIds is a single String, not a list, so any joining of several ids is left to the
        // caller.
        params.put("shelfIds", shelfIds);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteShelfNo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取业务统计
     */
    public static Observable<HttpResult<BusinessStatEntity>> getBusinessStat(Map<String, Object> paramMap) {
        // Copies the caller's filters so the caller's map is not the one sent. A null paramMap
        // sends only what buildRequestParams adds.
        Map<String, Object> params = new HashMap<>();
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getBusinessStats(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取业务统计概览
     */
    public static Observable<HttpResult<BusinessStatEntity>> getBusinessStatOverview(Map<String, Object> paramMap) {
        // Same copy pattern as getBusinessStat and the same result type, but through the
        // getBusinessStatDetail service call.
        Map<String, Object> params = new HashMap<>();
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getBusinessStatDetail(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取业务统计详情
     */
    public static Observable<HttpResult<BusinessStatDetailEntity>> getBusinessStatDetail(int type, Map<String, Object> paramMap) {
        Map<String, Object> params = new HashMap<>();
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        // type is put after putAll, so it overrides any "type" key in the caller's map. For
        // example, paramMap {type: 1} with type 3 sends type 3.
        params.put("type", type);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getBusinessStatDetailV2(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取格口号统计信息
     */
    public static Observable<HttpResult<List<BusinessStatSendNoEntity>>> getBusinessStatSendNo(List<String> shelfNoList) {
        Map<String, Object> params = new HashMap<>();
        // The list is omitted only when null; an empty list is still sent under wholeNos.
        if (shelfNoList != null) {
            params.put("wholeNos", shelfNoList);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getBusinessStatSendNoList(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }


    /**
     * 根据分组获取客户列表
     *
     * @param groupId 分组ID
     * @param keyword 关键词
     * @param pageNum 页码
     * @return Observable
     */
    public static Observable<HttpResult<List<CustomerEntity>>> getCustomerList(int groupId, String keyword, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // Optional filters are dropped when unset. For example, groupId 0, keyword "" and page 2
        // send only page 2 and size 10.
        if (groupId > 0) params.put("groupId", groupId);
        if (!TextUtils.isEmpty(keyword)) params.put("keyword", keyword);
        params.put("page", pageNum);
        // The page size is fixed at 10, and pageNum is forwarded with no lower bound check.
        params.put("size", 10);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .queryCustomers(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 按标签筛选客户
     *
     * @param tagId   标签ID
     * @param pageNum 页码
     * @return Observable
     */
    public static Observable<HttpResult<HttpListResult<CustomerEntity>>> getCustomerListByTag(int tagId, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // A tagId of 0 or below is omitted. This variant returns an HttpListResult wrapper rather
        // than the plain list from getCustomerList.
        if (tagId > 0) params.put("tagId", tagId);
        params.put("page", pageNum);
        params.put("size", 10);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listCustomers(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 新增客户，备注固定传空字符串
     *
     * @param groupId       分组ID
     * @param mobile        手机号
     * @param nickName      姓名
     * @param weChatId      微信号
     * @param detailAddress 详细地址
     * @param tagIds        标签ID列表
     * @param remark        备注
     * @return Observable
     */
    public static Observable<HttpResult> addCustomer(int groupId,
                                                     String mobile,
                                                     String nickName,
                                                     String weChatId,
                                                     String detailAddress,
                                                     List<Integer> tagIds,
                                                     String remark) {
        Map<String, Object> params = new HashMap<>();
        // groupId is always sent here, even 0, unlike the optional groupId in getCustomerList.
        // tagIds is stored as one list value, null included.
        params.put("groupId", groupId);
        params.put("mobile", mobile);
        params.put("nickName", nickName);
        params.put("weChatId", weChatId);
        params.put("detailAddress", detailAddress);
        params.put("tagIds", tagIds);
        params.put("remark", "");
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .addCustomer(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新客户信息，备注固定传空字符串
     *
     * @param cid           客户ID
     * @param groupId       分组ID
     * @param mobile        手机号
     * @param nickName      姓名
     * @param weChatId      微信号
     * @param detailAddress 详细地址
     * @param tagIds        标签ID列表
     * @param remark        备注
     * @return Observable
     */
    public static Observable<HttpResult<Object>> updateCustomer(int cid,
                                                                int groupId,
                                                                String mobile,
                                                                String nickName,
                                                                String weChatId,
                                                                String detailAddress,
                                                                List<Integer> tagIds,
                                                                String remark) {
        Map<String, Object> params = new HashMap<>();
        // Same field set as addCustomer plus cid. Each argument is put as given, so a null is
        // stored as a null value rather than being omitted.
        params.put("cid", cid);
        params.put("groupId", groupId);
        params.put("mobile", mobile);
        params.put("nickName", nickName);
        params.put("weChatId", weChatId);
        params.put("detailAddress", detailAddress);
        params.put("tagIds", tagIds);
        params.put("remark", "");
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateCustomer(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据客户ID获取客户信息
     *
     * @param cid 客户ID
     * @return Observable
     */
    public static Observable<HttpResult<CustomerEntity>> getCustomer(int cid) {
        Map<String, Object> params = new HashMap<>();
        // Only the customer id is sent.
        params.put("cid", cid);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getCustomerByCid(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据手机号获取客户信息
     *
     * @param mobile 手机号
     * @return Observable
     */
    public static Observable<HttpResult<CustomerEntity>> getCustomerByMobile(String mobile) {
        Map<String, Object> params = new HashMap<>();
        // The mobile String is forwarded without format checks.
        params.put("mobile", mobile);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getCustomerByMobile(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新客户分组
     */
    public static Observable<HttpResult<Object>> changeCustomerGroup(int groupId, List<Integer> cids) {
        Map<String, Object> params = new HashMap<>();
        // One groupId applies to every customer id in the cids list.
        params.put("groupId", groupId);
        params.put("cids", cids);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateCustomerGroupId(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除客户，id列表作为请求体
     */
    public static Observable<HttpResult> deleteCustomers(List<Integer> ids) {
        // The ids list is the body argument, with an empty map given to buildRequestParams.
        Map<String, Object> params = RequestUtils.buildRequestParams(new HashMap<>(), StorageUtils.getUserTokenApi());
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteCustomers(params, ids)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 按客户ID列表移除客户
     */
    public static Observable<HttpResult> removeCustomers(List<Integer> cids) {
        // Calls the same ApiService method name as deleteCustomers above, but passes a params map
        // holding cids instead of a bare list.
        Map<String, Object> params = new HashMap<>();
        params.put("cids", cids);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteCustomers(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 按id列表移除
     */
    public static Observable<HttpResult<Object>> removeByIds(List<Integer> ids) {
        // The list goes under the key "ids" in the params map, not as a body argument.
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteTag(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取客户分组列表
     *
     * @param timestamp 时间戳，为空时传"0"
     * @return Observable
     */
    public static Observable<HttpResult<List<CustomerGroupDbEntity>>> syncCustomerGroups(String timestamp) {
        Map<String, Object> params = new HashMap<>();
        // The timestamp stays a String, so any non-empty text is forwarded unchanged without
        // parsing. The result is typed with the database entity class CustomerGroupDbEntity.
        params.put("timestamp", TextUtils.isEmpty(timestamp) ? "0" : timestamp);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listIncrementalGroups(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取客户分组
     */
    public static Observable<HttpResult<List<CustomerGroupEntity>>> getCustomerGroupList() {
        // Parameterless; the result is a list of CustomerGroupEntity, a different type from the
        // CustomerGroupDbEntity returned by syncCustomerGroups.
        HashMap<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .countCustomersByGroupId(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 新增客户分组
     *
     * @param name       新增分组名称
     * @param groupColor 新增分组颜色
     * @return Observable
     */
    public static Observable<HttpResult> addCustomerGroup(String name, String groupColor) {
        Map<String, Object> params = new HashMap<>();
        // Both the name and the colour are sent as given, with no emptiness check.
        params.put("name", name);
        params.put("groupColor", groupColor);//颜色值
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .addGroup(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 编辑客户分组
     *
     * @param groupId    编辑的组ID
     * @param name       分组名称，为空时不传
     * @param groupColor 分组颜色
     * @return Observable
     */
    public static Observable<HttpResult> updateCustomerGroup(int groupId, String name, String groupColor) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        // groupColor is always sent, even when an empty name is dropped.
        params.put("groupColor", groupColor);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateGroup(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除客户分组
     *
     * @param groupId 分组ID
     * @return Observable
     */
    public static Observable<HttpResult> deleteCustomerGroup(int groupId) {
        Map<String, Object> params = new HashMap<>();
        // Only groupId is sent.
        params.put("groupId", groupId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteGroup(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取客户标签列表
     *
     * @return Observable
     */
    public static Observable<HttpResult<List<CustomerTagEntity>>> getCustomerTagList() {
        // Parameterless; the result is a list of CustomerTagEntity.
        HashMap<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getTags(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 新增标签
     *
     * @param tagName 标签名字
     * @return Observable
     */
    public static Observable<HttpResult> addCustomerTag(String tagName) {
        Map<String, Object> params = new HashMap<>();
        // Only the tag name is sent, unchecked.
        params.put("tagName", tagName);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .addTag(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取增量客户数据
     *
     * @param timestamp 时间戳，为空时传"0"
     * @return Observable
     */
    public static Observable<HttpResult<List<CustomerInfoDbEntity>>> syncCustomers(String timestamp) {
        Map<String, Object> params = new HashMap<>();
        // Same defaulting as syncCustomerGroups. Here the result is typed with
        // CustomerInfoDbEntity.
        params.put("timestamp", TextUtils.isEmpty(timestamp) ? "0" : timestamp);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listIncrementalCustomers(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 提交客户列表，列表作为请求体
     */
    public static Observable<HttpResult> importCustomers(List<CustomerSimpleEntity> customerList) {
        // customerList is the body argument, and buildRequestParams receives an empty map.
        Map<String, Object> params = RequestUtils.buildRequestParams(new HashMap<>(), StorageUtils.getUserTokenApi());
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .addCustomersBatch(params, customerList)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取站点审核状态
     */
    public static Observable<HttpResult<StationExamineEntity>> getStationExamine() {
        // Parameterless; the result is a StationExamineEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .isStationExamineSuccess(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取当前用户账号信息
     */
    public static Observable<HttpResult<UserInfoEntity>> getUserInfo() {
        // Parameterless; the result is a UserInfoEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getSimpleUserInfo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取图片检查信息
     */
    public static Observable<HttpResult<PicCheckEntity>> getPicCheck() {
        // Parameterless; the result is a PicCheckEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getPicUserCheck(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 提交编码及状态
     *
     * @param code   编码
     * @param status 状态
     */
    public static Observable<HttpResult> updateCodeStatus(String code, int status) {
        Map<String, Object> params = new HashMap<>();
        // code and status are both forwarded as given.
        params.put("code", code);
        params.put("status", status);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateConfigurationByCode(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取标签列表
     */
    public static Observable<HttpResult<List<LabelEntity>>> getLabelList() {
        // Parameterless; the result is a list of LabelEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getLabels(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取批量数量
     */
    public static Observable<HttpResult<BatchCountEntity>> getBatchCount() {
        // Parameterless; the result is a BatchCountEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .countWaybillNos(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取批量入库详情
     */
    public static Observable<HttpResult<StockBatchInEntity>> getStockBatchIn(int batchInId) {
        Map<String, Object> params = new HashMap<>();
        // The batch id is sent under the key "pid".
        params.put("pid", batchInId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getWaybillNoDetailByPid(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取批量入库列表
     */
    public static Observable<HttpResult<List<StockBatchInEntity>>> getStockBatchInList() {
        // Parameterless; the result is a list of StockBatchInEntity.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .listWaybillNos(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }


    /**
     * 获取入库图片列表
     */
    public static Observable<HttpResult<List<PicListData>>> getStockPicList(int stockId) {
        Map<String, Object> params = new HashMap<>();
        // Only stockId is sent.
        params.put("stockId", stockId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .getPicsByStockId(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 提交入库
     */
    public static Observable<HttpResult<Object>> submitStockIn(List<Integer> ids, int addressId, boolean isExpressPush, boolean isSmps, boolean reenter) {
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        // collInfo is an InStockParamEntity.CollInfo object stored as one nested map value. For
        // example, isExpressPush true with isSmps false sets 1 and 0 on it.
        InStockParamEntity.CollInfo collInfo = new InStockParamEntity.CollInfo();
        collInfo.setIsExpressPush(isExpressPush ? 1 : 0);
        collInfo.setIsSmps(isSmps ? 1 : 0);
        params.put("collInfo", collInfo);
        params.put("addressId", addressId);
        // reenter is mapped to 1 or 0. addressId is sent as given, with no check.
        params.put("reenter", reenter ? 1 : 0);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .moveSaveStockRecord(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 清空批量入库列表
     */
    public static Observable<HttpResult<Object>> clearBatches(List<Integer> batchIds) {
        Map<String, Object> params = new HashMap<>();
        // The key is plural "batchIds", holding a list; deleteBatch below uses the singular
        // "batchId" with one int.
        params.put("batchIds", batchIds);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteWaybillNoByStockIds(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除单条批量入库
     */
    public static Observable<HttpResult<Object>> deleteBatch(int batchId) {
        Map<String, Object> params = new HashMap<>();
        // One batch id is sent as an int.
        params.put("batchId", batchId);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteWaybillNoByStockId(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改入库记录的客户姓名
     */
    public static Observable<HttpResult<StockInEntity>> updateStockCustomerName(int stockId, String customerName) {
        // Only id and customerName are put before delegating to updateStockIn. That method copies
        // them and sends them to updateStockRecord, so no other record field is part of this
        // request.
        Map<String, Object> params = new HashMap<>();
        params.put("id", stockId);
        params.put("customerName", customerName);
        return updateStockIn(params);
    }

    /**
     * 修改入库记录的备注
     */
    public static Observable<HttpResult<StockInEntity>> updateStockRemark(int stockId, String remark) {
        // Same delegation as updateStockCustomerName, carrying id and remark only.
        Map<String, Object> params = new HashMap<>();
        params.put("id", stockId);
        params.put("remark", remark);
        return updateStockIn(params);
    }

    /**
     * 获取入库记录
     */
    public static Observable<HttpResult<StockInEntity>> getStockIn(Integer id) {
        Map<String, Object> params = new HashMap<>();
        // The Integer is boxed, so a null id is stored as a null map value instead of failing.
        params.put("id", id);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .deleteStockRecordById(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取下一个编号
     */
    public static Observable<HttpResult<StockInEntity.NextNumber>> getNextNumber(List<Map<String, Object>> stockList,
                                                                                 InStockParamEntity.NumberInfo numberInfo
    ) {
        Map<String, Object> params = new HashMap<>();
        // The list of per-package maps is stored as one value under "list".
        params.put("list", stockList);
        // numberInfo is added only when non-null, so callers without numbering data send the list
        // alone.
        if (numberInfo != null) {
            params.put("numberInfo", numberInfo);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .batchInsertWaybillNo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改批量入库的格口号和编号
     */
    public static Observable<HttpResult<Object>> updateBatchShelfNumber(int batchId, @NonNull String newShelfNo, @NonNull String newNumber) {
        Map<String, Object> params = new HashMap<>();
        // The @NonNull annotations are hints only; nothing here checks for null before the values
        // are put.
        params.put("batchId", batchId);
        params.put("shelfNo", newShelfNo);
        params.put("number", newNumber);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateWaybillSendNo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }


    /**
     * 修改入库记录
     */
    public static Observable<HttpResult<StockInEntity>> updateStockIn(Map<String, Object> paramMap
    ) {
        // updateStockCustomerName and updateStockRemark both delegate to this method. It copies
        // the given entries into a new map, and a null paramMap yields an empty one.
        Map<String, Object> params = new HashMap<>();
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateStockRecord(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 保存入库
     */
    public static Observable<HttpResult<StockInEntity>> saveStockIn(Map<String, Object> paramMap
    ) {
        // Same copy pattern as stockIn and updateStockIn, but through the insertWaybillNo service
        // call.
        Map<String, Object> params = new HashMap<>();
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .insertWaybillNo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改批量入库的快递公司
     */
    public static Observable<HttpResult<Object>> updateBatchExpress(int batchId, int newEid) {
        Map<String, Object> params = new HashMap<>();
        // The new express company id is sent under "eid" without the positive check used in
        // checkPackage.
        params.put("batchId", batchId);
        params.put("eid", newEid);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateWaybillEid(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改批量入库的运单号
     */
    public static Observable<HttpResult<Object>> updateBatchWaybillNo(int batchId, @NonNull String newWaybillNo) {
        Map<String, Object> params = new HashMap<>();
        // The new waybill number is sent as given. @NonNull adds no runtime check here either.
        params.put("batchId", batchId);
        params.put("waybillNo", newWaybillNo);
        return RetrofitClient.getService(BASE_URL, ApiService.class)
                .updateWaybillNo(RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi()), params)
                .compose(NetworkHelper.generalTransformer);
    }
}
