/*
 * Binding for the activity_scan layout with three non-null members: the scan view, the area
 * container, and a child binding for the included toolbar. An inflate overload inflates the layout
 * and wraps it, while bind wraps a view already inflated from it. The overloads without a
 * component fetch DataBindingUtil's default component and forward it, so only three methods name
 * the layout id.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityScanBinding extends ViewDataBinding {

    @NonNull
    public final ScanView scanView;

    /**
     * This is a child binding for the included toolbar layout, not a View.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final RelativeLayout areaLayout;
    /**
     * Each view argument is stored unchanged, and the field count is passed to the base class.
     */
    public ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScanView scanView, IncludeToolbarBinding toolbar, RelativeLayout areaLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanView = scanView;
        this.toolbar = toolbar;
        this.areaLayout = areaLayout;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller adds
        // the returned view.
        return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated view comes back detached.
        return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
    }

    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already tied to view if there is one, and otherwise creates one, so
        // view must be an activity_scan root.
        return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
    }
}
