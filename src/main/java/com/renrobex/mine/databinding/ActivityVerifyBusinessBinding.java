/*
 * Declares the typed view binding for the activity_verify_business layout. It exposes the included
 * toolbar, image views for several document sections, the linear layouts that group those
 * sections, a reason label and a submit button. It has no bindable variables, so it only gives
 * direct, typed access to views. Callers inflate the layout or bind an existing view through the
 * static factories, which all end in ViewDataBinding.inflateInternal or bind with this layout id.
 * The overloads without a component use DataBindingUtil's default component.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityVerifyBusinessBinding extends ViewDataBinding {

    @NonNull
    public final IncludeToolbarBinding toolbar;

    /**
     * Image views for the sections. The subclass assigns each one by slot number, so a field and
     * its slot must stay paired in that constructor.
     */
    @NonNull
    public final AppCompatImageView filingImage;

    @NonNull
    public final AppCompatImageView insideImage;

    @NonNull
    public final AppCompatImageView inside2Image;

    @NonNull
    public final AppCompatImageView licenseImage;

    @NonNull
    public final AppCompatImageView outsideImage;

    /**
     * Section containers, named like the image views above.
     */
    @NonNull
    public final LinearLayout filingLayout;

    @NonNull
    public final LinearLayout insideLayout;

    @NonNull
    public final LinearLayout inside2Layout;

    @NonNull
    public final LinearLayout licenseLayout;

    @NonNull
    public final LinearLayout outsideLayout;

    @NonNull
    public final LinearLayout cBusinessInsideLayout;

    /**
     * Top rows exist for filing, inside, license and outside; there is no top row for inside2.
     */
    @NonNull
    public final LinearLayout topFilingLayout;

    @NonNull
    public final LinearLayout topInsideLayout;

    @NonNull
    public final LinearLayout topLicenseLayout;

    @NonNull
    public final LinearLayout topOutsideLayout;

    /**
     * Label that the screen fills from its own code, since no expression binds it.
     */
    @NonNull
    public final TextView reasonText;

    @NonNull
    public final ShapeTextView submitButton;

    /**
     * Fields are assigned in parameter order. Most arguments share the type LinearLayout or
     * AppCompatImageView, so swapping two of them still compiles and binds the wrong view.
     */
    public ActivityVerifyBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeToolbarBinding toolbar, AppCompatImageView filingImage, 
        AppCompatImageView insideImage, AppCompatImageView inside2Image, AppCompatImageView licenseImage, 
        AppCompatImageView outsideImage, LinearLayout filingLayout, 
        LinearLayout insideLayout, LinearLayout inside2Layout, LinearLayout licenseLayout, 
        LinearLayout outsideLayout, LinearLayout cBusinessInsideLayout, 
        LinearLayout topFilingLayout, LinearLayout topInsideLayout, 
        LinearLayout topLicenseLayout, LinearLayout topOutsideLayout, 
        TextView reasonText, ShapeTextView submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.filingImage = filingImage;
        this.insideImage = insideImage;
        this.inside2Image = inside2Image;
        this.licenseImage = licenseImage;
        this.outsideImage = outsideImage;
        this.filingLayout = filingLayout;
        this.insideLayout = insideLayout;
        this.inside2Layout = inside2Layout;
        this.licenseLayout = licenseLayout;
        this.outsideLayout = outsideLayout;
        this.cBusinessInsideLayout = cBusinessInsideLayout;
        this.topFilingLayout = topFilingLayout;
        this.topInsideLayout = topInsideLayout;
        this.topLicenseLayout = topLicenseLayout;
        this.topOutsideLayout = topOutsideLayout;
        this.reasonText = reasonText;
        this.submitButton = submitButton;
    }

    /**
     * Inflates detached, using the default component.
     */
    @NonNull
    public static ActivityVerifyBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerifyBusinessBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params; when attachToParent is true, the root is also added
        // to it.
        return inflateWithParentComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyBusinessBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on activity_verify_business resolving to this binding type.
        return (ActivityVerifyBusinessBinding)ViewDataBinding.inflateInternal(inflater, 
            R.layout.activity_verify_business, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyBusinessBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityVerifyBusinessBinding)ViewDataBinding.inflateInternal(inflater, 
            R.layout.activity_verify_business, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static ActivityVerifyBusinessBinding bindView(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVerifyBusinessBinding bindWith(@NonNull View view, @Nullable Object component) {
        return (ActivityVerifyBusinessBinding)bind(component, view, R.layout.activity_verify_business);
    }
}
