/*
 * Binds the stock manager layout, which holds two includes: a toolbar and a right-side filter
 * item. Both have their own bindings, and this class drives them. The constructor maps the tree
 * into nine slots, passes them to ActivityStockManagerBinding in that class's parameter order, and
 * links both include bindings to itself. A long of dirty bits, guarded by synchronized(this), uses
 * one bit per include plus a full-rebind bit. The change callbacks and invalidateAll set these
 * bits. executeBindings clears them, then runs the toolbar binding followed by the filter binding,
 * and does no work on its own views.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStockManagerBindingImpl extends ActivityStockManagerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. Slot 0, the root, holds the toolbar include, whose binding goes in slot 2.
        // Slot 1, the inner status layout, holds the filter include, whose binding goes in slot 3.
        sIncludes =  new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_filter_item_right"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_filter_item_right});
        // Slots 4 to 8 are found by id. Slots 0 and 1 have no id entry and are located by binding
        // tag, which is why the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.ll_stock_status, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.ctl_stock_status, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_msg_status_failure, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_new_customer, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.vp_list, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * This is the ShapeLinearLayout in slot 1 that contains the filter include. It is a different
     * view from the inherited statusLayout, which is ll_stock_status in slot 4.
     */
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout statusLayout2;

    public ActivityStockManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once to fill all nine slots, include bindings included, then continues in
        // the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityStockManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of tracked local fields: id 0 is the toolbar and id 1 is the filter
        // include, matching the cases in onFieldChange. The casts reorder the slots into the base
        // parameter order, so for example slot 4 becomes statusLayout and slot 8 becomes
        // listPager.
        super(bindingComponent, root, 2
            , (com.pelvaren.custom.widget.tablayout.CommonTabLayout) bindings[5]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (com.renrobex.base.databinding.IncludeFilterItemRightBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Both include bindings send their rebind requests up to this binding, so both are
        // executed from this binding's executeBindings.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.includeFilterItemRight);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout2 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[1];
        this.statusLayout2.setTag(null);
        // Stores this binding on the root view for later lookup through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending bits 0x1 and 0x2, since both includes are
                // invalidated directly afterwards anyway.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        includeFilterItemRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        // Work pending in either include counts as pending here, even when this binding's own bits
        // are clear.
        if (includeFilterItemRight.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both includes so they share this binding's lifecycle owner.
        includeFilterItemRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the toolbar and id 1 is the filter include. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeFilterItemRight((com.renrobex.base.databinding.IncludeFilterItemRightBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeFilterItemRight(com.renrobex.base.databinding.IncludeFilterItemRightBinding IncludeFilterItemRight, int fieldId) {
        // Both includes report changes under the same BR._all id; the local field id alone picks
        // which dirty bit is set.
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are zeroed without being read, because this binding applies nothing to its own
        // views. Every pass therefore only executes the two includes, the toolbar first.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeFilterItemRight);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): includeFilterItemRight
        flag 2 (0x4L): null
    flag mapping end*/
}
