/*
 * Declares the typed views of the printer selection layout and static inflate and bind helpers for
 * that layout. The views are an included toolbar, a scroll view, two recycler views, a device
 * title and a submit button. The constructor assigns each final field once, in the order
 * ActivityPrinterSelectBindingImpl's super call supplies them. The helpers without a component
 * argument use DataBindingUtil's default component and reach ViewDataBinding with the
 * activity_printer_select layout id.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;

public abstract class ActivityPrinterSelectBinding extends ViewDataBinding {

  /**
   * The binding of the included toolbar layout rather than a view; the subclass forwards
   * invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final IncludeToolbarBinding toolbarBinding;
  @NonNull
  public final NestedScrollView scrollView;
  /**
   * Both recycler views receive a linear layout manager from the subclass on its first binding
   * pass.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;
  @NonNull
  public final RecyclerView secondRecyclerView;
  @NonNull
  public final TextView deviceTitleText;
  @NonNull
  public final ShapeTextView submitText;

  /**
   * Parameter order is part of the contract with the subclass. The two RecyclerView parameters
   * share a type, so swapping firstRecyclerView and secondRecyclerView would still compile but
   * bind the wrong views.
   */
  public ActivityPrinterSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbarBinding, NestedScrollView scrollView,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, TextView deviceTitleText,
      ShapeTextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.scrollView = scrollView;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.deviceTitleText = deviceTitleText;
    this.submitText = submitText;
  }

  @NonNull
  public static ActivityPrinterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link ActivityPrinterSelectBinding#inflate(android.view.LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPrinterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent with attachToRoot false, so the root gets no parent layout params and is
    // not attached.
    return ViewDataBinding.<ActivityPrinterSelectBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_printer_select, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPrinterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link ActivityPrinterSelectBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPrinterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes root and attachToRoot through to inflateInternal with the printer-select layout id.
    return ViewDataBinding.<ActivityPrinterSelectBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_printer_select, root, attachToRoot, bindingComponent);
  }

  public static ActivityPrinterSelectBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link ActivityPrinterSelectBinding#bind(android.view.View)} instead.
   */
  @Deprecated
  public static ActivityPrinterSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding class to build for view; the cast assumes
    // view was inflated from activity_printer_select.
    return (ActivityPrinterSelectBinding)bind(bindingComponent, view, com.renrobex.home.R.layout.activity_printer_select);
  }
}
