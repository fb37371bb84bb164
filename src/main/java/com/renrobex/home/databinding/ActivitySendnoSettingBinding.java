/*
 * Declares the typed view holder for layout activity_sendno_setting. Each view the subclass pulls
 * from the inflated tree gets one final field, and static entry points either inflate that layout
 * or attach to a tree that already exists. Callers use inflate when they need a fresh view tree
 * and bind when the tree is already built. Both routes end in the data binding library, which
 * builds the concrete subclass and hands these views to the constructor. The included toolbar is
 * held as its own nested binding, not as a plain view.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.ResizeableRadioButton;
import com.pelvaren.custom.widget.edittext.CompleteEditText;

public abstract class ActivitySendnoSettingBinding extends ViewDataBinding {
  @NonNull
  public final CompleteEditText etNumber;

  @NonNull
  public final AppCompatImageView ivNextNumber;

  @NonNull
  public final AppCompatImageView ivPrintShelf;

  /**
   * Holds the binding of the included toolbar layout, not a view; the subclass registers it as a
   * contained binding so its pending work runs inside this binding's passes.
   */
  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llNumberStart;

  @NonNull
  public final LinearLayout llNumberStyle;

  @NonNull
  public final LinearLayout llNumberType;

  @NonNull
  public final LinearLayout llShelfNo;

  @NonNull
  public final ResizeableRadioButton rbNumberStyleWithSeparate;

  @NonNull
  public final ResizeableRadioButton rbNumberStyleWithoutSeparate;

  @NonNull
  public final RadioGroup rgNumberStyle;

  /**
   * Gets its layout manager from the subclass during a full rebind, not in the constructor.
   */
  @NonNull
  public final RecyclerView recyclerPrimary;

  @NonNull
  public final RecyclerView recyclerSecondary;

  @NonNull
  public final TextView tvDescNumberType;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberStyleTips;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvNumberType;

  @NonNull
  public final TextView tvShelfNo;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * Stores the views the subclass already resolved, each as passed; _localFieldCount sizes the
   * base class's observer slots, and the subclass passes 1 for the toolbar.
   */
  public ActivitySendnoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, CompleteEditText etNumber, AppCompatImageView ivNextNumber,
      AppCompatImageView ivPrintShelf, IncludeToolbarBinding toolbarBinding, LinearLayout llDelete,
      LinearLayout llNumberStart, LinearLayout llNumberStyle, LinearLayout llNumberType,
      LinearLayout llShelfNo, ResizeableRadioButton rbNumberStyleWithSeparate,
      ResizeableRadioButton rbNumberStyleWithoutSeparate, RadioGroup rgNumberStyle,
      RecyclerView recyclerPrimary, RecyclerView recyclerSecondary, TextView tvDescNumberType,
      TextView tvNumber, TextView tvNumberStyleTips, TextView tvNumberTitle, TextView tvNumberType,
      TextView tvShelfNo, ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNumber = etNumber;
    this.ivNextNumber = ivNextNumber;
    this.ivPrintShelf = ivPrintShelf;
    this.toolbarBinding = toolbarBinding;
    this.llDelete = llDelete;
    this.llNumberStart = llNumberStart;
    this.llNumberStyle = llNumberStyle;
    this.llNumberType = llNumberType;
    this.llShelfNo = llShelfNo;
    this.rbNumberStyleWithSeparate = rbNumberStyleWithSeparate;
    this.rbNumberStyleWithoutSeparate = rbNumberStyleWithoutSeparate;
    this.rgNumberStyle = rgNumberStyle;
    this.recyclerPrimary = recyclerPrimary;
    this.recyclerSecondary = recyclerSecondary;
    this.tvDescNumberType = tvDescNumberType;
    this.tvNumber = tvNumber;
    this.tvNumberStyleTips = tvNumberStyleTips;
    this.tvNumberTitle = tvNumberTitle;
    this.tvNumberType = tvNumberType;
    this.tvShelfNo = tvShelfNo;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivitySendnoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no component, the default component from DataBindingUtil is used, root is null and
    // nothing is attached, so no parent layout params apply to the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendnoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with an explicit component; because root is null and attachToRoot is false,
    // the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivitySendnoSettingBinding>inflateInternal(inflater, R.layout.activity_sendno_setting, null, false, component);
  }

  @NonNull
  public static ActivitySendnoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Variant for inflating into a parent: root supplies layout params and attachToRoot decides
    // whether the view is added to it now.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendnoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendnoSettingBinding>inflateInternal(inflater, R.layout.activity_sendno_setting, root, attachToRoot, component);
  }

  public static ActivitySendnoSettingBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendnoSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_sendno_setting.
    return (ActivitySendnoSettingBinding)bind(component, view, R.layout.activity_sendno_setting);
  }
}
