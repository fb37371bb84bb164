/*
 * Declares the fields for the send-record merge detail layout, a toolbar include and one
 * RecyclerView, plus the static ways to inflate or bind it. Each overload reaches ViewDataBinding
 * with the same layout resource, filling in DataBindingUtil's default component when none is
 * passed. The Impl subclass casts and supplies the field values.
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

public abstract class ActivitySendRecordMergeDetailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views as given; the subclass passes the local field count and the views cast from
   * its bindings array.
   */
  public ActivitySendRecordMergeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySendRecordMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySendRecordMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRecordMergeDetailBinding>inflateInternal(inflater, R.layout.activity_send_record_merge_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendRecordMergeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the overload below passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySendRecordMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRecordMergeDetailBinding>inflateInternal(inflater, R.layout.activity_send_record_merge_detail, null, false, component);
  }

  public static ActivitySendRecordMergeDetailBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout's tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySendRecordMergeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type.
    return (ActivitySendRecordMergeDetailBinding)bind(component, view, R.layout.activity_send_record_merge_detail);
  }
}
