/*
 * Wraps the template and third-party address endpoints of TemplateApiService as static helpers,
 * each returning an Observable that is ready to subscribe. Every method follows the same order:
 * build a fresh HashMap of body parameters, then pass it with the stored user token to
 * RequestUtils.buildRequestParams to get the header map. It then fetches the service for the fixed
 * station base URL and applies NetworkHelper.generalTransformer. The same map object is sent as
 * the body, and no state is kept between calls.
 */
package com.renrobex.base.request.api;

import android.text.TextUtils;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class has no fields and only static methods. Each call creates its own parameter map, so two
 * requests never share a map.
 */
public class TemplateApiRepository {

    public static Observable<HttpResult<Object>> deleteThirdInfoByAddressId(int addressId) {
        // Only addressId is sent, and the request goes to TemplateApiService.updateAddressSort.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        // buildRequestParams receives the finished map. A key put after this line would go out in
        // the body but would never be seen by the header builder.
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        // getService is called for every request with the fixed base URL. The resulting Observable
        // sends nothing until it is subscribed.
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .updateAddressSort(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 根据id获取第三方地址详细信息
     */
    public static Observable<HttpResult<ThirdInfoEntity>> getThirdInfoByAddressId(int addressId) {
        Map<String, Object> params = new HashMap<>();
        // Only addressId is sent, and the reply is a single ThirdInfoEntity from getAddressById.
        params.put("addressId", addressId);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .getAddressById(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新第三方地址
     */
    public static Observable<HttpResult<Object>> updateThirdInfo(int addressId, Map<String, Object> map) {
        Map<String, Object> params = new HashMap<>();
        // id is put before the caller's map, so a map entry named id wins. For example, addressId
        // 5 with map {id=7, name=A} sends {id=7, name=A}. A null map sends only the id.
        params.put("id", addressId);
        if (map != null) {
            params.putAll(map);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .updateAddress(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<List<ThirdInfoEntity>>> listThirdInfoByStation(String station) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and an empty string alike, so either one sends an empty
        // body with no stationName filter.
        if (!TextUtils.isEmpty(station)) {
            params.put("stationName", station);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .searchAddresses(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<List<TemplateEntity>>> listTemplatesByTypeAndTitle(Map<String, Object> map,
                                                                                           int type, String title) {
        Map<String, Object> params = new HashMap<>();
        // type and title go in first and the caller's map last, so the map can override both. For
        // example, type 2, an empty title and map {page=1} produce {type=2, page=1}, with no title
        // key because the empty title is skipped.
        params.put("type", type);
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (map != null) {
            params.putAll(map);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .listTemplates(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<List<TemplateEntity>>> listTemplates(Map<String, Object> map, int type) {
        // Passing a null title means no title key is ever added, so the listing is filtered only
        // by type and the extra map.
        return listTemplatesByTypeAndTitle(map, type, null);
    }

    public static Observable<HttpResult<Object>> removeTemplate(int id) {
        Map<String, Object> params = new HashMap<>();
        // Only id is sent, and the request goes to updateTemplateSort. disableTemplate sends the
        // same body to deleteTemplate.
        params.put("id", id);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .updateTemplateSort(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 添加模板
     */
    public static Observable<HttpResult<Object>> addTemplate(String title, String content) {
        Map<String, Object> params = new HashMap<>();
        // title and content are put without the null or empty checks that guard the optional keys
        // elsewhere in this class. How a null is written depends on the JSON converter.
        params.put("title", title);
        params.put("content", content);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .addNormalTemplate(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新模板
     */
    public static Observable<HttpResult<Object>> updateTemplate(int tempId, String title, String content) {
        Map<String, Object> params = new HashMap<>();
        // The body has the same keys as addTemplate plus id.
        params.put("id", tempId);
        params.put("title", title);
        params.put("content", content);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .updateTemplate(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<TemplateEntity>> getTemplate(int tempId) {
        Map<String, Object> params = new HashMap<>();
        // Only id is sent, through getTemplateById, and the reply is a single TemplateEntity.
        params.put("id", tempId);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .getTemplateById(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除模板
     */
    public static Observable<HttpResult<Object>> disableTemplate(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .deleteTemplate(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<List<ThirdInfoEntity>>> listAllThirdInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The parameter map is empty and goes to listAddressGroups. buildRequestParams still runs,
        // so a header map is produced even when there are no parameters.
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .listAddressGroups(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<List<ThirdInfoEntity>>> listThirdInfoPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        // pageNum is sent unchanged under the key page; nothing checks that it is positive.
        params.put("page", pageNum);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .listAddresses(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新第三方地址组
     */
    public static Observable<HttpResult<Object>> addAddressesToGroup(int groupId, List<Integer> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // A null list leaves out the addressIds key entirely, while an empty list is still sent as
        // an empty list.
        if (list != null) {
            params.put("addressIds", list);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .updateAddressGroupId(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 按分组获取地址
     */
    public static Observable<HttpResult<List<ThirdInfoEntity>>> listThirdInfoByGroup(int groupId, boolean examined) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // examinestatus is only ever 1 or absent: passing false sends no filter key, not 0.
        if (examined) {
            params.put("examinestatus", 1);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .listAddressesByGroupId(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 更新地址组
     */
    public static Observable<HttpResult<Object>> updateAddressGroup(int groupId, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Unlike the TextUtils.isEmpty checks above, only null is skipped here, so an empty name
        // is still sent.
        if (name != null) {
            params.put("name", name);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .updateAddressGroup(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 查询第三方地址分组
     */
    public static Observable<HttpResult<List<AddressGroupEntity>>> listAddressGroups(boolean examined) {
        Map<String, Object> params = new HashMap<>();
        // This uses the same examinestatus rule as listThirdInfoByGroup, then calls
        // countAddressByGroupId and returns AddressGroupEntity items.
        if (examined) {
            params.put("examinestatus", 1);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .countAddressByGroupId(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除第三方地址分组
     */
    public static Observable<HttpResult<Object>> removeAddressGroup(int groupId) {
        Map<String, Object> params = new HashMap<>();
        // Only groupId is sent, to deleteAddressGroup.
        params.put("groupId", groupId);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .deleteAddressGroup(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 添加第三方地址分组
     */
    public static Observable<HttpResult<Object>> addAddressGroup(String groupName) {
        Map<String, Object> params = new HashMap<>();
        // As in updateAddressGroup, only a null name is left out, so an empty name creates a
        // request with an empty name value.
        if (groupName != null) {
            params.put("name", groupName);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .addAddressGroup(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除第三方地址
     */
    public static Observable<HttpResult<Object>> deleteTemplateById(int id) {
        Map<String, Object> params = new HashMap<>();
        // The id is passed to the address deletion call, deleteAddress.
        params.put("id", id);
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .deleteAddress(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 添加第三方地址
     */
    public static Observable<HttpResult<Object>> queryTemplate(Map<String, Object> map) {
        Map<String, Object> params = new HashMap<>();
        // The caller's entries are copied into a new map, so later changes to the caller's map do
        // not alter this request. A null map sends an empty body to addAddress.
        if (map != null) {
            params.putAll(map);
        }
        Map<String, Object> headerParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://station-api.example", TemplateApiService.class)
                .addAddress(headerParams, params)
                .compose(NetworkHelper.generalTransformer);
    }
}
