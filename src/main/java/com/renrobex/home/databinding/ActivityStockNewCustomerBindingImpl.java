/*
 * Concrete binding for the new-customer stock layout, with six slots: top and bottom containers at
 * 0 and 1, the recycler at 2, the toolbar and bottom-total includes at 3 and 4, and the refresh
 * layout at 5. Both includes are observed local fields, so a whole-object change in either sets
 * its own dirty bit and requests a rebind. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the two includes, toolbar first. executeBindings sets a
 * linear layout manager only when the full-refresh bit 0x4 is set.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockNewCustomerBindingImpl extends ActivityStockNewCustomerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each include sits under its own container: the toolbar under slot 0 and the bottom
        // totals under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_bottom_total2"},
            new int[] {4},
            new int[] {R.layout.include_bottom_total2});
        sViewsWithIds = new SparseIntArray();
        // srl_list maps to slot 5, which the constructor casts to SmartRefreshLayout.
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    public ActivityStockNewCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityStockNewCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, 0 for the toolbar and 1 for the bottom totals, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (com.renrobex.base.databinding.IncludeBottomTotal2Binding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        // Links the toolbar to this binding as its containing binding. The bottom totals are
        // linked the same way further down.
        setContainedBinding(this.toolbar);
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setContainedBinding(this.bottomTotal);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Comes after all fields and links are set, so the first scheduled pass sees every view
        // and both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the full-refresh bit, since bits 0 and 1 belong to the two
                // includes.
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
        // Checked only after the toolbar reports nothing pending. A change in either include
        // counts as pending work.
        if (bottomTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        bottomTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the include type observed under that field id.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onBottomTotalChanged((com.renrobex.base.databinding.IncludeBottomTotal2Binding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBottomTotalChanged(com.renrobex.base.databinding.IncludeBottomTotal2Binding BottomTotal, int fieldId) {
        // Sets bit 1 for the bottom totals, apart from the toolbar's bit 0.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, a change only in bottomTotal leaves the flags at 0x2. Since 0x2 & 0x4 is 0,
        // the layout manager is not set again and only the two includes are rebound.
        if ((dirtyFlags & 0x4L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // The includes run toolbar first, then bottom totals, the same order used in
        // invalidateAll.
        executeBindingsOn(toolbar);
        executeBindingsOn(bottomTotal);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): bottomTotal
        flag 2 (0x4L): null
    flag mapping end*/
}
