/*
 * Declares typed view fields and two bindable variables, a NumberRuleEntity and a click listener,
 * for the number type manager list item layout, and leaves the setters to a generated subclass.
 * Every static inflate overload creates views from R.layout.item_number_type_manager_list. The
 * bind overloads wrap an existing root from that layout. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.widget.SlideMenuScrollView;

public abstract class ItemNumberTypeManagerListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView checkIconView;

  @NonNull
  public final AppCompatImageView actionIconView;

  @NonNull
  public final ShapeLinearLayout menuLayout;

  @NonNull
  public final SlideMenuScrollView scrollView;

  @NonNull
  public final ShapeTextView deleteView;

  @NonNull
  public final ShapeTextView descView;

  @NonNull
  public final TextView titleView;

  /**
   * The rule this item stands for; the subclass passes it to the listener together with whichever
   * view was tapped.
   */
  @Bindable
  public NumberRuleEntity mNumberRule;

  /**
   * When null, the subclass ignores every tap.
   */
  @Bindable
  public OnItemClickListener mListener;

  /**
   * The subclass passes each view from its binding array and 0 as the local field count.
   */
  public ItemNumberTypeManagerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentLayout, AppCompatImageView checkIconView,
      AppCompatImageView actionIconView, ShapeLinearLayout menuLayout,
      SlideMenuScrollView scrollView, ShapeTextView deleteView, ShapeTextView descView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.checkIconView = checkIconView;
    this.actionIconView = actionIconView;
    this.menuLayout = menuLayout;
    this.scrollView = scrollView;
    this.deleteView = deleteView;
    this.descView = descView;
    this.titleView = titleView;
  }

  @Nullable
  public NumberRuleEntity getNumberRule() {
    return mNumberRule;
  }

  /**
   * The subclass stores the rule, sets dirty bit 0x1, notifies observers and requests a rebind.
   */
  public abstract void setNumberRule(@Nullable NumberRuleEntity numberRule);

  @Nullable
  public OnItemClickListener getListener() {
    return mListener;
  }

  /**
   * The subclass stores the listener and sets dirty bit 0x2; the listener is used only when a tap
   * happens.
   */
  public abstract void setListener(@Nullable OnItemClickListener listener);

  @NonNull
  public static ItemNumberTypeManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and returns a root that is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNumberTypeManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root is detached and gets no parent layout
    // params.
    return ViewDataBinding.<ItemNumberTypeManagerListBinding>inflateInternal(inflater, R.layout.item_number_type_manager_list, null, false, component);
  }

  @NonNull
  public static ItemNumberTypeManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNumberTypeManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemNumberTypeManagerListBinding>inflateInternal(inflater, R.layout.item_number_type_manager_list, parent, attachToParent, component);
  }

  public static ItemNumberTypeManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNumberTypeManagerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an item_number_type_manager_list layout.
    return (ItemNumberTypeManagerListBinding)ViewDataBinding.bind(component, view, R.layout.item_number_type_manager_list);
  }
}
