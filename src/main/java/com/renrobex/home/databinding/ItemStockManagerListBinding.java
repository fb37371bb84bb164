/*
 * Declares the typed view handle for the stock-manager list row layout. Each exposed view is held
 * in a final field, and three bindable variables carry the row's view holder, click listener and
 * stock record. The static inflate and bind overloads all resolve to
 * R.layout.item_stock_manager_list through ViewDataBinding, and those without a component argument
 * pass DataBindingUtil's default component. The variable setters are abstract, so a concrete
 * subclass decides how a change reaches the views. The getters return whatever the last setter
 * stored, or null before any set.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.home.R;
import com.renrobex.home.widget.CustomerTagView;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.widget.SlideMenuScrollView;

public abstract class ItemStockManagerListBinding extends ViewDataBinding {
  /**
   * Receives every view the subclass has already looked up and stores each one. _localFieldCount
   * goes straight to ViewDataBinding, which sizes its table of observed fields from it. The
   * argument order must match the subclass's slot casts, because several parameters share a type
   * and a swap would not fail.
   */
  public ItemStockManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, LinearLayout llStatus, CustomerTagView tagView,
      CustomerTagView tagTopView, IncludeCustomerInfoBinding customerInfo, AppCompatImageView imageFirst,
      AppCompatImageView iconImage, AppCompatImageView imageSecond, LinearLayout llAction,
      ShapeLinearLayout shapeLayout, LinearLayout llBottom, ShapeFrameLayout menuLayout,
      SlideMenuScrollView scrollView, TextView collStatusText, TextView createTimeText,
      ShapeTextView expressNameText, TextView mobileText, ShapeTextView actionTextA,
      TextView msgStatusText, ShapeTextView actionTextB, ShapeTextView actionTextC,
      TextView pickupStatusText, ShapeTextView remarkText, ShapeTextView sendNoText,
      TextView stockDaysText, ShapeTextView actionTextD, TextView tagNameText,
      ShapeTextView updateNameText, ShapeTextView waybillNoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.llStatus = llStatus;
    this.tagView = tagView;
    this.tagTopView = tagTopView;
    this.customerInfo = customerInfo;
    this.imageFirst = imageFirst;
    this.iconImage = iconImage;
    this.imageSecond = imageSecond;
    this.llAction = llAction;
    this.shapeLayout = shapeLayout;
    this.llBottom = llBottom;
    this.menuLayout = menuLayout;
    this.scrollView = scrollView;
    this.collStatusText = collStatusText;
    this.createTimeText = createTimeText;
    this.expressNameText = expressNameText;
    this.mobileText = mobileText;
    this.actionTextA = actionTextA;
    this.msgStatusText = msgStatusText;
    this.actionTextB = actionTextB;
    this.actionTextC = actionTextC;
    this.pickupStatusText = pickupStatusText;
    this.remarkText = remarkText;
    this.sendNoText = sendNoText;
    this.stockDaysText = stockDaysText;
    this.actionTextD = actionTextD;
    this.tagNameText = tagNameText;
    this.updateNameText = updateNameText;
    this.waybillNoText = waybillNoText;
  }

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final CustomerTagView tagView;

  @NonNull
  public final CustomerTagView tagTopView;

  /**
   * Holds the binding of an included customer-info layout rather than a plain view, so that
   * layout's variables and rebinding are handled through this binding object.
   */
  @NonNull
  public final IncludeCustomerInfoBinding customerInfo;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShapeFrameLayout menuLayout;

  @NonNull
  public final SlideMenuScrollView scrollView;

  @NonNull
  public final TextView collStatusText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final ShapeTextView expressNameText;

  @NonNull
  public final TextView mobileText;

  /**
   * The four action texts, the two first/second images and the status, action and bottom rows are
   * the row's click targets. The concrete subclass attaches their listeners in its
   * executeBindings.
   */
  @NonNull
  public final ShapeTextView actionTextA;

  @NonNull
  public final TextView msgStatusText;

  @NonNull
  public final ShapeTextView actionTextB;

  @NonNull
  public final ShapeTextView actionTextC;

  @NonNull
  public final TextView pickupStatusText;

  @NonNull
  public final ShapeTextView remarkText;

  @NonNull
  public final ShapeTextView sendNoText;

  @NonNull
  public final TextView stockDaysText;

  @NonNull
  public final ShapeTextView actionTextD;

  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final ShapeTextView updateNameText;

  @NonNull
  public final ShapeTextView waybillNoText;

  /**
   * Each bindable variable is null until its setter runs, and the matching getter below returns it
   * unchanged.
   */
  @Bindable
  public BaseBindViewHolder viewHolder;

  @Bindable
  public OnItemClickListener itemClickListener;

  /**
   * Holds the row's stock record. The concrete setter only stores it, without marking anything
   * dirty or scheduling a rebind.
   */
  @Bindable
  public StockEntity stockEntity;

  /**
   * Inflates with no parent through the component overload, so the root gets no layout params
   * derived from a parent and the caller must attach it.
   */
  @NonNull
  public static ItemStockManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For list rows, pass the list container as parent with attachToParent false. The root's layout
   * params then resolve against that container while attachment is left to the caller.
   */
  @NonNull
  public static ItemStockManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStockManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id. The returned object is whichever
    // binding class the data binding mapper pairs with that layout.
    return ViewDataBinding.<ItemStockManagerListBinding>inflateInternal(inflater, R.layout.item_stock_manager_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemStockManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStockManagerListBinding>inflateInternal(inflater, R.layout.item_stock_manager_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The lookup is keyed by item_stock_manager_list, so the
   * view must come from that layout.
   */
  public static ItemStockManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockManagerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStockManagerListBinding)bind(component, view, R.layout.item_stock_manager_list);
  }

  /**
   * Abstract so the concrete binding can set its dirty bit and request a rebind when the holder
   * changes.
   */
  public abstract void setViewHolder(@Nullable BaseBindViewHolder viewHolder);

  @Nullable
  public BaseBindViewHolder getViewHolder() {
    return viewHolder;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return itemClickListener;
  }

  public abstract void setStockEntity(@Nullable StockEntity stockEntity);

  @Nullable
  public StockEntity getStockEntity() {
    return stockEntity;
  }
}
