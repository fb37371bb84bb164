/*
 * Implements the customer-list item binding: it maps seven view slots from the layout, then
 * attaches three click callbacks and a linear layout manager during the first full rebind, and
 * routes every click to the item click listener. The callbacks carry ids 1, 2 and 3, and
 * _internalCallbackOnClick uses that id to pick which view to report, so one listener can tell the
 * container from either action icon. Dirty bits are set under the object lock by invalidateAll and
 * the setters, then taken by executeBindings. Setting the holder or listener stores it without
 * touching any view.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.generated.callback.OnClickListener;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public class ItemStockManagerCustomerListBindingImpl extends ItemStockManagerCustomerListBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two text views are found by id. Slot 0 is the tagged root and slots 1 to 4 hold
        // the tagged container, icons and recycler view, so the text views take slots 5 and 6, and
        // mapBindings expects 7.
        sViewsWithIds.put(R.id.tv_mobile, 5);
        sViewsWithIds.put(R.id.tv_total, 6);
    }
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ItemStockManagerCustomerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemStockManagerCustomerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, for example ivAction1 from
        // slot 2 and itemLayout from slot 1; these indices must stay in step with sViewsWithIds
        // and the layout's tags.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (ShapeRelativeLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Each tagged view's marker is cleared once it is mapped, and setRootTag then records this
        // binding on the root so bindView can return it.
        this.ivAction1.setTag(null);
        this.ivAction2.setTag(null);
        this.itemLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Each callback's id comes back as sourceId: 1 for the container, 2 for the first icon and
        // 3 for the second, matching the assignments in executeBindings.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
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
        if (BR.viewHolder == variableId) {
            setViewHolder((BaseBindViewHolder) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((OnItemClickListener) variable);
        }
        else {
            // Unknown ids fall through to false so the caller knows the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable BaseBindViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewHolder);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and the layout manager are set only on a full rebind; the view holder and
        // listener bits change nothing here because the callbacks read those fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivAction1.setOnClickListener(mCallback2);
            this.ivAction2.setOnClickListener(mCallback3);
            this.itemLayout.setOnClickListener(mCallback1);
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // For example, tapping ivAction2 runs callback 3, which reads the current holder and
        // listener and, if the listener is set, calls onItemHolderClick with ivAction2 and that
        // holder.
        switch(sourceId) {
            case 2: {
                boolean itemClickListenerJavaLangObjectNull = false;
                BaseBindViewHolder viewHolder = mViewHolder;
                OnItemClickListener itemClickListener = mItemClickListener;



                // A null listener drops the click; a null view holder is still passed through.
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(ivAction1, viewHolder);
                }
                break;
            }
            case 3: {
                BaseBindViewHolder viewHolder = mViewHolder;
                boolean itemClickListenerJavaLangObjectNull_1 = false;
                OnItemClickListener itemClickListener = mItemClickListener;



                itemClickListenerJavaLangObjectNull_1 = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull_1) {




                    itemClickListener.onItemHolderClick(ivAction2, viewHolder);
                }
                break;
            }
            case 1: {
                BaseBindViewHolder viewHolder = mViewHolder;
                boolean itemClickListenerJavaLangObjectNull_2 = false;
                OnItemClickListener itemClickListener = mItemClickListener;



                itemClickListenerJavaLangObjectNull_2 = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull_2) {




                    itemClickListener.onItemHolderClick(itemLayout, viewHolder);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L viewHolder, 0x2L itemClickListener, 0x4L all bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
