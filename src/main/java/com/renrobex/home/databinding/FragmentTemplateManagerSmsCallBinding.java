/*
 * Exposes the tab layout and the ViewPager2 of the fragment_template_manager_sms_call layout as
 * final fields and provides the ways to obtain this binding. bind attaches to a view tree that
 * already exists, while inflate builds the tree from the layout first. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() on. All of them end in the base
 * class's bind or inflateInternal with this layout's id and cast the result to this type.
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

import com.renrobex.home.R;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

/**
 * The subclass fills both fields from its slot array and handles the dirty bit.
 */
public abstract class FragmentTemplateManagerSmsCallBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable field is tracked for this layout.
   */
  public FragmentTemplateManagerSmsCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The view must be the root of an inflated fragment_template_manager_sms_call layout.
   */
  public static FragmentTemplateManagerSmsCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateManagerSmsCallBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerSmsCallBinding)bind(bindingComponent, view, R.layout.fragment_template_manager_sms_call);
  }

  @NonNull
  public static FragmentTemplateManagerSmsCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new tree to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static FragmentTemplateManagerSmsCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateManagerSmsCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerSmsCallBinding)inflateInternal(inflater, R.layout.fragment_template_manager_sms_call, root, attachToRoot, bindingComponent);
  }

  /**
   * The parent is null and attachToRoot is false, so the caller must add getRoot() to a container
   * itself.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateManagerSmsCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerSmsCallBinding)inflateInternal(inflater, R.layout.fragment_template_manager_sms_call, null, false, bindingComponent);
  }
}
