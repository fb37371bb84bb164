/*
 * Fills the parent binding with the layout's eight views that have ids, plus the root
 * RelativeLayout. sViewsWithIds maps each view id to a slot in the array that mapBindings fills,
 * and the array constructor casts those slots into the parent's fields. With no variables,
 * mDirtyFlags is the only state. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.renrobex.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;

public class IncludeToolbarTabBindingImpl extends IncludeToolbarTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indexes cast in the array constructor; slot 0 is the
        // root, so the ids use 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tab_title, 3);
        sViewsWithIds.put(R.id.ll_right_op, 4);
        sViewsWithIds.put(R.id.tv_right_op, 5);
        sViewsWithIds.put(R.id.iv_right_op, 6);
        sViewsWithIds.put(R.id.tv_right_op2, 7);
        sViewsWithIds.put(R.id.iv_right_op2, 8);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public IncludeToolbarTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 9-element array, which is slot 0 plus slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public IncludeToolbarTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.pelvaren.tablayout.CommonTabLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's own tag is cleared, setRootTag associates the root view with this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 means a rebind is pending; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // no bound variables; only clears the dirty flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The field starts with all bits set, but the constructor's invalidateAll call resets it to 1
     * straight away.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
