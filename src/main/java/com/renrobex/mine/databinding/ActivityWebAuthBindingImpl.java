/*
 * Binds activity_web_auth, whose root ConstraintLayout holds an included toolbar and an X5WebView.
 * One pass over the tree fills a 3-slot array, and the root, the toolbar binding and the web view
 * become the superclass fields. The toolbar is then linked as a child binding. mDirtyFlags,
 * guarded by this object's lock, is set by invalidateAll and onChangeToolbar, read by
 * hasPendingBindings together with the toolbar's state, and cleared by executeBindings. A pass
 * applies nothing to the web view or the root; it only runs the toolbar's pending bindings.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;

public class ActivityWebAuthBindingImpl extends ActivityWebAuthBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the toolbar include, and 2 is the web view. mapBindings
        // must use the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include is under slot 0, and its binding is stored at slot 1 from the base module's
        // include_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.web_view resolves to slot 2, which the constructor casts to X5WebView.
        sViewsWithIds.put(com.renrobex.mine.R.id.web_view, 2);
    }

    public ActivityWebAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 3-slot array in one walk under root, then delegates to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityWebAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the toolbar at id 0. Slot 0 becomes container
        // because the root is a superclass field here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (com.pelvaren.custom.x5.X5WebView) bindings[2]
            );
        // The root is reached through container, so its layout marker tag is cleared there.
        this.container.setTag(null);
        setContainedBinding(this.toolbar);
        // Tags root with this binding for later lookup from the view.
        setRootTag(root);
        // Runs after super has assigned toolbar, which invalidateAll uses; it schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces a pending bit 0 with bit 1.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Queues a pass rather than binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is queried outside the lock; its pending work alone returns true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables here; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the toolbar; other ids return false.
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // A change to toolbar field BR._all sets bit 0; anything else is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps bit 1 if it is already set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the work, so a change during the pass starts a new one.
            mDirtyFlags = 0;
        }
        // The only binding work is the toolbar's.
        executeBindingsOn(toolbar);
    }
    // dirty flag; bit 0: toolbar changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
