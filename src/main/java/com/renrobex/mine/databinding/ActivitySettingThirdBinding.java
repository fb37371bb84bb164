/*
 * Holds the typed references for the activity_setting_third screen: the included toolbar binding
 * and four RelativeLayout rows, as final fields set once through the constructor. The static
 * inflate methods create the layout, and the bind methods attach to a view that already exists.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call into ViewDataBinding.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

/**
 * Subclasses must pass every view to the constructor; the fields are final and cannot be assigned
 * later.
 */
public abstract class ActivitySettingThirdBinding extends ViewDataBinding {
  /**
   * This is the nested binding of the included toolbar layout, not a View.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout autoSignOutLayout;

  @NonNull
  public final RelativeLayout collectionSettingLayout;

  @NonNull
  public final RelativeLayout returnSendNoSettingLayout;

  @NonNull
  public final RelativeLayout thirdDelaySettingLayout;

  /**
   * Parameters arrive in declaration order, whatever their slot numbers. The subclass passes slot
   * 5 as autoSignOutLayout and slots 2 to 4 for the other three rows.
   */
  public ActivitySettingThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, RelativeLayout autoSignOutLayout,
      RelativeLayout collectionSettingLayout, RelativeLayout returnSendNoSettingLayout,
      RelativeLayout thirdDelaySettingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.autoSignOutLayout = autoSignOutLayout;
    this.collectionSettingLayout = collectionSettingLayout;
    this.returnSendNoSettingLayout = returnSendNoSettingLayout;
    this.thirdDelaySettingLayout = thirdDelaySettingLayout;
  }

  @NonNull
  public static ActivitySettingThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingThirdBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateWithParent(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingThirdBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated and which binding class comes back.
    return ViewDataBinding.<ActivitySettingThirdBinding>inflateInternal(inflater, R.layout.activity_setting_third, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag give the same result as the one-argument inflate.
    return ViewDataBinding.<ActivitySettingThirdBinding>inflateInternal(inflater, R.layout.activity_setting_third, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_setting_third instead of inflating a new one.
   */
  public static ActivitySettingThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead
   */
  @Deprecated
  public static ActivitySettingThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting_third.
    return (ActivitySettingThirdBinding)bind(component, view, R.layout.activity_setting_third);
  }
}
