/*
 * Concrete binding for the number type manager list item. mapBindings fills a 9-slot array: the
 * root at 0, three tagged views at 1 to 3, and five id-mapped views at 4 to 8. Three click
 * callbacks with source ids 1, 2 and 3 are attached to the content layout, action icon and delete
 * view on the first executeBindings, when bit 0x4 is set. The rule and listener setters store the
 * value, set a dirty bit, notify observers and request a rebind. Each click reads both fields at
 * click time and calls onItemClick with the rule and the tapped view.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public class ItemNumberTypeManagerListBindingImpl extends ItemNumberTypeManagerListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 4 because slots 1 to 3 hold contentLayout, actionIconView and
        // deleteView, whose layout tags the constructor clears.
        sViewsWithIds.put(R.id.sv_item, 4);
        sViewsWithIds.put(R.id.iv_check, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.menu_layout, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener deleteClickCallback;
    @Nullable
    public final View.OnClickListener contentClickCallback;
    @Nullable
    public final View.OnClickListener actionClickCallback;

    public ItemNumberTypeManagerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the three tagged views and the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemNumberTypeManagerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order: contentLayout from slot 1,
        // checkIconView from 5, actionIconView from 2, menuLayout from 8, scrollView from 4,
        // deleteView from 3, descView from 7 and titleView from 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.contentLayout.setTag(null);
        this.actionIconView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteView.setTag(null);
        setRootTag(root);
        // listeners
        deleteClickCallback = new com.renrobex.home.generated.callback.OnClickListener(this, 3);
        contentClickCallback = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        actionClickCallback = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
        // Called last so that the first rebind finds all three callbacks already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false and leaves every field unchanged.
        if (BR.numberRule == variableId) {
            setNumberRule((NumberRuleEntity) variable);
        }
        else if (BR.listener == variableId) {
            setListener((OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumberRule(@Nullable NumberRuleEntity NumberRule) {
        this.mNumberRule = NumberRule;
        synchronized(this) {
            // executeBindings acts only on bit 0x4, so this bit just keeps hasPendingBindings true
            // until the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.numberRule);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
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
            // Reading and resetting the flags inside the lock keeps any bit set by a concurrent
            // setter for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags of 0x4 right after construction attach all three listeners; a later
        // setNumberRule leaves 0x1, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(contentClickCallback);
            this.deleteView.setOnClickListener(deleteClickCallback);
            this.actionIconView.setOnClickListener(actionClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the content row. The rule is passed first and the view second, which is
            // the reverse of the onItemHolderClick call in the stock list item.
            case 1: {
                // localize variables for thread safety
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                com.renrobex.base.request.entity.sendno.NumberRuleEntity numberRule = mNumberRule;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(numberRule, contentLayout);
                }
                break;
            }
            // Source 2 is the action icon; the same rule is passed with actionIconView as the
            // view.
            case 2: {
                // localize variables for thread safety
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener listener = mListener;
                boolean listenerJavaLangObjectNull1 = false;
                com.renrobex.base.request.entity.sendno.NumberRuleEntity numberRule = mNumberRule;

                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {
                    listener.onItemClick(numberRule, actionIconView);
                }
                break;
            }
            // Source 3 is delete. With a null listener the tap does nothing, and a null rule is
            // still passed through unchanged.
            case 3: {
                // localize variables for thread safety
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener listener = mListener;
                boolean listenerJavaLangObjectNull2 = false;
                com.renrobex.base.request.entity.sendno.NumberRuleEntity numberRule = mNumberRule;

                listenerJavaLangObjectNull2 = (listener) != (null);
                if (listenerJavaLangObjectNull2) {
                    listener.onItemClick(numberRule, deleteView);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberRule
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
