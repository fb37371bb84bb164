/*
 * Declares the views of the only-waybill scan stock layout as thirty public final fields, plus the
 * static methods that inflate or bind that layout. The constructor takes every view in one fixed
 * order after the base-class arguments and stores each in the field of the same name. A caller of
 * the constructor must therefore pass its views in exactly this order. The two inflateView
 * overloads and bindView each fetch the default DataBindingComponent and route to a deprecated
 * WithComponent method. That method hands R.layout.activity_stock_only_waybill_ba_scan to the data
 * binding library and casts the result.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;
import com.pelvaren.scan.widget.ScanView;

/**
 * Abstract, so instances come only from a subclass, reached through the static methods below.
 */
public abstract class ActivityStockOnlyWaybillBaScanBinding extends ViewDataBinding {

    @NonNull
    public final ScanView scanView;
    /**
     * xEditText and editText have different types, CompleteXEditText and CompleteEditText. Callers
     * must pick the field whose type they need.
     */
    @NonNull
    public final CompleteXEditText xEditText;
    @NonNull
    public final CompleteEditText editText;
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final FrameLayout frameMiddle;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final FrameLayout frameEnd;
    /**
     * A view type from the base module, held like the plain views around it.
     */
    @NonNull
    public final GunAreaView gunArea;
    @NonNull
    public final AppCompatImageView imageFirst;
    @NonNull
    public final AppCompatImageView imageSecond;
    @NonNull
    public final AppCompatImageView imageThird;
    @NonNull
    public final AppCompatImageView imageFourth;
    /**
     * A nested binding, not a view. The stock toolbar's own views and refresh are reached through
     * it.
     */
    @NonNull
    public final IncludeToolbarStockBinding toolbar;
    /**
     * Shape layouts and the shape text view are typed as their own classes, so callers can use
     * their members without a cast.
     */
    @NonNull
    public final ShapeLinearLayout linearShape;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final LinearLayout layoutFive;
    @NonNull
    public final LinearLayout layoutSix;
    @NonNull
    public final LinearLayout layoutSeven;
    @NonNull
    public final LinearLayout layoutEight;
    @NonNull
    public final LinearLayout layoutNine;
    @NonNull
    public final ShapeRelativeLayout relativeShape;
    @NonNull
    public final RelativeLayout relativeArea;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final ShapeTextView shapeText;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
     * fields from it. The thirty view arguments follow in the same order as the field declarations
     * above.
     */
    public ActivityStockOnlyWaybillBaScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScanView scanView
        , CompleteXEditText xEditText
        , CompleteEditText editText
        , FrameLayout frameTop
        , FrameLayout frameMiddle
        , FrameLayout frameBottom
        , FrameLayout frameEnd
        , GunAreaView gunArea
        , AppCompatImageView imageFirst
        , AppCompatImageView imageSecond
        , AppCompatImageView imageThird
        , AppCompatImageView imageFourth
        , IncludeToolbarStockBinding toolbar
        , ShapeLinearLayout linearShape
        , LinearLayout layoutOne
        , LinearLayout layoutTwo
        , LinearLayout layoutThree
        , LinearLayout layoutFour
        , LinearLayout layoutFive
        , LinearLayout layoutSix
        , LinearLayout layoutSeven
        , LinearLayout layoutEight
        , LinearLayout layoutNine
        , ShapeRelativeLayout relativeShape
        , RelativeLayout relativeArea
        , TextView textOne
        , TextView textTwo
        , ShapeTextView shapeText
        , TextView textThree
        , TextView textFour
    ) {
        // The base constructor runs first, so none of the fields below is set while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.scanView = scanView;
        this.xEditText = xEditText;
        this.editText = editText;
        this.frameTop = frameTop;
        this.frameMiddle = frameMiddle;
        this.frameBottom = frameBottom;
        this.frameEnd = frameEnd;
        this.gunArea = gunArea;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        // The included toolbar binding is stored like a view; linking it to this binding is left
        // to whoever calls this constructor.
        this.toolbar = toolbar;
        this.linearShape = linearShape;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.relativeShape = relativeShape;
        this.relativeArea = relativeArea;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.shapeText = shapeText;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @NonNull
    public static ActivityStockOnlyWaybillBaScanBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStockOnlyWaybillBaScanBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // With a parent given, its layout params apply to the root. attachToParent decides whether
        // the root is also added to that parent.
        return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityStockOnlyWaybillBaScanBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                                 boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast succeeds only if the library maps this layout id to a subclass of this type.
        return (ActivityStockOnlyWaybillBaScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_only_waybill_ba_scan, parent, attachToParent, bindingComponent);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityStockOnlyWaybillBaScanBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false attach, so the root gets no layout params from a container.
        return (ActivityStockOnlyWaybillBaScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_only_waybill_ba_scan, null, false, bindingComponent);
    }

    public static ActivityStockOnlyWaybillBaScanBinding bindView(@NonNull View view) {
        // For a view already inflated from this layout; nothing is inflated again.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static ActivityStockOnlyWaybillBaScanBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // bind hands the view and the layout id to the library, which returns the binding for that
        // view.
        return (ActivityStockOnlyWaybillBaScanBinding) bind(bindingComponent, view, R.layout.activity_stock_only_waybill_ba_scan);
    }
}
