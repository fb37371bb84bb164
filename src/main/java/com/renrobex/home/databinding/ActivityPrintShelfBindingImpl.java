/*
 * Binds the print-shelf screen. A static table fixes a slot in a 21-entry array for the root, the
 * recycler view, the included toolbar and every view with an id, and the constructor passes those
 * slots to ActivityPrintShelfBinding in its parameter order. Pending work is kept in mDirtyFlags,
 * with 0x1 set when the toolbar binding reports a whole-object change and 0x2 meaning the recycler
 * view still needs its layout manager. Each executeBindings pass takes and clears the flags under
 * the lock, applies LayoutManagers.grid(3) when 0x2 is set, and then lets the toolbar binding run
 * its own pending bindings.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityPrintShelfBindingImpl extends ActivityPrintShelfBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 must match the count given to mapBindings. Slots 0 to 2 hold the root, the recycler
        // view and the toolbar binding, and slots 3 to 20 hold the views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The toolbar include found under the root view (slot 0) gets its binding built from the
        // base module's include_toolbar layout and placed in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Each id picks its slot. For example, R.id.cl_shelf_save maps to 14, which the
        // constructor casts to ShapeConstraintLayout for shelfSaveLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_print_paper, 3);
        sViewsWithIds.put(R.id.tv_print_paper, 4);
        sViewsWithIds.put(R.id.rl_print_model, 5);
        sViewsWithIds.put(R.id.tv_print_model, 6);
        sViewsWithIds.put(R.id.ll_print_model, 7);
        sViewsWithIds.put(R.id.tv_printer_select_tip, 8);
        sViewsWithIds.put(R.id.rl_print_device, 9);
        sViewsWithIds.put(R.id.tv_print_device, 10);
        sViewsWithIds.put(R.id.tv_print_content_title, 11);
        sViewsWithIds.put(R.id.tv_print_content, 12);
        sViewsWithIds.put(R.id.ll_shelf_preview, 13);
        sViewsWithIds.put(R.id.cl_shelf_save, 14);
        sViewsWithIds.put(R.id.ll_preview_top, 15);
        sViewsWithIds.put(R.id.tv_shelf_no_preview_title, 16);
        sViewsWithIds.put(R.id.tv_shelf_no_preview, 17);
        sViewsWithIds.put(R.id.iv_bar_code, 18);
        sViewsWithIds.put(R.id.tv_save_local, 19);
        sViewsWithIds.put(R.id.tv_submit, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPrintShelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 21-slot array from the view tree in one walk, then delegates to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityPrintShelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the toolbar binding, handled as id 0 in onFieldChange.
        // Argument order follows ActivityPrintShelfBinding's constructor, so slot 14 comes first
        // and slot 1, the recycler view, comes tenth.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[20]
            );
        // Makes this binding the toolbar binding's container, so the toolbar's rebind requests go
        // through this binding's scheduling.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tags that let mapBindings find the root and the recycler view.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Attaches this binding to root, so a later bind on the same view returns this binding.
        setRootTag(root);
        // Replaces the initializer's all-ones flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here; the toolbar is invalidated through its own binding on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        // Queues a pass; repeated calls before it runs lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, so 0x1 alone still reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so every id is reported as accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar binding on the same lifecycle owner as this one.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; other ids are not watched and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarBinding(com.renrobex.base.databinding.IncludeToolbarBinding ToolbarBinding, int fieldId) {
        // Only BR._all marks 0x1 and asks for a rebind; changes to a single toolbar field return
        // false.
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
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): layout manager of the recycler view
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set by another thread after this block survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 is set after construction or invalidateAll, so the layout manager is applied then
        // and skipped on passes caused only by the toolbar.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
        }
        // Runs on every pass, whether or not 0x1 was set.
        executeBindingsOn(toolbarBinding);
    }

}
