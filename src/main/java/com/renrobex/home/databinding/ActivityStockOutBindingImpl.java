/*
 * Connects the activity_stock_out view tree to the fields of ActivityStockOutBinding and forwards
 * all binding work to the included toolbar. mapBindings gathers five slots and the constructor
 * casts them. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each handle mDirtyFlags and then repeat the call on includeToolbarClear.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockOutBindingImpl extends ActivityStockOutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root FrameLayout, 1 is the LinearLayout hosting the include, 2 is
        // the toolbar binding, and 3 and 4 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"include_toolbar_clear"},
            new int[] {2},
            new int[] {R.layout.include_toolbar_clear});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.vp_list, 3);
        // The tabLayout field is filled from this slot, so in the layout the tab strip carries the
        // id ctl_type rather than an id matching the field name.
        sViewsWithIds.put(com.renrobex.home.R.id.ctl_type, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1 is not in sViewsWithIds, so this view is found through its binding tag, like the
     * root.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivityStockOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityStockOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes tabLayout, toolbar and pager in that order, which reads slots 4, 2 and
        // 3.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.tablayout.CommonTabLayout) bindings[4]
            , (com.renrobex.base.databinding.IncludeToolbarClearBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the toolbar local field 0, the single field counted by the 1 passed above.
        setContainedBinding(this.includeToolbarClear);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the flags go from all ones to 0x2 here, a later toolbar BR._all change
                // ORs in 0x1 to give 0x3, and executeBindings returns them to 0.
                mDirtyFlags = 0x2L;
        }
        includeToolbarClear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work for this binding.
        if (includeToolbarClear.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarClear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbarClear((com.renrobex.base.databinding.IncludeToolbarClearBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeToolbarClear(com.renrobex.base.databinding.IncludeToolbarClearBinding IncludeToolbarClear, int fieldId) {
        // Only BR._all from the toolbar sets the dirty bit.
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
            // Cleared before the toolbar runs, so a change arriving during that run keeps its bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarClear);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbarClear
        flag 1 (0x2L): null
    flag mapping end*/
}
