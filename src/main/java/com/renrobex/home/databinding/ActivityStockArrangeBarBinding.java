/*
 * Gives typed references to the views of the activity_stock_arrange_bar layout and static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.activity_stock_arrange_bar. Any overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent(). The object that comes back is a subclass whose
 * constructor receives the views and fills these final fields. Callers read the fields once the
 * call returns, so they do not look views up by id themselves.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;

/**
 * Abstract, so instances come from the static inflate and bind methods below rather than from new.
 */
public abstract class ActivityStockArrangeBarBinding extends ViewDataBinding {

    @NonNull
    public final CompleteEditText etWaybillNo;
    @NonNull
    public final FrameLayout flGun;
    @NonNull
    public final GunAreaView gunView;
    /**
     * Not a view but the binding of the included toolbar layout, whose own views are reached
     * through it.
     */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llMiddle;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RecyclerView rvList;
    /**
     * Kept as a plain TextView, unlike tvShelfNo and tvSubmit, which are ShapeTextView.
     */
    @NonNull
    public final TextView tvScanCount;
    @NonNull
    public final ShapeTextView tvShelfNo;
    @NonNull
    public final ShapeTextView tvSubmit;

    /**
     * Receives views that are already resolved; _localFieldCount sizes the table of observed
     * objects that the base class keeps for change tracking.
     */
    public ActivityStockArrangeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CompleteEditText etWaybillNo, FrameLayout flGun, GunAreaView gunView, IncludeToolbarBinding includeToolbar,
            LinearLayout llBottom, LinearLayout llMiddle, LinearLayout llTop, RecyclerView rvList,
            TextView tvScanCount, ShapeTextView tvShelfNo, ShapeTextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etWaybillNo = etWaybillNo;
        this.flGun = flGun;
        this.gunView = gunView;
        this.includeToolbar = includeToolbar;
        this.llBottom = llBottom;
        this.llMiddle = llMiddle;
        this.llTop = llTop;
        this.rvList = rvList;
        this.tvScanCount = tvScanCount;
        this.tvShelfNo = tvShelfNo;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Inflates with no parent, so the returned root is detached and must be attached by the
     * caller, for example through setContentView.
     */
    @NonNull
    public static ActivityStockArrangeBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the parent only provides layout params; with true, the inflated
     * root is added to it.
     */
    @NonNull
    public static ActivityStockArrangeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a specific DataBindingComponent be passed instead of the default one; the
     * three-argument overload above routes here.
     */
    @NonNull
    @Deprecated
    public static ActivityStockArrangeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStockArrangeBarBinding>inflateInternal(inflater, R.layout.activity_stock_arrange_bar, root, attachToRoot, component);
    }

    /**
     * Same as the overload above with a null parent and attachToRoot false, so layout_ attributes
     * on the XML root are not resolved against a parent.
     */
    @NonNull
    @Deprecated
    public static ActivityStockArrangeBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityStockArrangeBarBinding>inflateInternal(inflater, R.layout.activity_stock_arrange_bar, null, false, component);
    }

    /**
     * For a view that already came from this layout, this wraps it instead of inflating again.
     */
    public static ActivityStockArrangeBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockArrangeBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns ViewDataBinding.
        return (ActivityStockArrangeBarBinding)bind(component, view, R.layout.activity_stock_arrange_bar);
    }
}
