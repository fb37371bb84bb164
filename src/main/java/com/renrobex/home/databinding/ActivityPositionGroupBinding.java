package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_position_group layout: the storage-position groups with an add button.
 */
public abstract class ActivityPositionGroupBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IncludeToolbarBinding titleBar;

  public ActivityPositionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView btnAdd, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, IncludeToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPositionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPositionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPositionGroupBinding>inflateInternal(inflater, R.layout.activity_position_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPositionGroupBinding bind(@NonNull View view) {
    return (ActivityPositionGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_position_group);
  }
}
