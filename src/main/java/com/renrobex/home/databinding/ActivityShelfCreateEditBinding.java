/*
 * Holds typed references to the views of the activity_shelf_create_edit layout, including the
 * nested toolbar binding, plus the bindable ShelfNoEditViewModel that drives them. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. Both bind overloads end in
 * bind(component, view, layoutId). Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass maps the inflated views to the
 * constructor arguments and supplies setViewModel, which sets the viewModel field.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel;

/**
 * 标签创建编辑页面视图绑定子类
 */
public abstract class ActivityShelfCreateEditBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A binding of the included toolbar layout rather than a plain view, so it keeps its own dirty
     * state and lifecycle owner.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final LinearLayout hasLayerContainer;
    @NonNull
    public final LinearLayout hasLayerPreview;
    @NonNull
    public final LinearLayout noLayerPreview;
    @NonNull
    public final ShapeTextView tvHasLayer;
    @NonNull
    public final TextView tvCounterB;
    @NonNull
    public final ShapeTextView tvNoLayer;
    @NonNull
    public final TextView tvPrintShelfNo;
    @NonNull
    public final TextView tvCounterA;
    @NonNull
    public final TextView tvCounterC;
    @NonNull
    public final ShapeTextView submitButton;

    // 视图模型
    @Bindable
    public ShelfNoEditViewModel viewModel;

    /**
     * The argument order must match the order in which the subclass passes its mapped views. Each
     * argument is stored as given with no null check, and _localFieldCount sizes the base class's
     * table of observed fields.
     */
    public ActivityShelfCreateEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, IncludeToolbarBinding toolbar, LinearLayout hasLayerContainer, LinearLayout hasLayerPreview, LinearLayout noLayerPreview, ShapeTextView tvHasLayer, TextView tvCounterB, ShapeTextView tvNoLayer, TextView tvPrintShelfNo, TextView tvCounterA, TextView tvCounterC, ShapeTextView submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.hasLayerContainer = hasLayerContainer;
        this.hasLayerPreview = hasLayerPreview;
        this.noLayerPreview = noLayerPreview;
        this.tvHasLayer = tvHasLayer;
        this.tvCounterB = tvCounterB;
        this.tvNoLayer = tvNoLayer;
        this.tvPrintShelfNo = tvPrintShelfNo;
        this.tvCounterA = tvCounterA;
        this.tvCounterC = tvCounterC;
        this.submitButton = submitButton;
    }

    /**
     * The implementation stores the model, sets its dirty bit and schedules a rebind so the views
     * pick up the model's fields.
     */
    public abstract void setViewModel(@Nullable ShelfNoEditViewModel viewModel);


    @Nullable
    public ShelfNoEditViewModel getViewModel() {
        // Returns the last stored model, or null before any model has been set.
        return viewModel;
    }

    @NonNull
    public static ActivityShelfCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityShelfCreateEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged; with attachToRoot true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivityShelfCreateEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths arrive here and resolve the binding for the fixed layout id.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.activity_shelf_create_edit, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static ActivityShelfCreateEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.activity_shelf_create_edit, null, false, component);
    }


    public static ActivityShelfCreateEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShelfCreateEditBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // Casts the binding that the base bind returns for this layout id to this type.
        return (ActivityShelfCreateEditBinding)bind(component, view, com.renrobex.home.R.layout.activity_shelf_create_edit);
    }
}
