/*
 * Declares the views of the fragment_send_record_batch_detail layout and the static entry points
 * that inflate that layout or attach to an existing one. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the base
 * bind with the same id. Each one returns an instance whose view fields were filled by a subclass
 * constructor. The overloads without a component argument pass DataBindingUtil.getDefaultComponent
 * for it.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSendRecordBatchDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each view field is final and marked non-null, so a subclass must pass a real view for every
     * constructor argument. The fields are set once and never reassigned.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCheck;
    @NonNull
    public final android.widget.LinearLayout llCancel;
    @NonNull
    public final android.widget.LinearLayout llSelect;
    @NonNull
    public final android.widget.LinearLayout llTotal;
    @NonNull
    public final com.hjq.shape.layout.ShapeRelativeLayout rlBottom;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView srlList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlRv;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTotal;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTotalMsg;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
     * fields. The views are stored in the order the parameters list them.
     */
    public FragmentSendRecordBatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivCheck
        , android.widget.LinearLayout llCancel
        , android.widget.LinearLayout llSelect
        , android.widget.LinearLayout llTotal
        , com.hjq.shape.layout.ShapeRelativeLayout rlBottom
        , androidx.recyclerview.widget.RecyclerView srlList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlRv
        , android.widget.TextView tvCancel
        , com.hjq.shape.view.ShapeTextView tvSubmit
        , android.widget.TextView tvTotal
        , androidx.appcompat.widget.AppCompatTextView tvTotalMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.llCancel = llCancel;
        this.llSelect = llSelect;
        this.llTotal = llTotal;
        this.rlBottom = rlBottom;
        this.srlList = srlList;
        this.srlRv = srlRv;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
        this.tvTotal = tvTotal;
        this.tvTotalMsg = tvTotalMsg;
    }

    @NonNull
    public static FragmentSendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the result is detached and the layout_
        // parameters on its root are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent lets the inflater build layout parameters for the root. With
        // attachToRoot set to true, the root is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument on inflateInternal gives the result its static type, so no cast is
        // written here.
        return androidx.databinding.ViewDataBinding.<FragmentSendRecordBatchDetailBinding>inflateInternal(inflater, com.renrobex.home.R.layout.fragment_send_record_batch_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This uses the same layout id as the four-argument overload, but with a null parent and
        // attachToRoot false.
        return (FragmentSendRecordBatchDetailBinding)androidx.databinding.ViewDataBinding.<FragmentSendRecordBatchDetailBinding>inflateInternal(inflater, com.renrobex.home.R.layout.fragment_send_record_batch_detail, null, false, component);
    }

    public static FragmentSendRecordBatchDetailBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from fragment_send_record_batch_detail,
        // because the base bind looks up the binding for that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSendRecordBatchDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so it is cast to this type.
        return (FragmentSendRecordBatchDetailBinding)bind(component, view, com.renrobex.home.R.layout.fragment_send_record_batch_detail);
    }
}
