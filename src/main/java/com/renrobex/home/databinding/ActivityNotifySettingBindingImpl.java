/*
 * Binds the activity_notify_setting layout, which has only the toolbar include plus plain views,
 * and no variables or expressions. Static tables map nineteen views by id, plus the include, into
 * a 21-slot array. The constructor passes those slots to the base class in its declared order, and
 * invalidateAll then marks the binding dirty. Nothing here is bound by expression, so
 * executeBindings just clears its bits and runs the toolbar's own pending bindings.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.R;

public class ActivityNotifySettingBindingImpl extends ActivityNotifySettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots: 0 is the root, 1 the toolbar include, and 2 to 20 the views listed by id
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The toolbar is included under slot 0 and lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // mapBindings finds each of these views by its R.id and stores it at the given slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_send_type, 2);
        sViewsWithIds.put(R.id.tv_send_method, 3);
        sViewsWithIds.put(R.id.ll_send_type_privacy, 4);
        sViewsWithIds.put(R.id.tv_send_method_privacy, 5);
        sViewsWithIds.put(R.id.ll_template_third, 6);
        sViewsWithIds.put(R.id.tv_template_third, 7);
        sViewsWithIds.put(R.id.ll_template_sms, 8);
        sViewsWithIds.put(R.id.tv_template_sms, 9);
        sViewsWithIds.put(R.id.ll_template_call, 10);
        sViewsWithIds.put(R.id.tv_template_call, 11);
        sViewsWithIds.put(R.id.ll_template_content, 12);
        sViewsWithIds.put(R.id.ll_add, 13);
        sViewsWithIds.put(R.id.tv_template_content, 14);
        sViewsWithIds.put(R.id.tv_total, 15);
        sViewsWithIds.put(R.id.ll_sign, 16);
        sViewsWithIds.put(R.id.tv_sign, 17);
        sViewsWithIds.put(R.id.ll_position, 18);
        sViewsWithIds.put(R.id.tv_position, 19);
        sViewsWithIds.put(R.id.tv_submit, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityNotifySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityNotifySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: addLayout takes bindings[13] (ll_add) and
        // positionLayout takes bindings[18] (ll_position). The 1 is a single observed field,
        // localFieldId 0, for the toolbar include.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[18]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[16]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[12]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // Marks this binding as the include's container, so requests to rebind the toolbar go
        // through this binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on the root once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This comes last because it reaches toolbarBinding, which only super set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone; any pending toolbar bit is dropped because the include is
                // invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work may sit only in the include, so it is checked even when this binding's own
        // bits are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the toolbar, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarBinding(com.renrobex.base.databinding.IncludeToolbarBinding ToolbarBinding, int fieldId) {
        // Only BR._all, which stands for the whole include, sets the toolbar bit.
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are cleared without being read, since no view here takes a bound value. The
        // lock keeps this step in line with the writes in invalidateAll and
        // onChangeToolbarBinding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run here, within this pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
