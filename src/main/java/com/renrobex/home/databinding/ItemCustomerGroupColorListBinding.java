/*
 * Binds the customer-group-color item layout to Java code: holds the icon image and label text
 * views and two bindable variables, an entity and an item click listener. Static factories either
 * inflate item_customer_group_color_list or attach to a view already inflated from it, using the
 * data binding default component unless one is given. Subclasses supply the setters, which must
 * mark bindings dirty and schedule a rebind. The getters only return the last value set.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.request.entity.customer.CustomerGroupColorEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemCustomerGroupColorListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Public so the subclass can write it; assigning it directly instead of through the setter skips
   * dirty marking and rebinding.
   */
  @Bindable
  public CustomerGroupColorEntity mCustomerGroupColor;

  @Bindable
  public OnItemClickListener mItemClickListener;

  public ItemCustomerGroupColorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  /**
   * Implementations store the value, then mark bindings dirty and request a rebind, so callers
   * should set it through this method.
   */
  public abstract void setCustomerGroupColor(@Nullable CustomerGroupColorEntity customerGroupColor);

  @Nullable
  public CustomerGroupColorEntity getCustomerGroupColor() {
    return mCustomerGroupColor;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Pass the list's parent with attachToRoot false, so the item gets the parent's layout params
   * but the adapter still adds it.
   */
  @NonNull
  public static ItemCustomerGroupColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomerGroupColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerGroupColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCustomerGroupColorListBinding)inflateInternal(inflater, R.layout.item_customer_group_color_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCustomerGroupColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomerGroupColorListBinding)inflateInternal(inflater, R.layout.item_customer_group_color_list, root, attachToRoot, component);
  }

  /**
   * Only for a view inflated from item_customer_group_color_list, since the result is cast to this
   * binding type.
   */
  public static ItemCustomerGroupColorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerGroupColorListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerGroupColorListBinding)bind(component, view, R.layout.item_customer_group_color_list);
  }
}
