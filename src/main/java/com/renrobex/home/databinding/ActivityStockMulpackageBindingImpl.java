/*
 * Concrete binding for the multi-package stock layout, with four slots: the root at 0, the
 * recycler view at 1, the included toolbar at 2 and the refresh layout, found by id, at 3. On the
 * first pass, and after any full invalidation, executeBindings gives the recycler a linear layout
 * manager through the shared ViewAdapter. In every pass it then runs the toolbar's bindings. The
 * dirty bits record a toolbar change (0x1) and a full refresh (0x2), and are read and reset under
 * synchronized(this).
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockMulpackageBindingImpl extends ActivityStockMulpackageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under slot 0, the root LinearLayout, and fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // srl_list maps to slot 3, which the constructor casts to SmartRefreshLayout.
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityStockMulpackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityStockMulpackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the toolbar, field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the recycler have their lookup tags cleared; these are the two views
        // reached by tag.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is what makes the next executeBindings apply the layout manager again.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the toolbar; any other id returns false.
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change sets bit 0x1. executeBindings clears it with no view of its
        // own to update.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed under the lock, so a change flagged while the
            // views below are updated lands in fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit sets the layout manager. After the constructor the flags are
        // 0x2, so 0x2 & 0x2 is nonzero and a linear manager is set. A toolbar-only change gives
        // 0x1, and 0x1 & 0x2 is 0, so the manager is left alone.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // Runs the toolbar's bindings even when neither bit was set here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
