/*
 * Holds the typed references for the activity_setting_third_delay screen: a CommonTabLayout, the
 * included toolbar binding and a ViewPager2, assigned once through the constructor. The static
 * inflate methods create the layout and the bind methods attach to an existing view. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

/**
 * All three fields are final and are set only by a subclass constructor.
 */
public abstract class ActivitySettingThirdDelayBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 2, the view with id ctl_type.
   */
  @NonNull
  public final CommonTabLayout typeTabLayout;

  /**
   * This is a nested binding, not a View; it is filled from slot 1.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * The subclass fills this from slot 3, the view with id vp_list.
   */
  @NonNull
  public final ViewPager2 listPager;

  /**
   * The parameter order here decides the order in which the subclass must pass its slots, here 2,
   * 1 and then 3.
   */
  public ActivitySettingThirdDelayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTabLayout typeTabLayout, IncludeToolbarBinding includeToolbar,
      ViewPager2 listPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeTabLayout = typeTabLayout;
    this.includeToolbar = includeToolbar;
    this.listPager = listPager;
  }

  @NonNull
  public static ActivitySettingThirdDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so no parent layout params reach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingThirdDelayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root.
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateWithParent(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingThirdDelayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes both the inflated layout and the binding class returned.
    return ViewDataBinding.<ActivitySettingThirdDelayBinding>inflateInternal(inflater, R.layout.activity_setting_third_delay, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingThirdDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingThirdDelayBinding>inflateInternal(inflater, R.layout.activity_setting_third_delay, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_setting_third_delay.
   */
  public static ActivitySettingThirdDelayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead
   */
  @Deprecated
  public static ActivitySettingThirdDelayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (ActivitySettingThirdDelayBinding)bind(component, view, R.layout.activity_setting_third_delay);
  }
}
