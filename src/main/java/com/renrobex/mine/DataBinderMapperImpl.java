package com.renrobex.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.mine.databinding.ActivityAboutBindingImpl;
import com.renrobex.mine.databinding.ActivityAccountDeactivateBindingImpl;
import com.renrobex.mine.databinding.ActivityAccountResetPwdBindingImpl;
import com.renrobex.mine.databinding.ActivityAccountSwitchBindingImpl;
import com.renrobex.mine.databinding.ActivityAuthInputBindingImpl;
import com.renrobex.mine.databinding.ActivityAuthResultBindingImpl;
import com.renrobex.mine.databinding.ActivityCustomerSupportBindingImpl;
import com.renrobex.mine.databinding.ActivityDeviceManagerBindingImpl;
import com.renrobex.mine.databinding.ActivityEmployeeCreateBindingImpl;
import com.renrobex.mine.databinding.ActivityFeedbackBindingImpl;
import com.renrobex.mine.databinding.ActivityPersonInfoBindingImpl;
import com.renrobex.mine.databinding.ActivityProtocolWebBindingImpl;
import com.renrobex.mine.databinding.ActivityRechargeMainBindingImpl;
import com.renrobex.mine.databinding.ActivityRechargePayBindingImpl;
import com.renrobex.mine.databinding.ActivityRechargeRecordBindingImpl;
import com.renrobex.mine.databinding.ActivityRechargeToOtherBindingImpl;
import com.renrobex.mine.databinding.ActivityRechargeUsageBillBindingImpl;
import com.renrobex.mine.databinding.ActivityRechargeUsageBillDetailBindingImpl;
import com.renrobex.mine.databinding.ActivitySettingAutoSignOutBindingImpl;
import com.renrobex.mine.databinding.ActivitySettingMineBindingImpl;
import com.renrobex.mine.databinding.ActivitySettingSystemBindingImpl;
import com.renrobex.mine.databinding.ActivitySettingThirdBindingImpl;
import com.renrobex.mine.databinding.ActivitySettingThirdDelayBindingImpl;
import com.renrobex.mine.databinding.ActivitySettingWaterMarkBindingImpl;
import com.renrobex.mine.databinding.ActivityStationDetailBindingImpl;
import com.renrobex.mine.databinding.ActivityStationImproveBindingImpl;
import com.renrobex.mine.databinding.ActivityStationInfoEditBindingImpl;
import com.renrobex.mine.databinding.ActivitySubAccountPermissionBindingImpl;
import com.renrobex.mine.databinding.ActivitySubAdminCreateEditBindingImpl;
import com.renrobex.mine.databinding.ActivitySubStationCreateBindingImpl;
import com.renrobex.mine.databinding.ActivitySubStationSwitchBindingImpl;
import com.renrobex.mine.databinding.ActivityUpdateMobileBindingImpl;
import com.renrobex.mine.databinding.ActivityUpdateNicknameBindingImpl;
import com.renrobex.mine.databinding.ActivityUserNumberBindingImpl;
import com.renrobex.mine.databinding.ActivityUserNumberEditBindingImpl;
import com.renrobex.mine.databinding.ActivityVerifyBusinessBindingImpl;
import com.renrobex.mine.databinding.ActivityVerifyIdentityBindingImpl;
import com.renrobex.mine.databinding.ActivityVerifyListBindingImpl;
import com.renrobex.mine.databinding.ActivityWebAuthBindingImpl;
import com.renrobex.mine.databinding.ActivityWebUrlBindingImpl;
import com.renrobex.mine.databinding.ActivityWelfareExRecordBindingImpl;
import com.renrobex.mine.databinding.ActivityWelfareExchangeBindingImpl;
import com.renrobex.mine.databinding.ActivityWelfareMainBindingImpl;
import com.renrobex.mine.databinding.ActivityWelfareNewTaskBindingImpl;
import com.renrobex.mine.databinding.FragmentMineBindingImpl;
import com.renrobex.mine.databinding.FragmentThirdDelaySettingListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of the mine module to their bindings. Internal ids start at 1 because
 * SparseIntArray.get returns 0 for a missing key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYABOUT = 1;

  public static final int LAYOUT_ACTIVITYACCOUNTDEACTIVATE = 2;

  public static final int LAYOUT_ACTIVITYACCOUNTRESETPWD = 3;

  public static final int LAYOUT_ACTIVITYACCOUNTSWITCH = 4;

  public static final int LAYOUT_ACTIVITYAUTHINPUT = 5;

  public static final int LAYOUT_ACTIVITYAUTHRESULT = 6;

  public static final int LAYOUT_ACTIVITYCUSTOMERSUPPORT = 7;

  public static final int LAYOUT_ACTIVITYDEVICEMANAGER = 8;

  public static final int LAYOUT_ACTIVITYEMPLOYEECREATE = 9;

  public static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  public static final int LAYOUT_ACTIVITYPERSONINFO = 11;

  public static final int LAYOUT_ACTIVITYPROTOCOLWEB = 12;

  public static final int LAYOUT_ACTIVITYRECHARGEMAIN = 13;

  public static final int LAYOUT_ACTIVITYRECHARGEPAY = 14;

  public static final int LAYOUT_ACTIVITYRECHARGERECORD = 15;

  public static final int LAYOUT_ACTIVITYRECHARGETOOTHER = 16;

  public static final int LAYOUT_ACTIVITYRECHARGEUSAGEBILL = 17;

  public static final int LAYOUT_ACTIVITYRECHARGEUSAGEBILLDETAIL = 18;

  public static final int LAYOUT_ACTIVITYSETTINGAUTOSIGNOUT = 19;

  public static final int LAYOUT_ACTIVITYSETTINGMINE = 20;

  public static final int LAYOUT_ACTIVITYSETTINGSYSTEM = 21;

  public static final int LAYOUT_ACTIVITYSETTINGTHIRD = 22;

  public static final int LAYOUT_ACTIVITYSETTINGTHIRDDELAY = 23;

  public static final int LAYOUT_ACTIVITYSETTINGWATERMARK = 24;

  public static final int LAYOUT_ACTIVITYSTATIONDETAIL = 25;

  public static final int LAYOUT_ACTIVITYSTATIONIMPROVE = 26;

  public static final int LAYOUT_ACTIVITYSTATIONINFOEDIT = 27;

  public static final int LAYOUT_ACTIVITYSUBACCOUNTPERMISSION = 28;

  public static final int LAYOUT_ACTIVITYSUBADMINCREATEEDIT = 29;

  public static final int LAYOUT_ACTIVITYSUBSTATIONCREATE = 30;

  public static final int LAYOUT_ACTIVITYSUBSTATIONSWITCH = 31;

  public static final int LAYOUT_ACTIVITYUPDATEMOBILE = 32;

  public static final int LAYOUT_ACTIVITYUPDATENICKNAME = 33;

  public static final int LAYOUT_ACTIVITYUSERNUMBER = 34;

  public static final int LAYOUT_ACTIVITYUSERNUMBEREDIT = 35;

  public static final int LAYOUT_ACTIVITYVERIFYBUSINESS = 36;

  public static final int LAYOUT_ACTIVITYVERIFYIDENTITY = 37;

  public static final int LAYOUT_ACTIVITYVERIFYLIST = 38;

  public static final int LAYOUT_ACTIVITYWEBAUTH = 39;

  public static final int LAYOUT_ACTIVITYWEBURL = 40;

  public static final int LAYOUT_ACTIVITYWELFAREEXRECORD = 41;

  public static final int LAYOUT_ACTIVITYWELFAREEXCHANGE = 42;

  public static final int LAYOUT_ACTIVITYWELFAREMAIN = 43;

  public static final int LAYOUT_ACTIVITYWELFARENEWTASK = 44;

  public static final int LAYOUT_FRAGMENTMINE = 45;

  public static final int LAYOUT_FRAGMENTTHIRDDELAYSETTINGLIST = 46;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_account_deactivate, LAYOUT_ACTIVITYACCOUNTDEACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_account_reset_pwd, LAYOUT_ACTIVITYACCOUNTRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_account_switch, LAYOUT_ACTIVITYACCOUNTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_auth_input, LAYOUT_ACTIVITYAUTHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_auth_result, LAYOUT_ACTIVITYAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_customer_support, LAYOUT_ACTIVITYCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_device_manager, LAYOUT_ACTIVITYDEVICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_employee_create, LAYOUT_ACTIVITYEMPLOYEECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_protocol_web, LAYOUT_ACTIVITYPROTOCOLWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_recharge_main, LAYOUT_ACTIVITYRECHARGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_recharge_pay, LAYOUT_ACTIVITYRECHARGEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_recharge_to_other, LAYOUT_ACTIVITYRECHARGETOOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_recharge_usage_bill, LAYOUT_ACTIVITYRECHARGEUSAGEBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_recharge_usage_bill_detail, LAYOUT_ACTIVITYRECHARGEUSAGEBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_setting_auto_sign_out, LAYOUT_ACTIVITYSETTINGAUTOSIGNOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_setting_mine, LAYOUT_ACTIVITYSETTINGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_setting_system, LAYOUT_ACTIVITYSETTINGSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_setting_third, LAYOUT_ACTIVITYSETTINGTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_setting_third_delay, LAYOUT_ACTIVITYSETTINGTHIRDDELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_setting_water_mark, LAYOUT_ACTIVITYSETTINGWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_station_detail, LAYOUT_ACTIVITYSTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_station_improve, LAYOUT_ACTIVITYSTATIONIMPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_station_info_edit, LAYOUT_ACTIVITYSTATIONINFOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_sub_account_permission, LAYOUT_ACTIVITYSUBACCOUNTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_sub_admin_create_edit, LAYOUT_ACTIVITYSUBADMINCREATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_sub_station_create, LAYOUT_ACTIVITYSUBSTATIONCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_sub_station_switch, LAYOUT_ACTIVITYSUBSTATIONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_update_mobile, LAYOUT_ACTIVITYUPDATEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_update_nickname, LAYOUT_ACTIVITYUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_user_number, LAYOUT_ACTIVITYUSERNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_user_number_edit, LAYOUT_ACTIVITYUSERNUMBEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_verify_business, LAYOUT_ACTIVITYVERIFYBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_verify_identity, LAYOUT_ACTIVITYVERIFYIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_verify_list, LAYOUT_ACTIVITYVERIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_web_auth, LAYOUT_ACTIVITYWEBAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_web_url, LAYOUT_ACTIVITYWEBURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_welfare_ex_record, LAYOUT_ACTIVITYWELFAREEXRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_welfare_exchange, LAYOUT_ACTIVITYWELFAREEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_welfare_main, LAYOUT_ACTIVITYWELFAREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.activity_welfare_new_task, LAYOUT_ACTIVITYWELFARENEWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrobex.mine.R.layout.fragment_third_delay_setting_list, LAYOUT_FRAGMENTTHIRDDELAYSETTINGLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrobex.base.DataBinderMapperImpl());
    result.add(new com.pelvaren.architecture.DataBinderMapperImpl());
    result.add(new com.pelvaren.custom.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDEACTIVATE: {
          if("layout/activity_account_deactivate_0".equals(tag)) {
            return new ActivityAccountDeactivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_deactivate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTRESETPWD: {
          if("layout/activity_account_reset_pwd_0".equals(tag)) {
            return new ActivityAccountResetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_reset_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSWITCH: {
          if("layout/activity_account_switch_0".equals(tag)) {
            return new ActivityAccountSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHINPUT: {
          if("layout/activity_auth_input_0".equals(tag)) {
            return new ActivityAuthInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHRESULT: {
          if("layout/activity_auth_result_0".equals(tag)) {
            return new ActivityAuthResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSUPPORT: {
          if("layout/activity_customer_support_0".equals(tag)) {
            return new ActivityCustomerSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMANAGER: {
          if("layout/activity_device_manager_0".equals(tag)) {
            return new ActivityDeviceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEECREATE: {
          if("layout/activity_employee_create_0".equals(tag)) {
            return new ActivityEmployeeCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if("layout/activity_person_info_0".equals(tag)) {
            return new ActivityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOLWEB: {
          if("layout/activity_protocol_web_0".equals(tag)) {
            return new ActivityProtocolWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEMAIN: {
          if("layout/activity_recharge_main_0".equals(tag)) {
            return new ActivityRechargeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEPAY: {
          if("layout/activity_recharge_pay_0".equals(tag)) {
            return new ActivityRechargePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGERECORD: {
          if("layout/activity_recharge_record_0".equals(tag)) {
            return new ActivityRechargeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGETOOTHER: {
          if("layout/activity_recharge_to_other_0".equals(tag)) {
            return new ActivityRechargeToOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_to_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEUSAGEBILL: {
          if("layout/activity_recharge_usage_bill_0".equals(tag)) {
            return new ActivityRechargeUsageBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_usage_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEUSAGEBILLDETAIL: {
          if("layout/activity_recharge_usage_bill_detail_0".equals(tag)) {
            return new ActivityRechargeUsageBillDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_usage_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGAUTOSIGNOUT: {
          if("layout/activity_setting_auto_sign_out_0".equals(tag)) {
            return new ActivitySettingAutoSignOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_auto_sign_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGMINE: {
          if("layout/activity_setting_mine_0".equals(tag)) {
            return new ActivitySettingMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSYSTEM: {
          if("layout/activity_setting_system_0".equals(tag)) {
            return new ActivitySettingSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGTHIRD: {
          if("layout/activity_setting_third_0".equals(tag)) {
            return new ActivitySettingThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGTHIRDDELAY: {
          if("layout/activity_setting_third_delay_0".equals(tag)) {
            return new ActivitySettingThirdDelayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_third_delay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGWATERMARK: {
          if("layout/activity_setting_water_mark_0".equals(tag)) {
            return new ActivitySettingWaterMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_water_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONDETAIL: {
          if("layout/activity_station_detail_0".equals(tag)) {
            return new ActivityStationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONIMPROVE: {
          if("layout/activity_station_improve_0".equals(tag)) {
            return new ActivityStationImproveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_improve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINFOEDIT: {
          if("layout/activity_station_info_edit_0".equals(tag)) {
            return new ActivityStationInfoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_info_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBACCOUNTPERMISSION: {
          if("layout/activity_sub_account_permission_0".equals(tag)) {
            return new ActivitySubAccountPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_account_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBADMINCREATEEDIT: {
          if("layout/activity_sub_admin_create_edit_0".equals(tag)) {
            return new ActivitySubAdminCreateEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_admin_create_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSTATIONCREATE: {
          if("layout/activity_sub_station_create_0".equals(tag)) {
            return new ActivitySubStationCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_station_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSTATIONSWITCH: {
          if("layout/activity_sub_station_switch_0".equals(tag)) {
            return new ActivitySubStationSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_station_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEMOBILE: {
          if("layout/activity_update_mobile_0".equals(tag)) {
            return new ActivityUpdateMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATENICKNAME: {
          if("layout/activity_update_nickname_0".equals(tag)) {
            return new ActivityUpdateNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERNUMBER: {
          if("layout/activity_user_number_0".equals(tag)) {
            return new ActivityUserNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERNUMBEREDIT: {
          if("layout/activity_user_number_edit_0".equals(tag)) {
            return new ActivityUserNumberEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_number_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYBUSINESS: {
          if("layout/activity_verify_business_0".equals(tag)) {
            return new ActivityVerifyBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_business is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYIDENTITY: {
          if("layout/activity_verify_identity_0".equals(tag)) {
            return new ActivityVerifyIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYLIST: {
          if("layout/activity_verify_list_0".equals(tag)) {
            return new ActivityVerifyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBAUTH: {
          if("layout/activity_web_auth_0".equals(tag)) {
            return new ActivityWebAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBURL: {
          if("layout/activity_web_url_0".equals(tag)) {
            return new ActivityWebUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_url is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELFAREEXRECORD: {
          if("layout/activity_welfare_ex_record_0".equals(tag)) {
            return new ActivityWelfareExRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welfare_ex_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELFAREEXCHANGE: {
          if("layout/activity_welfare_exchange_0".equals(tag)) {
            return new ActivityWelfareExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welfare_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELFAREMAIN: {
          if("layout/activity_welfare_main_0".equals(tag)) {
            return new ActivityWelfareMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welfare_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELFARENEWTASK: {
          if("layout/activity_welfare_new_task_0".equals(tag)) {
            return new ActivityWelfareNewTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welfare_new_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHIRDDELAYSETTINGLIST: {
          if("layout/fragment_third_delay_setting_list_0".equals(tag)) {
            return new FragmentThirdDelaySettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_third_delay_setting_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(16, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      sKeys.put("layout/activity_about_0", com.renrobex.mine.R.layout.activity_about);
      sKeys.put("layout/activity_account_deactivate_0", com.renrobex.mine.R.layout.activity_account_deactivate);
      sKeys.put("layout/activity_account_reset_pwd_0", com.renrobex.mine.R.layout.activity_account_reset_pwd);
      sKeys.put("layout/activity_account_switch_0", com.renrobex.mine.R.layout.activity_account_switch);
      sKeys.put("layout/activity_auth_input_0", com.renrobex.mine.R.layout.activity_auth_input);
      sKeys.put("layout/activity_auth_result_0", com.renrobex.mine.R.layout.activity_auth_result);
      sKeys.put("layout/activity_customer_support_0", com.renrobex.mine.R.layout.activity_customer_support);
      sKeys.put("layout/activity_device_manager_0", com.renrobex.mine.R.layout.activity_device_manager);
      sKeys.put("layout/activity_employee_create_0", com.renrobex.mine.R.layout.activity_employee_create);
      sKeys.put("layout/activity_feedback_0", com.renrobex.mine.R.layout.activity_feedback);
      sKeys.put("layout/activity_person_info_0", com.renrobex.mine.R.layout.activity_person_info);
      sKeys.put("layout/activity_protocol_web_0", com.renrobex.mine.R.layout.activity_protocol_web);
      sKeys.put("layout/activity_recharge_main_0", com.renrobex.mine.R.layout.activity_recharge_main);
      sKeys.put("layout/activity_recharge_pay_0", com.renrobex.mine.R.layout.activity_recharge_pay);
      sKeys.put("layout/activity_recharge_record_0", com.renrobex.mine.R.layout.activity_recharge_record);
      sKeys.put("layout/activity_recharge_to_other_0", com.renrobex.mine.R.layout.activity_recharge_to_other);
      sKeys.put("layout/activity_recharge_usage_bill_0", com.renrobex.mine.R.layout.activity_recharge_usage_bill);
      sKeys.put("layout/activity_recharge_usage_bill_detail_0", com.renrobex.mine.R.layout.activity_recharge_usage_bill_detail);
      sKeys.put("layout/activity_setting_auto_sign_out_0", com.renrobex.mine.R.layout.activity_setting_auto_sign_out);
      sKeys.put("layout/activity_setting_mine_0", com.renrobex.mine.R.layout.activity_setting_mine);
      sKeys.put("layout/activity_setting_system_0", com.renrobex.mine.R.layout.activity_setting_system);
      sKeys.put("layout/activity_setting_third_0", com.renrobex.mine.R.layout.activity_setting_third);
      sKeys.put("layout/activity_setting_third_delay_0", com.renrobex.mine.R.layout.activity_setting_third_delay);
      sKeys.put("layout/activity_setting_water_mark_0", com.renrobex.mine.R.layout.activity_setting_water_mark);
      sKeys.put("layout/activity_station_detail_0", com.renrobex.mine.R.layout.activity_station_detail);
      sKeys.put("layout/activity_station_improve_0", com.renrobex.mine.R.layout.activity_station_improve);
      sKeys.put("layout/activity_station_info_edit_0", com.renrobex.mine.R.layout.activity_station_info_edit);
      sKeys.put("layout/activity_sub_account_permission_0", com.renrobex.mine.R.layout.activity_sub_account_permission);
      sKeys.put("layout/activity_sub_admin_create_edit_0", com.renrobex.mine.R.layout.activity_sub_admin_create_edit);
      sKeys.put("layout/activity_sub_station_create_0", com.renrobex.mine.R.layout.activity_sub_station_create);
      sKeys.put("layout/activity_sub_station_switch_0", com.renrobex.mine.R.layout.activity_sub_station_switch);
      sKeys.put("layout/activity_update_mobile_0", com.renrobex.mine.R.layout.activity_update_mobile);
      sKeys.put("layout/activity_update_nickname_0", com.renrobex.mine.R.layout.activity_update_nickname);
      sKeys.put("layout/activity_user_number_0", com.renrobex.mine.R.layout.activity_user_number);
      sKeys.put("layout/activity_user_number_edit_0", com.renrobex.mine.R.layout.activity_user_number_edit);
      sKeys.put("layout/activity_verify_business_0", com.renrobex.mine.R.layout.activity_verify_business);
      sKeys.put("layout/activity_verify_identity_0", com.renrobex.mine.R.layout.activity_verify_identity);
      sKeys.put("layout/activity_verify_list_0", com.renrobex.mine.R.layout.activity_verify_list);
      sKeys.put("layout/activity_web_auth_0", com.renrobex.mine.R.layout.activity_web_auth);
      sKeys.put("layout/activity_web_url_0", com.renrobex.mine.R.layout.activity_web_url);
      sKeys.put("layout/activity_welfare_ex_record_0", com.renrobex.mine.R.layout.activity_welfare_ex_record);
      sKeys.put("layout/activity_welfare_exchange_0", com.renrobex.mine.R.layout.activity_welfare_exchange);
      sKeys.put("layout/activity_welfare_main_0", com.renrobex.mine.R.layout.activity_welfare_main);
      sKeys.put("layout/activity_welfare_new_task_0", com.renrobex.mine.R.layout.activity_welfare_new_task);
      sKeys.put("layout/fragment_mine_0", com.renrobex.mine.R.layout.fragment_mine);
      sKeys.put("layout/fragment_third_delay_setting_list_0", com.renrobex.mine.R.layout.fragment_third_delay_setting_list);
    }
  }
}
