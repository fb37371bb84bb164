/*
 * Holds the typed references for the activity_setting_water_mark screen: the included toolbar
 * binding, four SwitchCompat toggles and a TextView, all final and set once through the
 * constructor. The static inflate methods create the layout and the bind methods attach to a view
 * that already exists. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which call into ViewDataBinding.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

/**
 * A concrete subclass must supply every view through the constructor, because the fields cannot be
 * assigned later.
 */
public abstract class ActivitySettingWaterMarkBinding extends ViewDataBinding {
  /**
   * This is the nested binding of the included toolbar layout, not a View.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * The four switches are separate fields, so code that reads or sets them must name each one.
   */
  @NonNull
  public final SwitchCompat switchWaterMarkOne;

  @NonNull
  public final SwitchCompat switchWaterMarkTwo;

  @NonNull
  public final SwitchCompat switchWaterMarkThree;

  @NonNull
  public final SwitchCompat switchWaterMarkFour;

  /**
   * A plain TextView next to the switches; nothing in this class writes text to it.
   */
  @NonNull
  public final TextView waterMarkTextView;

  /**
   * Parameter order fixes the order in which a subclass must pass its mapped views; swapping two
   * SwitchCompat arguments compiles but swaps the fields.
   */
  public ActivitySettingWaterMarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding includeToolbar,
      SwitchCompat switchWaterMarkOne, SwitchCompat switchWaterMarkTwo,
      SwitchCompat switchWaterMarkThree, SwitchCompat switchWaterMarkFour,
      TextView waterMarkTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.switchWaterMarkOne = switchWaterMarkOne;
    this.switchWaterMarkTwo = switchWaterMarkTwo;
    this.switchWaterMarkThree = switchWaterMarkThree;
    this.switchWaterMarkFour = switchWaterMarkFour;
    this.waterMarkTextView = waterMarkTextView;
  }

  @NonNull
  public static ActivitySettingWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingWaterMarkBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateWithParent(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingWaterMarkBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both the inflated layout and the binding class returned.
    return ViewDataBinding.<ActivitySettingWaterMarkBinding>inflateInternal(inflater, R.layout.activity_setting_water_mark, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingWaterMarkBinding>inflateInternal(inflater, R.layout.activity_setting_water_mark, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_setting_water_mark instead of creating a new
   * one.
   */
  public static ActivitySettingWaterMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead
   */
  @Deprecated
  public static ActivitySettingWaterMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting_water_mark.
    return (ActivitySettingWaterMarkBinding)bind(component, view, R.layout.activity_setting_water_mark);
  }
}
