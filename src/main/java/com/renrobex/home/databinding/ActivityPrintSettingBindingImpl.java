/*
 * Binds the print settings screen's view tree to typed fields. A static table gives the root, the
 * recycler view, the included toolbar and every view with an id a fixed slot in a 37-entry array,
 * and the constructor hands those slots to the parent class in its parameter order. Pending work
 * is tracked in mDirtyFlags: bit 0x1 marks a whole-object change reported by the toolbar binding,
 * and bit 0x2 marks that the recycler view still needs its layout manager. executeBindings takes
 * those bits under the object's lock, applies LayoutManagers.grid(3) when 0x2 is set, and then
 * always lets the toolbar binding run its own pending bindings.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityPrintSettingBindingImpl extends ActivityPrintSettingBinding  {

    /**
     * Tells mapBindings which layouts are included and which slot each include's binding lands in
     * while it walks the view tree.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size must equal the slot count passed to mapBindings. Slot 0 is the root
        // LinearLayout, 1 is the recycler view, 2 is the toolbar include, and 3 to 36 are the
        // views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // Inside the view in slot 0, the include_toolbar include is bound with the base module's
        // include_toolbar layout. Its binding object is stored in slot 2, which the constructor
        // casts to IncludeToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Maps each view id to its slot. For example, R.id.tv_submit maps to 36, so bindings[36]
        // is the view cast to ShapeTextView as the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_print_open, 3);
        sViewsWithIds.put(R.id.switch_setting, 4);
        sViewsWithIds.put(R.id.ll_print_setting, 5);
        sViewsWithIds.put(R.id.rl_print_method, 6);
        sViewsWithIds.put(R.id.tv_print_method, 7);
        sViewsWithIds.put(R.id.rl_print_paper, 8);
        sViewsWithIds.put(R.id.tv_print_paper, 9);
        sViewsWithIds.put(R.id.rl_print_model, 10);
        sViewsWithIds.put(R.id.tv_print_model, 11);
        sViewsWithIds.put(R.id.ll_print_model, 12);
        sViewsWithIds.put(R.id.tv_printer_select_tip, 13);
        sViewsWithIds.put(R.id.rl_print_device, 14);
        sViewsWithIds.put(R.id.tv_print_status, 15);
        sViewsWithIds.put(R.id.tv_print_device, 16);
        sViewsWithIds.put(R.id.ll_print_shelf, 17);
        sViewsWithIds.put(R.id.rl_shelf_no, 18);
        sViewsWithIds.put(R.id.tv_shelf_no_title, 19);
        sViewsWithIds.put(R.id.iv_scan_shelf, 20);
        sViewsWithIds.put(R.id.tv_shelf_no, 21);
        sViewsWithIds.put(R.id.ll_print_number, 22);
        sViewsWithIds.put(R.id.et_start_no, 23);
        sViewsWithIds.put(R.id.et_print_number, 24);
        sViewsWithIds.put(R.id.ll_print_preview, 25);
        sViewsWithIds.put(R.id.btn_waybill_no, 26);
        sViewsWithIds.put(R.id.btn_name, 27);
        sViewsWithIds.put(R.id.btn_bold, 28);
        sViewsWithIds.put(R.id.printPreview, 29);
        sViewsWithIds.put(R.id.ll_shelf_preview, 30);
        sViewsWithIds.put(R.id.cl_shelf_save, 31);
        sViewsWithIds.put(R.id.ll_preview_top, 32);
        sViewsWithIds.put(R.id.tv_shelf_no_preview, 33);
        sViewsWithIds.put(R.id.iv_bar_code, 34);
        sViewsWithIds.put(R.id.tv_save_local, 35);
        sViewsWithIds.put(R.id.tv_submit, 36);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Walks root once to fill the 37-slot array by view id and binding tag, then delegates to the
     * array constructor.
     */
    public ActivityPrintSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public ActivityPrintSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the toolbar binding, handled as id 0
        // in onFieldChange. The casts pick slots in the parent constructor's parameter order, not
        // slot order, so changing either side means changing both.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[26]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[31]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[25]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (com.pelvaren.common.printer.preview.PrintPreview) bindings[29]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[36]
            );
        // Makes this binding the toolbar binding's container, so a rebind the toolbar requests is
        // routed through this binding's scheduling.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the recycler view carried binding tags so mapBindings could locate them;
        // clearing the tags leaves them unset once binding is done.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // binding instead of building a new one.
        setRootTag(root);
        // Replaces the field initializer's all-ones value with 0x2, so the first pass after
        // construction applies the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the only bit this binding's own pass acts on,
                // and the toolbar is invalidated through its own binding just below.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 alone, even though executeBindings only
            // tests 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable is held here, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included toolbar binding runs under the same lifecycle owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is watched. Any other id returns false, meaning
        // no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind.
        // A change to a single field of the toolbar returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): layout manager of the recycler view
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets bits for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the first pass sets the layout
        // manager. A later toolbar change leaves only 0x1, which this test skips, so the layout
        // manager is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
        }
        // Runs on every pass, letting the toolbar binding apply whatever it has pending, whether
        // or not bit 0x1 was set.
        executeBindingsOn(toolbar);
    }

}
