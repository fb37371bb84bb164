package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_sign_manager layout: system and custom signature tabs.
 */
public abstract class ActivitySignManagerBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivitySignManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTabLayout tabLayout, IncludeToolbarBinding toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySignManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySignManagerBinding>inflateInternal(inflater, R.layout.activity_sign_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignManagerBinding bind(@NonNull View view) {
    return (ActivitySignManagerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sign_manager);
  }
}
