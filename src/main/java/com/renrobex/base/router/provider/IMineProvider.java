/*
 * Declares the mine module's provider type and the route paths for its screens, every one starting
 * with "/mine/". mineMainService is the path getMineProvider() navigates to. The other constants
 * are grouped by their second segment: personInfo, verify, account, station, recharge, welfare,
 * usage, webView, setting, feedback, deactivate, about and auth.
 */
package com.renrobex.base.router.provider;

import com.pelvaren.architecture.router.provider.IFragmentProvider;

public interface IMineProvider extends IFragmentProvider {
    
    String mineMainService = "/mine/main/service";
    String minePersonInfoMain = "/mine/personInfo/main";
    String minePersonInfoUpdateUserMobile = "/mine/personInfo/updateUserMobile";
    String minePersonInfoUpdateNickName = "/mine/personInfo/updateNickName";
    String minePersonInfoNumber = "/mine/personInfo/number";
    String minePersonInfoNumberEdit = "/mine/personInfo/numberEdit";
    String minePersonInfoDeviceManager = "/mine/personInfo/deviceManager";
    String mineVerifyBusiness = "/mine/verify/business";
    String mineVerifyList = "/mine/verify/list";
    String mineVerifyIdentity = "/mine/verify/identity";
    String mineAccountPermission = "/mine/account/permission";
    String mineAccountEmployeeCreate = "/mine/account/employeeCreate";
    String mineAccountResetPwd = "/mine/account/resetPwd";
    String mineAccountSubAdminCreateEdit = "/mine/account/subAdminCreateEdit";
    String mineStationDetail = "/mine/station/detail";
    String mineStationSwitch = "/mine/station/switch";
    String mineStationSubCreate = "/mine/station/subCreate";
    String mineStationImprove = "/mine/station/improve";
    String mineStationEditInfo = "/mine/station/editInfo";
    /**
     * Recharge targets under "/mine/recharge/"; pay and toOther are separate paths from the main
     * recharge screen.
     */
    String mineRechargeMain = "/mine/recharge/main";
    String mineRechargeRecord = "/mine/recharge/record";
    String mineRechargeToOther = "/mine/recharge/toOther";
    String mineRechargePay = "/mine/recharge/pay";
    /**
     * These welfare paths sit under the mine module, apart from the "/welfare/" service path
     * declared in IWelfareProvider.
     */
    String mineWelfareMain = "/mine/welfare/main";
    String mineWelfareNewTask = "/mine/welfare/newTask";
    String mineWelfareExchange = "/mine/welfare/exchange";
    String mineWelfareExchangeRecord = "/mine/welfare/exchangeRecord";
    String mineUsageBill = "/mine/usage/bill";
    String mineUsageBillDetail = "/mine/usage/billDetail";
    /**
     * Two web-view targets that differ only in the last segment (auth versus url).
     */
    String mineWebViewAuth = "/mine/webView/auth";
    String mineWebViewUrl = "/mine/webView/url";
    String mineAccountSwitch = "/mine/account/switch";
    String mineSettingMine = "/mine/setting/mine";
    String mineSettingSystem = "/mine/setting/system";
    String mineSettingWaterMark = "/mine/setting/waterMark";
    String mineSettingThird = "/mine/setting/third";
    String mineSettingThirdDelay = "/mine/setting/thirdDelay";
    String mineSettingAutoSignOut = "/mine/setting/autoSignOut";
    String mineFeedbackMain = "/mine/feedback/main";
    String mineFeedbackCustomerSupport = "/mine/feedback/customerSupport";
    String mineDeactivateMain = "/mine/deactivate/main";
    String mineAboutMain = "/mine/about/main";
    /**
     * Auth input and result are separate targets under "/mine/auth/".
     */
    String mineAuthInput = "/mine/auth/input";
    String mineAuthResult = "/mine/auth/result";
}
