package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.renrobex.base.databinding.IncludeBottomTotal3Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_position_group_detail layout: the positions of one group with a select-all bottom bar.
 */
public abstract class ActivityPositionGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeBottomTotal3Binding bottomBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeToolbarBinding titleBar;

  public ActivityPositionGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeBottomTotal3Binding bottomBar, RecyclerView recyclerView, IncludeToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPositionGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPositionGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPositionGroupDetailBinding>inflateInternal(inflater, R.layout.activity_position_group_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPositionGroupDetailBinding bind(@NonNull View view) {
    return (ActivityPositionGroupDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_position_group_detail);
  }
}
