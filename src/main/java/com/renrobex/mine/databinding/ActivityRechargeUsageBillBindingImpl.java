/*
 * Binds the usage bill screen's views and coordinates two included bindings, a toolbar and a
 * filter item, with its own rebind cycle. mapBindings fills an eight-slot array, and the
 * constructor registers both includes as children and calls invalidateAll. executeBindings then
 * applies a linear layout manager to the recycler view and runs each include's bindings. A change
 * in either include sets only that include's dirty bit, so the layout manager is set again only
 * after invalidateAll.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.R;

public class ActivityRechargeUsageBillBindingImpl extends ActivityRechargeUsageBillBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar is included under the root (slot 0) and fills slot 3; the filter item is
        // included under slot 1, the shape layout, and fills slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_filter_item_right"},
            new int[] {4},
            new int[] {com.renrobex.base.R.layout.include_filter_item_right});
        // tv_time, tv_total and srl_list take slots 5 to 7; slots 1 and 2 are not in this map and
        // are reached by their binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_total, 6);
        sViewsWithIds.put(R.id.srl_list, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout shapeRootLayout;

    public ActivityRechargeUsageBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityRechargeUsageBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 is the toolbar and index 1 the filter item, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (com.renrobex.base.databinding.IncludeFilterItemRightBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.toolbar);
        setContainedBinding(this.filterRight);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The shape layout in slot 1 is the parent of the filter include; its tag is cleared like
        // the root's.
        this.shapeRootLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[1];
        this.shapeRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending include bits; both includes are invalidated
                // directly below instead.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        filterRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding first, then each include in turn, and returns at the first one with
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (filterRight.hasPendingBindings()) {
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
        // Both includes receive the same owner, keeping all three bindings tied to one lifecycle.
        filterRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects which include changed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeFilterRight((com.renrobex.base.databinding.IncludeFilterItemRightBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == com.renrobex.mine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFilterRight(com.renrobex.base.databinding.IncludeFilterItemRightBinding FilterRight, int fieldId) {
        // The filter include marks its own bit 0x2 only for BR._all.
        if (fieldId == com.renrobex.mine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: the constructor leaves 0x4, so the first pass sets the layout manager and
        // clears the flags to 0. A filter change then makes 0x2, so the next pass skips the layout
        // manager and only rebinds the includes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // Both includes are rebound on every pass, toolbar first, whichever bit was set.
        executeBindingsOn(toolbar);
        executeBindingsOn(filterRight);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): filterRight
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
