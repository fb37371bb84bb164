/*
 * Wires the create/edit layout to its binding in one pass over the view tree, then keeps that
 * binding in step with its included toolbar. The static tables say which slot of the mapped array
 * each view fills. The constructor casts those slots into the parent's fields and then invalidates
 * everything, so a first executeBindings pass is scheduled. Dirty state lives in mDirtyFlags: bit
 * 0x1 follows whole-object changes of the toolbar binding, and bit 0x2 stands for the whole
 * binding. This layout binds no expressions of its own, so each pass only executes the toolbar.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ActivityThirdInfoCreateEditBindingImpl extends ActivityThirdInfoCreateEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root LinearLayout, 1 the toolbar include, and 2 to 13 the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits directly under the root (index 0), and the include_toolbar layout fills
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Maps each view id to its slot. For example, R.id.et_mobile goes to slot 4, and the
        // three-argument constructor casts bindings[4] to XEditText and passes it on as etMobile.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.et_item_location, 2);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_total_name, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.et_mobile, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time_start, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time_end, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_address, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_address, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.et_detail_address, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_total_address, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_reason, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_reason, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityThirdInfoCreateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 14-entry array filled from the
        // include and id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityThirdInfoCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the toolbar binding. Arguments follow
        // the parent constructor's order, not slot order; etDetailAddress, for instance, comes
        // from slot 9.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.XEditText) bindings[9]
            , (com.pelvaren.custom.widget.XEditText) bindings[2]
            , (com.pelvaren.custom.widget.XEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Registers the toolbar binding as a child, so its changes and rebinds are routed through
        // this binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so the binding can later be retrieved from the view.
        setRootTag(root);
        // Replaces the all-ones starting flags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped here. The toolbar is
                // invalidated on its own in the next step.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag of its own, including 0x1 from a toolbar change, means work is pending.
            // Otherwise the answer depends on the toolbar's bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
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
        // Forwards the owner, so the included toolbar observes with the same lifecycle as this
        // binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Only a whole-object change of the toolbar sets 0x1. A change to a single toolbar
        // property returns false and leaves these flags untouched.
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
            // Flags are cleared under the lock before the work, so a change that arrives during
            // execution sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
