/*
 * Links this module's layouts to their binding classes, so data binding can build the right
 * binding object for an inflated root view. A static SparseIntArray turns each R.layout id into a
 * gap-free internal number from 1 to 149. getDataBinder reads the view's tag and uses that number
 * to pick one of three internalGetViewDataBinding methods; each one checks the tag text before it
 * builds the binding. getLayoutId works the other way, from tag text to R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns variable ids into names through
 * InnerBrLookup. All tables are filled in static initializers, and the methods here only read
 * them.
 */
package com.renrobex.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.databinding.ActivityCollManagerBindingImpl;
import com.renrobex.home.databinding.ActivityCollStatusEditBindingImpl;
import com.renrobex.home.databinding.ActivityCustomerCreateEditBindingImpl;
import com.renrobex.home.databinding.ActivityCustomerGroupCreateEditBindingImpl;
import com.renrobex.home.databinding.ActivityCustomerGroupedBindingImpl;
import com.renrobex.home.databinding.ActivityCustomerManagerBindingImpl;
import com.renrobex.home.databinding.ActivityCustomerSearchBindingImpl;
import com.renrobex.home.databinding.ActivityCustomerTagManagerBindingImpl;
import com.renrobex.home.databinding.ActivityExpressBrandBindingImpl;
import com.renrobex.home.databinding.ActivityExpressBrandManagerBindingImpl;
import com.renrobex.home.databinding.ActivityFillManagerBindingImpl;
import com.renrobex.home.databinding.ActivityFixedBoxManagerBindingImpl;
import com.renrobex.home.databinding.ActivityFunctionManagerBindingImpl;
import com.renrobex.home.databinding.ActivityInterceptExpressBindingImpl;
import com.renrobex.home.databinding.ActivityInterceptStockInBindingImpl;
import com.renrobex.home.databinding.ActivityInterceptWaybillNoBindingImpl;
import com.renrobex.home.databinding.ActivityInterceptWaybillNoCustomBindingImpl;
import com.renrobex.home.databinding.ActivityLogisticsSyncBindingImpl;
import com.renrobex.home.databinding.ActivityNotifyBindingImpl;
import com.renrobex.home.databinding.ActivityNotifyMethodSettingBindingImpl;
import com.renrobex.home.databinding.ActivityNotifyResendBindingImpl;
import com.renrobex.home.databinding.ActivityNotifySetNotBindingImpl;
import com.renrobex.home.databinding.ActivityNotifySettingBindingImpl;
import com.renrobex.home.databinding.ActivityNotifyStockBindingImpl;
import com.renrobex.home.databinding.ActivityNotifyStockInBatchBindingImpl;
import com.renrobex.home.databinding.ActivityNumberRuleCreateBindingImpl;
import com.renrobex.home.databinding.ActivityNumberTypeManagerBindingImpl;
import com.renrobex.home.databinding.ActivityPhotoDetailBindingImpl;
import com.renrobex.home.databinding.ActivityPhotoStorageBindingImpl;
import com.renrobex.home.databinding.ActivityPickupCodeManagerBindingImpl;
import com.renrobex.home.databinding.ActivityPositionCreateEditBindingImpl;
import com.renrobex.home.databinding.ActivityPositionDetailBindingImpl;
import com.renrobex.home.databinding.ActivityPositionGroupBindingImpl;
import com.renrobex.home.databinding.ActivityPositionGroupCreateEditBindingImpl;
import com.renrobex.home.databinding.ActivityPositionGroupDetailBindingImpl;
import com.renrobex.home.databinding.ActivityPositionMainBindingImpl;
import com.renrobex.home.databinding.ActivityPositionSearchBindingImpl;
import com.renrobex.home.databinding.ActivityPrintSettingBindingImpl;
import com.renrobex.home.databinding.ActivityPrintShelfBindingImpl;
import com.renrobex.home.databinding.ActivityPrinterSelectBindingImpl;
import com.renrobex.home.databinding.ActivityScanBarBindingImpl;
import com.renrobex.home.databinding.ActivityScanBindingImpl;
import com.renrobex.home.databinding.ActivitySendRecordBatchDetailBindingImpl;
import com.renrobex.home.databinding.ActivitySendRecordHistoryBindingImpl;
import com.renrobex.home.databinding.ActivitySendRecordMainBindingImpl;
import com.renrobex.home.databinding.ActivitySendRecordMergeDetailBindingImpl;
import com.renrobex.home.databinding.ActivitySendRecordSearchBindingImpl;
import com.renrobex.home.databinding.ActivitySendnoSettingBindingImpl;
import com.renrobex.home.databinding.ActivitySettingStockinBindingImpl;
import com.renrobex.home.databinding.ActivitySettingVoiceBindingImpl;
import com.renrobex.home.databinding.ActivityShelfCreateEditBindingImpl;
import com.renrobex.home.databinding.ActivityShelfHistoryDeleteBindingImpl;
import com.renrobex.home.databinding.ActivityShelfManagerBindingImpl;
import com.renrobex.home.databinding.ActivitySignCustomBindingImpl;
import com.renrobex.home.databinding.ActivitySignCustomCreateEditBindingImpl;
import com.renrobex.home.databinding.ActivitySignManagerBindingImpl;
import com.renrobex.home.databinding.ActivityStockArrangeBarBindingImpl;
import com.renrobex.home.databinding.ActivityStockArrangeBindingImpl;
import com.renrobex.home.databinding.ActivityStockArrangeListBindingImpl;
import com.renrobex.home.databinding.ActivityStockCloseBindingImpl;
import com.renrobex.home.databinding.ActivityStockDetailBindingImpl;
import com.renrobex.home.databinding.ActivityStockImagePreviewBindingImpl;
import com.renrobex.home.databinding.ActivityStockInBaScan2BindingImpl;
import com.renrobex.home.databinding.ActivityStockInBaScanBindingImpl;
import com.renrobex.home.databinding.ActivityStockInBatchBaScanBindingImpl;
import com.renrobex.home.databinding.ActivityStockInBatchDetailBindingImpl;
import com.renrobex.home.databinding.ActivityStockInBatchScanBindingImpl;
import com.renrobex.home.databinding.ActivityStockInOnlyImportBindingImpl;
import com.renrobex.home.databinding.ActivityStockInScanBindingImpl;
import com.renrobex.home.databinding.ActivityStockListBindingImpl;
import com.renrobex.home.databinding.ActivityStockManagerBindingImpl;
import com.renrobex.home.databinding.ActivityStockMoveBarBindingImpl;
import com.renrobex.home.databinding.ActivityStockMoveBindingImpl;
import com.renrobex.home.databinding.ActivityStockMulpackageBindingImpl;
import com.renrobex.home.databinding.ActivityStockNewCustomerBindingImpl;
import com.renrobex.home.databinding.ActivityStockOnlyWaybillBaScanBindingImpl;
import com.renrobex.home.databinding.ActivityStockOnlyWaybillNoScanBindingImpl;
import com.renrobex.home.databinding.ActivityStockOutBindingImpl;
import com.renrobex.home.databinding.ActivityStockOutMergeBindingImpl;
import com.renrobex.home.databinding.ActivityStockOutPicBindingImpl;
import com.renrobex.home.databinding.ActivityStockOutSelectBindingImpl;
import com.renrobex.home.databinding.ActivityStockQueryBindingImpl;
import com.renrobex.home.databinding.ActivityStockQueryFuzzyBindingImpl;
import com.renrobex.home.databinding.ActivityStockRecordFailListBindingImpl;
import com.renrobex.home.databinding.ActivityStockSearchBindingImpl;
import com.renrobex.home.databinding.ActivityStockSignNotOutBindingImpl;
import com.renrobex.home.databinding.ActivitySubmitStockInOnlyBatchBindingImpl;
import com.renrobex.home.databinding.ActivityTemplateCreateEditBindingImpl;
import com.renrobex.home.databinding.ActivityTemplateManagerBindingImpl;
import com.renrobex.home.databinding.ActivityTestBindingImpl;
import com.renrobex.home.databinding.ActivityUserReplyBindingImpl;
import com.renrobex.home.databinding.ActivityUserReplyChatBindingImpl;
import com.renrobex.home.databinding.DialogPrivacyMatchingBindingImpl;
import com.renrobex.home.databinding.FragmentCustomerGroupedBindingImpl;
import com.renrobex.home.databinding.FragmentCustomerTaggedBindingImpl;
import com.renrobex.home.databinding.FragmentHomeBindingImpl;
import com.renrobex.home.databinding.FragmentLogisticsSyncBindingImpl;
import com.renrobex.home.databinding.FragmentSendRecordBatchBindingImpl;
import com.renrobex.home.databinding.FragmentSendRecordBatchDetailBindingImpl;
import com.renrobex.home.databinding.FragmentSendRecordDetailBindingImpl;
import com.renrobex.home.databinding.FragmentSendRecordDetailListBindingImpl;
import com.renrobex.home.databinding.FragmentSignCustomBindingImpl;
import com.renrobex.home.databinding.FragmentSignSystemBindingImpl;
import com.renrobex.home.databinding.FragmentStockArrangeListBindingImpl;
import com.renrobex.home.databinding.FragmentStockManagerBindingImpl;
import com.renrobex.home.databinding.FragmentStockOutBarScanBindingImpl;
import com.renrobex.home.databinding.FragmentStockOutInputBindingImpl;
import com.renrobex.home.databinding.FragmentStockOutScanBindingImpl;
import com.renrobex.home.databinding.FragmentStockRecordFailListBindingImpl;
import com.renrobex.home.databinding.FragmentTemplateManagerNormalBindingImpl;
import com.renrobex.home.databinding.FragmentTemplateManagerSmsCallBindingImpl;
import com.renrobex.home.databinding.FragmentTemplateManagerThirdBindingImpl;
import com.renrobex.home.databinding.FragmentTemplateManagerVoiceBindingImpl;
import com.renrobex.home.databinding.IncludeCustomerEmptyBindingImpl;
import com.renrobex.home.databinding.IncludeCustomerGroupBindingImpl;
import com.renrobex.home.databinding.IncludeCustomerInfoBindingImpl;
import com.renrobex.home.databinding.IncludeSearchBarBindingImpl;
import com.renrobex.home.databinding.IncludeStockInfoBindingImpl;
import com.renrobex.home.databinding.ItemCustomerGroupColorListBindingImpl;
import com.renrobex.home.databinding.ItemCustomerGroupListBindingImpl;
import com.renrobex.home.databinding.ItemCustomerTagListBindingImpl;
import com.renrobex.home.databinding.ItemCustomerTagManagerListBindingImpl;
import com.renrobex.home.databinding.ItemCustomerWithTagListBindingImpl;
import com.renrobex.home.databinding.ItemExpressBrandListBindingImpl;
import com.renrobex.home.databinding.ItemExpressBrandManagerListBindingImpl;
import com.renrobex.home.databinding.ItemFillManagerLeftListBindingImpl;
import com.renrobex.home.databinding.ItemFillManagerRightListBindingImpl;
import com.renrobex.home.databinding.ItemFixedBoxManagerListBindingImpl;
import com.renrobex.home.databinding.ItemFunctionMenuListBindingImpl;
import com.renrobex.home.databinding.ItemLogisticsTrackListBindingImpl;
import com.renrobex.home.databinding.ItemNotifyMenuListBindingImpl;
import com.renrobex.home.databinding.ItemNotifyResendListBindingImpl;
import com.renrobex.home.databinding.ItemNotifyStockListBindingImpl;
import com.renrobex.home.databinding.ItemNumberTypeManagerListBindingImpl;
import com.renrobex.home.databinding.ItemOperationLogListBindingImpl;
import com.renrobex.home.databinding.ItemPrivacyCustomerMatchListBindingImpl;
import com.renrobex.home.databinding.ItemSettingStockinListBindingImpl;
import com.renrobex.home.databinding.ItemShelfManagerListBindingImpl;
import com.renrobex.home.databinding.ItemSignCustomListBindingImpl;
import com.renrobex.home.databinding.ItemSignSystemListBindingImpl;
import com.renrobex.home.databinding.ItemStockManagerCustomerListBindingImpl;
import com.renrobex.home.databinding.ItemStockManagerListBindingImpl;
import com.renrobex.home.databinding.ItemStockOutListBindingImpl;
import com.renrobex.home.databinding.ItemStockOutMergeListBindingImpl;
import com.renrobex.home.databinding.ItemStockOutMergeListHeadBindingImpl;
import com.renrobex.home.databinding.ItemStockOutSelectListBindingImpl;
import com.renrobex.home.databinding.ItemStockRecordFailListBindingImpl;
import com.renrobex.home.databinding.ItemTemplateManagerNormalListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in five places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case label in one group of getDataBinder, a matching case in the
 * internal method that group calls, and a tag entry in InnerLayoutIdLookup. Without the lookup
 * put, getDataBinder returns null for that layout. Sending a constant to the wrong internal method
 * also returns null, because that method's switch has no case for it. collectDependencies names
 * the other mappers that handle layouts this class does not register.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal numbers start at 1 because SparseIntArray.get answers 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module", so no real layout may use 0. The
   * numbers run without gaps in the same order as the registrations in the static block below. The
   * three routing groups in getDataBinder are contiguous slices of this sequence: 1 to 50, 51 to
   * 100, and 101 upward.
   */
  public static final int LAYOUT_ACTIVITYCOLLMANAGER = 1;
  
  public static final int LAYOUT_ACTIVITYCOLLSTATUSEDIT = 2;
  
  public static final int LAYOUT_ACTIVITYCUSTOMERCREATEEDIT = 3;
  
  public static final int LAYOUT_ACTIVITYCUSTOMERGROUPCREATEEDIT = 4;
  
  public static final int LAYOUT_ACTIVITYCUSTOMERGROUPED = 5;
  
  /**
   * The number is only an index for the switch statements. It is never stored in a view or passed
   * outside this class, so renumbering is possible if the lookup put, the getDataBinder case label
   * and the internal case all move together.
   */
  public static final int LAYOUT_ACTIVITYCUSTOMERMANAGER = 6;
  
  public static final int LAYOUT_ACTIVITYCUSTOMERSEARCH = 7;
  
  public static final int LAYOUT_ACTIVITYCUSTOMERTAGMANAGER = 8;
  
  public static final int LAYOUT_ACTIVITYEXPRESSBRAND = 9;
  
  public static final int LAYOUT_ACTIVITYEXPRESSBRANDMANAGER = 10;
  
  public static final int LAYOUT_ACTIVITYFILLMANAGER = 11;
  
  public static final int LAYOUT_ACTIVITYFIXEDBOXMANAGER = 12;
  
  public static final int LAYOUT_ACTIVITYFUNCTIONMANAGER = 13;
  
  public static final int LAYOUT_ACTIVITYINTERCEPTEXPRESS = 14;
  
  public static final int LAYOUT_ACTIVITYINTERCEPTSTOCKIN = 15;
  
  public static final int LAYOUT_ACTIVITYINTERCEPTWAYBILLNO = 16;
  
  public static final int LAYOUT_ACTIVITYINTERCEPTWAYBILLNOCUSTOM = 17;
  
  public static final int LAYOUT_ACTIVITYLOGISTICSSYNC = 18;
  
  /**
   * activity_notify takes 19 and its six longer siblings take 20 to 25. Each one is still told
   * apart by its full tag text, not by shared name parts.
   */
  public static final int LAYOUT_ACTIVITYNOTIFY = 19;
  
  public static final int LAYOUT_ACTIVITYNOTIFYMETHODSETTING = 20;
  
  public static final int LAYOUT_ACTIVITYNOTIFYRESEND = 21;
  
  public static final int LAYOUT_ACTIVITYNOTIFYSETNOT = 22;
  
  public static final int LAYOUT_ACTIVITYNOTIFYSETTING = 23;
  
  public static final int LAYOUT_ACTIVITYNOTIFYSTOCK = 24;
  
  public static final int LAYOUT_ACTIVITYNOTIFYSTOCKINBATCH = 25;
  
  public static final int LAYOUT_ACTIVITYNUMBERRULECREATE = 26;
  
  public static final int LAYOUT_ACTIVITYNUMBERTYPEMANAGER = 27;
  
  public static final int LAYOUT_ACTIVITYPHOTODETAIL = 28;
  
  public static final int LAYOUT_ACTIVITYPHOTOSTORAGE = 29;
  
  public static final int LAYOUT_ACTIVITYPICKUPCODEMANAGER = 30;
  
  public static final int LAYOUT_ACTIVITYPOSITIONCREATEEDIT = 31;
  
  public static final int LAYOUT_ACTIVITYPOSITIONDETAIL = 32;
  
  public static final int LAYOUT_ACTIVITYPOSITIONGROUP = 33;
  
  public static final int LAYOUT_ACTIVITYPOSITIONGROUPCREATEEDIT = 34;
  
  public static final int LAYOUT_ACTIVITYPOSITIONGROUPDETAIL = 35;
  
  public static final int LAYOUT_ACTIVITYPOSITIONMAIN = 36;
  
  public static final int LAYOUT_ACTIVITYPOSITIONSEARCH = 37;
  
  public static final int LAYOUT_ACTIVITYPRINTSETTING = 38;
  
  public static final int LAYOUT_ACTIVITYPRINTSHELF = 39;
  
  public static final int LAYOUT_ACTIVITYPRINTERSELECT = 40;
  
  /**
   * activity_scan takes 41 and activity_scan_bar takes 42. The numbering follows the layout file
   * names, not the order of the binding classes in the imports above, where
   * ActivityScanBarBindingImpl comes before ActivityScanBindingImpl.
   */
  public static final int LAYOUT_ACTIVITYSCAN = 41;
  
  public static final int LAYOUT_ACTIVITYSCANBAR = 42;
  
  public static final int LAYOUT_ACTIVITYSENDRECORDBATCHDETAIL = 43;
  
  public static final int LAYOUT_ACTIVITYSENDRECORDHISTORY = 44;
  
  public static final int LAYOUT_ACTIVITYSENDRECORDMAIN = 45;
  
  public static final int LAYOUT_ACTIVITYSENDRECORDMERGEDETAIL = 46;
  
  public static final int LAYOUT_ACTIVITYSENDRECORDSEARCH = 47;
  
  public static final int LAYOUT_ACTIVITYSENDNOSETTING = 48;
  
  public static final int LAYOUT_ACTIVITYSETTINGSTOCKIN = 49;
  
  public static final int LAYOUT_ACTIVITYSETTINGVOICE = 50;
  
  public static final int LAYOUT_ACTIVITYSHELFCREATEEDIT = 51;
  
  public static final int LAYOUT_ACTIVITYSHELFHISTORYDELETE = 52;
  
  public static final int LAYOUT_ACTIVITYSHELFMANAGER = 53;
  
  public static final int LAYOUT_ACTIVITYSIGNCUSTOM = 54;
  
  public static final int LAYOUT_ACTIVITYSIGNCUSTOMCREATEEDIT = 55;
  
  public static final int LAYOUT_ACTIVITYSIGNMANAGER = 56;
  
  public static final int LAYOUT_ACTIVITYSTOCKARRANGE = 57;
  
  public static final int LAYOUT_ACTIVITYSTOCKARRANGEBAR = 58;
  
  public static final int LAYOUT_ACTIVITYSTOCKARRANGELIST = 59;
  
  public static final int LAYOUT_ACTIVITYSTOCKCLOSE = 60;
  
  public static final int LAYOUT_ACTIVITYSTOCKDETAIL = 61;
  
  public static final int LAYOUT_ACTIVITYSTOCKIMAGEPREVIEW = 62;
  
  /**
   * activity_stock_in_ba_scan takes 63 and activity_stock_in_ba_scan2 takes 64. The shorter name,
   * being a prefix of the longer one, comes first, while the imports list the Scan2 binding class
   * first.
   */
  public static final int LAYOUT_ACTIVITYSTOCKINBASCAN = 63;
  
  public static final int LAYOUT_ACTIVITYSTOCKINBASCAN2 = 64;
  
  public static final int LAYOUT_ACTIVITYSTOCKINBATCHBASCAN = 65;
  
  public static final int LAYOUT_ACTIVITYSTOCKINBATCHDETAIL = 66;
  
  public static final int LAYOUT_ACTIVITYSTOCKINBATCHSCAN = 67;
  
  public static final int LAYOUT_ACTIVITYSTOCKINONLYIMPORT = 68;
  
  public static final int LAYOUT_ACTIVITYSTOCKINSCAN = 69;
  
  public static final int LAYOUT_ACTIVITYSTOCKLIST = 70;
  
  public static final int LAYOUT_ACTIVITYSTOCKMANAGER = 71;
  
  public static final int LAYOUT_ACTIVITYSTOCKMOVE = 72;
  
  public static final int LAYOUT_ACTIVITYSTOCKMOVEBAR = 73;
  
  public static final int LAYOUT_ACTIVITYSTOCKMULPACKAGE = 74;
  
  public static final int LAYOUT_ACTIVITYSTOCKNEWCUSTOMER = 75;
  
  public static final int LAYOUT_ACTIVITYSTOCKONLYWAYBILLBASCAN = 76;
  
  public static final int LAYOUT_ACTIVITYSTOCKONLYWAYBILLNOSCAN = 77;
  
  public static final int LAYOUT_ACTIVITYSTOCKOUT = 78;
  
  public static final int LAYOUT_ACTIVITYSTOCKOUTMERGE = 79;
  
  public static final int LAYOUT_ACTIVITYSTOCKOUTPIC = 80;
  
  public static final int LAYOUT_ACTIVITYSTOCKOUTSELECT = 81;
  
  public static final int LAYOUT_ACTIVITYSTOCKQUERY = 82;
  
  public static final int LAYOUT_ACTIVITYSTOCKQUERYFUZZY = 83;
  
  public static final int LAYOUT_ACTIVITYSTOCKRECORDFAILLIST = 84;
  
  public static final int LAYOUT_ACTIVITYSTOCKSEARCH = 85;
  
  public static final int LAYOUT_ACTIVITYSTOCKSIGNNOTOUT = 86;
  
  public static final int LAYOUT_ACTIVITYSUBMITSTOCKINONLYBATCH = 87;
  
  public static final int LAYOUT_ACTIVITYTEMPLATECREATEEDIT = 88;
  
  public static final int LAYOUT_ACTIVITYTEMPLATEMANAGER = 89;
  
  public static final int LAYOUT_ACTIVITYTEST = 90;
  
  public static final int LAYOUT_ACTIVITYUSERREPLY = 91;
  
  public static final int LAYOUT_ACTIVITYUSERREPLYCHAT = 92;
  
  /**
   * From 93 on, the numbers cover the dialog, fragment, include and item layouts. They go through
   * exactly the same path as the activity layouts, because getDataBinder does not treat layout
   * kinds differently.
   */
  public static final int LAYOUT_DIALOGPRIVACYMATCHING = 93;
  
  /**
   * Fragment layouts span 94 to 113, so they are split across the second and third routing groups.
   * Numbers 94 to 100 are handled by internalGetViewDataBinding1, and 101 onward by
   * internalGetViewDataBinding2.
   */
  public static final int LAYOUT_FRAGMENTCUSTOMERGROUPED = 94;
  
  public static final int LAYOUT_FRAGMENTCUSTOMERTAGGED = 95;
  
  public static final int LAYOUT_FRAGMENTHOME = 96;
  
  public static final int LAYOUT_FRAGMENTLOGISTICSSYNC = 97;
  
  public static final int LAYOUT_FRAGMENTSENDRECORDBATCH = 98;
  
  public static final int LAYOUT_FRAGMENTSENDRECORDBATCHDETAIL = 99;
  
  public static final int LAYOUT_FRAGMENTSENDRECORDDETAIL = 100;
  
  public static final int LAYOUT_FRAGMENTSENDRECORDDETAILLIST = 101;
  
  public static final int LAYOUT_FRAGMENTSIGNCUSTOM = 102;
  
  public static final int LAYOUT_FRAGMENTSIGNSYSTEM = 103;
  
  public static final int LAYOUT_FRAGMENTSTOCKARRANGELIST = 104;
  
  public static final int LAYOUT_FRAGMENTSTOCKMANAGER = 105;
  
  public static final int LAYOUT_FRAGMENTSTOCKOUTBARSCAN = 106;
  
  public static final int LAYOUT_FRAGMENTSTOCKOUTINPUT = 107;
  
  public static final int LAYOUT_FRAGMENTSTOCKOUTSCAN = 108;
  
  public static final int LAYOUT_FRAGMENTSTOCKRECORDFAILLIST = 109;
  
  public static final int LAYOUT_FRAGMENTTEMPLATEMANAGERNORMAL = 110;
  
  public static final int LAYOUT_FRAGMENTTEMPLATEMANAGERSMSCALL = 111;
  
  public static final int LAYOUT_FRAGMENTTEMPLATEMANAGERTHIRD = 112;
  
  public static final int LAYOUT_FRAGMENTTEMPLATEMANAGERVOICE = 113;
  
  /**
   * Include layouts get binding classes of their own and are registered like screens. A binding
   * for an included part is therefore found by the same number lookup and tag test as a whole
   * activity layout.
   */
  public static final int LAYOUT_INCLUDECUSTOMEREMPTY = 114;
  
  public static final int LAYOUT_INCLUDECUSTOMERGROUP = 115;
  
  public static final int LAYOUT_INCLUDECUSTOMERINFO = 116;
  
  public static final int LAYOUT_INCLUDESEARCHBAR = 117;
  
  public static final int LAYOUT_INCLUDESTOCKINFO = 118;
  
  /**
   * Item layouts start at 119. Like every number from 101 up, getDataBinder sends them to
   * internalGetViewDataBinding2.
   */
  public static final int LAYOUT_ITEMCUSTOMERGROUPCOLORLIST = 119;
  
  public static final int LAYOUT_ITEMCUSTOMERGROUPLIST = 120;
  
  public static final int LAYOUT_ITEMCUSTOMERTAGLIST = 121;
  
  public static final int LAYOUT_ITEMCUSTOMERTAGMANAGERLIST = 122;
  
  public static final int LAYOUT_ITEMCUSTOMERWITHTAGLIST = 123;
  
  public static final int LAYOUT_ITEMEXPRESSBRANDLIST = 124;
  
  public static final int LAYOUT_ITEMEXPRESSBRANDMANAGERLIST = 125;
  
  public static final int LAYOUT_ITEMFILLMANAGERLEFTLIST = 126;
  
  public static final int LAYOUT_ITEMFILLMANAGERRIGHTLIST = 127;
  
  public static final int LAYOUT_ITEMFIXEDBOXMANAGERLIST = 128;
  
  public static final int LAYOUT_ITEMFUNCTIONMENULIST = 129;
  
  public static final int LAYOUT_ITEMLOGISTICSTRACKLIST = 130;
  
  public static final int LAYOUT_ITEMNOTIFYMENULIST = 131;
  
  public static final int LAYOUT_ITEMNOTIFYRESENDLIST = 132;
  
  public static final int LAYOUT_ITEMNOTIFYSTOCKLIST = 133;
  
  public static final int LAYOUT_ITEMNUMBERTYPEMANAGERLIST = 134;
  
  public static final int LAYOUT_ITEMOPERATIONLOGLIST = 135;
  
  public static final int LAYOUT_ITEMPRIVACYCUSTOMERMATCHLIST = 136;
  
  public static final int LAYOUT_ITEMSETTINGSTOCKINLIST = 137;
  
  public static final int LAYOUT_ITEMSHELFMANAGERLIST = 138;
  
  public static final int LAYOUT_ITEMSIGNCUSTOMLIST = 139;
  
  public static final int LAYOUT_ITEMSIGNSYSTEMLIST = 140;
  
  public static final int LAYOUT_ITEMSTOCKMANAGERCUSTOMERLIST = 141;
  
  public static final int LAYOUT_ITEMSTOCKMANAGERLIST = 142;
  
  public static final int LAYOUT_ITEMSTOCKOUTLIST = 143;
  
  public static final int LAYOUT_ITEMSTOCKOUTMERGELIST = 144;
  
  public static final int LAYOUT_ITEMSTOCKOUTMERGELISTHEAD = 145;
  
  public static final int LAYOUT_ITEMSTOCKOUTSELECTLIST = 146;
  
  public static final int LAYOUT_ITEMSTOCKRECORDFAILLIST = 147;
  
  public static final int LAYOUT_ITEMTEMPLATEMANAGERNORMALLIST = 148;
  
  /**
   * 149 is the highest internal number and also the count of layouts registered below. That count
   * matches the capacity 149 given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  public static final int LAYOUT_ITEMTHIRDINFOLIST = 149;
  
  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants. The capacity only
   * presizes storage; SparseIntArray grows past it if more entries are put. Lookups search the
   * sorted keys, so the order of the puts below does not affect results.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(149);
  
  static {
    // Each put pairs a resource id with its internal number. Resource ids are not constant
    // expressions usable as case labels here, so this table turns them into the small constants
    // the switches below use. If the same id were put twice, SparseIntArray.put would keep only
    // the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coll_manager, LAYOUT_ACTIVITYCOLLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coll_status_edit, LAYOUT_ACTIVITYCOLLSTATUSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_create_edit, LAYOUT_ACTIVITYCUSTOMERCREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_group_create_edit, LAYOUT_ACTIVITYCUSTOMERGROUPCREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_grouped, LAYOUT_ACTIVITYCUSTOMERGROUPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_manager, LAYOUT_ACTIVITYCUSTOMERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_search, LAYOUT_ACTIVITYCUSTOMERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_tag_manager, LAYOUT_ACTIVITYCUSTOMERTAGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_express_brand, LAYOUT_ACTIVITYEXPRESSBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_express_brand_manager, LAYOUT_ACTIVITYEXPRESSBRANDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fill_manager, LAYOUT_ACTIVITYFILLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fixed_box_manager, LAYOUT_ACTIVITYFIXEDBOXMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_function_manager, LAYOUT_ACTIVITYFUNCTIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intercept_express, LAYOUT_ACTIVITYINTERCEPTEXPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intercept_stock_in, LAYOUT_ACTIVITYINTERCEPTSTOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intercept_waybill_no, LAYOUT_ACTIVITYINTERCEPTWAYBILLNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intercept_waybill_no_custom, LAYOUT_ACTIVITYINTERCEPTWAYBILLNOCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics_sync, LAYOUT_ACTIVITYLOGISTICSSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify, LAYOUT_ACTIVITYNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_method_setting, LAYOUT_ACTIVITYNOTIFYMETHODSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_resend, LAYOUT_ACTIVITYNOTIFYRESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_set_not, LAYOUT_ACTIVITYNOTIFYSETNOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_setting, LAYOUT_ACTIVITYNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_stock, LAYOUT_ACTIVITYNOTIFYSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_stock_in_batch, LAYOUT_ACTIVITYNOTIFYSTOCKINBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_number_rule_create, LAYOUT_ACTIVITYNUMBERRULECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_number_type_manager, LAYOUT_ACTIVITYNUMBERTYPEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_detail, LAYOUT_ACTIVITYPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_storage, LAYOUT_ACTIVITYPHOTOSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pickup_code_manager, LAYOUT_ACTIVITYPICKUPCODEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_create_edit, LAYOUT_ACTIVITYPOSITIONCREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_detail, LAYOUT_ACTIVITYPOSITIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_group, LAYOUT_ACTIVITYPOSITIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_group_create_edit, LAYOUT_ACTIVITYPOSITIONGROUPCREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_group_detail, LAYOUT_ACTIVITYPOSITIONGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_main, LAYOUT_ACTIVITYPOSITIONMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_search, LAYOUT_ACTIVITYPOSITIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_setting, LAYOUT_ACTIVITYPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_shelf, LAYOUT_ACTIVITYPRINTSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_select, LAYOUT_ACTIVITYPRINTERSELECT);
    // R.layout.activity_scan becomes 41 here. getDataBinder then reads 41 as a member of its first
    // group and passes it to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_bar, LAYOUT_ACTIVITYSCANBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_record_batch_detail, LAYOUT_ACTIVITYSENDRECORDBATCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_record_history, LAYOUT_ACTIVITYSENDRECORDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_record_main, LAYOUT_ACTIVITYSENDRECORDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_record_merge_detail, LAYOUT_ACTIVITYSENDRECORDMERGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_record_search, LAYOUT_ACTIVITYSENDRECORDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sendno_setting, LAYOUT_ACTIVITYSENDNOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_stockin, LAYOUT_ACTIVITYSETTINGSTOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_voice, LAYOUT_ACTIVITYSETTINGVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shelf_create_edit, LAYOUT_ACTIVITYSHELFCREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shelf_history_delete, LAYOUT_ACTIVITYSHELFHISTORYDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shelf_manager, LAYOUT_ACTIVITYSHELFMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_custom, LAYOUT_ACTIVITYSIGNCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_custom_create_edit, LAYOUT_ACTIVITYSIGNCUSTOMCREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_manager, LAYOUT_ACTIVITYSIGNMANAGER);
    // R.layout.activity_stock_arrange becomes 57. With its root tagged
    // layout/activity_stock_arrange_0, a getDataBinder call for it lands in
    // internalGetViewDataBinding1 and returns an ActivityStockArrangeBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_arrange, LAYOUT_ACTIVITYSTOCKARRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_arrange_bar, LAYOUT_ACTIVITYSTOCKARRANGEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_arrange_list, LAYOUT_ACTIVITYSTOCKARRANGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_close, LAYOUT_ACTIVITYSTOCKCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_detail, LAYOUT_ACTIVITYSTOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_image_preview, LAYOUT_ACTIVITYSTOCKIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_in_ba_scan, LAYOUT_ACTIVITYSTOCKINBASCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_in_ba_scan2, LAYOUT_ACTIVITYSTOCKINBASCAN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_in_batch_ba_scan, LAYOUT_ACTIVITYSTOCKINBATCHBASCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_in_batch_detail, LAYOUT_ACTIVITYSTOCKINBATCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_in_batch_scan, LAYOUT_ACTIVITYSTOCKINBATCHSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_in_only_import, LAYOUT_ACTIVITYSTOCKINONLYIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_in_scan, LAYOUT_ACTIVITYSTOCKINSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_list, LAYOUT_ACTIVITYSTOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_manager, LAYOUT_ACTIVITYSTOCKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_move, LAYOUT_ACTIVITYSTOCKMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_move_bar, LAYOUT_ACTIVITYSTOCKMOVEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_mulpackage, LAYOUT_ACTIVITYSTOCKMULPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_new_customer, LAYOUT_ACTIVITYSTOCKNEWCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_only_waybill_ba_scan, LAYOUT_ACTIVITYSTOCKONLYWAYBILLBASCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_only_waybill_no_scan, LAYOUT_ACTIVITYSTOCKONLYWAYBILLNOSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_out, LAYOUT_ACTIVITYSTOCKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_out_merge, LAYOUT_ACTIVITYSTOCKOUTMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_out_pic, LAYOUT_ACTIVITYSTOCKOUTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_out_select, LAYOUT_ACTIVITYSTOCKOUTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_query, LAYOUT_ACTIVITYSTOCKQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_query_fuzzy, LAYOUT_ACTIVITYSTOCKQUERYFUZZY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_record_fail_list, LAYOUT_ACTIVITYSTOCKRECORDFAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_search, LAYOUT_ACTIVITYSTOCKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_sign_not_out, LAYOUT_ACTIVITYSTOCKSIGNNOTOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_stock_in_only_batch, LAYOUT_ACTIVITYSUBMITSTOCKINONLYBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_create_edit, LAYOUT_ACTIVITYTEMPLATECREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_manager, LAYOUT_ACTIVITYTEMPLATEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_reply, LAYOUT_ACTIVITYUSERREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_reply_chat, LAYOUT_ACTIVITYUSERREPLYCHAT);
    // The single dialog layout gets 93, between the last activity and the first fragment. That
    // places it in the second routing group, not in a group of its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_matching, LAYOUT_DIALOGPRIVACYMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_grouped, LAYOUT_FRAGMENTCUSTOMERGROUPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_tagged, LAYOUT_FRAGMENTCUSTOMERTAGGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logistics_sync, LAYOUT_FRAGMENTLOGISTICSSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_record_batch, LAYOUT_FRAGMENTSENDRECORDBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_record_batch_detail, LAYOUT_FRAGMENTSENDRECORDBATCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_record_detail, LAYOUT_FRAGMENTSENDRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_record_detail_list, LAYOUT_FRAGMENTSENDRECORDDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_custom, LAYOUT_FRAGMENTSIGNCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_system, LAYOUT_FRAGMENTSIGNSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_arrange_list, LAYOUT_FRAGMENTSTOCKARRANGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_manager, LAYOUT_FRAGMENTSTOCKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_out_bar_scan, LAYOUT_FRAGMENTSTOCKOUTBARSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_out_input, LAYOUT_FRAGMENTSTOCKOUTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_out_scan, LAYOUT_FRAGMENTSTOCKOUTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_record_fail_list, LAYOUT_FRAGMENTSTOCKRECORDFAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_manager_normal, LAYOUT_FRAGMENTTEMPLATEMANAGERNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_manager_sms_call, LAYOUT_FRAGMENTTEMPLATEMANAGERSMSCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_manager_third, LAYOUT_FRAGMENTTEMPLATEMANAGERTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_manager_voice, LAYOUT_FRAGMENTTEMPLATEMANAGERVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_customer_empty, LAYOUT_INCLUDECUSTOMEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_customer_group, LAYOUT_INCLUDECUSTOMERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_customer_info, LAYOUT_INCLUDECUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_bar, LAYOUT_INCLUDESEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_stock_info, LAYOUT_INCLUDESTOCKINFO);
    // item_customer_group_color_list is registered before item_customer_group_list because its
    // name sorts first. Its internal number, 119, is one below that of the plain group list.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_group_color_list, LAYOUT_ITEMCUSTOMERGROUPCOLORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_group_list, LAYOUT_ITEMCUSTOMERGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_tag_list, LAYOUT_ITEMCUSTOMERTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_tag_manager_list, LAYOUT_ITEMCUSTOMERTAGMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_with_tag_list, LAYOUT_ITEMCUSTOMERWITHTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_express_brand_list, LAYOUT_ITEMEXPRESSBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_express_brand_manager_list, LAYOUT_ITEMEXPRESSBRANDMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fill_manager_left_list, LAYOUT_ITEMFILLMANAGERLEFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fill_manager_right_list, LAYOUT_ITEMFILLMANAGERRIGHTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_box_manager_list, LAYOUT_ITEMFIXEDBOXMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_function_menu_list, LAYOUT_ITEMFUNCTIONMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logistics_track_list, LAYOUT_ITEMLOGISTICSTRACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_menu_list, LAYOUT_ITEMNOTIFYMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_resend_list, LAYOUT_ITEMNOTIFYRESENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_stock_list, LAYOUT_ITEMNOTIFYSTOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_type_manager_list, LAYOUT_ITEMNUMBERTYPEMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_operation_log_list, LAYOUT_ITEMOPERATIONLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privacy_customer_match_list, LAYOUT_ITEMPRIVACYCUSTOMERMATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_stockin_list, LAYOUT_ITEMSETTINGSTOCKINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shelf_manager_list, LAYOUT_ITEMSHELFMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign_custom_list, LAYOUT_ITEMSIGNCUSTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign_system_list, LAYOUT_ITEMSIGNSYSTEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_manager_customer_list, LAYOUT_ITEMSTOCKMANAGERCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_manager_list, LAYOUT_ITEMSTOCKMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_out_list, LAYOUT_ITEMSTOCKOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_out_merge_list, LAYOUT_ITEMSTOCKOUTMERGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_out_merge_list_head, LAYOUT_ITEMSTOCKOUTMERGELISTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_out_select_list, LAYOUT_ITEMSTOCKOUTSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_record_fail_list, LAYOUT_ITEMSTOCKRECORDFAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_manager_normal_list, LAYOUT_ITEMTEMPLATEMANAGERNORMALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_third_info_list, LAYOUT_ITEMTHIRDINFOLIST);
  }
  
  /**
   * Handles internal numbers 1 to 50, the activity layouts from activity_coll_manager through
   * activity_setting_voice. For the number given, the tag must equal that layout's own text,
   * layout/<name>_0. A match returns a newly built binding for the view; any other tag, including
   * null or a non-String object, throws IllegalArgumentException naming the layout and the tag
   * received. A number outside 1 to 50 falls out of the switch and yields null.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch uses the internal number, not the R.layout id; getDataBinder has already
    // translated it. A raw resource id passed here matches no case and reaches the final return
    // null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCOLLMANAGER: {
        // The string literal is the receiver of equals, so a null tag or a non-String tag simply
        // compares false instead of throwing NullPointerException. Either case then ends in the
        // IllegalArgumentException below.
        if ("layout/activity_coll_manager_0".equals(tag)) {
          // Every call builds a new binding object, and nothing here caches it, so asking twice
          // for the same view constructs two bindings.
          return new ActivityCollManagerBindingImpl(component, view);
        }
        // String concatenation prints the received tag through toString, or as "null". For
        // example, a view tagged layout/activity_coll_status_edit_0 reaching this case produces
        // "The tag for activity_coll_manager is invalid. Received:
        // layout/activity_coll_status_edit_0", which shows which layout the view really came from.
        throw new IllegalArgumentException("The tag for activity_coll_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLSTATUSEDIT: {
        if ("layout/activity_coll_status_edit_0".equals(tag)) {
          return new ActivityCollStatusEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coll_status_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERCREATEEDIT: {
        if ("layout/activity_customer_create_edit_0".equals(tag)) {
          return new ActivityCustomerCreateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_create_edit is invalid. Received: " + tag);
      }
      // Case 4 accepts only layout/activity_customer_group_create_edit_0. The tag of case 3,
      // layout/activity_customer_create_edit_0, shares the beginning and the end but not the whole
      // text, so equals keeps the two layouts apart.
      case  LAYOUT_ACTIVITYCUSTOMERGROUPCREATEEDIT: {
        if ("layout/activity_customer_group_create_edit_0".equals(tag)) {
          return new ActivityCustomerGroupCreateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_group_create_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERGROUPED: {
        if ("layout/activity_customer_grouped_0".equals(tag)) {
          return new ActivityCustomerGroupedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_grouped is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERMANAGER: {
        if ("layout/activity_customer_manager_0".equals(tag)) {
          return new ActivityCustomerManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERSEARCH: {
        if ("layout/activity_customer_search_0".equals(tag)) {
          return new ActivityCustomerSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERTAGMANAGER: {
        if ("layout/activity_customer_tag_manager_0".equals(tag)) {
          return new ActivityCustomerTagManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_tag_manager is invalid. Received: " + tag);
      }
      // Case 9 accepts only layout/activity_express_brand_0. The next layout,
      // activity_express_brand_manager, has a tag starting with the same characters, but equals
      // compares whole strings, so that view would throw here rather than receive the wrong
      // binding.
      case  LAYOUT_ACTIVITYEXPRESSBRAND: {
        if ("layout/activity_express_brand_0".equals(tag)) {
          return new ActivityExpressBrandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_express_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPRESSBRANDMANAGER: {
        if ("layout/activity_express_brand_manager_0".equals(tag)) {
          return new ActivityExpressBrandManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_express_brand_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILLMANAGER: {
        if ("layout/activity_fill_manager_0".equals(tag)) {
          return new ActivityFillManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fill_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFIXEDBOXMANAGER: {
        if ("layout/activity_fixed_box_manager_0".equals(tag)) {
          return new ActivityFixedBoxManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fixed_box_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNCTIONMANAGER: {
        if ("layout/activity_function_manager_0".equals(tag)) {
          return new ActivityFunctionManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERCEPTEXPRESS: {
        if ("layout/activity_intercept_express_0".equals(tag)) {
          return new ActivityInterceptExpressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intercept_express is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERCEPTSTOCKIN: {
        if ("layout/activity_intercept_stock_in_0".equals(tag)) {
          return new ActivityInterceptStockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intercept_stock_in is invalid. Received: " + tag);
      }
      // Cases 16 and 17 differ only by the _custom part before the suffix. A view of
      // activity_intercept_waybill_no_custom passed with the id of activity_intercept_waybill_no
      // arrives here and throws, because its tag is the longer text.
      case  LAYOUT_ACTIVITYINTERCEPTWAYBILLNO: {
        if ("layout/activity_intercept_waybill_no_0".equals(tag)) {
          return new ActivityInterceptWaybillNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intercept_waybill_no is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERCEPTWAYBILLNOCUSTOM: {
        if ("layout/activity_intercept_waybill_no_custom_0".equals(tag)) {
          return new ActivityInterceptWaybillNoCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intercept_waybill_no_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGISTICSSYNC: {
        if ("layout/activity_logistics_sync_0".equals(tag)) {
          return new ActivityLogisticsSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logistics_sync is invalid. Received: " + tag);
      }
      // activity_notify is the shortest of the seven notify layouts. Comparing the whole string
      // means layout/activity_notify_0 never matches a longer notify tag such as
      // layout/activity_notify_stock_0.
      case  LAYOUT_ACTIVITYNOTIFY: {
        if ("layout/activity_notify_0".equals(tag)) {
          return new ActivityNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYMETHODSETTING: {
        if ("layout/activity_notify_method_setting_0".equals(tag)) {
          return new ActivityNotifyMethodSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_method_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYRESEND: {
        if ("layout/activity_notify_resend_0".equals(tag)) {
          return new ActivityNotifyResendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_resend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYSETNOT: {
        if ("layout/activity_notify_set_not_0".equals(tag)) {
          return new ActivityNotifySetNotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_set_not is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYSETTING: {
        if ("layout/activity_notify_setting_0".equals(tag)) {
          return new ActivityNotifySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_setting is invalid. Received: " + tag);
      }
      // Case 24 and case 25 (activity_notify_stock_in_batch) both begin with the stock notify
      // name. Only the exact text layout/activity_notify_stock_0 selects
      // ActivityNotifyStockBindingImpl.
      case  LAYOUT_ACTIVITYNOTIFYSTOCK: {
        if ("layout/activity_notify_stock_0".equals(tag)) {
          return new ActivityNotifyStockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_stock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYSTOCKINBATCH: {
        if ("layout/activity_notify_stock_in_batch_0".equals(tag)) {
          return new ActivityNotifyStockInBatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_stock_in_batch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNUMBERRULECREATE: {
        if ("layout/activity_number_rule_create_0".equals(tag)) {
          return new ActivityNumberRuleCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_number_rule_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNUMBERTYPEMANAGER: {
        if ("layout/activity_number_type_manager_0".equals(tag)) {
          return new ActivityNumberTypeManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_number_type_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTODETAIL: {
        if ("layout/activity_photo_detail_0".equals(tag)) {
          return new ActivityPhotoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOSTORAGE: {
        if ("layout/activity_photo_storage_0".equals(tag)) {
          return new ActivityPhotoStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKUPCODEMANAGER: {
        if ("layout/activity_pickup_code_manager_0".equals(tag)) {
          return new ActivityPickupCodeManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pickup_code_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONCREATEEDIT: {
        if ("layout/activity_position_create_edit_0".equals(tag)) {
          return new ActivityPositionCreateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_create_edit is invalid. Received: " + tag);
      }
      // Worked path: R.layout.activity_position_detail gives 32 in INTERNAL_LAYOUT_ID_LOOKUP, 32
      // falls in the first group of getDataBinder, and this case builds
      // ActivityPositionDetailBindingImpl once the tag equals layout/activity_position_detail_0.
      case  LAYOUT_ACTIVITYPOSITIONDETAIL: {
        if ("layout/activity_position_detail_0".equals(tag)) {
          return new ActivityPositionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONGROUP: {
        if ("layout/activity_position_group_0".equals(tag)) {
          return new ActivityPositionGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONGROUPCREATEEDIT: {
        if ("layout/activity_position_group_create_edit_0".equals(tag)) {
          return new ActivityPositionGroupCreateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_group_create_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONGROUPDETAIL: {
        if ("layout/activity_position_group_detail_0".equals(tag)) {
          return new ActivityPositionGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONMAIN: {
        if ("layout/activity_position_main_0".equals(tag)) {
          return new ActivityPositionMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONSEARCH: {
        if ("layout/activity_position_search_0".equals(tag)) {
          return new ActivityPositionSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTSETTING: {
        if ("layout/activity_print_setting_0".equals(tag)) {
          return new ActivityPrintSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTSHELF: {
        if ("layout/activity_print_shelf_0".equals(tag)) {
          return new ActivityPrintShelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_shelf is invalid. Received: " + tag);
      }
      // activity_printer_select is 40, after activity_print_setting (38) and activity_print_shelf
      // (39). Its tag must contain printer, so a tag spelled with print_ selects a different case.
      case  LAYOUT_ACTIVITYPRINTERSELECT: {
        if ("layout/activity_printer_select_0".equals(tag)) {
          return new ActivityPrinterSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_printer_select is invalid. Received: " + tag);
      }
      // Trace: getDataBinder(component, view, R.layout.activity_scan) finds 41 in
      // INTERNAL_LAYOUT_ID_LOOKUP, 41 lies in the first group, and with tag layout/activity_scan_0
      // this case returns an ActivityScanBindingImpl. A view tagged layout/activity_scan_bar_0
      // sent with the same id throws here.
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANBAR: {
        if ("layout/activity_scan_bar_0".equals(tag)) {
          return new ActivityScanBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDRECORDBATCHDETAIL: {
        if ("layout/activity_send_record_batch_detail_0".equals(tag)) {
          return new ActivitySendRecordBatchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_record_batch_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDRECORDHISTORY: {
        if ("layout/activity_send_record_history_0".equals(tag)) {
          return new ActivitySendRecordHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_record_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDRECORDMAIN: {
        if ("layout/activity_send_record_main_0".equals(tag)) {
          return new ActivitySendRecordMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_record_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDRECORDMERGEDETAIL: {
        if ("layout/activity_send_record_merge_detail_0".equals(tag)) {
          return new ActivitySendRecordMergeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_record_merge_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDRECORDSEARCH: {
        if ("layout/activity_send_record_search_0".equals(tag)) {
          return new ActivitySendRecordSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_record_search is invalid. Received: " + tag);
      }
      // Number 48 is activity_sendno_setting, whose name has no underscore between send and no.
      // Its tag layout/activity_sendno_setting_0 must match that spelling exactly.
      case  LAYOUT_ACTIVITYSENDNOSETTING: {
        if ("layout/activity_sendno_setting_0".equals(tag)) {
          return new ActivitySendnoSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sendno_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSTOCKIN: {
        if ("layout/activity_setting_stockin_0".equals(tag)) {
          return new ActivitySettingStockinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_stockin is invalid. Received: " + tag);
      }
      // Case 50 is the last number this method owns; 51 belongs to internalGetViewDataBinding1. A
      // new layout numbered here also needs its case label in the first group of getDataBinder.
      case  LAYOUT_ACTIVITYSETTINGVOICE: {
        if ("layout/activity_setting_voice_0".equals(tag)) {
          return new ActivitySettingVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_voice is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above, such as 0, a negative number, or anything
    // from 51 up. getDataBinder never sends those numbers here, so a null from this line comes
    // from a direct call with a number outside 1 to 50.
    return null;
  }

  /**
   * Covers internal numbers 51 to 100: the remaining activity layouts from
   * activity_shelf_create_edit on, the dialog layout, and the fragment layouts up to
   * fragment_send_record_detail. The tag rule is the same as in the first method: an exact match
   * of layout/<name>_0 builds a new binding, any other tag throws IllegalArgumentException, and a
   * number without a case returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId must already be an internal number. Here 51 means activity_shelf_create_edit,
    // whereas 51 passed to internalGetViewDataBinding0 would return null.
    switch(internalId) {
      // Case 51 opens this method's range. The same tag passed with number 50 would be checked
      // against activity_setting_voice in the first method instead and rejected there.
      case  LAYOUT_ACTIVITYSHELFCREATEEDIT: {
        if ("layout/activity_shelf_create_edit_0".equals(tag)) {
          return new ActivityShelfCreateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shelf_create_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHELFHISTORYDELETE: {
        if ("layout/activity_shelf_history_delete_0".equals(tag)) {
          return new ActivityShelfHistoryDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shelf_history_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHELFMANAGER: {
        if ("layout/activity_shelf_manager_0".equals(tag)) {
          return new ActivityShelfManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shelf_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNCUSTOM: {
        if ("layout/activity_sign_custom_0".equals(tag)) {
          return new ActivitySignCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNCUSTOMCREATEEDIT: {
        if ("layout/activity_sign_custom_create_edit_0".equals(tag)) {
          return new ActivitySignCustomCreateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_custom_create_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNMANAGER: {
        if ("layout/activity_sign_manager_0".equals(tag)) {
          return new ActivitySignManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_manager is invalid. Received: " + tag);
      }
      // Cases 57, 58 and 59 (activity_stock_arrange, _bar, _list) share a name prefix. Only the
      // whole tag text layout/activity_stock_arrange_0 reaches the plain arrange binding.
      case  LAYOUT_ACTIVITYSTOCKARRANGE: {
        if ("layout/activity_stock_arrange_0".equals(tag)) {
          return new ActivityStockArrangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_arrange is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKARRANGEBAR: {
        if ("layout/activity_stock_arrange_bar_0".equals(tag)) {
          return new ActivityStockArrangeBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_arrange_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKARRANGELIST: {
        if ("layout/activity_stock_arrange_list_0".equals(tag)) {
          return new ActivityStockArrangeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_arrange_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKCLOSE: {
        if ("layout/activity_stock_close_0".equals(tag)) {
          return new ActivityStockCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_close is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKDETAIL: {
        if ("layout/activity_stock_detail_0".equals(tag)) {
          return new ActivityStockDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKIMAGEPREVIEW: {
        if ("layout/activity_stock_image_preview_0".equals(tag)) {
          return new ActivityStockImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_image_preview is invalid. Received: " + tag);
      }
      // Case 63 wants layout/activity_stock_in_ba_scan_0 and case 64 wants
      // layout/activity_stock_in_ba_scan2_0. The digit comes before the _0 suffix, so each tag
      // matches only its own case.
      case  LAYOUT_ACTIVITYSTOCKINBASCAN: {
        if ("layout/activity_stock_in_ba_scan_0".equals(tag)) {
          return new ActivityStockInBaScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_in_ba_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKINBASCAN2: {
        if ("layout/activity_stock_in_ba_scan2_0".equals(tag)) {
          return new ActivityStockInBaScan2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_in_ba_scan2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKINBATCHBASCAN: {
        if ("layout/activity_stock_in_batch_ba_scan_0".equals(tag)) {
          return new ActivityStockInBatchBaScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_in_batch_ba_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKINBATCHDETAIL: {
        if ("layout/activity_stock_in_batch_detail_0".equals(tag)) {
          return new ActivityStockInBatchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_in_batch_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKINBATCHSCAN: {
        if ("layout/activity_stock_in_batch_scan_0".equals(tag)) {
          return new ActivityStockInBatchScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_in_batch_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKINONLYIMPORT: {
        if ("layout/activity_stock_in_only_import_0".equals(tag)) {
          return new ActivityStockInOnlyImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_in_only_import is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKINSCAN: {
        if ("layout/activity_stock_in_scan_0".equals(tag)) {
          return new ActivityStockInScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_in_scan is invalid. Received: " + tag);
      }
      // Worked path: R.layout.activity_stock_list maps to 70, which getDataBinder sends to this
      // method. With the tag layout/activity_stock_list_0 the result is a new
      // ActivityStockListBindingImpl for that view.
      case  LAYOUT_ACTIVITYSTOCKLIST: {
        if ("layout/activity_stock_list_0".equals(tag)) {
          return new ActivityStockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKMANAGER: {
        if ("layout/activity_stock_manager_0".equals(tag)) {
          return new ActivityStockManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKMOVE: {
        if ("layout/activity_stock_move_0".equals(tag)) {
          return new ActivityStockMoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_move is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKMOVEBAR: {
        if ("layout/activity_stock_move_bar_0".equals(tag)) {
          return new ActivityStockMoveBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_move_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKMULPACKAGE: {
        if ("layout/activity_stock_mulpackage_0".equals(tag)) {
          return new ActivityStockMulpackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_mulpackage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKNEWCUSTOMER: {
        if ("layout/activity_stock_new_customer_0".equals(tag)) {
          return new ActivityStockNewCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_new_customer is invalid. Received: " + tag);
      }
      // Cases 76 and 77 both concern the waybill-only layouts but have different tags: ba_scan
      // versus no_scan. A view inflated from one layout but looked up with the other's id throws
      // here.
      case  LAYOUT_ACTIVITYSTOCKONLYWAYBILLBASCAN: {
        if ("layout/activity_stock_only_waybill_ba_scan_0".equals(tag)) {
          return new ActivityStockOnlyWaybillBaScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_only_waybill_ba_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKONLYWAYBILLNOSCAN: {
        if ("layout/activity_stock_only_waybill_no_scan_0".equals(tag)) {
          return new ActivityStockOnlyWaybillNoScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_only_waybill_no_scan is invalid. Received: " + tag);
      }
      // activity_stock_out (78) is followed by its merge, pic and select variants (79 to 81). The
      // plain case accepts only layout/activity_stock_out_0.
      case  LAYOUT_ACTIVITYSTOCKOUT: {
        if ("layout/activity_stock_out_0".equals(tag)) {
          return new ActivityStockOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_out is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKOUTMERGE: {
        if ("layout/activity_stock_out_merge_0".equals(tag)) {
          return new ActivityStockOutMergeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_out_merge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKOUTPIC: {
        if ("layout/activity_stock_out_pic_0".equals(tag)) {
          return new ActivityStockOutPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_out_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKOUTSELECT: {
        if ("layout/activity_stock_out_select_0".equals(tag)) {
          return new ActivityStockOutSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_out_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKQUERY: {
        if ("layout/activity_stock_query_0".equals(tag)) {
          return new ActivityStockQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_query is invalid. Received: " + tag);
      }
      // activity_stock_query_fuzzy (83) and activity_stock_query (82) are separate layouts. Their
      // tags differ by the _fuzzy part, so each view gets only the binding of the layout it came
      // from.
      case  LAYOUT_ACTIVITYSTOCKQUERYFUZZY: {
        if ("layout/activity_stock_query_fuzzy_0".equals(tag)) {
          return new ActivityStockQueryFuzzyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_query_fuzzy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKRECORDFAILLIST: {
        if ("layout/activity_stock_record_fail_list_0".equals(tag)) {
          return new ActivityStockRecordFailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_record_fail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKSEARCH: {
        if ("layout/activity_stock_search_0".equals(tag)) {
          return new ActivityStockSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKSIGNNOTOUT: {
        if ("layout/activity_stock_sign_not_out_0".equals(tag)) {
          return new ActivityStockSignNotOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_sign_not_out is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBMITSTOCKINONLYBATCH: {
        if ("layout/activity_submit_stock_in_only_batch_0".equals(tag)) {
          return new ActivitySubmitStockInOnlyBatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_stock_in_only_batch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATECREATEEDIT: {
        if ("layout/activity_template_create_edit_0".equals(tag)) {
          return new ActivityTemplateCreateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template_create_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATEMANAGER: {
        if ("layout/activity_template_manager_0".equals(tag)) {
          return new ActivityTemplateManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template_manager is invalid. Received: " + tag);
      }
      // activity_test is registered and handled like every other layout. Its root needs the tag
      // layout/activity_test_0 to produce ActivityTestBindingImpl.
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERREPLY: {
        if ("layout/activity_user_reply_0".equals(tag)) {
          return new ActivityUserReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERREPLYCHAT: {
        if ("layout/activity_user_reply_chat_0".equals(tag)) {
          return new ActivityUserReplyChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_reply_chat is invalid. Received: " + tag);
      }
      // The dialog layout is checked like any screen. A dialog root tagged
      // layout/dialog_privacy_matching_0 yields DialogPrivacyMatchingBindingImpl, and
      // getDataBinder reaches this case because 93 falls in the 51 to 100 group.
      case  LAYOUT_DIALOGPRIVACYMATCHING: {
        if ("layout/dialog_privacy_matching_0".equals(tag)) {
          return new DialogPrivacyMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERGROUPED: {
        if ("layout/fragment_customer_grouped_0".equals(tag)) {
          return new FragmentCustomerGroupedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_grouped is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERTAGGED: {
        if ("layout/fragment_customer_tagged_0".equals(tag)) {
          return new FragmentCustomerTaggedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_tagged is invalid. Received: " + tag);
      }
      // Trace: R.layout.fragment_home gives 96, getDataBinder's second group calls this method,
      // and the tag layout/fragment_home_0 produces a new FragmentHomeBindingImpl. The same id
      // with an untagged view never gets here, because getDataBinder throws RuntimeException
      // first.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGISTICSSYNC: {
        if ("layout/fragment_logistics_sync_0".equals(tag)) {
          return new FragmentLogisticsSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logistics_sync is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDRECORDBATCH: {
        if ("layout/fragment_send_record_batch_0".equals(tag)) {
          return new FragmentSendRecordBatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_record_batch is invalid. Received: " + tag);
      }
      // fragment_send_record_batch (98) and fragment_send_record_batch_detail (99) are separate
      // cases. The detail layout's tag is longer, and equals does not match either tag against the
      // other.
      case  LAYOUT_FRAGMENTSENDRECORDBATCHDETAIL: {
        if ("layout/fragment_send_record_batch_detail_0".equals(tag)) {
          return new FragmentSendRecordBatchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_record_batch_detail is invalid. Received: " + tag);
      }
      // Case 100 is the upper end of this method. fragment_send_record_detail_list, which follows
      // by name, is number 101 and lives in internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTSENDRECORDDETAIL: {
        if ("layout/fragment_send_record_detail_0".equals(tag)) {
          return new FragmentSendRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_record_detail is invalid. Received: " + tag);
      }
    }
    // Reached for any number without a case above, including 1 to 50 and 101 and higher.
    // getDataBinder only sends 51 to 100 here.
    return null;
  }

  /**
   * Covers numbers from 101: the later fragment layouts, the include layouts and the item layouts.
   * It applies the same exact tag test, builds a new binding on a match and throws
   * IllegalArgumentException otherwise. A number with no case here, including any from 1 to 100,
   * returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // As in the other two methods, the number must come from INTERNAL_LAYOUT_ID_LOOKUP, never from
    // R.layout directly.
    switch(internalId) {
      // Case 101 starts this method's range. Its tag is the longer sibling of
      // layout/fragment_send_record_detail_0, which case 100 in internalGetViewDataBinding1
      // handles.
      case  LAYOUT_FRAGMENTSENDRECORDDETAILLIST: {
        if ("layout/fragment_send_record_detail_list_0".equals(tag)) {
          return new FragmentSendRecordDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_record_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNCUSTOM: {
        if ("layout/fragment_sign_custom_0".equals(tag)) {
          return new FragmentSignCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNSYSTEM: {
        if ("layout/fragment_sign_system_0".equals(tag)) {
          return new FragmentSignSystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_system is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKARRANGELIST: {
        if ("layout/fragment_stock_arrange_list_0".equals(tag)) {
          return new FragmentStockArrangeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_arrange_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKMANAGER: {
        if ("layout/fragment_stock_manager_0".equals(tag)) {
          return new FragmentStockManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_manager is invalid. Received: " + tag);
      }
      // The stock-out fragments are numbers 106 to 108: bar scan, input and scan.
      // fragment_stock_out_bar_scan and fragment_stock_out_scan end alike, but their whole tags
      // differ, so neither is accepted for the other.
      case  LAYOUT_FRAGMENTSTOCKOUTBARSCAN: {
        if ("layout/fragment_stock_out_bar_scan_0".equals(tag)) {
          return new FragmentStockOutBarScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_out_bar_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKOUTINPUT: {
        if ("layout/fragment_stock_out_input_0".equals(tag)) {
          return new FragmentStockOutInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_out_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKOUTSCAN: {
        if ("layout/fragment_stock_out_scan_0".equals(tag)) {
          return new FragmentStockOutScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_out_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKRECORDFAILLIST: {
        if ("layout/fragment_stock_record_fail_list_0".equals(tag)) {
          return new FragmentStockRecordFailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_record_fail_list is invalid. Received: " + tag);
      }
      // The four template manager fragments (110 to 113) each have their own binding class. The
      // part after template_manager_ in the tag decides which one is built, and it must match the
      // number's own layout.
      case  LAYOUT_FRAGMENTTEMPLATEMANAGERNORMAL: {
        if ("layout/fragment_template_manager_normal_0".equals(tag)) {
          return new FragmentTemplateManagerNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_manager_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATEMANAGERSMSCALL: {
        if ("layout/fragment_template_manager_sms_call_0".equals(tag)) {
          return new FragmentTemplateManagerSmsCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_manager_sms_call is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATEMANAGERTHIRD: {
        if ("layout/fragment_template_manager_third_0".equals(tag)) {
          return new FragmentTemplateManagerThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_manager_third is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATEMANAGERVOICE: {
        if ("layout/fragment_template_manager_voice_0".equals(tag)) {
          return new FragmentTemplateManagerVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_manager_voice is invalid. Received: " + tag);
      }
      // Include layouts carry their own root tag. A binding for an included part is resolved here
      // by the same number and tag check as a whole screen, and 114 to 118 all fall in this
      // method.
      case  LAYOUT_INCLUDECUSTOMEREMPTY: {
        if ("layout/include_customer_empty_0".equals(tag)) {
          return new IncludeCustomerEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_customer_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECUSTOMERGROUP: {
        if ("layout/include_customer_group_0".equals(tag)) {
          return new IncludeCustomerGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_customer_group is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECUSTOMERINFO: {
        if ("layout/include_customer_info_0".equals(tag)) {
          return new IncludeCustomerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_customer_info is invalid. Received: " + tag);
      }
      // Trace: R.layout.include_search_bar gives 117. The view's tag must be
      // layout/include_search_bar_0, and the result is a new IncludeSearchBarBindingImpl.
      case  LAYOUT_INCLUDESEARCHBAR: {
        if ("layout/include_search_bar_0".equals(tag)) {
          return new IncludeSearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_search_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESTOCKINFO: {
        if ("layout/include_stock_info_0".equals(tag)) {
          return new IncludeStockInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_stock_info is invalid. Received: " + tag);
      }
      // Case 119 is the first item layout. item_customer_group_color_list and
      // item_customer_group_list (120) share most of their tag, and equals still keeps them apart.
      case  LAYOUT_ITEMCUSTOMERGROUPCOLORLIST: {
        if ("layout/item_customer_group_color_list_0".equals(tag)) {
          return new ItemCustomerGroupColorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_group_color_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERGROUPLIST: {
        if ("layout/item_customer_group_list_0".equals(tag)) {
          return new ItemCustomerGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_group_list is invalid. Received: " + tag);
      }
      // Cases 121 and 122 differ by the _manager part of the name. A row view from
      // item_customer_tag_manager_list passed with the id of item_customer_tag_list throws here
      // with both names visible in the message.
      case  LAYOUT_ITEMCUSTOMERTAGLIST: {
        if ("layout/item_customer_tag_list_0".equals(tag)) {
          return new ItemCustomerTagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_tag_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERTAGMANAGERLIST: {
        if ("layout/item_customer_tag_manager_list_0".equals(tag)) {
          return new ItemCustomerTagManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_tag_manager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERWITHTAGLIST: {
        if ("layout/item_customer_with_tag_list_0".equals(tag)) {
          return new ItemCustomerWithTagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_with_tag_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPRESSBRANDLIST: {
        if ("layout/item_express_brand_list_0".equals(tag)) {
          return new ItemExpressBrandListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_express_brand_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPRESSBRANDMANAGERLIST: {
        if ("layout/item_express_brand_manager_list_0".equals(tag)) {
          return new ItemExpressBrandManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_express_brand_manager_list is invalid. Received: " + tag);
      }
      // The fill manager has separate left (126) and right (127) item layouts, each with its own
      // binding class and tag.
      case  LAYOUT_ITEMFILLMANAGERLEFTLIST: {
        if ("layout/item_fill_manager_left_list_0".equals(tag)) {
          return new ItemFillManagerLeftListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fill_manager_left_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILLMANAGERRIGHTLIST: {
        if ("layout/item_fill_manager_right_list_0".equals(tag)) {
          return new ItemFillManagerRightListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fill_manager_right_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFIXEDBOXMANAGERLIST: {
        if ("layout/item_fixed_box_manager_list_0".equals(tag)) {
          return new ItemFixedBoxManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fixed_box_manager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFUNCTIONMENULIST: {
        if ("layout/item_function_menu_list_0".equals(tag)) {
          return new ItemFunctionMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_function_menu_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGISTICSTRACKLIST: {
        if ("layout/item_logistics_track_list_0".equals(tag)) {
          return new ItemLogisticsTrackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_logistics_track_list is invalid. Received: " + tag);
      }
      // item_notify_menu_list, item_notify_resend_list and item_notify_stock_list are 131 to 133.
      // Each is checked only against its own tag, so a view from one cannot receive another's
      // binding.
      case  LAYOUT_ITEMNOTIFYMENULIST: {
        if ("layout/item_notify_menu_list_0".equals(tag)) {
          return new ItemNotifyMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notify_menu_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFYRESENDLIST: {
        if ("layout/item_notify_resend_list_0".equals(tag)) {
          return new ItemNotifyResendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notify_resend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFYSTOCKLIST: {
        if ("layout/item_notify_stock_list_0".equals(tag)) {
          return new ItemNotifyStockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notify_stock_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNUMBERTYPEMANAGERLIST: {
        if ("layout/item_number_type_manager_list_0".equals(tag)) {
          return new ItemNumberTypeManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_number_type_manager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPERATIONLOGLIST: {
        if ("layout/item_operation_log_list_0".equals(tag)) {
          return new ItemOperationLogListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_operation_log_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIVACYCUSTOMERMATCHLIST: {
        if ("layout/item_privacy_customer_match_list_0".equals(tag)) {
          return new ItemPrivacyCustomerMatchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_privacy_customer_match_list is invalid. Received: " + tag);
      }
      // The tag text uses stockin as one word, matching the file name item_setting_stockin_list. A
      // tag spelled stock_in would not match this case.
      case  LAYOUT_ITEMSETTINGSTOCKINLIST: {
        if ("layout/item_setting_stockin_list_0".equals(tag)) {
          return new ItemSettingStockinListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_stockin_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHELFMANAGERLIST: {
        if ("layout/item_shelf_manager_list_0".equals(tag)) {
          return new ItemShelfManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shelf_manager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNCUSTOMLIST: {
        if ("layout/item_sign_custom_list_0".equals(tag)) {
          return new ItemSignCustomListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_custom_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNSYSTEMLIST: {
        if ("layout/item_sign_system_list_0".equals(tag)) {
          return new ItemSignSystemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_system_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKMANAGERCUSTOMERLIST: {
        if ("layout/item_stock_manager_customer_list_0".equals(tag)) {
          return new ItemStockManagerCustomerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_manager_customer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKMANAGERLIST: {
        if ("layout/item_stock_manager_list_0".equals(tag)) {
          return new ItemStockManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_manager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKOUTLIST: {
        if ("layout/item_stock_out_list_0".equals(tag)) {
          return new ItemStockOutListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_out_list is invalid. Received: " + tag);
      }
      // item_stock_out_merge_list (144) and item_stock_out_merge_list_head (145) are separate
      // layouts with separate bindings. The head's tag has _head before the _0 suffix, so a view
      // given the other layout's id fails with IllegalArgumentException instead of getting the
      // other binding.
      case  LAYOUT_ITEMSTOCKOUTMERGELIST: {
        if ("layout/item_stock_out_merge_list_0".equals(tag)) {
          return new ItemStockOutMergeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_out_merge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKOUTMERGELISTHEAD: {
        if ("layout/item_stock_out_merge_list_head_0".equals(tag)) {
          return new ItemStockOutMergeListHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_out_merge_list_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKOUTSELECTLIST: {
        if ("layout/item_stock_out_select_list_0".equals(tag)) {
          return new ItemStockOutSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_out_select_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKRECORDFAILLIST: {
        if ("layout/item_stock_record_fail_list_0".equals(tag)) {
          return new ItemStockRecordFailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_record_fail_list is invalid. Received: " + tag);
      }
      // Case 148 is the last case in this method. A layout added after it needs its number here,
      // in the third group of getDataBinder, in INTERNAL_LAYOUT_ID_LOOKUP and in
      // InnerLayoutIdLookup.
      case  LAYOUT_ITEMTEMPLATEMANAGERNORMALLIST: {
        if ("layout/item_template_manager_normal_list_0".equals(tag)) {
          return new ItemTemplateManagerNormalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_manager_normal_list is invalid. Received: " + tag);
      }
    }
    // Any number without a case above ends here with null; getDataBinder passes that null straight
    // back to its caller.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It turns layoutId into the internal number,
   * requires the view to carry a tag, then hands both to the internal method that owns that
   * number. It returns null when the layout is not one of this module's, throws RuntimeException
   * for an untagged view of a known layout, and lets the internal method throw
   * IllegalArgumentException when the tag belongs to another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a resource id it does not hold, for example a layout
    // registered by one of the mappers from collectDependencies. 0 is never a LAYOUT_ constant.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown id skips everything below and ends at the final return null without reading the
    // tag, so an untagged view of another module's layout does not throw here.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on, so the internal method compares the same object this
      // null check saw.
      final Object tag = view.getTag();
      // Rejecting a null tag here, before dispatch, means the internal methods see only non-null
      // tags when reached through this method. A direct call to them with null produces
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The three case groups are contiguous: 1 to 50 go to internalGetViewDataBinding0, 51 to 100
      // to internalGetViewDataBinding1, and 101 to 149 to internalGetViewDataBinding2. A number
      // must sit in the group whose method has its case; otherwise that method returns null.
      switch(localizedLayoutId) {
        // Example for this group: R.layout.activity_notify maps to 19, which is listed below and
        // is sent with the view's tag to internalGetViewDataBinding0.
        case  LAYOUT_ACTIVITYCOLLMANAGER:
        case  LAYOUT_ACTIVITYCOLLSTATUSEDIT:
        case  LAYOUT_ACTIVITYCUSTOMERCREATEEDIT:
        case  LAYOUT_ACTIVITYCUSTOMERGROUPCREATEEDIT:
        case  LAYOUT_ACTIVITYCUSTOMERGROUPED:
        case  LAYOUT_ACTIVITYCUSTOMERMANAGER:
        case  LAYOUT_ACTIVITYCUSTOMERSEARCH:
        case  LAYOUT_ACTIVITYCUSTOMERTAGMANAGER:
        case  LAYOUT_ACTIVITYEXPRESSBRAND:
        case  LAYOUT_ACTIVITYEXPRESSBRANDMANAGER:
        case  LAYOUT_ACTIVITYFILLMANAGER:
        case  LAYOUT_ACTIVITYFIXEDBOXMANAGER:
        case  LAYOUT_ACTIVITYFUNCTIONMANAGER:
        case  LAYOUT_ACTIVITYINTERCEPTEXPRESS:
        case  LAYOUT_ACTIVITYINTERCEPTSTOCKIN:
        case  LAYOUT_ACTIVITYINTERCEPTWAYBILLNO:
        case  LAYOUT_ACTIVITYINTERCEPTWAYBILLNOCUSTOM:
        case  LAYOUT_ACTIVITYLOGISTICSSYNC:
        case  LAYOUT_ACTIVITYNOTIFY:
        case  LAYOUT_ACTIVITYNOTIFYMETHODSETTING:
        case  LAYOUT_ACTIVITYNOTIFYRESEND:
        case  LAYOUT_ACTIVITYNOTIFYSETNOT:
        case  LAYOUT_ACTIVITYNOTIFYSETTING:
        case  LAYOUT_ACTIVITYNOTIFYSTOCK:
        case  LAYOUT_ACTIVITYNOTIFYSTOCKINBATCH:
        case  LAYOUT_ACTIVITYNUMBERRULECREATE:
        case  LAYOUT_ACTIVITYNUMBERTYPEMANAGER:
        case  LAYOUT_ACTIVITYPHOTODETAIL:
        case  LAYOUT_ACTIVITYPHOTOSTORAGE:
        case  LAYOUT_ACTIVITYPICKUPCODEMANAGER:
        case  LAYOUT_ACTIVITYPOSITIONCREATEEDIT:
        case  LAYOUT_ACTIVITYPOSITIONDETAIL:
        case  LAYOUT_ACTIVITYPOSITIONGROUP:
        case  LAYOUT_ACTIVITYPOSITIONGROUPCREATEEDIT:
        case  LAYOUT_ACTIVITYPOSITIONGROUPDETAIL:
        case  LAYOUT_ACTIVITYPOSITIONMAIN:
        case  LAYOUT_ACTIVITYPOSITIONSEARCH:
        case  LAYOUT_ACTIVITYPRINTSETTING:
        case  LAYOUT_ACTIVITYPRINTSHELF:
        case  LAYOUT_ACTIVITYPRINTERSELECT:
        case  LAYOUT_ACTIVITYSCAN:
        case  LAYOUT_ACTIVITYSCANBAR:
        case  LAYOUT_ACTIVITYSENDRECORDBATCHDETAIL:
        case  LAYOUT_ACTIVITYSENDRECORDHISTORY:
        case  LAYOUT_ACTIVITYSENDRECORDMAIN:
        case  LAYOUT_ACTIVITYSENDRECORDMERGEDETAIL:
        case  LAYOUT_ACTIVITYSENDRECORDSEARCH:
        case  LAYOUT_ACTIVITYSENDNOSETTING:
        case  LAYOUT_ACTIVITYSETTINGSTOCKIN:
        case  LAYOUT_ACTIVITYSETTINGVOICE: {
          // The internal number, not layoutId, is passed on, because the internal switches are
          // keyed on LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // The second group starts at 51 with activity_shelf_create_edit, right after the first
        // group's last number, 50.
        case  LAYOUT_ACTIVITYSHELFCREATEEDIT:
        case  LAYOUT_ACTIVITYSHELFHISTORYDELETE:
        case  LAYOUT_ACTIVITYSHELFMANAGER:
        case  LAYOUT_ACTIVITYSIGNCUSTOM:
        case  LAYOUT_ACTIVITYSIGNCUSTOMCREATEEDIT:
        case  LAYOUT_ACTIVITYSIGNMANAGER:
        case  LAYOUT_ACTIVITYSTOCKARRANGE:
        case  LAYOUT_ACTIVITYSTOCKARRANGEBAR:
        case  LAYOUT_ACTIVITYSTOCKARRANGELIST:
        case  LAYOUT_ACTIVITYSTOCKCLOSE:
        case  LAYOUT_ACTIVITYSTOCKDETAIL:
        case  LAYOUT_ACTIVITYSTOCKIMAGEPREVIEW:
        case  LAYOUT_ACTIVITYSTOCKINBASCAN:
        case  LAYOUT_ACTIVITYSTOCKINBASCAN2:
        case  LAYOUT_ACTIVITYSTOCKINBATCHBASCAN:
        case  LAYOUT_ACTIVITYSTOCKINBATCHDETAIL:
        case  LAYOUT_ACTIVITYSTOCKINBATCHSCAN:
        case  LAYOUT_ACTIVITYSTOCKINONLYIMPORT:
        case  LAYOUT_ACTIVITYSTOCKINSCAN:
        case  LAYOUT_ACTIVITYSTOCKLIST:
        case  LAYOUT_ACTIVITYSTOCKMANAGER:
        case  LAYOUT_ACTIVITYSTOCKMOVE:
        case  LAYOUT_ACTIVITYSTOCKMOVEBAR:
        case  LAYOUT_ACTIVITYSTOCKMULPACKAGE:
        case  LAYOUT_ACTIVITYSTOCKNEWCUSTOMER:
        case  LAYOUT_ACTIVITYSTOCKONLYWAYBILLBASCAN:
        case  LAYOUT_ACTIVITYSTOCKONLYWAYBILLNOSCAN:
        case  LAYOUT_ACTIVITYSTOCKOUT:
        case  LAYOUT_ACTIVITYSTOCKOUTMERGE:
        case  LAYOUT_ACTIVITYSTOCKOUTPIC:
        case  LAYOUT_ACTIVITYSTOCKOUTSELECT:
        case  LAYOUT_ACTIVITYSTOCKQUERY:
        case  LAYOUT_ACTIVITYSTOCKQUERYFUZZY:
        case  LAYOUT_ACTIVITYSTOCKRECORDFAILLIST:
        case  LAYOUT_ACTIVITYSTOCKSEARCH:
        case  LAYOUT_ACTIVITYSTOCKSIGNNOTOUT:
        case  LAYOUT_ACTIVITYSUBMITSTOCKINONLYBATCH:
        case  LAYOUT_ACTIVITYTEMPLATECREATEEDIT:
        case  LAYOUT_ACTIVITYTEMPLATEMANAGER:
        case  LAYOUT_ACTIVITYTEST:
        case  LAYOUT_ACTIVITYUSERREPLY:
        case  LAYOUT_ACTIVITYUSERREPLYCHAT:
        // The dialog number 93 and fragment numbers 94 to 100 share this group with activities.
        // The cut between groups follows the numbering, not layout kinds.
        case  LAYOUT_DIALOGPRIVACYMATCHING:
        case  LAYOUT_FRAGMENTCUSTOMERGROUPED:
        case  LAYOUT_FRAGMENTCUSTOMERTAGGED:
        case  LAYOUT_FRAGMENTHOME:
        case  LAYOUT_FRAGMENTLOGISTICSSYNC:
        case  LAYOUT_FRAGMENTSENDRECORDBATCH:
        case  LAYOUT_FRAGMENTSENDRECORDBATCHDETAIL:
        case  LAYOUT_FRAGMENTSENDRECORDDETAIL: {
          // Example: 93 (dialog_privacy_matching) and 96 (fragment_home) both end in this call,
          // where their cases build DialogPrivacyMatchingBindingImpl and FragmentHomeBindingImpl.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // The third group starts at 101, where fragment_send_record_detail_list follows
        // fragment_send_record_detail.
        case  LAYOUT_FRAGMENTSENDRECORDDETAILLIST:
        case  LAYOUT_FRAGMENTSIGNCUSTOM:
        case  LAYOUT_FRAGMENTSIGNSYSTEM:
        case  LAYOUT_FRAGMENTSTOCKARRANGELIST:
        case  LAYOUT_FRAGMENTSTOCKMANAGER:
        case  LAYOUT_FRAGMENTSTOCKOUTBARSCAN:
        case  LAYOUT_FRAGMENTSTOCKOUTINPUT:
        case  LAYOUT_FRAGMENTSTOCKOUTSCAN:
        case  LAYOUT_FRAGMENTSTOCKRECORDFAILLIST:
        case  LAYOUT_FRAGMENTTEMPLATEMANAGERNORMAL:
        case  LAYOUT_FRAGMENTTEMPLATEMANAGERSMSCALL:
        case  LAYOUT_FRAGMENTTEMPLATEMANAGERTHIRD:
        case  LAYOUT_FRAGMENTTEMPLATEMANAGERVOICE:
        case  LAYOUT_INCLUDECUSTOMEREMPTY:
        case  LAYOUT_INCLUDECUSTOMERGROUP:
        case  LAYOUT_INCLUDECUSTOMERINFO:
        case  LAYOUT_INCLUDESEARCHBAR:
        case  LAYOUT_INCLUDESTOCKINFO:
        case  LAYOUT_ITEMCUSTOMERGROUPCOLORLIST:
        case  LAYOUT_ITEMCUSTOMERGROUPLIST:
        case  LAYOUT_ITEMCUSTOMERTAGLIST:
        case  LAYOUT_ITEMCUSTOMERTAGMANAGERLIST:
        case  LAYOUT_ITEMCUSTOMERWITHTAGLIST:
        case  LAYOUT_ITEMEXPRESSBRANDLIST:
        case  LAYOUT_ITEMEXPRESSBRANDMANAGERLIST:
        case  LAYOUT_ITEMFILLMANAGERLEFTLIST:
        case  LAYOUT_ITEMFILLMANAGERRIGHTLIST:
        case  LAYOUT_ITEMFIXEDBOXMANAGERLIST:
        case  LAYOUT_ITEMFUNCTIONMENULIST:
        case  LAYOUT_ITEMLOGISTICSTRACKLIST:
        case  LAYOUT_ITEMNOTIFYMENULIST:
        case  LAYOUT_ITEMNOTIFYRESENDLIST:
        case  LAYOUT_ITEMNOTIFYSTOCKLIST:
        case  LAYOUT_ITEMNUMBERTYPEMANAGERLIST:
        case  LAYOUT_ITEMOPERATIONLOGLIST:
        case  LAYOUT_ITEMPRIVACYCUSTOMERMATCHLIST:
        case  LAYOUT_ITEMSETTINGSTOCKINLIST:
        case  LAYOUT_ITEMSHELFMANAGERLIST:
        case  LAYOUT_ITEMSIGNCUSTOMLIST:
        case  LAYOUT_ITEMSIGNSYSTEMLIST:
        case  LAYOUT_ITEMSTOCKMANAGERCUSTOMERLIST:
        case  LAYOUT_ITEMSTOCKMANAGERLIST:
        case  LAYOUT_ITEMSTOCKOUTLIST:
        case  LAYOUT_ITEMSTOCKOUTMERGELIST:
        case  LAYOUT_ITEMSTOCKOUTMERGELISTHEAD:
        case  LAYOUT_ITEMSTOCKOUTSELECTLIST:
        case  LAYOUT_ITEMSTOCKRECORDFAILLIST:
        case  LAYOUT_ITEMTEMPLATEMANAGERNORMALLIST:
        case  LAYOUT_ITEMTHIRDINFOLIST: {
          // Whatever internalGetViewDataBinding2 returns, a binding or null, is returned
          // unchanged; an IllegalArgumentException from a tag mismatch passes through to the
          // caller.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the lookup gave 0. A positive number with no case label in this switch would
    // also fall through to here.
    return null;
  }

  /**
   * Counterpart for a layout whose root is several views. Null or empty input returns null at
   * once. For a known layout it requires a tag on the first view and throws RuntimeException
   * without one. No binding is built from several roots here, so every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checking length before views[0] avoids an ArrayIndexOutOfBoundsException for an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view overload: 0 means the layout is not one of this
    // module's, and nothing below runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a known layout with a tagged first view and an unknown layout end here with null.
    return null;
  }

  /**
   * Reverse lookup, from a root view's tag text back to the R.layout id, which can then be passed
   * to getDataBinder. Example: "layout/fragment_home_0" gives R.layout.fragment_home.
   * "fragment_home" without the prefix and suffix, or a tag belonging to another module, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // null is answered with 0 before the map is consulted. HashMap would accept a null key, but no
    // entry uses one, so the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and a miss gives null rather than a default. The check below
    // is needed before unboxing, which would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 serves as "unknown tag", in line with getDataBinder, whose lookup also reads 0 as a layout
    // it does not handle.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a BR field id, or null for an id BR does not declare.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: id 14 resolves to "stockEntity" and id 16 to "viewModel". The names come only from
    // InnerBrLookup, so they must stay in step with the ids used by the binding classes.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one relies on for layouts and variable ids it does not register: the
   * base adapters mapper of the data binding library and three mappers of other modules in this
   * program. Each call builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 4 matches the four adds below. A fifth add would still work, because ArrayList
    // grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The library's own base adapters mapper covers the bindings that ship with the data binding
    // library, not with this module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next three are mappers of other modules. Their layouts are missing from
    // INTERNAL_LAYOUT_ID_LOOKUP, so getDataBinder here returns null for them and leaves them to
    // these mappers.
    result.add(new com.renrobex.base.DataBinderMapperImpl());
    result.add(new com.pelvaren.architecture.DataBinderMapperImpl());
    result.add(new com.pelvaren.custom.DataBinderMapperImpl());
    return result;
  }

  /**
   * Links BR field ids to the variable names used in layout expressions, one entry per BR field.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 17 equals the number of entries put below: ids 0 through 16 without gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // "_all" at id 0 is the data binding library's name for a change notification that covers
      // every property at once.
      sKeys.put(0, "_all");
      // Example: a layout variable named "item" has id 1, so convertBrIdToString(1) returns
      // "item".
      sKeys.put(1, "item");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
      sKeys.put(5, "customer");
      sKeys.put(6, "customerSecond");
      sKeys.put(7, "customerTag");
      sKeys.put(8, "entity");
      sKeys.put(9, "expressEntity");
      sKeys.put(10, "holder");
      sKeys.put(11, "itemClickListener");
      sKeys.put(12, "listener");
      sKeys.put(13, "numberRule");
      sKeys.put(14, "stockEntity");
      sKeys.put(15, "thirdInfo");
      // viewModel is the highest id, 16, so convertBrIdToString(17) already returns null.
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Maps each root tag text to its R.layout id, the reverse of the check the internal methods
   * make; getLayoutId reads it. Its keys must be exactly the strings the three internal methods
   * compare against, or getLayoutId and getDataBinder would disagree about the same tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity 149 up to a table of 256 slots, whose resize threshold at the
     * default load factor is 192. The 149 entries put below therefore cause no resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(149);

    static {
      sKeys.put("layout/activity_coll_manager_0", com.renrobex.home.R.layout.activity_coll_manager);
      sKeys.put("layout/activity_coll_status_edit_0", com.renrobex.home.R.layout.activity_coll_status_edit);
      sKeys.put("layout/activity_customer_create_edit_0", com.renrobex.home.R.layout.activity_customer_create_edit);
      sKeys.put("layout/activity_customer_group_create_edit_0", com.renrobex.home.R.layout.activity_customer_group_create_edit);
      sKeys.put("layout/activity_customer_grouped_0", com.renrobex.home.R.layout.activity_customer_grouped);
      sKeys.put("layout/activity_customer_manager_0", com.renrobex.home.R.layout.activity_customer_manager);
      sKeys.put("layout/activity_customer_search_0", com.renrobex.home.R.layout.activity_customer_search);
      sKeys.put("layout/activity_customer_tag_manager_0", com.renrobex.home.R.layout.activity_customer_tag_manager);
      sKeys.put("layout/activity_express_brand_0", com.renrobex.home.R.layout.activity_express_brand);
      sKeys.put("layout/activity_express_brand_manager_0", com.renrobex.home.R.layout.activity_express_brand_manager);
      sKeys.put("layout/activity_fill_manager_0", com.renrobex.home.R.layout.activity_fill_manager);
      sKeys.put("layout/activity_fixed_box_manager_0", com.renrobex.home.R.layout.activity_fixed_box_manager);
      sKeys.put("layout/activity_function_manager_0", com.renrobex.home.R.layout.activity_function_manager);
      sKeys.put("layout/activity_intercept_express_0", com.renrobex.home.R.layout.activity_intercept_express);
      sKeys.put("layout/activity_intercept_stock_in_0", com.renrobex.home.R.layout.activity_intercept_stock_in);
      sKeys.put("layout/activity_intercept_waybill_no_0", com.renrobex.home.R.layout.activity_intercept_waybill_no);
      sKeys.put("layout/activity_intercept_waybill_no_custom_0", com.renrobex.home.R.layout.activity_intercept_waybill_no_custom);
      sKeys.put("layout/activity_logistics_sync_0", com.renrobex.home.R.layout.activity_logistics_sync);
      sKeys.put("layout/activity_notify_0", com.renrobex.home.R.layout.activity_notify);
      sKeys.put("layout/activity_notify_method_setting_0", com.renrobex.home.R.layout.activity_notify_method_setting);
      sKeys.put("layout/activity_notify_resend_0", com.renrobex.home.R.layout.activity_notify_resend);
      sKeys.put("layout/activity_notify_set_not_0", com.renrobex.home.R.layout.activity_notify_set_not);
      sKeys.put("layout/activity_notify_setting_0", com.renrobex.home.R.layout.activity_notify_setting);
      sKeys.put("layout/activity_notify_stock_0", com.renrobex.home.R.layout.activity_notify_stock);
      sKeys.put("layout/activity_notify_stock_in_batch_0", com.renrobex.home.R.layout.activity_notify_stock_in_batch);
      sKeys.put("layout/activity_number_rule_create_0", com.renrobex.home.R.layout.activity_number_rule_create);
      sKeys.put("layout/activity_number_type_manager_0", com.renrobex.home.R.layout.activity_number_type_manager);
      sKeys.put("layout/activity_photo_detail_0", com.renrobex.home.R.layout.activity_photo_detail);
      sKeys.put("layout/activity_photo_storage_0", com.renrobex.home.R.layout.activity_photo_storage);
      sKeys.put("layout/activity_pickup_code_manager_0", com.renrobex.home.R.layout.activity_pickup_code_manager);
      sKeys.put("layout/activity_position_create_edit_0", com.renrobex.home.R.layout.activity_position_create_edit);
      sKeys.put("layout/activity_position_detail_0", com.renrobex.home.R.layout.activity_position_detail);
      sKeys.put("layout/activity_position_group_0", com.renrobex.home.R.layout.activity_position_group);
      sKeys.put("layout/activity_position_group_create_edit_0", com.renrobex.home.R.layout.activity_position_group_create_edit);
      sKeys.put("layout/activity_position_group_detail_0", com.renrobex.home.R.layout.activity_position_group_detail);
      sKeys.put("layout/activity_position_main_0", com.renrobex.home.R.layout.activity_position_main);
      sKeys.put("layout/activity_position_search_0", com.renrobex.home.R.layout.activity_position_search);
      sKeys.put("layout/activity_print_setting_0", com.renrobex.home.R.layout.activity_print_setting);
      sKeys.put("layout/activity_print_shelf_0", com.renrobex.home.R.layout.activity_print_shelf);
      sKeys.put("layout/activity_printer_select_0", com.renrobex.home.R.layout.activity_printer_select);
      // Round trip: "layout/activity_scan_0" gives R.layout.activity_scan, getDataBinder turns
      // that into 41, and case 41 accepts the same text.
      sKeys.put("layout/activity_scan_0", com.renrobex.home.R.layout.activity_scan);
      sKeys.put("layout/activity_scan_bar_0", com.renrobex.home.R.layout.activity_scan_bar);
      sKeys.put("layout/activity_send_record_batch_detail_0", com.renrobex.home.R.layout.activity_send_record_batch_detail);
      sKeys.put("layout/activity_send_record_history_0", com.renrobex.home.R.layout.activity_send_record_history);
      sKeys.put("layout/activity_send_record_main_0", com.renrobex.home.R.layout.activity_send_record_main);
      sKeys.put("layout/activity_send_record_merge_detail_0", com.renrobex.home.R.layout.activity_send_record_merge_detail);
      sKeys.put("layout/activity_send_record_search_0", com.renrobex.home.R.layout.activity_send_record_search);
      sKeys.put("layout/activity_sendno_setting_0", com.renrobex.home.R.layout.activity_sendno_setting);
      sKeys.put("layout/activity_setting_stockin_0", com.renrobex.home.R.layout.activity_setting_stockin);
      sKeys.put("layout/activity_setting_voice_0", com.renrobex.home.R.layout.activity_setting_voice);
      sKeys.put("layout/activity_shelf_create_edit_0", com.renrobex.home.R.layout.activity_shelf_create_edit);
      sKeys.put("layout/activity_shelf_history_delete_0", com.renrobex.home.R.layout.activity_shelf_history_delete);
      sKeys.put("layout/activity_shelf_manager_0", com.renrobex.home.R.layout.activity_shelf_manager);
      sKeys.put("layout/activity_sign_custom_0", com.renrobex.home.R.layout.activity_sign_custom);
      sKeys.put("layout/activity_sign_custom_create_edit_0", com.renrobex.home.R.layout.activity_sign_custom_create_edit);
      sKeys.put("layout/activity_sign_manager_0", com.renrobex.home.R.layout.activity_sign_manager);
      sKeys.put("layout/activity_stock_arrange_0", com.renrobex.home.R.layout.activity_stock_arrange);
      sKeys.put("layout/activity_stock_arrange_bar_0", com.renrobex.home.R.layout.activity_stock_arrange_bar);
      sKeys.put("layout/activity_stock_arrange_list_0", com.renrobex.home.R.layout.activity_stock_arrange_list);
      sKeys.put("layout/activity_stock_close_0", com.renrobex.home.R.layout.activity_stock_close);
      sKeys.put("layout/activity_stock_detail_0", com.renrobex.home.R.layout.activity_stock_detail);
      sKeys.put("layout/activity_stock_image_preview_0", com.renrobex.home.R.layout.activity_stock_image_preview);
      sKeys.put("layout/activity_stock_in_ba_scan_0", com.renrobex.home.R.layout.activity_stock_in_ba_scan);
      // The key for the ba_scan2 layout keeps the digit before the _0 suffix, exactly as case 64
      // of internalGetViewDataBinding1 compares it.
      sKeys.put("layout/activity_stock_in_ba_scan2_0", com.renrobex.home.R.layout.activity_stock_in_ba_scan2);
      sKeys.put("layout/activity_stock_in_batch_ba_scan_0", com.renrobex.home.R.layout.activity_stock_in_batch_ba_scan);
      sKeys.put("layout/activity_stock_in_batch_detail_0", com.renrobex.home.R.layout.activity_stock_in_batch_detail);
      sKeys.put("layout/activity_stock_in_batch_scan_0", com.renrobex.home.R.layout.activity_stock_in_batch_scan);
      sKeys.put("layout/activity_stock_in_only_import_0", com.renrobex.home.R.layout.activity_stock_in_only_import);
      sKeys.put("layout/activity_stock_in_scan_0", com.renrobex.home.R.layout.activity_stock_in_scan);
      sKeys.put("layout/activity_stock_list_0", com.renrobex.home.R.layout.activity_stock_list);
      sKeys.put("layout/activity_stock_manager_0", com.renrobex.home.R.layout.activity_stock_manager);
      sKeys.put("layout/activity_stock_move_0", com.renrobex.home.R.layout.activity_stock_move);
      sKeys.put("layout/activity_stock_move_bar_0", com.renrobex.home.R.layout.activity_stock_move_bar);
      sKeys.put("layout/activity_stock_mulpackage_0", com.renrobex.home.R.layout.activity_stock_mulpackage);
      sKeys.put("layout/activity_stock_new_customer_0", com.renrobex.home.R.layout.activity_stock_new_customer);
      sKeys.put("layout/activity_stock_only_waybill_ba_scan_0", com.renrobex.home.R.layout.activity_stock_only_waybill_ba_scan);
      sKeys.put("layout/activity_stock_only_waybill_no_scan_0", com.renrobex.home.R.layout.activity_stock_only_waybill_no_scan);
      sKeys.put("layout/activity_stock_out_0", com.renrobex.home.R.layout.activity_stock_out);
      sKeys.put("layout/activity_stock_out_merge_0", com.renrobex.home.R.layout.activity_stock_out_merge);
      sKeys.put("layout/activity_stock_out_pic_0", com.renrobex.home.R.layout.activity_stock_out_pic);
      sKeys.put("layout/activity_stock_out_select_0", com.renrobex.home.R.layout.activity_stock_out_select);
      sKeys.put("layout/activity_stock_query_0", com.renrobex.home.R.layout.activity_stock_query);
      sKeys.put("layout/activity_stock_query_fuzzy_0", com.renrobex.home.R.layout.activity_stock_query_fuzzy);
      sKeys.put("layout/activity_stock_record_fail_list_0", com.renrobex.home.R.layout.activity_stock_record_fail_list);
      sKeys.put("layout/activity_stock_search_0", com.renrobex.home.R.layout.activity_stock_search);
      sKeys.put("layout/activity_stock_sign_not_out_0", com.renrobex.home.R.layout.activity_stock_sign_not_out);
      sKeys.put("layout/activity_submit_stock_in_only_batch_0", com.renrobex.home.R.layout.activity_submit_stock_in_only_batch);
      sKeys.put("layout/activity_template_create_edit_0", com.renrobex.home.R.layout.activity_template_create_edit);
      sKeys.put("layout/activity_template_manager_0", com.renrobex.home.R.layout.activity_template_manager);
      sKeys.put("layout/activity_test_0", com.renrobex.home.R.layout.activity_test);
      sKeys.put("layout/activity_user_reply_0", com.renrobex.home.R.layout.activity_user_reply);
      sKeys.put("layout/activity_user_reply_chat_0", com.renrobex.home.R.layout.activity_user_reply_chat);
      // The dialog layout's key follows the same form as the screens, so getLayoutId resolves a
      // dialog root's tag just like an activity's.
      sKeys.put("layout/dialog_privacy_matching_0", com.renrobex.home.R.layout.dialog_privacy_matching);
      sKeys.put("layout/fragment_customer_grouped_0", com.renrobex.home.R.layout.fragment_customer_grouped);
      sKeys.put("layout/fragment_customer_tagged_0", com.renrobex.home.R.layout.fragment_customer_tagged);
      sKeys.put("layout/fragment_home_0", com.renrobex.home.R.layout.fragment_home);
      sKeys.put("layout/fragment_logistics_sync_0", com.renrobex.home.R.layout.fragment_logistics_sync);
      sKeys.put("layout/fragment_send_record_batch_0", com.renrobex.home.R.layout.fragment_send_record_batch);
      sKeys.put("layout/fragment_send_record_batch_detail_0", com.renrobex.home.R.layout.fragment_send_record_batch_detail);
      sKeys.put("layout/fragment_send_record_detail_0", com.renrobex.home.R.layout.fragment_send_record_detail);
      sKeys.put("layout/fragment_send_record_detail_list_0", com.renrobex.home.R.layout.fragment_send_record_detail_list);
      sKeys.put("layout/fragment_sign_custom_0", com.renrobex.home.R.layout.fragment_sign_custom);
      sKeys.put("layout/fragment_sign_system_0", com.renrobex.home.R.layout.fragment_sign_system);
      sKeys.put("layout/fragment_stock_arrange_list_0", com.renrobex.home.R.layout.fragment_stock_arrange_list);
      sKeys.put("layout/fragment_stock_manager_0", com.renrobex.home.R.layout.fragment_stock_manager);
      sKeys.put("layout/fragment_stock_out_bar_scan_0", com.renrobex.home.R.layout.fragment_stock_out_bar_scan);
      sKeys.put("layout/fragment_stock_out_input_0", com.renrobex.home.R.layout.fragment_stock_out_input);
      sKeys.put("layout/fragment_stock_out_scan_0", com.renrobex.home.R.layout.fragment_stock_out_scan);
      sKeys.put("layout/fragment_stock_record_fail_list_0", com.renrobex.home.R.layout.fragment_stock_record_fail_list);
      sKeys.put("layout/fragment_template_manager_normal_0", com.renrobex.home.R.layout.fragment_template_manager_normal);
      sKeys.put("layout/fragment_template_manager_sms_call_0", com.renrobex.home.R.layout.fragment_template_manager_sms_call);
      sKeys.put("layout/fragment_template_manager_third_0", com.renrobex.home.R.layout.fragment_template_manager_third);
      sKeys.put("layout/fragment_template_manager_voice_0", com.renrobex.home.R.layout.fragment_template_manager_voice);
      // Include layouts are registered here too, so a tag read from an included part resolves to
      // its own layout id, not to that of the enclosing screen.
      sKeys.put("layout/include_customer_empty_0", com.renrobex.home.R.layout.include_customer_empty);
      sKeys.put("layout/include_customer_group_0", com.renrobex.home.R.layout.include_customer_group);
      sKeys.put("layout/include_customer_info_0", com.renrobex.home.R.layout.include_customer_info);
      sKeys.put("layout/include_search_bar_0", com.renrobex.home.R.layout.include_search_bar);
      sKeys.put("layout/include_stock_info_0", com.renrobex.home.R.layout.include_stock_info);
      sKeys.put("layout/item_customer_group_color_list_0", com.renrobex.home.R.layout.item_customer_group_color_list);
      sKeys.put("layout/item_customer_group_list_0", com.renrobex.home.R.layout.item_customer_group_list);
      sKeys.put("layout/item_customer_tag_list_0", com.renrobex.home.R.layout.item_customer_tag_list);
      sKeys.put("layout/item_customer_tag_manager_list_0", com.renrobex.home.R.layout.item_customer_tag_manager_list);
      sKeys.put("layout/item_customer_with_tag_list_0", com.renrobex.home.R.layout.item_customer_with_tag_list);
      sKeys.put("layout/item_express_brand_list_0", com.renrobex.home.R.layout.item_express_brand_list);
      sKeys.put("layout/item_express_brand_manager_list_0", com.renrobex.home.R.layout.item_express_brand_manager_list);
      sKeys.put("layout/item_fill_manager_left_list_0", com.renrobex.home.R.layout.item_fill_manager_left_list);
      sKeys.put("layout/item_fill_manager_right_list_0", com.renrobex.home.R.layout.item_fill_manager_right_list);
      sKeys.put("layout/item_fixed_box_manager_list_0", com.renrobex.home.R.layout.item_fixed_box_manager_list);
      sKeys.put("layout/item_function_menu_list_0", com.renrobex.home.R.layout.item_function_menu_list);
      sKeys.put("layout/item_logistics_track_list_0", com.renrobex.home.R.layout.item_logistics_track_list);
      sKeys.put("layout/item_notify_menu_list_0", com.renrobex.home.R.layout.item_notify_menu_list);
      sKeys.put("layout/item_notify_resend_list_0", com.renrobex.home.R.layout.item_notify_resend_list);
      sKeys.put("layout/item_notify_stock_list_0", com.renrobex.home.R.layout.item_notify_stock_list);
      sKeys.put("layout/item_number_type_manager_list_0", com.renrobex.home.R.layout.item_number_type_manager_list);
      sKeys.put("layout/item_operation_log_list_0", com.renrobex.home.R.layout.item_operation_log_list);
      sKeys.put("layout/item_privacy_customer_match_list_0", com.renrobex.home.R.layout.item_privacy_customer_match_list);
      sKeys.put("layout/item_setting_stockin_list_0", com.renrobex.home.R.layout.item_setting_stockin_list);
      sKeys.put("layout/item_shelf_manager_list_0", com.renrobex.home.R.layout.item_shelf_manager_list);
      sKeys.put("layout/item_sign_custom_list_0", com.renrobex.home.R.layout.item_sign_custom_list);
      sKeys.put("layout/item_sign_system_list_0", com.renrobex.home.R.layout.item_sign_system_list);
      sKeys.put("layout/item_stock_manager_customer_list_0", com.renrobex.home.R.layout.item_stock_manager_customer_list);
      sKeys.put("layout/item_stock_manager_list_0", com.renrobex.home.R.layout.item_stock_manager_list);
      sKeys.put("layout/item_stock_out_list_0", com.renrobex.home.R.layout.item_stock_out_list);
      sKeys.put("layout/item_stock_out_merge_list_0", com.renrobex.home.R.layout.item_stock_out_merge_list);
      // The head and non-head merge list keys differ only by _head. HashMap.put with an existing
      // key would replace the earlier id, so each tag text must appear once.
      sKeys.put("layout/item_stock_out_merge_list_head_0", com.renrobex.home.R.layout.item_stock_out_merge_list_head);
      sKeys.put("layout/item_stock_out_select_list_0", com.renrobex.home.R.layout.item_stock_out_select_list);
      sKeys.put("layout/item_stock_record_fail_list_0", com.renrobex.home.R.layout.item_stock_record_fail_list);
      // Round trip: "layout/item_template_manager_normal_list_0" gives its layout id, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 148, and internalGetViewDataBinding2 accepts the same
      // text.
      sKeys.put("layout/item_template_manager_normal_list_0", com.renrobex.home.R.layout.item_template_manager_normal_list);
      sKeys.put("layout/item_third_info_list_0", com.renrobex.home.R.layout.item_third_info_list);
    }
  }
}
