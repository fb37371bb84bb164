/*
 * Binds activity_coll_manager to its views. Static tables give each view an index in a nine-slot
 * array that mapBindings fills, and the constructor hands those entries to the parent's fields.
 * Dirty flags record what must be rebound: invalidateAll sets the full-rebind bit, and
 * executeBindings reads and clears the flags and gives the list a linear layout manager when that
 * bit is set. Every pass also rebinds the included toolbar, whose changes arrive through
 * onFieldChange.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class ActivityCollManagerBindingImpl extends ActivityCollManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include hangs under the root at slot 0, and its binding is stored at slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Views listed here are found by id and stored at slots 3 to 8; the root at 0 and the list
        // at 1 are found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.cl_open, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_icon, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_open, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_open, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 8);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityCollManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityCollManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed children, the toolbar, which onFieldChange sees as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            );
        // Clears the tag mapBindings used to find the list, so the view's tag is free for other
        // use.
        this.recyclerView.setTag(null);
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all state dirty so the first executeBindings installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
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
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change, BR._all, sets the toolbar bit; any other field id returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any flag set while bindings run for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, so the layout manager is set; if only
        // the toolbar changed they are 0x1, this test fails and only the toolbar rebinds.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        executeBindingsOn(toolbar);
    }
    // bit 0: toolbar changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
