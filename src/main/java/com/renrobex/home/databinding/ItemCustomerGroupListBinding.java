/*
 * Binds the customer-group item layout, a row with a slide-out menu, to Java code. It keeps public
 * references to the row container, an included customer-group binding, the menu layout, its scroll
 * view, two menu buttons and a title, plus two bindable variables, an entity and a click listener.
 * Static factories inflate item_customer_group_list or bind an existing view from it, using the
 * default component unless one is given. Subclasses implement the setters that mark bindings dirty
 * and request a rebind.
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
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.widget.SlideMenuScrollView;

public abstract class ItemCustomerGroupListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding for the included layout; its own variables are set on it, not through this
   * binding.
   */
  @NonNull
  public final IncludeCustomerGroupBinding includeCustomerGroup;

  @NonNull
  public final ShapeLinearLayout menuLayout;

  @NonNull
  public final SlideMenuScrollView scrollView;

  /**
   * Both menu buttons and the container receive click callbacks from the subclass, and all of them
   * report to the same item click listener.
   */
  @NonNull
  public final ShapeTextView secondButton;

  @NonNull
  public final ShapeTextView thirdButton;

  @NonNull
  public final TextView title;

  /**
   * Writing this field directly skips the setter's dirty marking and rebinding.
   */
  @Bindable
  public CustomerGroupEntity mCustomerGroup;

  @Bindable
  public OnItemClickListener mItemClickListener;

  public ItemCustomerGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, IncludeCustomerGroupBinding includeCustomerGroup,
      ShapeLinearLayout menuLayout, SlideMenuScrollView scrollView, ShapeTextView secondButton,
      ShapeTextView thirdButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.includeCustomerGroup = includeCustomerGroup;
    this.menuLayout = menuLayout;
    this.scrollView = scrollView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.title = title;
  }

  /**
   * Implementations store the entity, mark bindings dirty and request a rebind.
   */
  public abstract void setCustomerGroup(@Nullable CustomerGroupEntity customerGroup);

  @Nullable
  public CustomerGroupEntity getCustomerGroup() {
    return mCustomerGroup;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Forwards with the default component; pass the parent with attachToRoot false when inflating
   * for a list adapter.
   */
  @NonNull
  public static ItemCustomerGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomerGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCustomerGroupListBinding)inflateInternal(inflater, R.layout.item_customer_group_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCustomerGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomerGroupListBinding)inflateInternal(inflater, R.layout.item_customer_group_list, root, attachToRoot, component);
  }

  /**
   * The view must have come from item_customer_group_list, because the result is cast to this
   * binding type.
   */
  public static ItemCustomerGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerGroupListBinding)bind(component, view, R.layout.item_customer_group_list);
  }
}
