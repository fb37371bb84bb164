/*
 * Static request builders for account and sub-account management, station records, dictionary and
 * config lookups, recharge orders, usage bills, feedback and file uploads. Each method starts from
 * a fresh HashMap, fills it with its arguments and hands it, with the user token read from
 * StorageUtils, to RequestUtils.buildRequestParams. It then calls the matching MineApiService
 * endpoint from RetrofitClient for one base URL and composes NetworkHelper.generalTransformer onto
 * the returned Observable. No state is kept between calls; the token is read again on every call.
 * Upload methods also build a multipart part list and add a placeholder part when no file is
 * given, so the service always receives at least one part.
 */
package com.renrobex.base.request.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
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
 * Holds only static methods and no fields, so calls are independent of each other and the class is
 * never instantiated by the shown code.
 */
public class MineApiRepository {

    /**
     * Sends the new sub-account's username and password, plus a nickname only when one is given,
     * to the registerSubAdmin endpoint.
     */
    public static Observable<HttpResult> createSubAccount(String username, @Nullable String nickName, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        // TextUtils.isEmpty treats null and "" alike, so a blank nickname leaves the key out
        // entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickname", nickName);
        }
        params.put("password", password);

        // The business params are complete before this call because buildRequestParams receives
        // the map. A key added afterwards would not be seen by it, although it would still go out
        // in the second argument.
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        // Both maps go to the service, the common one built from the token and the plain business
        // one, and the transformer is applied before the Observable reaches the caller.
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .registerSubAdmin(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Submits caller-supplied station fields unchanged to registerSubStation.
     */
    public static Observable<HttpResult> submitStationInfo(Map<String, Object> map) {
        Map<String, Object> params = new HashMap<>();
        // Copying into a new map means a null argument becomes an empty request and the caller's
        // own map is not the one passed on. HashMap.putAll is a shallow copy, so mutable values
        // are still shared.
        if (map != null) {
            params.putAll(map);
        }

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .registerSubStation(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches the sub-account list with no business parameters; only the token-derived common
     * params identify the user.
     */
    public static Observable<HttpResult<SubAccountListEntity>> getSubAccountList() {
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getSubAccountList(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Unlike createSubAccount, this always puts the nickname key, so a null nickname is sent as a
     * null value (HashMap permits null values) instead of being omitted.
     */
    public static Observable<HttpResult> updateSubAccount(int uid, @Nullable String nickName, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", uid);
        params.put("nickname", nickName);
        params.put("password", password);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .updateSubAdmin(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Requests the sub-station list with the isStation filter fixed at 2; callers cannot change
     * that value.
     */
    public static Observable<HttpResult<List<StationSubEntity>>> getStationSubList() {
        Map<String, Object> params = new HashMap<>();
        params.put("isStation", 2);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getSubStationList(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Looks up login information for the given user name through the chargeLogin endpoint, still
     * under the current stored token.
     */
    public static Observable<HttpResult<LoginEntity>> getUserLoginInfo(String userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .chargeLogin(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Sends the mobile number together with the verification code under the key "code" to
     * updateUserMobile. Both are put even when null.
     */
    public static Observable<HttpResult<Object>> bindMobile(String mobile, String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", verifyCode);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .updateUserMobile(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Note the key spelling "nickName" with a capital N here, while the sub-account methods use
     * "nickname".
     */
    public static Observable<HttpResult<Object>> updateNickName(String nickname) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickname);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .updateNickName(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Changes a sub-account's username and password by id through updateXbdUserPassword. All three
     * keys are always sent.
     */
    public static Observable<HttpResult> updateSubAccountUsername(int uid, String username, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", uid);
        params.put("username", username);
        params.put("password", password);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .updateXbdUserPassword(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Deprecated dictionary lookup by label. A null label omits the key, but an empty string is
     * still sent because only null is checked.
     */
    @Deprecated
    public static Observable<HttpResult<JsonElement>> getDictByLabel(String dictLabel) {
        Map<String, Object> params = new HashMap<>();
        if (dictLabel != null) {
            params.put("dictLabel", dictLabel);
        }

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getDictDataByDictData(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches the full dictionary with no filter from getDictDataAllCache.
     */
    public static Observable<HttpResult<JsonElement>> getDefaultDictionary() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getDictDataAllCache(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * The list is put as a single value, not expanded, so its serialization is left to the service
     * layer. A null list omits the key, and an empty list is still sent.
     */
    public static Observable<HttpResult<ValueConfigBean>> getValueConfigs(List<String> dictTypes) {
        Map<String, Object> params = new HashMap<>();
        if (dictTypes != null) {
            params.put("dictTypes", dictTypes);
        }

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getDictDataAll(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Requests deletion of the current account. The token in the common params is the only thing
     * that says which account.
     */
    public static Observable<HttpResult<Object>> deleteAccount() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .cancelAccount(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Asks getVersionInfo for update information. Nothing about the installed app is added to the
     * business params here.
     */
    public static Observable<HttpResult<VersionUpdateEntity>> checkAppVersion() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getVersionInfo(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Lists the devices logged in to the current account.
     */
    public static Observable<HttpResult<LoginDeviceEntity>> getLoginDevices() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getLoginDeviceList(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Uploads a feedback entry with a type, text content and zero or more images, sent as
     * multipart parts beside the parameter maps.
     */
    public static Observable<HttpResult<Object>> submitFeedback(int type, String content, List<String> imgUrlList) {
        // get part list
        List<MultipartBody.Part> filePartList = new ArrayList<>();
        // Each image path becomes its own part under the field name "files". For example, two
        // paths give two parts in the same order as the list.
        if (imgUrlList != null) {
            for (String imgUrl : imgUrlList) {
                filePartList.add(AppHelper.createImagePart(imgUrl, "files", false));
            }
        }
        // A null or empty image list would leave no parts, so one empty placeholder part is added.
        // The endpoint therefore always gets a non-empty part list.
        if (filePartList.isEmpty()) {
            filePartList.add(AppHelper.emptyImagePart());
        }

        // get request params
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .uploadFeedback(commonParams, params, filePartList)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches available photo packages with no business parameters.
     */
    public static Observable<HttpResult<List<PhotoPackageEntity>>> getPhotoPackages() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getPhotoPackageList(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches contact information for the current user.
     */
    public static Observable<HttpResult<ContactInfoEntity>> getContactInfo() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getContactInfo(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Creates a photo order for a product. rechargeMethod must be non-null because getValue() is
     * dereferenced directly, so null would throw before any request is built.
     */
    public static Observable<HttpResult<CreateOrderEntity>> createRechargeOrder(int productId,
                                                                                @NonNull Enums.RechargeMethod rechargeMethod) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        // The enum is converted to its wire value here, so the service only ever sees what
        // getValue() returns, never the enum itself.
        params.put("paymentType", rechargeMethod.getValue());

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .createPhotoOrder(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Passes caller-chosen filters to getPhotoDetailList, copied the same way as submitStationInfo
     * so that a null map sends an empty request.
     */
    public static Observable<HttpResult<List<PhotoDetailEntity>>> getPhotoDetails(Map<String, Object> map) {
        Map<String, Object> params = new HashMap<>();
        if (map != null) {
            params.putAll(map);
        }

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getPhotoDetailList(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Creates an order that may be paid on behalf of another mobile number and sends it to
     * createXbdOrder, a different endpoint from createRechargeOrder.
     */
    public static Observable<HttpResult<CreateOrderEntity>> createPayForOtherOrder(int productId,
                                                                                   @NonNull Enums.RechargeMethod rechargeMethod,
                                                                                   boolean chargeForOther,
                                                                                   @Nullable String chargeMobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("paymentType", rechargeMethod.getValue());
        // The boolean is sent as 1 or 0, not as true or false.
        params.put("payForOther", chargeForOther ? 1 : 0);
        // toMobile is added only when paying for another user, and then even if chargeMobile is
        // null. For example, chargeForOther false gives just productId, paymentType and
        // payForOther=0.
        if (chargeForOther) {
            params.put("toMobile", chargeMobile);
        }

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .createXbdOrder(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches the list of recharge options.
     */
    public static Observable<HttpResult<RechargeListEntity>> getRechargeList() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getRechargeList(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Pages photo order records for one year and month through queryPhotoOrders. year, month and
     * page are passed through without range checks.
     */
    public static Observable<HttpResult<HttpRechargeRecordListResult<RechargeRecordEntity>>> getRechargeRecords(int year,
                                                                                                                int month,
                                                                                                                int page) {
        // Page size is fixed at 20, so callers move through records only by changing page.
        int pageSize = 20;
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("page", page);
        params.put("pageSize", pageSize);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .queryPhotoOrders(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Same parameters and page size as getRechargeRecords but sent to queryRechargeOrders, so the
     * two return different record sets in the same result shape.
     */
    public static Observable<HttpResult<HttpRechargeRecordListResult<RechargeRecordEntity>>> getRechargeRecordList(int year,
                                                                                                                    int month,
                                                                                                                    int page) {
        int pageSize = 20;
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("page", page);
        params.put("pageSize", pageSize);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .queryRechargeOrders(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches the current user's station information.
     */
    public static Observable<HttpResult<StationInfoEntity>> getStationInfo() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getStationInfo(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches the station's ID card picture data.
     */
    public static Observable<HttpResult<StationIdCardPicEntity>> getStationIdCardPic() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getStationIdCard(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Deprecated call with no parameters that hits updateStationIdCardUrlExamine. The method name
     * does not describe that endpoint.
     */
    @Deprecated
    public static Observable<HttpResult<Object>> fetchLegacyData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .updateStationIdCardUrlExamine(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches one station's details selected by yUid.
     */
    public static Observable<HttpResult<StationInfoDetailEntity>> getStationInfoDetail(int yUid) {
        Map<String, Object> params = new HashMap<>();
        params.put("yUid", yUid);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getStationDetail(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Updates a station, with yUid identifying the station and the map carrying the changed
     * fields.
     */
    public static Observable<HttpResult> updateStationInfo(int yUid, Map<String, Object> map) {
        Map<String, Object> params = new HashMap<>();
        // yUid is put before the caller's map is merged, so a "yUid" key in the map overrides the
        // argument. For example, argument 3 with map {"yUid": 5} sends 5.
        params.put("yUid", yUid);
        if (map != null) {
            params.putAll(map);
        }

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .updateStation(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Uploads up to three station images, each optional, and tells the server which slot each part
     * fills through a parallel list of type codes.
     */
    public static Observable<HttpResult<Object>> uploadStationPhotos(int id,
                                                                     String stationImgFilePath, String idCardFrontImgFilePath,
                                                                     String idCardBackImgFilePath) {
        // get part list
        List<MultipartBody.Part> filePartList = new ArrayList<>();
        // Kept in step with filePartList: every part added below is paired with one code at the
        // same index (0 station, 1 front, 2 back). The server can only match images to slots if
        // both lists grow together.
        List<Integer> idCardTypeList = new ArrayList<>();

        if (!TextUtils.isEmpty(stationImgFilePath)) {
            filePartList.add(AppHelper.createImagePart(stationImgFilePath, "files", false));
            idCardTypeList.add(0);
        }
        if (!TextUtils.isEmpty(idCardFrontImgFilePath)) {
            filePartList.add(AppHelper.createImagePart(idCardFrontImgFilePath, "files", false));
            idCardTypeList.add(1);
        }
        if (!TextUtils.isEmpty(idCardBackImgFilePath)) {
            filePartList.add(AppHelper.createImagePart(idCardBackImgFilePath, "files", false));
            idCardTypeList.add(2);
        }
        // With no paths at all, a placeholder part is added but no type code, so the part list has
        // one entry while the types list is empty.
        if (filePartList.isEmpty()) {
            filePartList.add(AppHelper.emptyImagePart());
        }

        // Joins the type codes with commas and no trailing comma. For example, front and back only
        // gives codes [1, 2], so the loop appends "1," then "2", giving "1,2".
        StringBuilder stringBuilder = new StringBuilder();
        int count = idCardTypeList.size();
        // The last index skips the separator; a single code such as [0] gives just "0".
        for (int index = 0; index < count; index++) {
            if (index != count - 1) {
                stringBuilder.append(idCardTypeList.get(index)).append(",");
            } else {
                stringBuilder.append(idCardTypeList.get(index));
            }
        }

        // get request params
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("types", stringBuilder.toString());

        // params is replaced by the built common map. id and types are then also passed to the
        // service as separate arguments, so they do not rely on this map alone.
        params = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .uploadIdCard(params, id, stringBuilder.toString(), filePartList)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Changes the login name from username to newUsername, confirmed by the mobile number and
     * verification code. All four are required and sent as given.
     */
    public static Observable<HttpResult<Object>> changeUsername(@NonNull String username,
                                                                @NonNull String newUsername,
                                                                @NonNull String mobile,
                                                                @NonNull String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("updateUserName", newUsername);
        params.put("mobile", mobile);
        params.put("code", verifyCode);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .updateUserName(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Uploads one file, built as a zip part under the field name "file", through the uploadLog
     * endpoint.
     */
    public static Observable<HttpResult<Object>> uploadFile(String filePath) {
        // get part list
        List<MultipartBody.Part> filePartList = new ArrayList<>();

        if (!TextUtils.isEmpty(filePath)) {
            // A non-empty path is sent with createZipPart, unlike the image methods, which use
            // createImagePart.
            filePartList.add(AppHelper.createZipPart(filePath, "file"));
        }
        // An empty or null path falls back to the same empty image placeholder used by the image
        // uploads, so the part list is never empty.
        if (filePartList.isEmpty()) {
            filePartList.add(AppHelper.emptyImagePart());
        }

        // get request params
        Map<String, Object> params = new HashMap<>();

        // No business keys exist here, so only the token-derived map goes to the service.
        params = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .uploadLog(params, filePartList)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches the usage bill list using caller-supplied filters, copied into a fresh map so that
     * null means no filters.
     */
    public static Observable<HttpResult<UsageBillListEntity>> getUsageBillList(Map<String, Object> map) {
        Map<String, Object> params = new HashMap<>();
        if (map != null) {
            params.putAll(map);
        }

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getUsageBillList(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Fetches the individual bill entries for one date. The date string is sent unvalidated, in
     * whatever format the caller supplies.
     */
    public static Observable<HttpResult<List<UsageBillListEntity.UsageBillEntity>>> getUsageBillsByDate(String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("date", date);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getUsageBillDetail(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Sends username and password always, and nickname and mobile only when non-empty, to
     * registerSubAccount.
     */
    public static Observable<HttpResult<Object>> updateUserInfo(String username, @Nullable String nickname,
                                                                @Nullable String mobile, @Nullable String verifyCode,
                                                                String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        // The verification code travels only with a mobile number; if mobile is empty, code is
        // dropped even when supplied. With a mobile present, a null verifyCode is still put.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
            params.put("code", verifyCode);
        }
        params.put("password", password);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .registerSubAccount(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /* ********** 子账号权限管理 ********** */
    public static Observable<HttpResult> removeSubAccount(int uid) {
        // The uid is not placed in the map; it goes to deleteUser as its own argument, so only
        // token data is in params.
        Map<String, Object> params = new HashMap<>();

        // Reassigning params to the built map means the service receives just this one map, with
        // nothing sent as a separate business map.
        params = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .deleteUser(params, uid)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Takes a boxed Integer, so a null uid is passed straight through to getUserPermissions
     * without a check here.
     */
    public static Observable<HttpResult<List<PermissionEntity>>> getSubAccountPermissions(Integer uid) {
        Map<String, Object> params = new HashMap<>();

        params = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .getUserPermissions(params, uid)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Replaces a sub-account's permissions with the given id list through insertPermission.
     */
    public static Observable<HttpResult> updateSubAccountPermissions(int uid,
                                                                     List<Integer> permissionIdList) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // The list object is stored as one value. A null list is sent as a null value, and an
        // empty list is still sent, which leaves the server with no permission ids for that uid.
        params.put("permissionIds", permissionIdList);

        Map<String, Object> commonParams = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.station.example", MineApiService.class)
                .insertPermission(commonParams, params)
                .compose(NetworkHelper.generalTransformer);
    }
}
