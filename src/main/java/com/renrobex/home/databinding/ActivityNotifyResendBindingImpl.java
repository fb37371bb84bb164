/*
 * Binds activity_notify_resend through a 9-slot array: slot 0 is the root, slot 1 the
 * RecyclerView, slot 2 the included toolbar and slots 3 to 8 views found by id. After mapping, the
 * constructor registers the toolbar as a child, clears the tags it used, stores itself on the root
 * and invalidates to schedule the first pass. mDirtyFlags carries 0x1 for toolbar changes and 0x2
 * for the layout-manager setup; executeBindings takes and clears them under a lock, installs a
 * linear layout manager when 0x2 is set and always runs the toolbar's bindings.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class ActivityNotifyResendBindingImpl extends ActivityNotifyResendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, one past the highest index 8; the same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3 to 8, and the constructor casts bindings[3] to bindings[8] by these
        // numbers.
        sViewsWithIds.put(com.renrobex.home.R.id.tv_send_type, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_next, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_position, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_item_position, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_setting, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 8);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityNotifyResendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityNotifyResendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, for example ivNext from slot 4
        // before llPosition from slot 5, so each index must match its table entry.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[4]
            , (IncludeToolbarBinding) bindings[2]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ShapeTextView) bindings[7]
            , (ShapeTextView) bindings[8]
            );
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Triggers the first rebind so the RecyclerView gets its layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is overwritten rather than combined, so only the setup bit remains; the
                // toolbar is invalidated separately.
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
        // No variables exist here, so every id is accepted without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included toolbar gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only a whole-object change sets the toolbar bit and returns true.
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
            // Clearing inside the lock lets a concurrent mark land in the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x2 after construction set the layout manager, while a later pass
        // with only 0x1 leaves the current one in place.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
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
