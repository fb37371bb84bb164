package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding for fragment_mine. It holds view references only and has no expressions to evaluate.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_person_info, 1);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_nickname, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_username, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_mobile, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_account_role, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_setting, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_station_info, 8);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_station_name, 9);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_switch_station, 10);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_switch_station, 11);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_recharge, 12);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_balance, 13);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_cloud_storage, 14);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_storage_num, 15);
        sViewsWithIds.put(com.renrobex.mine.R.id.rv_top_menu, 16);
        sViewsWithIds.put(com.renrobex.mine.R.id.rv_menu, 17);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            );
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
