/*
 * Exposes the views and included sub-bindings of the customer manager layout as final fields set
 * once by the constructor. These are a tab layout, a content frame, a drag view, a shape layout, a
 * toolbar include and a search bar include. The static inflate overloads all end in
 * inflateInternal with R.layout.activity_customer_manager, and the bind overloads wrap an already
 * inflated tree of that same layout.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.draggable.DragView;
import com.pelvaren.tablayout.CommonTabLayout;

public abstract class ActivityCustomerManagerBinding extends ViewDataBinding {

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final DragView dragView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  /**
   * Sub-binding for the included search bar; its inner views are reached through this object, not
   * directly on this class.
   */
  @NonNull
  public final IncludeSearchBarBinding searchBar;

  /**
   * Receives views the subclass has already cast from its mapping array. Nothing is checked here,
   * so each must be passed in the matching position.
   */
  public ActivityCustomerManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout, DragView dragView, FrameLayout frameLayout,
      IncludeToolbarBinding toolbar, ShapeLinearLayout shapeLayout,
      IncludeSearchBarBinding searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.dragView = dragView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.shapeLayout = shapeLayout;
    this.searchBar = searchBar;
  }

  @NonNull
  public static ActivityCustomerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut using the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the layout's root params resolve against that
    // parent without adding the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerManagerBinding>inflateInternal(inflater, R.layout.activity_customer_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerManagerBinding>inflateInternal(inflater, R.layout.activity_customer_manager, null, false, component);
  }

  public static ActivityCustomerManagerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_customer_manager tree, since the layout id
    // selects the concrete binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCustomerManagerBinding)bind(component, view, R.layout.activity_customer_manager);
  }
}
