/*
 * Gives typed access to the views of the item_stock_manager_customer_list layout: two action
 * icons, an item container, a recycler view and two text views. It also holds a bound view holder
 * and item click listener. The concrete binding attaches click callbacks to the icons and the
 * container, and each click reports the tapped view and the current view holder to the listener.
 * Static factories inflate the layout or bind an existing view through ViewDataBinding, which
 * picks the concrete class by layout id.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemStockManagerCustomerListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAction1;

  @NonNull
  public final AppCompatImageView ivAction2;

  @NonNull
  public final ShapeRelativeLayout itemLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTotal;

  /**
   * Read when one of the three clickable views is tapped, so a new value affects later clicks
   * without rebinding any view.
   */
  @Bindable
  public BaseBindViewHolder mViewHolder;

  @Bindable
  public OnItemClickListener mItemClickListener;

  /**
   * Views arrive already located in the inflated layout and are assigned once; the parameter order
   * must match the order the concrete binding passes them in.
   */
  public ItemStockManagerCustomerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAction1, AppCompatImageView ivAction2,
      ShapeRelativeLayout itemLayout, RecyclerView recyclerView, TextView tvMobile,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.itemLayout = itemLayout;
    this.recyclerView = recyclerView;
    this.tvMobile = tvMobile;
    this.tvTotal = tvTotal;
  }

  public abstract void setViewHolder(@Nullable BaseBindViewHolder viewHolder);

  @Nullable
  public BaseBindViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * Abstract so the concrete binding can store the value, flag the change and request a rebind in
   * one place.
   */
  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemStockManagerCustomerListBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStockManagerCustomerListBinding inflateViewWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new view is added to
    // root or root only supplies layout parameters.
    return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStockManagerCustomerListBinding inflateViewWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemStockManagerCustomerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_stock_manager_customer_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStockManagerCustomerListBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemStockManagerCustomerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_stock_manager_customer_list, null, false, component);
  }

  public static ItemStockManagerCustomerListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockManagerCustomerListBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_stock_manager_customer_list, since the result is
    // cast to this type.
    return (ItemStockManagerCustomerListBinding)bind(component, view, R.layout.item_stock_manager_customer_list);
  }
}
