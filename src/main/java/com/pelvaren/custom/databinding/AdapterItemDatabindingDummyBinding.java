/*
 * Declares the data-binding contract for the dummy adapter item layout. It holds four bindable
 * variables as public fields with getters, leaves the setters abstract for a subclass to supply,
 * and offers static factories that either bind an existing view or inflate the layout. The
 * overloads without a component fetch DataBindingUtil's default component and pass it on to the
 * overloads that take one. Those route through ViewDataBinding's bind or inflateInternal with this
 * layout's resource id and cast the result to this type.
 */
package com.pelvaren.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.library.R;

public abstract class AdapterItemDatabindingDummyBinding extends ViewDataBinding {
  /**
   * Typed as Object, so any model can be bound; the subclass setters simply assign the field.
   */
  @Bindable
  public Object customer;

  @Bindable
  public Object extra;

  @Bindable
  public Object customerSecond;

  /**
   * Unlike the other three variables, this one is typed, so setVariable in the subclass casts the
   * incoming value to BaseBindViewHolder, and a value of another type fails there with
   * ClassCastException.
   */
  @Bindable
  public BaseBindViewHolder viewHolder;

  public AdapterItemDatabindingDummyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static AdapterItemDatabindingDummyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemDatabindingDummyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast takes whatever binding the library resolves for this layout id, so the view must
    // come from that layout.
    return (AdapterItemDatabindingDummyBinding)bind(component, view, R.layout.adapter_item_databinding_dummy);
  }

  @NonNull
  public static AdapterItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterItemDatabindingDummyBinding)inflateInternal(inflater, R.layout.adapter_item_databinding_dummy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout params from
    // a container.
    return (AdapterItemDatabindingDummyBinding)inflateInternal(inflater, R.layout.adapter_item_databinding_dummy, null, false, component);
  }

  public abstract void setCustomer(@Nullable Object customer);

  @Nullable
  public Object getCustomer() {
    return customer;
  }

  @Nullable
  public Object getExtra() {
    return extra;
  }

  public abstract void setExtra(@Nullable Object extra);

  public abstract void setCustomerSecond(@Nullable Object customerSecond);

  @Nullable
  public Object getCustomerSecond() {
    return customerSecond;
  }

  public abstract void setViewHolder(@Nullable BaseBindViewHolder viewHolder);

  @Nullable
  public BaseBindViewHolder getViewHolder() {
    return viewHolder;
  }
}
