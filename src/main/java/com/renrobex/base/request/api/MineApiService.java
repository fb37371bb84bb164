/*
 * Declares the Retrofit endpoints for account, station, sub-account, billing, recharge,
 * photo-order, dictionary, feedback, version and login calls, and each call returns an RxJava
 * Observable wrapping an HttpResult. Every method takes a header map, which Retrofit adds as
 * request headers. It then takes a query map for GET calls, a body map serialized by the
 * configured converter for most POST calls, a path id, or multipart parts. Paths begin with a
 * slash, so Retrofit resolves them against the host of the base URL instead of appending them to
 * its path. The paths split between the /selroren and /xbdyz prefixes.
 */
package com.renrobex.base.request.api;

import com.google.gson.JsonElement;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.account.PermissionEntity;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.base.request.entity.account.UsageBillListEntity;
import com.renrobex.base.request.entity.config.ValueConfigBean;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.request.entity.mine.ContactInfoEntity;
import com.renrobex.base.request.entity.mine.LoginDeviceEntity;
import com.renrobex.base.request.entity.photo.PhotoDetailEntity;
import com.renrobex.base.request.entity.photo.PhotoPackageEntity;
import com.renrobex.base.request.entity.recharge.CreateOrderEntity;
import com.renrobex.base.request.entity.recharge.HttpRechargeRecordListResult;
import com.renrobex.base.request.entity.recharge.RechargeListEntity;
import com.renrobex.base.request.entity.recharge.RechargeRecordEntity;
import com.renrobex.base.request.entity.station.StationIdCardPicEntity;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.base.request.entity.station.StationInfoEntity;
import com.renrobex.base.request.entity.station.StationSubEntity;
import com.renrobex.base.update.VersionUpdateEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Instances are created by Retrofit, and each method returns a cold Observable, so the HTTP
 * request runs on subscription and runs again for every new subscriber.
 */
public interface MineApiService extends BaseApiService {

    /**
     * Retrofit throws IllegalArgumentException if a header map or query map holds a null value, so
     * callers must drop null entries before passing them here or to any other map-based call
     * below.
     */
    @GET("/selroren/user/subStationList")
    Observable<HttpResult<List<StationSubEntity>>> getSubStationList(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> paramsMap);

    /**
     * Marked deprecated, so callers get compiler warnings, and the response data is left as a raw
     * Gson JsonElement tree for the caller to read.
     */
    @GET("/selroren/dict/type/getDictDataByDictData")
    @Deprecated
    Observable<HttpResult<JsonElement>> getDictDataByDictData(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> paramsMap);

    /**
     * Station info comes from the /xbdyz service, while the detail and ID-card lookups below go to
     * /selroren and return different entity types.
     */
    @GET("/xbdyz/station/v1/getStationInfo")
    Observable<HttpResult<StationInfoEntity>> getStationInfo(@HeaderMap Map<String, Object> map, @QueryMap Map<String, Object> paramsMap);

    @GET("/selroren/station/getStationDetail")
    Observable<HttpResult<StationInfoDetailEntity>> getStationDetail(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> paramsMap);

    @GET("/selroren/station/getStationIdCard")
    Observable<HttpResult<StationIdCardPicEntity>> getStationIdCard(@HeaderMap Map<String, Object> map, @QueryMap Map<String, Object> paramsMap);

    /**
     * Deprecated POST whose response data stays untyped as Object.
     */
    @Deprecated
    @POST("/selroren/station/updateStationIdCardUrlExamine")
    Observable<HttpResult<Object>> updateStationIdCardUrlExamine(@HeaderMap Map<String, Object> map, @Body Map<String, Object> paramsMap);

    /**
     * The station id and the types string go as URL query parameters, while the images go as
     * multipart parts. Each MultipartBody.Part is added as built, so the caller sets its name and
     * filename. An empty list leaves the body without parts, which OkHttp rejects when it builds
     * the request.
     */
    @Multipart
    @POST("/selroren/station/uploadIdCard")
    Observable<HttpResult<Object>> uploadIdCard(@HeaderMap Map<String, Object> paramsHead, @Query("id") int stationId, @Query("types") String ids, @Part List<MultipartBody.Part> multipartBodyParts);

    /**
     * Declared with the raw HttpResult type, so callers get no typed data from the response.
     */
    @POST("/selroren/station/updateStation")
    Observable<HttpResult> updateStation(@HeaderMap Map<String, Object> map, @Body Map<String, Object> paramsMap);

    /**
     * Returns a single LoginDeviceEntity object, not a List, and the query map supplies the
     * request parameters.
     */
    @GET("/selroren//device/log/list")
    Observable<HttpResult<LoginDeviceEntity>> getLoginDeviceList(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> paramsMap);

    /**
     * The detail call is a GET that returns a bare list of the nested UsageBillEntity, whereas the
     * list call below is a POST with a JSON body that returns the UsageBillListEntity wrapper.
     */
    @GET("/selroren/xbd/account/log/detail")
    Observable<HttpResult<List<UsageBillListEntity.UsageBillEntity>>> getUsageBillDetail(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> paramsMap);

    @POST("/selroren/xbd/account/log/list")
    Observable<HttpResult<UsageBillListEntity>> getUsageBillList(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> paramsMap);

    @GET("/selroren/user/subAccountList")
    Observable<HttpResult<SubAccountListEntity>> getSubAccountList(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> paramsMap);

    /**
     * Retrofit fills the uid path segment from uResId and URL-encodes it, and a null Integer makes
     * Retrofit throw IllegalArgumentException when the request is built.
     */
    @GET("/selroren/user/permission/querylist/{uid}")
    Observable<HttpResult<List<PermissionEntity>>> getUserPermissions(@HeaderMap Map<String, Object> paramsHead
            , @Path("uid") Integer uResId);

