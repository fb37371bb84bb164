/*
 * Concrete binding for activity_customer_support. It turns the inflated tree into a 10-slot array,
 * casts the slots into the parent's fields and tracks whether the included toolbar needs
 * rebinding. The two-argument constructor calls mapBindings with the static tables, and the array
 * constructor then registers the toolbar, clears the root's tag, attaches this binding to the root
 * and calls invalidateAll. mDirtyFlags, guarded by synchronized(this), is set to 0x2 by
 * invalidateAll, ORed with 0x1 on a toolbar change and zeroed by executeBindings before the
 * toolbar's bindings run.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.R;
import com.renrobex.mine.BR;

public class ActivityCustomerSupportBindingImpl extends ActivityCustomerSupportBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the include_toolbar placed under slot 0, and 2 to 9 are
        // the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // tv_submit takes slot 2 even though it is the last constructor argument; the slot numbers
        // here and the indexes in the constructor must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_submit, 2);
        sViewsWithIds.put(R.id.ll_mobile_service, 3);
        sViewsWithIds.put(R.id.tv_mobile_service, 4);
        sViewsWithIds.put(R.id.iv_call_service, 5);
        sViewsWithIds.put(R.id.ll_mobile_tech, 6);
        sViewsWithIds.put(R.id.tv_mobile_tech, 7);
        sViewsWithIds.put(R.id.iv_call_tech, 8);
        sViewsWithIds.put(R.id.iv_qrcode, 9);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityCustomerSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must equal the IncludedLayouts size, the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of sequence to fit the parent's parameter order: ivCallService from
        // 5, ivCallTech from 8, ivQrcode from 9, toolbar from 1, then the layouts from 3 and 6,
        // the texts from 4 and 7, and tvSubmit from 2. The leading 1 is the toolbar's observed
        // local field.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view for lookup through DataBindingUtil.
        setRootTag(root);
        // Runs after all fields are assigned, because it calls toolbar.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x2 marks a full invalidation.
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
        // Pending work in the included layout alone is enough to report true.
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
            // Id 0 is the toolbar; any other id returns false and requests no rebind.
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
        // Forwards the owner so the toolbar observes LiveData with the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar pass, so a change during it leaves bit 0x1 set
            // afterwards.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
