/*
 * Binds activity_stock_arrange. A static table gives each identified view, and the included
 * toolbar-clear layout, a slot in a 12-entry array that mapBindings fills from the inflated tree.
 * The constructor casts those slots into the parent's fields. No variables are bound, so
 * executeBindings only clears mDirtyFlags and runs the toolbar binding. mDirtyFlags is read and
 * written while synchronized on this. It is set by the constructor, invalidateAll, onChangeToolbar
 * and executeBindings, and read by hasPendingBindings.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.home.R;
import com.renrobex.home.BR;

public class ActivityStockArrangeBindingImpl extends ActivityStockArrangeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: 0 is the root FrameLayout, 1 is llTop, 2 is the toolbar-clear binding, and 3
        // to 11 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include_toolbar_clear layout sits inside the view at slot 1, and its binding is kept
        // at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_clear"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar_clear});
        // Views found by id alone; for example R.id.cv_preview goes into bindings[3], which the
        // constructor casts to ScanView for scanView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_preview, 3);
        sViewsWithIds.put(R.id.tv_shelf_no, 4);
        sViewsWithIds.put(R.id.ll_middle, 5);
        sViewsWithIds.put(R.id.et_waybill_no, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.tv_scan_count, 8);
        sViewsWithIds.put(R.id.tv_submit, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
        sViewsWithIds.put(R.id.rl_area, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityStockArrangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the 12-entry array that the next constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityStockArrangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, only the toolbar binding, which becomes
        // localFieldId 0. Each cast must line up with the parent's parameter order, for example
        // bindings[11] goes to rlArea; if the order is wrong, views end up in the wrong fields or
        // a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (com.pelvaren.scan.widget.ScanView) bindings[3]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[6]
            , (com.renrobex.base.databinding.IncludeToolbarClearBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            );
        // Removes the mapping tag from llTop and, below, from the root layout.
        this.llTop.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as contained in this one, so its rebinds are coordinated
        // with this binding.
        setContainedBinding(this.includeToolbar);
        // Attaches this binding to the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) and overwrites any pending toolbar flag 0x1 instead of adding
                // to it.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated along with this one, so both rebind in the next pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding's own flags are non-zero or while the toolbar binding
        // still has pending work.
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding, so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the toolbar, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarClearBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarClearBinding Toolbar, int fieldId) {
        // A BR._all change marks flag 0x1 and asks for a rebind; any other fieldId returns false.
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
        // Clearing the flags before the toolbar runs means changes made during that pass set new
        // flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
