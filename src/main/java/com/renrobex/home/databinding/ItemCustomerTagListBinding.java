/*
 * Binds the customer-tag item layout to Java code: holds the root layout and the tag text view
 * along with two bindable variables, a tag entity and an item click listener. Static factories
 * inflate item_customer_tag_list or bind an existing view from it, using the default component
 * unless one is given. Subclasses implement the setters, which mark bindings dirty so the tag text
 * and click callback are refreshed on the next pass.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemCustomerTagListBinding extends ViewDataBinding {
  /**
   * Both the layout root and the click target for the whole item.
   */
  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final ShapeTextView tagView;

  /**
   * The subclass fills tagView from this entity's tag name; assigning the field directly skips
   * that refresh.
   */
  @Bindable
  public CustomerTagEntity mCustomerTag;

  @Bindable
  public OnItemClickListener mItemClickListener;

  public ItemCustomerTagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout rootLayout, ShapeTextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tagView = tagView;
  }

  /**
   * Implementations store the entity and request a rebind that rewrites the tag text.
   */
  public abstract void setCustomerTag(@Nullable CustomerTagEntity customerTag);

  @Nullable
  public CustomerTagEntity getCustomerTag() {
    return mCustomerTag;
  }

  /**
   * Implementations store the listener; clicks read it when they happen, not when it is bound.
   */
  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Pass the parent with attachToRoot false for adapter use, so layout params come from the
   * parent.
   */
  @NonNull
  public static ItemCustomerTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomerTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCustomerTagListBinding)inflateInternal(inflater, R.layout.item_customer_tag_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCustomerTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomerTagListBinding)inflateInternal(inflater, R.layout.item_customer_tag_list, root, attachToRoot, component);
  }

  /**
   * Only for views inflated from item_customer_tag_list; any other binding type fails the cast.
   */
  public static ItemCustomerTagListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerTagListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerTagListBinding)bind(component, view, R.layout.item_customer_tag_list);
  }
}
