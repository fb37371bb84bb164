/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that sends
 * its HTTP request when subscribed and emits the parsed response, usually wrapped in HttpResult.
 * Most methods take a header map first, then either a query map for GET or a body map for POST, so
 * callers build both maps and the interface supplies only the method and path. Every fixed path
 * starts with a slash, so Retrofit resolves it from the host root of the base URL and drops any
 * path segments the base URL carries. The calls cover numbering rules, shelves, stock records and
 * batch waybills, customers, groups, tags, intercepts, statistics and account verification.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.db.bean.CustomerGroupDbEntity;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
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
import com.renrobex.base.request.entity.stockin.PackageCheckEntity;
import com.renrobex.base.request.entity.stockin.PackageListCheckEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.upload.OssAuthEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.request.entity.verify.UploadTokenEntity;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.request.entity.verify.VolAuthEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from the annotations alone, and the methods
 * inherited from BaseApiService belong to the same proxy, so a new endpoint needs only a correctly
 * annotated signature here.
 */
public interface ApiService extends BaseApiService {

    /**
     * Retrofit turns header and query values into strings, and a null key or value in either map
     * makes the request fail, so callers must leave absent entries out instead of storing null.
     */
    @GET("/selroren/number/user/list")
    Observable<HttpResult<List<NumberRuleEntity>>> listUserNumberRules(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/selroren/huoshan/auth/getVolcAuthConfig")
    Observable<HttpResult<VolAuthEntity>> getVolcAuthConfig(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * The raw HttpResult type gives the converter no payload class, so callers can read the
     * envelope but any data inside is not bound to a model; every other raw HttpResult method here
     * works the same way.
     */
    @POST("/selroren/customer/v1/add")
    Observable<HttpResult> addCustomer(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Takes a single stock id in the body, while deleteWaybillNoByStockIds further down posts to
     * its own path for several ids.
     */
    @POST("/selroren/stock/batch/waybillNo/deleteByStockId")
    Observable<HttpResult<Object>> deleteWaybillNoByStockId(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Reads configuration through the query string, and updateConfigurationByCode writes to a
     * sibling path under the same configuration prefix.
     */
    @GET("/selroren/xbd/configration/detail/getConfiguration")
    Observable<HttpResult<ConfigEntity>> getConfiguration(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Returns one StockBatchInEntity for a parent id, the same type that listWaybillNos returns in
     * a list, so both results can be handled by the same code.
     */
    @GET("/selroren/stock/batch/waybillNo/getStockBatchWaybillNoDetailByPid")
    Observable<HttpResult<StockBatchInEntity>> getWaybillNoDetailByPid(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Uses POST even though it only reads counts, so its filters travel in the request body rather
     * than the query string.
     */
    @POST("/selroren/stock/batch/waybillNo/count")
    Observable<HttpResult<BatchCountEntity>> countWaybillNos(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/pic/getPicByStockId")
    Observable<HttpResult<List<PicListData>>> getPicsByStockId(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/selroren/shelf/addShelf")
    Observable<HttpResult> addShelf(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/station/getAuthInfoCert")
    Observable<HttpResult<VerifyInfoEntity>> getAuthInfoCert(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * The path sits under the second prefix, and the response carries a StockInEntity even though
     * the call deletes the record.
     */
    @POST("/xbdyz/in/stock/record/V1/deleteStockRecordById")
    Observable<HttpResult<StockInEntity>> deleteStockRecordById(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/shelf/no/history")
    Observable<HttpResult<ShelfHistoryEntity>> getShelfNoHistory(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Shelves are added, updated and deleted through three sibling paths, each returning a raw
     * HttpResult and taking the shelf fields in a body map.
     */
    @POST("/selroren/shelf/updateShelf")
    Observable<HttpResult> updateShelf(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/user/coll/setting/list")
    Observable<HttpResult<List<ThirdSettingEntity>>> listThirdSettings(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * HttpResult<Object> gives the payload no specific class, so the call is mainly useful for its
     * success or failure, and any returned fields must be read without a model.
     */
    @POST("/selroren/user/coll/setting/update")
    Observable<HttpResult<Object>> updateThirdSetting(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/station/getUserAuthInfo")
    Observable<HttpResult<AuthInfoEntity>> getUserAuthInfo(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Notice data and getCountIndex share the same count prefix but return different entity types.
     */
    @GET("/selroren/count/notice")
    Observable<HttpResult<NoticeEntity>> getNotice(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Looks up a single collection setting by the id passed in the query map; listUserColls
     * returns all of them and openUserColl changes one.
     */
    @GET("/selroren/user/coll/queryUserCollByEid")
    Observable<HttpResult<CollInfoEntity>> queryUserCollByEid(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @GET("/selroren/shelf/shelfList")
    Observable<HttpResult<List<ShelfNoEntity>>> listShelves(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Saves through the second prefix and a versioned segment, while updateStockRecord uses a
     * different prefix and path; both return StockInEntity, so their results can be handled alike.
     */
    @POST("/xbdyz/in/stock/V4/saveStockRecord")
    Observable<HttpResult<StockInEntity>> saveStockRecord(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/user/coll/list")
    Observable<HttpResult<List<CollListEntity>>> listUserColls(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * This is one of three updates on batch waybills, the others being updateWaybillSendNo and
     * updateWaybillNo; each posts to its own path, and the body has to hold the fields that path
     * expects.
     */
    @POST("/selroren/stock/batch/waybillNo/updateEid")
    Observable<HttpResult<Object>> updateWaybillEid(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/xbdyz/user/v2/getAccountSelect")
    Observable<HttpResult<AccountSelectEntity>> getAccountSelect(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Updates a single user numbering rule, while updateUserNumberSort posts to a separate path
     * that handles ordering.
     */
    @POST("/selroren/number/user/update")
    Observable<HttpResult<Object>> updateUserNumber(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @FormUrlEncoded
    @POST("")
    Observable<HttpResult> submitForm(
            @HeaderMap Map<String, Object> headers,
            @FieldMap Map<String, Object> params
    );

    @POST("/selroren/stock/batch/waybillNo/updateSendNo")
    Observable<HttpResult<Object>> updateWaybillSendNo(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Looks up a customer by POSTing a body rather than using a query string; getCustomerByCid
     * does the same with a different key and returns the same CustomerEntity.
     */
    @POST("/xbdyz/customer/v1/detailByMobile")
    Observable<HttpResult<CustomerEntity>> getCustomerByMobile(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * forRemoval makes every use produce a compiler warning; the method returns the same
     * List<NumberRuleEntity> type as listNumberRules and listUserNumberRules, so switching a
     * caller does not change the result type.
     */
    @Deprecated(forRemoval = true, since = "2025.07.09")
    @GET("/selroren/number/getNumberList")
    Observable<HttpResult<List<NumberRuleEntity>>> getNumberList(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Despite returning counts, the payload is a list of CustomerGroupEntity, one entry per group.
     */
    @GET("/xbdyz/customer/v1/queryByGroupIdCount")
    Observable<HttpResult<List<CustomerGroupEntity>>> countCustomersByGroupId(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Posts to the number path, whereas insertNumberNo, updateNumberNo and deleteNumberNos use the
     * numberno path, so the two sets of calls reach separate resources despite their similar
     * names.
     */
    @POST("/selroren/number/insert")
    Observable<HttpResult> insertNumber(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/intercept/delete")
    Observable<HttpResult> deleteIntercept(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * The payload is an HttpListResult of CustomerEntity rather than a plain list, unlike
     * queryCustomers, which returns a bare List of the same entity.
     */
    @POST("/selroren/customer/v1/list")
    Observable<HttpResult<HttpListResult<CustomerEntity>>> listCustomers(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET
    Observable<ResponseBody> getByUrl(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, Object> headers
    );

    @POST("/selroren/numberno/insert")
    Observable<HttpResult> insertNumberNo(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/number/user/updateSort")
    Observable<HttpResult<Object>> updateUserNumberSort(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/numberno/update")
    Observable<HttpResult> updateNumberNo(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/xbdyz/number/V1/setFillValue")
    Observable<HttpResult<Object>> setFillValue(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Returns an UploadTokenEntity and shares its path prefix with getVolcAuthConfig.
     */
    @POST("/selroren/huoshan/auth/uploadVolcAuthToken")
    Observable<HttpResult<UploadTokenEntity>> uploadVolcAuthToken(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Moves customers to another group, and countCustomersByGroupId reads the per-group totals
     * that such a move changes.
     */
    @POST("/xbdyz/customer/v1/update/groupId")
    Observable<HttpResult<Object>> updateCustomerGroupId(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/xbdyz/number/V1/list")
    Observable<HttpResult<List<NumberRuleEntity>>> listNumberRules(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * The id list is the entire body as the converter serializes it, with no wrapping object or
     * key; an empty list still sends a request.
     */
    @POST("/selroren/numberno/delete")
    Observable<HttpResult> deleteNumberNos(
            @HeaderMap Map<String, Object> headers,
            @Body List<Integer> ids
    );

    @POST("/selroren/shelf/deleteShelf")
    Observable<HttpResult> deleteShelf(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/stock/batch/waybillNo/deleteByStockIds")
    Observable<HttpResult<Object>> deleteWaybillNoByStockIds(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Filters are sent in a POST body and the result is a plain list with no paging envelope,
     * unlike listCustomers.
     */
    @POST("/selroren/stock/batch/waybillNo/list")
    Observable<HttpResult<List<StockBatchInEntity>>> listWaybillNos(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/in/stock/record/update")
    Observable<HttpResult<StockInEntity>> updateStockRecord(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * getExpressList and listExpressManager both return List<ExpressEntity> from different paths,
     * so a screen can show either source with the same model.
     */
    @GET("/selroren/express/getExpressList")
    Observable<HttpResult<List<ExpressEntity>>> getExpressList(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @GET("/selroren/user/simpleUserInfo")
    Observable<HttpResult<UserInfoEntity>> getSimpleUserInfo(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @GET("/selroren/count/index")
    Observable<HttpResult<CountEntity>> getCountIndex(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/selroren/push/setting/close")
    Observable<HttpResult<Object>> closePushSetting(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Posts to the batch-waybill prefix rather than to either stock-record path, even though the
     * name refers to saving a stock record.
     */
    @POST("/selroren/stock/batch/waybillNo/moveSaveStockRecord")
    Observable<HttpResult<Object>> moveSaveStockRecord(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/group/add")
    Observable<HttpResult> addGroup(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/group/delete")
    Observable<HttpResult> deleteGroup(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/express/manager/list")
    Observable<HttpResult<List<ExpressEntity>>> listExpressManager(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * The body is only the list of selected ids, so the server receives the selection and nothing
     * else.
     */
    @POST("/selroren/express/manager/update")
    Observable<HttpResult> updateExpressManager(
            @HeaderMap Map<String, Object> headers,
            @Body List<Integer> ids
    );

    /**
     * Because of the form-encoding annotation, the fields go in the body as form pairs rather than
     * JSON, and a null value in the field map makes the request fail just as it does for the other
     * maps.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/selroren/number/delNumberById")
    Observable<HttpResult<Object>> deleteNumberById(
            @HeaderMap Map<String, Object> headers,
            @FieldMap Map<String, Object> params
    );

    /**
     * Groups are added, updated and deleted through three paths under the same group prefix, each
     * with a body map and a raw HttpResult.
     */
    @POST("/selroren/group/update")
    Observable<HttpResult> updateGroup(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Inserts one waybill and returns a full StockInEntity, whereas batchInsertWaybillNo returns
     * only the nested NextNumber type.
     */
    @POST("/selroren/stock/batch/waybillNo/insert")
    Observable<HttpResult<StockInEntity>> insertWaybillNo(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/tag/get")
    Observable<HttpResult<List<CustomerTagEntity>>> getTags(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * The response is parsed straight into the local database entity type, so changing that
     * entity's fields also changes how this response is read; listIncrementalGroups does the same
     * with the group database entity.
     */
    @POST("/selroren/customer/v1/incremental")
    Observable<HttpResult<List<CustomerInfoDbEntity>>> listIncrementalCustomers(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Returns the same PackageCheckEntity as checkWaybillIntercept, so one check result model
     * covers both the stock-record path and the batch-waybill path.
     */
    @POST("/selroren/in/stock/record/isSendTypeAndIntercept")
    Observable<HttpResult<PackageCheckEntity>> checkSendTypeAndIntercept(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Intercepts are listed through a query map and changed through addIntercept, updateIntercept
     * and deleteIntercept, each of which posts a body map and returns a raw HttpResult.
     */
    @GET("/selroren/intercept/list")
    Observable<HttpResult<List<StockInterceptEntity>>> listIntercepts(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/selroren/stock/batch/waybillNo/updateWaybillNo")
    Observable<HttpResult<Object>> updateWaybillNo(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * This is overloaded with the list version below, and Java chooses by the static type of the
     * body argument, so passing a Map sends an object and passing a List<Integer> sends the ids.
     */
    @POST("/selroren/customer/v1/delete/batch")
    Observable<HttpResult> deleteCustomers(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Same endpoint with the body as a bare JSON array of customer ids.
     */
    @POST("/selroren/customer/v1/delete/batch")
    Observable<HttpResult> deleteCustomers(
            @HeaderMap Map<String, Object> headers,
            @Body List<Integer> ids
    );

    @POST("/selroren/number/fillModel/reset/all")
    Observable<HttpResult> resetAllFillModels(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/customer/v1/update")
    Observable<HttpResult<Object>> updateCustomer(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * This and getBusinessStats post to the same statistics path, one level apart, and both return
     * BusinessStatEntity; getBusinessStatDetailV2 and getBusinessStatSendNoList return other
     * types.
     */
    @POST("/xbdyz/out/rate/V3/businessStatistics/detail")
    Observable<HttpResult<BusinessStatEntity>> getBusinessStatDetail(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/intercept/add")
    Observable<HttpResult> addIntercept(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/intercept/update")
    Observable<HttpResult> updateIntercept(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/station/isStationExamineSuccess")
    Observable<HttpResult<StationExamineEntity>> isStationExamineSuccess(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/selroren/group/incremental")
    Observable<HttpResult<List<CustomerGroupDbEntity>>> listIncrementalGroups(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/aliyun/oss/policy")
    Observable<HttpResult<OssAuthEntity>> getOssPolicy(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Only the nested StockInEntity.NextNumber is parsed from the payload, so callers get the next
     * number and not a full stock record.
     */
    @POST("/selroren/stock/batch/waybillNo/batch/insert")
    Observable<HttpResult<StockInEntity.NextNumber>> batchInsertWaybillNo(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Posts to a versioned path under the second prefix and returns the same NumberEntity as
     * getNumberNext4, which is marked for removal.
     */
    @POST("/xbdyz/number/V1/getNumberNext4")
    Observable<HttpResult<NumberEntity>> getNextNumberV1(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/xbdyz/out/rate/V3/businessStatistics")
    Observable<HttpResult<BusinessStatEntity>> getBusinessStats(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * This is marked for removal and returns the same List<FillShelfEntity> type as
     * getFillShelfList, which reads from a path under the second prefix.
     */
    @Deprecated(forRemoval = true, since = "2025.07.09")
    @GET("/selroren/number/getFillModelShelfList")
    Observable<HttpResult<List<FillShelfEntity>>> listFillModelShelves(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/selroren/user/coll/open")
    Observable<HttpResult<Object>> openUserColl(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/shelf/no/deleteShelfNo")
    Observable<HttpResult<Object>> deleteShelfNo(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Returns a PackageListCheckEntity covering several waybills, whereas checkWaybillIntercept
     * returns a single PackageCheckEntity.
     */
    @POST("/selroren/stock/batch/waybillNo/intercepts")
    Observable<HttpResult<PackageListCheckEntity>> listWaybillIntercepts(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/pic/user/getPicUserCheck")
    Observable<HttpResult<PicCheckEntity>> getPicUserCheck(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/selroren/xbd/configration/detail/updateByCode")
    Observable<HttpResult> updateConfigurationByCode(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/stock/batch/waybillNo/deleteBatch")
    Observable<HttpResult<Object>> deleteWaybillBatch(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Each CustomerSimpleEntity becomes one element of a list body, and the keys sent follow how
     * the converter maps that class, so changing its fields changes the request.
     */
    @POST("/selroren/customer/v1/add/batch")
    Observable<HttpResult> addCustomersBatch(
            @HeaderMap Map<String, Object> headers,
            @Body List<CustomerSimpleEntity> customers
    );

    @GET("/selroren/numberno/getFixNumber")
    Observable<HttpResult<List<FixNumberEntity>>> getFixNumbers(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    @POST("/xbdyz/customer/v1/detailByCid")
    Observable<HttpResult<CustomerEntity>> getCustomerByCid(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/stock/batch/waybillNo/intercept")
    Observable<HttpResult<PackageCheckEntity>> checkWaybillIntercept(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/selroren/number/updateNumberTop")
    Observable<HttpResult> updateNumberTop(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/xbdyz/number/V1/getFillShelfList")
    Observable<HttpResult<List<FillShelfEntity>>> getFillShelfList(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * Returns a bare List of CustomerEntity with no paging envelope, unlike listCustomers.
     */
    @POST("/selroren/customer/v1/query")
    Observable<HttpResult<List<CustomerEntity>>> queryCustomers(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @POST("/xbdyz/out/rate/V2/getCountByDetailV2")
    Observable<HttpResult<BusinessStatDetailEntity>> getBusinessStatDetailV2(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @GET("/selroren/label/getLabel")
    Observable<HttpResult<List<LabelEntity>>> getLabels(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params
    );

    /**
     * The query map goes into the URL, while each MultipartBody.Part in the list is added to the
     * multipart body exactly as the caller built it, so file names and content types must already
     * be set on the parts.
     */
    @Multipart
    @POST("/selroren/user/auth/info/upload")
    Observable<HttpResult<Object>> uploadUserAuthInfo(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params,
            @Part List<MultipartBody.Part> files
    );

    @POST("/selroren/tag/add")
    Observable<HttpResult> addTag(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Unlike addTag, this delete is typed as HttpResult<Object>, which still gives the payload no
     * model.
     */
    @POST("/selroren/tag/delete")
    Observable<HttpResult<Object>> deleteTag(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Marked for removal, and the other fill calls, setFillValue and getFillShelfList, sit under
     * the second prefix.
     */
    @Deprecated(forRemoval = true, since = "2025.07.09")
    @POST("/selroren/number/setFillModelShelfNumber")
    Observable<HttpResult<Object>> setFillModelShelfNumber(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    @Deprecated(forRemoval = true, since = "2025.07.09")
    @POST("/xbdyz/number/getNumberNext4")
    Observable<HttpResult<NumberEntity>> getNumberNext4(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * Returns a list of BusinessStatSendNoEntity rows rather than one summary object, unlike the
     * other statistics calls.
     */
    @POST("/xbdyz/out/rate/V3/businessStatistics/detail/sendNo")
    Observable<HttpResult<List<BusinessStatSendNoEntity>>> getBusinessStatSendNoList(
            @HeaderMap Map<String, Object> headers,
            @Body Map<String, Object> body
    );

    /**
     * This has the same parameter layout as uploadUserAuthInfo but a different path, so the files
     * must likewise be prebuilt parts and the query map goes into the URL, while getAuthInfoCert
     * reads a VerifyInfoEntity from a separate station path.
     */
    @Multipart
    @POST("/selroren/auth/info/cert/upload")
    Observable<HttpResult<Object>> uploadCertAuthInfo(
            @HeaderMap Map<String, Object> headers,
            @QueryMap Map<String, Object> params,
            @Part List<MultipartBody.Part> files
    );
}
