/*
 * Gives typed access to the views of the activity_stock_in_only_import layout (an input field,
 * count and express labels, an express row, a submit button and the nested toolbar binding) and
 * offers static factories that create it. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads. Those hand the layout id to ViewDataBinding's
 * inflateInternal or bind. A concrete subclass finds the views and supplies them through the
 * constructor, which only stores them.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityStockInOnlyImportBinding extends ViewDataBinding {

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout expressLayout;

  @NonNull
  public final TextView expressText;

  /**
   * A nested binding for the included toolbar layout rather than a plain view; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * Arguments arrive in a different order from the fields, so a subclass must pass them
   * positionally as etContent, toolbar, expressLayout, countText, expressText, submitButton;
   * swapping the two TextViews still compiles but wires the wrong views. _localFieldCount tells
   * ViewDataBinding how many observed slots to keep.
   */
  public ActivityStockInOnlyImportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, IncludeToolbarBinding toolbar,
      LinearLayout expressLayout, TextView countText, TextView expressText,
      ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.toolbar = toolbar;
    this.expressLayout = expressLayout;
    this.countText = countText;
    this.expressText = expressText;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ActivityStockInOnlyImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInOnlyImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockInOnlyImportBinding>inflateInternal(inflater, R.layout.activity_stock_in_only_import, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockInOnlyImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInOnlyImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated root comes back unattached and without
    // parent-derived layout params.
    return ViewDataBinding.<ActivityStockInOnlyImportBinding>inflateInternal(inflater, R.layout.activity_stock_in_only_import, null, false, component);
  }

  public static ActivityStockInOnlyImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockInOnlyImportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on the layout id, so the cast holds only when view is the root of
    // activity_stock_in_only_import.
    return (ActivityStockInOnlyImportBinding)bind(component, view, R.layout.activity_stock_in_only_import);
  }
}
