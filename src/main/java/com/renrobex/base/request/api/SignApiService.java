package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 个性化签名
 */
public interface SignApiService extends BaseApiService {

    /**
     * 新增个性化签名
     */
    @Multipart
    @POST("/selroren/sign/personality/v1/add")
    Observable<HttpResult<Object>> addPersonalitySign(@HeaderMap Map<String, Object> headers, @Part List<MultipartBody.Part> partList);

    /**
     * 编辑个性化签名
     */
    @Multipart
    @POST("/selroren/sign/personality/v1/update")
    Observable<HttpResult<Object>> updatePersonalitySign(@HeaderMap Map<String, Object> headers, @Part List<MultipartBody.Part> partList);

    /**
     * 签名列表-查询
     */
    @FormUrlEncoded
    @POST("/selroren/sign/list")
    Observable<HttpResult<List<SignDataEntity>>> listSigns(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> body);
}
