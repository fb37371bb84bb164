/*
 * Gives the notify resend row's five text views and two bindable variables, an OnItemClickListener
 * and a BaseBindViewHolder. It also provides the static inflate and bind entry points for
 * item_notify_resend_list. The setters are abstract so a subclass can store each value and
 * schedule a rebind. The getters return the stored fields, which stay null until set.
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

import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemNotifyResendListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView fourthTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.TextView thirdTextView;
    @NonNull
    public final android.widget.TextView fifthTextView;

    @Bindable
    public OnItemClickListener mItemClickListener;
    /**
     * The holder is kept as a layout variable next to the listener and can be read back through
     * getHolder.
     */
    @Bindable
    public BaseBindViewHolder mHolder;

    /**
     * The parameters put fourth before second and third, with fifth last. A caller passing views
     * by position must follow this order, not the numbering.
     */
    public ItemNotifyResendListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView firstTextView, android.widget.TextView fourthTextView, android.widget.TextView secondTextView, android.widget.TextView thirdTextView, android.widget.TextView fifthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.fourthTextView = fourthTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fifthTextView = fifthTextView;
    }

    @NonNull
    public static ItemNotifyResendListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back unattached and the default binding component
        // is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotifyResendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNotifyResendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed Object and goes straight to the library as the binding component.
        return ViewDataBinding.<ItemNotifyResendListBinding>inflateInternal(inflater, com.renrobex.home.R.layout.item_notify_resend_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemNotifyResendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemNotifyResendListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_notify_resend_list, null, false, component);
    }

    public static ItemNotifyResendListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotifyResendListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is looked up against this layout id and the result is cast to this type.
        return (ItemNotifyResendListBinding)bind(component, view, R.layout.item_notify_resend_list);
    }

    /**
     * Implementations store the listener in mItemClickListener so that getItemClickListener
     * returns it.
     */
    public abstract void setItemClickListener(@Nullable OnItemClickListener ItemClickListener);

    @Nullable
    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }
    /**
     * Implementations store the holder in mHolder so that getHolder returns it.
     */
    public abstract void setHolder(@Nullable BaseBindViewHolder Holder);

    @Nullable
    public BaseBindViewHolder getHolder() {
        return mHolder;
    }
}
