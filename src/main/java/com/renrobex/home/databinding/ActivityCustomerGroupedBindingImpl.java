/*
 * Concrete binding for the grouped customer layout. It maps the inflated tree into an array, casts
 * the array slots into the parent's fields, and tracks pending work in the mDirtyFlags bit set.
 * Each of the three included sub-bindings reports changes through onFieldChange, which sets one
 * bit. invalidateAll sets a separate bit, and that bit alone makes executeBindings install a
 * linear layout manager on the list. Each pass snapshots and clears the flags under the object
 * lock, applies the list setup if that bit was set, and then rebinds each include.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;

public class ActivityCustomerGroupedBindingImpl extends ActivityCustomerGroupedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the size passed to mapBindings. Each setIncludes call names the parent
        // view index holding the include, then the slot that receives the sub-binding. The toolbar
        // goes into slot 5 under view 0, customer empty into slot 6 under view 1, and bottom total
        // into slot 7 under view 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {5},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_empty"},
            new int[] {6},
            new int[] {com.renrobex.home.R.layout.include_customer_empty});
        sIncludes.setIncludes(3, 
            new String[] {"include_bottom_total"},
            new int[] {7},
            new int[] {com.renrobex.base.R.layout.include_bottom_total});
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout is found by its id srl_list rather than by a tag, and it lands in
        // slot 8.
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    @NonNull
    public final android.widget.RelativeLayout mboundView3;

    public ActivityCustomerGroupedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the 9-slot array that the next constructor
        // casts from. The static tables and those casts must agree, or a ClassCastException
        // follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerGroupedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves one observer slot per included sub-binding, matching cases 0 to 2 in
        // onFieldChange. Slot 4 holds the drag view and slot 2 the recycler view.
        super(bindingComponent, root, 3
            , (com.pelvaren.custom.widget.draggable.DragView) bindings[4]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[5]
            , (com.renrobex.home.databinding.IncludeCustomerEmptyBinding) bindings[6]
            , (com.renrobex.base.databinding.IncludeBottomTotalBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            );
        // Clears the binding tag that mapping used to locate the view.
        this.dragView.setTag(null);
        // Registering each include as contained routes its change notices and rebind requests
        // through this binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.customerEmpty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.bottomTotal);
        this.recyclerView.setTag(null);
        // Stores this binding on the root, so a later bind or getBinding on the same view returns
        // this instance.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This call replaces that
        // with 0x8, so the first pass installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any include bits. Nothing is lost, because
                // every include is invalidated directly below and is rebound in executeBindings
                // anyway.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        customerEmpty.invalidateAll();
        bottomTotal.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set, or if any include still has pending
        // bindings of its own. The lock matches the one taken wherever the flags are written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (customerEmpty.hasPendingBindings()) {
            return true;
        }
        if (bottomTotal.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
        customerEmpty.setLifecycleOwner(lifecycleOwner);
        bottomTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot fixed by the constructor's count: 0 is customer empty,
        // 1 toolbar, 2 bottom total. Returning true makes the base class request a rebind;
        // returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerEmpty((com.renrobex.home.databinding.IncludeCustomerEmptyBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 2 :
                return onChangeBottomTotal((com.renrobex.base.databinding.IncludeBottomTotalBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerEmpty(com.renrobex.home.databinding.IncludeCustomerEmptyBinding CustomerEmpty, int fieldId) {
        // Only a whole-object notice (BR._all) marks the include dirty; a change to a specific
        // field returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomTotal(com.renrobex.base.databinding.IncludeBottomTotalBinding BottomTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen together under the lock, so a change arriving mid-pass sets
        // bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after onChangeToolbar the snapshot is 0x2, and 0x2 & 0x8 is 0, so the layout
        // manager is left alone and only the includes rebind. Construction or invalidateAll yields
        // 0x8, and the list gets a fresh linear layout manager.
        if ((dirtyFlags & 0x8L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // The includes are rebound on every pass, whichever bit was set.
        executeBindingsOn(toolbar);
        executeBindingsOn(customerEmpty);
        executeBindingsOn(bottomTotal);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerEmpty
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): bottomTotal
        flag 3 (0x8L): null
    flag mapping end*/
}
