/*
 * Binds activity_stock_arrange_bar. A static table assigns each identified view, and the included
 * toolbar layout, a slot in a 12-entry array. mapBindings fills that array from the inflated tree,
 * and the constructor passes the slots to the parent's final fields. No variables are bound, so a
 * rebind only clears mDirtyFlags and forwards to the toolbar binding. The flags are read and
 * written while synchronized on this. The constructor, invalidateAll, onChangeToolbar and
 * executeBindings set them, and hasPendingBindings reads them.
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

public class ActivityStockArrangeBarBindingImpl extends ActivityStockArrangeBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 12 is the array size: slot 0 is the root, slot 1 the llTop container, slot 2 the
        // included toolbar, and slots 3 to 11 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include_toolbar layout sits inside the view at slot 1, and its binding object is
        // stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Views located only by their id; for example R.id.tv_shelf_no goes into bindings[4],
        // which the constructor casts to ShapeTextView for tvShelfNo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_middle, 3);
        sViewsWithIds.put(R.id.tv_shelf_no, 4);
        sViewsWithIds.put(R.id.et_waybill_no, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.tv_scan_count, 7);
        sViewsWithIds.put(R.id.tv_submit, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
        sViewsWithIds.put(R.id.fl_gun, 10);
        sViewsWithIds.put(R.id.gunView, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityStockArrangeBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 12-slot array that the
        // constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityStockArrangeBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observed object, the toolbar binding, handled as
        // localFieldId 0 in onFieldChange. The casts must follow the parent constructor's
        // parameter order; reordering them assigns views to the wrong fields or throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (com.renrobex.base.bgunutils.original.view.GunAreaView) bindings[11]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            );
        // Clears the tag that the layout placed on this view for mapping.
        this.llTop.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebinds of the toolbar are
        // coordinated through this one.
        setContainedBinding(this.includeToolbar);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Schedules the first binding pass; mDirtyFlags was all ones up to this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x2 is flag 1 in the mapping at the end of the class,
                // and any pending toolbar bit 0x1 is dropped.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so the next pass rebinds it too.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A change counts as pending when this binding's own flags are set or when the toolbar
        // binding still has pending work.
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
        // Passes the owner on to the toolbar binding, so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, the toolbar; any other id returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only BR._all, a change to the whole object, sets flag 0x1 and returns true. Any other
        // fieldId is ignored.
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
        // Flags are reset under the lock before the toolbar runs its own bindings, so changes that
        // arrive during that work set new flags.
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
