/*
 * Gives typed references to the views of the activity_stock_arrange layout, including a ScanView,
 * and to the included toolbar-clear binding. Its inflate and bind overloads all end in a
 * ViewDataBinding helper called with R.layout.activity_stock_arrange. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The subclass that comes back fills the
 * final fields through the constructor, so they are ready as soon as inflate or bind returns.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarClearBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.scan.widget.ScanView;

/**
 * Abstract, so callers get an instance from inflate or bind, not from new.
 */
public abstract class ActivityStockArrangeBinding extends ViewDataBinding {

    /**
     * The camera scanning view of this screen.
     */
    @NonNull
    public final ScanView scanView;

    @NonNull
    public final CompleteEditText etWaybillNo;
    /**
     * Typed as IncludeToolbarClearBinding rather than the IncludeToolbarBinding used by the bar
     * and list screens.
     */
    @NonNull
    public final IncludeToolbarClearBinding includeToolbar;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llMiddle;
    /**
     * The RelativeLayout identified as rl_area in the layout.
     */
    @NonNull
    public final RelativeLayout rlArea;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvScanCount;
    @NonNull
    public final ShapeTextView tvShelfNo;
    @NonNull
    public final ShapeTextView tvSubmit;

    /**
     * The parameter order here fixes the order in which the subclass must pass the views it casts.
     */
    public ActivityStockArrangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScanView scanView, CompleteEditText etWaybillNo, IncludeToolbarClearBinding includeToolbar,
            LinearLayout llBottom, LinearLayout llTop, LinearLayout llMiddle,
            RelativeLayout rlArea, RecyclerView rvList, TextView tvScanCount, ShapeTextView tvShelfNo, ShapeTextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanView = scanView;

        this.etWaybillNo = etWaybillNo;
        this.includeToolbar = includeToolbar;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.llMiddle = llMiddle;
        this.rlArea = rlArea;
        this.rvList = rvList;
        this.tvScanCount = tvScanCount;
        this.tvShelfNo = tvShelfNo;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Inflates without a parent, so the caller is responsible for attaching the root view.
     */
    @NonNull
    public static ActivityStockArrangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot false, the root only supplies layout params; with
     * true, the inflated view is added to it.
     */
    @NonNull
    public static ActivityStockArrangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts an explicit DataBindingComponent; the three-argument overload routes here with the
     * default one.
     */
    @NonNull
    @Deprecated
    public static ActivityStockArrangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStockArrangeBinding>inflateInternal(inflater, R.layout.activity_stock_arrange, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so layout_ attributes on the XML root
     * have no parent to resolve against.
     */
    @NonNull
    @Deprecated
    public static ActivityStockArrangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityStockArrangeBinding>inflateInternal(inflater, R.layout.activity_stock_arrange, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_stock_arrange instead of inflating a new one.
     */
    public static ActivityStockArrangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockArrangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, hence the cast.
        return (ActivityStockArrangeBinding)bind(component, view, R.layout.activity_stock_arrange);
    }
}
