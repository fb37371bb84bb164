/*
 * Concrete binding for activity_sub_station_switch: it maps the inflated view tree into a
 * four-slot array, makes the included toolbar a child binding, and installs a linear layout
 * manager on the RecyclerView. A single long of dirty bits, read and written under the instance
 * lock, records pending work: 0x2 for a full invalidation and 0x1 for a change reported by the
 * toolbar. invalidateAll and onToolbarChanged set bits, and executeBindings takes and clears them
 * before acting. It then always runs the toolbar's own pending bindings.
 */
package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class ActivitySubStationSwitchBindingImpl extends ActivitySubStationSwitchBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        // Four slots: 0 the root RelativeLayout, 1 the RecyclerView, 2 the toolbar include, 3 the
        // submit view. The include sits inside slot 0 and its binding lands in slot 2; its layout
        // comes from the base module's R, while the ids below use this module's R.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"},
                new int[]{2},
                new int[]{R.layout.include_toolbar});
        // Only the submit view is found by id; the RecyclerView at slot 1 is not listed here and
        // is located by mapBindings through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_submit, 3);
    }

    public ActivitySubStationSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivitySubStationSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the base class one observable slot, which onFieldChange
        // treats as slot 0 for the toolbar.
        super(bindingComponent, root, 1
                , (IncludeToolbarBinding) bindings[2]
                , (RecyclerView) bindings[1]
                , (ShapeTextView) bindings[3]
        );
        // Makes this binding the toolbar's parent so the toolbar's rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, now that both are held in fields.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which is the one that installs the
        // layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-invalidation bit remains, for example -1
            // becomes 0x2.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar binding, the only observed field; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((IncludeToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onToolbarChanged(IncludeToolbarBinding ToolbarBinding, int fieldId) {
        // Only the BR._all property marks this binding dirty. Other properties are left to the
        // toolbar's own binding.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 only requests a pass; executeBindings does no work of its own for it
                // beyond running the toolbar.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a change flagged during the pass for the next
        // pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation installs the layout manager: flags 0x2 or 0x3 do, while 0x1
        // from a toolbar change alone does not.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // Runs the toolbar's pending bindings after this binding's own step, on every pass
        // whatever bits were set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

}
