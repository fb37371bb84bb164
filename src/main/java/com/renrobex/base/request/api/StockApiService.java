/*
 * Declares the Retrofit endpoints for stock records and batches: outbound and return scans,
 * collection status, searches, batch edits, stock moves and logistics tracks. Every method takes a
 * header map plus either a JSON body map or, for the GET calls, a query map. Each returns an
 * RxJava Observable of HttpResult wrapping the payload; paged results come wrapped in
 * HttpListResult and plain ones as List. Retrofit builds the implementation at runtime, so a call
 * only describes a request. Because every path starts with a slash, Retrofit resolves it against
 * the host of the client's base URL and drops any path part of that URL.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.stock.CollStatusEntity;
import com.renrobex.base.request.entity.stock.LogisticsTrackEntity;
import com.renrobex.base.request.entity.stock.OperationLogEntity;
import com.renrobex.base.request.entity.stock.StockArrangeEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.stock.StockByCustomerEntity;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stock.StockMoveEntity;
import com.renrobex.base.request.entity.stockbatch.BatchCountEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.stockout.ReturnReasonEntity;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Callers get an instance from a Retrofit client instead of implementing it. Retrofit writes
 * header and query map values with toString and rejects a header or query map that holds a null
 * value, so callers must leave out null entries before calling.
 */
public interface StockApiService extends BaseApiService {

