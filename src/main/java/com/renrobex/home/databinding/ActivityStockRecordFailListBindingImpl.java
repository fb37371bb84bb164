/*
 * Maps a seven-slot view array onto the fields of a layout with two includes: a toolbar and a
 * filter item. Dirty bits, locked on this object, use 0x1 and 0x2 for the includes and 0x4 for a
 * full invalidation. invalidateAll sets 0x4 and invalidates both includes. executeBindings only
 * clears the flags and binds the includes, since it sets nothing on this layout's own views.
 * Lifecycle owners and pending-work checks are forwarded to both includes.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityStockRecordFailListBindingImpl extends ActivityStockRecordFailListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the ShapeLinearLayout, 2 and 3 the includes, and 4 to 6
        // the id views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The toolbar include sits under the root and binds into slot 2. The filter include sits
        // under slot 1 and goes to slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_filter_item_right"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_filter_item_right});
        // R.id.ctl_status goes to slot 4, passed as tabLayout; vp_list goes to slot 6, passed as
        // viewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctl_status, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
        sViewsWithIds.put(R.id.vp_list, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout mboundView1;

    public ActivityStockRecordFailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 7 and fills it from the static tables before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityStockRecordFailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per include; onFieldChange treats 0 as the toolbar and 1
        // as the filter.
        super(bindingComponent, root, 2
            , (com.pelvaren.custom.widget.tablayout.CommonTabLayout) bindings[4]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (com.renrobex.base.databinding.IncludeFilterItemRightBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Ties both includes to this binding so their rebind requests go through it.
        setContainedBinding(this.includeToolbar);
        setContainedBinding(this.includeFilterItemRight);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later lookup on that view finds it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first check still sees pending
        // work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no include behind it. Assigning it clears any include bits, and the
                // includes are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        includeFilterItemRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeFilterItemRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeFilterItemRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeFilterItemRight((com.renrobex.base.databinding.IncludeFilterItemRightBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeFilterItemRight(com.renrobex.base.databinding.IncludeFilterItemRightBinding IncludeFilterItemRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both includes are bound on every pass.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeFilterItemRight);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): includeFilterItemRight
        flag 2 (0x4L): null
        flag mapping end*/
}
