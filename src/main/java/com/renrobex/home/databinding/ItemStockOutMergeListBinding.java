/*
 * Declares the typed binding for the item_stock_out_merge_list layout. It holds final references
 * to that layout's views and to the included customer-info binding, plus two bindable variables: a
 * view holder and an item click listener. The static inflate and bind methods create or attach an
 * instance through ViewDataBinding and cast the result to this type. A subclass fills the view
 * fields through the constructor and implements the two setters, and the getters return whatever
 * was stored last, null until then.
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

import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

/**
 * Abstract because setViewHolder and setItemClickListener have no body here; only a subclass that
 * implements them can be instantiated.
 */
public abstract class ItemStockOutMergeListBinding extends ViewDataBinding {

    // variables
    @Bindable
    public BaseBindViewHolder mViewHolder;
    /**
     * Both variables are public and can be assigned directly, but a direct assignment skips
     * whatever the subclass setters do; the subclass click handlers read these fields at click
     * time.
     */
    @Bindable
    public OnItemClickListener mItemClickListener;

    /**
     * Parameters are stored by position, so a subclass must pass the views in exactly this order;
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    public ItemStockOutMergeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout, IncludeCustomerInfoBinding customerInfo
        , androidx.appcompat.widget.AppCompatImageView imageView, android.widget.LinearLayout itemLayout
        , com.hjq.shape.layout.ShapeLinearLayout headLayout, android.widget.LinearLayout sendNoLayout
        , android.widget.LinearLayout waybillLayout, android.widget.LinearLayout mobileLayout
        , android.widget.LinearLayout stayDaysLayout, com.hjq.shape.layout.ShapeLinearLayout menuLayout
        , com.pelvaren.custom.widget.SlideMenuScrollView slideScrollView, android.widget.TextView sendNoText
        , android.widget.TextView waybillText, android.widget.TextView mobileText
        , android.widget.TextView stayDaysText, android.widget.TextView createTimeText
        , com.hjq.shape.view.ShapeTextView pickupStatusView, android.widget.TextView descText
        , android.widget.TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.customerInfo = customerInfo;
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.headLayout = headLayout;
        this.sendNoLayout = sendNoLayout;
        this.waybillLayout = waybillLayout;
        this.mobileLayout = mobileLayout;
        this.stayDaysLayout = stayDaysLayout;
        this.menuLayout = menuLayout;
        this.slideScrollView = slideScrollView;
        this.sendNoText = sendNoText;
        this.waybillText = waybillText;
        this.mobileText = mobileText;
        this.stayDaysText = stayDaysText;
        this.createTimeText = createTimeText;
        this.pickupStatusView = pickupStatusView;
        this.descText = descText;
        this.totalText = totalText;
    }
    // getters
    public @Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder getViewHolder() {
        // Returns the value stored most recently, or null if nothing has been stored.
        return mViewHolder;
    }
    public @Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }
    // setters
    public abstract void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder) ;
    public abstract void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) ;
    public final @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final @NonNull com.renrobex.home.databinding.IncludeCustomerInfoBinding customerInfo;
    public final @NonNull androidx.appcompat.widget.AppCompatImageView imageView;
    public final @NonNull android.widget.LinearLayout itemLayout;
    public final @NonNull com.hjq.shape.layout.ShapeLinearLayout headLayout;
    public final @NonNull android.widget.LinearLayout sendNoLayout;
    public final @NonNull android.widget.LinearLayout waybillLayout;
    public final @NonNull android.widget.LinearLayout mobileLayout;
    public final @NonNull android.widget.LinearLayout stayDaysLayout;
    public final @NonNull com.hjq.shape.layout.ShapeLinearLayout menuLayout;
    public final @NonNull com.pelvaren.custom.widget.SlideMenuScrollView slideScrollView;
    public final @NonNull android.widget.TextView sendNoText;
    public final @NonNull android.widget.TextView waybillText;
    public final @NonNull android.widget.TextView mobileText;
    public final @NonNull android.widget.TextView stayDaysText;
    public final @NonNull android.widget.TextView createTimeText;
    public final @NonNull com.hjq.shape.view.ShapeTextView pickupStatusView;
    public final @NonNull android.widget.TextView descText;
    public final @NonNull android.widget.TextView totalText;
    public static @NonNull ItemStockOutMergeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; with attachToRoot true, the inflated row is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull ItemStockOutMergeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates item_stock_out_merge_list and returns its binding; the cast
        // holds because the layout id is fixed to this layout.
        return (ItemStockOutMergeListBinding)ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.item_stock_out_merge_list, root, attachToRoot, bindingComponent);
    }
    public static @NonNull ItemStockOutMergeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull ItemStockOutMergeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so layout parameters from a parent are
        // not applied to the root view.
        return (ItemStockOutMergeListBinding)ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.item_stock_out_merge_list, null, false, bindingComponent);
    }
    public static ItemStockOutMergeListBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStockOutMergeListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id so the lookup yields its binding; the cast assumes the view was
        // inflated from item_stock_out_merge_list.
        return (ItemStockOutMergeListBinding)bind(bindingComponent, view, com.renrobex.home.R.layout.item_stock_out_merge_list);
    }
}
