/*
 * Connects the inflated fragment_home tree to FragmentHomeBinding. mapBindings walks the tree into
 * a 27-slot array, the constructor casts each slot and passes it up, and the only bound behaviour
 * is a grid layout manager on the RecyclerView. Slot 0 is the FrameLayout root, slot 1 the tagged
 * RecyclerView, and slots 2 to 26 come from the ID table below. A single dirty bit, 0x1, links
 * invalidateAll, hasPendingBindings and executeBindings, which read or write mDirtyFlags while
 * holding the object lock.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each entry sends a view ID to a fixed array slot, e.g. ll_query lands in slot 2 and is
        // passed up as queryLayout; slot numbers must stay unique and below the size given to
        // mapBindings.
        viewIdMap.put(R.id.ll_query, 2);
        viewIdMap.put(R.id.ll_customer_service, 3);
        viewIdMap.put(R.id.ll_stock_in_today, 4);
        viewIdMap.put(R.id.tv_today_in, 5);
        viewIdMap.put(R.id.ll_stock_out_today, 6);
        viewIdMap.put(R.id.tv_today_out, 7);
        viewIdMap.put(R.id.ll_stock_storage, 8);
        viewIdMap.put(R.id.tv_stock, 9);
        viewIdMap.put(R.id.ll_stock_in_scan, 10);
        viewIdMap.put(R.id.ll_stock_out_scan, 11);
        viewIdMap.put(R.id.ll_notify, 12);
        viewIdMap.put(R.id.ll_stock_manager, 13);
        viewIdMap.put(R.id.ll_collection, 14);
        viewIdMap.put(R.id.ll_return_send_no, 15);
        viewIdMap.put(R.id.ll_unNotice, 16);
        viewIdMap.put(R.id.tv_unNotice, 17);
        viewIdMap.put(R.id.ll_noticeFail, 18);
        viewIdMap.put(R.id.tv_noticeFail, 19);
        viewIdMap.put(R.id.ll_reminder, 20);
        viewIdMap.put(R.id.tv_reminder, 21);
        viewIdMap.put(R.id.ll_overTime, 22);
        viewIdMap.put(R.id.tv_overTime, 23);
        viewIdMap.put(R.id.dv_welfare, 24);
        viewIdMap.put(R.id.iv_icon, 25);
        viewIdMap.put(R.id.iv_close, 26);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one past the highest slot, 26 for iv_close; a slot at or above this size would not
        // fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIdMap));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields; the casts follow the parent's
        // parameter order, so bindings[24] (dv_welfare) becomes dragView and bindings[26]
        // (iv_close) becomes closeView.
        super(bindingComponent, root, 0
            , (com.pelvaren.custom.widget.draggable.DragView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root and RecyclerView, the two views not in the ID table, have their tags reset to
        // null.
        this.recyclerView.setTag(null);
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
        // True from construction until the first executeBindings clears the flags, and again after
        // each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means an invalidateAll that runs during the
            // view work sets the bit again for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Runs on the first pass and after any invalidateAll, each time handing the
                // RecyclerView the result of LayoutManagers.grid(4).
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
