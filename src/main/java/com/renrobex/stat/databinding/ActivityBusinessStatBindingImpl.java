/*
 * Takes the activity_business_stat view tree apart into a twelve-slot array and hands the typed
 * views to ActivityBusinessStatBinding. Its only binding of its own passes a
 * LayoutManagers.grid(3) result to ViewAdapter.setLayoutManager for recyclerGrid. Pending work is
 * kept in the long mDirtyFlags, read and written under synchronized(this). Bit 0x2 comes from
 * invalidateAll and drives the layout-manager call; bit 0x1 comes from a toolbar change.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * included toolbar binding.
 */
package com.renrobex.stat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.stat.BR;

public class ActivityBusinessStatBindingImpl extends ActivityBusinessStatBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot layout is: 0 the root LinearLayout, 1 recyclerGrid, 2 the included toolbar, and
        // 3 to 11 the views in sViewsWithIds. The size must match the 12 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include_toolbar layout sits inside the view in slot 0, and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(0
            , new String[] {"include_toolbar"}
            , new int[] {2}
            , new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Maps view ids to slots for views that have no binding of their own. For example,
        // R.id.tv_date goes to slot 4, which the constructor casts to ShapeTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.stat.R.id.ll_date, 3);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_date, 4);
        sViewsWithIds.put(com.renrobex.stat.R.id.iv_question, 5);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_detail_express, 6);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_total_express, 7);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_detail_user, 8);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_total_user, 9);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_detail_position, 10);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_total_position, 11);
    }
    /**
     * The root view. It is kept here because the parent class has no field for it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityBusinessStatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityBusinessStatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // ivQuestion comes second but reads slot 5, and recyclerGrid reads slot 1, so each cast
        // must stay paired with its slot. The 1 is the local field count, which matches the single
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Links the included toolbar binding to this binding as its container.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has placed the root and recyclerGrid in the array, their lookup tags
        // are no longer needed and are cleared.
        this.rootLayout.setTag(null);
        this.recyclerGrid.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last, after every field is set. The mDirtyFlags initializer has already run by this
        // point, so invalidateAll replaces its all-ones value with 0x2 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending toolbar bit 0x1 is replaced. The toolbar
                // is invalidated separately just below.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing. It reports true for any variableId and ignores variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding uses the same owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. Any other id is not observed here and yields
        // false.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Other field ids return false and
        // leave the flags as they were.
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
            // Copies and clears the flags in one locked step. A flag raised while the bindings
            // below run is then kept for the next pass instead of being cleared with this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll. So the layout manager is installed on the first
        // pass and after each full invalidation, and a toolbar change alone does not reinstall it.
        if ((dirtyFlags & 0x2L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerGrid, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
        }
        // Runs on every pass whatever the flags are, so the toolbar's pending bindings execute
        // after this binding's own.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
