/*
 * Binding for the activity_scan_bar layout. It holds non-null references to the scan view, the
 * camera and gun frames, the gun area view, the content and area containers, and a child binding
 * for the stock toolbar include. Callers get an instance from an inflate overload, which inflates
 * the layout and wraps it, or from bind, which wraps a view already inflated from that layout. The
 * overloads without a component fetch DataBindingUtil's default component and forward it, so only
 * three methods name the layout id.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityScanBarBinding extends ViewDataBinding {

    @NonNull
    public final ScanView scanView;

    @NonNull
    public final FrameLayout cameraLayout;

    @NonNull
    public final FrameLayout gunLayout;

    @NonNull
    public final GunAreaView gunView;

    /**
     * This is a child binding for the included toolbar layout, not a View, and its own views are
     * reached through it.
     */
    @NonNull
    public final IncludeToolbarStockBinding toolbarStock;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout areaLayout;
    /**
     * The local field count goes straight to the base class, and each view argument is stored
     * unchanged in the field of the same name.
     */
    public ActivityScanBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScanView scanView, FrameLayout cameraLayout, FrameLayout gunLayout, GunAreaView gunView,
        IncludeToolbarStockBinding toolbarStock, LinearLayout contentLayout,
        RelativeLayout areaLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanView = scanView;
        this.cameraLayout = cameraLayout;
        this.gunLayout = gunLayout;
        this.gunView = gunView;
        this.toolbarStock = toolbarStock;
        this.contentLayout = contentLayout;
        this.areaLayout = areaLayout;
    }

    @NonNull
    public static ActivityScanBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller must add
        // the returned root view itself.
        return ViewDataBinding.<ActivityScanBarBinding>inflateInternal(inflater, R.layout.activity_scan_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScanBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated view comes back detached.
        return ViewDataBinding.<ActivityScanBarBinding>inflateInternal(inflater, R.layout.activity_scan_bar, null, false, component);
    }

    public static ActivityScanBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already tied to view if there is one, and otherwise creates one, so
        // view must be the root of an activity_scan_bar layout.
        return (ActivityScanBarBinding)bind(component, view, R.layout.activity_scan_bar);
    }
}
