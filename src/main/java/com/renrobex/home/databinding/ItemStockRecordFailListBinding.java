/*
 * Declares the typed view fields for the item_stock_record_fail_list layout and three bindable
 * variables: a view holder, an item click listener and a StockEntity. It also provides static
 * factories that inflate or bind the layout through ViewDataBinding. The constructor only stores
 * the views a concrete subclass passes in, and that subclass implements the three abstract
 * setters. The getters return the bindable fields directly, and overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class ItemStockRecordFailListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomerTagView firstTagView;

  @NonNull
  public final CustomerTagView secondTagView;

  /**
   * The included customer-info layout is exposed as its own binding object rather than as a plain
   * view.
   */
  @NonNull
  public final IncludeCustomerInfoBinding customerInfo;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ShapeLinearLayout menuLayout;

  @NonNull
  public final ShapeFrameLayout frameLayout;

  @NonNull
  public final SlideMenuScrollView itemScrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ShapeTextView firstButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final ShapeTextView secondButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ShapeTextView thirdButton;

  @NonNull
  public final ShapeTextView fourthButton;

  @Bindable
  public BaseBindViewHolder mViewHolder;

  @Bindable
  public OnItemClickListener mItemClickListener;

  /**
   * The entity this row displays. Its getter returns whatever the subclass setter last stored,
   * including null.
   */
  @Bindable
  public StockEntity mStockEntity;

  /**
   * Arguments are stored positionally, so a subclass must pass the views in this exact order. Many
   * neighbours share a type, for example five ShapeTextViews and four LinearLayout or TextView
   * runs, so a swap would still compile but would bind the wrong view.
   */
  public ItemStockRecordFailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, LinearLayout bottomLayout,
      CustomerTagView firstTagView, CustomerTagView secondTagView,
      IncludeCustomerInfoBinding customerInfo, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, AppCompatImageView thirdIcon, LinearLayout actionLayout,
      ShapeLinearLayout menuLayout, ShapeFrameLayout frameLayout,
      SlideMenuScrollView itemScrollView, TextView titleText, TextView subtitleText,
      ShapeTextView firstButton, TextView priceText, TextView quantityText, TextView remarkText,
      ShapeTextView secondButton, TextView dateText, TextView codeText, ShapeTextView thirdButton,
      ShapeTextView fourthButton) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.firstTagView = firstTagView;
    this.secondTagView = secondTagView;
    this.customerInfo = customerInfo;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.actionLayout = actionLayout;
    this.menuLayout = menuLayout;
    this.frameLayout = frameLayout;
    this.itemScrollView = itemScrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstButton = firstButton;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.remarkText = remarkText;
    this.secondButton = secondButton;
    this.dateText = dateText;
    this.codeText = codeText;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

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

  /**
   * Abstract, so that the subclass decides how a new entity marks the binding dirty and triggers a
   * rebind.
   */
  public abstract void setStockEntity(@Nullable StockEntity StockEntity);

  @Nullable
  public StockEntity getStockEntity() {
    return mStockEntity;
  }

  @NonNull
  public static ItemStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload, which inflates with no parent and attachToRoot false,
    // so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource; if attachToRoot is true the view is
    // added to root.
    return ViewDataBinding.<ItemStockRecordFailListBinding>inflateInternal(inflater, R.layout.item_stock_record_fail_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<ItemStockRecordFailListBinding>inflateInternal(inflater, R.layout.item_stock_record_fail_list, null, false, component);
  }

  /**
   * Creates a binding over a view that is already inflated from this layout, rather than inflating
   * a new one.
   */
  public static ItemStockRecordFailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockRecordFailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build, and the cast relies on the
    // view coming from item_stock_record_fail_list.
    return (ItemStockRecordFailListBinding)bind(component, view, R.layout.item_stock_record_fail_list);
  }
}
