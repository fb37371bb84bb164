/*
 * Resolves the views of the activity_stock_in_ba_scan2 layout into the 41-slot array that the
 * parent binding's constructor expects. The static tables drive mapBindings: two include entries
 * place the nested toolbar and customer-info bindings in slots 3 and 4, and an id table maps every
 * named view to slots 5 through 40. The layout declares no variables or expressions, so the
 * dirty-flag methods only track and forward work to the two nested bindings. A nested change
 * arrives through onFieldChange, sets a bit in mDirtyFlags and leads to executeBindings, which
 * clears the flags and runs the nested bindings.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityStockInBaScan2BindingImpl extends ActivityStockInBaScan2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 are the untagged-by-id containers: 0 is the root FrameLayout, 1 is
        // containerLayout and 2 is topLayout. setIncludes(1, ...) says the view in slot 1 holds
        // include_toolbar_stock, whose binding goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_stock"},
            new int[] {3},
            new int[] { com.renrobex.base.R.layout.include_toolbar_stock});
        // The view in slot 2, topLayout, holds include_customer_info, and its binding goes to slot
        // 4.
        sIncludes.setIncludes(2, 
            new String[] {"include_customer_info"},
            new int[] {4},
            new int[] { com.renrobex.home.R.layout.include_customer_info});
        // Each put pairs a view id with its slot; for example cv_preview goes to slot 5, which the
        // constructor casts to ScanView for scanView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_preview, 5);
        sViewsWithIds.put(R.id.fl_area, 6);
        sViewsWithIds.put(R.id.ll_scan, 7);
        sViewsWithIds.put(R.id.tv_scan_tips, 8);
        sViewsWithIds.put(R.id.fl_gun, 9);
        sViewsWithIds.put(R.id.gunView, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
        sViewsWithIds.put(R.id.ll_smps, 12);
        sViewsWithIds.put(R.id.ll_self, 13);
        sViewsWithIds.put(R.id.ll_express, 14);
        sViewsWithIds.put(R.id.iv_express, 15);
        sViewsWithIds.put(R.id.et_express_no, 16);
        sViewsWithIds.put(R.id.et_mobile, 17);
        sViewsWithIds.put(R.id.fl_voice, 18);
        sViewsWithIds.put(R.id.ll_sendno_setting, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.iv_next, 21);
        sViewsWithIds.put(R.id.tv_shelf_no, 22);
        sViewsWithIds.put(R.id.iv_scan, 23);
        sViewsWithIds.put(R.id.tv_time, 24);
        sViewsWithIds.put(R.id.et_number, 25);
        sViewsWithIds.put(R.id.tv_no_push, 26);
        sViewsWithIds.put(R.id.ll_print, 27);
        sViewsWithIds.put(R.id.tv_print_status, 28);
        sViewsWithIds.put(R.id.iv_print, 29);
        sViewsWithIds.put(R.id.tv_label, 30);
        sViewsWithIds.put(R.id.ll_position, 31);
        sViewsWithIds.put(R.id.tv_position, 32);
        sViewsWithIds.put(R.id.ll_btn, 33);
        sViewsWithIds.put(R.id.tv_stop, 34);
        sViewsWithIds.put(R.id.tv_continue, 35);
        sViewsWithIds.put(R.id.fl_photo, 36);
        sViewsWithIds.put(R.id.rl_take_photo, 37);
        sViewsWithIds.put(R.id.rl_photo, 38);
        sViewsWithIds.put(R.id.iv_photo, 39);
        sViewsWithIds.put(R.id.iv_test, 40);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityStockInBaScan2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 41 must match the highest slot used in the tables plus one, since mapBindings
        // sizes its array from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public ActivityStockInBaScan2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, bindings[16]
        // (et_express_no) becomes expressNoInput, and bindings[2] becomes topLayout. The 2 counts
        // the tracked child fields: customerInfo as 0 and toolbar as 1.
        super(bindingComponent, root, 2
            , (com.pelvaren.scan.widget.ScanView) bindings[5]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[16]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[17]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[25]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[18]
            , (com.renrobex.base.bgunutils.original.view.GunAreaView) bindings[10]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.hjq.shape.view.ShapeTextView) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (com.hjq.shape.view.ShapeTextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            );
        // Registering both nested bindings routes their invalidations into onFieldChange with the
        // local field ids matched there.
        setContainedBinding(this.customerInfo);
        setContainedBinding(this.toolbar);
        // These containers were found by their binding tag rather than by an id, so the tag is
        // cleared once the view has been captured.
        this.topLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with bit 0x4 and schedules the first pass over
        // the nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too, since this binding's execution only runs their
        // pending work.
        toolbar.invalidateAll();
        customerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts, even when this binding's own flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (customerInfo.hasPendingBindings()) {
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
        customerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order implied by the flag mapping: 0 is
        // customerInfo and 1 is toolbar. Unknown ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInfo((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfo(com.renrobex.home.databinding.IncludeCustomerInfoBinding CustomerInfo, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks customerInfo dirty with bit 0x1; other field ids report no
            // change.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarStockBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Same rule for the toolbar, using bit 0x2.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first, under the lock, means a change reported while the nested bindings
            // run leaves new bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings, then the customer-info ones; this order decides
        // which nested layout updates first.
        executeBindingsOn(toolbar);
        executeBindingsOn(customerInfo);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerInfo
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
