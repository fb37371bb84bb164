/*
 * Binds the tag item: the constructor maps the root layout and the tag text, wraps one click
 * callback and calls invalidateAll. Setters record the tag or listener, set a dirty bit, notify
 * observers and request a rebind. executeBindings writes the tag's name into the text view when
 * the tag bit or the full-invalidation bit is set, and attaches the root click callback only on
 * full invalidation. A click on the root reads both variables at that moment and gives the tag and
 * root view to the listener if one is set.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.generated.callback.OnClickListener;

public class ItemCustomerTagListBindingImpl extends ItemCustomerTagListBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found by their binding tags, so no include table or id map is needed.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mRootClickCallback;

    public ItemCustomerTagListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 the tag text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemCustomerTagListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[0]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 over the all-ones start value, so the first pass both attaches the
                // listener and, through mask 0x5, sets the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false so the caller can tell this layout does not declare
        // them.
        if (BR.item == variableId) {
            setCustomerTag((com.renrobex.base.request.entity.customer.CustomerTagEntity) variable);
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
    public void setCustomerTag(@Nullable com.renrobex.base.request.entity.customer.CustomerTagEntity CustomerTag) {
        this.mCustomerTag = CustomerTag;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x5 in executeBindings, so a new tag refreshes the text on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 is outside both masks, so a new listener causes no view update and is read
            // on the next click.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The name starts as null and stays so when no tag is set or the mask does not match.
        java.lang.String customerTagTagName = null;
        com.renrobex.base.request.entity.customer.CustomerTagEntity customerTag = mCustomerTag;

        // Mask 0x5 joins the tag bit 0x1 and the full bit 0x4; e.g. dirty 0x1 gives 0x1, so the
        // name is read, while dirty 0x2 gives 0, so it is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null tag leaves the name null, and that null is then handed to setText.
                if (customerTag != null) {
                    // read customerTag.tagName
                    customerTagTagName = customerTag.getTagName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only on full invalidation, because the same callback object serves every later pass.
            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs under the same mask as the read above, so the text shown always matches the
            // name just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, customerTagTagName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renrobex.base.request.entity.customer.CustomerTagEntity customerTag = mCustomerTag;
        // Local copies keep the tag and listener used for this click consistent if a setter runs
        // at the same time.
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            // The tag may be null; the root layout goes along as the clicked view.
            itemClickListener.onItemClick(customerTag, rootLayout);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerTag
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
