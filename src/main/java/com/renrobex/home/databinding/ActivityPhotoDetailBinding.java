/*
 * Declares typed handles for the photo detail layout: the toolbar, the list, the pull-to-refresh
 * container, and the start-time, end-time and search views. Static factories inflate the layout or
 * attach to a view already inflated from it. No bindable variables are declared, so callers drive
 * these views directly. The concrete subclass passes the views in through the constructor, and the
 * fields stay final after that.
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

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarClearBinding;
import com.renrobex.home.R;

public abstract class ActivityPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarClearBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView endTimeView;

  @NonNull
  public final ShapeTextView searchView;

  @NonNull
  public final ShapeTextView startTimeView;

  /**
   * The subclass supplies each reference already cast from its bindings array. The parameter
   * order, not the names, decides which view ends up in which field.
   */
  public ActivityPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarClearBinding toolbar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      ShapeTextView endTimeView, ShapeTextView searchView, ShapeTextView startTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.endTimeView = endTimeView;
    this.searchView = searchView;
    this.startTimeView = startTimeView;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the new tree unattached.
    return ViewDataBinding.<ActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.activity_photo_detail, null, false, component);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.activity_photo_detail, root, attachToRoot, component);
  }

  public static ActivityPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_photo_detail.
    return (ActivityPhotoDetailBinding)bind(component, view, R.layout.activity_photo_detail);
  }
}
