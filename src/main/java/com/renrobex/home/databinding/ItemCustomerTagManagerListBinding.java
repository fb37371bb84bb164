/*
 * Binds the tag manager item layout to Java code: holds an icon, the root layout and a title text
 * view, along with two bindable variables, a tag entity and an item click listener. Static
 * factories inflate item_customer_tag_manager_list or bind an existing view from it, using the
 * data binding default component unless one is given. Subclasses implement the setters, which must
 * mark bindings dirty and schedule a rebind. The getters return the last value stored.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemCustomerTagManagerListBinding extends ViewDataBinding {
  /**
   * An AppCompat image view, so it can use AppCompat tinting and vector support.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Writing this field directly skips the setter's dirty marking and rebinding.
   */
  @Bindable
  public CustomerTagEntity mCustomerTag;

  @Bindable
  public OnItemClickListener mItemClickListener;

  public ItemCustomerTagManagerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, LinearLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * Implementations store the entity, mark bindings dirty and request a rebind.
   */
  public abstract void setCustomerTag(@Nullable CustomerTagEntity customerTag);

  @Nullable
  public CustomerTagEntity getCustomerTag() {
    return mCustomerTag;
  }

  /**
   * Implementations store the listener so later clicks can report to it.
   */
  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Forwards with the default component; pass attachToRoot false when an adapter adds the view.
   */
  @NonNull
  public static ItemCustomerTagManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomerTagManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerTagManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCustomerTagManagerListBinding)inflateInternal(inflater, R.layout.item_customer_tag_manager_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCustomerTagManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomerTagManagerListBinding)inflateInternal(inflater, R.layout.item_customer_tag_manager_list, root, attachToRoot, component);
  }

  /**
   * The view must come from item_customer_tag_manager_list, since the result is cast to this
   * binding type.
   */
  public static ItemCustomerTagManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerTagManagerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerTagManagerListBinding)bind(component, view, R.layout.item_customer_tag_manager_list);
  }
}
