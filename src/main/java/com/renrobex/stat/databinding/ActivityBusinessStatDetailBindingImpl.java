/*
 * Splits the activity_business_stat_detail view tree into a six-slot array, passes the typed views
 * to ActivityBusinessStatDetailBinding, and sets the layout managers of its two lists.
 * recyclerGrid gets LayoutManagers.grid(3) and recyclerLinear gets LayoutManagers.linear(), both
 * through ViewAdapter.setLayoutManager. This happens only when bit 0x2 of mDirtyFlags is set,
 * which invalidateAll does. The flags are guarded by synchronized(this), and every binding pass
 * also runs the included toolbar binding afterwards.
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

public class ActivityBusinessStatDetailBindingImpl extends ActivityBusinessStatDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slots are: 0 the root LinearLayout, 1 recyclerGrid, 2 recyclerLinear, 3 the toolbar
        // include, and 4 and 5 the id-only views. The size matches the 6 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares include_toolbar as a child of slot 0 whose binding is stored in slot 3.
        sIncludes.setIncludes(0
            , new String[] {"include_toolbar"}
            , new int[] {3}
            , new int[] {com.renrobex.base.R.layout.include_toolbar});
        // For example, R.id.ll_date maps to slot 4, which the constructor casts to LinearLayout
        // for llDate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.stat.R.id.ll_date, 4);
        sViewsWithIds.put(com.renrobex.stat.R.id.tv_date, 5);
    }
    /**
     * The root LinearLayout from slot 0, which the parent class does not hold.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityBusinessStatDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityBusinessStatDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that mapBindings filled for that view. The toolbar comes first
        // as a parameter but lives in slot 3, so the slot numbers must not be reordered with the
        // parameters. One local field is declared, for the toolbar.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        // Ties the included toolbar binding to this binding as its container.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags on the three tagged views once they are held in fields.
        this.rootLayout.setTag(null);
        this.recyclerGrid.setTag(null);
        this.recyclerLinear.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // The field initializer for mDirtyFlags has already run, so this call leaves the flags at
        // exactly 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: any pending toolbar bit 0x1 is overwritten, and the toolbar
                // is invalidated on its own just after.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock, then asks the toolbar outside it. Either one
        // pending makes the answer true.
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
        // Keeps no variable and answers true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding receives the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // A change to all fields of the toolbar (BR._all) marks bit 0x1 and reports true. Any
        // specific field id is ignored.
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
            // Snapshot then reset under the lock, so a flag raised while the layout managers are
            // being set survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both lists are configured together and only after invalidateAll. For example, flags of
        // just 0x1 skip this block and only run the toolbar.
        if ((dirtyFlags & 0x2L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerGrid, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerLinear, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // Executed unconditionally, after this binding's own work.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
