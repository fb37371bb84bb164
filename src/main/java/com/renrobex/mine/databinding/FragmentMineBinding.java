package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of fragment_mine that carry an id. The layout declares no binding
 * variables.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPersonInfo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.TextView tvUsername;

  @NonNull
  public final android.widget.TextView tvMobile;

  @NonNull
  public final android.widget.TextView tvAccountRole;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSetting;

  @NonNull
  public final android.widget.LinearLayout llStationInfo;

  @NonNull
  public final android.widget.TextView tvStationName;

  @NonNull
  public final android.widget.LinearLayout llSwitchStation;

  @NonNull
  public final android.widget.TextView tvSwitchStation;

  @NonNull
  public final android.widget.LinearLayout llRecharge;

  @NonNull
  public final android.widget.TextView tvBalance;

  @NonNull
  public final android.widget.LinearLayout llCloudStorage;

  @NonNull
  public final android.widget.TextView tvStorageNum;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTopMenu;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMenu;

  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llPersonInfo,
      androidx.appcompat.widget.AppCompatImageView ivAvatar,
      android.widget.TextView tvNickname,
      android.widget.TextView tvUsername,
      android.widget.TextView tvMobile,
      android.widget.TextView tvAccountRole,
      androidx.appcompat.widget.AppCompatImageView ivSetting,
      android.widget.LinearLayout llStationInfo,
      android.widget.TextView tvStationName,
      android.widget.LinearLayout llSwitchStation,
      android.widget.TextView tvSwitchStation,
      android.widget.LinearLayout llRecharge,
      android.widget.TextView tvBalance,
      android.widget.LinearLayout llCloudStorage,
      android.widget.TextView tvStorageNum,
      androidx.recyclerview.widget.RecyclerView rvTopMenu,
      androidx.recyclerview.widget.RecyclerView rvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPersonInfo = llPersonInfo;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvUsername = tvUsername;
    this.tvMobile = tvMobile;
    this.tvAccountRole = tvAccountRole;
    this.ivSetting = ivSetting;
    this.llStationInfo = llStationInfo;
    this.tvStationName = tvStationName;
    this.llSwitchStation = llSwitchStation;
    this.tvSwitchStation = tvSwitchStation;
    this.llRecharge = llRecharge;
    this.tvBalance = tvBalance;
    this.llCloudStorage = llCloudStorage;
    this.tvStorageNum = tvStorageNum;
    this.rvTopMenu = rvTopMenu;
    this.rvMenu = rvMenu;
  }
}
