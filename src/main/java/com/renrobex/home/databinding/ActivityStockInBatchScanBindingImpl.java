/*
 * Concrete binding for the stock-in batch scan layout, with 42 slots. Slot 0 is the root
 * FrameLayout, and slots 1 and 2 are tag-located LinearLayouts that host the two includes. Slots 3
 * and 4 hold the toolbar and customer info bindings, and slots 5 to 41 are views with ids. After
 * mapBindings fills the array, the constructor casts each slot into the parent's fields. With no
 * layout variables, mDirtyFlags only tracks the two nested bindings and a full invalidation;
 * executeBindings clears the flags and forwards to both nested bindings.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockInBatchScanBindingImpl extends ActivityStockInBatchScanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 42 must equal the size passed to mapBindings, one more than the highest slot index, 41.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // The first argument is the slot of the view that contains the include. The stock toolbar
        // sits inside slot 1 (llGroup) and its binding lands in slot 3; its layout id comes from
        // the base module's R.
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_stock"},
            new int[] {3},
            new int[] {R.layout.include_toolbar_stock});
        // Customer info is a layout of this module, so the home R is named in full. It sits inside
        // slot 2 (llTop) and its binding goes to slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"include_customer_info"},
            new int[] {4},
            new int[] {com.renrobex.home.R.layout.include_customer_info});
        // Each number here must match a cast in the array constructor; for example, cv_preview at
        // 5 becomes cvPreview, and iv_photo at 41 becomes ivPhoto.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.cv_preview, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_area, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_tips, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_switch_single, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_continue, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_focus, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_express, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_express, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.et_express_no, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_scan, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.et_mobile, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_voice, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_get_privacy, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_tag, 19);
        sViewsWithIds.put(com.renrobex.home.R.id.ctv_tag, 20);
        sViewsWithIds.put(com.renrobex.home.R.id.et_virtual_no, 21);
        sViewsWithIds.put(com.renrobex.home.R.id.et_virtual_no_ext, 22);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_sendno_setting, 23);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_title, 24);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_next, 25);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 26);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_scan, 27);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time, 28);
        sViewsWithIds.put(com.renrobex.home.R.id.et_number, 29);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_not_notify, 30);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_print, 31);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_print_status, 32);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_print, 33);
        sViewsWithIds.put(com.renrobex.home.R.id.space, 34);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_no_push, 35);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_label, 36);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 37);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_photo, 38);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_take_photo, 39);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_photo, 40);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_photo, 41);
    }
    /**
     * The root FrameLayout from slot 0, kept in its own field because the parent declares none for
     * it.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityStockInBatchScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 42 here matches the IncludedLayouts size, so every index from 0 to 41 has a place in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public ActivityStockInBatchScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, the two nested bindings, numbered in
        // onFieldChange as 0 for customerInfo and 1 for toolbarStock.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.renrobex.home.widget.CustomerTagView) bindings[20]
            , (com.pelvaren.scan.widget.ScanView) bindings[5]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[14]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[16]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[29]
            , (com.pelvaren.custom.widget.XEditText) bindings[21]
            , (com.pelvaren.custom.widget.XEditText) bindings[22]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (IncludeCustomerInfoBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.Space) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (com.hjq.shape.view.ShapeTextView) bindings[37]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            );
        // Both includes are registered as contained, so their rebind requests are routed through
        // this binding.
        setContainedBinding(this.customerInfo);
        setContainedBinding(this.toolbarStock);
        // llTop, llGroup and the root were located by tag, so those tags are cleared once the
        // fields hold the views.
        this.llTop.setTag(null);
        this.llGroup.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so bind on the same view returns this instance.
        setRootTag(root);
        // Called only after every field is assigned, because it dereferences both nested bindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // The flags are cleared before the nested bindings run, so a change they report
                // meanwhile sets a fresh bit for the next pass.
                mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbarStock);
        // This binding has no expressions of its own; its whole rebind consists of running the two
        // nested bindings' pending work.
        executeBindingsOn(customerInfo);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2; each nested binding marks itself dirty through its own
                // invalidateAll on the lines below.
                mDirtyFlags = 0x4L;
        }
        toolbarStock.invalidateAll();
        customerInfo.invalidateAll();
        // Asks for executeBindings to run on a later pass rather than calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own flags are zero.
        if (toolbarStock.hasPendingBindings()) {
            return true;
        }
        if (customerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // any id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are local field ids; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInfo((IncludeCustomerInfoBinding) object, fieldId);
            case 1 :
                return onChangeToolbarStock((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfo(IncludeCustomerInfoBinding CustomerInfo, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0. A single-property change returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbarStock(com.renrobex.base.databinding.IncludeToolbarStockBinding ToolbarStock, int fieldId) {
        // The same rule applies to the toolbar, recorded in bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each nested binding keeps its own lifecycle owner, so both must be given the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarStock.setLifecycleOwner(lifecycleOwner);
        this.customerInfo.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): customerInfo
        flag 1 (0x2L): toolbarStock
        flag 2 (0x4L): null
    flag mapping end*/
}
