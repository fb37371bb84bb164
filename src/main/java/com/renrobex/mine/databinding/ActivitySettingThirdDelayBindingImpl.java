/*
 * Fills the activity_setting_third_delay binding from a 4-slot table: slot 0 is the root, slot 1
 * is the included toolbar, slot 2 is the tab layout and slot 3 is the pager. The constructor maps
 * the tree once, passes the slots to the superclass in its parameter order and schedules a first
 * pass. Since the layout has no variables, the dirty flags only track the toolbar. executeBindings
 * clears them and runs the toolbar's pending bindings.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;
import com.renrobex.mine.R;

/**
 * Fills the typed fields of its abstract parent and drives rebinding for the included toolbar.
 */
public class ActivitySettingThirdDelayBindingImpl extends ActivitySettingThirdDelayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root, toolbar include, ctl_type and vp_list. The count must equal the 4
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits on slot 0, the root, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // The two ids map to slots 2 and 3, which the constructor casts to CommonTabLayout and
        // ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctl_type, 2);
        sViewsWithIds.put(R.id.vp_list, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySettingThirdDelayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns an Object[4] according to the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivitySettingThirdDelayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 2, 1, 3 to match the superclass parameters typeTabLayout,
        // includeToolbar and listPager. A view of another class in those slots throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.tablayout.CommonTabLayout) bindings[2]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Links the toolbar binding so that its rebinding runs as part of this binding.
        setContainedBinding(this.includeToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag from the root before this binding is stored on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 0x2 and requests the first pass; it runs only after
        // includeToolbar is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it needs its own invalidation.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending here.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; true is returned for every id and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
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
        // A whole-object change sets bit 0, so 0x2 becomes 0x3, and returns true; property-level
        // changes return false.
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
            // Clearing before forwarding means changes made during the pass set fresh bits rather
            // than being lost.
            mDirtyFlags = 0;
        }
        // The pass consists only of the toolbar's bindings.
        executeBindingsOn(includeToolbar);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
