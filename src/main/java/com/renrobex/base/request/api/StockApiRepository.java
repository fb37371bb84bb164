/*
 * Builds and sends the stock-related HTTP requests: each static method fills a fresh parameter map
 * from its arguments, hands that map and the user token from StorageUtils.getUserTokenApi() to
 * RequestUtils.buildRequestParams, and calls one StockApiService endpoint on the shared base URL.
 * Most endpoints receive the built map first and the plain parameter map second, while
 * submitStockList sends a list in place of the plain map. Every returned Observable is composed
 * with NetworkHelper.generalTransformer, so all endpoints share the same response handling. The
 * class holds no state of its own. The token and the ConfigUtils flag are read when a method is
 * called, not when the returned Observable is subscribed.
 */
package com.renrobex.base.request.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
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
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 仓库API
public class StockApiRepository {
    /**
     * 获取掌上仓待处理列表
     */
    public static Observable<HttpResult<HttpListResult<StockEntity>>> queryCollStocks(Enums.CollOpType type, Map<String,Object> paras, int page) {
        // The caller's filters are copied into a new map, so the normalization and paging keys
        // added below never change the caller's map. A null paras gives a map holding only the
        // keys added here.
        Map<String,Object> params=new HashMap<>();
        if(paras!=null){params.putAll(paras);}
        // Normalization runs before type, page and size are put. Those three keys therefore end
        // with the values set below, whatever the caller or the normalizer placed under them.
        FilterEntityHelper.normalizeStockStatusFilter(params);
        // A null type is sent as 0 instead of failing, so callers may query without choosing an
        // operation type.
        params.put("type",(type!=null?type.getValue():0));
        params.put("page",page);
        // Page size is fixed at 20. A caller-supplied "size" entry is overwritten.
        params.put("size",20);
        // buildRequestParams runs here, at call time, so a token change after this method returns
        // does not affect the already built request.
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        // The built map goes in as the first argument and the unchanged params map as the second.
        // This is the same pairing used by almost every method below.
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .listCollSign(requestMap, params)
                .compose(NetworkHelper.generalTransformer);
    }
    // 执行操作
    public static Observable<HttpResult<Object>> operateCollStocks(Enums.CollOpType type,List<Integer> ids) {
        Map<String,Object> params=new HashMap<>();
        // Unlike queryCollStocks, type is not null-checked here. A null type throws
        // NullPointerException at getValue() before any request is built.
        params.put("type",type.getValue());
        // The id list is put as given. A null list still creates the "ids" key, because HashMap
        // accepts null values.
        params.put("ids",ids);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateCollSign(requestMap, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取待超时的合作网点列表
     */
    public static Observable<HttpResult<HttpListResult<CollStatusEntity>>> getCollStatusList( Map<String,Object> map,int page) {
        Map<String,Object> params=new HashMap<>();
        // A null map is treated as no filters. Caller keys named page or pageSize are overwritten
        // just below.
        if(map!=null){params.putAll(map);}
        params.put("page",page);
        // This endpoint is paged with the key "pageSize" and 10 rows, while the other paged lists
        // in this class use "size".
        params.put("pageSize", 10);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getStockCollStatus(requestMap, params)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 超时派送
     */
    public static Observable<HttpResult<Object>> deleteStockById(int id) {
        Map<String, Object> map= new HashMap<>();
        // The single record id is the only business parameter. It travels under the key "id", as
        // in cancelStockById and getStockDetail.
        map.put("id",id);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .collZtzps(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 取消拦截
     */
    public static Observable<HttpResult<Object>> cancelStockById(int id) {
        Map<String, Object> map= new HashMap<>();
        // The map has the same shape as in deleteStockById; only the endpoint differs.
        map.put("id",id);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .collPszzt(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取仓库明细
     */
    public static Observable<HttpResult<StockDetailEntity>> getStockDetail(int id) {
        Map<String, Object> map= new HashMap<>();
        map.put("id",id);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getStockRecordById(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }


    /**
     * 掌快递推送
     */
    public static Observable<HttpResult<Object>> pushExpressStatus( List<Integer> ids,boolean isPopUp) {
        Map<String, Object> map= new HashMap<>();
        map.put("ids",ids);
        // Exactly one of the two status keys is sent per call, each with the value 2. For example,
        // isPopUp true sends expressPopStatus=2 and no expressPushStatus key.
        if(isPopUp){
            map.put("expressPopStatus",2);
        }else{
            map.put("expressPushStatus",2);
        }
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getCollFailPush(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 获取物流轨迹
     */
    public static Observable<HttpResult<List<LogisticsTrackEntity>>> getLogisticsTrack( int id) {
        Map<String, Object> map= new HashMap<>();
        // The record id is sent under "stockId" here, not "id" as in getStockDetail.
        map.put("stockId",id);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getLogisticsTrack(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 提交转移单
     */
    public static Observable<HttpResult<Object>> submitStockList(List<HashMap<String,Object>>list) {
        // There are no business parameters, so an empty map is combined with the token. The list
        // of row maps is passed as the second argument in place of a parameter map.
        Map<String,Object> map=RequestUtils.buildRequestParams(new HashMap<>(),StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .submitMoveStockList(map,list)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 获取移库入库数据
     */
    public static Observable<HttpResult<StockMoveEntity>> getStockMove(String shelfNo,String waybillNo) {
        Map<String,Object> map= new HashMap<>();
        // Both keys are put even when a value is null, so the endpoint always receives shelfNo and
        // waybillNo entries.
        map.put("shelfNo",shelfNo);
        map.put("waybillNo",waybillNo);
        Map<String,Object>requestMap=RequestUtils.buildRequestParams(map,StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getMoveStockByWaybillNo(requestMap,map)
                .compose(NetworkHelper.generalTransformer);
    }


    /* 查询按客户在仓数据 */
    /**
     * 根据手机号查询在仓数据
     */
    public static Observable<HttpResult<HttpListResult<StockEntity>>> searchStockByMobile(String mobile,int page) {
        Map<String,Object> map= new HashMap<>();
        // Results for one phone number come back in pages of 10, smaller than the 20 used by the
        // customer lists below.
        map.put("mobile",mobile);
        map.put("page",page);
        map.put("size", 10);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getMultiPackageUserDetail(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取按客户在仓列表数据
     */
    public static Observable<HttpResult<HttpListResult<StockByCustomerEntity>>> getCustomerStockList(int page) {
        // Only paging is sent. Page size is fixed at 20.
        Map<String,Object> map= new HashMap<>();
        map.put("page",page);
        map.put("size", 20);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .listStockByMultiPackageUser(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 获得按客户在仓汇总数据
     */
    public static Observable<HttpResult<HttpListResult<StockByCustomerEntity>>> getCustomerStockSummary(int page) {
        // The map is the same as in getCustomerStockList, with page and size 20. Only the endpoint
        // differs.
        Map<String,Object> map= new HashMap<>();
        map.put("page",page);
        map.put("size", 20);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .listStockByNewCustomer(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 根据手机号查按客户在仓单号列表
     */
    public static Observable<HttpResult<List<StockEntity>>> getStockListByMobile(String mobile) {
        Map<String,Object> map= new HashMap<>();
        // There is no paging here, and the endpoint returns a plain list rather than an
        // HttpListResult page.
        map.put("mobile",mobile);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getNewCustomerDetail(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /* 查询入库数据 */
    /**
     * 根据单据Id获取操作日志
     */
    public static Observable<HttpResult<List<OperationLogEntity>>> getStockOperationLogs(int stockId) {
        Map<String,Object> map= new HashMap<>();
        // Operation logs are looked up by the record id under "stockId".
        map.put("stockId",stockId);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getOperationLog(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Plain paged query: caller filters are copied without status normalization, then page and
     * size 20 overwrite any caller keys with those names.
     */
    public static Observable<HttpResult<HttpListResult<StockEntity>>> getStockPage(Map<String,Object>paras,int page) {
        Map<String,Object>map=new HashMap<>();
        if(paras!=null){map.putAll(paras);}
        map.put("page",page);
        map.put("size", 20);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getQueryList(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<HttpListResult<StockEntity>>> getFilteredStockPage(Map<String,Object>paras,int page) {
        Map<String,Object>map=new HashMap<>();
        if(paras!=null){map.putAll(paras);}
        // Unlike getStockPage, the copied filters are normalized before paging is added. The
        // caller's map is left untouched because the normalization works on the copy.
        FilterEntityHelper.normalizeStockStatusFilter(map);
        map.put("page",page);
        map.put("size", 20);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .searchStock(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Builds the same map as getFilteredStockPage, including normalization and size 20, but sends
     * it to the searchStockV1 endpoint.
     */
    public static Observable<HttpResult<HttpListResult<StockEntity>>> getFilteredStockPageV1(Map<String,Object>paras,int page) {
        Map<String,Object>map=new HashMap<>();
        if(paras!=null){map.putAll(paras);}
        FilterEntityHelper.normalizeStockStatusFilter(map);
        map.put("page",page);
        map.put("size", 20);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .searchStockV1(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取出库列表
     */
    public static Observable<HttpResult<Object>> getOutStocks(Enums.OutType stockType, List<Integer> ids) {
        Map<String,Object>map=new HashMap<>();
        // A null ids list leaves the map empty, so only the token-derived parameters are sent.
        if(ids!=null){map.put("ids",ids);}
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateProblemType(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * homeCollMust is sent as signType and autoPopExpress as signTypeRule. The same naming is used
     * by getStockOutById and pickupStockOut.
     */
    public static Observable<HttpResult<Object>> submitStockOut(Enums.StockStatus stockStatus,Enums.OutType outType,List<Integer> ids,int homeCollMust, int autoPopExpress) {
    //参数说明，当批量出库或一键出库时不需要传参stockStatus
        Map<String,Object>map=new HashMap<>();
        // A status of null or NONE leaves the key out entirely. For example, StockStatus.NONE
        // produces a map with no stockStatus entry.
        if(stockStatus!=null&&stockStatus!= Enums.StockStatus.NONE){
            map.put("stockStatus",stockStatus.getValue());
        }
        // outType is always sent. A null outType becomes 0; otherwise its getOutType() value is
        // used, not getValue().
        map.put("outType",(outType==null?0:outType.getOutType()));
        // Ids are only added when present, so a null list sends no "ids" key.
        if(ids!=null){
            map.put("ids",ids);
        }
        map.put("signType",homeCollMust);
        map.put("signTypeRule",autoPopExpress);
        Map<String,Object>requestMap=RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateBatchStockStatus(requestMap,map)
                .compose(NetworkHelper.generalTransformer);
    }

    /* 通过第三方运单号获取物流信息里轨迹 */
    /**
     * 获取物流轨迹信息
     */
    public static Observable<HttpResult<List<LogisticsTrackEntity>>> getLogisticsTrackByExpress( String trackingNo,String mobile) {
        Map<String,Object>map=new HashMap<>();
        // The tracking number is always sent, even when it is null or empty.
        map.put("expressNum",trackingNo);
        // Only the last four characters of a mobile longer than four are sent. For example,
        // "5551234567" has length 10, substring(6) gives "4567", and that is sent as mobileFour. A
        // null, empty or exactly four-character mobile sends no mobileFour key.
        if(!TextUtils.isEmpty(mobile)&&mobile.length()>4){
            map.put("mobileFour",mobile.substring(mobile.length()-4));
        }
        Map<String,Object>requestMap=RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getThirdLogisticsTrack(requestMap,map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取批量入库数量
     */
    public static Observable<HttpResult<BatchCountEntity>> getBatchCount() {
        // There are no business parameters; the request carries only what buildRequestParams
        // derives from the token.
        HashMap<String, Object> map= new HashMap<>();
        Map<String,Object> requestMap=RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .countBatch(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 同步批量入库数据
     */
    public static Observable<HttpResult<Object>> syncBatchStock() {
        // Uses the same empty-map pattern as getBatchCount; only the endpoint differs.
        HashMap<String, Object> map= new HashMap<>();
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .deleteBatch(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 按batchId删除批量入库数据
     */
    public static Observable<HttpResult<Object>> deleteBatch(int pid) {
        Map<String, Object> map = new HashMap<>();
        // The pid argument is sent under the key "batchId".
        map.put("batchId", pid);
        Map<String, Object> requestMap = RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .deleteByStockId(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * The whole id list goes in one request under "batchIds". The list is declared non-null.
     */
    public static Observable<HttpResult<Object>> removeBatches(@NonNull List<Integer>batchIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("batchIds", batchIds);
        Map<String, Object> requestMap = RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .deleteByStockIds(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 获取批量入库列表
     */
    public static Observable<HttpResult<List<StockBatchInEntity>>> getStockBatchInList() {
        // The list is requested without filters or paging, and the endpoint returns the full list.
        HashMap<String, Object> map= new HashMap<>();
        Map<String,Object> requestMap=RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .listStockBatchV1(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 获取批量入库详情-按id获取批量入库明细（新）
     */
    public static Observable<HttpResult<StockBatchInEntity>> getStockBatchIn(int pid) {
        Map<String,Object> map= new HashMap<>();
        // Unlike the batch edit methods below, this detail lookup sends the id under "pid".
        map.put("pid",pid);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getStockBatchDetailByPid(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 批量入库保存,合并至一次批量入库
     */
    public static Observable<HttpResult<StockInEntity>> getStockInDetail(Map<String,Object> paramMap) {
        Map<String,Object> map= new HashMap<>();
        // The caller's map is copied so later changes to it cannot alter this request. A null map
        // sends only the token-derived parameters.
        if(paramMap!=null){map.putAll(paramMap);}
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .insertStockBatchV2(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据派件类型更新数据
     */
    public static Observable<HttpResult<Object>> updateDeliveryMethod(int delivery, @NonNull HashMap<String,Object> paras) {
        Map<String,Object> params= new HashMap<>();
        // deliveryMethod is put before paras is merged, so a "deliveryMethod" entry in paras
        // replaces the argument. paras must not be null, because HashMap.putAll(null) throws
        // NullPointerException.
        params.put("deliveryMethod",delivery);
        params.putAll(paras);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .saveMoveStockRecord(requestMap, params)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 修改批量入库客户名
     */
    public static Observable<HttpResult<Object>> updateBatchCustomerName(int pid, @NonNull String customerName) {
        Map<String,Object> map= new HashMap<>();
        // Each batch edit method identifies the record by pid sent as "batchId" and adds the one
        // field being changed.
        map.put("batchId",pid);
        map.put("customerName",customerName);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateCustomerName(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 修改批量入库快递公司
     */
    public static Observable<HttpResult<Object>> updateBatchEid(int pid, int eid) {
        Map<String,Object> map= new HashMap<>();
        map.put("batchId",pid);
        // The courier id is sent as an int under "eid".
        map.put("eid",eid);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateEid(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 修改批量入库派件人手机号
     */
    public static Observable<HttpResult<Object>> updateBatchMobile(int pid, @NonNull String mobile) {
        Map<String,Object> map= new HashMap<>();
        map.put("batchId",pid);
        // The new mobile is sent under "mobile" alongside the batch id.
        map.put("mobile",mobile);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateBatchMobile(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 修改批量入库派件码、货架号
     */
    public static Observable<HttpResult<Object>> updateBatchShelfNo(int pid, @NonNull String shelfNo, @NonNull String sendNo) {
        Map<String,Object> map= new HashMap<>();
        map.put("batchId",pid);
        // Both values change in one request: the shelf under "shelfNo" and the send number under
        // the key "number".
        map.put("shelfNo",shelfNo);
        map.put("number",sendNo);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateSendNo(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 修改批量入库运单号
     */
    public static Observable<HttpResult<Object>> updateBatchWaybillNo(int pid, @NonNull String waybillNo) {
        Map<String,Object> map= new HashMap<>();
        map.put("batchId",pid);
        // The new waybill number is sent under "waybillNo" alongside the batch id.
        map.put("waybillNo",waybillNo);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .updateWaybillNo(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取待出库数据
     */
    public static Observable<HttpResult<StockOutDataEntity>> getStockOutData(int batchId) {
        Map<String,Object> map= new HashMap<>();
        // The batchId argument is sent under the key "id".
        map.put("id",batchId);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .cancelOutStockById(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据手机号获取待出库列表
     */
    public static Observable<HttpResult<HttpListResult<StockOutDataEntity>>> searchStockOutByMobile(String mobile, int page) {
        Map<String,Object> map= new HashMap<>();
        map.put("mobile",mobile);
        // There is no size key, so the page size is left to the endpoint.
        map.put("page",page);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getMultiByMobile(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 新手机获取具体详情
     */
    public static Observable<HttpResult<HttpListResult<StockOutDataEntity>>> getStockOutDataByMobile(String mobile, int page) {
        Map<String,Object> map= new HashMap<>();
        // Same keys as searchStockOutByMobile, sent to a different endpoint.
        map.put("mobile",mobile);
        map.put("page",page);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getSuspectedOutStockByMobile(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 根据id获取具体详情
     */
    public static Observable<HttpResult<StockOutEntity>> getStockOutById(int id,boolean mobile,Enums.StockStatus stockStatus,
                                                                         int homeCollMust,int autoPopExpress) {
        Map<String,Object> map= new HashMap<>();
        map.put("id",id);
        // The boolean flag is always sent.
        map.put("returnSameMobileInStockList",mobile);
        // The suspectedMultipleBoolean setting from ConfigUtils is read and added only when the
        // flag is true.
        if(mobile){
            map.put("suspectedMultipleBoolean", ConfigUtils.isSuspectedMultiple());
        }
        // Any non-null status is sent, NONE included. This differs from submitStockOut, which
        // drops NONE.
        if(stockStatus!=null){
            map.put("stockStatus",stockStatus.getValue());
        }
        // Same signType and signTypeRule mapping as in submitStockOut.
        map.put("signType",homeCollMust);
        map.put("signTypeRule",autoPopExpress);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .outStockById(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 批量签收
     */
    public static Observable<HttpResult<Object>> pickupStockOut(List<Integer> stockIds, int homeCollMust, int autoPopExpress) {
        Map<String, Object> map= new HashMap<>();
        // Every id in the list is signed out in one request.
        map.put("ids",stockIds);
        map.put("signType",homeCollMust);
        map.put("signTypeRule",autoPopExpress);
        // The status is fixed to PICKUP_OUT, so callers cannot choose another outbound status
        // here.
        map.put("stockStatus", Enums.StockStatus.PICKUP_OUT.getValue());
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .outStockByIds(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 根据手机号、单号（运单号、快递号）获取待签收包裹
     */
    public static Observable<HttpResult<StockOutEntity>> queryPickupOut(@NonNull Enums.QueryUiMode queryUiMode, String number,
                                                                        int signType, int signTypeRule, int page, boolean queryBool
    ) {
        Map<String, Object> map= new HashMap<>();
        // The status is fixed to PICKUP_OUT before the mode decides which number key is used.
        map.put("stockStatus", Enums.StockStatus.PICKUP_OUT.getValue());

        // The first switch picks the key for number. MOBILE and SEND_NO always send queryBool
        // true, and only WAYBILL_NO passes the caller's queryBool through. A null queryUiMode
        // throws NullPointerException at the switch. A mode not listed here adds no number or
        // queryBool key.
        switch (queryUiMode){
            case MOBILE:
                map.put("mobile",number);
                map.put("queryBool",true);
                break;
            case WAYBILL_NO:
                map.put("waybillNo",number);
                // The suspected-multiple setting is read from ConfigUtils at call time and only
                // sent for waybill lookups.
                map.put("suspectedMultipleBoolean", ConfigUtils.isSuspectedMultiple());
                map.put("queryBool",queryBool);
                break;
            case SEND_NO:
                map.put("sendNo",number);
                map.put("queryBool",true);
                break;
        }

        map.put("signType",signType);
        map.put("signTypeRule",signTypeRule);

        // Page 1 and below send no page key. For example, page=1 omits it, while page=3 sends
        // page=3.
        if(page>1){
            map.put("page",page);
        }

        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        // The second switch picks the endpoint from the same mode. MOBILE and SEND_NO have their
        // own endpoints, and every other mode, WAYBILL_NO included, falls to the waybill endpoint.
        switch (queryUiMode){
            case MOBILE:
                return RetrofitClient.getService("https://server.example", StockApiService.class)
                        .outStockByMobile(requestMap, map)
                        .compose(NetworkHelper.generalTransformer);
            case SEND_NO:
                return RetrofitClient.getService("https://server.example", StockApiService.class)
                        .outStockBySendNo(requestMap, map)
                        .compose(NetworkHelper.generalTransformer);
            default:
                return RetrofitClient.getService("https://server.example", StockApiService.class)
                        .outStockByWaybillNo(requestMap, map)
                        .compose(NetworkHelper.generalTransformer);
        }
    }

    /**
     * 根据条件查询单号
     */
    public static Observable<HttpResult<StockOutEntity>> queryReturnOut(@NonNull Enums.QueryUiMode queryUiMode, String number,
                                                                        @Nullable String returnReason, int page, boolean queryBool
    ) {
        Map<String, Object> map= new HashMap<>();
        // The status is fixed to RETURN_OUT. Unlike queryPickupOut, no signType or signTypeRule
        // keys are sent.
        map.put("stockStatus", Enums.StockStatus.RETURN_OUT.getValue());

        // Same key choice as queryPickupOut, except that waybill lookups add no
        // suspectedMultipleBoolean.
        switch (queryUiMode){
            case MOBILE:
                map.put("mobile",number);
                map.put("queryBool",true);
                break;
            case WAYBILL_NO:
                map.put("waybillNo",number);
                map.put("queryBool",queryBool);
                break;
            case SEND_NO:
                map.put("sendNo",number);
                map.put("queryBool",true);
                break;
        }

        // TextUtils.isEmpty covers both null and "", so a blank reason sends no "reason" key
        // rather than an empty one.
        if(!TextUtils.isEmpty(returnReason)){
            map.put("reason",returnReason);
        }

        // Page 1 and below send no page key, the same rule as in queryPickupOut.
        if(page>1){
            map.put("page",page);
        }

        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        // MOBILE and SEND_NO go to their own return endpoints. Any other mode uses the waybill
        // endpoint.
        switch (queryUiMode){
            case MOBILE:
                return RetrofitClient.getService("https://server.example", StockApiService.class)
                        .returnOutStockByMobile(requestMap, map)
                        .compose(NetworkHelper.generalTransformer);
            case SEND_NO:
                return RetrofitClient.getService("https://server.example", StockApiService.class)
                        .returnOutStockBySendNo(requestMap, map)
                        .compose(NetworkHelper.generalTransformer);
            default:
                return RetrofitClient.getService("https://server.example", StockApiService.class)
                        .returnOutStockByWaybillNo(requestMap, map)
                        .compose(NetworkHelper.generalTransformer);
        }
    }

    /**
     * 根据快递公司id获取已设置的退货原因列表
     */
    public static Observable<HttpResult<List<ReturnReasonEntity>>> getReturnReasons(int eid) {
        Map<String, Object> map= new HashMap<>();
        // The reasons are looked up for one courier, identified by eid.
        map.put("eid",eid);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getReturnReasons(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 修改单条数据退货原因
     */
    public static Observable<HttpResult<StockOutEntity>> updateReturnReason(int id, @Nullable String returnReason) {
        Map<String, Object> map= new HashMap<>();
        map.put("id",id);
        // The status is always RETURN_OUT. A null or empty reason sends no "reason" key.
        map.put("stockStatus", Enums.StockStatus.RETURN_OUT.getValue());
        if(!TextUtils.isEmpty(returnReason)){
            map.put("reason",returnReason);
        }

        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .returnOutStockById(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 批量修改选中数据的退货原因
     */
    public static Observable<HttpResult<Object>> batchUpdateReturnReason(@Nullable String returnReason, List<Integer> ids
    ) {
        Map<String, Object> map= new HashMap<>();
        // All selected ids are sent in one request with the same RETURN_OUT status and optional
        // reason.
        map.put("ids",ids);
        map.put("stockStatus", Enums.StockStatus.RETURN_OUT.getValue());
        // The same blank-reason rule as updateReturnReason applies.
        if(!TextUtils.isEmpty(returnReason)){
            map.put("reason",returnReason);
        }
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .returnOutStockByIds(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据单号获取整理数据
     */
    public static Observable<HttpResult<StockArrangeEntity>> getStockArrange(@Nullable  String mobile, String number) {
        Map<String, Object> map= new HashMap<>();
        // The nullable first argument is sent as "shelfNo" only when it is non-null. An empty
        // string is still sent.
        if(mobile!=null){map.put("shelfNo",mobile);}
        // The number is always sent as "waybillNo".
        map.put("waybillNo",number);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getManageStockByWaybillNo(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 整理列表页
     */
    public static Observable<HttpResult<List<StockArrangeEntity>>> getStockArrangeList(@Nullable String shelfNo, boolean autoPop,List<Integer> ids) {
        Map<String, Object> map= new HashMap<>();
        // shelfNo is only sent when non-null, matching getStockArrange.
        if(shelfNo!=null){map.put("shelfNo",shelfNo);}
        // autoPop is always sent, under the key "actualInStock".
        map.put("actualInStock",autoPop);
        // ids is put even when null, so the key is always present.
        map.put("ids",ids);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getManageStockList(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * 获取历史来电
     */
    public static Observable<HttpResult<List<StockEntity>>> getStockListById(int id) {
        Map<String, Object> map= new HashMap<>();
        // The record id is the only business parameter, under the key "id".
        map.put("id",id);
        Map<String, Object> requestMap= RequestUtils.buildRequestParams(map, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://server.example", StockApiService.class)
                .getCloseStock(requestMap, map)
                .compose(NetworkHelper.generalTransformer);
    }
}
