package com.renrobex.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.message.R;

/**
 * Typed view holder for R.layout.fragment_message_list: the message list inside its refresh layout.
 */
public abstract class FragmentMessageListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvList, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (FragmentMessageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMessageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentMessageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMessageListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_message_list);
    }
}
