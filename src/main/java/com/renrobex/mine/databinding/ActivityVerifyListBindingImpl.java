/*
 * Binds activity_verify_list, whose root LinearLayout holds an included toolbar and twelve views
 * that have ids. The constructors resolve the tree once into a 14-slot array and hand the typed
 * views to the superclass fields. The toolbar binding is linked as a child. mDirtyFlags, guarded
 * by this object's lock, is the shared state: invalidateAll resets it to bit 1, onChangeToolbar
 * ORs in bit 0, hasPendingBindings checks it and then the toolbar, and executeBindings zeroes it
 * and forwards the pass to the toolbar. The layout has no variables or expressions of its own.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;

public class ActivityVerifyListBindingImpl extends ActivityVerifyListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 slots are 0 for the root, 1 for the toolbar include, and 2 to 13 for the views
        // with ids. The mapBindings call must use the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include is a child of slot 0, its binding goes to slot 1, and it is inflated from
        // the base module's include_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in rows of four: row layout, icon, status text, then arrow icon. For example,
        // R.id.cl_business maps to slot 10, and the constructor passes bindings[10] as clBusiness.
        sViewsWithIds.put(com.renrobex.mine.R.id.cl_alipay, 2);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_alipay, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_status_alipay, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_next_alipay, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.cl_identity, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_identity, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_status_identity, 8);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_next_identity, 9);
        sViewsWithIds.put(com.renrobex.mine.R.id.cl_business, 10);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_business, 11);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_status_business, 12);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_next_role, 13);
    }
    /**
     * The root at slot 0 has no id entry, so it is kept here rather than in a superclass field.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityVerifyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills the 14-slot array that the array
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityVerifyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the toolbar at id 0. Arguments follow the
        // superclass parameter order, so bindings[10] (clBusiness) comes before bindings[6]
        // (clIdentity).
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // Makes this binding the toolbar binding's container so the toolbar's rebinds run through
        // this binding.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view.
        setRootTag(root);
        // Depends on toolbar being assigned by super first; it schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a full invalidation replaces any pending bit 0.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so the next pass rebuilds it.
        toolbar.invalidateAll();
        // Queues a pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The toolbar's state is checked only after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone is enough to report true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in this layout, any id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar; unknown ids return false.
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only BR._all on the toolbar sets bit 0; other fields are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR preserves a pending bit 1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding follows the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing first lets a change that arrives during the pass mark a new bit for another
            // pass.
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings are the only work in a pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag; bit 0: toolbar changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
