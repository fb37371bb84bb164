/*
 * Concrete binding for activity_scan_bar. Static tables tell the base class where each of eight
 * entries lives in the bindings array, and the constructor casts them out. A single long of dirty
 * flags, read and written under this object's lock, is kept in step with the included stock
 * toolbar binding. The layout has no variables of its own, so a binding pass only forwards to the
 * child. invalidateAll marks both levels dirty, a toolbar change sets bit 0, and executeBindings
 * clears the flags and then runs the child.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.BR;

public class ActivityScanBarBindingImpl extends ActivityScanBarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 the content layout, 2 the toolbar binding, and 3
        // to 7 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_stock"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar_stock});
        // Each id maps to its slot. For example, fl_camera lands in slot 3, which the constructor
        // casts to cameraLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_camera, 3);
        sViewsWithIds.put(R.id.cv_preview, 4);
        sViewsWithIds.put(R.id.rl_area, 5);
        sViewsWithIds.put(R.id.fl_gun, 6);
        sViewsWithIds.put(R.id.gunView, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityScanBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an eight-element array from the two tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityScanBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the only observed field is the toolbar binding, with
        // local id 0, which matches onFieldChange.
        super(bindingComponent, root, 1
            , (com.pelvaren.scan.widget.ScanView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (com.renrobex.base.bgunutils.original.view.GunAreaView) bindings[7]
            , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // contentLayout and the root carry binding tags, which are cleared here. setRootTag then
        // ties root back to this binding.
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarStock);
        setRootTag(root);
        // Field initializers have already run at this point, so this call replaces the all-ones
        // starting flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending toolbar bit (0x1) is dropped and only
                // the bit mapped to null stays set.
                mDirtyFlags = 0x2L;
        }
        toolbarStock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs it.
        if (toolbarStock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included toolbar use the same lifecycle.
        toolbarStock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar binding. Any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onToolbarStockChanged((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarStockChanged(IncludeToolbarStockBinding ToolbarStock, int fieldId) {
        // Only a change to field BR._all marks this binding dirty; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // A true result tells the base class the change counts, and the base class then
            // requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change flagged while it runs stays
            // set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarStock);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarStock
        flag 1 (0x2L): null
    flag mapping end*/
}
