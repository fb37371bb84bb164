/*
 * Abstract binding for fragment_send_record_batch that keeps final references to a
 * FilterOverlayView, a RecyclerView and a SmartRefreshLayout, supplied by a subclass that has
 * located them. Its static inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_send_record_batch. Its bind overloads reach the base bind with the same ID and
 * cast the result. The one- and two-argument forms fill in DataBindingUtil.getDefaultComponent().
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
import com.renrobex.home.R;
import com.pelvaren.common.filter.view.FilterOverlayView;

public abstract class FragmentSendRecordBatchBinding extends ViewDataBinding {
  @NonNull
  public final FilterOverlayView filterOverlayView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The three views are stored exactly as passed; _localFieldCount goes to the base class as the
   * number of observable fields.
   */
  public FragmentSendRecordBatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FilterOverlayView filterOverlayView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterOverlayView = filterOverlayView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentSendRecordBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the two-argument overload passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSendRecordBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendRecordBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendRecordBatchBinding>inflateInternal(inflater, R.layout.fragment_send_record_batch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSendRecordBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendRecordBatchBinding>inflateInternal(inflater, R.layout.fragment_send_record_batch, null, false, component);
  }

  public static FragmentSendRecordBatchBinding bind(@NonNull View view) {
    // Uses the default component for binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendRecordBatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSendRecordBatchBinding)bind(component, view, R.layout.fragment_send_record_batch);
  }
}
