/*
 * Binds a layout made of a root LinearLayout, a RecyclerView and two included layouts: a toolbar
 * and a bottom-total bar. The layout declares no variables. Static tables tell mapBindings where
 * each view and include sits in a four-slot array. The constructor hands those slots to the base
 * class, links the includes and calls invalidateAll. Dirty bits in mDirtyFlags, guarded by this
 * object's lock, record pending work. executeBindings takes those bits and runs each include's own
 * pending bindings.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNotifySetNotBindingImpl extends ActivityNotifySetNotBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the RecyclerView, and 2 and 3 the two includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both includes sit under slot 0, and the three arrays pair by position, so
        // include_toolbar fills slot 2 and include_bottom_total3 fills slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_bottom_total3"},
            new int[] {2, 3},
            new int[] {com.renrobex.base.R.layout.include_toolbar,
                com.renrobex.base.R.layout.include_bottom_total3});
        // Null because no view here is found by its id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityNotifySetNotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityNotifySetNotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one observed field per include, numbered as in onFieldChange: 0 is
        // toolbar and 1 is bottomTotal.
        super(bindingComponent, root, 2
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (com.renrobex.base.databinding.IncludeBottomTotal3Binding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.bottomTotal);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // This call comes last because it calls into toolbar and bottomTotal, which are only set
        // by super above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending include bits, since both includes are
                // invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        bottomTotal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (bottomTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        bottomTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeBottomTotal((com.renrobex.base.databinding.IncludeBottomTotal3Binding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty; other field ids return false.
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomTotal(com.renrobex.base.databinding.IncludeBottomTotal3Binding BottomTotal, int fieldId) {
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change that arrives during this pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit sets the layout manager, so a dirtyFlags of 0x1 from a
        // toolbar change skips it. The field's all-ones start value is replaced by 0x4 in the
        // constructor's invalidateAll before any pass.
        if ((dirtyFlags & 0x4L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // Each include's pending bindings run inside this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(bottomTotal);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): bottomTotal
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
