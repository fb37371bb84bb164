/*
 * Finds the views of activity_auth_result, fills the parent's fields and keeps a dirty-flag word
 * for the included toolbar. The two-argument constructor builds a 6-slot array with mapBindings
 * and hands it to the array constructor. That constructor casts each slot, registers the toolbar
 * as a contained binding and ends with invalidateAll. After that, toolbar changes set bit 0x1 and
 * invalidateAll sets 0x2, while executeBindings clears the word and then runs the toolbar's
 * bindings. hasPendingBindings reports work from either source.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.R;
import com.renrobex.mine.BR;

public class ActivityAuthResultBindingImpl extends ActivityAuthResultBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the toolbar include at 1, then iv_icon at 2, tv_reason at 3,
        // tv_remain at 4 and tv_submit at 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_reason, 3);
        sViewsWithIds.put(R.id.tv_remain, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAuthResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 6, the slot count, which must match the IncludedLayouts size and the highest slot
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAuthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here parameter order and slot order line up, from 1 to 5; the leading 1 is the one
        // observed local field, the toolbar at id 0.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        // Makes rebind requests from the toolbar go through this binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that mapBindings matched on the root.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can look it up later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2 before the toolbar is invalidated and a
                // rebind is requested.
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
        // The toolbar's own pending work also counts, even when this binding's flags are 0.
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
        // Only id 0, the toolbar, is observed; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onToolbarChange((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChange(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only property BR._all of the toolbar marks this binding dirty.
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
        // Forwards the owner so the included toolbar observes LiveData under the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared first, so a toolbar change during executeBindingsOn leaves bit 0x1 set for a
            // later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
