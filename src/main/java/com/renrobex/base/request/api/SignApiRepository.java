/*
 * Uploads new or edited personalized signatures as multipart forms and queries the signature list
 * through SignApiService. The add and update methods build the same parameter map, turn it into
 * form parts after an optional image file part, and derive the header from that map and the stored
 * user token. The list query sends its single isSys field as a URL-encoded form. Each method
 * returns the transformed Observable, and nothing is sent until it is subscribed.
 */
package com.renrobex.base.request.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.sign.SignDataEntity;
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
 * 个性化签名
 */
public class SignApiRepository {
    /**
     * 新增个性化签名
     */
    public static Observable<HttpResult<Object>> addPersonalitySign(String signName, String signImgPath, String signUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", signName);
        // TextUtils.isEmpty is true for null as well as for "", so a missing url is sent as an
        // empty string instead of being dropped from the form.
        params.put("url", TextUtils.isEmpty(signUrl) ? "" : signUrl);

        List<MultipartBody.Part> parts = new ArrayList<>();
        // The file part is added only for a non-empty path, so a call without an image sends just
        // the form fields; when present, the file comes before them in the part list.
        if (!TextUtils.isEmpty(signImgPath)) {
            parts.add(AppHelper.createImagePart(signImgPath, "file", false));
        }
        parts.addAll(AppHelper.buildFormParts(params));

        // The header is derived from params, not from parts, so the image file is not passed to
        // buildRequestParams.
        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SignApiService.class).addPersonalitySign(header, parts).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 编辑个性化签名
     */
    public static Observable<HttpResult<Object>> updatePersonalitySign(int id, String signName, String signImgPath, String signUrl) {
        // Same layout as addPersonalitySign, with id added to the map so it is included in both
        // the form parts and the header derivation.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("name", signName);
        params.put("url", TextUtils.isEmpty(signUrl) ? "" : signUrl);

        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(signImgPath)) {
            parts.add(AppHelper.createImagePart(signImgPath, "file", false));
        }
        parts.addAll(AppHelper.buildFormParts(params));

        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SignApiService.class).updatePersonalitySign(header, parts).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 签名列表-查询
     */
    public static Observable<HttpResult<List<SignDataEntity>>> listSignData(@Nullable Enums.SignCategory sysCategory) {
        Map<String, Object> params = new HashMap<>();
        // A null category falls back to SYSTEM, so the isSys field is present in every list
        // request.
        sysCategory = sysCategory == null ? Enums.SignCategory.SYSTEM : sysCategory;
        params.put("isSys", sysCategory.getValue());

        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SignApiService.class).listSigns(header, params).compose(NetworkHelper.generalTransformer);
    }

}
