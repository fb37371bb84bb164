package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding for activity_welfare_main. It holds view references only and has no expressions to evaluate.
 */
public class ActivityWelfareMainBindingImpl extends ActivityWelfareMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0,
            new String[] {"include_toolbar_clear", "include_search2"},
            new int[] {2, 8},
            new int[] {com.renrobex.base.R.layout.include_toolbar_clear, com.renrobex.base.R.layout.include_search2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.refresh_header, 1);
        sViewsWithIds.put(com.renrobex.mine.R.id.section_one_layout, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.section_two_layout, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.section_three_layout, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.header_layout, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.search_container, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.task_layout, 9);
        sViewsWithIds.put(com.renrobex.mine.R.id.list_header_layout, 10);
        sViewsWithIds.put(com.renrobex.mine.R.id.record_list, 11);
        sViewsWithIds.put(com.renrobex.mine.R.id.exchange_list, 12);
        sViewsWithIds.put(com.renrobex.mine.R.id.product_list, 13);
        sViewsWithIds.put(com.renrobex.mine.R.id.space_top, 14);
        sViewsWithIds.put(com.renrobex.mine.R.id.space_bottom, 15);
        sViewsWithIds.put(com.renrobex.mine.R.id.refresh_layout, 16);
        sViewsWithIds.put(com.renrobex.mine.R.id.points_text, 17);
        sViewsWithIds.put(com.renrobex.mine.R.id.points_label, 18);
        sViewsWithIds.put(com.renrobex.mine.R.id.rules_text, 19);
        sViewsWithIds.put(com.renrobex.mine.R.id.title_text, 20);
        sViewsWithIds.put(com.renrobex.mine.R.id.exchange_button, 21);
        sViewsWithIds.put(com.renrobex.mine.R.id.record_text, 22);
        sViewsWithIds.put(com.renrobex.mine.R.id.sign_button, 23);
        sViewsWithIds.put(com.renrobex.mine.R.id.rule_label, 24);
        sViewsWithIds.put(com.renrobex.mine.R.id.count_text, 25);
        sViewsWithIds.put(com.renrobex.mine.R.id.empty_text, 26);
        sViewsWithIds.put(com.renrobex.mine.R.id.time_text, 27);
        sViewsWithIds.put(com.renrobex.mine.R.id.unit_text, 28);
        sViewsWithIds.put(com.renrobex.mine.R.id.divider, 29);
    }
    public ActivityWelfareMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public ActivityWelfareMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[1]
            , (com.renrobex.base.databinding.IncludeToolbarClearBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.renrobex.base.databinding.IncludeSearch2Binding) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.hjq.shape.view.ShapeTextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[29]
            );
        setContainedBinding(this.toolbar);
        setContainedBinding(this.searchBar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        searchBar.invalidateAll();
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
        if (searchBar.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(toolbar);
        executeBindingsOn(searchBar);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
