/*
 * A bottom-sheet dialog whose content view is a Vp2PickerView built in the constructor, and which
 * forwards the level limit, the selection listener and preselection requests to that view.
 * Preselection accepts an AddressBean, full codes, or code fragments; the bean and fragment routes
 * both end in selectByCodes, which normalises province and city codes before handing all four
 * codes to the view. The colour and text-size setters write static Vp2PickerConfig fields, so
 * every picker shares them rather than this dialog holding them.
 */
package com.pelvaren.map.citypicker;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.citypicker.viewpager.Vp2PickerConfig;
import com.pelvaren.map.citypicker.viewpager.Vp2PickerView;
import com.pelvaren.popup.dialog.BaseBottomDialog;
import com.pelvaren.popup.dialog.ListenableDialog;
import com.pelvaren.popup.dialog.Listener;

public class AddressPickerDialog extends BaseBottomDialog
    implements Listener.OnShowListener, Listener.OnDismissListener {

  public final Activity activity;
  public final Vp2PickerView pickerView;

  public AddressPickerDialog(Activity activity) {
    super(activity);
    this.activity = activity;
    // The view receives this dialog as well as the activity, and getContentView returns this same
    // instance.
    this.pickerView = new Vp2PickerView(activity, this);
  }

  @Override
  public void onDialogCreated(@Nullable Bundle savedInstanceState) {
    super.onDialogCreated(savedInstanceState);
    setOutsideCancelable(false);
  }

  @Override
  public void initView(View contentView) {
    super.initView(contentView);
    // The dialog registers itself for show and dismiss events; both handlers have empty bodies.
    addOnShowListener(this);
    addOnDismissListener(this);
  }

  public void prepareShow() {
    super.setUiBeforShow();
  }

  @Override
  public @NonNull View getContentView() {
    return pickerView;
  }

  /**
   * 设置选中项颜色
   *
   * @param color 颜色
   */
  public void setSelectedColor(@ColorInt int color) {
    // This is a static field, so the change reaches every picker view, not only this dialog's.
    Vp2PickerConfig.selectedTextColor = color;
  }

  /**
   * 设置分割线颜色
   *
   * @param color 颜色
   */
  public void setDividerColor(@ColorInt int color) {
    Vp2PickerConfig.dividerColor = color;
  }

  /**
   * 设置文本字体大小
   *
   * @param textSize 字体大小
   */
  public void setTextSize(float textSize) {
    Vp2PickerConfig.normalTextSize = textSize;
  }

  /**
   * 设置最大级别
   *
   * @param maxLevel 最大级别，最小为2
   */
  public void setMaxLevel(@IntRange(from = 2) int maxLevel) {
    pickerView.setMaxLevel(maxLevel);
  }

  /**
   * 设置选中回调
   *
   * @param listener 监听
   */
  public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
    pickerView.setOnAddressSelectedListener(listener);
  }

  /**
   * 根据地址选中.
   * @param select 要选中的地址
   */
  public void selectByAddress(AddressBean select) {
    if (select == null) {
      return; // 如果选中的地址为空，直接退出
    }
    // 如果选中地址的乡镇code为空或空字符串，直接退出
    if (TextUtils.isEmpty(select.getTowncode())) {
      return;
    }

    // 如果乡镇code长度大于等于9，由它截出各级code
    if (select.getTowncode().length() >= 9) {
      // 使用乡镇code的前2位、前4位、前6位和前9位作为省、市、区和街道的code
      String provinceCode = select.getTowncode().substring(0, 2);
      String cityCode = select.getTowncode().substring(0, 4);
      String areaCode = select.getTowncode().substring(0, 6);
      // Example: towncode "123456789012" gives "12", "1234", "123456" and "123456789"; digits
      // beyond the ninth are dropped.
      String streetCode = select.getTowncode().substring(0, 9);
      // 调用selectByCodes方法，按照选中省、市、区和街道的code进行选中
      this.selectByCodes(provinceCode, cityCode, areaCode, streetCode);
    } else { // 否则按照地址中的省、市、区和乡镇code进行选中
      // Short towncodes fall back to the bean's own code fields. The long form of province and
      // city is taken only when the short one is empty, and the area and town codes are passed as
      // they are.
      String provinceCode = select.getProvinceCode();
      if (TextUtils.isEmpty(provinceCode)) {
        provinceCode = select.getProvinceLongCode();
      }
      String cityCode = select.getCityCode();
      if (TextUtils.isEmpty(cityCode)) {
        cityCode = select.getCityLongCode();
      }
      this.selectByCodes(provinceCode, cityCode, select.getAdCode(), select.getTowncode());
    }
  }

  /**
   * 根据地址选中
   *
   * @param provinceCode 省级code
   * @param cityCode     市级code
   * @param areaCode     区级code
   * @param streetCode   街道级code
   */
  public void selectByCodes(String provinceCode, String cityCode, String areaCode,
      String streetCode) {
    // 如果provinceCode不为空，则去除末尾成对的0；否则不做处理
    if (!TextUtils.isEmpty(provinceCode)) {
      // Trailing pairs of zeros are stripped so long and short forms match, e.g. "110000" becomes "11" and
      // "110100" becomes "1101"; area and street codes are passed unchanged.
      provinceCode = provinceCode.replaceAll("(00)+$", "");
    }
    // 如果cityCode不为空，则去除末尾成对的0；否则不做处理
    if (!TextUtils.isEmpty(cityCode)) {
      cityCode = cityCode.replaceAll("(00)+$", "");
    }
    // Codes that were null or empty reach the view unchanged.
    pickerView.selectByCodes(provinceCode, cityCode, areaCode, streetCode);
  }

  /**
   * 将各级code片段依次拼接后选中
   *
   * @param provinceCodes 省级code
   * @param cityCodes     市级code片段
   * @param areaCodes     区级code片段
   * @param streetCodes   街道级code片段
   */
  public void selectByLevelNames(String provinceCodes, String cityCodes, String areaCodes,
      String streetCodes) {
    // Each level is built only when every level above it was given, so an empty cityCodes leaves
    // area and street null even if their fragments are set.
    String cityCode = null;
    String areaCode = null;
    String streetCode = null;

    if (!TextUtils.isEmpty(cityCodes)) {
      cityCode = provinceCodes + cityCodes;
      if (!TextUtils.isEmpty(areaCodes)) {
        areaCode = cityCode + areaCodes;
        if (!TextUtils.isEmpty(streetCodes)) {
          streetCode = areaCode + streetCodes;
        }
      }
    }
    // Example: "12", "34", "56", "789" yield city "1234", area "123456" and street "123456789"
    // before the trailing-zero stripping in selectByCodes.
    selectByCodes(provinceCodes, cityCode, areaCode, streetCode);
  }

  @Override
  public void onShow(ListenableDialog dialog) {

  }

  @Override
  public void onDismiss(ListenableDialog dialog) {

  }
}
