/*
 * Declares the typed view fields and two bindable variables, a view holder and a click listener,
 * for the notify stock list item layout, and leaves the setters to a generated subclass. Every
 * static inflate and bind method loads or wraps R.layout.item_notify_stock_list. The overloads
 * without a component fall back to DataBindingUtil's default component. The getters return
 * whatever a setter last stored; the shown subclass setters also set a dirty bit and request a
 * rebind.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.widget.SlideMenuScrollView;

public abstract class ItemNotifyStockListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final ShapeLinearLayout menuLayout;

  @NonNull
  public final SlideMenuScrollView scrollView;

  @NonNull
  public final ShapeTextView deleteView;

  @NonNull
  public final TextView mobileView;

  @NonNull
  public final TextView mobileTitleView;

  @NonNull
  public final TextView sendNoView;

  @NonNull
  public final TextView waybillNoView;

  @NonNull
  public final TextView waybillNoTitleView;

  /**
   * Read at click time by the subclass and passed to the listener together with the clicked view.
   */
  @Bindable
  public BaseBindViewHolder mViewHolder;

  /**
   * May be null, in which case the subclass ignores taps.
   */
  @Bindable
  public OnItemClickListener mListener;

  /**
   * The views arrive already looked up from the subclass's binding array, and the subclass passes
   * 0 as the local field count because no observable fields are tracked.
   */
  public ItemNotifyStockListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, AppCompatImageView iconView, LinearLayout selectLayout,
      ShapeLinearLayout menuLayout, SlideMenuScrollView scrollView, ShapeTextView deleteView,
      TextView mobileView, TextView mobileTitleView, TextView sendNoView, TextView waybillNoView,
      TextView waybillNoTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.selectLayout = selectLayout;
    this.menuLayout = menuLayout;
    this.scrollView = scrollView;
    this.deleteView = deleteView;
    this.mobileView = mobileView;
    this.mobileTitleView = mobileTitleView;
    this.sendNoView = sendNoView;
    this.waybillNoView = waybillNoView;
    this.waybillNoTitleView = waybillNoTitleView;
  }

  @Nullable
  public OnItemClickListener getListener() {
    return mListener;
  }

  /**
   * The subclass stores the listener, sets dirty bit 0x2, notifies observers and requests a
   * rebind.
   */
  public abstract void setListener(@Nullable OnItemClickListener listener);

  @Nullable
  public BaseBindViewHolder getViewHolder() {
    return mViewHolder;
  }

  public abstract void setViewHolder(@Nullable BaseBindViewHolder viewHolder);

  @NonNull
  public static ItemNotifyStockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, which gives a root that has
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotifyStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the root gets no parent layout params and is
    // added nowhere.
    return ViewDataBinding.<ItemNotifyStockListBinding>inflateInternal(inflater, R.layout.item_notify_stock_list, null, false, component);
  }

  @NonNull
  public static ItemNotifyStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotifyStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemNotifyStockListBinding>inflateInternal(inflater, R.layout.item_notify_stock_list, parent, attachToParent, component);
  }

  public static ItemNotifyStockListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotifyStockListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_notify_stock_list layout.
    return (ItemNotifyStockListBinding)ViewDataBinding.bind(component, view, R.layout.item_notify_stock_list);
  }
}
