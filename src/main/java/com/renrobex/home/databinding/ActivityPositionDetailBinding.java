/*
 * Declares typed fields for the position detail layout (a toolbar binding, two containers and
 * seven text views) and static methods that inflate R.layout.activity_position_detail or bind an
 * existing root view. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. A concrete subclass passes the views into the constructor in the order it declares
 * them.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityPositionDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout detailLayout;
    /**
     * This field holds the binding of the included toolbar layout rather than a view.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final ShapeLinearLayout infoLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView seventhText;

    /**
     * Every argument is stored unchanged in its matching final field, so the subclass decides
     * which view fills which argument.
     */
    public ActivityPositionDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout detailLayout, IncludeToolbarBinding toolbar,
        ShapeLinearLayout infoLayout, TextView firstText, TextView secondText, TextView thirdText,
        TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText) {
        // _localFieldCount tells the base class how many observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        this.toolbar = toolbar;
        this.infoLayout = infoLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    @NonNull
    public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which leads to inflating with no parent
        // and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout params; attachToRoot true also adds the inflated tree
        // to it.
        return (ActivityPositionDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_position_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns the tree detached.
        return (ActivityPositionDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_position_detail, null, false, component);
    }

    public static ActivityPositionDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPositionDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of activity_position_detail; a view from another
        // layout would give a binding of another type.
        return (ActivityPositionDetailBinding)bind(component, view, R.layout.activity_position_detail);
    }
}
