/*
 * Concrete binding for the dummy item layout, which evaluates no expressions. It keeps the root
 * view, stores each variable in the base-class field and tracks a dirty-flag word under its own
 * monitor. Construction maps the root into a single view slot, clears its tag, tags the root with
 * this binding and calls invalidateAll, so a rebind is requested at once. executeBindings only
 * zeroes the flags, after which hasPendingBindings reports false. setVariable dispatches by BR id
 * to the setters, none of which set dirty bits or request a rebind.
 */
package com.pelvaren.custom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvaren.custom.BR;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;

public class AdapterItemDatabindingDummyBindingImpl extends AdapterItemDatabindingDummyBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.view.View mboundView0;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public AdapterItemDatabindingDummyBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public AdapterItemDatabindingDummyBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root view, the only view mapped because the count given to mapBindings
        // is 1.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flag word rather than OR-ing into it; any nonzero value keeps
                // hasPendingBindings true until executeBindings zeroes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.extra == variableId) {
            setExtra((Object) variable);
        } else if (BR.customer == variableId) {
            setCustomer((Object) variable);
        } else if (BR.customerSecond == variableId) {
            setCustomerSecond((Object) variable);
        } else if (BR.viewHolder == variableId) {
            setViewHolder((BaseBindViewHolder) variable);
        } else {
            variableSet = false;
        }
            // false tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    @Override
    public void setCustomer(@Nullable Object Customer) {
        this.customer = Customer;
    }
    @Override
    public void setExtra(@Nullable Object Extra) {
        this.extra = Extra;
    }
    @Override
    public void setCustomerSecond(@Nullable Object CustomerSecond) {
        this.customerSecond = CustomerSecond;
    }
    @Override
    public void setViewHolder(@Nullable BaseBindViewHolder ViewHolder) {
        this.viewHolder = ViewHolder;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is tracked and no change ever triggers a
        // rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
