/*
 * Binds the stock move layout. The static tables describe 13 view slots, and the constructor casts
 * each slot into the parent class's fields. The included clear toolbar is the only observed child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own dirty flags and then pass the call to that toolbar, so the screen and its toolbar
 * refresh together. Every read and write of mDirtyFlags in these methods happens inside
 * synchronized(this).
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;
import com.renrobex.home.BR;

/**
 * Binding for the stock move screen; slots 0 and 1 are the root and top layouts, slot 2 the
 * included toolbar, slots 3 to 12 the views looked up by id.
 */
public class ActivityStockMoveBindingImpl extends ActivityStockMoveBinding {

    /**
     * Shared by all instances and read by mapBindings in the first constructor, together with
     * sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The count must match the 13 passed to mapBindings below, because both tables index into
        // an array of that size.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The three parallel arrays pair the include's layout name, its slot and its layout
        // resource. That resource comes from the base module's R, imported above, while the view
        // ids below use the home module's R.
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_clear"},
            new int[] {2},
            new int[] {R.layout.include_toolbar_clear});
        // Views found by id rather than by binding tag. Each id maps to the slot the constructor
        // casts from; for example, et_waybill_no goes to slot 7, which becomes the
        // CompleteEditText argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.cv_preview, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_middle, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_count, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.et_waybill_no, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_cancel, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_submit, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.rv_list, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_area, 12);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityStockMoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-entry array using the tables above.
        // The second constructor then reads the views out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityStockMoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar alone, which is field 0 in
        // onFieldChange. Arguments must follow the parent constructor's parameter order, because
        // each slot is cast to the type expected at that position.
        super(bindingComponent, root, 1
            , (com.pelvaren.scan.widget.ScanView) bindings[3]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[7]
            , (com.renrobex.base.databinding.IncludeToolbarClearBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            );
        // Links the toolbar to this binding as its containing binding.
        setContainedBinding(this.toolbar);
        // Clears the lookup tag that mapBindings matched this view by.
        this.topLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Comes last so that the dirty flags are set and the first rebind is scheduled only after
        // every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. A pending toolbar bit 0x1 is replaced by bit
                // 1, which marks a full refresh with no variable behind it.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the toolbar also counts, so callers see pending work even when
        // this binding's own flags are zero.
        if (toolbar.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar. Any other id is not observed and returns false.
                return onToolbarClearChanged((com.renrobex.base.databinding.IncludeToolbarClearBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarClearChanged(com.renrobex.base.databinding.IncludeToolbarClearBinding ToolbarClear, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which leads to a
        // rebind. Any other field id returns false here.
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
        synchronized(this) {
            // The flags are cleared without being read, because no view expression here depends on
            // them. The toolbar still gets its own pass below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarClear
        flag 1 (0x2L): null
    flag mapping end*/
}
