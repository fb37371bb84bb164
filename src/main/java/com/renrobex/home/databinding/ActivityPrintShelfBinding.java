/*
 * Declares the typed view fields of the print-shelf layout and the static entry points that
 * inflate or bind that layout. Each field is final and assigned once in the constructor, whose
 * parameter order must match the argument order of ActivityPrintShelfBindingImpl's super call. The
 * inflate and bind overloads without a component argument fall back to DataBindingUtil's default
 * component. They then call the deprecated overloads, which pass the activity_print_shelf layout
 * id to ViewDataBinding.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;

/**
 * Abstract because the rebinding logic (dirty flags, executeBindings) lives in
 * ActivityPrintShelfBindingImpl, while callers work with this type.
 */
public abstract class ActivityPrintShelfBinding extends ViewDataBinding {

  @NonNull
  public final ShapeConstraintLayout shelfSaveLayout;
  @NonNull
  public final AppCompatImageView barCodeImage;
  /**
   * The binding of the included toolbar layout, not a view; its pending work is run by the
   * subclass's executeBindings.
   */
  @NonNull
  public final IncludeToolbarBinding toolbarBinding;
  @NonNull
  public final LinearLayout previewTopLayout;
  @NonNull
  public final LinearLayout printModelLayout;
  @NonNull
  public final LinearLayout shelfPreviewLayout;
  @NonNull
  public final RelativeLayout printDeviceContainer;
  @NonNull
  public final RelativeLayout printModelContainer;
  @NonNull
  public final RelativeLayout printPaperContainer;
  /**
   * The only view the subclass binds directly; it receives a layout manager on the first binding
   * pass.
   */
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView printContentText;
  @NonNull
  public final TextView printContentTitleText;
  @NonNull
  public final TextView printDeviceText;
  @NonNull
  public final TextView printModelText;
  @NonNull
  public final TextView printPaperText;
  @NonNull
  public final TextView printerSelectTipText;
  @NonNull
  public final TextView saveLocalText;
  @NonNull
  public final TextView shelfNoPreviewText;
  @NonNull
  public final TextView shelfNoPreviewTitleText;
  @NonNull
  public final ShapeTextView submitText;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields, and the subclass passes 1
   * for the toolbar binding. Each view must arrive already cast to its field type, so a type
   * mismatch surfaces as a ClassCastException in the subclass, not here.
   */
  public ActivityPrintShelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout shelfSaveLayout, AppCompatImageView barCodeImage,
      IncludeToolbarBinding toolbarBinding, LinearLayout previewTopLayout,
      LinearLayout printModelLayout, LinearLayout shelfPreviewLayout,
      RelativeLayout printDeviceContainer, RelativeLayout printModelContainer,
      RelativeLayout printPaperContainer, RecyclerView recyclerView, TextView printContentText,
      TextView printContentTitleText, TextView printDeviceText, TextView printModelText,
      TextView printPaperText, TextView printerSelectTipText, TextView saveLocalText,
      TextView shelfNoPreviewText, TextView shelfNoPreviewTitleText, ShapeTextView submitText) {
    // Java requires the superclass to be constructed first; after that, each final field is
    // assigned straight from its argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.shelfSaveLayout = shelfSaveLayout;
    this.barCodeImage = barCodeImage;
    this.toolbarBinding = toolbarBinding;
    this.previewTopLayout = previewTopLayout;
    this.printModelLayout = printModelLayout;
    this.shelfPreviewLayout = shelfPreviewLayout;
    this.printDeviceContainer = printDeviceContainer;
    this.printModelContainer = printModelContainer;
    this.printPaperContainer = printPaperContainer;
    this.recyclerView = recyclerView;
    this.printContentText = printContentText;
    this.printContentTitleText = printContentTitleText;
    this.printDeviceText = printDeviceText;
    this.printModelText = printModelText;
    this.printPaperText = printPaperText;
    this.printerSelectTipText = printerSelectTipText;
    this.saveLocalText = saveLocalText;
    this.shelfNoPreviewText = shelfNoPreviewText;
    this.shelfNoPreviewTitleText = shelfNoPreviewTitleText;
    this.submitText = submitText;
  }

  @NonNull
  public static ActivityPrintShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link ActivityPrintShelfBinding#inflate(android.view.LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPrintShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied and
    // the caller must add the root view itself.
    return ViewDataBinding.<ActivityPrintShelfBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_print_shelf, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPrintShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Applies the same default-component fallback as the one-argument overload, for callers that
    // supply a parent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link ActivityPrintShelfBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPrintShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; either way, the returned binding
    // is for the activity_print_shelf layout.
    return ViewDataBinding.<ActivityPrintShelfBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_print_shelf, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view already inflated from activity_print_shelf without inflating it again.
   */
  public static ActivityPrintShelfBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link ActivityPrintShelfBinding#bind(android.view.View)} instead.
   */
  @Deprecated
  public static ActivityPrintShelfBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets ViewDataBinding pick the matching binding class; the cast assumes view
    // came from activity_print_shelf.
    return (ActivityPrintShelfBinding)bind(bindingComponent, view, com.renrobex.home.R.layout.activity_print_shelf);
  }
}
