/*
 * Declares the fields for the send-record search layout, ten in all, plus the static ways to
 * inflate or bind it. The fields are a query-type tab bar, an edit field, a toolbar include, a
 * bottom bar, two lists, a refresh layout, two shape text views and a total text. Each overload
 * reaches ViewDataBinding with the same layout resource, using DataBindingUtil's default component
 * when none is given. The Impl subclass supplies the views.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.XEditText;
import com.pelvaren.tablayout.CommonTabLayout;

public abstract class ActivitySendRecordSearchBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout queryTypeTabs;

  @NonNull
  public final XEditText content;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ShapeRelativeLayout bottomBar;

  /**
   * Gets a vertical linear layout manager in the subclass's first binding pass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Gets a horizontal, non-reversed linear layout manager in that same pass.
   */
  @NonNull
  public final RecyclerView recyclerViewSecondary;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView searchButton;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final AppCompatTextView totalMsg;

  /**
   * Stores the views as given; argument order must match the subclass, which passes them cast from
   * its bindings array.
   */
  public ActivitySendRecordSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTabLayout queryTypeTabs, XEditText content,
      IncludeToolbarBinding toolbar, ShapeRelativeLayout bottomBar, RecyclerView recyclerView,
      RecyclerView recyclerViewSecondary, SmartRefreshLayout refreshLayout,
      ShapeTextView searchButton, ShapeTextView submitButton, AppCompatTextView totalMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.queryTypeTabs = queryTypeTabs;
    this.content = content;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.recyclerViewSecondary = recyclerViewSecondary;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.submitButton = submitButton;
    this.totalMsg = totalMsg;
  }

  @NonNull
  public static ActivitySendRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the tree to root, false only uses root for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySendRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRecordSearchBinding>inflateInternal(inflater, R.layout.activity_send_record_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through a null root and false in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySendRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRecordSearchBinding>inflateInternal(inflater, R.layout.activity_send_record_search, null, false, component);
  }

  public static ActivitySendRecordSearchBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout's tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySendRecordSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type.
    return (ActivitySendRecordSearchBinding)bind(component, view, R.layout.activity_send_record_search);
  }
}
