/*
 * Maps the inflated activity_auth_input tree into an array of slots, stores those views in the
 * parent's fields and tracks whether the included toolbar needs rebinding. Construction runs
 * mapBindings with the static include and id tables, registers the toolbar as a contained binding,
 * tags the root and ends with invalidateAll to schedule the first pass. mDirtyFlags is the shared
 * state: invalidateAll sets it to 0x2, a toolbar change ORs in 0x1, and executeBindings clears it
 * before running the toolbar's pending bindings. Each access to the flags happens inside
 * synchronized(this).
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.R;
import com.renrobex.mine.BR;

public class ActivityAuthInputBindingImpl extends ActivityAuthInputBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 receives the include_toolbar placed under
        // slot 0, and 2 to 6 hold the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Gives each view that has an id but no binding expression a fixed slot, so mapBindings
        // can place it while walking the tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_card_number, 3);
        sViewsWithIds.put(R.id.ll_accept_protocol, 4);
        sViewsWithIds.put(R.id.tv_look_protocol, 5);
        sViewsWithIds.put(R.id.tv_submit, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAuthInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 7-slot array that the other constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAuthInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not in slot order: etCardNumber takes
        // slot 3 and etName takes slot 2, matching the id table. The leading 1 is the single
        // observed local field, the toolbar at id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            );
        // Makes the toolbar route its rebind requests through this binding, so both refresh in one
        // pass.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Runs last because it uses toolbar, so every field must already be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x2 is the full-invalidation
                // bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included layout as well, so a full refresh also reaches the toolbar.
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
        // Checked outside this lock; the toolbar guards its own flags.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar; any other id is unobserved and returns false, so no
            // rebind is requested.
            case 0 :
                return onToolbarChange((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChange(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a change to property BR._all marks this binding dirty; other property changes are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the toolbar runs means a toolbar change during the pass leaves bit
            // 0x1 set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
