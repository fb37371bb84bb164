/*
 * Wires the views of the stock-in scan screen into the fields of ActivityStockInBaScanBinding and
 * keeps its three included layouts, toolbar, customerInfo and stockInfo, rebinding together with
 * it. The static tables tell mapBindings which slot of a 45-entry array each view or include
 * binding lands in. The array constructor casts those slots into the superclass, adopts the three
 * includes and calls invalidateAll. After that, invalidateAll and onFieldChange set bits in
 * mDirtyFlags and executeBindings clears them, each under the object lock. A rebind writes no view
 * of this layout itself; it only runs the pending bindings of the includes.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;

public class ActivityStockInBaScanBindingImpl extends ActivityStockInBaScanBinding  {

    /**
     * Tells mapBindings which container slots host an included layout and which slot that
     * include's binding fills.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 45 here is the same slot count passed to mapBindings in the constructor, so slots
        // run from 0 to 44.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(45);
        // Example: the view in slot 1 hosts include_toolbar_stock; its binding goes into slot 4,
        // which the array constructor casts to IncludeToolbarStockBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_stock"},
            new int[] {4},
            new int[] {com.renrobex.base.R.layout.include_toolbar_stock});
        sIncludes.setIncludes(2, 
            new String[] {"include_customer_info"},
            new int[] {5},
            new int[] {com.renrobex.home.R.layout.include_customer_info});
        sIncludes.setIncludes(3, 
            new String[] {"include_stock_info"},
            new int[] {6},
            new int[] {com.renrobex.home.R.layout.include_stock_info});
        // Maps a view id to its slot, so each view found by id lands at a fixed index; for
        // example, cv_preview goes to 7, which the constructor casts to ScanView. Slots 0 to 6 are
        // absent: the root and the three include hosts are found by tag, and slots 4 to 6 are
        // filled through sIncludes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.cv_preview, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_area, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_scan, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_tips, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_gun, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.gunView, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_focus, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_smps, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_self, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_express, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_express, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.et_express_no, 19);
        sViewsWithIds.put(com.renrobex.home.R.id.et_mobile, 20);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_voice, 21);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_get_privacy, 22);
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
        sViewsWithIds.put(com.renrobex.home.R.id.iv_help, 37);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_position, 38);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_position, 39);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_photo, 40);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_take_photo, 41);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_photo, 42);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_photo, 43);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_test, 44);
    }
    /**
     * Root FrameLayout taken from slot 0; it is located by its tag, not through an id entry.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Walks the view tree under root once with mapBindings, filling a 45-slot array from sIncludes
     * and sViewsWithIds, then passes that array to the array constructor.
     */
    public ActivityStockInBaScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observed local fields, one per include, matching localFieldId cases 0
     * to 2 in onFieldChange. Each cast must match both the superclass parameter order and the real
     * view type at that slot; a moved or retyped view makes the cast throw ClassCastException
     * here.
     */
    public ActivityStockInBaScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.pelvaren.scan.widget.ScanView) bindings[7]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[19]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[20]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[29]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[21]
            , (com.renrobex.base.bgunutils.original.view.GunAreaView) bindings[12]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[5]
            , (com.renrobex.home.databinding.IncludeStockInfoBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.Space) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            );
        // Registers each include as a child of this binding, so its rebinds are run through this
        // binding's executeBindings rather than on their own.
        setContainedBinding(this.customerInfo);
        setContainedBinding(this.stockInfo);
        setContainedBinding(this.toolbar);
        // These containers have no id entry and were found by their binding tags; clearing the
        // tags leaves getTag free for other use.
        this.topLayout.setTag(null);
        this.lastLayout.setTag(null);
        this.stockLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Field initializers ran right after super returned, so mDirtyFlags is all ones here;
        // invalidateAll replaces that with 0x8 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x8, flag 3, the whole-binding bit, which drops any include bits; each
     * include is then invalidated in full and a single rebind is requested. The write is locked
     * because onFieldChange and executeBindings change the same field under the same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        customerInfo.invalidateAll();
        stockInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first source of work it finds: own flags, read under the lock, then
     * toolbar, customerInfo and stockInfo in turn. It returns false only when all four are clear.
     */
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
        if (customerInfo.hasPendingBindings()) {
            return true;
        }
        if (stockInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is stored: any variableId and value are dropped, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Hands the same owner to all three includes, so their lifecycle-aware bindings follow this
     * binding's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        customerInfo.setLifecycleOwner(lifecycleOwner);
        stockInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change on local field 0, 1 or 2 to that include's handler. Any other id returns
     * false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCustomerInfo((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
            case 1 :
                return onChangeIncludeStockInfo((com.renrobex.home.databinding.IncludeStockInfoBinding) object, fieldId);
            case 2 :
                return onChangeIncludeToolbarStock((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1. Example: after invalidateAll the flags are 0x8; a whole-object change here
     * makes them 0x9 until executeBindings resets them to 0.
     */
    public final boolean onChangeIncludeCustomerInfo(com.renrobex.home.databinding.IncludeCustomerInfoBinding IncludeCustomerInfo, int fieldId) {
        // Only a change to the whole object, BR._all, marks the include dirty. Property-level changes
        // are left to the include itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule on bit 0x2; with 0x9 already set, the flags become 0xB.
     */
    public final boolean onChangeIncludeStockInfo(com.renrobex.home.databinding.IncludeStockInfoBinding IncludeStockInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule on bit 0x4; for example, flags of 0x1 become 0x5.
     */
    public final boolean onChangeIncludeToolbarStock(com.renrobex.base.databinding.IncludeToolbarStockBinding IncludeToolbarStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are zeroed before the includes run, so a bit set while they run stays set for the next
     * pass instead of being wiped. The pending work runs in a fixed order: toolbar, then
     * customerInfo, then stockInfo.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(customerInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(stockInfo);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerInfo
        flag 1 (0x2L): stockInfo
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
