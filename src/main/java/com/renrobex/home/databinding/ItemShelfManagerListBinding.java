/*
 * Holds the three view references for the item_shelf_manager_list layout: an icon, the root row
 * and a title. It also holds three bindable variables: a shelf number entity, an item click
 * listener and a view holder. Static factories inflate or bind that layout. The views are assigned
 * once in the constructor. The variables are read through getters and written only through
 * abstract setters implemented by the subclass. The factories without a component forward to the
 * deprecated ones using DataBindingUtil's default component, and all of them cast the result to
 * this type.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemShelfManagerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ShelfNoEntity mShelfNo;

  @Bindable
  public OnItemClickListener mItemClickListener;

  /**
   * The subclass passes this holder to the listener when the root row is clicked, reading it at
   * click time.
   */
  @Bindable
  public BaseBindViewHolder mHolder;

  /**
   * The subclass passes the views positionally in this order.
   */
  public ItemShelfManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setShelfNo(@Nullable ShelfNoEntity shelfNo);

  @Nullable
  public ShelfNoEntity getShelfNo() {
    return mShelfNo;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Set through setVariable with BR.viewHolder. The value held when a click happens is the one the
   * click reports.
   */
  public abstract void setHolder(@Nullable BaseBindViewHolder holder);

  @Nullable
  public BaseBindViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemShelfManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShelfManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root LinearLayout gets no parent layout params.
    return (ItemShelfManagerListBinding)inflateInternal(inflater, R.layout.item_shelf_manager_list, null, false, component);
  }

  @NonNull
  public static ItemShelfManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShelfManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemShelfManagerListBinding)inflateInternal(inflater, R.layout.item_shelf_manager_list, root, attachToRoot, component);
  }

  /**
   * The view must come from item_shelf_manager_list, because that layout id selects the binding
   * class.
   */
  public static ItemShelfManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShelfManagerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemShelfManagerListBinding)bind(component, view, R.layout.item_shelf_manager_list);
  }
}