    /**
     * 创建子账号
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/user/registerSubAdmin")
    Observable<HttpResult> registerSubAdmin(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * 创建站点
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/user/registerSubStation")
    Observable<HttpResult> registerSubStation(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * 子账号权限
     * @param headerMap
     * @param bodyMap
     * @return
     */
    @POST("/selroren/user/permission/insertPermission")
    Observable<HttpResult> insertPermission(@HeaderMap Map<String, Object> headerMap
            , @Body Map<String, Object> bodyMap);

    /**
     * 子账号编辑信息
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/user/subAdmin/update")
    Observable<HttpResult> updateSubAdmin(@HeaderMap Map<String, Object> paramsHead
            , @Body Map<String, Object> bodyMap);

    @POST("/selroren/user/delete/{uid}")
    Observable<HttpResult> deleteUser(@HeaderMap Map<String, Object> paramsHead, @Path("uid") Integer uResUId);

    /**
     * 查询联系方式
     * @param paramsHead
     * @param paramsMap
     * @return
     */
    @GET("/selroren/dict/type/contactInfo")
    Observable<HttpResult<ContactInfoEntity>> getContactInfo(@HeaderMap Map<String, Object> paramsHead
            , @QueryMap Map<String, Object> paramsMap);
    /**
     * 版本
     * @param paramsHead
     */
    @GET("/xbdyz/dict/type/v1/getVersionInfo")
    Observable<HttpResult<VersionUpdateEntity>> getVersionInfo(@HeaderMap Map<String, Object> paramsHead
            , @QueryMap Map<String, Object> versionMap);

    /**
     * Sub-account registration on the /xbdyz v2 path, separate from registerSubAdmin above, and
     * its response data is an untyped Object.
     */
    @POST("/xbdyz/user/v2/registerSub")
    Observable<HttpResult<Object>> registerSubAccount(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * Feedback fields travel as query parameters and the attachments as multipart parts in the
     * same request, so an empty parts list fails the same way as in uploadIdCard.
     */
    @Multipart
    @POST("/selroren/feedback/upload")
    Observable<HttpResult<Object>> uploadFeedback(@HeaderMap Map<String, Object> paramsHead
            , @QueryMap Map<String, Object> paramsMap
            ,@Part List<MultipartBody.Part> params);

    /**
     * Parses the dictionary data into ValueConfigBean, whereas getDictDataAllCache below returns
     * the raw JsonElement tree.
     */
    @POST("/selroren/dict/data/getDictDataAll")
    Observable<HttpResult<ValueConfigBean>> getDictDataAll(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * The name, mobile and nickname updates each POST a body map and return HttpResult<Object>, so
     * their response data is not typed.
     */
    @POST("/selroren/user/updateUserName")
    Observable<HttpResult<Object>> updateUserName(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    @POST("/selroren/user/updateUserMobile")
    Observable<HttpResult<Object>> updateUserMobile(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * 注销账号
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/user/cancellation")
    Observable<HttpResult<Object>> cancelAccount(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    @POST("/selroren/user/updateNickName")
    Observable<HttpResult<Object>> updateNickName(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * Recharge orders and photo orders share the same HttpRechargeRecordListResult wrapper and
     * RechargeRecordEntity element type, so callers can handle both with the same code, and only
     * the path differs.
     */
    @POST("/selroren/xbd/order/info/query")
    Observable<HttpResult<HttpRechargeRecordListResult<RechargeRecordEntity>>> queryRechargeOrders(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    @POST("/selroren/order/pic/query")
    Observable<HttpResult<HttpRechargeRecordListResult<RechargeRecordEntity>>> queryPhotoOrders(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * V1 版本
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/xbdyz/user/v1/chargeLogin")
    Observable<HttpResult<LoginEntity>> chargeLogin(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * The password update returns the raw HttpResult with no typed data.
     */
    @POST("/selroren/user/updateXbdUserPassword")
    Observable<HttpResult> updateXbdUserPassword(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * 充值页面列表
     * @param paramsHead
     * @param paramsMap
     * @return
     */
    @GET("/selroren/xbd/order/info/pay/index")
    Observable<HttpResult<RechargeListEntity>> getRechargeList(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> paramsMap);

    /**
     * 生成充值订单
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/xbd/order/info/createOrder")
    Observable<HttpResult<CreateOrderEntity>> createXbdOrder(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * 生成拍照订单
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/order/pic/createOrder")
    Observable<HttpResult<CreateOrderEntity>> createPhotoOrder(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * 查询拍照购买记录
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/xbd/account/pic/log/list")
    Observable<HttpResult<List<PhotoDetailEntity>>> getPhotoDetailList(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * 查询拍照套餐列表
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @GET("/selroren/order/pic/product/list")
    Observable<HttpResult<List<PhotoPackageEntity>>> getPhotoPackageList(@HeaderMap Map<String, Object> paramsHead, @QueryMap Map<String, Object> bodyMap);

    /**
     * 配置类型
     * @param paramsHead
     * @param bodyMap
     * @return
     */
    @POST("/selroren/dict/data/getDictDataAllCache")
    Observable<HttpResult<JsonElement>> getDictDataAllCache(@HeaderMap Map<String, Object> paramsHead, @Body Map<String, Object> bodyMap);

    /**
     * Uploads log files as multipart parts with no query or body map, and as with uploadIdCard,
     * OkHttp rejects an empty parts list.
     */
    @Multipart
    @POST("/selroren/upload/log")
    Observable<HttpResult<Object>> uploadLog(@HeaderMap Map<String, Object> paramsHead
            ,@Part List<MultipartBody.Part> params);
}
