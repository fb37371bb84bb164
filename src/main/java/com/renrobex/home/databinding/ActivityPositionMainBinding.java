/*
 * Typed view holder for the activity_position_main layout, built on the AndroidX ViewDataBinding
 * base class. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with this layout id. ActivityPositionMainBindingImpl then calls the constructor with the
 * views it located, and the constructor stores them in final fields that callers read after
 * inflation.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeSearch2Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.section.FullExpandableListView;
import com.pelvaren.custom.widget.draggable.DragView;

public abstract class ActivityPositionMainBinding extends ViewDataBinding {

  @NonNull
  public final DragView addDragView;

  @NonNull
  public final FullExpandableListView expandList;

  @NonNull
  public final ShapeLinearLayout addLayout;

  /**
   * toolbar and search hold the bindings of the included layouts rather than plain views, so views
   * inside those includes are reached through these objects.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final IncludeSearch2Binding search;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass tracks; the
   * Impl passes 2, one for each include.
   */
  public ActivityPositionMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragView addDragView, FullExpandableListView expandList, ShapeLinearLayout addLayout,
      IncludeToolbarBinding toolbar, IncludeSearch2Binding search,
      SmartRefreshLayout refreshLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDragView = addDragView;
    this.expandList = expandList;
    this.addLayout = addLayout;
    this.toolbar = toolbar;
    this.search = search;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityPositionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the app-wide default component from DataBindingUtil, so callers of this overload
    // never deal with components.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPositionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed through to inflation, so a parent supplies layout
    // params and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<ActivityPositionMainBinding>inflateInternal(inflater, R.layout.activity_position_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPositionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityPositionMainBinding>inflateInternal(inflater, R.layout.activity_position_main, null, false, component);
  }

  public static ActivityPositionMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_position_main layout; the cast relies on the
    // result for that layout id being this type.
    return (ActivityPositionMainBinding)bind(component, view, R.layout.activity_position_main);
  }
}
