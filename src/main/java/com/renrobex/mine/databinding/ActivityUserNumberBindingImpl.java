/*
 * Concrete binding for activity_user_number: it maps the view tree into eight slots, makes the
 * included toolbar a child binding and keeps a long of dirty bits under the instance lock.
 * invalidateAll sets 0x2, and a toolbar change routed through onFieldChange sets 0x1.
 * executeBindings takes and clears the bits, then runs the toolbar's pending bindings. The layout
 * binds nothing itself, so that toolbar step is the whole of each pass, and hasPendingBindings
 * checks both this binding and the toolbar.
 */
package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.BR;

public class ActivityUserNumberBindingImpl extends ActivityUserNumberBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit starts set; invalidateAll in the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // Eight slots: 0 the root LinearLayout, 1 the toolbar include inside slot 0, 2 to 7 the
        // views listed below; the include layout comes from the base module's R.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"},
                new int[]{1},
                new int[]{R.layout.include_toolbar});
        // Slot order follows the layout, not field order: 2 and 5 are the two ShapeLinearLayouts,
        // 3, 4 and 6 the TextViews, 7 the ShapeTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_allow, 2);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_user_name, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_reminder, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_not_allow, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_allow_edit_time, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_submit, 7);
    }

    public ActivityUserNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityUserNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, for example slot 3 is the last argument
        // and slot 5 the third; the count of 1 gives one observed field, slot 0, for the toolbar.
        super(bindingComponent, root, 1
                , (ShapeLinearLayout) bindings[2]
                , (IncludeToolbarBinding) bindings[1]
                , (ShapeLinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ShapeTextView) bindings[7]
                , (TextView) bindings[3]
        );
        // Makes this binding the toolbar's parent so the toolbar's rebind requests go through
        // here.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's lookup tag once the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks this binding and the toolbar dirty so the first pass refreshes the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-invalidation bit survives, for example -1
            // becomes 0x2.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        // Schedules a pass after the toolbar has been invalidated, so that pass covers it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the toolbar, is the only observed field; other slots report no change.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((IncludeToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onToolbarChanged(IncludeToolbarBinding ToolbarBinding, int fieldId) {
        // Only the BR._all property marks this binding dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 only requests a pass; nothing in executeBindings is tied to it apart
                // from running the toolbar.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a change flagged mid-pass for the
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run on every pass, whatever bits were taken.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
