/*
 * Binds a three-slot layout: the root at 0, an included segmented toolbar at 1 and a ViewPager2 at
 * 2. The static tables guide mapBindings. The constructor links the toolbar as a child and queues
 * a pass. Flags are set by invalidateAll and by toolbar changes, but executeBindings only clears
 * them and flushes the toolbar, since no view of this layout gets a binding of its own.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityTemplateManagerBindingImpl extends ActivityTemplateManagerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the slot count, and the include_toolbar_segment layout from the base
        // module goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar_segment"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar_segment});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id vp_list goes into slot 2, which the constructor passes as viewPager.
        sViewsWithIds.put(R.id.vp_list, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityTemplateManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into a three-element array and hands it to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityTemplateManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the segmented toolbar type and slot 2 to ViewPager2. These must agree
        // with the tables. The 1 reserves local field id 0 for the toolbar.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarSegmentBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Registers the toolbar as a child, so invalidation, lifecycle and flushing reach it.
        this.setContainedBinding(this.includeToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root had its tag used for mapping, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flags to exactly 0x2, then invalidates the toolbar as well.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any bit set or the toolbar has queued work.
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
        // Passes the owner to the toolbar, so observed data there follows the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onIncludeToolbarChanged((com.renrobex.base.databinding.IncludeToolbarSegmentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a BR._all change and returns true. Other field ids return false and
     * leave the flags unchanged.
     */
    public final boolean onIncludeToolbarChanged(com.renrobex.base.databinding.IncludeToolbarSegmentBinding IncludeToolbar, int fieldId) {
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
        // Clears every bit without reading it, since no bit maps to view work in this binding. The
        // pass still settles hasPendingBindings for this object.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar child is flushed on every pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
