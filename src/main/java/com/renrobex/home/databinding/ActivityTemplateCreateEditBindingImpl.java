/*
 * Wires a 21-slot layout to the typed fields of its parent binding, with an included toolbar at
 * slot 2 and a recycler list at slot 1. The static tables direct mapBindings. The array
 * constructor casts each slot, links the toolbar as a child and queues the first pass. A
 * lock-guarded flag word carries invalidation and toolbar changes into executeBindings. The first
 * pass gives the list a four-column grid layout manager, and every pass flushes the toolbar.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityTemplateCreateEditBindingImpl extends ActivityTemplateCreateEditBinding  {

    /**
     * One include in the root: include_toolbar from the base module, in slot 2. The size 21
     * matches the count given to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views with ids in slots 3 to 20. The root and the list (slots 0 and 1) are located by
     * tag instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_title, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_long_sms, 5);
        sViewsWithIds.put(R.id.switch_setting, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.tv_length, 8);
        sViewsWithIds.put(R.id.tv_send_no, 9);
        sViewsWithIds.put(R.id.tv_waybill_no, 10);
        sViewsWithIds.put(R.id.tv_express, 11);
        sViewsWithIds.put(R.id.tv_address, 12);
        sViewsWithIds.put(R.id.tv_mobile, 13);
        sViewsWithIds.put(R.id.ll_reason, 14);
        sViewsWithIds.put(R.id.tv_reason, 15);
        sViewsWithIds.put(R.id.tv_save, 16);
        sViewsWithIds.put(R.id.tv_submit, 17);
        sViewsWithIds.put(R.id.iv_reminder, 18);
        sViewsWithIds.put(R.id.tv_desc, 19);
        sViewsWithIds.put(R.id.tv_protocol, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Builds the 21-element slot array from the root and the tables, then defers to the array
     * constructor.
     */
    public ActivityTemplateCreateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The slot index in each cast must agree with the tables; for example et_title is 3 and is
     * passed as etTitle, et_content is 4 and is passed as etContent. The 1 reserves local field id
     * 0 for the toolbar.
     */
    public ActivityTemplateCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            );
        // Makes the toolbar a child, so it is invalidated, given the lifecycle owner and flushed
        // along with this binding.
        this.setContainedBinding(this.includeToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that marked the root and the list during mapping.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view, so a later bind on it can find the binding.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flags to exactly 0x2, dropping any other bits. The toolbar is invalidated
        // separately.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has unflushed bits or the toolbar reports its own pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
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
        // Passes the owner on, so the include observes data under the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onIncludeToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all change on the toolbar sets bit 0x1 under the lock and returns true. Other field
     * ids are not marked.
     */
    public final boolean onIncludeToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and zeroes the flags in one locked step. Bits set during the pass are then saved
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The grid layout manager with 4 spans is applied only when bit 0x2 is set, which only
        // invalidateAll does. A toolbar-only change (0x1) leaves the list alone.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
        }
        // Runs the toolbar child's pending work on every pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
