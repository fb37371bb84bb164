/*
 * Connects the group item's views, an included binding and three click callbacks. The constructor
 * maps eight views, links the included binding, creates callbacks for the container and both menu
 * buttons and calls invalidateAll. The first executeBindings pass then attaches those callbacks
 * and runs the included binding. Setters record the entity or listener, set a dirty bit, notify
 * observers and request a rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass through to the included binding. A click hands the current entity and
 * the clicked view to the listener if one is set.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.generated.callback.OnClickListener;

public class ItemCustomerGroupListBindingImpl extends ItemCustomerGroupListBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size 8 matches the slot count; the include tagged include_customer_group sits
        // inside slot 1, the container, and its binding is stored in slot 4 using layout
        // include_customer_group.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_group"},
            new int[] {4},
            new int[] {com.renrobex.home.R.layout.include_customer_group});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located only by id: the scroll view goes to slot 5, the title to 6 and the menu
        // layout to 7.
        sViewsWithIds.put(R.id.sv_item, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.menu_layout, 7);
    }
    // views
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mThirdButtonClickCallback;
    @Nullable
    public final android.view.View.OnClickListener mSecondButtonClickCallback;
    @Nullable
    public final android.view.View.OnClickListener mContainerClickCallback;

    public ItemCustomerGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 container, 2 third button, 3 second button, 4 included binding, 5
        // scroll view, 6 title, 7 menu layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemCustomerGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0, which onFieldChange treats as the included
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.renrobex.home.databinding.IncludeCustomerGroupBinding) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.container.setTag(null);
        // Links the included binding as a child of this one, so the two can run together.
        setContainedBinding(this.includeCustomerGroup);
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        // listeners
        mThirdButtonClickCallback = new OnClickListener(this, 2);
        mSecondButtonClickCallback = new OnClickListener(this, 3);
        mContainerClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, clearing the all-ones start value, so only the listener setup runs.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too; otherwise its views would keep stale values
        // after a full refresh.
        includeCustomerGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included one counts, so an idle parent
            // with a dirty child still returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCustomerGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setCustomerGroup((com.renrobex.base.request.entity.customer.CustomerGroupEntity) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerGroup(@Nullable com.renrobex.base.request.entity.customer.CustomerGroupEntity CustomerGroup) {
        this.mCustomerGroup = CustomerGroup;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings; the new entity is only read when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down means any lifecycle-aware data in the included layout is observed
        // under the same owner.
        includeCustomerGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCustomerGroup((com.renrobex.home.databinding.IncludeCustomerGroupBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeCustomerGroup(com.renrobex.home.databinding.IncludeCustomerGroupBinding IncludeCustomerGroup, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1 and is reported as handled; any
        // other field id returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor dirty = 0x8, and 0x8 & 0x8 is not 0, so all three
        // listeners are attached once; a later setter gives 0x2 or 0x4 and skips this.
        if ((dirtyFlags & 0x8L) != 0) {

            this.container.setOnClickListener(mContainerClickCallback);
            this.secondButton.setOnClickListener(mSecondButtonClickCallback);
            this.thirdButton.setOnClickListener(mThirdButtonClickCallback);
        }
        // Runs on every pass, so work pending in the included binding is done right after this
        // binding's own.
        executeBindingsOn(includeCustomerGroup);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id not listed here does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.renrobex.base.request.entity.customer.CustomerGroupEntity customerGroup = mCustomerGroup;
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    // The listener tells which button fired from the view argument, since every
                    // case sends the same entity.
                    itemClickListener.onItemClick(customerGroup, thirdButton);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.renrobex.base.request.entity.customer.CustomerGroupEntity customerGroup = mCustomerGroup;
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    // Same as case 2 except that the view passed is the second button.
                    itemClickListener.onItemClick(customerGroup, secondButton);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.renrobex.base.request.entity.customer.CustomerGroupEntity customerGroup = mCustomerGroup;
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    // A tap on the row container itself, not a menu button.
                    itemClickListener.onItemClick(customerGroup, container);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCustomerGroup
        flag 1 (0x2L): customerGroup
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
