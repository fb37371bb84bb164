/*
 * Typed holder for the activity_position_search layout: the toolbar and search includes, a
 * RecyclerView and a SmartRefreshLayout. Each static inflate and bind overload resolves to a
 * ViewDataBinding call with this layout id, and ActivityPositionSearchBindingImpl passes the
 * located views to the constructor, which stores them in final fields.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeSearch2Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityPositionSearchBinding extends ViewDataBinding {

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final IncludeSearch2Binding search;

  /**
   * The binding itself sets a linear layout manager on this list during its first pass, so callers
   * need not set one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter order here differs from the slot order of the Impl's bindings array, so the Impl
   * casts each argument by slot number, not by position.
   */
  public ActivityPositionSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding toolbar, IncludeSearch2Binding search, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.search = search;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityPositionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPositionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose a parent for layout params, with attachToRoot deciding whether the
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionSearchBinding>inflateInternal(inflater, R.layout.activity_position_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPositionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root that has no parent layout
    // params.
    return ViewDataBinding.<ActivityPositionSearchBinding>inflateInternal(inflater, R.layout.activity_position_search, null, false, component);
  }

  public static ActivityPositionSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_position_search layout; the cast relies on the
    // result for that layout id being this type.
    return (ActivityPositionSearchBinding)bind(component, view, R.layout.activity_position_search);
  }
}
