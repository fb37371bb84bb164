/*
 * Holds typed references to the views of the activity_number_rule_create layout, plus one bindable
 * view-model variable. The constructor stores the toolbar's nested binding, two container layouts,
 * a title and twelve rule text views in final fields. The inflate and bind overloads create or
 * attach a binding for this layout, filling in the default component when none is given. The view
 * model is written through the abstract setViewModel, whose body a subclass supplies, and read
 * back through getViewModel.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.viewmodel.sendno.NumberRuleCreateViewModel;

public abstract class ActivityNumberRuleCreateBinding extends ViewDataBinding {
  /**
   * A nested binding of an included layout rather than a View, so the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ShapeLinearLayout shapeContainerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This field and the eleven rule fields after it are plain final references, each set once by
   * the constructor in the order of its parameters.
   */
  @NonNull
  public final ShapeTextView ruleOneText;

  @NonNull
  public final ShapeTextView ruleTwoText;

  @NonNull
  public final ShapeTextView ruleThreeText;

  @NonNull
  public final ShapeTextView ruleFourText;

  @NonNull
  public final ShapeTextView ruleFiveText;

  @NonNull
  public final ShapeTextView ruleSixText;

  @NonNull
  public final ShapeTextView ruleSevenText;

  @NonNull
  public final ShapeTextView ruleEightText;

  @NonNull
  public final ShapeTextView ruleNineText;

  @NonNull
  public final ShapeTextView ruleTenText;

  @NonNull
  public final ShapeTextView ruleElevenText;

  @NonNull
  public final ShapeTextView ruleTwelveText;

  @Bindable
  public NumberRuleCreateViewModel mViewModel;

  /**
   * Each argument is stored as given, so the caller must pass views in exactly this order; the
   * twelve ShapeTextView parameters could be swapped without a compile error.
   */
  public ActivityNumberRuleCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, LinearLayout containerLayout,
      ShapeLinearLayout shapeContainerLayout, TextView titleText, ShapeTextView ruleOneText,
      ShapeTextView ruleTwoText, ShapeTextView ruleThreeText, ShapeTextView ruleFourText,
      ShapeTextView ruleFiveText, ShapeTextView ruleSixText, ShapeTextView ruleSevenText,
      ShapeTextView ruleEightText, ShapeTextView ruleNineText, ShapeTextView ruleTenText,
      ShapeTextView ruleElevenText, ShapeTextView ruleTwelveText) {
    // _localFieldCount goes straight to the base class, which sizes its table of observed local
    // fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.containerLayout = containerLayout;
    this.shapeContainerLayout = shapeContainerLayout;
    this.titleText = titleText;
    this.ruleOneText = ruleOneText;
    this.ruleTwoText = ruleTwoText;
    this.ruleThreeText = ruleThreeText;
    this.ruleFourText = ruleFourText;
    this.ruleFiveText = ruleFiveText;
    this.ruleSixText = ruleSixText;
    this.ruleSevenText = ruleSevenText;
    this.ruleEightText = ruleEightText;
    this.ruleNineText = ruleNineText;
    this.ruleTenText = ruleTenText;
    this.ruleElevenText = ruleElevenText;
    this.ruleTwelveText = ruleTwelveText;
  }

  /**
   * Declared here so callers can set the model through this type, while the subclass supplies how
   * it is stored and applied.
   */
  public abstract void setViewModel(@Nullable NumberRuleCreateViewModel viewModel);

  @Nullable
  public NumberRuleCreateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNumberRuleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, using the default binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNumberRuleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout params from a parent and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityNumberRuleCreateBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_number_rule_create, null, false, component);
  }

  @NonNull
  public static ActivityNumberRuleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass a parent to give the root view its layout params; attachToRoot true also adds the root
    // view to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNumberRuleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNumberRuleCreateBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_number_rule_create, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from activity_number_rule_create, using the default
   * component.
   */
  public static ActivityNumberRuleCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNumberRuleCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call resolves the binding from the view and this layout id, and the cast
    // narrows it to this type.
    return (ActivityNumberRuleCreateBinding)bind(component, view, com.renrobex.home.R.layout.activity_number_rule_create);
  }
}
