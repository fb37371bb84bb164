/*
 * Concrete binding for the verify-business screen, which has no bound data; its only tracked state
 * is the included toolbar binding. The constructor maps a 19-slot view array from the include and
 * id tables, passes the slots to the base class, links the toolbar as a child and marks everything
 * dirty. executeBindings then only clears the flags and runs the toolbar's bindings. The lifecycle
 * owner, invalidation and pending-work checks are all forwarded to the toolbar as well.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;
import com.renrobex.mine.BR;

public class ActivityVerifyBusinessBindingImpl extends ActivityVerifyBusinessBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: the root at 0, the included toolbar at 1, and the id-only views at 2
        // through 18 as listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_top_outside, 2);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_business_outside, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_business_outside, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_top_inside, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_c_business_inside, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_business_inside, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_business_inside, 8);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_business_inside2, 9);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_business_inside2, 10);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_top_license, 11);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_business_license, 12);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_business_license, 13);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_top_filing, 14);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_business_filing, 15);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_business_filing, 16);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_reason, 17);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_submit, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
    public ActivityVerifyBusinessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the two tables above before the array constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityVerifyBusinessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, the toolbar at localFieldId 0. The slot numbers
        // here must match sViewsWithIds; for example, filingImage takes slot 15 because
        // iv_business_filing was put at 15.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            );
        // Registers the toolbar as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root, then replaces the all-ones initial flags with the
        // full-refresh bit 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the toolbar's bit 0x1 is set only through
                // onChangeToolbar.
                mDirtyFlags = 0x2L;
        }
        // The toolbar tracks its own flags, so it is invalidated explicitly.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the toolbar has some.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the included toolbar observes with the same lifecycle owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change sets the toolbar bit and returns true, which asks for a
        // rebind.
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
        // No view here is driven by data, so the flags are simply cleared; the only remaining work
        // is the toolbar's.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
