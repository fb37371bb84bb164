/*
 * Declares the home module's provider type together with the route paths of its services and
 * screens. As interface fields, every constant is implicitly public, static and final, and each
 * begins with "/home/". homeMainService is the path ServiceManager navigates to when it first
 * resolves this provider. The rest name individual targets within the module, grouped by a second
 * path segment such as stock, notify, position, customer or shelf.
 */
package com.renrobex.base.router.provider;

import com.pelvaren.architecture.router.provider.IFragmentProvider;

public interface IHomeProvider extends IFragmentProvider {
    
    /**
     * Used by ServiceManager.getHomeProvider(). The value must match the path the provider
     * implementation is registered under, or that lookup cannot produce it.
     */
    String homeMainService = "/home/main/service";
    String positionMain = "/home/position/main";
    /**
     * Stock-in targets share the "/home/stock/in/" prefix and differ only in the last segment, so
     * renaming one must keep it distinct from its siblings.
     */
    String stockInScan = "/home/stock/in/scan";
    String stockInBaScan = "/home/stock/in/baScan";
    String stockInScanBatch = "/home/stock/in/scanBatch";
    String stockInScanBarBatch = "/home/stock/in/scanBarBatch";
    String stockInBatchNotify = "/home/stock/in/batchNotify";
    /**
     * Notification targets under "/home/notify/". The two setting-method paths further down
     * (notifySettingMethod, notifySettingBatchMethod) belong to the same group.
     */
    String notifyMain = "/home/notify/main";
    String notifyStock = "/home/notify/stock";
    String notifySetNot = "/home/notify/setNot";
    String notifyResend = "/home/notify/resend";
    String notifyReminder = "/home/notify/reminder";
    String notifySetting = "/home/notify/setting";
    String numberRuleCreate = "/home/numberrule/create";
    String fillManager = "/home/fill/manager";
    /**
     * Send-record targets under "/home/sendRecord/". The reply, merge-detail and batch-detail
     * paths declared later share this prefix.
     */
    String sendRecordMain = "/home/sendRecord/main";
    String sendRecordSearch = "/home/sendRecord/search";
    String sendRecordHistory = "/home/sendRecord/history";
    /**
     * Position and position-group targets. Groups use their own segments (group, groupDetail,
     * groupCreateOrEdit) beside the single-position ones.
     */
    String positionGroup = "/home/position/group";
    String positionGroupDetail = "/home/position/groupDetail";
    String positionGroupCreateOrEdit = "/home/position/groupCreateOrEdit";
    String stockMulPackageSearch = "/home/stock/mulPackageSearch";
    String stockNewCustomer = "/home/stock/newCustomer";
    String stockSignNotOut = "/home/stock/signNotOut";
    /**
     * Customer paths nest one level deeper for groups ("/home/customer/group/...") and tags
     * ("/home/customer/tag/manager").
     */
    String customerManager = "/home/customer/manager";
    String positionCreateOrEdit = "/home/position/createOrEdit";
    String customerGroupCustomer = "/home/customer/group/customer";
    String customerGroupCreateOrEdit = "/home/customer/group/createOrEdit";
    String fixedboxManager = "/home/fixedbox/manager";
    String positionSearch = "/home/position/search";
    String pickupCodeManager = "/home/pickupCode/manager";
    String positionDetail = "/home/position/detail";
    /**
     * Shelf targets, which share a "/home/shelf/" segment separate from the print path printShelf
     * near the end.
     */
    String shelfHistoryDelete = "/home/shelf/historyDelete";
    String shelfManager = "/home/shelf/manager";
    String shelfCreateOrEdit = "/home/shelf/createOrEdit";
    String stockArrange = "/home/stock/arrange";
    String stockBarArrange = "/home/stock/barArrange";
    String stockArrangeList = "/home/stock/arrangeList";
    String stockMove = "/home/stock/move";
    String stockBarMove = "/home/stock/barMove";
    /**
     * Customer-intercept targets share the "/home/customerIntercept/" prefix; waybillNo and
     * waybillNoCustom are separate paths despite the common start.
     */
    String customerInterceptStockIn = "/home/customerIntercept/stockIn";
    String customerInterceptWaybillNo = "/home/customerIntercept/waybillNo";
    String customerInterceptWaybillNoCustom = "/home/customerIntercept/waybillNoCustom";
    String customerInterceptExpress = "/home/customerIntercept/express";
    String collOpen = "/home/coll/open";
    String collManager = "/home/coll/manager";
    String sendRecordReplyChat = "/home/sendRecord/replyChat";
    String stockInOnlyWaybillNo = "/home/stock/in/onlyWaybillNo";
    String stockInOnlyWaybillNoSubmit = "/home/stock/in/onlyWaybillNoSubmit";
    String stockInOnlyWaybillNoImport = "/home/stock/in/onlyWaybillNoImport";
    String stockInBatchDetail = "/home/stock/in/batchDetail";
    String templateCreateOrEdit = "/home/template/createOrEdit";
    String customerCreateOrEdit = "/home/customer/createOrEdit";
    String stockDetail = "/home/stock/detail";
    String returnOpen = "/home/return/open";
    String stockInOnlyWaybillNoBar = "/home/stock/in/onlyWaybillNoBar";
    String templateManager = "/home/template/manager";
    String customerSearch = "/home/customer/search";
    String customerTagManager = "/home/customer/tag/manager";
    String stockRecordFailList = "/home/stockRecord/failList";
    String expressBrand = "/home/express/brand";
    /**
     * This path extends expressBrand's string by "/manager", yet the two remain separate constants
     * naming different targets.
     */
    String expressBrandManager = "/home/express/brand/manager";
    String numberTypeManager = "/home/numbertype/manager";
    String signCustom = "/home/sign/custom";
    String signManager = "/home/sign/manager";
    String signCreateOrEditCustom = "/home/sign/createOrEditCustom";
    String sendnoSetting = "/home/sendno/setting";
    String photoStorage = "/home/photo/storage";
    String photoStorageDetail = "/home/photo/storageDetail";
    String logisticsSync = "/home/logistics/sync";
    String functionManager = "/home/function/manager";
    String printerSelect = "/home/printer/select";
    String settingVoice = "/home/setting/voice";
    String settingStockIn = "/home/setting/stockIn";
    String stockImageViewer = "/home/stock/imageViewer";
    /**
     * Common scan targets; commonScanBar and commonScan differ by a single segment, so the two are
     * easy to mix up when navigating.
     */
    String commonScanBar = "/home/common/scanBar";
    String commonScan = "/home/common/scan";
    String commonTest = "/home/common/test";
    String stockMulPackage = "/home/stock/mulPackage";
    String stockManager = "/home/stock/manager";
    String stockSearch = "/home/stock/search";
    String stockList = "/home/stock/list";
    String stockClose = "/home/stock/close";
    String sendRecordMergeDetail = "/home/sendRecord/mergeDetail";
    String stockQueryFuzzy = "/home/stock/queryFuzzy";
    String stockQuery = "/home/stock/query";
    String sendRecordBatchDetail = "/home/sendRecord/batchDetail";
    String notifySettingMethod = "/home/notify/settingMethod";
    String notifySettingBatchMethod = "/home/notify/settingBatchMethod";
    String sendRecordReply = "/home/sendRecord/reply";
    /**
     * Stock-out targets use "out" as a prefix of the last segment ("/home/stock/outMain" and so
     * on) rather than a separate "/out/" segment like stock-in does.
     */
    String stockOutMerge = "/home/stock/outMerge";
    String stockOutSelect = "/home/stock/outSelect";
    String stockOutMain = "/home/stock/outMain";
    String stockOutPic = "/home/stock/outPic";
    /**
     * Print targets under "/home/print/".
     */
    String printSetting = "/home/print/setting";
    String printShelf = "/home/print/shelf";
}
