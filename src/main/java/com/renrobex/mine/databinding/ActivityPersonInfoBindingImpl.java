/*
 * Binds the person-info screen's views to typed fields and keeps the included toolbar binding in
 * step with this one. The two-argument constructor collects the views into a 22-slot array through
 * mapBindings, and the three-argument constructor casts each slot to a field. A long dirty-flag
 * mask, guarded by synchronizing on this object, records pending work. invalidateAll,
 * onFieldChange and executeBindings set, add to and clear that mask, and each also passes the work
 * on to the toolbar binding.
 */
package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.mine.R;
import com.renrobex.mine.BR;

public class ActivityPersonInfoBindingImpl extends ActivityPersonInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 22 slots hold the root at 0, the toolbar include at 1 and the id-mapped views at 2
        // to 21; setIncludes(0, ...) places the include inside the view at slot 0 and stores its
        // binding at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[]{"include_toolbar"},
            new int[]{1},
            new int[]{com.renrobex.base.R.layout.include_toolbar});
        // Each value is the array slot mapBindings fills for that view id, so changing a number
        // here also requires changing the matching bindings[n] cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_user_icon, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.rl_nick_name, 4);
        sViewsWithIds.put(R.id.tv_nick_name, 5);
        sViewsWithIds.put(R.id.rl_user_name, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.iv_user_name, 8);
        sViewsWithIds.put(R.id.rl_user_mobile, 9);
        sViewsWithIds.put(R.id.tv_user_mobile, 10);
        sViewsWithIds.put(R.id.ll_verify, 11);
        sViewsWithIds.put(R.id.ll_identity_info, 12);
        sViewsWithIds.put(R.id.tv_identity_title, 13);
        sViewsWithIds.put(R.id.tv_identity_info, 14);
        sViewsWithIds.put(R.id.ll_verify_list, 15);
        sViewsWithIds.put(R.id.rl_identity, 16);
        sViewsWithIds.put(R.id.tv_status_identity, 17);
        sViewsWithIds.put(R.id.rl_business, 18);
        sViewsWithIds.put(R.id.tv_status_business, 19);
        sViewsWithIds.put(R.id.rl_pwd, 20);
        sViewsWithIds.put(R.id.rl_device_manager, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // runtime flags
    public long mDirtyFlags = -1L;

    public ActivityPersonInfoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array sized 22, which the next
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityPersonInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves a single observed slot, which the toolbar binding
        // takes as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Registering the toolbar as a contained binding makes its changes arrive in onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag only served to locate the root during mapping, so it is cleared once the root
        // has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the toolbar is bound even if
        // no other call follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial -1 value, so only flag 1 is left set.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated as well, so a full rebind also refreshes the included
        // layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is true while this binding's mask is non-zero, and otherwise while the toolbar
        // still has pending work.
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
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included binding observes lifecycle-aware data under the
        // same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed, so any other id returns false and no
        // rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onIncludeToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onIncludeToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Include, int fieldId) {
        // Only a change to the BR._all field dirties flag 0; any other field id is ignored and false
        // is returned.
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
        // The mask is cleared under the lock before the toolbar's bindings run, so a change that
        // arrives during the run sets fresh flags instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
