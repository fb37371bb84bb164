/*
 * Binds a layout made of a root LinearLayout, an included toolbar and eight views that have ids.
 * It resolves the inflated tree into an array of slots and passes the typed views to the
 * superclass fields. The included toolbar binding is linked as a child of this one. State lives in
 * mDirtyFlags, guarded by this object's lock: invalidateAll and onChangeToolbar set bits,
 * hasPendingBindings reads them along with the toolbar's own state, and executeBindings clears
 * them. The layout has no bound expressions, so a binding pass only forwards to the toolbar.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;

public class ActivityVerifyIdentityBindingImpl extends ActivityVerifyIdentityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 10 covers index 0 (the root), index 1 (the toolbar include) and
        // indices 2 to 9 (views with ids). The mapBindings call below must use the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include lives inside the view at slot 0, and its binding is stored at slot 1,
        // inflated from the base module's include_toolbar layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. For example,
        // R.id.iv_id_back lands at bindings[3], which the constructor casts to AppCompatImageView.
        sViewsWithIds.put(com.renrobex.mine.R.id.cl_id_back, 2);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_id_back, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.cl_id_front, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_id_front, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.cl_id_holding, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_id_holding, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_reason, 8);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_submit, 9);
    }
    /**
     * The root view at slot 0 is kept here because it has no entry in sViewsWithIds.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityVerifyIdentityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root once, filling a 10-slot array with the views and the included
        // binding, then hands that array to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityVerifyIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar, which is id 0 in
        // onFieldChange. Arguments follow the superclass parameter order, not slot order, so
        // bindings[5] is passed before bindings[3].
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            );
        // Registers this binding as the toolbar binding's container, so the toolbar's rebinds are
        // driven from this binding's pass.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that mapBindings read from the root view.
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so it can be found from the view later.
        setRootTag(root);
        // Must come after super has assigned toolbar, because invalidateAll calls into it. It
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so after a full invalidation only bit 1 is set and
                // any earlier bit 0 is dropped.
                mDirtyFlags = 0x2L;
        }
        // Marks the toolbar dirty as well, so both bindings rebuild on the next pass.
        toolbar.invalidateAll();
        // Queues a binding pass instead of running one inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the toolbar is asked after
            // the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only the toolbar has work, even if this binding's flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId 0 is the toolbar; any other id falls through to false.
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id BR._all on the toolbar marks this binding dirty (bit 0); any other field change
     * returns false and triggers no rebind.
     */
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps bit 1 set if a full invalidation is already pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes under the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work, so a change that arrives during the pass sets a
            // fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        // This is the only work done: run the toolbar's pending bindings, since this layout binds
        // no expressions itself.
        executeBindingsOn(toolbar);
    }
    // dirty flag; bit 0: toolbar changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
