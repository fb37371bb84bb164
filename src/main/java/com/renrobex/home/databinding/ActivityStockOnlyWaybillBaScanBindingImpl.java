/*
 * Binds the inflated scan-screen layout to a fixed set of typed view references and passes all
 * rebinding work on to one nested toolbar binding. The static tables tell mapBindings which slot
 * each tagged or id-bearing view goes into, and the constructor hands those slots to the parent
 * class. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * do their own small step and then repeat the request on the toolbar. mDirtyFlags is the only
 * state of its own: bit 0x1 records a toolbar change, bit 0x2 records a full invalidation, and
 * executeBindings clears both.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockOnlyWaybillBaScanBindingImpl extends ActivityStockOnlyWaybillBaScanBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 31 is the size of the slot array built by mapBindings below. Slot 0 is the root,
        // slot 1 is the view that hosts the include, slot 2 is the included toolbar binding, and
        // slots 3 to 30 are the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The view in slot 1 contains one include, whose binding goes in slot 2 and is inflated
        // from the base module's include_toolbar_stock layout; the three arrays must stay the same
        // length.
        sIncludes.setIncludes(1,
            new String[] {"include_toolbar_stock"},
            new int[] {2},
            new int[] {R.layout.include_toolbar_stock});
        // Each put maps one view id to its slot, and slots 3 to 30 are each used exactly once.
        // Adding a view here means raising the 31 both in sIncludes and in the mapBindings call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.cv_preview, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_area, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_scan, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_tips, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_gun, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.gunView, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_continue, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_import, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_focus, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_smps, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_self, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_express, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_express, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.et_express_no, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_scan, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_sendno_setting, 19);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_title, 20);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_next, 21);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 22);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_scan, 23);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time, 24);
        sViewsWithIds.put(com.renrobex.home.R.id.et_number, 25);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 26);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_photo, 27);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_take_photo, 28);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_photo, 29);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_photo, 30);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityStockOnlyWaybillBaScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array in one pass over the view tree and passes it to the three-argument
        // constructor; this 31 has to agree with the one in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityStockOnlyWaybillBaScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the toolbar binding alone. The
        // casts follow the slot table, so a slot holding a view of another class fails here with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.pelvaren.scan.widget.ScanView) bindings[3]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[17]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[25]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[18]
            , (com.renrobex.base.bgunutils.original.view.GunAreaView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (com.hjq.shape.view.ShapeTextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            );
        // These tags were only needed so mapBindings could find the views, so they are reset to
        // null once the slots are filled.
        this.layoutNine.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as local field 0, which is how its changes later reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by this point; invalidateAll
        // replaces that with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost
                // because executeBindings never tests single bits.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its own bindings rerun when executeBindingsOn reaches
        // it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock first, then asks the toolbar; pending
            // work in either one is enough to return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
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
        // Passing the owner down keeps the toolbar's bindings tied to the same lifecycle as this
        // screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id falls through to false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarStockBinding Toolbar, int fieldId) {
        // Only changes to BR._all on the toolbar mark this binding dirty; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: after invalidateAll the flags are 0x2, a toolbar BR._all change
                    // here makes them 0x3, and the next executeBindings sets them back to 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change that arrives during that run
            // sets a fresh bit and is not wiped out.
            mDirtyFlags = 0;
        }
        // The only binding work at this level is running the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
