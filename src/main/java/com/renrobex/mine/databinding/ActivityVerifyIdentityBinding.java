/*
 * Declares the typed view binding for the activity_verify_identity layout. It holds three shape
 * containers, front, back and hold image views, a status label, a submit button and the included
 * toolbar binding. It defines no bindable variables, so it only offers typed access to those
 * views. The static factories inflate the layout or bind an existing view, all ending in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * use DataBindingUtil's default one.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityVerifyIdentityBinding extends ViewDataBinding {

    @NonNull
    public final ShapeConstraintLayout firstLayout;

    @NonNull
    public final ShapeConstraintLayout secondLayout;

    @NonNull
    public final ShapeConstraintLayout thirdLayout;

    @NonNull
    public final IncludeToolbarBinding toolbar;

    /**
     * Image views for the front, back and hold pictures, each set from the screen's own code since
     * nothing binds them.
     */
    @NonNull
    public final AppCompatImageView frontImage;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView holdImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ShapeTextView submitButton;

    /**
     * Fields are assigned in parameter order. The three layouts and the three images share types,
     * so a mixed-up argument still compiles and binds the wrong view.
     */
    public ActivityVerifyIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeConstraintLayout firstLayout, ShapeConstraintLayout secondLayout, 
        ShapeConstraintLayout thirdLayout, IncludeToolbarBinding toolbar, AppCompatImageView frontImage, 
        AppCompatImageView backImage, AppCompatImageView holdImage, TextView statusText, 
        ShapeTextView submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.toolbar = toolbar;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.holdImage = holdImage;
        this.statusText = statusText;
        this.submitButton = submitButton;
    }

    /**
     * Inflates with no parent, leaving the root detached.
     */
    @NonNull
    public static ActivityVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerifyIdentityBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params; when attachToParent is true, the root is also added
        // to it.
        return inflateWithParentComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyIdentityBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the layout id resolving to this binding type.
        return (ActivityVerifyIdentityBinding)ViewDataBinding.inflateInternal(inflater, 
            R.layout.activity_verify_identity, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyIdentityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityVerifyIdentityBinding)ViewDataBinding.inflateInternal(inflater, 
            R.layout.activity_verify_identity, null, false, component);
    }

    /**
     * Binds a view that was already inflated from activity_verify_identity, using the default
     * component.
     */
    public static ActivityVerifyIdentityBinding bindView(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVerifyIdentityBinding bindWith(@NonNull View view, @Nullable Object component) {
        return (ActivityVerifyIdentityBinding)bind(component, view, R.layout.activity_verify_identity);
    }
}
