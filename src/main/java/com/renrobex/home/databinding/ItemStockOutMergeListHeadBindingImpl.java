/*
 * Binds the stock-out merge list head item layout. The constructor takes the view array that
 * mapBindings builds from the two static tables, passes the typed views to the superclass,
 * registers the included customer-info binding as a child and creates two click callbacks. The
 * view holder and item click listener setters store their value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits under the lock, attaches
 * the click callbacks only when the 0x8 bit is set, and rebinds customerInfo on every pass.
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

public class ItemStockOutMergeListHeadBindingImpl extends ItemStockOutMergeListHeadBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table covers 15 view slots, the same count later given to mapBindings; the view in
        // slot 1 includes include_customer_info, and its binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_info"},
            new int[] {3},
            new int[] {R.layout.include_customer_info});
        // Views found by id fill slots 4 through 14. Slots 0 to 2 hold the root, item layout and
        // image view, which are located by tag instead, so the constructor's casts must use
        // exactly these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 4);
        sViewsWithIds.put(R.id.sv_item, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.ll_send_no, 7);
        sViewsWithIds.put(R.id.tv_send_no, 8);
        sViewsWithIds.put(R.id.ll_mobile, 9);
        sViewsWithIds.put(R.id.tv_mobile, 10);
        sViewsWithIds.put(R.id.ll_waybill_no, 11);
        sViewsWithIds.put(R.id.tv_waybill_no, 12);
        sViewsWithIds.put(R.id.menu_layout, 13);
        sViewsWithIds.put(R.id.space_head, 14);
    }
    @NonNull
    public final android.widget.LinearLayout rootContainer;
    @Nullable
    public final View.OnClickListener itemLayoutClickListener;
    @Nullable
    public final View.OnClickListener imageViewClickListener;

    public ItemStockOutMergeListHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ItemStockOutMergeListHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included customer-info binding,
        // which onFieldChange sees as local field 0. Each argument is the view in a fixed slot,
        // for example slot 6 is content_layout and slot 5 is sv_item.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (android.widget.Space) bindings[14]
            , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Registering the included binding sends its property changes back through onFieldChange
        // and lets executeBindingsOn rebind it.
        setContainedBinding(this.customerInfo);
        // The tags that were used to locate these views during mapping are cleared once the views
        // are held in fields.
        this.imageView.setTag(null);
        this.itemLayout.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the item layout and 2 for the image view.
        itemLayoutClickListener = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        imageViewClickListener = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
        // Runs after both callbacks are created, so the first bind has non-null callbacks to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the all-ones starting value with
                // just 0x8, the bit that makes executeBindings attach the click callbacks.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so a full rebind also covers the customer
        // info.
        customerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1, 0x2 and 0x4, which executeBindings clears without
            // further action.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also keeps this binding pending.
        if (customerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so a caller that sets
        // variables on a generic binding can tell the id was not accepted.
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
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        // The included binding gets the same lifecycle owner, so both bindings observe under one
        // lifecycle.
        customerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the customerInfo binding registered in the constructor. Any other
            // id returns false, which means no change was recorded.
            case 0 :
                return onChangeCustomerInfo((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfo(com.renrobex.home.databinding.IncludeCustomerInfoBinding CustomerInfo, int fieldId) {
        // Only a stockEntity change on the included binding sets bit 0x1; any other field id is
        // ignored and returns false.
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
        // Reading and clearing in one locked step means a setter that runs during the bind sets
        // fresh bits for the next pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after a single setViewHolder the snapshot is 0x2, so this block is skipped and
        // only customerInfo is rebound. After invalidateAll the snapshot is 0x8, and both
        // callbacks are attached.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView.setOnClickListener(imageViewClickListener);
            this.itemLayout.setOnClickListener(itemLayoutClickListener);
        }
        // executeBindingsOn runs the child binding's pending work within this same pass.
        executeBindingsOn(customerInfo);
    }

    // Forwards clicks to the item click listener together with the bound view and holder
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        boolean hasItemClickListener = false;

        // If the listener is null the click is dropped. The holder is passed on even when it is
        // null.
        switch(sourceId) {
            // For source 1 the view passed on is the itemLayout field, not callbackView.
            case 1: {
                hasItemClickListener = (itemClickListener) != (null);
                if (hasItemClickListener) {
                    itemClickListener.onItemHolderClick(this.itemLayout, viewHolder);
                }
                break;
            }
            case 2: {
                hasItemClickListener = (itemClickListener) != (null);
                if (hasItemClickListener) {
                    itemClickListener.onItemHolderClick(this.imageView, viewHolder);
                }
                break;
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any bind runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerInfo
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
