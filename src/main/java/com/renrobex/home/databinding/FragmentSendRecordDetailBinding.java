/*
 * Declares the views of fragment_send_record_detail and the static methods that inflate the layout
 * or bind to an existing root. One of these views, llRight, is a binding for an included layout
 * rather than a plain view. All inflate overloads end in ViewDataBinding.inflateInternal, and both
 * bind overloads end in the base bind, each with the same layout id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSendRecordDetailBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.pelvaren.custom.widget.tablayout.CommonTabLayout ctlStatus;
    /**
     * llRight is a binding object for the included layout, not a view. Its own views are reached
     * through its fields, and its rebinding is driven by the subclass.
     */
    @NonNull
    public final com.renrobex.base.databinding.IncludeFilterItemRightBinding llRight;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llStatus;
    @NonNull
    public final com.pelvaren.common.filter.view.FilterOverlayView ovFilter;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvPickupStatusPicked;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvPickupStatusUnpick;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpList;

    /**
     * _localFieldCount goes to the base class to size its observer table. The subclass passes 1 so
     * that llRight can be observed as local field 0.
     */
    public FragmentSendRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelvaren.custom.widget.tablayout.CommonTabLayout ctlStatus
        , com.renrobex.base.databinding.IncludeFilterItemRightBinding llRight
        , com.hjq.shape.layout.ShapeLinearLayout llStatus
        , com.pelvaren.common.filter.view.FilterOverlayView ovFilter
        , com.hjq.shape.view.ShapeTextView tvPickupStatusPicked
        , com.hjq.shape.view.ShapeTextView tvPickupStatusUnpick
        , androidx.viewpager2.widget.ViewPager2 vpList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlStatus = ctlStatus;
        this.llRight = llRight;
        this.llStatus = llStatus;
        this.ovFilter = ovFilter;
        this.tvPickupStatusPicked = tvPickupStatusPicked;
        this.tvPickupStatusUnpick = tvPickupStatusUnpick;
        this.vpList = vpList;
    }

    @NonNull
    public static FragmentSendRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the result is detached and the layout_ parameters on its root are
        // ignored.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent supplies layout parameters for the root, and attachToRoot decides
        // whether the root is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSendRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument on inflateInternal types the result, so this overload needs no cast.
        return androidx.databinding.ViewDataBinding.<FragmentSendRecordDetailBinding>inflateInternal(inflater, com.renrobex.home.R.layout.fragment_send_record_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSendRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This follows the same path as the four-argument overload, with a null parent and
        // attachToRoot false.
        return (FragmentSendRecordDetailBinding)androidx.databinding.ViewDataBinding.<FragmentSendRecordDetailBinding>inflateInternal(inflater, com.renrobex.home.R.layout.fragment_send_record_detail, null, false, component);
    }

    public static FragmentSendRecordDetailBinding bind(@NonNull View view) {
        // The view must be the root inflated from fragment_send_record_detail, because the base
        // bind resolves the binding through that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSendRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so the result is cast to this class.
        return (FragmentSendRecordDetailBinding)bind(component, view, com.renrobex.home.R.layout.fragment_send_record_detail);
    }
}
