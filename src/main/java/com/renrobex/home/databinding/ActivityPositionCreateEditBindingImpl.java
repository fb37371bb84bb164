/*
 * Fills the position create/edit fields from the inflated tree and forwards binding work to the
 * included toolbar. The constructor maps 20 slots, registers the toolbar as local field 0 and
 * invalidates. executeBindings applies nothing to this layout's own views: it clears the dirty
 * bits and reruns the toolbar's bindings. The bits therefore only steer hasPendingBindings and the
 * rebind requests.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityPositionCreateEditBindingImpl extends ActivityPositionCreateEditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the toolbar whose binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Every other view is located by id, in slots 2 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_position, 2);
        sViewsWithIds.put(R.id.et_item_location, 3);
        sViewsWithIds.put(R.id.tv_total_name, 4);
        sViewsWithIds.put(R.id.tv_reminder_position, 5);
        sViewsWithIds.put(R.id.et_mobile, 6);
        sViewsWithIds.put(R.id.tv_time_start, 7);
        sViewsWithIds.put(R.id.tv_time_end, 8);
        sViewsWithIds.put(R.id.ll_address, 9);
        sViewsWithIds.put(R.id.tv_address, 10);
        sViewsWithIds.put(R.id.tv_title_address, 11);
        sViewsWithIds.put(R.id.et_detail_address, 12);
        sViewsWithIds.put(R.id.tv_total_address, 13);
        sViewsWithIds.put(R.id.tv_reminder_address, 14);
        sViewsWithIds.put(R.id.ll_select_group, 15);
        sViewsWithIds.put(R.id.tv_group, 16);
        sViewsWithIds.put(R.id.ll_reason, 17);
        sViewsWithIds.put(R.id.tv_reason, 18);
        sViewsWithIds.put(R.id.tv_submit, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPositionCreateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityPositionCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in field order, not slot order: slot 12 becomes detailAddressEdit, slot 3
        // locationEdit, and slot 6 mobileEdit.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.XEditText) bindings[12]
            , (com.pelvaren.custom.widget.XEditText) bindings[3]
            , (com.pelvaren.custom.widget.XEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Registering the child routes its whole-binding changes to onFieldChange as local field
        // 0.
        this.setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending 0x1 is dropped; the toolbar invalidation that
                // follows covers it.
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
        // This also returns true while the toolbar has changes not yet applied.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; true is returned for every id and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the toolbar's observers use the same one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any local field other than 0 reports no change.
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only BR._all counts: it marks bit 0x1, and the true result lets the base class schedule
        // a rebind.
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
        synchronized(this) {
            // Clearing is enough here, because no bit selects work on this layout's views; a
            // toolbar change still reaches the toolbar through the call below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
