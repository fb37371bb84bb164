/*
 * Maps the inflated send-record main layout into its two fields and keeps the toolbar-tab include
 * in step with this binding. mapBindings fills a 3-slot array: the root LinearLayout at 0, the
 * include's binding at 1 and the pager, found by id, at 2. executeBindings here does no setup of
 * its own. It clears the flags and forwards to the include, so the dirty bits only mark pending
 * work.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;

public class ActivitySendRecordMainBindingImpl extends ActivitySendRecordMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include lies inside slot 0, and its binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar_tab"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar_tab});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the pager is found by id, so unlike the root its tag is not cleared in the
        // constructor.
        sViewsWithIds.put(com.renrobex.home.R.id.vp_list, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySendRecordMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySendRecordMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: id 0 is the include, dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarTabBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Registers the include as contained by this binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.toolbarTab);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 drives no work in executeBindings; it only keeps hasPendingBindings true
                // until the next pass.
                mDirtyFlags = 0x2L;
        }
        toolbarTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so both bindings share one owner.
        toolbarTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarTab((com.renrobex.base.databinding.IncludeToolbarTabBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarTab(com.renrobex.base.databinding.IncludeToolbarTabBinding ToolbarTab, int fieldId) {
        // Only BR._all sets bit 0x1; any other field id returns false with the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No snapshot is taken because no bit selects any work; zeroing under the lock is all
            // that precedes forwarding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarTab);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarTab
        flag 1 (0x2L): null
    flag mapping end*/
}
