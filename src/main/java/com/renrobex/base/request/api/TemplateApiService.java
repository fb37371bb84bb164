/*
 * Declares the Retrofit endpoints for templates, addresses and address groups. Each one is a POST
 * that takes a header map and a body map built by the caller, and returns an RxJava Observable of
 * HttpResult. The caller supplies the base URL when it creates the service, and Retrofit sends the
 * body map through the converter configured on that instance. Every path begins with a slash, so
 * it replaces any path part of the base URL and keeps only its scheme and host.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 功能描述：模板及地址接口服务
 */
public interface TemplateApiService extends BaseApiService {

    /**
     * Listing, adding and updating templates use the selroren path prefix, while sorting, deleting
     * and fetching by id use xbdyz, so these calls go to different path roots on the same host.
     */
    @POST("/selroren/template/v1/list")
    Observable<HttpResult<List<TemplateEntity>>> listTemplates(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/xbdyz/template/v1/updateSort")
    Observable<HttpResult<Object>> updateTemplateSort(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/xbdyz/template/v1/deleteById")
    Observable<HttpResult<Object>> deleteTemplate(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * The template comes back as a single TemplateEntity, not a list; the id to look up travels in
     * the body map, whose keys this interface does not fix.
     */
    @POST("/xbdyz/template/v1/getTemplateById")
    Observable<HttpResult<TemplateEntity>> getTemplateById(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/template/v1/normal/add")
    Observable<HttpResult<Object>> addNormalTemplate(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/template/v1/update")
    Observable<HttpResult<Object>> updateTemplate(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * Being marked deprecated makes callers get a compile-time warning; listAddressesByGroupId and
     * searchAddresses return the same ThirdInfoEntity list type.
     */
    @Deprecated
    @POST("/selroren/address/list")
    Observable<HttpResult<List<ThirdInfoEntity>>> listAddresses(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/getAddressById")
    Observable<HttpResult<ThirdInfoEntity>> getAddressById(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/add")
    Observable<HttpResult<Object>> addAddress(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/update")
    Observable<HttpResult<Object>> updateAddress(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * Unlike the other address queries, this result is typed as a list of AddressGroupEntity.
     */
    @POST("/selroren/address/queryByGroupIdCount")
    Observable<HttpResult<List<AddressGroupEntity>>> countAddressByGroupId(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/listByGroupId")
    Observable<HttpResult<List<ThirdInfoEntity>>> listAddressesByGroupId(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/updateSort")
    Observable<HttpResult<Object>> updateAddressSort(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/delete")
    Observable<HttpResult<Object>> deleteAddress(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/update/groupId")
    Observable<HttpResult<Object>> updateAddressGroupId(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/listQueryLike")
    Observable<HttpResult<List<ThirdInfoEntity>>> searchAddresses(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * Group listing is typed with ThirdInfoEntity items, the same element type as the address
     * lists, while the count endpoint uses AddressGroupEntity.
     */
    @POST("/selroren/address/group/simple/list")
    Observable<HttpResult<List<ThirdInfoEntity>>> listAddressGroups(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/group/add")
    Observable<HttpResult<Object>> addAddressGroup(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/group/update")
    Observable<HttpResult<Object>> updateAddressGroup(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    @POST("/selroren/address/group/delete")
    Observable<HttpResult<Object>> deleteAddressGroup(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);
}
