/*
 * Binds activity_notify by mapping its inflated tree into a 17-slot array, wiring the included
 * toolbar binding and scheduling a first rebind. Slot numbers come from two static tables:
 * sIncludes puts include_toolbar at slot 2 under the root at slot 0, and sViewsWithIds maps view
 * ids to slots 3 to 16. Rebinding is driven by mDirtyFlags, where 0x1 marks a toolbar change and
 * 0x2 marks the layout-manager setup; executeBindings takes and clears both under a lock and then
 * forwards to the toolbar. setVariable stores nothing and returns true for every id.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.custom.widget.edittext.CompleteEditText;

public class ActivityNotifyBindingImpl extends ActivityNotifyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the slot count: one past the highest slot, 16, and it must match the count passed
        // to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a resource id with a slot; the constructor casts bindings[n] by the same
        // numbers, so changing a slot here means changing its cast too.
        sViewsWithIds.put(com.renrobex.home.R.id.v_center, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_balance_title, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_recharge, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_balance, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_total_title, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_total_sms, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_query, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.et_search, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_today_send, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_today_send, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_today_success, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_today_success, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_today_fail, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_today_fail, 16);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array; the root and the RecyclerView,
        // absent from sViewsWithIds, are found by the tags that the constructor later clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the toolbar, matching the
        // single case in onFieldChange.
        super(bindingComponent, root, 1
            , (CompleteEditText) bindings[10]
            , (IncludeToolbarBinding) bindings[2]
            , (ShapeLinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[3]
            );
        // Registers the toolbar as a child binding so that a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the lookup tags after mapping keeps them from being read as binding tags again.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so bind and DataBindingUtil lookups return this
        // instance for that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending 0x1 bit is replaced, and the toolbar is
                // invalidated on its own next line instead.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included toolbar has unexecuted
        // changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No binding variables exist for this layout, so the id and value are ignored and the
        // result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included toolbar observe lifecycle-aware data on the same
        // lifecycle as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change marks the toolbar bit; a notification for one specific
        // property returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a flag set by another thread during this
            // pass survives into the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout manager is set only on passes that follow invalidateAll; for example, flags
        // 0x2 after construction install it, while a later pass with only 0x1 from the toolbar
        // skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // The toolbar's bindings run on every pass, whichever bits were set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
