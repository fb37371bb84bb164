/*
 * Declares the typed view fields and bindable variables for the function-menu row layout, along
 * with static ways to inflate it or bind to it. inflate inflates item_function_menu_list and
 * returns the subclass built for it, while bind wraps a view already inflated from that layout.
 * Both fall back to the default binding component when none is given. The setters are abstract so
 * the subclass can flag its rebinds; the getters return the stored fields, which stay null until
 * set.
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

import com.renrobex.base.entity.FunctionEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemFunctionMenuListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Only the subclass setters write this field; the subclass reads it at click time and hands it
     * to the listener.
     */
    @Bindable
    public FunctionEntity mFunctionEntity;
    @Bindable
    public OnItemClickListener mItemClickListener;

    /**
     * _localFieldCount is the number of observable values the subclass watches; the subclass
     * supplies the views already located.
     */
    public ItemFunctionMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView iconView, android.widget.LinearLayout rootLayout, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @NonNull
    public static ItemFunctionMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFunctionMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object and passed straight to the library as the binding component;
     * the overloads without it supply the default.
     */
    @Deprecated
    @NonNull
    public static ItemFunctionMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFunctionMenuListBinding>inflateInternal(inflater, com.renrobex.home.R.layout.item_function_menu_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemFunctionMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemFunctionMenuListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_function_menu_list, null, false, component);
    }

    public static ItemFunctionMenuListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFunctionMenuListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is looked up against this layout id and the result is cast to this type.
        return (ItemFunctionMenuListBinding)bind(component, view, R.layout.item_function_menu_list);
    }

    /**
     * Implementations store the value and request a rebind.
     */
    public abstract void setFunctionEntity(@Nullable FunctionEntity FunctionEntity);

    @Nullable
    public FunctionEntity getFunctionEntity() {
        return mFunctionEntity;
    }
    public abstract void setItemClickListener(@Nullable OnItemClickListener ItemClickListener);

    @Nullable
    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }
}
