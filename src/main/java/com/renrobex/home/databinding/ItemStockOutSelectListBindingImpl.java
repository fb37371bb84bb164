/*
 * Binds the stock-out select list item layout, which includes a customer-info layout. The
 * constructor maps views out of a 17-slot array, registers the included binding as a child and
 * creates three click callbacks with distinct source ids. Setting the view holder or item click
 * listener sets a dirty bit and requests a rebind. executeBindings then snapshots and clears the
 * bits, attaches the callbacks only when bit 0x8 is set, and always rebinds customerInfo. Clicks
 * on the select layout, pickup button or select icon reach the item click listener along with the
 * current view holder.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ItemStockOutSelectListBindingImpl extends ItemStockOutSelectListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table covers 17 slots, the count also passed to mapBindings. The select layout in
        // slot 1 includes include_customer_info, and its binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_info"},
            new int[] {4},
            new int[] {R.layout.include_customer_info});
        // Ids map to slots 5 through 16. Slots 0 to 3 hold the root, select layout, pickup button
        // and select icon, which are located by tag, so the casts below must use these same
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_item, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.ll_send_no, 7);
        sViewsWithIds.put(R.id.tv_send_no, 8);
        sViewsWithIds.put(R.id.tv_pickup_status, 9);
        sViewsWithIds.put(R.id.ll_waybill_no, 10);
        sViewsWithIds.put(R.id.tv_waybill_no, 11);
        sViewsWithIds.put(R.id.ll_mobile, 12);
        sViewsWithIds.put(R.id.tv_mobile, 13);
        sViewsWithIds.put(R.id.ll_stay_days, 14);
        sViewsWithIds.put(R.id.tv_stay_days, 15);
        sViewsWithIds.put(R.id.menu_layout, 16);
    }
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout rootContainer;
    @Nullable
    public final View.OnClickListener selectIconClickListener;
    @Nullable
    public final View.OnClickListener selectLayoutClickListener;
    @Nullable
    public final View.OnClickListener pickupButtonClickListener;

    public ItemStockOutSelectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ItemStockOutSelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the included customer-info binding. Each argument is the
        // view in a fixed slot, for example slot 2 is the ShapeTextView pickup button and slot 16
        // is menu_layout.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[16]
            , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // Without this registration, changes in the included binding would not reach onFieldChange
        // and executeBindingsOn would not rebind it.
        setContainedBinding(this.customerInfo);
        this.selectIcon.setTag(null);
        this.selectLayout.setTag(null);
        // Slot 0 is the root view, held here as a ShapeLinearLayout.
        this.rootContainer = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.pickupButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Creation order differs from id order. The select icon callback carries id 3, the select
        // layout callback id 1 and the pickup button callback id 2, and _internalCallbackOnClick
        // matches clicks by these ids alone.
        selectIconClickListener = new com.renrobex.home.generated.callback.OnClickListener(this, 3);
        selectLayoutClickListener = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        pickupButtonClickListener = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
        // Called last, so all three callback fields exist before the first bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them; 0x8 is the bit that
                // triggers attaching the click callbacks.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the customer info.
        customerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even bits that executeBindings clears without acting
            // on them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding also makes this binding report pending.
        if (customerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view holder and item click listener ids are accepted; any other id leaves both
        // fields unchanged and returns false.
        if (BR.viewHolder == variableId) {
            setViewHolder((com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder) variable);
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
    public void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder) {
        // The field is assigned before the lock is taken; only the flag write is synchronized.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that the viewHolder property changed, and a rebind is
        // then scheduled.
        notifyPropertyChanged(BR.viewHolder);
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
        // Forwarding the owner keeps the included binding on the same lifecycle as this one.
        customerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the customerInfo child, so the object can be cast to its binding
            // type.
            case 0 :
                return onChangeCustomerInfo((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfo(com.renrobex.home.databinding.IncludeCustomerInfoBinding CustomerInfo, int fieldId) {
        // A stockEntity change in the child sets bit 0x1 and reports that it was handled. Any
        // other field id returns false.
        if (fieldId == BR.stockEntity) {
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
        // Taking the snapshot and clearing the flags together under the lock means a setter that
        // runs mid-bind leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setItemClickListener alone the snapshot is 0x4, so this block is skipped
        // and the previously attached callbacks stay in place, because they read the listener
        // field at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.selectIcon.setOnClickListener(selectIconClickListener);
            this.selectLayout.setOnClickListener(selectLayoutClickListener);
            this.pickupButton.setOnClickListener(pickupButtonClickListener);
        }
        // The child's pending bindings run as part of this pass.
        executeBindingsOn(customerInfo);
    }

    // Forwards clicks to the item click listener together with the bound view and holder
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        boolean hasItemClickListener = false;

        // A null listener drops the click. The holder is passed even when it is null.
        switch(sourceId) {
            // Source 1 reports the selectLayout field as the clicked view, not callbackView.
            case 1: {
                hasItemClickListener = (itemClickListener) != (null);
                if (hasItemClickListener) {
                    itemClickListener.onItemHolderClick(this.selectLayout, viewHolder);
                }
                break;
            }
            // Source 2 comes from the pickup button callback.
            case 2: {
                hasItemClickListener = (itemClickListener) != (null);
                if (hasItemClickListener) {
                    itemClickListener.onItemHolderClick(this.pickupButton, viewHolder);
                }
                break;
            }
            // Source 3 comes from the select icon callback, even though that callback was created
            // first in the constructor.
            case 3: {
                hasItemClickListener = (itemClickListener) != (null);
                if (hasItemClickListener) {
                    itemClickListener.onItemHolderClick(this.selectIcon, viewHolder);
                }
                break;
            }
        }
    }

    /**
     * Every bit starts set, but invalidateAll in the constructor reduces the value to 0x8 before
     * the first bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerInfo
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
