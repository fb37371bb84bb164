/*
 * Builds the binding for the stock detail layout from a 58-slot bindings array that mapBindings
 * fills using the tables below, with one toolbar include and two customer info includes nested in
 * it. No view of its own is written during executeBindings. Each pass clears the dirty bits and
 * runs the three includes' bindings, so the bits only matter to hasPendingBindings. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each visit the includes in turn, and
 * onFieldChange maps each include to its own bit.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStockDetailBindingImpl extends ActivityStockDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        // 58 slots: 0 to 2 are the root, llContent and rlRoot found by tag, 3 to 5 the includes,
        // and 6 to 57 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(58);
        // The toolbar include is declared inside the root view (slot 0) and lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Each customer info include sits in a different container: this one inside slot 1
        // (llContent) lands in slot 4, the next inside slot 2 (rlRoot) lands in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_info"},
            new int[] {4},
            new int[] {com.renrobex.home.R.layout.include_customer_info});
        sIncludes.setIncludes(2, 
            new String[] {"include_customer_info"},
            new int[] {5},
            new int[] {com.renrobex.home.R.layout.include_customer_info});
        // Each entry maps a view id to its slot, and the constructor below must read that same
        // slot for the matching field; for example, ctv_tag at 10 becomes tagView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.tv_pickup_status, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_msg_status, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_print, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_send_no, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.ctv_tag, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_retention_day, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_call, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_call, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_mobile, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_waybill_no, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_copy, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_mulpack, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_resend, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_edit, 19);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_send, 20);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_send_status, 21);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_send_content, 22);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_send_next, 23);
        sViewsWithIds.put(com.renrobex.home.R.id.ctl_tab, 24);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_stock_detail, 25);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_head, 26);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_look_picture_in, 27);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_look_picture_out, 28);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_mobile, 29);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_detail_mobile, 30);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_detail_call, 31);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_virtual_mobile, 32);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_virtual_mobile, 33);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_address, 34);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_address, 35);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_detail_address, 36);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_detail_address, 37);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_remark, 38);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_remark_title, 39);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_remark, 40);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_remark, 41);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_position, 42);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_position_title, 43);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_position, 44);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_pickup_return, 45);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_pickup_return_title, 46);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_pickup_return, 47);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_create_time, 48);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_out_time, 49);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_out_time, 50);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_operate_log, 51);
        sViewsWithIds.put(com.renrobex.home.R.id.rv_list_log, 52);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_logistics, 53);
        sViewsWithIds.put(com.renrobex.home.R.id.rv_list_logistics, 54);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_mark, 55);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_out, 56);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 57);
    }

    public ActivityStockDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills all 58 slots from these two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    public ActivityStockDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is the first customer info, 1 the second and 2 the toolbar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[20]
            , (com.pelvaren.tablayout.CommonTabLayout) bindings[24]
            , (com.renrobex.home.widget.CustomerTagView) bindings[10]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[4]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[40]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (com.hjq.shape.view.ShapeTextView) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[55]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[56]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[57]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            );
        // Links each include to this binding so that a rebind requested by an include goes through
        // this one.
        setContainedBinding(this.customerInfoFirst);
        setContainedBinding(this.customerInfoSecond);
        setContainedBinding(this.includeToolbar);
        // Only the three tag-located views have their binding tags cleared.
        this.llContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is set alone, replacing any earlier 0x1 to 0x4 bits; the includes are
                // invalidated on their own just below.
                mDirtyFlags = 0x8L;
        }
        includeToolbar.invalidateAll();
        customerInfoFirst.invalidateAll();
        customerInfoSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first under the lock, then each include in turn; the
        // first one with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (customerInfoFirst.hasPendingBindings()) {
            return true;
        }
        if (customerInfoSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any id is accepted by returning true; nothing is stored.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same lifecycle owner as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        customerInfoFirst.setLifecycleOwner(lifecycleOwner);
        customerInfoSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change reported as local field 1 with BR._all sets 0x2, and
        // hasPendingBindings then reports true until the next executeBindings clears it.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInfoFirst((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
            case 1 :
                return onChangeCustomerInfoSecond((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfoFirst(com.renrobex.home.databinding.IncludeCustomerInfoBinding CustomerInfoFirst, int fieldId) {
        // Only BR._all counts; any other field id returns false and leaves the flags alone.
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCustomerInfoSecond(com.renrobex.home.databinding.IncludeCustomerInfoBinding CustomerInfoSecond, int fieldId) {
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are cleared without being read, since nothing here depends on which bit was
        // set; every pass reruns all three includes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(customerInfoFirst);
        executeBindingsOn(customerInfoSecond);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CustomerInfoFirst
        flag 1 (0x2L): CustomerInfoSecond
        flag 2 (0x4L): Toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
