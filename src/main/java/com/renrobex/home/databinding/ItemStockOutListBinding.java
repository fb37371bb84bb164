/*
 * Declares the typed view handle for the stock-out list row layout: an included customer-info
 * binding, seven row containers, seven text views, one action text and a note text, all held in
 * final fields. The static inflate and bind overloads resolve to R.layout.item_stock_out_list, and
 * the shorter ones fill in DataBindingUtil's default component. Two bindable variables carry the
 * row's view holder and click listener. Their setters are abstract, so the concrete binding
 * decides how a change reaches the views, while the getters return the last stored value.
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

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemStockOutListBinding extends ViewDataBinding {
  /**
   * Stores each view looked up by the subclass after super hands _localFieldCount to
   * ViewDataBinding. The argument order must match the subclass's slot casts, since all rows share
   * one type and all texts another, so a swap would not fail.
   */
  public ItemStockOutListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCustomerInfoBinding customerInfo, LinearLayout rowOne, LinearLayout rowTwo,
      LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix,
      LinearLayout rowSeven, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      ShapeTextView actionText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerInfo = customerInfo;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.actionText = actionText;
    this.noteText = noteText;
  }

  /**
   * Holds the binding for the included customer-info layout, so that layout's variables and
   * rebinds go through that binding object.
   */
  @NonNull
  public final IncludeCustomerInfoBinding customerInfo;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final LinearLayout rowSeven;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final ShapeTextView actionText;

  @NonNull
  public final TextView noteText;

  /**
   * Null until set, and the getters return these fields as stored.
   */
  @Bindable
  public BaseBindViewHolder viewHolder;

  @Bindable
  public OnItemClickListener itemClickListener;

  @NonNull
  public static ItemStockOutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the list container as parent with attachToParent false so the root's layout params
   * resolve while attachment is left to the caller.
   */
  @NonNull
  public static ItemStockOutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStockOutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemStockOutListBinding>inflateInternal(inflater, R.layout.item_stock_out_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemStockOutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return ViewDataBinding.<ItemStockOutListBinding>inflateInternal(inflater, R.layout.item_stock_out_list, null, false, component);
  }

  public static ItemStockOutListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockOutListBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by the layout id, so the view must come from item_stock_out_list.
    return (ItemStockOutListBinding)bind(component, view, R.layout.item_stock_out_list);
  }

  /**
   * Abstract so the concrete binding can mark this variable dirty and schedule a rebind.
   */
  public abstract void setViewHolder(@Nullable BaseBindViewHolder viewHolder);

  @Nullable
  public BaseBindViewHolder getViewHolder() {
    return viewHolder;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return itemClickListener;
  }
}
