/*
 * Declares the typed view references and the view-model slot for the sub-station creation layout,
 * plus the static entry points that inflate or bind that layout. Each non-deprecated inflate and
 * bind overload fetches DataBindingUtil's default component and delegates to a deprecated
 * overload. Those overloads do the actual work through ViewDataBinding using
 * R.layout.activity_sub_station_create. Subclasses supply the views through the constructor and
 * implement setViewModel. Because getViewModel only returns mViewModel, a subclass must store each
 * new view model there.
 */
package com.renrobex.mine.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renrobex.mine.R;

/**
 * Holds one final reference per view that the layout gives an id, with each reference set once by
 * the constructor.
 */
public abstract class ActivitySubStationCreateBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etDetail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etRemark;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSelectMap;
    /**
     * Holds the binding object for the included toolbar layout, not a View; its own views are
     * reached through it.
     */
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final android.widget.LinearLayout llSelectAreaType;
    @NonNull
    public final android.widget.LinearLayout llSelectCity;
    @NonNull
    public final android.widget.LinearLayout llSelectTime;
    @NonNull
    public final android.widget.LinearLayout llVerifyCode;
    @NonNull
    public final android.widget.TextView tvGetVerifyCode;
    @NonNull
    public final android.widget.TextView tvSelectAreaType;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvSubmit;
    // variables
    @Bindable
    public com.renrobex.mine.viewmodel.station.SubStationCreateViewModel mViewModel;

    /**
     * _localFieldCount sets how many observable listener slots the superclass reserves. The
     * remaining arguments are only stored, in the order they are declared, so a subclass must pass
     * its views in exactly that order.
     */
    public ActivitySubStationCreateBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText etCode
        , androidx.appcompat.widget.AppCompatEditText etName
        , androidx.appcompat.widget.AppCompatEditText etPhone
        , androidx.appcompat.widget.AppCompatEditText etAddress
        , androidx.appcompat.widget.AppCompatEditText etDetail
        , androidx.appcompat.widget.AppCompatEditText etRemark
        , androidx.appcompat.widget.AppCompatImageView ivSelectMap
        , com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar
        , android.widget.LinearLayout llSelectAreaType
        , android.widget.LinearLayout llSelectCity
        , android.widget.LinearLayout llSelectTime
        , android.widget.LinearLayout llVerifyCode
        , android.widget.TextView tvGetVerifyCode
        , android.widget.TextView tvSelectAreaType
        , com.hjq.shape.view.ShapeTextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etAddress = etAddress;
        this.etDetail = etDetail;
        this.etRemark = etRemark;
        this.ivSelectMap = ivSelectMap;
        this.includeToolbar = includeToolbar;
        this.llSelectAreaType = llSelectAreaType;
        this.llSelectCity = llSelectCity;
        this.llSelectTime = llSelectTime;
        this.llVerifyCode = llVerifyCode;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.tvSelectAreaType = tvSelectAreaType;
        this.tvSubmit = tvSubmit;
    }
    /**
     * Implementations are expected to store the value in mViewModel and schedule a rebind; this
     * class holds no other copy.
     */
    public abstract void setViewModel(@Nullable com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel);
    /**
     * Returns the last value stored in mViewModel, which is null until a view model has been set.
     */
    @Nullable
    public com.renrobex.mine.viewmodel.station.SubStationCreateViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters
     * and the new tree stays detached.
     */
    @NonNull
    public static ActivitySubStationCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the inflated tree is created detached and without parent layout
     * parameters.
     */
    @NonNull
    public static ActivitySubStationCreateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view that is already inflated from this layout, normally its root.
     */
    public static ActivitySubStationCreateBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubStationCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The layout id is fixed here, so every inflate overload produces this one layout whatever
        // the caller's context.
        return androidx.databinding.ViewDataBinding.<ActivitySubStationCreateBinding>inflateInternal(inflater, R.layout.activity_sub_station_create, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivitySubStationCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySubStationCreateBinding>inflateInternal(inflater, R.layout.activity_sub_station_create, null, false, component);
    }
    @Deprecated
    public static ActivitySubStationCreateBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Casts the generic result to this type; the view must come from
        // activity_sub_station_create for the binding to be of this type.
        return (ActivitySubStationCreateBinding)bind(component, view, R.layout.activity_sub_station_create);
    }
}
