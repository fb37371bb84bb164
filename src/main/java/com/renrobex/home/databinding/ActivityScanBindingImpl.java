/*
 * Concrete binding for activity_scan. Static tables place four entries in the bindings array, the
 * constructor casts them to the members, and one long of dirty flags, guarded by this object's
 * lock, tracks the included toolbar binding. With no variables in the layout, a binding pass only
 * forwards to the toolbar. invalidateAll marks both levels dirty, a toolbar change sets bit 0, and
 * executeBindings clears the flags and then runs the child.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;

public class ActivityScanBindingImpl extends ActivityScanBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 the toolbar binding, 2 the scan view
        // (cv_preview), and 3 the area layout (rl_area).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly in the root, so here only the root's tag needs clearing.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_preview, 2);
        sViewsWithIds.put(R.id.rl_area, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a four-element array from the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the toolbar binding is the only observed field, at
        // local id 0.
        super(bindingComponent, root, 1
            , (com.pelvaren.scan.widget.ScanView) bindings[2]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Field initializers have run by now, so this replaces the all-ones flags with 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending toolbar bit and leaves only
                // the bit mapped to null.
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
        // Child work counts as pending here, since executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id and value returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar shares the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(IncludeToolbarBinding Toolbar, int fieldId) {
        // Only field BR._all on the toolbar marks this binding dirty.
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
        synchronized(this) {
            // The flags are cleared before the child runs, so a change flagged during its run
            // survives to the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
