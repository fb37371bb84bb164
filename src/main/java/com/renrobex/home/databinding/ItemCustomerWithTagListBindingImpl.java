/*
 * Binds a customer row: the CustomerEntity's nickname and mobile go to two text views, and one
 * OnItemClickListener receives taps from both the whole row and the call icon. Each setter sets
 * its bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under
 * the lock and refreshes the texts or the listeners as the bits require. Two click callbacks, with
 * source ids 1 and 2, route into one handler. That handler switches on the id and reads the
 * customer and listener current at that moment.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ItemCustomerWithTagListBindingImpl extends ItemCustomerWithTagListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctv_tag, 4);
        sViewsWithIds.put(R.id.ll_call, 5);
        // ctv_tag, ll_call and iv_icon have no bound expressions and are found by id into slots 4
        // to 6. Slots 0 to 3 hold the root layout, the nickname text, the call icon and the mobile
        // text.
        sViewsWithIds.put(R.id.iv_icon, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView3;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    // State: 0x1L customer, 0x2L itemClickListener, 0x4L rebind all
    public long mDirtyFlags = -1L;
    public ItemCustomerWithTagListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemCustomerWithTagListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renrobex.home.widget.CustomerTagView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[0]
            );
        this.callIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        // Source id 1 marks the row callback above and 2 marks this call-icon callback. These ids
        // must match the cases in _internalCallbackOnClick.
        mCallback4 = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with 0x4, which every branch of executeBindings
                // accepts, so the next pass rewrites both the listeners and the texts.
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
        // Only the customer and itemClickListener ids are accepted. Any other id returns false and
        // leaves state unchanged.
        if (BR.customer == variableId) {
            setCustomer((com.renrobex.base.request.entity.customer.CustomerEntity) variable);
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
    public void setCustomer(@Nullable com.renrobex.base.request.entity.customer.CustomerEntity Customer) {
        this.mCustomer = Customer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customer);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // 0x2 is outside both masks below, so a new listener changes no views. The click
            // handler picks it up by reading the field at tap time.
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
        synchronized(this) {
            // The flags are taken and cleared together under the lock, so a concurrent setter's
            // bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.renrobex.base.request.entity.customer.CustomerEntity customer = mCustomer;
        java.lang.String customerNickName = null;
        java.lang.String customerMobile = null;

        // Example: setCustomer alone gives flags 0x1. Then 0x1 & 0x5 = 0x1, so the nickname and
        // mobile refresh, while 0x1 & 0x4 = 0, so the listeners stay as they are. A null customer
        // sends null to both text views.
        if ((dirtyFlags & 0x5L) != 0) {


            if (customer != null) {
                // read customer.nickName
                customerNickName = customer.getNickName();
                // read customer.mobile
                customerMobile = customer.getMobile();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Both callbacks are final and built once in the constructor, so they only need
            // attaching on a full rebind.
            this.callIcon.setOnClickListener(mCallback4);
            this.rootLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, customerNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, customerMobile);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // customer
        com.renrobex.base.request.entity.customer.CustomerEntity customer = mCustomer;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;



        // Both cases pass the same customer and differ only in the view argument, rootLayout or
        // callIcon. That view lets the listener tell a row tap from a call tap. An unknown
        // sourceId does nothing.
        switch(sourceId) {
            case 1: {
                // itemClickListener != null
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                // Without a listener the tap is dropped. customer may be null if it was never set.
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemClick(customer, rootLayout);
                }
                break;
            }
            case 2: {
                // itemClickListener != null
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemClick(customer, callIcon);
                }
                break;
            }
        }
    }
}
