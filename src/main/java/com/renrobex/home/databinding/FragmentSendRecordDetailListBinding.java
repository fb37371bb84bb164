/*
 * Declares the views of fragment_send_record_detail_list and the static methods that build or
 * attach a binding for it. The inflate overloads all end in ViewDataBinding.inflateInternal, and
 * the bind overloads end in the base bind, both with this layout id. Overloads without a component
 * fill it in from DataBindingUtil.getDefaultComponent.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSendRecordDetailListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The five view fields are final and marked non-null. A subclass passes each one once to the
     * constructor, and they are never reassigned.
     */
    @NonNull
    public final com.hjq.shape.layout.ShapeRelativeLayout rlBottom;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView srlList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlRv;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvSubmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTotalMsg;

    /**
     * _localFieldCount is passed on so the base class can size its observer table. The views are
     * stored in the order the parameters list them.
     */
    public FragmentSendRecordDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeRelativeLayout rlBottom
        , androidx.recyclerview.widget.RecyclerView srlList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlRv
        , com.hjq.shape.view.ShapeTextView tvSubmit
        , androidx.appcompat.widget.AppCompatTextView tvTotalMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlBottom = rlBottom;
        this.srlList = srlList;
        this.srlRv = srlRv;
        this.tvSubmit = tvSubmit;
        this.tvTotalMsg = tvTotalMsg;
    }

    @NonNull
    public static FragmentSendRecordDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is inflated with no parent, so it is detached and the layout_ parameters on
        // its root are ignored.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendRecordDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent lets the inflater create layout parameters for the root. attachToRoot set to
        // true also adds the root to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSendRecordDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument on inflateInternal gives the result this class as its type.
        return androidx.databinding.ViewDataBinding.<FragmentSendRecordDetailListBinding>inflateInternal(inflater, com.renrobex.home.R.layout.fragment_send_record_detail_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSendRecordDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This is the same call as the four-argument overload, with a null parent and attachToRoot
        // false.
        return (FragmentSendRecordDetailListBinding)androidx.databinding.ViewDataBinding.<FragmentSendRecordDetailListBinding>inflateInternal(inflater, com.renrobex.home.R.layout.fragment_send_record_detail_list, null, false, component);
    }

    public static FragmentSendRecordDetailListBinding bind(@NonNull View view) {
        // The view must be a root inflated from fragment_send_record_detail_list for the base bind
        // to find a binding for this layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSendRecordDetailListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so the result is cast to this class.
        return (FragmentSendRecordDetailListBinding)bind(component, view, com.renrobex.home.R.layout.fragment_send_record_detail_list);
    }
}
