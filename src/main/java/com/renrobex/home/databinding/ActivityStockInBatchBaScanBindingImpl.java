/*
 * Fills ActivityStockInBatchBaScanBinding from its inflated view tree and keeps the two includes,
 * the stock toolbar and customer info, rebinding along with it. mapBindings fills a 47-slot array
 * using the include table and the id table. The array constructor casts slots 1 to 46 into the
 * superclass parameters, adopts both includes and calls invalidateAll. The bits of mDirtyFlags are
 * set by invalidateAll and onFieldChange and cleared by executeBindings, each under the object
 * lock. A rebind here only runs the includes' own pending bindings.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;

public class ActivityStockInBatchBaScanBindingImpl extends ActivityStockInBatchBaScanBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, llTop, hosts include_toolbar_stock, whose binding fills slot 3. Slot 2,
        // llContinueOuter, hosts include_customer_info, whose binding fills slot 4. The 47 matches
        // the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_stock"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_toolbar_stock});
        sIncludes.setIncludes(2, 
            new String[] {"include_customer_info"},
            new int[] {4},
            new int[] {com.renrobex.home.R.layout.include_customer_info});
        // Slots 5 to 46 come from view ids. Slots 0 to 4 are absent because the root and both
        // hosts are found by tag and the two include bindings come from sIncludes. Example:
        // ctv_tag maps to 25, and bindings[25] is the first view argument, cast to
        // CustomerTagView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.cv_preview, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_area, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_scan, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_tips, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_gun, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.gunView, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_continue, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_focus, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_smps, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_self, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_express, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_express, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.et_express_no, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_scan, 19);
        sViewsWithIds.put(com.renrobex.home.R.id.et_mobile, 20);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_name, 21);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_voice, 22);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_get_privacy, 23);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_tag, 24);
        sViewsWithIds.put(com.renrobex.home.R.id.ctv_tag, 25);
        sViewsWithIds.put(com.renrobex.home.R.id.et_virtual_no, 26);
        sViewsWithIds.put(com.renrobex.home.R.id.et_virtual_no_ext, 27);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_sendno_setting, 28);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_title, 29);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_next, 30);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 31);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_scan, 32);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time, 33);
        sViewsWithIds.put(com.renrobex.home.R.id.et_number, 34);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_not_notify, 35);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_print, 36);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_print_status, 37);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_print, 38);
        sViewsWithIds.put(com.renrobex.home.R.id.space, 39);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_no_push, 40);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_label, 41);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 42);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_photo, 43);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_take_photo, 44);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_photo, 45);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_photo, 46);
    }
    /**
     * Root FrameLayout from slot 0; the superclass has no field for it, so it is kept here.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * One walk of the tree under root: all view lookups and include bindings happen inside
     * mapBindings, before any field is set.
     */
    public ActivityStockInBatchBaScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of observed local fields: 0 is includeCustomerInfo and 1 is
     * includeToolbarStock, as onFieldChange expects. Casts follow the superclass parameter order
     * exactly, so slot 25 goes first only because customerTagView is the first parameter.
     */
    public ActivityStockInBatchBaScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.renrobex.home.widget.CustomerTagView) bindings[25]
            , (com.pelvaren.scan.widget.ScanView) bindings[5]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[18]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[20]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[34]
            , (com.pelvaren.custom.widget.XEditText) bindings[26]
            , (com.pelvaren.custom.widget.XEditText) bindings[27]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[22]
            , (com.renrobex.base.bgunutils.original.view.GunAreaView) bindings[10]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.Space) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (com.hjq.shape.view.ShapeTextView) bindings[42]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            );
        // Each include now reports its rebinds to this binding, which runs them from
        // executeBindings.
        setContainedBinding(this.includeCustomerInfo);
        setContainedBinding(this.includeToolbarStock);
        // llContinueOuter (slot 2) and llTop (slot 1) were found by their binding tags; clearing
        // them leaves getTag free.
        this.llContinueOuter.setTag(null);
        this.llTop.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later lookup on the root view return this binding.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll replaces
        // that with 0x4 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Flag 2, 0x4, marks the whole binding dirty. It is assigned, not OR-ed, so include bits are
     * dropped, because each include is invalidated in full right after.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeToolbarStock.invalidateAll();
        includeCustomerInfo.invalidateAll();
        requestRebind();
    }

    /**
     * True if its own flags are non-zero or either include has work. The includes are asked
     * outside the lock, the toolbar first.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarStock.hasPendingBindings()) {
            return true;
        }
        if (includeCustomerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is stored; any id and value are dropped, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Hands the owner to both includes, so they follow the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarStock.setLifecycleOwner(lifecycleOwner);
        includeCustomerInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0 and 1 match the flag bits 0x1 and 0x2; any other id returns false, so no rebind is
     * requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCustomerInfo((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbarStock((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts; a narrower fieldId returns false and leaves the flags as they are.
     * Example: flags of 0x4 become 0x5 on a whole-object change.
     */
    public final boolean onChangeIncludeCustomerInfo(com.renrobex.home.databinding.IncludeCustomerInfoBinding IncludeCustomerInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule on bit 0x2; with 0x5 already set, the flags become 0x7 until executeBindings
     * clears them.
     */
    public final boolean onChangeIncludeToolbarStock(com.renrobex.base.databinding.IncludeToolbarStockBinding IncludeToolbarStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are zeroed first, so any bit set while the includes run survives for the next pass.
     * The toolbar's pending bindings run before those of the customer info.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeToolbarStock);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeCustomerInfo);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCustomerInfo
        flag 1 (0x2L): includeToolbarStock
        flag 2 (0x4L): null
    flag mapping end*/
}
