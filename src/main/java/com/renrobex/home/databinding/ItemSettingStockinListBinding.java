/*
 * Holds the six view references for the item_setting_stockin_list layout, plus two bindable
 * variables: a stock setting entity and an item click listener. It offers static inflate and bind
 * factories for the layout. The views are fixed once in the constructor. The variables are read
 * through getters and written only through abstract setters, and each subclass implementation
 * decides whether a change schedules a rebind. Factories without a component forward to their
 * deprecated counterparts with DataBindingUtil's default component, and each path ends in
 * inflateInternal or bind with the same layout id, cast to this type.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renrobex.base.entity.StockSettingItemEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemSettingStockinListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView questionIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeRelativeLayout rootLayout;

  @NonNull
  public final SwitchCompat settingSwitch;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  /**
   * The subclass's executeBindings reads this entity's name into nameText; null leaves the name
   * null.
   */
  @Bindable
  public StockSettingItemEntity mStockSetting;

  @Bindable
  public OnItemClickListener mItemClickListener;

  /**
   * The views arrive positionally in this order, so the subclass's cast list has to match it
   * exactly.
   */
  public ItemSettingStockinListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView questionIcon, LinearLayout contentLayout,
      ShapeRelativeLayout rootLayout, SwitchCompat settingSwitch, TextView contentText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionIcon = questionIcon;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.settingSwitch = settingSwitch;
    this.contentText = contentText;
    this.nameText = nameText;
  }

  /**
   * Set through setVariable with BR.item, or called directly; the implementation decides how the
   * change reaches the views.
   */
  public abstract void setStockSetting(@Nullable StockSettingItemEntity stockSetting);

  @Nullable
  public StockSettingItemEntity getStockSetting() {
    return mStockSetting;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemSettingStockinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingStockinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are applied to the root
    // ShapeRelativeLayout.
    return (ItemSettingStockinListBinding)inflateInternal(inflater, R.layout.item_setting_stockin_list, null, false, component);
  }

  @NonNull
  public static ItemSettingStockinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingStockinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the list's parent ViewGroup here lets the item root receive that container's layout
    // params.
    return (ItemSettingStockinListBinding)inflateInternal(inflater, R.layout.item_setting_stockin_list, root, attachToRoot, component);
  }

  /**
   * The view must come from item_setting_stockin_list, because that layout id selects the binding
   * class.
   */
  public static ItemSettingStockinListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingStockinListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSettingStockinListBinding)bind(component, view, R.layout.item_setting_stockin_list);
  }
}
