/*
 * Wires fragment_send_record_detail to its fields and keeps the included binding llRight in step
 * with this one. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to llRight
 * as well. onFieldChange sets bit 0x1 when llRight reports a change of field BR._all.
 * executeBindings has nothing of its own to set, so it clears the flags and runs llRight's pending
 * work through executeBindingsOn.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class FragmentSendRecordDetailBindingImpl extends FragmentSendRecordDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the eight slots of the bindings array. setIncludes records that
        // slot 1, the llStatus view, contains one include of include_filter_item_right, and that
        // its binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"include_filter_item_right"},
            new int[] {2},
            new int[] { com.renrobex.base.R.layout.include_filter_item_right});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctl_status, 3);
        sViewsWithIds.put(R.id.ov_filter, 4);
        sViewsWithIds.put(R.id.tv_pickup_status_picked, 5);
        sViewsWithIds.put(R.id.tv_pickup_status_unpick, 6);
        sViewsWithIds.put(R.id.vp_list, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentSendRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past the highest slot, 7. mapBindings also builds the included binding for slot
        // 2 from sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentSendRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observed field, local id 0, which onFieldChange uses for
        // llRight. Slot 2 already holds a binding object, not a view.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.tablayout.CommonTabLayout) bindings[3]
            , (com.renrobex.base.databinding.IncludeFilterItemRightBinding) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (com.pelvaren.common.filter.view.FilterOverlayView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // Makes this binding the container of llRight, so llRight's rebinds are scheduled and run
        // as part of this binding's passes.
        setContainedBinding(this.llRight);
        // Clearing the tag removes the marker that mapBindings used to find llStatus.
        this.llStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's full-invalidate bit; 0x1 is kept for llRight changes in
                // onChangeLlRight.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next executeBindingsOn(llRight) rebinds it fully.
        llRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside llRight counts as pending here, because it runs through this
        // binding's executeBindings.
        if (llRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the included binding, so both bindings use one lifecycle.
        llRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only id handled, matching the count of 1 given to the base
        // constructor. Every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlRight((com.renrobex.base.databinding.IncludeFilterItemRightBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlRight(com.renrobex.base.databinding.IncludeFilterItemRightBinding LlRight, int fieldId) {
        // Only field BR._all on llRight marks this binding dirty. Any other field id returns false
        // and does not trigger a rebind.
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
        // The flags are cleared without being read, because no view here depends on them; the only
        // work is the child's.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs llRight's own pending bindings now, inside this pass.
        executeBindingsOn(llRight);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
