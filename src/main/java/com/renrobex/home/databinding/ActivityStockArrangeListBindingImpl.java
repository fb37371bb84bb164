/*
 * Binds activity_stock_arrange_list. A static table sets up four slots that mapBindings fills from
 * the inflated tree: the root LinearLayout, the included toolbar binding, the tab layout and the
 * pager. The constructor passes these to the parent's fields. No variables are bound, so a rebind
 * clears mDirtyFlags and runs the toolbar binding. The flags are read and written while
 * synchronized on this.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.home.R;
import com.renrobex.home.BR;

public class ActivityStockArrangeListBindingImpl extends ActivityStockArrangeListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 is the root, 1 the toolbar binding, 2 ctlType, 3 vpList.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Unlike the two stock arrange screens, the include sits directly in the root (slot 0), so
        // no inner container has its tag cleared.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // For example R.id.vp_list maps to bindings[3], which the constructor casts to ViewPager2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctl_type, 2);
        sViewsWithIds.put(R.id.vp_list, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityStockArrangeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityStockArrangeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed object, the toolbar binding at localFieldId 0; the
        // casts must follow the parent's parameter order.
        super(bindingComponent, root, 1
            , (com.pelvaren.custom.widget.tablayout.CommonTabLayout) bindings[2]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag.
        this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so that binding's rebinds are
        // coordinated with this one.
        setContainedBinding(this.includeToolbar);
        // Lets a later lookup on the root view return this binding.
        setRootTag(root);
        // Schedules the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) replaces the whole value, so a pending 0x1 is dropped.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so it rebinds in the same pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding's own flags are set or when the toolbar binding still reports
        // pending work.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the toolbar binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the toolbar, is recognised; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only BR._all sets flag 0x1 and returns true; other field ids are ignored.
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
        // Resets the flags under the lock before the toolbar runs its own bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
