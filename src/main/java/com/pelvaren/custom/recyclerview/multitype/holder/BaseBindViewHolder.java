/*
 * Adds a data-binding object to the base holder, built from an existing binding, by binding an
 * already inflated view, or by inflating a layout. Each constructor ends with the binding's root
 * as the itemView.
 */
package com.pelvaren.custom.recyclerview.multitype.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 继承 BaseViewHolder，支持 DataBinding
 * Add ViewDataBinding to BaseViewHolder
 */
public class BaseBindViewHolder<DB extends ViewDataBinding> extends BaseViewHolder {

    public final DB binding;

    public BaseBindViewHolder(DB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public RecyclerView getRecyclerView() {
        ViewParent parent = binding.getRoot().getParent();
        // Returns null while the row is detached; a parent that is not a RecyclerView makes the
        // cast throw ClassCastException.
        return parent != null ? (RecyclerView) parent : null;
    }

    public BaseBindViewHolder(@NonNull View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        // DataBindingUtil.bind returns null for a view whose layout has no data-binding wrapper,
        // so construction fails fast here.
        Objects.requireNonNull(binding, "DataBinding is Null. Please check Layout resource or ItemView");
    }

    public BaseBindViewHolder(@LayoutRes int layoutId, @NonNull ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Argument order alone separates this from the layoutId-first overload; this one inflates
     * through DataBindingUtil rather than binding a plainly inflated view.
     */
    public BaseBindViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        this(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @NonNull
    public DB getBinding() {
        return binding;
    }
}
