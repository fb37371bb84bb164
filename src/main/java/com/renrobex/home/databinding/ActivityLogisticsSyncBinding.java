package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * Binding for activity_logistics_sync: toolbar, status tabs and the pager of sync lists.
 */
public abstract class ActivityLogisticsSyncBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final IncludeToolbarBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityLogisticsSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout,
      IncludeToolbarBinding titleBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogisticsSyncBinding>inflateInternal(inflater, R.layout.activity_logistics_sync, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogisticsSyncBinding>inflateInternal(inflater, R.layout.activity_logistics_sync, null, false, component);
  }

  public static ActivityLogisticsSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogisticsSyncBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogisticsSyncBinding)bind(component, view, R.layout.activity_logistics_sync);
  }
}
