/*
 * Fills the typed fields declared by ActivityStockOnlyWaybillNoScanBinding from an inflated view
 * tree and relays all rebinding to the included toolbar binding. mapBindings uses the two static
 * tables to collect 26 slots, and the constructor casts them into the parent's fields. After that,
 * each overridden binding method updates mDirtyFlags and then repeats the call on
 * includeToolbarStock. Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation;
 * executeBindings resets both and then runs the toolbar.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockOnlyWaybillNoScanBindingImpl extends ActivityStockOnlyWaybillNoScanBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 26 covers slot 0 for the root FrameLayout, slot 1 for llRoot, slot 2 for the
        // toolbar binding, and slots 3 to 25 for the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // llRoot in slot 1 is the parent of the include. The include's binding is placed in slot 2
        // and inflated from include_toolbar_stock in the base module's resources.
        sIncludes.setIncludes(1,
            new String[] {"include_toolbar_stock"},
            new int[] {2},
            new int[] {R.layout.include_toolbar_stock});
        // The 23 entries fill slots 3 to 25 with no gaps or repeats, and the casts in the
        // constructor rely on exactly that layout of slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.cv_preview, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_area, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_tips, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_continue, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_import, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_focus, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_express, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_express, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.et_express_no, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_scan, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_sendno_setting, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_title, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_next, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_scan, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time, 19);
        sViewsWithIds.put(com.renrobex.home.R.id.et_number, 20);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 21);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_photo, 22);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_take_photo, 23);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_photo, 24);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_photo, 25);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityStockOnlyWaybillNoScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count passed here must equal the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ActivityStockOnlyWaybillNoScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters, not the slot numbers. For
        // example, clArea comes first but sits in slot 4, while llRoot is read from slot 1.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.pelvaren.scan.widget.ScanView) bindings[3]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[12]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        // Both views carried tags only so mapBindings could find them; the tags are reset now that
        // the slots are resolved.
        this.llRoot.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers includeToolbarStock as local field 0, matching the count of 1 passed to the
        // parent.
        setContainedBinding(this.includeToolbarStock);
        setRootTag(root);
        // Ends construction with the flags at 0x2 and a rebind requested, so a first binding pass
        // is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced; executeBindings never
                // tests single bits, so no work is skipped.
                mDirtyFlags = 0x2L;
        }
        includeToolbarStock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when either this binding or the toolbar still has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarStock.hasPendingBindings()) {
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
        // Keeps the toolbar on the same lifecycle owner as this binding.
        includeToolbarStock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar registered in the constructor; no other id is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbarStock((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeToolbarStock(com.renrobex.base.databinding.IncludeToolbarStockBinding IncludeToolbarStock, int fieldId) {
        // Only BR._all is of interest; the return value tells the framework whether to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: flags left at 0 after a completed pass become 0x1 here, and
                    // hasPendingBindings returns true until executeBindings runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock before the toolbar executes, so a change raised
            // during that run sets its bit again instead of being cleared.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarStock);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbarStock
        flag 1 (0x2L): null
    flag mapping end*/
}
