/*
 * Drives the privacy customer match item. It maps the layout's views into an eleven-slot bindings
 * array and routes clicks on the left icon, right icon and root row to the item click listener.
 * Pending work is tracked in mDirtyFlags under the instance lock. setVariable treats BR.item as
 * the customer and BR.itemClickListener as the listener; each setter stores its field, ORs in bit
 * 0x1 or 0x2 and requests a rebind. executeBindings attaches the three click callbacks only when
 * bit 0x4 from invalidateAll is set, and the callbacks read the current fields at click time.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public class ItemPrivacyCustomerMatchListBindingImpl extends ItemPrivacyCustomerMatchListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take indices 3 to 10. The root (0), rightIcon (1) and leftIcon (2) are
        // located through the tags that the constructor clears.
        sViewsWithIds.put(R.id.ll_privacy, 3);
        sViewsWithIds.put(R.id.tv_mobile_prefix, 4);
        sViewsWithIds.put(R.id.tv_mobile_privacy, 5);
        sViewsWithIds.put(R.id.tv_mobile_suffix, 6);
        sViewsWithIds.put(R.id.ll_customer, 7);
        sViewsWithIds.put(R.id.tv_mobile, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_address, 10);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ItemPrivacyCustomerMatchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the two icons and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemPrivacyCustomerMatchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rightIcon comes from bindings[1] and leftIcon from bindings[2]. The casts follow the
        // superclass parameter order, not index order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the lookup tags on the three tagged views once mapBindings has found them.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.renrobex.home.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only one executeBindings tests. Assigning it here also discards
                // the all-ones starting value.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // BR.item is routed to the customer, so an adapter that sets a generic item variable
        // reaches setCustomer. An unmatched id returns false, which tells the caller this layout
        // lacks that variable.
        if (BR.item == variableId) {
            setCustomer((CustomerEntity) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomer(@Nullable CustomerEntity Customer) {
        this.mCustomer = Customer;
        synchronized(this) {
            // Bit 0x1 triggers a pass, but executeBindings tests only 0x4, so the new customer
            // reaches the UI only through the callbacks, which read mCustomer.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a setter that runs during the pass sets a
        // fresh bit that schedules another pass, rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On later passes caused only by 0x1 or 0x2 this test fails, so the listeners are attached
        // just once, on the pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leftIcon.setOnClickListener(mCallback3);
            this.rightIcon.setOnClickListener(mCallback2);
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals first, so a setter running concurrently cannot
        // make the listener null between the check and the call.
        switch (sourceId) {
            case 3: {
                // localize variables for thread safety
                // customer
                CustomerEntity customer = mCustomer;
                // item click listener
                OnItemClickListener itemClickListener = mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;

                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                // With no listener set, a click does nothing.
                if (itemClickListenerJavaLangObjectNull) {

                    // Example: a tap on the left icon arrives as source 3 and calls onItemClick
                    // with the current customer (null if never set) and leftIcon as the view.
                    itemClickListener.onItemClick(customer, leftIcon);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // customer
                CustomerEntity customer = mCustomer;
                // item click listener
                OnItemClickListener itemClickListener = mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;

                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {

                    // Source 1 is the root row, so the row itself is reported as the clicked view.
                    itemClickListener.onItemClick(customer, rootLayout);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // customer
                CustomerEntity customer = mCustomer;
                // item click listener
                OnItemClickListener itemClickListener = mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;

                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {

                    // Source 2 reports rightIcon, so one listener can tell the three tap targets
                    // apart by the view it receives.
                    itemClickListener.onItemClick(customer, rightIcon);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customer
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
