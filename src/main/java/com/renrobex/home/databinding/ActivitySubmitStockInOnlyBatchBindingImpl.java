/*
 * Wires a screen layout with 23 binding slots to typed view fields, an included toolbar binding at
 * slot 2 and a list at slot 1. The two static tables tell mapBindings where each view lands in the
 * slot array. The constructor passes that array to the parent class, links the toolbar as a child
 * binding and queues the first pass. One dirty-flag word, read and written under this object's
 * lock, ties invalidateAll, onIncludeToolbarChanged, hasPendingBindings and executeBindings
 * together. Only the first pass after invalidation gives the list a linear layout manager.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivitySubmitStockInOnlyBatchBindingImpl extends ActivitySubmitStockInOnlyBatchBinding  {

    /**
     * Says that the root (slot 0) holds one included layout, include_toolbar from the base module,
     * placed in slot 2. The size 23 must match the slot count passed to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 22. Slots 0 and 1, the root and the list, are not in this table;
     * mapBindings finds them by their tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_position, 3);
        sViewsWithIds.put(R.id.tv_position_title, 4);
        sViewsWithIds.put(R.id.tv_position, 5);
        sViewsWithIds.put(R.id.rl_not_coll, 6);
        sViewsWithIds.put(R.id.switch_all_not_coll, 7);
        sViewsWithIds.put(R.id.rl_smps, 8);
        sViewsWithIds.put(R.id.switch_all_smps, 9);
        sViewsWithIds.put(R.id.rl_reenter, 10);
        sViewsWithIds.put(R.id.switch_reenter, 11);
        sViewsWithIds.put(R.id.tv_count, 12);
        sViewsWithIds.put(R.id.iv_print, 13);
        sViewsWithIds.put(R.id.iv_scan, 14);
        sViewsWithIds.put(R.id.rl_bottom, 15);
        sViewsWithIds.put(R.id.ll_total, 16);
        sViewsWithIds.put(R.id.iv_check, 17);
        sViewsWithIds.put(R.id.tv_total, 18);
        sViewsWithIds.put(R.id.ll_cancel, 19);
        sViewsWithIds.put(R.id.tv_cancel, 20);
        sViewsWithIds.put(R.id.tv_delete, 21);
        sViewsWithIds.put(R.id.tv_submit, 22);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Resolves the root into a 23-element array laid out by the two static tables, then hands that
     * array to the other constructor.
     */
    public ActivitySubmitStockInOnlyBatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type that the tables put in that slot, or this throws
     * ClassCastException. The 1 is the count of observed local fields; id 0 is the toolbar, as
     * onFieldChange expects.
     */
    public ActivitySubmitStockInOnlyBatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            );
        // Registers the toolbar as a child, so its invalidation and its rebinding follow this
        // binding.
        this.setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the markers mapBindings used to find the root and the list, so the tags of these
        // two views are null afterwards.
        this.rootLayout.setTag(null);
        this.rvList.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can return it.
        setRootTag(root);
        // Until now mDirtyFlags holds all bits from its field initializer. This call narrows it to
        // 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all bits rather than adding to them, so a pending 0x1 from the toolbar is
        // dropped here. The toolbar is then invalidated on its own.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while any bit of this binding is unflushed or the toolbar child has work
     * queued. The flag read is done under the lock.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the toolbar the same owner, so observed data in the include follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar. Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onIncludeToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true. Any other field id
     * leaves the flags unchanged and returns false.
     */
    public final boolean onIncludeToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during the pass is then kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so the list gets its layout manager once per full
        // invalidation and not on toolbar changes. Bit 0x1 has no view work here.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rvList, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // The toolbar child is flushed on every pass, whatever the flags hold.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
