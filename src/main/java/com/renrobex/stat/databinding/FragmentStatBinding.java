/*
 * Holds typed references to the views of the fragment_stat layout: an image, the toolbar binding,
 * two shape layouts, a plain LinearLayout, two RecyclerViews, a ShapeTextView and nine TextViews.
 * Static factories inflate that layout or bind an existing root view. Each factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_stat and casts
 * the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). All fields are final and assigned once in the
 * constructor.
 */
package com.renrobex.stat.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.stat.R;

/**
 * Abstract: a subclass must find the views and pass them all to the constructor.
 */
public abstract class FragmentStatBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * The binding of the included toolbar layout, not a View.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    /**
     * shapeLayout and shapeLayoutSecond share the type ShapeLinearLayout. Only the constructor's
     * argument order tells them apart, so they must not be swapped.
     */
    @NonNull
    public final ShapeLinearLayout shapeLayout;

    @NonNull
    public final ShapeLinearLayout shapeLayoutSecond;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The two RecyclerViews are likewise told apart only by position in the constructor.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewSecond;

    @NonNull
    public final ShapeTextView shapeTextView;

    /**
     * textViewOne to textViewNine are all TextView, so a subclass that passes them out of order
     * still compiles and fills the wrong fields.
     */
    @NonNull
    public final TextView textViewOne;

    @NonNull
    public final TextView textViewTwo;

    @NonNull
    public final TextView textViewThree;

    @NonNull
    public final TextView textViewFour;

    @NonNull
    public final TextView textViewFive;

    @NonNull
    public final TextView textViewSix;

    @NonNull
    public final TextView textViewSeven;

    @NonNull
    public final TextView textViewEight;

    @NonNull
    public final TextView textViewNine;

    /**
     * Assigns each argument to the field of the same name, in the order given. _localFieldCount is
     * handed to ViewDataBinding as the number of observed local fields.
     */
    public FragmentStatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageView, IncludeToolbarBinding toolbar,
            ShapeLinearLayout shapeLayout, ShapeLinearLayout shapeLayoutSecond,
            LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerViewSecond,
            ShapeTextView shapeTextView, TextView textViewOne, TextView textViewTwo,
            TextView textViewThree, TextView textViewFour, TextView textViewFive,
            TextView textViewSix, TextView textViewSeven, TextView textViewEight,
            TextView textViewNine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.shapeLayout = shapeLayout;
        this.shapeLayoutSecond = shapeLayoutSecond;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewSecond = recyclerViewSecond;
        this.shapeTextView = shapeTextView;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
        this.textViewFive = textViewFive;
        this.textViewSix = textViewSix;
        this.textViewSeven = textViewSeven;
        this.textViewEight = textViewEight;
        this.textViewNine = textViewNine;
    }

    @NonNull
    public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and has no container layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The cast requires the component to produce a subclass of FragmentStatBinding for
        // R.layout.fragment_stat.
        return (FragmentStatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stat, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form with a container: root supplies the layout params, and attachToRoot adds
        // the view to it at once when true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The same inflation path with a parent and an explicit component, which may be null.
        return (FragmentStatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stat, root, attachToRoot, bindingComponent);
    }

    public static FragmentStatBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_stat instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of a fragment_stat layout.
        return (FragmentStatBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_stat);
    }
}
