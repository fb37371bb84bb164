/*
 * Binds the stock move bar layout. The constructor maps its tree into thirteen slots and passes
 * twelve of them to ActivityStockMoveBarBinding. The remaining slot, the root, is kept here. The
 * included toolbar binding is linked so that it is executed from this binding. A long of dirty
 * bits, guarded by synchronized(this), records a toolbar change (0x1) or a full rebind (0x2).
 * invalidateAll and onChangeToolbar set these bits, and executeBindings clears them. The layout's
 * own views receive nothing from this binding, so each pass simply runs the toolbar binding.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStockMoveBarBindingImpl extends ActivityStockMoveBarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, with the include registered on slot 1 rather than 0. The toolbar include
        // sits inside the header LinearLayout in slot 1, not directly in the root, and its binding
        // goes in slot 2.
        sIncludes =  new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Slots 3 to 12 are found by id. Slots 0 and 1 have no id entry and are located by binding
        // tag, which is why the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.ll_middle, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_count, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.et_waybill_no, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_cancel, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_submit, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.rv_list, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_gun, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.gunView, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityStockMoveBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once to fill all thirteen slots, then continues in the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityStockMoveBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single tracked local field: the toolbar, with id 0. Through the cast order,
        // slot 1 becomes headerLayout, slot 3 becomes middleLayout and slot 12 becomes gunView.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (com.renrobex.base.bgunutils.original.view.GunAreaView) bindings[12]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        // Makes the toolbar binding pass its rebind requests up to this binding.
        setContainedBinding(this.toolbar);
        // headerLayout has already been assigned by the super constructor, so its tag can be
        // cleared before rootLayout is read from slot 0.
        this.headerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view for later lookup through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending toolbar bit, since the toolbar is invalidated
                // directly afterwards.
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
        // A toolbar with work still pending keeps this binding pending, even when this binding's
        // own bits are 0.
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
        // Forwards the owner so the toolbar binding shares this binding's lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the toolbar, is handled. Every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only BR._all from the toolbar sets bit 0x1; other ids are reported as unhandled.
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are zeroed without being read, because this binding applies nothing to its own
        // views. A pass therefore only executes the toolbar binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
