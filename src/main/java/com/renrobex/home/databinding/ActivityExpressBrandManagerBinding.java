/*
 * Gives typed access to the views of the activity_express_brand_manager layout: an included
 * toolbar binding and a RecyclerView. The constructor stores the two views it is given. The static
 * inflate and bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, and DataBindingUtil's default component fills in when no component is
 * passed.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityExpressBrandManagerBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The views must already be resolved,
   * because both fields are final.
   */
  public ActivityExpressBrandManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and attachToRoot false,
    // so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects activity_express_brand_manager. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityExpressBrandManagerBinding>inflateInternal(inflater, R.layout.activity_express_brand_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExpressBrandManagerBinding>inflateInternal(inflater, R.layout.activity_express_brand_manager, null, false, component);
  }

  public static ActivityExpressBrandManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpressBrandManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_express_brand_manager, since the
    // binding is resolved by that layout id.
    return (ActivityExpressBrandManagerBinding)bind(component, view, R.layout.activity_express_brand_manager);
  }
}
