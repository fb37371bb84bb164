package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding for activity_welfare_new_task. It holds view references only and has no expressions to evaluate.
 */
public class ActivityWelfareNewTaskBindingImpl extends ActivityWelfareNewTaskBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"include_toolbar_clear"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar_clear});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_amount, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_picture, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_score, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.btn_record, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.btn_photo, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.btn_exchange, 8);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_usage, 9);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_usage_title, 10);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_usage_days, 11);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_receive_tips, 12);
        sViewsWithIds.put(com.renrobex.mine.R.id.rv_usage, 13);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_new_task, 14);
        sViewsWithIds.put(com.renrobex.mine.R.id.rv_task, 15);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityWelfareNewTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityWelfareNewTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renrobex.base.databinding.IncludeToolbarClearBinding) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
