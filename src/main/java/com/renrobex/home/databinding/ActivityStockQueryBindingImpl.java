/*
 * Binds the stock query screen's inflated view tree to typed fields. Static tables tell the
 * mapping step where the three included layouts and seventeen id-carrying views sit in a 24-slot
 * array, and the array constructor hands those slots to the superclass. A single long of dirty
 * bits, guarded by synchronizing on this object, records what needs rebinding: invalidateAll sets
 * it, the include change handlers OR into it, and executeBindings drains it. Lifecycle,
 * invalidation and binding calls are each forwarded to the three include bindings, so the child
 * layouts follow this one.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityStockQueryBindingImpl extends ActivityStockQueryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 24 covers slots 0 to 23. Slots 0 to 3 hold the root, the RelativeLayout,
        // sectionLayout1 and recyclerList. Slots 4 to 6 hold the includes, and slots 7 to 23 hold
        // the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The first argument is the slot of the view that contains the include. The toolbar layout
        // sits under the root (slot 0) and its binding lands in slot 4; the filter include sits
        // under slot 1 and goes to 5; the bottom total sits under slot 2 and goes to 6.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_filter_item_right"},
            new int[] {5},
            new int[] {com.renrobex.base.R.layout.include_filter_item_right});
        sIncludes.setIncludes(2, 
            new String[] {"include_bottom_total2"},
            new int[] {6},
            new int[] {com.renrobex.base.R.layout.include_bottom_total2});
        // Maps each resource id to its slot. For example, R.id.tv_total goes to slot 16, which the
        // array constructor casts to TextView and passes as the last superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_time, 7);
        sViewsWithIds.put(R.id.rb_time_month, 8);
        sViewsWithIds.put(R.id.rb_time_half_year, 9);
        sViewsWithIds.put(R.id.et_content, 10);
        sViewsWithIds.put(R.id.iv_scan, 11);
        sViewsWithIds.put(R.id.tv_search, 12);
        sViewsWithIds.put(R.id.ctl_query_type, 13);
        sViewsWithIds.put(R.id.tv_pending, 14);
        sViewsWithIds.put(R.id.tv_all, 15);
        sViewsWithIds.put(R.id.tv_total, 16);
        sViewsWithIds.put(R.id.ll_query, 17);
        sViewsWithIds.put(R.id.ll_delete, 18);
        sViewsWithIds.put(R.id.tv_delete_all, 19);
        sViewsWithIds.put(R.id.tv_finish, 20);
        sViewsWithIds.put(R.id.ll_clear, 21);
        sViewsWithIds.put(R.id.fl_query, 22);
        sViewsWithIds.put(R.id.srl_list, 23);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The root LinearLayout (slot 0) and the RelativeLayout in slot 1, which contains the filter
     * include, are held here so their tags can be cleared in the constructor.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    /**
     * Sizes the slot array at 24 and fills it by walking the view tree with both static tables,
     * then delegates to the array constructor.
     */
    public ActivityStockQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the superclass is the number of observed local fields, one per include,
     * matching the three cases in onFieldChange. Each later argument is a cast slot, so a slot
     * holding a view of another type throws ClassCastException here.
     */
    public ActivityStockQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.pelvaren.tablayout.CommonTabLayout) bindings[13]
            , (com.pelvaren.custom.widget.XEditText) bindings[10]
            , (com.pelvaren.custom.widget.flowlayout.FlowLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (com.renrobex.base.databinding.IncludeFilterItemRightBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (com.pelvaren.custom.widget.ResizeableRadioButton) bindings[9]
            , (com.pelvaren.custom.widget.ResizeableRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[7]
            , (com.renrobex.base.databinding.IncludeBottomTotal2Binding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        // Registering each include as a contained binding ties it to this binding, so its rebind
        // requests go through this one.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.filterRight);
        // Clears the tags that the mapping step used to locate these views.
        this.sectionLayout1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.bottomTotal);
        this.recyclerList.setTag(null);
        // Stores this binding on the root view, so a later lookup on that root finds this binding
        // instead of mapping the tree again.
        setRootTag(root);
        // Runs after the field initializer has set all 64 dirty bits, and narrows them to 0x8 so
        // the first pass installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending include bits 0x1 to 0x4 are dropped; the
                // includes are invalidated directly on the next lines instead.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        filterRight.invalidateAll();
        bottomTotal.invalidateAll();
        // Schedules a pass that will see bit 0x8 and set the layout manager again.
        requestRebind();
    }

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
        if (filterRight.hasPendingBindings()) {
            return true;
        }
        if (bottomTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        filterRight.setLifecycleOwner(lifecycleOwner);
        bottomTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomTotal((com.renrobex.base.databinding.IncludeBottomTotal2Binding) object, fieldId);
            case 1 :
                return onChangeFilterRight((com.renrobex.base.databinding.IncludeFilterItemRightBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBottomTotal(com.renrobex.base.databinding.IncludeBottomTotal2Binding BottomTotal, int fieldId) {
        // Only a change to BR._all marks the include dirty; any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 under the same BR._all rule. The bit keeps hasPendingBindings true until the
     * next pass clears it, although executeBindings tests only 0x8.
     */
    public final boolean onChangeFilterRight(com.renrobex.base.databinding.IncludeFilterItemRightBinding FilterRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for the toolbar include, again only for BR._all.
     */
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change that arrives during the pass
        // sets bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x8, set by invalidateAll, installs a linear layout manager on the recycler
        // list. With include bits alone the step is skipped: for flags 0x5, 0x5 & 0x8 = 0.
        if ((dirtyFlags & 0x8L) != 0) {
                    com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerList, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // The includes are bound on every pass, whatever the local bits hold.
        executeBindingsOn(toolbar);
        executeBindingsOn(filterRight);
        executeBindingsOn(bottomTotal);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomTotal
        flag 1 (0x2L): filterRight
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): null
        flag mapping end*/
}
