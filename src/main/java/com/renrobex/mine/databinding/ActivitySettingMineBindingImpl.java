/*
 * Concrete binding for the activity_setting_mine layout. It fills five slots, two of them found by
 * view id, and hooks in the toolbar's binding. Pending work is kept in a bit mask: 0x2 from
 * invalidateAll and 0x1 from a toolbar change. executeBindings clears the mask, sets a linear
 * layout manager on the RecyclerView only when 0x2 was set, then runs the toolbar's binding. The
 * two rows are only held as references.
 */
package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class ActivitySettingMineBindingImpl extends ActivitySettingMineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots. 0 is the root, 1 the RecyclerView and 2 the toolbar include inside
        // slot 0, while 3 and 4 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // rl_switch_account goes to slot 3 and rl_logout to slot 4. The constructor passes
        // bindings[4] as logoutRow, so these numbers and its casts must change together.
        sViewsWithIds.put(com.renrobex.mine.R.id.rl_switch_account, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.rl_logout, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public ActivitySettingMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivitySettingMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IncludeToolbarBinding) bindings[2]
            , (ShapeRelativeLayout) bindings[4]
            , (ShapeRelativeLayout) bindings[3]
            , (RecyclerView) bindings[1]
            );
        // Registers this binding as the toolbar's container, so rebinds the toolbar requests go
        // through here.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only slots 0 and 1 have their tags cleared; the id-mapped rows keep theirs.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here, and it sets the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask, so a pending 0x1 is dropped. The toolbar's own
                // invalidateAll below covers that change.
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
        // Even with a clear mask, work pending in the toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id and keeps no value.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the toolbar's layout observes with the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((IncludeToolbarBinding) object, fieldId);
        }
        // Only local field 0, the toolbar, is known; any other id reports no change.
        return false;
    }
    public final boolean onChangeToolbar(IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a change reported as BR._all marks the toolbar dirty; other field ids are ignored.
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
            // Taking and zeroing the mask in one locked step means a bit set during the view
            // updates survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the mask is 0x2 after construction, so the layout manager is applied. A later
        // mask of 0x1 from the toolbar skips this and only rebinds the toolbar.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
