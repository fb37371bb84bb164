/*
 * Binds the statistics fragment layout by collecting its views into typed fields, embedding the
 * toolbar layout as a nested binding, and on the first pass giving the two recycler lists grid
 * layout managers. A single long of dirty flags, guarded by synchronizing on the instance, records
 * the pending work. Bit 0x2 asks for the layout managers to be set, and bit 0x1 records a change
 * reported by the toolbar. Changes set bits and requestRebind schedules executeBindings, which
 * snapshots and clears the bits, applies them and then rebinds the toolbar.
 */
package com.renrobex.stat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.stat.R;

public class FragmentStatBindingImpl extends FragmentStatBinding  {

    /**
     * Has 18 slots, one per view index; the root at index 0 includes include_toolbar, whose
     * binding is placed at index 3.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Maps view ids to indices 4 to 17; indices 0, 1 and 2 (the root and the two recycler
        // views) are not in this map, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content_all, 4);
        sViewsWithIds.put(R.id.ll_date, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.tv_detail_time, 8);
        sViewsWithIds.put(R.id.tv_detail_express, 9);
        sViewsWithIds.put(R.id.tv_total_express, 10);
        sViewsWithIds.put(R.id.tv_detail_user, 11);
        sViewsWithIds.put(R.id.tv_total_user, 12);
        sViewsWithIds.put(R.id.tv_detail_position, 13);
        sViewsWithIds.put(R.id.tv_total_position, 14);
        sViewsWithIds.put(R.id.iv_question, 15);
        sViewsWithIds.put(R.id.tv_detail_shelf_no, 16);
        sViewsWithIds.put(R.id.tv_total_shelf_no, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings walks the views under root and fills an array of 18 entries using the two static
     * tables, then hands it to the constructor below.
     */
    public FragmentStatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the count of observed local fields, whose only entry, id 0, is the toolbar; each
     * array index must match the tables, e.g. bindings[15] is iv_question and bindings[3] the
     * toolbar binding.
     */
    public FragmentStatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            );
        // Ties the toolbar binding to this one as its container, so changes it reports arrive at
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags used to locate these views during mapping are cleared once the views are held in
        // fields.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.recyclerViewSecond.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of dirtyFlags with 0x2, so the first
        // executeBindings sets the layout managers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops a pending 0x1 toolbar bit; the toolbar itself is
        // invalidated on the next line.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any bit set or the toolbar has pending work of
        // its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only BR._all sets 0x1; executeBindings reads only 0x2, so this bit just keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == com.renrobex.stat.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while this pass runs are
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // bindings[1] gets a 3-column grid and bindings[2] a 4-column grid, once per
            // invalidateAll.
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerViewSecond, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
        }
        // The toolbar is rebound on every pass, whether or not any bit was set here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
