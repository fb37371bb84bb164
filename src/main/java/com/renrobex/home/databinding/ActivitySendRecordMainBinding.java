/*
 * Declares the fields for the send-record main layout, a toolbar-with-tabs include and a
 * ViewPager2, plus the static ways to inflate or bind it. Each overload funnels into
 * ViewDataBinding with the same layout resource, filling in DataBindingUtil's default component
 * when none is passed. The Impl subclass supplies the field values.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.base.databinding.IncludeToolbarTabBinding;
import com.renrobex.home.R;

public abstract class ActivitySendRecordMainBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarTabBinding toolbarTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores what it is given; the subclass casts these from its bindings array and passes the
   * local field count.
   */
  public ActivitySendRecordMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarTabBinding toolbarTab, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarTab = toolbarTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySendRecordMainBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySendRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRecordMainBinding>inflateInternal(inflater, R.layout.activity_send_record_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendRecordMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the overload below passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySendRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRecordMainBinding>inflateInternal(inflater, R.layout.activity_send_record_main, null, false, component);
  }

  public static ActivitySendRecordMainBinding bind(@NonNull View view) {
    // For a view that already holds this layout's tree; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySendRecordMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySendRecordMainBinding)bind(component, view, R.layout.activity_send_record_main);
  }
}
