/*
 * Exposes the toolbar, list and refresh container of the activity_third_info_list layout. It also
 * offers static factories that produce them, either by inflating that layout or by binding to a
 * view already inflated from it. Each overload funnels into inflateInternal or the base bind with
 * this layout's resource id, filling in the default binding component when none is given.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityThirdInfoListBinding extends ViewDataBinding {
  /**
   * Held as the included layout's binding, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Called by the concrete binding with views it has already located. The three view arguments
   * have distinct types, so a wrong order fails to compile.
   */
  public ActivityThirdInfoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding includeToolbar, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityThirdInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, using the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate path ends here with the list layout's id, and the result is cast to this type.
    return (ActivityThirdInfoListBinding)inflateInternal(inflater, R.layout.activity_third_info_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityThirdInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityThirdInfoListBinding)inflateInternal(inflater, R.layout.activity_third_info_list, null, false, bindingComponent);
  }

  public static ActivityThirdInfoListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdInfoListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to create for the given view.
    return (ActivityThirdInfoListBinding)bind(bindingComponent, view, R.layout.activity_third_info_list);
  }
}