    /**
     * The payload is typed as Object, so callers get whatever the JSON converter produces for it
     * and cannot rely on a specific entity.
     */
    @POST("/selroren/stock/record/coll/getCollFailPush")
    Observable<HttpResult<Object>> getCollFailPush(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * Each of the out/V3 lookups takes one key: mobile, send number, waybill number or a single
     * id. Those calls return a StockOutEntity, while the multi-id outStockByIds returns an untyped
     * Object.
     */
    @POST("/xbdyz/stock/record/out/V3/outStockByMobile")
    Observable<HttpResult<StockOutEntity>> outStockByMobile(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/xbdyz/stock/record/out/V3/outStockBySendNo")
    Observable<HttpResult<StockOutEntity>> outStockBySendNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * The result is the HttpListResult paging wrapper inside HttpResult, the same shape that the
     * search and list calls below parse.
     */
    @POST("/selroren/stock/record/coll/getStockCollStatus")
    Observable<HttpResult<HttpListResult<CollStatusEntity>>> getStockCollStatus(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * searchStockV1 and searchStock have the same signature and result type but post to different
     * paths, so switching between them changes only the route, not the client-side parsing.
     */
    @POST("/xbdyz/stock/record/stockSearch/v1")
    Observable<HttpResult<HttpListResult<StockEntity>>> searchStockV1(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);


    @POST("/xbdyz/stock/record/out/V3/outStockByids")
    Observable<HttpResult<Object>> outStockByIds(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/coll/ztzps")
    Observable<HttpResult<Object>> collZtzps(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/xbdyz/stock/record/out/V3/outStockByWaybillNo")
    Observable<HttpResult<StockOutEntity>> outStockByWaybillNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * Only the path literal reaches the server. The Java method name can change freely, but the
     * path must match the backend route character for character.
     */
    @POST("/selroren/stock/record/getSupectedByMobile")
    Observable<HttpResult<HttpListResult<StockOutDataEntity>>> getSuspectedOutStockByMobile(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * Like the suspected lookup above, this call returns pages of StockOutDataEntity rather than
     * the StockOutEntity that the out calls return.
     */
    @POST("/selroren/stock/record/getMultiByMobile")
    Observable<HttpResult<HttpListResult<StockOutDataEntity>>> getMultiByMobile(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/batch/updateCustomerName")
    Observable<HttpResult<Object>> updateCustomerName(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * The return/ calls follow the out/V3 lookups key for key (mobile, send number, waybill, ids,
     * single id) with the same result types, but under the other prefix.
     */
    @POST("/selroren/stock/record/return/outStockBySendNo")
    Observable<HttpResult<StockOutEntity>> returnOutStockBySendNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/xbdyz/stock/record/out/V3/updateBatchStockStatus")
    Observable<HttpResult<Object>> updateBatchStockStatus(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);



    @POST("/selroren/stock/record/return/outStockByMobile")
    Observable<HttpResult<StockOutEntity>> returnOutStockByMobile(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/return/outStockByids")
    Observable<HttpResult<Object>> returnOutStockByIds(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/coll/pszzt")
    Observable<HttpResult<Object>> collPszzt(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/stockSearch")
    Observable<HttpResult<HttpListResult<StockEntity>>> searchStock(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * The HttpResult here is raw, with no type argument, so its payload is unchecked. Assigning it
     * to a parameterised type compiles only as an unchecked conversion.
     */
    @POST("/selroren/stock/record/updateProblemType")
    Observable<HttpResult> updateProblemType(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * As a GET, the map goes into the query string instead of a body, each value through toString.
     * Nested maps or lists in it are therefore not serialised as JSON.
     */
    @GET("/selroren/stock/record/logisticsTrack")
    Observable<HttpResult<List<LogisticsTrackEntity>>> getLogisticsTrack(@HeaderMap Map<String, Object> headerMap, @QueryMap Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/newCustomerDetail")
    Observable<HttpResult<List<StockEntity>>> getNewCustomerDetail(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);


    @POST("/selroren/move/stock/record/getMoveStockByWaybillNo")
    Observable<HttpResult<StockMoveEntity>> getMoveStockByWaybillNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * 根据ID获取库存
     */
    @GET("/selroren/stock/record/getStockRecordById")
    Observable<HttpResult<StockDetailEntity>> getStockRecordById(@HeaderMap Map<String, Object> headerMap, @QueryMap Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/return/outStockByWaybillNo")
    Observable<HttpResult<StockOutEntity>> returnOutStockByWaybillNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/xbdyz/stock/record/out/V3/outStockById")
    Observable<HttpResult<StockOutEntity>> outStockById(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/return/outStockById")
    Observable<HttpResult<StockOutEntity>> returnOutStockById(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * 批量删除
     */
    @POST("/selroren/stock/batch/deleteBatch")
    Observable<HttpResult<Object>> deleteBatch(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * countBatch returns a single BatchCountEntity rather than a list.
     */
    @POST("/selroren/stock/batch/count")
    Observable<HttpResult<BatchCountEntity>> countBatch(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * This is the only call whose body is a list: the converter writes the List of HashMap as a
     * JSON array with one object per map, and the result is again a raw HttpResult.
     */
    @POST("/selroren/move/stock/record/moveStockList")
    Observable<HttpResult> submitMoveStockList(@HeaderMap Map<String, Object> headerMap, @Body List<HashMap<String, Object>> list);

    @POST("/selroren/move/stock/record/getManageStockByWaybillNo")
    Observable<HttpResult<StockArrangeEntity>> getManageStockByWaybillNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/move/stock/record/getManageStockList")
    Observable<HttpResult<List<StockArrangeEntity>>> getManageStockList(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/coll/sign/list")
    Observable<HttpResult<HttpListResult<StockEntity>>> listCollSign(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/coll/sign/update")
    Observable<HttpResult<Object>> updateCollSign(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/batch/updateEid")
    Observable<HttpResult<Object>> updateEid(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * 更新运单号
     */
    @POST("/selroren/stock/batch/updateWaybillNo")
    Observable<HttpResult<Object>> updateWaybillNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/batch/updateSendNo")
    Observable<HttpResult<Object>> updateSendNo(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/getQueryList")
    Observable<HttpResult<HttpListResult<StockEntity>>> getQueryList(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * 删除入库记录
     */
    @POST("/selroren/stock/batch/deleteByStockId")
    Observable<HttpResult<Object>> deleteByStockId(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @GET("/selroren/stock/record/getOperationLog")
    Observable<HttpResult<List<OperationLogEntity>>> getOperationLog(@HeaderMap Map<String, Object> headerMap, @QueryMap Map<String, Object> paramsMap);

    /**
     * Cancelling returns StockOutDataEntity, the element type of the suspected and multi lists,
     * not the StockOutEntity that the out calls return.
     */
    @POST("/xbdyz/stock/record/out/V3/cancelOutStockById")
    Observable<HttpResult<StockOutDataEntity>> cancelOutStockById(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/multiPackageUser")
    Observable<HttpResult<HttpListResult<StockByCustomerEntity>>> listStockByMultiPackageUser(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * The V2 batch insert answers with a StockInEntity from the stockin package, not a stock
     * entity.
     */
    @POST("/selroren/stock/batch/v2/insert")
    Observable<HttpResult<StockInEntity>> insertStockBatchV2(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * 删除入库记录
     */
    @POST("/selroren/stock/batch/deleteByStockIds")
    Observable<HttpResult<Object>> deleteByStockIds(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * 获取退货原因
     */
    @POST("/selroren/stock/record/return/reason")
    Observable<HttpResult<List<ReturnReasonEntity>>> getReturnReasons(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/batch/updateMobile")
    Observable<HttpResult<Object>> updateBatchMobile(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/batch/moveSaveStockRecord")
    Observable<HttpResult<Object>> saveMoveStockRecord(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/xbdyz/stock/record/multiPackageUserDetail1")
    Observable<HttpResult<HttpListResult<StockEntity>>> getMultiPackageUserDetail(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/coll/getCloseStock")
    Observable<HttpResult<List<StockEntity>>> getCloseStock(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * This call has the same result type as getLogisticsTrack but its own GET path under third/,
     * so one parser can handle both.
     */
    @GET("/selroren/third/logisticsTrack")
    Observable<HttpResult<List<LogisticsTrackEntity>>> getThirdLogisticsTrack(@HeaderMap Map<String, Object> headerMap, @QueryMap Map<String, Object> paramsMap);

    @POST("/selroren/stock/record/newCustomer")
    Observable<HttpResult<HttpListResult<StockByCustomerEntity>>> listStockByNewCustomer(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

    /**
     * As a GET, the map is sent as query parameters, and the reply is a single StockBatchInEntity.
     */
    @GET("/xbdyz/stock/batch/V1/getStockBatchDetailByPid")
    Observable<HttpResult<StockBatchInEntity>> getStockBatchDetailByPid(@HeaderMap Map<String, Object> headerMap, @QueryMap Map<String, Object> paramsMap);

    /**
     * The result is a bare List, not an HttpListResult page, so no paging wrapper is parsed for
     * this call.
     */
    @POST("/xbdyz/stock/batch/V1/list")
    Observable<HttpResult<List<StockBatchInEntity>>> listStockBatchV1(@HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> paramsMap);

}
