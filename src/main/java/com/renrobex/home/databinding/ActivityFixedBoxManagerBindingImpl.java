/*
 * Implements the fixed box manager binding by mapping views from an inflated tree, tracking
 * pending work in a bit mask and applying it in executeBindings. The constructor registers the
 * toolbar as a child binding and calls invalidateAll, which schedules a first rebind.
 * executeBindings gives the list a linear layout manager only on a full invalidation (bit 0x4),
 * then rebinds the toolbar. Toolbar changes arrive through onFieldChange as bit 0x1.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;
import com.renrobex.home.BR;

public class ActivityFixedBoxManagerBindingImpl extends ActivityFixedBoxManagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the list, 2 the toolbar include and 3 the submit button.
        // The include hangs under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views without a binding tag are found by id, and the submit button goes to slot 3.
        sViewsWithIds.put(R.id.tv_submit, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityFixedBoxManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the slot array that the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityFixedBoxManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            );
        // Resets the tag that marked the list for lookup, leaving it null.
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the toolbar binding as contained in this one, not as a separate root.
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        // This runs after the field initializers, so the all-ones starting mask becomes just 0x4
        // before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind also counts, even when this mask is clear.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renrobex.home.viewmodel.sendno.FixedBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renrobex.home.viewmodel.sendno.FixedBoxViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed, which matches the count of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: a toolbar change leaves the mask at 0x1. On the next pass, 0x1 &
                    // 0x4 is 0, so the layout manager is left alone and only the toolbar is
                    // rebound.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask together under the lock, so changes flagged during the
            // bind are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
