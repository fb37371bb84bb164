/*
 * Declares the typed view fields and bindable variables for the item_stock_out_select_list layout,
 * plus static factories that inflate or bind that layout through ViewDataBinding. The constructor
 * only stores the views it is handed. A concrete subclass supplies those views in parameter order
 * and implements the two abstract setters, while the getters read the bindable fields directly.
 * Every inflate and bind overload that takes no component falls back to DataBindingUtil's default
 * component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.widget.SlideMenuScrollView;

public abstract class ItemStockOutSelectListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final IncludeCustomerInfoBinding customerInfo;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final LinearLayout sendNoLayout;

  @NonNull
  public final LinearLayout stayDaysLayout;

  @NonNull
  public final LinearLayout waybillNoLayout;

  @NonNull
  public final ShapeLinearLayout menuLayout;

  @NonNull
  public final SlideMenuScrollView itemScrollView;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView pickupStatusText;

  @NonNull
  public final TextView sendNoText;

  @NonNull
  public final TextView stayDaysText;

  @NonNull
  public final ShapeTextView pickupButton;

  @NonNull
  public final TextView waybillNoText;

  @Bindable
  public BaseBindViewHolder mViewHolder;

  @Bindable
  public OnItemClickListener mItemClickListener;

  /**
   * The views arrive in a fixed order that a subclass's super call must follow. Swapping two
   * arguments of the same type, such as two LinearLayouts, would still compile but would bind the
   * wrong views.
   */
  public ItemStockOutSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, IncludeCustomerInfoBinding customerInfo,
      AppCompatImageView selectIcon, LinearLayout selectLayout, LinearLayout mobileLayout,
      LinearLayout sendNoLayout, LinearLayout stayDaysLayout, LinearLayout waybillNoLayout,
      ShapeLinearLayout menuLayout, SlideMenuScrollView itemScrollView, TextView mobileText,
      TextView pickupStatusText, TextView sendNoText, TextView stayDaysText,
      ShapeTextView pickupButton, TextView waybillNoText) {
    // _localFieldCount is the number of observable fields the subclass watches through
    // onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.customerInfo = customerInfo;
    this.selectIcon = selectIcon;
    this.selectLayout = selectLayout;
    this.mobileLayout = mobileLayout;
    this.sendNoLayout = sendNoLayout;
    this.stayDaysLayout = stayDaysLayout;
    this.waybillNoLayout = waybillNoLayout;
    this.menuLayout = menuLayout;
    this.itemScrollView = itemScrollView;
    this.mobileText = mobileText;
    this.pickupStatusText = pickupStatusText;
    this.sendNoText = sendNoText;
    this.stayDaysText = stayDaysText;
    this.pickupButton = pickupButton;
    this.waybillNoText = waybillNoText;
  }

  /**
   * Abstract so that the subclass can mark its dirty bit and request a rebind as well as store the
   * value.
   */
  public abstract void setViewHolder(@Nullable BaseBindViewHolder ViewHolder);

  @Nullable
  public BaseBindViewHolder getViewHolder() {
    return mViewHolder;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener ItemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemStockOutSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent, so the returned view is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStockOutSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockOutSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource; when attachToRoot is true the new view
    // is added to root.
    return ViewDataBinding.<ItemStockOutSelectListBinding>inflateInternal(inflater, R.layout.item_stock_out_select_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStockOutSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStockOutSelectListBinding>inflateInternal(inflater, R.layout.item_stock_out_select_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ItemStockOutSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockOutSelectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create; the cast to this type
    // relies on the view coming from item_stock_out_select_list.
    return (ItemStockOutSelectListBinding)bind(component, view, R.layout.item_stock_out_select_list);
  }
}
