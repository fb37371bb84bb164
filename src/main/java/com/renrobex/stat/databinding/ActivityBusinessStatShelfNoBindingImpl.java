/*
 * Splits the activity_business_stat_shelf_no view tree into a four-slot array and passes the
 * toolbar binding and both lists to ActivityBusinessStatShelfNoBinding. On a full invalidation it
 * passes LayoutManagers.grid(2) for recyclerGrid and LayoutManagers.linear() for recyclerLinear to
 * ViewAdapter.setLayoutManager. mDirtyFlags is accessed under synchronized(this): bit 0x2 comes
 * from invalidateAll and bit 0x1 from a toolbar change. Each pass ends by running the toolbar
 * binding's pending bindings.
 */
package com.renrobex.stat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.stat.BR;

public class ActivityBusinessStatShelfNoBindingImpl extends ActivityBusinessStatShelfNoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slots are: 0 the root LinearLayout, 1 recyclerLinear, 2 recyclerGrid, 3 the toolbar
        // include. The size matches the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // include_toolbar is a child of slot 0, and its binding is stored in slot 3.
        sIncludes.setIncludes(0
            , new String[] {"include_toolbar"}
            , new int[] {3}
            , new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Null because every view this binding uses is reached through a tag or the include, not
        // through an id-only entry.
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout from slot 0, which the parent class does not keep.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityBusinessStatShelfNoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityBusinessStatShelfNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes recyclerGrid before recyclerLinear, but their slots are 2 and 1.
        // Swapping the casts would give each list the other's layout manager. One local field is
        // declared, for the toolbar.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the lookup tags from the root and both lists now that the fields reference them.
        this.rootLayout.setTag(null);
        this.recyclerGrid.setTag(null);
        this.recyclerLinear.setTag(null);
        // Records this binding on the root view so the view can lead back to it.
        setRootTag(root);
        // The mDirtyFlags initializer has already run, so the flags become exactly 0x2 and the
        // first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than adding to them, so a pending toolbar bit 0x1 is
                // replaced; the toolbar gets its own invalidateAll below.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if either this binding's flags are non-zero or the toolbar reports pending work.
        // Only the first check is under the lock.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variable; the result is true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the toolbar binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Marks bit 0x1 only for BR._all, meaning the whole toolbar changed; a single field id
        // changes nothing and returns false.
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
            // Reading and zeroing in one locked step keeps any flag set during the calls below for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Entered only after invalidateAll. For example, flags of 0x3 configure both lists, while
        // 0x1 alone skips straight to the toolbar.
        if ((dirtyFlags & 0x2L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerGrid, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(2));
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerLinear, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // Always runs, so the toolbar catches up on every pass of this binding.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
