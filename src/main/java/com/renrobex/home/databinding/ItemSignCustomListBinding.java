/*
 * Gives typed access to the views of the item_sign_custom_list layout and to two bound values, a
 * view holder and an item click listener, which the concrete binding uses when the root layout is
 * clicked. Static factories inflate the layout or bind an already inflated view through
 * ViewDataBinding, which builds the concrete binding for the layout id. The setters are abstract
 * so that the subclass can flag each change and request a rebind.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemSignCustomListBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value passed to setViewHolder and may be null; it is read when a click happens
   * rather than pushed into any view.
   */
  @Bindable
  public BaseBindViewHolder mViewHolder;

  @Bindable
  public OnItemClickListener mItemClickListener;

  /**
   * Receives views already located in the inflated layout, so each view field is assigned once
   * here and stays fixed for the life of the binding.
   */
  public ItemSignCustomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout rootLayout, TextView tvReason, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewHolder(@Nullable BaseBindViewHolder viewHolder);

  @Nullable
  public BaseBindViewHolder getViewHolder() {
    return mViewHolder;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemSignCustomListBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default binding component, so callers without a custom component
    // need only the inflater.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSignCustomListBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSignCustomListBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSignCustomListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_custom_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSignCustomListBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSignCustomListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_custom_list, null, false, component);
  }

  public static ItemSignCustomListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSignCustomListBinding bindView(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_sign_custom_list, since the binding found or created for
    // it is cast to this type.
    return (ItemSignCustomListBinding)bind(component, view, R.layout.item_sign_custom_list);
  }
}
