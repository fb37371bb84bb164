package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.welfare.WelfareAccountEntity;
import com.renrobex.base.request.entity.welfare.WelfareDailyEntity;
import com.renrobex.base.request.entity.welfare.WelfareNewTaskEntity;
import com.renrobex.base.request.entity.welfare.WelfareNewUsageEntity;
import com.renrobex.base.request.entity.welfare.WelfareRewardEntity;
import com.renrobex.base.request.entity.welfare.WelfareRewardExRecordEntity;
import com.renrobex.base.request.entity.welfare.WelfareSignInfoEntity;
import com.renrobex.base.request.entity.welfare.WelfareUpdateResultEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 功能描述：福利相关接口服务
 */
public interface WelfareService extends BaseApiService {

    /**
     * 获取福利账号信息
     */
    @POST("/selroren/benefit/account")
    Observable<HttpResult<WelfareAccountEntity>> getAccount(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 获取签到信息
     */
    @POST("/selroren/benefit/listSignIn")
    Observable<HttpResult<WelfareSignInfoEntity>> listSignInInfo(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 获取每日福利
     */
    @POST("/selroren/benefit/listDailyBenefit")
    Observable<HttpResult<WelfareDailyEntity>> listDailyBenefit(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 获取新手任务内容
     */
    @POST("/selroren/benefit/listNewUserTask")
    Observable<HttpResult<WelfareNewTaskEntity>> listNewUserTasks(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 签到
     */
    @POST("/selroren/benefit/signIn")
    Observable<HttpResult<WelfareUpdateResultEntity>> signIn(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 查询奖励列表
     */
    @POST("/selroren/benefit/listAward")
    Observable<HttpResult<HttpListResult<WelfareRewardEntity>>> listAwards(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 查询兑换记录
     */
    @POST("/selroren/benefit/listAwardExchangeRecord")
    Observable<HttpResult<HttpListResult<WelfareRewardExRecordEntity>>> listAwardExchangeRecords(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 兑换奖励
     */
    @POST("/selroren/benefit/exchangeAward")
    Observable<HttpResult<WelfareUpdateResultEntity>> exchangeAward(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 获取累计使用天数内容
     */
    @POST("/selroren/benefit/listUsageGift")
    Observable<HttpResult<WelfareNewUsageEntity>> listUsageGifts(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

    /**
     * 领取累计使用天数奖励
     */
    @POST("/selroren/benefit/receiveUsageGift")
    Observable<HttpResult<WelfareUpdateResultEntity>> receiveUsageGift(@HeaderMap Map<String, Object> header, @Body Map<String, Object> body);

}
