/*
 * Declares the typed binding for the item_stock_out_merge_list_head layout. It holds final
 * references to its views and the included customer-info binding, along with two bindable
 * variables: a view holder and an item click listener. Static inflate and bind methods create the
 * binding through ViewDataBinding and cast it to this type. A subclass supplies the views through
 * the constructor and implements the two setters.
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
 * Abstract because setViewHolder and setItemClickListener have no body here, so only a subclass
 * that implements them can be instantiated.
 */
public abstract class ItemStockOutMergeListHeadBinding extends ViewDataBinding {

    // variables
    @Bindable
    public BaseBindViewHolder mViewHolder;
    /**
     * Both variables are public, so assigning the field directly skips whatever the subclass
     * setter does.
     */
    @Bindable
    public OnItemClickListener mItemClickListener;

    /**
     * Takes thirteen views and the included binding in a fixed order that a subclass must follow,
     * because each is stored by position; _localFieldCount tells ViewDataBinding how many
     * observable fields the subclass tracks.
     */
    public ItemStockOutMergeListHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout, IncludeCustomerInfoBinding customerInfo
        , androidx.appcompat.widget.AppCompatImageView imageView, android.widget.LinearLayout itemLayout
        , com.hjq.shape.layout.ShapeRelativeLayout headRelativeLayout, android.widget.LinearLayout sendNoLayout
        , android.widget.LinearLayout waybillLayout, android.widget.LinearLayout mobileLayout
        , com.hjq.shape.layout.ShapeLinearLayout headLayout, android.widget.Space spaceView
        , com.pelvaren.custom.widget.SlideMenuScrollView slideScrollView, android.widget.TextView sendNoText
        , android.widget.TextView waybillText, android.widget.TextView mobileText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.customerInfo = customerInfo;
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.headRelativeLayout = headRelativeLayout;
        this.sendNoLayout = sendNoLayout;
        this.waybillLayout = waybillLayout;
        this.mobileLayout = mobileLayout;
        this.headLayout = headLayout;
        this.spaceView = spaceView;
        this.slideScrollView = slideScrollView;
        this.sendNoText = sendNoText;
        this.waybillText = waybillText;
        this.mobileText = mobileText;
    }
    // getters
    public @Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder getViewHolder() {
        // Null until a setter or a direct assignment stores a value.
        return mViewHolder;
    }
    public @Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }
    // setters
    public abstract void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder) ;
    public abstract void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) ;
    /**
     * Each view field is assigned once in the constructor and is non-null only as long as the
     * subclass passes a view for each parameter.
     */
    public final @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final @NonNull com.renrobex.home.databinding.IncludeCustomerInfoBinding customerInfo;
    public final @NonNull androidx.appcompat.widget.AppCompatImageView imageView;
    public final @NonNull android.widget.LinearLayout itemLayout;
    public final @NonNull com.hjq.shape.layout.ShapeRelativeLayout headRelativeLayout;
    public final @NonNull android.widget.LinearLayout sendNoLayout;
    public final @NonNull android.widget.LinearLayout waybillLayout;
    public final @NonNull android.widget.LinearLayout mobileLayout;
    public final @NonNull com.hjq.shape.layout.ShapeLinearLayout headLayout;
    public final @NonNull android.widget.Space spaceView;
    public final @NonNull com.pelvaren.custom.widget.SlideMenuScrollView slideScrollView;
    public final @NonNull android.widget.TextView sendNoText;
    public final @NonNull android.widget.TextView waybillText;
    public final @NonNull android.widget.TextView mobileText;
    public static @NonNull ItemStockOutMergeListHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; with attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull ItemStockOutMergeListHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed to item_stock_out_merge_list_head, so the cast matches what
        // inflateInternal returns for it.
        return (ItemStockOutMergeListHeadBinding)ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.item_stock_out_merge_list_head, root, attachToRoot, bindingComponent);
    }
    public static @NonNull ItemStockOutMergeListHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull ItemStockOutMergeListHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so parent layout parameters are not applied to the inflated
        // root.
        return (ItemStockOutMergeListHeadBinding)ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.item_stock_out_merge_list_head, null, false, bindingComponent);
    }
    public static ItemStockOutMergeListHeadBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStockOutMergeListHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_stock_out_merge_list_head.
        return (ItemStockOutMergeListHeadBinding)bind(bindingComponent, view, com.renrobex.home.R.layout.item_stock_out_merge_list_head);
    }
}
