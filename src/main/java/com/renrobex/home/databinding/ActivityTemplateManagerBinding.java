/*
 * Holds the two parts of the activity_template_manager layout: a segmented toolbar include, as a
 * nested binding, and a ViewPager2. The static inflate and bind overloads all pass that layout id
 * to the base class helpers. The concrete subclass then fills the two final fields through the
 * constructor.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.base.databinding.IncludeToolbarSegmentBinding;
import com.renrobex.home.R;

/**
 * Abstract; a concrete binding for this layout maps the layout's views into the two fields.
 */
public abstract class ActivityTemplateManagerBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarSegmentBinding includeToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores both references as given. _localFieldCount is the number of observed fields the
   * subclass tracks.
   */
  public ActivityTemplateManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarSegmentBinding includeToolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTemplateManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTemplateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_template_manager. root gives layout params and receives the view
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityTemplateManagerBinding>inflateInternal(inflater, R.layout.activity_template_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ActivityTemplateManagerBinding>inflateInternal(inflater, R.layout.activity_template_manager, null, false, component);
  }

  public static ActivityTemplateManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (ActivityTemplateManagerBinding)bind(component, view, R.layout.activity_template_manager);
  }
}
