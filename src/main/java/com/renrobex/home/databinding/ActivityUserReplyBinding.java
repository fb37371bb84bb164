package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.pelvaren.common.filter.view.FilterOverlayView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_user_reply layout: the filter bar over the list of customer replies.
 */
public abstract class ActivityUserReplyBinding extends ViewDataBinding {
  @NonNull
  public final FilterOverlayView filterView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  public ActivityUserReplyBinding(Object _bindingComponent, View _root, int _localFieldCount, FilterOverlayView filterView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterView = filterView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityUserReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityUserReplyBinding>inflateInternal(inflater, R.layout.activity_user_reply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserReplyBinding bind(@NonNull View view) {
    return (ActivityUserReplyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_reply);
  }
}
